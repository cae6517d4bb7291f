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

/**
 * Game screen for a six-seat cash points table. Each seat has its own timer layout, text, circular
 * progress bar, pie image and CountDownTimer. Seats are indexed 0 to 5, and index 0 maps to the
 * fields suffixed User1.
 */
public class CashPointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    ProgressBar progressBarCircleUser1, progressBarCircleUser2, progressBarCircleUser3, progressBarCircleUser4, progressBarCircleUser5, progressBarCircleUser6;
    RelativeLayout user1_timer_layout, user2_timer_layout, user3_timer_layout, user4_timer_layout, user5_timer_layout, user6_timer_layout;
    TextView user1_timer, user2_timer, user3_timer, user4_timer, user5_timer, user6_timer;
    PieProgressDrawable pieProgressDrawableUser1, pieProgressDrawableUser2, pieProgressDrawableUser3, pieProgressDrawableUser4, pieProgressDrawableUser5, pieProgressDrawableUser6;
    ImageView progressImageUser1, progressImageUser2, progressImageUser3, progressImageUser4, progressImageUser5, progressImageUser6;
    private CountDownTimer countDownTimerUser1, countDownTimerUser2, countDownTimerUser3, countDownTimerUser4, countDownTimerUser5, countDownTimerUser6;
    /**
     * True while that seat's CountDownTimer is running. The timer method checks it so repeated
     * updates for the same turn do not start a second countdown. It is cleared when the seat loses
     * the turn or its countdown finishes.
     */
    boolean timerStartUser1, timerStartUser2, timerStartUser3, timerStartUser4, timerStartUser5, timerStartUser6;
    /**
     * miliSecond is the length of each seat's local countdown in milliseconds. gameTime is the
     * value the remaining turn time is subtracted from to get the pie level.
     */
    int miliSecond, gameTime;
    /**
     * isDeclare stops a new countdown from starting. isFinish keeps the pie image hidden while the
     * timer text is still shown.
     */
    boolean isDeclare = false, isFinish = false;

    // Shows the timer of the seat at the given index and stops and resets the timers of all other seats.
    private void timerHideViews(int currentPlayerIndex, String actionPlayerTime, String extraTime) {
        // Every seat's timer views are hidden first, and then only the current seat's views are
        // shown again. This order makes sure the previous seat's timer disappears without tracking
        // which seat held the turn before. If the index is outside 0 to 5, everything stays hidden
        // and no countdown is started or cancelled.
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

        if (currentPlayerIndex == 0) {
            // Action time takes priority over extra time. Only the exact string "0" counts as no
            // time, so "00" or " 0" would still show the timer. A null argument throws
            // NullPointerException here.
            if (!actionPlayerTime.equals("0")) {
                user1_timer_layout.setVisibility(View.VISIBLE);
                user1_timer.setText(actionPlayerTime);
                // When isFinish is set, only the pie image is hidden here. The progress bar stays
                // GONE from the reset above because this branch never makes it visible again.
                if (isFinish)
                    progressImageUser1.setVisibility(View.GONE);
                else {
                    progressBarCircleUser1.setVisibility(View.VISIBLE);
                    progressImageUser1.setVisibility(View.VISIBLE);
                }

                // The pie level counts elapsed time, not remaining time, and is scaled by 4. With
                // gameTime 30 and actionPlayerTime "20", the level is (30 - 20) * 4 = 40.
                // Integer.parseInt throws NumberFormatException on text that is not a plain
                // integer, such as an empty string.
                int countDouwn = gameTime - Integer.parseInt(actionPlayerTime);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);
                pieProgressDrawableUser1.setLevel(countDouwn);
                progressImageUser1.invalidate();
            } else if (!extraTime.equals("0")) {
                user1_timer_layout.setVisibility(View.VISIBLE);
                user1_timer.setText("Ex : " + extraTime);
                if (isFinish)
                    progressImageUser1.setVisibility(View.GONE);
                else {
                    progressBarCircleUser1.setVisibility(View.VISIBLE);
                    progressImageUser1.setVisibility(View.VISIBLE);
                }

                int countDouwn = gameTime - Integer.parseInt(extraTime);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);
                pieProgressDrawableUser1.setLevel(countDouwn);
                progressImageUser1.invalidate();
            }

            // The pies of all other seats are cleared so a stale partial pie does not stay on a
            // seat that no longer has the turn.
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

            // A countdown is started only once per turn. The flag check keeps repeated server
            // updates from restarting it, and isDeclare blocks it entirely.
            if (!timerStartUser1 && !isDeclare)
                startUser1CountDownTimer();

            // Each other seat's bar is zeroed, its flag is cleared and its countdown is cancelled.
            // Clearing the flag lets that seat's countdown start fresh the next time it gets the
            // turn. The null check covers seats whose countdown was never created.
            progressBarCircleUser2.setProgress(0);
            timerStartUser2 = false;
            if (countDownTimerUser2 != null)
                countDownTimerUser2.cancel();

            progressBarCircleUser3.setProgress(0);
            timerStartUser3 = false;
            if (countDownTimerUser3 != null)
                countDownTimerUser3.cancel();

            progressBarCircleUser4.setProgress(0);
            timerStartUser4 = false;
            if (countDownTimerUser4 != null)
                countDownTimerUser4.cancel();

            progressBarCircleUser5.setProgress(0);
            timerStartUser5 = false;
            if (countDownTimerUser5 != null)
                countDownTimerUser5.cancel();

            progressBarCircleUser6.setProgress(0);
            timerStartUser6 = false;
            if (countDownTimerUser6 != null)
                countDownTimerUser6.cancel();
        } else if (currentPlayerIndex == 1) {
            if (!actionPlayerTime.equals("0")) {
                user2_timer_layout.setVisibility(View.VISIBLE);
                user2_timer.setText(actionPlayerTime);
                if (isFinish)
                    progressImageUser2.setVisibility(View.GONE);
                else {
                    progressBarCircleUser2.setVisibility(View.VISIBLE);
                    progressImageUser2.setVisibility(View.VISIBLE);
                }

                int countDouwn = gameTime - Integer.parseInt(actionPlayerTime);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);
                pieProgressDrawableUser2.setLevel(countDouwn);
                progressImageUser2.invalidate();
            } else if (!extraTime.equals("0")) {
                user2_timer_layout.setVisibility(View.VISIBLE);
                user2_timer.setText("Ex : " + extraTime);
                if (isFinish)
                    progressImageUser2.setVisibility(View.GONE);
                else {
                    progressBarCircleUser2.setVisibility(View.VISIBLE);
                    progressImageUser2.setVisibility(View.VISIBLE);
                }

                int countDouwn = gameTime - Integer.parseInt(extraTime);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);
                pieProgressDrawableUser2.setLevel(countDouwn);
                progressImageUser2.invalidate();
            }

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

            if (!timerStartUser2 && !isDeclare)
                startUser2CountDownTimer();

            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null)
                countDownTimerUser1.cancel();

            progressBarCircleUser3.setProgress(0);
            timerStartUser3 = false;
            if (countDownTimerUser3 != null)
                countDownTimerUser3.cancel();

            progressBarCircleUser4.setProgress(0);
            timerStartUser4 = false;
            if (countDownTimerUser4 != null)
                countDownTimerUser4.cancel();

            progressBarCircleUser5.setProgress(0);
            timerStartUser5 = false;
            if (countDownTimerUser5 != null)
                countDownTimerUser5.cancel();

            progressBarCircleUser6.setProgress(0);
            timerStartUser6 = false;
            if (countDownTimerUser6 != null)
                countDownTimerUser6.cancel();
        } else if (currentPlayerIndex == 2) {
            if (!actionPlayerTime.equals("0")) {
                user3_timer_layout.setVisibility(View.VISIBLE);
                user3_timer.setText(actionPlayerTime);
                if (isFinish)
                    progressImageUser3.setVisibility(View.GONE);
                else {
                    progressBarCircleUser3.setVisibility(View.VISIBLE);
                    progressImageUser3.setVisibility(View.VISIBLE);
                }

                int countDouwn = gameTime - Integer.parseInt(actionPlayerTime);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);
                pieProgressDrawableUser3.setLevel(countDouwn);
                progressImageUser3.invalidate();
            } else if (!extraTime.equals("0")) {
                user3_timer_layout.setVisibility(View.VISIBLE);
                user3_timer.setText("Ex : " + extraTime);
                if (isFinish)
                    progressImageUser3.setVisibility(View.GONE);
                else {
                    progressBarCircleUser3.setVisibility(View.VISIBLE);
                    progressImageUser3.setVisibility(View.VISIBLE);
                }

                int countDouwn = gameTime - Integer.parseInt(extraTime);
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

            if (!timerStartUser3 && !isDeclare)
                startUser3CountDownTimer();

            progressBarCircleUser2.setProgress(0);
            timerStartUser2 = false;
            if (countDownTimerUser2 != null)
                countDownTimerUser2.cancel();

            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null)
                countDownTimerUser1.cancel();

            progressBarCircleUser4.setProgress(0);
            timerStartUser4 = false;
            if (countDownTimerUser4 != null)
                countDownTimerUser4.cancel();

            progressBarCircleUser5.setProgress(0);
            timerStartUser5 = false;
            if (countDownTimerUser5 != null)
                countDownTimerUser5.cancel();

            progressBarCircleUser6.setProgress(0);
            timerStartUser6 = false;
            if (countDownTimerUser6 != null)
                countDownTimerUser6.cancel();
        } else if (currentPlayerIndex == 3) {
            if (!actionPlayerTime.equals("0")) {
                user4_timer_layout.setVisibility(View.VISIBLE);
                user4_timer.setText(actionPlayerTime);
                if (isFinish)
                    progressImageUser4.setVisibility(View.GONE);
                else {
                    progressBarCircleUser4.setVisibility(View.VISIBLE);
                    progressImageUser4.setVisibility(View.VISIBLE);
                }

                int countDouwn = gameTime - Integer.parseInt(actionPlayerTime);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);
                pieProgressDrawableUser4.setLevel(countDouwn);
                progressImageUser4.invalidate();
            } else if (!extraTime.equals("0")) {
                user4_timer_layout.setVisibility(View.VISIBLE);
                user4_timer.setText("Ex : " + extraTime);
                if (isFinish)
                    progressImageUser4.setVisibility(View.GONE);
                else {
                    progressBarCircleUser4.setVisibility(View.VISIBLE);
                    progressImageUser4.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(extraTime);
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

            if (!timerStartUser4 && !isDeclare)
                startUser4CountDownTimer();

            progressBarCircleUser2.setProgress(0);
            timerStartUser2 = false;
            if (countDownTimerUser2 != null)
                countDownTimerUser2.cancel();

            progressBarCircleUser3.setProgress(0);
            timerStartUser3 = false;
            if (countDownTimerUser3 != null)
                countDownTimerUser3.cancel();

            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null)
                countDownTimerUser1.cancel();

            progressBarCircleUser5.setProgress(0);
            timerStartUser5 = false;
            if (countDownTimerUser5 != null)
                countDownTimerUser5.cancel();

            progressBarCircleUser6.setProgress(0);
            timerStartUser6 = false;
            if (countDownTimerUser6 != null)
                countDownTimerUser6.cancel();
        } else if (currentPlayerIndex == 4) {
            if (!actionPlayerTime.equals("0")) {
                user5_timer_layout.setVisibility(View.VISIBLE);
                user5_timer.setText(actionPlayerTime);
                if (isFinish)
                    progressImageUser5.setVisibility(View.GONE);
                else {
                    progressBarCircleUser5.setVisibility(View.VISIBLE);
                    progressImageUser5.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(actionPlayerTime);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);
                pieProgressDrawableUser5.setLevel(countDouwn);
                progressImageUser5.invalidate();
            } else if (!extraTime.equals("0")) {
                user5_timer_layout.setVisibility(View.VISIBLE);
                user5_timer.setText("Ex : " + extraTime);
                if (isFinish)
                    progressImageUser5.setVisibility(View.GONE);
                else {
                    progressBarCircleUser5.setVisibility(View.VISIBLE);
                    progressImageUser5.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(extraTime);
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

            if (!timerStartUser5 && !isDeclare)
                startUser5CountDownTimer();

            progressBarCircleUser2.setProgress(0);
            timerStartUser2 = false;
            if (countDownTimerUser2 != null)
                countDownTimerUser2.cancel();

            progressBarCircleUser3.setProgress(0);
            timerStartUser3 = false;
            if (countDownTimerUser3 != null)
                countDownTimerUser3.cancel();

            progressBarCircleUser4.setProgress(0);
            timerStartUser4 = false;
            if (countDownTimerUser4 != null)
                countDownTimerUser4.cancel();

            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null)
                countDownTimerUser1.cancel();

            progressBarCircleUser6.setProgress(0);
            timerStartUser6 = false;
            if (countDownTimerUser6 != null)
                countDownTimerUser6.cancel();
        } else if (currentPlayerIndex == 5) {
            if (!actionPlayerTime.equals("0")) {
                user6_timer_layout.setVisibility(View.VISIBLE);
                user6_timer.setText(actionPlayerTime);
                if (isFinish)
                    progressImageUser6.setVisibility(View.GONE);
                else {
                    progressBarCircleUser6.setVisibility(View.VISIBLE);
                    progressImageUser6.setVisibility(View.VISIBLE);
                }

                int countDouwn = gameTime - Integer.parseInt(actionPlayerTime);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);
                pieProgressDrawableUser6.setLevel(countDouwn);
                progressImageUser6.invalidate();
            } else if (!extraTime.equals("0")) {
                user6_timer_layout.setVisibility(View.VISIBLE);
                user6_timer.setText("Ex : " + extraTime);
                if (isFinish)
                    progressImageUser6.setVisibility(View.GONE);
                else {
                    progressBarCircleUser6.setVisibility(View.VISIBLE);
                    progressImageUser6.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(extraTime);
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

            if (!timerStartUser6 && !isDeclare)
                startUser6CountDownTimer();

            progressBarCircleUser2.setProgress(0);
            timerStartUser2 = false;
            if (countDownTimerUser2 != null)
                countDownTimerUser2.cancel();

            progressBarCircleUser3.setProgress(0);
            timerStartUser3 = false;
            if (countDownTimerUser3 != null)
                countDownTimerUser3.cancel();

            progressBarCircleUser4.setProgress(0);
            timerStartUser4 = false;
            if (countDownTimerUser4 != null)
                countDownTimerUser4.cancel();

            progressBarCircleUser5.setProgress(0);
            timerStartUser5 = false;
            if (countDownTimerUser5 != null)
                countDownTimerUser5.cancel();

            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null)
                countDownTimerUser1.cancel();
        }
    }

    /**
     * Runs the first seat's local countdown, which drives its circular progress bar from 0 up
     * toward miliSecond.
     */
    private void startUser1CountDownTimer() {
        // The flag is set before the timer is created, so a call from the timer method that
        // arrives during startup sees the countdown as already running.
        timerStartUser1 = true;
        // The tick interval is 1 ms, so the bar updates as often as the main thread delivers
        // ticks, not once a second.
        countDownTimerUser1 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is elapsed milliseconds. With miliSecond 30000 and 29000 ms left, the
                // progress is 1000.
                int progress = miliSecond - (int) millisUntilFinished;
                progressBarCircleUser1.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // On expiry the flag is cleared and the bar and pie are reset, so the seat shows
                // empty until the next timer update starts a new countdown.
                timerStartUser1 = false;
                progressBarCircleUser1.setProgress(0);

                pieProgressDrawableUser1.setLevel(0);
                progressImageUser1.invalidate();
            }
        }.start();
        countDownTimerUser1.start();
    }

    /**
     * Second seat's countdown, identical to the first seat's but bound to the User2 views, flag
     * and timer field.
     */
    private void startUser2CountDownTimer() {
        timerStartUser2 = true;
        countDownTimerUser2 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed milliseconds, computed the same way as for the first seat.
                int progress = miliSecond - (int) millisUntilFinished;
                progressBarCircleUser2.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // Clearing the flag lets the next turn update restart this seat's countdown.
                timerStartUser2 = false;
                progressBarCircleUser2.setProgress(0);

                pieProgressDrawableUser2.setLevel(0);
                progressImageUser2.invalidate();
            }
        }.start();
        countDownTimerUser2.start();
    }
}
