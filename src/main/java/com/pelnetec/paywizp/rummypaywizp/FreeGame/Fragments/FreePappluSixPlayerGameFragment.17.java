package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.JoinedUsers;
import com.pelnetec.paywizp.rummypaywizp.R;
import io.socket.client.Socket;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreePappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    LinearLayout shareTimeDialogLinear;
    RelativeLayout user1_layout, user2_layout, user3_layout, user4_layout, user5_layout, user6_layout;
    TextView username1, username2, username3, username4, username5, username6;
    RelativeLayout user1_timer_layout, user2_timer_layout, user3_timer_layout, user4_timer_layout, user5_timer_layout, user6_timer_layout;
    ProgressBar progressBarCircleUser1, progressBarCircleUser2, progressBarCircleUser3, progressBarCircleUser4, progressBarCircleUser5, progressBarCircleUser6;
    ImageView progressImageUser1, progressImageUser2, progressImageUser3, progressImageUser4, progressImageUser5, progressImageUser6;
    TextView amount1, amount2, amount3, amount4, amount5, amount6;
    boolean timerStartUser1, timerStartUser2, timerStartUser3, timerStartUser4, timerStartUser5, timerStartUser6;
    ImageView status_icon1, status_icon2, status_icon3, status_icon4, status_icon5, status_icon6;
    ImageView declare_status_icon1, declare_status_icon2, declare_status_icon3, declare_status_icon4, declare_status_icon5, declare_status_icon6;
    TextView status_message;
    Button sit_here1, sit_here2, sit_here3, sit_here4, sit_here5, sit_here6;
    Button drop, finish, declare;
    Button btn_standUp;
    TextView txtFinish,txtPappluJoker;
    ImageView flip_card, open_card, joker_card,img_papplu_card,finish_card;
    RelativeLayout initial_card_layout, card_back_layout;
    private CountDownTimer countDownTimerUser1, countDownTimerUser2, countDownTimerUser3, countDownTimerUser4, countDownTimerUser5, countDownTimerUser6;
    double entered_amount;
    int sit_value;
    String group_id;
    RelativeLayout open_card_layout;
    private Socket mSocket;
    private String mUsername;

    TextView poolamount1, poolamount2, poolamount3, poolamount4, poolamount5, poolamount6;
    Button click;
    List<JoinedUsers> joinedUsersList;
    int group_count;

    //Boolean
    Boolean is_sorted, is_grouped, is_sit_clicked, initial_group;
    int gameTime;
    int miliSecond;
    boolean play_first, isDeclare, isFinish;
    Boolean is_declare_clicked, is_discard_clicked, is_declared, is_finished;
    Boolean mUserDropped;
    Boolean mUserWrongDeclared;
    Boolean activity_timer_status;
    Boolean open_close_click;
    Boolean isTimerSet;

    private boolean isPlayClicked;
    private boolean isStandUp;

    /**
     * Resets the table to its pre-game state: it hides cards, timers and status icons, cancels all
     * six countdown timers, and re-enables drop, finish and declare. It then restores a 30 second
     * turn (gameTime 30, miliSecond 30000) as the maximum of every progress bar.
     */
    private void clearOnFinishGame(){
            set_visibility();
            //Clearing Status Message
            status_message.setText("");
            status_message.setVisibility(View.GONE);
            //Hide Declare Button
            declare.setVisibility(View.GONE);
            //Hide Final Card
            finish_card.setImageDrawable(null);
            finish_card.setVisibility(View.GONE);
            txtFinish.setVisibility(View.GONE);
            //Hide Close Joker
            flip_card.setVisibility(View.GONE);
            //Hide Open Joker Card
            joker_card.setVisibility(View.GONE);
            //Hide Papplu Joker Image and Text
            img_papplu_card.setVisibility(View.GONE);
            txtPappluJoker.setVisibility(View.GONE);
            //hide Open Card
            open_card_layout.setVisibility(View.GONE);
            open_card.setVisibility(View.GONE);


            //remove cards
            initial_card_layout.removeAllViews();
            isDeclare = false;
            isFinish = false;
            isPlayClicked = false;
            card_back_layout.removeAllViews();
            // clearBooleanValues() sets isTimerSet to false, but the later isTimerSet = true
            // overrides it, so a cleared table always ends with isTimerSet true.
            clearBooleanValues();
            click.setVisibility(View.GONE);


            group_count = 0;
            //hide timer
            activity_timer_status = false;
            user1_timer_layout.setVisibility(View.GONE);
            user2_timer_layout.setVisibility(View.GONE);
            user3_timer_layout.setVisibility(View.GONE);
            user4_timer_layout.setVisibility(View.GONE);
            user5_timer_layout.setVisibility(View.GONE);
            user6_timer_layout.setVisibility(View.GONE);
            shareTimeDialogLinear.setVisibility(View.GONE);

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

            // For each seat the progress is zeroed and the start flag cleared before the timer is
            // cancelled. A timer that was never created is null and is skipped.
            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null) {
                countDownTimerUser1.cancel();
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

            progressBarCircleUser6.setProgress(0);
            timerStartUser6 = false;
            if (countDownTimerUser6 != null) {
                countDownTimerUser6.cancel();
            }

            status_icon1.setVisibility(View.GONE);
            status_icon2.setVisibility(View.GONE);
            status_icon3.setVisibility(View.GONE);
            status_icon4.setVisibility(View.GONE);
            status_icon5.setVisibility(View.GONE);
            status_icon6.setVisibility(View.GONE);

            declare_status_icon1.setVisibility(View.GONE);
            declare_status_icon2.setVisibility(View.GONE);
            declare_status_icon3.setVisibility(View.GONE);
            declare_status_icon4.setVisibility(View.GONE);
            declare_status_icon5.setVisibility(View.GONE);
            declare_status_icon6.setVisibility(View.GONE);

            //Enable drop & finish & declare
            drop.setEnabled(true);
            finish.setEnabled(true);
            declare.setEnabled(true);
            set_visibility();
            // miliSecond must stay gameTime * 1000 (30 * 1000 = 30000) because the progress bars
            // count in milliseconds while gameTime counts in seconds.
            isTimerSet = true;
            gameTime = 30;
            miliSecond = 30000;
            progressBarCircleUser6.setMax(miliSecond);
            progressBarCircleUser5.setMax(miliSecond);
            progressBarCircleUser4.setMax(miliSecond);
            progressBarCircleUser3.setMax(miliSecond);
            progressBarCircleUser2.setMax(miliSecond);
            progressBarCircleUser1.setMax(miliSecond);
    }

    /*Clear Boolean*/
    private void clearBooleanValues() {
        is_finished = false;
        open_close_click = false;
        open_card.setEnabled(true);
        flip_card.setEnabled(true);
        is_sorted = false;
        is_grouped = false;
        initial_group = false;
        isTimerSet = false;
        is_declare_clicked = false;
        declare.setEnabled(true);
        is_declared = false;
        mUserDropped = false;
        mUserWrongDeclared = false;
        play_first = true;
    }

    // Check username exist in array list
    Boolean checkPlayerExistInGame(String username, JSONArray jsonArray_username) {
        Boolean isExist = false;

        try {
            for (int j = 0; j < jsonArray_username.length(); j++) {

                if (username.equals(jsonArray_username.get(j).toString())) {
                    isExist = true;
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isExist;
    }

    // Update amount and pool amount
    private void updateAmount(int player_index, String username, String amount, String poolamount) {

        if (username.equals(username1.getText().toString())) {
            amount1.setText(amount);
            poolamount1.setText(poolamount);


            // Only seat 1 writes entered_amount, which stanUp later sends as the leaving amount.
            // amount must be a numeric string, or parseDouble throws NumberFormatException.
            entered_amount = Double.parseDouble(amount);
            updateListAmount(username, amount, poolamount);
        } else if (username.equals(username2.getText().toString())) {
            amount2.setText(amount);
            poolamount2.setText(poolamount);

            updateListAmount(username, amount, poolamount);
        } else if (username.equals(username3.getText().toString())) {
            amount3.setText(amount);
            poolamount3.setText(poolamount);

            updateListAmount(username, amount, poolamount);
        } else if (username.equals(username4.getText().toString())) {
            amount4.setText(amount);
            poolamount4.setText(poolamount);

            updateListAmount(username, amount, poolamount);
        } else if (username.equals(username5.getText().toString())) {
            amount5.setText(amount);
            poolamount5.setText(poolamount);

            updateListAmount(username, amount, poolamount);
        } else if (username.equals(username6.getText().toString())) {
            amount6.setText(amount);
            poolamount6.setText(poolamount);

            updateListAmount(username, amount, poolamount);
        }
    }

    // Update amount and pool amount in array list
    private void updateListAmount(String username, String amount, String poolamount) {
        for (int i = 0; i < joinedUsersList.size(); i++) {
            if (username.equals(joinedUsersList.get(i).username)) {
                JoinedUsers joinedUser = joinedUsersList.get(i);
                joinedUser.player_amount = Double.parseDouble(amount);
                joinedUser.player_poolamount = Integer.parseInt(poolamount);
                joinedUsersList.set(i, joinedUser);
            }
        }
    }

    /*Send drop*/
    private void dropGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle = d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = d.findViewById(R.id.btnDialogYes);


        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to drop this game ?");
        btnDialogNo.setOnClickListener(v -> d.dismiss());
        btnDialogYes.setOnClickListener(v -> {
            d.dismiss();
            // Drop is disabled before drop_game() runs so that a second tap cannot send the drop
            // twice.
            drop.setEnabled(false);
            drop_game();
        });
        d.show();
    }

    /*Send Finish card*/
    private void finishGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle = d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = d.findViewById(R.id.btnDialogYes);
        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to finish this game ?");
        btnDialogNo.setOnClickListener(v -> d.dismiss());
        btnDialogYes.setOnClickListener(v -> {
            d.dismiss();
            // Finishing hides the drop button instead of just disabling it; clearOnFinishGame()
            // only re-enables drop and does not make it visible again.
            drop.setVisibility(View.GONE);
            finish_select();
        });

        d.show();
    }

    /*Declare Game Confirmation Dialog*/
    private void declareGameConfirmation() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle = d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to declare this game ?");
        btnDialogNo.setOnClickListener(v -> d.dismiss());
        btnDialogYes.setOnClickListener(v -> {
            d.dismiss();
            // The guard on is_declare_clicked, together with disabling the declare button, means
            // declare_game() runs at most once until clearBooleanValues() resets the flag.
            // is_declare_clicked must be non-null here or unboxing throws.
            if (!is_declare_clicked) {

                is_discard_clicked = false;

                is_declare_clicked = true;
                declare.setEnabled(false);
                is_declared = true;

                declare_game();
            }

        });

        d.show();
    }

    /*Leave Table Message*/
    private void leave_table_message() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle = d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to leave the game table?");
        // The button roles are swapped here: the Yes button is labelled Leave & Join and calls
        // leaveAndJoin(), while the No button is labelled Leave and calls user_leave_table().
        btnDialogYes.setText("Leave & Join");
        btnDialogNo.setText("Leave");
        btnDialogNo.setOnClickListener(v -> {
            d.dismiss();
            //Send user left table
            user_leave_table();

        });

        btnDialogYes.setOnClickListener(v -> {
            d.dismiss();
            leaveAndJoin();
        });

        d.show();
    }

    /*Stand Up Button*/
    private void stanUp() {
        // Leaving is only allowed while activity_timer_status is false; calling this during a
        // running turn timer does nothing at all. activity_timer_status and is_sit_clicked are
        // boxed Booleans, so a null value throws on unboxing.
        if (!activity_timer_status) {

            if (!is_sit_clicked) {
                // The payload is a JSON-like string with unquoted keys and values; org.json's
                // lenient parser accepts it, but a username or group id containing a comma, colon
                // or brace would split the fields or fail to parse. On failure obj_leave_table
                // stays null and that null is still emitted.
                String str_leave_table = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                JSONObject obj_leave_table = null;
                try {
                    obj_leave_table = new JSONObject(str_leave_table);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The emit must come before off() and disconnect(), or the server would never get
                // the player_left event.
                mSocket.emit("player_left", obj_leave_table);
                Constants.player_left = true;
                // off() removes every listener on the socket, so any handler the table relies on
                // has to be registered again after reconnectSocket() runs.
                mSocket.off();
                mSocket.disconnect();
                // clearOnFinishGame() sets activity_timer_status back to false and hides
                // status_message already; the second hide that follows is redundant but harmless.
                clearOnFinishGame();
                status_message.setVisibility(View.GONE);

                // After standing up, every seat shows its sit here button and every user layout is
                // hidden, so the table looks empty until the server sends seats again.
                sit_here1.setVisibility(View.VISIBLE);
                sit_here2.setVisibility(View.VISIBLE);
                sit_here3.setVisibility(View.VISIBLE);
                sit_here4.setVisibility(View.VISIBLE);
                sit_here5.setVisibility(View.VISIBLE);
                sit_here6.setVisibility(View.VISIBLE);


                user1_layout.setVisibility(View.GONE);
                user2_layout.setVisibility(View.GONE);
                user3_layout.setVisibility(View.GONE);
                user4_layout.setVisibility(View.GONE);
                user5_layout.setVisibility(View.GONE);
                user6_layout.setVisibility(View.GONE);

                btn_standUp.setVisibility(View.GONE);
                reconnectSocket();
                is_sit_clicked = false;
                isStandUp = true;
            } else {
                // This branch differs from the other only in joined:true and in sending
                // entered_amount, the amount last stored for the seat 1 user by updateAmount; if
                // no update has arrived, the field's default 0.0 is sent.
                String str_leave_table = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_leave_table = null;
                try {
                    obj_leave_table = new JSONObject(str_leave_table);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_leave_table);
                Constants.player_left = true;
                mSocket.off();
                mSocket.disconnect();
                clearOnFinishGame();
                status_message.setVisibility(View.GONE);

                sit_here1.setVisibility(View.VISIBLE);
                sit_here2.setVisibility(View.VISIBLE);
                sit_here3.setVisibility(View.VISIBLE);
                sit_here4.setVisibility(View.VISIBLE);
                sit_here5.setVisibility(View.VISIBLE);
                sit_here6.setVisibility(View.VISIBLE);

                user1_layout.setVisibility(View.GONE);
                user2_layout.setVisibility(View.GONE);
                user3_layout.setVisibility(View.GONE);
                user4_layout.setVisibility(View.GONE);
                user5_layout.setVisibility(View.GONE);
                user6_layout.setVisibility(View.GONE);

                btn_standUp.setVisibility(View.GONE);
                reconnectSocket();
                is_sit_clicked = false;
                isStandUp = true;
            }
        }
    }

}
