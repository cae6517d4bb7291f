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

/**
 * Holds the per-seat countdown timers for seats three to six, and a helper that
 * turns a JSON array of cards into a list of assigned card objects.
 */
public class CashPointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    boolean timerStartUser3, timerStartUser4, timerStartUser5, timerStartUser6;
    private CountDownTimer countDownTimerUser3, countDownTimerUser4, countDownTimerUser5, countDownTimerUser6;
    ProgressBar progressBarCircleUser3, progressBarCircleUser4, progressBarCircleUser5, progressBarCircleUser6;
    int miliSecond;
    ImageView progressImageUser3, progressImageUser4, progressImageUser5, progressImageUser6;
    PieProgressDrawable pieProgressDrawableUser3, pieProgressDrawableUser4, pieProgressDrawableUser5, pieProgressDrawableUser6;

    /**
     * Counts down miliSecond ms and drives seat three's ring: progress rises from about 0 toward
     * miliSecond, so the bar's max must equal miliSecond. With 1000, a tick at 250 ms left shows
     * 750.
     */
    private void startUser3CountDownTimer() {
        // Set before the timer runs and cleared only in onFinish, so it reads true for the whole
        // countdown.
        timerStartUser3 = true;
        // Ticks every millisecond so the progress bar fills smoothly
        countDownTimerUser3 = new CountDownTimer(miliSecond, 1) {

            public void onTick(long millisUntilFinished) {
                // Elapsed time, not time left, so the ring fills rather than drains. The cast is
                // exact only while the remaining time fits in an int.
                int progress = miliSecond - (int) millisUntilFinished;
                progressBarCircleUser3.setProgress(progress);
            }

            public void onFinish() {
                timerStartUser3 = false;
                // On finish the bar, the pie level and the image are all reset, leaving the seat
                // empty for the next turn.
                progressBarCircleUser3.setProgress(0);

                pieProgressDrawableUser3.setLevel(0);
                // The drawable's new level shows only once the image is redrawn.
                progressImageUser3.invalidate();
            }
        }.start();
        // The timer is started in the expression above and then started again here; each start
        // restarts the countdown from miliSecond.
        countDownTimerUser3.start();
    }


    /**
     * Same as seat three, for seat four's ring and pie.
     */
    private void startUser4CountDownTimer() {
        timerStartUser4 = true;
        countDownTimerUser4 = new CountDownTimer(miliSecond, 1) {

            public void onTick(long millisUntilFinished) {
                int progress = miliSecond - (int) millisUntilFinished;
                progressBarCircleUser4.setProgress(progress);
            }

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
     * Same as seat three, for seat five's ring and pie.
     */
    private void startUser5CountDownTimer() {
        timerStartUser5 = true;
        countDownTimerUser5 = new CountDownTimer(miliSecond, 1) {

            public void onTick(long millisUntilFinished) {
                int progress = miliSecond - (int) millisUntilFinished;
                progressBarCircleUser5.setProgress(progress);
            }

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
     * Same as seat three, for seat six's ring and pie.
     */
    private void startUser6CountDownTimer() {
        timerStartUser6 = true;
        countDownTimerUser6 = new CountDownTimer(miliSecond, 1) {

            public void onTick(long millisUntilFinished) {

                int progress = miliSecond - (int) millisUntilFinished;
                progressBarCircleUser6.setProgress(progress);
            }

            public void onFinish() {
                timerStartUser6 = false;
                progressBarCircleUser6.setProgress(0);

                pieProgressDrawableUser6.setLevel(0);
                progressImageUser6.invalidate();
            }
        }.start();
        countDownTimerUser6.start();
    }

    /**
     * Builds one card per array element, in array order. An empty array gives an empty list. A
     * missing key becomes an empty string, but an element that is not an object fails at the field
     * reads.
     */
    private List<AssignedCards> setAssignedCardsList(JSONArray jsonArray_group) {
        List<AssignedCards> CardsSuitTempList = new ArrayList<>();
        for (int i = 0; i < jsonArray_group.length(); i++) {
            AssignedCards assignedCards = new AssignedCards();
            JSONObject jsonObject_group = jsonArray_group.optJSONObject(i);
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
