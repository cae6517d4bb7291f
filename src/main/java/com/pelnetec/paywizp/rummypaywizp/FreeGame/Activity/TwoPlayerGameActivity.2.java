package com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity;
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

/**
 * Game screen for a two-seat table; every server event is filtered by group_id (and usually
 * round_no) so events broadcast for other tables or earlier rounds leave this screen unchanged.
 */
public class TwoPlayerGameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    View mView;
    List<Integer> selected_parents = new ArrayList<>();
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

    // vibrator
    Vibrator vibrator;

    PopupWindow popUp;
    private String mUsername;
    private String mUserId;
    private Socket mSocket;
    private boolean disselect = false;

    int join_user_count = 0, sit_value = 0, round_no = 0;
    int group_count = 0, group_no = 0, game_start = 0, group_size = 0, total_card_size = 0;
    String turn = "", turn_of_user = "";
    String side_joker;
    String group_id = "1";
    double entered_amount;
    double player_amount;
    String username_str;
    String ipAddress = "", port = "";

    //    declare all buttons and textview of game screen
    Button group, declare, drop;
    TextView username, username1, username2, amount1, amount2;
    TextView status_message;
    TextView opp_timer, login_timer, popup_timer;
    ImageView first_opp_card, first_user_card, delar, delar_top;
    ImageView joker_card, finish_card;
    ImageView sit_below, sit_up;
    WebView loading1, loading2;
    RelativeLayout user_one_layout, user_two_layout;
    RelativeLayout login_timer_layout, opp_timer_layout;

    //    declare all boolean values
    private Boolean isConnected = false;
    private Boolean is_sit_clicked = false;
    private Boolean open_close_click = false;
    private Boolean is_discarded = false;
    Boolean is_dialog_button_clicked = false;
    Boolean is_sorted = false, is_grouped = false, initial_group = false, is_finished = false, is_declared = false;
    Boolean is_popup_open = false, is_final_finish = false;
    Boolean activity_timer_status = false;
    Boolean is_group_clicked = false, is_add_here_clicke = false, is_sort_clicked = false, is_finish_clicked = false;
    Boolean card_selected = false, is_declare_clicked = false, is_discard_clicked = false, is_drop_clicked = false;
    Boolean is_joker_card = false;

    // sound and vibration effects
    Boolean is_audio_enable = true, is_vibrate_enable = true;

    Boolean play_first = true;

    Boolean test = false;

    //    socket event listeners
    private Emitter.Listener onConnect;
    private Emitter.Listener onDisconnect;
    private Emitter.Listener onPlayerConnectTable;
    private Emitter.Listener onPlayerNotConnectTable;
    private Emitter.Listener userJoinGroupCheck;
    private Emitter.Listener userJoinGroupCheckWatch;
    private Emitter.Listener userJoinGroup;
    private Emitter.Listener firstCard;
    private Emitter.Listener gameTurn;
    private Emitter.Listener turnTimer;
    private Emitter.Listener updatePlayerGroupSort;
    private Emitter.Listener groupLimit;
    private Emitter.Listener openCloseClickCount;
    private Emitter.Listener onPickOpenOrCloseCard;
    private Emitter.Listener openCardOnDiscard;
    private Emitter.Listener updateHandCardsAfterDiscard;
    private Emitter.Listener onFinishCard;
    private Emitter.Listener onDeclared;
    private Emitter.Listener onDeclaredData;
    private Emitter.Listener onFinalDeclare;
    private Emitter.Listener onGameFinished;
    private Emitter.Listener onPlayerLeaveTable;
    private Emitter.Listener onUserLowBalance;
    private Emitter.Listener onDroppedGame;
    private Emitter.Listener onUpdateAmount;
    private Emitter.Listener onUpdateAmountOther;
    private Emitter.Listener onShowGameData;
    private Emitter.Listener onPlayerReconnected;
    private Emitter.Listener onOtherPlayerConnected;
    private Emitter.Listener onRefresh;

    public TwoPlayerGameActivity() {
        onConnect = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // On every (re)connect the client re-announces itself to the table and asks
                // whether it is already seated, so a reconnect can rebuild the seats.
                mSocket.emit("user_opened_join_group", mUsername, group_id);
                mSocket.emit("player_exist_in_table", mUsername, group_id);
            }
        };

        onDisconnect = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // args[0] must be a String and args[1] the table id; a different payload
                        // throws ClassCastException or ArrayIndexOutOfBoundsException on the UI
                        // thread.
                        final String username = (String) args[0];
                        String group_no = args[1].toString();

                        if (group_id.equals(group_no)) {
                            // The disconnected player is found by comparing the shown name, so a
                            // player not currently shown leaves join_user_count unchanged.
                            if (username2.getText().equals(username)) {
                                username2.setText("disconnected");
                                amount2.setText("");
                                join_user_count--;
                            } else if (username1.getText().equals(username)) {
                                username1.setText("disconnected");
                                amount1.setText("");
                                join_user_count--;
                            }
                        }
                    }
                });
            }
        };

        // A player has started taking seat "1" or "2"; that seat shows a spinner instead of its
        // sit button until the join is confirmed.
        onPlayerConnectTable = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int data_len = data.length;
                        String username = (String) data[0];
                        String group_no = data[1].toString();
                        String btn_clicked = data[2].toString();
                        if (group_id.equals(group_no)) {
                            if (btn_clicked.equals("1")) {
                                loading1.setVisibility(View.VISIBLE);
                                sit_up.setVisibility(View.GONE);
                            } else if (btn_clicked.equals("2")) {
                                loading2.setVisibility(View.VISIBLE);
                                sit_below.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        };

        onPlayerNotConnectTable = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int data_len = data.length;
                        String username = (String) data[0];
                        String group_no = data[1].toString();
                        String btn_clicked = data[2].toString();
                        // Unlike onPlayerConnectTable, the local user's own failure is skipped
                        // here, so this device's seat keeps its spinner.
                        if (!mUsername.equals(username) && group_id.equals(group_no)) {
                            if (btn_clicked.equals("1")) {
                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.VISIBLE);
                            } else if (btn_clicked.equals("2")) {
                                loading2.setVisibility(View.GONE);
                                sit_below.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        };

        userJoinGroupCheck = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int data_len = data.length;
                        join_user_count++;
                        username_str = (String) data[0];
                        // The seat must arrive as a boxed Integer; a Long or String in data[1]
                        // throws ClassCastException.
                        int user_click = (int) data[1];
                        String group_no = data[2].toString();
                        String user_id = (String) data[3];
                        // Balances arrive as any type and are parsed through toString, so "100"
                        // and 100 both work; a non-numeric value throws NumberFormatException.
                        double player_value = Double.parseDouble(data[4].toString());
                        String restart_game = data[5].toString();

                        //  check if username is currently logged in user
                        if (username_str.equals(mUsername)) {
                            is_sit_clicked = true;
                            sit_value = user_click;
                            player_amount = player_value;
                        }
                        //  check if group is same and restart_game is false
                        if (group_id.equals(group_no) && restart_game.equals("false")) {
                            //  case when user has selected left sit option
                            if (user_click == 1) {
                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.GONE);
                                user_two_layout.setVisibility(View.VISIBLE);
                                username2.setText(username_str);
                                amount2.setText("" + player_value);

                                // Text comparison on status_message stands in for table state: an
                                // empty message means nobody was seated yet, and "To see Popup
                                // detail" marks a screen returning from the result popup.
                                if (status_message.getText().equals("")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("To see Popup detail")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_one_layout.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.VISIBLE);
                                    entered_amount=player_value;
                                }

                            }//  case when user has selected right sit option
                            else if (user_click == 2) {
                                loading2.setVisibility(View.GONE);
                                sit_below.setVisibility(View.GONE);
                                user_one_layout.setVisibility(View.VISIBLE);
                                username1.setText(username_str);
                                amount1.setText("" + player_value);

                                if (status_message.getText().equals("")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("To see Popup detail")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_two_layout.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.VISIBLE);
                                    entered_amount=player_value;
                                }

                            }
                        }
                    }
                });
            }
        };

        // Join notice sent while watching; join_user_count still rises for every event, matching
        // or not.
        userJoinGroupCheckWatch = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int data_len = data.length;
                        join_user_count++;
                        username_str = (String) data[0];
                        int user_click = (int) data[1];
                        String group_no = data[2].toString();
                        String user_id = (String) data[3];
                        double player_value = Double.parseDouble(data[4].toString());
                        String restart_game = data[5].toString();

                        //  check if username is not the currently logged in user
                        if (!username_str.equals(mUsername)) {
                            //  check if group is same and restart_game is false
                            if (group_id.equals(group_no) && restart_game.equals("false")) {
                                //  case when user has selected left sit option
                                if (user_click == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(username_str);
                                    amount2.setText("" + player_value);

                                    if (status_message.getText().equals("")) {
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                    } else if (status_message.getText().equals("To see Popup detail")) {
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                        user_one_layout.setVisibility(View.GONE);
                                        sit_below.setVisibility(View.VISIBLE);
                                        entered_amount=player_value;
                                    }

                                }
                                //  case when user has selected right sit option
                                else if (user_click == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(username_str);
                                    amount1.setText("" + player_value);

                                    if (status_message.getText().equals("")) {
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                    } else if (status_message.getText().equals("To see Popup detail")) {
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                        user_two_layout.setVisibility(View.GONE);
                                        sit_up.setVisibility(View.VISIBLE);
                                        entered_amount=player_value;
                                    }

                                }
                            }
                        }
                    }
                });
            }
        };

        // Seat event once a player actually joins a round; it also carries round_no and the start
        // countdown, so round_no is replaced before any later round check.
        userJoinGroup = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int data_len = data.length;
                        String username = (String) data[0];
                        int user_click = (int) data[1];
                        String group_no = data[2].toString();
                        // Every round-filtered handler compares against this value, so events from
                        // the previous round are dropped from here on.
                        round_no = (int) data[3];
                        int activity_timer = (int) data[4];
                        // Stores the joining player's balance whoever that player is; the local
                        // balance is kept apart only by the later swap and by onUpdateAmount.
                        player_amount = Double.parseDouble(data[5].toString());
                        String user_id = (String) data[6];
                        String restart_game = data[7].toString();
                        int active_users = (int) data[8];

                        // check if group number is same
                        if (group_id.equals(group_no)) {
                            // incrementing joined user count
                            join_user_count++;
                            // for restart_game is false
                            if (restart_game.equals("false")) {
                                // if value of status_message is blank
                                if (status_message.getText().equals("")) {
                                    // user has selected left sit
                                    if (user_click == 1) {
                                        loading1.setVisibility(View.GONE);
                                        sit_up.setVisibility(View.GONE);
                                        user_two_layout.setVisibility(View.VISIBLE);
                                        username2.setText(username);
                                        amount2.setText("" + player_amount);
                                    }
                                    //  user has selected right sit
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
                                // if value of status_message is previously updated and not blank
                                else if (status_message.getText().equals("Waiting for another user to join table")) {
                                    // user has selected left sit
                                    if (user_click == 1) {
                                        loading1.setVisibility(View.GONE);
                                        sit_up.setVisibility(View.GONE);
                                        user_two_layout.setVisibility(View.VISIBLE);
                                        username2.setText(username);
                                        amount2.setText("" + player_amount);
                                    }
                                    //  user has selected right sit
                                    else if (user_click == 2) {
                                        loading2.setVisibility(View.GONE);
                                        sit_below.setVisibility(View.GONE);
                                        user_one_layout.setVisibility(View.VISIBLE);
                                        username1.setText(username);
                                        amount1.setText("" + player_amount);
                                    }

                                    // When the table fills, the local user is moved to the first
                                    // slot and the opponent to the second, so username1/amount1
                                    // always show this device's player whatever seat was taken.
                                    if (!username1.getText().equals(mUsername)) {
                                        final String opponent = username1.getText().toString();
                                        String opponent_amount = amount1.getText().toString();

                                        username2.setText(opponent);
                                        amount2.setText("" + opponent_amount);

                                        username1.setText(mUsername);
                                        // Shows entered_amount, the amount recorded when this user
                                        // joined, not the amount just received for the other
                                        // player.
                                        amount1.setText("" + entered_amount);
                                    }
                                }
                            }
                            // a countdown value is present when activity_timer is not -1
                            if (activity_timer != -1) {
                                activity_timer_status = false;
                                status_message.setVisibility(View.VISIBLE);
                                set_visibility();
                                status_message.setText("Game will start within " + activity_timer + " seconds..!");
                                if (is_popup_open) {
                                    popup_timer.setVisibility(View.VISIBLE);
                                    popup_timer.setText("Game will start within " + activity_timer + " seconds..!");
                                }
                                // case when activity_timer has run for last second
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

        // Shows one card per player at the start of a round, as sent in "card" and "opp_pl_card";
        // it runs only for this table and the current round.
        firstCard = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int data_len = data.length;
                        try {
                            // receiving json in data
                            JSONObject jsonObject_cards = (JSONObject) data[0];

                            // getting data values
                            String group_no = jsonObject_cards.optString("group_id");
                            // optInt gives 0 when round_no is missing, which matches only while
                            // round_no is still 0.
                            int round_id = jsonObject_cards.optInt("round_no");

                            // checking values
                            if (group_id.equals(group_no) && round_no == round_id) {
                                first_opp_card.setVisibility(View.VISIBLE);
                                first_user_card.setVisibility(View.VISIBLE);
                                // getting card value
                                String user_card = jsonObject_cards.getString("card");
                                String opponent_card = jsonObject_cards.getString("opp_pl_card");

                                //  setting card value with image
                                String url_user = Constants.IMAGE_URL + user_card;
                                // Card images are fetched by appending the server path to
                                // Constants.IMAGE_URL.
                                Picasso.with(TwoPlayerGameActivity.this).load(url_user).into(first_user_card);

                                String url_opp = Constants.IMAGE_URL + opponent_card;
                                Picasso.with(TwoPlayerGameActivity.this).load(url_opp).into(first_opp_card);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        // Start of play: says who plays first, then loads the hand, open pile, side joker and
        // closed pile for the round.
        gameTurn = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int data_len = data.length;
                        try {
                            JSONObject jsonObject_turn = (JSONObject) data[0];
                            String user_trun = jsonObject_turn.getString("myturn");

                            String group_no = jsonObject_turn.optString("group_id");
                            int round_id = jsonObject_turn.optInt("round_no");

                            if (group_id.equals(group_no) && round_no == round_id) {
                                // myturn is compared as the string "true", so a JSON boolean true
                                // also matches once getString has converted it.
                                if (user_trun.equals("true")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("You will Play First.");
                                    delar_top.setVisibility(View.VISIBLE);
                                } else {
                                    // The opponent name is read from the upper slot, which the
                                    // join logic keeps for the other player.
                                    final String opponent = username2.getText().toString();
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText(opponent + " will play first.");
                                    delar.setVisibility(View.VISIBLE);
                                }
                                // Five-second lead-in before the first turn.
                                callTimer(5);
                                // A missing "assigned_cards" or "opencard1" throws JSONException
                                // and ends the handler, leaving the rest of the state as it was.
                                JSONArray jsonArray_assigned_cards = jsonObject_turn.getJSONArray("assigned_cards");
                                // The hand and open pile are replaced wholesale, so a repeated
                                // event does not double them.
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

                                JSONArray jsonArray_opencard = jsonObject_turn.getJSONArray("opencard1");
                                openCardsList.clear();
                                for (int i = 0; i < jsonArray_opencard.length(); i++) {
                                    JSONObject jsonObject_opencard = jsonArray_opencard.getJSONObject(i);
                                    AssignedCards openCards = new AssignedCards();
                                    openCards.id = jsonObject_opencard.optString("id");
                                    openCards.sub_id = jsonObject_opencard.optString("sub_id");
                                    openCards.name = jsonObject_opencard.optString("name");
                                    openCards.suit = jsonObject_opencard.optString("suit");
                                    openCards.game_points = jsonObject_opencard.optString("game_points");
                                    openCards.points = jsonObject_opencard.optString("points");
                                    openCards.card_path = jsonObject_opencard.optString("card_path");
                                    openCardsList.add(openCards);
                                }

                                // side_joker holds the joker card's image path; the card views and
                                // result popups read it later.
                                side_joker = jsonObject_turn.getString("sidejoker");
                                // optJSONArray returns null when "closedcards_path" is absent, so
                                // length() then throws NullPointerException.
                                JSONArray jsonArray_closecard = jsonObject_turn.optJSONArray("closedcards_path");
                                int close_cards_num = jsonArray_closecard.length();
                                for (int i = 0; i < jsonArray_closecard.length(); i++) {
                                    JSONObject jsonObject_closecard = jsonArray_closecard.optJSONObject(i);
                                    AssignedCards closeCards = new AssignedCards();
                                    closeCards.id = jsonObject_closecard.optString("id");
                                    closeCards.sub_id = jsonObject_closecard.optString("sub_id");
                                    closeCards.name = jsonObject_closecard.optString("name");
                                    closeCards.suit = jsonObject_closecard.optString("suit");
                                    closeCards.game_points = jsonObject_closecard.optString("game_points");
                                    closeCards.points = jsonObject_closecard.optString("points");
                                    closeCards.card_path = jsonObject_closecard.optString("card_path");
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

        // Runs on every server tick of the turn clock; it switches which player's timer is visible
        // and handles the end-of-turn actions.
        turnTimer = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int data_len = data.length;
                        Boolean falseFlag = false;
                        JSONObject jsonObject_timer = (JSONObject) data[0];
                        TurnTimer turnTimer = new TurnTimer();
                        turnTimer.id = jsonObject_timer.optString("id");
                        // turn and turn_of_user are kept in fields so click handlers can check
                        // whose turn it is between ticks.
                        turn = jsonObject_timer.optString("myturn");
                        turn_of_user = jsonObject_timer.optString("turn_of_user");
                        String table_group_id = jsonObject_timer.optString("group_id");
                        String timer = jsonObject_timer.optString("game_timer");
                        turnTimer.is_discard = jsonObject_timer.optString("is_discard");
                        // This event uses the key "round_id", while firstCard and gameTurn use
                        // "round_no".
                        int round_id = jsonObject_timer.optInt("round_id");

                        if (group_id.equals(table_group_id) && round_no == round_id) {
                            System.out.println("==================turn in turnTimer=" + turn);
                            if (jsonObject_timer.optString("myturn").equals("true")) {
                                login_timer_layout.setVisibility(View.VISIBLE);
                                opp_timer_layout.setVisibility(View.GONE);
                                login_timer.setText(jsonObject_timer.optString("game_timer"));
                            } else {
                                login_timer_layout.setVisibility(View.GONE);
                                opp_timer_layout.setVisibility(View.VISIBLE);
                                opp_timer.setText(jsonObject_timer.optString("game_timer"));
                            }

                            // Throws NumberFormatException if game_timer is missing or not an
                            // integer, because optString returns an empty string in that case.
                            int game_time = Integer.parseInt(timer);

                            // 30 is taken as the first tick of a fresh turn and plays the turn
                            // sound once; every tick at 10 or below plays the warning sound again.
                            if (game_time == 30) {
                                final MediaPlayer mp = MediaPlayer.create(TwoPlayerGameActivity.this, R.raw.turn);
                                mp.start();
                            }
                            if (game_time <= 10) {
                                final MediaPlayer mp = MediaPlayer.create(TwoPlayerGameActivity.this, R.raw.player_timer);
                                mp.start();
                            }
                            // Auto-discard fires only on the last tick ("1") of the local player's
                            // turn, after a card was picked (open_close_click) and before any
                            // discard or finish, so a picked card is always put back before the
                            // turn passes.
                            if (turn.equals("true") && timer.equals("1") && open_close_click.equals(true) && is_discarded.equals(falseFlag) && is_finished.equals(falseFlag)) {

                                // The last selected card is sent both by id and path and as a full
                                // Gson-serialised JSON copy.
                                String selected_card_id = recentSelectedCards.id;
                                String selected_card_path = recentSelectedCards.card_path;

                                Gson gson_selected_card = new GsonBuilder().create();
                                String json_selected_card = gson_selected_card.toJson(recentSelectedCards);

                                // With no sort, group or initial grouping active the hand is one
                                // flat list, so the discard is reported against group 0 instead of
                                // the last touched group_no.
                                if (!is_sorted && !is_grouped && !initial_group) {
                                    group_no = 0;
                                }

                                auto_discard_card(selected_card_id, selected_card_path, json_selected_card, group_no);
                                // Cleared so the next tick or the next turn cannot trigger a
                                // second auto-discard for the same pick.
                                open_close_click = false;
                            }

                            // Once cards are sorted or grouped the flat assignedCardsList is no
                            // longer the hand shown, so the count comes from total_card_size kept
                            // for the grouped view.
                            int card_size = 0;
                            if (is_grouped || is_sorted || initial_group) {
                                card_size = total_card_size;
                            } else {
                                card_size = assignedCardsList.size();
                            }
                            // Drop is offered only on the local player's turn while holding
                            // exactly 13 cards, i.e. before picking a 14th, and never after
                            // finishing.
                            if (turn.equals("true") && card_size == 13 && !is_finished) {
                                drop.setVisibility(View.VISIBLE);
                            } else {
                                drop.setVisibility(View.GONE);
                            }

                            // Auto-declare on the last tick of the player's own turn once a card
                            // was finished but no declaration was sent, so the round is not left
                            // waiting on this player.
                            if (turn.equals("true") && timer.equals("1") && is_finished && is_declared.equals(falseFlag)) {
                                // The payload is built as a relaxed JSON literal with unquoted
                                // keys and values; a username containing a comma, colon or brace
                                // changes how it parses, and a parse failure leaves the object
                                // null before it is emitted.
                                String auto_declare_str = "{user: " + mUsername + ",group:" + group_id + "," +
                                        "round_id:" + round_no + ",amount:" + player_amount + ",is_declared:" + is_declared + "," +
                                        "is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "," +
                                        "auto_declare:true}";
                                JSONObject jsonObject_auto_declare_game = null;
                                try {
                                    jsonObject_auto_declare_game = new JSONObject(auto_declare_str);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                mSocket.emit("declare_game", jsonObject_auto_declare_game);
                                callPopUpInflater();
                            }

                        }
                    }
                });
            }
        };

        // The server's answer to a sort or group request: up to seven groups that replace all
        // local group lists.
        updatePlayerGroupSort = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int data_len = data.length;
                        Boolean falseFlag = false;
                        JSONObject jsonObject_updatePlayerGroupSort = (JSONObject) data[0];
                        String username = jsonObject_updatePlayerGroupSort.optString("user");
                        String group = jsonObject_updatePlayerGroupSort.optString("group");
                        int round_id = jsonObject_updatePlayerGroupSort.optInt("round_id");
                        // Only the requesting user's own event is applied, because the groups
                        // describe that player's hand.
                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {
                            // Selection and all group lists are cleared first so a card moved
                            // between groups cannot appear twice.
                            selectedCardsList.clear();
                            selected_parents.clear();
                            CardsSuitCList.clear();
                            CardsSuitHList.clear();
                            CardsSuitDList.clear();
                            CardsSuitSList.clear();
                            CardsGroup5List.clear();
                            CardsGroup6List.clear();
                            CardsGroup7List.clear();
                            //                            group 1
                            JSONArray jsonArray_group1 = jsonObject_updatePlayerGroupSort.optJSONArray("grp1_cards");
                            // optJSONArray gives null for a missing group, so setAssignedCardsList
                            // must accept null or the handler stops.
                            CardsSuitCList = setAssignedCardsList(jsonArray_group1);
//                            group 2
                            JSONArray jsonArray_group2 = jsonObject_updatePlayerGroupSort.optJSONArray("grp2_cards");
                            CardsSuitHList = setAssignedCardsList(jsonArray_group2);
//                            group 3
                            JSONArray jsonArray_group3 = jsonObject_updatePlayerGroupSort.optJSONArray("grp3_cards");
                            CardsSuitDList = setAssignedCardsList(jsonArray_group3);
//                            group 4
                            JSONArray jsonArray_group4 = jsonObject_updatePlayerGroupSort.optJSONArray("grp4_cards");
                            CardsSuitSList = setAssignedCardsList(jsonArray_group4);
//                            group 5
                            JSONArray jsonArray_group5 = jsonObject_updatePlayerGroupSort.optJSONArray("grp5_cards");
                            CardsGroup5List = setAssignedCardsList(jsonArray_group5);
//                            group 6
                            JSONArray jsonArray_group6 = jsonObject_updatePlayerGroupSort.optJSONArray("grp6_cards");
                            CardsGroup6List = setAssignedCardsList(jsonArray_group6);
//                            group 7
                            JSONArray jsonArray_group7 = jsonObject_updatePlayerGroupSort.optJSONArray("grp7_cards");
                            CardsGroup7List = setAssignedCardsList(jsonArray_group7);

                            // Resets the click guards so another sort or group request can be
                            // sent.
                            is_group_clicked = falseFlag;
                            is_sort_clicked = falseFlag;

                            showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List);
                        }
                    }
                });
            }
        };

        // The server refused another group; the hand is capped at seven groups, matching grp1 to
        // grp7 below.
        groupLimit = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int data_len = data.length;
                        JSONObject jsonObject_groupLimitShow = (JSONObject) data[0];
                        String username = jsonObject_groupLimitShow.optString("user");
                        String group = jsonObject_groupLimitShow.optString("group");
                        int round_id = jsonObject_groupLimitShow.optInt("round_id");
                        if (username.equals(mUsername) && group_id.equals(group) && round_id == round_no) {
                            Toast.makeText(getApplicationContext(), "You can make only 7 groups",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        };

        // Result of a pick from the open or closed pile; it removes the picked card from the
        // matching pile and reloads the hand.
        openCloseClickCount = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int data_len = data.length;
                        // Cleared on every pick result; onPickOpenOrCloseCard sets it again when
                        // the pick was refused.
                        is_joker_card = false;
                        JSONObject jsonObject_openCloseClickCount = (JSONObject) data[0];

                        String username = jsonObject_openCloseClickCount.optString("user");
                        String group_no = jsonObject_openCloseClickCount.optString("group");
                        int round_id = jsonObject_openCloseClickCount.optInt("round_id");
                        String card = jsonObject_openCloseClickCount.optString("card");

                        if (group_id.equals(group_no) && round_no == round_id) {

                            // "open" carries an array of card_data, "close" a single card_data
                            // object; any other value changes no pile.
                            if (card.equals("open")) {
                                JSONArray jsonArray_card_data = jsonObject_openCloseClickCount.optJSONArray("card_data");
                                for (int i = 0; i < jsonArray_card_data.length(); i++) {
                                    JSONObject jsonObject_open_cards = jsonArray_card_data.optJSONObject(i);
                                    AssignedCards assignedCards = new AssignedCards();
                                    assignedCards.id = jsonObject_open_cards.optString("id");
                                    assignedCards.sub_id = jsonObject_open_cards.optString("sub_id");
                                    assignedCards.name = jsonObject_open_cards.optString("name");
                                    assignedCards.suit = jsonObject_open_cards.optString("suit");
                                    assignedCards.game_points = jsonObject_open_cards.optString("game_points");
                                    assignedCards.points = jsonObject_open_cards.optString("points");
                                    assignedCards.card_path = jsonObject_open_cards.optString("card_path");
                                    for (int j = 0; j < openCardsList.size(); j++) {
                                        // Cards are matched by id, not by object identity, because
                                        // each one is rebuilt from JSON.
                                        if (openCardsList.get(j).id.equals(assignedCards.id)) {
                                            openCardsList.remove(j);
                                        }
                                    }
                                }

                            } else if (card.equals("close")) {
                                JSONObject jsonObject_close_cards = jsonObject_openCloseClickCount.optJSONObject("card_data");
                                AssignedCards assignedCards = new AssignedCards();
                                assignedCards.id = jsonObject_close_cards.optString("id");
                                assignedCards.sub_id = jsonObject_close_cards.optString("sub_id");
                                assignedCards.name = jsonObject_close_cards.optString("name");
                                assignedCards.suit = jsonObject_close_cards.optString("suit");
                                assignedCards.game_points = jsonObject_close_cards.optString("game_points");
                                assignedCards.points = jsonObject_close_cards.optString("points");
                                assignedCards.card_path = jsonObject_close_cards.optString("card_path");
                                for (int j = 0; j < closeCardsList.size(); j++) {
                                    if (closeCardsList.get(j).id.equals(assignedCards.id)) {
                                        closeCardsList.remove(j);
                                    }
                                }
                            }

                            String path = jsonObject_openCloseClickCount.optString("path");
                            JSONArray jsonArray_close_cards = jsonObject_openCloseClickCount.optJSONArray("open_arr");

                            // For a closed pick a non-empty open_arr replaces the whole closed
                            // pile.
                            if (card.equals("close") && jsonArray_close_cards.length() > 0) {
                                closeCardsList.clear();
                                for (int i = 0; i < jsonArray_close_cards.length(); i++) {
                                    JSONObject jsonObject_updated_close_cards = jsonArray_close_cards.optJSONObject(i);
                                    AssignedCards updated_close_cards = new AssignedCards();
                                    updated_close_cards.id = jsonObject_updated_close_cards.optString("id");
                                    updated_close_cards.sub_id = jsonObject_updated_close_cards.optString("sub_id");
                                    updated_close_cards.name = jsonObject_updated_close_cards.optString("name");
                                    updated_close_cards.suit = jsonObject_updated_close_cards.optString("suit");
                                    updated_close_cards.game_points = jsonObject_updated_close_cards.optString("game_points");
                                    updated_close_cards.points = jsonObject_updated_close_cards.optString("points");
                                    updated_close_cards.card_path = jsonObject_updated_close_cards.optString("card_path");
                                    closeCardsList.add(updated_close_cards);
                                }
                            }

                            JSONArray jsonArray_hand_cards = jsonObject_openCloseClickCount.optJSONArray("hand_cards");
                            // Selections are cleared with the hand because their positions no
                            // longer match the reloaded cards.
                            selectedCardsList.clear();
                            selected_parents.clear();
                            assignedCardsList.clear();

                            for (int i = 0; i < jsonArray_hand_cards.length(); i++) {
                                JSONObject jsonObject_hand_cards = jsonArray_hand_cards.optJSONObject(i);
                                AssignedCards assignedCards = new AssignedCards();
                                assignedCards.id = jsonObject_hand_cards.optString("id");
                                assignedCards.sub_id = jsonObject_hand_cards.optString("sub_id");
                                assignedCards.name = jsonObject_hand_cards.optString("name");
                                assignedCards.suit = jsonObject_hand_cards.optString("suit");
                                assignedCards.game_points = jsonObject_hand_cards.optString("game_points");
                                assignedCards.points = jsonObject_hand_cards.optString("points");
                                assignedCards.card_path = jsonObject_hand_cards.optString("card_path");
                                assignedCardsList.add(assignedCards);
                            }
                            // The flat hand is redrawn only when no sort or grouping is active;
                            // otherwise just the open pile is refreshed and the groups stay as
                            // they are.
                            if (!is_grouped && !is_sorted && !initial_group) {
                                showCards(assignedCardsList, openCardsList, side_joker);
                            } else {
                                updateCards(openCardsList);
                            }

                        }
                    }
                });
            }
        };

        // The server refused taking a joker from the open pile; the pick flag is cleared so the
        // auto-discard on the last tick does not fire.
        onPickOpenOrCloseCard = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int data_len = data.length;

                        JSONObject jsonObject_onPickOpenOrCloseCard = (JSONObject) data[0];
                        String username = jsonObject_onPickOpenOrCloseCard.optString("user");
                        String group_no = jsonObject_onPickOpenOrCloseCard.optString("group");
                        int round_id = jsonObject_onPickOpenOrCloseCard.optInt("round_id");

                        if (mUsername.equals(username) && group_id.equals(group_no) && round_no == round_id) {
                            is_joker_card = true;
                            Toast.makeText(getApplicationContext(), "You are trying to pick Joker Card, " +
                                    "Please pick your Card From Closed Cards.", Toast.LENGTH_LONG).show();
                            open_close_click = false;
                        }
                    }
                });
            }
        };

        // A card was discarded to the open pile; this plays the effects and appends the card.
        openCardOnDiscard = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int data_len = data.length;
                        JSONObject jsonObject_openCardOnDiscard = (JSONObject) data[0];
                        String group_no = jsonObject_openCardOnDiscard.optString("group");
                        int round_id = jsonObject_openCardOnDiscard.optInt("round_id");
                        if (group_id.equals(group_no) && round_no == round_id) {
                            JSONObject jsonObject_discareded_open_card = jsonObject_openCardOnDiscard.optJSONObject("discareded_open_card");

//                            Effect on discard card
                            if (is_audio_enable) {
                                final MediaPlayer mp = MediaPlayer.create(TwoPlayerGameActivity.this, R.raw.pick_discard);
                                mp.start();
                            }
                            if (is_vibrate_enable) {
                                vibrator.vibrate(100);
                            }

                            // A missing discarded card still plays the effects and redraws.
                            if (jsonObject_discareded_open_card != null) {
                                AssignedCards discareded_open_card = new AssignedCards();

                                discareded_open_card.id = jsonObject_discareded_open_card.optString("id");
                                discareded_open_card.sub_id = jsonObject_discareded_open_card.optString("sub_id");
                                discareded_open_card.name = jsonObject_discareded_open_card.optString("name");
                                discareded_open_card.suit = jsonObject_discareded_open_card.optString("suit");
                                discareded_open_card.game_points = jsonObject_discareded_open_card.optString("game_points");
                                discareded_open_card.points = jsonObject_discareded_open_card.optString("points");
                                discareded_open_card.card_path = jsonObject_discareded_open_card.optString("card_path");

                                // contains() uses AssignedCards.equals, so a rebuilt card is taken
                                // as a duplicate only if that class defines equality by content.
                                if (!openCardsList.contains(discareded_open_card)) {
                                    openCardsList.add(discareded_open_card);
                                }
                            }
                            // Allows the next discard click.
                            is_discard_clicked = false;
                            if (!is_grouped && !is_sorted && !initial_group) {
                                showCards(assignedCardsList, openCardsList, side_joker);
                            } else {
                                updateCards(openCardsList);
                            }
                        }
                    }
                });
            }
        };

        // The discarding player's own hand after the discard; it always redraws the flat hand,
        // even while groups are shown.
        updateHandCardsAfterDiscard = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int data_len = data.length;
                        JSONObject jsonObject_updateHandCardsAfterDiscard = (JSONObject) data[0];
                        String username = jsonObject_updateHandCardsAfterDiscard.optString("user");
                        String group_no = jsonObject_updateHandCardsAfterDiscard.optString("group");
                        int round_id = jsonObject_updateHandCardsAfterDiscard.optInt("round_id");

                        if (mUsername.equals(username) && group_id.equals(group_no) && round_no == round_id) {
                            JSONArray jsonArray_hand_cards = jsonObject_updateHandCardsAfterDiscard.optJSONArray("hand_cards");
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
                            showCards(assignedCardsList, openCardsList, side_joker);
                        }
                    }
                });
            }
        };

        // Shows the card the player finished with and allows another finish click.
        onFinishCard = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int data_len = data.length;
                        JSONObject jsonObject_finishCard = (JSONObject) data[0];
                        String username = jsonObject_finishCard.optString("user");
                        String group = jsonObject_finishCard.optString("group");
                        int round_id = jsonObject_finishCard.optInt("round_id");
                        String path = jsonObject_finishCard.optString("path");

                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {
                            Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + path).into(finish_card);
                            is_finish_clicked = false;
                        }
                    }
                });
            }
        };

        // Tells the remaining player that the other one declared, so they can arrange the hand and
        // press Declare.
        onDeclared = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int data_len = data.length;

                        JSONObject jsonObject_onDeclared = (JSONObject) data[0];

                        String username = jsonObject_onDeclared.optString("user");
                        String group = jsonObject_onDeclared.optString("group");
                        int round_id = jsonObject_onDeclared.optInt("round_id");
                        String declared_user = jsonObject_onDeclared.optString("declared_user");
                        int declared = jsonObject_onDeclared.optInt("declare");

                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {
                            // set_visibility runs before the message and the Declare button are
                            // shown, so those two stay visible afterwards.
                            set_visibility();
                            status_message.setVisibility(View.VISIBLE);
                            status_message.setText("Player " + declared_user + " has declared game,group your cards and declare");
                            declare.setVisibility(View.VISIBLE);

                        }

                    }
                });
            }
        };

        // Fills the result popup with the declared groups; it reads mView, so the popup must
        // already be inflated.
        onDeclaredData = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int data_len = data.length;

                        JSONObject jsonObject_onDeclaredData = (JSONObject) data[0];

                        /*
                         *  grp1_cards
                         *  grp2_cards
                         *  grp3_cards
                         *  grp4_cards
                         *  grp5_cards
                         *  grp6_cards
                         *  grp7_cards
                         * */
                        String username = jsonObject_onDeclaredData.optString("user");
                        int declared = jsonObject_onDeclaredData.optInt("declared");
                        int group = jsonObject_onDeclaredData.optInt("group");

                        //    group 1
                        JSONArray jsonArray_group1 = jsonObject_onDeclaredData.optJSONArray("grp1_cards");
                        List<AssignedCards> group1List = new ArrayList<>();
                        if (jsonArray_group1 != null) {
                            group1List = setAssignedCardsList(jsonArray_group1);
                        }

                        //    group 2
                        JSONArray jsonArray_group2 = jsonObject_onDeclaredData.optJSONArray("grp2_cards");
                        List<AssignedCards> group2List = new ArrayList<>();
                        if (jsonArray_group2 != null) {
                            group2List = setAssignedCardsList(jsonArray_group2);
                        }

                        //    group 3
                        JSONArray jsonArray_group3 = jsonObject_onDeclaredData.optJSONArray("grp3_cards");
                        List<AssignedCards> group3List = new ArrayList<>();
                        if (jsonArray_group3 != null) {
                            group3List = setAssignedCardsList(jsonArray_group3);
                        }

                        //    group 4
                        JSONArray jsonArray_group4 = jsonObject_onDeclaredData.optJSONArray("grp4_cards");
                        List<AssignedCards> group4List = new ArrayList<>();
                        if (jsonArray_group4 != null) {
                            group4List = setAssignedCardsList(jsonArray_group4);
                        }

                        //    group 5
                        JSONArray jsonArray_group5 = jsonObject_onDeclaredData.optJSONArray("grp5_cards");
                        List<AssignedCards> group5List = new ArrayList<>();
                        if (jsonArray_group5 != null) {
                            group5List = setAssignedCardsList(jsonArray_group5);
                        }

                        //    group 6
                        JSONArray jsonArray_group6 = jsonObject_onDeclaredData.optJSONArray("grp6_cards");
                        List<AssignedCards> group6List = new ArrayList<>();
                        if (jsonArray_group6 != null) {
                            group6List = setAssignedCardsList(jsonArray_group6);
                        }

                        //    group 7
                        JSONArray jsonArray_group7 = jsonObject_onDeclaredData.optJSONArray("grp7_cards");
                        List<AssignedCards> group7List = new ArrayList<>();
                        if (jsonArray_group7 != null) {
                            group7List = setAssignedCardsList(jsonArray_group7);
                        }

                        LinearLayout login_user_card = (LinearLayout) mView.findViewById(R.id.login_user_cards);
                        LinearLayout login_user_card2 = (LinearLayout) mView.findViewById(R.id.login_user_cards2);

                        TextView txt_login_username = (TextView) mView.findViewById(R.id.login_user_name);
                        txt_login_username.setText(username);
                        // The round is declared, so a pending discard click is released.
                        is_discard_clicked = false;
                        showfinalCards(login_user_card, login_user_card2, group1List, group2List, group3List, group4List, group5List, group6List, group7List);

                    }
                });
            }
        };

        // Final result of a round: the local hand, the opponent's hand, scores and winner markers.
        onFinalDeclare = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int data_len = data.length;

                        JSONObject jsonObject_onFinalDeclareData = (JSONObject) data[0];
                        // Set before any view work so other handlers see the round as closed even
                        // if this one stops later.
                        is_final_finish = true;

                        String username = jsonObject_onFinalDeclareData.optString("user");
                        int declared = jsonObject_onFinalDeclareData.optInt("declared");
                        int group = jsonObject_onFinalDeclareData.optInt("group");
                        // prev_pl names the winner; the score fields are tied to winner and loser,
                        // not to local and opponent.
                        String winner = jsonObject_onFinalDeclareData.optString("prev_pl");
                        String opp_username = jsonObject_onFinalDeclareData.optString("opp_user");

                        //    group 1
                        JSONArray jsonArray_group1 = jsonObject_onFinalDeclareData.optJSONArray("grp1_cards");
                        List<AssignedCards> group1List = new ArrayList<>();
                        if (jsonArray_group1 != null) {
                            group1List = setAssignedCardsList(jsonArray_group1);
                        }

                        //    group 2
                        JSONArray jsonArray_group2 = jsonObject_onFinalDeclareData.optJSONArray("grp2_cards");
                        List<AssignedCards> group2List = new ArrayList<>();
                        if (jsonArray_group2 != null) {
                            group2List = setAssignedCardsList(jsonArray_group2);
                        }

                        //    group 3
                        JSONArray jsonArray_group3 = jsonObject_onFinalDeclareData.optJSONArray("grp3_cards");
                        List<AssignedCards> group3List = new ArrayList<>();
                        if (jsonArray_group3 != null) {
                            group3List = setAssignedCardsList(jsonArray_group3);
                        }

                        //    group 4
                        JSONArray jsonArray_group4 = jsonObject_onFinalDeclareData.optJSONArray("grp4_cards");
                        List<AssignedCards> group4List = new ArrayList<>();
                        if (jsonArray_group4 != null) {
                            group4List = setAssignedCardsList(jsonArray_group4);
                        }

                        //    group 5
                        JSONArray jsonArray_group5 = jsonObject_onFinalDeclareData.optJSONArray("grp5_cards");
                        List<AssignedCards> group5List = new ArrayList<>();
                        if (jsonArray_group5 != null) {
                            group5List = setAssignedCardsList(jsonArray_group5);
                        }

                        //    group 6
                        JSONArray jsonArray_group6 = jsonObject_onFinalDeclareData.optJSONArray("grp6_cards");
                        List<AssignedCards> group6List = new ArrayList<>();
                        if (jsonArray_group6 != null) {
                            group6List = setAssignedCardsList(jsonArray_group6);
                        }

                        //    group 7
                        JSONArray jsonArray_group7 = jsonObject_onFinalDeclareData.optJSONArray("grp7_cards");
                        List<AssignedCards> group7List = new ArrayList<>();
                        if (jsonArray_group7 != null) {
                            group7List = setAssignedCardsList(jsonArray_group7);
                        }

                        // The grpN_cards lists are drawn into the local area only when they belong
                        // to the local user.
                        if (username.equals(mUsername)) {
                            LinearLayout login_user_card = (LinearLayout) mView.findViewById(R.id.login_user_cards);
                            LinearLayout login_user_card2 = (LinearLayout) mView.findViewById(R.id.login_user_cards2);

                            TextView txt_login_username = (TextView) mView.findViewById(R.id.login_user_name);
                            txt_login_username.setText(mUsername);
                            showfinalCards(login_user_card, login_user_card2, group1List, group2List, group3List, group4List, group5List, group6List, group7List);
                        }

                        //    group 1
                        JSONArray jsonArray_group11 = jsonObject_onFinalDeclareData.optJSONArray("grp1");
                        List<AssignedCards> group11List = new ArrayList<>();
                        if (jsonArray_group11 != null) {
                            group11List = setAssignedCardsList(jsonArray_group11);
                        }

                        //    group 2
                        JSONArray jsonArray_group22 = jsonObject_onFinalDeclareData.optJSONArray("grp2");
                        List<AssignedCards> group22List = new ArrayList<>();
                        if (jsonArray_group22 != null) {
                            group22List = setAssignedCardsList(jsonArray_group22);
                        }

                        //    group 3
                        JSONArray jsonArray_group33 = jsonObject_onFinalDeclareData.optJSONArray("grp3");
                        List<AssignedCards> group33List = new ArrayList<>();
                        if (jsonArray_group33 != null) {
                            group33List = setAssignedCardsList(jsonArray_group33);
                        }

                        //    group 4
                        JSONArray jsonArray_group44 = jsonObject_onFinalDeclareData.optJSONArray("grp4");
                        List<AssignedCards> group44List = new ArrayList<>();
                        if (jsonArray_group44 != null) {
                            group44List = setAssignedCardsList(jsonArray_group44);
                        }

                        //    group 5
                        JSONArray jsonArray_group55 = jsonObject_onFinalDeclareData.optJSONArray("grp5");
                        List<AssignedCards> group55List = new ArrayList<>();
                        if (jsonArray_group55 != null) {
                            group55List = setAssignedCardsList(jsonArray_group55);
                        }

                        //    group 6
                        JSONArray jsonArray_group66 = jsonObject_onFinalDeclareData.optJSONArray("grp6");
                        List<AssignedCards> group66List = new ArrayList<>();
                        if (jsonArray_group66 != null) {
                            group66List = setAssignedCardsList(jsonArray_group66);
                        }

                        //    group 7
                        JSONArray jsonArray_group77 = jsonObject_onFinalDeclareData.optJSONArray("grp7");
                        List<AssignedCards> group77List = new ArrayList<>();
                        if (jsonArray_group77 != null) {
                            group77List = setAssignedCardsList(jsonArray_group77);
                        }

                        String game_score = jsonObject_onFinalDeclareData.optString("game_score");
                        String amount_won = jsonObject_onFinalDeclareData.optString("amount_won");
                        String opp_game_score = jsonObject_onFinalDeclareData.optString("opp_game_score");
                        String opp_amount_won = jsonObject_onFinalDeclareData.optString("opp_amount_won");

                        // If no popup is open yet it is inflated first, because mView is read from
                        // it.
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
                        txt_opponent_username.setText(opp_username);

                        ImageView login_status = (ImageView) mView.findViewById(R.id.login_user_show_status);
                        ImageView opponent_status = (ImageView) mView.findViewById(R.id.opponent_user_show_status);

                        TextView login_user_score = (TextView) mView.findViewById(R.id.login_user_game_score);
                        TextView opponent_user_score = (TextView) mView.findViewById(R.id.opponent_user_game_score);

                        TextView login_user_amount_won = (TextView) mView.findViewById(R.id.login_user_amount_won);
                        TextView opponent_user_amount_won = (TextView) mView.findViewById(R.id.opponent_user_amount_won);

                        TextView declare_msg = (TextView) mView.findViewById(R.id.txt_declare_msg);


                        // When the local user wins the winner's values go to the local fields;
                        // otherwise the same winner values go to the opponent fields.
                        if (winner.equals(mUsername)) {
                            login_status.setImageResource(R.drawable.winner_rummy);
                            login_user_score.setText(game_score);
                            login_user_amount_won.setText(amount_won);

                            opponent_user_score.setText(opp_game_score);
                            opponent_user_amount_won.setText(opp_amount_won);

                            declare_msg.setText("You have declare valid sequence");
                            final MediaPlayer mp = MediaPlayer.create(TwoPlayerGameActivity.this, R.raw.winner);
                            mp.start();
                        } else {
                            opponent_status.setImageResource(R.drawable.winner_rummy);
                            opponent_user_score.setText(game_score);
                            opponent_user_amount_won.setText(amount_won);

                            login_user_score.setText(opp_game_score);
                            login_user_amount_won.setText(opp_amount_won);

                            declare_msg.setText("You have declare wrong sequence");
                        }
                        ImageView joker_image = (ImageView) mView.findViewById(R.id.joker_card);
                        // fit() scales the joker image to the popup's view size.
                        Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + side_joker).fit().into(joker_image);

                        showfinalCards(opponent_cards, opponent_cards2, group11List, group22List, group33List, group44List, group55List, group66List, group77List);
                    }
                });
            }
        };

        // End of game for this table: the local user rejoins the same seat with seat value 0 and
        // the current balance, then the screen is cleared.
        onGameFinished = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int data_len = data.length;

                        JSONObject jsonObject_onGameFinished = (JSONObject) data[0];

                        String username = jsonObject_onGameFinished.optString("user");

                        String group = jsonObject_onGameFinished.optString("group");
                        int round_id = jsonObject_onGameFinished.optInt("round_id");

                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {
                            // Argument order is fixed by the server's "user1_join_group" event;
                            // the device and gender strings are always the same values.
                            mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 0, player_amount, "female", "mobile", mUserId);
                            clearOnFinishGame();
                        }
                    }
                });
            }
        };

        // Another player left; their slot is emptied and their sit button shown again.
        onPlayerLeaveTable = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
            runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int data_len = data.length;

                        JSONObject jsonObject_onPlayerLeaveTable = (JSONObject) data[0];

                        String left_user = jsonObject_onPlayerLeaveTable.optString("left_user");
                        int btn = jsonObject_onPlayerLeaveTable.optInt("btn");

                        // Lowered for every event here, whatever table it came from.
                        join_user_count--;
                        if(left_user.equals(username2.getText().toString())){
                            username2.setText("");
                            amount2.setText("");
                            loading1.setVisibility(View.GONE);
                            sit_up.setVisibility(View.VISIBLE);
                            user_two_layout.setVisibility(View.GONE);
                        }
                        else if(left_user.equals(username1.getText().toString())){
                            username1.setText("");
                            amount1.setText("");
                            loading2.setVisibility(View.GONE);
                            sit_below.setVisibility(View.VISIBLE);
                            user_one_layout.setVisibility(View.GONE);
                        }

                        // The waiting message is flipped: if it was showing it is cleared,
                        // otherwise it is shown.
                        if (status_message.getText().toString().equals("Waiting for another user to join table")) {
                            status_message.setText("");
                        } else  {
                            status_message.setText("Waiting for another user to join table");
                        }


                    }
                });
            }
        };

        // The payload is ignored; any low-balance event shows the dialog.
        onUserLowBalance = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int data_len = data.length;

                        callSimpledialog("You do not have sufficient balance to play game.");
                    }
                });
            }
        };

        // Someone dropped: shows both hands and the scores, using the same winner layout as
        // onFinalDeclare.
        onDroppedGame = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int data_len = data.length;

                        JSONObject jsonObject_onDroppedGame = (JSONObject) data[0];

                        /*
                         *  grp1_cards
                         *  grp2_cards
                         *  grp3_cards
                         *  grp4_cards
                         *  grp5_cards
                         *  grp6_cards
                         *  grp7_cards
                         * */

                        try {
                            //    user group 1
                            JSONArray jsonArray_user_group1 = jsonObject_onDroppedGame.optJSONArray("grp1_cards");
                            List<AssignedCards> userGroupList1 = new ArrayList<>();
                            if (jsonArray_user_group1 != null) {
                                userGroupList1 = setAssignedCardsList(jsonArray_user_group1);
                            }

                            //    user group 2
                            JSONArray jsonArray_user_group2 = jsonObject_onDroppedGame.optJSONArray("grp2_cards");
                            List<AssignedCards> userGroupList2 = new ArrayList<>();
                            if (jsonArray_user_group2 != null) {
                                userGroupList2 = setAssignedCardsList(jsonArray_user_group2);
                            }

                            //    user group 3
                            JSONArray jsonArray_user_group3 = jsonObject_onDroppedGame.optJSONArray("grp3_cards");
                            List<AssignedCards> userGroupList3 = new ArrayList<>();
                            if (jsonArray_user_group3 != null) {
                                userGroupList3 = setAssignedCardsList(jsonArray_user_group3);
                            }

                            //    user group 4
                            JSONArray jsonArray_user_group4 = jsonObject_onDroppedGame.optJSONArray("grp4_cards");
                            List<AssignedCards> userGroupList4 = new ArrayList<>();
                            if (jsonArray_user_group4 != null) {
                                userGroupList4 = setAssignedCardsList(jsonArray_user_group4);
                            }

                            //    user group 5
                            JSONArray jsonArray_user_group5 = jsonObject_onDroppedGame.optJSONArray("grp5_cards");
                            List<AssignedCards> userGroupList5 = new ArrayList<>();
                            if (jsonArray_user_group5 != null) {
                                userGroupList5 = setAssignedCardsList(jsonArray_user_group5);
                            }

                            //    user group 6
                            JSONArray jsonArray_user_group6 = jsonObject_onDroppedGame.optJSONArray("grp6_cards");
                            List<AssignedCards> userGroupList6 = new ArrayList<>();
                            if (jsonArray_user_group6 != null) {
                                userGroupList6 = setAssignedCardsList(jsonArray_user_group6);
                            }

                            //    user group 7
                            JSONArray jsonArray_user_group7 = jsonObject_onDroppedGame.optJSONArray("grp7_cards");
                            List<AssignedCards> userGroupList7 = new ArrayList<>();
                            if (jsonArray_user_group7 != null) {
                                userGroupList7 = setAssignedCardsList(jsonArray_user_group7);
                            }

                            // getString throws when prev_pl or opp_user is missing and the catch
                            // skips the whole popup.
                            String winner = jsonObject_onDroppedGame.getString("prev_pl");
                            //             opponent
                            String opp_user = jsonObject_onDroppedGame.getString("opp_user");

                            //  group1
                            JSONArray jsonArray_opp_user_group1 = jsonObject_onDroppedGame.optJSONArray("grp1");
                            List<AssignedCards> opponentGroupList1 = new ArrayList<>();
                            if (jsonArray_opp_user_group1 != null) {
                                opponentGroupList1 = setAssignedCardsList(jsonArray_opp_user_group1);
                            }

                            //  group2
                            JSONArray jsonArray_opp_user_group2 = jsonObject_onDroppedGame.optJSONArray("grp2");
                            List<AssignedCards> opponentGroupList2 = new ArrayList<>();
                            if (jsonArray_opp_user_group2 != null) {
                                opponentGroupList2 = setAssignedCardsList(jsonArray_opp_user_group2);
                            }

                            //  group3
                            JSONArray jsonArray_opp_user_group3 = jsonObject_onDroppedGame.optJSONArray("grp3");
                            List<AssignedCards> opponentGroupList3 = new ArrayList<>();
                            if (jsonArray_opp_user_group3 != null) {
                                opponentGroupList3 = setAssignedCardsList(jsonArray_opp_user_group3);
                            }

                            //  group4
                            JSONArray jsonArray_opp_user_group4 = jsonObject_onDroppedGame.optJSONArray("grp4");
                            List<AssignedCards> opponentGroupList4 = new ArrayList<>();
                            if (jsonArray_opp_user_group4 != null) {
                                opponentGroupList4 = setAssignedCardsList(jsonArray_opp_user_group4);
                            }

                            //  group5
                            JSONArray jsonArray_opp_user_group5 = jsonObject_onDroppedGame.optJSONArray("grp5");
                            List<AssignedCards> opponentGroupList5 = new ArrayList<>();
                            if (jsonArray_opp_user_group5 != null) {
                                opponentGroupList5 = setAssignedCardsList(jsonArray_opp_user_group5);
                            }

                            //  group6
                            JSONArray jsonArray_opp_user_group6 = jsonObject_onDroppedGame.optJSONArray("grp6");
                            List<AssignedCards> opponentGroupList6 = new ArrayList<>();
                            if (jsonArray_opp_user_group6 != null) {
                                opponentGroupList6 = setAssignedCardsList(jsonArray_opp_user_group6);
                            }

                            //  group7
                            JSONArray jsonArray_opp_user_group7 = jsonObject_onDroppedGame.optJSONArray("grp7");
                            List<AssignedCards> opponentGroupList7 = new ArrayList<>();
                            if (jsonArray_opp_user_group7 != null) {
                                opponentGroupList7 = setAssignedCardsList(jsonArray_opp_user_group7);
                            }

                            callPopUpInflater();
                            LinearLayout login_user_card = (LinearLayout) mView.findViewById(R.id.login_user_cards);
                            LinearLayout login_user_card2 = (LinearLayout) mView.findViewById(R.id.login_user_cards2);

                            TextView txt_login_username = (TextView) mView.findViewById(R.id.login_user_name);
                            txt_login_username.setText(mUsername);

                            LinearLayout opponent_cards = (LinearLayout) mView.findViewById(R.id.opponent_cards);
                            LinearLayout opponent_cards2 = (LinearLayout) mView.findViewById(R.id.opponent_cards2);

                            TextView txt_opponent_username = (TextView) mView.findViewById(R.id.opponent_user_name);
                            // If the server sends the local user as opp_user, the winner's name is
                            // shown instead, unless the local user is also the winner.
                            if(!mUsername.equals(opp_user)){
                                txt_opponent_username.setText(opp_user);
                            }else{
                                if(!mUsername.equals(winner)){
                                    txt_opponent_username.setText(winner);
                                }
                            }
                            ImageView login_status = (ImageView) mView.findViewById(R.id.login_user_show_status);
                            ImageView opponent_status = (ImageView) mView.findViewById(R.id.opponent_user_show_status);

                            TextView login_user_score = (TextView) mView.findViewById(R.id.login_user_game_score);
                            TextView opponent_user_score = (TextView) mView.findViewById(R.id.opponent_user_game_score);

                            TextView login_user_amount_won = (TextView) mView.findViewById(R.id.login_user_amount_won);
                            TextView opponent_user_amount_won = (TextView) mView.findViewById(R.id.opponent_user_amount_won);

                            String game_score = jsonObject_onDroppedGame.optString("game_score");
                            String amount_won = jsonObject_onDroppedGame.optString("amount_won");

                            String opp_game_score = jsonObject_onDroppedGame.optString("opp_game_score");
                            String opp_amount_won = jsonObject_onDroppedGame.optString("opp_amount_won");

                            TextView declare_msg = (TextView) mView.findViewById(R.id.txt_declare_msg);

                            if (winner.equals(mUsername)) {
                                login_status.setImageResource(R.drawable.winner_rummy);
                                login_user_score.setText(game_score);
                                login_user_amount_won.setText(amount_won);

                                opponent_user_score.setText(opp_game_score);
                                opponent_user_amount_won.setText(opp_amount_won);

                                declare_msg.setText("You have declare valid sequence");
                                final MediaPlayer mp = MediaPlayer.create(TwoPlayerGameActivity.this, R.raw.winner);
                                mp.start();
                            } else {
                                opponent_status.setImageResource(R.drawable.winner_rummy);
                                opponent_user_score.setText(game_score);
                                opponent_user_amount_won.setText(amount_won);

                                login_user_score.setText(opp_game_score);
                                login_user_amount_won.setText(opp_amount_won);

                                declare_msg.setText("You have declare wrong sequence");
                            }
                            ImageView joker_image = (ImageView) mView.findViewById(R.id.joker_card);
                            Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + side_joker).fit().into(joker_image);

                            showfinalCards(login_user_card, login_user_card2, userGroupList1, userGroupList2, userGroupList3, userGroupList4, userGroupList5, userGroupList6, userGroupList7);

                            showfinalCards(opponent_cards, opponent_cards2, opponentGroupList1, opponentGroupList2, opponentGroupList3, opponentGroupList4, opponentGroupList5, opponentGroupList6, opponentGroupList7);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        // Balance update for both players; only this user's event is applied, with index 2 the
        // user's balance and index 4 the opponent's.
        onUpdateAmount = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int data_len = data.length;
                        String username = data[0].toString();
                        // Indexes 1 and 3 are not read, so the table id does not filter this
                        // update.
                        double login_user_amount = Double.parseDouble(data[2].toString());
                        double opponent_user_amount = Double.parseDouble(data[4].toString());
                        if(username.equals(mUsername)){
                            player_amount = login_user_amount;
                            amount1.setText(""+login_user_amount);
                            amount2.setText(""+opponent_user_amount);
                        }

                    }
                });
            }
        };

        // Balance update seen by a watcher; it is skipped if the local user is either player.
        onUpdateAmountOther = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int data_len = data.length;
                        String username = data[0].toString();
                        String group_num = data[1].toString();
                        double user_amount = Double.parseDouble(data[2].toString());
                        String opp_player = data[3].toString();
                        double opponent_user_amount = Double.parseDouble(data[4].toString());

                        if(group_id.equals(group_num)){
                            if(!mUsername.equals(username) && !mUsername.equals(opp_player)){
                                // If the first player shown below matches, that slot is updated;
                                // otherwise the upper slot is rewritten with the other player.
                                if(username1.getText().equals(username)){
                                    username1.setText(username);
                                    amount1.setText(""+user_amount);
                                }
                                else{
                                    username2.setText(opp_player);
                                    amount2.setText(""+opponent_user_amount);
                                }
                            }
                        }
                    }
                });
            }
        };

        // Seats of a running table shown to a watcher; position 1 draws in the upper slot and 2 in
        // the lower one.
        onShowGameData = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int data_len = data.length;

                        String tableid_from_server = data[0].toString();
                        String player1_name = data[1].toString();
                        String player2_name = data[2].toString();
                        String player1_amt = data[3].toString();
                        String player2_amt = data[4].toString();
                        // Positions must arrive as Integer; other number types throw
                        // ClassCastException.
                        int player1_position = (int) data[5];
                        int player2_position = (int) data[6];
                        String player1_childid = data[7].toString();
                        String player2_childid = data[8].toString();

                        if (group_id.equals(tableid_from_server)) {
                            if (!mUsername.equals(player1_name) && !mUsername.equals(player2_name)) {
                                if (player1_position == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(player1_name);
                                    amount2.setText(""+player1_amt);
                                }
                                else if(player1_position == 2){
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
                                else if(player2_position == 2){
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(player2_name);
                                    amount1.setText(""+player2_amt);
                                }
                                status_message.setText("");

                            }
                        }
                        // Set for every event, from any table.
                        test = true;
                    }
                });
            }
        };

        // After reconnecting, the local user goes in the lower slot and the opponent in the upper
        // one, whatever seats they hold.
        onPlayerReconnected = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int data_len = data.length;

                        String username = data[0].toString();
                        String group_no = data[1].toString();
                        String user_sort = data[2].toString();
                        double user_amount = Double.parseDouble(data[3].toString());
                        String opp_player = data[4].toString();
                        double opp_player_amount = Double.parseDouble(data[5].toString());
                        String channel_id = data[6].toString();

                        if (group_id.equals(group_no)) {
                            sit_up.setVisibility(View.GONE);
                            user_two_layout.setVisibility(View.VISIBLE);
                            username2.setText(opp_player);
                            amount2.setText("" + opp_player_amount);

                            sit_below.setVisibility(View.GONE);
                            user_one_layout.setVisibility(View.VISIBLE);
                            username1.setText(username);
                            amount1.setText("" + user_amount);

                        }
                    }
                });
            }
        };

        // The opponent reconnected; only the upper slot's name and balance change.
        onOtherPlayerConnected = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int data_len = data.length;

                        String opp_player = data[0].toString();
                        String group_no = data[1].toString();
                        double opp_player_amount = Double.parseDouble(data[2].toString());
                        String channel_id = data[3].toString();

                        if (group_id.equals(group_no)) {
                            username2.setText(opp_player);
                            amount2.setText("" + opp_player_amount);
                        }
                    }
                });
            }
        };

        // Full state restore after a reconnect: round, hand, open pile, joker and closed pile.
        onRefresh = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int data_len = data.length;

                        try {
                            JSONObject jsonObject_onRefreshGame = (JSONObject) data[0];

                            String group_num = jsonObject_onRefreshGame.optString("group_id");
                            int round_id = jsonObject_onRefreshGame.optInt("round_no");

                            // round_no is taken from the server without comparing, so the round
                            // checks elsewhere resume with the restored round.
                            if (group_id.equals(group_num)) {

                                round_no = round_id;
                                JSONArray jsonArray_assigned_cards = jsonObject_onRefreshGame.getJSONArray("assigned_cards");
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

                                // optJSONArray gives null if "open_data" is missing, so the loop
                                // bound then throws NullPointerException.
                                JSONArray jsonArray_opencard = jsonObject_onRefreshGame.optJSONArray("open_data");
                                openCardsList.clear();
                                for (int i = 0; i < jsonArray_opencard.length(); i++) {
                                    JSONObject jsonObject_opencard = jsonArray_opencard.getJSONObject(i);
                                    AssignedCards openCards = new AssignedCards();
                                    openCards.id = jsonObject_opencard.optString("id");
                                    openCards.sub_id = jsonObject_opencard.optString("sub_id");
                                    openCards.name = jsonObject_opencard.optString("name");
                                    openCards.suit = jsonObject_opencard.optString("suit");
                                    openCards.game_points = jsonObject_opencard.optString("game_points");
                                    openCards.points = jsonObject_opencard.optString("points");
                                    openCards.card_path = jsonObject_opencard.optString("card_path");
                                    openCardsList.add(openCards);
                                }

                                side_joker = jsonObject_onRefreshGame.getString("sidejoker");
                                JSONArray jsonArray_closecard = jsonObject_onRefreshGame.optJSONArray("closedcards_path");
                                int close_cards_num = jsonArray_closecard.length();
                                for (int i = 0; i < jsonArray_closecard.length(); i++) {
                                    JSONObject jsonObject_closecard = jsonArray_closecard.optJSONObject(i);
                                    AssignedCards closeCards = new AssignedCards();
                                    closeCards.id = jsonObject_closecard.optString("id");
                                    closeCards.sub_id = jsonObject_closecard.optString("sub_id");
                                    closeCards.name = jsonObject_closecard.optString("name");
                                    closeCards.suit = jsonObject_closecard.optString("suit");
                                    closeCards.game_points = jsonObject_closecard.optString("game_points");
                                    closeCards.points = jsonObject_closecard.optString("points");
                                    closeCards.card_path = jsonObject_closecard.optString("card_path");
                                    closeCardsList.add(closeCards);
                                }
                                Boolean is_grouped_refresh;

                                // optBoolean is false when "is_grouped" is missing, so the flat
                                // hand is drawn by default.
                                is_grouped_refresh = jsonObject_onRefreshGame.optBoolean("is_grouped");

                                // A grouped hand is not drawn here.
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

}
