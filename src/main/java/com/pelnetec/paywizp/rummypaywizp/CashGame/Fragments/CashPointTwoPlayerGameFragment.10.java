package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.content.ClipData;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.progressdrawable.PieProgressDrawable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CashPointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    TextView status_message;
    ImageView first_opp_card, first_user_card;
    ImageView flip_card, open_card;
    int miliSecond;
    private CountDownTimer frontCountDownTimer, backCountDownTimer;
    ProgressBar progressBarCircleBack, progressBarCircleFront;
    ImageView progressFrontImage, progressBackImage;
    PieProgressDrawable frontPieProgressDrawable;
    PieProgressDrawable backPieProgressDrawable;
    boolean frontTimeStart;
    boolean backTimerStart;
    String side_joker;
    View touchView;
    Boolean is_joker_card;
    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP: {
                // touchView is set on ACTION_DOWN, so an ACTION_UP without a prior down throws.
                // is_joker_card is a Boolean and unboxes here, so it must be set before the first
                // touch.
                if (touchView.getId() == R.id.img_show_card && !is_joker_card) {
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                    open_card_select();
                } else if (touchView.getId() == R.id.img_flip_card) {
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                    close_card_select();
                }
            }
            break;
            case MotionEvent.ACTION_DOWN:
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                view.startDrag(data, shadowBuilder, view, 0);
                touchView = view;
                break;
        }
        // Always consumes the event so ACTION_UP is delivered after ACTION_DOWN.
        return true;
    }

    private void callTimer(int tickLimit) {
        final Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;

            @Override
            public void run() {
                // The task runs on a background thread and may outlive the fragment; without an
                // activity there is no UI thread to post to, so the tick is skipped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs once per second starting at once, so the cards are dealt after
                        // tickLimit seconds; a tickLimit of 0 fires on the first tick. A negative
                        // tickLimit never matches, so the timer never stops.
                        if (TimeCounter == tickLimit) {
                            timer.cancel();
                            first_user_card.setVisibility(View.GONE);
                            first_opp_card.setVisibility(View.GONE);
                            status_message.setVisibility(View.GONE);
                            showCards(assignedCardsList, openCardsList, side_joker, true);

                        }

                        TimeCounter++;
                    }
                });
            }
        }, 0, 1000);
    }

    private void startBackCountDownTimer() {

        backTimerStart = true;

        // started here and once more below
        backCountDownTimer = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed time in ms, so progress runs from 0 up towards miliSecond; e.g.
                // miliSecond 30000 with 12000 left gives 18000. The bar's max has to be miliSecond
                // for this to fill it.
                int progress = (int) (miliSecond - millisUntilFinished);
                progressBarCircleBack.setProgress(progress);

            }

            @Override
            public void onFinish() {
                backTimerStart = false;
                progressBarCircleBack.setProgress(0);
                backPieProgressDrawable.setLevel(0);
                progressBackImage.invalidate();
            }
        }.start();
        // The timer was already started where it was built; CountDownTimer.start() cancels and
        // restarts, so this second call resets the countdown to the full miliSecond rather than
        // running two timers.
        backCountDownTimer.start();
    }

    private void startFrontCountDownTimer() {

        frontTimeStart = true;
        // Never read; the array form would let the inner timer change it.
        int[] frontCount = {2};

        // started here and once more below
        frontCountDownTimer = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = (int) (miliSecond - millisUntilFinished);
                progressBarCircleFront.setProgress(progress);

            }

            @Override
            public void onFinish() {
                frontTimeStart = false;
                progressBarCircleFront.setProgress(0);
                frontPieProgressDrawable.setLevel(0);
                progressFrontImage.invalidate();
            }
        }.start();
        // Same as the back timer: this restarts the already started countdown from miliSecond, it
        // does not add a second one.
        frontCountDownTimer.start();

    }
}
