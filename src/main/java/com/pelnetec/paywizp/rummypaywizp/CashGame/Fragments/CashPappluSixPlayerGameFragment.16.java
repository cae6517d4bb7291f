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

/**
 * Game table fragment for up to six seats: per-seat timers, status icons and the end-of-game
 * result popup.
 */
public class CashPappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    ImageView status_icon1, status_icon2, status_icon3, status_icon4, status_icon5, status_icon6;
    ImageView declare_status_icon1, declare_status_icon2, declare_status_icon3, declare_status_icon4,
            declare_status_icon5, declare_status_icon6;
    ProgressBar progressBarCircleUser1, progressBarCircleUser2, progressBarCircleUser3, progressBarCircleUser4, progressBarCircleUser5, progressBarCircleUser6;
    ImageView progressImageUser1, progressImageUser2, progressImageUser3, progressImageUser4, progressImageUser5, progressImageUser6;
    RelativeLayout user1_timer_layout, user2_timer_layout, user3_timer_layout,
            user4_timer_layout, user5_timer_layout, user6_timer_layout;
    RelativeLayout initial_card_layout, card_back_layout;
    LinearLayout shareTimeDialogLinear;
    TextView popup_user_name1, popup_user_name2, popup_user_name3, popup_user_name4,
            popup_user_name5, popup_user_name6;
    ImageView popup_user1_status, popup_user2_status, popup_user3_status, popup_user4_status,
            popup_user5_status, popup_user6_status;


    TextView txtPappluJoker, txtFinish;
    ImageView card_image_button;
    boolean timerStartUser1, timerStartUser2, timerStartUser3, timerStartUser4, timerStartUser5, timerStartUser6;
    Boolean isTimerSet, activity_timer_status, isPlayClicked;

    RelativeLayout open_card_layout;
    ImageView open_card, joker_card, img_papplu_card, flip_card;
    ImageView finish_card;
    Button click, drop, declare, finish;
    TextView status_message;
    boolean isDeclare, isFinish;
    int miliSecond;


    int gameTime;

    int group_count;
    private CountDownTimer countDownTimerUser1, countDownTimerUser2, countDownTimerUser3,
            countDownTimerUser4, countDownTimerUser5, countDownTimerUser6;


    /**
     * Card groups shown for one player in the result popup; up to seven groups are drawn, in order
     * from group1 to group7.
     */
    List<AssignedCards> group1List, group2List, group3List, group4List, group5List, group6List, group7List;

    // Shows one player's final card groups, score and winnings in the result popup.
    private void showfinalCards(LinearLayout popup_user_layout, String playername,
                                TextView popup_user_name, String winner, ImageView popup_user_status,
                                LinearLayout login_user_card, LinearLayout login_user_card2,
                                List<AssignedCards> group1List, List<AssignedCards> group2List,
                                List<AssignedCards> group3List, List<AssignedCards> group4List,
                                List<AssignedCards> group5List, List<AssignedCards> group6List, List<AssignedCards> group7List,
                                String playerstatus, String player_score, TextView popup_user_game_score,
                                String player_amount, TextView popup_user_amount_won, WebView popup_user_load_cards,String player_poolamount, TextView popup_user_poolamount_won) {
        popup_user_layout.setVisibility(View.VISIBLE);
        popup_user_name.setText(playername);
        // Both card containers are emptied first so that calling this again for the same row
        // replaces the groups instead of adding to them.
        login_user_card.removeAllViews();
        login_user_card2.removeAllViews();
        clearOnFinishGame();
        int groupc = 0;
        // Cards are drawn only when a score has arrived (not "-1") and the status is non-empty.
        // Otherwise the row shows the loading WebView and hides cards, status, score and amounts.
        if (!player_score.equals("-1") && !playerstatus.equals("")) {
            popup_user_status.setVisibility(View.VISIBLE);
            popup_user_load_cards.setVisibility(View.GONE);
            login_user_card.setVisibility(View.VISIBLE);
            login_user_card2.setVisibility(View.VISIBLE);
            popup_user_game_score.setVisibility(View.VISIBLE);
            popup_user_amount_won.setVisibility(View.VISIBLE);
            popup_user_poolamount_won.setVisibility(View.VISIBLE);

            // Empty groups are skipped, so no blank group container is added. Each non-empty group
            // gets its own RelativeLayout, added to login_user_card in group order.
            if (group1List.size() > 0) {
                groupc++;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                // Cards are fanned left to right. Each card lines up its top and left edges with
                // the card whose id is one less, then shifts right by dp_16. The card is dp_30
                // wide, so each card covers all but about dp_16 of the one before. For example,
                // card 2 sits dp_16 right of card 1, which sits dp_16 right of card 0.
                for (int i = 0; i < group1List.size(); i++) {
                    AssignedCards assignedCards = group1List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources().getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    // The ids the rules point to must match the ids set below with setId(i).
                    // Changing either numbering breaks the fan.
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                    // The first card keeps no left margin, so the group starts at the container's
                    // padding edge.
                    if (i != 0)
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    // Images load asynchronously into a view of fixed size; fit() scales each
                    // image to that dp_30 by dp_40 size.
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    // Ids start again at 0 in every group. This works because the rules above look
                    // only at siblings inside the same group's RelativeLayout.
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);

                }
                login_user_card.addView(relative_layout);
            }

            // Same layout as group 1; see the notes on the group 1 loop for how the overlap is
            // built.
            if (group2List.size() > 0) {
                groupc++;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group2List.size(); i++) {
                    AssignedCards assignedCards = group2List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources().getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0)
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);

                }
                login_user_card.addView(relative_layout);
            }

            // Same layout as group 1.
            if (group3List.size() > 0) {
                groupc++;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group3List.size(); i++) {
                    AssignedCards assignedCards = group3List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources().getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0)
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);

                }
                login_user_card.addView(relative_layout);
            }

            // Same layout as group 1.
            if (group4List.size() > 0) {
                groupc++;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group4List.size(); i++) {
                    AssignedCards assignedCards = group4List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources().getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0)
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);

                }
                login_user_card.addView(relative_layout);
            }

            // Same layout as group 1.
            if (group5List.size() > 0) {
                groupc++;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group5List.size(); i++) {
                    AssignedCards assignedCards = group5List.get(i);
                    card_image_button = new ImageView(getActivity());


                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources().getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0)
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);

                }
                login_user_card.addView(relative_layout);
            }

            // Same layout as group 1.
            if (group6List.size() > 0) {
                groupc++;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group6List.size(); i++) {
                    AssignedCards assignedCards = group6List.get(i);
                    card_image_button = new ImageView(getActivity());


                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources().getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0)
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);

                }
                login_user_card.addView(relative_layout);
            }
            // Same layout as group 1.
            if (group7List.size() > 0) {
                groupc++;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group7List.size(); i++) {
                    AssignedCards assignedCards = group7List.get(i);
                    card_image_button = new ImageView(getActivity());


                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources().getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0)
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);

                }
                login_user_card.addView(relative_layout);
            }

            // The winner is found by comparing names with the text in the six popup name views, so
            // those names must be set before this runs. If the winner matches no seat, the status
            // icons are left as they were.
            if (!winner.equals("")) {
                // Only the winning seat shows the winner image. Every other seat's icon is cleared
                // with resource 0 so a winner from an earlier call does not remain.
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
            // Score and amounts are shown as the given strings, with no formatting.
            popup_user_game_score.setText(player_score);
            popup_user_amount_won.setText(player_amount);
            popup_user_poolamount_won.setText(player_poolamount);
        } else {
            // Waiting state: only the loading WebView is visible for this row until a score
            // arrives.
            popup_user_status.setVisibility(View.GONE);
            popup_user_load_cards.setVisibility(View.VISIBLE);
            login_user_card.setVisibility(View.GONE);
            login_user_card2.setVisibility(View.GONE);
            popup_user_game_score.setVisibility(View.GONE);
            popup_user_amount_won.setVisibility(View.GONE);
            popup_user_poolamount_won.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the table to its state between games. It hides seat, card and action views, empties
     * the card layouts, stops every seat timer and restores the 30 second turn length. Calling it
     * again changes nothing further, which is why showfinalCards can call it once per player row.
     */
    private void clearOnFinishGame() {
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
        img_papplu_card.setVisibility(View.GONE);
        txtPappluJoker.setVisibility(View.GONE);
        // The dealt and face-down card views are removed, not just hidden, so the next deal starts
        // with empty layouts.
        initial_card_layout.removeAllViews();
        card_back_layout.removeAllViews();
        clearBooleanValues();
        click.setVisibility(View.GONE);
        // No card groups remain after the reset, so the group count starts again from zero.
        group_count = 0;
        activity_timer_status = false;
        isPlayClicked = false;
        user1_timer_layout.setVisibility(View.GONE);
        user2_timer_layout.setVisibility(View.GONE);
        user3_timer_layout.setVisibility(View.GONE);
        user4_timer_layout.setVisibility(View.GONE);
        user5_timer_layout.setVisibility(View.GONE);
        user6_timer_layout.setVisibility(View.GONE);

        shareTimeDialogLinear.setVisibility(View.GONE);
        isDeclare = false;
        isFinish = false;
        // Each seat's circular progress and its image are hidden together; they appear only while
        // that seat's turn is running.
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

        // Progress goes back to 0 and the started flag is cleared before the timer is cancelled,
        // so a new turn for this seat starts from an empty bar. The null check covers a seat whose
        // timer was never created.
        progressBarCircleUser1.setProgress(0);
        timerStartUser1 = false;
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

        // Turn status and declare status icons are hidden for all six seats; the result popup has
        // its own status icons.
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

        // Action buttons are enabled again so the next game starts with drop, finish and declare
        // available.
        drop.setEnabled(true);
        finish.setEnabled(true);
        declare.setEnabled(true);
        // Marks the turn timer as ready to be started again for the next game.
        isTimerSet = true;
        // Turn timers back to 30 seconds
        gameTime = 30;
        // Progress bars count in milliseconds, so the maximum is 30 s × 1000 = 30000. Any progress
        // set on these bars must also be in milliseconds. gameTime holds the same length in
        // seconds and must be kept in step with miliSecond.
        miliSecond = 30000;
        // 30 * 1000 equals miliSecond, so seat 6 gets the same 30000 maximum as the other seats.
        progressBarCircleUser6.setMax(30 * 1000);
        progressBarCircleUser5.setMax(miliSecond);
        progressBarCircleUser4.setMax(miliSecond);
        progressBarCircleUser3.setMax(miliSecond);
        progressBarCircleUser2.setMax(miliSecond);
        progressBarCircleUser1.setMax(miliSecond);
    }
}
