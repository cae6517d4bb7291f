package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.squareup.picasso.Picasso;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fragment for a six-seat cash points game: shows the table, per-seat turn timers and the
 * end-of-game results popup for one player at a time.
 */
public class CashPointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    ImageView card_image_button;
    RelativeLayout card_back_layout;
    RelativeLayout initial_card_layout;

    RelativeLayout open_card_layout;
    ImageView flip_card, open_card, joker_card, finish_card;
    Button click;
    TextView txtFinish;

    Button drop, finish, declare;
    List<AssignedCards> group1List, group2List, group3List, group4List, group5List, group6List, group7List;

    Boolean open_close_click;
    Boolean is_sorted;
    Boolean is_grouped;
    Boolean initial_group;
    Boolean is_finished;
    Boolean is_declare_clicked;
    Boolean is_declared;
    Boolean mUserDropped;
    int group_count;
    Boolean activity_timer_status;
    Boolean mUserWrongDeclared;

    /**
     * Fills one player's row of the results popup. Each non-empty group list becomes one
     * overlapping fan of card images in login_user_card, so a player with 3 non-empty groups gets
     * 3 fans; empty groups add nothing. login_user_card2 is cleared and shown but never filled
     * here.
     */
    private void showfinalCards(LinearLayout popup_user_layout, String playername, TextView popup_user_name, String winner, ImageView popup_user_status, LinearLayout login_user_card, LinearLayout login_user_card2, List<AssignedCards> group1List, List<AssignedCards> group2List, List<AssignedCards> group3List, List<AssignedCards> group4List, List<AssignedCards> group5List, List<AssignedCards> group6List, List<AssignedCards> group7List, String playerstatus, String player_score, TextView popup_user_game_score, String player_amount, TextView popup_user_amount_won, WebView popup_user_load_cards, String player_poolamount, TextView popup_user_poolamount_won) {
        int groupc;

        popup_user_layout.setVisibility(View.VISIBLE);
        popup_user_name.setText(playername);

        login_user_card.removeAllViews();
        login_user_card2.removeAllViews();

        // Resetting the table here means every results row shown also clears the live game state,
        // so calling this once per player repeats the reset; it must stay idempotent.
        clearOnFinishGame();
        groupc = 0;
        // A score of "-1" or an empty status means the result for this player is not ready yet:
        // the card views are hidden and the WebView placeholder is shown instead.
        if (!player_score.equals("-1") && !playerstatus.equals("")) {
            popup_user_status.setVisibility(View.VISIBLE);
            popup_user_load_cards.setVisibility(View.GONE);
            login_user_card.setVisibility(View.VISIBLE);
            login_user_card2.setVisibility(View.VISIBLE);
            popup_user_game_score.setVisibility(View.VISIBLE);
            popup_user_amount_won.setVisibility(View.VISIBLE);

            // The seven group blocks below are identical apart from the list they read; a change
            // to card sizing or overlap must be made in all seven.
            if (group1List.size() > 0) {
                groupc = groupc + 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group1List.size(); i++) {
                    AssignedCards card = group1List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_40));
                    // View ids restart at 0 in every group, so these rules only resolve against
                    // siblings inside the same RelativeLayout. For i = 0 the anchor id is -1,
                    // which RelativeLayout treats as no anchor, so the first card sits at the
                    // origin.
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0) {
                        // Each card after the first is aligned to the previous card's top-left and
                        // then shifted right by dp_16, narrower than the dp_30 card, so cards
                        // overlap: 13 cards span 30 + 12 * 16 = 222 dp.
                        params.leftMargin = (int) getActivity()
                                .getResources().getDimension(R.dimen.dp_16);
                    }
                    // Images load asynchronously; fit() waits for the view to be measured, so the
                    // params must already be set by the time layout runs.
                    Picasso.with(getActivity())
                            .load(Constants.IMAGE_URL + card.card_path)
                            .fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    // The id must equal the loop index because the next card's ALIGN_TOP and
                    // ALIGN_LEFT refer to i - 1.
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }
            if (group2List.size() > 0) {
                groupc = groupc + 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group2List.size(); i++) {
                    AssignedCards card = group2List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0) {
                        params.leftMargin = (int) getActivity()
                                .getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity())
                            .load(Constants.IMAGE_URL + card.card_path)
                            .fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }
            if (group3List.size() > 0) {
                groupc = groupc + 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group3List.size(); i++) {
                    AssignedCards card = group3List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0) {
                        params.leftMargin = (int) getActivity()
                                .getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity())
                            .load(Constants.IMAGE_URL + card.card_path)
                            .fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }
            if (group4List.size() > 0) {
                groupc = groupc + 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group4List.size(); i++) {
                    AssignedCards card = group4List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0) {
                        params.leftMargin = (int) getActivity()
                                .getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity())
                            .load(Constants.IMAGE_URL + card.card_path)
                            .fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }
            if (group5List.size() > 0) {
                groupc = groupc + 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group5List.size(); i++) {
                    AssignedCards card = group5List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0) {
                        params.leftMargin = (int) getActivity()
                                .getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity())
                            .load(Constants.IMAGE_URL + card.card_path)
                            .fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }
            if (group6List.size() > 0) {
                groupc = groupc + 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group6List.size(); i++) {
                    AssignedCards card = group6List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0) {
                        params.leftMargin = (int) getActivity()
                                .getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity())
                            .load(Constants.IMAGE_URL + card.card_path)
                            .fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }
            if (group7List.size() > 0) {
                groupc = groupc + 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group7List.size(); i++) {
                    AssignedCards card = group7List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0) {
                        params.leftMargin = (int) getActivity()
                                .getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity())
                            .load(Constants.IMAGE_URL + card.card_path)
                            .fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }

            // The winner is matched by display name against the six popup name labels, so it
            // relies on those labels already holding this round's names and on names being unique.
            // Exactly one seat gets the winner image and the other five are cleared; a name
            // matching no label changes nothing.
            if (!winner.equals("")) {
                // Only the matching seat is made visible; the others keep their current visibility
                // and just lose their image.
                if (winner.equals(popup_user_name1.getText().toString())) {
                    popup_user1_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(R.drawable.winner_rummy);
                    popup_user2_status.setImageResource(0);
                    popup_user3_status.setImageResource(0);
                    popup_user4_status.setImageResource(0);
                    popup_user5_status.setImageResource(0);
                    popup_user6_status.setImageResource(0);
                } else if (winner.equals(popup_user_name2.getText().toString())) {
                    popup_user2_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(0);
                    popup_user2_status.setImageResource(R.drawable.winner_rummy);
                    popup_user3_status.setImageResource(0);
                    popup_user4_status.setImageResource(0);
                    popup_user5_status.setImageResource(0);
                    popup_user6_status.setImageResource(0);
                } else if (winner.equals(popup_user_name3.getText().toString())) {
                    popup_user3_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(0);
                    popup_user2_status.setImageResource(0);
                    popup_user3_status.setImageResource(R.drawable.winner_rummy);
                    popup_user4_status.setImageResource(0);
                    popup_user5_status.setImageResource(0);
                    popup_user6_status.setImageResource(0);
                } else if (winner.equals(popup_user_name4.getText().toString())) {
                    popup_user4_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(0);
                    popup_user2_status.setImageResource(0);
                    popup_user3_status.setImageResource(0);
                    popup_user4_status.setImageResource(R.drawable.winner_rummy);
                    popup_user5_status.setImageResource(0);
                    popup_user6_status.setImageResource(0);
                } else if (winner.equals(popup_user_name5.getText().toString())) {
                    popup_user5_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(0);
                    popup_user2_status.setImageResource(0);
                    popup_user3_status.setImageResource(0);
                    popup_user4_status.setImageResource(0);
                    popup_user5_status.setImageResource(R.drawable.winner_rummy);
                    popup_user6_status.setImageResource(0);
                } else if (winner.equals(popup_user_name6.getText().toString())) {
                    popup_user6_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(0);
                    popup_user2_status.setImageResource(0);
                    popup_user3_status.setImageResource(0);
                    popup_user4_status.setImageResource(0);
                    popup_user5_status.setImageResource(0);
                    popup_user6_status.setImageResource(R.drawable.winner_rummy);
                }
            }
            popup_user_game_score.setText(player_score);
            popup_user_amount_won.setText(player_amount);
        } else {
            popup_user_status.setVisibility(View.GONE);
            popup_user_load_cards.setVisibility(View.VISIBLE);
            login_user_card.setVisibility(View.GONE);
            login_user_card2.setVisibility(View.GONE);
            popup_user_game_score.setVisibility(View.GONE);
            popup_user_amount_won.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the table to its between-rounds state: hides play controls and the deck, open and
     * joker cards, removes the dealt hand, stops all six turn timers and resets them to a
     * 30-second limit.
     */
    private void clearOnFinishGame() {
        // set_visibility is called again near the end; the second call runs after the timer and
        // status views are hidden, so whatever it sets wins over those changes.
        set_visibility();
        status_message.setText("");
        status_message.setVisibility(View.GONE);
        declare.setVisibility(View.GONE);
        finish_card.setImageDrawable(null);
        finish_card.setVisibility(View.GONE);
        txtFinish.setVisibility(View.GONE);
        flip_card.setVisibility(View.GONE);
        joker_card.setVisibility(View.GONE);
        open_card.setVisibility(View.GONE);
        open_card_layout.setVisibility(View.GONE);
        // Removes the dealt hand views so the next deal starts from an empty layout.
        initial_card_layout.removeAllViews();
        card_back_layout.removeAllViews();
        // Resets the per-round flags, including isTimerSet, which is set back to true further
        // down, so the final value after this method is true.
        clearBooleanValues();
        click.setVisibility(View.GONE);
        group_count = 0;
        activity_timer_status = false;

        user1_timer_layout.setVisibility(View.GONE);
        user2_timer_layout.setVisibility(View.GONE);
        user3_timer_layout.setVisibility(View.GONE);
        user4_timer_layout.setVisibility(View.GONE);
        user5_timer_layout.setVisibility(View.GONE);
        user6_timer_layout.setVisibility(View.GONE);


        isDeclare = false;
        isFinish = false;

        progressBarCircleUser1.setVisibility(View.GONE);
        progressImageUser1.setVisibility(View.GONE);
        progressBarCircleUser2.setVisibility(View.GONE);
        progressImageUser2.setVisibility(View.GONE);
        progressBarCircleUser3.setVisibility(View.GONE);
        progressImageUser3.setVisibility(View.GONE);
        progressBarCircleUser4.setVisibility(View.GONE);
        progressImageUser4.setVisibility(View.GONE);
        progressBarCircleUser5.setVisibility(View.GONE);
        progressImageUser5.setVisibility(View.GONE);
        progressBarCircleUser6.setVisibility(View.GONE);
        progressImageUser6.setVisibility(View.GONE);

        progressBarCircleUser1.setProgress(0);
        timerStartUser1 = false;
        // The timer may never have been created for a seat that did not play; cancel only when it
        // exists so later ticks cannot move a hidden progress bar.
        if (countDownTimerUser1 != null) {
            countDownTimerUser1.cancel();
        }

        progressBarCircleUser2.setProgress(0);
        timerStartUser2 = false;
        if (countDownTimerUser2 != null) {
            countDownTimerUser2.cancel();
        }

        progressBarCircleUser3.setProgress(0);
        timerStartUser3 = false;
        if (countDownTimerUser3 != null) {
            countDownTimerUser3.cancel();
        }

        progressBarCircleUser4.setProgress(0);
        timerStartUser4 = false;
        if (countDownTimerUser4 != null) {
            countDownTimerUser4.cancel();
        }

        progressBarCircleUser5.setProgress(0);
        timerStartUser5 = false;
        if (countDownTimerUser5 != null) {
            countDownTimerUser5.cancel();
        }

        progressBarCircleUser6.setProgress(0);
        timerStartUser6 = false;
        if (countDownTimerUser6 != null) {
            countDownTimerUser6.cancel();
        }

        status_icon1.setVisibility(View.GONE);
        status_icon2.setVisibility(View.GONE);
        status_icon3.setVisibility(View.GONE);
        status_icon4.setVisibility(View.GONE);
        status_icon5.setVisibility(View.GONE);
        status_icon6.setVisibility(View.GONE);

        declare_status_icon1.setVisibility(View.GONE);
        declare_status_icon2.setVisibility(View.GONE);
        declare_status_icon3.setVisibility(View.GONE);
        declare_status_icon4.setVisibility(View.GONE);
        declare_status_icon5.setVisibility(View.GONE);
        declare_status_icon6.setVisibility(View.GONE);

        set_visibility();
        drop.setEnabled(true);
        finish.setEnabled(true);
        declare.setEnabled(true);
        // Must come after clearBooleanValues, which sets this flag to false; swapping the order
        // would leave it false.
        isTimerSet=true;
        // gameTime is in seconds and miliSecond in milliseconds and they must agree: 30 s is 30000
        // ms. Every progress bar max is set to this value so that progress counts milliseconds.
        gameTime=30;
        miliSecond=30000;
        // This seat uses a literal 30000 instead of miliSecond; it has to be kept equal to
        // miliSecond by hand.
        progressBarCircleUser6.setMax(30000);
        progressBarCircleUser5.setMax(miliSecond);
        progressBarCircleUser4.setMax(miliSecond);
        progressBarCircleUser3.setMax(miliSecond);
        progressBarCircleUser2.setMax(miliSecond);
        progressBarCircleUser1.setMax(miliSecond);

    }

    /**
     * Clears the per-round state flags and re-enables the deck, open-card and declare controls.
     * play_first goes back to true, so the next round is treated as a first turn again.
     */
    private void clearBooleanValues() {
        is_finished = false;
        open_close_click = false;
        isTimerSet = false;
        open_card.setEnabled(true);
        flip_card.setEnabled(true);
        is_sorted = false;
        is_grouped = false;
        isTimerSet = false;
        initial_group = false;
        is_declare_clicked = false;
        declare.setEnabled(true);
        is_declared = false;
        mUserDropped = false;
        mUserWrongDeclared = false;
        play_first = true;
    }

    /**
     * Returns true only when username exactly matches an entry of the array, compared as strings.
     * An empty array gives false, and a JSONException while reading an entry is logged and also
     * gives false.
     */
    Boolean checkPlayerExistInGame(String username, JSONArray jsonArray_username) {
        try {
            for (int i = 0; i < jsonArray_username.length(); i++) {
                if (username.equals(jsonArray_username.get(i).toString())) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True from each reset until the first turn of the round has been handled.
     */
    boolean play_first;
    /**
     * Turn length in seconds. miliSecond holds the same length in milliseconds and is used as the
     * progress-bar max.
     */
    int gameTime;
    int miliSecond;
    ImageView status_icon1, status_icon2, status_icon3, status_icon4, status_icon5, status_icon6;
    ImageView declare_status_icon1, declare_status_icon2, declare_status_icon3, declare_status_icon4, declare_status_icon5, declare_status_icon6;
    ProgressBar progressBarCircleUser1, progressBarCircleUser2, progressBarCircleUser3, progressBarCircleUser4, progressBarCircleUser5, progressBarCircleUser6;
    ImageView progressImageUser1, progressImageUser2, progressImageUser3, progressImageUser4, progressImageUser5, progressImageUser6;
    RelativeLayout user1_timer_layout, user2_timer_layout, user3_timer_layout, user4_timer_layout, user5_timer_layout, user6_timer_layout;
    TextView popup_user_name1, popup_user_name2, popup_user_name3, popup_user_name4, popup_user_name5, popup_user_name6;
    ImageView popup_user1_status, popup_user2_status, popup_user3_status, popup_user4_status, popup_user5_status, popup_user6_status;
    TextView status_message;
    Boolean isTimerSet;
    private CountDownTimer countDownTimerUser1, countDownTimerUser2, countDownTimerUser3;
    private CountDownTimer countDownTimerUser4, countDownTimerUser5, countDownTimerUser6;
    /**
     * True while the matching seat's countdown is running; reset to false when the table is
     * cleared.
     */
    boolean timerStartUser1, timerStartUser2, timerStartUser3, timerStartUser4, timerStartUser5, timerStartUser6;

    boolean isDeclare, isFinish;
}
