package com.pelnetec.paywizp.rummypaywizp;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.squareup.picasso.Picasso;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PlayTournamentActivity extends AppCompatActivity implements View.OnClickListener,  View.OnTouchListener {

    ProgressBar progressBarCircleUser1,progressBarCircleUser2,progressBarCircleUser3,progressBarCircleUser4,progressBarCircleUser5,progressBarCircleUser6;

    TextView txtFinish,status_message;
    Button finish, btn_declare, drop;

    RelativeLayout initial_card_layout, card_back_layout,open_card_layout,user1_timer_layout,user2_timer_layout,user3_timer_layout,user4_timer_layout,user5_timer_layout,user6_timer_layout;

    Button click;

    ImageView flip_card, joker_card, open_card,card_image_button,finish_card,
            status_icon1,declare_status_icon1,progressImageUser1,
            status_icon2,declare_status_icon2,progressImageUser2,
            status_icon3,declare_status_icon3,progressImageUser3,
            status_icon4,declare_status_icon4,progressImageUser4,
            status_icon5,declare_status_icon5,progressImageUser5,
            status_icon6,declare_status_icon6,progressImageUser6;


    Boolean is_finished, is_declare_clicked, is_declared, is_sorted, is_grouped,initial_group,
            activity_timer_status, open_close_click, mUserDropped, mUserWrongDeclared,
            isTimerSet;

    int group_count;

    List<AssignedCards> group1List;
    List<AssignedCards> group2List;
    List<AssignedCards> group3List;
    List<AssignedCards> group4List;
    List<AssignedCards> group5List;
    List<AssignedCards> group6List;
    List<AssignedCards> group7List;
    boolean isDeclare = false,play_first;

    private  CountDownTimer countDownTimerUser1,countDownTimerUser2,countDownTimerUser3,countDownTimerUser4,countDownTimerUser5,countDownTimerUser6;
    boolean timerStartUser1 =false,timerStartUser2 =false,timerStartUser3 =false,timerStartUser4 =false,timerStartUser5 =false,timerStartUser6 =false;

    TextView popup_user_name1,popup_user_name2,popup_user_name3,popup_user_name4,popup_user_name5,popup_user_name6;
    ImageView popup_user1_status,popup_user2_status,popup_user3_status,popup_user4_status,popup_user5_status,popup_user6_status;
    private void showfinalCards(LinearLayout poup_user_layout, String PlayerName, TextView popup_user_name, String winner, ImageView popup_user_status, LinearLayout login_user_card,
                                LinearLayout login_user_card2, List<AssignedCards> group1List,
                                List<AssignedCards> group2List,
                                List<AssignedCards> group3List,
                                List<AssignedCards> group4List,
                                List<AssignedCards> group5List,
                                List<AssignedCards> group6List,
                                List<AssignedCards> group7List,
                                String play_status, String gamescore, TextView popup_user_game_score, String gameAmountwon,
                                TextView popup_user_amount_won,
                                WebView popup_user_load_cards, String poolamount, TextView popup_user_poolamount_won) {
        poup_user_layout.setVisibility(View.VISIBLE);

        popup_user_name.setText(PlayerName);
        login_user_card.removeAllViews();
        login_user_card2.removeAllViews();
        // This resets the whole table, which means timers, flags, the open and closed piles and
        // the hand views, before the result popup is filled. Both card containers were emptied
        // just above, so calling this again for the next player does not stack old card layouts.
        clearOnFinishGame();


        // The scores and card groups appear only when gamescore is not "-1" and play_status is not
        // empty. Otherwise the else branch hides them and shows the WebView. gamescore and
        // play_status must be non-null, since equals is called on them.
        if (!gamescore.equals("-1") && !play_status.equals("")) {

            popup_user_status.setVisibility(View.VISIBLE);

            popup_user_load_cards.setVisibility(View.GONE);

            login_user_card.setVisibility(View.VISIBLE);
            login_user_card2.setVisibility(View.VISIBLE);

            popup_user_game_score.setVisibility(View.VISIBLE);

            popup_user_amount_won.setVisibility(View.VISIBLE);
            popup_user_poolamount_won.setVisibility(View.VISIBLE);

            // Each group that has cards becomes one RelativeLayout, and these are added to
            // login_user_card in order from group 1 to group 7. An empty group adds nothing, so no
            // gap is left. login_user_card2 is cleared and shown but never filled here.
            if (group1List.size() > 0) {
                RelativeLayout rl = new RelativeLayout(this);
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                rl.setLayoutParams(li_Layout_params);
                rl.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group1List.size(); i++) {

                    final AssignedCards card_obj;
                    card_obj = group1List.get(i);
                    // card_image_button is a field, and here it is pointed at each new view in
                    // turn. After this method it holds the last card drawn in the last non-empty
                    // group.
                    card_image_button = new ImageView(this);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getApplicationContext().getResources().getDimension(R.dimen.dp_30), (int) getApplicationContext().getResources().getDimension(R.dimen.dp_40));
                    // Every card in a group gets id i, so rule target i - 1 points at the card
                    // just before it in this group, and the cards stack with an offset. For the
                    // first card the target is -1, which matches no child, so it stays at the
                    // top-left of the group layout.
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                    if (i != 0) {
                        // Only cards after the first get the dp_16 left margin. Since each card
                        // aligns to the left edge of the one before it, card n ends up n times
                        // dp_16 from the group's left edge (3 cards: 0, 16dp and 32dp), so the
                        // cards overlap like a fanned hand.
                        params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_16);
                    }

                    // Picasso loads the image asynchronously, and fit() waits until the view has
                    // been measured, so the image can show up after the popup is already visible.
                    // The full URL is Constants.IMAGE_URL with card_path added to the end, without
                    // any separator.
                    Picasso.with(this).load(Constants.IMAGE_URL + card_obj.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);

                    // The ids start again at 0 in each group layout, so the same id exists in
                    // every group. The ALIGN rules above only work because each group has its own
                    // RelativeLayout, and the lookup stays inside that parent.
                    card_image_button.setId(i);

                    card_image_button.setLayoutParams(params);

                    rl.addView(card_image_button);
                }
                login_user_card.addView(rl);
            }

            if (group2List.size() > 0) {
                RelativeLayout rl = new RelativeLayout(this);
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                rl.setLayoutParams(li_Layout_params);
                rl.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group2List.size(); i++) {

                    final AssignedCards card_obj;
                    card_obj = group2List.get(i);
                    card_image_button = new ImageView(this);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getApplicationContext().getResources().getDimension(R.dimen.dp_30), (int) getApplicationContext().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                    if (i != 0) {
                        params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_16);
                    }

                    Picasso.with(this).load(Constants.IMAGE_URL + card_obj.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);

                    card_image_button.setId(i);

                    card_image_button.setLayoutParams(params);

                    rl.addView(card_image_button);
                }

                login_user_card.addView(rl);
            }

            if (group3List.size() > 0) {
                RelativeLayout rl = new RelativeLayout(this);
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                rl.setLayoutParams(li_Layout_params);
                rl.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group3List.size(); i++) {

                    final AssignedCards card_obj;
                    card_obj = group3List.get(i);
                    card_image_button = new ImageView(this);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getApplicationContext().getResources().getDimension(R.dimen.dp_30), (int) getApplicationContext().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                    if (i != 0) {
                        params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_16);
                    }

                    Picasso.with(this).load(Constants.IMAGE_URL + card_obj.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);

                    card_image_button.setId(i);

                    card_image_button.setLayoutParams(params);

                    rl.addView(card_image_button);
                }

                login_user_card.addView(rl);
            }

            if (group4List.size() > 0) {
                RelativeLayout rl = new RelativeLayout(this);
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                rl.setLayoutParams(li_Layout_params);
                rl.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group4List.size(); i++) {

                    final AssignedCards card_obj;
                    card_obj = group4List.get(i);
                    card_image_button = new ImageView(this);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getApplicationContext().getResources().getDimension(R.dimen.dp_30), (int) getApplicationContext().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                    if (i != 0) {
                        params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_16);
                    }

                    Picasso.with(this).load(Constants.IMAGE_URL + card_obj.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);

                    card_image_button.setId(i);

                    card_image_button.setLayoutParams(params);

                    rl.addView(card_image_button);
                }

                login_user_card.addView(rl);
            }

            if (group5List.size() > 0) {
                RelativeLayout rl = new RelativeLayout(this);
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                rl.setLayoutParams(li_Layout_params);
                rl.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group5List.size(); i++) {

                    final AssignedCards card_obj;
                    card_obj = group5List.get(i);
                    card_image_button = new ImageView(this);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getApplicationContext().getResources().getDimension(R.dimen.dp_30), (int) getApplicationContext().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                    if (i != 0) {
                        params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_16);
                    }

                    Picasso.with(this).load(Constants.IMAGE_URL + card_obj.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);

                    card_image_button.setId(i);

                    card_image_button.setLayoutParams(params);

                    rl.addView(card_image_button);
                }
                login_user_card.addView(rl);
            }

            if (group6List.size() > 0) {
                RelativeLayout rl = new RelativeLayout(this);
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                rl.setLayoutParams(li_Layout_params);
                rl.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group6List.size(); i++) {

                    final AssignedCards card_obj;
                    card_obj = group6List.get(i);
                    card_image_button = new ImageView(this);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getApplicationContext().getResources().getDimension(R.dimen.dp_30), (int) getApplicationContext().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                    if (i != 0) {
                        params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_16);
                    }

                    Picasso.with(this).load(Constants.IMAGE_URL + card_obj.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);

                    card_image_button.setId(i);

                    card_image_button.setLayoutParams(params);

                    rl.addView(card_image_button);
                }
                login_user_card.addView(rl);
            }

            if (group7List.size() > 0) {
                RelativeLayout rl = new RelativeLayout(this);
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                rl.setLayoutParams(li_Layout_params);
                rl.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group7List.size(); i++) {

                    final AssignedCards card_obj;
                    card_obj = group7List.get(i);
                    card_image_button = new ImageView(this);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getApplicationContext().getResources().getDimension(R.dimen.dp_30), (int) getApplicationContext().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                    if (i != 0) {
                        params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_16);
                    }

                    Picasso.with(this).load(Constants.IMAGE_URL + card_obj.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);

                    card_image_button.setId(i);

                    card_image_button.setLayoutParams(params);

                    rl.addView(card_image_button);
                }

                login_user_card.addView(rl);
            }

            // The winner is found by matching its name against the text shown in popup_user_name1
            // to popup_user_name6, so those labels must already be filled in. The first matching
            // slot wins. An empty winner, or a name that matches no slot, leaves all six status
            // icons as they were.
            if (!winner.equals("")) {
                if (winner.equals(popup_user_name1.getText().toString())) {
                    // Only the winner's icon is made visible. The other five get image resource 0,
                    // which clears their drawable but does not change their visibility.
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

            // The score and both amounts are shown exactly as the strings were passed in, with no
            // formatting.
            popup_user_game_score.setText(gamescore);

            popup_user_amount_won.setText(gameAmountwon);
            popup_user_poolamount_won.setText(poolamount);
        }else{

            // If there is no final result yet, only the WebView area is shown. The card containers
            // have already been emptied above, so no cards from an earlier result are left behind.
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
     * This puts the table back into its idle state between hands. Views are hidden, the per-seat
     * timers are cancelled and their progress reset, the action buttons are enabled again, and the
     * game flags are reset through clearBooleanValues.
     */
    private void clearOnFinishGame() {
        // set_visibility is called both first and last. The final call runs after every flag and
        // view here has been reset, so its result is based on the cleared state.
        set_visibility();
        status_message.setText("");
        status_message.setVisibility(View.GONE);
        btn_declare.setVisibility(View.GONE);
        finish_card.setImageDrawable(null);
        finish_card.setVisibility(View.GONE);
        txtFinish.setVisibility(View.GONE);
        flip_card.setVisibility(View.GONE);
        joker_card.setVisibility(View.GONE);
        open_card_layout.setVisibility(View.GONE);
        open_card.setVisibility(View.GONE);
        // Removing the children of these two layouts drops every card view drawn for the current
        // hand, so the next deal starts with empty layouts.
        initial_card_layout.removeAllViews();
        card_back_layout.removeAllViews();
        clearBooleanValues();
        click.setVisibility(View.GONE);
        // group_count, activity_timer_status and isDeclare are reset here, outside
        // clearBooleanValues, so code that calls only clearBooleanValues keeps these values.
        group_count = 0;
        activity_timer_status = false;
        isDeclare = false;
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


        // Each seat's reset has three parts: clear the progress ring, mark the timer as not
        // started, and cancel the CountDownTimer if it exists. The null check covers a seat whose
        // timer was never created. Once cancelled, a timer gives no further tick or finish
        // callbacks that could redraw the hidden ring.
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

        // Drop, finish and declare are always enabled again here, whatever state the last hand
        // left them in.
        drop.setEnabled(true);
        finish.setEnabled(true);
        btn_declare.setEnabled(true);
        set_visibility();
    }

    /**
     * This resets the per-hand flags to their starting values. play_first is set to true, not
     * false, and the open and closed card views are enabled again so the next hand can draw.
     */
    private void clearBooleanValues() {
        is_finished = false;

        open_close_click = false;
        open_card.setEnabled(true);
        flip_card.setEnabled(true);
        isTimerSet = false;
        is_sorted = false;
        is_grouped = false;
        initial_group = false;
        isTimerSet = false;
        is_declare_clicked = false;
        btn_declare.setEnabled(true);
        is_declared = false;
        mUserDropped = false;
        mUserWrongDeclared = false;
        play_first = true;

    }

    /**
     * Returns true only if user_name exactly equals (case-sensitive) one of the array's entries,
     * each turned into a string with toString. A null user_name throws here, because equals is
     * called on it. An empty array returns false.
     */
    Boolean checkPlayerExistInGame(String user_name, JSONArray jsonArray_username) {
        Boolean result = false;
        try {
            for (int i = 0; i < jsonArray_username.length(); i++) {
                if (user_name.equals(jsonArray_username.get(i).toString())) {
                    result = true;
                    break;
                }
            }
        } catch (JSONException e  ) {
            e.printStackTrace();
        }
        return result;
    }


}
