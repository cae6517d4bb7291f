/*
 * Android fragment where a player picks point rummy options: two or six players, and a point value
 * chosen in ten steps with a seek bar or plus and minus buttons. The mode ("FreeGame" or
 * "CashGame") comes from the "ParentFragment" argument. It decides which stored balance is read,
 * which labels are shown and which table list Show Table opens. Play Now checks the balance
 * against the minimum entry, then checkTableExist asks the server for a matching table. On success
 * it records the table in Constants.number_of_table_joined and starts FreePlayerBaseActivity with
 * that table's index. The range field is shared by the plus and minus handlers and the seek bar
 * listener, so all three stay on the same step.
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
import com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments.CashPointRummyGameSelectFragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments.FreePointRummyGameSelectFragment;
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

public class PointGameOptionFragment extends Fragment {

    Button btnShowTable,btnTwoPlayer,btnSixPlayer,btnPlayNow,btnMyJoinTable;
    TextView txtPointValue,txtMinEntry,txtGameTypeText;
    /**
     * These are sent as strings in the table search request; the defaults match the two-player
     * button state and the seek bar listener's values for step 0.
     */
    String noOfPlayer = "2", pointValue = "0.05";
    SharedPreferences preference;
    SeekBar pointSeekBar;
    LinearLayout minusRangeLinear,plusRangeLinear,gameTypeLinear;
    ProgressDialog pd;
    ImageView gameTypeImage;
    /**
     * The mode string from the arguments, compared with "FreeGame" and "CashGame" in several
     * handlers; any other value leaves play_chips at 0 and sends no "game" parameter.
     */
    String game = "";

    /**
     * Cleared and refilled on each successful search, so it holds at most one table and only index
     * 0 is read.
     */
    List<FreePointRummyTableDetail> freePointRummyTableList = new ArrayList<>();

    /**
     * Balance used by the Play Now check; it is read once when the view is created, so later
     * changes to the stored value are not seen here.
     */
    double play_chips = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_point_game_option,container, false);

        btnShowTable = view.findViewById(R.id.btnShowTable);
        btnTwoPlayer = view.findViewById(R.id.btnTwoPlayer);
        btnSixPlayer = view.findViewById(R.id.btnSixPlayer);
        btnPlayNow = view.findViewById(R.id.btnPlayNow);
        btnMyJoinTable = view.findViewById(R.id.btnMyJoinTable);
        txtPointValue = view.findViewById(R.id.txtPointValue);
        txtMinEntry = view.findViewById(R.id.txtMinEntry);
        txtGameTypeText = view.findViewById(R.id.txtGameTypeText);
        pointSeekBar = view.findViewById(R.id.pointSeekBar);
        minusRangeLinear = view.findViewById(R.id.minusRangeLinear);
        plusRangeLinear = view.findViewById(R.id.plusRangeLinear);
        gameTypeLinear = view.findViewById(R.id.gameTypeLinear);
        gameTypeImage = view.findViewById(R.id.gameTypeImage);

        // The six-player button starts unselected to match the default noOfPlayer of "2".
        btnSixPlayer.setTextColor(getActivity().getResources().getColor(R.color.white));
        btnSixPlayer.setBackground(null);

        // The arguments must carry "ParentFragment"; a missing bundle or key leaves game null and
        // the equals calls below throw a NullPointerException.
        game = getArguments().getString("ParentFragment");

        // Mode 0 is Context.MODE_PRIVATE; balances are stored as strings and parsed to doubles, so
        // a non-numeric stored value throws NumberFormatException here.
        preference = getActivity().getSharedPreferences("RummyStoreLogin", 0);

        // The mode selects both the balance key (PLAY_CHIPS or REAL_CHIPS) and the header text and
        // icon.
        if (game.equals("FreeGame")){
            play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS","0"));
            txtGameTypeText.setText("Free Game");
            gameTypeImage.setImageResource(R.drawable.free_game);
        }else if (game.equals("CashGame")){
            play_chips = Double.parseDouble(preference.getString("REAL_CHIPS","0"));
            txtGameTypeText.setText("Cash Game");
            gameTypeImage.setImageResource(R.drawable.cash_game);
        }

        // Opens the table list for the current mode and passes the same mode on; addToBackStack
        // lets Back return to this screen.
        btnShowTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (game.equals("FreeGame")){

                    Fragment fragment_game_select_point_option = new FreePointRummyGameSelectFragment();

                    Bundle args = new Bundle();
                    args.putString("ParentFragment", "FreeGame");
                    fragment_game_select_point_option.setArguments(args);

                    FragmentManager fragmentManager_game_select_option = getActivity().getSupportFragmentManager();
                    fragmentManager_game_select_option.beginTransaction().replace(R.id.content_frame, fragment_game_select_point_option).addToBackStack("Fragment").commit();
                }else if (game.equals("CashGame")){

                    Fragment fragment_game_select_point_option = new CashPointRummyGameSelectFragment();

                    Bundle args = new Bundle();
                    args.putString("ParentFragment", "CashGame");
                    fragment_game_select_point_option.setArguments(args);

                    FragmentManager fragmentManager_game_select_option = getActivity().getSupportFragmentManager();
                    fragmentManager_game_select_option.beginTransaction().replace(R.id.content_frame, fragment_game_select_point_option).addToBackStack("Fragment").commit();
                }

            }
        });

        // Tapping the game type header swaps back to GameOptionsFragment with a slide animation,
        // keeping the current mode in its arguments.
        gameTypeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment fragment = new GameOptionsFragment();

                Bundle args = new Bundle();
                args.putString("ParentFragment", game);
                fragment.setArguments(args);

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_left,R.anim.slide_out_right);
                transaction.replace(R.id.content_frame, fragment).addToBackStack("Fragment").commit();

            }
        });

        // Selects two players and swaps the highlight drawable and text colours between the two
        // buttons.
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

        // Mirror of the two-player handler, selecting six players.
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

        plusRangeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Capped at 9 because the seek bar listener maps only steps 0 to 9; setProgress
                // then triggers onProgressChanged, which updates pointValue and both labels.
                if (range != 9) {
                    range = range + 1;
                    pointSeekBar.setProgress(range);
                }
            }
        });

        minusRangeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stops at step 0, the lowest point value.
                if (range != 0) {
                    range = range - 1;
                    pointSeekBar.setProgress(range);
                }
            }
        });

        pointSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Each slider step maps to a point value and its minimum entry
                range = progress;
                // In every branch the minimum entry is 80 times the point value: step 0 gives 0.05
                // × 80 = 4, step 4 gives 1 × 80 = 80, step 9 gives 40 × 80 = 3200. A step outside
                // 0 to 9 would leave pointValue unchanged and show the raw step as the minimum.
                int min = progress;
                if (progress==0)
                {
                    pointValue = "0.05";
                    min=4;
                }
                else if(progress==1)
                {
                    pointValue = "0.1";
                    min=8;
                }
                else if(progress==2)
                {
                    pointValue = "0.25";
                    min=20;
                }
                else if(progress==3)
                {
                    pointValue = "0.5";
                    min=40;
                }
                else if(progress==4)
                {
                    pointValue = "1";
                    min=80;
                }
                else if(progress==5)
                {
                    pointValue = "2";
                    min=160;
                }
                else if(progress==6)
                {
                    pointValue = "5";
                    min=400;
                }
                else if(progress==7)
                {
                    pointValue = "10";
                    min=800;
                }
                else if(progress==8)
                {
                    pointValue = "20";
                    min=1600;
                }
                else if(progress==9)
                {
                    pointValue = "40";
                    min=3200;
                }
                // Both labels update on every change, including changes made by the plus and minus
                // handlers.
                txtPointValue.setText(pointValue);
                txtMinEntry.setText(""+min);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Example: at point value "0.25" the minimum is 20, so a balance of 20 is refused and
        // 20.01 goes on to the table search.
        btnPlayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The balance must be strictly greater than the minimum entry, which is 80 times
                // the point value.
                if(play_chips>Double.parseDouble(pointValue)*80)
                {
                    checkTableExist();
                }
                else
                {
                    // A local dialog is used here, while network failures use Utility.callDialog.
                    callSimpledialog("You don't have sufficient balance");
                }

            }
        });

        // Opens the list of tables the player has joined, with no arguments.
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
     * Current slider step from 0 to 9; it is initialised at construction even though it is
     * declared after onCreateView.
     */
    int range = 0;

    /**
     * Searches the server for one table that matches the chosen player count, point value and
     * mode. A progress dialog that cannot be cancelled blocks the screen until one of the two
     * callbacks dismisses it.
     */
    private void checkTableExist() {
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        RequestParams params = new RequestParams();

        params.put("no_of_player", noOfPlayer);
        params.put("point", pointValue);

        // The server expects mode labels with a space, unlike the argument values.
        if (game.equals("FreeGame")){
            params.put("game", "Free Game");  // Free Game , Cash Game
        }else if (game.equals("CashGame")){
            params.put("game", "Cash Game");  // Free Game , Cash Game
        }
        params.put("game_type","Point Rummy");

        Log.e("noOfPlayer",noOfPlayer);
        Log.e("point",pointValue);

        AsyncHttpClient client = new AsyncHttpClient();
        // GET request to search_player_table.php on Constants.BASE_URL; the params are encoded
        // into the query string.
        client.get(Constants.BASE_URL+"search_player_table.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // Dismissing first closes the dialog whatever the parse result, including JSON
                // errors and an empty table list.
                pd.dismiss();

                try {
                    String bank_details_response = new String(response);
                    JSONObject jObject = new JSONObject(bank_details_response);

                    // Only "success" leads to a table; any other status shows a toast. A success
                    // with an empty table_details array does nothing visible.
                    if (jObject.optString("status").equals("success")) {

                        JSONArray jsonArray = jObject.getJSONArray("table_details");

                        if (jsonArray.length() != 0) {
                            // Clearing before the add keeps the list at one entry, so get(0) below
                            // reads this response's table.
                            freePointRummyTableList.clear();

                            FreePointRummyTableDetail freePointRummyTableDetail = new FreePointRummyTableDetail();

                            // Only the first table in the array is used, even if the server
                            // returns several.
                            JSONObject jsonObject_table_details = jsonArray.optJSONObject(0);

                            freePointRummyTableDetail.table_id = jsonObject_table_details.optString("table_id");
                            freePointRummyTableDetail.table_name = jsonObject_table_details.optString("table_name");
                            freePointRummyTableDetail.game_type = jsonObject_table_details.optString("game_type");
                            freePointRummyTableDetail.point_value = jsonObject_table_details.optString("point_value");
                            freePointRummyTableDetail.min_entry = jsonObject_table_details.optString("min_entry");;
                            freePointRummyTableDetail.status = jsonObject_table_details.optString("status");
                            freePointRummyTableDetail.player_capacity = jsonObject_table_details.optString("player_capacity");
                            freePointRummyTableDetail.game = jsonObject_table_details.optString("game");
                            freePointRummyTableDetail.table_type = jsonObject_table_details.optString("table_type");
                            freePointRummyTableDetail.pool = jsonObject_table_details.optString("pool");;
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
                            String game = gametable.game;
                            String table_name = gametable.table_name;
                            String pool_amount = gametable.pool;
                            String pointvalue =gametable.point_value;

                            Log.e("PoolAmount",pool_amount);

                            // Index of this table in the shared joined-tables list, passed to the
                            // game activity as "Position".
                            int position = 0;
                            MultiTable multiTable = new MultiTable();
                            multiTable.table_id = table_id;
                            multiTable.game_type = game_type;
                            multiTable.table_min_entry = min_entry_str;
                            multiTable.table_type = game;
                            multiTable.table_capacity = table_capacity;
                            multiTable.table_name =table_name;
                            multiTable.poolamount =pool_amount;
                            multiTable.pointvalue =pointvalue;

                            // The shared list is searched by table_id so a table is stored once.
                            // Example: with tables A and B already joined, a response for B gives
                            // position 1; a response for C appends it and gives position 2.
                            Boolean contains_in_list = false;

                            if (Constants.number_of_table_joined.size() > 0) {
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
                            }
                            else {
                                Constants.number_of_table_joined.add(multiTable);
                                position = Constants.number_of_table_joined.size() - 1;
                            }

                            // Both free and cash modes start the same activity, using request code
                            // 1; the extras carry the table's minimum entry, id, list index, name,
                            // pool and point value.
                            Intent intent = new Intent(getActivity(),FreePlayerBaseActivity.class);
                            intent.putExtra("Min_Table_Value",min_entry_str);
                            intent.putExtra("Group_Id",table_id);
                            intent.putExtra("Position", position);
                            intent.putExtra("Table_Name",table_name);
                            intent.putExtra("Pool_Amount",pool_amount);
                            intent.putExtra("pointValue",pointvalue);

                            startActivityForResult(intent,1);
                        }
                    }
                    else {
                        Toast.makeText(getActivity(),"Table not found please select different value",Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // Any network or HTTP error closes the progress dialog and shows a generic
                // connection message.
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",getActivity());
            }
        });

    }

    /**
     * Shows message s in a custom dialog that ignores outside taps; only its OK text closes it.
     */
    private void callSimpledialog(String s) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The views are looked up after setContentView, so they exist by the time they are found.
        TextView dialog_text = (TextView) dialog
                .findViewById(R.id.simple_dialog_text);

        dialog_text.setText(s);

        TextView OKButton = (TextView) dialog
                .findViewById(R.id.simple_dialog_ok);

        OKButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }
}
