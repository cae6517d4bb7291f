/*
 * Hosts the main dashboard after login: a drawer menu, a bottom tab bar and one content frame
 * whose fragment is swapped on each navigation. onCreate builds the views with init(), loads
 * preferences and menu data with initCall(), then wires the tab listeners and drawer listeners,
 * which all route into the same fragment-replace pattern or into selectFragment(). A Timer
 * refreshes account details and the displayed online-player count every five seconds by making
 * blocking HTTP calls on its own thread. Each call writes results into the "RummyStoreLogin"
 * SharedPreferences. Login history, the Firebase registration id and unread counts are posted to
 * the server through fire-and-forget async requests. Lifecycle callbacks reopen the last joined
 * game table and manage the push-notification receiver.
 */
package com.pelnetec.paywizp.rummypaywizp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.pelnetec.paywizp.rummypaywizp.Adapters.ExpandableListAdapter;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Activity.CashPlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments.CashPointRummyGameSelectFragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.Fragments.AddCashFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.BankDetailFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.ChangePasswordFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.CouponCodesFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.HelpFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.LobbyFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.MyAccountFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.MyProfileFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.MyWithdrawalsFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.PromotionsFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.ReferFriendFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.TournamentFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.TournamentTransactionFragment;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments.FreePointRummyGameSelectFragment;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;
import com.pelnetec.paywizp.rummypaywizp.TermsAndCondition.Terms_Condition;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also reads and writes static flags on Constants, such as is_main_page_visible, player_left,
 * onGameLoby and number_of_table_joined, which other screens share, so their values can change
 * outside this activity.
 */
public class NewDashboardActivity extends AppCompatActivity {

    private static final int LOCATION_PERMISSION_CODE = 124;
    /**
     * Hosts the side menu; opened from the Menu tab and closed after most drawer selections.
     */
    DrawerLayout mDrawerLayout;
    ExpandableListView expListView;
    /**
     * Drawer group titles, in the exact order selectFragment() uses for group indices 0 to 14.
     */
    List<String> listDataHeader;
    /**
     * Maps each group title to its child labels, so two groups with the same title would share one
     * entry and the earlier child list would be lost.
     */
    HashMap<String, List<String>> listDataChild;
    ExpandableListAdapter listAdapter;
    /**
     * preferences is assigned in initCall(); myPreferences is never assigned here.
     */
    SharedPreferences preferences, myPreferences;


    ImageView imgPromotion, imgAddCash, imgMenu, imgLobby, imgReferEarn, img_logo;
    LinearLayout userProfileLinear, promotionsLinear, addCashLinear, menuLinear, lobbyLinear,
            referLinear, messageCountLinear, newMessageLinear,notificationCountLinear, notificationLinear;
    TextView txtOnlinePlayer, txtNotificationCount, txtUsername, txtPromotion, txtAddCash, txtLobby, txtMessageCount, txtReferEarn, txtMenu;
    /**
     * Copied from preferences in onCreate and then sent as identifiers in the login-history,
     * Firebase and message-count requests.
     */
    String username, email, userId;
    LocationManager locationManager;

    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so it only receives
     * broadcasts while the activity is in the foreground.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    private static final String TAG = NewDashboardActivity.class.getSimpleName();
    /**
     * serialNo and ip are filled in onCreate before insertLoginHistory() sends them, and loginAs
     * comes from the launching intent.
     */
    String serialNo = "", ip = "", city = "", state = "", country = "", loginAs = "";
    /**
     * Set to true only when the insert_login_history response has status "True".
     */
    boolean isLoginInsert = false;
    /**
     * Online-player count shown on screen, written by the timer thread and read inside a
     * runOnUiThread block, so it is shared across two threads.
     */
    int random = 0;
    /**
     * Progress dialog used only by updateLoginHistory() during logout.
     */
    ProgressDialog pd;
    LinearLayout main_layout;
    /**
     * Drives the five-second refresh; onDestroy cancels it so the task does not keep running after
     * the activity is gone.
     */
    private Timer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can't be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_dashboard);


