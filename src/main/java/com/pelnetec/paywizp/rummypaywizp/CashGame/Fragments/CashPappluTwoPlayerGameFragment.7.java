package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Activity.CashPlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.FreePointRummyGetterSetter.FreePointRummyTableDetail;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;

import cz.msebera.android.httpclient.Header;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashPappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    Button btn_standUp, sit_below, sit_up;
    TextView status_message;
    RelativeLayout user_one_layout, user_two_layout;

    boolean isStandUp;
    private Socket mSocket;
    Button finish;


    private String mUsername;

    List<FreePointRummyTableDetail> freePointRummyTableList;
    String group_id, table_name, game_type, pointValue;
    int sit_value, poolamount;
    double entered_amount;
    ProgressDialog pd;

    String ipAddress, port;

    Boolean activity_timer_status;


    private void stanUp() {
        if (!activity_timer_status) {
            if (!is_sit_clicked) {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";

                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;
                mSocket.off();
                mSocket.disconnect();

                clearOnFinishGame();

                status_message.setVisibility(View.GONE);

                sit_below.setVisibility(View.VISIBLE);
                sit_up.setVisibility(View.VISIBLE);
                user_one_layout.setVisibility(View.GONE);
                user_two_layout.setVisibility(View.GONE);

                btn_standUp.setVisibility(View.GONE);

                reconnectSocket();

                is_sit_clicked = false;
                isStandUp = true;
            } else {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";

                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;

                mSocket.off();
                mSocket.disconnect();
                clearOnFinishGame();

                status_message.setVisibility(View.GONE);

                sit_below.setVisibility(View.VISIBLE);
                sit_up.setVisibility(View.VISIBLE);
                user_one_layout.setVisibility(View.GONE);
                user_two_layout.setVisibility(View.GONE);

                btn_standUp.setVisibility(View.GONE);

                reconnectSocket();

                is_sit_clicked = false;
                isStandUp = true;
            }
        }

    }


    private void reconnectSocket() {
        try {
            String url = "http://" + ipAddress + ":" + port;
            Log.e("URL", url);
            mSocket = IO.socket(url);
            mSocket.on(Socket.EVENT_CONNECT, onConnect);
            mSocket.on("game_no_enough", onGameNoEnough);
            mSocket.on("player_disconnected", onDisconnect);
            mSocket.emit("player_exist_in_table", mUsername, group_id);
            mSocket.on("player_connecting_to_table", onPlayerConnectTable);
            mSocket.on("player_not_connecting_to_table", onPlayerNotConnectTable);
            mSocket.on("user1_join_group_check", userJoinGroupCheck);
            mSocket.on("user1_join_group_check_pool", userJoinGroupCheckPool);
            mSocket.on("user1_join_group_check_watch", userJoinGroupCheckWatch);
            mSocket.on("user1_join_group", userJoinGroup);
            mSocket.on("firstcard", firstCard);
            mSocket.on("turn", gameTurn);
            mSocket.on("timer", turnTimer);
            mSocket.on("update_player_groups_sort", updatePlayerGroupSort);
            mSocket.on("group_limit", groupLimit);
            mSocket.on("open_card", openCardOnDiscard);
            mSocket.on("open_close_click_count", openCloseClickCount);
            mSocket.on("pick_close_card", onPickOpenOrCloseCard);
            mSocket.on("update_hand_cards", updateHandCardsAfterDiscard);
            mSocket.on("finish_card", onFinishCard);
            mSocket.on("declared", onDeclared);
            mSocket.on("declared_data", onDeclaredData);
            mSocket.on("declared_final", onFinalDeclare);
            mSocket.on("game_finished", onGameFinished);
            mSocket.on("player_left", onPlayerLeaveTable);
            mSocket.on("low_balance", onUserLowBalance);
            mSocket.on("dropped_game", onDroppedGame);
            mSocket.on("update_amount", onUpdateAmount);
            mSocket.on("update_amount_other", onUpdateAmountOther);
            mSocket.on("show_game_data", onShowGameData);
            mSocket.on("player_reconnected", onPlayerReconnected);
            mSocket.on("other_player_reconnected", onOtherPlayerConnected);
            mSocket.on("refresh", onRefresh);
            mSocket.on("player_reconnected_pool", onPlayerReconnectedPool);
            mSocket.on("user1_pooljoin_group", userPoolJoinGroup);
            mSocket.on("update_poolamount", onUpdatePoolAmount);
            mSocket.on("dropped_pool_game", onDroppedPoolGame);
            mSocket.on("show_pool_game_data", onShowPoolGameData);
            mSocket.on("update_pool_amount_other", onUpdatePoolAmountOther);
            mSocket.on("other_player_reconnected_pool", onOtherPlayerConnectedPool);
            mSocket.on("user1_join_group_check_watch_pool", userJoinGroupCheckWatchPool);
            mSocket.connect();


        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }

    }

    private Boolean is_sit_clicked;

    private void leaveAndJoin() {

        if (!activity_timer_status) {
            if (!is_sit_clicked) {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id +
                        ",joined:false,btnno:" + sit_value + ",amount:0}";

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


            } else {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";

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
        params.put("game", "Cash Game");
        params.put("game_type", game_type);
        params.put("tableid", group_id);

        Log.e("Table Id", group_id);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "search_leave_join_table.php?", params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                        pd.dismiss();
                        try {
                            String bank_details_response = new String(response);
                            JSONObject jsonObject = new JSONObject(bank_details_response);

                            String status = jsonObject.optString("status");
                            if (status.equals("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("table_details");
                                if (jsonArray.length() == 0) {

                                } else {


                                    for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                        if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                                            Constants.number_of_table_joined.remove(i);
                                            break;
                                        }
                                    }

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

                                    final FreePointRummyTableDetail gametable = freePointRummyTableList.get(0);

                                    final String min_entry_str = gametable.min_entry;
                                    final String table_capacity = gametable.player_capacity;
                                    final String table_id = gametable.table_id;
                                    final String game_type = gametable.game_type;
                                    final String game = gametable.game;
                                    final String table_name = gametable.table_name;
                                    final String pool_amount = gametable.pool;
                                    final String pointvalue = gametable.point_value;

                                    Log.e("PoolAmount", pool_amount);


                                    final MultiTable multiTable = new MultiTable();
                                    multiTable.table_id = table_id;
                                    multiTable.game_type = game_type;
                                    multiTable.table_min_entry = min_entry_str;
                                    multiTable.table_type = game;
                                    multiTable.table_capacity = table_capacity;
                                    multiTable.table_name = table_name;
                                    multiTable.poolamount = pool_amount;
                                    multiTable.pointvalue = pointvalue;

                                    String tableStatus = jsonObject.optString("table_status");
                                    if (tableStatus.equalsIgnoreCase("Join")) {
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


                                        Intent intent = new Intent(getActivity(), CashPlayerBaseActivity.class);
                                        intent.putExtra("Min_Table_Value", min_entry_str);
                                        intent.putExtra("Group_Id", table_id);
                                        intent.putExtra("Position", position);
                                        intent.putExtra("Table_Name", table_name);
                                        intent.putExtra("Pool_Amount", pool_amount);
                                        intent.putExtra("pointValue", pointvalue);
                                        getActivity().finish();
                                        startActivityForResult(intent, 1);
                                    } else {
                                        final Dialog d = new Dialog(getActivity());
                                        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        d.setContentView(R.layout.dialog_join_new_table);

                                        Button btnNotJoinTable = (Button) d.findViewById(R.id.btnNotJoinTable);
                                        Button btnYesJoinTable = (Button) d.findViewById(R.id.btnYesJoinTable);

                                        btnNotJoinTable.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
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


                                                Intent intent = new Intent(getActivity(), CashPlayerBaseActivity.class);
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
                            } else {
                                Toast.makeText(getActivity(), "Table not found please select different value", Toast.LENGTH_SHORT).show();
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
                        pd.dismiss();
                        Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
                    }
                });
    }

    private Emitter.Listener onConnect;

    private Emitter.Listener onGameNoEnough;

    private Emitter.Listener onDisconnect;

    private Emitter.Listener onPlayerConnectTable;

    private Emitter.Listener onPlayerNotConnectTable;

    private Emitter.Listener userJoinGroupCheck;

    private Emitter.Listener userJoinGroupCheckPool;

    private Emitter.Listener userJoinGroupCheckWatch;

    private Emitter.Listener userPoolJoinGroup;

    private Emitter.Listener userJoinGroup;

    private Emitter.Listener firstCard;

    private Emitter.Listener gameTurn;

    private Emitter.Listener turnTimer;

    private Emitter.Listener updatePlayerGroupSort;

    private Emitter.Listener groupLimit;

    private Emitter.Listener openCloseClickCount;

    private Emitter.Listener onPickOpenOrCloseCard;

    private Emitter.Listener openCardOnDiscard;

    private Emitter.Listener updateHandCardsAfterDiscard;

    private Emitter.Listener onFinishCard;

    private Emitter.Listener onDeclared;

    private Emitter.Listener onDeclaredData;

    private Emitter.Listener onFinalDeclare;

    private Emitter.Listener onGameFinished;

    private Emitter.Listener onPlayerLeaveTable;

    private Emitter.Listener onUserLowBalance;

    private Emitter.Listener onDroppedPoolGame;

    private Emitter.Listener onDroppedGame;

    private Emitter.Listener onUpdatePoolAmount;

    private Emitter.Listener onUpdateAmount;

    private Emitter.Listener onUpdatePoolAmountOther;

    private Emitter.Listener onUpdateAmountOther;

    private Emitter.Listener onShowPoolGameData;

    private Emitter.Listener onShowGameData;

    private Emitter.Listener onPlayerReconnectedPool;

    private Emitter.Listener onPlayerReconnected;

    private Emitter.Listener onOtherPlayerConnected;

    private Emitter.Listener onOtherPlayerConnectedPool;

    private Emitter.Listener onRefresh;

    private Emitter.Listener userJoinGroupCheckWatchPool;

}
