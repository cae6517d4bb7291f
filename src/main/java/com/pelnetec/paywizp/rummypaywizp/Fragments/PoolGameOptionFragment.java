/*
 * Lets the player pick pool rummy options (two or six players, a 101 or 201 pool, and a point
 * value stepped by a seek bar), then asks the server for a matching table and opens the game
 * activity for it. The "ParentFragment" argument, "FreeGame" or "CashGame", decides which chip
 * balance is read from shared preferences, which table-list fragment Show Table opens, and the
 * "game" value sent to the server. Click and seek-bar listeners only update the selection fields,
 * and Play Now reads them to check the balance and run the search. A found table is recorded in
 * the shared Constants.number_of_table_joined list, and its index there is passed to
 * FreePlayerBaseActivity.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments.CashPoolRummyGameSelectFragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments.FreePoolRummyGameSelectFragment;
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

/**
 * Builds its whole UI and all listeners in onCreateView; the only network work happens in
 * checkTableExist, started from Play Now.
 */
public class PoolGameOptionFragment extends Fragment {

    Button btnShowTable,btnTwoPlayer,btnSixPlayer,btnPlayNow,btn100Pool,btn200Pool,btnMyJoinTable;
    /**
     * Starts at "2" to match the startup styling, which clears only the six-player button, so the
     * field and the highlighted button agree before any click.
     */
    String noOfPlayer = "2";
    TextView txtPointValue,txtGameTypeText;
    SeekBar pointSeekBar;
    /**
     * pointValue "10" is the value for seek bar step 0, and "101 Pools" matches the 100 button
     * left highlighted at startup; both are sent unchanged as request parameters.
     */
    String pointValue="10",poolValue="101 Pools";
    ProgressDialog pd;
    LinearLayout minusRangeLinear,plusRangeLinear,gameTypeLinear;
    ImageView gameTypeImage;
    SharedPreferences preference;
    /**
     * Holds "FreeGame" or "CashGame"; any other value leaves play_chips at 0 and sends no "game"
     * parameter in the search.
     */
    String game = "";
    /**
     * Balance used by Play Now; it stays 0 when game matches neither branch, so every Play Now
     * then shows the insufficient balance dialog.
     */
    double play_chips = 0;
    /**
     * Current seek bar step, 0 to 7, shared by the plus and minus buttons and the seek bar
     * listener so that dragging and tapping stay in step.
     */
    int range = 0;

    /**
     * Holds at most one table at a time, because each successful search clears it before adding
     * the first result.
     */
    List<FreePointRummyTableDetail> freePointRummyTableList = new ArrayList<FreePointRummyTableDetail>();

