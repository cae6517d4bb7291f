/*
 * A CountDownTimer tied to one button; it does nothing until the caller calls start, and the
 * button is first disabled on a tick, not at construction.
 */
package com.pelnetec.paywizp.rummypaywizp.firebaseservices;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on the button that sends an OTP: while it runs the button shows the seconds left and
 * can't be pressed again; when it ends the button takes back its own text.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final Button button;
    private final CharSequence text;

    public CountDownTimerUtils(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        // Captured once here, so onFinish restores whatever the button showed when the timer was
        // built.
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Whole seconds, rounded down: 60000 ms left shows "60 s", and 59999 ms shows "59 s".
        button.setText(millisUntilFinished / 1000 + " s");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
