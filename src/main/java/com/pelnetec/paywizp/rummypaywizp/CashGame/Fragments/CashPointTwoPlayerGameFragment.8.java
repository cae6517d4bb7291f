package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.squareup.picasso.Picasso;
import io.socket.client.Socket;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Seat screen for a two-player cash table. Seat 1 fills user_two_layout and frontImage, and seat 2
 * fills user_one_layout and backImage.
 */
public class CashPointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    private Socket mSocket;
    private String mUserId, mUsername;
    Context context;
    String game_type, min_table_value, table_name, group_id, pointValue, imageProfile;
    long round_no;
    SharedPreferences preference;
    Dialog cdialog;
    Boolean is_dialog_button_clicked;
    double entered_amount;
    String amount_str;
    TextView amount1, amount2, username1, username2;
    int player_poolamount;
    private Boolean isConnected;
    ProgressDialog pd;

    TextView poolamount1, poolamount2;

    Button sit_below, sit_up;
    private Boolean is_sit_clicked;
    int sit_value, poolamt;
    WebView loading1, loading2;

    ImageView backImage, frontImage;

    RelativeLayout user_two_layout, user_one_layout;
    TextView status_message;


    /*    calldialog for sit up and sit below*/
    private void calldialog() {
        cdialog = new Dialog(context);
        cdialog.setContentView(R.layout.dialog_layout);
        cdialog.setCanceledOnTouchOutside(false);
        final TextView min_bal = (TextView) cdialog.findViewById(R.id.txt_min_balance);
        final TextView max_bal = (TextView) cdialog.findViewById(R.id.txt_max_balance);
        TextView textPointValue = (TextView) cdialog.findViewById(R.id.textPointValue);
        TextView txtTableName = (TextView) cdialog.findViewById(R.id.txtTableName);
        TextView txtType = (TextView) cdialog.findViewById(R.id.txtType);
        min_bal.setText(min_table_value);
        final TextView avl_bal = (TextView) cdialog.findViewById(R.id.txt_available_balance);
        // The stored chip balance is reformatted to two decimals before display, so 123.456 shows
        // as 123.46.
        double plChips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
        String playChips = String.format(Locale.US, "%.2f", plChips);
        avl_bal.setText(playChips);
        textPointValue.setText(pointValue);
        txtTableName.setText(table_name);
        txtType.setText(game_type);
        final int min_balance = Integer.parseInt(min_table_value);
        // The maximum buy-in is ten times the table minimum. For example, a minimum of 100 gives a
        // maximum of 1000.
        int max = min_balance * 10;
        max_bal.setText("" + max);
        // Both limits are read back from the dialog text. avl_balance is therefore the two-decimal
        // rounded figure, not the raw stored value.
        final int max_balance = Integer.parseInt(max_bal.getText().toString());
        final double avl_balance = Double.parseDouble(avl_bal.getText().toString());

        cdialog.show();
        // This emit must stay paired with player_not_connecting_to_table on timeout and on cancel,
        // so the server frees the seat.
        mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);
        // Gives the player 20 seconds to confirm before the seat is released
        final Timer t = new Timer();
        // The first tick runs at once and later ticks run every 1000 ms. Ticks 0 to 19 only count,
        // so the release fires on the 21st tick, about 20 seconds in.
        t.scheduleAtFixedRate(new TimerTask() {
            int i = 0;

            @Override
            public void run() {
                // After the fragment is detached there is no activity to post to, so the tick is
                // skipped. The timer itself keeps running.
                if (getActivity() == null) {
                    return;
                }
                // The counter, flags, dialog and socket are only touched on the UI thread, so they
                // stay in step with the button handlers.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (i == 20) {
                            is_sit_clicked = false;
                            t.cancel();

                            cdialog.dismiss();
                            mSocket.emit("player_not_connecting_to_table", mUsername, group_id, sit_value);
                        } else {
                            // OK and Cancel both set this flag, so the countdown stops on the next
                            // tick and the seat is not released afterwards.
                            if (is_dialog_button_clicked) {
                                t.cancel();
                            }
                            i++;
                        }
                    }
                });
            }
        }, 0, 1000);


        final EditText amount = (EditText) cdialog.findViewById(R.id.etxt_amount);
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty field counts as 0. That is always below the minimum, so clearing the
                // field shows the error.
                int entered_bal = 0;
                if (!s.toString().equals(""))
                    entered_bal = Integer.parseInt(s.toString());
                // This check only marks the field while the user types. It does not block OK,
                // which runs its own check.
                if (entered_bal < min_balance || entered_bal > max_balance || entered_bal > avl_balance) {

                    amount.setError("Please Enter Valid Amount");
                }

            }
        });

        Button OKButton = (Button) cdialog.findViewById(R.id.btn_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onGameLoby is raised as soon as OK is pressed. It is cleared 15 seconds after a
                // successful sit, or at once by Cancel.
                Constants.onGameLoby = true;
                is_dialog_button_clicked = true;
                is_sit_clicked = true;
                amount_str = amount.getText().toString();
                player_poolamount = poolamt;
                // With no amount typed, the buy-in defaults to the maximum (ten times the
                // minimum), capped at the available balance. For example, min 100 and balance 450
                // give 450.0.
                if (amount_str.equals("")) {
                    int amt_vlue = min_balance * 10;
                    if (amt_vlue >= min_balance && amt_vlue <= max_balance) {
                        if (amt_vlue <= avl_balance) {
                            entered_amount = (double) amt_vlue;
                        } else {
                            entered_amount = avl_balance;
                        }
                    }
                } else {
                    entered_amount = Integer.parseInt(amount_str);
                }

                // When the default was capped by a balance below the minimum, the amount fails
                // here and the dialog stays open with an error.
                if (entered_amount < min_balance || entered_amount > max_balance) {

                    amount.setError("Please Enter Valid Amount");
                } else {
                    sitHere();
                    // Handler() binds to the looper of the calling thread. Here that is the main
                    // thread, because this runs from a click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Constants.onGameLoby = false;
                        }
                    }, 15000);
                }
            }
        });

        Button CANCELButton = (Button) cdialog.findViewById(R.id.btn_cancel);
        CANCELButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.onGameLoby = false;
                is_sit_clicked = false;
                mSocket.emit("player_not_connecting_to_table", mUsername, group_id, sit_value);
                cdialog.dismiss();
                // This restores the sit button for the abandoned seat. Seat 1 is offered through
                // sit_up and seat 2 through sit_below.
                if (sit_value == 1) {
                    loading1.setVisibility(View.GONE);
                    sit_up.setVisibility(View.VISIBLE);
                } else if (sit_value == 2) {
                    loading2.setVisibility(View.GONE);
                    sit_below.setVisibility(View.VISIBLE);
                }

                // The flag is set after the emit and dismiss so the running countdown cancels
                // itself instead of emitting a second release.
                is_dialog_button_clicked = true;

            }
        });
    }

    /*    socket connection */
    public void sitHere() {


        if (game_type.equals("Pool Rummy")) {

            if (mSocket.connected()) {

                isConnected = true;
                // status_message text doubles as join state. Empty means this player is first at
                // the table and sends position 1. The waiting text means someone is already
                // waiting, so position 2 is sent. Any other text sends nothing.
                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    // The argument order is positional on the server side. Keep it matched with
                    // the non-pool call, which lacks only player_poolamount.
                    mSocket.emit("user1_pooljoin_group", mUsername, sit_value, group_id, round_no, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, is_sit_clicked);
                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText("" + entered_amount);
                        poolamount2.setText("" + player_poolamount);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            // A profile path is made absolute by replacing every ".." with the
                            // base image URL. An empty path keeps the placeholder image.
                            String profile = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(profile).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText("" + entered_amount);
                        poolamount1.setText("" + player_poolamount);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String profile = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(profile).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }

                } else if (status_message.getText().equals("Waiting for another user to join table")) {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("user1_pooljoin_group", mUsername, sit_value, group_id, round_no, 2, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, is_sit_clicked);

                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String profile = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(profile).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String profile = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(profile).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }

                // The dialog may already be gone or detached. Errors are swallowed, and the field
                // is always cleared so later calls skip the dismiss.
                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    cdialog = null;
                }

                // The toast is shown whenever the socket was connected, even if neither status
                // branch emitted.
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();

            } else {
                // The buy-in dialog is closed before the non-cancellable progress dialog is shown.
                // The two dialogs are never stacked.
                isConnected = false;
                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    cdialog = null;
                }

                pd = new ProgressDialog(getActivity());
                pd.setMessage("\tGame Connecting Please Wait...");
                pd.setCancelable(false);
                pd.show();

                // reconnect() runs 2 seconds later on the main looper. The progress dialog pd is
                // left showing.
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                reconnect();
                            }
                        }, 2000);
            }

        } else {
            // This is the same flow as Pool Rummy, but it emits user1_join_group without a pool
            // amount and leaves poolamount fields untouched.
            if (mSocket.connected()) {
                isConnected = true;

                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 1, entered_amount, "female", "mobile", "android", mUserId, is_sit_clicked);
                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText("" + entered_amount);

                        if (!imageProfile.equalsIgnoreCase("")) {
                            String profile = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(profile).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText("" + entered_amount);

                        if (!imageProfile.equalsIgnoreCase("")) {
                            String profile = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(profile).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }


                    }
                } else if (status_message.getText().equals("Waiting for another user to join table")) {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 2, entered_amount, "female", "mobile", "android", mUserId, is_sit_clicked);

                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String profile = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(profile).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String profile = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(profile).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }

                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    cdialog = null;
                }

                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();

            } else {
                isConnected = false;
                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    cdialog = null;
                }

                pd = new ProgressDialog(getActivity());
                pd.setMessage("\tGame Connecting Please Wait...");
                pd.setCancelable(false);
                pd.show();

                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                reconnect();
                            }
                        }, 2000);
            }

        }


    }


}