    public PoolGameOptionFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pool_game_option, container, false);

        btnShowTable = (Button) view.findViewById(R.id.btnShowTable);
        btnTwoPlayer = (Button) view.findViewById(R.id.btnTwoPlayer);
        btnSixPlayer = (Button) view.findViewById(R.id.btnSixPlayer);
        btnPlayNow = (Button) view.findViewById(R.id.btnPlayNow);
        txtPointValue = (TextView) view.findViewById(R.id.txtPointValue);
        txtGameTypeText = (TextView) view.findViewById(R.id.txtGameTypeText);
        pointSeekBar = (SeekBar) view.findViewById(R.id.pointSeekBar);
        btn100Pool = (Button) view.findViewById(R.id.btn100Pool);
        btn200Pool = (Button) view.findViewById(R.id.btn200Pool);
        btnMyJoinTable = (Button) view.findViewById(R.id.btnMyJoinTable);
        minusRangeLinear = (LinearLayout) view.findViewById(R.id.minusRangeLinear);
        plusRangeLinear = (LinearLayout) view.findViewById(R.id.plusRangeLinear);
        gameTypeLinear = (LinearLayout) view.findViewById(R.id.gameTypeLinear);
        gameTypeImage = (ImageView) view.findViewById(R.id.gameTypeImage);

        // Callers must supply a "ParentFragment" argument; if it is missing, game is null and the
        // equals checks below throw.
        game = getArguments().getString("ParentFragment");

        // Mode 0 is Context.MODE_PRIVATE; balances are stored in this file as strings under
        // PLAY_CHIPS and REAL_CHIPS.
        preference = getActivity().getSharedPreferences("RummyStoreLogin",0);

        if(game.equals("FreeGame")){
            // A missing key falls back to "0"; a stored value that is not numeric makes
            // parseDouble throw and the view is never created.
            play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS","0"));
            txtGameTypeText.setText("Free Game");

            gameTypeImage.setImageResource(R.drawable.free_game);

        } else if(game.equals("CashGame")){
            play_chips = Double.parseDouble(preference.getString("REAL_CHIPS","0"));
            txtGameTypeText.setText("Cash Game");
            gameTypeImage.setImageResource(R.drawable.cash_game);
        }



        // Opens the table list for the current game type, on the back stack so Back returns to
        // this screen.
        btnShowTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(game.equals("FreeGame")){

                    Fragment fragment_game_select_point_option = new FreePoolRummyGameSelectFragment();
                    Bundle args = new Bundle();
                    args.putString("ParentFragment", "FreeGame");
                    fragment_game_select_point_option.setArguments(args);

                    FragmentManager fragmentManager_game_select_option = getActivity().getSupportFragmentManager();

                    fragmentManager_game_select_option.beginTransaction()
                            .replace(R.id.content_frame, fragment_game_select_point_option).addToBackStack("Fragment").commit();
                } else if(game.equals("CashGame")){

                    Fragment fragment_game_select_point_option = new CashPoolRummyGameSelectFragment();
                    Bundle args = new Bundle();
                    args.putString("ParentFragment", "CashGame");
                    fragment_game_select_point_option.setArguments(args);

                    FragmentManager fragmentManager_game_select_option = getActivity().getSupportFragmentManager();

                    fragmentManager_game_select_option.beginTransaction()
                            .replace(R.id.content_frame, fragment_game_select_point_option).addToBackStack("Fragment").commit();
                }
            }
        });

        // Goes back to the game options screen with a slide animation, passing the same game type
        // so that screen keeps the free or cash context.
        gameTypeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment fragment = new GameOptionsFragment();
                Bundle args = new Bundle();
                args.putString("ParentFragment", game);
                fragment.setArguments(args);

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_left,
                        R.anim.slide_out_right);
                transaction.replace(R.id.content_frame, fragment)
                        .addToBackStack("Fragment").commit();

            }
        });

        // Only the six-player and 201 buttons are cleared here, which leaves the 2-player and 101
        // buttons showing as selected, matching the field defaults.
        btnSixPlayer.setTextColor(getActivity().getResources().getColor(R.color.white));
        btnSixPlayer.setBackground(null);

        btn200Pool.setTextColor(getActivity().getResources().getColor(R.color.white));
        btn200Pool.setBackground(null);

        // Each selector pair follows the same pattern: set the field, give the tapped button the
        // selected background and black text, and reset the other button to white text with no
        // background.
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

        // Sends the literal strings "101 Pools" or "201 Pools" as the pool parameter, not a
        // number.
        btn100Pool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poolValue = "101 Pools";
                btn100Pool.setBackgroundResource(R.drawable.select_players_btn);
                btn100Pool.setTextColor(getActivity().getResources().getColor(R.color.black));
                btn200Pool.setTextColor(getActivity().getResources().getColor(R.color.white));
                btn200Pool.setBackground(null);
            }
        });
        btn200Pool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poolValue = "201 Pools";
                btn200Pool.setBackgroundResource(R.drawable.select_players_btn);
                btn200Pool.setTextColor(getActivity().getResources().getColor(R.color.black));
                btn100Pool.setTextColor(getActivity().getResources().getColor(R.color.white));
                btn100Pool.setBackground(null);
            }
        });

        // Caps range at 7, the last mapped step; setProgress fires onProgressChanged, which
        // updates pointValue and the label, so this handler need not do so.
        plusRangeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(range != 7){
                    range++;
                    pointSeekBar.setProgress(range);
                }
            }
        });

        // Stops at 0, so repeated taps at the lowest step change nothing.
        minusRangeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(range != 0){
                    range--;
                    pointSeekBar.setProgress(range);
                }
            }
        });

        pointSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Saving the raw step before remapping keeps the plus and minus buttons consistent
                // after a drag.
                range = progress;
                // Map the seek bar step to its point value
                if(progress == 0){
                    progress = 10;
                } else if(progress == 1){
                    progress = 25;
                } else if(progress == 2){
                    progress = 50;
                } else if(progress == 3){
                    progress = 100;
                }  else if(progress == 4){
                    progress = 200;
                }  else if(progress == 5){
                    progress = 300;
                }  else if(progress == 6){
                    progress = 500;
                }  else if(progress == 7){
                    progress = 1000;
                }

                // Example: dragging to step 4 maps progress to 200, so pointValue becomes "200"
                // and the label shows 200; a step above 7, if the bar allowed one, would pass
                // through as its raw number.
                pointValue = String.valueOf(progress);
                txtPointValue.setText(""+progress);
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

                // The comparison is strict, so a balance of 100 with a point value of 100 is
                // refused; only the selected point value is checked, not the table's min_entry.
                if(play_chips > Double.parseDouble(pointValue)){
                   checkTableExist();
                } else {
                    callSimpledialog("You don't have sufficient balance");
                }
            }
        });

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
     * Sends the current selection to search_pool_player_table.php and, when the server returns
     * success with at least one table, records the first table in the shared joined-table list and
     * starts FreePlayerBaseActivity for it.
     */
    private void checkTableExist() {

        // The non-cancelable dialog blocks further taps until a response arrives; both the success
        // and failure handlers dismiss it.
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        RequestParams params = new RequestParams();
        params.put("no_of_player",noOfPlayer);
        params.put("point",pointValue);
        if(game.equals("FreeGame")){
            params.put("game","Free Game");
        } else if(game.equals("CashGame")) {
            params.put("game", "Cash Game");
        }
        params.put("game_type","Pool Rummy");
        params.put("pool",poolValue);

        Log.e("noOfPlayer", noOfPlayer);

        AsyncHttpClient client = new AsyncHttpClient();
        // The call returns at once; the response arrives later in one of the two handler methods
        // below.
        client.get(Constants.BASE_URL + "search_pool_player_table.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {


                // Dismissing before parsing ensures the dialog closes even when the body is not
                // valid JSON.
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);

                    // optString gives an empty string when "status" is absent, so a missing status
                    // falls through to the "Table not found" toast.
                    if(jsonObject.optString("status").equals("success")){


                        // A success response without "table_details" throws here; the exception is
                        // only printed, and the user sees nothing beyond the closed dialog.
                        JSONArray jsonArray = jsonObject.getJSONArray("table_details");

                        // Success with an empty array does nothing at all: no toast, no
                        // navigation.
                        if (jsonArray.length() != 0) {


                            freePointRummyTableList.clear();

                            // Only the first table in the array is used; optString turns any
                            // missing field into an empty string.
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

                            // Reads back the entry just added, so these locals are the same values
                            // parsed above.
                            FreePointRummyTableDetail gametable = freePointRummyTableList.get(0);

                            String min_entry_str = gametable.min_entry;
                            String table_capacity = gametable.player_capacity;
                            String table_id = gametable.table_id;
                            String game_type = gametable.game_type;
                            String game = gametable.game;
                            String table_name = gametable.table_name;
                            String pool_amount = gametable.pool;
                            String pointvalue = gametable.point_value;

                            Log.e("PoolAmount",pool_amount);

                            MultiTable multiTable = new MultiTable();
                            multiTable.table_id = table_id;
                            multiTable.game_type = game_type;
                            multiTable.table_min_entry = min_entry_str;
                            // The table's "game" field (for example free or cash) goes into
                            // table_type, while game_type keeps the server's game_type field.
                            multiTable.table_type = game;
                            multiTable.table_capacity = table_capacity;
                            multiTable.table_name = table_name;

                            multiTable.poolamount = pool_amount;
                            multiTable.pointvalue = pointvalue;

                            // position ends as the table's index in the shared list, either where
                            // it already was or where it was just appended.
                            Boolean contains_in_list = false;
                            int position = 0;

                            // Reuse the joined table's slot if present, otherwise append it
                            if (Constants.number_of_table_joined.size() > 0) {
                                // Matching is by table_id only; example: with two tables already
                                // joined and no match, the new one is appended and position
                                // becomes 2.
                                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                    if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id)) {
                                        contains_in_list = true;
                                        position = i;
                                        break;
                                    }
                                }

                                if (!contains_in_list) {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position = Constants.number_of_table_joined.size() - 1;
                                }

                            } else {
                                Constants.number_of_table_joined.add(multiTable);
                                position = Constants.number_of_table_joined.size() - 1;
                            }


                            // Group_Id carries the table id and Position the index in
                            // Constants.number_of_table_joined, so the activity can find the same
                            // entry in the shared list.
                            Intent intent = new Intent(getActivity(), FreePlayerBaseActivity.class);
                            intent.putExtra("Min_Table_Value", min_entry_str);
                            intent.putExtra("Group_Id", table_id);
                            intent.putExtra("Position", position);
                            intent.putExtra("Table_Name", table_name);

                            intent.putExtra("Pool_Amount", pool_amount);
                            intent.putExtra("pointValue", pointvalue);
                            startActivityForResult(intent, 1);

                        }

                    } else {

                        // Any status other than "success" is treated as no matching table,
                        // prompting the user to change the options.
                        Toast.makeText(getActivity(), "Table not found please select different value", Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    // Parse errors are only logged; by this point the progress dialog is already
                    // closed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

                // Every transport or HTTP error status is reported with the same connection
                // message, whatever the status code.
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
            }

        });
    }

    /**
     * Shows a one-button message dialog; touching outside does not close it, and the OK button
     * dismisses it.
     */
    private void callSimpledialog(String message) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView dialog_text = dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(message);

        TextView OKButton = dialog.findViewById(R.id.simple_dialog_ok);

        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
