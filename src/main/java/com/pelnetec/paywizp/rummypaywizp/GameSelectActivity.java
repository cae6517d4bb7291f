/*
 * Hosts the main screen after login: a full-screen activity with a left navigation drawer, a right
 * notification drawer, balance labels and a content frame where fragments are swapped in. Startup
 * builds the drawer data before its adapter is created, then starts a timer that every five
 * seconds re-fetches the account from the server with the stored credentials, saves the balances
 * to the "RummyStoreLogin" preferences, and copies them onto the labels on the UI thread. Drawer
 * clicks, header buttons and results from the game activities all end in a fragment replace on the
 * content frame with a back-stack entry. The static flags in Constants decide what back and resume
 * do.
 */
package com.pelnetec.paywizp.rummypaywizp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.pelnetec.paywizp.rummypaywizp.Adapters.ExpandableListAdapter;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Activity.CashPlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments.CashPointRummyGameSelectFragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.Fragments.AddCashFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.BankDetailFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.BonusSummaryFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.CashTransactionFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.ChangePasswordFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.LobbyFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.HelpFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.MyAccountFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.MyGameFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.MyProfileFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.MyReferralFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.MyTransactionFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.MyWithdrawalsFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.PromotionsFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.RedeemChipsFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.ReferFriendFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.CouponCodesFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.TournamentFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.UpdateKYCFragment;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments.FreePointRummyGameSelectFragment;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the menu, notification, add-cash and redeem views, dispatching on
 * view id in onClick.
 */
public class GameSelectActivity extends AppCompatActivity implements View.OnClickListener {

