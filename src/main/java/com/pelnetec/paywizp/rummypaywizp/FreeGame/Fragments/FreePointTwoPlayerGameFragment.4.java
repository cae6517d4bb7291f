package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;

import cz.msebera.android.httpclient.Header;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class FreePointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    String group_id, turn, turn_of_user, min_table_value;
    private Socket mSocket;
    private String mUsername;
    ProgressDialog pdnew;
    private Boolean is_sit_clicked;
    private Boolean open_close_click;
    private Boolean is_discarded;
    int sit_value;
    double entered_amount;
    int total_card_size;
    List<AssignedCards> assignedCardsList, openCardsList, closeCardsList, selectedCardsList;
    List<Integer> selected_parents;
    ImageView open_card, flip_card, side_discard, dropImage, animateCard, showAnimatedCard, discardAnimationImage;
    long round_no;
    AssignedCards recentSelectedCards;
    Vibrator vibrator;
    Boolean is_sorted, is_grouped, initial_group;
    Boolean is_finished, is_finish_clicked, is_discard_clicked;
    Boolean is_audio_enable, is_vibrate_enable, disable_drop;
    String ipAddress, port;
    SharedPreferences preference;
    SharedPreferences.Editor editor;
    Button finish, drop, declare, discard, group, sort, click;
    Context context;
    TextView status_message;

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
    private Emitter.Listener updateCardsUI;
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
    private Emitter.Listener onPlayerLeaveWatchTable;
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

    private class MyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation arg0) {
            // clear the animation
            animateCard.clearAnimation();
            // hide the card that moved from the pack
            animateCard.setVisibility(View.GONE);

            showAnimatedCard.clearAnimation();
            showAnimatedCard.setVisibility(View.GONE);

            discardAnimationImage.clearAnimation();
            discardAnimationImage.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public void onAnimationStart(Animation arg0) {
        }
    }

    // ####################################### CONNECT SOCKET ##########################################
    private void connectSocket() {
        try {
            String URL = "http://" + ipAddress + ":" + port;
            Log.e("URL", URL);
            mSocket = IO.socket(URL);
            mSocket.on(Socket.EVENT_CONNECT, onConnect);
            mSocket.on("game_no_enough", onGameNoEnough);
            mSocket.on("player_disconnected", onDisconnect);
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
            mSocket.on("player_left_watch", onPlayerLeaveWatchTable);
            mSocket.on("low_balance", onUserLowBalance);
            mSocket.on("dropped_game", onDroppedGame);
            mSocket.on("update_amount", onUpdateAmount);
            mSocket.on("update_amount_other", onUpdateAmountOther);
            mSocket.on("show_game_data", onShowGameData);
            mSocket.on("player_reconnected", onPlayerReconnected);
            mSocket.on("other_player_reconnected", onOtherPlayerConnected);
            mSocket.on("refresh", onRefresh);
            mSocket.on("add_here", updateCardsUI);
            mSocket.on("player_reconnected_pool", onPlayerReconnectedPool);
            mSocket.on("user1_pooljoin_group", userPoolJoinGroup);
            mSocket.on("update_poolamount", onUpdatePoolAmount);
            mSocket.on("dropped_pool_game", onDroppedPoolGame);
            mSocket.on("show_pool_game_data", onShowPoolGameData);
            mSocket.on("update_pool_amount_other", onUpdatePoolAmountOther);
            mSocket.on("other_player_reconnected_pool", onOtherPlayerConnectedPool);
            mSocket.on("user1_join_group_check_watch_pool", userJoinGroupCheckWatchPool);
            mSocket.connect();

            //Progress Dialog
            pdnew = new ProgressDialog(getActivity());
            pdnew.setIcon(R.drawable.logo);
            pdnew.setTitle("Game Connecting Please Wait");
            pdnew.setMessage("Loading...");
            pdnew.setCancelable(false);
            pdnew.show();

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (pdnew != null)
                            pdnew.dismiss();

                        if (!is_sit_clicked) {

                            double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                            double min_balance = Double.parseDouble(min_table_value);
                            double max_balance = min_balance * 10.0;
                            double avl_balance = play_chips;
                            double bal = (min_balance * 10);

                            if (bal >= min_balance && bal <= max_balance) {
                                if (bal <= avl_balance) {
                                    entered_amount = bal;
                                } else {
                                    entered_amount = avl_balance;
                                }
                            }

                            if (play_chips > Double.parseDouble(min_table_value)) {

                                sit_value = 2;

                                is_sit_clicked = true;
                                // set the point for sitting on game
                                mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);
                                sitHere();

                            } else {
                                openPointNotAvailableDialog();
                            }
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        pdnew.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        pdnew.dismiss();
                    }
                }
            }, 5000);

        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    private void invokeUserLogin() {
        final String username = preference.getString("USERNAME", "");
        final String password = preference.getString("PASSWORD", "");
        RequestParams requestParams = new RequestParams();

        requestParams.put("username", username);
        requestParams.put("password", password);

        SyncHttpClient syncHttpClient = new SyncHttpClient();
        syncHttpClient.get(Constants.BASE_URL + "user_details.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String user_detail_response = new String(response);
                    JSONObject json_object_user_details = new JSONObject(user_detail_response);
                    String response_status = json_object_user_details.optJSONObject("status").optString("user");
                    if (response_status.equals("valid")) {
                        JSONObject json_user_account_detail = json_object_user_details.optJSONObject("accounts_details");
                        String play_chips = json_user_account_detail.optString("play_chips");
                        String real_chips = json_user_account_detail.optString("real_chips");
                        SharedPreferences.Editor editor = preference.edit();
                        editor.putString("PLAY_CHIPS", play_chips);
                        editor.putString("REAL_CHIPS", real_chips);
                        editor.apply();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            }
        });
    }

    // ############################################ POINT NOT AVAILABLE ###########################################
    public void openPointNotAvailableDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_not_enough_point);

        Button btnOk = d.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_sit_clicked = false;
                d.dismiss();
            }
        });

        d.show();
    }

    private void set_visibility() {
        finish.setVisibility(View.GONE);
        drop.setVisibility(View.GONE);
        discard.setVisibility(View.GONE);
        group.setVisibility(View.GONE);
        sort.setVisibility(View.GONE);
        click.setVisibility(View.GONE);
        side_discard.setVisibility(View.GONE);
    }

    // ############################## OPEN CARD SELECT ##############################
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
                    TranslateAnimation animation = new TranslateAnimation(0.0f, dropImage.getX(), 0.0f, dropImage.getY());
                    animation.setRepeatMode(0);
                    animation.setDuration(1000);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());
                    showAnimatedCard.startAnimation(animation);

                    AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);
                    recentSelectedCards = openCards;
                    String open_card_src = openCards.card_path;
                    assignedCardsList.add(openCards);
                    disable_drop = true;

                    final Gson gson_open_card = new GsonBuilder().create();
                    String json_open_card = gson_open_card.toJson(openCards);

                    if (turn_of_user != null) {
                        String open_card_str = "{user:" + turn_of_user + ",group:" + group_id + ",card:open,"
                                + "card_data:[" + json_open_card + "]," + "path:" + open_card_src + "," + "round_id:" + round_no
                                + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";

                        JSONObject jsonObject_open_card_str = null;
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

    // ######################### CLOSE CARD SELECT ##############################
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

                    TranslateAnimation animation = new TranslateAnimation(0.0f, dropImage.getX(), 0.0f, dropImage.getY());
                    animation.setRepeatMode(0);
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

                    final Gson gson_close_card = new GsonBuilder().create();
                    String json_close_card = gson_close_card.toJson(closeCards);

                    if (turn_of_user != null) {
                        String open_card_str = "{user:" + turn_of_user + ",group:" + group_id + ",card:close,"
                                + "card_data:[" + json_close_card + "]," + "path:" + close_card_src + "," + "round_id:" + round_no
                                + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";

                        JSONObject jsonObject_open_card_str = null;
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

    // ################################# DISCCARD SELECT ###########################
    private void discard_select() {
        if (!is_discard_clicked && turn.equals("true") && selectedCardsList.size() == 1 && (assignedCardsList.size() == 14 || total_card_size == 14)) {
            if (selectedCardsList.size() == 1) {
                is_discard_clicked = true;

                is_discarded = true;
                open_close_click = false;

                open_card.setEnabled(true);
                flip_card.setEnabled(true);

                AssignedCards selected_card = selectedCardsList.get(0);

                String selected_card_id = selected_card.id;
                String selected_card_path = selected_card.card_path;

                // map the card id onto its image index (second deck shares the first deck's images)
                int position = Integer.parseInt(selected_card_id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                discardAnimationImage.setImageResource(imageArray[position]);
                discardAnimationImage.setVisibility(View.VISIBLE);

                TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -400.0f);
                animation.setRepeatMode(0);
                animation.setDuration(1000);
                animation.setFillAfter(true);
                animation.setAnimationListener(new MyAnimationListener());
                discardAnimationImage.startAnimation(animation);

                final Gson gson_selected_card = new GsonBuilder().create();
                String json_selected_card = gson_selected_card.toJson(selected_card);

                discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));

            }
        }
    }

    // ##################################### DISCARED CARD ###################################
    private void discard_card(String selected_card_id, String selected_card_path, String json_selected_card, int group_num) {
        JSONObject jsonObject_discard_fired = null, jsonObject_show_open_card = null;
        Boolean check = false;

        String discard_fired_str = "{discarded_user:" + mUsername + "," + "group:" + group_id + "," + "round_id:" + round_no + "}";
        String show_open_card_str = "{user:" + mUsername + "," + "group:" + group_id + "," + "open_card_src:" + selected_card_path + "," +
                "check:" + check + "," + "round_id:" + round_no + "," + "open_card_id:" + selected_card_id + "," +
                "discard_card_data:" + selected_card_id + "," + "discarded_open_data:[" + json_selected_card + "]," +
                "is_sort:" + is_sorted + "," + "is_group:" + is_grouped + "," + "group_from_discarded:" + group_num + "," + "is_initial_group:" + initial_group + "}";

        try {
            jsonObject_discard_fired = new JSONObject(discard_fired_str);
            jsonObject_show_open_card = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSocket.emit("discard_fired", jsonObject_discard_fired);
        mSocket.emit("show_open_card", jsonObject_show_open_card);

        selectedCardsList.clear();
        selected_parents.clear();
    }

    private void finish_select() {
        if (turn.equals("true") && selectedCardsList.size() == 1 && (assignedCardsList.size() == 14 || total_card_size == 14)) {
            if (!is_finish_clicked) {
                is_finish_clicked = true;

                is_finished = true;
                finish.setEnabled(false);
                set_visibility();
                status_message.setVisibility(View.VISIBLE);
                status_message.setText("Group your cards and declare.");
                declare.setVisibility(View.VISIBLE);
                declare.setEnabled(true);
                finish_game(selectedCardsList, selected_parents);
            }
        }
    }

    // ================================== FINISH GAME ==============================
    private void finish_game(List<AssignedCards> selectedCardsList, List<Integer> selected_parents) {
        AssignedCards finish_card_obj = selectedCardsList.get(0);

        String finish_card_id = finish_card_obj.id;
        int parent_id = selected_parents.get(0);

        final Gson gson_selected_card = new GsonBuilder().create();
        String json_finish_card = gson_selected_card.toJson(finish_card_obj);
        String finish_card_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",finish_card_id:" + finish_card_id + ","
                + "finish_card_obj:" + json_finish_card + "," + "is_sort:" + is_sorted + "," + "is_group:" + is_grouped + "," + "is_initial_group:" + initial_group + ","
                + "group_from_finished:" + parent_id + "," + "is_finished:" + is_finished + "}";

        JSONObject jsonObject_finish_card = null;
        try {
            jsonObject_finish_card = new JSONObject(finish_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSocket.emit("show_finish_card", jsonObject_finish_card);
    }

}
