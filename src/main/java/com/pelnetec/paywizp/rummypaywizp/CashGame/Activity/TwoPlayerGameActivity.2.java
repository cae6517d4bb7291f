package com.pelnetec.paywizp.rummypaywizp.CashGame.Activity;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.TurnTimer;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.squareup.picasso.Picasso;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Two-player cash table: socket event listeners and the UI updates they trigger.
 */
public class TwoPlayerGameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    // user credentials
    private String mUserId, mUsername;

    // timers
    TextView login_timer, opp_timer, popup_timer;

    // relative layouts
    RelativeLayout login_timer_layout, opp_timer_layout, user_one_layout, user_two_layout;

    Button drop;
    Button declare;
    WebView loading1, loading2;
    ImageView sit_up, sit_below, finish_card, first_opp_card, first_user_card, joker_card, delar_top, delar;
    Button group;
    TextView username, status_message, username1, username2, amount1, amount2;
    String username_str;
    double entered_amount;
    PopupWindow popUp;
    String side_joker;
    int join_user_count = 0;
    int sit_value = 0, round_no = 0, group_count = 0, group_no = 0, game_start = 0, group_size = 0, total_card_size = 0;
    String turn = "", turn_of_user = "";
    String group_id = "1";

    private Boolean isConnected = false, is_sit_clicked = false, open_close_click = false, is_discarded = false;
    Boolean is_dialog_button_clicked = false, is_sorted = false, is_grouped = false, initial_group = false, is_finished = false, is_declared = false;
    Boolean is_popup_open = false, is_final_finish = false, activity_timer_status = false, is_group_clicked = false, is_add_here_clicke = false, is_sort_clicked = false, is_finish_clicked = false, card_selected = false, is_declare_clicked = false, is_discard_clicked = false, is_drop_clicked = false, is_joker_card = false, is_audio_enable = true, is_vibrate_enable = true, play_first = true;

    Vibrator vibrator;
    View mView;

    int  selected_image_count = 0;
    List<Integer> selected_parents = new ArrayList<>();

    private boolean disselect;
    List<AssignedCards> assignedCardsList = new ArrayList<>();
    List<AssignedCards> openCardsList = new ArrayList<>();
    List<AssignedCards> closeCardsList = new ArrayList<>();
    List<AssignedCards> selectedCardsList = new ArrayList<>();
    List<AssignedCards> CardsSuitCList = new ArrayList<>();
    List<AssignedCards> CardsSuitHList = new ArrayList<>();
    List<AssignedCards> CardsSuitDList = new ArrayList<>();
    List<AssignedCards> CardsSuitSList = new ArrayList<>();
    List<AssignedCards> CardsGroup5List = new ArrayList<>();
    List<AssignedCards> CardsGroup6List = new ArrayList<>();
    List<AssignedCards> CardsGroup7List = new ArrayList<>();
    AssignedCards recentSelectedCards = new AssignedCards();

    String ipAddress = "", port = "";

    private Socket mSocket;

    // on socket event connect
    private Emitter.Listener  onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Both emits name the current group_id. The server answers with the seat and table
            // state events handled below.
            mSocket.emit("user_opened_join_group", mUsername,group_id);
            mSocket.emit("player_exist_in_table", mUsername, group_id);
        }
    };

    // on socket event disconnect
