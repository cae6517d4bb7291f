/*
 * Lets the player choose a seat count and a point value for Deal Rummy, then either finds one
 * matching table on the server and opens it, or moves to other screens. The game kind ("FreeGame"
 * or "CashGame") arrives in the fragment arguments and decides which chip balance is checked,
 * which labels are shown and which list fragment "Show Table" opens. The seat buttons, the seek
 * bar and the plus/minus controls only update the fields noOfPlayer, pointValue and range. "Play
 * Now" reads those fields, checks the balance, and calls checkTableExist. On a match, that method
 * records the table in the static Constants.number_of_table_joined list and starts
 * FreePlayerBaseActivity with the table's index in that list.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments.CashDealRummyGameSelectFragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments.FreeDealRummyGameSelectFragment;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.FreePointRummyGetterSetter.FreePointRummyTableDetail;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Option selector for Deal Rummy in the free game and the cash game.
 * <p/>
 * From here the user goes on to FreeDealRummyGameSelectFragment
 * or CashDealRummyGameSelectFragment, or straight into a table.
 */


public class DealGameOptionFragment extends Fragment {


    /**
     * btnDeal1 and btnDeal2 are only bound and styled in this class; no click listener is set on
     * them here.
     */
    Button btnTwoPlayer, btnSixPlayer, btnShowTable, btnPlayNow, btnDeal1, btnDeal2, btnMyJoinTable;

    /**
     * Opened in onCreateView on the "RummyStoreLogin" file. It is read once there, so play_chips
     * is a snapshot taken when the view is created.
     */
    SharedPreferences preference;
    LinearLayout minusRangeLinear, plusRangeLinear, gameTypeLinear;
    TextView txtPointValue, txtGameTypeText;
    SeekBar pointSeekBar;
    /*
    * noOfPlayer use for if user select two players or six players
    * pointValue for point value
    * game use for named of game if user come from free dealRummy or cash dealRummy
    * play_chips use for user current amount
    * range use for the current position of the point value seekbar.
    */
    String noOfPlayer = "2", pointValue = "10", game = "";
    /**
     * Holds the free or cash balance taken at view creation. It stays 0 when game is neither
     * "FreeGame" nor "CashGame", and then every Play Now press shows the balance dialog.
     */
    double play_chips = 0;
    /**
     * Kept within 0..7: the plus and minus handlers stop at those bounds, and onProgressChanged
     * copies the bar's progress back into it.
     */
    int range = 0;
    ImageView gameTypeImage;
    /**
     * Cleared before each successful match is added, so after a search it holds at most one table.
     */
    List<FreePointRummyTableDetail> freePointRummyTableList = new ArrayList<>();
    /**
     * Created in checkTableExist and dismissed in both HTTP callbacks, so the loading dialog
     * closes whether the request succeeds or fails.
     */
    ProgressDialog pd;

