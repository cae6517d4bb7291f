package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.FreePointRummyGetterSetter.FreePointRummyTableDetail;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;

import cz.msebera.android.httpclient.Header;
import io.socket.client.Socket;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreePointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener{
    private String mUsername;
    private Socket mSocket;
    private Boolean is_sit_clicked;
    Button sit_up;
    Button sit_below;

    SharedPreferences preference;
    String min_table_value,table_name,pointValue,group_id,game_type;
    String amount_str;
    double entered_amount;
    boolean isStandUp;
    WebView loading1;
    WebView loading2;
    int poolamt;
    int player_poolamount;
    int poolamount;
    Button finish;


    // Table Loading Dialog
    Dialog cdialog;
    Boolean is_dialog_button_clicked;
    int sit_value;
    Context context;
    ProgressDialog pd;

    List<FreePointRummyTableDetail> freePointRummyTableList;



    /**
     * Asks the server for a two-player free table at this point value and game type, then either
     * opens it or asks the player to join.
     */
    private void checkPointTableExist(){

        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading..."); // Setting
        // Message
        pd.setCancelable(false);
        pd.show(); // Display Progress Dialog
        RequestParams params = new RequestParams();
        params.put("no_of_player","2");
        params.put("point",pointValue);
        params.put("game","Free Game");
        params.put("game_type",game_type);


        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL+"search_player_table.php?",params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try
                {
                    String bank_details_response = new String(response);
                    JSONObject jsonObject = new JSONObject(
                            bank_details_response);
                    String status = jsonObject.optString("status");


                    if(status.equals("success")){
                        JSONArray jsonArray = jsonObject.getJSONArray("table_details");
                        if(jsonArray.length()!=0){
                            // Any entry for the current group is dropped from the joined-table
                            // list before the found table is added, so the old table's slot is
                            // freed.
                            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                if (group_id.equals(Constants.number_of_table_joined.get(i).table_id))
                                {
                                    Constants.number_of_table_joined.remove(i);
                                    break;
                                }
                            }

                            freePointRummyTableList.clear();
                            FreePointRummyTableDetail freePointRummyTableDetail = new FreePointRummyTableDetail();
                            // Only the first table in table_details is used, and the list is
                            // cleared first so index 0 is always this table.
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


                           final String min_entry_str = gametable.min_entry;
                            final String table_capacity = gametable.player_capacity;
                            final String table_id = gametable.table_id;
                            final String game_type = gametable.game_type;
                            final String game = gametable.game;
                            final String table_name = gametable.table_name;
                            final String pool_amount = gametable.pool;
                            final String pointvalue = gametable.point_value;

                            Log.e("PoolAmount",pool_amount);



                            final MultiTable multiTable = new MultiTable();
                            multiTable.table_id = table_id;
                            multiTable.game_type = game_type;
                            multiTable.table_min_entry = min_entry_str;
                            multiTable.table_type = game;
                            multiTable.table_capacity = table_capacity;
                            multiTable.table_name = table_name;
                            multiTable.poolamount = pool_amount;
                            multiTable.pointvalue = pointvalue;

                            // table_status is read from the top-level response, not from the table
                            // object; "Join" goes straight in, anything else asks first.
                            String tableStatus = jsonObject.optString("table_status");
                            if(tableStatus.equalsIgnoreCase("Join")){
                                Boolean contains_in_list = false;
                                int position = 0;
                                // Reuses the existing slot when this table id is already joined,
                                // so Position points at that entry and no duplicate is added.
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

                                } else {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position = Constants.number_of_table_joined.size() - 1;
                                }
                                Intent intent = new Intent(getActivity(), FreePlayerBaseActivity.class);
                                intent.putExtra("Min_Table_Value", min_entry_str);
                                intent.putExtra("Group_Id", table_id);
                                intent.putExtra("Position", position);
                                intent.putExtra("Table_Name", table_name);
                                intent.putExtra("Pool_Amount",pool_amount);
                                intent.putExtra("pointValue",pointvalue);
                                // The current activity is finished before the game activity
                                // starts, so the result for request code 1 does not come back
                                // here.
                                getActivity().finish();
                                startActivityForResult(intent, 1);
                            }else{

                                final Dialog d = new Dialog(getActivity());
                                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                d.getWindow().setBackgroundDrawable(new
                                        ColorDrawable(Color.TRANSPARENT));
                                d.setContentView(R.layout.dialog_join_new_table);
                                Button btnNotJoinTable = (Button) d.findViewById(R.id.btnNotJoinTable);
                                Button btnYesJoinTable = (Button) d.findViewById(R.id.btnYesJoinTable);

                                btnNotJoinTable.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        d.dismiss();
                                    }
                                });
                                btnYesJoinTable.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        d.dismiss();
                                        Boolean contains_in_list = false;
                                        int position = 0;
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

                                        } else {
                                            Constants.number_of_table_joined.add(multiTable);
                                            position = Constants.number_of_table_joined.size() - 1;
                                        }
                                        Intent intent = new Intent(getActivity(), FreePlayerBaseActivity.class);
                                        intent.putExtra("Min_Table_Value", min_entry_str);
                                        intent.putExtra("Group_Id", table_id);
                                        intent.putExtra("Position", position);
                                        intent.putExtra("Table_Name", table_name);
                                        intent.putExtra("Pool_Amount",pool_amount);
                                        intent.putExtra("pointValue",pointvalue);
                                        getActivity().finish();
                                        startActivityForResult(intent, 1);
                                    }
                                });
                                d.show();

                            }

                        }
                    }
                    else {
                        // With no matching table the socket is reconnected and the sit state is
                        // reset so the player can choose again.
                        Toast.makeText(getActivity(),"Table not found please select different value", Toast.LENGTH_SHORT).show();
                        reconnectSocket();
                        is_sit_clicked = false;
                        isStandUp = true;
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                pd.dismiss();
                Utility.callDialog(
                        "Sorry,Unable to connect. Please check your internet connection.",
                        getActivity());
            }
        });
    }


    /**
     * Shows the buy-in dialog for the chosen seat, holds the seat on the server, and releases it
     * on cancel or after 15 seconds.
     */
    private void calldialog()
    {

        // Creating custom dialog
        cdialog = new Dialog(context);
        // Setting layout for that dialog
        cdialog.setContentView(R.layout.dialog_layout);
        //make custom dialog not cancelled on touch outside
        cdialog.setCanceledOnTouchOutside(false);
        // Getting References
        final TextView min_bal = (TextView) cdialog.findViewById(R.id.txt_min_balance);
        final TextView max_bal = (TextView) cdialog.findViewById(R.id.txt_max_balance);

        TextView textPointValue = (TextView) cdialog.findViewById(R.id.textPointValue);
        TextView txtTableName = (TextView) cdialog.findViewById(R.id.txtTableName);
        TextView txtType = (TextView) cdialog.findViewById(R.id.txtType);

        min_bal.setText(min_table_value);


        final TextView avl_bal = (TextView) cdialog
                .findViewById(R.id.txt_available_balance);

        // Balance is read as a string pref and defaults to "0", so a missing value shows 0.00 and
        // blocks every positive entry.
        double plChips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
        String playChips = String.format("%.2f",plChips);
        avl_bal.setText(playChips);

        textPointValue.setText(pointValue);
        txtTableName.setText(table_name);
        txtType.setText(game_type);


        final int min_balance = Integer.parseInt(min_table_value);
        // Max buy-in is ten times the minimum, e.g. min 100 gives max 1000; min_table_value must
        // parse as an int or this throws.
        max_bal.setText(""+(min_balance * 10));

        // Max and available balance are re-parsed from the text just set, so both limits match
        // what the player sees.
        final double max_balance= Double.parseDouble(max_bal.getText().toString());
        final double avl_balance = Double.parseDouble(avl_bal.getText().toString());

        // Displaying the dialog
        cdialog.show();

        // Tells the server this seat is being taken, so the other player cannot take it while the
        // buy-in dialog is open.
        mSocket.emit("player_connecting_to_table",mUsername,group_id,sit_value);

        // 15 second timer
        final Timer t = new Timer();
        // Ticks every second from 0; on the 15th tick, if neither dialog button has stopped it,
        // the seat is released.
        t.scheduleAtFixedRate(new TimerTask() {

            int TimeCounter =0;

            public void run() {
                // The timer runs on its own thread and may outlive the fragment; with no activity
                // attached there is no UI thread to post to.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {

                    public void run()
                    {


                        // The timeout path frees the seat on the server and closes the dialog,
                        // like the cancel button does.
                        if (TimeCounter == 15) {

                            is_sit_clicked = false;

                            t.cancel();
                            //stop timer
                            // close dialog
                            cdialog.dismiss();

                            // logic for if not connected to player
                            mSocket.emit("player_not_connecting_to_table",mUsername,group_id,sit_value);


                        }else {
                            if(is_dialog_button_clicked){
                                t.cancel();
                            }
                            System.out.print("timer:"+TimeCounter);
                            System.out.println("is_dialog_button_clicked:"+is_dialog_button_clicked);
                            TimeCounter++;
                        }
                    }
                });
            }
        }, 0, 1000);

        // Preparing fields for dialog

        final EditText amount = (EditText) cdialog
                .findViewById(R.id.etxt_amount);

        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                int entered_bal=0;

                if(!s.toString().equals("")) {
                    // An empty field counts as 0, which is below any positive minimum and so shows
                    // the error while the box is cleared.
                    entered_bal = Integer.parseInt(s.toString());
                }


                // The error is only flagged here; the OK button checks the amount again and does
                // not rely on this.
                if (entered_bal < min_balance || entered_bal > max_balance || entered_bal > avl_balance) {
                    amount.setError("Please Enter Valid Amount");

                }
            }


        });

        // Preparing fields for dialog ENDS

        //DIALOG button ok
        Button OKButton = (Button) cdialog.findViewById(R.id.btn_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // The flag marks the lobby as busy and is cleared 15 seconds after a valid sit, or
                // at once on cancel.
                Constants.onGameLoby=true;
                // Setting this makes the 15-second timer cancel itself on its next tick instead of
                // emitting the not-connecting event.
                is_dialog_button_clicked = true;
                is_sit_clicked = true;

                amount_str = amount.getText().toString();
                player_poolamount=poolamt;
                // With no amount typed, the default is ten times the minimum, capped at the
                // available balance; e.g. min 100 and balance 600 gives 600.
                if(amount_str.equals("")) {

                    int bal = min_balance * 10;

                    // bal equals the maximum here, so this range test always passes whenever the
                    // minimum is not negative.
                    if (bal >= min_balance && bal <= max_balance) {
                        if (bal <= avl_balance) {
                            entered_amount =  bal;
                        } else {
                            entered_amount = avl_balance;
                        }

                    }
                }else {
                    entered_amount = Integer.parseInt(amount_str);
                }

                // Only the min/max range is checked on OK; the available balance is not compared
                // again at this point.
                if(entered_amount < min_balance || entered_amount > max_balance) {
                    amount.setError("Please Enter Valid Amount");
                }
                else {
                    sitHere();

                    // flag for 15 second
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            Constants.onGameLoby=false;

                        }
                    }, 15000);

                }
            }
        });

        //DIALOG button cancel
        Button CANCELButton = (Button) cdialog.findViewById(R.id.btn_cancel);
        CANCELButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Constants.onGameLoby=false;
                is_sit_clicked = false;

                // logic for if not connected to player
                mSocket.emit("player_not_connecting_to_table",mUsername,group_id,sit_value);

                // close dialog
                cdialog.dismiss();
                // Seat 1 is the top seat and seat 2 the bottom; the spinner for the chosen seat is
                // swapped back for its sit button.
                if(sit_value ==1){
                    loading1.setVisibility(View.GONE);
                    sit_up.setVisibility(View.VISIBLE);
                }else if(sit_value ==2){
                    loading2.setVisibility(View.GONE);
                    sit_below.setVisibility(View.VISIBLE);
                }
                // Set after dismissing so the running timer stops on its next tick and does not
                // send a second not-connecting event.
                is_dialog_button_clicked=true;
            }
        });



    }




}
