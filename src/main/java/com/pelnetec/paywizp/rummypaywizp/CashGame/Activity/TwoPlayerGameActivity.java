/*
 * Runs one two-seat rummy cash table against a Socket.IO game server. onCreate calls init to read
 * the player's name and id from preferences and the table id and minimum entry from the intent,
 * sizes the three screen bands, asks an HTTP endpoint for the server host and port, and only then
 * calls connectSocket, which registers every Emitter.Listener and connects. Each listener hops to
 * the UI thread, drops events for another table or round, and rewrites shared state: the hand, the
 * open and closed piles, the seven group lists, and flags such as turn, is_sorted and is_grouped.
 * Taps, touches and drops build loose JSON strings and emit them, and the server's replies redraw
 * the hand through showCards (flat row) or showSortCard (groups). Result data goes into the popup
 * view that callPopUpInflater keeps in mView.
 */
package com.pelnetec.paywizp.rummypaywizp.CashGame.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.util.ArrayList;
import java.util.List;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.TurnTimer;
import com.squareup.picasso.Picasso;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import cz.msebera.android.httpclient.Header;
import io.socket.client.IO;
import java.net.URISyntaxException;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.google.gson.JsonArray;
import android.app.Dialog;
import android.content.ClipData;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import java.util.Timer;
import java.util.TimerTask;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.DragEvent;
import java.io.InputStream;
import java.net.URL;

/**
 * Serves as the click listener for every fixed button, handled in the onClick switch, and as the
 * touch listener for the open and closed pile images. The text of status_message also works as
 * state: "", "Waiting for another user to join table" and "To see Popup detail" are compared
 * literally by the join handlers to decide how to fill the seats.
 */
public class TwoPlayerGameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = TwoPlayerGameActivity.class.getSimpleName();
    /**
     * Read from the "USERNAME" preference in init. Socket events are matched to this player by
     * comparing their "user" field or first argument with this string, and it is sent unquoted
     * inside the hand-built JSON payloads, so it has to be free of commas, colons and braces for
     * those payloads to parse.
     */
    private String mUsername;
    /**
     * Read from the "USERID" preference in init; sent only as the last argument of every
     * user1_join_group emit.
     */
    private String mUserId;
    /**
     * Created in connectSocket, which runs only after the IP lookup in getIpAddress succeeds.
     * Until then it is null, and every click path that emits on it assumes the lookup has already
     * finished.
     */
    private Socket mSocket;
    /**
     * entered_amount is the buy-in chosen in calldialog (or adopted from a join event) and is sent
     * as the amount when a seated player leaves. player_amount is the server's figure for this
     * player, refreshed by the join and update_amount events, and is sent with declare, drop and
     * the rejoin after a finished game.
     */
    double entered_amount, player_amount;
    /**
     * Screen size in pixels taken in onCreate. Popups are sized from it: info at width/1.5 by
     * height/1.5, settings at half size, results at width/1.25 by height/1.25. For example, a 1920
     * by 1080 screen gives a 1536 by 864 result popup.
     */
    int width, height;
    /**
     * Reassigned for every card image created by showCards, showSortCard and showfinalCards, so it
     * only refers to the most recently built card.
     */
    ImageButton card_image_button;
    ImageView open_card;
    Context context;
    LinearLayout user_layout;
    /**
     * Blocking progress dialog shown while the server address is fetched; it is dismissed in both
     * the success and failure callbacks.
     */
    ProgressDialog pd;

    RelativeLayout user_one_layout, user_two_layout,
            card_back_layout, bottom_container_layout, middle_container_layout, top_container_layout, opp_timer_layout, login_timer_layout, initial_card_layout;
    ImageView sit_below, sit_up, table,sit_front,sit_back;
    LinearLayout multiTableContainer;
    Button click;
    int[] cards = {
            R.drawable.queen_red, R.drawable.spades_ace_black, R.drawable.speads_10_black, R.drawable.heart_10_red, R.drawable.heart_ace_red, R.drawable.clubs_10_black, R.drawable.clubs_ace_black, R.drawable.dimonds_ace_red, R.drawable.daimonds_10_red, R.drawable.clubs_9_black, R.drawable.spreads_9_black, R.drawable.heart_9_red, R.drawable.daimonds_9_red, R.drawable.clubs_9_black, R.drawable.spreads_9_black, R.drawable.heart_9_red, R.drawable.daimonds_9_red, R.drawable.clubs_8_black, R.drawable.spreads_8_black, R.drawable.heart_8_red, R.drawable.daimonds_8_red
    };

    /**
     * Seat rows on screen: sit_value 1 maps to sit_up, loading1, user_two_layout, username2 and
     * amount2; sit_value 2 maps to sit_below, loading2, user_one_layout, username1 and amount1.
     */
    List<String> userDetailList = new ArrayList<>();
    WebView loading1, loading2;
    ImageView first_opp_card, first_user_card, finish_card, flip_card, img_flip_card, joker_card, back, app_info, app_setting;
    TextView username, amount1, amount2, username1, username2, status_message, user_points, opp_timer, popup_timer, login_timer, close;
    ImageView leave_table, side_discard, add_game, back_chair, front_chair, delar, delar_top;
    Button sort, group, finish, declare, discard, drop;
    View mView;
    /**
     * side_joker holds a card_path suffix from the deal or refresh event and is appended to
     * Constants.IMAGE_URL to draw the joker. min_table_value is the "Min_Table_Value" extra,
     * parsed as an int by the seat buttons and calldialog.
     */
    String amount_str, username_str, side_joker, min_table_value;
    /**
     * Set by onCardSelectGroup when a touch deselects a card; MyDragListener skips the add-here
     * move on the drop that follows and then clears it, so deselecting a card does not also move
     * it.
     */
    private boolean disselect;
    /**
     * The view that received the last ACTION_DOWN which started a drag. The activity's onTouch and
     * MyDragListener read it on release or drop to tell a drag from the open pile or closed pile
     * apart from a drag of a hand card.
     */
    View touchView;

    /**
     * The result popup created by callPopUpInflater; it is dismissed when the start countdown
     * reaches 1 or when its close control is tapped.
     */
    PopupWindow popUp;
    Vibrator vibrator;
    int selected_group_id;
    SharedPreferences preference;

    int join_user_count = 0;
    /**
     * sit_value is the chosen seat (1 top, 2 bottom). round_no comes from user1_join_group or
     * refresh, and events carrying another round are ignored. group_count counts group actions
     * since the last finished game; 0 marks the next grouping as the initial one. group_no is the
     * group that holds the last picked card, used by auto discard. total_card_size is the card
     * count of the grouped layout.
     */
    int sit_value = 0, round_no = 0, group_count = 0, group_no = 0, game_start = 0, group_size = 0, total_card_size = 0;
    /**
     * turn is the "myturn" string from the timer event and only the literal "true" counts as this
     * player's turn. turn_of_user is copied from the same event and sent as the user in pick
     * payloads.
     */
    String turn = "", turn_of_user = "";
    /**
     * Table id. The "1" default is replaced in init by the "Group_Id" extra, and every
     * table-scoped listener compares its event's group with this string.
     */
    String group_id = "1";

    /**
     * is_sit_clicked stops a second seat request while one is pending or the player is seated.
     * open_close_click is true from a pick until the discard, which limits each turn to one pick.
     * is_discarded marks that the discard for the current pick was sent, so the timer does not
     * auto-discard.
     */
    private Boolean isConnected = false, is_sit_clicked = false, open_close_click = false, is_discarded = false;
    /**
     * is_sorted, is_grouped and initial_group decide whether the hand is drawn as a flat row or as
     * groups, and are echoed in every payload so the server applies moves to the same layout.
     * is_finished and is_declared track the finish and declare steps that the timer uses for auto
     * declare.
     */
    Boolean is_dialog_button_clicked = false, is_sorted = false, is_grouped = false, initial_group = false, is_finished = false, is_declared = false;
    /**
     * The *_clicked flags block repeat taps until the matching server reply resets them.
     * is_popup_open tracks the result popup, is_final_finish marks that final results arrived,
     * activity_timer_status blocks leaving once the start countdown hits 1, is_joker_card blocks
     * open pile picks after a refused joker pick, and play_first limits the shuffle sound to once
     * per deal.
     */
    Boolean is_popup_open = false, is_final_finish = false, activity_timer_status = false, is_group_clicked = false, is_add_here_clicke = false, is_sort_clicked = false, is_finish_clicked = false, card_selected = false, is_declare_clicked = false, is_discard_clicked = false, is_drop_clicked = false, is_joker_card = false, is_audio_enable = true, is_vibrate_enable = true, play_first = true;

    int  selected_image_count = 0;
    /**
     * Parallel to selectedCardsList: entry k is the group the k-th selected card came from, 0 in
     * the flat row and 1 to 7 in the grouped layout. Discard, finish and add-here send the first
     * entry as the source group.
     */
    List<Integer> selected_parents = new ArrayList<>();
    /**
     * This player's hand as last sent by the server. In the flat layout the child at index i of
     * initial_card_layout shows the card at index i of this list, which is how a touched view is
     * mapped back to its card.
     */
    List<AssignedCards> assignedCardsList = new ArrayList<>();
    /**
     * Open (discard) pile; the last element is the top card shown on open_card and the one taken
     * by an open pick.
     */
    List<AssignedCards> openCardsList = new ArrayList<>();
    /**
     * Closed pile; a closed pick takes the element at index 0.
     */
    List<AssignedCards> closeCardsList = new ArrayList<>();
    /**
     * Cards currently highlighted by the player, in selection order.
     */
    List<AssignedCards> selectedCardsList = new ArrayList<>();
    /**
     * The seven group lists of the grouped layout. sort_cards fills the first four by suit (clubs,
     * hearts, diamonds, spades with jokers), but after any server update they hold whatever
     * grp1_cards to grp4_cards contained, and groups 5 to 7 come only from the server.
     */
    List<AssignedCards> CardsSuitCList = new ArrayList<>();
    List<AssignedCards> CardsSuitHList = new ArrayList<>();
    List<AssignedCards> CardsSuitDList = new ArrayList<>();
    List<AssignedCards> CardsSuitSList = new ArrayList<>();
    List<AssignedCards> CardsGroup5List = new ArrayList<>();
    List<AssignedCards> CardsGroup6List = new ArrayList<>();
    List<AssignedCards> CardsGroup7List = new ArrayList<>();
    /**
     * The last card taken from either pile. The timer's auto discard sends it back when the turn
     * runs out before a discard, and a refused joker pick moves it back onto the open pile.
     */
    AssignedCards recentSelectedCards = new AssignedCards();

    /**
     * Host and port from the get_ip_address response; connectSocket joins them into the socket
     * URL.
     */
    String ipAddress = "", port = "";

    // on socket event connect
    private Emitter.Listener  onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Runs on every connect and reconnect, announcing that this player opened the table
            // and asking whether they already sit at it. The same existence check is also emitted
            // from connectSocket before connect().
            mSocket.emit("user_opened_join_group", mUsername,group_id);
            mSocket.emit("player_exist_in_table", mUsername, group_id);
        }
    };

    // on socket event disconnect
