package com.pelnetec.paywizp.rummypaywizp.CashGame.Activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

    ImageView sit_below;
    ImageView sit_up;
    Button click;
    RelativeLayout user_one_layout;
    RelativeLayout user_two_layout;
    TextView username1;
    TextView username2;
    TextView amount1;
    TextView amount2;
    ImageView open_card;
    ImageView flip_card;
    ImageView joker_card;
    ImageView finish_card;
    RelativeLayout card_back_layout;
    RelativeLayout initial_card_layout;
    ImageButton card_image_button;
    ImageView first_user_card;
    ImageView first_opp_card;
    WebView loading2;
    WebView loading1;
    TextView status_message;
    Button sort;
    Button group;
    Button drop;
    Button discard;
    Button finish;
    ImageView side_discard;
    View touchView;
    Vibrator vibrator;
    SharedPreferences preference;
    private Boolean is_sit_clicked;
    Boolean is_dialog_button_clicked;
    Boolean is_sorted;
    Boolean is_grouped;
    Boolean initial_group;
    Boolean is_joker_card;
    Boolean is_finished;
    Boolean is_audio_enable;
    Boolean is_vibrate_enable;
    Boolean is_declared;
    Boolean play_first;
    int sit_value;
    int round_no;
    double entered_amount;
    double player_amount;
    int game_start;
    String min_table_value;
    String group_id;
    String side_joker;
    String turn;
    String amount_str;
    List<Integer> selected_parents;
    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;
    List<AssignedCards> selectedCardsList;

    private Socket mSocket;
    private String mUsername;
    private String mUserId;
    private Boolean isConnected;

    /**
     * Sends the chosen finish card together with the player's sort, group and initial-group flags
     * so the receiver can tell which grouping the card came from.
     */
    private void finish_game(List<AssignedCards> selectedCardsList, List<Integer> selected_parents) {
        AssignedCards finish_card_obj = selectedCardsList.get(0);
        String finish_card_id = finish_card_obj.id;
        int parent_id = selected_parents.get(0);

        Gson gson_selected_card = new GsonBuilder().create();
        String json_finish_card = gson_selected_card.toJson(finish_card_obj);

        // Only the first selected card and the first parent entry are sent, so callers must have
        // at least one of each or get(0) throws; values are concatenated unquoted, so a username
        // with a comma or brace makes the JSON parse fail and null is emitted.
        String finish_card_str = "{player:" + mUsername + "," + "group:" + group_id + "," + "round_id:" + round_no + "," + "finish_card_id:" +
                finish_card_id + "," + "finish_card_obj:" + json_finish_card + "," + "is_sort:" + is_sorted + "," + "is_group:" + is_grouped + "," +
                "is_initial_group:" + initial_group + "," + "group_from_finished:" + parent_id + "," + "is_finished:" + is_finished + "}";

        JSONObject jsonObject_finish_card = null;
        try {
            jsonObject_finish_card = new JSONObject(finish_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSocket.emit("show_finish_card", jsonObject_finish_card);

    }

    private void declare_game() {

        if(is_audio_enable) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.pick_discard);
            mp.start();
        }

        if(is_vibrate_enable) {
            vibrator.vibrate(100);
        }

        // The payload is built by string concatenation with unquoted values, so it parses as JSON
        // only while every value contains no comma, colon, brace or space that breaks the lenient
        // org.json parser; on a parse failure the object stays null and null is emitted.
        String declare_game_str = "{user: " + mUsername + "," + "group:" + group_id + "," + "round_id:" + round_no + "," + "amount:" +
              player_amount + "," +  "is_declared:" + is_declared + ","  + "is_sort:" + is_sorted + "," + "is_group:" + is_grouped + "," +
              "is_initial_group:" + initial_group + "," + "auto_declare:" + false + "}";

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

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_layout);
        dialog.setCanceledOnTouchOutside(false);

        final EditText amount;
        Button OKButton, CANCELButton;
        final TextView min_bal = dialog.findViewById(R.id.txt_min_balance);
        TextView max_bal = dialog.findViewById(R.id.txt_max_balance);
        min_bal.setText(min_table_value);
        final TextView avl_bal = dialog.findViewById(R.id.txt_available_balance);
        avl_bal.setText(preference.getString("REAL_CHIPS", "0"));
        // The table minimum must be an integer string or parseInt throws before the dialog shows;
        // the maximum is always ten times it, e.g. minimum 50 gives maximum 500.
        final int min_balance = Integer.parseInt(min_table_value);
        max_bal.setText(min_balance*10 + "");
        final int max_balance = Integer.parseInt(max_bal.getText().toString());
        // The stored chip balance is parsed as an int, so a stored value with a decimal point
        // throws here.
        final int avl_balance = Integer.parseInt(avl_bal.getText().toString());

        dialog.show();

        mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);

        // Closes the dialog after 20 seconds without an answer
        final Timer t = new Timer();
        // Ticks once a second starting immediately, so the dismissal at count 20 happens about 20
        // seconds after the dialog opens; every tick hops to the UI thread because the dialog and
        // views may only be touched there.
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(TimeCounter == 20) {
                            is_sit_clicked = false;
                            t.cancel();
                            dialog.dismiss();
                            mSocket.emit("player_not_connecting_to_table", mUsername, group_id, sit_value);
                            return;
                        } else if(is_dialog_button_clicked) {
                            t.cancel();
                        }
                        System.out.print("timer:" + TimeCounter);
                        System.out.println("is_dialog_button_clicked:" + is_dialog_button_clicked);
                        ++TimeCounter;
                    }
                });
            }
        }, 0, 1000);

        amount = dialog.findViewById(R.id.etxt_amount);
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as 0, which fails the minimum check and shows the error; a
                // non-numeric or overflowing entry throws from parseInt.
                int entered_bal = 0;
                if(!s.toString().equals("")) {
                    entered_bal = Integer.parseInt(s.toString());
                }
                if(entered_bal >= min_balance && entered_bal <= max_balance && entered_bal <= avl_balance) {
                } else {
                    amount.setError("Please Enter Valid Amount");
                }
            }
        });

        OKButton = dialog.findViewById(R.id.btn_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                is_dialog_button_clicked = true;
                is_sit_clicked = true;
                amount_str = amount.getText().toString();
                // With no amount typed, the default is ten times the minimum, i.e. the maximum,
                // capped at the available balance; e.g. minimum 50, balance 300 gives 300. The
                // range check is always true here because the default equals the maximum.
                if(amount_str.equals("")) {
                    int bal = min_balance*10;
                    if(bal >= min_balance && bal <= max_balance) {
                     if(bal <= avl_balance) {
                         entered_amount = bal;
                     } else {
                         entered_amount = avl_balance;
                     }
                    }
                } else {
                    entered_amount = Integer.parseInt(amount_str);
                }

                // Only the table range is enforced on OK, not the available balance, so an amount
                // above the balance passes this check even though the text watcher flags it.
                if(entered_amount < min_balance || entered_amount > max_balance) {
                    amount.setError("Please Enter Valid Amount");
                } else {
                    if(mSocket.connected()) {
                        isConnected = true;
                        // The status text decides join order: empty means this player is first and
                        // sends order 1 and waits; the waiting text means another player already
                        // sat, so this one sends order 2.
                        if(status_message.getText().equals("")) {
                            status_message.setVisibility(View.VISIBLE);
                            status_message.setText("Waiting for another user to join table");
                            mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 1, entered_amount,"female", "mobile", mUserId);
                            // Seat 1 fills the lower layout named user_two and seat 2 fills the
                            // upper user_one layout, so the seat number and the layout numbering
                            // run opposite.
                            if(sit_value == 1) {
                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.GONE);
                                user_two_layout.setVisibility(View.VISIBLE);
                                username2.setText(mUsername);
                                amount2.setText(entered_amount+"");
                            } else if (sit_value == 2) {
                                loading2.setVisibility(View.GONE);
                                sit_below.setVisibility(View.GONE);
                                user_one_layout.setVisibility(View.VISIBLE);
                                username1.setText(mUsername);
                                amount1.setText(entered_amount+"");
                            }
                        } else if(status_message.getText().equals("Waiting for another user to join table")) {
                                status_message.setVisibility(View.GONE);
                                mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 2, entered_amount, "female", "mobile", mUserId);
                            if(sit_value == 1) {
                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.GONE);
                            } else if (sit_value == 2) {
                                loading2.setVisibility(View.GONE);
                                sit_below.setVisibility(View.GONE);
                            }
                        }
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(),"Game Connected", Toast.LENGTH_LONG).show();
                    } else {
                        isConnected = false;
                        Toast.makeText(getApplicationContext(),"Game not Connected!!! Please check your internet connection.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        CANCELButton = dialog.findViewById(R.id.btn_cancel);
        CANCELButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_sit_clicked = false;
                mSocket.emit("player_not_connecting_to_table", mUsername, group_id, sit_value);
                dialog.dismiss();
                if(sit_value == 1) {
                    loading1.setVisibility(View.GONE);
                    sit_up.setVisibility(View.VISIBLE);
                } else if (sit_value == 2) {
                    loading2.setVisibility(View.GONE);
                    sit_below.setVisibility(View.VISIBLE);
                }
                // Setting the flag last still stops the timeout on its next tick; the
                // not-connecting event was already sent above, so it is not sent twice.
                is_dialog_button_clicked = true;
            }
        });
    }

    /**
     * Rebuilds the whole hand from scratch each call: card views are removed and recreated with
     * ids equal to their list index, which onCardSelectInitial relies on to map a view back to its
     * card.
     */
    private void showCards(List<AssignedCards> assignedCardsList, List<AssignedCards> openCardsList, String side_joker) {

        AssignedCards assignedCards = new AssignedCards();
        AssignedCards openCards = new AssignedCards();
        card_back_layout.setVisibility(View.GONE);
        initial_card_layout.setVisibility(View.VISIBLE);
        initial_card_layout.removeAllViews();
        finish_card.setVisibility(View.VISIBLE);
        set_visibility();
        List<AssignedCards> selected_cards = new ArrayList<>();

        if(assignedCardsList.size() > 0) {

            // game_start only moves from 0 to 1, marking that a hand has been dealt at least once.
            if(game_start == 0) {
                ++game_start;
            }

            if(play_first) {
                MediaPlayer mp = MediaPlayer.create(this, R.raw.shuffle);
                mp.start();
                play_first = false;
            }

            for(int i = 0; i < assignedCardsList.size(); i++) {

                assignedCards = assignedCardsList.get(i);
                RelativeLayout.LayoutParams params;
                card_image_button = new ImageButton(this);
                // Each card is 110 px wide and, after the first, offset 40 px from the previous
                // card's left edge, so cards overlap and show a 40 px strip each; the rule with
                // i-1 is -1 for the first card, which matches no view.
                params = new RelativeLayout.LayoutParams(110, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP,i-1);
                params.addRule(RelativeLayout.ALIGN_LEFT,i-1);
                if(i != 0) {
                    params.leftMargin = 40;
                }

                Picasso.with(this).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3,3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                initial_card_layout.addView(card_image_button);

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()){
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_DOWN:
                                break;
                            case MotionEvent.ACTION_UP:
                                onCardSelectInitial(v);
                        }
                        // ACTION_UP is handled by the switch and ACTION_DOWN here, so one tap
                        // toggles the selection twice and leaves it as it was unless the drag
                        // consumes the up event.
                        if(event.getAction() == MotionEvent.ACTION_DOWN) {
                            ClipData data = ClipData.newPlainText("", "");
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                            v.startDrag(data, shadowBuilder, v, 0);
                            touchView = v;
                            onCardSelectInitial(v);
                        }
                        return true;
                    }
                });

                if(!is_sorted && !is_grouped && !initial_group){
                    sort.setVisibility(View.VISIBLE);
                }

                // drop is hidden with the others and then shown, so with nothing selected drop is
                // the only action button left visible.
                if(selectedCardsList.size() == 0) {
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
        open_card.setImageDrawable(null);

        if(openCardsList.size() > 0) {
             openCards = openCardsList.get(openCardsList.size()-1);
             Picasso.with(this).load(Constants.IMAGE_URL+openCards.card_path).into(open_card);
        } else {
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }

        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        Picasso.with(this).load(Constants.IMAGE_URL+side_joker).into(joker_card);

        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);

        // A hand of more than 13 cards means a card has been drawn this turn, and dropping is then
        // not offered.
        if(assignedCardsList.size() > 13) {
            drop.setVisibility(View.GONE);
        }
    }

    private void onCardSelectInitial(View v) {

        for(int i=0; i<initial_card_layout.getChildCount(); i++) {
            View card_View = initial_card_layout.getChildAt(i);
            if(card_View.getId() == v.getId()) {
                // Relies on view ids equalling positions in assignedCardsList, as set in
                // showCards; if the list changed since the views were built, this picks the wrong
                // card or throws.
                AssignedCards selectedCard = assignedCardsList.get(i);
                if(selectedCardsList.contains(selectedCard)) {
                    card_View.setBackground(null);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                    params.setMargins(40,0,0,0);
                    selectedCardsList.remove(selectedCard);
                    // Removes one entry per zero found while indexing forward, so after a removal
                    // the next element is skipped; with all entries 0 this can leave some behind.
                    for(int ii = 0; ii < selected_parents.size(); ii++) {
                        if(selected_parents.get(ii).equals(0)) {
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
        if(selectedCardsList.size() == 0) {
            set_visibility();
            drop.setVisibility(View.VISIBLE);
        } else if(this.turn.equals("true") && selectedCardsList.size() == 1 && assignedCardsList.size() == 14) {
            set_visibility();
            discard.setVisibility(View.VISIBLE);
            finish.setVisibility(View.VISIBLE);
            side_discard.setVisibility(View.VISIBLE);
        } else if(selectedCardsList.size() > 1) {
            set_visibility();
            group.setVisibility(View.VISIBLE);
        }

    }

    private void updateCards(List<AssignedCards> openCardsList) {
        AssignedCards openCards;
        if(openCardsList.size() > 0) {
            openCards = openCardsList.get(openCardsList.size()-1);
            Picasso.with(this).load(Constants.IMAGE_URL+openCards.card_path).into(open_card);
        } else {
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // Acts on the view stored from the last ACTION_DOWN, not on v; touchView is null
                // until a first press, which would throw here. The open pile cannot be taken while
                // is_joker_card is set.
                if(touchView.getId() == R.id.img_show_card && !is_joker_card) {
                    open_card_select();
                } else if(touchView.getId() == R.id.img_flip_card) {
                    close_card_select();
                }
        }
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            touchView = v;
        }
        return true;
    }

    /**
     * Waits targetCount seconds, then hides the initial cut cards and status text and deals the
     * hand; a target of 0 deals on the first tick, and a negative target never fires and the timer
     * keeps running.
     */
    private void callTimer(final int targetCount) {

        final Timer t = new Timer();
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(TimeCounter == targetCount) {
                            t.cancel();
                            first_user_card.setVisibility(View.GONE);
                            first_opp_card.setVisibility(View.GONE);
                            status_message.setVisibility(View.GONE);
                            showCards(assignedCardsList, openCardsList, side_joker);
                        }
                        ++TimeCounter;
                    }
                });
            }
        }, 0, 1000);
    }

}
