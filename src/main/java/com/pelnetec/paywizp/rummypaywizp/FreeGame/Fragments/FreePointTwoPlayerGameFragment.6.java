package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import org.json.JSONException;
import org.json.JSONObject;

public class FreePointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    //  Widgets
    Button sit_up, sit_below, drop, finish, declare;
    Button btn_standUp;
    RelativeLayout user_one_layout, user_two_layout;
    TextView status_message;

    private String mUsername;
    int sit_value;
    String group_id;
    String game_type;
    Vibrator vibrator;


    //  Socket
    private Socket mSocket;
    String ipAddress, port;

    private Emitter.Listener onConnect;
    private Emitter.Listener onGameNoEnough;
    private Emitter.Listener onDisconnect;
    private Emitter.Listener onPlayerConnectTable;
    private Emitter.Listener onPlayerNotConnectTable;
    private Emitter.Listener userJoinGroupCheck;
    private Emitter.Listener userJoinGroupCheckPool;
    private Emitter.Listener userJoinGroupCheckWatchPool;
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


    private Boolean is_sit_clicked;


    double player_amount, entered_amount;

    Boolean is_sorted, is_grouped, initial_group;

    long round_no;

    Boolean is_declared,activity_timer_status;
    int player_poolamount;
    Boolean is_declare_clicked,is_discard_clicked;


    // Audio Vibrator
    Boolean is_audio_enable, is_vibrate_enable;
    String vibrate;

    boolean isStandUp;



    private void dropGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle,txtDialogMessage;
        Button btnDialogNo,btnDialogYes;

        txtDialogTitle=(TextView) d.findViewById(R.id.txtDialogTitle);
        txtDialogMessage=(TextView)d.findViewById(R.id.txtDialogMessage);
        btnDialogNo=(Button)d.findViewById(R.id.btnDialogNo);
        btnDialogYes=(Button)d.findViewById(R.id.btnDialogYes);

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
            public void onClick(View view) {
                d.dismiss();

                if (is_audio_enable) {
                    MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
                    mp.start();
                }
                if (is_vibrate_enable) {
                    vibrator.vibrate(500);
                }

                drop.setEnabled(false);

                JSONObject obj_json_drop = null, obj_json_pooldrop = null;
                try {
                    obj_json_drop = new JSONObject();
                    obj_json_drop.put("user_who_dropped_game", mUsername);
                    obj_json_drop.put("group", group_id);
                    obj_json_drop.put("round_id", round_no);
                    obj_json_drop.put("amount", player_amount);
                    obj_json_drop.put("is_sort", is_sorted);
                    obj_json_drop.put("is_group", is_grouped);
                    obj_json_drop.put("is_initial_group", initial_group);
                    Log.e("PointDrop", obj_json_drop.toString());

                    obj_json_pooldrop = new JSONObject();
                    obj_json_pooldrop.put("user_who_dropped_game", mUsername);
                    obj_json_pooldrop.put("group", group_id);
                    obj_json_pooldrop.put("round_id", round_no);
                    obj_json_pooldrop.put("amount", player_amount);
                    obj_json_pooldrop.put("poolamount", player_poolamount);
                    obj_json_pooldrop.put("is_sort", is_sorted);
                    obj_json_pooldrop.put("is_group", is_grouped);
                    obj_json_pooldrop.put("is_initial_group", initial_group);
                    Log.e("PoolDrop", obj_json_pooldrop.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (game_type.equals("Pool Rummy")) {

                    mSocket.emit("drop_pool_game", obj_json_pooldrop);
                } else {
                    mSocket.emit("drop_game", obj_json_drop);
                }
            }
        });
        d.show();
    }

    private void finishGameConfirmationDialog() {

        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle,txtDialogMessage;
        Button btnDialogNo,btnDialogYes;

        txtDialogTitle=(TextView) d.findViewById(R.id.txtDialogTitle);
        txtDialogMessage=(TextView)d.findViewById(R.id.txtDialogMessage);
        btnDialogNo=(Button)d.findViewById(R.id.btnDialogNo);
        btnDialogYes=(Button)d.findViewById(R.id.btnDialogYes);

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
            public void onClick(View view) {
                d.dismiss();

                drop.setVisibility(View.GONE);

                finish_select();

                finish.setEnabled(false);
            }
        });
        d.show();
    }

    private void leave_table_message() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle,txtDialogMessage;
        Button btnDialogNo,btnDialogYes;

        txtDialogTitle=(TextView) d.findViewById(R.id.txtDialogTitle);
        txtDialogMessage=(TextView)d.findViewById(R.id.txtDialogMessage);
        btnDialogNo=(Button)d.findViewById(R.id.btnDialogNo);
        btnDialogYes=(Button)d.findViewById(R.id.btnDialogYes);
        btnDialogYes.setText("Leave & Join");
        btnDialogNo.setText("Leave");

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to leave the game table?");

        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();

                user_leave_table();

            }
        });

        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                leaveAndJoin();
            }
        });
        d.show();
    }

    private void declareGameConfirmationDialog() {

        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle,txtDialogMessage;
        Button btnDialogNo,btnDialogYes;

        txtDialogTitle=(TextView) d.findViewById(R.id.txtDialogTitle);
        txtDialogMessage=(TextView)d.findViewById(R.id.txtDialogMessage);
        btnDialogNo=(Button)d.findViewById(R.id.btnDialogNo);
        btnDialogYes=(Button)d.findViewById(R.id.btnDialogYes);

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
            public void onClick(View view) {
                d.dismiss();
                if (!is_declare_clicked) {
                    is_discard_clicked = false;
                    declare.setEnabled(false);
                    is_declared = true;
                    declare_game();
                }
            }
        });
        d.show();
    }

    //  User Leave
    private void user_leave_table() {
        if (activity_timer_status) {
            return;
        }
            if (!is_sit_clicked) {
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = leaveTableJson(false, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;
                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                    if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }
                getActivity().finish();
            } else {
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = leaveTableJson(true, entered_amount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;
                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                    if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }
                getActivity().finish();
            }
    }

    private void stanUp() {
        if (activity_timer_status) {
            return;
        }
            if (!is_sit_clicked) {
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = leaveTableJson(false, 0);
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
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = leaveTableJson(true, entered_amount);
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

    private void reconnectSocket() {
        try {
            String url = "http://" + ipAddress + ":" + port+"";
            Log.e("URL", url);
            mSocket = IO.socket(url);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
        mSocket.on("connect", onConnect);
        mSocket.on("game_no_enough",onGameNoEnough);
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

        mSocket.on("player_reconnected_pool",onPlayerReconnectedPool);
        mSocket.on("user1_pooljoin_group",userPoolJoinGroup);
        mSocket.on("update_poolamount",onUpdatePoolAmount);
        mSocket.on("dropped_pool_game",onDroppedPoolGame);
        mSocket.on("show_pool_game_data",onShowPoolGameData);
        mSocket.on("update_pool_amount_other",onUpdatePoolAmountOther);
        mSocket.on("other_player_reconnected_pool",onOtherPlayerConnectedPool);
        mSocket.on("user1_join_group_check_watch_pool", userJoinGroupCheckWatchPool);

        mSocket.connect();
    }


    private JSONObject leaveTableJson(boolean joined, Object amount) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("left_user", mUsername);
        obj.put("group", group_id);
        obj.put("joined", joined);
        obj.put("btnno", sit_value);
        obj.put("amount", amount);
        return obj;
    }

     private void leaveAndJoin() {

        if (activity_timer_status) {
            return;
        }
            if (!is_sit_clicked) {
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = leaveTableJson(false, 0);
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
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = leaveTableJson(true, entered_amount);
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