    ImageButton menu_btn;
    ImageView notification;
    DrawerLayout mDrawerLayout;
    ExpandableListView expListView;
    ListView drawerListView;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    ExpandableListAdapter listAdapter;
    LinearLayout main_layout;
    TextView practice_points, real_cash, free_points;
    Button addcash_btn, redeem_btn;
    TextView rewardpoints_text;
    TextView onlinePlayerCount;
    TextView my_join_games;
    TextView txtPlayerClub;
    SharedPreferences preferences, myPreferences;
    /**
     * Fixed entries shown by the right-hand drawer list through a simple ArrayAdapter.
     */
    final String[] data = {"Notification 1", "Notification 2", "Notification 3"};
    /**
     * Displayed online-player count. The timer thread writes it and the UI runnable reads it, and
     * it starts between 500 and 1000.
     */
    int random = 0;
    /**
     * Drives the periodic account refresh. It is created in onCreate and cancelled in onDestroy.
     */
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_select);
        // View lookups must run first, because initCall touches addcash_btn and the later
        // listeners use the drawer views.
        init();
        Constants.is_main_page_visible = true;
        // Sets `preferences`, shows the lobby and fills listDataHeader and listDataChild, so it
        // must run before the adapter below is built and before the timer reads `preferences`.
        initCall();
        txtPlayerClub = findViewById(R.id.txtPlayerClub);

        my_join_games = findViewById(R.id.my_join_games);
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
        expListView.setAdapter(listAdapter);
        // Reads the same "RummyStoreLogin" file as `preferences`, through the application context,
        // so the club label shows whatever value the last refresh saved.
        myPreferences = getApplicationContext().getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        String playerclub = myPreferences.getString("PLAYER_CLUB", "");
        txtPlayerClub.setText(playerclub);

        my_join_games.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment_my_game = new MyGameFragment();
                FragmentManager fragmentManager_my_game = getSupportFragmentManager();
                FragmentTransaction my_game_trans = fragmentManager_my_game.beginTransaction();
                my_game_trans.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                // Replaces the content frame and adds a back-stack entry, so back returns to the
                // previous fragment.
                my_game_trans.replace(R.id.content_frame, fragment_my_game).addToBackStack("Fragment").commit();
            }
        });

        //Listview on child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                selectFragment(groupPosition, childPosition);
                // Returning false reports the click as unhandled, so the list's default
                // child-click behaviour still runs after the fragment swap.
                return false;
            }
        });

        int limitRandom = 1000;
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Group 0 (My Account) is the only group with several children, so expanding it
                // just shows them. Every other group has one child, and expanding it opens that
                // child's screen at once.
                if (groupPosition != 0) {
                    selectFragment(groupPosition, 0);
                }
            }
        });
        // nextInt(501) yields 0..500, so the starting count lies in 500..1000. For example, a draw
        // of 123 gives 623.
        random = new Random().nextInt(limitRandom / 2 + 1) + (limitRandom / 2);
        onlinePlayerCount.setText(String.valueOf(random));

        timer = new Timer();
        // Runs on the Timer's background thread, not the UI thread, so all view updates go through
        // runOnUiThread below.
        TimerTask refreshTask = new TimerTask() {
            @Override
            public void run() {

                String username = preferences.getString("USERNAME", "");
                String password = preferences.getString("PASSWORD", "");
                Boolean islogin = preferences.getBoolean("ISLOGIN", false);
                // After logout clears the preferences, ISLOGIN reads false, so ticks do nothing
                // further.
                if (islogin) {

                    RequestParams requestParams = new RequestParams();
                    requestParams.put("username", username);
                    requestParams.put("password", password);

                    // SyncHttpClient blocks this timer thread until the response handler has run.
                    // The balances read just below therefore already reflect any values this call
                    // saved.
                    invokeUserLogin(requestParams);
                    int randomNew = 20;
                    // Picks a step in -20..20, since nextInt(41) gives 0..40 before subtracting
                    // 20.
                    int newrandom = new Random().nextInt(randomNew * 2 + 1) - randomNew;
                    if ((random + newrandom) >= limitRandom) {
                        // This equals random - newrandom, so the count steps the other way when it
                        // would reach 1000. For example, with random 990 and step 15, 1005 ≥ 1000,
                        // so the count becomes 975. A negative step can take the count below 500,
                        // since there is no lower check.
                        random = (random + newrandom) - newrandom - newrandom;
                    } else {
                        random += newrandom;
                    }
                    // Defaults of "0" are shown when no refresh has saved a value yet, or after
                    // the preferences were cleared.
                    final String play_chips = preferences.getString("PLAY_CHIPS", "0");
                    final String real_chips = preferences.getString("REAL_CHIPS", "0");
                    final String redeem_bal = preferences.getString("REDEEM_BAL", "0");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            practice_points.setText(play_chips);
                            real_cash.setText(real_chips);
                            rewardpoints_text.setText(redeem_bal);
                            onlinePlayerCount.setText(String.valueOf(random));
                        }
                    });
                }
            }
        };
        // First run is immediate (delay 0), then repeats every 5000 ms with fixed delay between
        // runs.
        timer.schedule(refreshTask, 0, 5000);

        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, data);
        drawerListView.setAdapter(adapter);

        menu_btn.setOnClickListener(this);
        notification.setOnClickListener(this);
        addcash_btn.setOnClickListener(this);
        redeem_btn.setOnClickListener(this);
    }

    /**
     * Fetches the account details for the given username and password and, on a valid reply,
     * stores the balances in `preferences`. It is called only from the timer thread, where
     * SyncHttpClient runs the callbacks on that same thread before returning.
     */
    private void invokeUserLogin(RequestParams params) {
        SyncHttpClient client = new SyncHttpClient();
        client.get(Constants.BASE_URL + "user_details.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String user_detail_response = new String(bytes);
                    JSONObject json_object_user_details = new JSONObject(user_detail_response);
                    JSONObject json_user_status_detail = json_object_user_details.optJSONObject("status");
                    // optString returns an empty string when "user" is absent, which fails the
                    // "valid" test, so nothing is saved.
                    String user_valid_response = json_user_status_detail.optString("user");

                    //Condition to check response of user according to model
                    if (user_valid_response.equals("valid")) {
                        JSONObject json_user_account_detail = json_object_user_details.optJSONObject("accounts_details");

                        // Each optString yields an empty string for a missing key, and that empty
                        // string is then stored, overwriting the earlier value.
                        String account_id = json_user_account_detail.optString("account_id");
                        String play_chips = json_user_account_detail.optString("play_chips");
                        String real_chips = json_user_account_detail.optString("real_chips");
                        String redeemable_balance = json_user_account_detail.optString("redeemable_balance");
                        String bonus = json_user_account_detail.optString("bonus");
                        String player_club = json_user_account_detail.optString("player_club");
                        String player_status = json_user_account_detail.optString("player_status");
                        String account_updated_date = json_user_account_detail.optString("updated_date");

                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("ACCOUNT_ID", account_id);
                        editor.putString("PLAY_CHIPS", play_chips);
                        editor.putString("REAL_CHIPS", real_chips);
                        editor.putString("REDEEM_BAL", redeemable_balance);
                        editor.putString("BONUS", bonus);
                        editor.putString("PLAYER_CLUB", player_club);
                        editor.putString("PLAYER_STATUS", player_status);
                        editor.putString("ACCOUNT_UPDATED_DATE", account_updated_date);
                        // apply updates the in-memory preferences at once and writes to disk
                        // later, so the timer's reads right after this call see the new values.
                        editor.apply();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    /**
     * The cast lookups depend on these ids existing in activity_game_select. A missing id leaves
     * the field null and fails later at first use.
     */
    private void init() {
        menu_btn = (ImageButton) findViewById(R.id.menu_button);
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        practice_points = (TextView) findViewById(R.id.practice_pts);
        real_cash = (TextView) findViewById(R.id.real_cash_text);
        addcash_btn = (Button) findViewById(R.id.add_cash_button);
        rewardpoints_text = (TextView) findViewById(R.id.reward_points_text);
        redeem_btn = (Button) findViewById(R.id.redeem_button);
        notification = (ImageView) findViewById(R.id.notification_id);
        onlinePlayerCount = (TextView) findViewById(R.id.online_player_count);
        // Assigns a local variable, not the field. The field is set separately in onCreate.
        TextView my_join_games = (TextView) findViewById(R.id.my_join_games);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        expListView = (ExpandableListView) findViewById(R.id.left_drawer);
        drawerListView = (ListView) findViewById(R.id.right_drawer);
    }

    private void initCall() {
        preferences = getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        String show_add_cash_btn = preferences.getString("show_pay", "");
        // The add-cash button becomes visible only when the stored "show_pay" value is exactly
        // "1". Otherwise its visibility stays as the layout sets it.
        if ("1".equals(show_add_cash_btn)) {
            addcash_btn.setVisibility(View.VISIBLE);
        }
        // Shows the lobby as the first content and puts it on the back stack under its class name.
        Fragment fragment = new LobbyFragment();
        String backStateName = fragment.getClass().getName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(backStateName).commit();
        prepareListData();
    }

    /**
     * Maps a drawer position to a screen. The group indices here must match the order of the
     * headers added in prepareListData. ChildPosition matters only for group 0.
     */
    private void selectFragment(int Groupposition, int ChildPosition) {
        Fragment fragment = null;
        switch (Groupposition) {

            //MY ACCOUNT Child view
            case 0:
                // Children 0..7 follow the order of the my_account list. Any other child index
                // leaves fragment null, so nothing happens.
                if (ChildPosition == 0) {
                    fragment = new MyAccountFragment();
                } else if (ChildPosition == 1) {
                    fragment = new MyProfileFragment();
                } else if (ChildPosition == 2) {
                    fragment = new ChangePasswordFragment();
                } else if (ChildPosition == 3) {
                    fragment = new UpdateKYCFragment();
                } else if (ChildPosition == 4) {
                    fragment = new MyTransactionFragment();
                } else if (ChildPosition == 5) {
                    fragment = new MyWithdrawalsFragment();
                } else if (ChildPosition == 6) {
                    fragment = new BankDetailFragment();
                } else if (ChildPosition == 7) {
                    fragment = new CashTransactionFragment();
                }
                break;

            //GAME LOBBY
            case 1:
                fragment = new LobbyFragment();
                break;

            //GO TO TOURNAMENT
            case 2:
                fragment = new TournamentFragment();
                break;

            //BONUS SUMMARY
            case 3:
                fragment = new BonusSummaryFragment();
                break;


            //REFER FRIENDS
            case 4:
                fragment = new ReferFriendFragment();
                break;

            //MY REFERRAL
            case 5:
                fragment = new MyReferralFragment();
                break;

            //TICKETS
            case 6:
                fragment = new CouponCodesFragment();
                break;

            //PROMOTIONS
            case 7:
                fragment = new PromotionsFragment();
                break;

            //HELP & SUPPORT
            case 8:
                fragment = new HelpFragment();
                break;

            //LOGOUT
            case 9:
                // Clears every key in "RummyStoreLogin", including the stored credentials and
                // ISLOGIN, then opens the login screen and finishes this activity. fragment stays
                // null, so no transaction follows.
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.apply();
                startActivity(new Intent(GameSelectActivity.this, LoginScreenActivity.class));
                GameSelectActivity.this.finish();
                break;
        }
        if (fragment != null) {
            String backStateName = fragment.getClass().getName();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(backStateName).commit();
            // The drawer closes only when a screen was actually swapped in.
            mDrawerLayout.closeDrawer(expListView);
        }
    }

    /**
     * Builds the drawer's group titles and the child list for each. The child map is keyed by
     * header text, so two headers with equal text would share one entry, the later put winning.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        listDataHeader.add(getResources().getString(R.string.my_account));
        listDataHeader.add(getResources().getString(R.string.game_lobby));
        listDataHeader.add(getResources().getString(R.string.go_to_tour));
        listDataHeader.add(getResources().getString(R.string.bonus_summary));
        listDataHeader.add(getResources().getString(R.string.refer_friend));
        listDataHeader.add("My Referral");
        listDataHeader.add(getResources().getString(R.string.tickets));
        listDataHeader.add(getResources().getString(R.string.promotions));
        listDataHeader.add(getResources().getString(R.string.help_support));
        listDataHeader.add(getResources().getString(R.string.logout));

        // Adding child data
        List<String> my_account = new ArrayList<String>();
        my_account.add("My Account");
        my_account.add("My Profile");
        my_account.add("Change Password");
        my_account.add("Update KYC");
        my_account.add("Game Transaction");
        my_account.add("My Widthdrawals");
        my_account.add("Bank Details");
        my_account.add("Cash Transaction");

        List<String> my_lobby = new ArrayList<String>();
        my_lobby.add("Game Lobby");

        List<String> tournament = new ArrayList<String>();
        tournament.add("Go to Tournament");

        List<String> bonus_summary = new ArrayList<String>();
        bonus_summary.add("Bonus Summary");

        List<String> add_cash = new ArrayList<String>();
        add_cash.add("Add Cash");

        List<String> refer_friends = new ArrayList<String>();
        refer_friends.add("Refer Friend");

        List<String> my_refer_friends = new ArrayList<String>();
        my_refer_friends.add("My Referral");

        List<String> tickets = new ArrayList<String>();
        tickets.add("Tickets");

        List<String> promotions = new ArrayList<String>();
        promotions.add("Promotions");

        List<String> help = new ArrayList<String>();
        help.add("Help");

        List<String> logout = new ArrayList<String>();
        logout.add("Logout");

        // Pairs each header with its children by index, in the same order that selectFragment's
        // cases expect.
        listDataChild.put(listDataHeader.get(0), my_account); //MY ACCOUNT
        listDataChild.put(listDataHeader.get(1), my_lobby); //LOBBY
        listDataChild.put(listDataHeader.get(2), tournament); //TOURNAMENT
        listDataChild.put(listDataHeader.get(3), bonus_summary); //BONUS
        listDataChild.put(listDataHeader.get(4), refer_friends); //REFER FRIEND
        listDataChild.put(listDataHeader.get(5), my_refer_friends); //MY REFERRAL
        listDataChild.put(listDataHeader.get(6), tickets); //TICKETS
        listDataChild.put(listDataHeader.get(7), promotions); //PROMOTIONS
        listDataChild.put(listDataHeader.get(8), help); //HELP
        listDataChild.put(listDataHeader.get(9), logout);//LOGOUT
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.menu_button:
                // Opens the left drawer. bringToFront raises the expandable list above the content
                // so it receives touches, and requestLayout makes the drawer lay out again after
                // the z-order change.
                mDrawerLayout.openDrawer(Gravity.START);
                expListView.bringToFront();
                mDrawerLayout.requestLayout();
                break;

            case R.id.notification_id:
                // Notifications open as a separate activity, not as a fragment in the content
                // frame.
                startActivity(new Intent(GameSelectActivity.this, NotificationActivity.class));
                break;


            case R.id.add_cash_button:
                Fragment addcash_fragment = new AddCashFragment();
                callFragment(addcash_fragment);
                break;

            case R.id.redeem_button:
                Fragment redeem_fragment = new RedeemChipsFragment();
                callFragment(redeem_fragment);
                break;

            default:
                break;
        }
    }

    /**
     * Uses the fragment's class name as the back-stack entry name, so repeated opens of the same
     * screen add entries with the same name.
     */
    private void callFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(backStateName).commit();
    }

    @Override
    public void onBackPressed() {
        // While the flag is true, back asks for confirmation and closes the activity on yes. The
        // "no" button has no listener, so it just dismisses the dialog.
        if (Constants.is_main_page_visible) {
            new AlertDialog.Builder(this).setMessage("Are you sure you want to exit?").setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                        }
                    }).create().show();
        } else {
            // Otherwise back is handled normally, popping the last fragment transaction, and the
            // lobby flag is cleared.
            super.onBackPressed();
            Constants.onGameLoby = false;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs when another screen has set player_left. It reopens the most recently joined table,
        // the last MultiTable in the list, in the matching game activity.
        if (Constants.player_left) {
            if (Constants.number_of_table_joined.size() > 0) {
                MultiTable multiTable = Constants.number_of_table_joined.get(Constants.number_of_table_joined.size() - 1);
                // A table_type other than "Free Game" or "Cash Game" launches nothing, but the
                // flag below is still cleared.
                if (multiTable.table_type.equals("Free Game")) {
                    Intent intent = new Intent(GameSelectActivity.this, FreePlayerBaseActivity.class);
                    intent.putExtra("Min_Table_Value", multiTable.table_min_entry);
                    intent.putExtra("Group_Id", multiTable.table_id);
                    intent.putExtra("Table_Name", multiTable.table_name);
                    intent.putExtra("Pool_Amount", multiTable.poolamount);
                    // Request code 1 marks free tables and 2 marks cash tables. onActivityResult,
                    // however, branches on the result code the game activity returns.
                    startActivityForResult(intent, 1);
                } else if (multiTable.table_type.equals("Cash Game")) {
                    Intent intent = new Intent(GameSelectActivity.this, CashPlayerBaseActivity.class);
                    intent.putExtra("Min_Table_Value", multiTable.table_min_entry);
                    intent.putExtra("Group_Id", multiTable.table_id);
                    intent.putExtra("Table_Name", multiTable.table_name);
                    intent.putExtra("Pool_Amount", multiTable.poolamount);
                    startActivityForResult(intent, 2);
                }
            }
            // Reset whether or not a table was relaunched, so returning to this screen again does
            // not reopen the table a second time.
            Constants.player_left = false;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result codes 1 and 2 act. Any other result, including a cancelled activity, leaves
        // the current content as it is.
        if (resultCode == 1) {
            Fragment free_point_rummy_fragment = new FreePointRummyGameSelectFragment();
            callFragmentSelect(free_point_rummy_fragment);
        } else if (resultCode == 2) {
            Fragment cash_point_rummy_fragment = new CashPointRummyGameSelectFragment();
            callFragmentSelect(cash_point_rummy_fragment);
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Stops further refresh ticks once the activity is gone. A tick already running
            // finishes its current pass.
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Performs the same replace-and-add-to-back-stack as callFragment, and is used for the
     * game-select screens opened after a game activity returns.
     */
    private void callFragmentSelect(Fragment fragment) {
        String backStateName = fragment.getClass().getName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(backStateName).commit();
    }
}
