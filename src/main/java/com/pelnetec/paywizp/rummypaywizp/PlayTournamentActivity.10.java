package com.pelnetec.paywizp.rummypaywizp;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.pelnetec.paywizp.rummypaywizp.progressdrawable.PieProgressDrawable;

/**
 * Updates the per-seat timers and progress views for six players, and starts the countdown
 * for the first four seats.
 */
public class PlayTournamentActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    
    private CountDownTimer countDownTimerUser1,countDownTimerUser2,countDownTimerUser3,countDownTimerUser4,countDownTimerUser5,
        countDownTimerUser6;
    /**
     * Shows the turn indicator for exactly one seat (0 to 5) and clears every other seat, so only
     * one countdown and one pie can be active at a time. A timer of "0" falls back to exTimer,
     * shown with an "Ex : " prefix. If both are "0", the seat's layout stays hidden, but the other
     * seats are still reset and its countdown may still start. A null timer, or a null exTimer
     * reached because timer is "0", throws on equals. Any other non-numeric text throws
     * NumberFormatException from Integer.parseInt. A playerNumber outside 0 to 5 leaves all six
     * seats hidden and no timers touched.
     */
    private void timerHideViews(int playerNumber, String timer, String exTimer){
        // Hide every seat first, so the branch below only needs to re-show the active one. A
        // player switch then never leaves a stale timer visible.
        user1_timer_layout.setVisibility(View.GONE);
        user2_timer_layout.setVisibility(View.GONE);
        user3_timer_layout.setVisibility(View.GONE);
        user4_timer_layout.setVisibility(View.GONE);
        user5_timer_layout.setVisibility(View.GONE);
        user6_timer_layout.setVisibility(View.GONE);

        progressBarCircleUser1.setVisibility(View.GONE);progressImageUser1.setVisibility(View.GONE);
        progressBarCircleUser2.setVisibility(View.GONE);progressImageUser2.setVisibility(View.GONE);
        progressBarCircleUser3.setVisibility(View.GONE);progressImageUser3.setVisibility(View.GONE);
        progressBarCircleUser4.setVisibility(View.GONE);progressImageUser4.setVisibility(View.GONE);
        progressBarCircleUser5.setVisibility(View.GONE);progressImageUser5.setVisibility(View.GONE);
        progressBarCircleUser6.setVisibility(View.GONE);progressImageUser6.setVisibility(View.GONE);

        // Each branch has the same steps: show and fill the active seat, zero the other five pies,
        // start this seat's timer if needed, then reset and cancel the other five timers.
        if(playerNumber==0){
            if(!timer.equals("0")){
                user1_timer_layout.setVisibility(View.VISIBLE);
                user1_timer.setText(timer);
                progressBarCircleUser1.setVisibility(View.VISIBLE);
                progressImageUser1.setVisibility(View.VISIBLE);
                // Pie level grows with time used, not time left, scaled by 4. With gameTime 30 and
                // timer "20", the level is (30 - 20) * 4 = 40. A timer larger than gameTime gives
                // a negative level.
                int countDown = (gameTime-Integer.parseInt(timer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser1.setLevel(countDown);
                progressImageUser1.invalidate();
            }else if(!exTimer.equals("0")){
                user1_timer_layout.setVisibility(View.VISIBLE);
                user1_timer.setText("Ex : "+exTimer);
                progressBarCircleUser1.setVisibility(View.VISIBLE);
                progressImageUser1.setVisibility(View.VISIBLE);
                // Same scaling applied to the extra time. With gameTime 30 and exTimer "5", the
                // level is (30 - 5) * 4 = 100.
                int countDown = (gameTime-Integer.parseInt(exTimer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser1.setLevel(countDown);
                progressImageUser1.invalidate();
            }
            // Zero the other pies, so a seat whose turn just ended does not keep showing its last
            // level.
            pieProgressDrawableUser2.setLevel(0);progressImageUser2.invalidate();
            pieProgressDrawableUser3.setLevel(0);progressImageUser3.invalidate();
            pieProgressDrawableUser4.setLevel(0);progressImageUser4.invalidate();
            pieProgressDrawableUser5.setLevel(0);progressImageUser5.invalidate();
            pieProgressDrawableUser6.setLevel(0);progressImageUser6.invalidate();

            // The timerStartUser1 flag stops a repeated update for the same seat from restarting
            // the countdown, so the ring keeps running from its first start. No countdown starts
            // once isDeclare is set.
            if(!timerStartUser1  && !isDeclare)
                startUser1CountDownTimer();
            // Clearing the flag lets the seat's timer start fresh on its next turn. Cancel is
            // skipped while that seat's timer was never created.
            progressBarCircleUser2.setProgress(0);timerStartUser2 = false;if(countDownTimerUser2!=null)countDownTimerUser2.cancel();
            progressBarCircleUser3.setProgress(0);timerStartUser3 = false;if(countDownTimerUser3!=null)countDownTimerUser3.cancel();
            progressBarCircleUser4.setProgress(0);timerStartUser4 = false;if(countDownTimerUser4!=null)countDownTimerUser4.cancel();
            progressBarCircleUser5.setProgress(0);timerStartUser5 = false;if(countDownTimerUser5!=null)countDownTimerUser5.cancel();
            progressBarCircleUser6.setProgress(0);timerStartUser6 = false;if(countDownTimerUser6!=null)countDownTimerUser6.cancel();
        }else if(playerNumber==1){
            // Same steps as seat 0, with seat 2 active.
            if(!timer.equals("0")){
                user2_timer_layout.setVisibility(View.VISIBLE);
                user2_timer.setText(timer);
                progressBarCircleUser2.setVisibility(View.VISIBLE);
                progressImageUser2.setVisibility(View.VISIBLE);
                int countDown = (gameTime-Integer.parseInt(timer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser2.setLevel(countDown);
                progressImageUser2.invalidate();
            }else if(!exTimer.equals("0")){
                user2_timer_layout.setVisibility(View.VISIBLE);
                user2_timer.setText("Ex : "+exTimer);
                progressBarCircleUser2.setVisibility(View.VISIBLE);
                progressImageUser2.setVisibility(View.VISIBLE);
                int countDown = (gameTime-Integer.parseInt(exTimer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser2.setLevel(countDown);
                progressImageUser2.invalidate();
            }
            pieProgressDrawableUser1.setLevel(0);progressImageUser1.invalidate();
            pieProgressDrawableUser3.setLevel(0);progressImageUser3.invalidate();
            pieProgressDrawableUser4.setLevel(0);progressImageUser4.invalidate();
            pieProgressDrawableUser5.setLevel(0);progressImageUser5.invalidate();
            pieProgressDrawableUser6.setLevel(0);progressImageUser6.invalidate();

            // Starts only when seat 2 is not already counting and no declare is in progress.
            if(!timerStartUser2  && !isDeclare)
                startUser2CountDownTimer();
            progressBarCircleUser1.setProgress(0);timerStartUser1 = false;if(countDownTimerUser1!=null)countDownTimerUser1.cancel();
            progressBarCircleUser3.setProgress(0);timerStartUser3 = false;if(countDownTimerUser3!=null)countDownTimerUser3.cancel();
            progressBarCircleUser4.setProgress(0);timerStartUser4 = false;if(countDownTimerUser4!=null)countDownTimerUser4.cancel();
            progressBarCircleUser5.setProgress(0);timerStartUser5 = false;if(countDownTimerUser5!=null)countDownTimerUser5.cancel();
            progressBarCircleUser6.setProgress(0);timerStartUser6 = false;if(countDownTimerUser6!=null)countDownTimerUser6.cancel();
        }else if(playerNumber==2){
            // Same steps as seat 0, with seat 3 active.
            if(!timer.equals("0")){
                user3_timer_layout.setVisibility(View.VISIBLE);
                user3_timer.setText(timer);
                progressBarCircleUser3.setVisibility(View.VISIBLE);
                progressImageUser3.setVisibility(View.VISIBLE);
                int countDown = (gameTime-Integer.parseInt(timer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser3.setLevel(countDown);
                progressImageUser3.invalidate();
            }else if(!exTimer.equals("0")){
                user3_timer_layout.setVisibility(View.VISIBLE);
                user3_timer.setText("Ex : "+exTimer);
                progressBarCircleUser3.setVisibility(View.VISIBLE);
                progressImageUser3.setVisibility(View.VISIBLE);
                int countDown = (gameTime-Integer.parseInt(exTimer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser3.setLevel(countDown);
                progressImageUser3.invalidate();
            }
            pieProgressDrawableUser2.setLevel(0);progressImageUser2.invalidate();
            pieProgressDrawableUser1.setLevel(0);progressImageUser1.invalidate();
            pieProgressDrawableUser4.setLevel(0);progressImageUser4.invalidate();
            pieProgressDrawableUser5.setLevel(0);progressImageUser5.invalidate();
            pieProgressDrawableUser6.setLevel(0);progressImageUser6.invalidate();

            if(!timerStartUser3  && !isDeclare)
                startUser3CountDownTimer();
            progressBarCircleUser2.setProgress(0);timerStartUser2 = false;if(countDownTimerUser2!=null)countDownTimerUser2.cancel();
            progressBarCircleUser1.setProgress(0);timerStartUser1 = false;if(countDownTimerUser1!=null)countDownTimerUser1.cancel();
            progressBarCircleUser4.setProgress(0);timerStartUser4 = false;if(countDownTimerUser4!=null)countDownTimerUser4.cancel();
            progressBarCircleUser5.setProgress(0);timerStartUser5 = false;if(countDownTimerUser5!=null)countDownTimerUser5.cancel();
            progressBarCircleUser6.setProgress(0);timerStartUser6 = false;if(countDownTimerUser6!=null)countDownTimerUser6.cancel();
        }else if(playerNumber==3){
            // Same steps as seat 0, with seat 4 active.
            if(!timer.equals("0")){
                user4_timer_layout.setVisibility(View.VISIBLE);
                user4_timer.setText(timer);
                progressBarCircleUser4.setVisibility(View.VISIBLE);
                progressImageUser4.setVisibility(View.VISIBLE);
                int countDown = (gameTime-Integer.parseInt(timer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser4.setLevel(countDown);
                progressImageUser4.invalidate();
            }else if(!exTimer.equals("0")){
                user4_timer_layout.setVisibility(View.VISIBLE);
                user4_timer.setText("Ex : "+exTimer);
                progressBarCircleUser4.setVisibility(View.VISIBLE);
                progressImageUser4.setVisibility(View.VISIBLE);
                int countDown = (gameTime-Integer.parseInt(exTimer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser4.setLevel(countDown);
                progressImageUser4.invalidate();
            }
            pieProgressDrawableUser2.setLevel(0);progressImageUser2.invalidate();
            pieProgressDrawableUser3.setLevel(0);progressImageUser3.invalidate();
            pieProgressDrawableUser1.setLevel(0);progressImageUser1.invalidate();
            pieProgressDrawableUser5.setLevel(0);progressImageUser5.invalidate();
            pieProgressDrawableUser6.setLevel(0);progressImageUser6.invalidate();

            if(!timerStartUser4  && !isDeclare)
                startUser4CountDownTimer();
            progressBarCircleUser2.setProgress(0);timerStartUser2 = false;if(countDownTimerUser2!=null)countDownTimerUser2.cancel();
            progressBarCircleUser3.setProgress(0);timerStartUser3 = false;if(countDownTimerUser3!=null)countDownTimerUser3.cancel();
            progressBarCircleUser1.setProgress(0);timerStartUser1 = false;if(countDownTimerUser1!=null)countDownTimerUser1.cancel();
            progressBarCircleUser5.setProgress(0);timerStartUser5 = false;if(countDownTimerUser5!=null)countDownTimerUser5.cancel();
            progressBarCircleUser6.setProgress(0);timerStartUser6 = false;if(countDownTimerUser6!=null)countDownTimerUser6.cancel();
        }else if(playerNumber==4){
            // Same steps as seat 0, with seat 5 active.
            if(!timer.equals("0")){
                user5_timer_layout.setVisibility(View.VISIBLE);
                user5_timer.setText(timer);
                progressBarCircleUser5.setVisibility(View.VISIBLE);
                progressImageUser5.setVisibility(View.VISIBLE);
                int countDown = (gameTime-Integer.parseInt(timer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser5.setLevel(countDown);
                progressImageUser5.invalidate();
            }else if(!exTimer.equals("0")){
                user5_timer_layout.setVisibility(View.VISIBLE);
                user5_timer.setText("Ex : "+exTimer);
                progressBarCircleUser5.setVisibility(View.VISIBLE);
                progressImageUser5.setVisibility(View.VISIBLE);
                int countDown = (gameTime-Integer.parseInt(exTimer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser5.setLevel(countDown);
                progressImageUser5.invalidate();
            }
            pieProgressDrawableUser2.setLevel(0);progressImageUser2.invalidate();
            pieProgressDrawableUser3.setLevel(0);progressImageUser3.invalidate();
            pieProgressDrawableUser4.setLevel(0);progressImageUser4.invalidate();
            pieProgressDrawableUser1.setLevel(0);progressImageUser1.invalidate();
            pieProgressDrawableUser6.setLevel(0);progressImageUser6.invalidate();

            if(!timerStartUser5  && !isDeclare)
                startUser5CountDownTimer();
            progressBarCircleUser2.setProgress(0);timerStartUser2 = false;if(countDownTimerUser2!=null)countDownTimerUser2.cancel();
            progressBarCircleUser3.setProgress(0);timerStartUser3 = false;if(countDownTimerUser3!=null)countDownTimerUser3.cancel();
            progressBarCircleUser4.setProgress(0);timerStartUser4 = false;if(countDownTimerUser4!=null)countDownTimerUser4.cancel();
            progressBarCircleUser1.setProgress(0);timerStartUser1 = false;if(countDownTimerUser1!=null)countDownTimerUser1.cancel();
            progressBarCircleUser6.setProgress(0);timerStartUser6 = false;if(countDownTimerUser6!=null)countDownTimerUser6.cancel();
        }else if(playerNumber==5){
            // Same steps as seat 0, with seat 6 active.
            if(!timer.equals("0")){
                user6_timer_layout.setVisibility(View.VISIBLE);
                user6_timer.setText(timer);
                progressBarCircleUser6.setVisibility(View.VISIBLE);
                progressImageUser6.setVisibility(View.VISIBLE);
                int countDown = (gameTime-Integer.parseInt(timer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser6.setLevel(countDown);
                progressImageUser6.invalidate();
            }else if(!exTimer.equals("0")){
                user6_timer_layout.setVisibility(View.VISIBLE);
                user6_timer.setText("Ex : "+exTimer);
                progressBarCircleUser6.setVisibility(View.VISIBLE);
                progressImageUser6.setVisibility(View.VISIBLE);
                int countDown = (gameTime-Integer.parseInt(exTimer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser6.setLevel(countDown);
                progressImageUser6.invalidate();
            }
            pieProgressDrawableUser2.setLevel(0);progressImageUser2.invalidate();
            pieProgressDrawableUser3.setLevel(0);progressImageUser3.invalidate();
            pieProgressDrawableUser4.setLevel(0);progressImageUser4.invalidate();
            pieProgressDrawableUser5.setLevel(0);progressImageUser5.invalidate();
            pieProgressDrawableUser1.setLevel(0);progressImageUser1.invalidate();

            if(!timerStartUser6  && !isDeclare)
                startUser6CountDownTimer();
            progressBarCircleUser2.setProgress(0);timerStartUser2 = false;if(countDownTimerUser2!=null)countDownTimerUser2.cancel();
            progressBarCircleUser3.setProgress(0);timerStartUser3 = false;if(countDownTimerUser3!=null)countDownTimerUser3.cancel();
            progressBarCircleUser4.setProgress(0);timerStartUser4 = false;if(countDownTimerUser4!=null)countDownTimerUser4.cancel();
            progressBarCircleUser5.setProgress(0);timerStartUser5 = false;if(countDownTimerUser5!=null)countDownTimerUser5.cancel();
            progressBarCircleUser1.setProgress(0);timerStartUser1 = false;if(countDownTimerUser1!=null)countDownTimerUser1.cancel();
        }
    }

    /**
     * miliSecond is the countdown length in milliseconds passed to each CountDownTimer. gameTime
     * is the full turn length in the same units as the timer strings, and is used to turn
     * remaining time into time used.
     */
    int miliSecond, gameTime;
    /**
     * The timerStartUser flags are true while that seat's countdown is running. They are set when
     * it starts, and cleared on finish or when another seat takes the turn. isDeclare blocks new
     * countdowns from starting.
     */
    boolean timerStartUser1 = false,timerStartUser2= false,timerStartUser3 = false,timerStartUser4 = false,
            timerStartUser5 = false,timerStartUser6 = false, isDeclare = false;
    /**
     * One pie drawable per seat, driven through setLevel and redrawn by invalidating the matching
     * ImageView.
     */
    PieProgressDrawable pieProgressDrawableUser1, pieProgressDrawableUser2,pieProgressDrawableUser3,
            pieProgressDrawableUser4,pieProgressDrawableUser5,pieProgressDrawableUser6;
    RelativeLayout user1_timer_layout,user2_timer_layout,user3_timer_layout,user4_timer_layout,
            user5_timer_layout,user6_timer_layout;
    ProgressBar progressBarCircleUser1, progressBarCircleUser2,progressBarCircleUser3,progressBarCircleUser4,progressBarCircleUser5,progressBarCircleUser6;
    ImageView progressImageUser1, progressImageUser2, progressImageUser3, progressImageUser4, progressImageUser5, progressImageUser6;
    TextView user1_timer,user2_timer,user3_timer,user4_timer,user5_timer,user6_timer;

    // Timer Functions=========================================================================================
    private void startUser1CountDownTimer(){
        // Set before the timer is built, so a call to timerHideViews during setup does not start a
        // second timer for this seat.
        timerStartUser1 = true;
        (countDownTimerUser1 = new CountDownTimer(miliSecond, 1) {

            public void onTick(long millisUntilFinished) {
                // Progress counts up from 0 as time passes. With miliSecond 30000 and 12000 ms
                // remaining, elapsedTime is 18000. The cast to int holds because
                // millisUntilFinished never exceeds miliSecond.
                int elapsedTime = miliSecond - (int)millisUntilFinished;
                progressBarCircleUser1.setProgress(elapsedTime);
            }

            // On natural expiry, clear the flag so a later turn can restart this seat, and empty
            // both the ring and the pie.
            public void onFinish() {
                timerStartUser1= false;
                progressBarCircleUser1.setProgress(0);
                pieProgressDrawableUser1.setLevel(0);
                progressImageUser1.invalidate();
            }
        }.start()).start();
    }
    /**
     * Same as startUser1CountDownTimer, for seat 2's views and flag.
     */
    private void startUser2CountDownTimer(){
        timerStartUser2 = true;
        (countDownTimerUser2 = new CountDownTimer(miliSecond, 1) {

            public void onTick(long millisUntilFinished) {
                int elapsedTime = miliSecond - (int)millisUntilFinished;
                progressBarCircleUser2.setProgress(elapsedTime);
            }

            public void onFinish() {
                timerStartUser2= false;
                progressBarCircleUser2.setProgress(0);
                pieProgressDrawableUser2.setLevel(0);
                progressImageUser2.invalidate();
            }
        }.start()).start();
    }
    /**
     * Same as startUser1CountDownTimer, for seat 3's views and flag.
     */
    private void startUser3CountDownTimer(){
        timerStartUser3 = true;
        (countDownTimerUser3 = new CountDownTimer(miliSecond, 1) {

            public void onTick(long millisUntilFinished) {
                int elapsedTime = miliSecond - (int)millisUntilFinished;
                progressBarCircleUser3.setProgress(elapsedTime);
            }

            public void onFinish() {
                timerStartUser3= false;
                progressBarCircleUser3.setProgress(0);
                pieProgressDrawableUser3.setLevel(0);
                progressImageUser3.invalidate();
            }
        }.start()).start();
    }
    /**
     * Same as startUser1CountDownTimer, for seat 4's views and flag.
     */
    private void startUser4CountDownTimer(){
        timerStartUser4 = true;
        (countDownTimerUser4 = new CountDownTimer(miliSecond, 1) {

            public void onTick(long millisUntilFinished) {
                int elapsedTime = miliSecond - (int)millisUntilFinished;
                progressBarCircleUser4.setProgress(elapsedTime);
            }

            public void onFinish() {
                timerStartUser4= false;
                progressBarCircleUser4.setProgress(0);
                pieProgressDrawableUser4.setLevel(0);
                progressImageUser4.invalidate();
            }
        }.start()).start();

    }

}
