package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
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
import io.socket.emitter.Emitter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreePointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    Context context;
    Boolean is_sit_clicked, activity_timer_status,isConnected;
    private boolean isStandUp;
    Button finish;
    private String mUsername;
    private Socket mSocket;
    String table_name, pointValue, game_type, group_id;
    int poolamount,sit_value;

    double entered_amount;

    Boolean isFirst;
    ImageView showAnimatedCard,discardAnimationImage,animateCard;
    ProgressDialog pd;

    List<FreePointRummyTableDetail> freePointRummyTableList = new ArrayList<>();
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

    /**
     * Asks the server for another free six-player point table with the same point value and game
     * type, leaving the current group_id. On success it either opens the found table directly or
     * asks the user first.
     */
    private void checkPointTableExist(){
        // The dialog cannot be cancelled, so it stays up until onSuccess or onFailure dismisses
        // it.
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        final RequestParams params = new RequestParams();
        params.put("no_of_player","6");
        params.put("point",pointValue);
        params.put("game","Free Game");
        params.put("game_type",game_type);
        // The current table id goes to the server as "tableid" so the search can take it into
        // account when choosing a table.
        params.put("tableid",group_id);

        Log.e("Table Id",group_id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL+"search_leave_join_table.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // Dismissed before parsing, so a JSONException or an empty result leaves no
                // spinner behind and shows nothing further.
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    String  status = jsonObject.optString("status");
                    if (status.equals("success")){
                        JSONArray jsonArray = jsonObject.getJSONArray("table_details");
                        // An empty "table_details" array with a "success" status does nothing at
                        // all: no navigation, no message.
                        if (jsonArray.length() != 0) {
                            // The table being left is dropped from the shared joined-table list
                            // before the new one is added. This keeps the list from holding both,
                            // and keeps "Position" pointing at the new entry.
                            for (int i = 0;i<Constants.number_of_table_joined.size();i++){
                                if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)){
                                    // Only the first match is removed; the break also avoids
                                    // skipping an element after the index shift caused by remove.
                                    Constants.number_of_table_joined.remove(i);
                                    break;
                                }
                            }

                            // The list is cleared so that get(0) below is always the table just
                            // parsed, never one from an earlier call.
                            freePointRummyTableList.clear();
                            FreePointRummyTableDetail freePointRummyTableDetail = new FreePointRummyTableDetail();
                            // Only the first table in the response is used; any further entries
                            // are ignored.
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

                            MultiTable multiTable = new MultiTable();
                            multiTable.table_id = table_id;
                            multiTable.game_type = game_type;
                            multiTable.table_min_entry = min_entry_str;
                            // MultiTable.table_type is filled from the "game" field, not from
                            // "table_type".
                            multiTable.table_type = game;
                            multiTable.table_capacity = table_capacity;
                            multiTable.table_name = table_name;
                            multiTable.poolamount = pool_amount;
                            multiTable.pointvalue = pointvalue;

                            // "table_status" is read from the top-level response, not from the
                            // table object. "Join" opens the table without asking; any other value
                            // shows the confirm dialog.
                            String tableStatus = jsonObject.optString("table_status");
                            if (tableStatus.equalsIgnoreCase("Join")) {
                                // Reuses an existing entry for the same table_id so the shared
                                // list holds each table once. "Position" is its index, or the last
                                // index when newly appended.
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
                                intent.putExtra("Pool_Amount", pool_amount);
                                intent.putExtra("pointValue", pointvalue);
                                // The hosting activity is finished before the new table activity
                                // starts, so the old table screen is removed from the back stack.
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

                                // Copies taken for the click listener below. The table is only
                                // added to the joined list if the user confirms; "No" just closes
                                // the dialog.
                                final String table_id1 = table_id;
                                final String table_name1 = table_name;

                                btnYesJoinTable.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        d.dismiss();
                                        // Same add-or-reuse logic as the "Join" branch, run only
                                        // after the user accepts the new table.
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
                    }else {
                        // Any non-"success" status counts as no table found. The socket is
                        // reconnected and the seat state reset, so the user is back to standing
                        // and unseated at the current table.
                        Toast.makeText(getActivity(), "Table not found please select different value",
                                Toast.LENGTH_SHORT).show();
                        reconnectSocket();
                        is_sit_clicked = false;
                        isStandUp = true;
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                pd.dismiss();
                // Covers network errors and non-2xx responses alike; the user sees only the
                // connection message.
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",getActivity());
            }
        });
    }

    /**
     * The leave event must be emitted while the socket is still connected and listening. Calling
     * it after disconnect would mean the server is never told that the user left.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        user_detach_table();
        mSocket.off();
        mSocket.disconnect();
    }

    /**
     * Tells the server the user left this six-player table, unless activity_timer_status is set,
     * in which case nothing is sent. A seated user (is_sit_clicked) is reported with joined:true
     * and the entered amount. An unseated one is reported with joined:false and amount 0. btnno
     * carries the seat number either way.
     */
    private void user_detach_table() {
        if (!activity_timer_status) {
            if (!is_sit_clicked) {
                // Built as unquoted JSON-like text; org.json's lenient parser accepts unquoted
                // keys and values. If parsing throws, the exception is only logged and the object
                // stays null.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:" + 0 + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);

            } else {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
            }
        }
    }

    //All socket related
    private void disconnect() {
        // Removes every listener and closes the connection. The per-event off calls that follow
        // name each handler this fragment registers, including the pool variants below.
        mSocket.off();
        mSocket.disconnect();
        mSocket.off(Socket.EVENT_CONNECT, onConnect);
        mSocket.off("player_disconnected_six", onDisconnect);
        mSocket.off("game_no_enough", onGameNoEnough);
        mSocket.off("player_connecting_to_six_player_table", onPlayerConnectTable);
        mSocket.off("player_not_connecting_to_six_player_table", onPlayerNotConnectTable);
        mSocket.off("check_if_joined_player", userJoinGroupCheck);
        mSocket.off("show_sixgame_data", showSixGameData);
        mSocket.off("player_join_table", onPlayerJoinTable);
        mSocket.off("player_join_table_wait", playerJoinTableWait);
        mSocket.off("player_left_six_pl_game", onPlayerLeftSixPlayerGame);
        mSocket.off("six_pl_turn_card", onSixplayerTurnCard);
        mSocket.off("turn", gameTurn);
        mSocket.off("timer_six", onSixPlayerTimer);
        mSocket.off("update_hand_cards_six", onUpdateHandCards);
        mSocket.off("update_player_groups_six", onUpdatePlayerGroupSort);
        mSocket.off("open_close_click_count_six", onOpenCloseClickCount);
        mSocket.off("pick_close_card_six", onPickOpenOrCloseCard);
        mSocket.off("finish_card_six", onFinishCard);
        mSocket.off("open_card_six", openCardOnDiscard);
        mSocket.off("disallow_pick_card_six", onPickMultiCard);
        mSocket.off("player_dropped_game", onPlayerDroppedGame);
        mSocket.off("dropped_game_six", onDroppedGame);
        mSocket.off("game_finished_six", onGameFinished);
        mSocket.off("update_amount_six", onUpdateAmount);
        mSocket.off("declared_final_six", onDeclareGame);
        mSocket.off("player_declared_game", onPlayerDeclareGame);
        mSocket.off("declared_data_six", onPlayerDeclareData);
        mSocket.off("declared_six", onDeclare);
        mSocket.off("player_reconnected_six", onPlayerReconnected);
        mSocket.off("other_player_reconnected_six",onOtherPlayerConnected);
        mSocket.off("refresh_six",onRefresh);
        // POOL EVENTS
        mSocket.off("check_if_joined_player_pool", userJoinGroupCheckPool);

        mSocket.off("player_join_table_pool", onPlayerJoinTablePool);
        mSocket.off("six_pl_turn_card_pool", onSixplayerTurnCardPool);
        mSocket.off("dropped_game_six_pool", onDroppedGamePool);
        mSocket.off("declared_data_six_pool", onPlayerDeclareDataPool);
        mSocket.off("declared_final_six_pool", onDeclareGamePool);
        mSocket.off("update_amount_six_pool", onUpdateAmountPool);
        mSocket.off("player_reconnected_six_pool",onPlayerReconnectedPool);
        mSocket.off("other_player_reconnected_six_pool",onOtherPlayerConnectedPool);
    }

    /**
     * Listens for connectivity broadcasts and only logs the state. The boolean result of
     * isNetworkAvailable is not used by onReceive.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.v("Play Channel", "Receieved notification about network status");
            isNetworkAvailable(context);
        }

        /**
         * Returns true as soon as any network reports CONNECTED. isFirst is cleared only on the
         * path where no network is connected.
         */
        private boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            // The "connected" message is logged only when isConnected is false and
                            // a disconnected state has already been seen (isFirst false). Both are
                            // Boolean fields and are unboxed here.
                            if (!isConnected && !isFirst) {
                                Log.v("Play Channel Activity",
                                        "Now you are connected to Internet!");
                            }
                            return true;
                        }
                    }
                }
            }
            // Marks that a no-network state has been observed, so a later connection is logged as
            // a reconnection.
            isFirst = false;
            Log.v("Play Channel Activity",
                    "You are not connected to Internet!");
            return false;
        }

    } // check network class

    /**
     * Shared by the card animations. When any of them ends, all three animated images are cleared
     * and hidden, whichever one actually ran.
     */
    private class MyAnimationListener implements Animation.AnimationListener
    {
        public void onAnimationEnd(Animation animation)
        {
            // clearAnimation comes before GONE so the view does not keep the animation's final
            // transform when it is shown again.
            animateCard.clearAnimation();
            animateCard.setVisibility(View.GONE);

            showAnimatedCard.clearAnimation();
            showAnimatedCard.setVisibility(View.GONE);

            discardAnimationImage.clearAnimation();
            discardAnimationImage.setVisibility(View.GONE);


        }

        public void onAnimationRepeat(final Animation animation)
        {
        }

        public void onAnimationStart(final Animation animation)
        {
        }
    }
}
