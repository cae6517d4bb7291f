package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.squareup.picasso.Picasso;
import io.socket.client.Socket;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class FreePointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    String turn, group_id, current_turn_of_user, side_joker;
    View mView;
    Context context;
    Button finish, drop, declare;
    Vibrator vibrator;
    ImageView flip_card, popup_user1_status, popup_user2_status, popup_user3_status,
            popup_user4_status, popup_user5_status, popup_user6_status;
    LinearLayout popup_user1_layout, popup_user2_layout, popup_user3_layout, popup_user4_layout, popup_user5_layout,
            popup_user6_layout;
    TextView status_message, popup_user_name1, popup_user_name2, popup_user_name3, popup_user_name4, popup_user_name5, popup_user_name6,
            popup_user1_game_score, popup_user1_amount_won, popup_user1_poolamount_won;
    TextView popup_user2_game_score, popup_user2_amount_won, popup_user2_poolamount_won;
    TextView popup_user3_game_score, popup_user3_amount_won, popup_user3_poolamount_won;
    TextView popup_user4_game_score, popup_user4_amount_won, popup_user4_poolamount_won;
    TextView popup_user5_game_score, popup_user5_amount_won, popup_user5_poolamount_won;
    TextView popup_user6_game_score, popup_user6_amount_won, popup_user6_poolamount_won;
    ImageView showAnimatedCard, dropImage, animateCard, discardAnimationImage;
    ImageView open_card;
    Boolean is_audio_enable, is_vibrate_enable;
    Boolean open_close_click, add_here_clicked;
    WebView popup_user1_load_cards, popup_user2_load_cards, popup_user3_load_cards, popup_user4_load_cards,
            popup_user5_load_cards, popup_user6_load_cards;
    LinearLayout popup_user1_cards, popup_user1_cards2, popup_user2_cards, popup_user2_cards2, popup_user3_cards, popup_user3_cards2,
            popup_user4_cards, popup_user4_cards2, popup_user5_cards, popup_user5_cards2, popup_user6_cards, popup_user6_cards2;
    AssignedCards recentSelectedCards;
    List<AssignedCards> closeCardsList, selectedCardsList, assignedCardsList, openCardsList;
    List<Integer> selected_parents;
    Boolean disable_drop;
    private Socket mSocket;
    private String mUsername;
    int total_card_size;
    Boolean is_discarded, is_discard_clicked, is_finish_clicked, is_finished, is_grouped, initial_group, is_sorted;
    long round_no;

    /**
     * One listener class serves all three animations. On end it hides every animated image,
     * because setFillAfter would otherwise leave a card drawn at the end position.
     */
    private class MyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {

            // clearAnimation comes before GONE so the filled-after transform does not keep the
            // view drawn.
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

    private void close_card_select() {
        if (turn.equals("true")) {
            if (closeCardsList.size() > 0) {
                // open_close_click limits the player to one pick per turn. discard_select clears
                // it once a discard is made.
                if (open_close_click) {
                    Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
                } else {
                    if (is_audio_enable) {
                        MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
                        mp.start();
                    }
                    if (is_vibrate_enable) {
                        vibrator.vibrate(500);
                    }
                    // The flag is set before the animation and the emit, so a second tap during
                    // the one-second animation is rejected.
                    open_close_click = true;

                    animateCard.setVisibility(View.VISIBLE);

                    // TranslateAnimation takes deltas, so dropImage's x and y are used as offsets
                    // from animateCard's own position.
                    TranslateAnimation animation = new TranslateAnimation(0.0f, dropImage.getX(),
                            0.0f, dropImage.getY());
                    animation.setRepeatMode(Animation.ABSOLUTE);
                    animation.setDuration(1000);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());

                    animateCard.startAnimation(animation);

                    // The top of the closed pile is always index 0. The card moves into the hand
                    // locally before the server hears of it.
                    AssignedCards closeCards = closeCardsList.get(0);
                    recentSelectedCards = closeCards;
                    String close_card_path = closeCards.card_path;
                    assignedCardsList.add(closeCards);
                    closeCardsList.remove(closeCards);
                    String close_card_src = close_card_path;
                    // Dropping is blocked once a card has been picked this turn.
                    disable_drop = true;
                    Gson gson_close_card = new GsonBuilder().create();
                    String json_close_card = gson_close_card.toJson(closeCards);
                    // The hand and closed pile have already changed at this point, even when no
                    // event is emitted because current_turn_of_user is null.
                    if (current_turn_of_user != null) {
                        // The payload is built by string concatenation with unquoted keys and
                        // values. It parses only because org.json's JSONObject accepts unquoted
                        // tokens, so a value containing a comma, colon or brace would break it. If
                        // parsing fails, the exception is only printed and a null payload is
                        // emitted.
                        String open_card_str = "{user:" + current_turn_of_user + ",group:" + group_id + ",card:close,card_data:["
                                + json_close_card + "],path:" + close_card_src + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" +
                                is_grouped + ",is_initial_group:" + initial_group + "}";
                        JSONObject jsonObject_open_card_str = null;
                        try {
                            jsonObject_open_card_str = new JSONObject(open_card_str);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);
                    }
                    // A fresh pick means the turn's discard is still pending.
                    is_discarded = false;
                }
            } else {
                // With an empty closed pile, nothing is picked, and the pile views are re-enabled
                // so the player can still act.
                open_card.setEnabled(true);
                flip_card.setEnabled(true);
            }
        } else {

            // The pile views are re-enabled off-turn so a disabled tap does not leave them stuck.
            open_card.setEnabled(true);
            flip_card.setEnabled(true);
            Toast.makeText(context, "Please wait for your turn", Toast.LENGTH_LONG).show();
        }
    }

    private void discard_select() {
        // A discard needs the player's turn, exactly one selected card, and no discard already in
        // progress.
        if (!is_discard_clicked && turn.equals("true") && selectedCardsList.size() == 1) {
            // Fourteen cards means a card has been picked this turn. Either the local list or the
            // reported total_card_size can satisfy this.
            if (assignedCardsList.size() == 14 || total_card_size == 14) {
                if (selectedCardsList.size() == 1) {
                    // These flags are set before anything is emitted, so a repeated tap cannot
                    // discard twice. Resetting open_close_click lets the next turn pick again.
                    is_discard_clicked = true;
                    is_discarded = true;
                    open_close_click = false;
                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);

                    AssignedCards selected_card = selectedCardsList.get(0);
                    String selected_card_id = selected_card.id;
                    String selected_card_path = selected_card.card_path;
                    // Map second-deck card ids onto the first deck's images
                    int position = Integer.parseInt(selected_card_id) - 1;
                    if (position > 52 && position != 105) {
                        position = position - 53;
                    } else if (position == 105) {
                        position = 53;
                    }
                    // Shows the discarded card's image and slides it 400 pixels upward.
                    discardAnimationImage.setImageResource(imageArray[position]);
                    discardAnimationImage.setVisibility(View.VISIBLE);

                    TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f,
                            0.0f, -400.0f);
                    animation.setRepeatMode(Animation.ABSOLUTE);
                    animation.setDuration(1000);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());

                    discardAnimationImage.startAnimation(animation);
                    Gson gson_selected_card = new GsonBuilder().create();
                    String json_selected_card = gson_selected_card.toJson(selected_card);
                    // selected_parents runs parallel to selectedCardsList, so index 0 is the group
                    // the discarded card came from.
                    int group_num = selected_parents.get(0);

                    discard_card(selected_card_id, selected_card_path, json_selected_card, group_num);

                }
            }
        }
    }

    /**
     * Finishing needs the player's turn, exactly one selected card (the finish card) and a 14-card
     * hand. is_finish_clicked makes this run once.
     */
    private void finish_select() {
        if (turn.equals("true") && selectedCardsList.size() == 1) {
            if (assignedCardsList.size() == 14 || total_card_size == 14) {
                if (!is_finish_clicked) {
                    is_finish_clicked = true;
                    is_finished = true;
                    // Finish and drop are taken away so the only way forward is grouping and
                    // declaring.
                    finish.setEnabled(false);
                    set_visibility();
                    drop.setVisibility(View.GONE);
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Group your cards and declare.");
                    finish_game(selectedCardsList, selected_parents);
                }
            }
        }
    }

    /**
     * The first selected card is sent as the finish card, and the first entry of selected_parents
     * is sent as its group. Both lists must hold at least one entry.
     */
    private void finish_game(List<AssignedCards> selectedCardsList, List<Integer> selected_parents) {
        AssignedCards finish_card_obj = selectedCardsList.get(0);
        String finish_card_id = finish_card_obj.id;
        int parent_id = selected_parents.get(0);
        Gson gson_selected_card = new GsonBuilder().create();
        String json_finish_card = gson_selected_card.toJson(finish_card_obj);
        String finish_card_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",finish_card_id:" +
                finish_card_id + ",finish_card_obj:" + json_finish_card + ",is_sort:" + is_sorted + ",is_group:" +
                is_grouped + ",is_initial_group:" + initial_group + ",group_from_finished:" + parent_id + ",is_finished:"
                + is_finished + "}";
        JSONObject jsonObject_finish_card = null;
        try {
            jsonObject_finish_card = new JSONObject(finish_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("show_finish_card_six", jsonObject_finish_card);
        // Declare becomes available only after the finish card has been sent.
        declare.setVisibility(View.VISIBLE);
        declare.setEnabled(true);
    }

    private void discard_card(String selected_card_id, String selected_card_path, String json_selected_card, int group_num) {
        Boolean check = false;
        // discard_fired_six is emitted before show_open_card_six, so the server sees the discard
        // before the new open card. Keep this order.
        String discard_fired_str = "{discarded_user:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + "}";
        // check is always false here. The embedded newlines are plain whitespace to the JSON
        // parser.
        String show_open_card_str = "{user:" + mUsername + ",group:" + group_id + ",open_card_src:" + selected_card_path + ",check:"
                + check + ",\nround_id:" + round_no + ",open_card_id:" + selected_card_id + ",discard_card_data:" + selected_card_id +
                ",discarded_open_data:[" + json_selected_card + "],\nis_sort:" + is_sorted +
                ",is_group:" + is_grouped + ",group_from_discarded:" + group_num + ",is_initial_group:" + initial_group + "}";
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
        // The selection is cleared after both emits, so the next turn starts with nothing
        // selected.
        selectedCardsList.clear();
        selected_parents.clear();
    }

    private void updateCards(List<AssignedCards> openCardsList) {
        if (openCardsList.size() > 0) {
            // The last element of the list is the card shown on the open pile. An empty list shows
            // a plain background instead of a card image.
            AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);
            String openImageSplit = openCards.card_path;
            // The dot is escaped because split takes a regular expression. A path such as "12.png"
            // yields "12", which maps to imageArray index 11.
            String[] openImageArray = openImageSplit.split("\\.");
            int openImage = Integer.parseInt(openImageArray[0]) - 1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);
        } else {
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
            showAnimatedCard.setBackground(open_card_background);
        }
    }

    /**
     * With no selected card nothing is sent. Otherwise the first selected card moves from its
     * parent group to add_to_group_id at the given position.
     */
    private void add_here(int add_to_group_id, List<AssignedCards> selectedCardsList, List<Integer> selected_parents, int position) {
        if (selectedCardsList.size() > 0) {
            AssignedCards selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;
            int parent_group_id = selected_parents.get(0);
            // add_here_clicked is set before the emit and is not cleared in this method.
            add_here_clicked = true;
            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);
            String add_here_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",selected_card:" +
                    selected_card_id + ",selected_card_src:" + json_selected_card + ",add_to_group:" + add_to_group_id +
                    ",remove_from_group:" + parent_group_id + ",position:" + position + "}";
            JSONObject jsonObject_add_here = null;
            try {
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("add_here_six_drop", jsonObject_add_here);
        }
    }

    /**
     * The loading gif is given a transparent background and starts hidden. Callers show it when
     * needed.
     */
    private void load_transperent(WebView loading) {
        loading.loadUrl("file:///android_asset/loading_bar.gif");
        loading.setVisibility(View.GONE);
        loading.setBackgroundColor(0x00000000);
        // Overview mode together with the wide viewport scales the gif to fit the view's width.
        loading.getSettings().setLoadWithOverviewMode(true);
        loading.getSettings().setUseWideViewPort(true);
    }

    /**
     * Binds the result popup views for all six seats and starts every seat hidden, with no status
     * icon. side_joker must be set before this runs, because the joker image URL is built from it.
     */
    private void init_popup() {
        popup_user1_layout = (LinearLayout) mView.findViewById(R.id.popup_user1_layout);
        popup_user2_layout = (LinearLayout) mView.findViewById(R.id.popup_user2_layout);
        popup_user3_layout = (LinearLayout) mView.findViewById(R.id.popup_user3_layout);
        popup_user4_layout = (LinearLayout) mView.findViewById(R.id.popup_user4_layout);
        popup_user5_layout = (LinearLayout) mView.findViewById(R.id.popup_user5_layout);
        popup_user6_layout = (LinearLayout) mView.findViewById(R.id.popup_user6_layout);

        popup_user_name1 = (TextView) mView.findViewById(R.id.popup_user_name1);
        popup_user_name2 = (TextView) mView.findViewById(R.id.popup_user_name2);
        popup_user_name3 = (TextView) mView.findViewById(R.id.popup_user_name3);
        popup_user_name4 = (TextView) mView.findViewById(R.id.popup_user_name4);
        popup_user_name5 = (TextView) mView.findViewById(R.id.popup_user_name5);
        popup_user_name6 = (TextView) mView.findViewById(R.id.popup_user_name6);

        popup_user1_status = (ImageView) mView.findViewById(R.id.popup_user1_status);
        popup_user2_status = (ImageView) mView.findViewById(R.id.popup_user2_status);
        popup_user3_status = (ImageView) mView.findViewById(R.id.popup_user3_status);
        popup_user4_status = (ImageView) mView.findViewById(R.id.popup_user4_status);
        popup_user5_status = (ImageView) mView.findViewById(R.id.popup_user5_status);
        popup_user6_status = (ImageView) mView.findViewById(R.id.popup_user6_status);

        popup_user1_status.setVisibility(View.GONE);
        popup_user2_status.setVisibility(View.GONE);
        popup_user3_status.setVisibility(View.GONE);
        popup_user4_status.setVisibility(View.GONE);
        popup_user5_status.setVisibility(View.GONE);
        popup_user6_status.setVisibility(View.GONE);
        ImageView popup_joker = (ImageView) mView.findViewById(R.id.popup_joker_card);
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(popup_joker);


        popup_user1_cards = (LinearLayout) mView.findViewById(R.id.popup_user1_cards1);
        popup_user2_cards = (LinearLayout) mView.findViewById(R.id.popup_user2_cards1);
        popup_user3_cards = (LinearLayout) mView.findViewById(R.id.popup_user3_cards1);
        popup_user4_cards = (LinearLayout) mView.findViewById(R.id.popup_user4_cards1);
        popup_user5_cards = (LinearLayout) mView.findViewById(R.id.popup_user5_cards1);
        popup_user6_cards = (LinearLayout) mView.findViewById(R.id.popup_user6_cards1);

        popup_user1_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user1_cards2);
        popup_user2_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user2_cards2);
        popup_user3_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user3_cards2);
        popup_user4_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user4_cards2);
        popup_user5_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user5_cards2);
        popup_user6_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user6_cards2);

        popup_user1_game_score = (TextView) mView.findViewById(R.id.popup_user1_game_score);
        popup_user2_game_score = (TextView) mView.findViewById(R.id.popup_user2_game_score);
        popup_user3_game_score = (TextView) mView.findViewById(R.id.popup_user3_game_score);
        popup_user4_game_score = (TextView) mView.findViewById(R.id.popup_user4_game_score);
        popup_user5_game_score = (TextView) mView.findViewById(R.id.popup_user5_game_score);
        popup_user6_game_score = (TextView) mView.findViewById(R.id.popup_user6_game_score);

        popup_user1_amount_won = (TextView) mView.findViewById(R.id.popup_user1_amount_won);
        popup_user2_amount_won = (TextView) mView.findViewById(R.id.popup_user2_amount_won);
        popup_user3_amount_won = (TextView) mView.findViewById(R.id.popup_user3_amount_won);
        popup_user4_amount_won = (TextView) mView.findViewById(R.id.popup_user4_amount_won);
        popup_user5_amount_won = (TextView) mView.findViewById(R.id.popup_user5_amount_won);
        popup_user6_amount_won = (TextView) mView.findViewById(R.id.popup_user6_amount_won);

        popup_user1_poolamount_won = (TextView) mView.findViewById(R.id.popup_user1_poolamount_won);
        popup_user2_poolamount_won = (TextView) mView.findViewById(R.id.popup_user2_poolamount_won);
        popup_user3_poolamount_won = (TextView) mView.findViewById(R.id.popup_user3_poolamount_won);
        popup_user4_poolamount_won = (TextView) mView.findViewById(R.id.popup_user4_poolamount_won);
        popup_user5_poolamount_won = (TextView) mView.findViewById(R.id.popup_user5_poolamount_won);
        popup_user6_poolamount_won = (TextView) mView.findViewById(R.id.popup_user6_poolamount_won);

        popup_user1_load_cards = (WebView) mView.findViewById(R.id.popup_user1_load_cards);
        load_transperent(popup_user1_load_cards);
        popup_user2_load_cards = (WebView) mView.findViewById(R.id.popup_user2_load_cards);
        load_transperent(popup_user2_load_cards);
        popup_user3_load_cards = (WebView) mView.findViewById(R.id.popup_user3_load_cards);
        load_transperent(popup_user3_load_cards);
        popup_user4_load_cards = (WebView) mView.findViewById(R.id.popup_user4_load_cards);
        load_transperent(popup_user4_load_cards);
        popup_user5_load_cards = (WebView) mView.findViewById(R.id.popup_user5_load_cards);
        load_transperent(popup_user5_load_cards);
        popup_user6_load_cards = (WebView) mView.findViewById(R.id.popup_user6_load_cards);
        load_transperent(popup_user6_load_cards);

        popup_user1_layout.setVisibility(View.GONE);
        popup_user2_layout.setVisibility(View.GONE);
        popup_user3_layout.setVisibility(View.GONE);
        popup_user4_layout.setVisibility(View.GONE);
        popup_user5_layout.setVisibility(View.GONE);
        popup_user6_layout.setVisibility(View.GONE);
    }
}
