package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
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
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePlayerBaseActivity;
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

public class FreePappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    private Socket mSocket;
    private String mUsername;
    int sit_value;

    TextView status_message;
    RelativeLayout user1_layout, user2_layout, user3_layout, user4_layout, user5_layout, user6_layout;

    String group_id;

    Boolean activity_timer_status;
    double entered_amount;
    Boolean is_sit_clicked;

    Button sit_here1, sit_here2, sit_here3, sit_here4, sit_here5, sit_here6, finish;
    ProgressDialog pd;
    String table_name;
    String game_type;
    int poolamount;
    String pointValue;


    // Socket event listeners
    private Emitter.Listener onConnect;
    private Emitter.Listener onGameNoEnough;
    private Emitter.Listener onDisconnect;
    private Emitter.Listener onPlayerConnectTable;
    private Emitter.Listener onPlayerNotConnectTable;
    private Emitter.Listener userJoinGroupCheck;
    private Emitter.Listener showSixGameData;
    private Emitter.Listener userJoinGroupCheckPool;
    private Emitter.Listener onPlayerJoinTable;
    private Emitter.Listener playerJoinTableWait;
    private Emitter.Listener onPlayerJoinTablePool;
    private Emitter.Listener onSixplayerTurnCard;
    private Emitter.Listener onSixplayerTurnCardPool;
    private Emitter.Listener onPlayerLeftSixPlayerGame;
    private Emitter.Listener gameTurn;
    private Emitter.Listener onSixPlayerTimer;
    private Emitter.Listener onUpdateHandCards;
    private Emitter.Listener onUpdatePlayerGroupSort;
    private Emitter.Listener onOpenCloseClickCount;
    private Emitter.Listener onPickOpenOrCloseCard;
    private Emitter.Listener onFinishCard;
    private Emitter.Listener openCardOnDiscard;
    private Emitter.Listener onPickMultiCard;
    private Emitter.Listener onDroppedGame;
    private Emitter.Listener onDroppedGamePool;
    private Emitter.Listener onPlayerDroppedGame;
    private Emitter.Listener onGameFinished;
    private Emitter.Listener onUpdateAmount;

    private Emitter.Listener onUpdateAmountPool;
    private Emitter.Listener onDeclareGame;
    private Emitter.Listener onDeclareGamePool;
    private Emitter.Listener onPlayerDeclareGame;
    private Emitter.Listener onPlayerDeclareData;
    private Emitter.Listener onPlayerDeclareDataPool;
    private Emitter.Listener onDeclare;
    private Emitter.Listener onPlayerReconnected;
    private Emitter.Listener onPlayerReconnectedPool;
    private Emitter.Listener onOtherPlayerConnected;
    private Emitter.Listener onOtherPlayerConnectedPool;
    private Emitter.Listener onRefresh;
    String ipAddress, port;
    List<FreePointRummyTableDetail> freePointRummyTableList;
    private boolean isStandUp;

    /**
     * This builds a brand-new socket on every call instead of reusing the old one, because
     * leaveAndJoin strips all listeners with off(). Every event is registered before connect() so
     * that nothing sent right after the handshake is missed.
     */
    private void reconnectSocket() {
        try {
            String url = "http://" + ipAddress + ":" + port;
            Log.e("URL", url);
            mSocket = IO.socket(url);

            //attach connector and listener to socket
            mSocket.on(Socket.EVENT_CONNECT, onConnect);

            mSocket.on("game_no_enough", onGameNoEnough);

            mSocket.on("player_disconnected_six", onDisconnect);

            mSocket.on("player_connecting_to_six_player_table", onPlayerConnectTable);

            mSocket.on("player_not_connecting_to_six_player_table", onPlayerNotConnectTable);

            mSocket.on("check_if_joined_player", userJoinGroupCheck);

            mSocket.on("show_sixgame_data", showSixGameData);

            mSocket.on("player_join_table", onPlayerJoinTable);

            mSocket.on("player_join_table_wait", playerJoinTableWait);

            mSocket.on("player_left_six_pl_game", onPlayerLeftSixPlayerGame);

            mSocket.on("six_pl_turn_card", onSixplayerTurnCard);

            mSocket.on("turn", gameTurn);

            mSocket.on("timer_six", onSixPlayerTimer);

            mSocket.on("update_hand_cards_six", onUpdateHandCards);

            mSocket.on("update_player_groups_six", onUpdatePlayerGroupSort);

            mSocket.on("open_close_click_count_six", onOpenCloseClickCount);

            mSocket.on("pick_close_card_six", onPickOpenOrCloseCard);

            mSocket.on("finish_card_six", onFinishCard);

            mSocket.on("open_card_six", openCardOnDiscard);

            mSocket.on("disallow_pick_card_six", onPickMultiCard);

            mSocket.on("player_dropped_game", onPlayerDroppedGame);

            mSocket.on("dropped_game_six", onDroppedGame);

            mSocket.on("game_finished_six", onGameFinished);

            mSocket.on("update_amount_six", onUpdateAmount);

            mSocket.on("declared_final_six", onDeclareGame);

            mSocket.on("player_declared_game", onPlayerDeclareGame);

            mSocket.on("declared_data_six", onPlayerDeclareData);

            mSocket.on("declared_six", onDeclare);

            mSocket.on("player_reconnected_six", onPlayerReconnected);

            mSocket.on("other_player_reconnected_six", onOtherPlayerConnected);

            mSocket.on("refresh_six", onRefresh);

            // The pool variants of the join, turn, drop, declare, amount and reconnect events are
            // registered on the same socket as the point-game events. Both sets are live at the
            // same time.
            mSocket.on("check_if_joined_player_pool", userJoinGroupCheckPool);

            mSocket.on("player_join_table_pool", onPlayerJoinTablePool);

            mSocket.on("six_pl_turn_card_pool", onSixplayerTurnCardPool);

            mSocket.on("dropped_game_six_pool", onDroppedGamePool);

            mSocket.on("declared_data_six_pool", onPlayerDeclareDataPool);

            mSocket.on("declared_final_six_pool", onDeclareGamePool);

            mSocket.on("update_amount_six_pool", onUpdateAmountPool);

            mSocket.on("player_reconnected_six_pool", onPlayerReconnectedPool);

            mSocket.on("other_player_reconnected_six_pool", onOtherPlayerConnectedPool);

            mSocket.connect();

        } catch (URISyntaxException e) {
            // A malformed host or port from ipAddress and port is rethrown as an unchecked
            // exception. This leaves the fragment without a socket rather than silently
            // continuing.
            throw new RuntimeException(e);
        }
    }

    // Leaves the current table, disconnects the socket, resets the seats
    // and looks up another table to join
    private void leaveAndJoin() {

        // Leaving is ignored entirely while activity_timer_status is true. Both fields are Boolean
        // objects, so they must be set before this runs, because unboxing a null value throws.
        if (!activity_timer_status) {

            if (!is_sit_clicked) {

                JSONObject obj_json_leave_table = new JSONObject();
                try {
                    obj_json_leave_table.put("left_user", mUsername);
                    obj_json_leave_table.put("group", group_id);
                    // In this branch the player never took a seat, so the server is told joined is
                    // false and the amount is always 0. The other branch sends true and the
                    // entered amount instead.
                    obj_json_leave_table.put("joined", false);
                    obj_json_leave_table.put("btnno", sit_value);
                    obj_json_leave_table.put("amount", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The leave message is emitted while the socket is still connected and its
                // listeners are still attached. Moving off() or disconnect() above this line would
                // mean the server may never receive the leave.
                mSocket.emit("player_left", obj_json_leave_table);

                // The shared flag is set before the table lookup starts, so other screens see the
                // leave even if the HTTP request later fails.
                Constants.player_left = true;

                // The lookup is asynchronous. The socket is torn down and the seats are reset
                // below before any response arrives, so the callbacks must not rely on the old
                // connection.
                checkPointTableExist();

                // off() with no arguments drops every listener on this socket, including the ones
                // added in reconnectSocket. Any later reuse has to go through reconnectSocket
                // again so the handlers are attached before the new connection.
                mSocket.off();
                mSocket.disconnect();

                clearOnFinishGame();

                status_message.setVisibility(View.GONE);

                sit_here1.setVisibility(View.VISIBLE);
                sit_here2.setVisibility(View.VISIBLE);
                sit_here3.setVisibility(View.VISIBLE);
                sit_here4.setVisibility(View.VISIBLE);
                sit_here5.setVisibility(View.VISIBLE);
                sit_here6.setVisibility(View.VISIBLE);

                user1_layout.setVisibility(View.GONE);
                user2_layout.setVisibility(View.GONE);
                user3_layout.setVisibility(View.GONE);
                user4_layout.setVisibility(View.GONE);
                user5_layout.setVisibility(View.GONE);
                user6_layout.setVisibility(View.GONE);

            } else {

                JSONObject obj_json_leave_table = new JSONObject();
                try {
                    obj_json_leave_table.put("left_user", mUsername);
                    obj_json_leave_table.put("group", group_id);
                    obj_json_leave_table.put("joined", true);
                    obj_json_leave_table.put("btnno", sit_value);
                    obj_json_leave_table.put("amount", entered_amount);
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

                sit_here1.setVisibility(View.VISIBLE);
                sit_here2.setVisibility(View.VISIBLE);
                sit_here3.setVisibility(View.VISIBLE);
                sit_here4.setVisibility(View.VISIBLE);
                sit_here5.setVisibility(View.VISIBLE);
                sit_here6.setVisibility(View.VISIBLE);

                user1_layout.setVisibility(View.GONE);
                user2_layout.setVisibility(View.GONE);
                user3_layout.setVisibility(View.GONE);
                user4_layout.setVisibility(View.GONE);
                user5_layout.setVisibility(View.GONE);
                user6_layout.setVisibility(View.GONE);
            }

        }

    }

    /**
     * This asks the server for another six-player table with the same point value and game type as
     * the one being left. It passes the current group_id so the server can tell which table is
     * being left. The result decides whether to open the new table directly or to ask the player
     * first.
     */
    private void checkPointTableExist() {

        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        // The dialog cannot be cancelled by the user, so each callback must dismiss it. Both
        // onSuccess and onFailure do this before anything else.
        pd.setCancelable(false);
        pd.show();

        RequestParams params = new RequestParams();
        params.put("no_of_player", "6");
        params.put("point", pointValue);
        params.put("game", "Free Game");
        params.put("game_type", game_type);
        params.put("tableid", group_id);
        Log.e("Table Id", group_id);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "search_leave_join_table.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // The response bytes are decoded with the platform default charset before being
                // parsed as JSON.
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    String status = jsonObject.optString("status");
                    if (status.equals("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("table_details");
                        // If the server returns success with an empty table list, nothing changes
                        // after the dialog closes. No table is opened and the socket stays
                        // disconnected.
                        if (jsonArray.length() != 0) {
                            // The table being left is removed from the shared joined list before
                            // the new one is added. Only the first entry with a matching id is
                            // removed, and the loop stops at that point.
                            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                                    Constants.number_of_table_joined.remove(i);
                                    break;
                                }
                            }


                            // The list is cleared so that index 0 is always the table from this
                            // response. Only the first element of table_details is ever used, and
                            // any further entries are ignored.
                            freePointRummyTableList.clear();
                            FreePointRummyTableDetail freePointRummyTableDetail;

                            freePointRummyTableDetail = new FreePointRummyTableDetail();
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

                            MultiTable mMultiTable;
                            FreePointRummyTableDetail gametable = freePointRummyTableList.get(0);

                            String min_entry_str = gametable.min_entry;

                            String table_capacity = gametable.player_capacity;

                            String table_id = gametable.table_id;
                            String game_type = gametable.game_type;
                            String game = gametable.game;
                            String table_name = gametable.table_name;
                            String pool_amount = gametable.pool;
                            String pointvalue = gametable.point_value;
                            Log.e("PoolAmount", pool_amount);

                            mMultiTable = new MultiTable();
                            mMultiTable.table_id = table_id;
                            mMultiTable.game_type = game_type;
                            mMultiTable.table_min_entry = min_entry_str;
                            mMultiTable.table_type = game;
                            mMultiTable.table_capacity = table_capacity;
                            mMultiTable.table_name = table_name;
                            mMultiTable.poolamount = pool_amount;
                            mMultiTable.pointvalue = pointvalue;

                            // This status is read from the top level of the response, not from the
                            // table entry. A value of Join, in any letter case, opens the table
                            // without asking; any other value shows the confirmation dialog.
                            String tableStatus = jsonObject.optString("table_status");

                            if (tableStatus.equalsIgnoreCase("Join")) {

                                Boolean contains_in_list = false;
                                int position = 0;
                                // The position passed to the next screen is the index of this
                                // table in the shared joined list. An existing entry keeps its
                                // index, and a new entry is appended at the end. For example, with
                                // two tables already joined and this one absent, the position
                                // becomes 2.
                                if (Constants.number_of_table_joined.size() > 0) {
                                    for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                        if (Constants.number_of_table_joined.get(i).table_id.equals(mMultiTable.table_id)) {
                                            contains_in_list = true;
                                            position = i;
                                            break;
                                        }
                                    }
                                    if (!contains_in_list) {
                                        Constants.number_of_table_joined.add(mMultiTable);
                                        position = Constants.number_of_table_joined.size() - 1;
                                    }
                                } else {
                                    Constants.number_of_table_joined.add(mMultiTable);
                                    position = Constants.number_of_table_joined.size() - 1;
                                }

                                Intent intent = new Intent(getActivity(), FreePlayerBaseActivity.class);
                                intent.putExtra("Min_Table_Value", min_entry_str);
                                intent.putExtra("Group_Id", table_id);
                                intent.putExtra("Position", position);
                                intent.putExtra("Table_Name", table_name);
                                intent.putExtra("Pool_Amount", pool_amount);
                                intent.putExtra("pointValue", pointvalue);
                                // The hosting activity is finished before the new one is started
                                // with request code 1. Any result from that request therefore has
                                // no live caller in this activity.
                                getActivity().finish();

                                startActivityForResult(intent, 1);
                            } else {

                                // Ask whether to join the new table
                                final Dialog d = new Dialog(getActivity());
                                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                d.setContentView(R.layout.dialog_join_new_table);

                                Button btnNotJoinTable = (Button) d.findViewById(R.id.btnNotJoinTable);
                                Button btnYesJoinTable = (Button) d.findViewById(R.id.btnYesJoinTable);


                                btnNotJoinTable.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        d.dismiss();
                                    }
                                });

                                // Final copies are made so the click listener can capture these
                                // values. min_entry_str, pool_amount, pointvalue and mMultiTable
                                // are already effectively final and are captured as they are.
                                final String table_id1 = table_id;
                                final String table_name1 = table_name;
                                btnYesJoinTable.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        d.dismiss();
                                        // This repeats the lookup from the Join path but only runs
                                        // once the player confirms. Nothing is added to the joined
                                        // list if the player declines or dismisses the dialog.
                                        Boolean contains_in_list = false;
                                        int position = 0;

                                        if (Constants.number_of_table_joined.size() > 0) {
                                            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                                if (Constants.number_of_table_joined.get(i).table_id.equals(mMultiTable.table_id)) {
                                                    contains_in_list = true;
                                                    position = i;
                                                    break;
                                                }
                                            }
                                            if (!contains_in_list) {
                                                Constants.number_of_table_joined.add(mMultiTable);
                                                position = Constants.number_of_table_joined.size() - 1;
                                            }
                                        } else {
                                            Constants.number_of_table_joined.add(mMultiTable);
                                            position = Constants.number_of_table_joined.size() - 1;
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
                    } else {
                        // A non-success status means no table was found. The player stays at the
                        // current table: the socket is rebuilt, the seat choice is reset, and the
                        // player is marked as standing.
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
                // On a network failure the socket that leaveAndJoin already disconnected is not
                // reconnected here. Only an error dialog is shown.
                pd.dismiss();

                String calltitledialog = ("Sorry,Unable to connect. Please check your internet connection.");
                Utility.callDialog(calltitledialog, getActivity());
            }
        });
    }

    /**
     * This shows a yes or no prompt. The game only starts from the Yes button, and No just closes
     * the dialog without any other effect.
     */
    private void playGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);

        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to play this game ?");
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                d.dismiss();
            }
        });

        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                d.dismiss();

                // The dialog is dismissed first so it is not left on screen when playGame changes
                // the view.
                playGame();
            }
        });
        d.show();

    }

}
