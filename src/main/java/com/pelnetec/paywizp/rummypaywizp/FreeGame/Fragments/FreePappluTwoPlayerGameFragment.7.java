package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.squareup.picasso.Picasso;
import io.socket.client.Socket;

/**
 * Two-seat table screen. The text of status_message records how far joining has gone, and both
 * sitHere and reconnect depend on that text: an empty text means nobody has joined yet, and the
 * "Waiting for another user to join table" text means the first join was sent. Changing that
 * wording breaks the second join.
 */
public class FreePappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    private Socket mSocket;
    String game_type;
    private String mUsername, mUserId;
    Button sit_up, sit_below;
    int sit_value, player_poolamount;
    String imageProfile;
    String group_id;
    long round_no;
    private Boolean isConnected, is_sit_clicked;
    ProgressDialog pd;
    TextView username1, amount1, poolamount1;
    TextView username2, amount2, poolamount2;
    ImageView frontImage, backImage;
    RelativeLayout user_one_layout, user_two_layout;
    WebView loading1, loading2;
    double entered_amount;
    Context context;
    Dialog cdialog;
    TextView status_message;

    public void sitHere() {
        // Only the exact text "Pool Rummy" takes the pool branch, which sends player_poolamount
        // too. Any other value, including a different case, takes the plain branch. A null
        // game_type throws here.
        if (game_type.equals("Pool Rummy")) {
            // The join events are sent only while the socket is connected. Otherwise the join is
            // retried through reconnect after a delay.
            if (mSocket.connected()) {
                isConnected = true;
                // With an empty status, this is the first join: send step 1 and show the waiting
                // text. Once set, that text sends the next call through the step-2 branch.
                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    // Argument order is positional and must match what the server expects. In the
                    // pool event, player_poolamount comes between entered_amount and the fixed
                    // "female"/"mobile"/"android" values. The fifth argument is the join step, 1
                    // here and 2 in the second branch.
                    mSocket.emit("user1_pooljoin_group", mUsername, sit_value, group_id, round_no, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, is_sit_clicked);

                    // Seat 1 fills user_two_layout and frontImage, and seat 2 fills
                    // user_one_layout and backImage. Any other sit_value still sends the event but
                    // leaves the seat views unchanged.
                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        // A double shown by concatenation keeps its decimal part, so an amount of
                        // 100 shows as "100.0".
                        amount2.setText(entered_amount + "");
                        poolamount2.setText(player_poolamount + "");
                        // An empty imageProfile skips the load, so the view keeps whatever image
                        // it already has. A null imageProfile throws here.
                        if (!imageProfile.equalsIgnoreCase("")) {
                            // Every ".." in the stored path is replaced with the base image URL.
                            // For example, "../img/a.png" becomes BASE_IMAGE_URL followed by
                            // "/img/a.png".
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            // The drawable is shown while the image loads and also when the load
                            // fails.
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(entered_amount + "");
                        poolamount1.setText(player_poolamount + "");
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(backImage);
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
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(backImage);
                        }
                    }
                }
                // Dismiss errors are swallowed, for example when the dialog's window is already
                // gone. The finally block clears the reference either way, so a later call never
                // dismisses the same dialog twice.
                try {
                    if (cdialog != null)
                        cdialog.dismiss();
                } catch (IllegalArgumentException ex) {

                } catch (final Exception ex) {
                    /* Ignore */
                } finally {
                    cdialog = null;
                }
                // This toast is shown whenever the socket is connected, even if neither join
                // branch matched.
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();

            } else {
                // Here the connection attempt is handed off: the old dialog is closed and a
                // progress dialog that the user cannot cancel is opened. Only reconnect dismisses
                // that progress dialog, through pd.
                isConnected = false;
                try {
                    if (cdialog != null)
                        cdialog.dismiss();
                } catch (final IllegalArgumentException e) {

                } catch (final Exception e) {
                    /* Ignore */
                } finally {
                    cdialog = null;
                }

                // pd is overwritten without dismissing an earlier one. reconnect clears only the
                // dialog it finds in pd.
                pd = new ProgressDialog(getActivity());
                pd.setIcon(R.drawable.logo);
                pd.setTitle("Game Connecting Please Wait");
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.show();

                // new Handler() binds to the calling thread's Looper, so sitHere must run on a
                // thread that has one, such as the main thread. The first retry runs after 2000
                // ms.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        reconnect();
                    }
                }, 2000);
            }
        } else {
            // Same flow as the pool branch, but it sends "user1_join_group" with no pool amount,
            // and no pool amount field is filled in.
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
                        amount2.setText(entered_amount + "");
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(entered_amount + "");
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(backImage);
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
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(backImage);
                        }
                    }
                }
                try {
                    if (cdialog != null)
                        cdialog.dismiss();
                } catch (IllegalArgumentException ex) {

                } catch (final Exception ex) {
                    /* Ignore */
                } finally {
                    cdialog = null;
                }
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();

            } else {
                isConnected = false;
                try {
                    if (cdialog != null)
                        cdialog.dismiss();
                } catch (final IllegalArgumentException e) {

                } catch (final Exception e) {
                    /* Ignore */
                } finally {
                    cdialog = null;
                }

                pd = new ProgressDialog(getActivity());
                pd.setIcon(R.drawable.logo);
                pd.setTitle("Game Connecting Please Wait");
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.show();

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        reconnect();
                    }
                }, 2000);
            }
        }
    }

    /**
     * Retry target for sitHere. On a connection, it performs the same join steps and closes the
     * progress dialog pd instead of cdialog. Without a connection, it schedules itself again or
     * gives up.
     */
    public void reconnect() {
        if (game_type.equals("Pool Rummy")) {
            if (mSocket.connected()) {
                isConnected = true;
                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("user1_pooljoin_group", mUsername, sit_value, group_id, round_no, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, is_sit_clicked);

                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText(entered_amount + "");
                        poolamount2.setText(player_poolamount + "");
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(entered_amount + "");
                        poolamount1.setText(player_poolamount + "");
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(backImage);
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
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(backImage);
                        }
                    }
                }
                // pd is cleared even when dismiss throws, so a later reconnect finding no dialog
                // simply skips this step.
                try {
                    if (pd != null)
                        pd.dismiss();
                } catch (IllegalArgumentException ex) {
                    /* Ignore */
                } catch (final Exception ex) {
                    /* Ignore */
                } finally {
                    pd = null;
                }
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            } else {
                // While Constants.onGameLoby stays true, this retries every 2000 ms with no limit.
                // The progress dialog stays open until the socket connects or the flag becomes
                // false.
                if (Constants.onGameLoby) {
                    // Keep retrying while the lobby is still shown
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            reconnect();
                        }
                    }, 2000);
                } else {
                    // Giving up resets is_sit_clicked, so that value is sent as false on the next
                    // join attempt. The status text is left unchanged, so the next join continues
                    // from the same step.
                    isConnected = false;
                    is_sit_clicked = false;
                    // The two joined strings contain no space, so the message reads "Game.Please".
                    Toast.makeText(context, "We couldn't connect to Game." + "Please try again", Toast.LENGTH_LONG).show();

                    try {
                        if (pd != null)
                            pd.dismiss();
                    } catch (IllegalArgumentException ex) {
                        /* Ignore */
                    } catch (final Exception ex) {
                        /* Ignore */
                    } finally {
                        pd = null;
                    }
                }

            }


        } else {
            // Plain-game counterpart of the pool branch above: "user1_join_group" without
            // player_poolamount, with the same step logic driven by status_message.
            if (mSocket.connected()) {
                isConnected = true;
                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    // This argument list has one fewer value than the pool event. Keep the two
                    // lists separate when editing.
                    mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 1, entered_amount, "female", "mobile", "android", mUserId, is_sit_clicked);

                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText(entered_amount + "");
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(entered_amount + "");
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(backImage);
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
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(backImage);
                        }
                    }
                }
                // Closes the progress dialog opened in sitHere. The reference is cleared even if
                // dismiss fails.
                try {
                    if (pd != null)
                        pd.dismiss();
                } catch (IllegalArgumentException ex) {
                    /* Ignore */
                } catch (final Exception ex) {
                    /* Ignore */
                } finally {
                    pd = null;
                }
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            } else {
                // Same unlimited 2000 ms retry as the pool branch, stopped only when the lobby
                // flag becomes false or the socket connects.
                if (Constants.onGameLoby) {
                    // Keep retrying while the lobby is still shown
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            reconnect();
                        }
                    }, 2000);
                } else {
                    // After the final failure, isConnected and is_sit_clicked are both false and
                    // the progress dialog is closed, so the user can press sit again.
                    isConnected = false;
                    is_sit_clicked = false;
                    Toast.makeText(context, "We couldn't connect to Game." + "Please try again", Toast.LENGTH_LONG).show();

                    try {
                        if (pd != null)
                            pd.dismiss();
                    } catch (IllegalArgumentException ex) {
                        /* Ignore */
                    } catch (final Exception ex) {
                        /* Ignore */
                    } finally {
                        pd = null;
                    }
                }

            }

        }
    }
}
