package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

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

public class FreePointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    ImageView card_image_button;
    List<AssignedCards> group1List;
    List<AssignedCards> group2List;
    List<AssignedCards> group3List;
    List<AssignedCards> group4List;
    List<AssignedCards> group5List;
    List<AssignedCards> group6List;
    List<AssignedCards> group7List;
    boolean isDeclare;
    boolean isFinish;
    boolean play_first;
    Button finish;
    Button declare;
    ImageView finish_card;
    TextView txtFinish;

    ImageView flip_card;
    ImageView joker_card;
    RelativeLayout open_card_layout;
    ImageView open_card;
    RelativeLayout initial_card_layout;
    RelativeLayout card_back_layout;
    TextView status_message;
    private CountDownTimer countDownTimerUser1;
    private CountDownTimer countDownTimerUser2;
    private CountDownTimer countDownTimerUser3;
    private CountDownTimer countDownTimerUser4;
    private CountDownTimer countDownTimerUser5;
    private CountDownTimer countDownTimerUser6;
    Button drop;

    ImageView status_icon1;
    ImageView status_icon2;
    ImageView status_icon3;
    ImageView status_icon4;
    ImageView status_icon5;
    ImageView status_icon6;

    ImageView declare_status_icon1;
    ImageView declare_status_icon2;
    ImageView declare_status_icon3;
    ImageView declare_status_icon4;
    ImageView declare_status_icon5;
    ImageView declare_status_icon6;

    Boolean is_finished;
    Boolean is_declare_clicked;
    Boolean is_declared;
    Boolean is_sorted;
    Boolean is_grouped;
    Boolean initial_group;
    Boolean activity_timer_status;
    Boolean open_close_click;
    Boolean mUserDropped;
    Boolean mUserWrongDeclared;

    Boolean isTimerSet;
    int group_count;
    int miliSecond;
    int gameTime;

    boolean timerStartUser6;
    boolean timerStartUser5;
    boolean timerStartUser4;
    boolean timerStartUser3;
    boolean timerStartUser2;
    boolean timerStartUser1;

    TextView popup_user_name1;
    TextView popup_user_name2;
    TextView popup_user_name3;
    TextView popup_user_name4;
    TextView popup_user_name5;
    TextView popup_user_name6;

    ImageView popup_user1_status;
    ImageView popup_user2_status;
    ImageView popup_user3_status;
    ImageView popup_user4_status;
    ImageView popup_user5_status;
    ImageView popup_user6_status;

    RelativeLayout user1_timer_layout;
    RelativeLayout user2_timer_layout;
    RelativeLayout user3_timer_layout;
    RelativeLayout user4_timer_layout;
    RelativeLayout user5_timer_layout;
    RelativeLayout user6_timer_layout;

    ProgressBar progressBarCircleUser1;
    ProgressBar progressBarCircleUser2;
    ProgressBar progressBarCircleUser3;
    ProgressBar progressBarCircleUser4;
    ProgressBar progressBarCircleUser5;
    ProgressBar progressBarCircleUser6;

    ImageView progressImageUser1;
    ImageView progressImageUser2;
    ImageView progressImageUser3;
    ImageView progressImageUser4;
    ImageView progressImageUser5;
    ImageView progressImageUser6;

    Button click;

    /**
     * Fills one player's row in the result popup. Calls clearOnFinishGame first, so showing the
     * result also resets the whole table and all turn timers. When the score is "-1" or the status
     * is empty, only the WebView is shown and no cards are drawn. Otherwise each non-empty group
     * becomes one overlapping card strip inside login_user_card. login_user_card2 is only cleared
     * and shown here; nothing is added to it.
     */
    private void showfinalCards(LinearLayout popup_user_layout, String playername, TextView popup_user_name, String winner, ImageView popup_user_status, LinearLayout login_user_card, LinearLayout login_user_card2, List<AssignedCards> group1List, List<AssignedCards> group2List, List<AssignedCards> group3List, List<AssignedCards> group4List, List<AssignedCards> group5List, List<AssignedCards> group6List, List<AssignedCards> group7List, String playerstatus, String player_score, TextView popup_user_game_score, String player_amount, TextView popup_user_amount_won, WebView popup_user_load_cards, String player_poolamount, TextView popup_user_poolamount_won) {
        popup_user_layout.setVisibility(View.VISIBLE);
        popup_user_name.setText(playername);
        // Both containers are emptied before the reset and the rebuild. Calling this again for the
        // same row replaces the strips instead of adding a second copy.
        login_user_card.removeAllViews();
        login_user_card2.removeAllViews();
        int groupc = 0;
        // This must run before the branch below. It hides the table views and cancels all six
        // CountDownTimers, so no turn timer keeps ticking behind the result popup.
        clearOnFinishGame();
        // A score of "-1" or an empty status means there are no final cards to draw. The
        // comparison is with string literals, so a null score or status throws here instead of
        // falling into this branch.
        if (player_score.equals("-1") || playerstatus.equals("")) {
            popup_user_status.setVisibility(View.GONE);
            popup_user_load_cards.setVisibility(View.VISIBLE);
            login_user_card.setVisibility(View.GONE);
            login_user_card2.setVisibility(View.GONE);
            popup_user_game_score.setVisibility(View.GONE);
            popup_user_amount_won.setVisibility(View.GONE);
        } else {
            popup_user_status.setVisibility(View.VISIBLE);
            popup_user_load_cards.setVisibility(View.GONE);
            login_user_card.setVisibility(View.VISIBLE);
            login_user_card2.setVisibility(View.VISIBLE);
            popup_user_game_score.setVisibility(View.VISIBLE);
            popup_user_amount_won.setVisibility(View.VISIBLE);

            // Empty groups are skipped, so no blank strip is added. The seven group blocks below
            // all follow the same layout rules as this one.
            if (group1List.size() > 0) {
                groupc++;
                // Each group gets its own RelativeLayout. The ids given to the cards restart at 0
                // in every group, and RelativeLayout rules look only at siblings in the same
                // parent. This keeps the alignment rules from reaching into another group.
                RelativeLayout relative_layout = new RelativeLayout(getActivity());  //RELATIVELAYOUT
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group1List.size(); i++) {
                    final AssignedCards assignedCards = group1List.get(i);
                    card_image_button = new ImageView(getActivity());
                    // Each card is 30dp by 40dp. getDimension returns pixels as a float, and the
                    // int cast drops the fraction.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    // A card with id i is anchored to the card with id i - 1, which is the card
                    // just before it. Together with the leftMargin below, this makes a fanned
                    // stack. For i == 0 the anchor id is -1, which matches no sibling, so the
                    // first card sits at the top-left of the strip.
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    // The first card takes no margin. Every later card is moved 16dp right of the
                    // card it is anchored to. With 30dp-wide cards, each card covers all but the
                    // left 16dp of the one before it. For example, 3 cards span 16 + 16 + 30 =
                    // 62dp, plus padding.
                    if (i == 0) {

                    } else {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    }
                    // Picasso loads the card image asynchronously from Constants.IMAGE_URL plus
                    // the card's path, and fit() scales it to the 30x40dp view. The view is added
                    // to the layout before the image has arrived.
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    // setId(i) must run before the next card is built, because that card's
                    // ALIGN_TOP and ALIGN_LEFT rules refer to this id.
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }

            if (group2List.size() > 0) {
                groupc++;

                RelativeLayout relative_layout = new RelativeLayout(getActivity());  //RELATIVELAYOUT
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group2List.size(); i++) {
                    final AssignedCards assignedCards = group2List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i == 0) {

                    } else {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }

            if (group3List.size() > 0) {
                groupc++;

                RelativeLayout relative_layout = new RelativeLayout(getActivity());  //RELATIVELAYOUT
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group3List.size(); i++) {
                    final AssignedCards assignedCards = group3List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i == 0) {

                    } else {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }

            if (group4List.size() > 0) {
                groupc++;

                RelativeLayout relative_layout = new RelativeLayout(getActivity());  //RELATIVELAYOUT
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group4List.size(); i++) {
                    final AssignedCards assignedCards = group4List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i == 0) {

                    } else {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }

            if (group5List.size() > 0) {
                groupc++;

                RelativeLayout relative_layout = new RelativeLayout(getActivity());  //RELATIVELAYOUT
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group5List.size(); i++) {
                    final AssignedCards assignedCards = group5List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i == 0) {

                    } else {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }

            if (group6List.size() > 0) {
                groupc++;

                RelativeLayout relative_layout = new RelativeLayout(getActivity());  //RELATIVELAYOUT
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group6List.size(); i++) {
                    final AssignedCards assignedCards = group6List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i == 0) {

                    } else {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }

            if (group7List.size() > 0) {
                groupc++;

                RelativeLayout relative_layout = new RelativeLayout(getActivity());  //RELATIVELAYOUT
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group7List.size(); i++) {
                    final AssignedCards assignedCards = group7List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i == 0) {

                    } else {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }

            // The winner is matched against the text already shown in the six popup name views, in
            // order from 1 to 6. The first name that is equal wins. If the winner is empty or
            // matches no shown name, the status icons are left exactly as they were.
            if (!winner.equals("")) {
                // The winning row's icon is made visible and shows winner_rummy.
                // setImageResource(0) clears the image on the other five rows, but it does not
                // change whether they are visible.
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

            // The score and the amount are shown as the raw strings they arrive as.
            // player_poolamount and popup_user_poolamount_won are never used in this method.
            popup_user_game_score.setText(player_score);
            popup_user_amount_won.setText(player_amount);
        }
    }

    /**
     * Returns the table to its state before a game. Views are hidden, dynamic cards are removed,
     * flags are reset, all six turn timers are cancelled, and the buttons are enabled again. The
     * progress maximum is set back to 30 seconds.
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
        open_card_layout.setVisibility(View.GONE);
        open_card.setVisibility(View.GONE);
        initial_card_layout.removeAllViews();

        isDeclare = false;
        isFinish = false;
        card_back_layout.removeAllViews();

        // clearBooleanValues sets isTimerSet to false. The isTimerSet = true further down runs
        // after it, so it is the final value. If these two steps are swapped, the flag ends up
        // false.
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


        // Each seat follows the same order. The progress is reset to 0, the start flag is cleared,
        // and the timer is cancelled only if one was ever made. A seat whose timer was never
        // created is skipped without error.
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


        // These buttons may have been disabled during the last game. They are enabled again so the
        // next game starts with drop, finish and declare all available.
        drop.setEnabled(true);
        finish.setEnabled(true);
        declare.setEnabled(true);


        set_visibility();

        isTimerSet = true;
        // gameTime is in seconds, and miliSecond is the same length in milliseconds: 30 * 1000 =
        // 30000. The progress bars use milliseconds as their maximum, so a full bar means 30
        // seconds.
        gameTime = 30;
        miliSecond = 30 * 1000;

        // Seat 6 uses the literal 30 * 1000 while the other seats use miliSecond. The two values
        // are equal, so if gameTime changes, both must be updated together.
        progressBarCircleUser6.setMax(30 * 1000);
        progressBarCircleUser5.setMax(miliSecond);
        progressBarCircleUser4.setMax(miliSecond);
        progressBarCircleUser3.setMax(miliSecond);
        progressBarCircleUser2.setMax(miliSecond);
        progressBarCircleUser1.setMax(miliSecond);
    }

    /**
     * Resets the turn and declare flags for a new game. open_card, flip_card and declare are
     * enabled again, and play_first is set to true.
     */
    private void clearBooleanValues() {

        is_finished = false;
        open_close_click = false;
        open_card.setEnabled(true);
        flip_card.setEnabled(true);

        is_sorted = false;
        is_grouped = false;
        initial_group = false;
        isTimerSet = false;
        is_declare_clicked = false;
        declare.setEnabled(true);
        is_declared = false;
        mUserDropped = false;
        mUserWrongDeclared = false;

        play_first = true;
    }

    /**
     * Returns true only if the username is exactly equal, with case counting, to the string form
     * of an entry in the array. An empty array gives false. If reading an entry throws
     * JSONException, the trace is printed and false is returned, because the loop only sets the
     * flag on a match.
     */
    Boolean checkPlayerExistInGame(String username, JSONArray jsonArray_username) {
        Boolean is_player_already_present = false;
        try {
            for (int i = 0; i < jsonArray_username.length(); i++) {
                if (username.equals(jsonArray_username.get(i).toString())) {
                    is_player_already_present = true;
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return is_player_already_present;
    }
}
