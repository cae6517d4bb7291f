package com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.squareup.picasso.Picasso;
import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

public class TwoPlayerGameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    private String mUserId;
    private String mUsername;
    private Socket mSocket;
    private Boolean isConnected;

    int sit_value;
    private Boolean is_sit_clicked;

    SharedPreferences preference;
    String min_table_value, amount_str;
    double entered_amount, player_amount;
    int round_no, game_start;
    Boolean is_dialog_button_clicked, is_sorted, is_grouped, initial_group, is_finished, is_declared;
    Boolean is_joker_card, play_first;
    String turn, group_id;
    String side_joker;

    List<Integer> selected_parents;
    List<AssignedCards> assignedCardsList, openCardsList, selectedCardsList;

    RelativeLayout card_back_layout, initial_card_layout, user_two_layout, user_one_layout;
    ImageView open_card, first_user_card, first_opp_card, finish_card, joker_card, side_discard, flip_card;
    ImageButton card_image_button;

    Button sort, drop, discard, group, finish, click;

    TextView username2, amount2, username1, amount1, status_message;
    ImageView sit_up, sit_below;
    WebView loading2, loading1;

    private void sub_group_card() {
        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();

        String selected_parents_str = "";
        // Builds a comma-separated list with no trailing comma, e.g. parents [0, 0, 2] give
        // "0,0,2", which is placed inside the brackets of parent_group.
        for (int i = 0; i < selected_parents.size(); i++) {
            if (i < selected_parents.size() - 1) {
                selected_parents_str = selected_parents_str.concat(selected_parents.get(i) + ",");
            } else {
                selected_parents_str = selected_parents_str.concat("" + selected_parents.get(i));
            }
        }
        // Values are concatenated into JSON-like text without quotes, and org.json's lenient
        // parser reads bare words as strings. A username or group id containing a comma, colon or
        // brace changes the parsed structure.
        String sub_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:[" + selected_parents_str + "]}";
        JSONObject jsonObject_sub_group_card = null;
        // If parsing fails, the exception is only printed and a null object is still emitted on
        // the socket.
        try {
            jsonObject_sub_group_card = new JSONObject(sub_group_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("update_player_groups_sort", jsonObject_sub_group_card);
    }

    /**
     * Only the first selected card and the first selected parent are sent. Both lists must be
     * non-empty or get(0) throws.
     */
    private void finish_game(List<AssignedCards> selectedCardsList, List<Integer> selected_parents) {
        AssignedCards finish_card_obj = selectedCardsList.get(0);
        String finish_card_id = finish_card_obj.id;
        int parent_id = selected_parents.get(0);
        Gson gson_selected_card = new GsonBuilder().create();
        String json_finish_card = gson_selected_card.toJson(finish_card_obj);
        // group_from_finished carries the parent group index of the finishing card. For cards
        // picked from the initial hand this is 0, because onCardSelectInitial always adds 0.
        String finish_card_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",finish_card_id:" + finish_card_id + ",finish_card_obj:" + json_finish_card + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",group_from_finished:" + parent_id + ",is_finished:" + is_finished + "}";
        JSONObject jsonObject_finish_card = null;
        try {
            jsonObject_finish_card = new JSONObject(finish_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("show_finish_card", jsonObject_finish_card);
    }

    private void declare_game() {
        // The declare message carries player_amount and sends auto_declare as false, so this path
        // is the manual declare. The result popup is shown right after the emit, without waiting
        // for any reply.
        String declare_game_str = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",is_declared:" + is_declared + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",auto_declare:false}";
        JSONObject jsonObject_declare_game = null;
        try {
            jsonObject_declare_game = new JSONObject(declare_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("declare_game", jsonObject_declare_game);
        callPopUpInflater();
    }

    private void calldialog() {
        final Dialog dialog = new Dialog(TwoPlayerGameActivity.this);
        dialog.setContentView(R.layout.dialog_layout);
        dialog.setCanceledOnTouchOutside(false);

        TextView min_bal = (TextView) dialog.findViewById(R.id.txt_min_balance);
        final TextView max_bal = (TextView) dialog.findViewById(R.id.txt_max_balance);
        min_bal.setText(min_table_value);
        final TextView avl_bal = (TextView) dialog.findViewById(R.id.txt_available_balance);
        avl_bal.setText(preference.getString("PLAY_CHIPS", "0"));
        // min_table_value must be an integer string, or parseInt throws before the dialog is
        // shown. The maximum buy-in is ten times the minimum, e.g. a minimum of 50 gives 500.
        final int min_balance = Integer.parseInt(min_table_value);
        max_bal.setText(min_balance * 10 + "");
        final int max_balance = Integer.parseInt(max_bal.getText().toString());
        // PLAY_CHIPS must also be an integer string. A stored value such as "12.5" makes parseInt
        // throw.
        final int avl_balance = Integer.parseInt(avl_bal.getText().toString());
        dialog.show();
        // Tells the server this seat is being taken before the player confirms. Every way out of
        // the dialog must later send either a join or player_not_connecting_to_table, or the seat
        // stays held.
        mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);

        // Leave the seat if no dialog button is pressed within 15 seconds
        final Timer t = new Timer();
        // Ticks once a second on the UI thread. The timeout branch releases the seat at tick 15,
        // so the player gets about 15 seconds. After any dialog button sets
        // is_dialog_button_clicked, the next tick cancels the timer instead.
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;

            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TimeCounter == 15) {
                            is_sit_clicked = false;
                            t.cancel();
                            dialog.dismiss();
                            mSocket.emit("player_not_connecting_to_table", mUsername, group_id, sit_value);
                            return;
                        } else {
                            // is_dialog_button_clicked must have been reset to false before this
                            // dialog opens. If it is still true from an earlier dialog, the timer
                            // stops on its first tick and the timeout never fires.
                            if (is_dialog_button_clicked) {
                                t.cancel();
                            }
                        }
                        System.out.print("timer:" + TimeCounter);
                        System.out.println("is_dialog_button_clicked:" + is_dialog_button_clicked);
                        TimeCounter++;
                    }
                });
            }
        }, 0, 1000);


        final EditText amount = (EditText) dialog.findViewById(R.id.etxt_amount);
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as 0, so clearing the text always shows the error. This
                // listener only marks the field; it does not block the OK button.
                int entered_bal = 0;
                if (!s.toString().equals("")) {
                    entered_bal = Integer.parseInt(s.toString());
                }
                if (entered_bal < min_balance || entered_bal > max_balance || entered_bal > avl_balance) {
                    amount.setError("Please Enter Valid Amount");
                }
            }
        });

        Button OKButton = (Button) dialog.findViewById(R.id.btn_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_dialog_button_clicked = true;
                is_sit_clicked = true;
                amount_str = amount.getText().toString();
                // With no amount typed, the default is the table maximum (ten times the minimum),
                // capped at the available balance. When the balance is below the minimum, the
                // capped value fails the range check below and the error is shown.
                if (amount_str.equals("")) {
                    // bal always equals max_balance here, so the range check that follows is
                    // always true. Only the balance cap changes the result.
                    int bal = min_balance * 10;
                    if (bal >= min_balance && bal <= max_balance) {
                        if (bal <= avl_balance) {
                            entered_amount = bal;
                        } else {
                            entered_amount = avl_balance;
                        }
                    }
                } else {
                    // A typed amount is checked against the table range only, not against the
                    // available balance.
                    entered_amount = Integer.parseInt(amount_str);
                }
                // When validation fails here, is_dialog_button_clicked is already true. The
                // timeout will no longer release the seat, so the dialog stays open until the
                // player presses OK again or Cancel.
                if (entered_amount < min_balance || entered_amount > max_balance) {
                    amount.setError("Please Enter Valid Amount");
                } else {
                    if (mSocket.connected()) {
                        isConnected = true;
                        // The status text serves as the join order. Empty text means this player
                        // is first and joins with position 1. The waiting text means someone is
                        // already seated, so this player joins with position 2 and the message is
                        // hidden.
                        if (status_message.getText().equals("")) {
                            status_message.setVisibility(View.VISIBLE);
                            status_message.setText("Waiting for another user to join table");
                            mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 1, entered_amount, "female", "mobile", mUserId);
                            // Seat 1 is shown in the user_two layout and seat 2 in the user_one
                            // layout, so the names and layouts are crossed on purpose relative to
                            // the seat number.
                            if (sit_value == 1) {
                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.GONE);
                                user_two_layout.setVisibility(View.VISIBLE);
                                username2.setText(mUsername);
                                amount2.setText("" + entered_amount);
                            } else if (sit_value == 2) {
                                loading2.setVisibility(View.GONE);
                                sit_below.setVisibility(View.GONE);
                                user_one_layout.setVisibility(View.VISIBLE);
                                username1.setText(mUsername);
                                amount1.setText("" + entered_amount);
                            }
                        } else if (status_message.getText().equals("Waiting for another user to join table")) {
                            status_message.setVisibility(View.GONE);
                            mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 2, entered_amount, "female", "mobile", mUserId);
                            if (sit_value == 1) {
                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.GONE);
                            } else if (sit_value == 2) {
                                loading2.setVisibility(View.GONE);
                                sit_below.setVisibility(View.GONE);
                            }
                        }
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Game Connected", Toast.LENGTH_LONG).show();
                    } else {
                        // On a lost connection the dialog stays open and the seat is not released
                        // here.
                        isConnected = false;
                        Toast.makeText(getApplicationContext(), "Game not Connected!!! Please check your internet connection.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        Button CANCELButton = (Button) dialog.findViewById(R.id.btn_cancel);
        CANCELButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_sit_clicked = false;
                mSocket.emit("player_not_connecting_to_table", mUsername, group_id, sit_value);
                dialog.dismiss();
                if (sit_value == 1) {
                    loading1.setVisibility(View.GONE);
                    sit_up.setVisibility(View.VISIBLE);
                } else if (sit_value == 2) {
                    loading2.setVisibility(View.GONE);
                    sit_below.setVisibility(View.VISIBLE);
                }
                // Marks the dialog as handled so the timer cancels on its next tick and does not
                // send a second release.
                is_dialog_button_clicked = true;
            }
        });
    }

    private void showCards(List<AssignedCards> assignedCardsList, List<AssignedCards> openCardsList, String side_joker) {
        AssignedCards assignedCards = new AssignedCards();
        AssignedCards openCards = new AssignedCards();
        card_back_layout.setVisibility(View.GONE);
        initial_card_layout.setVisibility(View.VISIBLE);
        initial_card_layout.removeAllViews();
        finish_card.setVisibility(View.VISIBLE);

        set_visibility();

        new ArrayList<>();
        if (assignedCardsList.size() > 0) {
            // game_start only moves from 0 to 1, marking that cards have been dealt at least once.
            if (game_start == 0) {
                game_start++;
            }
            // The shuffle sound plays once per deal and is cleared here. Whatever sets play_first
            // again decides when it plays next.
            if (play_first) {
                MediaPlayer mp = MediaPlayer.create(TwoPlayerGameActivity.this, R.raw.shuffle);
                mp.start();
                play_first = false;
            }
            for (int i = 0; i < assignedCardsList.size(); i++) {
                assignedCards = assignedCardsList.get(i);
                card_image_button = new ImageButton(TwoPlayerGameActivity.this);
                // Each card is 110 px wide and placed relative to the previous card's id, shifted
                // 40 px left, so the cards overlap in a fan. Card ids equal their list index,
                // which onCardSelectInitial relies on.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(110, RelativeLayout.LayoutParams.MATCH_PARENT);
                // For the first card the anchor id is -1, which matches no sibling, so the first
                // card sits at the layout origin.
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;
                }
                Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                initial_card_layout.addView(card_image_button);
                // ACTION_DOWN and ACTION_UP both call onCardSelectInitial. If both events reach
                // this listener, the selection toggles twice for one tap.
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectInitial(v);
                                break;
                            case MotionEvent.ACTION_UP:
                                onCardSelectInitial(v);
                                break;
                        }
                        return true;
                    }
                });

                if (!is_sorted && !is_grouped && !initial_group) {
                    sort.setVisibility(View.VISIBLE);
                }

                // With nothing selected, all action buttons are hidden and then only drop is shown
                // again. The drop button is hidden first and shown last, so it ends up visible.
                if (selectedCardsList.size() == 0){
                    finish.setVisibility(View.GONE);
                    drop.setVisibility(View.GONE);
                    discard.setVisibility(View.GONE);
                    group.setVisibility(View.GONE);
                    click.setVisibility(View.GONE);
                    side_discard.setVisibility(View.GONE);
                    drop.setVisibility(View.VISIBLE);
                }
            }
        }
        open_card.setVisibility(View.VISIBLE);
        // The image is cleared first so an empty pile does not keep showing the previous top card.
        open_card.setImageDrawable(null);
        if (openCardsList.size() > 0) {
            openCards = openCardsList.get(openCardsList.size() - 1);
            Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + openCards.card_path).into(open_card);
        } else {
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }
        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + side_joker).into(joker_card);
        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);

        // Holding more than 13 cards means the player has drawn and must discard, so dropping is
        // not offered.
        if (assignedCardsList.size() > 13) {
            drop.setVisibility(View.GONE);
        }
    }

    private void onCardSelectInitial(View v) {

        // The view's index in the layout is used as the index into assignedCardsList. This only
        // holds while the children are exactly the cards added in showCards, in the same order.
        for (int i = 0; i < initial_card_layout.getChildCount(); i++) {

            View card_View = initial_card_layout.getChildAt(i);
            if (card_View.getId() == v.getId()) {

                AssignedCards selectedCard = assignedCardsList.get(i);
                if (selectedCardsList.contains(selectedCard)) {
                    card_View.setBackground(null);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                    layoutParams.setMargins(40, 0, 0, 0);
                    selectedCardsList.remove(selectedCard);
                    // Removing an entry inside a forward loop skips the element that follows it.
                    // The loop only ever removes entries equal to 0, and every parent added here
                    // is 0.
                    for (int ii=0;ii<selected_parents.size();ii++){
                        if (selected_parents.get(ii).equals(0)){
                            selected_parents.remove(ii);
                        }
                    }
                } else {
                    Drawable highlight = getResources().getDrawable(R.drawable.highlight);
                    card_View.setBackground(highlight);
                    selectedCardsList.add(selectedCard);
                    selected_parents.add(0);
                }
                break;
            }
        }

        String turn = this.turn;

        if (selectedCardsList.size() == 0) {
            set_visibility();
            drop.setVisibility(View.VISIBLE);
        } else if (this.turn.equals("true") && selectedCardsList.size() == 1 && assignedCardsList.size() == 14) {
            set_visibility();
            discard.setVisibility(View.VISIBLE);
            finish.setVisibility(View.VISIBLE);
            side_discard.setVisibility(View.VISIBLE);
        } else if (selectedCardsList.size() > 1) { // Several cards selected: offer grouping
            set_visibility();
            group.setVisibility(View.VISIBLE);
        }
    }

    private void updateCards(List<AssignedCards> openCardsList) {
        if (openCardsList.size() > 0){
            AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);
            Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + openCards.card_path).into(open_card);
        }else {
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }
    }

    View touchView;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 0);
                touchView = v;
                break;
            case MotionEvent.ACTION_UP:
                // The open pile can be picked only when is_joker_card is false. The flip card has
                // no such check.
                if (touchView.getId() == R.id.img_show_card && !is_joker_card) {
                    open_card_select();
                } else if (touchView.getId() == R.id.img_flip_card) {
                    close_card_select();
                }
                break;
        }
        return true;
    }

    private void callTimer(final int I) {
        final Timer t = new Timer();
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;

            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TimeCounter == I) {
                            t.cancel();
                            first_user_card.setVisibility(View.GONE);
                            first_opp_card.setVisibility(View.GONE);
                            status_message.setVisibility(View.GONE);
                            showCards(assignedCardsList, openCardsList, side_joker);
                        }
                        TimeCounter++;
                    }
                });
            }
        }, 0, 1000);
    }

}
