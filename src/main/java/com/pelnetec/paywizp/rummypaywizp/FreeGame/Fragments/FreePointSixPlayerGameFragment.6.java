package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Free six-player points table. Among other things it handles the sit-down dialog,
 * joining or reconnecting to a table, sorting and grouping the player's cards,
 * and sending drop and group updates over the socket.
 */
public class FreePointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    private String mUsername;
    private String mUserId;
    String group_id, table_name, pointValue, game_type, amount_str, min_table_value;
    double entered_amount, player_amount;
    WebView loading1, loading2;
    Button sit_here1, sit_here2, drop;
    int sit_value, poolamt, player_poolamount;
    Dialog cdialog;
    private Socket mSocket;
    TextView status_message;
    boolean isJoined;
    Boolean is_sit_clicked, is_dialog_button_clicked, isConnected, is_sorted, is_grouped, initial_group;
    private boolean isStandUp;
    SharedPreferences preference;
    Context context;
    ProgressDialog pd;
    Vibrator vibrator;
    long round_no;
    Boolean is_audio_enable, is_vibrate_enable;
    List<AssignedCards> assignedCardsList;
    List<AssignedCards> selectedCardsList;
    List<Integer> selected_parents;
    List<AssignedCards> CardsSuitCList;
    List<AssignedCards> CardsSuitHList;
    List<AssignedCards> CardsSuitDList;
    List<AssignedCards> CardsSuitSList;

    private void calldialog() {

        cdialog = new Dialog(context);
        cdialog.setContentView(R.layout.dialog_layout);

        cdialog.setCanceledOnTouchOutside(false);


        TextView min_bal = (TextView) cdialog.findViewById(R.id.txt_min_balance);
        TextView max_bal = (TextView) cdialog.findViewById(R.id.txt_max_balance);
        TextView textPointValue = (TextView) cdialog.findViewById(R.id.textPointValue);
        TextView txtTableName = (TextView) cdialog.findViewById(R.id.txtTableName);
        TextView txtType = (TextView) cdialog.findViewById(R.id.txtType);
        min_bal.setText(min_table_value);
        TextView avl_bal = (TextView) cdialog.findViewById(R.id.txt_available_balance);
        double plChips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
        String playChips = String.format("%.2f",plChips);
        avl_bal.setText(playChips);
        textPointValue.setText(pointValue);
        txtTableName.setText(table_name);
        txtType.setText(game_type);
        // min_table_value must be a whole-number string; Integer.parseInt throws on decimals or an
        // empty value, before the dialog is shown.
        int min_balance = Integer.parseInt(min_table_value);
        // The maximum buy-in is ten times the minimum, so a minimum of 50 gives a maximum of 500.
        max_bal.setText((min_balance * 10) + "");

        // Both limits are read back from the dialog text, so the available balance is compared at
        // its two-decimal display form, e.g. 123.456 becomes 123.46.
        final double max_balance = Double.parseDouble(max_bal.getText().toString());
        final double avl_balance = Double.parseDouble(avl_bal.getText().toString());

        cdialog.show();
        if (!this.isJoined){
            // The table is told the player is connecting only while not yet joined, so an already
            // joined player does not announce a second connection.
            this.mSocket.emit("player_connecting_to_six_player_table", new Object[]{this.mUsername, this.group_id, Integer.valueOf(this.sit_value)});
        }
        // Close the dialog after 20 seconds without an answer
        Timer t = new Timer();
        // The timer ticks every second from zero delay on a background thread; each tick hops to
        // the UI thread before touching the dialog or the counter.
        t.scheduleAtFixedRate(new TimerTask() {
                                  int TimeCounter = 0;

                                  @Override
                                  public void run() {
                                      // Once the fragment is detached getActivity() returns null,
                                      // and the tick is skipped instead of crashing; the timer
                                      // itself keeps running.
                                      if (getActivity() == null) {
                                          return;
                                      }
                                      getActivity().runOnUiThread(new Runnable() {
                                          @Override
                                          public void run() {
                                              // Twenty ticks at one second each close the dialog
                                              // after about 20 seconds when no button was pressed.
                                              if (TimeCounter == 20) {
                                                  is_sit_clicked = false;
                                                  t.cancel();
                                                  cdialog.dismiss();
                                                // The not-connecting notice mirrors the connecting
                                                // notice above and is likewise sent only when not
                                                // joined.
                                                if (!FreePointSixPlayerGameFragment.this.isJoined){
                                                    FreePointSixPlayerGameFragment.this.mSocket.emit("player_not_connecting_to_six_player_table", new Object[]{FreePointSixPlayerGameFragment.this.mUsername, FreePointSixPlayerGameFragment.this.group_id, Integer.valueOf(FreePointSixPlayerGameFragment.this.sit_value)});
                                                }
                                                  return;
                                              }
                                              // After OK or Cancel the timer is cancelled on the
                                              // next tick, so the timeout can no longer dismiss
                                              // the dialog or send the notice.
                                              if (is_dialog_button_clicked) {
                                                  t.cancel();
                                              }
                                              TimeCounter++;
                                          }
                                      });
                                  }
                              }
                , 0, 1000);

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
                // An empty field counts as zero, which is always below the minimum and shows the
                // error.
                int entered_bal = 0;
                if (!s.toString().equals("")) {
                    // Non-numeric or oversized input, such as a decimal point, throws
                    // NumberFormatException here.
                    entered_bal = Integer.parseInt(s.toString());
                }

                // The error only marks the field; it does not block the OK button, which repeats
                // its own check.
                if (entered_bal < min_balance || entered_bal > max_balance || entered_bal > avl_balance) {
                    amount.setError("Please Enter Valid Amount");
                }
            }
        });
        Button OKButton = (Button) cdialog.findViewById(R.id.btn_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lobby flag keeps reconnect() retrying while the socket is down; it is
                // cleared 15 seconds after a valid OK.
                Constants.onGameLoby = true;
                is_dialog_button_clicked = true;
                is_sit_clicked = true;
                isStandUp = false;
                amount_str = amount.getText().toString();
                // The pool amount is captured at confirmation so later join and drop messages use
                // the value current when the player sat down.
                player_poolamount = poolamt;
                // An empty field defaults to the maximum, ten times the minimum, capped at the
                // available balance; with a minimum of 50 and 300 available the buy-in is 300.
                if (amount_str.equals("")) {
                    int bal = min_balance * 10;
                    // Because bal is always ten times the minimum, it always lies within the
                    // limits when the minimum is not negative.
                    if (bal >= min_balance && bal <= max_balance) {
                        if (bal <= avl_balance)
                            entered_amount = bal;
                        else
                            entered_amount = avl_balance;
                    }
                } else
                    entered_amount = Integer.parseInt(amount_str);
                // The available balance is not checked for typed amounts, and a capped default
                // below the minimum is rejected here.
                if (entered_amount < min_balance || entered_amount > max_balance)
                    amount.setError("Please Enter Valid Amount");
                else {
                    sitHere();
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
                // Cancel always sends the not-connecting notice, whether or not the player has
                // joined.
                mSocket.emit("player_not_connecting_to_six_player_table", mUsername, group_id, sit_value);
                cdialog.dismiss();
                // Only seats 1 and 2 have their loading view swapped back to the sit button.
                if (sit_value == 1) {
                    loading1.setVisibility(View.GONE);
                    sit_here1.setVisibility(View.VISIBLE);
                } else if (sit_value == 2) {
                    loading2.setVisibility(View.GONE);
                    sit_here2.setVisibility(View.VISIBLE);
                }
                // This flag lets the timer cancel itself on its next tick.
                is_dialog_button_clicked = true;
            }
        });
    }

    /**
     * Joins the chosen seat when the socket is connected, otherwise shows a blocking progress
     * dialog and tries reconnect() after two seconds.
     */
    public void sitHere() {
        Log.e("ENTER AMOUNT", "ISSSSSSSSSS : " + entered_amount);
        if (game_type.equals("Pool Rummy")) {
            if (mSocket.connected()) {
                isConnected = true;
                // An empty status message means this player is first at the table: the join is
                // sent with 1 and the waiting message is shown; otherwise it is sent with 2 and
                // the message is hidden.
                if (status_message.getText().toString().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    // Pool tables add the pool amount after the buy-in, so the argument order
                    // differs from the points join event.
                    mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId,false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, player_poolamount, 1);
                }
                else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, 2, entered_amount, player_poolamount, "female", "mobile", "android", mUserId,false);
                    playerJoinTable(1, sit_value, mUsername, entered_amount, player_poolamount, 1);
                }
                // The dialog may already be gone or detached, so dismiss failures are ignored and
                // the reference is always cleared.
                try {
                    if (cdialog != null)
                        cdialog.dismiss();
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
                    if (cdialog != null)
                        cdialog.dismiss();
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    cdialog = null;
                }
                // The progress dialog cannot be cancelled, so only reconnect() dismisses it,
                // either on success or on giving up.
                pd = new ProgressDialog(getActivity());
                pd.setMessage("\tGame Connecting Please Wait...");
                pd.setCancelable(false);
                pd.show();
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
                    mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, 1, entered_amount, "female", "mobile", "android", mUserId,false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, 0, 1);
                }
                else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, 2, entered_amount, "female", "mobile", "android", mUserId,false);
                    playerJoinTable(1, sit_value, mUsername, entered_amount, 0, 1);
                }
                try {
                    if (cdialog != null)
                        cdialog.dismiss();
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
                    if (cdialog != null)
                        cdialog.dismiss();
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
     * Repeats the join from sitHere() once the socket is back; while in the lobby it retries every
     * two seconds with no limit.
     */
    public void reconnect() {
        if (game_type.equals("Pool Rummy")) {
            if (mSocket.connected()) {
                isConnected = true;
                if (status_message.getText().toString().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId,false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, player_poolamount, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, 2, entered_amount, player_poolamount, "female", "mobile", "android", mUserId,false);
                    playerJoinTable(1, sit_value, mUsername, entered_amount, player_poolamount, 1);
                }
                try {
                    if (pd != null)
                        pd.dismiss();
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    pd = null;
                }
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            } else {
                // Once the 15-second lobby window ends, the next failed attempt gives up and
                // allows the player to sit again.
                if (Constants.onGameLoby) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnect();
                        }
                    }, 2000);
                } else {
                    isConnected = false;
                    // Clearing the sit flag lets the player press a seat again after a failed
                    // connection.
                    is_sit_clicked = false;
                    Toast.makeText(context, "We couldn't connect to Game.Please try again", Toast.LENGTH_LONG).show();
                    try {
                        if (pd != null)
                            pd.dismiss();
                    } catch (final IllegalArgumentException e) {
                        // Do nothing.
                    } catch (final Exception e) {
                        // Do nothing.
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
                    mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, 1, entered_amount, "female", "mobile", "android", mUserId,false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, 0, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, 2, entered_amount, "female", "mobile", "android", mUserId,false);
                    playerJoinTable(1, sit_value, mUsername, entered_amount, 0, 1);
                }
                try {
                    if (pd != null)
                        pd.dismiss();
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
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
                        if (pd != null)
                            pd.dismiss();
                    } catch (final IllegalArgumentException e) {
                        // Do nothing.
                    } catch (final Exception e) {
                        // Do nothing.
                    } finally {
                        pd = null;
                    }
                }
            }
        }
    }

    /**
     * Shows a message with a single OK button; closing it also clears the sit flag.
     */
    private void callSimpledialog(String text) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView dialog_text = (TextView) dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(text);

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
     * Sorts the hand by suit_id, splits it into clubs, hearts, diamonds and spades, and sends the
     * four groups to the server.
     */
    private void sort_cards() {
        CardsSuitCList.clear();
        CardsSuitHList.clear();
        CardsSuitDList.clear();
        CardsSuitSList.clear();
        assignedCardsList = sortCard(assignedCardsList);
        for (int i = 0; i < assignedCardsList.size(); i++) {
            AssignedCards a_card = assignedCardsList.get(i);
            // Both jokers go into the spades group; a card with any other suit is left out of
            // every group.
            if (a_card.suit.equals("C"))
                CardsSuitCList.add(a_card);
            else if (a_card.suit.equals("H"))
                CardsSuitHList.add(a_card);
            else if (a_card.suit.equals("D"))
                CardsSuitDList.add(a_card);
            else if (a_card.suit.equals("S") || a_card.suit.equals("Red_Joker") || a_card.suit.equals("Black_Joker"))
                CardsSuitSList.add(a_card);
        }
        Gson gson_sort_group = new GsonBuilder().create();
        JsonArray cardsSuitC_jsonarray = gson_sort_group.toJsonTree(CardsSuitCList).getAsJsonArray();
        JsonArray cardsSuitH_jsonarray = gson_sort_group.toJsonTree(CardsSuitHList).getAsJsonArray();
        JsonArray cardsSuitD_jsonarray = gson_sort_group.toJsonTree(CardsSuitDList).getAsJsonArray();
        JsonArray cardsSuitS_jsonarray = gson_sort_group.toJsonTree(CardsSuitSList).getAsJsonArray();
        if (mUsername != null) {
            // The payload is built as text with unquoted keys and values; JSONObject's lenient
            // parser accepts this only while the username and group id hold no commas, braces or
            // spaces.
            String str_obj = "{player:" + mUsername + ",group:" + (group_id) + ",round_id:" + round_no + ",group1:" + (cardsSuitC_jsonarray) + ",group2:" + cardsSuitH_jsonarray + ",group3:" + cardsSuitD_jsonarray + ",group4:" + cardsSuitS_jsonarray + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:" + cardsSuitH_jsonarray + "}";
            JSONObject obj_json_sort_group = null;
            try {
                // On a parse failure the object stays null and null is still emitted.
                obj_json_sort_group = new JSONObject(str_obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("update_player_groups_six", obj_json_sort_group);
        }
    }

    /**
     * Sorts the given list in place by numeric suit_id and returns the same list, not a copy.
     */
    public List<AssignedCards> sortCard(List<AssignedCards> oneList) {

        Collections.sort(oneList, new Comparator() {
            @Override
            public int compare(final Object object1, final Object object2) {
                // suit_id must be numeric; otherwise sorting throws NumberFormatException.
                int id1 = Integer.parseInt(((AssignedCards) object1).suit_id);
                int id2 = Integer.parseInt(((AssignedCards) object2).suit_id);
                // Subtraction is safe for small ids but could overflow for values near the int
                // limits.
                return (id1 - id2);
            }
        });
        return oneList;
    }

    /**
     * Disables the drop button first so a second tap cannot send a second drop.
     */
    private void drop_game() {
        drop.setEnabled(false);
        if (is_audio_enable) {
            // A new MediaPlayer is created on each drop and never released.
            MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
            mp.start();
        }
        if (is_vibrate_enable) {
            vibrator.vibrate(500);
        }
        // Both payloads are always built, but only the one matching the game type is sent.
        String drop_game_str = "{user_who_dropped_game: " + mUsername + ",group:" + (group_id) + ",round_id:" + round_no + ",amount:" + player_amount + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
        String drop_pool_game_str = "{user_who_dropped_game: " + mUsername + ",group:" + (group_id) + ",round_id:" + round_no + ",amount:" + player_amount + ",poolamount:" + player_poolamount + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
        JSONObject obj_json_drop = null;
        JSONObject obj_json_pooldrop = null;
        try {
            obj_json_drop = new JSONObject(drop_game_str);
            obj_json_pooldrop = new JSONObject(drop_pool_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The game type is compared ignoring case here, unlike the exact match in sitHere() and
        // reconnect().
        if (game_type.equalsIgnoreCase("Pool Rummy")) {
            mSocket.emit("drop_game_six_pool", obj_json_pooldrop);
        } else {
            mSocket.emit("drop_game_six", obj_json_drop);
        }
    }

    /**
     * Sends the selected cards as the first group with an empty parent list.
     */
    private void initial_group_card(){
        Gson gson = new GsonBuilder().create();

        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        if (mUsername != null) {
            String initial_group_str = "{player:" + mUsername + ",group:" + (group_id) + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped +",is_initial_group:" + initial_group + ",parent_group:[]}";
            JSONObject jsonObject_initial_group = null;
            try {
                jsonObject_initial_group = new JSONObject(initial_group_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("update_player_groups_six", jsonObject_initial_group);
        }
    }

    /**
     * Sends the selected cards as a sub group together with the indexes of their parent groups.
     */
    private void sub_group_card() {
        Gson gson = new GsonBuilder().create();

        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        String selected_parents_str = "";
        // Builds a comma-separated list with no trailing comma, so parents 0 and 2 give "0,2"; no
        // parents give an empty list.
        for (int i = 0; i < selected_parents.size(); i++) {
            if (i < (selected_parents.size() - 1))
                selected_parents_str = selected_parents_str.concat(selected_parents.get(i) + ",");
            else
                selected_parents_str = selected_parents_str.concat(selected_parents.get(i) + "");
        }
        if (mUsername != null) {
            String sub_group_str = "{player:" + mUsername + ",group:" + (group_id) + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped +",is_initial_group:" + initial_group + ",parent_group:[" + selected_parents_str + "]}";
            JSONObject jsonObject_sub_group_card = null;
            try {
                jsonObject_sub_group_card = new JSONObject(sub_group_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("update_player_groups_six", jsonObject_sub_group_card);
        }
    }
}
