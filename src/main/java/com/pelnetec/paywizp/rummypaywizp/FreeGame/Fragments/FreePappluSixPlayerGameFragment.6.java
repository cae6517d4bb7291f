package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import io.socket.client.Socket;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

public class FreePappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    String amount_str;
    Button sit_here1, sit_here2;
    String group_id, table_name, min_table_value;
    Boolean is_sit_clicked;
    WebView loading1, loading2;
    ProgressDialog pd;
    Boolean isConnected;
    SharedPreferences preference;
    Context context;
    Dialog cdialog;
    String game_type, pointValue;
    private Socket mSocket;
    private String mUserId;
    private String mUsername;
    double entered_amount;
    long round_no;
    int sit_value;
    TextView status_message;
    boolean isJoined;
    int poolamt, player_poolamount;
    private boolean isStandUp;

    Boolean is_dialog_button_clicked;

    Boolean is_sorted, is_grouped, initial_group;
    List<AssignedCards> assignedCardsList;
    List<AssignedCards> CardsSuitCList;
    List<AssignedCards> CardsSuitHList;
    List<AssignedCards> CardsSuitDList;
    List<AssignedCards> CardsSuitSList;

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
        TextView avl_bal = (TextView) cdialog.findViewById(R.id.txt_available_balance);
        double plChips = Double.parseDouble(preference.getString("PLAY_CHIPS","0"));
        String playChips = String.format("%.2f",plChips);
        avl_bal.setText(playChips);
        textPointValue.setText(pointValue);
        txtTableName.setText(table_name);
        txtType.setText(game_type);
        // min_table_value must be a whole-number string, or parseInt throws before the dialog is
        // shown.
        int min_balance = Integer.parseInt(min_table_value);
        max_bal.setText(min_balance * 10 + "");
        // The maximum and available balances are read back from the text just set, so they match
        // what the user sees. For example, a min_table_value of "100" gives a maximum of 1000, and
        // 1234.5 play chips show and compare as 1234.50.
        final double max_balance = Double.parseDouble(max_bal.getText().toString());
        final double avl_balance = Double.parseDouble(avl_bal.getText().toString());
        cdialog.show();
        if (!isJoined) {
            // The seat is announced only while this player has not joined. The timeout and Cancel
            // paths send "player_not_connecting_to_six_player_table" to release it.
            mSocket.emit("player_connecting_to_six_player_table", mUsername, group_id, sit_value);
        }

        // Close the dialog automatically after 20 seconds unless a button was pressed
        Timer t = new Timer();
        // The first tick runs at once and then once per second, each on the UI thread. The dialog
        // closes on the tick where the counter reaches 20, about 20 seconds after it opened.
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;

            public void run() {
                // If the fragment is no longer attached to an activity, the tick does nothing,
                // because there is no UI thread to post to.
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TimeCounter == 20) {
                            is_sit_clicked = false;
                            t.cancel();
                            cdialog.dismiss();
                            if (!isJoined) {
                                mSocket.emit("player_not_connecting_to_six_player_table", mUsername, group_id, sit_value);
                            }
                            return;
                        } else {
                            // Once OK or Cancel has been pressed, the timer stops, so a dialog the
                            // user answered is never auto-dismissed or released a second time.
                            if (is_dialog_button_clicked) {
                                t.cancel();
                            }
                        }
                        TimeCounter++;
                    }
                });
            }
        }, 0, 1000);
        final EditText amount = (EditText) cdialog.findViewById(R.id.etxt_amount);

        final int min_balance2 = min_balance;
        TextWatcher AmountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input counts as 0, which is below any positive minimum, so clearing the
                // field shows the error.
                int entered_bal = 0;
                if (!s.toString().equals("")) {
                    entered_bal = Integer.parseInt(s.toString());
                }

                // This only marks the field with an error. Whether the player sits is decided in
                // the OK handler.
                if (entered_bal < min_balance2 || entered_bal > max_balance || entered_bal > avl_balance) {
                    amount.setError("Please Enter Valid Amount");
                }
            }
        };
        amount.addTextChangedListener(AmountWatcher);
        Button OKButton = (Button) cdialog.findViewById(R.id.btn_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.onGameLoby=true;
                is_dialog_button_clicked = true;
                is_sit_clicked = true;
                isStandUp = false;

                amount_str = amount.getText().toString();
                player_poolamount = poolamt;
                // An empty field defaults to ten times the minimum, which is the maximum, lowered
                // to the available balance when that is smaller. For example, a minimum of 100
                // with 600 available gives 600. If the range check fails, entered_amount keeps its
                // earlier value.
                if (amount_str.equals("")) {
                    int bal = min_balance * 10;
                    if (bal >= min_balance && bal <= max_balance) {
                        if (bal <= avl_balance) {
                            entered_amount = bal;
                        }else{
                            entered_amount = avl_balance;
                        }
                    }

                } else {
                    entered_amount = Integer.parseInt(amount_str);
                }

                // Only the table range is checked here, from the minimum up to ten times the
                // minimum.
                if (entered_amount < min_balance || entered_amount > max_balance) {
                    amount.setError("Please Enter Valid Amount");
                } else {
                    sitHere();
                    // onGameLoby stays true for 15 seconds after sitting. While it is true,
                    // reconnect keeps retrying every 2 seconds, so this delay limits how long the
                    // retries go on.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Constants.onGameLoby=false;

                        }
                    },15000);
                }
            }
        });

        Button CANCELButton = (Button) cdialog.findViewById(R.id.btn_cancel);
        CANCELButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.onGameLoby=false;

                is_sit_clicked = false;
                mSocket.emit("player_not_connecting_to_six_player_table", mUsername, group_id, sit_value);
                cdialog.dismiss();
                if (sit_value == 1) {
                    loading1.setVisibility(View.GONE);
                    sit_here1.setVisibility(View.VISIBLE);
                } else if (sit_value == 2) {
                    loading2.setVisibility(View.GONE);
                    sit_here2.setVisibility(View.VISIBLE);
                }
                is_dialog_button_clicked = true;
            }
        });
    }

    public void sitHere() {
        Log.e("ENTER AMOUNT", "ISSSSSSSSSS : " + entered_amount);

        // Pool Rummy joins use a separate event that carries player_poolamount as an extra
        // argument. Other game types send "player_join_table" without it.
        if (game_type.equals("Pool Rummy")) {
            if (mSocket.connected()) {
                isConnected = true;
                // An empty status message means no one is waiting yet. The first player to sit
                // sends position 1, shows the waiting text and passes 0 to playerJoinTable. A
                // later player sends 2, hides the message and passes 1.
                if (status_message.getText().toString().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, player_poolamount, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, 2, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(1, sit_value, mUsername, entered_amount, player_poolamount, 1);
                }
                // Dismiss errors are swallowed, and cdialog is always cleared, so later calls
                // never reuse a closed dialog.
                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                } catch (final Exception e) {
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
                } catch (final Exception e) {
                } finally {
                    cdialog = null;
                }
                // The progress dialog cannot be cancelled by the user. Only reconnect dismisses
                // it, either after joining or when it gives up.
                pd = new ProgressDialog(getActivity());
                pd.setIcon(R.drawable.logo);
                pd.setTitle("Game Connecting Please Wait");
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.show();
                // A single join attempt is retried through reconnect 2 seconds after it finds the
                // socket disconnected.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reconnect();
                    }
                }, 2000);
            }

        } else {
            if (mSocket.connected()) {
                isConnected = true;
                if (status_message.getText().toString().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, 1, entered_amount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, 0, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, 2, entered_amount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(1, sit_value, mUsername, entered_amount, 0, 1);
                }
                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                } catch (final Exception e) {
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
                } catch (final Exception e) {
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
     * This repeats the join steps of sitHere, but it closes the progress dialog instead of the
     * amount dialog. It calls itself again while the socket is down and onGameLoby is still set.
     */
    public void reconnect() {
        if (game_type.equals("Pool Rummy")) {
            if (mSocket.connected()) {
                isConnected = true;
                if (status_message.getText().toString().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");

                    mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, player_poolamount, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, 2, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(1, sit_value, mUsername, entered_amount, player_poolamount, 1);
                }
                try {
                    if (pd != null) {
                        pd.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                } catch (final Exception e) {
                } finally {
                    pd = null;
                }
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            } else {
                // The retry continues only while the lobby flag set by OK is still true. After
                // that, the player is told the connection failed and the seat state is reset.
                if (Constants.onGameLoby) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnect();
                        }
                    }, 2000);
                } else {
                    isConnected = false;
                    // Clearing is_sit_clicked lets the player try to sit again after a failed
                    // connection.
                    is_sit_clicked = false;
                    Toast.makeText(context, "We couldn't connect to Game.Please try again", Toast.LENGTH_LONG).show();
                    try {
                        if (pd != null) {
                            pd.dismiss();
                        }
                    } catch (final IllegalArgumentException e) {
                    } catch (final Exception e) {
                    } finally {
                        pd = null;
                    }
                }
            }
        } else {
            if (mSocket.connected()) {
                isConnected = true;
                if (status_message.getText().toString().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, 1, entered_amount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, 0, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, 2, entered_amount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(1, sit_value, mUsername, entered_amount, 0, 1);
                }
                try {
                    if (pd != null) {
                        pd.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                } catch (final Exception e) {
                } finally {
                    pd = null;
                }
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            } else {
                if (Constants.onGameLoby) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnect();
                        }
                    }, 2000);
                } else {
                    isConnected = false;
                    is_sit_clicked = false;
                    Toast.makeText(context, "We couldn't connect to Game.Please try again", Toast.LENGTH_LONG).show();
                    try {
                        if (pd != null) {
                            pd.dismiss();
                        }
                    } catch (final IllegalArgumentException e) {
                    } catch (final Exception e) {
                    } finally {
                        pd = null;
                    }
                }
            }
        }
    }

    /**
     * This shows a one-button message. Pressing OK also clears is_sit_clicked so a new seat can be
     * chosen.
     */
    private void callSimpledialog(String msg) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView dialog_text = (TextView) dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(msg);
        TextView OKButton = (TextView) dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_sit_clicked = false;
                dialog.dismiss();
            }
        });
    }

    /**
     * This rebuilds the four suit groups from assignedCardsList and sends them to the server. The
     * group lists must already exist, and they are cleared first so repeated calls do not
     * duplicate cards.
     */
    private void sort_cards() {
        CardsSuitCList.clear();
        CardsSuitHList.clear();
        CardsSuitDList.clear();
        CardsSuitSList.clear();
        // Cards are put into groups in the order sortCard returns, so each group keeps that order.
        assignedCardsList = sortCard(assignedCardsList);

        for (int i = 0; i < assignedCardsList.size(); i++) {
            AssignedCards assignedCards = assignedCardsList.get(i);
            if (assignedCards.suit.equals("C")) {
                CardsSuitCList.add(assignedCards);
            } else if (assignedCards.suit.equals("H")) {
                CardsSuitHList.add(assignedCards);
            } else if (assignedCards.suit.equals("D")) {
                CardsSuitDList.add(assignedCards);
            } else if (assignedCards.suit.equals("S")) {
                CardsSuitSList.add(assignedCards);
            } else if (assignedCards.suit.equals("Red_Joker")) {
                CardsSuitSList.add(assignedCards);
            } else if (assignedCards.suit.equals("Black_Joker")) {
                CardsSuitSList.add(assignedCards);
            }
        }
        Gson gson = new GsonBuilder()
                .create();
        //now send assigned cards list after rearrangement
        JsonArray cardsSuitC_jsonarray = gson.toJsonTree(CardsSuitCList).getAsJsonArray();
        JsonArray cardsSuitH_jsonarray = gson.toJsonTree(CardsSuitHList).getAsJsonArray();
        JsonArray cardsSuitD_jsonarray = gson.toJsonTree(CardsSuitDList).getAsJsonArray();
        JsonArray cardsSuitS_jsonarray = gson.toJsonTree(CardsSuitSList).getAsJsonArray();
        // Without a username, nothing is sent.
        if (mUsername != null) {

            // The keys and values are not quoted. org.json's parser accepts unquoted names and
            // values, but a username or group id containing a comma, colon or brace would break
            // parsing. parent_group carries the same array as group2.
            String str_obj = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",group1:" + cardsSuitC_jsonarray + ",group2:" + cardsSuitH_jsonarray + ",group3:" + cardsSuitD_jsonarray + ",group4:" + cardsSuitS_jsonarray + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:" + cardsSuitH_jsonarray + "}";
            JSONObject obj_json_sort_group = null;
            try {
                // If parsing fails, the exception is only printed, and the emit below sends null.
                obj_json_sort_group = new JSONObject(str_obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("update_player_groups_six", obj_json_sort_group);
        }
    }

}
