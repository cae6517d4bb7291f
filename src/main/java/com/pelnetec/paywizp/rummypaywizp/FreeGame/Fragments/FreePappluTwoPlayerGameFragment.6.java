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
import android.widget.RelativeLayout;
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

public class FreePappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener,View.OnTouchListener {

    private Socket mSocket;
    private String mUsername;
    Context context;
    Dialog cdialog;
    SharedPreferences preference;
    private Boolean is_sit_clicked;
    double entered_amount;
    String min_table_value,pointValue;
    String table_name,game_type;
    String group_id;
    Button finish;
    Boolean is_dialog_button_clicked;
    boolean isStandUp;
    int sit_value;
    String amount_str;

    Button sit_below;
    Button sit_up;
    RelativeLayout user_one_layout;
    RelativeLayout user_two_layout;
    TextView status_message;

    ProgressDialog pd;
    WebView loading1;
    WebView loading2;
    int poolamt;
    int player_poolamount;
    int poolamount;

    Boolean activity_timer_status;
    List<FreePointRummyTableDetail> freePointRummyTableList;
    private void leaveAndJoin() {

        // Leaving is skipped entirely while activity_timer_status is true. When the player has not
        // sat, the leave message reports joined:false and amount 0. When the player has sat, it
        // reports joined:true and the buy-in amount.
        if(activity_timer_status == false) {

            if (is_sit_clicked == false) {

                //----------------- Start - Leave Table-----------------------------------------------

                /*When a player left the room*/
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false" + ",btnno:"+sit_value+",amount:0}";

                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The leave event must be emitted before off() and disconnect(), or it would never
                // reach the server.
                mSocket.emit("player_left", obj_json_leave_table);

                Constants.player_left = true;
                // A replacement table search starts here while the socket is being torn down. Its
                // result decides whether the player is sent straight to a new table or asked
                // first.
                checkPointTableExist();
                mSocket.off();
                mSocket.disconnect();

                clearOnFinishGame();

                status_message.setVisibility(View.GONE);
                sit_below.setVisibility(View.VISIBLE);
                sit_up.setVisibility(View.VISIBLE);
                user_one_layout.setVisibility(View.GONE);
                user_two_layout.setVisibility(View.GONE);

                //------------------------End - Leave Table ----------------------

            } else {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true" + ",btnno:" + sit_value + ",amount:" + entered_amount + "}";

                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);

