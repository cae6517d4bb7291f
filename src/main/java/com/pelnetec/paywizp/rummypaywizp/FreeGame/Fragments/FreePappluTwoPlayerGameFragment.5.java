package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.Adapters.ImageAdapter;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class FreePappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    Button btn_standUp;
    Context context;
    Button declare;
    Button drop;
    double entered_amount;
    Button finish;
    ImageView flip_card;
    String game_type;
    ImageView leave_table;
    private Socket mSocket;
    private String mUsername;
    String min_table_value;
    ImageView open_card;
    double player_amount;
    Button sit_below;
    Button sit_up;
    TextView status_message;
    String table_name;
    View touchView;
    RelativeLayout user_one_layout;
    RelativeLayout user_two_layout;
    Vibrator vibrator;
    int sit_value;
    int player_poolamount;
    long round_no;
    String turn;
    String group_id;
    String pointValue;
    boolean isStandUp;
    private Boolean is_sit_clicked;
    Boolean is_sorted;
    Boolean is_grouped;
    Boolean initial_group;
    Boolean is_declared;
    Boolean activity_timer_status;
    Boolean is_declare_clicked;
    Boolean is_discard_clicked;
    Boolean is_joker_card;
    Boolean is_audio_enable;
    Boolean is_vibrate_enable;
    List<AssignedCards> openCardsList;
    String ipAddress;
    String port;
    String vibrate;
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

    @Override
    public boolean onTouch(View v, MotionEvent event){
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                ClipData dragData = ClipData.newPlainText("", "");
                View.DragShadowBuilder myshadow = new View.DragShadowBuilder(v);
                v.startDrag(dragData, myshadow, v, 0);
                touchView = v;
                break;
            case MotionEvent.ACTION_UP:
                if (touchView.getId() == R.id.img_show_card&&!is_joker_card) {
                    open_card_select();
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                } else {
                    if (touchView.getId() == R.id.img_flip_card) {
                        close_card_select();
                        open_card.setEnabled(false);
                        flip_card.setEnabled(false);
                    }
                }
                break;
            default:break;
        }
        return true;
    }

    private void dropGameConfirmationDialog(){
        // custom dialog
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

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
                if (is_audio_enable == true) {
                    MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
                    mp.start();
                }
                if (is_vibrate_enable == true) {
                    vibrator.vibrate(500);
                }
                drop.setEnabled(false);
                String drop_game_str = "{user_who_dropped_game: "+ mUsername +",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" +initial_group+"}";
                Log.e("PointDrop",drop_game_str);
                String drop_poolgame_str = "{user_who_dropped_game:"+mUsername+",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",poolamount:" + player_poolamount + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" +initial_group+"}";
                Log.e("PoolDrop",drop_poolgame_str);
                JSONObject obj_json_drop = null,obj_json_pooldrop = null;
                try {
                    obj_json_drop = new JSONObject(drop_game_str);
                    obj_json_pooldrop = new JSONObject(drop_poolgame_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(game_type.equals("Pool Rummy")){
                    mSocket.emit("drop_pool_game", obj_json_pooldrop);
                }else {
                    mSocket.emit("drop_game", obj_json_drop);
                }
            }
        });
        d.show();
    }

    private void finishGameConfirmationDialog(){
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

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
                drop.setVisibility(View.GONE);
                finish_select();
                finish.setEnabled(false);
            }
        });
        d.show();
    }

    private void leave_table_message(){
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);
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
            public void onClick(View v) {
                d.dismiss();
                leaveAndJoin();
            }
        });
        d.show();
    }

    private void declareGameConfirmationDialog(){
        // custom dialog
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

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
                if (!is_declare_clicked)
                {
                    is_discard_clicked = false;
                    declare.setEnabled(false);
                    is_declared = true;
                    declare_game();
                }
            }
        });
        d.show();
    }

    private void playGameConfirmationDialog(){
        // custom dialog
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
            public void onClick(View v) {
                d.dismiss();
                playGame();
            }
        });
        d.show();
    }

    private void playGame() {
        if (turn.equals("true")) {

            String temp_game_type = game_type.replace(" ", "%20");
            String discard_fired_str = "{user_who_play_game:" +mUsername+",group:" + group_id + ",round_id:" + round_no + ",game_type:" + temp_game_type + "}";
            Log.e("PLAY EMIIIIIT",discard_fired_str);
            JSONObject jsonObject_discard_fired = null;
            try {
                jsonObject_discard_fired = new JSONObject(discard_fired_str);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            mSocket.emit("play_btn_click_player_two", jsonObject_discard_fired);

        }
    }

    /* Method to add data in app info view*/
    private void app_info_inflate(View mView){
        TextView tview_game_type = mView.findViewById(R.id.game_type);
        tview_game_type.setText(game_type);
        TextView tview_point_value = mView.findViewById(R.id.point_value);
        tview_point_value.setText(min_table_value);
        TextView tview_round_id = mView.findViewById(R.id.round_id);
        tview_round_id.setText("" + round_no);
        TextView tview_game_id = mView.findViewById(R.id.game_id);
        tview_game_id.setText(group_id);
        TextView tview_table_name = mView.findViewById(R.id.table_name);
        tview_table_name.setText(table_name);
        TextView txtPointValue = mView.findViewById(R.id.txtPointValue);
        txtPointValue.setText(pointValue);

    }

    private void updateOpenDeck(View v) {
        GridView gridView = (GridView)v.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter(context,openCardsList));

    }


    //Method to leave the table
    private void user_leave_table(){
        if (!activity_timer_status) {

            if(!is_sit_clicked){
                String leave_table_str = "{left_user:" +mUsername+",group:" + group_id + ",joined:false,btnno:"+sit_value+",amount:0}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;
                for(int i=0;i<Constants.number_of_table_joined.size();i++) {
                    if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }
                getActivity().finish();
            }else{
                String leave_table_str = "{left_user:" +mUsername+",group:" + group_id + ",joined:true,btnno:"+sit_value+",amount:"+entered_amount+"}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;
                for(int i=0;i<Constants.number_of_table_joined.size();i++){
                    if(group_id.equals(Constants.number_of_table_joined.get(i).table_id)){
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }
                getActivity().finish();
            }
        } else {

            leave_table.setEnabled(false);
        }
    }
    private  void stanUp(){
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
            String url = "http://"+ipAddress+":"+port;
            Log.e("URL",url);
            mSocket = IO.socket(url);
            {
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
                mSocket.on("refresh",onRefresh);

                /* Pool Rummy Events */
                mSocket.on("player_reconnected_pool", onPlayerReconnectedPool);
                mSocket.on("user1_pooljoin_group", userPoolJoinGroup);
                mSocket.on("update_poolamount", onUpdatePoolAmount);
                mSocket.on("dropped_pool_game", onDroppedPoolGame);
                mSocket.on("show_pool_game_data", onShowPoolGameData);
                mSocket.on("update_pool_amount_other", onUpdatePoolAmountOther);
                mSocket.on("other_player_reconnected_pool", onOtherPlayerConnectedPool);
                mSocket.on("user1_join_group_check_watch_pool", userJoinGroupCheckWatchPool);

            }
            mSocket.connect();
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

}
