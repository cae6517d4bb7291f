/*
 * Runs a two-seat card table: it looks up a server address over HTTP, opens a socket.io
 * connection, redraws the table from server events and sends each player action back as JSON.
 * Listeners are built in the constructor and bound to event names in connectSocket; most hop to
 * the UI thread and ignore payloads for another table or round. Hand state lives in shared lists
 * (flat hand, open and closed piles, seven group lists, the selection with a parallel list of
 * source groups) and in flags choosing the flat or grouped layout. User input ends in shared pick,
 * discard, finish, group and add-here helpers.
 */
package com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity;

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
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.util.List;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.TurnTimer;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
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
import android.widget.FrameLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import cz.msebera.android.httpclient.Header;
import io.socket.client.IO;
import java.net.URISyntaxException;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import androidx.core.content.ContextCompat;
import com.google.gson.JsonArray;
import android.app.Dialog;
import android.content.ClipData;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.EditText;
import java.util.Timer;
import java.util.TimerTask;
import android.view.ViewGroup;
import android.view.DragEvent;

/**
 * The activity is its own click and touch listener. The open and closed pile images and the action
 * buttons therefore share the single onClick and onTouch below, while drops on piles, slots and
 * group columns go to MyDragListener instead.
 */
public class TwoPlayerGameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "TwoPlayerGameActivity";

    /**
     * Set to this in init(). Anonymous listeners use it to start another table's activity and to
     * inflate popups, because inside those listeners a bare this would refer to the listener
     * object rather than the activity.
     */
    Context context;

    // Table UI
    LinearLayout multiTableContainer;
    /**
     * The two seat panels are crossed: seat 1 (sit_up) fills user_two_layout with
     * username2/amount2, and seat 2 (sit_below) fills user_one_layout with username1/amount1. Once
     * both players are in, userJoinGroup swaps the names so that panel 1 shows this user and panel
     * 2 the opponent.
     */
    RelativeLayout top_container_layout, middle_container_layout, bottom_container_layout, initial_card_layout, card_back_layout,
            login_timer_layout, opp_timer_layout, user_one_layout, user_two_layout;

    /** Player details **/
    String username_str, amount_str;
    /**
     * Both come from the login shared preferences read in init() and default to empty strings.
     * mUsername is compared with the user named in most payloads to decide whether an event
     * concerns this player, and it is sent as the player in every request.
     */
    private String mUsername, mUserId;

    // Player views
    ImageView leave_table, app_setting, app_info, flip_card, open_card, side_discard, back, table;
    /**
     * The panel texts are more than display. onDisconnect, onPlayerLeaveTable and
     * onUpdateAmountOther locate a seat by comparing its username text with the name in the event,
     * and gameTurn reads the opponent's name from username2.
     */
    TextView username, amount1, amount2, username1, username2, opp_timer;
    /**
     * Its text doubles as table state. Join, leave and balance-dialog code branch on whether it is
     * empty, reads "Waiting for another user to join table" or reads "To see Popup detail", so
     * those exact strings must stay the same in every method that sets or tests them.
     */
    TextView close, login_timer, status_message;

    // Loading animations
    WebView loading1, loading2;

    /**
     * Root view of the result popup. It is replaced on every callPopUpInflater call and is null
     * before the first one. Result handlers look up their rows and labels inside it, so they write
     * into the most recently inflated popup.
     */
    View mView;
    /**
     * The view that received the last ACTION_DOWN on a hand card or a pile. MyDragListener reads
     * it on drop to tell whether the drag began on the open pile, on the closed pile, or on a hand
     * card.
     */
    View touchView;
    /**
     * Login store. Besides the user name and id, it supplies PLAY_CHIPS, the chip balance that the
     * seat buttons and the balance dialog parse as an integer.
     */
    SharedPreferences preference;
    /**
     * Gives 100 ms pulses on picks, discards and drops while is_vibrate_enable is true. Turning
     * vibration off in the settings popup also cancels any pulse in progress.
     */
    Vibrator vibrator;

    // Store the selected game value you clicked on.
    double player_amount, entered_amount;

    // Put value of front card
    String side_joker;
    // String for the check minimum table amount
    String min_table_value;
    /** Group count , size & Selected group id */
    int selected_group_id;
    /**
     * Hand action buttons. set_visibility hides every one of them except declare, and showCards,
     * onCardSelectInitial and buttonVisibilityOnGroup then reveal only those that the hand size,
     * the turn and the current selection allow.
     */
    Button drop, group, finish, sort, declare,discard;
    /** views for Joker and Front card and sit_below image button */
    ImageView joker_card, first_user_card, delar, finish_card, first_opp_card, delar_top, add_game;
    /**
     * Seat buttons: sit_up chooses seat 1 and sit_below seat 2, stored as sit_value. Each one is
     * hidden while its seat is taken or while someone is choosing it, and shown again when the
     * occupant leaves or abandons the choice.
     */
    ImageView sit_up, sit_below;
    /**
     * Scratch reference to the card button most recently built by showCards, showSortCard or
     * showfinalCards. Each card keeps its own listener, so this field is only used while a button
     * is being set up.
     */
    ImageButton card_image_button;
    /**
     * Reopens the result popup. callPopUpInflater shows this button only while no final result has
     * arrived, and clearOnFinishGame hides it again at the end of a round.
     */
    Button click;

    /***loading pd*/
    ProgressDialog pd;
    /*** for complete socket */
    private Socket mSocket;

    //pop_up timer
    TextView popup_timer;
    /**
     * Result popup created by callPopUpInflater. userJoinGroup dismisses it when the next round's
     * countdown reaches 1 while is_popup_open is set, and the popup's own close text dismisses it
     * as well.
     */
    PopupWindow popUp;
    /**
     * Screen size in pixels, read in onCreate. Popups are sized as fractions of it: on a 1920 ×
     * 1080 screen the result popup is 1920/1.25 by 1080/1.25 = 1536 × 864, the settings popup 960
     * × 540, and the info popup 1280 × 720.
     */
    int height,width;

    // socket listeners
    private Emitter.Listener onConnect;
    /**
     * Each listener is created in the constructor and attached to its event name in connectSocket,
     * and onDestroy removes them all at once with off().
     */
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

    /**
     * Parallel to selectedCardsList: entry k is the group (1-7) that selected card k came from, or
     * 0 when it came from the flat hand. Discard, finish and add_here read index 0 of both lists
     * together, so every add or remove must change both lists at the same position.
     */
    List<Integer> selected_parents = new ArrayList<>();
    /**
     * The hand as last sent by the server. In the flat layout, each card button's id equals its
     * index in this list, which onCardSelectInitial uses to map a touched button back to its card.
     */
    List<AssignedCards> assignedCardsList = new ArrayList<>();
    /**
     * Open pile, bottom first. The last element is the face-up card that open_card_select draws
     * and that the open_card view shows.
     */
    List<AssignedCards> openCardsList = new ArrayList<>();
    /**
     * Closed pile. close_card_select draws its first element and removes it locally before the
     * server confirms the pick.
     */
    List<AssignedCards> closeCardsList = new ArrayList<>();
    /**
     * Cards the player has highlighted, in tap order. It is cleared after each discard, each
     * server hand refresh and each group update.
     */
    List<AssignedCards> selectedCardsList = new ArrayList<>();
    /**
     * Groups 1-4 of a grouped hand. sort_cards fills them by suit (C, H, D, then S together with
     * both jokers) to build a request, but every update_player_groups_sort event replaces them
     * with whatever groups the server sends.
     */
    List<AssignedCards> CardsSuitCList = new ArrayList<>();
    List<AssignedCards> CardsSuitHList = new ArrayList<>();
    List<AssignedCards> CardsSuitDList = new ArrayList<>();
    List<AssignedCards> CardsSuitSList = new ArrayList<>();
    /**
     * Groups 5-7, filled only from server group updates. A group_limit event reports when a
     * request would exceed seven groups.
     */
    List<AssignedCards> CardsGroup5List = new ArrayList<>();
    List<AssignedCards> CardsGroup6List = new ArrayList<>();
    List<AssignedCards> CardsGroup7List = new ArrayList<>();
    /**
     * Last card drawn from either pile. showSortCard looks for the group that now holds it
     * (group_no), and the turn timer's auto-discard returns this card if the turn runs out after a
     * pick.
     */
    AssignedCards recentSelectedCards = new AssignedCards();
    /**
     * Set when a touch deselects a grouped card. The drop that may follow from the same touch then
     * skips add_here, and MyDragListener clears the flag after every drop.
     */
    private boolean disselect = false;

    /**
     * sit_value is 1 or 2 once a seat is tapped and 0 before that. round_no is adopted from
     * user1_join_group and refresh events, and round-scoped handlers drop payloads whose round
     * differs from it.
     */
    int join_user_count = 0, sit_value = 0, round_no = 0;
    /**
     * group_count counts group presses; a value of 0 while the hand is neither sorted nor grouped
     * makes the next press create the first group from the flat hand. total_card_size is the sum
     * of the seven group lists, recomputed in showSortCard, and it replaces the flat hand size in
     * the 13- and 14-card checks once the hand is grouped or sorted.
     */
    int group_count = 0, group_no = 0, game_start = 0, group_size = 0, total_card_size = 0;
    /**
     * turn holds the myturn text of the latest timer event and is "true" only on this player's
     * turn. turn_of_user is sent as the user in pick requests.
     */
    String turn = "", turn_of_user = "";
    /**
     * Table id, replaced by the Group_Id intent extra in init(). Handlers compare it as a string
     * with each payload's table id, read through toString or optString, so a numeric id from the
     * server still matches.
     */
    String group_id = "1";
    /**
     * Server host and port filled by getIpAddress; connectSocket joins them into the socket URL.
     */
    String ipAddress = "", port = "";

    //    declare all boolean values
    private Boolean isConnected = false;
    /**
     * Blocks a second seat choice. It is set when a seat is tapped or when the server confirms
     * this user in user1_join_group_check, and cleared by the balance dialog's cancel or 15-second
     * timeout and by the OK of the simple message dialog.
     */
    private Boolean is_sit_clicked = false;
    /**
     * True after this turn's pick until a discard, an auto-discard, a refused joker pick or a
     * round reset. While it is true a second pick is refused, and if the turn clock reaches 1
     * while it is still true the drawn card is discarded automatically.
     */
    private Boolean open_close_click = false;
    /**
     * True once a card has been discarded this turn; a pick resets it. The timer's auto-discard
     * runs only while it is false.
     */
    private Boolean is_discarded = false;
    /**
     * Stops the seat dialog's 15-second timer once OK or Cancel has been pressed.
     */
    Boolean is_dialog_button_clicked = false;
    /**
     * Layout mode: with is_sorted, is_grouped and initial_group all false the hand is drawn flat
     * from assignedCardsList by showCards; otherwise it is drawn as groups by showSortCard and
     * card counts come from total_card_size. initial_group is true only while the first group
     * request is built. is_finished and is_declared drive the timer's auto-declare.
     */
    Boolean is_sorted = false, is_grouped = false, initial_group = false, is_finished = false, is_declared = false;
    /**
     * is_popup_open mirrors whether a result popup is showing. is_final_finish is set by the final
     * result and keeps callPopUpInflater from showing the reopen prompt again.
     */
    Boolean is_popup_open = false, is_final_finish = false;
    /**
     * Set when the start countdown reaches 1. While it is true the leave action only disables the
     * leave button instead of leaving; clearOnFinishGame resets it at the end of a round.
     */
    Boolean activity_timer_status = false;
    /**
     * Double-tap guards set on press and cleared when the matching server event arrives: group and
     * sort by update_player_groups_sort, finish by finish_card.
     */
    Boolean is_group_clicked = false, is_add_here_clicke = false, is_sort_clicked = false, is_finish_clicked = false;
    /**
     * is_discard_clicked guards the discard and side-discard buttons and is cleared by the
     * open_card and declared_data events; is_declare_clicked is checked before declaring.
     */
    Boolean card_selected = false, is_declare_clicked = false, is_discard_clicked = false, is_drop_clicked = false;
    /**
     * Set when the server refuses an open-pile pick because the card is a joker. Open-pile taps,
     * touches and drags are ignored while it is set, and the next open_close_click_count event
     * clears it.
     */
    Boolean is_joker_card = false;

    // sound and vibration effects
    Boolean is_audio_enable = true, is_vibrate_enable = true;

    /**
     * Lets showCards play the shuffle sound once per round: it is cleared on the first hand draw
     * and re-armed by clearBooleanValues.
     */
    Boolean play_first = true;

    Boolean test = false;

    /**
     * Creates every socket listener when the activity object is built so that connectSocket can
     * bind them later. The handlers read fields only when an event runs, which happens after
     * onCreate has bound the views.
     */
    public TwoPlayerGameActivity() {
        // Runs on each socket connect event: announces that this user opened the table and asks
        // whether the user already sits in it. connectSocket also emits player_exist_in_table
        // before connect(), which socket.io buffers, so the server can receive it twice on the
        // first connection.
        onConnect = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                mSocket.emit("user_opened_join_group", mUsername, group_id);
                mSocket.emit("player_exist_in_table", mUsername, group_id);
            }
        };

        onDisconnect = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // socket.io delivers events on its own thread, so each listener reads its
                // arguments and updates views inside a Runnable posted to the UI thread; the same
                // pattern repeats in the listeners below.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Payload: [username, table id]. A panel showing that name is relabelled
                        // "disconnected" with its amount cleared, so later lookups by name no
                        // longer match that panel.
                        final String username = (String) args[0];
                        String group_no = args[1].toString();

                        if (group_id.equals(group_no)) {
                            // Panels are matched by their displayed text, and panel 2 is checked
                            // before panel 1.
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

        // Another user has opened the balance dialog for a seat, and data[2] is "1" or "2". That
        // seat's loading animation replaces its sit button until the user joins or gives up.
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

        // Reverses the loading state when a chooser cancels or times out. The local user's own
        // event is skipped because the cancel and timeout code in calldialog already restored that
        // seat.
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

        // Server reply describing one seated player: [username, seat, table, user id, amount,
        // restart flag]. If it names this user, the seat, balance and sit lock are restored; then,
        // unless a restart is in progress, that player's panel is filled.
        userJoinGroupCheck = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int data_len = data.length;
                        join_user_count++;
                        username_str = (String) data[0];
                        // The seat must arrive as an integer: the cast unboxes an Integer and
                        // throws ClassCastException for any other type.
                        int user_click = (int) data[1];
                        String group_no = data[2].toString();
                        String user_id = (String) data[3];
                        // Amounts are parsed from their string form, so 500 and "500" both give
                        // 500.0, which the panels then show as "500.0".
                        double player_value = Double.parseDouble(data[4].toString());
                        String restart_game = data[5].toString();

                        //  check if username is currently logged in user
                        if (username_str.equals(mUsername)) {
                            // Only the entry naming this user restores the local seat, stake and
                            // sit lock.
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

                                // An empty status means no one was waiting yet, so the waiting
                                // prompt is shown.
                                if (status_message.getText().equals("")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("To see Popup detail")) {
                                    // The popup marker means the last round's result is still on
                                    // the table. The other panel is cleared and its seat reopened,
                                    // and entered_amount is reset to this entry's amount.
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

        // Same seat-filling logic as userJoinGroupCheck, applied only to entries naming another
        // user; it leaves is_sit_clicked, sit_value and player_amount untouched.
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

        // Handles both seat joins and the start countdown in one event. Payload: [username, seat,
        // table, round, seconds left or -1, amount, user id, restart flag, active users].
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
                        // round_no is taken from this event before the table check, and later
                        // round filters compare with this value.
                        round_no = (int) data[3];
                        int activity_timer = (int) data[4];
                        // Holds the joining player's balance whoever that player is; the local
                        // balance field is updated only when the local user is the one joining.
                        double player_amount = Double.parseDouble(data[5].toString());
                        if (username.equals(mUsername)) {
                            TwoPlayerGameActivity.this.player_amount = player_amount;
                        }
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
                                        // First seat taken while the status is empty: the matching
                                        // panel is filled and the waiting prompt shown.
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
                                    // Shown after either seat is filled, since at least one player
                                    // is now waiting.
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                }
                                // if value of status_message is previously updated and not blank
                                else if (status_message.getText().equals("Waiting for another user to join table")) {
                                    // user has selected left sit
                                    if (user_click == 1) {
                                        // The second player has arrived: their panel is filled the
                                        // same way, and the panels are then normalised below.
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

                                    // Once both are seated, this user moves to panel 1 and the
                                    // opponent to panel 2, whatever seats they chose. Example:
                                    // this user sat in seat 1 (panel 2) and the opponent in seat 2
                                    // (panel 1); the names and amounts trade places, and panel 1
                                    // then shows entered_amount, the stake typed in the balance
                                    // dialog.
                                    if (!username1.getText().equals(mUsername)) {
                                        final String opponent = username1.getText().toString();
                                        String opponent_amount = amount1.getText().toString();

                                        username2.setText(opponent);
                                        amount2.setText("" + opponent_amount);

                                        username1.setText(mUsername);
                                        amount1.setText("" + entered_amount);
                                    }
                                }
                            }
                            // a countdown value is present when activity_timer is not -1
                            if (activity_timer != -1) {
                                // A countdown tick: action buttons are hidden and the seconds
                                // shown, e.g. 10 becomes "Game will start within 10 seconds..!",
                                // in the popup as well when one is open. Every tick resets
                                // activity_timer_status, so it is true only after the tick with 1.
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
                                    // At 1 second the countdown is treated as over: the status is
                                    // hidden, leaving is refused until the round is cleared, and
                                    // an open result popup closes so the new hand is visible.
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

        // Shows the two face-up cards for this table and round, card for this user and opp_pl_card
        // for the opponent; gameTurn follows, and its callTimer hides both cards about five
        // seconds later.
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
                            // the local round_no is also 0.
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
                                // Picasso loads card images asynchronously from
                                // Constants.IMAGE_URL followed by the card file name that the
                                // server sends.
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

        // Starts a round: says who plays first, then replaces the hand, open pile, joker and
        // closed pile with the payload's lists. The hand is not drawn here; callTimer(5) draws it
        // later, after the first-card preview.
        gameTurn = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int data_len = data.length;
                        try {
                            JSONObject jsonObject_turn = (JSONObject) data[0];
                            // getString throws when myturn is missing, and the catch then skips
                            // the whole event, as it does for a missing assigned_cards, opencard1
                            // or sidejoker.
                            String user_trun = jsonObject_turn.getString("myturn");

                            String group_no = jsonObject_turn.optString("group_id");
                            int round_id = jsonObject_turn.optInt("round_no");

                            // Both the table and the round must match, so a turn event from an
                            // earlier round is ignored.
                            if (group_id.equals(group_no) && round_no == round_id) {
                                if (user_trun.equals("true")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("You will Play First.");
                                    // delar_top is shown when this user starts, delar when the
                                    // opponent starts.
                                    delar_top.setVisibility(View.VISIBLE);
                                } else {
                                    // Panel 2 holds the opponent's name once userJoinGroup has
                                    // normalised the panels.
                                    final String opponent = username2.getText().toString();
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText(opponent + " will play first.");
                                    delar.setVisibility(View.VISIBLE);
                                }
                                // The lists below are filled in this same UI-thread run, well
                                // before the timer's fifth tick reads them.
                                callTimer(5);
                                JSONArray jsonArray_assigned_cards = jsonObject_turn.getJSONArray("assigned_cards");
                                assignedCardsList.clear();
                                for (int i = 0; i < jsonArray_assigned_cards.length(); i++) {
                                    JSONObject jsonObject_cards = jsonArray_assigned_cards.getJSONObject(i);
                                    AssignedCards assignedCards = new AssignedCards();
                                    // Each card keeps seven string fields; optString gives an
                                    // empty string for a missing field rather than failing.
                                    assignedCards.id = jsonObject_cards.optString("id");
                                    assignedCards.sub_id = jsonObject_cards.optString("sub_id");
                                    assignedCards.name = jsonObject_cards.optString("name");
                                    assignedCards.suit = jsonObject_cards.optString("suit");
                                    assignedCards.game_points = jsonObject_cards.optString("game_points");
                                    assignedCards.points = jsonObject_cards.optString("points");
                                    assignedCards.card_path = jsonObject_cards.optString("card_path");
                                    assignedCardsList.add(assignedCards);
                                }

                                // opencard1 holds the open pile at the start of the round.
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

                                // side_joker is the joker card's image name; showCards,
                                // showSortCard and the result popups append it to IMAGE_URL.
                                side_joker = jsonObject_turn.getString("sidejoker");
                                // The closed pile is read with optJSONArray, unlike the hand and
                                // open arrays above, which are required.
                                JSONArray jsonArray_closecard = jsonObject_turn.optJSONArray("closedcards_path");
                                closeCardsList.clear();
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

        // Per-second turn clock. Besides showing the active player's timer, it drives the
        // end-of-turn automation: at the last second it discards a card that was drawn but not yet
        // discarded, and after a finish it sends an automatic declare.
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
                        // These two fields are refreshed from each timer event, and the checks
                        // below rely on them for this table's round.
                        turn = jsonObject_timer.optString("myturn");
                        turn_of_user = jsonObject_timer.optString("turn_of_user");
                        String table_group_id = jsonObject_timer.optString("group_id");
                        String timer = jsonObject_timer.optString("game_timer");
                        turnTimer.is_discard = jsonObject_timer.optString("is_discard");
                        int round_id = jsonObject_timer.optInt("round_id");

                        if (group_id.equals(table_group_id) && round_no == round_id) {
                            System.out.println("==================turn in turnTimer=" + turn);
                            // Only one timer panel shows at a time: this user's when myturn is
                            // "true", the opponent's otherwise.
                            if (jsonObject_timer.optString("myturn").equals("true")) {
                                login_timer_layout.setVisibility(View.VISIBLE);
                                opp_timer_layout.setVisibility(View.GONE);
                                login_timer.setText(jsonObject_timer.optString("game_timer"));
                            } else {
                                login_timer_layout.setVisibility(View.GONE);
                                opp_timer_layout.setVisibility(View.VISIBLE);
                                opp_timer.setText(jsonObject_timer.optString("game_timer"));
                            }

                            // game_timer must be numeric text; an empty or non-numeric value
                            // throws NumberFormatException here.
                            int game_time = Integer.parseInt(timer);

                            // The turn sound plays at exactly 30 seconds, and the warning sound
                            // plays on each tick at 10 seconds or below.
                            if (game_time == 30) {
                                Utility.playSound(TwoPlayerGameActivity.this, R.raw.turn);
                            }
                            if (game_time <= 10) {
                                Utility.playSound(TwoPlayerGameActivity.this, R.raw.player_timer);
                            }
                            // Auto-discard: on this player's turn, when the clock shows "1" after
                            // a pick with no discard and no finish, the drawn card
                            // (recentSelectedCards) goes back to the open pile. Clearing
                            // open_close_click afterwards stops it from repeating.
                            if (turn.equals("true") && timer.equals("1") && open_close_click.equals(true) && is_discarded.equals(falseFlag) && is_finished.equals(falseFlag)) {

                                String selected_card_id = recentSelectedCards.id;
                                String selected_card_path = recentSelectedCards.card_path;

                                Gson gson_selected_card = new GsonBuilder().create();
                                String json_selected_card = gson_selected_card.toJson(recentSelectedCards);

                                // The flat layout has no groups, so the card's group is sent as 0;
                                // otherwise group_no is the group where showSortCard last found
                                // the drawn card.
                                if (!is_sorted && !is_grouped && !initial_group) {
                                    group_no = 0;
                                }

                                auto_discard_card(selected_card_id, selected_card_path, json_selected_card, group_no);
                                open_close_click = false;
                            }

                            // Hand size is the group total once the hand is sorted or grouped,
                            // otherwise the flat list size. Drop is offered only on this player's
                            // turn with 13 cards and no finish; after a pick the count is 14 and
                            // drop hides.
                            int card_size = 0;
                            if (is_grouped || is_sorted || initial_group) {
                                card_size = total_card_size;
                            } else {
                                card_size = assignedCardsList.size();
                            }
                            if (turn.equals("true") && card_size == 13 && !is_finished) {
                                drop.setVisibility(View.VISIBLE);
                            } else {
                                drop.setVisibility(View.GONE);
                            }

                            if (turn.equals("true") && timer.equals("1") && is_finished && is_declared.equals(falseFlag)) {
                                // The payload is hand-built text. org.json's parser accepts
                                // unquoted keys and values, so user: p1 becomes the string "p1",
                                // 500.0 a number and false a boolean; names must therefore avoid
                                // characters such as commas, colons or braces, and a parse failure
                                // leaves the object null. Every other request in this class is
                                // built the same way.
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
                                // The result popup opens at once and is filled by the
                                // declared_data and declared_final handlers.
                                callPopUpInflater();
                            }

                        }
                    }
                });
            }
        };

        // The server's regrouped hand for this user, sent after sort, group or add-here requests.
        // The selection and all group lists are reset, each of grp1_cards..grp7_cards becomes a
        // group list (missing arrays give empty lists), the group and sort guards are released,
        // and the hand is redrawn in grouped form.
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
                        // Only this user's own regroup is applied; the opponent's groups are not
                        // shown during play.
                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {
                            // The selection is cleared with the redraw because the new card
                            // buttons carry new ids, and the old positions within the groups no
                            // longer apply.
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

                            is_group_clicked = falseFlag;
                            is_sort_clicked = falseFlag;

                            showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List);
                        }
                    }
                });
            }
        };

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

        // Applies to a pick by either player at this table and round; card is "open" or "close".
        // The picked card is removed from the local pile copy by id, the closed pile is replaced
        // when the server sends one, and the hand is replaced by hand_cards.
        openCloseClickCount = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int data_len = data.length;
                        // Any confirmed pick lifts the joker block set by onPickOpenOrCloseCard.
                        is_joker_card = false;
                        JSONObject jsonObject_openCloseClickCount = (JSONObject) data[0];

                        String username = jsonObject_openCloseClickCount.optString("user");
                        String group_no = jsonObject_openCloseClickCount.optString("group");
                        int round_id = jsonObject_openCloseClickCount.optInt("round_id");
                        String card = jsonObject_openCloseClickCount.optString("card");

                        if (group_id.equals(group_no) && round_no == round_id) {

                            if (card.equals("open")) {
                                // For an open pick card_data is an array; for a closed pick it is
                                // a single object.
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
                                    // Cards are matched by id because the payload builds new
                                    // objects, not the ones held in the pile.
                                    for (int j = 0; j < openCardsList.size(); j++) {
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

                            // A non-empty open_arr replaces the whole closed pile; otherwise the
                            // single removal above stands.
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
                            // The selection is cleared because the hand is rebuilt from new
                            // objects and the old buttons are about to be replaced.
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
                            // Flat hands are redrawn in full. In grouped mode only the open pile
                            // image is refreshed here, since group layouts are drawn from
                            // update_player_groups_sort.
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

        // Event pick_close_card: the server refused this user's open-pile pick of a joker. The
        // card that open_card_select added to the hand is removed again, a new pick is allowed,
        // and is_joker_card blocks further open-pile picks until a pick is confirmed.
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
                            // remove() finds the very object that open_card_select added, because
                            // recentSelectedCards still refers to it.
                            assignedCardsList.remove(recentSelectedCards);
                            Toast.makeText(getApplicationContext(), "You are trying to pick Joker Card, " +
                                    "Please pick your Card From Closed Cards.", Toast.LENGTH_LONG).show();
                            open_close_click = false;
                        }
                    }
                });
            }
        };

        // Event open_card: a discard at this table. It plays the feedback, appends the discarded
        // card to the open pile unless an equal card is already there, re-enables discarding and
        // refreshes the pile views.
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
                                Utility.playSound(TwoPlayerGameActivity.this, R.raw.pick_discard);
                            }
                            if (is_vibrate_enable) {
                                // A 100 ms pulse, the same length as for picks and drops.
                                vibrator.vibrate(100);
                            }

                            if (jsonObject_discareded_open_card != null) {
                                AssignedCards discareded_open_card = new AssignedCards();

                                discareded_open_card.id = jsonObject_discareded_open_card.optString("id");
                                discareded_open_card.sub_id = jsonObject_discareded_open_card.optString("sub_id");
                                discareded_open_card.name = jsonObject_discareded_open_card.optString("name");
                                discareded_open_card.suit = jsonObject_discareded_open_card.optString("suit");
                                discareded_open_card.game_points = jsonObject_discareded_open_card.optString("game_points");
                                discareded_open_card.points = jsonObject_discareded_open_card.optString("points");
                                discareded_open_card.card_path = jsonObject_discareded_open_card.optString("card_path");

                                if (!openCardsList.contains(discareded_open_card)) {
                                    openCardsList.add(discareded_open_card);
                                }
                            }
                            // The discard buttons unlock here, once the server has reported the
                            // discard.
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

        // Event update_hand_cards: replaces this user's hand after a discard and draws it flat
        // with showCards, whatever the layout mode is.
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

        // Event finish_card: shows the card this user placed on the finish slot and releases the
        // finish guard.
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

        // Event declared, for the user named in the payload: action buttons are hidden,
        // declared_user is named in the status, and the declare button is shown so this user can
        // group and declare in turn.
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
                            set_visibility();
                            status_message.setVisibility(View.VISIBLE);
                            status_message.setText("Player " + declared_user + " has declared game,group your cards and declare");
                            declare.setVisibility(View.VISIBLE);

                        }

                    }
                });
            }
        };

        // Fills the result popup with the declared groups; it reads mView, so nothing is drawn
        // until the popup has been inflated.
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

                        // The lists are parsed first; without a popup nothing is drawn.
                        // showfinalCards only appends, so each declared_data adds its groups to
                        // the current popup's rows.
                        if (mView == null) {
                            return;
                        }
                        LinearLayout login_user_card = (LinearLayout) mView.findViewById(R.id.login_user_cards);
                        LinearLayout login_user_card2 = (LinearLayout) mView.findViewById(R.id.login_user_cards2);

                        TextView txt_login_username = (TextView) mView.findViewById(R.id.login_user_name);
                        txt_login_username.setText(username);
                        // Clears the discard guard that the declare button set.
                        is_discard_clicked = false;
                        showfinalCards(login_user_card, login_user_card2, group1List, group2List, group3List, group4List, group5List, group6List, group7List);

                    }
                });
            }
        };

        // Event declared_final, the final result. grp1_cards..grp7_cards belong to the payload's
        // user and grp1..grp7 to opp_user; prev_pl names the winner, and the scores and winnings
        // are filled into the popup.
        onFinalDeclare = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int data_len = data.length;

                        JSONObject jsonObject_onFinalDeclareData = (JSONObject) data[0];
                        // Set first so any popup inflated below omits the reopen prompt.
                        is_final_finish = true;

                        String username = jsonObject_onFinalDeclareData.optString("user");
                        int declared = jsonObject_onFinalDeclareData.optInt("declared");
                        int group = jsonObject_onFinalDeclareData.optInt("group");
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

                        // When this user is the one named, a popup is opened if none is showing
                        // and the user's own groups fill the upper rows.
                        if (username.equals(mUsername)) {
                            if (!is_popup_open) {
                                callPopUpInflater();
                            }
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

                        // When no popup is showing yet, one is inflated and the grp*_cards groups
                        // fill its upper rows.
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


                        // game_score and amount_won belong to the winner and the opp_ values to
                        // the other player, so the assignment flips when the opponent wins; e.g.
                        // with the opponent as prev_pl, the opponent's row gets game_score and
                        // this user's row gets opp_game_score.
                        if (winner.equals(mUsername)) {
                            login_status.setImageResource(R.drawable.winner_rummy);
                            login_user_score.setText(game_score);
                            login_user_amount_won.setText(amount_won);

                            opponent_user_score.setText(opp_game_score);
                            opponent_user_amount_won.setText(opp_amount_won);

                            declare_msg.setText("You have declare valid sequence");
                            Utility.playSound(TwoPlayerGameActivity.this, R.raw.winner);
                        } else {
                            opponent_status.setImageResource(R.drawable.winner_rummy);
                            opponent_user_score.setText(game_score);
                            opponent_user_amount_won.setText(amount_won);

                            login_user_score.setText(opp_game_score);
                            login_user_amount_won.setText(opp_amount_won);

                            declare_msg.setText("You have declare wrong sequence");
                        }
                        ImageView joker_image = (ImageView) mView.findViewById(R.id.joker_card);
                        // fit() scales the joker image to the size of the popup's ImageView.
                        Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + side_joker).fit().into(joker_image);

                        showfinalCards(opponent_cards, opponent_cards2, group11List, group22List, group33List, group44List, group55List, group66List, group77List);
                    }
                });
            }
        };

        // Event game_finished for this user: sends user1_join_group for the same seat and table
        // with the current player_amount, then clears the table for the next round. The fifth
        // argument is 0 here, where the balance dialog sends 1 for the first player and 2 for the
        // second.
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
                            mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 0, player_amount, "female", "mobile", mUserId);
                            clearOnFinishGame();
                        }
                    }
                });
            }
        };

        onPlayerLeaveTable = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
            runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int data_len = data.length;

                        JSONObject jsonObject_onPlayerLeaveTable = (JSONObject) data[0];

                        // Event player_left: whichever panel shows left_user is emptied and its
                        // seat button reopened. A name matching neither panel ends the handler
                        // before the status changes.
                        String left_user = jsonObject_onPlayerLeaveTable.optString("left_user");
                        int btn = jsonObject_onPlayerLeaveTable.optInt("btn");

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
                        else {
                            return;
                        }

                        // The status toggles: the waiting prompt becomes empty, and anything else
                        // becomes the waiting prompt. Example: with one player waiting and that
                        // player leaving, the prompt clears; with two seated and one leaving, the
                        // remaining player sees the waiting prompt.
                        if (status_message.getText().toString().equals("Waiting for another user to join table")) {
                            status_message.setText("");
                        } else  {
                            status_message.setText("Waiting for another user to join table");
                        }


                    }
                });
            }
        };

        // Event low_balance: shows a refusal dialog whose OK also unlocks seat selection. No table
        // filter is applied to this event.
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

        // Event dropped_game: inflates a new result popup and fills this user's groups
        // (grp*_cards) and the opponent's (grp1..grp7), marking the winner as onFinalDeclare does.
        // getString on prev_pl and opp_user throws when either is missing, and the catch then
        // skips the popup entirely.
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

                            // prev_pl is the winner of the dropped round, compared with mUsername
                            // below to choose which row gets the winner image and scores.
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

                            // Unlike onFinalDeclare, a new popup is inflated here even when one is
                            // already showing.
                            callPopUpInflater();
                            LinearLayout login_user_card = (LinearLayout) mView.findViewById(R.id.login_user_cards);
                            LinearLayout login_user_card2 = (LinearLayout) mView.findViewById(R.id.login_user_cards2);

                            TextView txt_login_username = (TextView) mView.findViewById(R.id.login_user_name);
                            txt_login_username.setText(mUsername);

                            LinearLayout opponent_cards = (LinearLayout) mView.findViewById(R.id.opponent_cards);
                            LinearLayout opponent_cards2 = (LinearLayout) mView.findViewById(R.id.opponent_cards2);

                            TextView txt_opponent_username = (TextView) mView.findViewById(R.id.opponent_user_name);
                            // The opponent label uses opp_user unless that names this user; it
                            // then falls back to the winner, and stays as laid out when the winner
                            // is also this user.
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
                                Utility.playSound(TwoPlayerGameActivity.this, R.raw.winner);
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

        // Event update_amount: reads indexes 0, 2 and 4. When index 0 is this user, player_amount
        // takes the new balance and both panels update; e.g. 450 and 550 show as "450.0" and
        // "550.0".
        onUpdateAmount = new Emitter.Listener() {
            @Override
            public void call(final Object... data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int data_len = data.length;
                        String username = data[0].toString();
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

        // Event update_amount_other: acts only when neither named player is this user. Panel 1 is
        // updated if it already shows the first player; otherwise panel 2 takes the second
        // player's name and amount.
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

        // Event show_game_data: a full two-seat snapshot, applied only when this user is neither
        // player. Each player is placed by position, 1 into panel 2 and 2 into panel 1, the same
        // seat mapping used elsewhere, and the status prompt is cleared.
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
                        test = true;
                    }
                });
            }
        };

        // Event player_reconnected: restores both panels for this table, the user at index 0 in
        // panel 1 and opp_player in panel 2, and hides both seat buttons.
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

        // Event other_player_reconnected: refreshes the opponent's name and amount in panel 2.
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

        // Event refresh: resynchronises this table. The server's round number is adopted before
        // the lists are rebuilt, so later round filters accept this round's events.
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

                            if (group_id.equals(group_num)) {

                                round_no = round_id;
                                // The hand array is required; getJSONArray throws when it is
                                // missing and the catch skips the refresh.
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

                                // The open pile comes from open_data here, not from opencard1 as
                                // in the turn event.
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
                                closeCardsList.clear();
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

                                // optBoolean gives false when is_grouped is missing, so the flat
                                // hand is drawn; grouped hands wait for update_player_groups_sort
                                // to redraw them.
                                is_grouped_refresh = jsonObject_onRefreshGame.optBoolean("is_grouped");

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; FLAG_KEEP_SCREEN_ON keeps the
        // display awake during play.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_two_player_game);
        // init() binds the views and reads the table extras before getIpAddress starts the lookup.
        // The sizing and listener wiring below finish before any reply is handled, because the
        // reply is delivered later on this same main thread.
        init();
        getIpAddress();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        // The top and bottom panels take fractions of the screen height: at 1080 pixels they are
        // 432 and 480, and each card row below is 480 / 1.5 = 320 pixels high.
        int top_layout_height = (int) ((double) height / 2.5);
        int bottom_layout_height = (int) ((double) height / 2.25);

        // Previews and seat panels stay hidden until server events fill them.
        first_opp_card.setVisibility(View.GONE);
        first_user_card.setVisibility(View.GONE);
        user_one_layout.setVisibility(View.GONE);
        user_two_layout.setVisibility(View.GONE);
        // Changing the height of the TOP container
        top_container_layout = (RelativeLayout) findViewById(R.id.top_container_layout);
        bottom_container_layout = (RelativeLayout) findViewById(R.id.bottom_container_layout);
        middle_container_layout = (RelativeLayout) findViewById(R.id.middle_container_layout);
        username = (TextView) findViewById(R.id.username);

        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, top_layout_height);
        param.gravity = Gravity.TOP;
        top_container_layout.setLayoutParams(param);

        FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        param1.gravity = Gravity.CENTER;
        middle_container_layout.setLayoutParams(param1);
        middle_container_layout.setGravity(Gravity.CENTER);

        FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bottom_layout_height);
        param2.gravity = Gravity.BOTTOM;
        bottom_container_layout.setLayoutParams(param2);

        // Both hand containers, flat and grouped, get the same height and position, so switching
        // layouts does not move the cards.
        RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) ((double) bottom_layout_height / 1.5));
        param3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        card_back_layout.setLayoutParams(param3);


        RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) ((double) bottom_layout_height / 1.5));
        param4.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        initial_card_layout.setLayoutParams(param4);
        initial_card_layout.setPadding(5, 5, 5, 5);

        flip_card = (ImageView) findViewById(R.id.img_flip_card);
        joker_card = (ImageView) findViewById(R.id.img_joker);
        // Rotates the joker image a quarter turn anticlockwise.
        joker_card.setRotation(-90);
        // Draws the joined-tables bar; it needs group_id from init() to highlight the current
        // table.
        addmultitabel();
        back.setOnClickListener(this);
        sit_up.setOnClickListener(this);
        sit_below.setOnClickListener(this);
        flip_card.setOnClickListener(this);
        app_info.setOnClickListener(this);
        app_setting.setOnClickListener(this);
        add_game.setOnClickListener(this);
        open_card.setOnClickListener(this);
        sort.setOnClickListener(this);
        discard.setOnClickListener(this);
        group.setOnClickListener(this);
        finish.setOnClickListener(this);
        declare.setOnClickListener(this);
        click.setOnClickListener(this);
        leave_table.setOnClickListener(this);
        side_discard.setOnClickListener(this);
        drop.setOnClickListener(this);
        // The piles also get touch listeners. Because onTouch returns true, touches on them do not
        // reach the click listeners set above.
        open_card.setOnTouchListener(this);
        flip_card.setOnTouchListener(this);
        // Drop targets: the flat and grouped hand containers, the open pile (drop to discard) and
        // the finish slot (drop to finish); group columns get their own listeners in showSortCard.
        initial_card_layout.setOnDragListener(new MyDragListener());
        card_back_layout.setOnDragListener(new MyDragListener());
        open_card.setOnDragListener(new MyDragListener());
        finish_card.setOnDragListener(new MyDragListener());
    }

    public void getIpAddress() {
        // A non-cancelable progress dialog blocks the table until the address lookup succeeds or
        // fails.
        pd = new ProgressDialog(TwoPlayerGameActivity.this);
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_ip_address.php?", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] response) {
                // loopj delivers this callback on the main thread that started the request, so the
                // dialog and toasts are touched directly.
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    String response_status = jsonObject.optString("status");

                    // Only a "success" status with a non-empty ip_details list connects, using its
                    // first entry; any other status leaves the table without a socket.
                    if (response_status.equals("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("ip_details");
                        if (jsonArray.length() != 0) {
                            ipAddress = jsonArray.getJSONObject(0).getString("ip");
                            port = jsonArray.getJSONObject(0).getString("port");
                            connectSocket();
                        } else {
                            Toast.makeText(TwoPlayerGameActivity.this, "No record found", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] errorResponse, Throwable e) {
                // On a network failure a dialog reports the problem and no socket is created.
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", TwoPlayerGameActivity.this);
            }
        });

    }

    /**
     * Draws one icon per table in the shared Constants.number_of_table_joined list, highlighting
     * the one whose table_id equals group_id. Tapping an icon opens that table in the free or cash
     * game activity according to table_type, then finishes this one whatever the type is.
     */
    private void addmultitabel()
    {
        if (Constants.number_of_table_joined.size() > 0) {
            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                LinearLayout linear_layout = new LinearLayout(this);
                // Each icon cell is 100 × 55 pixels, with a 5-pixel margin around the image.
                LinearLayout.LayoutParams layoutparam_linear = new LinearLayout.LayoutParams(100, 55);
                linear_layout.setLayoutParams(layoutparam_linear);

                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams layoutparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutparam.setMargins(5, 5, 5, 5);
                imageView.setLayoutParams(layoutparam);
                imageView.setImageResource(R.drawable.multi_table);
                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MultiTable multiTable = Constants.number_of_table_joined.get(finalI);
                        String table_type = multiTable.table_type;
                        if (table_type.equals("Free Game")) {
                            Intent intent = new Intent(context, com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.TwoPlayerGameActivity.class);
                            intent.putExtra("Min_Table_Value", multiTable.table_min_entry);
                            intent.putExtra("Group_Id", multiTable.table_id);
                            // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to
                            // the new one, so the screen that opened this table receives the next
                            // table's result.
                            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(intent);
                        } else if (table_type.equals("Cash Game")) {
                            Intent intent = new Intent(context, com.pelnetec.paywizp.rummypaywizp.CashGame.Activity.TwoPlayerGameActivity.class);
                            intent.putExtra("Min_Table_Value", multiTable.table_min_entry);
                            intent.putExtra("Group_Id", multiTable.table_id);
                            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(intent);
                        }
                        finish();
                    }
                });

                // The current table's cell gets the highlight drawable; every other cell gets a
                // translucent dark background.
                Drawable highlight = getResources().getDrawable(R.drawable.hightlight_layout);
                if (!group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                    linear_layout.setBackgroundColor(getResources().getColor(R.color.transparent_black_shade));
                } else {
                    linear_layout.setBackground(highlight);
                }
                linear_layout.addView(imageView);
                multiTableContainer.addView(linear_layout);
            }
        }
    }

    /**
     * Builds the server URL from the fetched host and port, binds every listener, then connects.
     * The listeners are attached before connect() so no early event arrives unhandled. A malformed
     * URL is rethrown unchecked.
     */
    private void connectSocket() {
        try {
            String url = "http://" + ipAddress + ":" + port;
            Log.e("URL", url);
            mSocket = IO.socket(url);
            mSocket.on(Socket.EVENT_CONNECT, onConnect);
            mSocket.on("player_disconnected", onDisconnect);
            // Emitted before connect(); socket.io buffers it and sends it once connected.
            mSocket.emit("player_exist_in_table", mUsername, group_id);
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
            // connect() returns at once; onConnect runs when the connection is established.
            mSocket.connect();
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Binds the views, loads the login name and id, reads the table minimum and id from the
     * intent, and preloads the seat loading animations. Callers must pass Min_Table_Value as a
     * whole-number string together with Group_Id, since seat taps parse the first and every
     * handler compares the second.
     */
    private void init() {
        context = this;

        card_back_layout = (RelativeLayout) findViewById(R.id.card_back_layout);
        initial_card_layout = (RelativeLayout) findViewById(R.id.initial_card_layout);
        user_one_layout = (RelativeLayout) findViewById(R.id.inner_back_chair_layout);
        user_two_layout = (RelativeLayout) findViewById(R.id.front_chair_layout);
        login_timer_layout = (RelativeLayout) findViewById(R.id.user1_timer_layout);
        opp_timer_layout = (RelativeLayout) findViewById(R.id.user2_timer_layout);
        top_container_layout = (RelativeLayout) findViewById(R.id.top_container_layout);
        middle_container_layout = (RelativeLayout) findViewById(R.id.middle_container_layout);
        bottom_container_layout = (RelativeLayout) findViewById(R.id.bottom_container_layout);

        multiTableContainer = (LinearLayout) findViewById(R.id.multi_table_container);

        table = (ImageView) findViewById(R.id.img_table);
        back = (ImageView) findViewById(R.id.img_back);
        first_opp_card = (ImageView) findViewById(R.id.img_show_first_opp_card);
        first_user_card = (ImageView) findViewById(R.id.img_show_first_user_card);
        sit_up = (ImageView) findViewById(R.id.btn_sit_here_up);
        sit_below = (ImageView) findViewById(R.id.btn_sit_here_below);
        app_info = (ImageView) findViewById(R.id.img_info);
        app_setting = (ImageView) findViewById(R.id.img_setting);
        open_card = (ImageView) findViewById(R.id.img_show_card);
        flip_card = (ImageView) findViewById(R.id.img_flip_card);
        joker_card = (ImageView) findViewById(R.id.img_joker);
        finish_card = (ImageView) findViewById(R.id.img_finish_card);
        leave_table = (ImageView) findViewById(R.id.btn_leave_table);
        side_discard = (ImageView) findViewById(R.id.btn_side_discard);
        add_game = (ImageView) findViewById(R.id.img_add_game);
        delar = (ImageView) findViewById(R.id.img_delar_icon);
        delar_top = (ImageView) findViewById(R.id.img_delar_icon_top);


        loading1 = (WebView) findViewById(R.id.web_load1);
        loading2 = (WebView) findViewById(R.id.web_load2);

        status_message = (TextView) findViewById(R.id.status_message);
        username1 = (TextView) findViewById(R.id.txt_username1);
        amount1 = (TextView) findViewById(R.id.txt_amount1);
        username2 = (TextView) findViewById(R.id.txt_username2);
        amount2 = (TextView) findViewById(R.id.txt_amount2);

        login_timer = (TextView) findViewById(R.id.txt_user1_timer);
        opp_timer = (TextView) findViewById(R.id.txt_user2_timer);

        username = (TextView) findViewById(R.id.username);

        drop = (Button) findViewById(R.id.btn_drop);
        finish = (Button) findViewById(R.id.btn_finish);
        sort = (Button) findViewById(R.id.btn_sort);
        discard = (Button) findViewById(R.id.btn_discard);
        group = (Button) findViewById(R.id.btn_group);
        declare = (Button) findViewById(R.id.btn_declare);
        click = (Button) findViewById(R.id.btn_click);


        table = (ImageView) findViewById(R.id.img_table);
        card_back_layout = (RelativeLayout) findViewById(R.id.card_back_layout);
        loading1 = (WebView) findViewById(R.id.web_load1);
        loading2 = (WebView) findViewById(R.id.web_load2);

        app_info = (ImageView) findViewById(R.id.img_info);
        app_setting = (ImageView) findViewById(R.id.img_setting);

        declare = (Button) findViewById(R.id.btn_declare);
        click = (Button) findViewById(R.id.btn_click);

        // Action buttons start hidden; nothing can be played before a hand arrives.
        set_visibility();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The login store is opened before the intent extras are read; both feed the first socket
        // messages.
        preference = getSharedPreferences("RummyStoreLogin", MODE_PRIVATE);
        mUsername = preference.getString("USERNAME", "");
        mUserId = preference.getString("USERID", "");
        min_table_value = getIntent().getStringExtra("Min_Table_Value");
        group_id = getIntent().getStringExtra("Group_Id");
        // The loading GIF is shown in a WebView with a transparent background and overview mode so
        // that it scales into the seat area.
        loading1.loadUrl("file:///android_asset/loading_bar.gif");
        loading1.setVisibility(View.GONE);
        loading1.setBackgroundColor(Color.TRANSPARENT);
        loading1.getSettings().setLoadWithOverviewMode(true);
        loading1.getSettings().setUseWideViewPort(true);

        loading2.loadUrl("file:///android_asset/loading_bar.gif");
        loading2.setVisibility(View.GONE);
        loading2.setBackgroundColor(Color.TRANSPARENT);
        loading2.getSettings().setLoadWithOverviewMode(true);
        loading2.getSettings().setUseWideViewPort(true);
    }

    /**
     * Hides every hand-action button except declare; callers then show the subset that applies.
     */
    private void set_visibility() {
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

        getResources().getDrawable(R.drawable.highlight);
        getResources().getDrawable(R.drawable.hightlight_remove);

        // Only the views registered with this listener in onCreate arrive here; card buttons use
        // their own touch listeners.
        switch (v.getId()) {
            case R.id.img_flip_card:
               close_card_select();
                break;

            case R.id.img_show_card:
                // Open-pile taps are ignored while a joker pick is being refused.
                if (!is_joker_card) {
                    open_card_select();

                }
                break;

            // Back and add-game both return result code 1 with GAME_TYPE "Free Game" and close
            // without sending player_left; the socket is closed in onDestroy.
            case R.id.img_back:
                 Intent intent_back=new Intent();
                 intent_back.putExtra("GAME_TYPE","Free Game");
                 setResult(1,intent_back);
                 finish();
                 break;

            // Grouping needs at least two selected cards. The first group from a hand that is
            // neither sorted nor grouped goes through initial_group_card with an empty parent
            // list; later groups go through sub_group_card, which lists each card's source group.
            // Either way the hand counts as grouped afterwards, and the guard is released when
            // update_player_groups_sort arrives.
            case R.id.btn_group:
                if (!is_group_clicked) {
                    is_group_clicked = true;
                    if (selectedCardsList.size() > 1) {
                        if(group_count == 0 && !is_sorted && !is_grouped)
                            initial_group = true;
                        else {
                            initial_group = false;
                            is_sorted = false;
                            is_grouped = true;
                        }
                        if(initial_group)
                            initial_group_card();
                        else
                            sub_group_card();
                        group_count++;
                        initial_group = false;
                        is_sorted = false;
                        is_grouped = true;
                    }
                }
                break;

            case R.id.btn_sort:

                // Sorting is offered once: the button hides on press, and is_sorted makes later
                // redraws use the grouped layout.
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
                // Finishing ends the chance to drop, so drop hides before finish_select checks its
                // conditions.
                drop.setVisibility(View.GONE);
                finish_select();
                break;

            case R.id.btn_discard:
                discard_select();
                break;

            case R.id.btn_click:
                callPopUpInflater();
                break;

            case R.id.btn_declare:
                // Declaring also sets the discard guard so that no discard follows, and
                // is_declared stops the timer's auto-declare.
                if(!is_declare_clicked) {
                    is_discard_clicked = true;
                    is_declared = true;
                    declare_game();
                }
                break;

            case R.id.btn_side_discard:
                // Side discard sends the one selected card, with its source group, through the
                // same discard_card path as the discard button.
                if(!is_discard_clicked) {
                    is_discard_clicked = true;
                    if(selectedCardsList.size() == 1) {
                        is_discarded = true;
                        open_close_click = false;
                        AssignedCards selected_card = selectedCardsList.get(0);
                        String selected_card_id = selected_card.id;
                        String selected_card_path = selected_card.card_path;
                        Gson gson_selected_card = new GsonBuilder().create();
                        String json_selected_card = gson_selected_card.toJson(selected_card);
                        discard_card(selected_card_id,selected_card_path,json_selected_card,selected_parents.get(0));
                    }
                }
                break;

            case R.id.btn_drop:
                // Drop sends drop_game with the hand's layout flags; onDroppedGame shows the
                // result.
                if(is_audio_enable){
                    Utility.playSound(TwoPlayerGameActivity.this, R.raw.pick_discard);
                }

                if(is_vibrate_enable){
                    vibrator.vibrate(100);
                }

                String drop_game_str="{user_who_dropped_game: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
                JSONObject obj_json_drop  = null;
                try {
                    obj_json_drop = new JSONObject(drop_game_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("drop_game", obj_json_drop);

                break;

            case R.id.btn_sit_here_up:
                // A seat opens the balance dialog only when PLAY_CHIPS is strictly greater than
                // the table minimum; e.g. 100 chips at a 100 table are refused. is_sit_clicked is
                // set in both cases, and the refusal dialog's OK or the balance dialog's cancel or
                // timeout clears it.
                if(!is_sit_clicked) {
                    sit_value = 1;
                    // A missing PLAY_CHIPS counts as 0; a non-numeric value throws
                    // NumberFormatException.
                    int play_chips = Integer.parseInt(preference.getString("PLAY_CHIPS", "0"));
                    if (play_chips > Integer.parseInt(min_table_value)) {
                        calldialog();
                    } else {
                        callSimpledialog("You don't have sufficient balance");
                    }
                    is_sit_clicked = true;
                }
                break;

            case R.id.btn_sit_here_below:
                if(!is_sit_clicked) {
                    sit_value = 2;
                    int play_chips = Integer.parseInt(preference.getString("PLAY_CHIPS", "0"));
                    if (play_chips > Integer.parseInt(min_table_value)) {
                        calldialog();
                    } else {
                        callSimpledialog("You don't have sufficient balance");
                    }
                    is_sit_clicked = true;
                }
                break;

            case R.id.btn_leave_table:
                 leave_table_message();
                break;

            case R.id.img_add_game:
                 Intent intent = new Intent();
                 intent.putExtra("GAME_TYPE","Free Game");
                 setResult(1,intent);
                 finish();
                 break;

            case R.id.img_setting:

                // Settings popup, placed 50 pixels right of and below the settings icon. Each
                // radio button updates an in-game flag and the device's audio settings.
                LayoutInflater inflater_ = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                final int location_setting[] = new int[2];
                app_setting.getLocationOnScreen(location_setting);
                View mView_ = inflater_.inflate(R.layout.app_setting_layout, null, false);
                PopupWindow popUp_ = new PopupWindow(mView_,width/2,height/2, false);
                popUp_.setTouchable(true);
                popUp_.setFocusable(true);
                popUp_.setOutsideTouchable(true);
                int colorWhite = ContextCompat.getColor(context, android.R.color.white);
                popUp_.setBackgroundDrawable(new ColorDrawable(colorWhite));
                popUp_.showAtLocation(mView_, Gravity.NO_GRAVITY, location_setting[0] + 50, location_setting[1] + 50);

               final AudioManager audioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);

                final RadioButton radioSoundOn = mView_.findViewById(R.id.radioSoundOn);
                radioSoundOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        is_audio_enable = true;
                        // Sound on also sets the system stream volume to 10, and sound off sets it
                        // to 0, besides the flag that gates the pick and drop sounds.
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
                                10,
                                0);

                    }
                });

                final RadioButton radioSoundOff = mView_.findViewById(R.id.radioSoundOff);
                radioSoundOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        is_audio_enable = false;
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
                                0,
                                0);
                    }
                });

                final RadioButton radioVibrationOn = mView_.findViewById(R.id.radioVibrationOn);
                radioVibrationOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        is_vibrate_enable = true;
                        // Vibration on switches the ringer to vibrate mode; vibration off only
                        // clears the flag and cancels a running pulse.
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    }
                });

                final RadioButton radioVibrationOff = mView_.findViewById(R.id.radioVibrationOff);
                radioVibrationOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        is_vibrate_enable = false;
                        vibrator.cancel();
                    }
                });

                // The radio buttons start from the current flags, so the popup shows earlier
                // choices.
                if(is_audio_enable)
                    radioSoundOn.setChecked(true);
                else
                    radioSoundOff.setChecked(true);

                if(is_vibrate_enable)
                    radioVibrationOn.setChecked(true);
                else
                    radioVibrationOff.setChecked(true);

                break;

            case R.id.img_info:

                // Info popup, two thirds of the screen in each direction, placed at the info
                // icon's position.
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                final int location[] = new int[2];
                app_info.getLocationOnScreen(location);
                View mView = inflater.inflate(R.layout.app_info_layout, null, false);
                PopupWindow popUp = new PopupWindow(mView,(int)(width/1.5),(int)(height/1.5), false);
                popUp.setTouchable(true);
                popUp.setFocusable(true);
                popUp.setOutsideTouchable(true);
                int colorWhite_ = ContextCompat.getColor(context, android.R.color.white);
                popUp.setBackgroundDrawable(new ColorDrawable(colorWhite_));
                popUp.showAtLocation(mView, Gravity.NO_GRAVITY, location[0] , location[1] );

                break;

            default:
                break;
        }
    }
    /**
     * Asks for confirmation; only Yes calls user_leave_table, and No leaves everything as it was.
     */
    private void leave_table_message(){
        new AlertDialog.Builder(this)
                .setTitle("cardroom.example")
                .setMessage("Do you want to leave the game table?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        user_leave_table();
                    }
                }).create().show();
    }

    /**
     * Draws the top open card on this player's turn, at most once per turn. The card is added to
     * the local hand at once and check_open_closed_pick_count is sent; the pile shrinks only when
     * open_close_click_count confirms, and a joker refusal arrives as pick_close_card, which
     * undoes the addition.
     */
    private void open_card_select(){
        if(turn.equals("true")) {
            if(open_close_click){
                Toast.makeText(getApplicationContext(),"You can pick card only once from Open/Close",Toast.LENGTH_LONG).show();
            }
            else {
                // With an empty open pile the tap does nothing and the pick stays available.
                if(openCardsList.size() > 0) {
                    if(is_audio_enable){
                        Utility.playSound(TwoPlayerGameActivity.this, R.raw.pick_discard);
                    }

                    if(is_vibrate_enable){
                        vibrator.vibrate(100);
                    }

                    // The top of the open pile is the last element; e.g. after discards A and then
                    // B, the pick takes B.
                    final AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);
                    recentSelectedCards = openCards;
                    String open_card_src = recentSelectedCards.card_path;
                    assignedCardsList.add(openCards);
                    Gson gson_open_card = new GsonBuilder().create();
                    String json_open_card = gson_open_card.toJson(openCards);
                    String open_card_str = "{user:" + turn_of_user + ",group:" + group_id + ",card:open,card_data:[" + json_open_card + "],path:" + open_card_src + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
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
        }
        else{
            Toast.makeText(getApplicationContext(),"Please wait for your turn",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Draws the first closed card on this player's turn, at most once per turn. Unlike the open
     * pick, the card leaves the local pile immediately, and the flat card row is emptied until the
     * server's hand update redraws it.
     */
    private void close_card_select(){
        if(turn.equals("true")) {
            if(open_close_click){
                Toast.makeText(getApplicationContext(),"You can pick card only once from Open/Close",Toast.LENGTH_LONG).show();
            }
            else {
                if(closeCardsList.size() > 0) {
                    if(is_audio_enable){
                        Utility.playSound(TwoPlayerGameActivity.this, R.raw.pick_discard);
                    }

                    if(is_vibrate_enable){
                        vibrator.vibrate(100);
                    }

                    final AssignedCards closeCards = closeCardsList.get(0);
                    recentSelectedCards = closeCards;
                    String close_card_src = recentSelectedCards.card_path;
                    assignedCardsList.add(closeCards);
                    closeCardsList.remove(closeCards);

                    initial_card_layout.removeAllViews();
                    Gson gson_close_card = new GsonBuilder().create();
                    String json_close_card = gson_close_card.toJson(closeCards);
                    String open_card_str = "{user:" + turn_of_user + ",group:" + group_id + ",card:close,card_data:[" + json_close_card + "],path:" + close_card_src + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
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
        }
        else{
            Toast.makeText(getApplicationContext(),"Please wait for your turn",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A discard needs, in order: no discard in flight, this player's turn, exactly one selected
     * card, and 14 cards counted flat or grouped. Example: after a pick the hand holds 14;
     * selecting one card and pressing discard sends it with its source group and sets both guards.
     */
    private void discard_select(){
        if(!is_discard_clicked) {
            if (turn.equals("true")) {
                if(selectedCardsList.size() == 1) {
                    if (assignedCardsList.size() == 14 || total_card_size == 14) {
                        if(selectedCardsList.size() == 1) {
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

    }

    /**
     * Finishing has the same turn, single-card and 14-card conditions as a discard. It switches
     * the table to declare mode, sends the chosen card with show_finish_card, and sets
     * is_finished, which lets the turn clock auto-declare if the player does not declare in time.
     */
    private void finish_select(){

        if(turn.equals("true")) {
            if(selectedCardsList.size() == 1) {
                if (assignedCardsList.size() == 14 || total_card_size == 14) {
                    if(!is_finish_clicked){
                        is_finish_clicked = true;
                        is_finished = true;
                        set_visibility();
                        status_message.setVisibility(View.VISIBLE);
                        status_message.setText("Group your cards and declare.");
                        declare.setVisibility(View.VISIBLE);
                        finish_game(selectedCardsList, selected_parents);
                    }
                }
            }
        }
    }

    /**
     * Leaving is refused once the start countdown has reached 1, and the leave button is disabled
     * instead. Otherwise player_left is sent, with joined false and amount 0 when is_sit_clicked
     * is false, or joined true with entered_amount when it is true; then the table leaves the
     * shared joined list, Constants.player_left is set and the activity finishes.
     */
    private void user_leave_table(){
        if(!activity_timer_status) {
            if(!is_sit_clicked) {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:" + "false" + ",btnno:" + sit_value + ",amount:" + 0 + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);

                Constants.player_left = true;
                // Removes the first entry for this table id and stops, so one leave removes one
                // entry.
                for(int i = 0; i < Constants.number_of_table_joined.size(); i++){
                    if(group_id.equals((Constants.number_of_table_joined.get(i).table_id))){
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }

                finish();
            }else{
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:" + "true" + ",btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;
                for(int i = 0; i < Constants.number_of_table_joined.size(); i++){
                    if(group_id.equals((Constants.number_of_table_joined.get(i).table_id))){
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }

                finish();

            }
        }else{
            leave_table.setEnabled(false);
        }
    }

    /**
     * Splits the flat hand into four suit lists, C, H, D, and S together with Red_Joker and
     * Black_Joker, and sends them as group1..group4. A card with any other suit string is left out
     * of the request. The view is redrawn only when update_player_groups_sort comes back.
     */
    private void sort_cards(){
    CardsSuitCList.clear();
    CardsSuitHList.clear();
    CardsSuitDList.clear();
    CardsSuitSList.clear();
    for(int j = 0; j < assignedCardsList.size(); j++){
        AssignedCards assignedCards1 = assignedCardsList.get(j);
       if (assignedCards1.suit.equals("C")) {
        CardsSuitCList.add(assignedCards1);
       }
       else if (assignedCards1.suit.equals("H")) {
        CardsSuitHList.add(assignedCards1);
       }
       else if (assignedCards1.suit.equals("D")) {
        CardsSuitDList.add(assignedCards1);
       }
       else if (assignedCards1.suit.equals("S") || assignedCards1.suit.equals("Red_Joker") || assignedCards1.suit.equals("Black_Joker")) {
        CardsSuitSList.add(assignedCards1);
       }

    }

    Gson gson = new GsonBuilder().create();
    JsonArray cardsSuitC_jsonarray = gson.toJsonTree(CardsSuitCList).getAsJsonArray();
    JsonArray cardsSuitH_jsonarray = gson.toJsonTree(CardsSuitHList).getAsJsonArray();
    JsonArray cardsSuitD_jsonarray = gson.toJsonTree(CardsSuitDList).getAsJsonArray();
    JsonArray cardsSuitS_jsonarray = gson.toJsonTree(CardsSuitSList).getAsJsonArray();

    // Gson turns each list into a JSON array of card objects, which the hand-built wrapper embeds
    // unchanged.
    String str_obj = "{player:" + mUsername  + ",group:" + group_id + ",round_id:" + round_no + ",group1:" + cardsSuitC_jsonarray  + ",group2:" + cardsSuitH_jsonarray + ",group3:" + cardsSuitD_jsonarray
            + ",group4:" + cardsSuitS_jsonarray + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:" + cardsSuitH_jsonarray + "}";

    JSONObject obj_json_sort_group = null;

    try {
        obj_json_sort_group = new JSONObject(str_obj);
    } catch (JSONException e) {
        e.printStackTrace();
    }
    mSocket.emit("update_player_groups_sort", obj_json_sort_group);
}
    /**
     * Sends discard_fired (who discarded, in this round) and show_open_card (card id, image path,
     * full card JSON and the group it came from, 0 for a flat hand). The selection is then cleared
     * and the flat card row emptied, leaving the hand blank until update_hand_cards redraws it.
     */
    private void discard_card(String selected_card_id, String selected_card_path, String json_selected_card, int group_num){
        Boolean check = false;
        String discard_fired_str = "{discarded_user:"+ mUsername + ",group:" + group_id + ",round_id:" + round_no + "}";
        // The embedded newlines are only whitespace to the JSON parser.
        String show_open_card_str =  "{user:" + mUsername + ",group:" + group_id + ",open_card_src:" + selected_card_path + ",check:" +  check + ",\n" + "round_id:" + round_no + ",open_card_id:" + selected_card_id + ",discard_card_data:" + selected_card_id + ",discarded_open_data:[" + json_selected_card + "]," + "\n" + "is_sort:" + is_sorted + ",is_group:" + is_grouped + ",group_from_discarded:" + group_num + ",is_initial_group:" + initial_group + "}";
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
        selectedCardsList.clear();
        selected_parents.clear();
        initial_card_layout.removeAllViews();
    }

    /**
     * First group request: all selected cards come from the flat hand, so parent_group is empty.
     * It runs while initial_group is true, so is_initial_group:true is sent with it.
     */
    private void initial_group_card(){
        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        String initial_group_str = "{player:" + mUsername +",group:" + group_id +",round_id:" + round_no +",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:[]}";
        JSONObject jsonObject_initial_group = null;
        try {
            jsonObject_initial_group = new JSONObject(initial_group_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("update_player_groups_sort",jsonObject_initial_group);
    }

    private void sub_group_card() {
        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();

        String selected_parents_str = "";
        // Joins the source groups with commas in selection order; e.g. parents [1, 3, 3] give
        // parent_group:[1,3,3], one entry per card in card_group, and an empty list gives [].
        for (int i = 0; i < selected_parents.size(); i++) {
            if (i < selected_parents.size() - 1) {
                selected_parents_str = selected_parents_str.concat(selected_parents.get(i) + ",");
            } else {
                selected_parents_str = selected_parents_str.concat("" + selected_parents.get(i));
            }
        }
        String sub_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:[" + selected_parents_str + "]}";
        JSONObject jsonObject_sub_group_card = null;
        try {
            jsonObject_sub_group_card = new JSONObject(sub_group_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("update_player_groups_sort", jsonObject_sub_group_card);
    }

    /**
     * Sends the first selected card as the finish card together with its source group. Callers
     * check that exactly one card is selected, since index 0 of both lists is read.
     */
    private void finish_game(List<AssignedCards> selectedCardsList, List<Integer> selected_parents) {
        AssignedCards finish_card_obj = selectedCardsList.get(0);
        String finish_card_id = finish_card_obj.id;
        int parent_id = selected_parents.get(0);
        Gson gson_selected_card = new GsonBuilder().create();
        String json_finish_card = gson_selected_card.toJson(finish_card_obj);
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
        // auto_declare:false marks a declare pressed by the player; the turn timer sends the same
        // event with true.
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

    /**
     * Balance dialog for a chosen seat. It shows the minimum (the table value), the maximum (10 ×
     * minimum) and the available chips, tells other players the seat is being chosen, and abandons
     * the seat if no button is pressed within 15 seconds. Example at a 50 table with 300 chips:
     * valid stakes are 50 to 300, and an empty field means 500 capped to 300.
     */
    private void calldialog() {
        final Dialog dialog = new Dialog(TwoPlayerGameActivity.this);
        dialog.setContentView(R.layout.dialog_layout);
        dialog.setCanceledOnTouchOutside(false);

        TextView min_bal = (TextView) dialog.findViewById(R.id.txt_min_balance);
        final TextView max_bal = (TextView) dialog.findViewById(R.id.txt_max_balance);
        min_bal.setText(min_table_value);
        final TextView avl_bal = (TextView) dialog.findViewById(R.id.txt_available_balance);
        avl_bal.setText(preference.getString("PLAY_CHIPS", "0"));
        final int min_balance = Integer.parseInt(min_table_value);
        // The maximum is ten times the table minimum; e.g. a minimum of 50 shows "500".
        max_bal.setText(min_balance * 10 + "");
        // The maximum is parsed back from the text just set, so it equals min_balance × 10.
        final int max_balance = Integer.parseInt(max_bal.getText().toString());
        final int avl_balance = Integer.parseInt(avl_bal.getText().toString());
        dialog.show();
        // Sent while the dialog is open, so other players see a loading animation on this seat.
        mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);

        // Leave the seat if no dialog button is pressed within 15 seconds
        final Timer t = new Timer();
        t.scheduleAtFixedRate(new TimerTask() {
            // Counts ticks of the fixed-rate timer, which fires at 0 and then every second, so the
            // count reaches 15 about 15 seconds after the dialog opens.
            int TimeCounter = 0;

            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Timeout: seat selection is unlocked, the timer stopped, the dialog
                        // closed, and the other players told that the seat is free again.
                        if (TimeCounter == 15) {
                            is_sit_clicked = false;
                            t.cancel();
                            dialog.dismiss();
                            mSocket.emit("player_not_connecting_to_table", mUsername, group_id, sit_value);
                            return;
                        } else {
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
                // Live validation only flags the field; the OK handler repeats the same checks
                // before joining.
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
                // An empty field uses 10 × the minimum, reduced to the available balance when that
                // is lower.
                if (amount_str.equals("")) {
                    int bal = min_balance * 10;
                    if (bal >= min_balance && bal <= max_balance) {
                        if (bal <= avl_balance) {
                            entered_amount = bal;
                        } else {
                            entered_amount = avl_balance;
                        }
                    }
                } else {
                    // A typed amount is checked against the table range and the available
                    // balance below.
                    entered_amount = Integer.parseInt(amount_str);
                }
                if (entered_amount < min_balance || entered_amount > max_balance || entered_amount > avl_balance) {
                    amount.setError("Please Enter Valid Amount");
                } else {
                    // Joining needs a connected socket; otherwise the dialog stays open with a
                    // connection warning.
                    if (mSocket.connected()) {
                        isConnected = true;
                        // The status text decides the join role. Empty means this user is first:
                        // user1_join_group goes out with flag 1, this user's panel is filled
                        // locally and the waiting prompt shown. The waiting prompt means an
                        // opponent already sits: flag 2 is sent, the prompt hidden, and the panels
                        // are left to the server's user1_join_group. With any other status no join
                        // is sent, though the dialog still closes.
                        if (status_message.getText().equals("")) {
                            status_message.setVisibility(View.VISIBLE);
                            status_message.setText("Waiting for another user to join table");
                            mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 1, entered_amount, "female", "mobile", mUserId);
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
                        // The dialog closes and the success toast shows once the socket check has
                        // passed, whichever branch ran.
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Game Connected", Toast.LENGTH_LONG).show();
                    } else {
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
                // Cancel unlocks seat selection, tells the other players the seat is free,
                // restores its button and stops the timeout.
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
                is_dialog_button_clicked = true;
            }
        });
    }

    /**
     * Draws the flat hand as overlapping 110-pixel card buttons whose ids equal their index in the
     * list, then shows the top open card, the joker and an empty finish slot. Card i is aligned to
     * card i-1 and shifted 40 pixels, so a 13-card hand spans 110 + 12 × 40 = 590 pixels; card 0's
     * anchor id -1 matches no view, so it sits at the left edge.
     */
    private void showCards(List<AssignedCards> assignedCardsList, List<AssignedCards> openCardsList, String side_joker) {
        AssignedCards assignedCards = new AssignedCards();
        AssignedCards openCards = new AssignedCards();
        card_back_layout.setVisibility(View.GONE);
        initial_card_layout.setVisibility(View.VISIBLE);
        // The previous row is removed first, so redraws do not stack.
        initial_card_layout.removeAllViews();
        finish_card.setVisibility(View.VISIBLE);

        set_visibility();

        new ArrayList<>();
        if (assignedCardsList.size() > 0) {
            if (game_start == 0) {
                game_start++;
            }
            // The shuffle sound plays on the first draw of a round only.
            if (play_first) {
                Utility.playSound(TwoPlayerGameActivity.this, R.raw.shuffle);
                play_first = false;
            }
            for (int i = 0; i < assignedCardsList.size(); i++) {
                assignedCards = assignedCardsList.get(i);
                card_image_button = new ImageButton(TwoPlayerGameActivity.this);
                // Every card fills the row's height at a fixed 110-pixel width.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(110, RelativeLayout.LayoutParams.MATCH_PARENT);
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
                // ACTION_DOWN, which also starts a drag, and ACTION_UP both pass the card to
                // onCardSelectInitial.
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

                // Sort is offered while the hand is still flat.
                if (!is_sorted && !is_grouped && !initial_group) {
                    sort.setVisibility(View.VISIBLE);
                }

                // With no selection the other actions hide and drop shows; the check after the
                // loop hides drop again when the hand holds more than 13 cards.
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
        // The old image is cleared first so an empty pile does not keep showing the last card.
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

        // More than 13 cards means a card has been drawn this turn, when dropping is not offered.
        if (assignedCardsList.size() > 13) {
            drop.setVisibility(View.GONE);
        }
    }

    private void onCardSelectInitial(View v) {

        // Finds the touched button among the row's children by id; because ids and child positions
        // both equal the card's index in assignedCardsList, child i maps to hand card i.
        for (int i = 0; i < initial_card_layout.getChildCount(); i++) {

            View card_View = initial_card_layout.getChildAt(i);
            if (card_View.getId() == v.getId()) {

                AssignedCards selectedCard = assignedCardsList.get(i);
                if (selectedCardsList.contains(selectedCard)) {
                    card_View.setBackground(null);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                    // Deselecting restores the 40-pixel overlap margin along with the plain
                    // background.
                    layoutParams.setMargins(40, 0, 0, 0);
                    selectedCardsList.remove(selectedCard);
                    // One entry is removed per deselected card; every parent added here is 0,
                    // so removing the first 0 keeps both lists the same length.
                    for (int ii=0;ii<selected_parents.size();ii++){
                        if (selected_parents.get(ii).equals(0)){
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

        // The buttons follow the selection: none gives drop only; one card on this player's turn
        // with 14 in hand gives discard, finish and side discard; two or more give group.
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

    /**
     * Refreshes only the open pile image: the last open card, or the empty-pile background when
     * the pile is empty.
     */
    private void updateCards(List<AssignedCards> openCardsList) {
        if (openCardsList.size() > 0){
            AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);
            Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + openCards.card_path).into(open_card);
        }else {
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }
    }

    /**
     * For the two pile views: ACTION_DOWN starts a drag and records the view, and ACTION_UP picks
     * from that pile. Returning true consumes the touch, so the click listeners on the same views
     * do not fire from it.
     */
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

    /**
     * Rebuilds the hand as up to seven card groups, each with an "add here" target above it,
     * and refreshes the open, joker and finish card views.
     */
    private void showSortCard(List<AssignedCards> cardsSuitCList,
                              List<AssignedCards> cardsSuitHList,
                              List<AssignedCards> cardsSuitDList,
                              List<AssignedCards> cardsSuitSList,
                              List<AssignedCards> cardsGroup5List,
                              List<AssignedCards> cardsGroup6List,
                              List<AssignedCards> cardsGroup7List) {
        // Switches to the grouped layout: the flat row hides and card_back_layout is rebuilt from
        // scratch, so nothing from an earlier group layout remains.
        initial_card_layout.setVisibility(View.GONE);
        card_back_layout.setVisibility(View.VISIBLE);
        card_back_layout.removeAllViews();

        set_visibility();
        // group_no restarts at 0 and is set below to the group holding the last drawn card; it
        // stays 0 when no group holds that card.
        group_no = 0;
        // The total of all group sizes feeds the 13- and 14-card checks; e.g. groups of 3, 4, 3
        // and 4 make 14, which lets a single selected card be discarded or finished.
        total_card_size = cardsSuitCList.size()+cardsSuitHList.size()+cardsSuitDList.size()+cardsSuitSList.size()+cardsGroup5List.size()+cardsGroup6List.size()+cardsGroup7List.size();

        // LL is a horizontal strip with one vertical column per non-empty group, each column
        // holding an add-here target above an overlapping row of cards.
        final LinearLayout LL = new LinearLayout(this);
        LinearLayout.LayoutParams li_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL.setLayoutParams(li_Layout_params);

        final RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(relativeLayout_params);

        final LinearLayout LL_parent = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent.setLayoutParams(LL_parent_Layout_params);
        LL_parent.setOrientation(LinearLayout.VERTICAL);
        // Column ids 1-7 equal group numbers; MyDragListener reads them to learn which group a
        // card was dropped on.
        LL_parent.setId(1);

        final ImageView add_here1 = new ImageView(this);
        // One 90 × 40 layout params object is shared by all seven targets, centred horizontally
        // with 5 pixels of space below.
        final LinearLayout.LayoutParams params_add_here=new LinearLayout.LayoutParams(90,40);
        params_add_here.gravity=Gravity.CENTER_HORIZONTAL;
        params_add_here.setMargins(0,0,0,5);
        final Drawable background = getResources().getDrawable(R.drawable.rounded_blue_button);
        final Drawable transperent_background = getResources().getDrawable(R.drawable.rounded_transperent_button);

        // Tapping a target moves the first selected card into that group through add_here.
        add_here1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_here(1,selectedCardsList,selected_parents);
            }
        });

        // All seven targets exist even for empty groups, because every card's touch handler
        // restyles all of them; only the targets of non-empty groups are added to the layout.
        final ImageView add_here2 = new ImageView(this);
        final ImageView add_here3 = new ImageView(this);
        final ImageView add_here4 = new ImageView(this);
        final ImageView add_here5 = new ImageView(this);
        final ImageView add_here6 = new ImageView(this);
        final ImageView add_here7 = new ImageView(this);

        // Group 1 is counted in group_size, checked for the last drawn card, and built as a row of
        // 100-pixel cards with a 40-pixel overlap; e.g. 5 cards span 100 + 4 × 40 = 260 pixels.
        if (cardsSuitCList.size()>0){
            group_size++;
            for (int i =0;i< cardsSuitCList.size();i++) {
                AssignedCards currentItemCClubs = cardsSuitCList.get(i);
                if (currentItemCClubs.id.equals(recentSelectedCards.id)){
                    group_no=1;
                }
                card_image_button = new ImageButton(this);
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;
                }
                Picasso.with(this).load(Constants.IMAGE_URL+currentItemCClubs.card_path).into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3,3,3,3);
                // Ids restart at 0 in every group, so they are unique only inside one row;
                // onCardSelectGroup therefore searches only its own row.
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayout.addView(card_image_button);

                // Final copies let the anonymous touch listener use the targets.
                final ImageView finalAdd_here = add_here1;
                final ImageView finalAdd_here22 = add_here2;
                final ImageView finalAdd_here23 = add_here3;
                final ImageView finalAdd_here25 = add_here5;
                final ImageView finalAdd_here26 = add_here6;
                final ImageView finalAdd_here27 = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                                view.startDrag(data, shadowBuilder, view, 0);
                                touchView=view;
                                // Toggles the card, then styles the targets: with exactly one card
                                // selected, every other group's target shows the add-here image
                                // and this group's own stays blank; with none or several selected,
                                // all are blank, since a move takes one card.
                                onCardSelectGroup(view,relativeLayout,cardsSuitCList,1);
                                if (selectedCardsList.size()==1){
                                    selected_group_id=1;
                                    card_selected=true;
                                    finalAdd_here.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here22.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here23.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here25.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here26.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here27.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here22.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here23.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here25.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here26.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here27.setBackgroundResource(android.R.color.transparent);
                                }
                                // Buttons are recomputed from the new selection and the group
                                // total.
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            // ACTION_UP only restyles the targets and buttons; the card is not
                            // toggled again here.
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size()==1){
                                    selected_group_id=1;
                                    card_selected=true;
                                    finalAdd_here.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here22.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here23.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here25.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here26.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here27.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here22.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here23.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here25.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here26.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here27.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
            }
            // The target sits above the row in the column, and the column becomes a drop target
            // for drags from other groups.
            LL_parent.addView(add_here1, params_add_here);
            LL_parent.addView(relativeLayout);
            LL_parent.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent);
        }

        // Groups 2-7 repeat group 1's pattern with their own list, row, column id and group
        // number; in each, only the touched group's target is left blank.
        final RelativeLayout relativeLayoutH = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_paramsH = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayoutH.setLayoutParams(relativeLayout_paramsH);

        final LinearLayout LL_parent_add_here2 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here2_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here2.setLayoutParams(LL_parent_add_here2_Layout_params);
        LL_parent_add_here2.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here2.setId(2);

        add_here2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_here(2,selectedCardsList,selected_parents);
            }
        });

        if (cardsSuitHList.size()>0){
            group_size++;
            for (int i =0;i< cardsSuitHList.size();i++) {
                AssignedCards currentItemHearts = cardsSuitHList.get(i);
                if (currentItemHearts.id.equals(recentSelectedCards.id)){
                    group_no=2;
                }
                card_image_button = new ImageButton(this);
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;
                }
                Picasso.with(this).load(Constants.IMAGE_URL+currentItemHearts.card_path).into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3,3,3,3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relativeLayoutH.addView(card_image_button);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                final ImageView finalAdd_here22 = add_here2;
                final ImageView finalAdd_here31 = add_here1;
                final ImageView finalAdd_here32 = add_here3;
                final ImageView finalAdd_here33 = add_here5;
                final ImageView finalAdd_here34 = add_here6;
                final ImageView finalAdd_here35 = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                                view.startDrag(data, shadowBuilder, view, 0);
                                touchView=view;
                                onCardSelectGroup(view,relativeLayoutH,cardsSuitHList,2);
                                if (selectedCardsList.size()==1){
                                    selected_group_id=2;
                                    finalAdd_here31.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here22.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here32.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here33.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here34.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here35.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here31.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here22.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here32.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here33.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here34.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here35.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size()==1){
                                    selected_group_id=2;
                                    finalAdd_here31.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here22.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here32.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here33.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here34.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here35.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here31.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here22.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here32.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here33.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here34.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here35.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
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

        final RelativeLayout relativeLayoutD = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_paramsD = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayoutD.setLayoutParams(relativeLayout_paramsD);

        final LinearLayout LL_parent_add_here3 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here3_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here3.setLayoutParams(LL_parent_add_here3_Layout_params);
        LL_parent_add_here3.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here3.setId(3);

        add_here3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_here(3,selectedCardsList, selected_parents);
            }
        });

        if (cardsSuitDList.size()>0){
            group_size++;
            for (int i =0;i< cardsSuitDList.size();i++) {
                AssignedCards currentItemCDiamond = cardsSuitDList.get(i);
                if (currentItemCDiamond.id.equals(recentSelectedCards.id)){
                    group_no=3;
                }
                card_image_button = new ImageButton(this);
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;
                }
                Picasso.with(this).load(Constants.IMAGE_URL+currentItemCDiamond.card_path).into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3,3,3,3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relativeLayoutD.addView(card_image_button);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                final ImageView finalAdd_here36 = add_here1;
                final ImageView finalAdd_here34 = add_here2;
                final ImageView finalAdd_here37 = add_here3;
                final ImageView finalAdd_here38 = add_here5;
                final ImageView finalAdd_here39 = add_here6;
                final ImageView finalAdd_here40 = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                                view.startDrag(data, shadowBuilder, view, 0);
                                touchView=view;
                                onCardSelectGroup(view,relativeLayoutD,cardsSuitDList,3);
                                if (selectedCardsList.size()==1){
                                    finalAdd_here36.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here34.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here37.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here38.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here39.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here40.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here36.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here34.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here37.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here38.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here39.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here40.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size()==1){
                                    finalAdd_here36.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here34.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here37.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here38.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here39.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here40.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here36.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here34.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here37.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here38.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here39.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here40.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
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

        final RelativeLayout relativeLayoutS = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_paramsS = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayoutS.setLayoutParams(relativeLayout_paramsS);

        final LinearLayout LL_parent_add_here4 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here4_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here4.setLayoutParams(LL_parent_add_here4_Layout_params);
        LL_parent_add_here4.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here4.setId(4);

        add_here4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_here(4,selectedCardsList, selected_parents);
            }
        });

        if (cardsSuitSList.size()>0){
            group_size++;
            for (int i =0;i< cardsSuitSList.size();i++) {
                AssignedCards currentItemSpade = cardsSuitSList.get(i);
                if (currentItemSpade.id.equals(recentSelectedCards.id)){
                    group_no=4;
                }
                card_image_button = new ImageButton(this);
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;
                }
                Picasso.with(this).load(Constants.IMAGE_URL+currentItemSpade.card_path).into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3,3,3,3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutS.addView(card_image_button);

                final ImageView finalAdd_here41 = add_here1;
                final ImageView finalAdd_here42 = add_here2;
                final ImageView finalAdd_here43 = add_here3;
                final ImageView finalAdd_here44 = add_here4;
                final ImageView finalAdd_here45 = add_here5;
                final ImageView finalAdd_here46 = add_here6;
                final ImageView finalAdd_here47 = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                                view.startDrag(data, shadowBuilder, view, 0);
                                touchView=view;
                                onCardSelectGroup(view,relativeLayoutS,cardsSuitSList,4);
                                if (selectedCardsList.size()==1){
                                    finalAdd_here41.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here42.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here43.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here44.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here45.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here46.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here47.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here41.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here42.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here43.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here44.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here45.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here46.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here47.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size()==1){
                                    finalAdd_here41.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here42.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here43.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here44.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here45.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here46.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here47.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here41.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here42.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here43.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here44.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here45.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here46.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here47.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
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

        final RelativeLayout relativeLayoutGroup5 = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params_group5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayoutGroup5.setLayoutParams(relativeLayout_params_group5);

        final LinearLayout LL_parent_add_here5 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here5_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here5.setLayoutParams(LL_parent_add_here5_Layout_params);
        LL_parent_add_here5.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here5.setId(5);

        add_here5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_here(5,selectedCardsList, selected_parents);
            }
        });

        if (cardsGroup5List.size()>0){
            group_size++;
            for (int i =0;i< cardsGroup5List.size();i++) {
                AssignedCards currentItemGroup5 = cardsGroup5List.get(i);
                if (currentItemGroup5.id.equals(recentSelectedCards.id)){
                    group_no=5;
                }
                card_image_button = new ImageButton(this);
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;
                }
                Picasso.with(this).load(Constants.IMAGE_URL+currentItemGroup5.card_path).into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3,3,3,3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup5.addView(card_image_button);

                final ImageView finalAdd_here48 = add_here1;
                final ImageView finalAdd_here49 = add_here2;
                final ImageView finalAdd_here50 = add_here3;
                final ImageView finalAdd_here51 = add_here4;
                final ImageView finalAdd_here52 = add_here5;
                final ImageView finalAdd_here53 = add_here6;
                final ImageView finalAdd_here54 = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                                view.startDrag(data, shadowBuilder, view, 0);
                                touchView=view;
                                onCardSelectGroup(view,relativeLayoutGroup5,cardsGroup5List,5);
                                if (selectedCardsList.size()==1){
                                    finalAdd_here49.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here50.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here51.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here48.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here52.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here53.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here54.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here49.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here50.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here51.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here48.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here52.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here53.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here54.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size()==1){
                                    finalAdd_here49.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here50.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here51.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here48.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here52.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here53.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here54.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here49.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here50.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here51.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here48.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here52.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here53.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here54.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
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


        final RelativeLayout relativeLayoutGroup6 = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params_group6 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayoutGroup6.setLayoutParams(relativeLayout_params_group6);

        final LinearLayout LL_parent_add_here6 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here6_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here6.setLayoutParams(LL_parent_add_here6_Layout_params);
        LL_parent_add_here6.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here6.setId(6);

        add_here6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_here(6,selectedCardsList, selected_parents);
            }
        });

        if (cardsGroup6List.size()>0){
            group_size++;
            for (int i =0;i< cardsGroup6List.size();i++) {
                AssignedCards currentItemGroup6 = cardsGroup6List.get(i);
                if (currentItemGroup6.id.equals(recentSelectedCards.id)){
                    group_no=6;
                }
                card_image_button = new ImageButton(this);
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;
                }
                Picasso.with(this).load(Constants.IMAGE_URL+currentItemGroup6.card_path).into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3,3,3,3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup6.addView(card_image_button);

                final ImageView finalAdd_here61 = add_here1;
                final ImageView finalAdd_here62 = add_here2;
                final ImageView finalAdd_here63 = add_here3;
                final ImageView finalAdd_here64 = add_here4;
                final ImageView finalAdd_here65 = add_here5;
                final ImageView finalAdd_here66 = add_here6;
                final ImageView finalAdd_here67 = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                                view.startDrag(data, shadowBuilder, view, 0);
                                touchView=view;
                                onCardSelectGroup(view,relativeLayoutGroup6,cardsGroup6List,6);
                                if (selectedCardsList.size()==1){
                                    finalAdd_here62.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here63.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here64.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here65.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here61.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here66.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here67.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here62.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here63.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here64.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here65.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here61.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here66.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here67.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size()==1){
                                    finalAdd_here62.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here63.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here64.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here65.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here61.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here66.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here67.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here62.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here63.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here64.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here65.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here61.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here66.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here67.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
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

        final RelativeLayout relativeLayoutGroup7 = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params_group7 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayoutGroup7.setLayoutParams(relativeLayout_params_group7);

        final LinearLayout LL_parent_add_here7 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here7_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here7.setLayoutParams(LL_parent_add_here7_Layout_params);
        LL_parent_add_here7.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here7.setId(7);

        add_here7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_here(7,selectedCardsList, selected_parents);
            }
        });

        if (cardsGroup7List.size()>0){
            group_size++;
            for (int i =0;i< cardsGroup7List.size();i++) {
                AssignedCards currentItemGroup7 = cardsGroup7List.get(i);
                if (currentItemGroup7.id.equals(recentSelectedCards.id)){
                    group_no=7;
                }
                card_image_button = new ImageButton(this);
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;
                }
                Picasso.with(this).load(Constants.IMAGE_URL+currentItemGroup7.card_path).into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3,3,3,3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup7.addView(card_image_button);

                final ImageView finalAdd_here71 = add_here1;
                final ImageView finalAdd_here72 = add_here2;
                final ImageView finalAdd_here73 = add_here3;
                final ImageView finalAdd_here74 = add_here4;
                final ImageView finalAdd_here75 = add_here5;
                final ImageView finalAdd_here76 = add_here6;
                final ImageView finalAdd_here77 = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                                view.startDrag(data, shadowBuilder, view, 0);
                                touchView=view;
                                onCardSelectGroup(view,relativeLayoutGroup7,cardsGroup7List,7);
                                if (selectedCardsList.size()==1){
                                    finalAdd_here72.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here73.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here74.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here75.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here76.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here71.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here77.setBackgroundResource(android.R.color.transparent);
                                }else {
                                    finalAdd_here72.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here73.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here74.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here75.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here76.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here77.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size()==1){
                                    finalAdd_here72.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here73.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here74.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here75.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here76.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here71.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here77.setBackgroundResource(android.R.color.transparent);
                                }else {
                                    finalAdd_here72.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here73.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here74.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here75.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here76.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here77.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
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
            if (group_size==1){
                sort.setVisibility(View.VISIBLE);
            }
        }

        // With nothing selected only drop remains, and the check below hides it when the total
        // exceeds 13.
        if (selectedCardsList.size()==0){
            finish.setVisibility(View.GONE);
            drop.setVisibility(View.GONE);
            discard.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
            click.setVisibility(View.GONE);
            side_discard.setVisibility(View.GONE);
            drop.setVisibility(View.VISIBLE);
        }

        if (total_card_size>13){
            drop.setVisibility(View.GONE);
        }

        // The whole strip replaces the emptied container in one step.
        card_back_layout.addView(LL);
        open_card.setVisibility(View.VISIBLE);
        open_card.setImageDrawable(null);
        if (openCardsList.size()>0) {
            // Every open card is loaded into the same view in turn; Picasso cancels an earlier
            // request for the same target, so the last card, the top of the pile, is the one
            // shown.
            for (int i = 0; i < openCardsList.size(); i++) {
                AssignedCards currentOpenCards = openCardsList.get(i);
                Picasso.with(this).load(Constants.IMAGE_URL+currentOpenCards.card_path).into(open_card);
            }
        }else {
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }
        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        // The joker is reloaded from side_joker on each redraw.
        Picasso.with(this).load(Constants.IMAGE_URL+side_joker).into(joker_card);

        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);

    }

    /**
     * Selects or deselects the touched card of a group and tracks the group it came from
     */
    private void onCardSelectGroup(View v, RelativeLayout relativeLayout,
                                   final List<AssignedCards> cardsSuitCList, int group) {

        // Row children are in list order and their ids are row positions, so the matched child's
        // index i is also the card's index in the group list passed in.
        for (int i=0;i<relativeLayout.getChildCount();i++){
            View card_View= relativeLayout.getChildAt(i);
            // SET BACKGROUND HIGHLIGHT WHEN CARD IS SELECTED & ADD CARD TO DECLARE LIST
            card_View.getId();
            v.getId();
            if (card_View.getId() == v.getId()) {
                AssignedCards selectedCard = cardsSuitCList.get(i);
                if (selectedCardsList.contains(selectedCard)) {// to dis select card

                    card_View.setBackground(null);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                    params.setMargins(40, 0, 0, 0);

                    int card_index = selectedCardsList.indexOf(selectedCard);
                    selectedCardsList.remove(selectedCard);
                    // Flags the deselect so a drop from the same touch does not move the card.
                    disselect=true;
                    // Only the entry at the deselected card's position is removed, so both
                    // lists stay index-aligned.
                    selected_parents.remove(card_index);
                } else {// SELECT CARD
                    Drawable highligh = getResources().getDrawable(R.drawable.highlight);
                    card_View.setBackground(highligh);
                    // The card's group number is appended at the same position, keeping the two
                    // lists aligned.
                    selectedCardsList.add(selectedCard);
                    selected_parents.add(group);
                }
                break;

            }


        }


    }

    /**
     * Emit to socket server for event  known as add_here
     */
    private void add_here(int add_to_group_id, List<AssignedCards> selectedCardsList,List<Integer> selected_parents) {
        // Moves a single card: the first selected card leaves its source group (remove_from_group)
        // and joins the target (add_to_group). Example: a card selected from group 2 with target 5
        // pressed gives remove_from_group:2 and add_to_group:5. An empty selection sends nothing.
        if(selectedCardsList.size()>0){
            AssignedCards selected_card_obj=selectedCardsList.get(0);
           String selected_card_id= selected_card_obj.id;
           int parent_group_id= selected_parents.get(0);
            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);
            String  add_here_str="{player:"+mUsername+
                    ",group:"+group_id+",round_id:"+round_no+
                    ",selected_card:"+selected_card_id+
                    ",selected_card_src:"+json_selected_card+
                    ",add_to_group:"+add_to_group_id+
                    ",remove_from_group:"+parent_group_id+
                    "}";
            JSONObject jsonObject_add_here = null;
            try {
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("add_here", jsonObject_add_here);
        }

    }

    /**
     * Grouped-layout button rules, tried in order: nothing selected hides all; this player's turn
     * with one card and 14 in total shows discard, side discard and finish; several cards show
     * group; otherwise, on this player's turn with 13 in total, drop shows. Sort then reappears
     * while the hand is neither sorted nor grouped.
     */
    private void buttonVisibilityOnGroup(int total_card_size) {
        if (selectedCardsList.size() == 0 ) {
            set_visibility();
        }
        else if(turn.equals("true")&& selectedCardsList.size()==1 && total_card_size==14){
            set_visibility();
            discard.setVisibility(View.VISIBLE);
            side_discard.setVisibility(View.VISIBLE);
            finish.setVisibility(View.VISIBLE);
        }
        else if (selectedCardsList.size() > 1) {
            set_visibility();
            group.setVisibility(View.VISIBLE);
        }
        else if(turn.equals("true")&& total_card_size==13){
            set_visibility();
            drop.setVisibility(View.VISIBLE);
        }
        if (!is_sorted && !is_grouped &&!initial_group) {
            sort.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Timer-driven discard of the drawn card. It sends only show_open_card, with the same fields
     * as discard_card sends, then clears the selection and the flat row.
     */
    private void auto_discard_card(String selected_card_id, String selected_card_path,String json_selected_card, int group_num) {
        Boolean check = false;
        String s = "{discarded_user:" + mUsername + ",group:" +group_id + ",round_id:" +
                round_no + "}";
         String  show_open_card_str = "{user:" +
                mUsername + ",group:" + group_id + ",open_card_src:" + selected_card_path + ",check:" +
                check + ",\nround_id:" + round_no + ",open_card_id:" + selected_card_id +
                ",discard_card_data:" +  selected_card_id + ",discarded_open_data:[" + json_selected_card + "]" +
                ",\nis_sort:" +is_sorted + ",is_group:" +is_grouped + ",group_from_discarded:" + group_num+",is_initial_group:"+initial_group+
                "}";
        JSONObject jsonObject_show_open_card = null;
        try {
            jsonObject_show_open_card = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("show_open_card", jsonObject_show_open_card);
        selectedCardsList.clear();
        selected_parents.clear();
        initial_card_layout.removeAllViews();
    }

    /**
     * Builds the card list from a JSON array of cards
     */
    private List<AssignedCards> setAssignedCardsList(JSONArray jsonArray_group) {
        // Builds new card objects from a JSON array, reading the seven fields with optString so
        // missing ones become empty strings; a null array gives an empty list.
        List<AssignedCards> CardsSuitTempList = new ArrayList<>();
        if (jsonArray_group == null) {
            return CardsSuitTempList;
        }
        for (int i = 0; i < jsonArray_group.length(); i++) {
            AssignedCards assignedCards = new AssignedCards();
            JSONObject jsonObject_group =
                    jsonArray_group.optJSONObject(i);
            assignedCards.id = (jsonObject_group.optString("id"));
            assignedCards.card_path = (jsonObject_group.optString("card_path"));
            assignedCards.game_points = (jsonObject_group.optString("game_points"));
            assignedCards.name = (jsonObject_group.optString("name"));
            assignedCards.points = (jsonObject_group.optString("points"));
            assignedCards.sub_id = (jsonObject_group.optString("sub_id"));
            assignedCards.suit = (jsonObject_group.optString("suit"));
            CardsSuitTempList.add(assignedCards);
        }

        return CardsSuitTempList;
    }

    /**
     * Pop_Up window Initializer
     */
    private void callPopUpInflater() {
        LayoutInflater layoutInflater
                = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new popup is inflated on every call and popUp and mView are overwritten, so later
        // result handlers and the close text act on the newest popup.
        mView = layoutInflater.inflate(R.layout.final_result_layout, null, false);
        popUp = new PopupWindow(mView, (int) (width/1.25), (int) (height/1.25), false);
        popUp.setTouchable(true);
        popUp.setFocusable(true);
        // Outside touches do not close it; only its close text does.
        popUp.setOutsideTouchable(false);
        popUp.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context,android.R.color.white)));
        popUp.showAtLocation(mView, Gravity.CENTER, 0, 0);
        popup_timer = mView.findViewById(R.id.txt_timer);
        // Checked by the countdown handler, which closes the popup when the next round starts.
        is_popup_open = true;
        declare.setVisibility(View.GONE);

        // Before the final result, the status becomes the "To see Popup detail" marker and the
        // reopen button shows; the join handlers recognise this marker when the next round seats
        // players.
        if (!is_final_finish) {
            status_message.setText("To see Popup detail");
            click.setVisibility(View.VISIBLE);
        }
        // Closing only hides this popup and clears is_popup_open; the reopen button inflates a
        // fresh one.
        close =  mView.findViewById(R.id.pop_up_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                is_popup_open = false;
                popUp.dismiss();

            }

        });
    }
    /**
     * Shows the final card groups: groups 1-4 in the first row, groups 5-7 in the second
     */
    private void showfinalCards(LinearLayout login_user_card,LinearLayout login_user_card2, List<AssignedCards> group1List,List<AssignedCards> group2List,
                                List<AssignedCards> group3List,List<AssignedCards> group4List,List<AssignedCards> group5List,List<AssignedCards> group6List,
                                List<AssignedCards> group7List) {
        // Each group becomes its own stack of 50 × 70 cards offset 20 pixels; e.g. a 3-card group
        // is 50 + 2 × 20 = 90 pixels wide. Views are only appended, so the rows are emptied only
        // by inflating a new popup.
        if (group1List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(this);
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            int i;
            for (i = 0; i < group1List.size(); i++) {
                AssignedCards assignedCards = group1List.get(i);
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams sevenLike = new RelativeLayout.LayoutParams(50, 70);
                sevenLike.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                sevenLike.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    sevenLike.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);

                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(sevenLike);
                relative_layout.addView(card_image_button);

            }

            // Groups 1-4 append to login_user_card one stack after another.
            login_user_card.addView(relative_layout);
        }
        if (group2List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(this);
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            int i;
            for (i = 0; i < group2List.size(); i++) {
                AssignedCards assignedCards = group2List.get(i);
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams sevenLike = new RelativeLayout.LayoutParams(50, 70);
                sevenLike.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                sevenLike.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    sevenLike.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);

                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(sevenLike);
                relative_layout.addView(card_image_button);

            }

            login_user_card.addView(relative_layout);
        }
        if (group3List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(this);
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            int i;
            for (i = 0; i < group3List.size(); i++) {
                AssignedCards assignedCards = group3List.get(i);
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams sevenLike = new RelativeLayout.LayoutParams(50, 70);
                sevenLike.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                sevenLike.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    sevenLike.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);

                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(sevenLike);
                relative_layout.addView(card_image_button);

            }

            login_user_card.addView(relative_layout);
        }
        if (group4List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(this);
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            int i;
            for (i = 0; i < group4List.size(); i++) {
                AssignedCards assignedCards = group4List.get(i);
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams sevenLike = new RelativeLayout.LayoutParams(50, 70);
                sevenLike.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                sevenLike.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    sevenLike.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);

                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(sevenLike);
                relative_layout.addView(card_image_button);

            }

            login_user_card.addView(relative_layout);
        }
        if (group5List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(this);
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            int i;
            for (i = 0; i < group5List.size(); i++) {
                AssignedCards assignedCards = group5List.get(i);
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams sevenLike = new RelativeLayout.LayoutParams(50, 70);
                sevenLike.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                sevenLike.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    sevenLike.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);

                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(sevenLike);
                relative_layout.addView(card_image_button);

            }

            // Groups 5-7 append to the second container.
            login_user_card2.addView(relative_layout);
        }
        if (group6List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(this);
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            int i;
            for (i = 0; i < group6List.size(); i++) {
                AssignedCards assignedCards = group6List.get(i);
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams sevenLike = new RelativeLayout.LayoutParams(50, 70);
                sevenLike.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                sevenLike.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    sevenLike.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);

                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(sevenLike);
                relative_layout.addView(card_image_button);

            }

            login_user_card2.addView(relative_layout);
        }
        if (group7List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(this);
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            int i;
            for (i = 0; i < group7List.size(); i++) {
                AssignedCards assignedCards = group7List.get(i);
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams sevenLike = new RelativeLayout.LayoutParams(50, 70);
                sevenLike.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                sevenLike.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    sevenLike.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);

                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(sevenLike);
                relative_layout.addView(card_image_button);

            }

            login_user_card2.addView(relative_layout);
        }
    }

    /**
     * Resets the table between rounds: hides the piles, joker, finish slot and actions, empties
     * both hand layouts, clears the layout flags, and resets the countdown state so the leave
     * action is no longer refused.
     */
    private void clearOnFinishGame() {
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

        // The next group press starts again from the flat hand.
        group_count = 0;
        activity_timer_status=false;
        login_timer_layout.setVisibility(View.GONE);
        opp_timer_layout.setVisibility(View.GONE);

        set_visibility();
    }

    /**
     * Clears the per-round flags so the next hand is drawn flat and picks are allowed again;
     * play_first re-arms the shuffle sound.
     */
    private void clearBooleanValues() {
        is_finished = false;
        open_close_click = false;
        is_sorted = false;
        is_grouped = false;
        initial_group = false;
        is_declared = false;
        play_first=true;
    }
    /**
     * One-button message dialog; its OK also clears is_sit_clicked, so a refused seat can be
     * chosen again.
     */
    private void callSimpledialog(String message){
        final Dialog dialog=new Dialog(this);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView dialog_text=dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(message);

        TextView OKButton=(TextView)dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                is_sit_clicked=false;
                dialog.dismiss();
            }
        });

    }
    @Override
    public void onBackPressed() {

        // Back opens the same leave confirmation as the leave button rather than closing the table
        // directly.
        leave_table_message();

    }

    @Override
    protected void onDestroy() {
        // mSocket is null when the address lookup failed; otherwise all listeners are removed
        // before disconnecting, so no late event runs against a destroyed activity.
        if (mSocket != null) {
            mSocket.off();
            mSocket.disconnect();
        }
        super.onDestroy();
    }


    /**
     * Shared drop handler for the piles, the finish slot, the hand containers and the group
     * columns. Only ACTION_DROP acts; returning true for every event, including
     * ACTION_DRAG_STARTED, keeps each view receiving the drag.
     */
    private class MyDragListener implements View.OnDragListener {
        Drawable enterShape = getResources().getDrawable(R.drawable.shape_droptarget);
        Drawable normalShape = getResources().getDrawable(R.drawable.shape);

        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            if (event.getAction() == DragEvent.ACTION_DROP) {

                int[]cordinate_source = new int[2];
                int[]cordinate_target = new int[2];
                touchView.getLocationOnScreen(cordinate_source);
                int source_x= cordinate_source[0];
                int source_y= cordinate_source[1];

                v.getLocationOnScreen(cordinate_target);
                int target_x = cordinate_target[0];
                int target_y = cordinate_target[1];
                // value is the source group of the last selected card, or 10 when nothing is
                // selected, which no column id equals. A drop on the column the card came from is
                // ignored: a card from group 3 dropped on column 3 does nothing, while on column 5
                // it calls add_here(5).
                int value=10;
                if(selected_parents.size()>0){
                    value=selected_parents.get(selected_parents.size()-1);
                }


                Boolean forCardBack = v.getId() == R.id.initial_card_layout || v.getId() == R.id.card_back_layout ;

                // Order of checks: a drag that started on the open or closed pile picks from that
                // pile wherever it is dropped; otherwise the target decides, with the open pile
                // discarding, the finish slot finishing and a group column moving the selected
                // card.
                if (touchView.getId() == R.id.img_show_card && !is_joker_card ) {//from show open to initial deck
                    open_card_select();
                }
                else if (touchView.getId() == R.id.img_flip_card) {//from close to isitial deck
                    close_card_select();
                }
                else if (v.getId() == R.id.img_show_card) {//initial to show card
                    discard_select();
                }
                else if (v.getId()==R.id.img_finish_card ) {
                    drop.setVisibility(View.GONE);
                    finish_select();
                }

                else if (v.getId()==1 && v.getId()!=value && !disselect){
                    add_here(1,selectedCardsList,selected_parents);
                }
                else if (v.getId()==2 && v.getId()!=value && !disselect){
                    add_here(2,selectedCardsList,selected_parents
                    );
                }
                else if (v.getId()==3 && v.getId()!=value && !disselect){
                    add_here(3,selectedCardsList,selected_parents);
                }
                else if (v.getId()==4 && v.getId()!=value && !disselect){
                    add_here(4,selectedCardsList,selected_parents);
                }
                else if (v.getId()==5 && v.getId()!=value && !disselect){
                    add_here(5,selectedCardsList,selected_parents);
                }
                else if (v.getId()==6 && v.getId()!=value && !disselect){
                    add_here(6,selectedCardsList,selected_parents);
                }
                else if (v.getId()==7 && v.getId()!=value && !disselect){
                    add_here(7,selectedCardsList,selected_parents);
                }
                // Cleared after each drop, so only the drop tied to a deselecting touch is
                // skipped.
                disselect=false;
            }
            return true;
        }
    }
}
