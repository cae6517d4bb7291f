package com.pelnetec.paywizp.rummypaywizp;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.progressdrawable.PieProgressDrawable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayTournamentActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

   private CountDownTimer countDownTimerUser5;
   private CountDownTimer countDownTimerUser6;
   PieProgressDrawable pieProgressDrawableUser5;
   PieProgressDrawable pieProgressDrawableUser6;

   ProgressBar progressBarCircleUser5;
   ProgressBar progressBarCircleUser6;
    int miliSecond;

    boolean timerStartUser5;
    boolean timerStartUser6;

    ImageView progressImageUser5;
    ImageView progressImageUser6;

    private void startUser5CountDownTimer() {
        timerStartUser5 = true;

        // Counts down miliSecond ms with a 1 ms tick interval; the platform timer cannot actually
        // deliver ticks that often, so the bar advances in coarser steps. Set timerStartUser5
        // first so callers can see a countdown is active.
        countDownTimerUser5 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

                // progress is the elapsed time in milliseconds
                int progress = (int) ((miliSecond - (int) millisUntilFinished));
                // Progress rises from 0 toward miliSecond, so the bar's max must equal miliSecond
                // for the ring to fill exactly once.
                progressBarCircleUser5.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // Clears the running flag and resets the bar, pie level and image, so the next
                // turn starts from an empty ring.
                timerStartUser5 = false;
                progressBarCircleUser5.setProgress(0);
                pieProgressDrawableUser5.setLevel(0);
                progressImageUser5.invalidate();
            }
        }.start();
        // start() is called again on a timer already started by the chained call above.
        countDownTimerUser5.start();
    }

    private void startUser6CountDownTimer() {
        timerStartUser6 = true;

        // Same scheme as user 5, keeping its own timer, flag, bar and pie drawable.
        countDownTimerUser6 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

                // progress is the elapsed time in milliseconds
                int progress = (int) ((miliSecond - (int) millisUntilFinished));
                progressBarCircleUser6.setProgress(progress);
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

    /**
     * Builds one AssignedCards per array entry, in array order. Missing keys become empty strings,
     * and an empty array yields an empty list.
     */
    private List<AssignedCards> setAssignedCardsList(JSONArray jsonArray_group) {
        List<AssignedCards> CardsSuitTempList = new ArrayList<>();

        for (int i = 0; i < jsonArray_group.length(); i++) {
            AssignedCards assignedCards = new AssignedCards();
            // optJSONObject returns null for an entry that is not an object, and the next line
            // would then throw.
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
