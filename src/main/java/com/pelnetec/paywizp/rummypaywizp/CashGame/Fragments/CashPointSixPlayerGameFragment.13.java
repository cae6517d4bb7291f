package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.content.Context;
import android.graphics.Color;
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

public class CashPointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    private Socket mSocket;
    /**
     * Hides all three animation overlays when any one animation ends, whichever view was
     * animating. Each overlay only exists to play the move and must not stay on screen.
     */
    private class MyAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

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
    }

    private String mUsername;
    private void close_card_select() {

        // turn is compared as the string "true", not as a boolean, so any other text, including
        // "True", counts as not being this player's turn.
        if (turn.equals("true")) {
            if (closeCardsList.size() > 0) {
                // open_close_click limits the player to one pick per turn from either pile.
                // discard_select is the place that sets it back to false, so a player who never
                // discards stays locked out of further picks.
                if (open_close_click){
                    Toast.makeText(context,"You can pick card only once from Open/Close",Toast.LENGTH_LONG).show();
                } else {
                    open_close_click= true;
                    if (is_audio_enable){
                        MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
                        mp.start();
                    }
                    if(is_vibrate_enable){
                        vibrator.vibrate(500);
                    }

                    animateCard.setVisibility(View.VISIBLE);
                    // The offsets are the drop image's coordinates, so the card flies from its own
                    // position by that amount. setFillAfter keeps it at the end point until the
                    // listener hides it.
                    TranslateAnimation mAnimation = new TranslateAnimation(0, dropImage.getX()
                            , 0, dropImage.getY()); // for diagonal animation here first '0' is fromXDelta, second '0' is fromYDelta.
                    mAnimation.setRepeatMode(0);
                    mAnimation.setDuration(1000);
                    mAnimation.setFillAfter(true);
                    mAnimation.setAnimationListener(new MyAnimationListener());
                    animateCard.startAnimation(mAnimation);

                    // The top of the close pile is always index 0. The card moves into the hand
                    // before the server is told, so the local hand already holds the extra card
                    // when the event goes out.
                    AssignedCards item = closeCardsList.get(0);
                    recentSelectedCards = item;

                    String close_card_src = item.card_path;
                    assignedCardsList.add(item);
                    closeCardsList.remove(item);
                    // After a pick the player has to discard, so dropping is blocked from here on.
                    disable_drop = true;

                    Gson opencard = new GsonBuilder().create();

                    String close_card_data = opencard.toJson(item);

                    // If no current turn user is known, the card has still moved locally but no
                    // event is sent to the server.
                    if (current_turn_of_user != null) {
                        String open_card;

                        // The payload relies on org.json accepting unquoted names and values, so
                        // each value is spliced in as bare text and card_data is wrapped in a
                        // one-element array.
                        open_card = "{user:" + current_turn_of_user + ",group:" + group_id + ",card:close,card_data:["+close_card_data+"],path:" + close_card_src +
                                ",round_id:" + round_no + ",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+"}";

                        JSONObject jsonObject_open_card_str = null;
                        try {
                            jsonObject_open_card_str = new JSONObject(open_card);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);
                        // Reset so that a later discard counts as a new one for this turn.
                        is_discarded= false;
                    }
                }
            } else {
                // When the close pile is empty, or when it is not this player's turn, both pile
                // views are re-enabled so the player can tap again.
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

      // is_discard_clicked blocks a second discard from a double tap. Nothing in this method
      // clears it again.
      if (!is_discard_clicked) {
            if (turn.equals("true")) {
                if (selectedCardsList.size() == 1) {
                    // A discard is only allowed while holding 14 cards, meaning after a pick.
                    // Either the local list or the count from the server may satisfy this.
                    if (assignedCardsList.size() == 14 || total_card_size == 14) {
                        if (selectedCardsList.size() == 1) {
                            is_discard_clicked = true;
                            is_discarded= true;
                            // Discarding ends the pick phase, so the next turn may pick from open
                            // or close again.
                            open_close_click=false;
                            open_card.setEnabled(true);
                            flip_card.setEnabled(true);
                            AssignedCards selected_card_obj = selectedCardsList.get(0);
                            String selected_card_id = selected_card_obj.id;
                            String selected_card_path = selected_card_obj.card_path;
                            // map the card id onto the index of its image
                            int selected_card_image = Integer.parseInt(selected_card_id) - 1;
                            if (selected_card_image > 52 && selected_card_image != 105) {
                                selected_card_image = selected_card_image - 53;
                            } else if (selected_card_image == 105) {
                                selected_card_image = 53;
                            }
                            discardAnimationImage.setImageResource(imageArray[selected_card_image]);
                            discardAnimationImage.setVisibility(View.VISIBLE);
                            // Moves the discarded card straight up by 400 pixels over one second.
                            TranslateAnimation mAnimation = new TranslateAnimation(0, 0
                                    , 0, -400);
                            mAnimation.setRepeatMode(0);
                            mAnimation.setDuration(1000);
                            mAnimation.setFillAfter(true);
                            mAnimation.setAnimationListener(new MyAnimationListener());
                            discardAnimationImage.startAnimation(mAnimation);

                            Gson gson = new GsonBuilder().create();
                            final String jsonObject = gson.toJson(selected_card_obj);

                            // The first entry of selected_parents is the group the card was taken
                            // from. It must stay index-aligned with selectedCardsList.
                            discard_card(selected_card_id, selected_card_path, jsonObject, selected_parents.get(0));
                        }
                    }
                }
            }
        }
    }

    private void finish_select(){

        if (turn.equals("true")) {
            if (selectedCardsList.size() == 1) {
                // Finishing needs the same 14-card hand as discarding, and exactly one selected
                // card, which is the finishing card.
                if (assignedCardsList.size() == 14 || total_card_size == 14) {
                    // is_finish_clicked makes the finish action fire once. The button is also
                    // disabled, so repeated taps do nothing.
                    if(!is_finish_clicked) {
                        is_finish_clicked = true;
                        is_finished = true;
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
    }

    /**
     * Sends the finishing card together with the group it came from, then shows the declare button
     * so the player can group the cards and declare.
     */
    private void finish_game(List<AssignedCards> selectedCardsList, List<Integer> selected_parents) {

        AssignedCards finish_card_obj = selectedCardsList.get(0);
        String finish_card_id = finish_card_obj.id;
        int finished_parent = selected_parents.get(0);
        Gson done_gson = new GsonBuilder().create();
        String finish_card_data = done_gson.toJson(finish_card_obj);

        // Uses mUsername, whereas the close pick uses current_turn_of_user. Both are concatenated
        // unquoted in the same way as the other payloads.
        final String finish_card = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",finish_card_id:" + finish_card_id
                + ",finish_card_obj:" + finish_card_data + ",is_sort:" + is_sorted + ",is_group:" + is_grouped+
                 ",is_initial_group:" + initial_group+",group_from_finished:" + finished_parent +",is_finished:" + is_finished + "}";

        JSONObject jsonObject_finish_card = null;
        try {
            jsonObject_finish_card = new JSONObject(finish_card);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("show_finish_card_six", jsonObject_finish_card);

        declare.setVisibility(View.VISIBLE);
        declare.setEnabled(true);
    }

    private void discard_card(String selected_card_id,String selected_card_path,String jsonObject,int group_num) {

        Boolean check = false;
        // Two events are sent in this order: first the discard itself, then the card that now
        // shows on the open pile. check is always false here.
        String discard_fired_str = "{discarded_user:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + "}";
        String show_open_card_str = "{user:" + mUsername + ",group:" + group_id + ",open_card_src:" + selected_card_path +
                ",check:" + check + ",\nround_id:" + round_no + ",open_card_id:" + selected_card_id + ",discard_card_data:" + selected_card_id + ",discarded_open_data:["+jsonObject+"],\nis_sort:" + is_sorted + ",is_group:" + is_grouped + ",group_from_discarded:" + group_num + ",is_initial_group:" + initial_group + "}";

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
        // Both selection lists are cleared together to keep their indices aligned. This happens
        // even when building the JSON failed.
        selectedCardsList.clear();
        selected_parents.clear();
    }

    /**
     * Shows the last card of the open pile. When the pile is empty it shows a plain background
     * instead. The image already set on the view is not cleared in that case.
     */
    private void updateCards(List<AssignedCards> openCardsList) {
        if (openCardsList.size() > 0) {
            AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);
            // the image index comes from the file name of the card path
            int openImage = Integer.parseInt(openCards.card_path.split("\\.")[0]) - 1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);
        } else {
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
            showAnimatedCard.setBackground(open_card_background);
        }
    }
    Button declare;
    TextView popup_user_name1, popup_user_name2, popup_user_name3, popup_user_name4 ,popup_user_name5 ,popup_user_name6;
    ImageView popup_user1_status, popup_user2_status, popup_user3_status, popup_user4_status ,popup_user5_status ,popup_user6_status;
    TextView popup_user1_game_score, popup_user2_game_score, popup_user3_game_score, popup_user4_game_score ,popup_user5_game_score ,popup_user6_game_score;
    TextView popup_user1_amount_won, popup_user2_amount_won, popup_user3_amount_won, popup_user4_amount_won ,popup_user5_amount_won ,popup_user6_amount_won;
    TextView popup_user1_poolamount_won, popup_user2_poolamount_won, popup_user3_poolamount_won, popup_user4_poolamount_won ,popup_user5_poolamount_won ,popup_user6_poolamount_won;
    LinearLayout popup_user1_cards, popup_user2_cards, popup_user3_cards, popup_user4_cards ,popup_user5_cards ,popup_user6_cards;
    LinearLayout popup_user1_layout, popup_user2_layout, popup_user3_layout, popup_user4_layout ,popup_user5_layout ,popup_user6_layout;
    LinearLayout popup_user1_cards2, popup_user2_cards2, popup_user3_cards2, popup_user4_cards2 ,popup_user5_cards2 ,popup_user6_cards2;
    WebView popup_user1_load_cards, popup_user2_load_cards, popup_user3_load_cards, popup_user4_load_cards ,popup_user5_load_cards ,popup_user6_load_cards;
    Context context;
    String side_joker;
    /**
     * Looks up the six result rows of the popup and hides every row, status icon and loader.
     * Callers are expected to show only the rows of players who are seated.
     */
    private void init_popup(){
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
        // side_joker must already be set before this runs, or the URL ends in "null".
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
    /**
     * Loads the loading GIF into a WebView with a transparent background and hides it until
     * needed. The wide viewport and overview mode settings fit the GIF to the view's size.
     */
    private void load_transperent(WebView load){
        load.loadUrl("file:///android_asset/loading_bar.gif");
        load.setVisibility(View.GONE);
        load.setBackgroundColor(Color.TRANSPARENT);
        load.getSettings().setLoadWithOverviewMode(true);
        load.getSettings().setUseWideViewPort(true);
    }
    /**
     * Asks the server to move the first selected card from its current group, taken from
     * new_selected_parents, into add_to_group_id at the given position. Nothing happens if no card
     * is selected, and the lists are not cleared here.
     */
    private void add_here(int add_to_group_id,List<AssignedCards> selectedCardsList,List<Integer> new_selected_parents,int position){
        if (selectedCardsList.size() > 0) {
            AssignedCards selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;
            int add_card_group_id = new_selected_parents.get(0);
            add_here_clicked = true;
            Gson selected_card = new GsonBuilder().create();
            String selected_card_data = selected_card.toJson(selected_card_obj);

            String add_here_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",selected_card:" + selected_card_id + ",selected_card_src:" + selected_card_data + ",add_to_group:" + add_to_group_id+",remove_from_group:"+add_card_group_id+",position:"+position+"}";

            JSONObject jsonObject_add_here = null;
            try {
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("add_here_six_drop", jsonObject_add_here);

        }
    }
    int total_card_size;
    long round_no;
    String turn,current_turn_of_user;
    String group_id;
    AssignedCards recentSelectedCards;
    Button finish;
    Button drop;
    ImageView discardAnimationImage;

    TextView status_message;
    View mView;
    ImageView open_card,flip_card;
    ImageView showAnimatedCard,animateCard;
    /**
     * These are boxed Booleans, so each one needs a value before it is first tested. A null would
     * throw when unboxed in an if.
     */
    Boolean open_close_click,is_sorted,is_grouped,initial_group,is_finished,is_discarded,is_discard_clicked,is_finish_clicked,disable_drop,add_here_clicked,is_audio_enable,is_vibrate_enable;
    ImageView dropImage;
    Vibrator vibrator;
    List<AssignedCards> assignedCardsList,openCardsList,closeCardsList,selectedCardsList;
    List<Integer> selected_parents;
}
