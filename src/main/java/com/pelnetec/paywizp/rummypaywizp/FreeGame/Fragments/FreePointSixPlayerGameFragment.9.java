package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.progressdrawable.PieProgressDrawable;

public class FreePointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    RelativeLayout user1_timer_layout,user2_timer_layout,
            user3_timer_layout,user4_timer_layout,
            user5_timer_layout,user6_timer_layout;
    TextView user1_timer,user2_timer,user3_timer,
            user4_timer,user5_timer,user6_timer;

    ProgressBar progressBarCircleUser1, progressBarCircleUser2,
            progressBarCircleUser3, progressBarCircleUser4,
            progressBarCircleUser5, progressBarCircleUser6;
    ImageView progressImageUser1, progressImageUser2,
            progressImageUser3, progressImageUser4,
            progressImageUser5, progressImageUser6;

    int miliSecond;
    boolean isFinish,isDeclare;
    int gameTime;

    PieProgressDrawable pieProgressDrawableUser1, pieProgressDrawableUser2,
            pieProgressDrawableUser3, pieProgressDrawableUser4,
            pieProgressDrawableUser5, pieProgressDrawableUser6;
    private CountDownTimer countDownTimerUser1, countDownTimerUser2,
            countDownTimerUser3, countDownTimerUser4,
            countDownTimerUser5, countDownTimerUser6;

    boolean timerStartUser1, timerStartUser2, timerStartUser3, timerStartUser4,timerStartUser5, timerStartUser6;

    /**
     * Shows the countdown for the seat at pos (0 to 5) and clears the other five seats. Any other
     * pos only hides all six timer layouts, bars and images. timer and EX must be non-null.
     * Whichever of them is shown must parse as an int, or Integer.parseInt throws
     * NumberFormatException.
     */
    private void timerHideViews(int pos, String timer, String EX) {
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
        // Each pos branch follows the same steps. It shows its own seat, zeroes the other five
        // pies, and starts its own timer only if one is not running and the game is not being
        // declared. It then zeroes the other bars, clears their flags and cancels their timers.
        if (pos == 0) {
            // The regular timer takes priority. The "Ex : " text is used only when timer is "0".
            // If both are "0", the layout stays hidden, but the other seats are still reset below.
            if (!timer.equals("0")) {
                user1_timer_layout.setVisibility(View.VISIBLE);
                user1_timer.setText(timer);
                // When isFinish is set, the bar and image stay hidden from the reset above. Only
                // the text layout is shown.
                if (isFinish) {
                    progressImageUser1.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser1.setVisibility(View.VISIBLE);
                    progressImageUser1.setVisibility(View.VISIBLE);
                }
                // Pie level is the elapsed part of gameTime times 4. For example, gameTime 30 and
                // timer "20" give (30 - 20) * 4 = 40. A timer value above gameTime gives a
                // negative level.
                int countDouwn = gameTime - Integer.parseInt(timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", String.valueOf(countDouwn));
                pieProgressDrawableUser1.setLevel(countDouwn);
                progressImageUser1.invalidate();
            } else if (!EX.equals("0")) {
                user1_timer_layout.setVisibility(View.VISIBLE);
                user1_timer.setText("Ex : " + EX);
                if (isFinish) {
                    progressImageUser1.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser1.setVisibility(View.VISIBLE);
                    progressImageUser1.setVisibility(View.VISIBLE);
                }
                // Same level formula, using the EX value in place of timer. For example, gameTime
                // 30 and EX "5" give (30 - 5) * 4 = 100.
                int countDouwn = gameTime - Integer.parseInt(EX);
                countDouwn = countDouwn * 4;
                Log.e("countDown", String.valueOf(countDouwn));
                pieProgressDrawableUser1.setLevel(countDouwn);
                progressImageUser1.invalidate();
            }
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
            // timerStartUser1 stops a repeated call for the same seat from restarting a timer that
            // is already running. isDeclare stops any new timer from starting.
            if (!(timerStartUser1) && !isDeclare) {
                startUser1CountDownTimer();
            }
            // Clearing each flag lets that seat start a new timer the next time its turn comes.
            // Calling cancel only when the timer is non-null covers seats whose timer was never
            // created.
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
        } else if (pos == 1) {
            if (!timer.equals("0")) {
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
                Log.e("countDown", String.valueOf(countDouwn));
                pieProgressDrawableUser2.setLevel(countDouwn);
                progressImageUser2.invalidate();
            } else if (!EX.equals("0")) {
                user2_timer_layout.setVisibility(View.VISIBLE);
                user2_timer.setText("Ex : " + EX);
                if (isFinish) {
                    progressImageUser2.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser2.setVisibility(View.VISIBLE);
                    progressImageUser2.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(EX);
                countDouwn = countDouwn * 4;
                Log.e("countDown", String.valueOf(countDouwn));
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
            // As for seat 1: the timer starts only when none is running for this seat and the game
            // is not being declared.
            if (!(timerStartUser2) && !isDeclare) {
                startUser2CountDownTimer();
            }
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
        }else if (pos == 2) {
            if (!timer.equals("0")) {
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
                Log.e("countDown", String.valueOf(countDouwn));
                pieProgressDrawableUser3.setLevel(countDouwn);
                progressImageUser3.invalidate();
            } else if (!EX.equals("0")) {
                user3_timer_layout.setVisibility(View.VISIBLE);
                user3_timer.setText("Ex : " + EX);
                if (isFinish) {
                    progressImageUser3.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser3.setVisibility(View.VISIBLE);
                    progressImageUser3.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(EX);
                countDouwn = countDouwn * 4;
                Log.e("countDown", String.valueOf(countDouwn));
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
            // The timer starts only when none is running for this seat and the game is not being
            // declared.
            if (!(timerStartUser3) && !isDeclare) {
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
        }else if (pos == 3) {
            if (!timer.equals("0")) {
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
                Log.e("countDown", String.valueOf(countDouwn));
                pieProgressDrawableUser4.setLevel(countDouwn);
                progressImageUser4.invalidate();
            } else if (!EX.equals("0")) {
                user4_timer_layout.setVisibility(View.VISIBLE);
                user4_timer.setText("Ex : " + EX);
                if (isFinish) {
                    progressImageUser4.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser4.setVisibility(View.VISIBLE);
                    progressImageUser4.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(EX);
                countDouwn = countDouwn * 4;
                Log.e("countDown", String.valueOf(countDouwn));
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
            // The timer starts only when none is running for this seat and the game is not being
            // declared.
            if (!(timerStartUser4) && !isDeclare) {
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
        }else if (pos == 4) {
            if (!timer.equals("0")) {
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
                Log.e("countDown", String.valueOf(countDouwn));
                pieProgressDrawableUser5.setLevel(countDouwn);
                progressImageUser5.invalidate();
            } else if (!EX.equals("0")) {
                user5_timer_layout.setVisibility(View.VISIBLE);
                user5_timer.setText("Ex : " + EX);
                if (isFinish) {
                    progressImageUser5.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser5.setVisibility(View.VISIBLE);
                    progressImageUser5.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(EX);
                countDouwn = countDouwn * 4;
                Log.e("countDown", String.valueOf(countDouwn));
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
            // The timer starts only when none is running for this seat and the game is not being
            // declared.
            if (!(timerStartUser5) && !isDeclare) {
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
        }else if (pos == 5) {
            if (!timer.equals("0")) {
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
                Log.e("countDown", String.valueOf(countDouwn));
                pieProgressDrawableUser6.setLevel(countDouwn);
                progressImageUser6.invalidate();
            } else if (!EX.equals("0")) {
                user6_timer_layout.setVisibility(View.VISIBLE);
                user6_timer.setText("Ex : " + EX);
                if (isFinish) {
                    progressImageUser6.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser6.setVisibility(View.VISIBLE);
                    progressImageUser6.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(EX);
                countDouwn = countDouwn * 4;
                Log.e("countDown", String.valueOf(countDouwn));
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
            // The timer starts only when none is running for this seat and the game is not being
            // declared.
            if (!(timerStartUser6) && !isDeclare) {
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
     * Runs a miliSecond-long countdown that ticks every 1 ms and fills seat 1's circular bar. The
     * flag is set before the timer starts, so timerHideViews sees it as running straight away.
     */
    private void startUser1CountDownTimer() {
        timerStartUser1 = true;
        (countDownTimerUser1 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is the elapsed time in milliseconds. For example, miliSecond 30000 and
                // millisUntilFinished 29000 give 1000. The bar's max must match miliSecond for it
                // to end full.
                int progress = miliSecond - ((int) millisUntilFinished);
                progressBarCircleUser1.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // On natural expiry, the flag is cleared and both the bar and the pie are reset.
                // This lets a later call for this seat start a fresh timer.
                timerStartUser1 = false;
                progressBarCircleUser1.setProgress(0);
                pieProgressDrawableUser1.setLevel(0);
                progressImageUser1.invalidate();
            }
        }.start()).start();
    }

    /**
     * Same as the seat 1 timer, but it drives seat 2's bar, pie and flag.
     */
    private void startUser2CountDownTimer() {
        timerStartUser2 = true;
        (countDownTimerUser2 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed milliseconds. For example, miliSecond 30000 with 12000 left gives 18000.
                int progress = miliSecond - ((int) millisUntilFinished);
                progressBarCircleUser2.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // Clearing the flag lets the next turn for seat 2 start a fresh timer.
                timerStartUser2 = false;
                progressBarCircleUser2.setProgress(0);
                pieProgressDrawableUser2.setLevel(0);
                progressImageUser2.invalidate();
            }
        }.start()).start();
    }

}
