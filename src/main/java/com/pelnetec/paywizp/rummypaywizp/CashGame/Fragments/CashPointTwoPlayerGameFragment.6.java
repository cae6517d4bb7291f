package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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

public class CashPointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    TextView status_message;
    Button sit_below, sit_up, btn_standUp;
    Button finish, declare, drop;
    ImageView open_card, flip_card, dropImage, animateCard, showAnimatedCard, discardAnimationImage;
    int sit_value, total_card_size;
    Context context;
    long round_no;
    String group_id, turn, turn_of_user;
    boolean isStandUp;
    private Socket mSocket;
    Vibrator vibrator;
    List<AssignedCards> assignedCardsList, openCardsList, closeCardsList, selectedCardsList;
    AssignedCards recentSelectedCards;
    RelativeLayout user_one_layout, user_two_layout;
    private String mUsername;
    private Boolean is_sit_clicked, open_close_click, is_discarded;
    Boolean is_sorted, is_grouped, initial_group, is_finished, activity_timer_status, is_finish_clicked, is_discard_clicked, is_audio_enable, is_vibrate_enable, disable_drop;
    List<Integer> selected_parents;
    String ipAddress, port;
    double entered_amount;
    private Emitter.Listener onConnect, onGameNoEnough, onDisconnect, onPlayerConnectTable, onPlayerNotConnectTable;
    private Emitter.Listener userJoinGroupCheck, userJoinGroupCheckPool, userJoinGroupCheckWatchPool, userJoinGroupCheckWatch, userPoolJoinGroup, userJoinGroup;
    private Emitter.Listener firstCard, gameTurn, turnTimer, updatePlayerGroupSort, groupLimit, openCloseClickCount, onPickOpenOrCloseCard, openCardOnDiscard, updateHandCardsAfterDiscard;
    private Emitter.Listener onFinishCard, onDeclared, onDeclaredData, onFinalDeclare, onGameFinished, onPlayerLeaveTable, onUserLowBalance;
    private Emitter.Listener onDroppedPoolGame, onDroppedGame, onUpdatePoolAmount, onUpdateAmount, onUpdatePoolAmountOther, onUpdateAmountOther;
    private Emitter.Listener onShowPoolGameData, onShowGameData, onPlayerReconnectedPool, onPlayerReconnected, onOtherPlayerConnected, onOtherPlayerConnectedPool, onRefresh;


    private void leave_table_message() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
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


    private void open_card_select() {
        if (turn.equals("true")) {
            if (open_close_click) {
                Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
            } else {
                if (openCardsList.size() > 0) {
                    if (is_audio_enable) {
                        MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
                        mp.start();
                    }
                    if (is_vibrate_enable) {
                        vibrator.vibrate(500);
                    }
                    showAnimatedCard.setVisibility(View.VISIBLE);
                    TranslateAnimation animation = new TranslateAnimation(0.0f, dropImage.getX()
                            , 0.0f, dropImage.getY());
                    animation.setRepeatMode(Animation.ABSOLUTE);
                    animation.setDuration(1000);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());
                    showAnimatedCard.startAnimation(animation);

                    AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);
                    recentSelectedCards = openCards;
                    String open_card_src = openCards.card_path;

                    assignedCardsList.add(openCards);
                    openCardsList.remove(openCards);

                    disable_drop = true;

                    Gson gson_open_card = new GsonBuilder().create();
                    String json_open_card = gson_open_card.toJson(openCards);
                    if (turn_of_user != null) {
                        JSONObject jsonObject_open_card_str = null;
                        String open_card_str = "{user:" + turn_of_user + ",group:" + group_id +
                                ",card:" + "open" + ",card_data:[" + json_open_card + "],path:" + open_card_src + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
                        try {
                            jsonObject_open_card_str = new JSONObject(open_card_str);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mSocket.emit("check_open_closed_pick_count", jsonObject_open_card_str);
                        open_close_click = true;
                        is_discarded = false;
                    }
                } else {
                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);
                }
            }
        } else {
            open_card.setEnabled(true);
            flip_card.setEnabled(true);
            Toast.makeText(context, "Please wait for your turn", Toast.LENGTH_LONG).show();
        }
    }

    // Picks the top card of the closed deck
    private void close_card_select() {
        if (turn.equals("true")) {
            if (open_close_click) {
                Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
            } else {
                if (closeCardsList.size() > 0) {
                    if (is_audio_enable) {
                        MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
                        mp.start();
                    }
                    if (is_vibrate_enable) {
                        vibrator.vibrate(500);
                    }
                    animateCard.setVisibility(View.VISIBLE);
                    TranslateAnimation animation = new TranslateAnimation(0.0f, dropImage.getX()
                            , 0.0f, dropImage.getY());
                    animation.setRepeatMode(Animation.ABSOLUTE);
                    animation.setDuration(1000);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());
                    animateCard.startAnimation(animation);

                    AssignedCards closeCards = closeCardsList.get(0);
                    recentSelectedCards = closeCards;
                    String close_card_src = closeCards.card_path;

                    assignedCardsList.add(closeCards);
                    closeCardsList.remove(closeCards);

                    disable_drop = true;

                    Gson gson_close_card = new GsonBuilder().create();
                    String json_close_card = gson_close_card.toJson(closeCards);
                    if (turn_of_user != null) {
                        JSONObject jsonObject_open_card_str = null;
                        String open_card_str = "{user:" + turn_of_user + ",group:" + group_id +
                                ",card:" + "close" + ",card_data:[" + json_close_card + "],path:" + close_card_src + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
                        try {
                            jsonObject_open_card_str = new JSONObject(open_card_str);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mSocket.emit("check_open_closed_pick_count", jsonObject_open_card_str);
                        open_close_click = true;
                        is_discarded = false;
                    }
                } else {
                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);
                }
            }
        } else {
            open_card.setEnabled(true);
            flip_card.setEnabled(true);
            Toast.makeText(context, "Please wait for your turn", Toast.LENGTH_LONG).show();
        }
    }

    private void discard_select() {
        if (!is_discard_clicked) {
            if (turn.equals("true") && (selectedCardsList.size() == 1) && (assignedCardsList.size() == 14 || total_card_size == 14)) {
                if (selectedCardsList.size() == 1) {

                    is_discard_clicked = true;
                    is_discarded = true;
                    open_close_click = false;
                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);

                    AssignedCards selected_card = selectedCardsList.get(0);
                    String selected_card_id = selected_card.id;
                    String selected_card_path = selected_card.card_path;
                    int img_id = Integer.parseInt(selected_card_id) - 1;
                    if (img_id > 52 && img_id != 105) {
                        img_id = img_id - 53;
                    } else if (img_id == 105) {
                        img_id = 53;
                    }

                    discardAnimationImage.setImageResource(imageArray[img_id]);
                    discardAnimationImage.setVisibility(View.VISIBLE);
                    TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -400.0f);
                    animation.setRepeatMode(Animation.ABSOLUTE);
                    animation.setDuration(1000);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());
                    discardAnimationImage.startAnimation(animation);
                    Gson gson_selected_card = new GsonBuilder().create();
                    String json_selected_card = gson_selected_card.toJson(selected_card);
                    discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));
                }
            }
        }
    }

    private void finish_select() {
        if (turn.equals("true") && (selectedCardsList.size() == 1) && (assignedCardsList.size() == 14 || total_card_size == 14)) {
            if (!is_finish_clicked) {
                is_finish_clicked = true;
                is_finished = true;
                finish.setEnabled(false);
                set_visibility();
                drop.setVisibility(View.GONE);
                status_message.setVisibility(View.VISIBLE);
                status_message.setText("Group your cards and declare.");
                declare.setVisibility(View.VISIBLE);
                declare.setEnabled(true);
                declare.setEnabled(true);
                finish_game(selectedCardsList, selected_parents);
            }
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

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }
    }

    private void user_leave_table() {
        if (!activity_timer_status) {
            if (!is_sit_clicked) {
                // For Normal Table

                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:" + 0 + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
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
                // For Joined Table

                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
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
    }

    private void stanUp() {
        if (!activity_timer_status) {
            if (!is_sit_clicked) {
                // For Normal Table

                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:" + 0 + "}";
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
                // For Joined Table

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
        {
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
    }

    private void leaveAndJoin() {
        if (!activity_timer_status) {
            if (!is_sit_clicked) {
                // For Normal Table

                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:" + 0 + "}";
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
                // For Joined Table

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

}
