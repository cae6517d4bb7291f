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
import io.socket.client.Socket;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game-table fragment for a two-player cash Papplu rummy table. Boolean flags are boxed, so each
 * one must be assigned before it is read or unboxing throws.
 */
public class CashPappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    Context context;
    List<AssignedCards> openCardsList;
    List<AssignedCards> closeCardsList;
    List<AssignedCards> selectedCardsList;
    AssignedCards recentSelectedCards;

    TextView status_message;

    Vibrator vibrator;
    private Socket mSocket;
    ImageView leave_table;
    ImageView open_card;
    ImageView flip_card;
    Button declare;
    Button drop;
    Button finish;
    ImageView dropImage;
    RelativeLayout initial_card_layout;
    ImageView animateCard;
    ImageView discardAnimationImage;
    ImageView showAnimatedCard;
    private String mUsername;
    int sit_value;

    long round_no;
    String turn;
    String turn_of_user;
    String game_type;
    String group_id;

    private Boolean is_sit_clicked;
    private Boolean open_close_click;
    private Boolean is_discarded;
    Boolean is_sorted;
    Boolean is_grouped;
    Boolean initial_group;
    Boolean is_finished;
    Boolean is_declared;
    Boolean activity_timer_status;
    Boolean is_finish_clicked;
    Boolean is_declare_clicked;
    Boolean is_discard_clicked;
    Boolean is_audio_enable;
    Boolean is_vibrate_enable;
    double entered_amount;
    Boolean disable_drop;
    Boolean isPlayClicked;

    int total_card_size;

    List<AssignedCards> assignedCardsList;

    List<Integer> selected_parents;



    /**
     * Asks before finishing. The Yes path hides Drop and calls finish_select. It then disables
     * Finish even if finish_select rejected the move, so a refused finish still leaves the button
     * off.
     */
    private void finishGameConfirmationDialog() {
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
            public void onClick(View view) {
                d.dismiss();
                drop.setVisibility(View.GONE);
                finish_select();
                finish.setEnabled(false);
            }
        });
        d.show();
    }

    /**
     * Asks before declaring. The Yes path acts only while is_declare_clicked is false. It clears
     * is_discard_clicked before declare_game runs, so a discard is possible again after declaring.
     */
    private void declareGameConfirmationDialog() {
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
            public void onClick(View view) {
                d.dismiss();
                // This guard stops a repeated Yes tap from sending a second declare while the
                // first is pending.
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

    /**
     * Both buttons leave the table. "Leave" (No) only calls user_leave_table, while "Leave & Join"
     * (Yes) calls leaveAndJoin. The labels are set after the layout loads, so they replace the
     * layout's texts.
     */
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

    private void playGameConfirmationDialog() {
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
            public void onClick(View view) {
                d.dismiss();
                playGame();
            }
        });
        d.show();
    }

    /**
     * Sends the play request only on this player's turn, and does nothing otherwise. The game
     * type's spaces become %20 because the payload is built as unquoted JSON text, and a raw space
     * would split the value.
     */
    private void playGame() {

        if (turn.equals("true")) {
            String temp_game_type = game_type.replace(" ", "%20");
            String discard_fired_str = "{user_who_play_game:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",game_type:" + temp_game_type + "}";
            Log.e("PLAY EMIIIIIT", discard_fired_str);
            // If parsing fails, the object stays null and null is emitted, so the server receives
            // an empty payload rather than no event.
            JSONObject jsonObject_discard_fired = null;
            try {
                jsonObject_discard_fired = new JSONObject(discard_fired_str);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            mSocket.emit("play_btn_click_player_two", jsonObject_discard_fired);
        }
    }

    /**
     * Takes the top card of the open pile, which is the last element of openCardsList. Rejected
     * picks re-enable both pile views, so the tap that disabled them can be retried. In Papplu
     * Rummy, play must be clicked first. Only one pick from open or closed is allowed per turn,
     * tracked by open_close_click.
     */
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
                        // The card moves from the open pile into the hand before the server is
                        // told. So the local hand size reaches 14, which discard_select and
                        // finish_select require.
                        AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);
                        recentSelectedCards = openCards;
                        String open_card_src = recentSelectedCards.card_path;
                        assignedCardsList.add(recentSelectedCards);
                        openCardsList.remove(recentSelectedCards);
                        // After a pick, disable_drop is set to true.
                        disable_drop = true;
                        Gson gson_open_card = new GsonBuilder().create();
                        String json_open_card = gson_open_card.toJson(recentSelectedCards);
                        // With no turn_of_user, nothing is sent and open_close_click stays false,
                        // so a second pick is still allowed locally. The card has already been
                        // moved, though.
                        if (turn_of_user != null) {
                            // The server gets the card as Gson JSON in a one-element array, plus
                            // the current sort and group flags, so it can keep its layout in step.
                            String open_card_str = "{user:" + turn_of_user + ",group:" + group_id + ",card:open,card_data:[" + json_open_card + "],path:" + open_card_src + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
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

    /**
     * Same flow as open_card_select, but it draws from the closed pile. The head of closeCardsList
     * (index 0) is its top. Rejections re-enable the same two views as the open-pile path.
     */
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
                        String close_card_src = recentSelectedCards.card_path;
                        assignedCardsList.add(recentSelectedCards);
                        closeCardsList.remove(recentSelectedCards);
                        // The closed-pile stack in initial_card_layout is cleared after a draw.
                        initial_card_layout.removeAllViews();
                        disable_drop = true;
                        Gson gson_close_card = new GsonBuilder().create();
                        String json_close_card = gson_close_card.toJson(recentSelectedCards);
                        if (turn_of_user != null) {
                            String open_card_str = "{user:" + turn_of_user + ",group:" + group_id + ",card:close,card_data:[" + json_close_card + "],path:" + close_card_src + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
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

    /**
     * Discards the single selected card. This only runs once per turn (is_discard_clicked), only
     * on the player's turn, and only with 14 cards in hand, which is the 13-card hand plus the one
     * picked. Otherwise the tap is silently ignored.
     */
    private void discard_select() {

        if (!is_discard_clicked) {
            if (turn.equals("true")) {
                if (selectedCardsList.size() == 1) {
                    if (assignedCardsList.size() == 14 || total_card_size == 14) {
                        if (selectedCardsList.size() == 1) {
                            is_discard_clicked = true;
                            is_discarded = true;
                            // Clearing open_close_click here lets the next turn pick again.
                            open_close_click = false;

                            open_card.setEnabled(true);
                            flip_card.setEnabled(true);

                            int image_position;
                            AssignedCards selected_card = selectedCardsList.get(0);
                            String selected_card_id = selected_card.id;
                            String selected_card_path = selected_card.card_path;
                            // Card ids start at 1, so id minus 1 gives the image index. A
                            // non-numeric id throws NumberFormatException.
                            int int_id = Integer.parseInt(selected_card_id);
                            image_position = int_id - 1;
                            // Second-deck ids reuse the first deck's images
                            if (image_position > 52 && image_position != 105) {
                                image_position = image_position - 53;
                            } else if (image_position == 105) {
                                image_position = 53;
                            }
                            discardAnimationImage.setImageResource(imageArray[image_position]);
                            discardAnimationImage.setVisibility(View.VISIBLE);
                            // The discard image slides 400 px upward over one second.
                            // MyAnimationListener hides it when the slide ends.
                            TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -400.0f);
                            animation.setRepeatMode(0);
                            animation.setDuration(1000);
                            animation.setFillAfter(true);
                            animation.setAnimationListener(new MyAnimationListener());
                            discardAnimationImage.startAnimation(animation);
                            Gson gson_selected_card = new GsonBuilder().create();
                            String json_selected_card = gson_selected_card.toJson(selected_card);
                            // selected_parents.get(0) is the group index of the selected card. It
                            // must line up with selectedCardsList.get(0), and it throws if the
                            // list is empty.
                            discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts finishing with one selected card and a 14-card hand. is_finish_clicked makes it run
     * only once. The UI switches to declare mode before finish_game is sent.
     */
    private void finish_select() {
        if (turn.equals("true")) {
            if (selectedCardsList.size() == 1) {
                if (assignedCardsList.size() == 14 || total_card_size == 14) {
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
        }
    }

    /**
     * Emits player_left and removes this table from Constants.number_of_table_joined, then closes
     * the activity. A seated player sends joined:true and entered_amount. An unseated player sends
     * joined:false and an amount of 0. While activity_timer_status is true, nothing is sent and
     * the leave button is disabled instead.
     */
    private void user_leave_table() {
        if (!activity_timer_status) {
            if (!is_sit_clicked) {
                String left_user_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(left_user_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);

                Constants.player_left = true;
                // Only the first entry whose table_id matches is removed. The loop breaks right
                // after the removal, so index shifting cannot skip an item.
                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                    if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }
                // getActivity() returns null once the fragment is detached, so this only works
                // while it is attached.
                getActivity().finish();
            } else {
                String left_user_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(left_user_str);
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
        } else {
            leave_table.setEnabled(false);
        }
    }

    /**
     * Shared by all three card animations. Any one of them ending hides all three animated views.
     * So if animations overlap, the first to finish hides the others early.
     */
    private class MyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // clearAnimation is needed before GONE, because setFillAfter(true) keeps the view
            // drawn at its end position.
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
    }
}
