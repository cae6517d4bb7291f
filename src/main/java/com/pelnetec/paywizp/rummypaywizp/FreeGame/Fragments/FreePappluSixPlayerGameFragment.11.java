package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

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
 * Game screen for a six-seat Pappu table; each seat has its own turn timer, progress ring, pie
 * drawable and running flag, kept in matching groups of six fields.
 */
public class FreePappluSixPlayerGameFragment extends Fragment implements View.OnClickListener,
        View.OnTouchListener {

    boolean timerStartUser6,timerStartUser5,timerStartUser4,
            timerStartUser3,timerStartUser2,timerStartUser1;
    /**
     * Length of every seat's turn countdown in milliseconds. Each tick reads it again, so changing
     * it while a timer runs shifts the progress shown.
     */
    int miliSecond;
    ImageView progressImageUser6,progressImageUser5,progressImageUser4,
            progressImageUser3,progressImageUser2,progressImageUser1;

    ProgressBar progressBarCircleUser6;
    ProgressBar progressBarCircleUser5;
    ProgressBar progressBarCircleUser4;
    ProgressBar progressBarCircleUser3;
    ProgressBar progressBarCircleUser2;
    ProgressBar progressBarCircleUser1;

    PieProgressDrawable pieProgressDrawableUser6, pieProgressDrawableUser5,
            pieProgressDrawableUser4, pieProgressDrawableUser3,
            pieProgressDrawableUser2, pieProgressDrawableUser1;

    private CountDownTimer countDownTimerUser6,countDownTimerUser5,countDownTimerUser4,
            countDownTimerUser3,countDownTimerUser2,countDownTimerUser1;


    /**
     * Starts seat 6's turn countdown. The ring fills as time passes and is cleared when the time
     * is up. Seats 5 to 1 below follow the same pattern with their own fields.
     */
    private void startUser6CountDownTimer() {
        // Stays true until onFinish runs. Cancelling a CountDownTimer does not call onFinish, so a
        // cancelled timer leaves this flag set.
        timerStartUser6 = true;
        // A 1 ms tick interval asks for as many updates as possible; the callbacks run on the main
        // thread, so real ticks come less often.
        countDownTimerUser6 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is elapsed time, not time left. With miliSecond = 30000 and 12000 ms
                // left, progress is 18000. The bar's max must equal miliSecond for the ring to end
                // full.
                int progress = (int) (miliSecond - millisUntilFinished);
                progressBarCircleUser6.setProgress(progress);
            }

            @Override
            public void onFinish() {
                timerStartUser6 = false;
                // Clears both the ring and the pie so the seat shows no timer between turns.
                progressBarCircleUser6.setProgress(0);
                pieProgressDrawableUser6.setLevel(0);
                // Asks the image to redraw so the pie level change appears on screen.
                progressImageUser6.invalidate();
            }
        }.start();
        countDownTimerUser6.start();
    }

    private void startUser5CountDownTimer() {
        timerStartUser5 = true;
        countDownTimerUser5 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = (int) (miliSecond - millisUntilFinished);
                progressBarCircleUser5.setProgress(progress);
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

    private void startUser4CountDownTimer() {
        timerStartUser4 = true;
        countDownTimerUser4 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = (int) (miliSecond - millisUntilFinished);
                progressBarCircleUser4.setProgress(progress);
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

    private void startUser3CountDownTimer() {
        timerStartUser3 = true;
        countDownTimerUser3 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = (int) (miliSecond - millisUntilFinished);
                progressBarCircleUser3.setProgress(progress);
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

    private void startUser2CountDownTimer() {
        timerStartUser2 = true;
        countDownTimerUser2 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = (int) (miliSecond - millisUntilFinished);
                progressBarCircleUser2.setProgress(progress);
            }

            @Override
            public void onFinish() {
                timerStartUser2 = false;
                progressBarCircleUser2.setProgress(0);
                pieProgressDrawableUser2.setLevel(0);
                progressImageUser2.invalidate();
            }
        }.start();
        countDownTimerUser2.start();
    }

    private void startUser1CountDownTimer() {
        timerStartUser1 = true;
        countDownTimerUser1 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = (int) (miliSecond - millisUntilFinished);
                progressBarCircleUser1.setProgress(progress);
            }

            @Override
            public void onFinish() {
                timerStartUser1 = false;
                progressBarCircleUser1.setProgress(0);
                pieProgressDrawableUser1.setLevel(0);
                progressImageUser1.invalidate();
            }
        }.start();
        countDownTimerUser1.start();
    }
    /*
     * This Function takes Json array and returns list of
     * containing cards details
     * */
    private List<AssignedCards> setAssignedCardsList(JSONArray jsonArray_group)
    {

        // Builds a new list on every call, in the same order as the array. An empty array gives an
        // empty list.
        List<AssignedCards> CardsSuitTempList = new ArrayList<>();


        for (int i = 0; i < jsonArray_group.length(); i++)
        {
            AssignedCards assignedCards = new AssignedCards();

            // Each element must be a JSON object. optJSONObject returns null for any other
            // element, and the next line then throws.
            JSONObject jsonObject_group = jsonArray_group.optJSONObject(i);

            // optString returns an empty string for a missing key, so an absent field becomes ""
            // rather than null. Numeric fields such as points are kept as text.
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
