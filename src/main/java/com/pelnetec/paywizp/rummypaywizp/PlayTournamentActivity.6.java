package com.pelnetec.paywizp.rummypaywizp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import io.socket.client.Socket;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayTournamentActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    ImageView animateCard, dropImage, open_card, flip_card, showAnimatedCard;
    Vibrator vibrator;
    Context context;
    Button drop;
    TextView status_message;
    double entered_amount, player_amount;
    int player_poolamount, sit_value, total_card_size;
    long round_no;

    String group_id, game_type;
    Boolean is_sit_clicked, isConnected, is_audio_enable, is_vibrate_enable, initial_group, open_close_click, is_sorted, is_grouped, is_discard_clicked, is_discarded;
    String current_turn_of_user, turn;
    Dialog cdialog;

    List<AssignedCards> assignedCardsList;
    private Socket mSocket;
    private String mUsername, mUserId;
    ProgressDialog pd;
    AssignedCards recentSelectedCards;
    List<AssignedCards> openCardsList;
    List<AssignedCards> closeCardsList;
    List<AssignedCards> selectedCardsList;
    List<Integer> selected_parents;

    List<AssignedCards> CardsSuitCList;
    List<AssignedCards> CardsSuitHList;
    List<AssignedCards> CardsSuitDList;
    List<AssignedCards> CardsSuitSList;

    ImageView discardAnimationImage;
    Boolean disable_drop;

    /**
     * Joins the seat if the socket is connected; otherwise shows a blocking progress dialog and
     * retries once after 2 seconds. An empty status message means this player joins first and is
     * told to wait. Otherwise they are the second player and the game starts. Pool games also send
     * player_poolamount.
     */
    public void sitHere() {
        Log.e("ENTER AMOUNT", "ISSSSSSSSSS : " + entered_amount);

        if (game_type.equals("Pool Rummy")) {
            if (mSocket.connected()) {
                isConnected = true;

                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    // The 0/1 and 0/2 arguments must stay in step between the emit and the local
                    // playerJoinTable call.
                    mSocket.emit("player_join_table_pool", mUsername, sit_value,
                            group_id, 0, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);

                    playerJoinTable(0, sit_value, mUsername, entered_amount, player_poolamount, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table_pool", mUsername, sit_value,
                            group_id, 0, 2, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);

                    playerJoinTable(1, sit_value, mUsername, entered_amount, player_poolamount, 1);
                }
                cdialog.dismiss();
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();

            } else {
                isConnected = false;
                cdialog.dismiss();

                pd = new ProgressDialog(PlayTournamentActivity.this);
                pd.setMessage("\tGame Connecting Please Wait...");
                pd.setCancelable(false);
                pd.show();

                // pd must be created before this retry runs, because reconnect dismisses it.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        reconnect();
                    }
                }, 2000);

            }
        } else {
            if (mSocket .connected()) {
                isConnected = true;

                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table", mUsername, sit_value,
                            group_id, 0, 1, entered_amount, "female", "mobile", "android", mUserId, false);

                    playerJoinTable(0, sit_value, mUsername, entered_amount, 0, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table", mUsername, sit_value,
                            group_id, 0, 2, entered_amount, "female", "mobile", "android", mUserId, false);

                    playerJoinTable(1, sit_value, mUsername, entered_amount, 0, 1);
                }
                cdialog.dismiss();
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();

            } else {
                isConnected = false;
                cdialog.dismiss();

                pd = new ProgressDialog(PlayTournamentActivity.this);
                pd.setMessage("\tGame Connecting Please Wait...");
                pd.setCancelable(false);
                pd.show();

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        reconnect();
                    }
                }, 2000);

            }

        }

    }

    /**
     * Keeps retrying every 2 seconds while Constants.onGameLoby is true. When that flag is false
     * it gives up, resets is_sit_clicked and dismisses pd. pd must be non-null, so this is only
     * valid after sitHere's disconnected branch.
     */
    public void reconnect() {
        if (game_type.equals("Pool Rummy")) {

            if (mSocket .connected()) {
                isConnected = true;

                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table_pool", mUsername, sit_value,
                            group_id, 0, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);

                    playerJoinTable(0, sit_value, mUsername, entered_amount, player_poolamount, 1);

                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table_pool", mUsername, sit_value,
                            group_id, 0, 2, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);

                    playerJoinTable(1, sit_value, mUsername, entered_amount, player_poolamount, 1);
                }

                pd.dismiss();
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();

            } else if (Constants.onGameLoby) {

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        reconnect();
                    }
                }, 2000);

            } else {
                isConnected = false;
                is_sit_clicked = false;
                Toast.makeText(context, "We couldn't connect to Game.Please try again", Toast.LENGTH_LONG).show();
                pd.dismiss();
            }
        } else {
            if (mSocket.connected()) {
                isConnected = true;
                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table", mUsername, sit_value,
                            group_id, 0, 1, entered_amount, "female", "mobile", "android", mUserId, false);

                    playerJoinTable(0, sit_value, mUsername, entered_amount, 0, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table", mUsername, sit_value,
                            group_id, 0, 2, entered_amount, "female", "mobile", "android", mUserId, false);

                    playerJoinTable(1, sit_value, mUsername, entered_amount, 0, 1);
                }

                pd.dismiss();
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();

            } else if (Constants.onGameLoby) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        reconnect();
                    }
                }, 2000);
            } else {
                isConnected = false;
                is_sit_clicked = false;
                Toast.makeText(context, "We couldn't connect to Game.Please try again", Toast.LENGTH_LONG).show();
                pd.dismiss();
            }

        }
    }

    private void callSimpledialog(String msg) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();

        TextView dialog_text = (TextView) dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(msg);

        TextView OKButton = (TextView) dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resetting is_sit_clicked lets the player try to sit again after the message is
                // closed.
                is_sit_clicked = false;
                dialog.dismiss();
            }
        });


    }

    /**
     * Moves the top open-pile card into the hand, animates it, and reports the pick. This only
     * works on the player's turn and once per turn.
     */
    private void open_card_select(){
        if (turn.equals("true")) {
            if (openCardsList.size() > 0) {
                // open_close_click limits the player to one pick per turn from either pile. It is
                // set before the card moves and is only cleared when a card is discarded.
                if ( open_close_click) {
                    Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
                } else {
                    open_close_click = true;
                    if (is_audio_enable) {
                        MediaPlayer mp = MediaPlayer.create(this, R.raw.pick_discard);
                        mp.start();
                    }
                    if (is_vibrate_enable) {
                        vibrator.vibrate(500);
                    }

                    showAnimatedCard.setVisibility(View.VISIBLE);

                    // Animates from the view's own position by the drop target's coordinates,
                    // which are relative to that target's parent.
                    TranslateAnimation animation = new TranslateAnimation(0, dropImage.getX(), 0, dropImage.getY());

                    animation.setRepeatMode(0);

                    animation.setDuration(1000); // DURATION IN MILLI SECONDS
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());
                    showAnimatedCard.startAnimation(animation);


                    // The open pile's top is its last element. The close pile's top is its first
                    // element, see close_card_select.
                    AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);

                    recentSelectedCards = openCards;

                    String open_card_src = openCards.card_path;

                    assignedCardsList.add(openCards);
                    openCardsList.remove(openCards);


                    // Dropping is blocked once a card has been picked this turn.
                    disable_drop = true;

                    Gson gson_open_card = new GsonBuilder().create();
                    String json_open_card = gson_open_card.toJson(openCards);

                    // Built as a lenient JSONObject string. If parsing fails, null is emitted to
                    // the server.
                    String open_card_str = "{user:" + current_turn_of_user + ",group:" + group_id + ",card:open,card_data:[" + json_open_card + "],path:" + open_card_src + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
                    JSONObject jsonObject_open_card_str = null;
                    try {
                        jsonObject_open_card_str = new JSONObject(open_card_str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);

                    is_discarded = false;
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

    /**
     * Rebuilds the four suit groups from the current hand and sends them to the server. The groups
     * are cleared first so that repeated calls do not duplicate cards.
     */
    private void sort_cards(){
        CardsSuitCList.clear();
        CardsSuitHList.clear();
        CardsSuitDList.clear();
        CardsSuitSList.clear();

        assignedCardsList = sortCard(assignedCardsList);

        for (int i = 0; i < assignedCardsList.size(); i++) {
            final AssignedCards assignedCards = assignedCardsList.get(i);

            if (assignedCards.suit.equals("C")) {
                CardsSuitCList.add(assignedCards);
            } else if (assignedCards.suit.equals("H")) {
                CardsSuitHList.add(assignedCards);
            } else if (assignedCards.suit.equals("D")) {
                CardsSuitDList.add(assignedCards);
            } else if (assignedCards.suit.equals("S") || assignedCards.suit.equals("Red_Joker") || assignedCards.suit.equals("Black_Joker")) {
                CardsSuitSList.add(assignedCards);
            }
        }

        Gson gson = new GsonBuilder().create();
        JsonArray cardsSuitC_jsonarray = gson.toJsonTree(CardsSuitCList).getAsJsonArray();
        JsonArray cardsSuitH_jsonarray = gson.toJsonTree(CardsSuitHList).getAsJsonArray();
        JsonArray cardsSuitD_jsonarray = gson.toJsonTree(CardsSuitDList).getAsJsonArray();
        JsonArray cardsSuitS_jsonarray = gson.toJsonTree(CardsSuitSList).getAsJsonArray();

        // The payload is an unquoted JSON-like string parsed by JSONObject. A value containing a
        // comma, colon or brace breaks the parse, which leaves the object null, and null is still
        // emitted. parent_group is sent the same H-suit array as group2.
        String str_obj = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",group1:" + cardsSuitC_jsonarray + ",group2:" + cardsSuitH_jsonarray + ",group3:" + cardsSuitD_jsonarray + ",group4:" + cardsSuitS_jsonarray + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:" + cardsSuitH_jsonarray + "}";
        JSONObject obj_json_sort_group = null;
        try {
            obj_json_sort_group = new JSONObject(str_obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // call update sort and group api

        mSocket.emit("update_player_groups_six", obj_json_sort_group);
    }

    /**
     * Sorts the given list in place by numeric suit_id and returns that same list.
     */
    public List<AssignedCards> sortCard(List<AssignedCards> oneList) {
        Collections.sort(oneList, new Comparator() {
            public int compare(Object o1, Object o2) {
                int id1 = Integer.parseInt(((AssignedCards) o1).suit_id);
                int id2 = Integer.parseInt(((AssignedCards) o2).suit_id);

                // Subtraction is a safe comparator only while suit_id stays small. A non-numeric
                // suit_id throws while sorting.
                return id1 - id2;
            }
        });
        return oneList;
    }

    /**
     * Same flow as open_card_select, but takes the first element of the close pile.
     */
    private void close_card_select(){
        if (turn.equals("true")) {

            if (closeCardsList.size() > 0) {
                if ( open_close_click) {
                    Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();


                } else {

                    if (is_audio_enable) {
                        MediaPlayer mp = MediaPlayer.create(this, R.raw.pick_discard);
                        mp.start();
                    }
                    if (is_vibrate_enable) {
                        vibrator.vibrate(500);
                    }

                    open_close_click = true;

                    animateCard.setVisibility(View.VISIBLE);

                    TranslateAnimation animation = new TranslateAnimation(0, dropImage.getX(), 0, dropImage.getY());
                    animation.setRepeatMode(0);

                    animation.setDuration(1000); // DURATION IN MILLI SECONDS
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());
                    animateCard.startAnimation(animation);

                    // The close pile is drawn from index 0, unlike the open pile.
                    AssignedCards closeCards = closeCardsList.get(0);

                    recentSelectedCards = closeCards;
                    String close_card_src = closeCards.card_path;

                    assignedCardsList.add(closeCards);
                    closeCardsList.remove(closeCards);

                    disable_drop = true;

                    Gson gson_close_card = new GsonBuilder().create();
                    String json_close_card = gson_close_card.toJson(closeCards);

                    String open_card_str = "{user:" + current_turn_of_user + ",group:" + group_id + ",card:close,card_data:[" + json_close_card + "],path:" + close_card_src + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
                    JSONObject jsonObject_open_card_str = null;
                    try {
                        jsonObject_open_card_str = new JSONObject(open_card_str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);

                    is_discarded = false;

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

    /**
     * Discards the single selected card, animates it upward, and emits the discard events.
     */
    private void discard_select(){
        if (!is_discard_clicked) {
            // A discard needs the player's turn, exactly one selected card, and a 14-card hand,
            // meaning a card has already been picked from open or close. Either the local list or
            // the total_card_size value reaching 14 is enough.
            if (turn.equals("true") && (selectedCardsList.size() == 1) &&
                    ((assignedCardsList.size() == 14) || total_card_size == 14)) {

                if (selectedCardsList.size() == 1) {

                    // These flags are set before any emit. is_discard_clicked blocks a second tap
                    // until something resets it. Clearing open_close_click allows one pick on the
                    // next turn.
                    is_discard_clicked = true;
                    is_discarded = true;
                    open_close_click = false;

                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);

                    AssignedCards selected_card = selectedCardsList.get(0);

                    String selected_card_id = selected_card.id;
                    String selected_card_path = selected_card.card_path;

                    int position = Integer.parseInt(selected_card_id) - 1;

                    // second-deck cards and the last joker share the images of the first deck
                    if (position > 52 && position != 105) {
                        position = position - 53;
                    } else if (position == 105) {
                        position = 53;
                    }


                    discardAnimationImage.setImageResource(imageArray[position]);

                    discardAnimationImage.setVisibility(View.VISIBLE);

                    TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -400);
                    animation.setRepeatMode(0);
                    animation.setDuration(1000); // DURATION IN MILLI SECONDS
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());

                    discardAnimationImage.startAnimation(animation);

                    Gson gson_selected_card = new GsonBuilder().create();
                    String json_selected_card = gson_selected_card.toJson(selected_card);

                    // selected_parents is read at index 0, so it must hold an entry for the
                    // selected card or get(0) throws. discard_card clears both selection lists
                    // after emitting.
                    discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));

                }
            }
        }
    }

    /**
     * Emits discard_fired_six before show_open_card_six. check is always false here.
     */
    private void discard_card(String selected_card_id, String selected_card_path, String json_selected_card, int group_num) {
        Boolean check = false;
        String discard_fired_str = "{discarded_user:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + "}";
        String show_open_card_str = "{user:" + mUsername + ",group:" + group_id + ",open_card_src:" + selected_card_path + ",check:" + check + ",\nround_id:" + round_no + ",open_card_id:" + selected_card_id + ",discard_card_data:" + selected_card_id + ",discarded_open_data:[" + json_selected_card + "],\nis_sort:" + is_sorted + ",is_group:" + is_grouped + ",group_from_discarded:" + group_num + ",is_initial_group:" + initial_group + "}";
        JSONObject jsonObject_discard_fired = null;
        JSONObject jsonObject_show_open_card = null;
        try {
            jsonObject_discard_fired = new JSONObject(discard_fired_str);
            jsonObject_show_open_card = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSocket.emit("discard_fired_six", jsonObject_discard_fired);
        mSocket.emit("show_open_card_six", jsonObject_show_open_card);


        selectedCardsList.clear();
        selected_parents.clear();
    }

    private void dropGameConfirmationDialog() {
        final Dialog d = new Dialog(this);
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
                // The button is disabled before drop_game runs. drop_game disables it again, so it
                // stays disabled when called directly.
                drop.setEnabled(false);
                drop_game();

            }
        });

        d.show();

    }

    private void drop_game() {
        drop.setEnabled(false);

        if (is_audio_enable) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.pick_discard);
            mp.start();
        }

        if (is_vibrate_enable) {
            vibrator.vibrate(500);
        }

        // player_amount, not entered_amount, is reported as the dropped amount.
        String drop_game_str = "{user_who_dropped_game: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
        JSONObject obj_json_drop = null;
        try {
            obj_json_drop = new JSONObject(drop_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("drop_game_six", obj_json_drop);

    }

    private void finishGameConfirmationDialog() {
        final Dialog d = new Dialog(this);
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
            }
        });

        d.show();

    }

    /**
     * Shared by all three card animations. On any end it hides all three animated views, so one
     * animation finishing also hides another that is still running.
     */
    private class MyAnimationListener implements Animation.AnimationListener {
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


}