                Constants.player_left = true;
                checkPointTableExist();
                mSocket.off();
                mSocket.disconnect();
                clearOnFinishGame();
                status_message.setVisibility(View.GONE);
                sit_below.setVisibility(View.VISIBLE);
                sit_up.setVisibility(View.VISIBLE);
                user_one_layout.setVisibility(View.GONE);
                user_two_layout.setVisibility(View.GONE);

            }
        }
    }

    private void checkPointTableExist() {
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        RequestParams params = new RequestParams();
        params.put("no_of_player", "2");
        params.put("point", pointValue);
        params.put("game", "Free Game");
        params.put("game_type", game_type);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "search_player_table.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    String status = jsonObject.optString("status");
                    if(status.equals("success"))
                    {
                        JSONArray jsonArray = jsonObject.getJSONArray("table_details");
                        if(jsonArray.length() != 0){
                            // Check Group id and if it contains delete it
                            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                                    Constants.number_of_table_joined.remove(i);
                                    break;
                                }
                            }
                            freePointRummyTableList.clear();
                            FreePointRummyTableDetail freePointRummyTableDetail = new FreePointRummyTableDetail();
                            // Only the first table in table_details is used. Any other entries are
                            // ignored.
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
                            // entry. "Join" opens the table directly, and any other value asks the
                            // player first.
                            String tableStatus = jsonObject.optString("table_status");
                            if(tableStatus.equalsIgnoreCase("Join"))
                            {
                                Boolean contains_in_list = false;
                                int position = 0;
                                // The table is reused at its existing index if it is already in
                                // the joined list. Otherwise it is appended, and the Position
                                // extra points to its slot.
                                if(Constants.number_of_table_joined.size() > 0)
                                {

                                for(int i=0;i<Constants.number_of_table_joined.size();i++)
                                {
                                    if(Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id))
                                    {
                                        contains_in_list = true;
                                        position = i;
                                        break;
                                    }
                                }
                                    if(!contains_in_list)
                                    {
                                        Constants.number_of_table_joined.add(multiTable);
                                        position = Constants.number_of_table_joined.size()-1;
                                    }
                                }
                                else
                                {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position = Constants.number_of_table_joined.size()-1;
                                }

                                Intent intent = new Intent(getActivity(), FreePlayerBaseActivity.class);
                                intent.putExtra("Min_Table_Value", min_entry_str);
                                intent.putExtra("Group_Id", table_id);
                                intent.putExtra("Position", position);
                                intent.putExtra("Table_Name", table_name);
                                intent.putExtra("Pool_Amount", pool_amount);
                                intent.putExtra("pointValue", pointvalue);
                                // The hosting activity is finished before the new table activity
                                // starts, so the game screen that was left is not kept on the back
                                // stack.
                                getActivity().finish();
                                startActivityForResult(intent, 1);
                            }
                            else
                            {
                                final Dialog d = new Dialog(getActivity());
                                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                d.setContentView(R.layout.dialog_join_new_table);
                                Button btnNotJoinTable = (Button) d.findViewById(R.id.btnNotJoinTable);
                                Button btnYesJoinTable = (Button) d.findViewById(R.id.btnYesJoinTable);
                                btnNotJoinTable.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        d.dismiss();
                                    }
                                });
                                final String table_id1 = table_id;
                                final String table_name1 = table_name;
                                btnYesJoinTable.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        d.dismiss();
                                        Boolean contains_in_list = false;
                                        int position = 0;
                                        if(Constants.number_of_table_joined.size() > 0)
                                        {

                                            for(int i=0;i<Constants.number_of_table_joined.size();i++)
                                            {
                                                if(Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id))
                                                {
                                                    contains_in_list = true;
                                                    position = i;
                                                    break;
                                                }
                                            }
                                            if(!contains_in_list)
                                            {
                                                Constants.number_of_table_joined.add(multiTable);
                                                position = Constants.number_of_table_joined.size()-1;
                                            }
                                        }
                                        else
                                        {
                                            Constants.number_of_table_joined.add(multiTable);
                                            position = Constants.number_of_table_joined.size()-1;
                                        }
                                        Intent intent = new Intent(getActivity(), FreePlayerBaseActivity.class);
                                        intent.putExtra("Min_Table_Value", min_entry_str);
                                        intent.putExtra("Group_Id", table_id1);
                                        intent.putExtra("Position", position);
                                        intent.putExtra("Table_Name", table_name1);
                                        intent.putExtra("Pool_Amount", pool_amount);
                                        intent.putExtra("pointValue", pointvalue);
                                        getActivity().finish();
                                        startActivityForResult(intent, 1);
                                    }
                                });
                                d.show();
                            }
                        }
                    }
                    else
                    {
                        Toast.makeText(getActivity(), "Table not found please select different value", Toast.LENGTH_SHORT).show();

                        // When no table is found, the socket is reconnected and the player is
                        // treated as standing, not seated.
                        reconnectSocket();

                        is_sit_clicked = false;
                        isStandUp = true;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // The progress dialog is dismissed on both outcomes, because it was made
                // non-cancelable.
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
            }
        });
    }

    private void calldialog() {
        cdialog = new Dialog(context);
        cdialog.setContentView(R.layout.dialog_layout);
        cdialog.setCanceledOnTouchOutside(false);
        TextView min_bal = (TextView) cdialog.findViewById(R.id.txt_min_balance);
        TextView max_bal = (TextView) cdialog.findViewById(R.id.txt_max_balance);
        TextView textPointValue = (TextView) cdialog.findViewById(R.id.textPointValue);
        TextView txtTableName = (TextView) cdialog.findViewById(R.id.txtTableName);
        TextView txtType = (TextView) cdialog.findViewById(R.id.txtType);

        final EditText amount = (EditText) cdialog.findViewById(R.id.etxt_amount);

        min_bal.setText(min_table_value);
        TextView avl_bal = (TextView) cdialog.findViewById(R.id.txt_available_balance);
        double plChips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
        String playChips = String.format("%.2f", plChips);
        avl_bal.setText(playChips);

        textPointValue.setText(pointValue);
        txtTableName.setText(table_name);
        txtType.setText(game_type);

        // min_table_value must hold a whole number, or parseInt throws before the dialog can be
        // used. The maximum buy-in is ten times the minimum; for example, a minimum of 100 gives a
        // maximum of 1000.
        int min_balance = Integer.parseInt(min_table_value);
        max_bal.setText((min_balance * 10) + "");
        // Both limits are read back from the text just set on the views. Available chips come from
        // PLAY_CHIPS, formatted to two decimals, and default to 0 when the key is absent.
        final double max_balance = Double.parseDouble(max_bal.getText().toString());
        final double avl_balance = Double.parseDouble(avl_bal.getText().toString());

        cdialog.show();


        // This tells the server the seat is being taken. Every exit path from the dialog (timeout,
        // Cancel) sends the matching player_not_connecting_to_table so the seat is released.
        mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);

        // Gives the player 15 seconds to confirm before the seat is released
        final Timer t = new Timer();
        // The first tick runs at once and then every second on the UI thread, so the 15-tick check
        // fires about 15 seconds after the dialog opens. If either dialog button sets
        // is_dialog_button_clicked first, the timer stops before then.
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;

            @Override
            public void run() {
                // The timer thread can outlive the fragment. Once the fragment is detached,
                // getActivity() is null and the tick is skipped instead of posting to a missing
                // activity.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // After 15 ticks with no confirmation, the seat request is withdrawn with
                        // player_not_connecting_to_table, using the same user, group and seat
                        // number that were sent in player_connecting_to_table.
                        if (TimeCounter == 15) {
                            is_sit_clicked = false;
                            t.cancel();
                            cdialog.dismiss();

                            mSocket.emit("player_not_connecting_to_table",mUsername,group_id,sit_value);
                        } else {

                            // Cancel only takes effect on the next tick, so one more count can run
                            // after a button is pressed. Either button stops the countdown, so the
                            // timeout release is never sent after OK or Cancel.
                            if (is_dialog_button_clicked) {
                                t.cancel();
                            }
                            System.out.print("timer:" + TimeCounter);
                            System.out.println("is_dialog_button_clicked:" + is_dialog_button_clicked);

                            TimeCounter++;

                        }
                    }
                });
            }
        }, 0, 1000);


        final TextWatcher o1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int entered_bal = 0;
                // An empty field counts as 0, which is always below the minimum, so the error is
                // shown as soon as the field is cleared.
                if (!editable.toString().equals("")) {
                    entered_bal = Integer.parseInt(editable.toString());
                }
                if (entered_bal < min_balance ||
                        entered_bal > max_balance ||
                        entered_bal > avl_balance) {
                    amount.setError("Please Enter Valid Amount");
                }
            }
        };
        amount.addTextChangedListener(o1);

        Button OKButton = (Button) cdialog.findViewById(R.id.btn_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.onGameLoby = true;
                is_dialog_button_clicked = true;

                is_sit_clicked = true;
                amount_str = amount.getText().toString();
                player_poolamount = poolamt;
                if (amount_str.equals("")) {
                    // An empty field means the default buy-in is used: ten times the minimum,
                    // lowered to the available chips when they are short. For example, a minimum
                    // of 100 with 600 chips available gives 600.
                    int i = min_balance * 10;
                    if (i >= min_balance && i <= max_balance) {
                        if (i <= avl_balance) {
                            entered_amount = i;
                        }
                        else
                            entered_amount = avl_balance;
                    }
                }
                else {
                    // A typed amount is taken as it is. Only the minimum and maximum are checked
                    // below, and non-digit text would make parseInt throw.
                    entered_amount = Integer.parseInt(amount_str);
                }

                if (entered_amount < min_balance ||
                        entered_amount > max_balance) {
                    amount.setError("Please Enter Valid Amount");
                } else {
                    sitHere();
                    final Handler handler = new Handler();
                    // onGameLoby stays true for 15 seconds after a valid sit. After that it is
                    // reset, whatever happens with the seat.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Constants.onGameLoby = false;
                        }
                    }, 15000);
                }
            }
        });


        Button CANCELButton = (Button) cdialog.findViewById(R.id.btn_cancel);
        CANCELButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.onGameLoby = false;
                is_sit_clicked = false;

                mSocket.emit("player_not_connecting_to_table",mUsername,group_id,sit_value);
                cdialog.dismiss();
                // Cancel hides the loading view and shows the seat button again for the seat that
                // was tapped. Seat 1 maps to sit_up and seat 2 to sit_below.
                if (sit_value == 1) {
                    loading1.setVisibility(View.GONE);
                    sit_up.setVisibility(View.VISIBLE);

                } else if (sit_value == 2) {
                    loading2.setVisibility(View.GONE);
                    sit_below.setVisibility(View.VISIBLE);

                }
                is_dialog_button_clicked = true;
            }
        });
    }

}
