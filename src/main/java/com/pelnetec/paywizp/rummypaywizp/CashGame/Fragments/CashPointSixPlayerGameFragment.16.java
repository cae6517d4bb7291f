package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.JoinedUsers;
import com.pelnetec.paywizp.rummypaywizp.R;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class CashPointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    Button sit_here1,sit_here2,sit_here3,sit_here4,sit_here5,sit_here6;

    TextView username1, username2, username3, username4, username5, username6 ;
    TextView amount1, amount2, amount3, amount4, amount5, amount6;
    TextView poolamount1, poolamount2, poolamount3, poolamount4, poolamount5,poolamount6;

    private boolean isStandUp;
    private String mUsername;

    private Socket mSocket;
    Button btn_standUp,drop,declare;
    Boolean is_sit_clicked,activity_timer_status;
    int sit_value;
    RelativeLayout user1_layout, user2_layout, user3_layout, user4_layout, user5_layout, user6_layout;

    double entered_amount;
    List<JoinedUsers> joinedUsersList;

    Boolean is_discard_clicked, is_declare_clicked,is_declared;

    String ipAddress,port;

    String group_id;

    TextView status_message;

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
     * Updates every list entry whose username matches, not just the first. amount must parse as a
     * double and poolamount as an int. A value such as "10.5" for poolamount throws
     * NumberFormatException and leaves earlier entries already changed.
     */
    private void updateListAmount(String name, String amount, String poolamount) {
        for (int i = 0; i < joinedUsersList.size(); i++) {
            if (name.equals(joinedUsersList.get(i).username)) {

                JoinedUsers description = joinedUsersList.get(i);
                description.player_amount = Double.parseDouble(amount);
                description.player_poolamount = Integer.parseInt(poolamount);
                // Writes back the same object that was just changed, so the list entry is updated
                // even without this set().
                joinedUsersList.set(i, description);
            }
        }
    }

    /**
     * Seats are matched by the name shown in each username TextView. Because of the else-if chain,
     * only the first seat showing that name is updated, and a name shown on no seat changes
     * nothing.
     */
    private void updateAmount(int btn_value, String username, String amount , String poolAmount) {

        if (username.equals(username1.getText().toString())) {
            amount1.setText(amount);
            poolamount1.setText(poolAmount);
            // Only seat 1 refreshes entered_amount, the value later sent as amount when a seated
            // player leaves.
            entered_amount = Double.parseDouble(amount);
            updateListAmount(username, amount, poolAmount);
        } else if (username.equals(username2.getText().toString())) {
            amount2.setText(amount);
            poolamount2.setText(poolAmount);
            updateListAmount(username, amount, poolAmount);
        } else if (username.equals(username3.getText().toString())) {
            amount3.setText(amount);
            poolamount3.setText(poolAmount);
            updateListAmount(username, amount, poolAmount);
        } else if (username.equals(username4.getText().toString())) {
            amount4.setText(amount);
            poolamount4.setText(poolAmount);
            updateListAmount(username, amount, poolAmount);
        }
        else if (username.equals(username5.getText().toString())) {
            amount5.setText(amount);
            poolamount5.setText(poolAmount);
            updateListAmount(username, amount, poolAmount);
        }
        else if (username.equals(username6.getText().toString())) {
            amount6.setText(amount);
            poolamount6.setText(poolAmount);
            updateListAmount(username, amount, poolAmount);
        }
    }



    private void dropGameConfirmationDialog() {

        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background lets the custom dialog_confirmation layout draw its own shape
        // without the default window frame.
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        final TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        final TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        final Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        final Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to drop this game ?");
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                // Disabled before drop_game() so a second tap cannot send another drop while the
                // first is pending.
                drop.setEnabled(false);
                drop_game();
            }
        });

        d.show();
    }

    private void finishGameConfirmationDialog() {

        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        final TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        final TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        final Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        final Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to finish this game ?");
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                // Hides drop before finish_select() runs, so the player cannot drop after choosing
                // to finish.
                drop.setVisibility(View.GONE);

                finish_select();

            }

        });

        d.show();
    }

    private void declareGameConfirmationDialog() {

        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        final TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        final TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        final Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        final Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to declare this game ?");
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                // Guards against declaring twice from repeated confirmations. is_declare_clicked
                // must already hold a value, since unboxing null throws.
                if (!is_declare_clicked) {

                    // Clearing is_discard_clicked together with setting is_declared puts the turn
                    // into the declared state before declare_game() is sent.
                    is_discard_clicked = false;
                    is_declare_clicked = true;
                    declare.setEnabled(false);
                    is_declared = true;

                    declare_game();

                }
            }
        });

        d.show();
    }


    // ---------------------------------------LEAVE TABLE OPERATION-------------------------------------------------------------------------------------------------------------------

    private void leave_table_message() {

        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        final TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        final TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        final Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        final Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to leave the game table?");
        // Yes and No are relabelled: Yes becomes "Leave & Join", which keeps the player in the
        // lobby, and No becomes "Leave", which closes the activity.
        btnDialogYes.setText("Leave & Join");
        btnDialogNo.setText("Leave");


        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                user_leave_table();

            }
        });

        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                leaveAndJoin();
            }
        });
        d.show();
    }

    private void stanUp() {
        // While activity_timer_status is true, standing up does nothing at all, with no message to
        // the user. Both flags are Boolean objects and must be assigned before this runs, or
        // unboxing throws.
        if (!activity_timer_status){
            // The two branches differ only in joined and amount. A player who never sat reports
            // amount 0; a seated player reports entered_amount.
            if (!is_sit_clicked) {
                // The unquoted text parses because org.json accepts bare keys and values. With
                // mUsername "bob", group_id "12" and sit_value 3 it yields
                // {"left_user":"bob","group":12,"joined":false,"btnno":3,"amount":0}. A name or
                // group containing a comma, colon or brace makes parsing fail, and the null object
                // is then emitted.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                JSONObject obj_json_leave_table = null;

                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    // handle exception
                    e.printStackTrace();
                }
                // Emit before off() and disconnect(); in the other order the server would never
                // receive the leave message for this seat.
                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;
                // off() with no arguments drops every listener on this socket. reconnectSocket()
                // below therefore has to register them all again on the new socket.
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
                btn_standUp.setVisibility(View.GONE);

                reconnectSocket();

                is_sit_clicked = false;
                isStandUp = true;

            } else {
                // entered_amount is a double, so it is written as e.g. 150.0. It holds whatever
                // updateAmount last stored for seat 1, so the amount sent on leaving comes from
                // that seat's row.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;

                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    // handle exception
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;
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
                btn_standUp.setVisibility(View.GONE);

                reconnectSocket();
                is_sit_clicked = false;
                isStandUp = true;
            }
        }
    }

    /**
     * Creates a fresh socket rather than reusing mSocket, so callers must have called off() and
     * disconnect() on the old one first. Otherwise both sockets keep delivering events to the same
     * listeners.
     */
    private void reconnectSocket() {

        try {
            String url = "http://" + ipAddress + ":" + port;
            Log.e("URL", url);
            mSocket = IO.socket(url);

            // All listeners are registered before connect(), so an event sent right after
            // connecting, including EVENT_CONNECT itself, is not missed.
            mSocket.on(Socket.EVENT_CONNECT, onConnect);
            mSocket.on("game_no_enough", onGameNoEnough);
            mSocket.on("player_disconnected_six", onDisconnect);
            mSocket.on("player_connecting_to_six_player_table", onPlayerConnectTable);
            mSocket.on("player_not_connecting_to_six_player_table", onPlayerNotConnectTable);
            mSocket.on("check_if_joined_player", userJoinGroupCheck);
            mSocket.on("show_sixgame_data", showSixGameData);
            mSocket.on("player_join_table",onPlayerJoinTable);
            mSocket.on("player_join_table_wait",playerJoinTableWait);
            mSocket.on("player_left_six_pl_game", onPlayerLeftSixPlayerGame);
            mSocket.on("six_pl_turn_card", onSixplayerTurnCard);
            mSocket.on("turn", gameTurn);
            mSocket.on("timer_six", onSixPlayerTimer);
            mSocket.on("update_hand_cards_six",onUpdateHandCards);
            mSocket.on("update_player_groups_six", onUpdatePlayerGroupSort);
            mSocket.on("open_close_click_count_six", onOpenCloseClickCount);
            mSocket.on("pick_close_card_six", onPickOpenOrCloseCard);
            mSocket.on("finish_card_six", onFinishCard);
            mSocket.on("open_card_six", openCardOnDiscard);
            mSocket.on("disallow_pick_card_six", onPickMultiCard);
            mSocket.on("player_dropped_game",onPlayerDroppedGame);
            mSocket.on("dropped_game_six",onDroppedGame);
            mSocket.on("game_finished_six",onGameFinished);
            mSocket.on("update_amount_six",onUpdateAmount);
            mSocket.on("declared_final_six",onDeclareGame);
            mSocket.on("player_declared_game",onPlayerDeclareGame);
            mSocket.on("declared_data_six",onPlayerDeclareData);
            mSocket.on("declared_six",onDeclare);
            mSocket.on("player_reconnected_six",onPlayerReconnected);
            mSocket.on("other_player_reconnected_six", onOtherPlayerConnected);
            mSocket.on("refresh_six",onRefresh);

            // Pool variants of the events get separate listeners alongside the point-game ones, so
            // one socket serves both modes.
            mSocket.on("check_if_joined_player_pool", userJoinGroupCheckPool);
            mSocket.on("player_join_table_pool",onPlayerJoinTablePool);
            mSocket.on("six_pl_turn_card_pool", onSixplayerTurnCardPool);
            mSocket.on("dropped_game_six_pool",onDroppedGamePool);
            mSocket.on("declared_data_six_pool",onPlayerDeclareDataPool);
            mSocket.on("declared_final_six_pool",onDeclareGamePool);
            mSocket.on("update_amount_six_pool",onUpdateAmountPool);

            mSocket.on("player_reconnected_six_pool",onPlayerReconnectedPool);
            mSocket.on("other_player_reconnected_six_pool", onOtherPlayerConnectedPool);

            mSocket.connect();

        } catch (URISyntaxException e) {
            // A malformed host or port is treated as fatal and crashes instead of leaving mSocket
            // unset.
            throw new RuntimeException(e);
        }
    }


    /**
     * A full exit, unlike stanUp() and leaveAndJoin(). It sends the six-player leave event instead
     * of "player_left", removes this table from the joined list and finishes the activity.
     */
    private void user_leave_table() {
        if (!activity_timer_status){
        if (!is_sit_clicked) {
            String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
            JSONObject obj_json_leave_table = null;

            try {
                obj_json_leave_table = new JSONObject(leave_table_str);
            } catch (JSONException e) {
                // handle exception
                e.printStackTrace();
            }
            mSocket.emit("player_left_six_pl_game", obj_json_leave_table);

            Constants.player_left = true;

            // Only the first entry with this table_id is removed. The break also stops the loop
            // right after remove(i) shifts the later elements down one index.
            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                    Constants.number_of_table_joined.remove(i);
                    break;
                }

            }
            // finish() only schedules the activity to end, so closing the socket afterwards still
            // runs in this call.
            getActivity().finish();
            mSocket.close();

        } else {

            String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
            JSONObject obj_json_leave_table = null;

            try {
                obj_json_leave_table = new JSONObject(leave_table_str);
            } catch (JSONException e) {
                // handle exception
                e.printStackTrace();
            }
            mSocket.emit("player_left_six_pl_game", obj_json_leave_table);

            Constants.player_left = true;


            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                    Constants.number_of_table_joined.remove(i);
                    break;
                }

            }
            getActivity().finish();
            mSocket.close();


        }}
    }

    /**
     * Same as stanUp() but calls checkPointTableExist() before unregistering listeners. It does
     * not call reconnectSocket() or hide btn_standUp, and it does not reset is_sit_clicked or
     * isStandUp.
     */
    private void leaveAndJoin() {
        if (!activity_timer_status){
        if (!is_sit_clicked) {
            String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
            JSONObject obj_json_leave_table = null;

            try {
                obj_json_leave_table = new JSONObject(leave_table_str);
            } catch (JSONException e) {
                // handle exception
                e.printStackTrace();
            }
            mSocket.emit("player_left", obj_json_leave_table);
            Constants.player_left = true;

            // Called while the old socket and its listeners are still live, so any reply to it can
            // still arrive through them.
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

        } else {

            String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
            JSONObject obj_json_leave_table = null;

            try {
                obj_json_leave_table = new JSONObject(leave_table_str);
            } catch (JSONException e) {
                // handle exception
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

}