    public DealGameOptionFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deal_game_option, container, false);

        btnShowTable = (Button) view.findViewById(R.id.btnShowTable);
        btnTwoPlayer = (Button) view.findViewById(R.id.btnTwoPlayer);
        btnSixPlayer = (Button) view.findViewById(R.id.btnSixPlayer);
        btnPlayNow = (Button) view.findViewById(R.id.btnPlayNow);
        txtPointValue = (TextView) view.findViewById(R.id.txtPointValue);
        txtGameTypeText = (TextView) view.findViewById(R.id.txtGameTypeText);
        pointSeekBar = (SeekBar) view.findViewById(R.id.pointSeekBar);
        btnDeal1 = (Button) view.findViewById(R.id.btnDeal1);
        btnDeal2 = (Button) view.findViewById(R.id.btnDeal2);
        btnMyJoinTable = (Button) view.findViewById(R.id.btnMyJoinTable);
        minusRangeLinear = (LinearLayout) view.findViewById(R.id.minusRangeLinear);
        plusRangeLinear = (LinearLayout) view.findViewById(R.id.plusRangeLinear);
        gameTypeLinear = (LinearLayout) view.findViewById(R.id.gameTypeLinear);
        gameTypeImage = (ImageView) view.findViewById(R.id.gameTypeImage);


        // Clears the six-player and second deal buttons at start so that only the two-player
        // button looks selected. That matches the default noOfPlayer of "2".
        btnSixPlayer.setTextColor(getActivity().getResources().getColor(R.color.white));
        btnSixPlayer.setBackground(null);
        btnDeal2.setTextColor(getActivity().getResources().getColor(R.color.white));
        btnDeal2.setBackground(null);


        // This fragment expects a "ParentFragment" argument. Only the exact values "FreeGame" and
        // "CashGame" pick a branch below or in checkTableExist.
        game = getArguments().getString("ParentFragment");

        preference = getActivity().getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);

        if (game.equals("FreeGame")) {
            // The balance is stored as text and parsed here. A missing key falls back to "0",
            // which gives a balance of 0.0.
            play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
            txtGameTypeText.setText("Free Game");
            gameTypeImage.setImageResource(R.drawable.free_game);
        } else if (game.equals("CashGame")) {
            play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
            txtGameTypeText.setText("Cash Game");
            gameTypeImage.setImageResource(R.drawable.cash_game);
        }

        // Opens the free or cash Deal Rummy table list and passes the same game kind on. The
        // transaction is added to the back stack, so Back returns here.
        btnShowTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (game.equals("FreeGame")) {
                    Fragment fragment_game_select_point_option = new FreeDealRummyGameSelectFragment();
                    Bundle args = new Bundle();
                    args.putString("ParentFragment", "FreeGame");
                    fragment_game_select_point_option.setArguments(args);
                    FragmentManager fragmentManager_game_select_option = getActivity().getSupportFragmentManager();
                    fragmentManager_game_select_option.beginTransaction().replace(R.id.content_frame, fragment_game_select_point_option).addToBackStack("Fragment").commit();
                } else if (game.equals("CashGame")) {
                    Fragment fragment_game_select_point_option = new CashDealRummyGameSelectFragment();
                    Bundle args = new Bundle();
                    args.putString("ParentFragment", "CashGame");
                    fragment_game_select_point_option.setArguments(args);
                    FragmentManager fragmentManager_game_select_option = getActivity().getSupportFragmentManager();
                    fragmentManager_game_select_option.beginTransaction().replace(R.id.content_frame, fragment_game_select_point_option).addToBackStack("Fragment").commit();
                }
            }
        });

        // Goes to GameOptionsFragment with the current game kind and a slide-from-left animation.
        // This is a new transaction pushed on the back stack, not a pop.
        gameTypeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new GameOptionsFragment();
                Bundle args = new Bundle();
                args.putString("ParentFragment", game);
                fragment.setArguments(args);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);    //this for animation between two fragment
                transaction.replace(R.id.content_frame, fragment).addToBackStack("Fragment").commit();
            }
        });

        // Selects two players. Because the two buttons toggle each other's styling, exactly one of
        // them looks active at a time.
        btnTwoPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noOfPlayer = "2";
                btnTwoPlayer.setBackgroundResource(R.drawable.select_players_btn);
                btnTwoPlayer.setTextColor(getActivity().getResources().getColor(R.color.black));
                btnSixPlayer.setTextColor(getActivity().getResources().getColor(R.color.white));
                btnSixPlayer.setBackground(null);
            }
        });

        btnSixPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noOfPlayer = "6";
                btnSixPlayer.setBackgroundResource(R.drawable.select_players_btn);
                btnSixPlayer.setTextColor(getActivity().getResources().getColor(R.color.black));
                btnTwoPlayer.setTextColor(getActivity().getResources().getColor(R.color.white));
                btnTwoPlayer.setBackground(null);
            }
        });


        // Index 7 is the last one the point mapping in onProgressChanged covers. setProgress fires
        // onProgressChanged, which then updates pointValue and the label.
        plusRangeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (range != 7) {
                    range++;
                    pointSeekBar.setProgress(range);
                }
            }
        });

        // Stops at index 0, which maps to a point value of 10.
        minusRangeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (range != 0) {
                    range--;
                    pointSeekBar.setProgress(range);
                }
            }
        });


        // onProgressChanged runs both for user drags and for setProgress calls from the plus/minus
        // controls, so range, pointValue and txtPointValue stay in step on either path.
        pointSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                range = progresValue;
                // Turns the bar index into a point value. For example, index 3 becomes 100 and
                // index 7 becomes 1000. An index outside 0..7 would pass through unchanged.
                if (progresValue == 0) {
                    progresValue = 10;
                } else if (progresValue == 1) {
                    progresValue = 25;
                } else if (progresValue == 2) {
                    progresValue = 50;
                } else if (progresValue == 3) {
                    progresValue = 100;
                } else if (progresValue == 4) {
                    progresValue = 200;
                } else if (progresValue == 5) {
                    progresValue = 300;
                } else if (progresValue == 6) {
                    progresValue = 500;
                } else if (progresValue == 7) {
                    progresValue = 1000;
                }
                pointValue = String.valueOf(progresValue);
                txtPointValue.setText("" + progresValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        btnPlayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance must be strictly greater than the point value. For example, with 100
                // chips, a point value of 100 shows the dialog, while 50 starts the search.
                if (play_chips > Double.parseDouble(pointValue)) {

                    checkTableExist();

                } else {
                    callSimpledialog("You don't have sufficient balance");
                }
            }
        });

        // Opens MyGameFragment with no arguments and pushes it on the back stack.
        btnMyJoinTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment fragment_my_game = new MyGameFragment();
                FragmentManager fragmentManager_my_game = getActivity().getSupportFragmentManager();
                fragmentManager_my_game.beginTransaction().replace(R.id.content_frame, fragment_my_game).addToBackStack("Fragment").commit();


            }
        });

        return view;
    }




    /**
     * Asks the server for a Deal Rummy table that matches the selected seat count, point value and
     * game kind, while a loading dialog that cannot be cancelled blocks the screen. The result is
     * handled by the callbacks below: a match opens the table, a non-success status shows a toast,
     * and a network failure shows a connection dialog.
     */
    private void checkTableExist() {
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        // Creating the params to call search table api
        RequestParams params = new RequestParams();
        params.put("no_of_player", noOfPlayer);               // This will be the the player two or six
        params.put("point", pointValue);                     // this will point value 10,25,50,100,200,300,500,1000
        if (game.equals("FreeGame")) {
            params.put("game", "Free Game");
        } else if (game.equals("CashGame")) {
            params.put("game", "Cash Game");
        }
        params.put("game_type", "Deal Rummy");
        Log.e("noOfPlayer", noOfPlayer);
        AsyncHttpClient client = new AsyncHttpClient();
        // Sends a GET request whose query is built from params.
        client.get(Constants.BASE_URL + "search_deal_player_table.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                pd.dismiss();
                try {
                    String bank_details_response = new String(bytes);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    String status_text = jsonObject.optString("status");
                    // Any status other than "success" (including a missing one, since optString
                    // returns "") is treated as "table not found".
                    if (status_text.equals("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("table_details");

                        // A success reply with an empty table_details array does nothing more: the
                        // loading dialog is already gone and no message is shown.
                        if (jsonArray.length() != 0) {
                            // Only the first table in the reply is used. Clearing first means
                            // get(0) below returns this table.
                            freePointRummyTableList.clear();
                            FreePointRummyTableDetail freePointRummyTableDetail = new FreePointRummyTableDetail();
                            JSONObject jsonObject_table_details = jsonArray.optJSONObject(0);
                            freePointRummyTableDetail.table_id = jsonObject_table_details.optString("table_id");
                            freePointRummyTableDetail.table_name = jsonObject_table_details.optString("table_name");
                            freePointRummyTableDetail.game_type = jsonObject_table_details.optString("game_type");
                            freePointRummyTableDetail.point_value = jsonObject_table_details.optString("point_value");
                            freePointRummyTableDetail.min_entry = jsonObject_table_details.optString("min_entry");
                            freePointRummyTableDetail.status = jsonObject_table_details.optString("status");
                            freePointRummyTableDetail.player_capacity = jsonObject_table_details.optString("player_capacity");
                            freePointRummyTableDetail.game = jsonObject_table_details.optString("game");
                            freePointRummyTableDetail.table_type = jsonObject_table_details.optString("table_type");
                            freePointRummyTableDetail.pool = jsonObject_table_details.optString("pool");
                            freePointRummyTableDetail.table_no = jsonObject_table_details.optString("table_no");
                            freePointRummyTableDetail.creared_on = jsonObject_table_details.optString("creared_on");
                            freePointRummyTableDetail.joker_type = jsonObject_table_details.optString("joker_type");
                            freePointRummyTableDetail.table_status = jsonObject_table_details.optString("table_status");
                            freePointRummyTableDetail.updated_on = jsonObject_table_details.optString("updated_on");
                            freePointRummyTableList.add(freePointRummyTableDetail);

                            FreePointRummyTableDetail gametable = freePointRummyTableList.get(0);

                            String min_entry_str = gametable.min_entry;
                            String table_capacity = gametable.player_capacity;
                            String table_id = gametable.table_id;
                            String game_type = gametable.game_type;
                            // This local variable hides the field game. It holds the table's
                            // "game" value from the reply, which is stored as
                            // multiTable.table_type.
                            String game = gametable.game;
                            String table_name = gametable.table_name;
                            String pool_amount = gametable.pool;
                            String pointvalue = gametable.point_value;
                            Log.e("PoolAmount", pool_amount);

                            MultiTable multiTable = new MultiTable();
                            multiTable.table_id = table_id;
                            multiTable.game_type = game_type;
                            multiTable.table_min_entry = min_entry_str;
                            multiTable.table_type = game;
                            multiTable.table_capacity = table_capacity;
                            multiTable.table_name = table_name;
                            multiTable.poolamount = pool_amount;
                            multiTable.pointvalue = pointvalue;

                            // Reuse the slot of an already joined table, otherwise append it
                            Boolean contains_in_list=false;
                            int position = 0;
                            // Finds the table's slot in the shared joined-tables list by table_id,
                            // appending it if it is absent. For example, with joined tables [A,
                            // B], a reply for B gives position 1 and adds nothing, while a reply
                            // for C appends it at position 2.
                            if (Constants.number_of_table_joined.size() > 0) {
                                for(int i=0;i<Constants.number_of_table_joined.size();i++){
                                    if(Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id)){
                                        contains_in_list=true;
                                        position=i;
                                        break;
                                    }
                                }
                                if(!contains_in_list) {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position = Constants.number_of_table_joined.size() - 1;
                                }
                            } else {
                                Constants.number_of_table_joined.add(multiTable);
                                position = Constants.number_of_table_joined.size() - 1;
                            }

                            // The table activity receives the table id as "Group_Id" and its index
                            // in Constants.number_of_table_joined as "Position".
                            Intent intent = new Intent(getActivity(), FreePlayerBaseActivity.class);
                            intent.putExtra("Min_Table_Value", min_entry_str);
                            intent.putExtra("Group_Id", table_id);
                            intent.putExtra("Position", position);
                            intent.putExtra("Table_Name", table_name);
                            intent.putExtra("Pool_Amount", pool_amount);
                            intent.putExtra("pointValue", pointvalue);
                            // Request code 1 is the code under which any result from the table
                            // activity comes back to this fragment.
                            startActivityForResult(intent, 1);

                        }
                    } else {
                        Toast.makeText(getActivity(), "Table not found please select different value", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged. The dialog is already dismissed, so the
                    // user sees no message.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {

                // Dismisses the loading dialog before showing the connection error, so the two
                // dialogs are not shown at the same time.
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());

            }
        });


    }

    /**
     * Shows a one-button message dialog built from simple_dialog_layout. Touching outside the
     * dialog does not close it; the OK view dismisses it.
     */
    private void callSimpledialog(String s) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The views come from the dialog's own content, which exists once setContentView has run
        // above.
        TextView dialog_text = (TextView) dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(s);
        TextView OKButton = (TextView) dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


    }


}