        // "LoginAs" must be read before init and initCall run, because initCall checks it to
        // decide whether to open the profile screen.
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            loginAs = intent.getExtras().getString("LoginAs", "");
        }

        // The order matters: init() binds views that initCall() may touch through allTabBlack().
        // initCall() then creates preferences and the menu lists that the adapter and the reads
        // below depend on.
        init();
        Constants.is_main_page_visible = true;
        initCall();
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

        expListView.setAdapter(listAdapter);

        // Child taps only matter for group 0, because it is the only group with more than one
        // child.
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                selectFragment(groupPosition, childPosition);
                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs.
                return false;
            }
        });

        // Every group except 0 holds a single child, so expanding the group is treated as choosing
        // that child, and the screen opens without a second tap.
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Group 0 (My Account) only expands to show its nine children; selection happens
                // later in onChildClick.
                if (groupPosition != 0) {
                    selectFragment(groupPosition, 0);
                }
            }
        });

        // Reading preferences here relies on initCall() having assigned it above; before that it
        // would still be null.
        username = preferences.getString("USERNAME", "");
        txtUsername.setText(username);
        userId = preferences.getString("USERID", "");
        email = preferences.getString("EMAILID", "");

        Random r = new Random();
        // nextInt(501) returns 0 to 500, so the starting count falls between 500 and 1000.
        random = r.nextInt(500 + 1) + 500;
        txtOnlinePlayer.setText("Online Player " + random);
        // A java.util.Timer runs its tasks on one background thread, which is why the task below
        // can make blocking HTTP calls but must hop to the UI thread to update views.
        timer = new Timer();
        TimerTask refreshTask = new TimerTask() {
            @Override
            public void run() {
                // Credentials are read again on every run, so a logout that clears preferences
                // stops the refresh by making ISLOGIN false.
                String username = preferences.getString("USERNAME", "");
                String password = preferences.getString("PASSWORD", "");
                Boolean islogin = preferences.getBoolean("ISLOGIN", false);
                if (islogin) {
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("username", username);
                    requestParams.put("password", password);
                    // Blocks this timer thread until user_details responds, then refreshes
                    // balances in preferences before getOnlinePlayer() runs.
                    invokeUserLogin(requestParams);

                    getOnlinePlayer();
                    // nextInt(41) - 20 gives a step between -20 and +20.
                    int newrandom = (new Random().nextInt((20 + 1) + 20)) - 20;
                    int priviousOnlinePlayer = random;
                    priviousOnlinePlayer += newrandom;

                    // For counts that would reach 1000 or more, the step is reversed. Example:
                    // random 990 and step 15 give 1005, and 1005 - 15 - 15 = 975.
                    if (priviousOnlinePlayer >= 1000) {
                        priviousOnlinePlayer = priviousOnlinePlayer - newrandom - newrandom;
                    }
                    String play_chips = preferences.getString("PLAY_CHIPS", "0");
                    String real_chips = preferences.getString("REAL_CHIPS", "0");
                    String redeem_bal = preferences.getString("REDEEM_BAL", "0");
                    String onlinePlayer = preferences.getString("OnlinePlayer", "0");

                    // Stored back so the next tick walks from the new value instead of from the
                    // start value.
                    random = priviousOnlinePlayer;
                    // TextView changes must happen on the main thread, and this code runs on the
                    // timer thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txtOnlinePlayer.setText("Online Player " + random);
                        }
                    });
                }
            }
        };
        // The online-player insert goes out first, then the refresh is scheduled with no initial
        // delay at a 5000 ms period. The first login refresh therefore starts right away on the
        // timer thread.
        insertOnlinePlayer();
        // schedule the task to run starting now and then every 5 seconds...
        timer.schedule(refreshTask, 0l, 5000);

        // The profile screen belongs to no bottom tab, so every tab is reset to black instead of
        // one being highlighted.
        userProfileLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allTabBlack();
                Fragment fragment = new MyProfileFragment();
                String backStateName = fragment.getClass().getName();
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment)
                        .addToBackStack(backStateName).commit();
            }
        });

        // Each tab listener swaps the content fragment and then repaints all five tabs, with its
        // own icon and label set to the red variant and the rest reset to black.
        promotionsLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new PromotionsFragment();
                String backStateName = fragment.getClass().getName();
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment)
                        .addToBackStack(backStateName).commit();

                // Promotions becomes the only red tab, and the other four tabs are set back to
                // their black icons and text.
                imgPromotion.setImageResource(R.drawable.promotion_red);
                txtPromotion.setTextColor(getApplicationContext().getResources().getColor(R.color.firebrick));

                imgAddCash.setImageResource(R.drawable.rupee_black);
                txtAddCash.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

                imgLobby.setImageResource(R.drawable.loby);
                txtLobby.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

                imgReferEarn.setImageResource(R.drawable.refer_black);
                txtReferEarn.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

                imgMenu.setImageResource(R.drawable.menu);
                txtMenu.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
            }
        });

        // Add Cash tab: same swap-and-highlight pattern, with the rupee icon turned red.
        addCashLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new AddCashFragment();
                String backStateName = fragment.getClass().getName();
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment)
                        .addToBackStack(backStateName).commit();

                imgPromotion.setImageResource(R.drawable.promotion);
                txtPromotion.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

                imgAddCash.setImageResource(R.drawable.rupee_red);
                txtAddCash.setTextColor(getApplicationContext().getResources().getColor(R.color.firebrick));

                imgLobby.setImageResource(R.drawable.loby);
                txtLobby.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

                imgReferEarn.setImageResource(R.drawable.refer_black);
                txtReferEarn.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

                imgMenu.setImageResource(R.drawable.menu);
                txtMenu.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
            }
        });

        // Lobby tab: same pattern, with the lobby icon turned red.
        lobbyLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new LobbyFragment();
                String backStateName = fragment.getClass().getName();
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment)
                        .addToBackStack(backStateName).commit();

                imgPromotion.setImageResource(R.drawable.promotion);
                txtPromotion.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

                imgAddCash.setImageResource(R.drawable.rupee_black);
                txtAddCash.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

                imgLobby.setImageResource(R.drawable.loby_red);
                txtLobby.setTextColor(getApplicationContext().getResources().getColor(R.color.firebrick));

                imgReferEarn.setImageResource(R.drawable.refer_black);
                txtReferEarn.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

                imgMenu.setImageResource(R.drawable.menu);
                txtMenu.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
            }
        });

        // Refer tab: same pattern, with the refer icon turned red.
        referLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new ReferFriendFragment();
                String backStateName = fragment.getClass().getName();
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment)
                        .addToBackStack(backStateName).commit();

                imgPromotion.setImageResource(R.drawable.promotion);
                txtPromotion.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

                imgAddCash.setImageResource(R.drawable.rupee_black);
                txtAddCash.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

                imgLobby.setImageResource(R.drawable.loby);
                txtLobby.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

                imgReferEarn.setImageResource(R.drawable.refer_red);
                txtReferEarn.setTextColor(getApplicationContext().getResources().getColor(R.color.firebrick));

                imgMenu.setImageResource(R.drawable.menu);
                txtMenu.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
            }
        });

        // The Menu tab opens the drawer without replacing the content or changing tab colours.
        menuLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bringToFront raises the list above the content frame in z-order, and
                // requestLayout makes the drawer lay out again after that reorder.
                mDrawerLayout.openDrawer(expListView);
                expListView.bringToFront();
                mDrawerLayout.requestLayout();
            }
        });

        // The message and notification shortcuts launch separate activities and leave the
        // dashboard on the back stack.
        newMessageLinear.setOnClickListener(view -> {
            Intent i = new Intent(NewDashboardActivity.this, HelpAndSupportActivity.class);
            startActivity(i);
        });

        notificationLinear.setOnClickListener(view -> {
            Intent i = new Intent(NewDashboardActivity.this, NotificationActivity.class);
            startActivity(i);
        });


        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

        WifiInfo wifiInfo = wm.getConnectionInfo();
        // The integer IPv4 address from WifiInfo is turned into a dotted-quad string for the
        // login-history request.
        ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        // May be null when none of the property lookups in getSerialNumber() gives a value.
        serialNo = getSerialNumber();
        // Must run after ip and serialNo are set, since it reads both fields when it builds its
        // request.
        insertLoginHistory();

        // Listens for two local broadcast actions: a completed Firebase registration, which
        // subscribes to the "global" topic and re-sends the id, and an incoming push, whose
        // message is shown as a toast.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // subscribe to the `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    // The id is read again here because it may have been stored only after the
                    // initial call in onCreate.
                    displayFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                    String message = intent.getStringExtra("message");

                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();
                }
            }
        };

        // Sends any id already saved by an earlier registration, so the server gets it even if no
        // registration broadcast comes while this screen is active.
        displayFirebaseRegId();
    }

    /**
     * Reads the registration id saved in the "ah_firebase" preferences and forwards it to the
     * server only when it is present.
     */
    private void displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
        String regId = pref.getString("regId", null);

        Log.e(TAG, "Firebase reg id: " + regId);

        // TextUtils.isEmpty treats both null (nothing saved yet) and "" as missing, so no request
        // is sent in either case.
        if (!TextUtils.isEmpty(regId)) {
            updateFirebaseRegId(regId);
        } else {
            Log.e(TAG, "Firebase reg id: Not Registered");
        }
    }

    /**
     * Associates the user id with the Firebase registration id on the server; the response body is
     * logged and parsed.
     */
    private void updateFirebaseRegId(String regId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("regId", regId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "update_firebase_regId.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String bank_details_response = new String(bytes);
                    Log.e("Response", bank_details_response);
                    JSONObject json_object_bank_details = new JSONObject(bank_details_response);
                    json_object_bank_details.optString("status").equals("True");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Any network failure shows the same connectivity dialog.
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", NewDashboardActivity.this);
            }
        });

    }

    /**
     * Records this login with the user's identity, the device address and the serial number, and
     * sets isLoginInsert when the server confirms.
     */
    private void insertLoginHistory() {

        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", userId);
        requestParams.put("email", email);
        requestParams.put("username", username);
        requestParams.put("os", "Android");
        requestParams.put("ip", ip);
        requestParams.put("city", city);
        requestParams.put("region", state);
        requestParams.put("country", country);
        // The "platform" parameter carries the device serial from getSerialNumber(), and
        // updateLoginHistory() sends the same value to update this record at logout.
        requestParams.put("platform", serialNo);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "insert_login_history.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String bank_details_response = new String(bytes);
                    Log.e("Response", bank_details_response);
                    JSONObject json_object_bank_details = new JSONObject(bank_details_response);
                    // Any status other than the exact string "True", including a missing one,
                    // leaves isLoginInsert false.
                    if (json_object_bank_details.optString("status").equals("True")) {
                        isLoginInsert = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", NewDashboardActivity.this);
            }
        });
    }


    /**
     * Called only from the timer task. It re-authenticates with the stored credentials and copies
     * the returned account figures into preferences.
     */
    private void invokeUserLogin(RequestParams userparams) {
        // SyncHttpClient runs the request and its handler on the calling thread, so the timer
        // thread waits here until the response is handled.
        SyncHttpClient client = new SyncHttpClient();
        client.get(Constants.BASE_URL + "user_details.php?", userparams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

                try {
                    String user_detail_response = new String(bytes);
                    JSONObject json_object_user_details = new JSONObject(user_detail_response);
                    // The server wraps validity in status.user, and anything other than "valid"
                    // leaves the stored balances unchanged.
                    if (!(json_object_user_details.optJSONObject("status").optString("user")
                            .equals("valid"))) {
                        return;
                    }

                    // optJSONObject returns null if "accounts_details" is absent, and the
                    // optString calls below need it to be present.
                    JSONObject json_user_account_detail = json_object_user_details.optJSONObject("accounts_details");

                    String account_id = json_user_account_detail.optString("account_id");
                    String play_chips = json_user_account_detail.optString("play_chips");
                    String real_chips = json_user_account_detail.optString("real_chips");
                    String redeemable_balance = json_user_account_detail.optString("redeemable_balance");
                    String bonus = json_user_account_detail.optString("bonus");
                    String player_club = json_user_account_detail.optString("player_club");
                    String player_status = json_user_account_detail.optString("player_status");
                    String account_updated_date = json_user_account_detail.optString("updated_date");

                    // Balances are stored as strings in the shared preferences, where other
                    // screens read them, for example under PLAY_CHIPS and REAL_CHIPS.
                    SharedPreferences.Editor editor = preferences.edit();

                    editor.putString("ACCOUNT_ID", account_id);
                    editor.putString("PLAY_CHIPS", play_chips);
                    editor.putString("REAL_CHIPS", real_chips);
                    editor.putString("REDEEM_BAL", redeemable_balance);
                    editor.putString("BONUS", bonus);
                    editor.putString("PLAYER_CLUB", player_club);
                    editor.putString("PLAYER_STATUS", player_status);
                    editor.putString("ACCOUNT_UPDATED_DATE", account_updated_date);
                    // apply() writes to memory at once and to disk in the background, so it does
                    // not add more blocking to the timer thread.
                    editor.apply();


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored here, so the previous balances stay in preferences until the
            // next tick.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * Fetches the server's online-player figure on the timer thread and stores it under
     * "OnlinePlayer". The label on screen shows the local random walk instead.
     */
    private void getOnlinePlayer() {

        SyncHttpClient client = new SyncHttpClient();
        client.get(Constants.BASE_URL + "online_players.php?", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

                try {
                    String user_detail_response = new String(bytes);
                    JSONObject json_object_user_details = new JSONObject(user_detail_response);

                    // The value is read from the "OnlinePlaye" key inside the "status" object,
                    // exactly as spelled.
                    String onlinePlayer = json_object_user_details.optJSONObject("status").optString("OnlinePlaye");

                    SharedPreferences.Editor editor = preferences.edit();

                    editor.putString("OnlinePlayer", onlinePlayer);
                    editor.apply();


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
     * Sends a request with no parameters once at startup, ignores failures and does not store the
     * response.
     */
    private void insertOnlinePlayer() {

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "insert_online_player.php?", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

                try {
                    String user_detail_response = new String(bytes);
                    JSONObject json_object_user_details = new JSONObject(user_detail_response);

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
     * Walks through a fixed list of system properties and uses the first non-empty value, then
     * Build.SERIAL. It returns null if all of them are empty or the lookup throws.
     */
    public static String getSerialNumber() {
        String serialNumber;

        try {
            // android.os.SystemProperties is not a public SDK class, so it is reached by
            // reflection and any failure falls into the catch below.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // The static get(String) is invoked here, and it returns "" for properties that are
            // not set, which is what triggers the next fallback.
            serialNumber = (String) get.invoke(c, "gsm.sn1");
            if (serialNumber.equals(""))
                serialNumber = (String) get.invoke(c, "ril.serialnumber");
            if (serialNumber.equals(""))
                serialNumber = (String) get.invoke(c, "ro.serialno");
            if (serialNumber.equals(""))
                serialNumber = (String) get.invoke(c, "sys.serialnumber");
            // Build.SERIAL is the last fallback. On newer Android releases it can return a
            // placeholder value instead of the real serial.
            if (serialNumber.equals(""))
                serialNumber = Build.SERIAL;

            // If none of the methods above worked
            if (serialNumber.equals(""))
                serialNumber = null;
        } catch (Exception e) {
            e.printStackTrace();

            // Any reflection failure, such as a missing class or an invocation error, gives null
            // rather than a partial value.
            serialNumber = null;
        }

        return serialNumber;
    }

    /**
     * Binds every view used by the listeners and by allTabBlack(), so it must run before any of
     * them.
     */
    private void init() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        expListView = (ExpandableListView) findViewById(R.id.left_drawer);

        userProfileLinear = (LinearLayout) findViewById(R.id.userProfileLinear);
        menuLinear = (LinearLayout) findViewById(R.id.menuLinear);
        promotionsLinear = (LinearLayout) findViewById(R.id.promotionsLinear);
        addCashLinear = (LinearLayout) findViewById(R.id.addCashLinear);
        lobbyLinear = (LinearLayout) findViewById(R.id.lobbyLinear);
        referLinear = (LinearLayout) findViewById(R.id.referLinear);

        imgPromotion = (ImageView) findViewById(R.id.imgPromotion);
        imgAddCash = (ImageView) findViewById(R.id.imgAddCash);
        imgLobby = (ImageView) findViewById(R.id.imgLobby);
        imgReferEarn = (ImageView) findViewById(R.id.imgReferEarn);
        imgMenu = (ImageView) findViewById(R.id.imgMenu);

        txtOnlinePlayer = (TextView) findViewById(R.id.txtOnlinePlayer);
        txtUsername = (TextView) findViewById(R.id.txtUsername);
        txtPromotion = (TextView) findViewById(R.id.txtPromotion);
        txtAddCash = (TextView) findViewById(R.id.txtAddCash);
        txtLobby = (TextView) findViewById(R.id.txtLobby);
        txtReferEarn = (TextView) findViewById(R.id.txtReferEarn);
        txtMenu = (TextView) findViewById(R.id.txtMenu);

        txtMessageCount = (TextView) findViewById(R.id.txtMessageCount);
        txtNotificationCount = (TextView) findViewById(R.id.txtNotificationCount);
        img_logo = (ImageView) findViewById(R.id.img_logo);
        messageCountLinear = (LinearLayout) findViewById(R.id.messageCountLinear);
        newMessageLinear = (LinearLayout) findViewById(R.id.newMessageLinear);
        notificationLinear = (LinearLayout) findViewById(R.id.notificationLinear);
        notificationCountLinear = (LinearLayout) findViewById(R.id.notificationCountLinear);

        // Both NO_CACHE policies make the logo load from Constants.LOGO_URL every time, skipping
        // the disk and memory caches.
        Picasso.with(getApplicationContext()).load(Constants.LOGO_URL).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_logo);


    }

    /**
     * Opens preferences, shows the lobby as the first screen and builds the drawer data that the
     * adapter in onCreate needs.
     */
    private void initCall() {

        // Mode 0 is MODE_PRIVATE, and this file name must match the one the login screens write
        // to.
        preferences = this.getSharedPreferences("RummyStoreLogin", 0);

        // The lobby goes onto the back stack too, so pressing back from a later fragment can pop
        // back to it.
        Fragment fragment = new LobbyFragment();
        String backStateName = fragment.getClass().getName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.content_frame, fragment)
                .addToBackStack(backStateName).commit();

        // A social login goes straight to the profile screen, placed above the lobby on the back
        // stack.
        if (loginAs.equalsIgnoreCase("SocialLogin")) {
            allTabBlack();
            Fragment fragment1 = new MyProfileFragment();
            String backStateName1 = fragment1.getClass().getName();
            FragmentManager fragmentManager1 = getSupportFragmentManager();
            fragmentManager1.beginTransaction().replace(R.id.content_frame, fragment1)
                    .addToBackStack(backStateName1).commit();
        }

        // Builds listDataHeader and listDataChild, which must exist before onCreate builds the
        // ExpandableListAdapter.
        prepareListData();

    }

    /**
     * Turns a drawer position into an action. Positions tied to a fragment set the tab highlight
     * and then replace the content below, and the rest start an activity or log out. Indices must
     * stay in step with the order in prepareListData().
     */
    private void selectFragment(int Groupposition, int ChildPosition) {
        Fragment fragment = null;
        // Group 0 children follow my_account's order: 0 My Account, 1 Profile, 2 Change Password,
        // 3 KYC, 4 Game Transaction, 5 Withdrawals, 6 Bank Details, 7 Cash Transaction, 8 Login
        // History.
        if (Groupposition == 0) {
            if (ChildPosition == 0) {
                allTabBlack();
                fragment = new MyAccountFragment();
            } else if (ChildPosition == 1) {
                allTabBlack();
                fragment = new MyProfileFragment();
            } else if (ChildPosition == 2) {
                allTabBlack();
                fragment = new ChangePasswordFragment();
            } else if (ChildPosition == 3) {
                // Entries that launch an activity close the drawer themselves, because fragment
                // stays null and the shared commit block at the end is skipped.
                mDrawerLayout.closeDrawer(expListView);
                startActivity(new Intent(this, UpdateKycActivity.class));
            } else if (ChildPosition == 4) {
                mDrawerLayout.closeDrawer(expListView);
                startActivity(new Intent(this, GameTransactionActivity.class));
            } else if (ChildPosition == 5) {
                allTabBlack();
                fragment = new MyWithdrawalsFragment();
            } else if (ChildPosition == 6) {
                allTabBlack();
                fragment = new BankDetailFragment();
            } else if (ChildPosition == 7) {
                mDrawerLayout.closeDrawer(expListView);
                startActivity(new Intent(this, CashTransactionActivity.class));
            } else if (ChildPosition == 8) {
                mDrawerLayout.closeDrawer(expListView);
                startActivity(new Intent(this, LoginHistoryActivity.class));
            }
        } else if (Groupposition == 1) {
            // Game Lobby highlights the lobby tab in the same way the lobby tab's own click
            // listener does.
            imgPromotion.setImageResource(R.drawable.promotion);
            txtPromotion.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

            imgAddCash.setImageResource(R.drawable.rupee_black);
            txtAddCash.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

            imgLobby.setImageResource(R.drawable.loby_red);
            txtLobby.setTextColor(getApplicationContext().getResources().getColor(R.color.firebrick));

            imgReferEarn.setImageResource(R.drawable.refer_black);
            txtReferEarn.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

            imgMenu.setImageResource(R.drawable.menu);
            txtMenu.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

            fragment = new LobbyFragment();
        } else if (Groupposition == 2) {
            // Tournament screens have no tab, so all tabs are reset to black.
            allTabBlack();
            fragment = new TournamentFragment();
        } else if (Groupposition == 3) {
            allTabBlack();
            fragment = new TournamentTransactionFragment();
        } else if (Groupposition == 4) {
            mDrawerLayout.closeDrawer(expListView);
            startActivity(new Intent(this, BonusSummaryActivity.class));
        } else if (Groupposition == 5) {
            // Add Cash highlights the rupee tab, in step with addCashLinear's listener.
            imgPromotion.setImageResource(R.drawable.promotion);
            txtPromotion.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

            imgAddCash.setImageResource(R.drawable.rupee_red);
            txtAddCash.setTextColor(getApplicationContext().getResources().getColor(R.color.firebrick));

            imgLobby.setImageResource(R.drawable.loby);
            txtLobby.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

            imgReferEarn.setImageResource(R.drawable.refer_black);
            txtReferEarn.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

            imgMenu.setImageResource(R.drawable.menu);
            txtMenu.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

            fragment = new AddCashFragment();
        } else if (Groupposition == 6) {

            imgPromotion.setImageResource(R.drawable.promotion);
            txtPromotion.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

            imgAddCash.setImageResource(R.drawable.rupee_black);
            txtAddCash.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

            imgLobby.setImageResource(R.drawable.loby);
            txtLobby.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

            imgReferEarn.setImageResource(R.drawable.refer_red);
            txtReferEarn.setTextColor(getApplicationContext().getResources().getColor(R.color.firebrick));

            imgMenu.setImageResource(R.drawable.menu);
            txtMenu.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

            fragment = new ReferFriendFragment();
        } else if (Groupposition == 7) {
            mDrawerLayout.closeDrawer(expListView);
            startActivity(new Intent(this, MyReferralActivity.class));
        } else if (Groupposition == 8) {
            allTabBlack();
            fragment = new CouponCodesFragment();
        } else if (Groupposition == 9) {
            // Promotions highlights the promotion tab, in step with promotionsLinear's listener.
            imgPromotion.setImageResource(R.drawable.promotion_red);
            txtPromotion.setTextColor(getApplicationContext().getResources().getColor(R.color.firebrick));

            imgAddCash.setImageResource(R.drawable.rupee_black);
            txtAddCash.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

            imgLobby.setImageResource(R.drawable.loby);
            txtLobby.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

            imgReferEarn.setImageResource(R.drawable.refer_black);
            txtReferEarn.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

            imgMenu.setImageResource(R.drawable.menu);
            txtMenu.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

            fragment = new PromotionsFragment();
        } else if (Groupposition == 10) {
            allTabBlack();
            fragment = new HelpFragment();
        } else if (Groupposition == 11) {
            mDrawerLayout.closeDrawer(expListView);
            startActivity(new Intent(this, Terms_Condition.class));
        } else if (Groupposition == 12) {
            mDrawerLayout.closeDrawer(expListView);
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
        } else if (Groupposition == 13) {
            mDrawerLayout.closeDrawer(expListView);
            startActivity(new Intent(this, HowToPlayActivity.class));
        } else if (Groupposition == 14) {
            // Logout runs through updateLoginHistory(), which opens no fragment and leaves the
            // drawer open until the server answers.
            updateLoginHistory();
        }
        // Indices outside 0 to 14, or group 0 children past 8, leave fragment null, so nothing
        // happens.
        if (fragment != null) {
            String backStateName = fragment.getClass().getName();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment)
                    .addToBackStack(backStateName).commit();
            // The drawer closes only after the new fragment is committed.
            mDrawerLayout.closeDrawer(expListView);
        }

    }

    /**
     * Resets all five bottom tabs to their black icons and text. Callers then either leave every
     * tab unmarked or turn one of them red afterwards.
     */
    public void allTabBlack() {
        imgPromotion.setImageResource(R.drawable.promotion);
        txtPromotion.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

        imgAddCash.setImageResource(R.drawable.rupee_black);
        txtAddCash.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

        imgLobby.setImageResource(R.drawable.loby);
        txtLobby.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

        imgReferEarn.setImageResource(R.drawable.refer_black);
        txtReferEarn.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

        imgMenu.setImageResource(R.drawable.menu);
        txtMenu.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
    }

    /**
     * Fills the drawer data. Header order defines the group indices that selectFragment() switches
     * on, and each header string is the map key for its children.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
        listDataHeader.add(getResources().getString(R.string.my_account));
        listDataHeader.add(getResources().getString(R.string.game_lobby));
        listDataHeader.add(getResources().getString(R.string.go_to_tour));
        // Some headers are literal strings while others come from resources, so a resource string
        // equal to one of these literals would collide in listDataChild.
        listDataHeader.add("Tournament Transaction");
        listDataHeader.add(getResources().getString(R.string.bonus_summary));
        listDataHeader.add(getResources().getString(R.string.add_cash));
        listDataHeader.add(getResources().getString(R.string.refer_friend));
        listDataHeader.add("My Referral");
        listDataHeader.add(getResources().getString(R.string.tickets));
        listDataHeader.add(getResources().getString(R.string.promotions));
        listDataHeader.add(getResources().getString(R.string.help_support));
        listDataHeader.add("Terms & Conditions");
        listDataHeader.add("Privacy Policy");
        listDataHeader.add("How To Play");
        listDataHeader.add(getResources().getString(R.string.logout));

        // Only this list has several children. Its order is the ChildPosition mapping for group 0.
        List<String> my_account = new ArrayList<>();
        my_account.add("My Account");
        my_account.add("My Profile");
        my_account.add("Change Password");
        my_account.add("Update KYC");
        my_account.add("Game Transaction");
        my_account.add("My Widthdrawals");
        my_account.add("Bank Details");
        my_account.add("Cash Transaction");
        my_account.add("Login History");

        List<String> my_lobby = new ArrayList<>();

        my_lobby.add("Game Lobby");

        List<String> tournament = new ArrayList<>();
        tournament.add("Go to Tournament");

        List<String> tournamentTransaction = new ArrayList<>();
        tournamentTransaction.add("Tournament Transaction");

        List<String> bonus_summary = new ArrayList<>();
        bonus_summary.add("Bonus Summary");

        List<String> add_cash = new ArrayList<>();
        add_cash.add("Add Cash");

        List<String> refer_friends = new ArrayList<>();
        refer_friends.add("Refer Friend");

        List<String> my_refer_friends = new ArrayList<>();
        my_refer_friends.add("My Referral");

        List<String> tickets = new ArrayList<>();
        tickets.add("Tickets");

        List<String> promotions = new ArrayList<>();
        promotions.add("Promotions");

        List<String> help = new ArrayList<>();
        help.add("Help");

        List<String> termCondition = new ArrayList<>();
        termCondition.add("Term & Conditions");

        List<String> privacy = new ArrayList<>();
        privacy.add("Privacy Policy");

        List<String> howToPlay = new ArrayList<>();
        howToPlay.add("How To Play");

        List<String> logout = new ArrayList<>();
        logout.add("Logout");


        // Children are attached by index, so this mapping has to change along with any reordering
        // of listDataHeader.
        listDataChild.put(listDataHeader.get(0), my_account);
        listDataChild.put(listDataHeader.get(1), my_lobby);
        listDataChild.put(listDataHeader.get(2), tournament);
        listDataChild.put(listDataHeader.get(3), tournamentTransaction);
        listDataChild.put(listDataHeader.get(4), bonus_summary);
        listDataChild.put(listDataHeader.get(5), add_cash);
        listDataChild.put(listDataHeader.get(6), refer_friends);
        listDataChild.put(listDataHeader.get(7), my_refer_friends);
        listDataChild.put(listDataHeader.get(8), tickets);
        listDataChild.put(listDataHeader.get(9), promotions);
        listDataChild.put(listDataHeader.get(10), help);
        listDataChild.put(listDataHeader.get(11), termCondition);
        listDataChild.put(listDataHeader.get(12), privacy);
        listDataChild.put(listDataHeader.get(13), howToPlay);
        listDataChild.put(listDataHeader.get(14), logout);

    }

    /**
     * Same replace-and-back-stack pattern used throughout the activity, with the class name as the
     * back-stack entry name.
     */
    private void callFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.content_frame, fragment)
                .addToBackStack(backStateName).commit();
    }

    /**
     * Back either asks before closing or pops the fragment stack, depending on a shared static
     * flag.
     */
    @Override
    public void onBackPressed() {
        // This flag is set to true in onCreate and can be changed by other screens; while it is
        // true, back never pops fragments here.
        if (Constants.is_main_page_visible) {
            OpenCloseAppConfirmationDialog();

        } else {
            // The default handling pops the top fragment from the back stack, or finishes the
            // activity when the stack is empty.
            super.onBackPressed();
            // Cleared after the pop so that the lobby state tracked in Constants does not outlive
            // the screen being left.
            Constants.onGameLoby = false;
        }
    }

    /**
     * Shows the custom confirmation layout; No only dismisses it, while Yes dismisses it and
     * finishes this activity.
     */
    public void OpenCloseAppConfirmationDialog() {

        final Dialog d = new Dialog(NewDashboardActivity.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);
        txtDialogTitle.setText("Close App");
        txtDialogMessage.setText("Are you sure you want to exit?");

        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
            }
        });

        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                // The dialog is dismissed first so its window is not left attached while the
                // activity finishes.
                finish();
            }
        });
        d.show();
    }

    /**
     * Logout: tells the server the session for this user and device has ended. Only a "True"
     * status clears the stored login and returns to the login screen.
     */
    private void updateLoginHistory() {

        // A non-cancelable dialog blocks the user from acting again until the request finishes
        // either way.
        pd = new ProgressDialog(this);
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", userId);
        // Same serial value that insertLoginHistory() sent as "platform", so the server can match
        // the record.
        requestParams.put("platform", serialNo);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "update_login_history.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                pd.dismiss();
                try {

                    String bank_details_response = new String(bytes);
                    Log.e("Response", bank_details_response);
                    JSONObject json_object_bank_details = new JSONObject(bank_details_response);
                    // Any other status dismisses the progress dialog and leaves the user on the
                    // dashboard, still logged in.
                    if (json_object_bank_details.optString("status").equals("True")) {
                        SharedPreferences.Editor editor = preferences.edit();
                        // Clearing every key, ISLOGIN included, also stops the timer task from
                        // re-authenticating on its next tick.
                        editor.clear();
                        editor.apply();
                        // Finishing after starting the login screen removes the dashboard, so back
                        // does not return to it.
                        startActivity(new Intent(NewDashboardActivity.this,LoginScreenActivity.class));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // The dialog must be dismissed on failure as well, or the non-cancelable spinner
                // would stay on screen.
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", NewDashboardActivity.this);
            }
        });

    }

    /**
     * Asks for unread message and notification counts and shows or hides the two badges.
     */
    private void getMessageCount() {
        RequestParams requestParams = new RequestParams();

        requestParams.put("username", username);
        requestParams.put("userId", userId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_unread_message_count.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String bank_details_response = new String(bytes);
                    Log.e("Response", bank_details_response);
                    JSONObject json_object_bank_details = new JSONObject(bank_details_response);
                    // Requires response "true" in any case and a non-empty total_unread_message.
                    // The notification count has no such check before it is parsed.
                    if (json_object_bank_details.optString("response").equalsIgnoreCase("true")
                            && (json_object_bank_details.optString("total_unread_message") != null
                            && !(json_object_bank_details.optString("total_unread_message").equalsIgnoreCase("")))) {
                        // Both counts arrive as strings and are parsed to ints, for example "3"
                        // gives 3 and shows the message badge.
                        int msg = Integer.parseInt(json_object_bank_details.optString("total_unread_message"));
                        int notification = Integer.parseInt(json_object_bank_details.optString("total_unread_notification"));

                        if (msg > 0) {
                            messageCountLinear.setVisibility(View.VISIBLE);
                            txtMessageCount.setText(msg + "");
                        } else {
                            // INVISIBLE rather than GONE keeps the badge's space in the layout, so
                            // the header doesn't shift when the count reaches zero.
                            messageCountLinear.setVisibility(View.INVISIBLE);
                        }

                        if (notification > 0) {
                            notificationCountLinear.setVisibility(View.VISIBLE);
                            txtNotificationCount.setText(notification + "");
                        } else {
                            notificationCountLinear.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", NewDashboardActivity.this);
            }
        });
    }

    /**
     * Reopens the most recently joined table when a player left a game. It then refreshes the
     * unread counts and starts listening for push broadcasts.
     */
    @Override
    public void onResume() {
        super.onResume();

        // player_left is a static flag that the game screens set, and it is cleared below so the
        // table is reopened only once.
        if (Constants.player_left) {
            if (Constants.number_of_table_joined.size() > 0) {
                // The last entry in number_of_table_joined is treated as the current table, and an
                // empty list skips the reopen.
                MultiTable multiTable = Constants.number_of_table_joined.get(Constants.number_of_table_joined.size() - 1);
                if (multiTable.table_type.equals("Free Game")) {
                    Intent i = new Intent(this, FreePlayerBaseActivity.class);

                    i.putExtra("Min_Table_Value", multiTable.table_min_entry);
                    i.putExtra("Group_Id", multiTable.table_id);
                    i.putExtra("Table_Name", multiTable.table_name);
                    i.putExtra("Pool_Amount", multiTable.poolamount);
                    // Request code 1 is for free tables; onActivityResult branches on the result
                    // code instead.
                    startActivityForResult(i, 1);
                } else if (multiTable.table_type.equals("Cash Game")) {
                    Intent i = new Intent(this, CashPlayerBaseActivity.class);
                    i.putExtra("Min_Table_Value", multiTable.table_min_entry);
                    i.putExtra("Group_Id", multiTable.table_id);
                    i.putExtra("Table_Name", multiTable.table_name);
                    i.putExtra("Pool_Amount", multiTable.poolamount);
                    // Request code 2 is for cash tables; a table_type matching neither string
                    // reopens nothing.
                    startActivityForResult(i, 2);
                }
            }
            // Cleared even when the list was empty, so the check only happens once per time the
            // flag is raised.
            Constants.player_left = false;
        }
        // Runs on every resume, so the badges update after returning from the message or
        // notification screens.
        getMessageCount();
        // The same receiver is registered twice, once for each action, so it receives both
        // registration and push broadcasts.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("pushNotification"));
    }

    @Override
    protected void onPause() {
        // One unregister call removes every registration of this receiver, including both filters
        // added in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    /**
     * Stops the refresh timer. A call already running on the timer thread may still finish.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Chooses a game-selection fragment from the result code the game activity returns: 1 opens
     * free point-rummy selection and 2 opens cash point-rummy selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including a cancel, leaves the current fragment in place.
        if (resultCode == 1) {
            Fragment fragment = new FreePointRummyGameSelectFragment();
            callFragmentSelect(fragment);
        } else if (resultCode == 2) {
            Fragment fragment = new CashPointRummyGameSelectFragment();
            callFragmentSelect(fragment);
        }
    }

    /**
     * Same replace-and-back-stack pattern as callFragment(), used when returning from a game.
     */
    private void callFragmentSelect(Fragment fragment) {
        String backStateName = fragment.getClass().getName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.content_frame, fragment)
                .addToBackStack(backStateName).commit();
    }

}
