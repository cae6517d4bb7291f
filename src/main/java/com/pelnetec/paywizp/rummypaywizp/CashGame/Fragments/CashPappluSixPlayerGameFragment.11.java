package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.progressdrawable.PieProgressDrawable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CashPappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    private CountDownTimer countDownTimerUser2;

    private CountDownTimer countDownTimerUser3;

    private CountDownTimer countDownTimerUser4;

    private CountDownTimer countDownTimerUser5;

    private CountDownTimer countDownTimerUser6;

    /**
     * Marks player 2's turn as running and drives that player's circular progress until the turn
     * time ends.
     */
    private void startUser2CountDownTimer() {
        timerStartUser2 = true;
        // The timer runs for miliSecond and ticks every 1 ms, so onTick runs as often as the main
        // looper allows. miliSecond must be set before this call, because the anonymous class
        // reads the field again on each tick.
        countDownTimerUser2 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress counts elapsed milliseconds, not remaining ones. With miliSecond =
                // 30000 and 10000 left, the bar is set to 20000, so the bar fills as the turn runs
                // out.
                int i = (int) (miliSecond - millisUntilFinished);
                progressBarCircleUser2.setProgress(i);
            }

            @Override
            public void onFinish() {
                // Clearing the flag before resetting the views means the flag is false once the
                // turn has expired.
                timerStartUser2 = false;
                progressBarCircleUser2.setProgress(0);
                // Level 0 empties the pie drawable. The explicit invalidate makes the ImageView
                // redraw, since changing the drawable's level alone may not repaint it.
                pieProgressDrawableUser2.setLevel(0);
                progressImageUser2.invalidate();
            }
        }.start();
        countDownTimerUser2.start();
    }

    /**
     * Same as player 2, using player 3's timer, flag, bar, pie drawable and image.
     */
    private void startUser3CountDownTimer() {
        timerStartUser3 = true;
        countDownTimerUser3 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                int i = (int) (miliSecond - millisUntilFinished);
                progressBarCircleUser3.setProgress(i);
            }

            @Override
            public void onFinish() {
                timerStartUser3 = false;
                progressBarCircleUser3.setProgress(0);
                pieProgressDrawableUser3.setLevel(0);
                progressImageUser3.invalidate();
            }
        }.start();
        countDownTimerUser3.start();
    }

    /**
     * Same as player 2, using player 4's own views and flag.
     */
    private void startUser4CountDownTimer() {
        timerStartUser4 = true;
        countDownTimerUser4 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                int i = (int) (miliSecond - millisUntilFinished);
                progressBarCircleUser4.setProgress(i);
            }

            @Override
            public void onFinish() {
                timerStartUser4 = false;
                progressBarCircleUser4.setProgress(0);
                pieProgressDrawableUser4.setLevel(0);
                progressImageUser4.invalidate();
            }
        }.start();
        countDownTimerUser4.start();
    }

    /**
     * Same as player 2, using player 5's own views and flag.
     */
    private void startUser5CountDownTimer() {
        timerStartUser5 = true;
        countDownTimerUser5 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                int i = (int) (miliSecond - millisUntilFinished);
                progressBarCircleUser5.setProgress(i);
            }

            @Override
            public void onFinish() {
                timerStartUser5 = false;
                progressBarCircleUser5.setProgress(0);
                pieProgressDrawableUser5.setLevel(0);
                progressImageUser5.invalidate();
            }
        }.start();
        countDownTimerUser5.start();
    }

    /**
     * Same as player 2, using player 6's own views and flag.
     */
    private void startUser6CountDownTimer() {
        timerStartUser6 = true;
        countDownTimerUser6 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                int i = (int) (miliSecond - millisUntilFinished);
                progressBarCircleUser6.setProgress(i);
            }

            @Override
            public void onFinish() {
                timerStartUser6 = false;
                progressBarCircleUser6.setProgress(0);
                pieProgressDrawableUser6.setLevel(0);
                progressImageUser6.invalidate();
            }
        }.start();
        countDownTimerUser6.start();
    }

    PieProgressDrawable pieProgressDrawableUser2;

    PieProgressDrawable pieProgressDrawableUser3;

    PieProgressDrawable pieProgressDrawableUser4;

    PieProgressDrawable pieProgressDrawableUser5;

    PieProgressDrawable pieProgressDrawableUser6;

    ProgressBar progressBarCircleUser2;
    ProgressBar progressBarCircleUser3;
    ProgressBar progressBarCircleUser4;
    ProgressBar progressBarCircleUser5;
    ProgressBar progressBarCircleUser6;

    ImageView progressImageUser2;
    ImageView progressImageUser3;
    ImageView progressImageUser4;
    ImageView progressImageUser5;
    ImageView progressImageUser6;
    /**
     * Each flag is true only between the start of that player's timer and its onFinish.
     */
    boolean timerStartUser6 = false;
    boolean timerStartUser5 = false;
    boolean timerStartUser4 = false;
    boolean timerStartUser3 = false;
    boolean timerStartUser2 = false;
    /**
     * Turn length in milliseconds. It is shared by all five timers and is also the elapsed range
     * the progress bars receive.
     */
    int miliSecond;

    /**
     * Converts a JSON array of card objects into AssignedCards, keeping array order. An empty
     * array gives an empty list.
     */
    private List<AssignedCards> setAssignedCardsList(JSONArray jsonArray_group) {
        List<AssignedCards> CardsSuitTempList = new ArrayList<>();
        for (int i = 0; i < jsonArray_group.length(); i++) {
            AssignedCards assignedCards = new AssignedCards();
            JSONObject jsonObject_group = jsonArray_group.optJSONObject(i);
            // optString returns an empty string for a missing key, so absent fields become ""
            // instead of throwing.
            assignedCards.id = jsonObject_group.optString("id");
            assignedCards.card_path = jsonObject_group.optString("card_path");
            assignedCards.game_points = jsonObject_group.optString("game_points");
            assignedCards.name = jsonObject_group.optString("name");
            assignedCards.points = jsonObject_group.optString("points");
            assignedCards.sub_id = jsonObject_group.optString("sub_id");
            assignedCards.suit = jsonObject_group.optString("suit");
            assignedCards.suit_id = jsonObject_group.optString("suit_id");

            CardsSuitTempList.add(assignedCards);

        }

        return CardsSuitTempList;
    }

}