private Emitter.Listener  onDisconnect = new Emitter.Listener() {
    @Override
    public void call(Object... args) {
        // Socket.IO callbacks run off the main thread, so all view changes are posted to the UI
        // thread; args is captured from the enclosing call.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Payload is (user name, table id). Only the seat whose label matches the name is
                // marked, top seat checked first.
                String username=(String) args[0];
                String group_no = args[1].toString();

                if (group_id.equals(group_no))
                {
                    if (username2.getText().equals(username))
                    {
                        // The label text itself becomes the marker, so a later event that matches
                        // by name will no longer find this player in that seat.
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

                    // Emitted by the server after calldialog sends player_connecting_to_table.
                    // Payload is (name, table id, seat "1" or "2"); the seat shows a loading
                    // spinner instead of its sit button so nobody else takes it while the buy-in
                    // dialog is open.
                    int length = args.length;
                    String name_of_user = (String) args[0];
                    String group_no = args[1].toString();
                    String btn_clicked = args[2].toString();

                    if (group_id.equals(group_no)) {

                        // No name check here, so the player who opened the dialog sees the spinner
                        // on their own seat as well.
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

                    // The local player's own cancel and timeout paths in calldialog restore the
                    // seat themselves, so the echo for this player is ignored.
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
                    // Payload is (name, seat int, table id, email, amount, restart flag). The
                    // casts require the seat to arrive as an Integer and the amount as something
                    // whose text parses as a double; anything else throws on the UI thread.
                    join_user_count++;

                    username_str = (String) args[0];
                    int user_click = (int) args[1];
                    String group_no = args[2].toString();
                    String mEmail = (String) args[3];
                    double player_value = Double.parseDouble(args[4].toString());
                    String restart_game = args[5].toString();

                    // Runs before the table check, so a confirmation naming this player sets the
                    // seat, the seated flag and the balance even when it belongs to another table
                    // id.
                    if (username_str.equals(mUsername)) {
                        is_sit_clicked = true;
                        sit_value = user_click;
                        player_amount = player_value;
                    }

                    // "false" is compared as text because args[5] is converted with toString, so a
                    // Boolean false and the string "false" both pass.
                    if (group_id.equals(group_no) && restart_game.equals("false")) {

                        // Seat 1 is the top row: the top spinner and sit button are hidden and the
                        // joiner's name and amount go into username2 and amount2.
                        if (user_click == 1) {

                            loading1.setVisibility(View.GONE);
                            sit_up.setVisibility(View.GONE);
                            user_two_layout.setVisibility(View.VISIBLE);

                            username2.setText(username_str);
                            amount2.setText("" + player_value);

                            // Empty status means nobody was waiting yet, so this joiner becomes
                            // the waiting player.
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
                    // Same payload and seat handling as userJoinGroupCheck, but only for other
                    // players' joins, and it never touches the local seat, flag or balance fields.
                    join_user_count++;

                    username_str = (String) args[0];
                    int user_click = (int) args[1];
                    String group_no = args[2].toString();
                    String mEmail = (String) args[3];
                    double player_value = Double.parseDouble(args[4].toString());
                    String restart_game = args[5].toString();

                    // The local player's own join is handled by userJoinGroupCheck, so it is
                    // skipped here to avoid drawing it twice.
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
    /**
     * Main join event for the table. Payload is (name, seat, table id, round, countdown, amount,
     * email, restart flag, active flag). It seats the joiner, lines the local player up in the
     * bottom row, stores the round number and drives the start countdown text.
     */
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
                    // Every later round-scoped event is compared against this value, so a join for
                    // a new round moves the whole screen to that round.
                    round_no = (int) args[3];
                    int activity_timer = (int) args[4];
                    // This local shadows the field of the same name; the field is only written
                    // through TwoPlayerGameActivity.this, and only when the join names the local
                    // player.
                    double player_amount = Double.parseDouble(args[5].toString());
                    if (username.equals(mUsername)) {
                        TwoPlayerGameActivity.this.player_amount = player_amount;
                    }
                    String email = (String) args[6];
                    String restart_game = args[7].toString();
                    int is_active = (int) args[8];

                    if (group_id.equals(group_no)) {

                        if (restart_game.equals("false")) {

                            // First join seen while the status is empty: seat the joiner and
                            // switch the status to the waiting text.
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

                                // If the bottom row holds someone else, that entry moves to the
                                // top row and the bottom row gets mUsername with entered_amount.
                                // Example: local player in seat 1 waiting, opponent joins seat 2:
                                // the opponent moves up and the local player moves down.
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


                        // -1 means no countdown. Any other value is the seconds left: 5 shows
                        // "Game will start within 5 seconds..!" both on the table and on an open
                        // result popup.
                        if (activity_timer != -1) {

                            // Reset on every tick so that only the tick with value 1 leaves it
                            // true; user_leave_table checks it to refuse leaving once the game is
                            // about to start.
                            activity_timer_status = false;
                            status_message.setVisibility(View.VISIBLE);
                            set_visibility();
                            status_message.setText("Game will start within " + activity_timer + " seconds..!");
                            if (is_popup_open) {
                                popup_timer.setVisibility(View.VISIBLE);
                                popup_timer.setText("Game will start within " + activity_timer + " seconds..!");
                            }

                            // At 1 the status line is hidden and an open result popup from the
                            // last game is dismissed, clearing the table for the deal.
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

                        // Payload is one JSON object with group_id, round_no (note the key is
                        // round_no here, round_id in most others), card and opp_pl_card.
                        JSONObject player_obj = (JSONObject) args[0];
                        String group_no = player_obj.optString("group_id");
                        int round_id = player_obj.optInt("round_no");

                        if (group_id.equals(group_no) && round_no == round_id) {

                            // Both drawn cards are shown face up for the start of the round;
                            // callTimer, started by the turn event, hides them again.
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
                        // getString throws when "myturn" is missing, and the JSONException catch
                        // below then drops the whole deal, hand and piles included.
                        String user_trun = player_obj.getString("myturn");
                        String group_no = player_obj.optString("group_id");
                        int round_id = player_obj.optInt("round_no");

                        if (group_id.equals(group_no) && round_no == round_id) {

                            // Only the literal string "true" means this player starts; the dealer
                            // icon goes to the bottom row, otherwise to the top row.
                            if (user_trun.equals("true")) {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("You will Play First.");

                                delar.setVisibility(View.VISIBLE);

                            }

                            else {
                                // Reads the top row label, so the message names whoever currently
                                // sits in the top seat.
                                String opp_email = username2.getText().toString();
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText(opp_email + " will play first.");

                                delar_top.setVisibility(View.VISIBLE);

                            }

                            // Waits five one-second ticks before callTimer draws the hand. The
                            // lists are filled below in this same UI runnable, before the timer's
                            // first UI runnable can run, so the drawing sees this deal.
                            callTimer(5);

                            JSONArray jsonArray_assigned_cards = player_obj.getJSONArray("assigned_cards");

                            // The hand, open pile and close list are replaced as a whole on each
                            // deal.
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

                            // optJSONArray returns null when "closedcards_path" is absent, and
                            // length() on null throws a NullPointerException that the
                            // JSONException catch does not handle, so the event must carry this
                            // array.
                            int card_close_size = jsonArray_closecard.length();

                            closeCardsList.clear();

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

                    // Payload is one JSON object per tick: myturn, turn_of_user, group_id,
                    // game_timer as text, is_discard and round_id.
                    JSONObject player = (JSONObject) args[0];
                    TurnTimer turnTimer = new TurnTimer();
                    turnTimer.id = player.optString("id");
                    // turn and turn_of_user are assigned before the table and round check below,
                    // so they take the values of every timer event that arrives.
                    turn = player.optString("myturn");
                    turn_of_user = player.optString("turn_of_user");
                    String table_group_id = player.optString("group_id");
                    String timer = player.optString("game_timer");//game_timer
                    turnTimer.is_discard = player.optString("is_discard");
                    int round_id = player.optInt("round_id");

                    if (group_id.equals(table_group_id) && round_no == round_id) {

                        System.out.println("==================turn in turnTimer="+turn);

                        // The countdown is shown under whichever row has the turn: the bottom
                        // timer when myturn is "true", the top one otherwise.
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

                        // game_timer must be numeric text; parseInt throws NumberFormatException
                        // on anything else, which is not caught here. At 30 the turn sound plays,
                        // and each tick at 10 or below plays the warning sound.
                        int game_time = Integer.parseInt(timer);
                        if (game_time == 30) {
                            Utility.playSound(TwoPlayerGameActivity.this, R.raw.turn);
                        }

                        if (game_time <= 10) {
                            Utility.playSound(TwoPlayerGameActivity.this, R.raw.player_timer);
                        }

                        int card_size;

                        // In the grouped layouts the hand size is the sum of the group lists
                        // computed by showSortCard, because assignedCardsList is then no longer
                        // what is drawn.
                        if (is_grouped || is_sorted || initial_group) {
                            card_size = total_card_size;
                        }
                        else {
                            card_size = assignedCardsList.size();
                        }

                        // Drop is offered only on this player's turn while holding 13 cards,
                        // meaning before a pick, and not after finishing.
                        if (turn.equals("true") && card_size == 13 && !is_finished) {

                            drop.setVisibility(View.VISIBLE);
                        }

                        else {

                            drop.setVisibility(View.GONE);
                        }

                        // On the last tick ("1") of this player's turn, if a card was picked but
                        // not discarded and the game is not finished, the picked card is discarded
                        // automatically so the turn can end.
                        if (turn.equals("true") && timer.equals("1") && (open_close_click.equals(true)) && (is_discarded.equals(false)) && (is_finished.equals(false))) {

                            String selected_card_id = recentSelectedCards.id;
                            String selected_card_path = recentSelectedCards.card_path;

                            Gson gson_selected_card = new GsonBuilder().create();
                            String json_selected_card = gson_selected_card.toJson(recentSelectedCards);

                            // In the flat row the card has no group, so 0 is sent; in a grouped
                            // layout group_no was set by showSortCard to the group holding
                            // recentSelectedCards. Example: closed pick drawn into group 2 gives
                            // group_from_discarded:2.
                            if (!is_sorted && !is_grouped && !initial_group) {
                                group_no = 0;
                            }

                            auto_discard_card(selected_card_id, selected_card_path, json_selected_card, group_no);
                            // Cleared here because no discard_select path ran, so the next turn
                            // allows a pick again.
                            open_close_click = false;

                        }

                        //auto declare when the turn times out after finishing
                        if (turn.equals("true") && timer.equals("1") && (is_finished) && (is_declared.equals(false))) {

                            // org.json accepts unquoted keys and values, so this text parses; if
                            // any value contains a comma, colon or brace the parse fails, the
                            // trace is printed and null is emitted.
                            String auto_declare_str = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",is_declared:" + is_declared + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",auto_declare:true}";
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

    private Emitter.Listener updatePlayerGroupSort = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;
                    // Payload: user, group, round_id and grp1_cards to grp7_cards. It answers
                    // sort, group and add-here requests and is addressed to one player only.
                    JSONObject data = (JSONObject) args[0];

                    String user_email = data.optString("user");
                    String group = data.optString("group");
                    int round_id = data.optInt("round_id");

                    if (mUsername.equals(user_email) && group_id.equals(group) && round_no == round_id) {

                        // The old selection refers to card views that are about to be rebuilt, so
                        // it is dropped along with its parent groups.
                        selectedCardsList.clear();
                        selected_parents.clear();
                        CardsSuitCList.clear();
                        CardsSuitHList.clear();
                        CardsSuitDList.clear();
                        CardsSuitSList.clear();
                        CardsGroup5List.clear();
                        CardsGroup6List.clear();
                        CardsGroup7List.clear();

                        // Each list is replaced by a new one; setAssignedCardsList turns a missing
                        // key into an empty list, so groups absent from the payload are drawn as
                        // nothing.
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

                        // Reopens the group and sort buttons that were locked while waiting for
                        // this reply.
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

                        // Sent to the player whose grouping was refused; only a message is shown
                        // and no state changes.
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

                    // Any pick confirmation lifts the block set by a refused joker pick, so the
                    // open pile can be tapped again.
                    is_joker_card = false;

                    JSONObject player_obj = (JSONObject) args[0];
                    String user_email = player_obj.optString("user");
                    String group_no = player_obj.optString("group");
                    int round_id = player_obj.optInt("round_id");
                    String card = player_obj.optString("card");
                    // Confirms a pick for everyone at the table: card is "open" or "close",
                    // card_data is an array for open picks and a single object for closed picks,
                    // hand_cards is the picker's new hand.
                    if (group_id.equals(group_no) && round_no == round_id) {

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

                                // The picked card is removed by id from the local copy of the
                                // pile; the picker's own client already took it off in
                                // open_card_select, so this mainly updates the other player's
                                // pile.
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

                        // For a closed pick a non-empty "open_arr" replaces the whole closed pile.
                        // The array itself is read for every pick, so a missing key makes length()
                        // throw on a closed pick.
                        JSONArray jsonArray_close_cards = player_obj.optJSONArray("open_arr");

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

                        JSONArray jsonArray = player_obj.optJSONArray("hand_cards");

                        // The hand is replaced wholesale from hand_cards, so the selection, which
                        // refers to positions in the old hand, is cleared first.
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

                        // Only the flat row is redrawn from the hand; in grouped layouts only the
                        // open pile image is refreshed here, and the groups are redrawn by
                        // update_player_groups_sort.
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


                    // The server refused this player's open pick because it was a joker. The local
                    // pick done in open_card_select is undone: the card leaves the hand and goes
                    // back on top of the open pile.
                    if (mUsername.equals(user_email) && group_id.equals(group_no) && round_no == round_id) {

                        // Blocks further taps and drags on the open pile until the next
                        // open_close_click_count event resets it.
                        is_joker_card = true;
                        assignedCardsList.remove(recentSelectedCards);
                        openCardsList.add(recentSelectedCards);
                        Toast.makeText(getApplicationContext(), "You are trying to pick Joker Card, Please pick your Card From Closed Cards.", Toast.LENGTH_LONG).show();
                        // Cleared so the player can still pick from the closed pile this turn.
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

                    // Sent to the whole table after any discard; discareded_open_card (spelled as
                    // the server sends it) is the card now on top of the open pile.
                    if (group_id.equals(group_no) && round_no == round_id) {

                        JSONObject jsonObject_discareded_open_card = player_obj.optJSONObject("discareded_open_card");

                        if (is_audio_enable) {
                            Utility.playSound(TwoPlayerGameActivity.this, R.raw.pick_discard);
                        }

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

                            // contains relies on AssignedCards.equals, so whether a card with the
                            // same id already on the pile counts as present depends on how that
                            // class compares.
                            if (!openCardsList.contains(discareded_open_card)) {
                                openCardsList.add(discareded_open_card);
                            }
                        }

                        // Releases the discard and side discard buttons locked while the discard
                        // was in flight.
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

                    // Addressed to the discarding player: their hand without the discarded card.
                    // It is always redrawn as a flat row here, whatever the layout flags say.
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

                    // Shows the card this player placed on the finish slot, loaded from the server
                    // path, and releases the finish button.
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

                    // Tells the other player that someone declared: action buttons are hidden and
                    // the declare button is shown so this player can group and declare too.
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
                    // Carries one player's declared groups (grp1_cards to grp7_cards) for the
                    // result popup; no table or round check is made.
                    String username = jsonObject_group.optString("user");
                    int declare = jsonObject_group.optInt("declared");
                    int group = jsonObject_group.optInt("group");

                    jsonArray_group = jsonObject_group.optJSONArray("grp1_cards");
                    List<AssignedCards> group1List = new ArrayList<>();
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

                    // mView has to be the inflated result popup already. Nothing is drawn if the
                    // popup has not been shown yet.
                    if (mView == null) {
                        return;
                    }
                    LinearLayout login_user_card = (LinearLayout) mView.findViewById(R.id.login_user_cards);
                    LinearLayout login_user_card2 = (LinearLayout) mView.findViewById(R.id.login_user_cards2);
                    TextView txt_login_username = (TextView) mView.findViewById(R.id.login_user_name);
                    // The name comes from the event, so the popup's own-player row shows whoever's
                    // groups were sent.
                    txt_login_username.setText(username);

                    is_discard_clicked = false;

                    // Groups 1 to 4 go into the first card row and 5 to 7 into the second.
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

                    // Set before any popup is opened so callPopUpInflater does not replace the
                    // status line with "To see Popup detail" for final results.
                    is_final_finish = true;

                    String user_email = jsonObject_group.optString("user");
                    int declare = jsonObject_group.optInt("declared");
                    int group = jsonObject_group.optInt("group");
                    // prev_pl names the player who made the declaration being scored and opp_user
                    // names the other player; both are compared with mUsername below.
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

                    // The own groups are drawn only when the event names this player; a popup is
                    // opened first if none is showing, which also sets mView for the lookups
                    // below.
                    if (user_email.equals(mUsername)) {

                        if (!is_popup_open) {
                            callPopUpInflater();
                        }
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

                    // Reached when the event named someone else and no popup is open: a popup is
                    // opened and the _cards groups from this event are drawn in the own-player
                    // row.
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

                    // When prev_pl is this player, the local row gets the winner badge and
                    // game_score/amount_won, and the opponent row gets the opp_ figures. Otherwise
                    // the same figures are swapped, so game_score and amount_won always describe
                    // prev_pl.
                    if (previous_player.equals(mUsername)) {

                        login_status.setImageResource(R.drawable.winner_rummy);

                        login_user_score.setText(game_score);
                        login_user_amount_won.setText(amount_won);

                        opponent_user_score.setText(opp_game_score);
                        opponent_user_amount_won.setText(opp_amount_won);
                        declare_msg.setText("You have declare valid sequence");
                        Utility.playSound(TwoPlayerGameActivity.this, R.raw.winner);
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
                    // fit() scales the joker to the popup slot's size, which requires the view to
                    // be laid out or measured later.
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

                    // Addressed to each player when a round ends. The player is re-seated in the
                    // same seat with the current balance (fifth argument 0, where calldialog sends
                    // 1 or 2) and the board is cleared for the next deal.
                    if (mUsername.equals(user_email) && group_id.equals(group) && round_no == round_id) {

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
                    // No table check is made; the leaver is found by comparing left_user with the
                    // two seat labels, and a name in neither seat ends the handler.
                    String left_user = obj.optString("left_user");
                    int button = obj.optInt("btn");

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
                    else {
                        return;
                    }

                    // The status text is toggled: if someone was waiting it is cleared so the next
                    // join starts from empty, otherwise the remaining player is put back into the
                    // waiting state.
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
                    // The dialog's OK resets is_sit_clicked, so the player can tap a seat again.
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
                    // Result of a drop, with the same shape as declared_final: the local groups
                    // under grp*_cards, the other player's under grp*, plus prev_pl, opp_user and
                    // the scores.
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


                        // A new popup is inflated on every drop event, even if one is already
                        // open, and mView points to the new one.
                        callPopUpInflater();

                        LinearLayout login_user_card = (LinearLayout) mView.findViewById(R.id.login_user_cards);
                        LinearLayout login_user_card2 = (LinearLayout) mView.findViewById(R.id.login_user_cards2);
                        TextView txt_login_username = (TextView) mView.findViewById(R.id.login_user_name);
                        txt_login_username.setText(mUsername);

                        LinearLayout opponent_cards = (LinearLayout) mView.findViewById(R.id.opponent_cards);
                        LinearLayout opponent_cards2 = (LinearLayout) mView.findViewById(R.id.opponent_cards2);
                        TextView txt_opponent_username = (TextView) mView.findViewById(R.id.opponent_user_name);

                        // The opponent's name is opp_user unless that is this player, in which
                        // case prev_pl is used; if both equal mUsername the label is left as
                        // inflated.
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

                        // Same winner rule as declared_final: the scores named game_score and
                        // amount_won belong to prev_pl.
                        if (previous_player.equals(mUsername)) {

                            login_status.setImageResource(R.drawable.winner_rummy);
                            login_user_score.setText(game_score);
                            login_user_amount_won.setText(amount_won);

                            opponent_user_score.setText(opp_game_score);
                            opponent_user_amount_won.setText(opp_amount_won);
                            declare_msg.setText("You have declare valid sequence");

                            Utility.playSound(TwoPlayerGameActivity.this, R.raw.winner);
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
                    // Payload: args[0] is the player the update is for, args[2] their amount and
                    // args[4] the opponent's amount. No table check is made, and the local amount
                    // is written to the bottom row, where userJoinGroup places the local player.
                    int length = args.length;
                    String username = args[0].toString();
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

                    // Only spectators act on this: the update is ignored when the local player is
                    // either of the two named players.
                    if (group_id.equals(group_num) && !mUsername.equals(current_player)) {

                        if (!mUsername.equals(opp_player)) {
                            // If the bottom label already shows current_player its amount is
                            // refreshed; otherwise opp_player and their amount are written into
                            // the top row.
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
                    // Positional payload for a spectator: table id, both names and amounts, both
                    // seat numbers (Integers, 1 top or 2 bottom), user count and user list.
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
                        // Players seated at the table get their own seat handling from the join
                        // events, so this view is only drawn for spectators.
                        if (!mUsername.equals(player1_name) && !mUsername.equals(player2_name)) {


                            // Each player goes into the row of their seat number. Example: player1
                            // at 2 and player2 at 1 puts player1 in the bottom row and player2 in
                            // the top row.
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

                    // Payload: reconnected name, table id, their seat, their amount, the other
                    // player's name, amount and seat. Both amounts must parse as doubles.
                    double current_player_amount = Double.parseDouble(args[3].toString());                    // amount of reconnected player
                    String other_player_name = args[4].toString();
                    double other_player_amount = Double.parseDouble(args[5].toString());                    // amount of other player
                    String other_btn = args[6].toString();

                    // The seat numbers are not used: the other player always goes to the top row
                    // and the reconnected player to the bottom row.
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

                    // Writes the reconnected player into the top row with their amount; args[3] is
                    // read but not shown.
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

                            // round_no is taken from the server here, so a client that reconnects
                            // in a later round passes the round checks of the events that follow.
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

                            // optJSONArray returns null when "open_data" is missing, and length()
                            // then throws a NullPointerException that the catch below does not
                            // handle.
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
                            // A missing array throws a NullPointerException.
                            int card_close_size = jsonArray_closecard.length();

                            closeCardsList.clear();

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

                            // Only the flat row is redrawn from the restored hand; when the server
                            // reports the hand as grouped nothing is drawn here.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why it comes right after
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // hide status bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_two_player_game);
        // init binds the views and reads group_id, the name and the id, all of which getIpAddress,
        // addmultitabel and the listeners depend on, so it has to run first.
        init();
        getIpAddress();
        DisplayMetrics displayMetrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height=displayMetrics.heightPixels;
        width=displayMetrics.widthPixels;
        // The top band takes height/2.5 and the bottom band height/2.25 of the screen. Example:
        // height 1080 gives a 432 px top band and a 480 px bottom band, so the card rows below are
        // 320 px tall (480/1.5).
        int top=(int)(height/2.5);
        int bottom=(int)(height/2.25);

        first_opp_card.setVisibility(View.GONE);
        first_user_card.setVisibility(View.GONE);
        user_one_layout.setVisibility(View.GONE);
        user_two_layout.setVisibility(View.GONE);
        top_container_layout=(RelativeLayout)findViewById(R.id.top_container_layout);
        bottom_container_layout=(RelativeLayout)findViewById(R.id.bottom_container_layout);
        middle_container_layout=(RelativeLayout)findViewById(R.id.middle_container_layout);
        username=(TextView)findViewById(R.id.username);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, top);
        params.gravity= Gravity.TOP;
        top_container_layout.setLayoutParams(params);

        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params1.gravity= Gravity.CENTER;
        middle_container_layout.setLayoutParams(params1);
        middle_container_layout.setGravity(Gravity.CENTER);


        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bottom);
        params2.gravity= Gravity.BOTTOM;
        bottom_container_layout.setLayoutParams(params2);

        // Both card rows, the grouped one (card_back_layout) and the flat one
        // (initial_card_layout), get the same size and position, and only one is visible at a
        // time.
        RelativeLayout.LayoutParams iv_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,(int)(bottom/1.5));
        iv_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iv_lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        card_back_layout.setLayoutParams(iv_lp);

        RelativeLayout.LayoutParams initial = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,(int)(bottom/1.5));
        initial.addRule(RelativeLayout.CENTER_HORIZONTAL);
        initial.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        initial_card_layout.setLayoutParams(initial);
        initial_card_layout.setPadding(5,5,5,5);
        flip_card=(ImageView)findViewById(R.id.img_flip_card);
        joker_card=(ImageView)findViewById(R.id.img_joker);
        joker_card.setRotation(-90);


        // Draws one thumbnail per joined table; it needs group_id from init to highlight the
        // current table.
        addmultitabel();
        back.setOnClickListener(this);
        sit_up.setOnClickListener(this);
        sit_below.setOnClickListener(this);
        flip_card.setOnClickListener(this);
        app_info.setOnClickListener(this);
        app_setting.setOnClickListener(this);
        open_card.setOnClickListener(this);
        add_game.setOnClickListener(this);
        sort.setOnClickListener(this);
        discard.setOnClickListener(this);
        group.setOnClickListener(this);
        finish.setOnClickListener(this);
        declare.setOnClickListener(this);
        click.setOnClickListener(this);
        leave_table.setOnClickListener(this);
        side_discard.setOnClickListener(this);
        drop.setOnClickListener(this);
        // The pile images get the activity's onTouch, which starts a drag on press and picks on
        // release, in addition to their click listeners.
        open_card.setOnTouchListener(this);
        flip_card.setOnTouchListener(this);
        // Drop targets: both hand rows, the open pile (drop a card to discard) and the finish slot
        // (drop a card to finish). Group columns get their own listeners in showSortCard.
        initial_card_layout.setOnDragListener(new MyDragListener());
        card_back_layout.setOnDragListener(new MyDragListener());
        open_card.setOnDragListener(new MyDragListener());
        finish_card.setOnDragListener(new MyDragListener());
    }

    public void getIpAddress() {
        pd = new ProgressDialog(TwoPlayerGameActivity.this);
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        // Non-cancelable, so the player cannot act on the table until the address lookup answers.
        pd.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL+"get_ip_address.php?", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    String status = jsonObject.optString("status");
                    // Only status "success" with at least one entry in ip_details connects; the
                    // first entry's ip and port are used. Any other status shows nothing and
                    // leaves mSocket null.
                    if (status.equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("ip_details");
                        if (jsonArray.length() != 0) {
                            ipAddress = jsonArray.getJSONObject(0).getString("ip");
                            port = jsonArray.getJSONObject(0).getString("port");
                            connectSocket();
                        }else{
                            Toast.makeText(TwoPlayerGameActivity.this, "No record found", Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                pd.dismiss();
                // A network failure leaves mSocket null; only a dialog is shown and no retry is
                // made.
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",TwoPlayerGameActivity.this);

            }
        });
    }
    private void addmultitabel(){
        // Constants.number_of_table_joined is a static list shared with other screens, listing the
        // tables this player has joined; each gets a 100 by 55 px tile.
        if(Constants.number_of_table_joined.size()>0){
            for(int j=0;j<Constants.number_of_table_joined.size();j++) {
                LinearLayout linear_layout = new LinearLayout(this);
                LinearLayout.LayoutParams layoutparam_linear = new LinearLayout.LayoutParams(100,55);
                linear_layout.setLayoutParams(layoutparam_linear);
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams layoutparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutparam.setMargins(5, 5, 5, 5);
                imageView.setLayoutParams(layoutparam);
                imageView.setImageResource(R.drawable.multi_table);
                // The loop index is copied into a final variable so each tile's listener refers to
                // its own table entry.
                final int finalJ=j;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MultiTable multitable=Constants.number_of_table_joined.get(finalJ);
                        String type = multitable.table_type;
                        // Free tables open the free game screen and cash tables this screen, each
                        // with its table id and minimum entry. FLAG_ACTIVITY_FORWARD_RESULT hands
                        // this screen's result target to the new one, and finish() then closes
                        // this table screen, which disconnects its socket in onDestroy.
                        if (type.equals("Free Game")) {
                            Intent intent = new Intent(context, com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.TwoPlayerGameActivity.class);
                            intent.putExtra("Min_Table_Value", multitable.table_min_entry);
                            intent.putExtra("Group_Id", multitable.table_id);
                            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(intent);
                        } else if (type.equals("Cash Game")) {
                            Intent intent = new Intent(context, TwoPlayerGameActivity.class);
                            intent.putExtra("Min_Table_Value", multitable.table_min_entry);
                            intent.putExtra("Group_Id", multitable.table_id);
                            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(intent);
                        }
                        finish();
                    }
                });
                Drawable highlight=getResources().getDrawable(R.drawable.hightlight_layout);
                // The tile of the current table gets the highlight drawable and the others a dark
                // translucent background.
                if(!group_id.equals(Constants.number_of_table_joined.get(j).table_id)) {
                    linear_layout.setBackgroundColor(getResources().getColor(R.color.transparent_black_shade));
                }else {
                        linear_layout.setBackground(highlight);
                    }



                linear_layout.addView(imageView);
                multiTableContainer.addView(linear_layout);
            }
        }
    }
    private void connectSocket() {
        try {
            String group_url="http://"+ipAddress+":"+port;
            Log.e("URL",group_url);
            // Every listener is registered before connect() so no early event is missed; the emit
            // below is sent before connect(), and the Socket.IO client queues emits until the
            // connection is open.
            mSocket = IO.socket(group_url);
            mSocket.on(Socket.EVENT_CONNECT, onConnect);
            mSocket.on("player_disconnected", onDisconnect);
            mSocket.emit("player_exist_in_table",mUsername,group_id);
            mSocket.on("player_connecting_to_table", onPlayerConnectTable);
            mSocket.on("player_not_connecting_to_table", onPlayerNotConnectTable);
            mSocket.on("user1_join_group_check", userJoinGroupCheck);
            mSocket.on("user1_join_group_check_watch", userJoinGroupCheckWatch);
            mSocket.on("user1_join_group", userJoinGroup);
            mSocket.on("firstcard", firstCard);
            mSocket.on("turn", gameTurn);
            mSocket.on("timer", turnTimer);
            mSocket.on("update_player_groups_sort", updatePlayerGroupSort);
            mSocket.on("group_limit", groupLimit);
            mSocket.on("open_card", openCardOnDiscard);
            mSocket.on("open_close_click_count", openCloseClickCount);
            mSocket.on("pick_close_card", onPickOpenOrCloseCard);
            mSocket.on("update_hand_cards", updateHandCardsAfterDiscard);
            mSocket.on("finish_card", onFinishCard);
            mSocket.on("declared", onDeclared);
            mSocket.on("declared_data", onDeclaredData);
            mSocket.on("declared_final", onFinalDeclare);
            mSocket.on("game_finished", onGameFinished);
            mSocket.on("player_left", onPlayerLeaveTable);
            mSocket.on("low_balance", onUserLowBalance);
            mSocket.on("dropped_game", onDroppedGame);
            mSocket.on("update_amount", onUpdateAmount);
            mSocket.on("update_amount_other", onUpdateAmountOther);
            mSocket.on("show_game_data", onShowGameData);
            mSocket.on("player_reconnected", onPlayerReconnected);
            mSocket.on("other_player_reconnected", onOtherPlayerConnected);
            mSocket.on("refresh", onRefresh);
            mSocket.connect();

        } catch (URISyntaxException e) {
            // A host or port that does not form a valid URI is rethrown unchecked, which ends the
            // activity with a crash.
            throw new RuntimeException(e);
        }
    }

    private void init(){
        context=this;
        card_back_layout=(RelativeLayout)findViewById(R.id.card_back_layout);
        initial_card_layout=(RelativeLayout)findViewById(R.id.initial_card_layout);
        user_one_layout=(RelativeLayout)findViewById(R.id.inner_back_chair_layout);
        user_two_layout=(RelativeLayout)findViewById(R.id.front_chair_layout);
        login_timer_layout=(RelativeLayout)findViewById(R.id.user1_timer_layout);
        opp_timer_layout=(RelativeLayout)findViewById(R.id.user2_timer_layout);
        top_container_layout=(RelativeLayout)findViewById(R.id.top_container_layout);
        middle_container_layout=(RelativeLayout)findViewById(R.id.middle_container_layout);
        bottom_container_layout=(RelativeLayout)findViewById(R.id.bottom_container_layout);
        multiTableContainer=(LinearLayout)findViewById(R.id.multi_table_container);
        table=(ImageView)findViewById(R.id.img_table);
        back=(ImageView)findViewById(R.id.img_back);
        first_opp_card=(ImageView)findViewById(R.id.img_show_first_opp_card);
        first_user_card=(ImageView)findViewById(R.id.img_show_first_user_card);
        sit_up=(ImageView)findViewById(R.id.btn_sit_here_up);
        sit_below=(ImageView)findViewById(R.id.btn_sit_here_below);
        app_info=(ImageView)findViewById(R.id.img_info);
        app_setting=(ImageView)findViewById(R.id.img_setting);
        open_card=(ImageView)findViewById(R.id.img_show_card);
        flip_card=(ImageView)findViewById(R.id.img_flip_card);
        joker_card=(ImageView)findViewById(R.id.img_joker);
        finish_card=(ImageView)findViewById(R.id.img_finish_card);
        leave_table=(ImageView)findViewById(R.id.btn_leave_table);
        side_discard=(ImageView)findViewById(R.id.btn_side_discard);
        add_game=(ImageView)findViewById(R.id.img_add_game);
        delar=(ImageView)findViewById(R.id.img_delar_icon);
        delar_top=(ImageView)findViewById(R.id.img_delar_icon_top);
        loading1=(WebView) findViewById(R.id.web_load1);
        loading2=(WebView) findViewById(R.id.web_load2);
        status_message=(TextView)findViewById(R.id.status_message);
        username1=(TextView)findViewById(R.id.txt_username1);
        amount1=(TextView)findViewById(R.id.txt_amount1);
        username2=(TextView)findViewById(R.id.txt_username2);
        amount2=(TextView)findViewById(R.id.txt_amount2);
        login_timer=(TextView)findViewById(R.id.txt_user1_timer);
        opp_timer=(TextView)findViewById(R.id.txt_user2_timer);
        username=(TextView)findViewById(R.id.username);
        drop=(Button)findViewById(R.id.btn_drop);
        finish=(Button)findViewById(R.id.btn_finish);
        sort=(Button)findViewById(R.id.btn_sort);
        discard=(Button)findViewById(R.id.btn_discard);
        group=(Button)findViewById(R.id.btn_group);
        declare=(Button)findViewById(R.id.btn_declare);
        click=(Button)findViewById(R.id.btn_click);
        table=(ImageView)findViewById(R.id.img_table);
        card_back_layout=(RelativeLayout)findViewById(R.id.card_back_layout);
        loading1=(WebView) findViewById(R.id.web_load1);
        loading2=(WebView) findViewById(R.id.web_load2);
        app_info=(ImageView)findViewById(R.id.img_info);
        app_setting=(ImageView)findViewById(R.id.img_setting);
        open_card=(ImageView)findViewById(R.id.img_show_card);
        declare=(Button)findViewById(R.id.btn_declare);
        click=(Button)findViewById(R.id.btn_click);
        // All action buttons start hidden; they appear only once cards are dealt and the selection
        // allows them.
        set_visibility();

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Same preference file the login stores into; missing keys give empty strings, which then
        // fail to match any name in the socket events.
        preference =getSharedPreferences("RummyStoreLogin",MODE_PRIVATE);
        mUsername=preference.getString("USERNAME","");
        mUserId =preference.getString("USERID","");
        min_table_value=getIntent().getStringExtra("Min_Table_Value");
        group_id=getIntent().getStringExtra("Group_Id");
        // The spinner is an animated image from the app's assets loaded into a WebView;
        // transparent background and overview mode fit it into the seat slot.
        loading1.loadUrl("file:///android_asset/loading_bar.gif");
        loading1.setVisibility(View.GONE);
        loading1.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings1 = loading1.getSettings();
        settings1.setLoadWithOverviewMode(true);
        settings1.setUseWideViewPort(true);
        loading2.loadUrl("file:///android_asset/loading_bar.gif");
        loading2.setVisibility(View.GONE);
        loading2.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings2 = loading2.getSettings();
        settings2.setLoadWithOverviewMode(true);
        settings2.setUseWideViewPort(true);

    }
    /**
     * Hides the seven action buttons used while playing (declare is not among them). Callers then
     * show only what the current selection allows, so the order "hide all, then show" matters.
     */
    private void set_visibility(){
        finish.setVisibility(View.GONE);
        drop.setVisibility(View.GONE);
        discard.setVisibility(View.GONE);
        group.setVisibility(View.GONE);
        sort.setVisibility(View.GONE);
        click.setVisibility(View.GONE);
        side_discard.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        // These two lookups are not used; the drawables are loaded and dropped.
        getResources().getDrawable(R.drawable.highlight);
        getResources().getDrawable(R.drawable.hightlight_remove);

        switch (v.getId()) {

            case R.id.btn_sit_here_up:
                // A seat can be requested only when no request is pending and the player is not
                // already seated; the flag is set even when the balance check fails, and the low
                // balance dialog's OK resets it.
                if (!is_sit_clicked) {
                    sit_value = 1;
                    int play_chips = Integer.parseInt(preference.getString("REAL_CHIPS", "0"));
                    // The REAL_CHIPS preference must be strictly greater than the table minimum.
                    // Example: 500 chips at a 500 table are refused, 501 are accepted. A missing
                    // or non-numeric Min_Table_Value extra throws NumberFormatException.
                    if (play_chips > Integer.parseInt(min_table_value)) {
                        calldialog();
                    } else {
                        String user_msg = "You don't have sufficient balance";
                        callSimpledialog(user_msg);
                    }

                    is_sit_clicked = true;
                }
                break;

            case R.id.btn_sit_here_below:
                if (!is_sit_clicked) {

                    sit_value = 2;
                    int play_chips = Integer.parseInt(preference.getString("REAL_CHIPS", "0"));
                    if (play_chips > Integer.parseInt(min_table_value)) {
                        calldialog();
                    } else {
                        String user_msg = "You don't have sufficient balance";
                        callSimpledialog(user_msg);
                    }

                    is_sit_clicked = true;
                }
                break;

            case R.id.img_back:
                Intent intent_back = new Intent();
                intent_back.putExtra("GAME_TYPE", "Cash Game");
                // Result code 2 with GAME_TYPE "Cash Game" tells the calling screen which list to
                // show; the add game icon returns the same result.
                setResult(2, intent_back);
                finish();
                break;

            case R.id.img_add_game:
                Intent intent = new Intent();
                intent.putExtra("GAME_TYPE", "Cash Game");
                setResult(2, intent);
                finish();
                break;

            case R.id.btn_group:
            /*
             Here, two conditions are coming

             a) intial grouping : It happens when user click for the first time
                -is_sort == false and initial_group
             b) 2nd grouping : It happens when user did modification on initial grouping
                -is_sort == false and is_grouped == true
            */

                if (!is_group_clicked) {
                    is_group_clicked = true;
                    // Grouping needs at least two selected cards. The first grouping after a deal,
                    // with nothing sorted or grouped yet, sends the cards with an empty parent
                    // list; any later grouping sends the source groups as well.
                    if (selectedCardsList.size() > 1) {

                        if (group_count == 0 && !is_sorted && !is_grouped) {
                            initial_group = true;
                        } else {
                            initial_group = false;
                            is_sorted = false;
                            is_grouped = true;
                        }

                        if (initial_group) {
                            initial_group_card();

                        } else {
                            sub_group_card();
                        }

                        // The flags are updated after the request was built, so the payload still
                        // carries the layout the server must change from, while the next action
                        // already counts as grouped.
                        group_count++;
                        initial_group = false;
                        is_sorted = false;
                        is_grouped = true;
                    }
                }

                break;

            case R.id.btn_sort:

                // Sort is a one-time action per deal: the button hides and is_sorted is set before
                // sort_cards, so its payload carries is_sort:true.
                if (!is_sort_clicked) {
                    is_sort_clicked = true;
                    sort.setVisibility(View.GONE);
                    is_sorted = true;
                    if (assignedCardsList.size() > 0) {
                        sort_cards();
                    }
                }

                break;

            case R.id.btn_finish:
                finish_select();
                break;

            case R.id.btn_discard:
                discard_select();
                break;

            case R.id.btn_leave_table:

                leave_table_message();

                break;

            case R.id.btn_drop:
                if (is_audio_enable) {
                    Utility.playSound(TwoPlayerGameActivity.this, R.raw.pick_discard);
                }

                if (is_vibrate_enable) {
                    vibrator.vibrate(100);
                }


                // The drop request carries the current balance and layout flags; the server
                // answers with the dropped_game result event.
                String drop_game_str = "{user_who_dropped_game: " + mUsername + ",group:" + group_id + ",round_id:" + round_no +
                        ",amount:" + player_amount + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";

                JSONObject obj_json_drop = null;
                try {
                    obj_json_drop = new JSONObject(drop_game_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mSocket.emit("drop_game", obj_json_drop);

                break;

            case R.id.img_info:

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                int[] locationOfView = new int[2];
                app_info.getLocationOnScreen(locationOfView);

                // This local mView shadows the field of the same name, so the info popup does not
                // replace the result popup view that other handlers use.
                View mView = inflater.inflate(R.layout.app_info_layout, null, false);
                Point p = new Point();
                p.x = locationOfView[0];
                p.y = locationOfView[1];

                PopupWindow popUp = new PopupWindow(mView, (int) (width / 1.5), (int) (height / 1.5), false);
                popUp.setTouchable(true);
                popUp.setFocusable(true);
                popUp.setOutsideTouchable(true);
                final int color = ContextCompat.getColor(context, android.R.color.white);
                popUp.setBackgroundDrawable(new ColorDrawable(color));
                // The popup's top-left corner is placed at the info icon's screen position, with a
                // size of two thirds of the screen.
                popUp.showAtLocation(mView, Gravity.NO_GRAVITY, p.x, p.y);

                break;

            case R.id.img_setting:

                LayoutInflater inflater_ = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                int[] locationOfView_ = new int[2];
                app_setting.getLocationOnScreen(locationOfView_);

                View mView_ = inflater_.inflate(R.layout.app_setting_layout, null, false);
                Point p_ = new Point();
                p_.x = locationOfView_[0];
                p_.y = locationOfView_[1];

                int popUp_width = (int) (width / 2);
                int popUp_height = (int) (height / 2);

                PopupWindow popUp_ = new PopupWindow(mView_, popUp_width, popUp_height, false);
                popUp_.setTouchable(true);
                popUp_.setFocusable(true);
                popUp_.setOutsideTouchable(true);

                int color_ = ContextCompat.getColor(context, android.R.color.white);
                popUp_.setBackgroundDrawable(new ColorDrawable(color_));
                popUp_.showAtLocation(mView_, Gravity.NO_GRAVITY, p_.x + 50, p_.y + 50);

                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                RadioButton radioSoundOn = (RadioButton) mView_.findViewById(R.id.radioSoundOn);

                radioSoundOn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        is_audio_enable = true;
                        // Sets the device's system stream volume (10 or 0), not only the game's
                        // sound flag, so the change remains after leaving the game.
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 10, 0);
                    }
                });

                RadioButton radioSoundOff = (RadioButton) mView_.findViewById(R.id.radioSoundOff);

                radioSoundOff.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        is_audio_enable = false;

                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
                    }
                });


                RadioButton radioVibrationOn = (RadioButton) mView_.findViewById(R.id.radioVibrationOn);

                radioVibrationOn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        is_vibrate_enable = true;

                        // This switch changes the device-wide ringer mode, not just this game's
                        // vibration flag.
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);


                    }
                });

                RadioButton radioVibrationOff = (RadioButton) mView_.findViewById(R.id.radioVibrationOff);

                radioVibrationOff.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Cancels any vibration in progress; later vibrations are skipped because
                        // every vibrate call checks is_vibrate_enable.
                        is_vibrate_enable = false;

                        vibrator.cancel();

                    }
                });

                // The radio buttons show the current flags each time the settings popup opens.
                if (is_audio_enable) {
                    radioSoundOn.setChecked(true);
                } else {
                    radioSoundOff.setChecked(true);
                }


                if (is_vibrate_enable) {
                    radioVibrationOn.setChecked(true);
                } else {
                    radioVibrationOff.setChecked(true);
                }


                break;

            case R.id.btn_click:
                // Reopens the result popup; it is inflated fresh, so the card rows start empty
                // until another result event fills them.
                callPopUpInflater();
                break;

            case R.id.img_show_card:


                // After a refused joker pick the open pile ignores taps until the next pick
                // confirmation clears is_joker_card.
                if (!is_joker_card) {
                    open_card_select();
                }


                break;


            case R.id.img_flip_card:
                close_card_select();
                break;

            case R.id.btn_declare:

                if (!is_declare_clicked) {


                    // is_discard_clicked locks the discard paths, and is_declared is set before
                    // declare_game builds its payload, which also stops the timer's auto declare.
                    is_discard_clicked = true;
                    is_declared = true;

                    declare_game();


                }

                break;

            case R.id.btn_side_discard:

                if (!is_discard_clicked) {
                    is_discard_clicked = true;


                    // Unlike discard_select, this side button checks only that exactly one card is
                    // selected, not the turn or the 14-card count; the lock is released by the
                    // open_card broadcast.
                    if (selectedCardsList.size() == 1) {

                        is_discarded = true;
                        open_close_click = false;

                        AssignedCards selected_card = selectedCardsList.get(0);
                        String selected_card_id = selected_card.id;
                        String selected_card_path = selected_card.card_path;

                        Gson gson_selected_card = new GsonBuilder().create();
                        String json_selected_card = gson_selected_card.toJson(selected_card);

                        // The source group of the card, taken from the first selected_parents
                        // entry, is sent so the server knows where to remove it from.
                        discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));
                    }
                }

                break;

            default:
                break;
        }
    }

    private void leave_table_message() {

        // Leaving needs confirmation; only the positive button calls user_leave_table, and the
        // negative button closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("cardtable.example")
                .setMessage("Do you want to leave the game table?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        user_leave_table();
                    }
                }).create().show();
    }

    private void open_card_select() {

        if (turn.equals("true")) {


            // open_close_click stays true from a pick until a discard clears it, which limits each
            // turn to one pick.
            if (open_close_click) { //To ensure one pick from one card only
                Toast.makeText(getApplicationContext(), "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
            } else {
                if (openCardsList.size() > 0) {
                    if (is_audio_enable) {

                        Utility.playSound(TwoPlayerGameActivity.this, R.raw.pick_discard);
                    }

                    if (is_vibrate_enable) {
                        vibrator.vibrate(100);
                    }


                    // The top of the open pile is the last element; it is moved into the hand
                    // locally right away, before the server confirms, and remembered for auto
                    // discard or a refused joker pick.
                    final AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);
                    recentSelectedCards = openCards;
                    String open_card_src = openCards.card_path;

                    assignedCardsList.add(openCards);

                    openCardsList.remove(openCards);

                    Gson gson_open_card = new GsonBuilder().create();
                    String json_open_card = gson_open_card.toJson(openCards);

                    // card_data wraps the Gson JSON of the card in an array, while path and the
                    // names are unquoted text, so a card path containing a comma or colon breaks
                    // the parse and null is emitted.
                    String open_card_str = "{user:" + turn_of_user + ",group:" + group_id + ",card:" + "open" + ",card_data:[" + json_open_card +
                            "],path:" + open_card_src + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped +
                            ",is_initial_group:" + initial_group + "}";

                    JSONObject jsonObject_open_card_str = null;
                    try {
                        jsonObject_open_card_str = new JSONObject(open_card_str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The server answers with open_close_click_count, carrying the new hand, or
                    // with pick_close_card when the open card may not be picked.
                    mSocket.emit("check_open_closed_pick_count", jsonObject_open_card_str);

                    open_close_click = true;
                    is_discarded = false;


                }
            }

        } else {
            Toast.makeText(getApplicationContext(), "Please wait for your turn", Toast.LENGTH_LONG).show();
        }
    }

    private void close_card_select() {

        if (turn.equals("true")) {

            if (open_close_click) { //To ensure one pick from one card only
                Toast.makeText(getApplicationContext(), "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
            } else {
                if (closeCardsList.size() > 0) {

                    if (is_audio_enable) {
                        Utility.playSound(TwoPlayerGameActivity.this, R.raw.pick_discard);
                    }

                    if (is_vibrate_enable) {
                        vibrator.vibrate(100);
                    }


                    // Closed picks take the first element of closeCardsList.
                    final AssignedCards closeCards = closeCardsList.get(0);
                    recentSelectedCards = closeCards;
                    String close_card_src = closeCards.card_path;

                    assignedCardsList.add(closeCards);

                    closeCardsList.remove(closeCards);
                    // The flat row is emptied here and rebuilt by showCards when
                    // open_close_click_count delivers the new hand.
                    initial_card_layout.removeAllViews();

                    Gson gson_open_card = new GsonBuilder().create();
                    String json_open_card = gson_open_card.toJson(closeCards);

                    String open_card_str = "{user:" + turn_of_user + ",group:" + group_id + ",card:" + "close" + ",card_data:[" + json_open_card +
                            "],path:" + close_card_src + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped +
                            ",is_initial_group:" + initial_group + "}";
                    JSONObject jsonObject_open_card_str = null;
                    try {
                        jsonObject_open_card_str = new JSONObject(open_card_str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mSocket.emit("check_open_closed_pick_count", jsonObject_open_card_str);

                    open_close_click = true;
                    is_discarded = false;
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please wait for your turn", Toast.LENGTH_LONG).show();
        }

    }

    private void discard_select() {

        // A discard needs the turn, no discard already in flight, exactly one selected card and a
        // full hand of 14 (flat count or grouped count). Example: 13 cards, pick one, select one
        // and discard.
        if (!is_discard_clicked && turn.equals("true")) {

            if (selectedCardsList.size() == 1) {
                if (assignedCardsList.size() == 14 || total_card_size == 14) {
                    if (selectedCardsList.size() == 1) {

                        // open_close_click is cleared so the next turn can pick, and is_discarded
                        // stops the timer's auto discard for this turn.
                        is_discard_clicked = true;
                        is_discarded = true;
                        open_close_click = false;

                        AssignedCards selected_card = selectedCardsList.get(0);
                        String selected_card_id = selected_card.id;
                        String selected_card_path = selected_card.card_path;

                        Gson gson_selected_card = new GsonBuilder().create();
                        String json_selected_card = gson_selected_card.toJson(selected_card);

                        discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));
                    }
                }
            }
        }
    }

    private void finish_select() {
        // Finishing has the same preconditions as discarding: the turn, one selected card and 14
        // cards. The selected card becomes the finish card.
        if (turn.equals("true")) {
            if (selectedCardsList.size() == 1) {
                if (assignedCardsList.size() == 14 || total_card_size == 14) { //If user holds 14 cards
                    if (!is_finish_clicked) {
                        is_finish_clicked = true;
                        // Once finished, the timer's last tick auto-declares if the player has not
                        // declared, and drop stays hidden.
                        is_finished = true;

                        set_visibility();

                        drop.setVisibility(View.GONE);
                        status_message.setVisibility(View.VISIBLE);
                        status_message.setText("Group your cards and declare.");
                        declare.setVisibility(View.VISIBLE);

                        finish_game(selectedCardsList, selected_parents);

                    }
                }
            }
        }

    }

    private void user_leave_table() {

        // Once the start countdown reached 1 the leave button is disabled instead;
        // activity_timer_status is reset by the next join tick and by clearOnFinishGame.
        if (!activity_timer_status) {

            //When a user left without joing in table
            if (!is_sit_clicked) {
                // A player who never sat leaves with joined:false, the attempted seat and amount
                // 0.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:" + "false" + ",btnno:" + sit_value + ",amount:" + 0 + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);

                // Constants.player_left is a static flag left for the other screens to read.
                Constants.player_left = true;

                // Only the first entry with this table id is removed from the shared list of
                // joined tables.
                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                    if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }
                finish();
                return;
            } //end with is_sit_clicked


            //When a user left after joining in table

            String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:" + "true" + ",btnno:" + sit_value + ",amount:" + (entered_amount) + "}";
            JSONObject obj_json_leave_table = null;
            try {
                obj_json_leave_table = new JSONObject(leave_table_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("player_left", obj_json_leave_table);

            Constants.player_left = true;

            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                    Constants.number_of_table_joined.remove(i);
                    break;
                }
            }
            finish();

        } else {
            leave_table.setEnabled(false);
        }

    }

    private void sort_cards() {

        CardsSuitCList.clear();
        CardsSuitHList.clear();
        CardsSuitDList.clear();
        CardsSuitSList.clear();

        for (int i = 0; i < assignedCardsList.size(); i++) {

            final AssignedCards assignedCards = assignedCardsList.get(i);

            // Suits C, H, D and S go to groups 1 to 4; cards with suit Red_Joker or Black_Joker go
            // with spades; any other suit string is left out of all groups. Example: 4 clubs, 3
            // hearts, 2 diamonds, 3 spades and 1 red joker give groups of 4, 3, 2 and 4.
            if (assignedCards.suit.equals("C")) {
                CardsSuitCList.add(assignedCards);
            } else if (assignedCards.suit.equals("H")) {
                CardsSuitHList.add(assignedCards);
            } else if (assignedCards.suit.equals("D")) {
                CardsSuitDList.add(assignedCards);
            } else if (assignedCards.suit.equals("S") || assignedCards.suit.equals("Red_Joker") ||
                    assignedCards.suit.equals("Black_Joker")) {
                CardsSuitSList.add(assignedCards);
            }
        }

        Gson gson = new GsonBuilder().create();
        // Gson trees print as quoted JSON, which is embedded inside the otherwise unquoted outer
        // string for org.json to parse.
        JsonArray cardsSuitC_jsonarray = gson.toJsonTree(CardsSuitCList).getAsJsonArray();
        JsonArray cardsSuitH_jsonarray = gson.toJsonTree(CardsSuitHList).getAsJsonArray();
        JsonArray cardsSuitD_jsonarray = gson.toJsonTree(CardsSuitDList).getAsJsonArray();
        JsonArray cardsSuitS_jsonarray = gson.toJsonTree(CardsSuitSList).getAsJsonArray();

        String str_obj = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",group1:" + cardsSuitC_jsonarray + ",group2:" + cardsSuitH_jsonarray +
                ",group3:" + cardsSuitD_jsonarray + ",group4:" + cardsSuitS_jsonarray + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group +
                ",parent_group:" + cardsSuitH_jsonarray + "}";

        JSONObject obj_json_sort_group = null;

        try {
            obj_json_sort_group = new JSONObject(str_obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The server answers with update_player_groups_sort, which replaces the seven lists and
        // redraws the grouped layout.
        mSocket.emit("update_player_groups_sort", obj_json_sort_group);

    }

    private void discard_card(String selected_card_id, String selected_card_path, String json_selected_card, int group_num) {

        Boolean check;

        check = false;
        // discard_fired names only the discarding player, while show_open_card carries the card,
        // its path and the source group; the server answers with open_card to the table and
        // update_hand_cards to the discarder.
        String discard_fired_str = "{discarded_user:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + "}";

        // The embedded "\n" characters are whitespace between tokens, which the org.json parser
        // skips.
        String show_open_card_str = "{user:" + mUsername + ",group:" + group_id + ",open_card_src:" + selected_card_path + ",check:" + check + ",\nround_id:" + round_no +
                ",open_card_id:" + selected_card_id + ",discard_card_data:" + selected_card_id + ",discarded_open_data:[" + json_selected_card + "]"
                + ",\nis_sort:" + is_sorted + ",is_group:" + is_grouped + ",group_from_discarded:" + group_num + ",is_initial_group:" + initial_group + "}";

        JSONObject jsonObject_discard_fired = null;
        JSONObject jsonObject_show_open_card = null;
        try {
            jsonObject_discard_fired = new JSONObject(discard_fired_str);
            jsonObject_show_open_card = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("discard_fired", jsonObject_discard_fired);
        mSocket.emit("show_open_card", jsonObject_show_open_card);

        // The selection refers to the old hand, so it is dropped together with the flat row views;
        // the update_hand_cards reply redraws the row.
        selectedCardsList.clear();
        selected_parents.clear();

        initial_card_layout.removeAllViews();
    }

    private void initial_group_card() {

        Gson gson = new GsonBuilder().create();

        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();

        // For the initial grouping the selected cards form a new group and parent_group is empty,
        // because in the flat row the cards come from no group.
        String initial_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted +
                ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:" + "[]}";

        JSONObject jsonObject_initial_group = null;

        try {
            jsonObject_initial_group = new JSONObject(initial_group_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSocket.emit("update_player_groups_sort", jsonObject_initial_group);

    }

    private void sub_group_card() {

        Gson gson = new GsonBuilder().create();

        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();

        String selected_parents_str = "";

        // Joins the source groups with commas. Example: selected_parents [2, 2, 4] gives "2,2,4"
        // and the payload carries parent_group:[2,2,4].
        for (int i = 0; i < selected_parents.size(); i++) {
            if (i < (selected_parents.size()) - 1) {
                selected_parents_str = selected_parents_str.concat(selected_parents.get(i) + ",");
            } else {
                selected_parents_str = selected_parents_str.concat("" + (selected_parents.get(i)));
            }
        }


        String sub_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted +
                ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:" + "[" + selected_parents_str + "]}";

        JSONObject jsonObject_sub_group_card = null;

        try {
            jsonObject_sub_group_card = new JSONObject(sub_group_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSocket.emit("update_player_groups_sort", jsonObject_sub_group_card);


    }

    private void finish_game(List<AssignedCards> selectedCardsList, List<Integer> selected_parents) {
        // Uses the first selected card and its source group; finish_select ensures exactly one
        // card is selected.
        AssignedCards finish_card_obj = selectedCardsList.get(0);
        String finish_card_id = finish_card_obj.id;
        int parent_id = selected_parents.get(0);

        Gson gson_selected_card = new GsonBuilder().create();
        String json_finish_card = gson_selected_card.toJson(finish_card_obj);

        // is_finished is already true when this is built, so the payload reports the finished
        // state; the server answers with finish_card.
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
            Utility.playSound(this, R.raw.pick_discard);
        }

        if(is_vibrate_enable) {
            vibrator.vibrate(100);
        }

        String declare_game_str = "{user: " + mUsername + "," + "group:" + group_id + "," + "round_id:" + round_no + "," + "amount:" +
              player_amount + "," +  "is_declared:" + is_declared + ","  + "is_sort:" + is_sorted + "," + "is_group:" + is_grouped + "," +
              "is_initial_group:" + initial_group + "," + "auto_declare:" + false + "}";

        JSONObject jsonObject_declare_game = null;
        try {
            jsonObject_declare_game = new JSONObject(declare_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Manual declarations send auto_declare:false; the timer path sends the same message with
        // true.
        mSocket.emit("declare_game", jsonObject_declare_game);

        // Opening the popup also hides the declare button, so it cannot be tapped twice.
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
        // The table allows buy-ins from min_table_value up to ten times that value, capped by the
        // REAL_CHIPS balance. Example: min 100 gives max 1000.
        min_bal.setText(min_table_value);
        final TextView avl_bal = dialog.findViewById(R.id.txt_available_balance);
        avl_bal.setText(preference.getString("REAL_CHIPS", "0"));
        final int min_balance = Integer.parseInt(min_table_value);
        max_bal.setText(min_balance*10 + "");
        final int max_balance = Integer.parseInt(max_bal.getText().toString());
        final int avl_balance = Integer.parseInt(avl_bal.getText().toString());

        dialog.show();

        // Tells the table the seat is being taken so other clients show a spinner on it.
        mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);

        // Closes the dialog after 20 seconds without an answer
        final Timer t = new Timer();
        // Ticks once a second from now. At tick 20 with no answer the dialog closes, the seat
        // request is released and the table is told the seat is free again; once a dialog button
        // was pressed the timer stops instead.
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
                // An empty field counts as 0; the watcher only marks the field with an error and
                // does not stop the OK button.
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
                // An empty entry defaults to the table maximum, lowered to the available balance.
                // Example: min 100, max 1000, available 600 gives 600; available 50 gives 50,
                // which the check below then refuses.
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
                    // Typed text is parsed as an int; text that is not an integer throws
                    // NumberFormatException from this click handler.
                    entered_amount = Integer.parseInt(amount_str);
                }

                // The table range and the available balance are enforced on OK, as the text
                // watcher flags them.
                if(entered_amount < min_balance || entered_amount > max_balance || entered_amount > avl_balance) {
                    amount.setError("Please Enter Valid Amount");
                } else {
                    if(mSocket.connected()) {
                        isConnected = true;
                        // Status "" means this player is first at the table: join with flag 1,
                        // show the waiting text and seat this player in the chosen row. The
                        // waiting text means a player is already waiting: join with flag 2 and
                        // hide the status.
                        if(status_message.getText().equals("")) {
                            status_message.setVisibility(View.VISIBLE);
                            status_message.setText("Waiting for another user to join table");
                            mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 1, entered_amount,"female", "mobile", mUserId);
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
                        // With the socket not connected the dialog stays open and is_sit_clicked
                        // remains true from the OK press.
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
                // Cancel frees the seat locally and for the table, and marks a button as pressed
                // so the 20-second timer stops.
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
                is_dialog_button_clicked = true;
            }
        });
    }

    private void showCards(List<AssignedCards> assignedCardsList, List<AssignedCards> openCardsList, String side_joker) {

        AssignedCards assignedCards = new AssignedCards();
        AssignedCards openCards = new AssignedCards();
        card_back_layout.setVisibility(View.GONE);
        initial_card_layout.setVisibility(View.VISIBLE);
        // The flat row is rebuilt from scratch on every call, and the grouped row is hidden.
        initial_card_layout.removeAllViews();
        finish_card.setVisibility(View.VISIBLE);
        set_visibility();
        List<AssignedCards> selected_cards = new ArrayList<>();

        if(assignedCardsList.size() > 0) {

            if(game_start == 0) {
                ++game_start;
            }

            // The shuffle sound plays once per deal; clearBooleanValues sets play_first back to
            // true after a game.
            if(play_first) {
                Utility.playSound(TwoPlayerGameActivity.this, R.raw.shuffle);
                play_first = false;
            }

            for(int i = 0; i < assignedCardsList.size(); i++) {

                assignedCards = assignedCardsList.get(i);
                RelativeLayout.LayoutParams params;
                card_image_button = new ImageButton(this);
                // Each card is 110 px wide and full row height, aligned to the previous card's id
                // (i - 1) and shifted 40 px right, so the cards overlap. Example: 13 cards put the
                // last card's left edge 480 px from the first.
                params = new RelativeLayout.LayoutParams(110, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP,i-1);
                params.addRule(RelativeLayout.ALIGN_LEFT,i-1);
                if(i != 0) {
                    params.leftMargin = 40;
                }

                Picasso.with(this).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3,3, 3);
                // The view id equals the card's index in assignedCardsList, which
                // onCardSelectInitial uses to find the card.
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
                        // A press starts a drag carrying the card view as local state and toggles
                        // its selection; the view is remembered in touchView for drop handling.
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

                // With nothing selected, drop is the only action shown.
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
        // The previous image is cleared first, so an empty pile shows only the rounded background.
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

        // With more than 13 cards the player has already picked this turn, so drop is hidden.
        if(assignedCardsList.size() > 13) {
            drop.setVisibility(View.GONE);
        }
    }

    private void onCardSelectInitial(View v) {

        for(int i=0; i<initial_card_layout.getChildCount(); i++) {
            View card_View = initial_card_layout.getChildAt(i);
            // View ids equal indexes in assignedCardsList, so the matching child's index i also
            // indexes the card.
            if(card_View.getId() == v.getId()) {
                AssignedCards selectedCard = assignedCardsList.get(i);
                // A second touch on a selected card removes the highlight and the selection;
                // otherwise the card is highlighted and added with parent group 0.
                if(selectedCardsList.contains(selectedCard)) {
                    card_View.setBackground(null);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                    params.setMargins(40,0,0,0);
                    selectedCardsList.remove(selectedCard);
                    // Removes the first zero entry only, keeping selected_parents in step with
                    // selectedCardsList.
                    for(int ii = 0; ii < selected_parents.size(); ii++) {
                        if(selected_parents.get(ii).equals(0)) {
                            selected_parents.remove(ii);
                            break;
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
        // The action buttons follow the selection: none selected shows drop; one card on this
        // player's turn with 14 cards shows discard, finish and side discard; two or more show
        // group. Any other case leaves the buttons unchanged.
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
        // Only the open pile image is refreshed, for the grouped layouts where the hand is redrawn
        // by showSortCard.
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
                // On release, a drag that started on the open pile picks from it (unless a joker
                // pick was refused) and one on the closed pile picks from it. touchView is set on
                // press below, so it refers to the press that started this gesture.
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

    private void callTimer(final int targetCount) {

        // The first tick runs at once and then one per second, so targetCount 5 fires about five
        // seconds later. The hand is drawn from the lists as they are at that moment and the timer
        // then cancels itself.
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

    /**
     * Lays out up to seven card groups side by side, each with an "add here" target above it,
     * and refreshes the open, flip, joker and finish card views.
     */
    private void showSortCard(List<AssignedCards> cardsSuitCList, List<AssignedCards> cardsSuitHList, List<AssignedCards> cardsSuitDList, List<AssignedCards> cardsSuitSList, List<AssignedCards> cardsGroup5List, List<AssignedCards> cardsGroup6List, List<AssignedCards> cardsGroup7List) {
        // Built with Gson trees from the shown lists. group_no is reset and then set to the group
        // holding recentSelectedCards, and total_card_size becomes the hand size used by every
        // grouped-layout check.
        initial_card_layout.setVisibility(View.GONE);
        card_back_layout.setVisibility(View.VISIBLE);
        card_back_layout.removeAllViews();
        set_visibility();

        group_no = 0;
        total_card_size = cardsSuitCList.size() + cardsSuitHList.size() + cardsSuitDList.size() + cardsSuitSList.size() + cardsGroup5List.size() + cardsGroup6List.size() + cardsGroup7List.size();

        LinearLayout LL = new LinearLayout(this);
        LinearLayout.LayoutParams li_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL.setLayoutParams(li_Layout_params);

        RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(relativeLayout_params);


        final LinearLayout LL_parent = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent.setLayoutParams(LL_parent_Layout_params);
        LL_parent.setOrientation(LinearLayout.VERTICAL);
        // Group columns get ids 1 to 7; MyDragListener matches these ids to move a dropped card
        // into that group.
        LL_parent.setId(1);
        final ImageView add_here1 = new ImageView(this);
        // Each column has a 90 by 40 px add-here target above its cards; tapping it moves the
        // first selected card into that group.
        LinearLayout.LayoutParams params_add_here = new LinearLayout.LayoutParams(90, 40);
        params_add_here.gravity = Gravity.CENTER_HORIZONTAL;
        params_add_here.setMargins(0, 0, 0, 5);
        getResources().getDrawable(R.drawable.rounded_blue_button);
        getResources().getDrawable(R.drawable.rounded_transperent_button);
        add_here1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                add_here(1,selectedCardsList,selected_parents);
            }
        });

        final ImageView add_here2 = new ImageView(this);
        final ImageView add_here3 = new ImageView(this);
        final ImageView add_here4 = new ImageView(this);
        final ImageView add_here5 = new ImageView(this);
        final ImageView add_here6 = new ImageView(this);
        final ImageView add_here7 = new ImageView(this);


        // Empty groups get no column, so their add-here target is created but never shown.
        if (cardsSuitCList.size() > 0) {
            group_size++;
            for (int i = 0; i < cardsSuitCList.size(); i++) {

                AssignedCards suitCCards = cardsSuitCList.get(i);
                // Remembers which group holds the last picked card, for the timer's auto discard.
                if (suitCCards.id.equals(recentSelectedCards.id)) {
                    group_no = 1;

                }
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(110, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;

                }
                Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + suitCCards.card_path)
                        .into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                // Card ids restart at 0 in every group, so ids repeat across columns;
                // onCardSelectGroup searches only the touched column's layout, which keeps them
                // apart.
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);

                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);


                relativeLayout.addView(card_image_button);

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                // Toggles the card's selection and records group 1 as its source.
                                onCardSelectGroup(v, relativeLayout, cardsSuitCList,
                                        1);
                                // With exactly one card selected, every other column shows its
                                // add-here marker and the own column hides it; otherwise all
                                // markers are hidden.
                                if (selectedCardsList.size() == 1) {
                                    selected_group_id = 1;
                                    card_selected = true;

                                    add_here1.setBackgroundResource(android.R.color.transparent);

                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);

                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);

                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            // Release repeats the marker update without changing the selection.
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size() == 1) {
                                    selected_group_id = 1;
                                    card_selected = true;

                                    add_here1.setBackgroundResource(android.R.color.transparent);


                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);

                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
            }
            LL_parent.addView(add_here1, params_add_here);
            LL_parent.addView(relativeLayout);
            LL_parent.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent);

        }

        RelativeLayout relativeLayoutH = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_paramsH =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayoutH.setLayoutParams(relativeLayout_paramsH);

        final LinearLayout LL_parent_add_here2 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here2_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here2.setLayoutParams(LL_parent_add_here2_Layout_params);
        LL_parent_add_here2.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here2.setId(2);


        add_here2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                add_here(2,selectedCardsList,selected_parents) ;
            }
        });
        if (cardsSuitHList.size() > 0) {
            group_size++;
            for (int i = 0; i < cardsSuitHList.size(); i++) {

                AssignedCards suitHCards = cardsSuitHList.get(i);
                if (suitHCards.id.equals(recentSelectedCards.id)) {
                    group_no = 2;

                }
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(110, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;

                }
                Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + suitHCards.card_path)
                        .into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relativeLayoutH.addView(card_image_button);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);


                card_image_button.setOnTouchListener(new View.OnTouchListener() {


                    @Override
                    public boolean onTouch(final View v, final MotionEvent event) {
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN:

                                ClipData data = ClipData.newPlainText("", "");

                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;


                                // Same touch handling as group 1, with group 2 as the source
                                // group.
                                onCardSelectGroup(v, relativeLayoutH, cardsSuitHList, 2);
                                if (selectedCardsList.size() == 1) {

                                    selected_group_id = 2;
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);

                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:

                                if (selectedCardsList.size() == 1) {
                                    selected_group_id = 2;
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
            }
            LL_parent_add_here2.addView(add_here2, params_add_here);
            LL_parent_add_here2.addView(relativeLayoutH);
            LL_parent_add_here2.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here2);
        }

        RelativeLayout relativeLayoutD = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_paramsD =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayoutD.setLayoutParams(relativeLayout_paramsD);

        final LinearLayout LL_parent_add_here3 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here3_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here3.setLayoutParams(LL_parent_add_here3_Layout_params);
        LL_parent_add_here3.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here3.setId(3);
        add_here3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                add_here(3,selectedCardsList,selected_parents) ;
            }
        });
        if (cardsSuitDList.size() > 0) {
            group_size++;
            for (int i = 0; i < cardsSuitDList.size(); i++) {

                AssignedCards suitDCards = cardsSuitDList.get(i);
                if (suitDCards.id.equals(recentSelectedCards.id)) {
                    group_no = 3;

                }
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(110, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;

                }
                Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + suitDCards.card_path)
                        .into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relativeLayoutD.addView(card_image_button);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View v, final MotionEvent event) {
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");

                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                // Same touch handling as group 1, with group 3 as the source; this
                                // handler does not set selected_group_id.
                                onCardSelectGroup(v, relativeLayoutD, cardsSuitDList, 3);
                                if (selectedCardsList.size() == 1) {


                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);

                                } else {


                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);

                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:

                                if (selectedCardsList.size() == 1) {

                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);

                                } else {

                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
            }
            LL_parent_add_here3.addView(add_here3, params_add_here);
            LL_parent_add_here3.addView(relativeLayoutD);
            LL_parent_add_here3.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here3);
        }

        RelativeLayout relativeLayoutS = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_paramsS =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayoutS.setLayoutParams(relativeLayout_paramsS);

        final LinearLayout LL_parent_add_here4 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here4_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here4.setLayoutParams(LL_parent_add_here4_Layout_params);
        LL_parent_add_here4.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here4.setId(4);
        add_here4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                add_here(4,selectedCardsList,selected_parents) ;
            }
        });
        if (cardsSuitSList.size() > 0) {
            group_size++;
            for (int i = 0; i < cardsSuitSList.size(); i++) {

                AssignedCards suitSCards = cardsSuitSList.get(i);
                if (suitSCards.id.equals(recentSelectedCards.id)) {
                    group_no = 4;

                }
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(110, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;

                }

                Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + suitSCards.card_path)
                        .into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutS.addView(card_image_button);
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View v, final MotionEvent event) {
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                // Same touch handling as group 1, with group 4 as the source.
                                onCardSelectGroup(v, relativeLayoutS, cardsSuitSList, 4);
                                if (selectedCardsList.size() == 1) {


                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:

                                if (selectedCardsList.size() == 1) {

                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
            }
            LL_parent_add_here4.addView(add_here4, params_add_here);
            LL_parent_add_here4.addView(relativeLayoutS);
            LL_parent_add_here4.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here4);
        }

        RelativeLayout relativeLayoutGroup5 = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params_group5 =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayoutGroup5.setLayoutParams(relativeLayout_params_group5);
        final LinearLayout LL_parent_add_here5 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here5_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here5.setLayoutParams(LL_parent_add_here5_Layout_params);
        LL_parent_add_here5.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here5.setId(5);

        add_here5.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                add_here(5,selectedCardsList,selected_parents) ;
            }
        });
        if (cardsGroup5List.size() > 0) {
            group_size++;
            for (int i = 0; i < cardsGroup5List.size(); i++) {

                AssignedCards suit5Cards = cardsGroup5List.get(i);
                if (suit5Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 5;

                }
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(110, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;

                }

                Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + suit5Cards.card_path)
                        .into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);


                relativeLayoutGroup5.addView(card_image_button);

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View v, final MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");

                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        v);
                                v.startDrag(data, shadowBuilder, v, 0);

                                touchView = v;
                                // Same touch handling as group 1, with group 5 as the source.
                                onCardSelectGroup(v, relativeLayoutGroup5, cardsGroup5List, 5);
                                if (selectedCardsList.size() == 1) {
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size() == 1) {

                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);

                                } else {

                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);

                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
            }
            LL_parent_add_here5.addView(add_here5, params_add_here);
            LL_parent_add_here5.addView(relativeLayoutGroup5);
            LL_parent_add_here5.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here5);

        }

        RelativeLayout relativeLayoutGroup6 = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params_group6 =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayoutGroup6.setLayoutParams(relativeLayout_params_group6);
        final LinearLayout LL_parent_add_here6 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here6_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here6.setLayoutParams(LL_parent_add_here6_Layout_params);
        LL_parent_add_here6.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here6.setId(6);


        add_here6.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                add_here(6,selectedCardsList,selected_parents) ;
            }
        });
        if (cardsGroup6List.size() > 0) {
            group_size++;
            for (int i = 0; i < cardsGroup6List.size(); i++) {

                AssignedCards suit6Cards = cardsGroup6List.get(i);
                if (suit6Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 6;

                }
                card_image_button = new ImageButton(this);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(110, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;

                }


                Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + suit6Cards.card_path)
                        .into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);


                relativeLayoutGroup6.addView(card_image_button);

                card_image_button.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(final View v, final MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");

                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                // Same touch handling as group 1, with group 6 as the source.
                                onCardSelectGroup(v, relativeLayoutGroup6, cardsGroup6List, 6);
                                if (selectedCardsList.size() == 1) {

                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:


                                if (selectedCardsList.size() == 1) {

                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
            }
            LL_parent_add_here6.addView(add_here6, params_add_here);
            LL_parent_add_here6.addView(relativeLayoutGroup6);
            LL_parent_add_here6.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here6);

        }

        RelativeLayout relativeLayoutGroup7 = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params_group7 =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayoutGroup7.setLayoutParams(relativeLayout_params_group7);
        final LinearLayout LL_parent_add_here7 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here7_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here7.setLayoutParams(LL_parent_add_here7_Layout_params);
        LL_parent_add_here7.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here7.setId(7);


        add_here7.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                add_here(7,selectedCardsList,selected_parents);
            }
        });
        if (cardsGroup7List.size() > 0) {
            group_size++;
            for (int i = 0; i < cardsGroup7List.size(); i++) {

                AssignedCards suit7Cards = cardsGroup7List.get(i);
                if (suit7Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 7;

                }
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(110, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;

                }

                Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + suit7Cards.card_path).into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);


                relativeLayoutGroup7.addView(card_image_button);

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View v, final MotionEvent event) {
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");

                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;


                                // Same touch handling as group 1, with group 7 as the source.
                                onCardSelectGroup(v, relativeLayoutGroup7, cardsGroup7List, 7);
                                if (selectedCardsList.size() == 1) {


                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(android.R.color.transparent);

                                } else {

                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:


                                if (selectedCardsList.size() == 1) {


                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(android.R.color.transparent);

                                } else {

                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
            }
            LL_parent_add_here7.addView(add_here7, params_add_here);
            LL_parent_add_here7.addView(relativeLayoutGroup7);
            LL_parent_add_here7.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here7);

            // This check runs only when group 7 has cards.
            if(group_size==1){sort.setVisibility(View.VISIBLE);}

        }

        // With nothing selected only drop is shown, and the check below hides it again when 14
        // cards are held.
        if (selectedCardsList.size() == 0) {
            finish.setVisibility(View.GONE);
            drop.setVisibility(View.GONE);
            discard.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
            click.setVisibility(View.GONE);
            side_discard.setVisibility(View.GONE);
            drop.setVisibility(View.VISIBLE);

        }

        if (total_card_size > 13) {
            drop.setVisibility(View.GONE);
        }

        card_back_layout.addView(LL);


        open_card.setVisibility(View.VISIBLE);
        open_card.setImageDrawable(null);
        if(openCardsList.size()> 0){
            // Each load replaces the previous request for the same ImageView in Picasso, so the
            // top (last) card of the pile ends up shown.
            for (int i = 0; i < openCardsList.size(); i++) {

                AssignedCards openCards = openCardsList.get(i);
                Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + openCards.card_path)
                        .into(open_card);
            }

        }
        else{
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }

        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);

        Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + side_joker)
                .into(joker_card);
        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);

    }

    /**
     * Grouped version of the button rules, based on the group count total_card_size. Example: this
     * player's turn, 14 cards, one selected shows discard, side discard and finish; 13 cards with
     * one selected shows only drop.
     */
    private void buttonVisibilityOnGroup(int total_card_size) {

        if (selectedCardsList.size() == 0) {

            set_visibility();

        } else if (turn.equals("true") && selectedCardsList.size() == 1 && total_card_size == 14) {

            set_visibility();

            discard.setVisibility(View.VISIBLE);
            side_discard.setVisibility(View.VISIBLE);
            finish.setVisibility(View.VISIBLE);

        } else if (selectedCardsList.size() > 1) {

            set_visibility();

            group.setVisibility(View.VISIBLE);

        } else if (turn.equals("true") && total_card_size == 13) {

            set_visibility();

            drop.setVisibility(View.VISIBLE);
        }

        // Sort stays available until the hand has been sorted or grouped once.
        if (!is_sorted && !is_grouped && !initial_group) {

            sort.setVisibility(View.VISIBLE);
        }
    }

    private void onCardSelectGroup(View v, RelativeLayout c_view, List<AssignedCards> cardsSuitCList, int group) {


        for (int i = 0; i < c_view.getChildCount(); i++) {

            View card_View = c_view.getChildAt(i);

            card_View.getId();
            v.getId();

            // Only the child whose id matches the touched view is handled; its position i indexes
            // the group list passed in.
            if (!(card_View.getId() == v.getId())) {
                continue;
            }


            AssignedCards selectedCard = cardsSuitCList.get(i);


            // A second touch on a selected card deselects it
            if (selectedCardsList.contains(selectedCard)) {


                card_View.setBackground(null);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                params.setMargins(40, 0, 0, 0);

                // The index is taken before removal, so the matching selected_parents entry can be
                // removed at the same position.
                int card_index = selectedCardsList.indexOf(selectedCard);
                selectedCardsList.remove(selectedCard);
                disselect = true;

                // Drops the deselected card's entry from selected_parents, keeping it in step with
                // selectedCardsList.
                selected_parents.remove(card_index);

            } else {



                Drawable highlight = getResources().getDrawable(R.drawable.highlight);

                card_View.setBackground(highlight);
                selectedCardsList.add(selectedCard);

                // Records the column the card came from, sent later as remove_from_group or
                // group_from_discarded.
                selected_parents.add(group);


            }

            break;

        }

    }

    private void add_here(int add_to_group_id, List<AssignedCards> selectedCardsList, List<Integer> selected_parents) {

        // Only the first selected card is moved. Example: a card selected in group 2 and the
        // add-here of group 4 tapped sends add_to_group 4 and remove_from_group 2.
        if (selectedCardsList.size() > 0) {

            AssignedCards selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;
            int parent_group_id = selected_parents.get(0);

            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);

            String add_here_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",selected_card:" + selected_card_id +
                    ",selected_card_src:" + json_selected_card + ",add_to_group:" + add_to_group_id + ",remove_from_group:" + parent_group_id + "}";

            JSONObject jsonObject_add_here = null;
            try {
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mSocket.emit("add_here", jsonObject_add_here);
        }
    }

    private void auto_discard_card(String selected_card_id, String selected_card_path, String json_selected_card, int group_num) {


        Boolean check = false;
        // This string is built but not emitted; the automatic discard sends only show_open_card.
        String auto_discard_group_str = "{discarded_user:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + "}";

        String show_open_card_str = "{user:" + mUsername +
                ",group:" + group_id + ",open_card_src:" + selected_card_path + ",check:" + check + ",\nround_id:" + round_no +
                ",open_card_id:" + selected_card_id + ",discard_card_data:" + selected_card_id + ",discarded_open_data:[" + json_selected_card + "]," +
                "\nis_sort:" + is_sorted + ",is_group:" + is_grouped + ",group_from_discarded:" + group_num + ",is_initial_group:" + initial_group + "}";
        JSONObject jsonObject_show_open_card = null;
        try {
            jsonObject_show_open_card = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSocket.emit("show_open_card", jsonObject_show_open_card);

        // The selection and the flat row are cleared as in a manual discard; the server's replies
        // redraw them.
        selectedCardsList.clear();
        selected_parents.clear();
        initial_card_layout.removeAllViews();

    }

    private List<AssignedCards> setAssignedCardsList(JSONArray jsonArray_group) {
        List<AssignedCards> CardsSuitTempList = new ArrayList<>();
        // A missing group yields an empty list rather than null, so callers can read size()
        // without checks.
        if (jsonArray_group == null) {
            return CardsSuitTempList;
        }
        for (int i = 0; i < jsonArray_group.length(); i++) {
            AssignedCards assignedCards = new AssignedCards();
            JSONObject jsonObject_group = jsonArray_group.optJSONObject(i);
            assignedCards.id = jsonObject_group.optString("id");
            assignedCards.card_path = jsonObject_group.optString("card_path");
            assignedCards.game_points = jsonObject_group.optString("game_points");
            assignedCards.name = jsonObject_group.optString("name");
            assignedCards.points = jsonObject_group.optString("points");
            assignedCards.sub_id = jsonObject_group.optString("sub_id");
            assignedCards.suit = jsonObject_group.optString("suit");
            CardsSuitTempList.add(assignedCards);
        }

        return CardsSuitTempList;
    }

    /**
     * Loads a bitmap from the given URL off the main thread and sets it on the target view in
     * onPostExecute; on any failure the result is null, which clears the view.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return mIcon11;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);
        }
    }

    /**
     * One instance is attached to each drop target: both hand rows, the open pile, the finish slot
     * and each group column. Only ACTION_DROP is handled, and returning true for every event keeps
     * the view receiving the drag events that lead to the drop.
     */
    class MyDragListener implements View.OnDragListener {
        Drawable enterShape = getResources().getDrawable(R.drawable.shape_droptarget);
        Drawable normalShape = getResources().getDrawable(R.drawable.shape);

        @Override
        public boolean onDrag(View v, DragEvent event) {

            int action = event.getAction();
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:

                    // Group the selected card was taken from; 10 when nothing is selected
                    int value = 10;

                    if (selected_parents.size() > 0) {

                        // The source group is the last selected card's entry; the default of 10
                        // matches no column id, so with nothing selected no add-here move happens.
                        value = selected_parents.get(selected_parents.size() -1);

                    }


                    int viewId = v.getId();
                    Boolean is_his_discard_card = viewId == R.id.initial_card_layout || viewId == R.id.card_back_layout;


                    // Checks run in order: a drag that began on the open pile picks from it, one
                    // that began on the closed pile picks from it, a card dropped on the open pile
                    // is discarded, one dropped on the finish slot finishes.
                    if (touchView.getId() == R.id.img_show_card && !is_joker_card) {

                        open_card_select();

                    } else if (touchView.getId() ==  R.id.img_flip_card) {

                      close_card_select();

                    } else if (v.getId() == R.id.img_show_card) {

                       discard_select();

                    } else if (v.getId() == R.id.img_finish_card) {

                        finish_select();

                    // Views with ids 1 to 7 are the card group containers
                    }else if (v.getId() == 1 && v.getId() != value && !disselect) {

                        add_here(1, selectedCardsList, selected_parents);

                    } else if (v.getId() == 2 && v.getId() != value && !disselect) {

                        add_here(2, selectedCardsList, selected_parents);

                    } else if (v.getId() == 3 && v.getId() != value && !disselect) {

                        add_here(3, selectedCardsList, selected_parents);

                    } else if (v.getId() == 4 && v.getId() != value && !disselect) {

                        add_here(4, selectedCardsList, selected_parents);

                    } else if (v.getId() == 5 && v.getId() != value && !disselect) {


                        add_here(5, selectedCardsList, selected_parents);

                    } else if (v.getId() == 6 && v.getId() != value && !disselect) {

                        add_here(6, selectedCardsList, selected_parents);

                    } else if (v.getId() == 7 && v.getId() != value && !disselect) {

                        add_here(7, selectedCardsList, selected_parents);

                    }


                    // Reset after every drop so only the drop right after a deselection is
                    // skipped.
                    disselect = false;


                    break;
                default:
                    break;
            }
            return true;
        }
    }

    private void callPopUpInflater() {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);

        // Each call inflates a new result view and popup and repoints mView and popUp to them;
        // handlers that fill the popup look up their rows in this view.
        mView = layoutInflater.inflate(R.layout.final_result_layout, null, false);

        // 80 percent of the screen, centered, and not closed by outside touches; only the close
        // control or the countdown dismisses it.
        popUp = new PopupWindow(mView, (int) (width / 1.25), (int) (height / 1.25), false);

        popUp.setTouchable(true);
        popUp.setFocusable(true);
        popUp.setOutsideTouchable(false);
        popUp.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
        popUp.showAtLocation(mView, Gravity.CENTER, 0, 0);

        popup_timer = mView.findViewById(R.id.txt_timer);

        is_popup_open = true;
        declare.setVisibility(View.GONE);

        // Outside final results, the status text becomes the marker that the join handlers look
        // for after a game, and the button to reopen the popup is shown.
        if (!is_final_finish) {

            status_message.setText("To see Popup detail");
            click.setVisibility(View.VISIBLE);
        }

        close = mView.findViewById(R.id.pop_up_close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_popup_open = false;
                popUp.dismiss();
            }
        });


    }

    /**
     * Draws a player's seven groups into two rows: groups 1 to 4 into the first container and 5 to
     * 7 into the second. Each non-empty group gets its own padded RelativeLayout of 50 by 70 px
     * cards offset 20 px apart. Example: a group of three gives left edges at 0, 20 and 40 px.
     */
    private void showfinalCards(LinearLayout login_user_card0, LinearLayout login_user_card, List<AssignedCards> CardsSuitTempList0, List<AssignedCards> CardsSuitTempList1, List<AssignedCards> CardsSuitTempList2, List<AssignedCards> CardsSuitTempList3, List<AssignedCards> CardsSuitTempList4, List<AssignedCards> CardsSuitTempList5, List<AssignedCards> CardsSuitTempList6) {


        if (CardsSuitTempList0.size() > 0) {

            final RelativeLayout relative_layout = new RelativeLayout(TwoPlayerGameActivity.this);

            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);

            for (int i = 0; i < CardsSuitTempList0.size(); i++) {

                AssignedCards assignedCards = CardsSuitTempList0.get(i);

                card_image_button = new ImageButton(TwoPlayerGameActivity.this);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 70);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(TwoPlayerGameActivity.this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);

                relative_layout.addView(card_image_button);


            }
            login_user_card0.addView(relative_layout);
        }

        if (CardsSuitTempList1.size() > 0) {

            final RelativeLayout relative_layout = new RelativeLayout(TwoPlayerGameActivity.this);

            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);

            for (int i = 0; i < CardsSuitTempList1.size(); i++) {

                AssignedCards assignedCards = CardsSuitTempList1.get(i);

                card_image_button = new ImageButton(TwoPlayerGameActivity.this);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 70);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 20;
                }
                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(TwoPlayerGameActivity.this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);

                relative_layout.addView(card_image_button);


            }
            login_user_card0.addView(relative_layout);
        }

        if (CardsSuitTempList2.size() > 0) {

            final RelativeLayout relative_layout = new RelativeLayout(TwoPlayerGameActivity.this);

            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);

            for (int i = 0; i < CardsSuitTempList2.size(); i++) {

                AssignedCards assignedCards = CardsSuitTempList2.get(i);

                card_image_button = new ImageButton(TwoPlayerGameActivity.this);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 70);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(TwoPlayerGameActivity.this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);

                relative_layout.addView(card_image_button);

            }
            login_user_card0.addView(relative_layout);
        }

        if (CardsSuitTempList3.size() > 0) {

            final RelativeLayout relative_layout = new RelativeLayout(TwoPlayerGameActivity.this);

            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);

            for (int i = 0; i < CardsSuitTempList3.size(); i++) {

                AssignedCards assignedCards = CardsSuitTempList3.get(i);

                card_image_button = new ImageButton(TwoPlayerGameActivity.this);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 70);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(TwoPlayerGameActivity.this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);

                relative_layout.addView(card_image_button);


            }
            login_user_card0.addView(relative_layout);
        }

        if (CardsSuitTempList4.size() > 0) {

            final RelativeLayout relative_layout = new RelativeLayout(TwoPlayerGameActivity.this);

            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);

            for (int i = 0; i < CardsSuitTempList4.size(); i++) {

                AssignedCards assignedCards = CardsSuitTempList4.get(i);

                card_image_button = new ImageButton(TwoPlayerGameActivity.this);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 70);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(TwoPlayerGameActivity.this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);

                relative_layout.addView(card_image_button);


            }
            login_user_card.addView(relative_layout);
        }

        if (CardsSuitTempList5.size() > 0) {

            final RelativeLayout relative_layout = new RelativeLayout(TwoPlayerGameActivity.this);

            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);

            for (int i = 0; i < CardsSuitTempList5.size(); i++) {

                AssignedCards assignedCards = CardsSuitTempList5.get(i);

                card_image_button = new ImageButton(TwoPlayerGameActivity.this);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 70);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(TwoPlayerGameActivity.this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);

                relative_layout.addView(card_image_button);


            }
            login_user_card.addView(relative_layout);
        }
        if (CardsSuitTempList6.size() > 0) {

            final RelativeLayout relative_layout = new RelativeLayout(TwoPlayerGameActivity.this);

            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);

            for (int i = 0; i < CardsSuitTempList6.size(); i++) {

                AssignedCards assignedCards = CardsSuitTempList6.get(i);

                card_image_button = new ImageButton(TwoPlayerGameActivity.this);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 70);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(TwoPlayerGameActivity.this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);

                relative_layout.addView(card_image_button);

            }
            login_user_card.addView(relative_layout);
        }
    }

    private void clearOnFinishGame() {

        // Clears the board after a game while keeping the seats, names and amounts, so the rejoin
        // sent by onGameFinished can start the next round.
        set_visibility();
        status_message.setVisibility(View.VISIBLE);
        declare.setVisibility(View.GONE);
        finish_card.setImageDrawable(null);
        finish_card.setVisibility(View.GONE);
        flip_card.setVisibility(View.GONE);

        joker_card.setVisibility(View.GONE);
        open_card.setVisibility(View.GONE);



        initial_card_layout.removeAllViews();
        card_back_layout.removeAllViews();


        clearBooleanValues();

        click.setVisibility(View.GONE);


        // Back to 0, so the next group click counts as an initial grouping again.
        group_count = 0;

        activity_timer_status = false;

        login_timer_layout.setVisibility(View.GONE);
        opp_timer_layout.setVisibility(View.GONE);
        delar_top.setVisibility(View.GONE);
        delar.setVisibility(View.GONE);

        set_visibility();
    }

    /**
     * Resets the per-game flags: the next deal is drawn as a flat row, may pick again, may auto
     * declare again and plays the shuffle sound.
     */
    private void clearBooleanValues() {

        is_finished = false;
        open_close_click = false;
        is_sorted = false;
        is_grouped = false;
        initial_group = false;
        is_declared = false;
        play_first = true;

    }

    private void callSimpledialog(String message) {

        final Dialog dialog = new Dialog(TwoPlayerGameActivity.this);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView dialog_text = dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(message);
        TextView OKButton = dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Used for balance messages; OK releases the seat request so the player can try
                // again.
                is_sit_clicked = false;
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // mSocket is null when the address lookup failed. off() removes every listener before
        // disconnecting, so no callback runs against the destroyed activity.
        if (mSocket != null) {
            mSocket.off();
            mSocket.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // The system back key goes through the same leave confirmation as the leave button instead
        // of closing the screen directly.
        leave_table_message();

    }
}