private Emitter.Listener  onDisconnect = new Emitter.Listener() {
    @Override
    public void call(Object... args) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String username=(String) args[0];
                String group_no = args[1].toString();

                if (group_id.equals(group_no))
                {
                    // Players are matched by the displayed name. If neither seat shows that name,
                    // nothing changes.
                    if (username2.getText().equals(username))
                    {
                        username2.setText("disconnected");
                        amount2.setText("");
                    }
                    else  if (username1.getText().equals(username))
                    {
                        username1.setText("disconnected");
                        amount1.setText("");
                    }
                }

            }
        });
    }

};

    // when player connect to table he clicked
    private Emitter.Listener onPlayerConnectTable = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;
                    String name_of_user = (String) args[0];
                    String group_no = args[1].toString();
                    String btn_clicked = args[2].toString();

                    if (group_id.equals(group_no)) {

                        if (btn_clicked.equals("1")) {

                            loading1.setVisibility(View.VISIBLE);
                            sit_up.setVisibility(View.GONE);
                        }

                        else if (btn_clicked.equals("2")) {

                            loading2.setVisibility(View.VISIBLE);
                            sit_below.setVisibility(View.GONE);
                        }

                    }

                }
            });
        }
    };

    // when player who is not connected to table
    private Emitter.Listener onPlayerNotConnectTable = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;
                    String name_of_user = (String) args[0];
                    String group_no = args[1].toString();
                    String btn_clicked = args[2].toString();

                    // A user's own "not connected" event is ignored so their seat does not flicker
                    // back to the sit button.
                    if (!mUsername.equals(name_of_user)) {
                        if (group_id.equals(group_no)) {

                            if (btn_clicked.equals("1")) {

                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.VISIBLE);
                            }
                            else if (btn_clicked.equals("2")) {

                                loading2.setVisibility(View.GONE);
                                sit_below.setVisibility(View.VISIBLE);
                            }

                        }

                    }
                }
            });
        }
    };

    //user join group showing his name and amt
    private Emitter.Listener userJoinGroupCheck = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;
                    join_user_count++;

                    username_str = (String) args[0];
                    int user_click = (int) args[1];
                    String group_no = args[2].toString();
                    String mEmail = (String) args[3];
                    double player_value = Double.parseDouble(args[4].toString());
                    String restart_game = args[5].toString();

                    // Only the local player's own join sets is_sit_clicked, the seat number (1 or
                    // 2) and the balance used in later emits.
                    if (username_str.equals(mUsername)) {
                        is_sit_clicked = true;
                        sit_value = user_click;
                        player_amount = player_value;
                    }

                    if (group_id.equals(group_no) && restart_game.equals("false")) {

                        // Seat 1 maps to the top layout (user_two_layout, username2), and seat 2
                        // maps to the bottom layout (user_one_layout, username1).
                        if (user_click == 1) {

                            loading1.setVisibility(View.GONE);
                            sit_up.setVisibility(View.GONE);
                            user_two_layout.setVisibility(View.VISIBLE);

                            username2.setText(username_str);
                            amount2.setText("" + player_value);

                            // "To see Popup detail" marks the state after a finished game. Here
                            // the message is reset and the other seat is reopened for a new
                            // opponent.
                            if (status_message.getText().equals("")) {

                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                            }
                            else if (status_message.getText().equals("To see Popup detail")) {

                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");

                                user_one_layout.setVisibility(View.GONE);
                                sit_below.setVisibility(View.VISIBLE);

                                entered_amount = player_value;
                            }

                        }

                        else if (user_click == 2) {

                            loading2.setVisibility(View.GONE);
                            sit_below.setVisibility(View.GONE);
                            user_one_layout.setVisibility(View.VISIBLE);

                            username1.setText(username_str);
                            amount1.setText("" + player_value);

                            if (status_message.getText().equals("")) {

                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                            }

                            else if (status_message.getText().equals("To see Popup detail")) {

                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");

                                user_two_layout.setVisibility(View.GONE);
                                sit_up.setVisibility(View.VISIBLE);

                                entered_amount = player_value;
                            }
                        }

                    }
                }
            });
        }
    };

    //other user join group showing his name and amt
    private Emitter.Listener userJoinGroupCheckWatch = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;
                    join_user_count++;

                    username_str = (String) args[0];
                    int user_click = (int) args[1];
                    String group_no = args[2].toString();
                    String mEmail = (String) args[3];
                    double player_value = Double.parseDouble(args[4].toString());
                    String restart_game = args[5].toString();

                    // Same placement as userJoinGroupCheck, but joins by the local user are
                    // skipped so their own seat is not placed twice.
                    if (!username_str.equals(mUsername)){

                        if (group_id.equals(group_no) && restart_game.equals("false")) {

                            if (user_click == 1) {

                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.GONE);
                                user_two_layout.setVisibility(View.VISIBLE);

                                username2.setText(username_str);
                                amount2.setText("" + player_value);

                                if (status_message.getText().equals("")) {

                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                }
                                else if (status_message.getText().equals("To see Popup detail")) {

                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");

                                    user_one_layout.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.VISIBLE);

                                    entered_amount = player_value;
                                }
                            }

                            else if (user_click == 2) {

                                loading2.setVisibility(View.GONE);
                                sit_below.setVisibility(View.GONE);
                                user_one_layout.setVisibility(View.VISIBLE);

                                username1.setText(username_str);
                                amount1.setText("" + player_value);

                                if (status_message.getText().equals("")) {

                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                }

                                else if (status_message.getText().equals("To see Popup detail")) {

                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");

                                    user_two_layout.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.VISIBLE);

                                    entered_amount = player_value;
                                }
                            }

                        }

                   }

                }
            });
        }
    };

    //user join group showing his name and amt, and the game start countdown
    double player_amount;
    private Emitter.Listener userJoinGroup = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;

                    String username = (String) args[0];
                    int user_click = (int) args[1];
                    String group_no = args[2].toString();
                    round_no = (int) args[3];
                    int activity_timer = (int) args[4];
                    player_amount = Double.parseDouble(args[5].toString());
                    String email = (String) args[6];
                    String restart_game = args[7].toString();
                    int is_active = (int) args[8];

                    if (group_id.equals(group_no)) {

                        // A restart ("true") skips seat placement and only updates the countdown
                        // below, since the seats are already shown.
                        if (restart_game.equals("false")) {

                            // status_message text acts as the table state. "" means the first
                            // player is seated, and "Waiting for another user to join table" means
                            // the second player is arriving.
                            if (status_message.getText().equals("")) {

                                if (user_click == 1) {

                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);

                                    username2.setText(username);
                                    amount2.setText("" + player_amount);
                                }

                                else if (user_click == 2) {

                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);

                                    username1.setText(username);
                                    amount1.setText("" + player_amount);
                                }

                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                            }

                            else if (status_message.getText().equals("Waiting for another user to join table")) {

                                if (user_click == 1) {

                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);

                                    username2.setText(username);
                                    amount2.setText("" + player_amount);
                                }

                                else if (user_click == 2) {

                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);

                                    username1.setText(username);
                                    amount1.setText("" + player_amount);
                                }

                                // Keeps the logged-in user in the username1 slot. If someone else
                                // landed there, that entry is moved to slot 2 and slot 1 is
                                // refilled with mUsername and entered_amount.
                                if (!username1.getText().equals(mUsername)) {
                                    String email_before_sync = username1.getText().toString();
                                    String amount_before_sync = amount1.getText().toString();

                                    username2.setText(email_before_sync);
                                    amount2.setText("" + amount_before_sync);

                                    username1.setText(mUsername);
                                    amount1.setText("" + entered_amount);
                                }

                            }

                        }


                        // The server sends -1 when no countdown is running. Any other value is the
                        // number of seconds left before the game starts.
                        if (activity_timer != -1) {

                            activity_timer_status = false;
                            status_message.setVisibility(View.VISIBLE);
                            set_visibility();
                            status_message.setText("Game will start within " + activity_timer + " seconds..!");
                            if (is_popup_open) {
                                popup_timer.setVisibility(View.VISIBLE);
                                popup_timer.setText("Game will start within " + activity_timer + " seconds..!");
                            }

                            // At 1 second the countdown ends: activity_timer_status marks the game
                            // as starting, the waiting message is hidden, and any open popup is
                            // closed.
                            if (activity_timer == 1) {
                                activity_timer_status = true;
                                status_message.setVisibility(View.GONE);

                                if (is_popup_open) {
                                    popUp.dismiss();
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    //first cards assigned
    private Emitter.Listener firstCard = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;
                    try {

                        JSONObject player_obj = (JSONObject) args[0];
                        String group_no = player_obj.optString("group_id");
                        int round_id = player_obj.optInt("round_no");

                        // Each card payload is checked against the current table and round_no.
                        // round_no is set by userJoinGroup or onRefresh, so card events that
                        // arrive before either of those are dropped.
                        if (group_id.equals(group_no) && round_no == round_id) {

                            first_opp_card.setVisibility(View.VISIBLE);
                            first_user_card.setVisibility(View.VISIBLE);

                            String user_card = player_obj.getString("card");
                            String opponent_card = player_obj.getString("opp_pl_card");

                            //login user card
                            String url_user = Constants.IMAGE_URL + user_card;
                            Picasso.with(TwoPlayerGameActivity.this)
                                    .load(url_user)
                                   .into(first_user_card);

                            //opponent card
                            String url_opp = Constants.IMAGE_URL + opponent_card;
                            Picasso.with(TwoPlayerGameActivity.this)
                                    .load(url_opp)
                                   .into(first_opp_card);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    };

    //first turn, hand cards, open, close and joker cards
    private Emitter.Listener gameTurn = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;
                    try {

                        JSONObject player_obj = (JSONObject) args[0];
                        String user_trun = player_obj.getString("myturn");
                        String group_no = player_obj.optString("group_id");
                        int round_id = player_obj.optInt("round_no");

                        if (group_id.equals(group_no) && round_no == round_id) {

                            if (user_trun.equals("true")) {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("You will Play First.");

                                delar.setVisibility(View.VISIBLE);

                            }

                            else {
                                String opp_email = username2.getText().toString();
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText(opp_email + " will play first.");

                                delar_top.setVisibility(View.VISIBLE);

                            }

                            // Gives a 5 second pause to show who plays first before the turn flow
                            // continues.
                            callTimer(5);

                            JSONArray jsonArray_assigned_cards = player_obj.getJSONArray("assigned_cards");

                            // The hand and open pile are replaced as a whole on each deal. The
                            // close list below is only appended to.
                            assignedCardsList.clear();

                            for (int i = 0; i < jsonArray_assigned_cards.length(); i++) {

                                JSONObject jsonObject_cards = jsonArray_assigned_cards.getJSONObject(i);
                                AssignedCards assignedCards = new AssignedCards();
                                assignedCards.id = jsonObject_cards.optString("id");
                                assignedCards.sub_id = jsonObject_cards.optString("sub_id");
                                assignedCards.name = jsonObject_cards.optString("name");
                                assignedCards.suit = jsonObject_cards.optString("suit");
                                assignedCards.game_points = jsonObject_cards.optString("game_points");
                                assignedCards.points = jsonObject_cards.optString("points");
                                assignedCards.card_path = jsonObject_cards.optString("card_path");

                                assignedCardsList.add(assignedCards);

                            }

                            //Open cards -------------------------------
                            JSONArray jsonArray_opencard = player_obj.getJSONArray("opencard1");

                            openCardsList.clear();

                            for (int i = 0; i < jsonArray_opencard.length(); i++) {

                                JSONObject open_player_obj = jsonArray_opencard.getJSONObject(i);
                                AssignedCards openCards = new AssignedCards();
                                openCards.id = open_player_obj.optString("id");
                                openCards.sub_id = open_player_obj.optString("sub_id");
                                openCards.name = open_player_obj.optString("name");
                                openCards.suit = open_player_obj.optString("suit");
                                openCards.game_points = open_player_obj.optString("game_points");
                                openCards.points = open_player_obj.optString("points");
                                openCards.card_path = open_player_obj.optString("card_path");

                                openCardsList.add(openCards);

                            }

                            //side joker cards---------------------------------------------
                            side_joker = player_obj.getString("sidejoker");

                            //Close cards -----------------------------------------------

                            JSONArray jsonArray_closecard = player_obj.optJSONArray("closedcards_path");

                            // optJSONArray returns null when "closedcards_path" is missing, and
                            // the length call then throws a NullPointerException, which the
                            // JSONException catch does not handle.
                            int card_close_size = jsonArray_closecard.length();

                            for (int i = 0; i < jsonArray_closecard.length(); i++) {

                                JSONObject close_player_obj = jsonArray_closecard.optJSONObject(i);
                                AssignedCards closeCards = new AssignedCards();
                                closeCards.id = close_player_obj.optString("id");
                                closeCards.sub_id = close_player_obj.optString("sub_id");
                                closeCards.name = close_player_obj.optString("name");
                                closeCards.suit = close_player_obj.optString("suit");
                                closeCards.game_points = close_player_obj.optString("game_points");
                                closeCards.points = close_player_obj.optString("points");
                                closeCards.card_path = close_player_obj.optString("card_path");

                                closeCardsList.add(closeCards);

                            }

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    };

    private Emitter.Listener turnTimer = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    int length = args.length;

                    JSONObject player = (JSONObject) args[0];
                    TurnTimer turnTimer = new TurnTimer();
                    turnTimer.id = player.optString("id");
                    turn = player.optString("myturn");
                    turn_of_user = player.optString("turn_of_user");
                    String table_group_id = player.optString("group_id");
                    String timer = player.optString("game_timer");//game_timer
                    turnTimer.is_discard = player.optString("is_discard");
                    int round_id = player.optInt("round_id");

                    // The turn timer payload uses "round_id", while firstCard and gameTurn read
                    // "round_no". Events from another table or round are ignored.
                    if (group_id.equals(table_group_id) && round_no == round_id) {

                        System.out.println("==================turn in turnTimer="+turn);

                        if (player.optString("myturn").equals("true")) {
                            login_timer_layout.setVisibility(View.VISIBLE);
                            opp_timer_layout.setVisibility(View.GONE);

                            login_timer.setText(player.optString("game_timer"));
                        }
                        else {

                            login_timer_layout.setVisibility(View.GONE);
                            opp_timer_layout.setVisibility(View.VISIBLE);

                            opp_timer.setText(player.optString("game_timer"));
                        }

                        // game_timer arrives as a string. A non-numeric value throws
                        // NumberFormatException here, after the timer text has already been
                        // updated.
                        int game_time = Integer.parseInt(timer);
                        // The turn sound plays once, at 30, which is taken as the first tick of a
                        // turn. The warning sound plays on every tick from 10 down.
                        if (game_time == 30) {
                            MediaPlayer mp = MediaPlayer.create(TwoPlayerGameActivity.this, R.raw.turn);
                            mp.start();
                        }

                        if (game_time <= 10) {
                            MediaPlayer mp = MediaPlayer.create(TwoPlayerGameActivity.this, R.raw.player_timer);
                            mp.start();
                        }

                        int card_size;

                        // Once the hand has been sorted or grouped, the card count comes from
                        // total_card_size, because assignedCardsList is then no longer what is
                        // shown.
                        if (is_grouped || is_sorted || initial_group) {
                            card_size = total_card_size;
                        }
                        else {
                            card_size = assignedCardsList.size();
                        }

                        // Drop is offered only on the player's own turn with exactly 13 cards,
                        // meaning before picking a 14th card, and never after finishing.
                        if (turn.equals("true") && card_size == 13 && !is_finished) {

                            drop.setVisibility(View.VISIBLE);
                        }

                        else {

                            drop.setVisibility(View.GONE);
                        }

                        // Auto-discard fires only on the last tick ("1") of the player's own turn,
                        // and only after a card was picked (open_close_click) and not yet
                        // discarded or finished; otherwise the turn would end holding 14 cards.
                        if (turn.equals("true") && timer.equals("1") && (open_close_click.equals(true)) && (is_discarded.equals(false)) && (is_finished.equals(false))) {

                            String selected_card_id = recentSelectedCards.id;
                            String selected_card_path = recentSelectedCards.card_path;

                            Gson gson_selected_card = new GsonBuilder().create();
                            String json_selected_card = gson_selected_card.toJson(recentSelectedCards);

                            // With no sort or group applied, the hand is one flat list, so group 0
                            // is sent instead of whatever group_no was last set by a grouping
                            // action.
                            if (!is_sorted && !is_grouped && !initial_group) {
                                group_no = 0;
                            }

                            auto_discard_card(selected_card_id, selected_card_path, json_selected_card, group_no);
                            // Cleared right after emitting so later ticks on the same turn cannot
                            // trigger a second auto-discard.
                            open_close_click = false;

                        }

                        //auto declare when the turn times out after finishing
                        if (turn.equals("true") && timer.equals("1") && (is_finished) && (is_declared.equals(false))) {

                            String auto_declare_str = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",is_declared:" + is_declared + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",auto_declare:true}";
                            // Stays null if parsing fails, and the null object is still emitted
                            // below.
                            JSONObject jsonObject_auto_declare_game = null;
                            try {
                                jsonObject_auto_declare_game = new JSONObject(auto_declare_str);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            mSocket.emit("declare_game", jsonObject_auto_declare_game);

                            // The result popup is opened right away after an auto declare so the
                            // final hands can be drawn into mView when the result events arrive.
                            callPopUpInflater();
                        }
                    }

                }
            });
        }
    };

    private Emitter.Listener updatePlayerGroupSort = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;
                    JSONObject data = (JSONObject) args[0];

                    String user_email = data.optString("user");
                    String group = data.optString("group");
                    int round_id = data.optInt("round_id");

                    if (mUsername.equals(user_email) && group_id.equals(group) && round_no == round_id) {

                        // Selections and all seven group lists are cleared before the server's
                        // grouping is applied, so stale selections cannot point into the new
                        // groups.
                        selectedCardsList.clear();
                        selected_parents.clear();
                        CardsSuitCList.clear();
                        CardsSuitHList.clear();
                        CardsSuitDList.clear();
                        CardsSuitSList.clear();
                        CardsGroup5List.clear();
                        CardsGroup6List.clear();
                        CardsGroup7List.clear();

                        // grp1 to grp4 go into the lists named after the suits C, H, D and S. grp5
                        // to grp7 are the extra groups, with at most 7 groups in all, as
                        // groupLimit reports.
                        JSONArray jsonArray_group = data.optJSONArray("grp1_cards");
                        CardsSuitCList = setAssignedCardsList(jsonArray_group);

                        jsonArray_group = data.optJSONArray("grp2_cards");
                        CardsSuitHList = setAssignedCardsList(jsonArray_group);

                        jsonArray_group = data.optJSONArray("grp3_cards");
                        CardsSuitDList = setAssignedCardsList(jsonArray_group);

                        jsonArray_group = data.optJSONArray("grp4_cards");
                        CardsSuitSList = setAssignedCardsList(jsonArray_group);

                        jsonArray_group = data.optJSONArray("grp5_cards");
                        CardsGroup5List = setAssignedCardsList(jsonArray_group);

                        jsonArray_group = data.optJSONArray("grp6_cards");
                        CardsGroup6List = setAssignedCardsList(jsonArray_group);

                        jsonArray_group = data.optJSONArray("grp7_cards");
                        CardsGroup7List = setAssignedCardsList(jsonArray_group);

                        is_group_clicked = false;
                        is_sort_clicked = false;

                        showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List);
                    }
                }
            });
        }
    };

    private Emitter.Listener groupLimit = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;
                    JSONObject data = (JSONObject) args[0];
                    String user_email = data.optString("user");
                    String group = data.optString("group");
                    int round_id = data.optInt("round_id");

                    if (user_email.equals(mUsername) && group_id.equals(group) && round_id == round_no) {

                        Toast.makeText(getApplicationContext(), "You can make only 7 groups", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    };

    private Emitter.Listener openCloseClickCount = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;

                    // The joker flag is reset on every pick result. onPickOpenOrCloseCard sets it
                    // again when the server refuses a joker pick.
                    is_joker_card = false;

                    JSONObject player_obj = (JSONObject) args[0];
                    String user_email = player_obj.optString("user");
                    String group_no = player_obj.optString("group");
                    int round_id = player_obj.optInt("round_id");
                    String card = player_obj.optString("card");
                    if (group_id.equals(group_no) && round_no == round_id) {

                        // An "open" pick carries card_data as an array and a "close" pick carries
                        // it as a single object, and each picked id is removed from its pile.
                        if (card.equals("open")) {

                            JSONArray jsonArray = player_obj.optJSONArray("card_data");
                            JSONObject jsonObject_card;

                            for (int i = 0; i < jsonArray.length(); i++) {

                                jsonObject_card = jsonArray.optJSONObject(i);

                                AssignedCards assignedCards = new AssignedCards();
                                assignedCards.id = jsonObject_card.optString("id");
                                assignedCards.sub_id = jsonObject_card.optString("sub_id");
                                assignedCards.name = jsonObject_card.optString("name");
                                assignedCards.suit = jsonObject_card.optString("suit");
                                assignedCards.game_points = jsonObject_card.optString("game_points");
                                assignedCards.points = jsonObject_card.optString("points");
                                assignedCards.card_path = jsonObject_card.optString("card_path");

                                for (int ii = 0; ii < openCardsList.size(); ii++) {
                                    if (openCardsList.get(ii).id.equals(assignedCards.id)) {
                                        openCardsList.remove(ii);
                                    }
                                }
                            }

                        }

                        else if (card.equals("close")) {

                            JSONObject jsonObject_card = player_obj.optJSONObject("card_data");
                            AssignedCards assignedCards = new AssignedCards();
                            assignedCards.id = jsonObject_card.optString("id");
                            assignedCards.sub_id = jsonObject_card.optString("sub_id");
                            assignedCards.name = jsonObject_card.optString("name");
                            assignedCards.suit = jsonObject_card.optString("suit");
                            assignedCards.game_points = jsonObject_card.optString("game_points");
                            assignedCards.points = jsonObject_card.optString("points");
                            assignedCards.card_path = jsonObject_card.optString("card_path");

                            for (int ii = 0; ii < closeCardsList.size(); ii++) {
                                if (closeCardsList.get(ii).id.equals(assignedCards.id)) {
                                    closeCardsList.remove(ii);
                                }
                            }
                        }

                        String path = player_obj.optString("path");

                        JSONArray jsonArray_close_cards = player_obj.optJSONArray("open_arr");

                        // When "open_arr" is not empty after a close pick, it replaces the whole
                        // close pile.
                        if (card.equals("close") && jsonArray_close_cards.length() > 0) {

                            closeCardsList.clear();

                            for (int i = 0; i < jsonArray_close_cards.length(); i++) {

                                JSONObject close_card_obj = jsonArray_close_cards.optJSONObject(i);
                                AssignedCards close_cards = new AssignedCards();
                                close_cards.id = close_card_obj.optString("id");
                                close_cards.sub_id = close_card_obj.optString("sub_id");
                                close_cards.name = close_card_obj.optString("name");
                                close_cards.suit = close_card_obj.optString("suit");
                                close_cards.game_points = close_card_obj.optString("game_points");
                                close_cards.points = close_card_obj.optString("points");
                                close_cards.card_path = close_card_obj.optString("card_path");

                                closeCardsList.add(close_cards);
                            }

                        }

                        // The server's hand_cards is the authoritative hand. Any local selection
                        // is dropped because the old indices no longer match.
                        JSONArray jsonArray = player_obj.optJSONArray("hand_cards");

                        selectedCardsList.clear();
                        selected_parents.clear();
                        assignedCardsList.clear();

                        for (int j = 0; j < jsonArray.length(); j++) {

                            JSONObject jsonObject_hand = jsonArray.optJSONObject(j);
                            AssignedCards assignedCards = new AssignedCards();
                            assignedCards.id = jsonObject_hand.optString("id");
                            assignedCards.sub_id = jsonObject_hand.optString("sub_id");
                            assignedCards.name = jsonObject_hand.optString("name");
                            assignedCards.suit = jsonObject_hand.optString("suit");
                            assignedCards.game_points = jsonObject_hand.optString("game_points");
                            assignedCards.points = jsonObject_hand.optString("points");
                            assignedCards.card_path = jsonObject_hand.optString("card_path");

                            assignedCardsList.add(assignedCards);

                        }

                        // A flat hand is fully redrawn. A sorted or grouped hand keeps its own
                        // layout and only the open pile is refreshed.
                        if (!is_grouped && !is_sorted && !initial_group) {

                            showCards(assignedCardsList, openCardsList, side_joker);

                        }
                        else {

                            updateCards(openCardsList);
                        }

                    }

                }
            });
        }
    };

    private Emitter.Listener onPickOpenOrCloseCard = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;

                    JSONObject obj = (JSONObject) args[0];

                    String user_email = obj.optString("user");
                    String group_no = obj.optString("group");
                    int round_id = obj.optInt("round_id");


                    if (mUsername.equals(user_email) && group_id.equals(group_no) && round_no == round_id) {

                        is_joker_card = true;
                        Toast.makeText(getApplicationContext(), "You are trying to pick Joker Card, Please pick your Card From Closed Cards.", Toast.LENGTH_LONG).show();
                        open_close_click = false;

                    }

                }
            });
        }
    };

    private Emitter.Listener openCardOnDiscard = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;

                    //complete data
                    JSONObject player_obj = (JSONObject) args[0];

                    String group_no = player_obj.optString("group");
                    int round_id = player_obj.optInt("round_id");

                    if (group_id.equals(group_no) && round_no == round_id) {

                        JSONObject jsonObject_discareded_open_card = player_obj.optJSONObject("discareded_open_card");

                        if (is_audio_enable) {
                            MediaPlayer mp = MediaPlayer.create(TwoPlayerGameActivity.this, R.raw.pick_discard);
                            mp.start();
                        }

                        // Vibration duration is 100 ms.
                        if (is_vibrate_enable)
                            vibrator.vibrate(100);

                        if (jsonObject_discareded_open_card != null) {

                            AssignedCards discareded_open_card = new AssignedCards();
                            discareded_open_card.id = jsonObject_discareded_open_card.optString("id");
                            discareded_open_card.sub_id = jsonObject_discareded_open_card.optString("sub_id");
                            discareded_open_card.name = jsonObject_discareded_open_card.optString("name");
                            discareded_open_card.suit = jsonObject_discareded_open_card.optString("suit");
                            discareded_open_card.game_points = jsonObject_discareded_open_card.optString("game_points");
                            discareded_open_card.points = jsonObject_discareded_open_card.optString("points");
                            discareded_open_card.card_path = jsonObject_discareded_open_card.optString("card_path");

                            // contains() on a freshly built object finds a match only if
                            // AssignedCards defines equals. Otherwise the card is added every
                            // time.
                            if (!openCardsList.contains(discareded_open_card)) {
                                openCardsList.add(discareded_open_card);
                            }
                        }

                        is_discard_clicked = false;


                        if (!is_grouped && !is_sorted && !initial_group) {

                            showCards(assignedCardsList, openCardsList, side_joker);

                        }

                        else {

                            updateCards(openCardsList);
                        }

                    }

                }
            });
        }
    };

    private Emitter.Listener updateHandCardsAfterDiscard = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;

                    JSONObject player_obj = (JSONObject) args[0];

                    String user_email = player_obj.optString("user");
                    String group_no = player_obj.optString("group");
                    int round_id = player_obj.optInt("round_id");

                    if (mUsername.equals(user_email) && group_id.equals(group_no) && round_no == round_id) {

                        JSONArray jsonArray_hand_cards = player_obj.optJSONArray("hand_cards");

                        assignedCardsList.clear();

                        for (int i = 0; i < jsonArray_hand_cards.length(); i++) {

                            JSONObject jsonObject_hand_cards = jsonArray_hand_cards.optJSONObject(i);
                            AssignedCards discareded_open_card = new AssignedCards();
                            discareded_open_card.id = jsonObject_hand_cards.optString("id");
                            discareded_open_card.sub_id = jsonObject_hand_cards.optString("sub_id");
                            discareded_open_card.name = jsonObject_hand_cards.optString("name");
                            discareded_open_card.suit = jsonObject_hand_cards.optString("suit");
                            discareded_open_card.game_points = jsonObject_hand_cards.optString("game_points");
                            discareded_open_card.points = jsonObject_hand_cards.optString("points");
                            discareded_open_card.card_path = jsonObject_hand_cards.optString("card_path");

                            assignedCardsList.add(discareded_open_card);
                        }

                        // Always drawn as a flat hand, whatever the sort or group flags say.
                        showCards(assignedCardsList, openCardsList, side_joker);
                    }

                }
            });
        }
    };

    private Emitter.Listener onFinishCard = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;

                    JSONObject player_obj = (JSONObject) args[0];
                    String user_email = player_obj.optString("user");
                    String group = player_obj.optString("group");
                    int round_id = player_obj.optInt("round_id");
                    String path = player_obj.optString("path");

                    if (mUsername.equals(user_email) && group_id.equals(group) && round_no == round_id) {
                        Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + path)
                               .into(finish_card);
                        is_finish_clicked = false;
                    }

                }
            });
        }
    };

    private Emitter.Listener onDeclared = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;

                    JSONObject jsonObject = (JSONObject) args[0];
                    String user_email = jsonObject.optString("user");
                    String group = jsonObject.optString("group");
                    int round_id = jsonObject.optInt("round_id");
                    String declared_user = jsonObject.optString("declared_user");
                    jsonObject.optInt("declare");

                    if (mUsername.equals(user_email) && group_id.equals(group) && round_no == round_id) {

                        set_visibility();
                        status_message.setVisibility(View.VISIBLE);
                        status_message.setText("Player " + declared_user + " has declared game,group your cards and declare");
                        declare.setVisibility(View.VISIBLE);

                    }

                }
            });
        }
    };

    private Emitter.Listener onDeclaredData = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;
                    JSONArray jsonArray_group;

                    JSONObject jsonObject_group = (JSONObject) args[0];
                    String username = jsonObject_group.optString("user");
                    int declare = jsonObject_group.optInt("declared");
                    int group = jsonObject_group.optInt("group");

                    jsonArray_group = jsonObject_group.optJSONArray("grp1_cards");
                    List<AssignedCards> group1List = new ArrayList<>();
                    // Groups the server leaves out become empty lists, so showfinalCards always
                    // receives seven non-null lists.
                    if (jsonArray_group != null)
                        group1List = setAssignedCardsList(jsonArray_group);

                    jsonArray_group = jsonObject_group.optJSONArray("grp2_cards");
                    List<AssignedCards> group2List = new ArrayList<>();
                    if (jsonArray_group != null)
                        group2List = setAssignedCardsList(jsonArray_group);

                    jsonArray_group = jsonObject_group.optJSONArray("grp3_cards");
                    List<AssignedCards> group3List = new ArrayList<>();
                    if (jsonArray_group != null)
                        group3List = setAssignedCardsList(jsonArray_group);

                    jsonArray_group = jsonObject_group.optJSONArray("grp4_cards");
                    List<AssignedCards> group4List = new ArrayList<>();
                    if (jsonArray_group != null)
                        group4List = setAssignedCardsList(jsonArray_group);

                    jsonArray_group = jsonObject_group.optJSONArray("grp5_cards");
                    List<AssignedCards> group5List = new ArrayList<>();
                    if (jsonArray_group != null)
                        group5List = setAssignedCardsList(jsonArray_group);

                    jsonArray_group = jsonObject_group.optJSONArray("grp6_cards");
                    List<AssignedCards> group6List = new ArrayList<>();
                    if (jsonArray_group != null)
                        group6List = setAssignedCardsList(jsonArray_group);

                    jsonArray_group = jsonObject_group.optJSONArray("grp7_cards");
                    List<AssignedCards> group7List = new ArrayList<>();
                    if (jsonArray_group != null)
                        group7List = setAssignedCardsList(jsonArray_group);

                    // mView has to be the inflated result popup already. These lookups return null
                    // if the popup has not been shown yet.
                    LinearLayout login_user_card = (LinearLayout) mView.findViewById(R.id.login_user_cards);
                    LinearLayout login_user_card2 = (LinearLayout) mView.findViewById(R.id.login_user_cards2);
                    TextView txt_login_username = (TextView) mView.findViewById(R.id.login_user_name);
                    txt_login_username.setText(username);

                    is_discard_clicked = false;

                    showfinalCards(login_user_card, login_user_card2, group1List, group2List, group3List, group4List, group5List, group6List, group7List);

                }
            });
        }
    };

    private Emitter.Listener onFinalDeclare = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;

                    JSONArray jsonArray_group;
                    List<AssignedCards> group1List, group2List, group3List, group4List, group5List, group6List, group7List;

                    JSONObject jsonObject_group = (JSONObject) args[0];

                    // This marks the round as finished for the local player.
                    is_final_finish = true;

                    String user_email = jsonObject_group.optString("user");
                    int declare = jsonObject_group.optInt("declared");
                    int group = jsonObject_group.optInt("group");
                    String previous_player = jsonObject_group.optString("prev_pl");
                    String other_user_email = jsonObject_group.optString("opp_user");

                    jsonArray_group = jsonObject_group.optJSONArray("grp1_cards");
                    group1List = new ArrayList<>();
                    if (jsonArray_group != null)
                        group1List = setAssignedCardsList(jsonArray_group);

                    jsonArray_group = jsonObject_group.optJSONArray("grp2_cards");
                    group2List = new ArrayList<>();
                    if (jsonArray_group != null)
                        group2List = setAssignedCardsList(jsonArray_group);

                    jsonArray_group = jsonObject_group.optJSONArray("grp3_cards");
                    group3List = new ArrayList<>();
                    if (jsonArray_group != null)
                        group3List = setAssignedCardsList(jsonArray_group);

                    jsonArray_group = jsonObject_group.optJSONArray("grp4_cards");
                    group4List = new ArrayList<>();
                    if (jsonArray_group != null)
                        group4List = setAssignedCardsList(jsonArray_group);

                    jsonArray_group = jsonObject_group.optJSONArray("grp5_cards");
                    group5List = new ArrayList<>();
                    if (jsonArray_group != null)
                        group5List = setAssignedCardsList(jsonArray_group);

                    jsonArray_group = jsonObject_group.optJSONArray("grp6_cards");
                    group6List = new ArrayList<>();
                    if (jsonArray_group != null)
                        group6List = setAssignedCardsList(jsonArray_group);

                    jsonArray_group = jsonObject_group.optJSONArray("grp7_cards");
                    group7List = new ArrayList<>();
                    if (jsonArray_group != null)
                        group7List = setAssignedCardsList(jsonArray_group);

                    // The declaring user's hand is drawn now. The other player's hand is drawn
                    // only after the popup is ensured below.
                    if (user_email.equals(mUsername)) {

                        LinearLayout login_user_card = (LinearLayout) mView.findViewById(R.id.login_user_cards);
                        LinearLayout login_user_card2 = (LinearLayout) mView.findViewById(R.id.login_user_cards2);
                        TextView txt_login_username = (TextView) mView.findViewById(R.id.login_user_name);
                        txt_login_username.setText(mUsername);

                        showfinalCards(login_user_card, login_user_card2, group1List, group2List, group3List, group4List, group5List, group6List, group7List);
                    }

                    // opponent cards ----------------------------------
                    jsonArray_group = jsonObject_group.optJSONArray("grp1");
                    List<AssignedCards> group11List = new ArrayList<>();
                    if (jsonArray_group != null)
                        group11List = setAssignedCardsList(jsonArray_group);

                    jsonArray_group = jsonObject_group.optJSONArray("grp2");
                    List<AssignedCards> group22List = new ArrayList<>();
                    if (jsonArray_group != null)
                        group22List = setAssignedCardsList(jsonArray_group);

                    jsonArray_group = jsonObject_group.optJSONArray("grp3");
                    List<AssignedCards> group33List = new ArrayList<>();
                    if (jsonArray_group != null)
                        group33List = setAssignedCardsList(jsonArray_group);

                    jsonArray_group = jsonObject_group.optJSONArray("grp4");
                    List<AssignedCards> group44List = new ArrayList<>();
                    if (jsonArray_group != null)
                        group44List = setAssignedCardsList(jsonArray_group);

                    jsonArray_group = jsonObject_group.optJSONArray("grp5");
                    List<AssignedCards> group55List = new ArrayList<>();
                    if (jsonArray_group != null)
                        group55List = setAssignedCardsList(jsonArray_group);

                    jsonArray_group = jsonObject_group.optJSONArray("grp6");
                    List<AssignedCards> group66List = new ArrayList<>();
                    if (jsonArray_group != null)
                        group66List = setAssignedCardsList(jsonArray_group);

                    jsonArray_group = jsonObject_group.optJSONArray("grp7");
                    List<AssignedCards> group77List = new ArrayList<>();
                    if (jsonArray_group != null)
                        group77List = setAssignedCardsList(jsonArray_group);

                    String game_score = jsonObject_group.optString("game_score");
                    String amount_won = jsonObject_group.optString("amount_won");
                    String opp_game_score = jsonObject_group.optString("opp_game_score");
                    String opp_amount_won = jsonObject_group.optString("opp_amount_won");

                    // If the popup was not opened by a local declare, it is opened here and the
                    // local hand is drawn into it.
                    if (!is_popup_open) {

                        callPopUpInflater();

                        LinearLayout login_user_card = (LinearLayout) mView.findViewById(R.id.login_user_cards);
                        LinearLayout login_user_card2 = (LinearLayout) mView.findViewById(R.id.login_user_cards2);
                        TextView txt_login_username = (TextView) mView.findViewById(R.id.login_user_name);
                        txt_login_username.setText(mUsername);

                        showfinalCards(login_user_card, login_user_card2, group1List, group2List, group3List, group4List, group5List, group6List, group7List);
                    }

                    LinearLayout opponent_cards = (LinearLayout) mView.findViewById(R.id.opponent_cards);
                    LinearLayout opponent_cards2 = (LinearLayout) mView.findViewById(R.id.opponent_cards2);
                    TextView txt_opponent_username = (TextView) mView.findViewById(R.id.opponent_user_name);
                    txt_opponent_username.setText(other_user_email);
                    ImageView login_status = (ImageView) mView.findViewById(R.id.login_user_show_status);
                    ImageView opponent_status = (ImageView) mView.findViewById(R.id.opponent_user_show_status);
                    TextView login_user_score = (TextView) mView.findViewById(R.id.login_user_game_score);
                    TextView opponent_user_score = (TextView) mView.findViewById(R.id.opponent_user_game_score);
                    TextView login_user_amount_won = (TextView) mView.findViewById(R.id.login_user_amount_won);
                    TextView opponent_user_amount_won = (TextView) mView.findViewById(R.id.opponent_user_amount_won);
                    TextView declare_msg = (TextView) mView.findViewById(R.id.txt_declare_msg);

                    // prev_pl names the winner. Scores are swapped so that the local player's row
                    // always shows their own score and amount.
                    if (previous_player.equals(mUsername)) {

                        login_status.setImageResource(R.drawable.winner_rummy);

                        login_user_score.setText(game_score);
                        login_user_amount_won.setText(amount_won);

                        opponent_user_score.setText(opp_game_score);
                        opponent_user_amount_won.setText(opp_amount_won);
                        declare_msg.setText("You have declare valid sequence");
                        MediaPlayer mp = MediaPlayer.create(TwoPlayerGameActivity.this, R.raw.winner);
                        mp.start();
                    }
                    else {

                        opponent_status.setImageResource(R.drawable.winner_rummy);

                        opponent_user_score.setText(game_score);
                        opponent_user_amount_won.setText(amount_won);

                        login_user_score.setText(opp_game_score);
                        login_user_amount_won.setText(opp_amount_won);
                        declare_msg.setText("You have declare wrong sequence");
                    }

                    //JOKER CARD
                    ImageView joker_image = (ImageView) mView.findViewById(R.id.joker_card);
                    Picasso.with(TwoPlayerGameActivity.this)
                            .load(Constants.IMAGE_URL + side_joker)
                            .fit().into(joker_image);

                    showfinalCards(opponent_cards, opponent_cards2, group11List, group22List, group33List, group44List, group55List, group66List, group77List);


                }
            });
        }
    };

    private Emitter.Listener onGameFinished = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int length = args.length;

                    JSONObject jsonObject_group = (JSONObject) args[0];
                    String user_email = jsonObject_group.optString("user");
                    String group = jsonObject_group.optString("group");
                    int round_id = jsonObject_group.optInt("round_id");

                    if (mUsername.equals(user_email) && group_id.equals(group) && round_no == round_id) {

                        // Rejoins the same seat and table for the next round with the current
                        // balance. The 0 sits in the same position as the activity timer argument.
                        mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 0, player_amount, "female", "mobile", mUserId);
                        clearOnFinishGame();
                    }
                }
            });
        }
    };

    private Emitter.Listener onPlayerLeaveTable = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;
                    JSONObject obj = (JSONObject) args[0];
                    String left_user = obj.optString("left_user");
                    int button = obj.optInt("btn");

                    // Decremented without a lower bound, mirroring the increments in the join
                    // handlers.
                    join_user_count--;

                    if (left_user.equals(username2.getText().toString())) {

                        username2.setText("");
                        amount2.setText("");
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.VISIBLE);
                        user_two_layout.setVisibility(View.GONE);
                    }

                    else if (left_user.equals(username1.getText().toString())) {

                        username1.setText("");
                        amount1.setText("");
                        loading2.setVisibility(View.GONE);
                        sit_below.setVisibility(View.VISIBLE);
                        user_one_layout.setVisibility(View.GONE);
                    }

                    // Toggles between the waiting text and "". This relies on the message
                    // currently on screen to tell a one-player table from an empty one.
                    if (status_message.getText().toString().equals("Waiting for another user to join table")) {

                        status_message.setText("");
                    } else {

                        status_message.setText("Waiting for another user to join table");
                    }

                }
            });
        }
    };

    private Emitter.Listener onUserLowBalance = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;
                    String msg = "You do not have sufficient balance to play game.";
                    callSimpledialog(msg);

                }
            });
        }
    };

    private Emitter.Listener onDroppedGame = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;
                    JSONObject jsonObject_group = (JSONObject) args[0];

                    JSONArray jsonArray_group;
                    List<AssignedCards> UGroupList1, UGroupList2, UGroupList3, UGroupList4, UGroupList5, UGroupList6, UGroupList7;
                    List<AssignedCards> OGroupList1, OGroupList2, OGroupList3, OGroupList4, OGroupList5, OGroupList6, OGroupList7;

                    try {

                        //-----------------------------  login user ------------------------

                        jsonArray_group = jsonObject_group.optJSONArray("grp1_cards");
                        UGroupList1 = new ArrayList<>();
                        if (jsonArray_group != null)
                            UGroupList1 = setAssignedCardsList(jsonArray_group);

                        jsonArray_group = jsonObject_group.optJSONArray("grp2_cards");
                        UGroupList2 = new ArrayList<>();
                        if (jsonArray_group != null) {
                            UGroupList2 = setAssignedCardsList(jsonArray_group);
                        }

                        jsonArray_group = jsonObject_group.optJSONArray("grp3_cards");
                        UGroupList3 = new ArrayList<>();
                        if (jsonArray_group != null) {
                            UGroupList3 = setAssignedCardsList(jsonArray_group);
                        }

                        jsonArray_group = jsonObject_group.optJSONArray("grp4_cards");
                        UGroupList4 = new ArrayList<>();

                        if (jsonArray_group != null) {
                            UGroupList4 = setAssignedCardsList(jsonArray_group);
                        }

                        jsonArray_group = jsonObject_group.optJSONArray("grp5_cards");
                        UGroupList5 = new ArrayList<>();
                        if (jsonArray_group != null) {
                            UGroupList5 = setAssignedCardsList(jsonArray_group);
                        }

                        jsonArray_group = jsonObject_group.optJSONArray("grp6_cards");
                        UGroupList6 = new ArrayList<>();
                        if (jsonArray_group != null) {
                            UGroupList6 = setAssignedCardsList(jsonArray_group);
                        }

                        jsonArray_group = jsonObject_group.optJSONArray("grp7_cards");
                        UGroupList7 = new ArrayList<>();
                        if (jsonArray_group != null) {
                            UGroupList7 = setAssignedCardsList(jsonArray_group);
                        }

                        //-----------------------------  opponent user ------------------------

                        String previous_player = jsonObject_group.getString("prev_pl");
                        String other_user_email = jsonObject_group.getString("opp_user");

                        jsonArray_group = jsonObject_group.optJSONArray("grp1");
                        OGroupList1 = new ArrayList<>();
                        if (jsonArray_group != null)
                            OGroupList1 = setAssignedCardsList(jsonArray_group);

                        jsonArray_group = jsonObject_group.optJSONArray("grp2");
                        OGroupList2 = new ArrayList<>();
                        if (jsonArray_group != null) {
                            OGroupList2 = setAssignedCardsList(jsonArray_group);
                        }

                        jsonArray_group = jsonObject_group.optJSONArray("grp3");
                        OGroupList3 = new ArrayList<>();
                        if (jsonArray_group != null) {
                            OGroupList3 = setAssignedCardsList(jsonArray_group);
                        }

                        jsonArray_group = jsonObject_group.optJSONArray("grp4");
                        OGroupList4 = new ArrayList<>();

                        if (jsonArray_group != null) {
                            OGroupList4 = setAssignedCardsList(jsonArray_group);
                        }

                        jsonArray_group = jsonObject_group.optJSONArray("grp5");
                        OGroupList5 = new ArrayList<>();
                        if (jsonArray_group != null) {
                            OGroupList5 = setAssignedCardsList(jsonArray_group);
                        }

                        jsonArray_group = jsonObject_group.optJSONArray("grp6");
                        OGroupList6 = new ArrayList<>();
                        if (jsonArray_group != null) {
                            OGroupList6 = setAssignedCardsList(jsonArray_group);
                        }

                        jsonArray_group = jsonObject_group.optJSONArray("grp7");
                        OGroupList7 = new ArrayList<>();
                        if (jsonArray_group != null) {
                            OGroupList7 = setAssignedCardsList(jsonArray_group);
                        }


                        callPopUpInflater();

                        LinearLayout login_user_card = (LinearLayout) mView.findViewById(R.id.login_user_cards);
                        LinearLayout login_user_card2 = (LinearLayout) mView.findViewById(R.id.login_user_cards2);
                        TextView txt_login_username = (TextView) mView.findViewById(R.id.login_user_name);
                        txt_login_username.setText(mUsername);

                        LinearLayout opponent_cards = (LinearLayout) mView.findViewById(R.id.opponent_cards);
                        LinearLayout opponent_cards2 = (LinearLayout) mView.findViewById(R.id.opponent_cards2);
                        TextView txt_opponent_username = (TextView) mView.findViewById(R.id.opponent_user_name);

                        // The opponent label uses whichever of opp_user and prev_pl is not the
                        // local user.
                        if (!mUsername.equals(other_user_email)) {

                            txt_opponent_username.setText(other_user_email);
                        } else if (!mUsername.equals(previous_player)) {

                            txt_opponent_username.setText(previous_player);
                        }

                        ImageView login_status = (ImageView) mView.findViewById(R.id.login_user_show_status);
                        ImageView opponent_status = (ImageView) mView.findViewById(R.id.opponent_user_show_status);
                        TextView login_user_score = (TextView) mView.findViewById(R.id.login_user_game_score);
                        TextView opponent_user_score = (TextView) mView.findViewById(R.id.opponent_user_game_score);
                        TextView login_user_amount_won = (TextView) mView.findViewById(R.id.login_user_amount_won);
                        TextView opponent_user_amount_won = (TextView) mView.findViewById(R.id.opponent_user_amount_won);

                        String game_score = jsonObject_group.optString("game_score");
                        String amount_won = jsonObject_group.optString("amount_won");
                        String opp_game_score = jsonObject_group.optString("opp_game_score");
                        String opp_amount_won = jsonObject_group.optString("opp_amount_won");

                        TextView declare_msg = (TextView) mView.findViewById(R.id.txt_declare_msg);

                        if (previous_player.equals(mUsername)) {

                            login_status.setImageResource(R.drawable.winner_rummy);
                            login_user_score.setText(game_score);
                            login_user_amount_won.setText(amount_won);

                            opponent_user_score.setText(opp_game_score);
                            opponent_user_amount_won.setText(opp_amount_won);
                            declare_msg.setText("You have declare valid sequence");

                            MediaPlayer mp = MediaPlayer.create(TwoPlayerGameActivity.this, R.raw.winner);
                            mp.start();
                        }
                        else {

                            opponent_status.setImageResource(R.drawable.winner_rummy);
                            opponent_user_score.setText(game_score);
                            opponent_user_amount_won.setText(amount_won);

                            login_user_score.setText(opp_game_score);
                            login_user_amount_won.setText(opp_amount_won);
                            declare_msg.setText("You have declare wrong sequence");
                        }

                        //JOKER CARD
                        ImageView joker_image = (ImageView) mView.findViewById(R.id.joker_card);
                        Picasso.with(TwoPlayerGameActivity.this)
                                .load(Constants.IMAGE_URL + side_joker)
                                .fit().into(joker_image);

                        showfinalCards(login_user_card, login_user_card2, UGroupList1, UGroupList2, UGroupList3, UGroupList4, UGroupList5, UGroupList6, UGroupList7);
                        showfinalCards(opponent_cards, opponent_cards2, OGroupList1, OGroupList2, OGroupList3, OGroupList4, OGroupList5, OGroupList6, OGroupList7);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    };

    private Emitter.Listener onUpdateAmount = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int length = args.length;
                    String username = args[0].toString();
                    // Uses positions 0, 2 and 4, meaning user, own amount and opponent amount.
                    // Position 1 is not read here.
                    double login_user_amount = Double.parseDouble(args[2].toString());
                    double opponent_user_amount = Double.parseDouble(args[4].toString());

                    if (username.equals(mUsername)) {

                        player_amount = login_user_amount;
                        amount1.setText(""+ login_user_amount);
                        amount2.setText(""+opponent_user_amount);
                    }

                }
            });
        }
    };

    private Emitter.Listener onUpdateAmountOther = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;
                    String current_player = args[0].toString();
                    String group_num = args[1].toString();

                    double user_amount = Double.parseDouble(args[2].toString());
                    String opp_player = args[3].toString();
                    double opponent_user_amount = Double.parseDouble(args[4].toString());

                    // Updates only for viewers who are neither of the two players in the event.
                    if (group_id.equals(group_num) && !mUsername.equals(current_player)) {

                        if (!mUsername.equals(opp_player)) {
                            // Amounts follow the seat that shows current_player. Otherwise the
                            // opponent's entry is written to slot 2.
                            if (username1.getText().equals(current_player)) {
                                username1.setText(current_player);
                                amount1.setText("" + user_amount);
                            }
                            else {

                                username2.setText(opp_player);
                                amount2.setText("" + opponent_user_amount);
                            }
                        }
                    }
                }
            });
        }
    };

    Boolean test = false;

    private Emitter.Listener onShowGameData = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;
                    String tableid_from_server = args[0].toString();              // table id
                    String player1_name = args[1].toString();                     // name of player 1
                    String player2_name = args[2].toString();                      // name of player 2
                    String player1_amt = args[3].toString();                       // amount of player 1
                    String player2_amt = args[4].toString();                       // amount of player 2
                    int player1_position =(int) args[5];                                              // seat of player 1
                    int player2_position =(int) args[6];                                              // seat of player 2
                    String user_count = args[7].toString();
                    String user_list = args[8].toString();

                    if (group_id.equals(tableid_from_server)) {
                        // A watcher is someone who is neither player. For them, both seats are
                        // filled from the server snapshot using the same seat mapping as the join
                        // events.
                        if (!mUsername.equals(player1_name) && !mUsername.equals(player2_name)) {


                            if (player1_position == 1) {
                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.GONE);
                                user_two_layout.setVisibility(View.VISIBLE);
                                username2.setText(player1_name);
                                amount2.setText(""+player1_amt);
                            }
                            else if (player1_position == 2){
                                loading2.setVisibility(View.GONE);
                                sit_below.setVisibility(View.GONE);
                                user_one_layout.setVisibility(View.VISIBLE);
                                username1.setText(player1_name);
                                amount1.setText(""+player1_amt);
                            }

                            if (player2_position == 1) {
                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.GONE);
                                user_two_layout.setVisibility(View.VISIBLE);
                                username2.setText(player2_name);
                                amount2.setText(""+player2_amt);
                            }
                            else if (player2_position == 2){
                                loading2.setVisibility(View.GONE);
                                sit_below.setVisibility(View.GONE);
                                user_one_layout.setVisibility(View.VISIBLE);
                                username1.setText(player2_name);
                                amount1.setText(""+player2_amt);
                            }

                            status_message.setText("");
                        }
                    }
                    // Set on every snapshot, whether or not it matched this table.
                    test = true;
                }
            });
        }
    };

    private Emitter.Listener onPlayerReconnected = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;

                    String reconnected_user = args[0].toString();
                    String group_num = args[1].toString();
                    String connected_btn = args[2].toString();

                    double current_player_amount = Double.parseDouble(args[3].toString());                    // amount of reconnected player
                    String other_player_name = args[4].toString();
                    double other_player_amount = Double.parseDouble(args[5].toString());                    // amount of other player
                    String other_btn = args[6].toString();

                    // After a reconnect, the reconnected user is always put in the bottom slot and
                    // the other player in the top slot, whichever seats they clicked.
                    if (group_id.equals(group_num)) {

                        // set for the other user
                        sit_up.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(other_player_name);
                        amount2.setText(""+ other_player_amount);

                        // set for the reconnected user
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(reconnected_user);
                        amount1.setText(""+ current_player_amount);
                    }
                }
            });
        }
    };

    private Emitter.Listener onOtherPlayerConnected = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;

                    String current_player = args[0].toString();
                    String group_num = args[1].toString();
                    double other_user_amount = Double.parseDouble(args[2].toString());
                    String skt_id = args[3].toString();

                    if (group_id.equals(group_num)) {

                        username2.setText(current_player);
                        amount2.setText(""+other_user_amount);

                    }
                }
            });
        }
    };

    //store the data to handle UI State after page refresh!
    private Emitter.Listener onRefresh = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;

                    try {

                        JSONObject public_obj = (JSONObject) args[0];
                        String group_num = public_obj.optString("group_id");
                        int round_id = public_obj.optInt("round_no");

                        if (group_id.equals(group_num)) {

                            // On refresh, the server's round is adopted without a check, so the
                            // later round filters accept this round's events.
                            round_no = round_id;

                            JSONArray jsonArray_assigned_cards = public_obj.getJSONArray("assigned_cards");
                            assignedCardsList.clear();

                            for (int i = 0; i < jsonArray_assigned_cards.length(); i++) {

                                JSONObject player_obj = jsonArray_assigned_cards.getJSONObject(i);
                                AssignedCards assignedCards = new AssignedCards();
                                assignedCards.id = player_obj.optString("id");
                                assignedCards.sub_id = player_obj.optString("sub_id");
                                assignedCards.name = player_obj.optString("name");
                                assignedCards.suit = player_obj.optString("suit");
                                assignedCards.game_points = player_obj.optString("game_points");
                                assignedCards.points = player_obj.optString("points");
                                assignedCards.card_path = player_obj.optString("card_path");
                                assignedCardsList.add(assignedCards);
                            }

                            JSONArray jsonArray_opencard = public_obj.optJSONArray("open_data");
                            openCardsList.clear();

                            for (int i = 0; i < jsonArray_opencard.length(); i++) {

                                JSONObject player_obj = jsonArray_opencard.getJSONObject(i);
                                AssignedCards openCards = new AssignedCards();
                                openCards.id = player_obj.optString("id");
                                openCards.sub_id = player_obj.optString("sub_id");
                                openCards.name = player_obj.optString("name");
                                openCards.suit = player_obj.optString("suit");
                                openCards.game_points = player_obj.optString("game_points");
                                openCards.points = player_obj.optString("points");
                                openCards.card_path = player_obj.optString("card_path");
                                openCardsList.add(openCards);
                            }

                            //side joker cards---------------------------------------------
                            side_joker = public_obj.getString("sidejoker");

                            //Close cards
                            JSONArray jsonArray_closecard = public_obj.optJSONArray("closedcards_path");
                            // Close cards are appended without clearing first, and a missing array
                            // throws a NullPointerException.
                            int card_close_size = jsonArray_closecard.length();

                            for (int i = 0; i < jsonArray_closecard.length(); i++) {

                                JSONObject close_player_obj = jsonArray_closecard.optJSONObject(i);
                                AssignedCards closeCards = new AssignedCards();
                                closeCards.id = close_player_obj.optString("id");
                                closeCards.sub_id = close_player_obj.optString("sub_id");
                                closeCards.name = close_player_obj.optString("name");
                                closeCards.suit = close_player_obj.optString("suit");
                                closeCards.game_points = close_player_obj.optString("game_points");
                                closeCards.points = close_player_obj.optString("points");
                                closeCards.card_path = close_player_obj.optString("card_path");
                                closeCardsList.add(closeCards);

                            }

                            //check if group is already grouped
                            Boolean is_grouped_refresh = public_obj.optBoolean("is_grouped");

                            // A grouped hand is not redrawn here. It is expected to come back
                            // through updatePlayerGroupSort.
                            if (!is_grouped_refresh) {

                                showCards(assignedCardsList, openCardsList, side_joker);
                            }

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    };

}
