package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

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
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import io.socket.client.Socket;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"ResultOfMethodCallIgnored", "ConstantConditions", "deprecation"})
public class FreePappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    Button drop;
    Button declare;
    Button finish;

    TextView status_message;
    String game_type;

    private Socket mSocket;
    private String mUsername;

    String turn;
    String current_turn_of_user;
    String group_id;

    private boolean isPlayClicked;



    Boolean is_finished;
    Boolean is_finish_clicked;
    Boolean is_discarded;
    Boolean is_discard_clicked;
    Boolean is_sorted;
    Boolean is_grouped;
    Boolean initial_group;
    Boolean open_close_click;
    Boolean disable_drop;
    Boolean add_here_clicked;
    Boolean is_audio_enable;
    Boolean is_vibrate_enable;


    Vibrator vibrator;

    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;
    List<AssignedCards> closeCardsList;
    List<AssignedCards> selectedCardsList;
    List<Integer> selected_parents;

    AssignedCards recentSelectedCards;

    int total_card_size;
    long round_no;


    ImageView open_card, flip_card, dropImage, discardAnimationImage, showAnimatedCard;
    ImageView animateCard;
    Context context;



    // Shared by all three card animations; when any one ends, every animated overlay is cleared
    // and hidden, because setFillAfter would otherwise leave it at its end position.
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
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }






    private void open_card_select() {
        if (turn.equals("true")) {
            if (openCardsList.size() > 0) {
                // In Papplu Rummy the play button has to be pressed before any pick; the pile
                // views are re-enabled so the user can try again.
                if (game_type.equalsIgnoreCase("Papplu Rummy") && !isPlayClicked) {
                    Toast.makeText(context, "Please click play button first ", Toast.LENGTH_LONG).show();
                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);

                } else if (open_close_click) {
                    Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();

                } else {
                    // Set before any other work so a second tap in the same turn hits the "only
                    // once" branch above; discard_select clears it again.
                    open_close_click = true;
                    if (is_audio_enable) {
                        MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
                        mp.start();
                    }
                    if (is_vibrate_enable) {
                        vibrator.vibrate(500);
                    }
                    showAnimatedCard.setVisibility(View.VISIBLE);
                    TranslateAnimation animation = new TranslateAnimation(0.0f, dropImage.getX(),     // fromXDelta,toXDelta
                            0.0f, dropImage.getY());
                    animation.setRepeatMode(Animation.ZORDER_NORMAL);
                    animation.setDuration(1000);
                    // Keeps the card at the pile position until the listener hides it.
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());
                    showAnimatedCard.startAnimation(animation);

                    // The open pile's top card is the last element of openCardsList, while the
                    // closed pile is drawn from index 0.
                    AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);
                    recentSelectedCards = openCards;
                    String open_card_src = openCards.card_path;
                    assignedCardsList.add(openCards);
                    openCardsList.remove(openCards);
                    // A hand that has just picked a card may not be dropped until the turn moves
                    // on.
                    disable_drop = true;

                    Gson gson_open_card = new GsonBuilder().create();
                    String json_open_card = gson_open_card.toJson(openCards);

                    if (current_turn_of_user != null) {
                        // The payload is built by hand in the relaxed syntax JSONObject accepts,
                        // so values such as the card path and user go unquoted; a value holding a
                        // comma, colon or brace would break parsing. The card itself goes in as
                        // Gson JSON wrapped in a one-element array.
                        String open_card_str = "{" + "user:" + current_turn_of_user + "," + "group:" + group_id + "," + "card:open," +
                                "card_data:[" + json_open_card + "]," + "path:" + open_card_src + "," + "round_id:" + round_no + ","
                                + "is_sort:" + is_sorted + "," + "is_group:" + is_grouped + "," + "is_initial_group:" + initial_group + "}";

                        JSONObject jsonObject_open_card_str = null;

                        try {
                            jsonObject_open_card_str = new JSONObject(open_card_str);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The server is told after the local lists have changed, so the picked
                        // card is already in assignedCardsList when any reply arrives.
                        mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);
                        // Picking starts a new pick-then-discard cycle, so the previous discard no
                        // longer counts.
                        is_discarded = false;
                    }

                }
            } else {
                // An empty pile is ignored without a message, but the pile views are re-enabled.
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

                } else if (open_close_click) {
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
                    open_close_click = true;
                    animateCard.setVisibility(View.VISIBLE);
                    TranslateAnimation animation = new TranslateAnimation(0.0f, dropImage.getX(),     // fromXDelta,toXDelta
                            0.0f, dropImage.getY());
                    animation.setRepeatMode(Animation.ZORDER_NORMAL);
                    animation.setDuration(1000);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());
                    animateCard.startAnimation(animation);
                    // Closed-pile picks take the first element, unlike open-pile picks, which take
                    // the last.
                    AssignedCards closeCards = closeCardsList.get(0);
                    recentSelectedCards = closeCards;
                    String close_card_src = closeCards.card_path;
                    assignedCardsList.add(closeCards);
                    closeCardsList.remove(closeCards);
                    disable_drop = true;

                    Gson gson_close_card = new GsonBuilder().create();
                    String json_close_card = gson_close_card.toJson(closeCards);

                    if (current_turn_of_user != null) {
                        String open_card_str = "{" + "user:" + current_turn_of_user + "," + "group:" + group_id + "," + "card:close," +
                                "card_data:[" + json_close_card + "]," + "path:" + close_card_src + "," + "round_id:" + round_no + ","
                                + "is_sort:" + is_sorted + "," + "is_group:" + is_grouped + "," + "is_initial_group:" + initial_group + "}";

                        JSONObject jsonObject_open_card_str = null;

                        try {
                            jsonObject_open_card_str = new JSONObject(open_card_str);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);
                        is_discarded = false;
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

    private void discard_select() {
        if (!is_discard_clicked) {
            if (turn.equals("true")) {

                if (selectedCardsList.size() == 1) {
                    // A discard is allowed only while holding 14 cards, meaning one card was
                    // picked on top of the dealt hand; either the local list or the size reported
                    // elsewhere may satisfy this.
                    if (assignedCardsList.size() == 14 || total_card_size == 14)
                        if (selectedCardsList.size() == 1) {

                            // The flags are set before the emit so repeated taps during the
                            // animation are ignored by the is_discard_clicked check at the top.
                            is_discard_clicked = true;
                            is_discarded = true;
                            // Clearing open_close_click allows exactly one pick on the player's
                            // next turn.
                            open_close_click = false;
                            open_card.setEnabled(true);
                            flip_card.setEnabled(true);

                            AssignedCards selected_card = selectedCardsList.get(0);
                            String selected_card_id = selected_card.id;
                            String selected_card_path = selected_card.card_path;

                            // Cards of the second deck share the images of the first one
                            int image_id = (Integer.parseInt(selected_card_id)) - 1;
                            if ((image_id > 52) && (image_id != 105)) {
                                image_id -= 53;
                            } else if (image_id == 105) {
                                image_id = 53;
                            }

                            // The index must fall inside imageArray, so card ids are expected to
                            // start at 1 and map as above.
                            discardAnimationImage.setImageResource(imageArray[image_id]);
                            discardAnimationImage.setVisibility(View.VISIBLE);
                            TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f,     // fromXDelta,toXDelta
                                    0.0f, -400.0f);
                            animation.setRepeatMode(Animation.ZORDER_NORMAL);
                            animation.setDuration(1000);
                            animation.setFillAfter(true);
                            animation.setAnimationListener(new MyAnimationListener());
                            discardAnimationImage.startAnimation(animation);

                            Gson gson_selected_card = new GsonBuilder().create();
                            String json_selected_card = gson_selected_card.toJson(selected_card);

                            // selected_parents.get(0) is the group the single selected card came
                            // from; it is sent so the server can remove the card from that group.
                            discard_card(selected_card_id,selected_card_path,json_selected_card,selected_parents.get(0));

                        }
                }
            }
        }
    }

    private void finish_select() {
        if (turn.equals("true")) {
            if (selectedCardsList.size() == 1) {
                // Finishing follows the same 14-card rule as discarding; the selected card is the
                // one laid down as the finish card.
                if ((assignedCardsList.size() == 14) || (total_card_size == 14)) {
                    // Guards against a second finish in the same round, since finish_game emits to
                    // the server every time it runs.
                    if (!is_finish_clicked) {
                        is_finish_clicked = true;
                        is_finished = true;
                        finish.setEnabled(false);

                        // The game moves into the declare phase, so dropping is hidden and the
                        // player is asked to group and declare.
                        set_visibility();
                        drop.setVisibility(View.GONE);

                        status_message.setVisibility(View.VISIBLE);
                        status_message.setText("Group your cards and declare.");

                        finish_game(selectedCardsList,selected_parents);
                    }
                }
            }
        }
    }

    // Only the first selected card and its parent group are used; both lists must have at least
    // one element.
    private void finish_game(List<AssignedCards> selectedCardsList, List<Integer> selected_parents) {

        AssignedCards finish_card_obj = selectedCardsList.get(0);
        String finish_card_id = finish_card_obj.id;
        int parent_id = selected_parents.get(0);

        Gson gson_selected_card = new GsonBuilder().create();
        String json_finish_card = gson_selected_card.toJson(finish_card_obj);

        String finish_card_str = "{" + "player:" + mUsername + "," + "group:" + group_id + "," + "round_id:" + round_no + "," +
                "finish_card_id:" + finish_card_id + "," + "finish_card_obj:" + json_finish_card + "," + "is_sort:" + is_sorted + "," +
                "is_group:" + is_grouped + "," + "is_initial_group:" + initial_group + "," + "group_from_finished:" + parent_id  + "," +
                "is_finished:" + is_finished + "}";

        JSONObject jsonObject_finish_card = null;

        try {
            jsonObject_finish_card = new JSONObject(finish_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("show_finish_card_six", jsonObject_finish_card);
        // Declare is shown only after the finish card has been sent.
        declare.setVisibility(View.VISIBLE);
        declare.setEnabled(true);
    }

    // Two events are sent in order: first the notice that this user discarded, then the card that
    // becomes the new open-pile top.
    private void discard_card(String selected_card_id, String selected_card_path, String json_selected_card, int group_num) {

        // Always false here; it is sent as the check field of the open-card event.
        Boolean check = false;

        String discard_fired_str = "{discarded_user:" + mUsername + "," + "group:" + group_id + "," + "round_id:" + round_no + "}";

        String show_open_card_str = "{user:" + mUsername + "," + "group:" + group_id + "," + "open_card_src:" + selected_card_path +
                "," + "check:" + check + ",\n" + "round_id:" + round_no + "," + "open_card_id:" + selected_card_id + "," +
                "discard_card_data:" + selected_card_id + "," + "discarded_open_data:[" + json_selected_card + "],\n" + "is_sort:" + is_sorted +
                "," + "is_group:" + is_grouped + "," + "group_from_discarded:" + group_num + "," + "is_initial_group:" + initial_group + "}";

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
        // The selection is cleared once sent so the same card cannot be discarded or moved again.
        selectedCardsList.clear();
        selected_parents.clear();

    }

    // The open pile's top (last) card decides the image shown; an empty pile shows a plain
    // background instead.
    private void updateCards(List<AssignedCards> openCardsList) {

        if (openCardsList.size() > 0) {
            AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);
            // card_path is expected to start with the numeric card id before the first dot, e.g.
            // "12.png" gives index 11.
            String[] all_card_seq = openCards.card_path.split("\\.");
            int image_id = (Integer.parseInt(all_card_seq[0])) - 1;
            open_card.setImageResource(imageArray[image_id]);
            showAnimatedCard.setImageResource(imageArray[image_id]);
        } else {
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }

    }

    // Moves the first selected card from its current group into add_to_group_id at the given
    // position; nothing happens with an empty selection.
    private void add_here(int add_to_group_id, List<AssignedCards> selectedCardsList, List<Integer> selected_parents, int position) {
        if (selectedCardsList.size() > 0) {
            AssignedCards selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;
            int parent_group_id = selected_parents.get(0);
            // Marks that a move is waiting on the server, so other handlers can tell this drop
            // came from add-here.
            add_here_clicked = true;

            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);

            String add_here_str = "{player:" + mUsername + "," + "group:" + group_id + "," + "round_id:" + round_no + "," +
                    "selected_card:" + selected_card_id + "," + "selected_card_src:" + json_selected_card
                    + "," + "add_to_group:" + add_to_group_id + "," + "remove_from_group:" + parent_group_id + "," +
                    "position:" + position + "}";

            JSONObject jsonObject_add_here = null;

            try {
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("add_here_six_drop", jsonObject_add_here);

        }
    }

    // Prepares the loading GIF but leaves the view hidden; callers make it visible when needed.
    private void load_transperent(WebView loading) {
        loading.loadUrl("file:///android_asset/loading_bar.gif");
        loading.setVisibility(View.GONE);
        // A transparent background lets the animation sit over the table without a white box.
        loading.setBackgroundColor(Color.TRANSPARENT);
        loading.getSettings().setLoadWithOverviewMode(true);
        loading.getSettings().setUseWideViewPort(true);
    }




}
