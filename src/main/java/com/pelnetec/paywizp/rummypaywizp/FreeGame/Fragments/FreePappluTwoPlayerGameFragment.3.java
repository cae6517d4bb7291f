package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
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

public class FreePappluTwoPlayerGameFragment
        extends Fragment
        implements
        View.OnClickListener,
        View.OnTouchListener {

    Context context;

    ImageView
            open_card,
            flip_card,
            side_discard,
            dropImage,
            animateCard,
            showAnimatedCard,
            discardAnimationImage;

    SharedPreferences preference;

    SharedPreferences.Editor editor;

    String game_type;

    private String mUsername;

    TextView status_message;

    Button
            group,
            sort,
            discard,
            click,
            finish,
            btn_play,
            declare,
            drop;

    int
            sit_value,
            total_card_size;

    String
            min_table_value,
            turn,
            group_id,
            ipAddress,
            port,
            turn_of_user;
    long
            round_no;

    private Boolean
            is_sit_clicked,
            open_close_click,
            is_discarded;

    Boolean
            is_sorted,
            is_grouped,
            is_finished,
            is_finish_clicked,
            is_discard_clicked,
            is_audio_enable,
            is_vibrate_enable,
            disable_drop,
            initial_group,
            isPlayClicked;

    double entered_amount;

    ProgressDialog pdnew;
    private Socket mSocket;

    List<Integer>
                selected_parents;


    List<AssignedCards>
            assignedCardsList,
            openCardsList,
            closeCardsList,
            selectedCardsList;

    AssignedCards recentSelectedCards;

    Vibrator vibrator;

    private Emitter.Listener
            onConnect,
            onGameNoEnough,
            onDisconnect,
            onPlayerConnectTable,
            onPlayerNotConnectTable,
            userJoinGroupCheck,
            userJoinGroupCheckPool,
            userJoinGroupCheckWatchPool,
            userJoinGroupCheckWatch,
            userPoolJoinGroup,
            userJoinGroup,
            firstCard,
            gameTurn,
            turnTimer,
            updatePlayerGroupSort,
            updateCardsUI,
            groupLimit,
            openCloseClickCount,
            onPickOpenOrCloseCard,
            openCardOnDiscard,
            updateHandCardsAfterDiscard,
            onFinishCard,
            onDeclared,
            onDeclaredData,
            onFinalDeclare,
            onGameFinished,
            onPlayerLeaveTable,
            onPlayerLeaveWatchTable,
            onUserLowBalance,
            onDroppedPoolGame,
            onDroppedGame,
            onUpdatePoolAmount,
            onUpdateAmount,
            onUpdatePoolAmountOther,
            onUpdateAmountOther,
            onShowPoolGameData,
            onShowGameData,
            onPlayerReconnectedPool,
            onPlayerReconnected,
            onOtherPlayerConnected,
            onOtherPlayerConnectedPool,
            onRefresh;

    // alert shown when there are not enough play game chips for this table
    public void openPointNotAvailableDialog(){
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_not_enough_point);
        d.setCancelable(false);
        Button
                btnOk = d.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                is_sit_clicked = false;
                d.dismiss();
            }
        });
        d.show();

    }

    // connects the socket to the configured ip address and port and registers all the socket listeners

    private void connectSocket()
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
            mSocket.on("pick_close_card",onPickOpenOrCloseCard);
            mSocket.on("update_hand_cards", updateHandCardsAfterDiscard);
            mSocket.on("finish_card", onFinishCard);
            mSocket.on("declared", onDeclared);
            mSocket.on("declared_data", onDeclaredData);
            mSocket.on("declared_final", onFinalDeclare);
            mSocket.on("game_finished", onGameFinished);
            mSocket.on("player_left",onPlayerLeaveTable);
            mSocket.on("player_left_watch",onPlayerLeaveWatchTable);
            mSocket.on("low_balance",onUserLowBalance);
            mSocket.on("dropped_game",onDroppedGame);
            mSocket.on("update_amount",onUpdateAmount);
            mSocket.on("update_amount_other",onUpdateAmountOther);
            mSocket.on("show_game_data",onShowGameData);
            mSocket.on("player_reconnected",onPlayerReconnected);
            mSocket.on("other_player_reconnected",onOtherPlayerConnected);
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

            pdnew = new ProgressDialog(getActivity());
            pdnew.setIcon(R.drawable.logo);
            pdnew.setTitle("Game Connecting Please Wait");
            pdnew.setMessage("Loading...");
            pdnew.setCancelable(false);
            pdnew.show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    try{

                        if (pdnew != null) {

                            pdnew.dismiss();
                        }

                        if (!is_sit_clicked) {

                            double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                            double min_balance = Double.parseDouble(min_table_value);
                            double max_balance = min_balance * 10;
                            double avl_balance = play_chips;
                            double bal = min_balance * 10;

                            if (bal >= min_balance && bal <= max_balance) {

                                if (bal <= avl_balance) {

                                    entered_amount = bal;

                                } else {

                                    entered_amount = avl_balance;
                                }
                            }

                            if (play_chips > (Double.parseDouble(min_table_value))) {

                                sit_value = 2;
                                is_sit_clicked = true;

                                mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);
                                sitHere();

                            } else {
                                openPointNotAvailableDialog();
                            }
                        }

                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        pdnew.dismiss();

                    }
                    catch (Exception e) {

                        e.printStackTrace();
                        pdnew.dismiss();
                    }
                }
            }, 5000);


        } catch (URISyntaxException e) {
            throw new RuntimeException(e);

        }
    }

    // fetches the user details and stores the user's real and play chips


    private void invokeUserLogin(){

        String username = preference.getString("USERNAME", "");
        String password = preference.getString("PASSWORD", "");

        RequestParams requestParams = new RequestParams();
        requestParams.put("username", username);
        requestParams.put("password", password);

        SyncHttpClient client = new SyncHttpClient();
        client.get(Constants.BASE_URL + "user_details.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {

                    String user_detail_response = new String(response);
                    JSONObject json_object_user_details = new JSONObject(user_detail_response);

                    if(json_object_user_details.optJSONObject("status").optString("user").equals("valid")){

                        JSONObject
                                json_user_account_detail = json_object_user_details.optJSONObject("accounts_details");

                        String
                                play_chips = json_user_account_detail.optString("play_chips"),
                                real_chips = json_user_account_detail.optString("real_chips");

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

    private void set_visibility() {

        finish.setVisibility(View.GONE);
        drop.setVisibility(View.GONE);
        btn_play.setVisibility(View.GONE);
        discard.setVisibility(View.GONE);
        group.setVisibility(View.GONE);
        sort.setVisibility(View.GONE);
        click.setVisibility(View.GONE);
        side_discard.setVisibility(View.GONE);
    }

    private void open_card_select() {

        if (turn.equals("true")) {

            if (openCardsList.size() > 0) {

                if (game_type.equalsIgnoreCase("Papplu Rummy") && !isPlayClicked) {

                    Toast.makeText(context, "Please click play button first ", Toast.LENGTH_LONG).show();

                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);
                } else {
                    if (open_close_click) {

                        Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);

                    } else {
                        //---------------------------------- Code to play sound when a card is picked -----------------------------------//

                        if (is_audio_enable) {

                            MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
                            mp.start();
                        }

                        //--------------------------------- Code to vibrate the phone when a card is picked ---------------------------------//

                        if (is_vibrate_enable) {

                            vibrator.vibrate(500);
                        }

                        //---------------------------------------- Code for animating the selected card ----------------------------------------//

                        showAnimatedCard.setVisibility(View.VISIBLE);
                        TranslateAnimation animation = new TranslateAnimation(0, dropImage.getX(), 0, dropImage.getY());
                        animation.setRepeatMode(Animation.ABSOLUTE);
                        animation.setDuration(1000);
                        animation.setFillAfter(true);
                        animation.setAnimationListener(new MyAnimationListener());
                        showAnimatedCard.startAnimation(animation);

                        int
                                open_size = openCardsList.size(),
                                open_index = open_size - 1;

                        AssignedCards
                                openCards = openCardsList.get(open_index);

                        recentSelectedCards = openCards;

                        String open_card_src = openCards.card_path;
                        assignedCardsList.add(openCards);

                        disable_drop = true;
                        Gson gson_open_card = new GsonBuilder().create();
                        String json_open_card = gson_open_card.toJson(openCards);

                        JSONObject jsonObject_open_card_str = null;

                        if (turn_of_user != null) {

                            String open_card_str = "{user:" + turn_of_user+","
                                    + "group:"+ group_id
                                    + ",card:open,card_data:[" + json_open_card + "],path:" + open_card_src
                                    + ",round_id:" + round_no + "," +
                                    "is_sort:" + is_sorted +","+
                                    "is_group:"+ is_grouped+ ","+
                                    "is_initial_group:" + initial_group + "}";

                            try {

                                jsonObject_open_card_str = new JSONObject(open_card_str);

                            } catch (org.json.JSONException e) {

                                e.printStackTrace();
                            }
                            mSocket.emit("check_open_closed_pick_count",jsonObject_open_card_str);

                            open_close_click = true;
                            is_discarded = false;
                        }
                    }
                }

            } else {
                open_card.setEnabled(true);
                flip_card.setEnabled(true);
            }

        } else {
            open_card.setEnabled(true);
            flip_card.setEnabled(true);
            Toast.makeText(context, "Please wait for your turn", Toast.LENGTH_LONG).show();

        }

    }

    private void close_card_select() {

        if (turn.equals("true")) {

            if (closeCardsList.size() > 0) {

                if (game_type.equalsIgnoreCase("Papplu Rummy") && !isPlayClicked) {

                    Toast.makeText(context, "Please click play button first ", Toast.LENGTH_LONG).show();

                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);

                } else {

                    if (open_close_click) {

                        Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);

                    } else {

                        //---------------------------------- Code to play sound when a card is picked -----------------------------------//

                        if (is_audio_enable) {

                            MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
                            mp.start();
                        }

                        //--------------------------------- Code to vibrate the phone when a card is picked ---------------------------------//

                        if (is_vibrate_enable) {

                            vibrator.vibrate(500);
                        }

                        //---------------------------------------- Code for animating the selected card ----------------------------------------//

                        animateCard.setVisibility(View.VISIBLE);
                        TranslateAnimation animation = new TranslateAnimation(0, dropImage.getX(), 0, dropImage.getY());
                        animation.setRepeatMode(Animation.ABSOLUTE);
                        animation.setDuration(1000);
                        animation.setFillAfter(true);
                        animation.setAnimationListener(new MyAnimationListener());
                        animateCard.startAnimation(animation);

                        AssignedCards
                                closeCards = closeCardsList.get(0);
                        recentSelectedCards = closeCards;

                        String close_card_src = closeCards.card_path;
                        assignedCardsList.add(closeCards);
                        closeCardsList.remove(closeCards);

                        disable_drop = true;
                        Gson gson_close_card = new GsonBuilder().create();
                        String json_close_card = gson_close_card.toJson(closeCards);

                        JSONObject jsonObject_open_card_str = null;

                        if (turn_of_user != null) {

                            String open_card_str = "{user:" + turn_of_user
                                    +","+ "group:"+ group_id
                                    + ",card:close,card_data:[" + json_close_card + "],path:" + close_card_src
                                    + ",round_id:" + round_no+","+
                                    "is_sort:" + is_sorted +","+
                                    "is_group:"+ is_grouped+","+
                                    "is_initial_group:" + initial_group + "}";
                            try {

                                jsonObject_open_card_str = new JSONObject(open_card_str);

                            } catch (org.json.JSONException e) {

                                e.printStackTrace();
                            }
                            mSocket.emit("check_open_closed_pick_count",jsonObject_open_card_str);

                            open_close_click = true;
                            is_discarded = false;

                        }
                    }
                }

            }  else {
                open_card.setEnabled(true);
                flip_card.setEnabled(true);
            }

        } else {
            open_card.setEnabled(true);
            flip_card.setEnabled(true);
            Toast.makeText(context, "Please wait for your turn", Toast.LENGTH_LONG).show();
        }
    }

    private void discard_select(){

        if (!is_discard_clicked){

            if (turn.equals("true") && selectedCardsList.size() == 1
                    && (assignedCardsList.size() == 14 || total_card_size == 14)){

                if (selectedCardsList.size() == 1){

                    is_discard_clicked = true;
                    is_discarded = true;
                    open_close_click = false;

                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);

                    AssignedCards
                            selected_card = selectedCardsList.get(0);

                    String
                            selected_card_id = selected_card.id,
                            selected_card_path = selected_card.card_path;

                    // maps the card id of either deck onto the image index
                    int card_position = Integer.parseInt(selected_card_id);
                    card_position = card_position - 1;

                    if (card_position > 52 && card_position !=105) {
                        card_position = card_position - 53;
                    } else if (card_position == 105) {
                        card_position = 53;
                    }

                    discardAnimationImage.setImageResource(imageArray[card_position]);
                    discardAnimationImage.setVisibility(View.VISIBLE);

                    TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -400);
                    animation.setRepeatMode(Animation.ABSOLUTE);
                    animation.setDuration(1000);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());
                    discardAnimationImage.startAnimation(animation);

                    Gson gson_selected_card = new GsonBuilder().create();
                    String json_selected_card = gson_selected_card.toJson(selected_card);

                    discard_card(selected_card_id,selected_card_path,json_selected_card,selected_parents.get(0));
                }
            }
        }
    }

    //socket emits to discard the card

    private void discard_card(String selected_card_id, String selected_card_path,
                              String json_selected_card, int group_num){

        String discard_fired_str;
        String show_open_card_str;
        org.json.JSONObject jsonObject_discard_fired = null;
        org.json.JSONObject jsonObject_show_open_card = null;
        Boolean check = false;

        discard_fired_str = "{discarded_user:" + mUsername
                +            ",group:"+ group_id
                +            ",round_id:"+ round_no+"}";

        show_open_card_str = "{user:"+mUsername
                +             ",group:"+group_id
                +             ",open_card_src:"+selected_card_path
                +             ",check:"+check
                +             ",\nround_id:"+round_no
                +             ",open_card_id:"+selected_card_id
                +             ",discard_card_data:"+selected_card_id
                +             ",discarded_open_data:["+json_selected_card+"]," +
                "\nis_sort:" + is_sorted+","+
                "is_group:"+ is_grouped+","+
                "group_from_discarded:"+group_num+","+
                "is_initial_group:" + initial_group +"}";

        try {
            jsonObject_discard_fired = new org.json.JSONObject(discard_fired_str);
            jsonObject_show_open_card = new org.json.JSONObject(show_open_card_str);

        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        mSocket.emit("discard_fired", jsonObject_discard_fired);
        mSocket.emit("show_open_card", jsonObject_show_open_card);

        selectedCardsList.clear();
        selected_parents.clear();
    }



    private void finish_select(){

        if (turn.equals("true") && selectedCardsList.size() == 1
                && (assignedCardsList.size() == 14 || total_card_size == 14)){

            if (!is_finish_clicked){

                is_finish_clicked = true;
                is_finished = true;
                finish.setEnabled(false);
                set_visibility();

                status_message.setVisibility(View.VISIBLE);
                status_message.setText("Group your cards and declare.");

                declare.setVisibility(View.VISIBLE);
                declare.setEnabled(true);

                finish_game(selectedCardsList,selected_parents);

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

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }
}
