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
 * Turn timers for seats 3 to 6 follow one pattern: a flag, a countdown driving a circular progress
 * bar, and a reset of bar, pie drawable and image on finish.
 */
public class FreePointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    private CountDownTimer countDownTimerUser3;
    private CountDownTimer countDownTimerUser4;
    private CountDownTimer countDownTimerUser5;
    private CountDownTimer countDownTimerUser6;
    PieProgressDrawable pieProgressDrawableUser3;
    PieProgressDrawable pieProgressDrawableUser4;
    PieProgressDrawable pieProgressDrawableUser5;
    PieProgressDrawable pieProgressDrawableUser6;
    ProgressBar progressBarCircleUser3;
    ProgressBar progressBarCircleUser4;
    ProgressBar progressBarCircleUser5;
    ProgressBar progressBarCircleUser6;
    ImageView progressImageUser3;
    ImageView progressImageUser4;
    ImageView progressImageUser5;
    ImageView progressImageUser6;
    boolean timerStartUser6;
    boolean timerStartUser5;
    boolean timerStartUser4;
    boolean timerStartUser3;
    int miliSecond;

    //****************************timer user3*******************************

    private void startUser3CountDownTimer() {
        // Set before the timer is created so the seat reads as running from the moment the
        // countdown begins.
        timerStartUser3 = true;
        // A 1 ms tick interval asks for updates as often as the platform delivers them, so the bar
        // moves smoothly instead of in visible steps.
        countDownTimerUser3 = new CountDownTimer(miliSecond, 1) {
            public void onTick(long millisUntilFinished) {

                // The cast to int holds because the remaining time never exceeds miliSecond, which
                // is itself an int.
                int i = (int) millisUntilFinished;
                // Progress counts elapsed milliseconds upward: with miliSecond 30000 and 12000
                // left, the bar shows 18000, so its max is expected to equal miliSecond.
                int progress = miliSecond - i;
                progressBarCircleUser3.setProgress(progress);

            }

            public void onFinish() {

                // Clearing the flag first lets other code see that this seat's turn timer has
                // ended before the visuals are reset.
                timerStartUser3 = false;
                // The bar, pie level and image are all reset together so the seat shows no
                // leftover countdown once time runs out.
                progressBarCircleUser3.setProgress(0);
                pieProgressDrawableUser3.setLevel(0);
                progressImageUser3.invalidate();
            }
        }.start();

        countDownTimerUser3.start();
    }

    //****************************timer user4*******************************

    private void startUser4CountDownTimer() {
        timerStartUser4 = true;
        countDownTimerUser4 = new CountDownTimer(miliSecond, 1) {
            public void onTick(long millisUntilFinished) {

                int i = (int) millisUntilFinished;
                int progress = miliSecond - i;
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

    //****************************timer user5*******************************

    private void startUser5CountDownTimer() {
        timerStartUser5 = true;
        countDownTimerUser5 = new CountDownTimer(miliSecond, 1) {
            public void onTick(long millisUntilFinished) {

                int i = (int) millisUntilFinished;
                int progress = miliSecond - i;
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

    //****************************timer user6*******************************

    private void startUser6CountDownTimer() {
        timerStartUser6 = true;
        countDownTimerUser6 = new CountDownTimer(miliSecond, 1) {
            public void onTick(long millisUntilFinished) {

                int i = (int) millisUntilFinished;
                int progress = miliSecond - i;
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
     * Builds one AssignedCards per array entry, in array order; an empty array gives an empty
     * list, and each missing key becomes the empty string through optString rather than throwing.
     */
    private List<AssignedCards> setAssignedCardsList(JSONArray jsonArray_group) {
        List<AssignedCards> CardsSuitTempList = new ArrayList<>();
        for (int i = 0; i < jsonArray_group.length(); i++) {
            AssignedCards assignedCards = new AssignedCards();
            // optJSONObject returns null for an entry that is not an object, so the following
            // reads would then throw a NullPointerException.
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
