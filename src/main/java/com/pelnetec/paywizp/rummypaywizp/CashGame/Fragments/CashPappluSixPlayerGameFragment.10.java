package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.progressdrawable.PieProgressDrawable;

public class CashPappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    PieProgressDrawable pieProgressDrawableUser1;
    PieProgressDrawable pieProgressDrawableUser2;
    PieProgressDrawable pieProgressDrawableUser3;
    PieProgressDrawable pieProgressDrawableUser4;
    PieProgressDrawable pieProgressDrawableUser5;
    PieProgressDrawable pieProgressDrawableUser6;

    ImageView progressImageUser1;
    ImageView progressImageUser2;
    ImageView progressImageUser3;
    ImageView progressImageUser4;
    ImageView progressImageUser5;
    ImageView progressImageUser6;
    TextView user6_timer;
    TextView user5_timer;
    TextView user4_timer;
    TextView user3_timer;
    TextView user2_timer;
    TextView user1_timer;

    RelativeLayout user6_timer_layout;
    RelativeLayout user5_timer_layout;
    RelativeLayout user4_timer_layout;
    RelativeLayout user3_timer_layout;
    RelativeLayout user2_timer_layout;
    RelativeLayout user1_timer_layout;

    boolean isFinish;

    boolean isDeclare;

    boolean timerStartUser6;
    boolean timerStartUser5;
    boolean timerStartUser4;
    boolean timerStartUser3;
    boolean timerStartUser2;
    boolean timerStartUser1;

    // Shows the timer of the seat whose turn it is and stops the countdowns of all other seats.
    private void timerHideViews(int userIndex, String timer, String ex) {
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

        if (userIndex == 0) {

            // A main timer of "0" means the extra time in ex is shown instead, with an "Ex : "
            // prefix.
            if (timer.equals("0")) {
                // When both timer and ex are "0", this seat stays hidden, but the other seats are
                // still reset and this seat's countdown can still start below.
                if (!ex.equals("0")) {
                    user1_timer_layout.setVisibility(View.VISIBLE);
                    user1_timer.setText("Ex : " + ex);

                    // While isFinish is set, only the pie image is hidden. The ring was already
                    // set to GONE above and is not made visible again.
                    if (isFinish) {
                        progressImageUser1.setVisibility(View.GONE);
                    } else {
                        progressBarCircleUser1.setVisibility(View.VISIBLE);
                        progressImageUser1.setVisibility(View.VISIBLE);
                    }


                    // The pie level is the elapsed time, gameTime minus the remaining seconds,
                    // scaled by 4. For example, gameTime 30 and ex "10" give (30 - 10) * 4 = 80. A
                    // value larger than gameTime gives a negative level.
                    int countDouwn = gameTime - Integer.parseInt(ex);
                    countDouwn = countDouwn * 4;
                    Log.e("countDown", "" + countDouwn);


                    // invalidate() follows setLevel so the image redraws with the new pie level.
                    pieProgressDrawableUser1.setLevel(countDouwn);
                    progressImageUser1.invalidate();
                }
            } else {
                user1_timer_layout.setVisibility(View.VISIBLE);
                user1_timer.setText(timer);
                if (isFinish) {
                    progressImageUser1.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser1.setVisibility(View.VISIBLE);
                    progressImageUser1.setVisibility(View.VISIBLE);
                }
                // Same scaling as the extra-time branch. For example, gameTime 30 and timer "25"
                // give (30 - 25) * 4 = 20.
                int countDouwn = gameTime - Integer.parseInt(timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);

                pieProgressDrawableUser1.setLevel(countDouwn);
                progressImageUser1.invalidate();
            }

            // The pies of all other seats are cleared so that only the current seat shows elapsed
            // time.
            pieProgressDrawableUser2.setLevel(0);
            progressImageUser2.invalidate();

            pieProgressDrawableUser3.setLevel(0);
            progressImageUser3.invalidate();

            pieProgressDrawableUser4.setLevel(0);
            progressImageUser4.invalidate();

            pieProgressDrawableUser5.setLevel(0);
            progressImageUser5.invalidate();

            pieProgressDrawableUser6.setLevel(0);
            progressImageUser6.invalidate();


            // The timerStart flag stops the countdown from restarting on each update for the same
            // seat. While isDeclare is set, no new countdown starts.
            if (!timerStartUser1 && !isDeclare) {
                startUser1CountDownTimer();
            }
            // The flag is cleared together with the reset, so this seat's countdown starts fresh
            // the next time it gets the turn.
            progressBarCircleUser2.setProgress(0);
            timerStartUser2 = false;
            // The null check covers seats whose countdown has never been started, because the
            // timers are only created in their start methods.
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

        } else if (userIndex == 1) {
            // Same steps as seat 0, applied to the second seat's views and timer.
            if (timer.equals("0")) {
                if (!ex.equals("0")) {
                    user2_timer_layout.setVisibility(View.VISIBLE);
                    user2_timer.setText("Ex : " + ex);
                    if (isFinish) {
                        progressImageUser2.setVisibility(View.GONE);
                    } else {
                        progressBarCircleUser2.setVisibility(View.VISIBLE);
                        progressImageUser2.setVisibility(View.VISIBLE);
                    }


                    int countDouwn = gameTime - Integer.parseInt(ex);
                    countDouwn = countDouwn * 4;
                    Log.e("countDown", "" + countDouwn);
                    pieProgressDrawableUser2.setLevel(countDouwn);
                    progressImageUser2.invalidate();
                }
            } else {
                user2_timer_layout.setVisibility(View.VISIBLE);
                user2_timer.setText(timer);
                if (isFinish) {
                    progressImageUser2.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser2.setVisibility(View.VISIBLE);
                    progressImageUser2.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);

                pieProgressDrawableUser2.setLevel(countDouwn);
                progressImageUser2.invalidate();
            }


            // The pies of all other seats are cleared so that only this seat shows elapsed time.
            pieProgressDrawableUser1.setLevel(0);
            progressImageUser1.invalidate();

            pieProgressDrawableUser3.setLevel(0);
            progressImageUser3.invalidate();

            pieProgressDrawableUser4.setLevel(0);
            progressImageUser4.invalidate();

            pieProgressDrawableUser5.setLevel(0);
            progressImageUser5.invalidate();

            pieProgressDrawableUser6.setLevel(0);
            progressImageUser6.invalidate();

            // Starts only if this seat is not already counting down and no declare is in progress.
            if (!timerStartUser2 && !isDeclare) {
                startUser2CountDownTimer();
            }

            // Each other seat's ring is reset, its flag cleared and its running countdown
            // cancelled, so only one countdown runs at a time.
            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null) {
                countDownTimerUser1.cancel();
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

        } else if (userIndex == 2) {

            // Same steps as seat 0, applied to the third seat.
            if (timer.equals("0")) {
                if (!ex.equals("0")) {
                    user3_timer_layout.setVisibility(View.VISIBLE);
                    user3_timer.setText("Ex : " + ex);

                    if (isFinish) {
                        progressImageUser3.setVisibility(View.GONE);
                    } else {
                        progressBarCircleUser3.setVisibility(View.VISIBLE);
                        progressImageUser3.setVisibility(View.VISIBLE);
                    }


                    int countDouwn = gameTime - Integer.parseInt(ex);
                    countDouwn = countDouwn * 4;
                    Log.e("countDown", "" + countDouwn);

                    pieProgressDrawableUser3.setLevel(countDouwn);
                    progressImageUser3.invalidate();
                }

            } else {
                user3_timer_layout.setVisibility(View.VISIBLE);
                user3_timer.setText(timer);
                if (isFinish) {
                    progressImageUser3.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser3.setVisibility(View.VISIBLE);
                    progressImageUser3.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);

                pieProgressDrawableUser3.setLevel(countDouwn);
                progressImageUser3.invalidate();
            }


            pieProgressDrawableUser2.setLevel(0);
            progressImageUser2.invalidate();

            pieProgressDrawableUser1.setLevel(0);
            progressImageUser1.invalidate();

            pieProgressDrawableUser4.setLevel(0);
            progressImageUser4.invalidate();

            pieProgressDrawableUser5.setLevel(0);
            progressImageUser5.invalidate();

            pieProgressDrawableUser6.setLevel(0);
            progressImageUser6.invalidate();


            // Starts only if this seat is not already counting down and no declare is in progress.
            if (!timerStartUser3 && !isDeclare) {
                startUser3CountDownTimer();
            }
            progressBarCircleUser2.setProgress(0);
            timerStartUser2 = false;
            if (countDownTimerUser2 != null) {
                countDownTimerUser2.cancel();
            }
            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null) {
                countDownTimerUser1.cancel();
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


        } else if (userIndex == 3) {

            // Same steps as seat 0, applied to the fourth seat.
            if (timer.equals("0")) {
                if (!ex.equals("0")) {
                    user4_timer_layout.setVisibility(View.VISIBLE);
                    user4_timer.setText("Ex : " + ex);

                    if (isFinish) {
                        progressImageUser4.setVisibility(View.GONE);
                    } else {
                        progressBarCircleUser4.setVisibility(View.VISIBLE);
                        progressImageUser4.setVisibility(View.VISIBLE);
                    }

                    int countDouwn = gameTime - Integer.parseInt(ex);
                    countDouwn = countDouwn * 4;
                    Log.e("countDown", "" + countDouwn);

                    pieProgressDrawableUser4.setLevel(countDouwn);
                    progressImageUser4.invalidate();
                }
            } else {
                user4_timer_layout.setVisibility(View.VISIBLE);
                user4_timer.setText(timer);
                if (isFinish) {
                    progressImageUser4.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser4.setVisibility(View.VISIBLE);
                    progressImageUser4.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);

                pieProgressDrawableUser4.setLevel(countDouwn);
                progressImageUser4.invalidate();
            }

            pieProgressDrawableUser2.setLevel(0);
            progressImageUser2.invalidate();

            pieProgressDrawableUser3.setLevel(0);
            progressImageUser3.invalidate();

            pieProgressDrawableUser1.setLevel(0);
            progressImageUser1.invalidate();

            pieProgressDrawableUser5.setLevel(0);
            progressImageUser5.invalidate();

            pieProgressDrawableUser6.setLevel(0);
            progressImageUser6.invalidate();

            // Starts only if this seat is not already counting down and no declare is in progress.
            if (!timerStartUser4 && !isDeclare) {
                startUser4CountDownTimer();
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
            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null) {
                countDownTimerUser1.cancel();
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

        } else if (userIndex == 4) {
            // Same steps as seat 0, applied to the fifth seat.
            if (timer.equals("0")) {
                if (!ex.equals("0")) {
                    user5_timer_layout.setVisibility(View.VISIBLE);
                    user5_timer.setText("Ex : " + ex);

                    if (isFinish) {
                        progressImageUser5.setVisibility(View.GONE);
                    } else {
                        progressBarCircleUser5.setVisibility(View.VISIBLE);
                        progressImageUser5.setVisibility(View.VISIBLE);
                    }


                    int countDouwn = gameTime - Integer.parseInt(ex);
                    countDouwn = countDouwn * 4;
                    Log.e("countDown", "" + countDouwn);

                    pieProgressDrawableUser5.setLevel(countDouwn);
                    progressImageUser5.invalidate();
                }
            } else {
                user5_timer_layout.setVisibility(View.VISIBLE);
                user5_timer.setText(timer);
                if (isFinish) {
                    progressImageUser5.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser5.setVisibility(View.VISIBLE);
                    progressImageUser5.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);

                pieProgressDrawableUser5.setLevel(countDouwn);
                progressImageUser5.invalidate();
            }

            pieProgressDrawableUser2.setLevel(0);
            progressImageUser2.invalidate();

            pieProgressDrawableUser3.setLevel(0);
            progressImageUser3.invalidate();

            pieProgressDrawableUser4.setLevel(0);
            progressImageUser4.invalidate();

            pieProgressDrawableUser1.setLevel(0);
            progressImageUser1.invalidate();

            pieProgressDrawableUser6.setLevel(0);
            progressImageUser6.invalidate();

            // Starts only if this seat is not already counting down and no declare is in progress.
            if (!timerStartUser5 && !isDeclare) {
                startUser5CountDownTimer();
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
            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null) {
                countDownTimerUser1.cancel();
            }
            progressBarCircleUser6.setProgress(0);
            timerStartUser6 = false;
            if (countDownTimerUser6 != null) {
                countDownTimerUser6.cancel();
            }
        } else if (userIndex == 5) {

            // Same steps as seat 0, applied to the sixth seat.
            if (timer.equals("0")) {
                if (!ex.equals("0")) {
                    user6_timer_layout.setVisibility(View.VISIBLE);
                    user6_timer.setText("Ex : " + ex);

                    if (isFinish) {
                        progressImageUser6.setVisibility(View.GONE);
                    } else {
                        progressBarCircleUser6.setVisibility(View.VISIBLE);
                        progressImageUser6.setVisibility(View.VISIBLE);
                    }


                    int countDouwn = gameTime - Integer.parseInt(ex);
                    countDouwn = countDouwn * 4;
                    Log.e("countDown", "" + countDouwn);

                    pieProgressDrawableUser6.setLevel(countDouwn);
                    progressImageUser6.invalidate();
                }
            } else {
                user6_timer_layout.setVisibility(View.VISIBLE);
                user6_timer.setText(timer);
                if (isFinish) {
                    progressImageUser6.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser6.setVisibility(View.VISIBLE);
                    progressImageUser6.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);

                pieProgressDrawableUser6.setLevel(countDouwn);
                progressImageUser6.invalidate();
            }


            pieProgressDrawableUser2.setLevel(0);
            progressImageUser2.invalidate();

            pieProgressDrawableUser3.setLevel(0);
            progressImageUser3.invalidate();

            pieProgressDrawableUser4.setLevel(0);
            progressImageUser4.invalidate();

            pieProgressDrawableUser5.setLevel(0);
            progressImageUser5.invalidate();

            pieProgressDrawableUser1.setLevel(0);
            progressImageUser1.invalidate();

            // Starts only if this seat is not already counting down and no declare is in progress.
            if (!timerStartUser6 && !isDeclare) {
                startUser6CountDownTimer();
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
            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null) {
                countDownTimerUser1.cancel();
            }

        }

    }

    /**
     * miliSecond is the length of one countdown in milliseconds. gameTime is in the same units as
     * the timer strings, and is used for the pie level.
     */
    int miliSecond;
    int gameTime;
    private CountDownTimer countDownTimerUser6;
    private CountDownTimer countDownTimerUser5;
    private CountDownTimer countDownTimerUser4;
    private CountDownTimer countDownTimerUser3;
    private CountDownTimer countDownTimerUser2;
    private CountDownTimer countDownTimerUser1;
    ProgressBar progressBarCircleUser6;
    ProgressBar progressBarCircleUser5;
    ProgressBar progressBarCircleUser4;
    ProgressBar progressBarCircleUser3;
    ProgressBar progressBarCircleUser2;
    ProgressBar progressBarCircleUser1;

    /**
     * Runs seat 1's ring from 0 up to miliSecond as time passes, then clears the ring and pie when
     * time runs out.
     */
    private void startUser1CountDownTimer() {
        // The flag is set before the timer is created, so a second call to timerHideViews for the
        // same seat does not start another countdown.
        timerStartUser1 = true;
        // The tick interval of 1 ms asks for updates as often as the main thread can deliver them,
        // so the ring moves smoothly.
        countDownTimerUser1 = new CountDownTimer(miliSecond, 1) {
            public void onTick(long millisUntilFinished) {
                // Progress is the elapsed time. For example, with miliSecond 30000 and 12000 ms
                // left, progress is 30000 - 12000 = 18000.
                int progress = (int) (millisUntilFinished);
                progress = miliSecond - progress;
                progressBarCircleUser1.setProgress(progress);
            }

            // Clearing the flag on finish lets a later turn for this seat start a new countdown.
            public void onFinish() {
                timerStartUser1 = false;
                progressBarCircleUser1.setProgress(0);
                pieProgressDrawableUser1.setLevel(0);
                progressImageUser1.invalidate();
            }
        }.start();
        countDownTimerUser1.start();
    }

}
