package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.JoinedUsers;
import com.pelnetec.paywizp.rummypaywizp.R;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashPappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    Context context;
    private String mUsername;
    String group_id, game_type;
    double entered_amount;
    private boolean isStandUp;
    Button sit_here1, sit_here2, sit_here3, sit_here4, sit_here5, sit_here6;
    String turn="";
    Boolean is_sit_clicked, activity_timer_status;



    Boolean is_sorted = false, is_grouped = false,initial_group=false,is_finished=false;
    Boolean open_close_click = false;
    Boolean is_discard_clicked=false;
    Boolean mUserDropped=false,mUserWrongDeclared=false,isTimerSet=false;
    Boolean isPlayClicked=false;
    long round_no;

    TextView username1, username2, username3, username4, username5, username6;

    TextView amount1, amount2, amount3, amount4, amount5, amount6;
    TextView poolamount1, poolamount2, poolamount3, poolamount4, poolamount5, poolamount6;
    RelativeLayout user1_layout, user2_layout, user3_layout, user4_layout, user5_layout, user6_layout;
    int sit_value;

    Button btn_standUp;

    //cards
    ImageView open_card, flip_card;

    TextView status_message;

    Button drop;
    Button declare;
    Boolean is_declare_clicked = false, is_declared=false;

    List<JoinedUsers> joinedUsersList;
    String ipAddress, port;
    boolean play_first;

    private Socket mSocket;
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


    private void clearBooleanValues(){

        is_finished=false;
        open_close_click=false;
        isTimerSet=false;

        open_card.setEnabled(true);
        flip_card.setEnabled(true);

        is_sorted=false;
        is_grouped=false;
        isTimerSet = false;
        initial_group = false;

        is_declare_clicked=false;
        declare.setEnabled(true);
        is_declared=false;
        mUserDropped=false;
        mUserWrongDeclared=false;

        play_first = true;

    }

    Boolean checkPlayerExistInGame(String username, JSONArray jsonArray_username)
    {
        Boolean user_exist=false;
        try {
            for(int i=0;i<jsonArray_username.length();i++)
            {
                String temp_user = jsonArray_username.get(i).toString();
                if(username.equals(temp_user))
                {
                    user_exist = true;
                    break;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return user_exist;
    }
    private void updateAmount(int pos,String username, String amount, String poolamount)
    {
            if (username.equals(username1.getText().toString())) {
                amount1.setText(amount);
                poolamount1.setText(poolamount);
                entered_amount = Double.parseDouble(amount);
                updateListAmount(username,amount,poolamount);

            } else if (username.equals(username2.getText().toString())) {
                amount2.setText(amount);
                poolamount2.setText(poolamount);
                updateListAmount(username,amount,poolamount);
            }    else if (username.equals(username3.getText().toString()))
            {
                amount3.setText(amount);
                poolamount3.setText(poolamount);
                updateListAmount(username,amount,poolamount);
            } else if (username.equals(username4.getText().toString()))
            {
                amount4.setText(amount);
                poolamount4.setText(poolamount);
                updateListAmount(username,amount,poolamount);
            } else if (username.equals(username5.getText().toString()))
            {
                amount5.setText(amount);
                poolamount5.setText(poolamount);
                updateListAmount(username,amount,poolamount);
            } else if (username.equals(username6.getText().toString())) {
            amount6.setText(amount);
            poolamount6.setText(poolamount);
            updateListAmount(username,amount,poolamount);
            }

    }

    private void updateListAmount(String username, String amount, String poolamount)
    {
        for(int i=0;i<joinedUsersList.size();i++)
        {
            if(username.equals(joinedUsersList.get(i).username))
            {
                JoinedUsers joinedUsers = joinedUsersList.get(i);
                joinedUsers.player_amount = Double.parseDouble(amount);
                joinedUsers.player_poolamount = Integer.parseInt(poolamount);
                joinedUsersList.set(i,joinedUsers);

            }

        }
    }
    private void dropGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle=(TextView)d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage=(TextView)d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button)d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button)d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("Papplu Rummy");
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

        TextView txtDialogTitle=(TextView)d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage=(TextView)d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button)d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button)d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("Papplu Rummy");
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

            }
        });

        d.show();


    }

    private void declareGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle=(TextView)d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage=(TextView)d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button)d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button)d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("Papplu Rummy");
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

                    is_discard_clicked=false;
                    is_declare_clicked = true;
                    declare.setEnabled(false);
                    is_declared=true;
                    declare_game();

                }

            }
        });

        d.show();

    }

    private void leave_table_message() {

        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle=(TextView)d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage=(TextView)d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button)d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button)d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("Papplu Rummy");
        txtDialogMessage.setText("Do you want to leave the game table?");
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
            public void onClick(View view) {
                d.dismiss();
                leaveAndJoin();

            }
        });

        d.show();

    }

    private void stanUp() {
        if (activity_timer_status == false) {
            if (is_sit_clicked == false) {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:" + false + ",btnno:" + sit_value + ",amount:" + 0 + "}";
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
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:" + true + ",btnno:" + sit_value + ",amount:" + entered_amount + "}";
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

    private void reconnectSocket() {
        try {
            String url = "http://" + ipAddress + ":" + port;
            Log.e("URL", url);
            mSocket = IO.socket(url);
            mSocket.on("connect", onConnect);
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
            //pool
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
            throw new RuntimeException(e);
        }

    }
    private void playGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("Papplu Rummy");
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

                playGame();

            }
        });

        d.show();

    }
    private void shareGameConfirmationDialog() {
            final Dialog d = new Dialog(getActivity());
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            d.setContentView(R.layout.dialog_confirmation);

            TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
            TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
            Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
            Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

            txtDialogTitle.setText("Papplu Rummy");
            txtDialogMessage.setText("Do you want to share prize ?");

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

                    sharePrize();

                }
            });

            d.show();

        }

        private void playGame()
        {
            if (turn.equals("true")) {

                String temp_game_type = game_type.replace(" ", "%20");
                String discard_fired_str = "{user_who_play_game:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",game_type:" + temp_game_type + "}";
                Log.e("PLAY EMIIIIIT", discard_fired_str);

                JSONObject jsonObject_discard_fired = null;
                try {
                    jsonObject_discard_fired = new JSONObject(discard_fired_str);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mSocket.emit("play_btn_click_player", jsonObject_discard_fired);


            }

        }


        private void sharePrize() {
            if (turn.equals("true")) {

                if(isPlayClicked)
                {
                    String temp_game_type = game_type.replace(" ", "%20");
                    String discard_fired_str = "{user_who_play_game:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",game_type:" + temp_game_type + "}";
                    Log.e("PLAY EMIIIIIT", discard_fired_str);
                    JSONObject jsonObject_discard_fired = null;
                    try {
                        jsonObject_discard_fired = new JSONObject(discard_fired_str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mSocket.emit("share_btn_click_player", jsonObject_discard_fired);
                }
                else
                {
                    Toast.makeText(context,"Please click play button first ",Toast.LENGTH_LONG).show();
                }

            }

        }
}
