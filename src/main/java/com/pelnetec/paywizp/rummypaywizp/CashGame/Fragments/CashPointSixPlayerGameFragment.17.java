package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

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
import com.pelnetec.paywizp.rummypaywizp.CashGame.Activity.CashPlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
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

/**
 * Cash point-rummy game screen for a six-player table.
 */
public class CashPointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    ImageView animateCard;
    ImageView discardAnimationImage;
    ImageView showAnimatedCard;
    Button finish;
    String table_name;
    int sit_value;
    double entered_amount;
    Boolean is_sit_clicked;
    String game_type;
    private String mUsername;
    ProgressDialog pd;
    String group_id;
    int poolamount;
    private Socket mSocket;



    List<FreePointRummyTableDetail> freePointRummyTableList = new ArrayList<>();
    private Emitter.Listener onGameNoEnough;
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


    Boolean isConnected;
    private boolean isFirst;
    private boolean isStandUp;
    private Emitter.Listener onUpdateHandCards;
    private Emitter.Listener onUpdatePlayerGroupSort;

    private Emitter.Listener onConnect;

    private Emitter.Listener onDisconnect;
    private Emitter.Listener onOpenCloseClickCount;
    private Emitter.Listener onPickOpenOrCloseCard;
    private Emitter.Listener onFinishCard;
    private Emitter.Listener openCardOnDiscard;
    private Emitter.Listener onPickMultiCard;
    private Emitter.Listener onDroppedGame;
    private Emitter.Listener onDroppedGamePool;
    private Emitter.Listener onPlayerDroppedGame;

    Boolean activity_timer_status;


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


    Context context;

    String pointValue;

    /**
     * Looks up a six-player cash table for the chosen point value and game type via
     * search_leave_join_table.php. On success it records the table in
     * Constants.number_of_table_joined and opens CashPlayerBaseActivity. That happens directly
     * when the server says "Join", or after the user confirms in a dialog.
     */
    private void checkPointTableExist() {

        // Non-cancelable loader, dismissed in both onSuccess and onFailure.
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        RequestParams params = new RequestParams();

        params.put("no_of_player", "6");
        params.put("point", pointValue);
        params.put("game", "Cash Game");
        params.put("game_type", game_type);
        params.put("tableid", group_id);

        Log.e("Table Id", group_id);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "search_leave_join_table.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {

                    String bank_details_response = new String(response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    String status = jsonObject.optString("status");
                    if (status.equals("success")) {


                        JSONArray jsonArray = jsonObject.getJSONArray("table_details");
                        // An empty table_details array with status "success" does nothing: the
                        // progress dialog is already gone, no screen opens, and no message is
                        // shown.
                        if (jsonArray.length() != 0) {

                            // Drop the current table from the joined tables
                            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                // Drop any entry for the current group_id before the join
                                // bookkeeping below. Only the first match is removed, and the loop
                                // breaks at once, so the shifting indices after remove(i) are
                                // never read. Any "Position" computed later is an index into the
                                // list after this removal.
                                if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                                    Constants.number_of_table_joined.remove(i);
                                    break;
                                }
                            }

                            // Clear the list so that get(0) below always returns the table from
                            // this response. Only the first element of table_details is used; any
                            // further entries are ignored.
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
                            // Values are taken from the freshly built entry so the intent and
                            // MultiTable carry the server's table data, not this fragment's
                            // fields. The local game_type and table_name shadow the fields of the
                            // same name.
                            final String min_entry_str = gametable.min_entry, table_capacity = gametable.player_capacity,
                                    table_id = gametable.table_id, game_type = gametable.game_type,
                                    game = gametable.game, table_name = gametable.table_name,
                                    pool_amount = gametable.pool, pointvalue = gametable.point_value;

                            Log.e("PoolAmount", pool_amount);

                            // table_type on MultiTable receives the "game" field, not the table's
                            // table_type.
                            MultiTable multiTable = new MultiTable();
                            multiTable.table_id = table_id;
                            multiTable.game_type = game_type;
                            multiTable.table_min_entry = min_entry_str;
                            multiTable.table_type = game;
                            multiTable.table_capacity = table_capacity;
                            multiTable.table_name = table_name;
                            multiTable.poolamount = pool_amount;
                            multiTable.pointvalue = pointvalue;

                            // table_status is read from the top-level response object, not from
                            // the table_details entry. Any value other than "Join", including a
                            // missing one (optString gives ""), takes the confirm-dialog path.
                            String tableStatus = jsonObject.optString("table_status");

                            if (tableStatus.equalsIgnoreCase("Join")) {

                                Boolean contains_in_list = false;

                                int position = 0;
                                // Find or append this table in the shared joined list. position
                                // ends as the index of the existing entry, or size-1 after an
                                // append. For example, with two tables already joined and this one
                                // new, position is 2.
                                if (Constants.number_of_table_joined.size() > 0) {
                                    for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                        if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id)) {
                                            contains_in_list = true;
                                            position = i;
                                            break;
                                        }
                                    }

                                    if (contains_in_list == false) {
                                        Constants.number_of_table_joined.add(multiTable);
                                        position = Constants.number_of_table_joined.size() - 1;
                                    }
                                } else {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position = Constants.number_of_table_joined.size() - 1;
                                }

                                // The extra keys must match what CashPlayerBaseActivity reads.
                                // "Group_Id" carries the server table_id, and "Position" is the
                                // index into Constants.number_of_table_joined.
                                Intent intent = new Intent(getActivity(), CashPlayerBaseActivity.class);
                                intent.putExtra("Min_Table_Value", min_entry_str);
                                intent.putExtra("Group_Id", table_id);
                                intent.putExtra("Position", position);
                                intent.putExtra("Table_Name", table_name);
                                intent.putExtra("Pool_Amount",pool_amount);
                                intent.putExtra("pointValue",pointvalue);
                                // The hosting activity is finished before the new screen starts.
                                // The request code 1 result therefore cannot come back to that
                                // activity.
                                getActivity().finish();
                                startActivityForResult(intent, 1);
                            } else {

                                final Dialog d = new Dialog(getActivity());
                                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                d.setContentView(R.layout.dialog_join_new_table);
                                Button btnNotJoinTable = d.findViewById(R.id.btnNotJoinTable);
                                Button btnYesJoinTable = d.findViewById(R.id.btnYesJoinTable);

                                btnNotJoinTable.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        d.dismiss();
                                    }
                                });

                                // Local copies the click listener captures. The values are the
                                // same as table_id and table_name above.
                                String table_id1 = table_id;
                                String table_name1 = table_name;

                                // Same find-or-append step as the direct "Join" path. It runs only
                                // when the user confirms, so declining leaves this table out of
                                // the joined list; the earlier removal still stands.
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

                                            if (contains_in_list == false) {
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
                                        intent.putExtra("Pool_Amount",pool_amount);
                                        intent.putExtra("pointValue",pointvalue);
                                        getActivity().finish();
                                        startActivityForResult(intent, 1);
                                    }
                                });

                                d.show();
                            }
                        }
                    } else {

                        Toast.makeText(getActivity(), "Table not found please select different value", Toast.LENGTH_SHORT).show();
                        // The requested table was not found. The socket is reconnected, and the
                        // sit and stand-up flags are reset. A later detach then reports the user
                        // as not seated, with amount 0.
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
                // Network or HTTP failure. The loader is dismissed and a generic connectivity
                // dialog is shown; nothing is retried.
                pd.dismiss();

                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
            }
        });

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Emit the leave event while listeners and the connection still exist, then remove all
        // listeners and disconnect. Reversing this order would attempt the emit on a closed
        // socket.
        user_detach_table();
        mSocket.off();
        mSocket.disconnect();
    }

    /**
     * Tells the server this user left the six-player game, so the seat and any entered amount are
     * released on its side.
     */
    private void user_detach_table() {
        // Nothing is sent while activity_timer_status is true. Otherwise the payload depends on
        // whether the user took a seat. joined:false always reports amount 0. joined:true reports
        // entered_amount for seat sit_value.
        if (activity_timer_status == false) {
            if (!is_sit_clicked) {

                // Built by string concatenation with unquoted keys and values, which org.json's
                // lenient parser accepts. A username or group id containing a comma, colon or
                // brace would split the object differently. If parsing throws, null is emitted.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:" + false + ",btnno:" + sit_value + ",amount:" + 0 + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
            } else {

                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:" + true + ",btnno:" + sit_value + ",amount:" + entered_amount + "}";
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

    /**
     * Removes all socket listeners and closes the connection. Each named pair shows the event that
     * the listener field was registered for.
     */
    private void disconnect() {

        // off() with no arguments already removes every listener. The per-event calls that follow
        // therefore find nothing left to remove.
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
        mSocket.off("other_player_reconnected_six", onOtherPlayerConnected);
        mSocket.off("refresh_six", onRefresh);
        mSocket.off("check_if_joined_player_pool", userJoinGroupCheckPool);
        mSocket.off("player_join_table_pool", onPlayerJoinTablePool);
        mSocket.off("six_pl_turn_card_pool", onSixplayerTurnCardPool);
        mSocket.off("dropped_game_six_pool", onDroppedGamePool);
        mSocket.off("declared_data_six_pool", onPlayerDeclareDataPool);
        mSocket.off("declared_final_six_pool", onDeclareGamePool);
        mSocket.off("update_amount_six_pool", onUpdateAmountPool);
        mSocket.off("player_reconnected_six_pool", onPlayerReconnectedPool);
        mSocket.off("other_player_reconnected_six_pool", onOtherPlayerConnectedPool);

    }

    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {

            Log.v("Play Channel", "Receieved notification about network status");
            isNetworkAvailable(context);

        }

        /**
         * Returns true at the first interface reporting CONNECTED. isFirst is cleared only when no
         * interface is connected, so the "now connected" log can appear only after a disconnected
         * check. The boolean result is ignored by onReceive.
         */
        private boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            if (!isConnected && !isFirst) {
                                Log.v("Play Channel Activity", "Now you are connected to Internet!");
                            }

                            return true;
                        }

                    }
                }
            }
            isFirst = false;
            Log.v("Play Channel Activity", "You are not connected to Internet!");

            return false;
        }
    }

    private class MyAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            animateCard.clearAnimation();
            animateCard.setVisibility(View.GONE);


            showAnimatedCard.clearAnimation();
            showAnimatedCard.setVisibility(View.GONE);

            discardAnimationImage.clearAnimation();
            discardAnimationImage.setVisibility(View.GONE);

        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

    }

}
