package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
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

public class CashPappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    Context context;

    Boolean is_sorted;
    private Boolean is_sit_clicked;
    Boolean is_grouped;
    Boolean initial_group;
    Boolean is_finished;
    Boolean is_declared;
    Boolean is_dialog_button_clicked;
    Boolean is_audio_enable;
    Boolean is_vibrate_enable;
    Vibrator vibrator;


    SharedPreferences preference;
    double player_amount;
    int player_poolamount;

    String table_name, game_type, pointValue, min_table_value;
    Dialog cdialog;
    int sit_value, poolamt;
    double entered_amount;
    String amount_str;
    String group_id;
    long round_no;

    RelativeLayout initial_card_layout;

    private String mUsername;
    WebView loading1, loading2;
    Button sit_below, sit_up, declare;

    private Socket mSocket;

    List<AssignedCards> assignedCardsList;
    List<AssignedCards> selectedCardsList;
    List<Integer> selected_parents;

    List<AssignedCards> CardsSuitCList;
    List<AssignedCards> CardsSuitHList;
    List<AssignedCards> CardsSuitDList;
    List<AssignedCards> CardsSuitSList;

    /**
     * Rebuilds the four suit lists from scratch on each call, so cards from an earlier sort never
     * linger. A card whose suit is none of C, H, D, S or the two jokers lands in no list and is
     * left out of what gets sent.
     */
    private void sort_cards() {
        CardsSuitCList.clear();
        CardsSuitHList.clear();
        CardsSuitDList.clear();
        CardsSuitSList.clear();

        // sortCard sorts the list in place and hands back the same list, so this assignment keeps
        // the same object.
        assignedCardsList = sortCard(assignedCardsList);

        // Jokers are grouped together with the spades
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

        Gson gson = new GsonBuilder().create();
        JsonArray cardsSuitC_jsonarray = gson.toJsonTree(CardsSuitCList).getAsJsonArray();
        JsonArray cardsSuitH_jsonarray = gson.toJsonTree(CardsSuitHList).getAsJsonArray();
        JsonArray cardsSuitD_jsonarray = gson.toJsonTree(CardsSuitDList).getAsJsonArray();
        JsonArray cardsSuitS_jsonarray = gson.toJsonTree(CardsSuitSList).getAsJsonArray();

        if (mUsername != null) {
            // Keys and values are left unquoted. org.json's lenient parser still reads this as an
            // object with keys such as "player" and "group1".
            String str_obj = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",group1:" + cardsSuitC_jsonarray + "," + "group2:" + cardsSuitH_jsonarray + "," + "group3:" + cardsSuitD_jsonarray + "," + "group4:" + cardsSuitS_jsonarray + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "," + "parent_group:" + cardsSuitH_jsonarray + "}";
            JSONObject obj_json_sort_group = null;
            try {
                obj_json_sort_group = new JSONObject(str_obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If parsing failed above, the object is still null and null is what gets emitted.
            mSocket.emit("update_player_groups_sort", obj_json_sort_group);
        }

    }

    /**
     * Orders cards in ascending numeric suit_id, changing the list passed in. A suit_id that is
     * not an integer makes parseInt throw.
     */
    public List<AssignedCards> sortCard(List<AssignedCards> oneList) {
        Collections.sort(oneList, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                int suitid1 = Integer.parseInt(((AssignedCards) o).suit_id);
                int suitid2 = Integer.parseInt(((AssignedCards) t1).suit_id);
                // Subtraction is fine here as long as suit ids are small integers, so the
                // difference cannot overflow.
                return (suitid1 - suitid2);
            }
        });
        return oneList;
    }

    /**
     * Tells the server a discard happened, then sends the card that becomes the open card. Only
     * after both emits is the local selection cleared.
     */
    private void discard_card(String selected_card_id, String selected_card_path, String json_selected_card, int group_num) {

        Boolean check = false;
        String discard_fired_str = "{discarded_user:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + "" + "}";

        String show_open_card_str = "{user:" + mUsername + ",group:" + group_id + ",open_card_src:" + selected_card_path + ",check:" + check + ",\n" +
                "round_id:" + round_no + ",open_card_id:" + selected_card_id + ",discard_card_data:" + selected_card_id +
                ",discarded_open_data:[" + json_selected_card + "],\n" +
                "is_sort:" + is_sorted + ",is_group:" + is_grouped + ",group_from_discarded:" + group_num + "," +
                "is_initial_group:" + initial_group + "}";
        JSONObject jsonObject_discard_fired = null;
        JSONObject jsonObject_show_open_card = null;
        try {
            jsonObject_discard_fired = new JSONObject(discard_fired_str);
            jsonObject_show_open_card = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // discard_fired goes out before show_open_card, in that order.
        mSocket.emit("discard_fired", jsonObject_discard_fired);
        mSocket.emit("show_open_card", jsonObject_show_open_card);

        // Empties the selection and its parent groups, and removes the card views from
        // initial_card_layout.
        selectedCardsList.clear();
        selected_parents.clear();
        initial_card_layout.removeAllViews();
    }

    /**
     * Sends the selected cards as one group with an empty parent list. Nothing is sent when
     * mUsername is null.
     */
    private void initial_group_card() {

        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        if (mUsername != null) {
            String initial_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "," + "parent_group:[]}";
            JSONObject jsonObject_initial_group = null;
            try {
                jsonObject_initial_group = new JSONObject(initial_group_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("update_player_groups_sort", jsonObject_initial_group);
        }

    }

    private void sub_group_card() {

        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        String selected_parents_str = "";
        // Joins the parent indices with commas and no trailing comma. For example, [0, 2] becomes
        // "0,2", which is then wrapped as parent_group:[0,2].
        for (int i = 0; i < selected_parents.size(); i++) {
            if (i < selected_parents.size() - 1) {
                selected_parents_str = selected_parents_str.concat(String.valueOf(selected_parents.get(i)) + ",");
            } else {
                selected_parents_str = selected_parents_str.concat("" + String.valueOf(selected_parents.get(i)));
            }
        }

        if (mUsername != null) {
            String sub_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "," + "parent_group:[" + selected_parents_str + "]}";

            JSONObject jsonObject_sub_group_card = null;
            try {
                jsonObject_sub_group_card = new JSONObject(sub_group_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mSocket.emit("update_player_groups_sort", jsonObject_sub_group_card);
        }
    }

    /**
     * Uses only the first selected card and its first parent group. Either list being empty throws
     * IndexOutOfBoundsException.
     */
    private void finish_game(List<AssignedCards> selectedCardsList, List<Integer> selected_parents) {
        AssignedCards finish_card_obj = selectedCardsList.get(0);
        String finish_card_id = finish_card_obj.id;
        int parent_id = selected_parents.get(0);
        Gson gson_selected_card = new GsonBuilder().create();
        String json_finish_card = gson_selected_card.toJson(finish_card_obj);
        String finish_card_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",finish_card_id:" + finish_card_id + ",finish_card_obj:" + json_finish_card + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",group_from_finished:" + parent_id + ",is_finished:" + is_finished + "" + "}";
        JSONObject jsonObject_finish_card = null;
        try {
            jsonObject_finish_card = new JSONObject(finish_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("show_finish_card", jsonObject_finish_card);
    }

    /**
     * Plays the sound and vibrates when enabled, then disables Declare so it cannot be pressed
     * again while the declaration is sent.
     */
    private void declare_game() {

        if (is_audio_enable) {
            MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
            mp.start();
        }

        if (is_vibrate_enable) {
            vibrator.vibrate(500);
        }

        declare.setEnabled(false);

        // Both payloads are built every time. Only the one that matches game_type is emitted.
        String declare_game_str = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",is_declared:" + is_declared + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "," + "auto_declare:false}";
        String declare_pool_game_str = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",player_poolamount:" + player_poolamount + ",is_declared:" + is_declared + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",auto_declare:false}";
        JSONObject jsonObject_declare_game = null;
        JSONObject jsonObject_pooldeclare_game = null;
        try {
            jsonObject_declare_game = new JSONObject(declare_game_str);
            jsonObject_pooldeclare_game = new JSONObject(declare_pool_game_str);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An exact, case-sensitive match on "Pool Rummy" picks the pool event, which also carries
        // player_poolamount. Every other game type sends declare_game.
        if (game_type.equals("Pool Rummy")) {
            mSocket.emit("declare_pool_game", jsonObject_pooldeclare_game);

        } else {
            mSocket.emit("declare_game", jsonObject_declare_game);
        }

        callPopUpInflater();
    }

    /**
     * Seat-buy dialog. The maximum buy-in is ten times the table minimum, so a minimum of 50
     * allows up to 500.
     */
    private void calldialog() {
        cdialog = new Dialog(context);
        cdialog.setContentView(R.layout.dialog_layout);
        cdialog.setCanceledOnTouchOutside(false);
        TextView min_bal = cdialog.findViewById(R.id.txt_min_balance);
        TextView max_bal = cdialog.findViewById(R.id.txt_max_balance);
        TextView textPointValue = cdialog.findViewById(R.id.textPointValue);
        TextView txtTableName = cdialog.findViewById(R.id.txtTableName);
        TextView txtType = cdialog.findViewById(R.id.txtType);

        min_bal.setText(min_table_value);

        TextView avl_bal = cdialog.findViewById(R.id.txt_available_balance);
        // Balance comes from REAL_CHIPS and defaults to "0". It is shown with two decimals and
        // read back from the label below.
        double plChips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
        String playChips = String.format("%.2f", plChips);
        avl_bal.setText(playChips);
        textPointValue.setText(pointValue);
        txtTableName.setText(table_name);
        txtType.setText(game_type);
        final EditText amount = cdialog.findViewById(R.id.etxt_amount);
        // min_table_value must hold an integer string, or parseInt throws.
        final int min_balance = Integer.parseInt(min_table_value);
        max_bal.setText("" + min_balance * 10);
        final int max_balance = Integer.parseInt(max_bal.getText().toString());
        final double avl_balance = Double.parseDouble(avl_bal.getText().toString());

        cdialog.show();
        mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);
        // Gives up on the seat after 20 seconds without a button press
        final Timer t = new Timer();
        // Ticks once a second on the UI thread. On the tick where the counter has reached 20,
        // roughly 20 seconds after showing, the seat is released. The check is skipped when the
        // activity is gone.
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;

            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        // On timeout the seat claim is withdrawn on the server and the dialog
                        // closes.
                        if (TimeCounter == 20) {
                            is_sit_clicked = false;
                            t.cancel();
                            cdialog.dismiss();

                            mSocket.emit("player_not_connecting_to_table", mUsername, group_id, sit_value);
                            return;
                        }

                        // Once either button has been pressed, the timer stops and no timeout is
                        // sent.
                        if (is_dialog_button_clicked) {
                            t.cancel();
                        }
                        TimeCounter++;

                    }
                });
            }
        }, 0, 1000);
        TextWatcher amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text counts as 0, so clearing the field shows the error. Non-digit text
                // makes parseInt throw.
                int entered_bal = 0;
                if (!s.toString().equals("")) {
                    entered_bal = Integer.parseInt(s.toString());
                }
                // Validates against the minimum, the maximum and the available balance, but only
                // displays the error.
                if (entered_bal < min_balance || entered_bal > max_balance || entered_bal > avl_balance) {
                    amount.setError("Please Enter Valid Amount");
                }

            }
        };
        amount.addTextChangedListener(amountWatcher);
        Button OKButton = cdialog.findViewById(R.id.btn_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set while the seat is being taken. It is cleared 15 seconds after a successful
                // sit, or right away on cancel.
                Constants.onGameLoby = true;

                is_dialog_button_clicked = true;
                is_sit_clicked = true;
                amount_str = amount.getText().toString();
                player_poolamount = poolamt;
                // With no amount typed, the default is ten times the minimum, or the whole balance
                // when that is less. For example, with min 50 and balance 300, the default is 300.
                if (amount_str.equals("")) {
                    if ((min_balance * 10) >= min_balance && (min_balance * 10) <= max_balance) {
                        if ((min_balance * 10) <= avl_balance) {
                            entered_amount = min_balance * 10.00;
                        } else {
                            entered_amount = avl_balance;
                        }
                    }
                } else {
                    entered_amount = Integer.parseInt(amount_str);
                }
                // Only the min and max limits block the sit here. A balance below the minimum
                // still leaves entered_amount under min_balance, so the error is shown.
                if (entered_amount < min_balance || entered_amount > max_balance) {
                    amount.setError("Please Enter Valid Amount");
                } else {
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
        Button CANCELButton = cdialog.findViewById(R.id.btn_cancel);
        CANCELButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.onGameLoby = false;
                is_sit_clicked = false;
                mSocket.emit("player_not_connecting_to_table", mUsername, group_id, sit_value);
                cdialog.dismiss();
                if (sit_value == 1) {
                    loading1.setVisibility(View.GONE);
                    sit_up.setVisibility(View.VISIBLE);

                } else if (sit_value == 2) {
                    loading2.setVisibility(View.GONE);
                    sit_below.setVisibility(View.VISIBLE);
                }
                // Marks the dialog as answered so the running timer cancels on its next tick.
                is_dialog_button_clicked = true;
            }
        });
    }


}
