package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.FreePointRummyGetterSetter.FreePointRummyTableDetail;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.TurnTimer;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.progressdrawable.PieProgressDrawable;
import com.squareup.picasso.Picasso;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for a two-seat cash rummy table. Socket.IO listeners drive the whole table UI, and
 * every listener hops to the UI thread before it touches views. Seat 1 is drawn at the top
 * (user_two_layout, username2, amount2, sit_up, loading1). Seat 2 is drawn at the bottom
 * (user_one_layout, username1, amount1, sit_below, loading2).
 */
public class CashPappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    private CountDownTimer frontCountDownTimer;
    private CountDownTimer backCountDownTimer;
    SharedPreferences preference;
    View mView;
    Context context;
    TextView popup_timer;
    private Socket mSocket;
    TextView login_timer, opp_timer, status_message;
    TextView close;
    TextView txtFinish;
    PopupWindow popUp;
    PieProgressDrawable backPieProgressDrawable;
    ImageView backImage;
    ImageView frontImage;
    PieProgressDrawable frontPieProgressDrawable;
    ImageView progressBackImage;
    ImageView progressFrontImage;
    ProgressBar progressBarCircleBack;
    ProgressBar progressBarCircleFront;
    String ipAddress = "";
    String port = "";
    /**
     * Seat number of the local player, 1 or 2. It defaults to the bottom seat until a join,
     * show-data or reconnect event sets it.
     */
    int sit_value = 2;
    int group_count = 0;
    int group_no = 0;
    int game_start = 0;
    int group_size = 0;
    int total_card_size = 0;
    int poolamt = 0;
    int player_poolamount = 0, poolamount = 0;
    int grpNo = 0;
    int miliSecond = 0, gameTime = 0;
    /**
     * Current round id. Most game events are ignored unless their round id equals this value, so
     * it must be set before any round-scoped event can take effect.
     */
    long round_no = 0;
    boolean dragdrop = false;
    String game_type, turn = "", turn_of_user = "";
    String group_id = "1";
    String min_table_value;
    double player_amount, entered_amount;
    String side_joker_name = "", pointValue = "";
    String side_joker, papplu_Joker = "", imageProfile = "";
    TextView roundIdTxt;
    TextView amount1, amount2;
    TextView poolamount1, poolamount2;
    TextView username, username1, username2;
    Button sit_below, sit_up, click, drop;
    ImageView delar, delar_top;
    Button group, btn_standUp, btn_play;
    Button sort, discard, finish, declare;
    ImageView first_opp_card, first_user_card;
    ImageView joker_card, finish_card;
    ImageView flip_card, side_discard, img_papplu_card;
    RelativeLayout login_timer_layout, opp_timer_layout, user_one_layout, user_two_layout;
    /**
     * These flags stop a second CountDownTimer from starting while one is already running for the
     * same side.
     */
    boolean frontTimeStart = false, backTimerStart = false, isTimerSet = false, isStandUp = false;
    ImageView card_image_button, open_card;
    RelativeLayout initial_card_layout, card_back_layout;
    WebView loading1, loading2;
    Animation animation1, animation2, animation3, blinkAnimation;
    private Boolean isConnected = false, is_sit_clicked = false;
    private Boolean open_close_click = false, is_discarded = false;
    Boolean is_dialog_button_clicked = false,
            is_sorted = false, is_grouped = false, initial_group = false, add_here_clicked = false,
            is_finished = false, is_declared = false, is_popup_open = false,
            is_final_finish = false, activity_timer_status = false, isJoined = false,
            is_group_clicked = false, is_add_here_clicke = false, is_sort_clicked = false,
            is_finish_clicked = false, card_selected = false, is_declare_clicked = false,
            is_discard_clicked = false, is_drop_clicked = false, is_joker_card = false,
            is_audio_enable = true, is_vibrate_enable = true, play_first = true, disable_drop = false,
            isPlayClicked = false;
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
    private boolean disselect = false;
    ProgressDialog pdnew;
    Vibrator vibrator;
    String sound = "ON";
    String vibrate = "ON";
    boolean isDeclare = false;
    boolean isFinish = false;
    boolean isRefresh = false;
    /**
     * Counts join events seen. It goes up on every join event, even for other tables, and down on
     * a leave, so it is not a seat count.
     */
    int join_user_count = 0;
    String username_str;
    private String mUsername;
    private String mUserId;
    List<FreePointRummyTableDetail> freePointRummyTableList = new ArrayList<>();
    int pureSequenceCount = 0, impureSequenceCount = 0;
    /**
     * Runs on the socket thread once connected. It joins the table channel that matches the game
     * type, then asks the server whether this user already sits at the table, so a reconnect can
     * restore the seat.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            // Copies the pool amount into poolamt before any pool join is emitted.
            poolamt = poolamount;
            Log.e("POOLAMOUNT", "" + poolamt);
            if (game_type.equals("Pool Rummy")) {
                mSocket.emit("user_opened_pool_join_group", mUsername, group_id);
            } else {
                mSocket.emit("user_opened_join_group", mUsername, group_id);
            }
            mSocket.emit("player_exist_in_table", mUsername, group_id);

        }
    };
    private Emitter.Listener onGameNoEnough = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // Socket callbacks can arrive after the fragment is detached. getActivity() is null
            // then, and posting to the UI would throw.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int length = args.length;
                    String username = args[0].toString();
                    String groupId = args[1].toString();
                    // The event is broadcast, so only act when it names this user and this table.
                    if (mUsername.equals(username) && group_id.equals(groupId)) {
                        final Dialog d = new Dialog(getActivity());
                        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        d.setContentView(R.layout.dialog_not_enough_point);
                        d.setCancelable(false);
                        Button btnOk = (Button) d.findViewById(R.id.btnOk);
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                d.dismiss();
                                getActivity().finish();
                            }
                        });
                        // The dialog cannot be cancelled, so Ok is the only way out, and Ok
                        // finishes the host activity.
                        d.show();
                        // The socket closes as soon as the dialog shows, so no more table events
                        // reach this screen.
                        mSocket.close();
                    }
                }
            });

        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // args[0] is the disconnected user's name and args[1] is the table id.
                    String username = (String) args[0];
                    String group_no = args[1].toString();

                    // The seat is found by comparing the shown name text. A seat that already
                    // shows another name is left alone.
                    if (group_id.equals(group_no)) {
                        if (username2.getText().equals(username)) {
                            username2.setText("disconnected");
                            amount2.setText("");
                        } else if (username1.getText().equals(username)) {
                            username1.setText("disconnected");
                            amount1.setText("");
                        }
                    }
                }
            });
        }

    };

    /**
     * Another player is taking a seat. The matching seat button is replaced by a loading spinner
     * so nobody else picks it.
     */
    private Emitter.Listener onPlayerConnectTable = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int length = args.length;
                    String s = (String) args[0];
                    String group_no = args[1].toString();
                    String btn_clicked = args[2].toString();

                    // "1" is the top seat and "2" is the bottom seat, the same mapping as the
                    // layouts.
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

    /**
     * Reverses onPlayerConnectTable when the other player's seating attempt fails, and shows the
     * seat button again.
     */
    private Emitter.Listener onPlayerNotConnectTable = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int length = args.length;
                    String username = (String) args[0];
                    String group_no = args[1].toString();
                    String btn_clicked = args[2].toString();

                    // The local user's own failed attempt is skipped here, so only other players'
                    // seats are restored.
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

    /**
     * Someone joined the table in a non-pool game. If the local user has not sat yet, they are sat
     * in the free seat automatically.
     */
    private Emitter.Listener userJoinGroupCheck = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;
                    join_user_count = join_user_count + 1;
                    // Arguments: 0 user, 1 seat clicked, 2 table id, 3 table value, 4 player
                    // chips, 5 restart flag. A non-numeric seat or chip value throws
                    // NumberFormatException on the UI thread.
                    username_str = (String) args[0];
                    int user_click = Integer.parseInt(args[1].toString());
                    String group_no = args[2].toString();
                    String table_value = (String) args[3];
                    double player_value = Double.parseDouble(args[4].toString());
                    String restart_game = args[5].toString();
                    // When the event is about the local user, the seat and chips are recorded
                    // before the table check, so they are set even for a different table id.
                    if (username_str.equals(mUsername)) {
                        is_sit_clicked = true;
                        sit_value = user_click;
                        player_amount = player_value;
                    }
                    if (group_id.equals(group_no)) {
                        // A restart re-announces seats that are already shown, so layouts are only
                        // redrawn on a fresh join.
                        if (restart_game.equals("false")) {
                            // REAL_CHIPS is read as a string preference and parsed. A missing
                            // value counts as 0.
                            double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                            double min_balance = Double.parseDouble(min_table_value);
                            // The buy-in is ten times the table minimum, capped by the available
                            // chips. Example: minimum 50 and 300 chips give bal 500, so
                            // entered_amount becomes 300.
                            double max_balance = min_balance * 10;
                            double avl_balance = play_chips;
                            double bal = min_balance * 10;
                            // bal equals max_balance by construction, so this range check always
                            // passes and entered_amount is always set here.
                            if (bal >= min_balance && bal <= max_balance) {
                                if (bal <= avl_balance) {
                                    entered_amount = bal;
                                } else {
                                    entered_amount = avl_balance;
                                }
                            }
                            // The joiner took the top seat, so it is drawn there, and the local
                            // user is offered or auto-assigned the bottom seat.
                            if (user_click == 1) {
                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.GONE);
                                user_two_layout.setVisibility(View.VISIBLE);
                                username2.setText(username_str);
                                amount2.setText("" + player_value);

                                getUserProfile(frontImage, username_str);
                                // The status text is used as a state marker. The exact strings ""
                                // and "To see Popup detail" choose whether the bottom layout is
                                // also reset.
                                if (status_message.getText().equals("")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("To see Popup detail")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_one_layout.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;
                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_one_layout.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;
                                }
                                // Auto-sit only when the local user has no seat yet and has not
                                // chosen to stand up.
                                if (!is_sit_clicked && !isStandUp) {
                                    try {
                                        // Any progress dialog from joining is closed first. The
                                        // catch blocks call dismiss again on the same dialog.
                                        if (pdnew != null) {
                                            pdnew.dismiss();
                                        }
                                    } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                        pdnew.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        pdnew.dismiss();
                                    }
                                    // Auto-sit requires chips strictly above the table minimum. A
                                    // balance exactly equal to the minimum gets the
                                    // not-enough-points dialog.
                                    if (play_chips > Double.parseDouble(min_table_value)) {
                                        // The local user takes the seat opposite the joiner: seat
                                        // 2 here, seat 1 in the mirror branch.
                                        sit_value = 2;
                                        is_sit_clicked = true;
                                        // The server is told about the seating attempt first, so
                                        // other clients show the loading spinner on this seat.
                                        mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);
                                        sitHere();
                                        // Constants.onGameLoby is cleared 15 seconds after
                                        // auto-sitting, on the main looper.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                Constants.onGameLoby = false;
                                            }
                                        }, 15000);
                                    } else {
                                        openPointNotAvailableDialog();
                                    }
                                }
                            } else if (user_click == 2) {
                                loading2.setVisibility(View.GONE);
                                sit_below.setVisibility(View.GONE);
                                user_one_layout.setVisibility(View.VISIBLE);
                                username1.setText(username_str);
                                amount1.setText("" + player_value);

                                getUserProfile(backImage, username_str);
                                if (status_message.getText().equals("")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("To see Popup detail")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_two_layout.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;
                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_two_layout.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;
                                }
                                if (!is_sit_clicked && !isStandUp) {

                                    try {
                                        if (pdnew != null) {
                                            pdnew.dismiss();
                                        }
                                    } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                        pdnew.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        pdnew.dismiss();
                                    }
                                    if (play_chips > Double.parseDouble(min_table_value)) {
                                        sit_value = 1;
                                        is_sit_clicked = true;
                                        mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);
                                        sitHere();
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                Constants.onGameLoby = false;
                                            }
                                        }, 15000);
                                    } else {
                                        openPointNotAvailableDialog();
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Pool version of userJoinGroupCheck. It carries an extra pool amount at args[5], so the
     * restart flag moves to args[6]. Unlike the cash version it never auto-sits the local user.
     */
    private Emitter.Listener userJoinGroupCheckPool = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;
                    join_user_count = join_user_count + 1;
                    username_str = (String) args[0];
                    int user_click = Integer.parseInt(args[1].toString());
                    String group_no = args[2].toString();
                    String table_value = (String) args[3];
                    double player_value = Double.parseDouble(args[4].toString());
                    // The pool amount is parsed as an int, so a decimal value here throws.
                    int player_poolvalue = Integer.parseInt(args[5].toString());
                    String restart_game = args[6].toString();

                    if (username_str.equals(mUsername)) {
                        is_sit_clicked = true;
                        sit_value = user_click;
                        player_amount = player_value;
                    }
                    if (group_id.equals(group_no)) {
                        if (restart_game.equals("false")) {
                            if (user_click == 1) {
                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.GONE);
                                user_two_layout.setVisibility(View.VISIBLE);
                                username2.setText(username_str);
                                amount2.setText("" + player_value);
                                poolamount2.setText("" + player_poolvalue);
                                getUserProfile(frontImage, username_str);
                                if (status_message.getText().equals("")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("To see Popup detail")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_one_layout.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;
                                    player_poolamount = player_poolvalue;
                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_one_layout.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;
                                    player_poolamount = player_poolvalue;
                                }
                            } else if (user_click == 2) {
                                loading2.setVisibility(View.GONE);
                                sit_below.setVisibility(View.GONE);
                                user_one_layout.setVisibility(View.VISIBLE);
                                username1.setText(username_str);
                                amount1.setText("" + player_value);
                                poolamount1.setText("" + player_poolvalue);
                                getUserProfile(backImage, username_str);
                                if (status_message.getText().equals("")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("To see Popup detail")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_two_layout.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;
                                    player_poolamount = player_poolvalue;
                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_two_layout.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;
                                    player_poolamount = player_poolvalue;
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Spectator version of the pool join. The local user's own join is skipped, and no seat or
     * chip fields are recorded for them.
     */
    private Emitter.Listener userJoinGroupCheckWatchPool = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;
                    join_user_count = join_user_count + 1;
                    username_str = (String) args[0];
                    int user_click = Integer.parseInt(args[1].toString());
                    String group_no = args[2].toString();
                    String table_value = (String) args[3];
                    double player_value = Double.parseDouble(args[4].toString());
                    int player_poolvalue = Integer.parseInt(args[5].toString());
                    String restart_game = args[6].toString();

                    // Both conditions are needed: the event must be for this table and about
                    // someone else.
                    if (!username_str.equals(mUsername) && group_id.equals(group_no)) {
                        if (restart_game.equals("false")) {
                            if (user_click == 1) {
                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.GONE);
                                user_two_layout.setVisibility(View.VISIBLE);
                                username2.setText(username_str);
                                amount2.setText("" + player_value);
                                poolamount2.setText("" + player_poolvalue);
                                getUserProfile(frontImage, username_str);
                                if (status_message.getText().equals("")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("To see Popup detail")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_one_layout.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;
                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_one_layout.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;
                                }
                            } else if (user_click == 2) {
                                loading2.setVisibility(View.GONE);
                                sit_below.setVisibility(View.GONE);
                                user_one_layout.setVisibility(View.VISIBLE);
                                username1.setText(username_str);
                                amount1.setText("" + player_value);
                                poolamount1.setText("" + player_poolvalue);
                                getUserProfile(backImage, username_str);
                                if (status_message.getText().equals("")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("To see Popup detail")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_two_layout.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;
                                } else {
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
     * Shows one card per player face down, then flips both to their real faces. Runs only for the
     * current table and round.
     */
    private Emitter.Listener firstCard = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int length = args.length;
                    try {
                        JSONObject jsonObject_cards = (JSONObject) args[0];
                        String group_no = jsonObject_cards.optString("group_id");
                        long round_id = jsonObject_cards.optLong("round_no");
                        if (group_id.equals(group_no) && round_no == round_id) {
                            first_opp_card.setVisibility(View.VISIBLE);
                            first_user_card.setVisibility(View.VISIBLE);
                            first_opp_card.setImageResource(R.drawable.backcard);
                            first_user_card.setImageResource(R.drawable.backcard);
                            String user_card = jsonObject_cards.getString("card");
                            String opponent_card = jsonObject_cards.getString("opp_pl_card");
                            // The card string is split on the first '.', and the leading integer
                            // minus one indexes imageArray. Example: "5.x" gives index 4. A
                            // non-numeric prefix throws NumberFormatException. That is not a
                            // JSONException, so it escapes the catch.
                            String[] splitUserCard = user_card.split("\\.");
                            final int userImage = Integer.parseInt(splitUserCard[0]) - 1;
                            String[] splitOpponentCard = opponent_card.split("\\.");
                            final int opponentImage = Integer.parseInt(splitOpponentCard[0]) - 1;
                            // Ticks every 500 ms. The flip starts on the second tick, about 500 ms
                            // in, so the face-down cards are seen first.
                            final Timer t = new Timer();
                            t.scheduleAtFixedRate(new TimerTask() {
                                int TimeCounter = 0;

                                public void run() {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Only tick 1 starts the animation. Later ticks do
                                            // nothing until the timer is cancelled in animation1's
                                            // end callback.
                                            if (TimeCounter == 1) {
                                                first_opp_card.clearAnimation();
                                                // Only the last setAnimation call sticks.
                                                // startAnimation(animation1) is what actually runs.
                                                first_opp_card.setAnimation(animation1);
                                                first_opp_card.setAnimation(animation2);
                                                first_opp_card.setAnimation(blinkAnimation);
                                                first_opp_card.startAnimation(animation1);

                                                first_user_card.clearAnimation();
                                                first_user_card.setAnimation(animation1);
                                                first_user_card.setAnimation(animation2);
                                                first_user_card.setAnimation(blinkAnimation);
                                                first_user_card.startAnimation(animation1);

                                                // The listener is set on the shared animation1, so
                                                // it replaces any listener set by an earlier call.
                                                animation1.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation animation) {

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation animation) {
                                                        // The card faces are swapped at the end of the first
                                                        // half of the flip, then animation2 plays the second
                                                        // half.
                                                        first_user_card.setImageResource(imageArray[userImage]);
                                                        first_opp_card.setImageResource(imageArray[opponentImage]);
                                                        first_opp_card.startAnimation(animation2);
                                                        first_user_card.startAnimation(animation2);
                                                        t.cancel();


                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) {

                                                    }
                                                });
                                                animation2.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation animation) {
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation animation) {
                                                        first_opp_card.clearAnimation();
                                                        first_user_card.clearAnimation();
                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) {

                                                    }
                                                });
                                            }
                                            TimeCounter++;
                                        }
                                    });
                                }
                            }, 0, 500);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * The remaining socket listeners are assigned in the constructor, so they exist before the
     * socket registers them.
     */
    public CashPappluTwoPlayerGameFragment() {
        // Socket listeners whose fields live elsewhere in this class are assigned here
        userJoinGroupCheckWatch = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        join_user_count = join_user_count + 1;
                        username_str = (String) args[0];
                        int user_click = Integer.parseInt(args[1].toString());
                        String group_no = args[2].toString();
                        String table_value = (String) args[3];
                        double player_value = Double.parseDouble(args[4].toString());
                        String restart_game = args[5].toString();

                        if (!username_str.equals(mUsername) && group_id.equals(group_no)) {
                            if (restart_game.equals("false")) {
                                if (user_click == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(username_str);
                                    amount2.setText("" + player_value);
                                    getUserProfile(frontImage, username_str);
                                    if (status_message.getText().equals("")) {
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                    } else if (status_message.getText().equals("To see Popup detail")) {
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                        user_one_layout.setVisibility(View.GONE);
                                        sit_below.setVisibility(View.VISIBLE);
                                        entered_amount = player_value;
                                    } else {
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                        user_one_layout.setVisibility(View.GONE);
                                        sit_below.setVisibility(View.VISIBLE);
                                        entered_amount = player_value;
                                    }
                                } else if (user_click == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(username_str);
                                    amount1.setText("" + player_value);
                                    getUserProfile(backImage, username_str);
                                    if (status_message.getText().equals("")) {
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                    } else if (status_message.getText().equals("To see Popup detail")) {
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                        user_two_layout.setVisibility(View.GONE);
                                        sit_up.setVisibility(View.VISIBLE);
                                        entered_amount = player_value;
                                    } else {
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

        // Pool join with round info. Arguments: 0 user, 1 seat, 2 table, 3 round, 4 countdown, 5
        // chips, 6 pool amount, 7 table value, 8 restart, 9 player count.
        userPoolJoinGroup = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        String username = (String) args[0];
                        int user_click = Integer.parseInt(args[1].toString());
                        String group_no = args[2].toString();
                        // round_no and the chip fields are overwritten before the table check, so
                        // an event for another table still changes them.
                        round_no = Long.parseLong(args[3].toString());
                        int activity_timer = Integer.parseInt(args[4].toString());
                        player_amount = Double.parseDouble(args[5].toString());
                        player_poolamount = Integer.parseInt(args[6].toString());
                        Log.e("POOL AMOUNT", "" + player_poolamount);
                        String table_value = (String) args[7];
                        String restart_game = args[8].toString();
                        int playercount = Integer.parseInt(args[9].toString());
                        roundIdTxt.setText("#" + round_no);
                        if (group_id.equals(group_no)) {
                            join_user_count = join_user_count + 1;
                            if (restart_game.equals("false")) {
                                // The seats are drawn only while the status is empty or still
                                // waiting. Once a countdown message shows, only the countdown
                                // block below updates the seats.
                                if (status_message.getText().equals("")) {
                                    if (user_click == 1) {
                                        loading1.setVisibility(View.GONE);
                                        sit_up.setVisibility(View.GONE);
                                        user_two_layout.setVisibility(View.VISIBLE);
                                        username2.setText(username);
                                        amount2.setText("" + player_amount);
                                        poolamount2.setText("" + player_poolamount);
                                        getUserProfile(frontImage, username);
                                    } else if (user_click == 2) {
                                        loading2.setVisibility(View.GONE);
                                        sit_below.setVisibility(View.GONE);
                                        user_one_layout.setVisibility(View.VISIBLE);
                                        username1.setText(username);
                                        amount1.setText("" + player_amount);
                                        poolamount1.setText("" + player_poolamount);
                                        getUserProfile(backImage, username);
                                    }
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("Waiting for another user to join table")) {
                                    if (user_click == 1) {
                                        loading1.setVisibility(View.GONE);
                                        sit_up.setVisibility(View.GONE);
                                        user_two_layout.setVisibility(View.VISIBLE);
                                        username2.setText(username);
                                        amount2.setText("" + player_amount);
                                        poolamount2.setText("" + player_poolamount);
                                        getUserProfile(frontImage, username);
                                    } else if (user_click == 2) {
                                        loading2.setVisibility(View.GONE);
                                        sit_below.setVisibility(View.GONE);
                                        user_one_layout.setVisibility(View.VISIBLE);
                                        username1.setText(username);
                                        amount1.setText("" + player_amount);
                                        poolamount1.setText("" + player_poolamount);
                                        getUserProfile(backImage, username);
                                    }
                                }
                            }
                            // -1 means no start countdown. In that case the stand-up button is
                            // hidden and nothing else changes.
                            if (activity_timer != -1) {

                                activity_timer_status = false;
                                status_message.setVisibility(View.VISIBLE);
                                set_visibility();
                                // The countdown text is refreshed on each event, so the server
                                // must send one event per second for it to tick.
                                status_message.setText("Game will start within " + activity_timer + " seconds..!");
                                if (is_popup_open) {

                                    popup_timer.setVisibility(View.VISIBLE);
                                    popup_timer.setText("Game will start within " + activity_timer + " seconds..!");
                                }
                                // Whichever seat is still empty is filled with this event's user,
                                // so both seats show before the game starts.
                                if (user_one_layout.getVisibility() == View.GONE) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(username);
                                    amount1.setText("" + player_amount);
                                    poolamount1.setText("" + player_poolamount);
                                } else if (user_two_layout.getVisibility() == View.GONE) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(username);
                                    amount2.setText("" + player_amount);
                                    poolamount2.setText("" + player_poolamount);
                                }
                                // At the last second the seats are swapped if needed, so the local
                                // user always sits at the bottom with entered_amount and the
                                // opponent at the top.
                                if (activity_timer == 1) {
                                    if (!username1.getText().equals(mUsername)) {
                                        String opponent = username1.getText().toString();
                                        String opponent_amount = amount1.getText().toString();
                                        username2.setText(opponent);
                                        amount2.setText("" + opponent_amount);
                                        username1.setText(mUsername);
                                        amount1.setText("" + entered_amount);
                                        // The local avatar loads from imageProfile with ".."
                                        // replaced by the base image URL. An empty path keeps the
                                        // current image.
                                        if (!imageProfile.equalsIgnoreCase("")) {
                                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                                            Picasso.with(getActivity())
                                                    .load(filePath).
                                                    placeholder(R.drawable.man)
                                                    .error(R.drawable.man).into(backImage);
                                        }
                                        getUserProfile(frontImage, opponent);
                                    }
                                    // From here the player counts as joined, and any result popup
                                    // still open is closed for the new round.
                                    activity_timer_status = true;
                                    isJoined = true;
                                    status_message.setVisibility(View.GONE);
                                    if (is_popup_open) {
                                        is_popup_open = false;
                                        popUp.dismiss();
                                    }
                                }
                            } else {

                                btn_standUp.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        };
        // Cash version of userPoolJoinGroup, without the pool amount. Arguments: 0 user, 1 seat, 2
        // table, 3 round, 4 countdown, 5 chips, 6 table value, 7 restart, 8 player count.
        userJoinGroup = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        String username = (String) args[0];
                        int user_click = Integer.parseInt(args[1].toString());
                        String group_no = args[2].toString();
                        round_no = Long.parseLong(args[3].toString());
                        int activity_timer = Integer.parseInt(args[4].toString());
                        player_amount = Double.parseDouble(args[5].toString());
                        String table_value = (String) args[6];
                        String restart_game = args[7].toString();
                        int playercount = Integer.parseInt(args[8].toString());

                        roundIdTxt.setText("#" + round_no);

                        // User details are fetched again on every join event, before the table
                        // check.
                        new GetUserDetails().execute();
                        if (group_id.equals(group_no)) {
                            if (restart_game.equals("false")) {
                                if (status_message.getText().equals("")) {
                                    if (user_click == 1) {
                                        loading1.setVisibility(View.GONE);
                                        sit_up.setVisibility(View.GONE);
                                        user_two_layout.setVisibility(View.VISIBLE);
                                        username2.setText(username);
                                        amount2.setText("" + player_amount);
                                        getUserProfile(frontImage, username);
                                    } else if (user_click == 2) {
                                        loading2.setVisibility(View.GONE);
                                        sit_below.setVisibility(View.GONE);
                                        user_one_layout.setVisibility(View.VISIBLE);
                                        username1.setText(username);
                                        amount1.setText("" + player_amount);
                                        getUserProfile(backImage, username);
                                    }
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("Waiting for another user to join table")) {
                                    if (user_click == 1) {
                                        loading1.setVisibility(View.GONE);
                                        sit_up.setVisibility(View.GONE);
                                        user_two_layout.setVisibility(View.VISIBLE);
                                        username2.setText(username);
                                        amount2.setText("" + player_amount);
                                        getUserProfile(frontImage, username);
                                    } else if (user_click == 2) {
                                        loading2.setVisibility(View.GONE);
                                        sit_below.setVisibility(View.GONE);
                                        user_one_layout.setVisibility(View.VISIBLE);
                                        username1.setText(username);
                                        amount1.setText("" + player_amount);
                                        getUserProfile(backImage, username);
                                    }
                                }
                            }
                            if (activity_timer != -1) {

                                activity_timer_status = false;
                                status_message.setVisibility(View.VISIBLE);
                                set_visibility();
                                status_message.setText("Game will start within " + activity_timer + " seconds..!");
                                if (is_popup_open) {

                                    popup_timer.setVisibility(View.VISIBLE);
                                    popup_timer.setText("Game will start within " + activity_timer + " seconds..!");
                                }
                                if (user_one_layout.getVisibility() == View.GONE) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(username);
                                    amount1.setText("" + player_amount);
                                } else if (user_two_layout.getVisibility() == View.GONE) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(username);
                                    amount2.setText("" + player_amount);
                                }
                                if (activity_timer == 1) {
                                    if (!username1.getText().equals(mUsername)) {
                                        String opponent = username1.getText().toString();
                                        String opponent_amount = amount1.getText().toString();
                                        username2.setText(opponent);
                                        amount2.setText("" + opponent_amount);
                                        username1.setText(mUsername);
                                        amount1.setText("" + entered_amount);
                                        if (!imageProfile.equalsIgnoreCase("")) {
                                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                                            Picasso.with(getActivity())
                                                    .load(filePath).
                                                    placeholder(R.drawable.man)
                                                    .error(R.drawable.man).into(backImage);
                                        }
                                        getUserProfile(frontImage, opponent);
                                    }
                                    activity_timer_status = true;
                                    isJoined = true;
                                    status_message.setVisibility(View.GONE);
                                    if (is_popup_open) {
                                        is_popup_open = false;
                                        popUp.dismiss();
                                    }
                                }
                            } else {

                                btn_standUp.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        };

        // Start of a round. This event tells who plays first, deals the hand, and sets the side
        // joker, the papplu joker and the closed pile.
        gameTurn = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        try {
                            JSONObject jsonObject_turn = (JSONObject) args[0];
                            String user_trun = jsonObject_turn.getString("myturn");
                            String group_no = jsonObject_turn.optString("group_id");
                            long round_id = jsonObject_turn.optLong("round_no");
                            // User details are fetched again on every turn event, before the round
                            // check.
                            new GetUserDetails().execute();

                            if (group_id.equals(group_no) && round_no == round_id) {
                                btn_standUp.setVisibility(View.GONE);
                                if (user_trun.equals("true")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("You will Play First.");
                                    delar_top.setVisibility(View.VISIBLE);
                                } else {
                                    // The opponent name is read from the top seat, which relies on
                                    // the seat swap done when the countdown reaches 1.
                                    String opponent = username2.getText().toString();
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText(opponent + " will play first.");
                                    delar.setVisibility(View.VISIBLE);
                                }
                                callTimer(5);
                                // getJSONArray throws if "assigned_cards" is missing. The catch
                                // below then skips the rest of the setup.
                                JSONArray jsonArray_assigned_cards = jsonObject_turn.getJSONArray("assigned_cards");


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
                                    assignedCards.suit_id = jsonObject_cards.optString("suit_id");
                                    assignedCardsList.add(assignedCards);

                                }

                                // The open pile starts empty each round. The closed pile is not
                                // cleared here, so new cards are appended to it.
                                openCardsList.clear();

                                side_joker = jsonObject_turn.getString("sidejoker");
                                papplu_Joker = jsonObject_turn.getString("papplu_joker_card");

                                JSONArray jsonArray_closecard = jsonObject_turn.optJSONArray("closedcards_path");
                                // optJSONArray returns null when "closedcards_path" is missing,
                                // and length() would then throw NullPointerException, which the
                                // catch does not handle.
                                int count = jsonArray_closecard.length();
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
                                    closeCards.suit_id = jsonObject_closecard.optString("suit_id");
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
        // Turn timer tick. It switches the pie countdown between the local user (back) and the
        // opponent (front), and decides whether Drop and Play are shown.
        turnTimer = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        JSONObject jsonObject_timer = (JSONObject) args[0];

                        TurnTimer turnTimer = new TurnTimer();
                        turnTimer.id = jsonObject_timer.optString("id");
                        turn = jsonObject_timer.optString("myturn");
                        turn_of_user = jsonObject_timer.optString("turn_of_user");
                        String table_group_id = jsonObject_timer.optString("group_id");
                        String timer = jsonObject_timer.optString("game_timer");
                        String extraTimer = jsonObject_timer.optString("extra_time");
                        turnTimer.is_discard = jsonObject_timer.optString("is_discard");
                        long round_id = jsonObject_timer.optLong("round_id");
                        String is_discard = jsonObject_timer.optString("is_discard");
                        String is_declared = jsonObject_timer.optString("is_declared");
                        String is_dropped = jsonObject_timer.optString("is_dropped");
                        boolean is_start_play = jsonObject_timer.optBoolean("player_start_play");
                        boolean player_turn_only_first = jsonObject_timer.optBoolean("player_turn_only_first");
                        // The papplu joker image reloads on every tick, before the table and round
                        // check.
                        papplu_Joker = jsonObject_timer.optString("papplu_joker_card");

                        Picasso.with(getActivity())
                                .load(Constants.IMAGE_URL + papplu_Joker)
                                .into(img_papplu_card);


                        // The round check uses "round_id" here, while the deal event uses
                        // "round_no".
                        if (group_id.equals(table_group_id) && round_no == round_id) {
                            btn_standUp.setVisibility(View.GONE);
                            status_message.setVisibility(View.GONE);
                            status_message.setText("");
                            boolean cont = false;
                            // When it is the local user's turn but the server already marks a
                            // discard, declare or drop, the tick is stale and the UI is left
                            // unchanged.
                            if (turn.equals("true") && (is_discard.equalsIgnoreCase("true") || is_declared.equalsIgnoreCase("true") || is_dropped.equalsIgnoreCase("true"))) {
                                cont = true;
                            } else {
                                cont = false;
                            }
                            if (!cont) {
                                System.out.println("==================turn in turnTimer=" + turn);

                                // The local user's turn: stop the opponent's pie and start the
                                // local one, unless a declare is in progress.
                                if (jsonObject_timer.optString("myturn").equals("true")) { // if turn = true
                                    if (!isDeclare) {
                                        if (!backTimerStart) {
                                            startBackCountDownTimer();
                                        }
                                        progressBarCircleFront.setProgress(0);
                                        // After Finish the local pie image stays hidden, but the
                                        // timer keeps running.
                                        if (isFinish) {
                                            progressBackImage.setVisibility(View.GONE);

                                        } else {
                                            progressBarCircleBack.setVisibility(View.VISIBLE);
                                            progressBackImage.setVisibility(View.VISIBLE);

                                        }
                                        progressBarCircleFront.setVisibility(View.GONE);
                                        progressFrontImage.setVisibility(View.GONE);
                                        frontPieProgressDrawable.setLevel(0);
                                        progressFrontImage.invalidate();
                                        frontTimeStart = false;
                                        if (frontCountDownTimer != null) {

                                            frontCountDownTimer.cancel();
                                        }
                                    } else {

                                        progressBarCircleBack.setVisibility(View.GONE);
                                        progressBackImage.setVisibility(View.GONE);
                                    }
                                    // The normal timer is shown while it is non-zero, and the
                                    // extra time only after it reaches "0".
                                    if (!timer.equals("0")) {

                                        int countDouwn = 0;
                                        // The pie level is the elapsed seconds times 4. Example:
                                        // gameTime 30 and 20 seconds left give level 40.
                                        countDouwn = gameTime - Integer.parseInt(timer);
                                        countDouwn = countDouwn * 4;
                                        Log.e("countDown", "" + countDouwn);

                                        backPieProgressDrawable.setLevel(countDouwn);
                                        progressBackImage.invalidate();

                                        login_timer_layout.setVisibility(View.VISIBLE);
                                        opp_timer_layout.setVisibility(View.GONE);
                                        login_timer.setText(jsonObject_timer.optString("game_timer"));

                                    } else if (!extraTimer.equals("0")) {

                                        int countDouwn = 0;
                                        countDouwn = gameTime - Integer.parseInt(extraTimer);
                                        countDouwn = countDouwn * 4;
                                        Log.e("countDown", "" + countDouwn);

                                        backPieProgressDrawable.setLevel(countDouwn);
                                        progressBackImage.invalidate();

                                        login_timer_layout.setVisibility(View.VISIBLE);
                                        opp_timer_layout.setVisibility(View.GONE);
                                        // The "Ex : " prefix marks extra time, so the user can
                                        // tell it from the normal turn time.
                                        login_timer.setText("Ex : " + jsonObject_timer.optString("extra_time"));

                                    }

                                } else {

                                    if (!isDeclare) {
                                        progressBarCircleBack.setProgress(0);
                                        progressBarCircleBack.setVisibility(View.GONE);
                                        progressBackImage.setVisibility(View.GONE);
                                        if (isFinish) {
                                            progressFrontImage.setVisibility(View.GONE);
                                        } else {
                                            progressBarCircleFront.setVisibility(View.VISIBLE);
                                            progressFrontImage.setVisibility(View.VISIBLE);
                                        }
                                        backPieProgressDrawable.setLevel(0);
                                        progressBackImage.invalidate();
                                        backTimerStart = false;
                                        if (backCountDownTimer != null) {

                                            backCountDownTimer.cancel();
                                        }
                                        if (!frontTimeStart) {
                                            startFrontCountDownTimer();
                                        }
                                    } else {
                                        if (isFinish) {
                                            progressFrontImage.setVisibility(View.GONE);
                                        } else {
                                            progressBarCircleFront.setVisibility(View.VISIBLE);
                                            progressFrontImage.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (!timer.equals("0")) {

                                        int countDouwn = 0;
                                        countDouwn = gameTime - Integer.parseInt(timer);
                                        countDouwn = countDouwn * 4;
                                        Log.e("countDown", "" + countDouwn);

                                        frontPieProgressDrawable.setLevel(countDouwn);
                                        progressFrontImage.invalidate();

                                        login_timer_layout.setVisibility(View.GONE);
                                        opp_timer_layout.setVisibility(View.VISIBLE);
                                        opp_timer.setText(jsonObject_timer.optString("game_timer"));

                                    } else if (!extraTimer.equals("0")) {

                                        int countDouwn = 0;
                                        countDouwn = gameTime - Integer.parseInt(timer);
                                        countDouwn = countDouwn * 4;
                                        Log.e("countDown", "" + countDouwn);

                                        frontPieProgressDrawable.setLevel(countDouwn);
                                        progressFrontImage.invalidate();

                                        login_timer_layout.setVisibility(View.GONE);
                                        opp_timer_layout.setVisibility(View.VISIBLE);
                                        opp_timer.setText("Ex : " + jsonObject_timer.optString("extra_time"));

                                    }

                                }
                                // A non-numeric "game_timer" throws NumberFormatException here.
                                // Nothing catches it.
                                int game_time = Integer.parseInt(timer);
                                // The turn sound plays only on the first tick of the local turn,
                                // when the remaining time equals the full gameTime.
                                if (game_time == gameTime && turn.equals("true") && is_audio_enable) {

                                    MediaPlayer mp = MediaPlayer.create(context, R.raw.turn);
                                    mp.start();
                                }
                                // Under 10 seconds left the warning sound plays on every tick,
                                // creating a new MediaPlayer each time.
                                if (game_time <= 10 && turn.equals("true") && is_audio_enable) {

                                    MediaPlayer mp = MediaPlayer.create(context, R.raw.player_timer);
                                    mp.start();
                                }
                                // With under 3 seconds left, in normal or extra time, the turn is
                                // treated as over locally, so Drop and Play hide before the server
                                // moves the turn.
                                if (extraTimer.equalsIgnoreCase("0")) {

                                    if (game_time < 3) {

                                        turn = "false";
                                    }
                                } else if (!extraTimer.equalsIgnoreCase("")) {

                                    int exTime = Integer.parseInt(extraTimer);
                                    if (exTime < 3) {

                                        turn = "false";
                                    }
                                }
                                // Drop is allowed again only at the start of the local turn.
                                if (turn.equals("true") && game_time == gameTime) {

                                    disable_drop = false;
                                }
                                // Once the hand has been grouped or sorted, the card count comes
                                // from total_card_size, because assignedCardsList no longer holds
                                // the shown hand.
                                int card_size = 0;
                                if (is_grouped || is_sorted || initial_group) {
                                    card_size = total_card_size;
                                } else {
                                    card_size = assignedCardsList.size();
                                }
                                // Drop or Play shows only on the local turn with a 13-card hand,
                                // before a draw, not after Finish, never in Deal Rummy, and not
                                // during a declare.
                                if (turn.equals("true") && card_size == 13 && !is_finished && !game_type.equals("Deal Rummy") && !isDeclare) {

                                    // In Papplu Rummy the server's player_start_play flag decides:
                                    // once play has started, Drop and Play hide. When
                                    // player_turn_only_first is set, the buttons are left as they
                                    // are.
                                    if (game_type.equalsIgnoreCase("Papplu Rummy")) {

                                        isPlayClicked = is_start_play;
                                        if (player_turn_only_first) {

                                        } else {

                                            if (is_start_play) {

                                                btn_play.setVisibility(View.GONE);
                                                drop.setVisibility(View.GONE);

                                            } else {

                                                btn_play.setVisibility(View.VISIBLE);
                                                drop.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {

                                        drop.setVisibility(View.VISIBLE);
                                        drop.setEnabled(true);
                                    }
                                } else {

                                    drop.setVisibility(View.GONE);
                                    btn_play.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }
        };

        // The server sends the grouped hand back. After a refresh it first plays a short deal
        // animation with 13 card backs, then draws the groups.
        updatePlayerGroupSort = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        JSONObject jsonObject_updatePlayerGroupSort = (JSONObject) args[0];
                        String username = jsonObject_updatePlayerGroupSort.optString("user");
                        String group = jsonObject_updatePlayerGroupSort.optString("group");
                        long round_id = jsonObject_updatePlayerGroupSort.optLong("round_id");

                        // Only this user's own hand, for this table and round, is used.
                        if (mUsername.equals(username) && (group_id.equals(group) && round_no == round_id)) {

                            //refresh
                            if (isRefresh) {

                                isRefresh = false;
                                card_back_layout.setVisibility(View.GONE);
                                initial_card_layout.setVisibility(View.VISIBLE);
                                initial_card_layout.removeAllViews();

                                set_visibility();

                                List<Integer> deck = new ArrayList<>();

                                // The shuffle sound plays only once per fragment, because
                                // play_first is never set back to true in this code.
                                if (play_first) {
                                    if (is_audio_enable) {

                                        MediaPlayer mp = MediaPlayer.create(context, R.raw.shuffle);
                                        mp.start();
                                    }
                                    play_first = false;
                                }
                                // Thirteen card backs overlap by dp_30 each. Example: the card at
                                // i = 3 sits 3 × dp_30 from the left. Ids start at 10, so they
                                // stay apart from low view ids.
                                for (int i = 0; i < 13; i++) {

                                    card_image_button = new ImageView(getActivity());
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.topMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_15));
                                    if (i != 0) {
                                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                                    }
                                    card_image_button.setClickable(true);
                                    card_image_button.setId(i + 10);
                                    card_image_button.setTag("A:" + i);
                                    card_image_button.setLayoutParams(params);
                                    card_image_button.setImageResource(R.drawable.backcard);

                                    initial_card_layout.addView(card_image_button);
                                }

                                // Ticks every 500 ms: tick 1 animates the backs, tick 2 replaces
                                // them with the real groups.
                                final Timer t = new Timer();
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

                                                if (TimeCounter == 1) {

                                                    for (int i = 0; i < initial_card_layout.getChildCount(); i++) {
                                                        View card_View = initial_card_layout.getChildAt(i);
                                                        card_View.clearAnimation();
                                                        card_View.setAnimation(animation3);
                                                        card_View.startAnimation(animation3);
                                                    }

                                                } else if (TimeCounter == 2) {
                                                    initial_card_layout.removeAllViews();

                                                    // After a local drag and drop, the group lists
                                                    // already hold the new order, so they are redrawn
                                                    // without reading the server arrays.
                                                    if (dragdrop) {

                                                        selectedCardsList.clear();
                                                        selected_parents.clear();
                                                        is_group_clicked = false;
                                                        is_sort_clicked = false;
                                                        add_here_clicked = false;
                                                        dragdrop = false;

                                                        showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList,
                                                                CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List);

                                                    } else {

                                                        selectedCardsList.clear();
                                                        selected_parents.clear();
                                                        CardsSuitCList.clear();
                                                        CardsSuitHList.clear();
                                                        CardsSuitDList.clear();
                                                        CardsSuitSList.clear();
                                                        CardsGroup5List.clear();
                                                        CardsGroup6List.clear();
                                                        CardsGroup7List.clear();
                                                        // grp1 to grp4 go into the lists named after suits,
                                                        // and grp5 to grp7 into the extra group lists. The
                                                        // names do not limit what each list holds.
                                                        JSONArray jsonArray_group1 = jsonObject_updatePlayerGroupSort.optJSONArray("grp1_cards");

                                                        CardsSuitCList = setAssignedCardsList(jsonArray_group1);

                                                        JSONArray jsonArray_group2 = jsonObject_updatePlayerGroupSort.optJSONArray("grp2_cards");

                                                        CardsSuitHList = setAssignedCardsList(jsonArray_group2);

                                                        JSONArray jsonArray_group3 = jsonObject_updatePlayerGroupSort.optJSONArray("grp3_cards");

                                                        CardsSuitDList = setAssignedCardsList(jsonArray_group3);

                                                        JSONArray jsonArray_group4 = jsonObject_updatePlayerGroupSort.optJSONArray("grp4_cards");

                                                        CardsSuitSList = setAssignedCardsList(jsonArray_group4);

                                                        JSONArray jsonArray_group5 = jsonObject_updatePlayerGroupSort.optJSONArray("grp5_cards");

                                                        CardsGroup5List = setAssignedCardsList(jsonArray_group5);

                                                        JSONArray jsonArray_group6 = jsonObject_updatePlayerGroupSort.optJSONArray("grp6_cards");

                                                        CardsGroup6List = setAssignedCardsList(jsonArray_group6);

                                                        JSONArray jsonArray_group7 = jsonObject_updatePlayerGroupSort.optJSONArray("grp7_cards");

                                                        CardsGroup7List = setAssignedCardsList(jsonArray_group7);

                                                        is_group_clicked = false;
                                                        is_sort_clicked = false;
                                                        add_here_clicked = false;

                                                        showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList,
                                                                CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List);

                                                    }

                                                }

                                                TimeCounter++;
                                            }
                                        });

                                    }
                                }, 0, 500);
                            } else {
                                // Same as the tick-2 branch above, but immediately, when no
                                // refresh animation is pending.
                                if (dragdrop) {

                                    selectedCardsList.clear();
                                    selected_parents.clear();
                                    is_group_clicked = false;
                                    is_sort_clicked = false;
                                    add_here_clicked = false;
                                    dragdrop = false;

                                    showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList,
                                            CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List);

                                } else {

                                    selectedCardsList.clear();
                                    selected_parents.clear();
                                    CardsSuitCList.clear();
                                    CardsSuitHList.clear();
                                    CardsSuitDList.clear();
                                    CardsSuitSList.clear();
                                    CardsGroup5List.clear();
                                    CardsGroup6List.clear();
                                    CardsGroup7List.clear();
                                    JSONArray jsonArray_group1 = jsonObject_updatePlayerGroupSort.optJSONArray("grp1_cards");

                                    CardsSuitCList = setAssignedCardsList(jsonArray_group1);

                                    JSONArray jsonArray_group2 = jsonObject_updatePlayerGroupSort.optJSONArray("grp2_cards");

                                    CardsSuitHList = setAssignedCardsList(jsonArray_group2);

                                    JSONArray jsonArray_group3 = jsonObject_updatePlayerGroupSort.optJSONArray("grp3_cards");

                                    CardsSuitDList = setAssignedCardsList(jsonArray_group3);

                                    JSONArray jsonArray_group4 = jsonObject_updatePlayerGroupSort.optJSONArray("grp4_cards");

                                    CardsSuitSList = setAssignedCardsList(jsonArray_group4);

                                    JSONArray jsonArray_group5 = jsonObject_updatePlayerGroupSort.optJSONArray("grp5_cards");

                                    CardsGroup5List = setAssignedCardsList(jsonArray_group5);

                                    JSONArray jsonArray_group6 = jsonObject_updatePlayerGroupSort.optJSONArray("grp6_cards");

                                    CardsGroup6List = setAssignedCardsList(jsonArray_group6);

                                    JSONArray jsonArray_group7 = jsonObject_updatePlayerGroupSort.optJSONArray("grp7_cards");

                                    CardsGroup7List = setAssignedCardsList(jsonArray_group7);

                                    is_group_clicked = false;
                                    is_sort_clicked = false;
                                    add_here_clicked = false;

                                    showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList,
                                            CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List);
                                }
                            }
                        }
                    }
                });
            }
        };

        // The server refused a new group because the limit of 7 is reached. Only the requesting
        // user sees the toast.
        groupLimit = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        JSONObject jsonObject_groupLimitShow = (JSONObject) args[0];
                        String username = jsonObject_groupLimitShow.optString("user");
                        String group = jsonObject_groupLimitShow.optString("group");
                        long round_id = jsonObject_groupLimitShow.optLong("round_id");
                        if (username.equals(mUsername) && (group_id.equals(group) && round_id == round_no)) {

                            Toast.makeText(context, "You can make only 7 groups", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        };

        // A card was drawn from the open or closed pile. The drawn card is removed from its pile
        // copy, and the hand is rebuilt from the server's list.
        openCloseClickCount = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        // Any earlier joker-pick warning is cleared by a successful draw.
                        is_joker_card = false;
                        JSONObject jsonObject_openCloseClickCount = (JSONObject) args[0];
                        String username = jsonObject_openCloseClickCount.optString("user");
                        String group_no = jsonObject_openCloseClickCount.optString("group");
                        long round_id = jsonObject_openCloseClickCount.optLong("round_id");
                        String card = jsonObject_openCloseClickCount.optString("card");
                        if (group_id.equals(group_no) && round_no == round_id) {
                            // For "open" card_data is an array, and for "close" it is a single
                            // object. The parsing must match the card kind.
                            if (card.equals("open")) {

                                // optJSONArray returns null when "card_data" is missing, and
                                // length() would then throw NullPointerException.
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
                                    assignedCards.suit_id = jsonObject_open_cards.optString("suit_id");
                                    // Cards are matched by id string.
                                    for (int ii = 0; ii < openCardsList.size(); ii++) {

                                        if (openCardsList.get(ii).id.equals(assignedCards.id)) {

                                            openCardsList.remove(ii);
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
                                assignedCards.suit_id = jsonObject_close_cards.optString("suit_id");

                                for (int ii = 0; ii < closeCardsList.size(); ii++) {

                                    if (closeCardsList.get(ii).id.equals(assignedCards.id)) {

                                        closeCardsList.remove(ii);
                                    }
                                }
                            }

                            // "path" is read but not used in this listener.
                            String card_path = jsonObject_openCloseClickCount.optString("path");
                            JSONArray jsonArray_close_cards = jsonObject_openCloseClickCount.optJSONArray("open_arr");
                            if (card.equals("close")) {

                                // The closed pile is replaced only when the server sends a
                                // non-empty open_arr. An empty array keeps the local copy.
                                if (jsonArray_close_cards.length() > 0) {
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
                                        updated_close_cards.suit_id = jsonObject_updated_close_cards.optString("suit_id");
                                        closeCardsList.add(updated_close_cards);
                                    }
                                }

                            }
                            JSONArray jsonArray_hand_cards = jsonObject_openCloseClickCount.optJSONArray("hand_cards");
                            // The selection is cleared because the rebuilt hand creates new card
                            // objects, so old selections would point at cards no longer shown.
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
                                assignedCards.suit_id = jsonObject_hand_cards.optString("suit_id");
                                assignedCardsList.add(assignedCards);
                            }

                            // A grouped or sorted hand is redrawn through the group lists.
                            // Otherwise the plain hand is drawn from assignedCardsList.
                            if (is_grouped || is_sorted || initial_group) {

                                updateCards(openCardsList);


                            } else {

                                showCards(assignedCardsList, openCardsList, side_joker, false);
                            }

                        }
                    }
                });
            }
        };

        // The server rejected picking a joker from the open pile. The pile controls are enabled
        // again, so the user can draw from the closed pile.
        onPickOpenOrCloseCard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        JSONObject jsonObject_onPickOpenOrCloseCard = (JSONObject) args[0];
                        String username = jsonObject_onPickOpenOrCloseCard.optString("user");
                        String group_no = jsonObject_onPickOpenOrCloseCard.optString("group");
                        long round_id = jsonObject_onPickOpenOrCloseCard.optLong("round_id");

                        if (mUsername.equals(username) && group_id.equals(group_no) && round_no == round_id) {

                            is_joker_card = true;
                            Toast.makeText(context, "You are trying to pick Joker Card, Please pick your Card From Closed Cards.", Toast.LENGTH_LONG).show();
                            open_close_click = false;
                            open_card.setEnabled(true);
                            flip_card.setEnabled(true);
                        }

                    }
                });
            }
        };

        // A discard landed on the open pile. It is added locally, and the discard and draw
        // controls are enabled again.
        openCardOnDiscard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        JSONObject jsonObject_openCardOnDiscard = (JSONObject) args[0];
                        String group_no = jsonObject_openCardOnDiscard.optString("group");
                        long round_id = jsonObject_openCardOnDiscard.optLong("round_id");
                        if (group_id.equals(group_no) && round_no == round_id) {
                            JSONObject jsonObject_discareded_open_card = jsonObject_openCardOnDiscard.optJSONObject("discareded_open_card");


                            // The sound and vibration play for every discard at this table, by
                            // either player.
                            if (is_audio_enable) {

                                MediaPlayer mp = MediaPlayer.create(context, R.raw.pick_discard);
                                mp.start();
                            }
                            if (is_vibrate_enable) {

                                vibrator.vibrate(500);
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
                                discareded_open_card.suit_id = jsonObject_discareded_open_card.optString("suit_id");


                                // Duplicates are skipped with List.contains, which compares with
                                // AssignedCards.equals.
                                if (!openCardsList.contains(discareded_open_card)) {

                                    openCardsList.add(discareded_open_card);
                                }
                            }

                            is_discard_clicked = false;

                            discard.setEnabled(true);
                            side_discard.setEnabled(true);

                            open_close_click = false;

                            open_card.setEnabled(true);
                            flip_card.setEnabled(true);
                            if (is_grouped || is_sorted || initial_group) {

                                updateCards(openCardsList);

                            } else {

                                showCards(assignedCardsList, openCardsList, side_joker, false);
                            }
                        }

                    }
                });
            }
        };

        // The server sends the local hand after the user's own discard. It is always drawn
        // ungrouped through showCards.
        updateHandCardsAfterDiscard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        JSONObject jsonObject_updateHandCardsAfterDiscard = (JSONObject) args[0];
                        String username = jsonObject_updateHandCardsAfterDiscard.optString("user");
                        String group_no = jsonObject_updateHandCardsAfterDiscard.optString("group");
                        long round_id = jsonObject_updateHandCardsAfterDiscard.optLong("round_id");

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
                                discareded_open_card.suit_id = jsonObject_hand_cards.optString("suit_id");
                                assignedCardsList.add(discareded_open_card);
                            }

                            showCards(assignedCardsList, openCardsList, side_joker, false);
                        }
                    }


                });
            }
        };

        // This user pressed Finish. The finish card is shown, both pies are reset, and a 45-second
        // declare timer is set.
        onFinishCard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        JSONObject jsonObject_finishCard = (JSONObject) args[0];

                        String username = jsonObject_finishCard.optString("user");
                        String group = jsonObject_finishCard.optString("group");

                        long round_id = jsonObject_finishCard.optLong("round_id");
                        String path = jsonObject_finishCard.optString("path");
                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {

                            Picasso.with(context)
                                    .load(Constants.IMAGE_URL + path)
                                    .into(finish_card);

                            is_finish_clicked = false;
                            finish.setEnabled(true);
                            isFinish = true;
                            progressBarCircleBack.setProgress(0);
                            backPieProgressDrawable.setLevel(0);
                            progressBackImage.invalidate();
                            backTimerStart = false;
                            if (backCountDownTimer != null) {

                                backCountDownTimer.cancel();
                            }
                            progressBarCircleFront.setProgress(0);
                            frontPieProgressDrawable.setLevel(0);
                            progressFrontImage.invalidate();
                            frontTimeStart = false;
                            if (frontCountDownTimer != null) {

                                frontCountDownTimer.cancel();
                            }
                            // The declare phase lasts 45 s. The progress bars work in
                            // milliseconds, so their max becomes 45000.
                            gameTime = 45;
                            miliSecond = gameTime * 1000;
                            progressBarCircleBack.setMax(miliSecond);
                            progressBarCircleFront.setMax(miliSecond);
                        }

                    }
                });
            }
        };

        // The opponent declared. Play controls are hidden and only Declare is left, so this user
        // can group and submit the hand.
        onDeclared = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        JSONObject jsonObject_onDeclared = (JSONObject) args[0];

                        String username = jsonObject_onDeclared.optString("user");
                        String group = jsonObject_onDeclared.optString("group");
                        long round_id = jsonObject_onDeclared.optLong("round_id");
                        String declared_user = jsonObject_onDeclared.optString("declared_user");
                        int valid_declared = jsonObject_onDeclared.optInt("declare");

                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {

                            isDeclare = true;
                            finish.setVisibility(View.GONE);
                            drop.setVisibility(View.GONE);
                            discard.setVisibility(View.GONE);
                            sort.setVisibility(View.GONE);
                            click.setVisibility(View.GONE);
                            side_discard.setVisibility(View.GONE);

                            status_message.setVisibility(View.VISIBLE);
                            status_message.setText("Player " + declared_user + " has declared game,group your cards and declare");

                            declare.setVisibility(View.VISIBLE);
                            declare.setEnabled(true);
                        }
                    }
                });
            }
        };

        // Shows this user's declared groups in the result popup while the opponent's cards are
        // still loading.
        onDeclaredData = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        JSONObject jsonObject_onDeclaredData = (JSONObject) args[0];
                        String username = jsonObject_onDeclaredData.optString("user");
                        int valid_declared = jsonObject_onDeclaredData.optInt("declared");
                        int group = jsonObject_onDeclaredData.optInt("group");

                        JSONArray jsonArray_group1 = jsonObject_onDeclaredData.optJSONArray("grp1_cards");
                        // A missing group array becomes an empty list, so showfinalCards always
                        // gets seven lists.
                        List<AssignedCards> group1List = new ArrayList<>();
                        if (jsonArray_group1 != null) {

                            group1List = setAssignedCardsList(jsonArray_group1);
                        }

                        JSONArray jsonArray_group2 = jsonObject_onDeclaredData.optJSONArray("grp2_cards");
                        List<AssignedCards> group2List = new ArrayList<>();
                        if (jsonArray_group2 != null) {

                            group2List = setAssignedCardsList(jsonArray_group2);
                        }

                        JSONArray jsonArray_group3 = jsonObject_onDeclaredData.optJSONArray("grp3_cards");
                        List<AssignedCards> group3List = new ArrayList<>();
                        if (jsonArray_group3 != null) {

                            group3List = setAssignedCardsList(jsonArray_group3);
                        }

                        JSONArray jsonArray_group4 = jsonObject_onDeclaredData.optJSONArray("grp4_cards");
                        List<AssignedCards> group4List = new ArrayList<>();
                        if (jsonArray_group4 != null) {

                            group4List = setAssignedCardsList(jsonArray_group4);
                        }

                        JSONArray jsonArray_group5 = jsonObject_onDeclaredData.optJSONArray("grp5_cards");
                        List<AssignedCards> group5List = new ArrayList<>();
                        if (jsonArray_group5 != null) {

                            group5List = setAssignedCardsList(jsonArray_group5);
                        }

                        JSONArray jsonArray_group6 = jsonObject_onDeclaredData.optJSONArray("grp6_cards");
                        List<AssignedCards> group6List = new ArrayList<>();
                        if (jsonArray_group6 != null) {

                            group6List = setAssignedCardsList(jsonArray_group6);
                        }

                        JSONArray jsonArray_group7 = jsonObject_onDeclaredData.optJSONArray("grp7_cards");
                        List<AssignedCards> group7List = new ArrayList<>();
                        if (jsonArray_group7 != null) {

                            group7List = setAssignedCardsList(jsonArray_group7);
                        }

                        // The popup is inflated only once. Later calls reuse the views found
                        // through mView.
                        if (!is_popup_open) {

                            callPopUpInflater();
                        }
                        LinearLayout login_user_card = mView.findViewById(R.id.login_user_cards);
                        LinearLayout login_user_card2 = mView.findViewById(R.id.login_user_cards2);

                        TextView txt_login_username = mView.findViewById(R.id.login_user_name);

                        txt_login_username.setText(username);

                        WebView opponents_load_cards = mView.findViewById(R.id.opponents_load_cards);
                        opponents_load_cards.setVisibility(View.VISIBLE);
                        // A loading animation from the app assets fills the opponent area until
                        // onFinalDeclare hides it.
                        opponents_load_cards.loadUrl("file:///android_asset/loading_bar.gif");
                        opponents_load_cards.setBackgroundColor(Color.TRANSPARENT);
                        opponents_load_cards.getSettings().setLoadWithOverviewMode(true);
                        opponents_load_cards.getSettings().setUseWideViewPort(true);

                        ImageView joker_image = mView.findViewById(R.id.joker_card);
                        ImageView pappalu_joker_card = mView.findViewById(R.id.pappalu_joker_card);
                        Picasso.with(context)
                                .load(Constants.IMAGE_URL + side_joker)
                                .fit()
                                .into(joker_image);
                        Picasso.with(context)
                                .load(Constants.IMAGE_URL + papplu_Joker)
                                .fit()
                                .into(pappalu_joker_card);

                        is_discard_clicked = false;

                        discard.setEnabled(true);
                        side_discard.setEnabled(true);
                        LinearLayout opponent_cards = mView.findViewById(R.id.opponent_cards);
                        // The opponent rows and both status icons are cleared, so nothing from an
                        // earlier round stays visible.
                        opponent_cards.removeAllViews();
                        LinearLayout opponent_cards2 = mView.findViewById(R.id.opponent_cards2);
                        opponent_cards2.removeAllViews();
                        TextView txt_opponent_username = mView.findViewById(R.id.opponent_user_name);
                        txt_opponent_username.setText("");
                        ImageView login_status = mView.findViewById(R.id.login_user_show_status);
                        ImageView opponent_status = mView.findViewById(R.id.opponent_user_show_status);
                        login_status.setImageResource(0);
                        opponent_status.setImageResource(0);
                        showfinalCards(login_user_card, login_user_card2, group1List, group2List, group3List, group4List, group5List, group6List, group7List);

                    }
                });
            }
        };

        // Final result. It shows both hands, scores and winnings, and marks the winner.
        onFinalDeclare = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        JSONObject jsonObject_onFinalDeclareData = (JSONObject) args[0];
                        // is_final_finish is set before the payload is read.
                        is_final_finish = true;
                        String username = jsonObject_onFinalDeclareData.optString("user");
                        int valid_declared = jsonObject_onFinalDeclareData.optInt("declared");
                        int group = jsonObject_onFinalDeclareData.optInt("group");
                        // "prev_pl" is read as the winner's name.
                        String winner = jsonObject_onFinalDeclareData.optString("prev_pl");

                        String opp_username = jsonObject_onFinalDeclareData.optString("opp_user");
                        JSONArray jsonArray_group1 = jsonObject_onFinalDeclareData.optJSONArray("grp1_cards");
                        List<AssignedCards> group1List = new ArrayList<>();
                        if (jsonArray_group1 != null) {

                            group1List = setAssignedCardsList(jsonArray_group1);
                        }

                        JSONArray jsonArray_group2 = jsonObject_onFinalDeclareData.optJSONArray("grp2_cards");
                        List<AssignedCards> group2List = new ArrayList<>();
                        if (jsonArray_group2 != null) {

                            group2List = setAssignedCardsList(jsonArray_group2);
                        }

                        JSONArray jsonArray_group3 = jsonObject_onFinalDeclareData.optJSONArray("grp3_cards");
                        List<AssignedCards> group3List = new ArrayList<>();
                        if (jsonArray_group3 != null) {

                            group3List = setAssignedCardsList(jsonArray_group3);
                        }

                        JSONArray jsonArray_group4 = jsonObject_onFinalDeclareData.optJSONArray("grp4_cards");
                        List<AssignedCards> group4List = new ArrayList<>();
                        if (jsonArray_group4 != null) {

                            group4List = setAssignedCardsList(jsonArray_group4);
                        }

                        JSONArray jsonArray_group5 = jsonObject_onFinalDeclareData.optJSONArray("grp5_cards");
                        List<AssignedCards> group5List = new ArrayList<>();
                        if (jsonArray_group5 != null) {

                            group5List = setAssignedCardsList(jsonArray_group5);
                        }

                        JSONArray jsonArray_group6 = jsonObject_onFinalDeclareData.optJSONArray("grp6_cards");
                        List<AssignedCards> group6List = new ArrayList<>();
                        if (jsonArray_group6 != null) {

                            group6List = setAssignedCardsList(jsonArray_group6);
                        }

                        JSONArray jsonArray_group7 = jsonObject_onFinalDeclareData.optJSONArray("grp7_cards");
                        List<AssignedCards> group7List = new ArrayList<>();
                        if (jsonArray_group7 != null) {

                            group7List = setAssignedCardsList(jsonArray_group7);
                        }
                        // The "grpN_cards" arrays belong to the sender. They are drawn as the
                        // local hand only when the sender is this user.
                        if (username.equals(mUsername)) {

                            LinearLayout login_user_card = mView.findViewById(R.id.login_user_cards);
                            LinearLayout login_user_card2 = mView.findViewById(R.id.login_user_cards2);

                            TextView txt_login_username = mView.findViewById(R.id.login_user_name);

                            txt_login_username.setText(mUsername);
                            showfinalCards(login_user_card, login_user_card2, group1List, group2List, group3List, group4List, group5List, group6List, group7List);
                        }

                        // The "grpN" arrays, without the _cards suffix, hold the opponent's
                        // groups.
                        JSONArray jsonArray_group11 = jsonObject_onFinalDeclareData.optJSONArray("grp1");
                        List<AssignedCards> group11List = new ArrayList<>();
                        if (jsonArray_group11 != null) {

                            group11List = setAssignedCardsList(jsonArray_group11);
                        }

                        JSONArray jsonArray_group22 = jsonObject_onFinalDeclareData.optJSONArray("grp2");
                        List<AssignedCards> group22List = new ArrayList<>();
                        if (jsonArray_group22 != null) {

                            group22List = setAssignedCardsList(jsonArray_group22);
                        }

                        JSONArray jsonArray_group33 = jsonObject_onFinalDeclareData.optJSONArray("grp3");
                        List<AssignedCards> group33List = new ArrayList<>();
                        if (jsonArray_group33 != null) {

                            group33List = setAssignedCardsList(jsonArray_group33);
                        }

                        JSONArray jsonArray_group44 = jsonObject_onFinalDeclareData.optJSONArray("grp4");
                        List<AssignedCards> group44List = new ArrayList<>();
                        if (jsonArray_group44 != null) {

                            group44List = setAssignedCardsList(jsonArray_group44);
                        }

                        JSONArray jsonArray_group55 = jsonObject_onFinalDeclareData.optJSONArray("grp5");
                        List<AssignedCards> group55List = new ArrayList<>();
                        if (jsonArray_group55 != null) {

                            group55List = setAssignedCardsList(jsonArray_group55);
                        }

                        JSONArray jsonArray_group66 = jsonObject_onFinalDeclareData.optJSONArray("grp6");
                        List<AssignedCards> group66List = new ArrayList<>();
                        if (jsonArray_group66 != null) {

                            group66List = setAssignedCardsList(jsonArray_group66);
                        }

                        JSONArray jsonArray_group77 = jsonObject_onFinalDeclareData.optJSONArray("grp7");
                        List<AssignedCards> group77List = new ArrayList<>();
                        if (jsonArray_group77 != null) {

                            group77List = setAssignedCardsList(jsonArray_group77);
                        }
                        String game_score = jsonObject_onFinalDeclareData.optString("game_score");
                        String amount_won = jsonObject_onFinalDeclareData.optString("amount_won");
                        String opp_game_score = jsonObject_onFinalDeclareData.optString("opp_game_score");
                        String opp_amount_won = jsonObject_onFinalDeclareData.optString("opp_amount_won");

                        // If the popup was not open yet, it is created here, and the sender's
                        // groups are drawn as the local hand, whoever the sender is.
                        if (!is_popup_open) {

                            callPopUpInflater();

                            LinearLayout login_user_card = mView.findViewById(R.id.login_user_cards);
                            LinearLayout login_user_card2 = mView.findViewById(R.id.login_user_cards2);

                            TextView txt_login_username = mView.findViewById(R.id.login_user_name);

                            txt_login_username.setText(mUsername);
                            showfinalCards(login_user_card, login_user_card2, group1List, group2List, group3List, group4List, group5List, group6List, group7List);
                        }

                        LinearLayout opponent_cards = mView.findViewById(R.id.opponent_cards);
                        LinearLayout opponent_cards2 = mView.findViewById(R.id.opponent_cards2);
                        TextView txt_opponent_username = mView.findViewById(R.id.opponent_user_name);
                        txt_opponent_username.setText(opp_username);

                        ImageView login_status = mView.findViewById(R.id.login_user_show_status);
                        ImageView opponent_status = mView.findViewById(R.id.opponent_user_show_status);
                        TextView login_user_score = mView.findViewById(R.id.login_user_game_score);
                        TextView opponent_user_score = mView.findViewById(R.id.opponent_user_game_score);
                        TextView login_user_amount_won = mView.findViewById(R.id.login_user_amount_won);
                        TextView opponent_user_amount_won = mView.findViewById(R.id.opponent_user_amount_won);
                        TextView declare_msg = mView.findViewById(R.id.txt_declare_msg);

                        WebView opponents_load_cards = mView.findViewById(R.id.opponents_load_cards);
                        opponents_load_cards.setVisibility(View.GONE);
                        // The local user wins exactly when "prev_pl" matches mUsername. Any other
                        // value counts as a loss, including an empty one.
                        if (winner.equals(mUsername)) {

                            login_status.setImageResource(R.drawable.winner_rummy);
                            opponent_status.setImageResource(0);

                            login_user_score.setText(game_score);
                            login_user_amount_won.setText(amount_won);

                            opponent_user_score.setText(opp_game_score);
                            opponent_user_amount_won.setText(opp_amount_won);

                            declare_msg.setText("You have declare valid sequence");
                            if (is_audio_enable) {

                                MediaPlayer mp = MediaPlayer.create(context, R.raw.winner);
                                mp.start();
                            }

                        } else {

                            opponent_status.setImageResource(R.drawable.winner_rummy);
                            login_status.setImageResource(0);

                            login_user_score.setText(game_score);
                            login_user_amount_won.setText(amount_won);

                            opponent_user_score.setText(opp_game_score);
                            opponent_user_amount_won.setText(opp_amount_won);

                            declare_msg.setText("You have declare wrong sequence");
                        }

                        ImageView joker_image = mView.findViewById(R.id.joker_card);
                        ImageView pappalu_joker_card = mView.findViewById(R.id.pappalu_joker_card);

                        Picasso.with(context)
                                .load(Constants.IMAGE_URL + side_joker)
                                .fit()
                                .into(joker_image);

                        Picasso.with(context)
                                .load(Constants.IMAGE_URL + papplu_Joker)
                                .fit()
                                .into(pappalu_joker_card);

                        showfinalCards(opponent_cards, opponent_cards2, group11List, group22List, group33List, group44List, group55List, group66List, group77List);

                    }
                });
            }
        };

        // The round is over for this user. They rejoin the same seat for the next round, then
        // local game state is cleared.
        onGameFinished = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        JSONObject jsonObject_onGameFinished = (JSONObject) args[0];

                        String username = jsonObject_onGameFinished.optString("user");
                        String group = jsonObject_onGameFinished.optString("group");
                        long round_id = jsonObject_onGameFinished.optLong("round_id");

                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {
                            if (game_type.equals("Pool Rummy")) {
                                // The rejoin keeps the current seat, round and chip values. The
                                // pool variant also sends the pool amount.
                                mSocket.emit("user1_pooljoin_group", mUsername, sit_value, group_id, round_no, 0, player_amount, player_poolamount, "female", "mobile", "android", mUserId, true);
                            } else {
                                mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 0, player_amount, "female", "mobile", "android", mUserId, true);
                            }
                            clearOnFinishGame();
                        }

                    }
                });
            }
        };

        // A player left. Both seats are cleared and their buttons shown again, whoever left. Seats
        // are filled again by later join or show-data events.
        onPlayerLeaveTable = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {

                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        JSONObject jsonObject_onPlayerLeaveTable = (JSONObject) args[0];

                        String left_user = jsonObject_onPlayerLeaveTable.optString("left_user");
                        int btn = jsonObject_onPlayerLeaveTable.optInt("btn");
                        join_user_count = join_user_count - 1;

                        btn_standUp.setVisibility(View.GONE);
                        username2.setText("");
                        amount2.setText("");
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.VISIBLE);
                        user_two_layout.setVisibility(View.GONE);

                        username1.setText("");
                        amount1.setText("");
                        loading2.setVisibility(View.GONE);
                        sit_below.setVisibility(View.VISIBLE);
                        user_one_layout.setVisibility(View.GONE);


                        // The result popup is closed only when the leaver is the other player.
                        if (!mUsername.equals(left_user) && is_popup_open) {
                            is_popup_open = false;
                            popUp.dismiss();

                        }

                        // The waiting message toggles: if it was showing it is cleared, otherwise
                        // it is shown.
                        if (status_message.getText().toString().equals("Waiting for another user to join table")) {

                            status_message.setText("");

                        } else {

                            status_message.setText("Waiting for another user to join table");

                        }

                    }
                });

            }
        };

        onUserLowBalance = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        callSimpledialog("You do not have sufficient balance to play game.");
                    }
                });

            }
        };

        // Pool game ended by a drop. Local state is cleared first, then both hands and the pool
        // results are shown in a fresh popup.
        onDroppedPoolGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {

                Log.e("Arguments", args.toString());
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;

                        JSONObject jsonObject_onDroppedGame = (JSONObject) args[0];

                        clearOnFinishGame();
                        try {

                            JSONArray jsonArray_user_group1 = jsonObject_onDroppedGame.optJSONArray("grp1_cards");
                            List<AssignedCards> userGroupList1 = new ArrayList<>();
                            if (jsonArray_user_group1 != null) {

                                userGroupList1 = setAssignedCardsList(jsonArray_user_group1);
                            }

                            JSONArray jsonArray_user_group2 = jsonObject_onDroppedGame.optJSONArray("grp2_cards");
                            List<AssignedCards> userGroupList2 = new ArrayList<>();
                            if (jsonArray_user_group2 != null) {

                                userGroupList2 = setAssignedCardsList(jsonArray_user_group2);
                            }

                            JSONArray jsonArray_user_group3 = jsonObject_onDroppedGame.optJSONArray("grp3_cards");
                            List<AssignedCards> userGroupList3 = new ArrayList<>();
                            if (jsonArray_user_group3 != null) {

                                userGroupList3 = setAssignedCardsList(jsonArray_user_group3);
                            }

                            JSONArray jsonArray_user_group4 = jsonObject_onDroppedGame.optJSONArray("grp4_cards");
                            List<AssignedCards> userGroupList4 = new ArrayList<>();
                            if (jsonArray_user_group4 != null) {

                                userGroupList4 = setAssignedCardsList(jsonArray_user_group4);
                            }

                            JSONArray jsonArray_user_group5 = jsonObject_onDroppedGame.optJSONArray("grp5_cards");
                            List<AssignedCards> userGroupList5 = new ArrayList<>();
                            if (jsonArray_user_group5 != null) {

                                userGroupList5 = setAssignedCardsList(jsonArray_user_group5);
                            }

                            JSONArray jsonArray_user_group6 = jsonObject_onDroppedGame.optJSONArray("grp6_cards");
                            List<AssignedCards> userGroupList6 = new ArrayList<>();
                            if (jsonArray_user_group6 != null) {

                                userGroupList6 = setAssignedCardsList(jsonArray_user_group6);
                            }

                            JSONArray jsonArray_user_group7 = jsonObject_onDroppedGame.optJSONArray("grp7_cards");
                            List<AssignedCards> userGroupList7 = new ArrayList<>();
                            if (jsonArray_user_group7 != null) {

                                userGroupList7 = setAssignedCardsList(jsonArray_user_group7);
                            }

                            // getString throws when "prev_pl" or "opp_user" is missing. The catch
                            // then skips the whole result popup, after the state was already
                            // cleared.
                            String winner = jsonObject_onDroppedGame.getString("prev_pl");
                            String opp_user = jsonObject_onDroppedGame.getString("opp_user");


                            JSONArray jsonArray_opp_user_group1 = jsonObject_onDroppedGame.optJSONArray("grp1");
                            List<AssignedCards> opponentGroupList1 = new ArrayList<>();
                            if (jsonArray_opp_user_group1 != null) {

                                opponentGroupList1 = setAssignedCardsList(jsonArray_opp_user_group1);
                            }

                            JSONArray jsonArray_opp_user_group2 = jsonObject_onDroppedGame.optJSONArray("grp2");
                            List<AssignedCards> opponentGroupList2 = new ArrayList<>();
                            if (jsonArray_opp_user_group2 != null) {

                                opponentGroupList2 = setAssignedCardsList(jsonArray_opp_user_group2);
                            }

                            JSONArray jsonArray_opp_user_group3 = jsonObject_onDroppedGame.optJSONArray("grp3");
                            List<AssignedCards> opponentGroupList3 = new ArrayList<>();
                            if (jsonArray_opp_user_group3 != null) {

                                opponentGroupList3 = setAssignedCardsList(jsonArray_opp_user_group3);
                            }

                            JSONArray jsonArray_opp_user_group4 = jsonObject_onDroppedGame.optJSONArray("grp4");
                            List<AssignedCards> opponentGroupList4 = new ArrayList<>();
                            if (jsonArray_opp_user_group4 != null) {

                                opponentGroupList4 = setAssignedCardsList(jsonArray_opp_user_group4);
                            }

                            JSONArray jsonArray_opp_user_group5 = jsonObject_onDroppedGame.optJSONArray("grp5");
                            List<AssignedCards> opponentGroupList5 = new ArrayList<>();
                            if (jsonArray_opp_user_group5 != null) {

                                opponentGroupList5 = setAssignedCardsList(jsonArray_opp_user_group5);
                            }

                            JSONArray jsonArray_opp_user_group6 = jsonObject_onDroppedGame.optJSONArray("grp6");
                            List<AssignedCards> opponentGroupList6 = new ArrayList<>();
                            if (jsonArray_opp_user_group6 != null) {
                                opponentGroupList6 = setAssignedCardsList(jsonArray_opp_user_group6);
                            }

                            JSONArray jsonArray_opp_user_group7 = jsonObject_onDroppedGame.optJSONArray("grp7");
                            List<AssignedCards> opponentGroupList7 = new ArrayList<>();
                            if (jsonArray_opp_user_group7 != null) {

                                opponentGroupList7 = setAssignedCardsList(jsonArray_opp_user_group7);
                            }

                            callPopUpInflater();

                            LinearLayout login_user_card = mView.findViewById(R.id.login_user_cards);
                            LinearLayout login_user_card2 = mView.findViewById(R.id.login_user_cards2);

                            TextView txt_login_username = mView.findViewById(R.id.login_user_name);

                            txt_login_username.setText(mUsername);

                            LinearLayout opponent_cards = mView.findViewById(R.id.opponent_cards);
                            LinearLayout opponent_cards2 = mView.findViewById(R.id.opponent_cards2);
                            TextView txt_opponent_username = mView.findViewById(R.id.opponent_user_name);
                            // When the server names this user as opp_user, the winner's name is
                            // shown as the opponent instead. If this user also won, the field is
                            // left unchanged.
                            if (!mUsername.equals(opp_user)) {
                                txt_opponent_username.setText(opp_user);
                            } else {
                                if (!mUsername.equals(winner)) {

                                    txt_opponent_username.setText(winner);
                                }
                            }

                            ImageView login_status = mView.findViewById(R.id.login_user_show_status);
                            ImageView opponent_status = mView.findViewById(R.id.opponent_user_show_status);
                            TextView login_user_score = mView.findViewById(R.id.login_user_game_score);
                            TextView opponent_user_score = mView.findViewById(R.id.opponent_user_game_score);
                            TextView login_user_amount_won = mView.findViewById(R.id.login_user_amount_won);
                            TextView opponent_user_amount_won = mView.findViewById(R.id.opponent_user_amount_won);

                            TextView login_user_poolamount_won = mView.findViewById(R.id.login_user_poolamount_won);
                            TextView opponent_user_poolamount_won = mView.findViewById(R.id.opponent_user_poolamount_won);

                            String game_score = jsonObject_onDroppedGame.optString("game_score");
                            String amount_won = jsonObject_onDroppedGame.optString("amount_won");
                            String poolamount_won = jsonObject_onDroppedGame.optString("poolamount_won");
                            String opp_game_score = jsonObject_onDroppedGame.optString("opp_game_score");
                            String opp_amount_won = jsonObject_onDroppedGame.optString("opp_amount_won");
                            String opp_poolamount_won = jsonObject_onDroppedGame.optString("opp_poolamount_won");

                            TextView declare_msg = mView.findViewById(R.id.txt_declare_msg);

                            WebView opponents_load_cards = mView.findViewById(R.id.opponents_load_cards);
                            opponents_load_cards.setVisibility(View.GONE);
                            if (winner.equals(mUsername)) {

                                login_status.setImageResource(R.drawable.winner_rummy);
                                opponent_status.setImageResource(0);

                                login_user_score.setText(game_score);
                                login_user_amount_won.setText(amount_won);
                                login_user_poolamount_won.setText(poolamount_won);

                                opponent_user_score.setText(opp_game_score);
                                opponent_user_amount_won.setText(opp_amount_won);
                                opponent_user_poolamount_won.setText(opp_poolamount_won);

                                declare_msg.setText("You have declare valid sequence");
                                if (is_audio_enable) {
                                    MediaPlayer mp = MediaPlayer.create(context, R.raw.winner);
                                    mp.start();
                                }
                            } else {
                                opponent_status.setImageResource(R.drawable.winner_rummy);
                                login_status.setImageResource(0);

                                login_user_score.setText(game_score);
                                login_user_amount_won.setText(amount_won);
                                login_user_poolamount_won.setText(poolamount_won);

                                opponent_user_score.setText(opp_game_score);
                                opponent_user_amount_won.setText(opp_amount_won);
                                opponent_user_poolamount_won.setText(opp_poolamount_won);

                                declare_msg.setText("You have declare wrong sequence");
                            }

                            ImageView joker_image = mView.findViewById(R.id.joker_card);
                            ImageView pappalu_joker_card = mView.findViewById(R.id.pappalu_joker_card);
                            Picasso.with(context)
                                    .load(Constants.IMAGE_URL + side_joker)
                                    .fit()
                                    .into(joker_image);
                            Picasso.with(context)
                                    .load(Constants.IMAGE_URL + papplu_Joker)
                                    .fit()
                                    .into(pappalu_joker_card);
                            showfinalCards(login_user_card, login_user_card2, userGroupList1, userGroupList2, userGroupList3, userGroupList4, userGroupList5, userGroupList6, userGroupList7);
                            showfinalCards(opponent_cards, opponent_cards2, opponentGroupList1, opponentGroupList2, opponentGroupList3, opponentGroupList4, opponentGroupList5, opponentGroupList6, opponentGroupList7);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        };

        // Cash game ended by a drop. Same as the pool version, without pool amounts. Local state
        // is not cleared here.
        onDroppedGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {

                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        JSONObject jsonObject_onDroppedGame = (JSONObject) args[0];

                        try {

                            JSONArray jsonArray_user_group1 = jsonObject_onDroppedGame.optJSONArray("grp1_cards");
                            List<AssignedCards> userGroupList1 = new ArrayList<>();
                            if (jsonArray_user_group1 != null) {

                                userGroupList1 = setAssignedCardsList(jsonArray_user_group1);
                            }

                            JSONArray jsonArray_user_group2 = jsonObject_onDroppedGame.optJSONArray("grp2_cards");
                            List<AssignedCards> userGroupList2 = new ArrayList<>();
                            if (jsonArray_user_group2 != null) {

                                userGroupList2 = setAssignedCardsList(jsonArray_user_group2);
                            }

                            JSONArray jsonArray_user_group3 = jsonObject_onDroppedGame.optJSONArray("grp3_cards");
                            List<AssignedCards> userGroupList3 = new ArrayList<>();
                            if (jsonArray_user_group3 != null) {

                                userGroupList3 = setAssignedCardsList(jsonArray_user_group3);
                            }

                            JSONArray jsonArray_user_group4 = jsonObject_onDroppedGame.optJSONArray("grp4_cards");
                            List<AssignedCards> userGroupList4 = new ArrayList<>();
                            if (jsonArray_user_group4 != null) {

                                userGroupList4 = setAssignedCardsList(jsonArray_user_group4);
                            }

                            JSONArray jsonArray_user_group5 = jsonObject_onDroppedGame.optJSONArray("grp5_cards");
                            List<AssignedCards> userGroupList5 = new ArrayList<>();
                            if (jsonArray_user_group5 != null) {

                                userGroupList5 = setAssignedCardsList(jsonArray_user_group5);
                            }

                            JSONArray jsonArray_user_group6 = jsonObject_onDroppedGame.optJSONArray("grp6_cards");
                            List<AssignedCards> userGroupList6 = new ArrayList<>();
                            if (jsonArray_user_group6 != null) {

                                userGroupList6 = setAssignedCardsList(jsonArray_user_group6);
                            }

                            JSONArray jsonArray_user_group7 = jsonObject_onDroppedGame.optJSONArray("grp7_cards");
                            List<AssignedCards> userGroupList7 = new ArrayList<>();
                            if (jsonArray_user_group7 != null) {

                                userGroupList7 = setAssignedCardsList(jsonArray_user_group7);
                            }

                            String winner = jsonObject_onDroppedGame.getString("prev_pl");
                            String opp_user = jsonObject_onDroppedGame.getString("opp_user");


                            JSONArray jsonArray_opp_user_group1 = jsonObject_onDroppedGame.optJSONArray("grp1");
                            List<AssignedCards> opponentGroupList1 = new ArrayList<>();
                            if (jsonArray_opp_user_group1 != null) {

                                opponentGroupList1 = setAssignedCardsList(jsonArray_opp_user_group1);
                            }

                            JSONArray jsonArray_opp_user_group2 = jsonObject_onDroppedGame.optJSONArray("grp2");
                            List<AssignedCards> opponentGroupList2 = new ArrayList<>();
                            if (jsonArray_opp_user_group2 != null) {

                                opponentGroupList2 = setAssignedCardsList(jsonArray_opp_user_group2);
                            }

                            JSONArray jsonArray_opp_user_group3 = jsonObject_onDroppedGame.optJSONArray("grp3");
                            List<AssignedCards> opponentGroupList3 = new ArrayList<>();
                            if (jsonArray_opp_user_group3 != null) {

                                opponentGroupList3 = setAssignedCardsList(jsonArray_opp_user_group3);
                            }

                            JSONArray jsonArray_opp_user_group4 = jsonObject_onDroppedGame.optJSONArray("grp4");
                            List<AssignedCards> opponentGroupList4 = new ArrayList<>();
                            if (jsonArray_opp_user_group4 != null) {

                                opponentGroupList4 = setAssignedCardsList(jsonArray_opp_user_group4);
                            }

                            JSONArray jsonArray_opp_user_group5 = jsonObject_onDroppedGame.optJSONArray("grp5");
                            List<AssignedCards> opponentGroupList5 = new ArrayList<>();
                            if (jsonArray_opp_user_group5 != null) {

                                opponentGroupList5 = setAssignedCardsList(jsonArray_opp_user_group5);
                            }

                            JSONArray jsonArray_opp_user_group6 = jsonObject_onDroppedGame.optJSONArray("grp6");
                            List<AssignedCards> opponentGroupList6 = new ArrayList<>();
                            if (jsonArray_opp_user_group6 != null) {
                                opponentGroupList6 = setAssignedCardsList(jsonArray_opp_user_group6);
                            }

                            JSONArray jsonArray_opp_user_group7 = jsonObject_onDroppedGame.optJSONArray("grp7");
                            List<AssignedCards> opponentGroupList7 = new ArrayList<>();
                            if (jsonArray_opp_user_group7 != null) {

                                opponentGroupList7 = setAssignedCardsList(jsonArray_opp_user_group7);
                            }

                            callPopUpInflater();
                            LinearLayout login_user_card = mView.findViewById(R.id.login_user_cards);
                            LinearLayout login_user_card2 = mView.findViewById(R.id.login_user_cards2);

                            TextView txt_login_username = mView.findViewById(R.id.login_user_name);

                            txt_login_username.setText(mUsername);

                            LinearLayout opponent_cards = mView.findViewById(R.id.opponent_cards);
                            LinearLayout opponent_cards2 = mView.findViewById(R.id.opponent_cards2);
                            TextView txt_opponent_username = mView.findViewById(R.id.opponent_user_name);
                            if (!mUsername.equals(opp_user)) {
                                txt_opponent_username.setText(opp_user);
                            } else {
                                if (!mUsername.equals(winner)) {

                                    txt_opponent_username.setText(winner);
                                }
                            }


                            ImageView login_status = mView.findViewById(R.id.login_user_show_status);
                            ImageView opponent_status = mView.findViewById(R.id.opponent_user_show_status);
                            TextView login_user_score = mView.findViewById(R.id.login_user_game_score);
                            TextView opponent_user_score = mView.findViewById(R.id.opponent_user_game_score);
                            TextView login_user_amount_won = mView.findViewById(R.id.login_user_amount_won);
                            TextView opponent_user_amount_won = mView.findViewById(R.id.opponent_user_amount_won);
                            String game_score = jsonObject_onDroppedGame.optString("game_score");
                            String amount_won = jsonObject_onDroppedGame.optString("amount_won");
                            String opp_game_score = jsonObject_onDroppedGame.optString("opp_game_score");
                            String opp_amount_won = jsonObject_onDroppedGame.optString("opp_amount_won");

                            TextView declare_msg = mView.findViewById(R.id.txt_declare_msg);

                            if (winner.equals(mUsername)) {
                                login_status.setImageResource(R.drawable.winner_rummy);
                                opponent_status.setImageResource(0);

                                login_user_score.setText(game_score);
                                login_user_amount_won.setText(amount_won);

                                opponent_user_score.setText(opp_game_score);
                                opponent_user_amount_won.setText(opp_amount_won);

                                declare_msg.setText("You have declare valid sequence");
                                if (is_audio_enable) {
                                    MediaPlayer mp = MediaPlayer.create(context, R.raw.winner);
                                    mp.start();
                                }
                            } else {
                                opponent_status.setImageResource(R.drawable.winner_rummy);
                                login_status.setImageResource(0);

                                login_user_score.setText(game_score);
                                login_user_amount_won.setText(amount_won);

                                opponent_user_score.setText(opp_game_score);
                                opponent_user_amount_won.setText(opp_amount_won);

                                declare_msg.setText("You have declare wrong sequence");
                            }

                            ImageView joker_image = mView.findViewById(R.id.joker_card);
                            ImageView pappalu_joker_card = mView.findViewById(R.id.pappalu_joker_card);
                            Picasso.with(context)
                                    .load(Constants.IMAGE_URL + side_joker)
                                    .fit()
                                    .into(joker_image);
                            Picasso.with(context)
                                    .load(Constants.IMAGE_URL + papplu_Joker)
                                    .fit()
                                    .into(pappalu_joker_card);

                            WebView opponents_load_cards = mView.findViewById(R.id.opponents_load_cards);
                            opponents_load_cards.setVisibility(View.GONE);
                            showfinalCards(login_user_card, login_user_card2, userGroupList1, userGroupList2, userGroupList3, userGroupList4, userGroupList5, userGroupList6, userGroupList7);
                            showfinalCards(opponent_cards, opponent_cards2, opponentGroupList1, opponentGroupList2, opponentGroupList3, opponentGroupList4, opponentGroupList5, opponentGroupList6, opponentGroupList7);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        };

        // Pool balances after a round, as the local user sees them. Arguments 1 and 4 are not
        // used.
        onUpdatePoolAmount = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;

                        String username = args[0].toString();
                        double login_user_amount = Double.parseDouble(args[2].toString());
                        int login_user_poolamount = Integer.parseInt(args[3].toString());
                        double opponent_user_amount = Double.parseDouble(args[5].toString());
                        int opponent_user_poolamount = Integer.parseInt(args[6].toString());

                        if (username.equals(mUsername)) {

                            // player_amount and entered_amount both follow the new balance, so the
                            // next rejoin and seat swap use it.
                            player_amount = login_user_amount;

                            entered_amount = login_user_amount;
                            amount1.setText("" + login_user_amount);
                            poolamount1.setText("" + login_user_poolamount);
                            amount2.setText("" + opponent_user_amount);
                            poolamount2.setText("" + opponent_user_poolamount);

                        }
                    }
                });
            }
        };

        // Cash balances after a round, as the local user sees them. Arguments 1 and 3 are not
        // used.
        onUpdateAmount = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        String username = args[0].toString();
                        double login_user_amount = Double.parseDouble(args[2].toString());
                        double opponent_user_amount = Double.parseDouble(args[4].toString());

                        if (username.equals(mUsername)) {

                            player_amount = login_user_amount;
                            amount1.setText("" + login_user_amount);
                            entered_amount = login_user_amount;
                            amount2.setText("" + opponent_user_amount);

                        }

                    }
                });
            }
        };

        // Balance update for spectators only. Players get onUpdatePoolAmount instead.
        onUpdatePoolAmountOther = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        String username = args[0].toString();
                        String group_num = args[1].toString();
                        double user_amount = Double.parseDouble(args[2].toString());
                        int user_poolamount = Integer.parseInt(args[3].toString());
                        String opp_player = args[4].toString();
                        double opponent_user_amount = Double.parseDouble(args[5].toString());
                        int opponent_user_poolamount = Integer.parseInt(args[6].toString());

                        if (group_id.equals(group_num)) {

                            if (!mUsername.equals(username) && !mUsername.equals(opp_player)) {

                                // The seat is found by the shown name. If the user is not shown at
                                // the bottom, the opponent's name and amount are written to the
                                // top. Pool amounts come from the opposite indexes: the bottom
                                // seat shows args[6] and the top shows args[3].
                                if (username1.getText().equals(username)) {
                                    username1.setText(username);
                                    amount1.setText("" + user_amount);
                                    poolamount1.setText("" + opponent_user_poolamount);
                                } else {
                                    username2.setText(opp_player);
                                    amount2.setText("" + opponent_user_amount);
                                    poolamount2.setText("" + user_poolamount);
                                }
                            }
                        }


                    }
                });
            }
        };

        // Cash version of onUpdatePoolAmountOther, for spectators only.
        onUpdateAmountOther = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        String username = args[0].toString();
                        String group_num = args[1].toString();
                        double user_amount = Double.parseDouble(args[2].toString());
                        String opp_player = args[3].toString();
                        double opponent_user_amount = Double.parseDouble(args[4].toString());

                        if (group_id.equals(group_num)) {

                            if (!mUsername.equals(username) && !mUsername.equals(opp_player)) {

                                if (username1.getText().equals(username)) {
                                    username1.setText(username);
                                    amount1.setText("" + user_amount);
                                } else {
                                    username2.setText(opp_player);
                                    amount2.setText("" + opponent_user_amount);
                                }
                            }
                        }


                    }
                });
            }
        };

        // test stays false until a show-data event for any table arrives.
        test = false;

        // Full table snapshot for a pool game. Arguments: 0 table, 1-2 names, 3-6 chips and pool
        // amounts, 7-8 seats, 9-10 statuses.
        onShowPoolGameData = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;

                        String tableid_from_server = args[0].toString();
                        String player1_name = args[1].toString();
                        String player2_name = args[2].toString();

                        if (group_id.equals(tableid_from_server)) {

                            int player1_pos = Integer.parseInt(args[7].toString());
                            int player2_pos = Integer.parseInt(args[8].toString());

                            // The local user's seat is taken from the snapshot. Names are compared
                            // without case here, but with exact case in the spectator check below.
                            if (mUsername.equalsIgnoreCase(player1_name)) {

                                sit_value = player1_pos;
                            } else if (mUsername.equalsIgnoreCase(player2_name)) {

                                sit_value = player2_pos;
                            }

                            // The seats are drawn only for spectators. Seated players draw their
                            // own seats through the join and reconnect events.
                            if (!mUsername.equals(player1_name) && !mUsername.equals(player2_name)) {
                                String player1_amt = args[3].toString();
                                String player1_poolamt = args[4].toString();
                                String player2_amt = args[5].toString();
                                String player2_poolamt = args[6].toString();

                                int player1_position = Integer.parseInt(args[7].toString());
                                int player2_position = Integer.parseInt(args[8].toString());
                                String player1_Status = args[9].toString();
                                String player2_Status = args[10].toString();
                                if (player1_position == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(player1_name);
                                    amount2.setText("" + player1_amt);
                                    poolamount2.setText("" + player1_poolamt);
                                    getUserProfile(frontImage, player1_name);
                                } else if (player1_position == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(player1_name);
                                    amount1.setText("" + player1_amt);
                                    poolamount1.setText("" + player1_poolamt);
                                    getUserProfile(backImage, player1_name);
                                }

                                if (player2_position == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(player2_name);
                                    amount2.setText("" + player2_amt);
                                    poolamount2.setText("" + player2_poolamt);
                                    getUserProfile(frontImage, player2_name);
                                } else if (player2_position == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(player2_name);
                                    amount1.setText("" + player2_amt);
                                    poolamount1.setText("" + player2_poolamt);
                                    getUserProfile(backImage, player2_name);
                                }
                                status_message.setText("");

                            }

                        }
                        // test is set for any table id, even one that does not match.
                        test = true;
                    }
                });
            }
        };
        // Cash version of the table snapshot, with no pool amounts, so the seats sit at args[5]
        // and args[6]. It also marks the local user as seated.
        onShowGameData = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;

                        String tableid_from_server = args[0].toString();
                        String player1_name = args[1].toString();
                        String player2_name = args[2].toString();

                        if (group_id.equals(tableid_from_server)) {

                            int player1_pos = Integer.parseInt(args[5].toString());
                            int player2_pos = Integer.parseInt(args[6].toString());

                            if (mUsername.equalsIgnoreCase(player1_name)) {
                                is_sit_clicked = true;
                                sit_value = player1_pos;
                            } else if (mUsername.equalsIgnoreCase(player2_name)) {
                                is_sit_clicked = true;
                                sit_value = player2_pos;
                            }

                            if (!mUsername.equals(player1_name) && !mUsername.equals(player2_name)) {
                                String player1_amt = args[3].toString();
                                String player2_amt = args[4].toString();

                                int player1_position = Integer.parseInt(args[5].toString());
                                int player2_position = Integer.parseInt(args[6].toString());
                                String player1_Status = args[7].toString();
                                String player2_Status = args[8].toString();
                                if (player1_position == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(player1_name);
                                    amount2.setText(player1_amt);
                                    getUserProfile(frontImage, player1_name);
                                } else if (player1_position == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(player1_name);
                                    amount1.setText(player1_amt);
                                    getUserProfile(backImage, player1_name);
                                }

                                if (player2_position == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(player2_name);
                                    amount2.setText(player2_amt);
                                    getUserProfile(frontImage, player2_name);
                                } else if (player2_position == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(player2_name);
                                    amount1.setText(player2_amt);
                                    getUserProfile(backImage, player2_name);
                                }
                                status_message.setText("");

                            }

                        }
                        test = true;
                    }
                });
            }
        };
        // The local user reconnected to a pool game. The local user is shown at the bottom and the
        // opponent at the top, whatever seat the server reports.
        onPlayerReconnectedPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        String username = args[0].toString();
                        String group_no = args[1].toString();
                        String btn_clicked = args[2].toString();
                        double user_amount = Double.parseDouble(args[3].toString());
                        int user_poolamount = Integer.parseInt(args[4].toString());
                        String opp_player = args[5].toString();
                        double opp_player_amount = Double.parseDouble(args[6].toString());
                        // The opponent's pool amount is parsed as a double, so it shows with a
                        // decimal point, unlike the other pool fields.
                        double opp_player_poolamount = Double.parseDouble(args[7].toString());
                        String table_value = args[8].toString();

                        if (group_id.equals(group_no)) {
                            sit_up.setVisibility(View.GONE);
                            user_two_layout.setVisibility(View.VISIBLE);
                            username2.setText(opp_player);
                            amount2.setText("" + opp_player_amount);
                            poolamount2.setText("" + opp_player_poolamount);
                            sit_below.setVisibility(View.GONE);
                            user_one_layout.setVisibility(View.VISIBLE);
                            username1.setText(username);
                            amount1.setText("" + user_amount);
                            entered_amount = user_amount;
                            poolamount1.setText("" + user_poolamount);
                            if (!imageProfile.equalsIgnoreCase("")) {
                                String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                                Picasso.with(getActivity())
                                        .load(filePath).
                                        placeholder(R.drawable.man)
                                        .error(R.drawable.man).into(backImage);
                            }
                            getUserProfile(frontImage, opp_player);
                        }
                    }
                });
            }
        };

        // The local user reconnected to a cash game. The seat is taken from args[2], and the user
        // is marked as seated before the table check.
        onPlayerReconnected = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        String username = args[0].toString();
                        String group_no = args[1].toString();
                        String btn_clicked = args[2].toString();
                        // A non-numeric seat value throws NumberFormatException before any UI is
                        // updated.
                        sit_value = Integer.parseInt(btn_clicked);
                        double user_amount = Double.parseDouble(args[3].toString());
                        String opp_player = args[4].toString();
                        double opp_player_amount = Double.parseDouble(args[5].toString());
                        String table_value = args[6].toString();
                        is_sit_clicked = true;

                        try {
                            if (pdnew != null) {
                                pdnew.dismiss();
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            pdnew.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            pdnew.dismiss();
                        }

                        if (group_id.equals(group_no)) {
                            sit_up.setVisibility(View.GONE);
                            user_two_layout.setVisibility(View.VISIBLE);
                            username2.setText(opp_player);
                            amount2.setText("" + opp_player_amount);

                            sit_below.setVisibility(View.GONE);
                            user_one_layout.setVisibility(View.VISIBLE);
                            username1.setText(username);
                            amount1.setText("" + user_amount);
                            entered_amount = user_amount;

                            if (!imageProfile.equalsIgnoreCase("")) {
                                String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                                Picasso.with(getActivity())
                                        .load(filePath).
                                        placeholder(R.drawable.man)
                                        .error(R.drawable.man).into(backImage);
                            }
                            getUserProfile(frontImage, opp_player);
                        }
                    }
                });
            }
        };

        // Another player connected. Spectators update the seat that shows that name. For a player,
        // the connecting user is always shown at the top.
        onOtherPlayerConnected = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        String opp_player = args[0].toString();
                        String group_no = args[1].toString();
                        double opp_player_amount = Double.parseDouble(args[2].toString());
                        String table_value = args[3].toString();
                        String third_player = args[4].toString();
                        if (group_id.equals(group_no)) {
                            if (!mUsername.equals(opp_player) && !mUsername.equals(third_player)) {

                                if (opp_player.equals(username2.getText().toString())) {
                                    username2.setText(opp_player);
                                    amount2.setText("" + opp_player_amount);
                                    getUserProfile(frontImage, opp_player);
                                } else if (opp_player.equals(username1.getText().toString())) {
                                    username1.setText(opp_player);
                                    amount1.setText("" + opp_player_amount);
                                    entered_amount = opp_player_amount;
                                    getUserProfile(backImage, opp_player);
                                }
                            } else {
                                username2.setText(opp_player);
                                amount2.setText("" + opp_player_amount);
                                getUserProfile(frontImage, opp_player);

                            }

                        }
                    }
                });
            }
        };
        // Pool version of onOtherPlayerConnected, with the pool amount at args[3].
        onOtherPlayerConnectedPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;
                        String opp_player = args[0].toString();
                        String group_no = args[1].toString();
                        double opp_player_amount = Double.parseDouble(args[2].toString());
                        int opp_player_poolamount = Integer.parseInt(args[3].toString());
                        String table_value = args[4].toString();
                        String third_player = args[5].toString();
                        if (group_id.equals(group_no)) {
                            if (!mUsername.equals(opp_player) && !mUsername.equals(third_player)) {

                                if (opp_player.equals(username2.getText().toString())) {
                                    username2.setText(opp_player);
                                    amount2.setText("" + opp_player_amount);
                                    poolamount2.setText("" + opp_player_poolamount);
                                    getUserProfile(frontImage, opp_player);
                                } else if (opp_player.equals(username1.getText().toString())) {
                                    username1.setText(opp_player);
                                    amount1.setText("" + opp_player_amount);
                                    poolamount1.setText("" + opp_player_poolamount);
                                    entered_amount = opp_player_amount;
                                    getUserProfile(backImage, opp_player);
                                }
                            } else {
                                // For a player the top seat gets the name and amount, but its pool
                                // amount is left unchanged.
                                username2.setText(opp_player);
                                amount2.setText("" + opp_player_amount);
                                getUserProfile(frontImage, opp_player);
                            }
                        }


                    }
                });
            }
        };

        // Full game state after rejoining mid-round: round, hand, piles, jokers, grouping, finish
        // state and dealer.
        onRefresh = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int length = args.length;

                        try {

                            JSONObject jsonObject_onRefreshGame = (JSONObject) args[0];
                            String group_num = jsonObject_onRefreshGame.optString("group_id");
                            long round_id = jsonObject_onRefreshGame.optLong("round_no");

                            // The seated flag is taken from the server before the table check, so
                            // any refresh event overwrites it.
                            is_sit_clicked = jsonObject_onRefreshGame.optBoolean("is_joined_table");
                            String dealar_name = jsonObject_onRefreshGame.optString("dealer");
                            if (group_id.equals(group_num)) {

                                // round_no is taken from the refresh, so later round-scoped events
                                // for this round are accepted again.
                                round_no = round_id;
                                roundIdTxt.setText("#" + round_no);
                                // isRefresh tells the next group-sort event to play the deal
                                // animation before drawing the groups.
                                isRefresh = true;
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
                                    assignedCards.suit_id = jsonObject_cards.optString("suit_id");
                                    assignedCardsList.add(assignedCards);

                                }

                                // "close_cards" fills openCardsList.
                                JSONArray jsonArray_opencard = jsonObject_onRefreshGame.optJSONArray("close_cards");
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
                                    openCards.suit_id = jsonObject_opencard.optString("suit_id");
                                    openCardsList.add(openCards);
                                }
                                side_joker = jsonObject_onRefreshGame.getString("sidejoker");
                                papplu_Joker = jsonObject_onRefreshGame.getString("papplujoker");

                                JSONArray jsonArray_closecard = jsonObject_onRefreshGame.optJSONArray("closedcards_path");
                                // The closed pile is appended to, not replaced. A refresh after a
                                // deal in the same fragment adds the cards again.
                                int count = jsonArray_closecard.length();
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
                                    closeCards.suit_id = jsonObject_closecard.optString("suit_id");
                                    closeCardsList.add(closeCards);
                                }

                                boolean is_grouped_refresh = jsonObject_onRefreshGame.optBoolean("is_grouped");
                                is_grouped = is_grouped_refresh;
                                // An ungrouped hand is drawn now. A grouped hand waits for the
                                // server's group-sort event, which consumes isRefresh.
                                if (!is_grouped_refresh) {

                                    isRefresh = false;
                                    showCards(assignedCardsList, openCardsList, side_joker, true);

                                } else {

                                    is_sorted = false;
                                }

                                boolean is_finish_refresh = jsonObject_onRefreshGame.optBoolean("is_finish");
                                is_finish_clicked = is_finish_refresh;
                                is_finished = is_finish_refresh;

                                // If Finish was already pressed, the declare step is restored:
                                // Declare is enabled and the finish card is shown.
                                if (is_finish_refresh) {

                                    // optJSONObject returns null when "finish_obj" is missing, and
                                    // optString would then throw NullPointerException.
                                    JSONObject jsonObject_closecard = jsonObject_onRefreshGame.optJSONObject("finish_obj");
                                    String path = jsonObject_closecard.optString("card_path");

                                    set_visibility();
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Group your cards and declare.");

                                    declare.setVisibility(View.VISIBLE);
                                    declare.setEnabled(true);

                                    finish_card.setVisibility(View.VISIBLE);
                                    txtFinish.setVisibility(View.VISIBLE);
                                    Picasso.with(context)
                                            .load(Constants.IMAGE_URL + path)
                                            .into(finish_card);
                                    is_finish_clicked = false;
                                    finish.setEnabled(true);
                                } else {

                                    // Without a Finish, the finish slot still shows as an empty
                                    // dark placeholder.
                                    finish_card.setVisibility(View.VISIBLE);
                                    txtFinish.setVisibility(View.VISIBLE);

                                    Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
                                    finish_card.setBackground(finish_card_background);

                                }

                                // The dealer mark goes to the bottom (delar) when the local user
                                // dealt, otherwise to the top.
                                if (mUsername.equals(dealar_name)) {

                                    delar.setVisibility(View.VISIBLE);

                                } else {

                                    delar_top.setVisibility(View.VISIBLE);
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
