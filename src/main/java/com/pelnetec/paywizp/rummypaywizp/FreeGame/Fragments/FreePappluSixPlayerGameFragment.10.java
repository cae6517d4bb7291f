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

/**
 * Fragment for a six-seat table that keeps one countdown timer, ring, pie image, text and layout
 * per seat, numbered 1 to 6. Seat N here matches playerType N-1 in timerHideViews.
 */
public class FreePappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * At most one of these should be running after timerHideViews: the one for the seat in turn.
     * Each stays null until its start method creates it, which is why every cancel below is
     * null-checked.
     */
    private CountDownTimer countDownTimerUser1, countDownTimerUser2, countDownTimerUser3, countDownTimerUser4, countDownTimerUser5, countDownTimerUser6;
    ProgressBar progressBarCircleUser1, progressBarCircleUser2, progressBarCircleUser3, progressBarCircleUser4, progressBarCircleUser5, progressBarCircleUser6;
    ImageView progressImageUser1, progressImageUser2, progressImageUser3, progressImageUser4, progressImageUser5, progressImageUser6;
    TextView user1_timer, user2_timer, user3_timer, user4_timer, user5_timer, user6_timer;
    RelativeLayout user1_timer_layout, user2_timer_layout, user3_timer_layout, user4_timer_layout, user5_timer_layout, user6_timer_layout;
    /**
     * True while that seat's countdown has been started and not reset. timerHideViews clears it
     * for every seat but the current one, so the next turn for that seat can start a fresh timer.
     */
    boolean timerStartUser1, timerStartUser2, timerStartUser3, timerStartUser4, timerStartUser5, timerStartUser6;
    /**
     * While set, timerHideViews still updates the display but never starts a new countdown.
     */
    boolean isDeclare = false;
    /**
     * Full turn length in the same units as the user_time and extra_timer strings. It is the base
     * from which the elapsed part of the pie is computed.
     */
    int gameTime;
    /**
     * While set, the pie image of the seat in turn stays hidden. Its ring is also left hidden,
     * because the ring is only made visible in the not-finished branch.
     */
    boolean isFinish = false;
    PieProgressDrawable pieProgressDrawableUser1,pieProgressDrawableUser2,pieProgressDrawableUser3,pieProgressDrawableUser4,pieProgressDrawableUser5,pieProgressDrawableUser6;

    // Shows the timer of the seat whose turn it is, resets the pie progress of the other seats
    // and cancels their countdown timers.
    private void timerHideViews(int playerType, String user_time, String extra_timer) {
        // Every seat is hidden first and only the current seat is shown again below. A seat whose
        // turn ended therefore loses its timer without needing its own branch. For a playerType
        // outside 0 to 5 everything stays hidden, and no timer or pie level is touched.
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
        // playerType is a zero-based seat index, from 0 to 5. Each branch has the same shape: show
        // this seat, zero the other five pies, start this seat's timer if needed, then reset and
        // cancel the other five.
        if (playerType == 0) {
            // The main turn time wins over the extra time. The extra time is shown only once
            // user_time reaches exactly "0". If both are "0", the seat stays hidden, but the other
            // seats are still reset. user_time and extra_timer must not be null, or equals throws.
            if (!user_time.equals("0")) {
                user1_timer_layout.setVisibility(View.VISIBLE);
                user1_timer.setText(user_time);
                // This runs after the blanket hide above, so in the finished case it has no
                // further effect. The ring also stays hidden.
                if (isFinish) {
                    progressImageUser1.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser1.setVisibility(View.VISIBLE);
                    progressImageUser1.setVisibility(View.VISIBLE);
                }
                // Elapsed part of the turn. Integer.parseInt throws NumberFormatException if
                // user_time is not a plain integer, such as "5s" or "".
                int countDouwn = gameTime - Integer.parseInt(user_time);
                // Scales the elapsed time into a drawable level. For example, gameTime 30 and
                // user_time "25" give (30 - 25) * 4 = 20. A user_time larger than gameTime gives a
                // negative level.
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
                // Drawable levels run from 0 to 10000, so with this scale the pie only reaches a
                // small share of its range unless gameTime is large.
                pieProgressDrawableUser1.setLevel(countDouwn);
                // The level change is only drawn once the hosting view is redrawn.
                progressImageUser1.invalidate();
            } else if (!extra_timer.equals("0")) {
                user1_timer_layout.setVisibility(View.VISIBLE);
                user1_timer.setText("Ex : " + extra_timer);
                if (isFinish) {
                    progressImageUser1.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser1.setVisibility(View.VISIBLE);
                    progressImageUser1.setVisibility(View.VISIBLE);
                }
                // The same formula as the main time, but measured against gameTime rather than a
                // separate extra-time length. For example, gameTime 30 and extra_timer "10" give
                // (30 - 10) * 4 = 80.
                int countDouwn = gameTime - Integer.parseInt(extra_timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
                pieProgressDrawableUser1.setLevel(countDouwn);
                progressImageUser1.invalidate();
            }
            // The other seats' pies are cleared on every call, so a pie from an earlier turn never
            // lingers when the turn moves.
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

            // The flag stops repeated calls for the same seat, one per tick of incoming time, from
            // restarting its countdown. This seat's flag is deliberately not cleared in this
            // branch. A declare blocks any new start.
            if (!timerStartUser1 && !isDeclare) {
                startUser1CountDownTimer();
            }

            // Each other seat gets the same three steps: empty its ring, mark it not started, and
            // stop its timer. Together these keep the flag and the timer in step.
            progressBarCircleUser2.setProgress(0);
            timerStartUser2 = false;
            // cancel runs after the start above, so cancelling the other seats never touches the
            // timer just started for this seat.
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


        } else if (playerType == 1) {
            // The branch for seat 2. It mirrors the branch for seat 1, with the roles of the seats
            // swapped.
            if (!user_time.equals("0")) {
                user2_timer_layout.setVisibility(View.VISIBLE);
                user2_timer.setText(user_time);
                if (isFinish) {
                    progressImageUser2.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser2.setVisibility(View.VISIBLE);
                    progressImageUser2.setVisibility(View.VISIBLE);
                }
                // Same scaling as for seat 1. For example, gameTime 20 and user_time "18" give (20
                // - 18) * 4 = 8.
                int countDouwn = gameTime - Integer.parseInt(user_time);
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
                pieProgressDrawableUser2.setLevel(countDouwn);
                progressImageUser2.invalidate();
            } else if (!extra_timer.equals("0")) {
                user2_timer_layout.setVisibility(View.VISIBLE);
                user2_timer.setText("Ex : " + extra_timer);
                if (isFinish) {
                    progressImageUser2.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser2.setVisibility(View.VISIBLE);
                    progressImageUser2.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(extra_timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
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
            // Seat 2's flag is kept. Seat 1 and seats 3 to 6 are reset below.
            if (!timerStartUser2 && !isDeclare) {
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
        } else if (playerType == 2) {
            // The branch for seat 3. Only this seat's own views and timer are started. The other
            // seats are zeroed.
            if (!user_time.equals("0")) {
                user3_timer_layout.setVisibility(View.VISIBLE);
                user3_timer.setText(user_time);
                if (isFinish) {
                    progressImageUser3.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser3.setVisibility(View.VISIBLE);
                    progressImageUser3.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(user_time);
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
                pieProgressDrawableUser3.setLevel(countDouwn);
                progressImageUser3.invalidate();
            } else if (!extra_timer.equals("0")) {
                user3_timer_layout.setVisibility(View.VISIBLE);
                user3_timer.setText("Ex : " + extra_timer);
                if (isFinish) {
                    progressImageUser3.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser3.setVisibility(View.VISIBLE);
                    progressImageUser3.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(extra_timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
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
            // Seat 3's countdown starts once per turn, unless a declare is in progress.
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

        } else if (playerType == 3) {
            // The branch for seat 4. It follows the same order: show, zero the other pies, start,
            // then cancel the others.
            if (!user_time.equals("0")) {
                user4_timer_layout.setVisibility(View.VISIBLE);
                user4_timer.setText(user_time);
                if (isFinish) {
                    progressImageUser4.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser4.setVisibility(View.VISIBLE);
                    progressImageUser4.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(user_time);
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
                pieProgressDrawableUser4.setLevel(countDouwn);
                progressImageUser4.invalidate();
            } else if (!extra_timer.equals("0")) {
                user4_timer_layout.setVisibility(View.VISIBLE);
                user4_timer.setText("Ex : " + extra_timer);
                if (isFinish) {
                    progressImageUser4.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser4.setVisibility(View.VISIBLE);
                    progressImageUser4.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(extra_timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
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
            // Seat 4's countdown starts once per turn, unless a declare is in progress.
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

        } else if (playerType == 4) {
            // The branch for seat 5.
            if (!user_time.equals("0")) {
                user5_timer_layout.setVisibility(View.VISIBLE);
                user5_timer.setText(user_time);
                if (isFinish) {
                    progressImageUser5.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser5.setVisibility(View.VISIBLE);
                    progressImageUser5.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(user_time);
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
                pieProgressDrawableUser5.setLevel(countDouwn);
                progressImageUser5.invalidate();
            } else if (!extra_timer.equals("0")) {
                user5_timer_layout.setVisibility(View.VISIBLE);
                user5_timer.setText("Ex : " + extra_timer);
                if (isFinish) {
                    progressImageUser5.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser5.setVisibility(View.VISIBLE);
                    progressImageUser5.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(extra_timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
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
            // Seat 5's countdown starts once per turn, unless a declare is in progress.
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

        } else if (playerType == 5) {
            // The branch for seat 6, the last index handled. A higher playerType falls through
            // with every seat hidden.
            if (!user_time.equals("0")) {
                user6_timer_layout.setVisibility(View.VISIBLE);
                user6_timer.setText(user_time);
                if (isFinish) {
                    progressImageUser6.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser6.setVisibility(View.VISIBLE);
                    progressImageUser6.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(user_time);
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
                pieProgressDrawableUser6.setLevel(countDouwn);
                progressImageUser6.invalidate();
            } else if (!extra_timer.equals("0")) {
                user6_timer_layout.setVisibility(View.VISIBLE);
                user6_timer.setText("Ex : " + extra_timer);
                if (isFinish) {
                    progressImageUser6.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser6.setVisibility(View.VISIBLE);
                    progressImageUser6.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(extra_timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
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
            // Seat 6's countdown starts once per turn, unless a declare is in progress.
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

}
