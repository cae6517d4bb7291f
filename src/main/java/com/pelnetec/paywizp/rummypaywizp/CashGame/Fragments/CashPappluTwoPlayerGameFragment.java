package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.FreePointRummyGetterSetter.FreePointRummyTableDetail;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.progressdrawable.PieProgressDrawable;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.util.List;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.TurnTimer;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import cz.msebera.android.httpclient.Header;
import io.socket.client.IO;
import java.net.URISyntaxException;
import android.view.animation.AnimationUtils;
import android.content.Intent;
import android.media.AudioManager;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.RadioButton;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnetec.paywizp.rummypaywizp.Adapters.ImageAdapter;
import com.pelnetec.paywizp.rummypaywizp.AddCashActivity;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Activity.CashPlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.SelectThemeActivity;
import android.view.animation.TranslateAnimation;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import com.google.gson.JsonArray;
import java.util.Collections;
import java.util.Comparator;
import android.content.ClipData;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.os.AsyncTask;
import android.view.DragEvent;

/**
 * Two-player Papplu cash game screen. Holds the shared state (views, timers,
 * socket, card lists, flags and socket listeners) of the game.
 */
public class CashPappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    View mView;
    FrameLayout cashGameBackgroundFrame;
    /**
     * The tag text differs from the class name. Search logs by this string, not by the fragment
     * name.
     */
    private static final String TAG = "TwoPlayerGameActivity";

    /**
     * Shared preferences and their editor. Edits made through the editor take effect only after
     * apply() or commit().
     */
    SharedPreferences preference;
    SharedPreferences.Editor editor;

    WebView loading1,loading2;
    ImageView discardAnimationImage;
    TextView roundIdTxt;

    //Progress Bar
    ProgressBar progressBarCircleBack,progressBarCircleFront;
    ImageView frontImage;
    ImageView backImage;
    ImageView progressBackImage, progressFrontImage;
    PieProgressDrawable backPieProgressDrawable, frontPieProgressDrawable;
    /**
     * Each timer stays null until created, so check for null before calling cancel().
     */
    private CountDownTimer frontCountDownTimer,backCountDownTimer;
    Animation blinkAnimation,animation1,animation2,animation3,animation4;
    RelativeLayout middle_container_layout,bottom_container_layout, top_container_layout;
    Button btn_play;
    int selected_group_id;
    Context context;
    TextView amount1,amount2,poolamount1,poolamount2;
    double player_amount;
    String game_type;
    /**
     * Socket that the listeners below are attached to. It is null until assigned, so attaching or
     * emitting before then throws.
     */
    private Socket mSocket;
    /**
     * Card faces, four per rank from the ac/as/ah/ad entries down to the tw entries, with suffixes
     * always in the order c, s, h, d. The face at rank row r and suffix position s is at index r *
     * 4 + s, so row 1 (k), position 2 (h) is index 6. The last two entries (joo, jot) sit outside
     * that grid at indexes 52 and 53, giving 54 entries. Reordering or inserting an entry shifts
     * every index computed this way.
     */
    int imageArray[] = {R.drawable.ac, R.drawable.as, R.drawable.ah, R.drawable.ad,
            R.drawable.kc, R.drawable.ks, R.drawable.kh, R.drawable.kd,
            R.drawable.qc, R.drawable.qs, R.drawable.qh, R.drawable.qd,
            R.drawable.jc, R.drawable.js, R.drawable.jh, R.drawable.jd,
            R.drawable.tc, R.drawable.ts, R.drawable.th, R.drawable.td,
            R.drawable.nc, R.drawable.ns, R.drawable.nh, R.drawable.nd,
            R.drawable.ec, R.drawable.es, R.drawable.eh, R.drawable.ed,
            R.drawable.sc, R.drawable.ss, R.drawable.sh, R.drawable.sd,
            R.drawable.sic, R.drawable.sis, R.drawable.sih, R.drawable.sid,
            R.drawable.fc, R.drawable.fs, R.drawable.fh, R.drawable.fd,
            R.drawable.foc, R.drawable.fos, R.drawable.foh, R.drawable.fod,
            R.drawable.thc, R.drawable.ths, R.drawable.thh, R.drawable.thd,
            R.drawable.twc, R.drawable.tws, R.drawable.twh, R.drawable.twd,
            R.drawable.joo, R.drawable.jot};
    Button sort, group, sit_below, sit_up, drop, discard, declare, click, finish;

    View selectedView, touchView;
    int height, width;

    Vibrator vibrator;

    TextView gameTypeTxt;
    ProgressDialog pd, pdnew;
    TextView minEntryTxt, username1, username2, balanceTxt;
    ImageView first_user_card, first_opp_card, img_papplu_card, img_refresh, open_deck, open_card;
    RelativeLayout initial_card_layout,user_one_layout,user_two_layout,card_back_layout;
    TextView popup_timer;
    TextView opp_timer, login_timer;
    ImageView finish_card;
    TextView close;
    ImageView side_discard, delar;
    ImageView flip_card;
    ImageView card_image_button;
    ImageView joker_card;

    Button add_cash_button;
    TextView username, txtRummyType;
    android.widget.ImageView table;

    TextView txtFinish, txtPappluJoker;
    ImageView leave_table, app_setting, app_info,back;
    RelativeLayout login_timer_layout, opp_timer_layout,open_card_layout,showCardRealtive;
    TextView status_message;
    ImageView minEntryImg,balanceImg,showAnimatedCard,delar_top,animateCard,dropImage;
    double entered_amount;
    String table_name,min_table_value;
    PopupWindow popUp;
    String side_joker;
    View addCashView;
    Dialog cdialog;
    String amount_str,username_str;
    private String mUsername, mUserId;
    Button btn_standUp;
    /**
     * Only two themes, so any index into this array must be 0 or 1.
     */
    int[] themeImageArray = {R.drawable.theme1,R.drawable.theme2};

    Boolean test;
    private Emitter.Listener userJoinGroupCheckWatch;
    private Emitter.Listener userPoolJoinGroup;
    private Emitter.Listener userJoinGroup;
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
    private Emitter.Listener onDroppedPoolGame;
    private Emitter.Listener onDroppedGame;
    private Emitter.Listener onUpdatePoolAmount;
    private Emitter.Listener onUpdateAmount;
    private Emitter.Listener onUpdatePoolAmountOther;
    private Emitter.Listener onUpdateAmountOther;
    private Emitter.Listener onShowPoolGameData;
    private Emitter.Listener onShowGameData;
    private Emitter.Listener onPlayerReconnectedPool;
    private Emitter.Listener onPlayerReconnected;
    private Emitter.Listener onOtherPlayerConnected;
    private Emitter.Listener onOtherPlayerConnectedPool;
    private Emitter.Listener onRefresh;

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
    String turn = "", turn_of_user = "";
    String group_id = "1";
    String side_joker_name = "", pointValue = "";
    String papplu_Joker = "", imageProfile = "";
    /**
     * These flags stop a second CountDownTimer from starting while one is already running for the
     * same side.
     */
    boolean frontTimeStart = false, backTimerStart = false, isTimerSet = false, isStandUp = false;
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

                                    Utility.playSound(context, R.raw.turn);
                                }
                                // Under 10 seconds left the warning sound plays on every tick.
                                if (game_time <= 10 && turn.equals("true") && is_audio_enable) {

                                    Utility.playSound(context, R.raw.player_timer);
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

                                        Utility.playSound(context, R.raw.shuffle);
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

                                Utility.playSound(context, R.raw.pick_discard);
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

                                Utility.playSound(context, R.raw.winner);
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
                                    Utility.playSound(context, R.raw.winner);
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
                                    Utility.playSound(context, R.raw.winner);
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cash_point_two_player_game, container, false);

        init(view);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;


        int units = (int) ((double) height / 1.5);
        int third_card_units = (int) ((double) height / 2.6);

        first_opp_card.setVisibility(View.GONE);
        first_user_card.setVisibility(View.GONE);
        user_one_layout.setVisibility(View.GONE);
        user_two_layout.setVisibility(View.GONE);

        joker_card.setRotation(-90);

        //GET IP ADDRESS FOR CONNECTING NODE SOCKET
        getIpAddress();

        initial_card_layout.setOnDragListener(new MyDragListener());
        card_back_layout.setOnDragListener(new MyDragListener());
        open_card.setOnDragListener(new MyDragListener());
        flip_card.setOnDragListener(new MyDragListener());
        finish_card.setOnDragListener(new MyDragListener());
        showCardRealtive.setOnDragListener(new MyDragListener());
        showAnimatedCard.setOnDragListener(new MyDragListener());

        return view;
    }

    /*Start Get IP Address Method*/
    public void getIpAddress() {

        pd = new ProgressDialog(getActivity());
        pd.setIcon(R.drawable.logo);
        pd.setTitle("Please wait");
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_papplu_ip_address.php?", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);

                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);

                    if (jsonObject.optString("status").equals("success")) {
                        JSONArray ipDetails = jsonObject.getJSONArray("ip_details");
                        if (ipDetails.length() != 0) {
                            ipAddress = ipDetails.getJSONObject(0).getString("ip");
                            port = ipDetails.getJSONObject(0).getString("port");
                            connectSocket();
                        } else {
                            Toast.makeText(getActivity(), "No record found", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
            }
        });
    }

    /*End Get IP Address Method*/

    private void connectSocket() {
        //SOCKET CONNECTION//

        try {
            String url= "http://"+ipAddress+":"+port;
            Log.e("URL",url);
            mSocket = IO.socket(url);

        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
        mSocket.on(Socket.EVENT_CONNECT, onConnect);
        mSocket.on("game_no_enough", onGameNoEnough);
        mSocket.on("player_disconnected", onDisconnect);
        mSocket.emit("player_exist_in_table", mUsername, group_id);
        mSocket.on("player_connecting_to_table", onPlayerConnectTable);
        mSocket.on("player_not_connecting_to_table", onPlayerNotConnectTable);
        mSocket.on("user1_join_group_check", userJoinGroupCheck);
        mSocket.on("user1_join_group_check_pool", userJoinGroupCheckPool);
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

        mSocket.on("player_reconnected_pool", onPlayerReconnectedPool);
        mSocket.on("user1_pooljoin_group", userPoolJoinGroup);
        mSocket.on("update_poolamount", onUpdatePoolAmount);
        mSocket.on("dropped_pool_game", onDroppedPoolGame);
        mSocket.on("show_pool_game_data", onShowPoolGameData);
        mSocket.on("update_pool_amount_other", onUpdatePoolAmountOther);
        mSocket.on("other_player_reconnected_pool", onOtherPlayerConnectedPool);
        mSocket.on("user1_join_group_check_watch_pool", userJoinGroupCheckWatchPool);
        mSocket.connect();


        pdnew = new ProgressDialog(getActivity());
        pdnew.setIcon(R.drawable.logo);
        pdnew.setTitle("Game Connecting Please Wait");
        pdnew.setMessage("Loading...");
        pdnew.setCancelable(false);
        pdnew.show();
        //Handler Socket Call Back Dialog

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                try {
                    if (pdnew != null) {
                        pdnew.dismiss();
                    }


                    if (!is_sit_clicked) {

                        double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                        double min_balance = Double.parseDouble(min_table_value);
                        double max_balance = min_balance * 10;
                        double avl_balance = play_chips;
                        double bal = (min_balance * 10);
                        if (bal >= min_balance && bal <= max_balance) {
                            if (bal <= avl_balance) {
                                entered_amount = bal;
                            } else {
                                entered_amount = avl_balance;
                            }
                        }
                        if (play_chips > Double.parseDouble(min_table_value)) {
                            sit_value = 2;
                            is_sit_clicked = true;
                            mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);
                            sitHere();
                        } else {
                            openPointNotAvailableDialog();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    pdnew.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    pdnew.dismiss();
                }
            }
        }, 5000);
    }

    private void invokeUserLogin() {
        String username = preference.getString("USERNAME", "");
        String password = preference.getString("PASSWORD", "");

        RequestParams requestParams = new RequestParams();
        requestParams.put("username", username);
        requestParams.put("password", password);

        SyncHttpClient client = new SyncHttpClient();
        client.get(Constants.BASE_URL + "user_details.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String user_detail_response = new String(response);
                    JSONObject json_object_user_details = new JSONObject(user_detail_response);
                    if (json_object_user_details.optJSONObject("status").optString("user").equals("valid")) {
                        JSONObject json_user_account_detail = json_object_user_details.optJSONObject("accounts_details");
                        String play_chips = json_user_account_detail.optString("play_chips");
                        String real_chips = json_user_account_detail.optString("real_chips");

                        SharedPreferences.Editor editor = preference.edit();
                        editor.putString("PLAY_CHIPS", play_chips);
                        editor.putString("REAL_CHIPS", real_chips);
                        editor.apply();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            }
        });
    }

    public void openPointNotAvailableDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_not_enough_point);
        dialog.setCancelable(false);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_sit_clicked = false;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Binds the views, reads the table settings from the arguments and preferences, and sets up
     * timers, animations and listeners. It must run before any of these fields are used.
     */
    private void init(View v) {
        context = v.getContext();

        cashGameBackgroundFrame = (FrameLayout) v.findViewById(R.id.cashGameBackgroundFrame);
        backImage = (ImageView) v.findViewById(R.id.backImage);
        frontImage = (ImageView) v.findViewById(R.id.frontImage);
        card_back_layout = (RelativeLayout) v.findViewById(R.id.card_back_layout);
        initial_card_layout = (RelativeLayout) v.findViewById(R.id.initial_card_layout);
        user_one_layout = (RelativeLayout) v.findViewById(R.id.inner_back_chair_layout);
        user_two_layout = (RelativeLayout) v.findViewById(R.id.front_chair_layout);
        login_timer_layout = (RelativeLayout) v.findViewById(R.id.user1_timer_layout);
        opp_timer_layout = (RelativeLayout) v.findViewById(R.id.user2_timer_layout);
//        top, middle and bottom container layout
        top_container_layout = (RelativeLayout) v.findViewById(R.id.top_container_layout);
        middle_container_layout = (RelativeLayout) v.findViewById(R.id.middle_container_layout);
        bottom_container_layout = (RelativeLayout) v.findViewById(R.id.bottom_container_layout);
        top_container_layout = (RelativeLayout) v.findViewById(R.id.top_container_layout);
        bottom_container_layout = (RelativeLayout) v.findViewById(R.id.bottom_container_layout);
        middle_container_layout = (RelativeLayout) v.findViewById(R.id.middle_container_layout);

        //After flip card open card to show card
        open_card_layout = (RelativeLayout) v.findViewById(R.id.layout_show_card);
        showCardRealtive = (RelativeLayout) v.findViewById(R.id.showCardRealtive);

        // to_middle and from_middle come in pairs, presumably for the two halves of a card flip.
        // Each half is set to 500 ms.
        animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);
        animation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation4 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);
        animation1.setDuration(500);
        animation2.setDuration(500);
        animation3.setDuration(500);
        animation4.setDuration(500);

        // shared preferance
        preference = context.getSharedPreferences("RummyStoreLogin",
                Context.MODE_PRIVATE);
        editor = preference.edit();
        mUsername = preference.getString("USERNAME", "");
        mUserId = preference.getString("USERID", "");
        sound = preference.getString("Sound", "ON");
        vibrate = preference.getString("Vibrate", "ON");

        // The fragment must be created with arguments that hold Group_Id, Min_Table_Value,
        // Game_Type, Table_Name and POOL_AMOUNT.
        group_id = getArguments().getString("Group_Id");
        // minimum entry is four times the table value
        int minEntry = Integer.parseInt(getArguments().getString("Min_Table_Value"))*4;
        min_table_value = String.valueOf(minEntry);

        game_type = getArguments().getString("Game_Type");
        table_name = getArguments().getString("Table_Name");
        // The point value is read from the host activity's intent, not from the fragment
        // arguments.
        pointValue = getActivity().getIntent().getStringExtra("pointValue");
        // An empty POOL_AMOUNT skips parsing and leaves poolamount at 0.
        if(!getArguments().getString("POOL_AMOUNT").equals("")) {
            poolamount = Integer.parseInt(getArguments().getString("POOL_AMOUNT"));
        }

        table = (ImageView) v.findViewById(R.id.img_table);
        back = (ImageView) v.findViewById(R.id.img_back);
        first_opp_card = (ImageView) v.findViewById(R.id.img_show_first_opp_card);

        first_user_card = (ImageView) v.findViewById(R.id.img_show_first_user_card);

        sit_up = (Button) v.findViewById(R.id.btn_sit_here_up);
        sit_below = (Button) v.findViewById(R.id.btn_sit_here_below);
        btn_standUp = (Button) v.findViewById(R.id.btn_standUp);
        app_info = (ImageView) v.findViewById(R.id.img_info);
        app_setting = (ImageView) v.findViewById(R.id.img_setting);

        open_card = (ImageView) v.findViewById(R.id.img_show_card);
        showAnimatedCard = (ImageView) v.findViewById(R.id.showAnimatedCard);
        flip_card = (ImageView) v.findViewById(R.id.img_flip_card);

        dropImage = (ImageView) v.findViewById(R.id.dropImage);

        animateCard = (ImageView) v.findViewById(R.id.animateCard);
        discardAnimationImage = (ImageView) v.findViewById(R.id.discardAnimationImage);

        joker_card = (ImageView) v.findViewById(R.id.img_joker);
        img_papplu_card = (ImageView) v.findViewById(R.id.img_papplu_card);
        finish_card = (ImageView) v.findViewById(R.id.img_finish_card);
        leave_table = (ImageView) v.findViewById(R.id.btn_leave_table);
        side_discard = (ImageView) v.findViewById(R.id.btn_side_discard);
        delar = (ImageView) v.findViewById(R.id.img_delar_icon);
        delar_top = (ImageView) v.findViewById(R.id.img_delar_icon_top);

        joker_card = (ImageView) v.findViewById(R.id.img_joker);

        open_deck = (ImageView) v.findViewById(R.id.btn_open_deck);
        img_refresh = (ImageView) v.findViewById(R.id.img_refresh);

        loading1 = (WebView) v.findViewById(R.id.web_load1);
        loading2 = (WebView) v.findViewById(R.id.web_load2);
        status_message = (TextView) v.findViewById(R.id.status_message);


        username1 = (TextView) v.findViewById(R.id.txt_username1);
        amount1 = (TextView) v.findViewById(R.id.txt_amount1);
        poolamount1 = (TextView) v.findViewById(R.id.txt_poolamount1);
        // Pool amounts start hidden. onResume shows them only for pool games.
        poolamount1.setVisibility(View.GONE);

        username2 = (TextView) v.findViewById(R.id.txt_username2);
        amount2 = (TextView) v.findViewById(R.id.txt_amount2);
        poolamount2 = (TextView) v.findViewById(R.id.txt_poolamount2);
        poolamount2.setVisibility(View.GONE);


        login_timer = (TextView) v.findViewById(R.id.txt_user1_timer);
        opp_timer = (TextView) v.findViewById(R.id.txt_user2_timer);


        username = (TextView) v.findViewById(R.id.username);
        txtFinish = (TextView) v.findViewById(R.id.txtFinish);
        txtPappluJoker = (TextView) v.findViewById(R.id.txtPappluJoker);

        // intro initialization
        gameTypeTxt = (TextView) v.findViewById(R.id.gameTypeTxt);
        minEntryTxt = (TextView) v.findViewById(R.id.minEntryTxt);
        balanceTxt = (TextView) v.findViewById(R.id.balanceTxt);
        roundIdTxt = (TextView) v.findViewById(R.id.roundIdTxt);
        minEntryImg = (ImageView) v.findViewById(R.id.minEntryImg);
        balanceImg = (ImageView) v.findViewById(R.id.balanceImg);
        addCashView = v.findViewById(R.id.addCashView);
        add_cash_button = (Button) v.findViewById(R.id.add_cash_button);

        gameTypeTxt.setText(game_type);
        minEntryTxt.setText(""+min_table_value);
        double realBalance = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
        // The balance is shown with two decimals, so 150.5 becomes "150.50". A missing REAL_CHIPS
        // entry shows "0.00".
        String rechargeAmount = String.format("%.2f",realBalance);
        balanceTxt.setText(rechargeAmount);

        minEntryImg.setImageResource(R.drawable.rupee_coin);
        balanceImg.setImageResource(R.drawable.rupee_coin);

        addCashView.setVisibility(View.VISIBLE);
        add_cash_button.setVisibility(View.VISIBLE);

        progressBarCircleBack = (ProgressBar) v.findViewById(R.id.progressBarCircleBack);
        progressBarCircleFront = (ProgressBar) v.findViewById(R.id.progressBarCircleFront);
        progressFrontImage = (ImageView)v.findViewById(R.id.progressFrontImage);
        progressBackImage = (ImageView)v.findViewById(R.id.progressBackImage);

        isTimerSet = true;

        // The turn lasts 30 seconds, and the progress bars count in milliseconds, so 30 s gives
        // 30000.
        gameTime = 30;
        miliSecond = 30000;
        // Both bars must share the same maximum so the front and back timers fill at the same
        // rate.
        progressBarCircleBack.setMax(30000);
        progressBarCircleFront.setMax(miliSecond);

        frontPieProgressDrawable = new PieProgressDrawable();
        backPieProgressDrawable = new PieProgressDrawable();
        // The colour is ARGB with alpha 0x80, which draws the pie at about half opacity over the
        // avatar.
        frontPieProgressDrawable.setColor(Color.parseColor("#8039dc2d"));
        backPieProgressDrawable.setColor(Color.parseColor("#8039dc2d"));
        progressFrontImage.setImageDrawable(frontPieProgressDrawable);
        progressBackImage.setImageDrawable(backPieProgressDrawable);

        // This is a half-transparent black behind the status text, with 10 px padding, so the text
        // stays readable on any theme.
        status_message.setBackgroundColor(Color.parseColor("#80000000"));
        status_message.setPadding(10, 10, 10, 10);

        btn_play = (Button) v.findViewById(R.id.btn_play);
        drop = (Button) v.findViewById(R.id.btn_drop);
        finish = (Button) v.findViewById(R.id.btn_finish);
        sort = (Button) v.findViewById(R.id.btn_sort);
        discard = (Button) v.findViewById(R.id.btn_discard);
        group = (Button) v.findViewById(R.id.btn_group);
        declare = (Button) v.findViewById(R.id.btn_declare);
        click = (Button) v.findViewById(R.id.btn_click);

        table = (ImageView) v.findViewById(R.id.img_table);
        card_back_layout = (RelativeLayout) v.findViewById(R.id.card_back_layout);

        loading1 = (WebView) v.findViewById(R.id.web_load1);
        loading2 = (WebView) v.findViewById(R.id.web_load2);

        app_info = (ImageView) v.findViewById(R.id.img_info);
        app_setting = (ImageView) v.findViewById(R.id.img_setting);

        open_card = (ImageView) v.findViewById(R.id.img_show_card);
        declare = (Button) v.findViewById(R.id.btn_declare);


        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the root layout params in final_result_layout are not applied until
        // the view is attached somewhere.
        mView = li.inflate(R.layout.final_result_layout, null, false);

        mView.getContext();

        // This has to run after all the action buttons are looked up above, because it hides each
        // of them.
        set_visibility();

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The stored flag is compared ignoring case, so "on" and "On" also enable sound. Any other
        // value turns it off.
        if (sound.equalsIgnoreCase("ON"))
            is_audio_enable = true;
        else
            is_audio_enable = false;

        // Vibration follows the same rule as sound.
        if (vibrate.equalsIgnoreCase("ON"))
            is_vibrate_enable = true;
        else
            is_vibrate_enable = false;

        // The loading bar is an asset GIF shown through a WebView. It starts hidden and
        // transparent so it only shows when made visible.
        loading1.loadUrl("file:///android_asset/loading_bar.gif");
        loading1.setVisibility(View.GONE);
        loading1.setBackgroundColor(Color.TRANSPARENT);
        // Overview mode and a wide viewport make the GIF scale to fit the WebView's size.
        loading1.getSettings().setLoadWithOverviewMode(true);
        loading1.getSettings().setUseWideViewPort(true);

        loading2.loadUrl("file:///android_asset/loading_bar.gif");
        loading2.setVisibility(View.GONE);
        loading2.setBackgroundColor(Color.TRANSPARENT);
        loading2.getSettings().setLoadWithOverviewMode(true);
        loading2.getSettings().setUseWideViewPort(true);

        // Every control sends its clicks to this fragment's onClick, which tells them apart by
        // view.
        back.setOnClickListener(this);
        sit_up.setOnClickListener(this);
        sit_below.setOnClickListener(this);
        btn_standUp.setOnClickListener(this);
        flip_card.setOnClickListener(this);
        app_info.setOnClickListener(this);
        app_setting.setOnClickListener(this);
        open_card.setOnClickListener(this);

        open_deck.setOnClickListener(this);
        img_refresh.setOnClickListener(this);

        sort.setOnClickListener(this);
        discard.setOnClickListener(this);
        group.setOnClickListener(this);
        finish.setOnClickListener(this);
        declare.setOnClickListener(this);
        click.setOnClickListener(this);
        leave_table.setOnClickListener(this);
        side_discard.setOnClickListener(this);
        drop.setOnClickListener(this);
        btn_play.setOnClickListener(this);
        add_cash_button.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only "Pool Rummy" shows the pool amount under each player. The match is exact and
        // case-sensitive.
        if(game_type.equals("Pool Rummy")){
            poolamount1.setVisibility(View.VISIBLE);
            poolamount2.setVisibility(View.VISIBLE);
        }else{
            poolamount1.setVisibility(View.GONE);
            poolamount2.setVisibility(View.GONE);
        }
        // The theme is fetched again on every resume, so a change made elsewhere shows up when the
        // player returns to the table.
        getUserTheme();
    }
    //    Get user previous selected game theme
    public void getUserTheme() {
        RequestParams params = new RequestParams();
        params.put("user_id", mUserId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_theme.php?", params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        try {
                            String bank_details_response = new String(response);
                            Log.e("Response", bank_details_response);
                            JSONObject jsonObject = new JSONObject(bank_details_response);
                            if (jsonObject.optString("status").equals("success")) {
                                // The theme arrives as a string and is parsed here, so the server
                                // must send a plain integer in "selected_theme".
                                int selectedTheme = Integer.parseInt(jsonObject.optString("selected_theme"));
                                imageProfile = jsonObject.optString("user_avatar");

                                // The server sends -1 when no theme has been picked, which maps to
                                // the first image. Any other value is taken as 1-based and shifted
                                // down, so "2" gives index 1 (theme2). With two images in
                                // themeImageArray, only -1, 1 and 2 land on a valid index.
                                if(selectedTheme==-1){
                                    selectedTheme = 0;
                                }else{
                                    selectedTheme = selectedTheme-1;
                                }
                                // The background is set before the frame is made visible, so the
                                // user never sees the frame with the wrong theme.
                                cashGameBackgroundFrame.setBackgroundResource(themeImageArray[selectedTheme]);
                                cashGameBackgroundFrame.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            // A malformed reply still reveals the frame with whatever background
                            // it already has, so the table is not left hidden.
                            cashGameBackgroundFrame.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
                                          Throwable error) {
                        // On a network or HTTP failure the frame is shown the same way as on a
                        // parse error.
                        cashGameBackgroundFrame.setVisibility(View.VISIBLE);
                    }
                });
    }

//    Load user profile
    public void getUserProfile(final ImageView profileImageView, final String username) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_avatar.php?", params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        try {
                            String bank_details_response = new String(response);
                            Log.e("Response", bank_details_response);
                            JSONObject jsonObject = new JSONObject(bank_details_response);
                            if (jsonObject.optString("status").equals("success")) {
                                String userAvatar = jsonObject.optString("user_avatar");
                                // An empty avatar field means the user has no picture, so the
                                // default figure is shown and no request is made.
                                if(!userAvatar.equalsIgnoreCase("")) {
                                    // The avatar path comes back relative, starting with "..".
                                    // Replacing that prefix with the image base URL turns it into
                                    // an absolute address Picasso can load.
                                    userAvatar = userAvatar.replace("..", Constants.BASE_IMAGE_URL);
                                    // The placeholder and the error image are both the default
                                    // figure, so the view shows it while loading and if the load
                                    // fails.
                                    Picasso.with(getActivity()).load(userAvatar).placeholder(R.drawable.man).error(R.drawable.man).into(profileImageView);
                                }else{
                                    profileImageView.setImageResource(R.drawable.man);
                                }
                            }

                        } catch (JSONException e) {
                            // Parse errors and failed requests both fall back to the default
                            // figure, so the seat never keeps a stale picture.
                            profileImageView.setImageResource(R.drawable.man);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
                                          Throwable error) {
                        profileImageView.setImageResource(R.drawable.man);
                    }
                });
    }

    /**
     * Hides the in-game action buttons so that only the seating controls are visible at the start.
     */
    private void set_visibility() {
        finish.setVisibility(View.GONE);
        drop.setVisibility(View.GONE);
        btn_play.setVisibility(View.GONE);
        discard.setVisibility(View.GONE);
        group.setVisibility(View.GONE);
        sort.setVisibility(View.GONE);
        click.setVisibility(View.GONE);
        side_discard.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        Drawable button_highlight = getResources().getDrawable(R.drawable.highlight);
        Drawable button_removehighlight = getResources().getDrawable(R.drawable.hightlight_remove);

        switch (v.getId()) {

            //Add the Cash and calling the Activity "AddCashActivity"
            case R.id.add_cash_button:
                Intent intent = null;
                intent = new Intent(getActivity(), AddCashActivity.class);
                getActivity().startActivity(intent);
                break;
            //Click button calling the method callPopUpInflater()
            case R.id.btn_click:
                callPopUpInflater();
                break;

            //Declare Button, clicking Declare button
            case R.id.btn_declare:
                if (!is_declare_clicked) {
                    declareGameConfirmationDialog();
                }
                break;

            //Discard the card of the player
            case R.id.btn_discard:
                if (!is_discard_clicked) {
                    // The button is disabled before the call so a double tap cannot send two
                    // discards.
                    discard.setEnabled(false);
                    discard_select();
                }
                break;

            //Drop Game of the player
            case R.id.btn_drop:
                dropGameConfirmationDialog();
                break;

            //Finish game
            case R.id.btn_finish:
                finishGameConfirmationDialog();
                break;

            //Group the cards
            case R.id.btn_group:
                // Six groups is the hard cap. Once group_size reaches 6, further group taps only
                // show a toast and nothing changes.
                if (group_size >= 6) {
                    Toast.makeText(context, "You can make only 6 groups", Toast.LENGTH_SHORT).show();
                } else {
                    // is_group_clicked blocks a second group tap from running while the first one
                    // is still being handled.
                    if (!is_group_clicked) {

                        is_group_clicked = true;

                        // A group needs at least two selected cards. With one card or none, the
                        // tap still sets is_group_clicked and nothing else happens.
                        if (selectedCardsList.size() > 1) {
                            // The first grouping of an unsorted, ungrouped hand builds groups from
                            // scratch. Every later grouping, or one after a sort, splits the
                            // existing groups instead.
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
                            // After any grouping, the hand counts as grouped and not sorted, so
                            // the next tap always goes to sub_group_card.
                            group_count++;
                            initial_group = false;
                            is_sorted = false;
                            is_grouped = true;
                        }
                    }
                }
                break;

            //Leave table of the player and clicked on the leave table
            case R.id.btn_leave_table:
                leave_table_message();
                break;

            //Opendeck of the player
            case R.id.btn_open_deck:

                LayoutInflater inflater_open_deck = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView_open_deck = new int[2];
                open_deck.getLocationOnScreen(locationOfView_open_deck);

                View mView_open_deck = inflater_open_deck.inflate(R.layout.open_deck_layout, null, false);
                // The open-deck popup takes a third of the screen width and half of its height,
                // and is anchored at the deck's screen position.
                int popupWidth = width / 3;
                int popupHeight = height / 2;

                PopupWindow popUp_open_deck = new PopupWindow(mView_open_deck, popupWidth, popupHeight, false);
                popUp_open_deck.setTouchable(true);
                popUp_open_deck.setFocusable(true);
                popUp_open_deck.setOutsideTouchable(true);
                popUp_open_deck.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
                popUp_open_deck.showAtLocation(mView_open_deck, Gravity.NO_GRAVITY, locationOfView_open_deck[0], locationOfView_open_deck[1]);
                updateOpenDeck(mView_open_deck);
                break;

            //Play button of the player
            case R.id.btn_play:
                playGameConfirmationDialog();
                break;

            //Discard the card and adding that card to open deck of particular player
            case R.id.btn_side_discard:
                // The flag and the disabled button keep this branch to one run. The discard is
                // sent only when exactly one card is selected.
                if (!is_discard_clicked) {
                    is_discard_clicked = true;
                    side_discard.setEnabled(false);
                    if (selectedCardsList.size() == 1) {
                        is_discarded = true;
                        // After a discard the player may pick again, so both pick sources are
                        // turned back on.
                        open_close_click = false;
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);
                        AssignedCards selected_card = selectedCardsList.get(0);
                        String selected_card_id = selected_card.id;
                        String selected_card_path = selected_card.card_path;

                        Gson gson_selected_card = new GsonBuilder().create();
                        String json_selected_card = gson_selected_card.toJson(selected_card);
                        // The card is sent with its parent group index, so it can be restored to
                        // the same group position.
                        discard_card(selected_card_id, selected_card_path, json_selected_card
                                , selected_parents.get(0));
                    }
                }
                break;

            //Sit here below button for sitting below on the table
            case R.id.btn_sit_here_below:
                if (!is_sit_clicked) {
                    // sit_value records the seat: 1 is the upper seat and 2 the lower one. It is
                    // later sent as btnno.
                    sit_value = 2;
                    double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                    // The chip balance must be strictly greater than the table minimum. With a
                    // missing REAL_CHIPS value of "0", the dialog for too few points is shown.
                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    // is_sit_clicked is set on both outcomes, so a second sit tap does nothing
                    // even after the low-balance dialog.
                    is_sit_clicked = true;
                }
                break;

            //Sit here above button for sitting above on the table
            case R.id.btn_sit_here_up:
                if (!is_sit_clicked) {
                    sit_value = 1;
                    double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                }
                break;

            //Sort the cards
            case R.id.btn_sort:
                if (!is_sort_clicked) {
                    is_sort_clicked = true;

                    // Sorting runs once. The button is hidden and the flag is never cleared here.
                    sort.setVisibility(View.GONE);
                    is_sorted = true;
                    // On an empty hand, only is_sorted is set and sort_cards is not called.
                    if (assignedCardsList.size() > 0) {
                        sort_cards();
                    }
                }
                break;

            //Stan up from the current table
            case R.id.btn_standUp:
                stanUp();
                break;

            //Again adding the game by this
            case R.id.img_add_game:
                // off() removes every socket listener before the disconnect, so no late event
                // reaches this fragment after it finishes.
                mSocket.off();
                mSocket.disconnect();
                Intent intent_ = new Intent();
                intent_.putExtra("GAME_TYPE", "Cash Game");
                // Result code 2 with GAME_TYPE "Cash Game" tells the calling screen to start
                // another cash game.
                getActivity().setResult(2, intent_);
                getActivity().finish();
                break;

            //Back button
            case R.id.img_back:
                leave_table_message();
                break;

            //For flipping card
            case R.id.img_flip_card:
                // Both pick sources are disabled first, so only one card can be drawn per turn.
                open_card.setEnabled(false);
                flip_card.setEnabled(false);
                close_card_select();
                break;
            case R.id.img_info:
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView = new int[2];
                back.getLocationOnScreen(locationOfView);

                View mView = inflater.inflate(R.layout.app_info_layout, null, false);
                int popupWidth_info = width / 3;
                // Dividing by 1.2 gives about 83% of the screen height. For example, 1080 gives
                // 900.
                int popupHeight_info = (int) (height / 1.2);

                PopupWindow popUp_info = new PopupWindow(mView, popupWidth_info, popupHeight_info, false);
                popUp_info.setTouchable(true);
                popUp_info.setFocusable(true);
                popUp_info.setOutsideTouchable(true);
                popUp_info.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
                popUp_info.showAtLocation(mView, Gravity.TOP | Gravity.START, locationOfView[0], locationOfView[1]);

                app_info_inflate(mView);

                break;

            //Available on New game button(refresh) is clicked
            case R.id.img_refresh:
                // The payload is hand-built JSON with unquoted values, which org.json accepts.
                // mUsername and group_id must not contain commas, colons or braces, or parsing
                // throws and obj_json_leave_table stays null.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:" + true + ",btnno:" + sit_value
                        + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // player_left is emitted before off() and disconnect(), so the server is told the
                // seat is free while the connection is still open.
                mSocket.emit("player_left", obj_json_leave_table);
                mSocket.off();
                mSocket.disconnect();

                final ProgressDialog pdnew = new ProgressDialog(getActivity());
                pdnew.setIcon(R.drawable.logo);
                pdnew.setTitle("Game Refreshing Please Wait");
                pdnew.setMessage("Loading...");
                pdnew.setCancelable(false);
                pdnew.show();
                // After 4000 ms the dialog is closed and the host activity is rebuilt. The cast
                // requires this fragment to sit in CashPlayerBaseActivity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (pdnew != null) {
                                pdnew.dismiss();
                            }
                            ((CashPlayerBaseActivity) context).refreshActivity();
                        } catch (IllegalArgumentException iae) {
                            pdnew.dismiss();
                            iae.printStackTrace();
                        } catch (Exception E) {
                            pdnew.dismiss();
                            E.printStackTrace();
                        }
                    }
                }, 4000);
                break;

        //For Setting purpose(Like theme, audio_setting, and vibration setting)
        case R.id.img_setting:
            LayoutInflater inflater_ = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int[] locationOfView_ = new int[2];
            app_setting.getLocationOnScreen(locationOfView_);

            View mView_ = inflater_.inflate(R.layout.app_setting_layout, null, false);
            int popupWidth_ = width / 2;
            int popupHeight_ = height / 2;

            final PopupWindow popUp_ = new PopupWindow(mView_, popupWidth_, popupHeight_, false);
            popUp_.setTouchable(true);
            popUp_.setFocusable(true);
            popUp_.setOutsideTouchable(true);
            popUp_.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
            // The settings popup is placed 50 px right of and below the gear icon.
            popUp_.showAtLocation(mView_, Gravity.NO_GRAVITY, (locationOfView_[0] + 50), (locationOfView_[1] + 50));

            final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            final Button btnChangeTheme = (Button) mView_.findViewById(R.id.btnChangeTheme);
            RadioButton radioSoundOn = (RadioButton) mView_.findViewById(R.id.radioSoundOn);
            radioSoundOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.putString("Sound", "ON");
                    editor.commit();
                    is_audio_enable=true;
                    // Sound on sets the system stream volume to 10, and sound off sets it to 0.
                    // The preference string and the in-memory flag are both updated.
                    audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 10, 0);
                }
            });
            RadioButton radioSoundOff = (RadioButton) mView_.findViewById(R.id.radioSoundOff);
            radioSoundOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.putString("Sound", "OFF");
                    editor.commit();
                    is_audio_enable=false;
                    audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
                }
            });
            RadioButton radioVibrationOn = (RadioButton) mView_.findViewById(R.id.radioVibrationOn);
            radioVibrationOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.putString("Vibrate", "ON");
                    editor.commit();
                    is_vibrate_enable=true;
                    // Vibration on switches the device ringer to vibrate. Vibration off switches
                    // it to silent.
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                }
            });
            RadioButton radioVibrationOff = (RadioButton) mView_.findViewById(R.id.radioVibrationOff);
            radioVibrationOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.putString("Vibrate", "OFF");
                    editor.commit();
                    is_vibrate_enable=false;
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                }
            });
            btnChangeTheme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popUp_.dismiss();
                    Intent intent1 = new Intent(getActivity(), SelectThemeActivity.class);
                    getActivity().startActivity(intent1);
                }
            });

            // The radio buttons show the in-memory flags, not a fresh read of the Sound and
            // Vibrate preferences.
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

        //Open the shown card, unless it is a joker
        case R.id.img_show_card:
            // A joker card on the open pile cannot be picked, so the tap is ignored.
            if (!is_joker_card) {
                open_card.setEnabled(false);
                flip_card.setEnabled(false);
                open_card_select();
            }
            break;

    }
}
    /**
     * The open-deck grid shows openCardsList, which is read when the popup opens.
     */
    private void updateOpenDeck(View v) {

        GridView gridView = (GridView) v.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter(context, openCardsList));

    }

    //App information button inflater and feeding data on it
    private void app_info_inflate(View mView) {
        TextView tview_game_type = (TextView) mView.findViewById(R.id.game_type);
        tview_game_type.setText(game_type);

        TextView tview_point_value = (TextView) mView.findViewById(R.id.point_value);
        tview_point_value.setText(min_table_value);

        TextView tview_round_id = (TextView) mView.findViewById(R.id.round_id);
        tview_round_id.setText(round_no + "");

        TextView tview_game_id = (TextView) mView.findViewById(R.id.game_id);
        tview_game_id.setText(group_id);

        TextView tview_table_name = (TextView) mView.findViewById(R.id.table_name);
        tview_table_name.setText(table_name);

        TextView txtPointValue = (TextView) mView.findViewById(R.id.txtPointValue);
        txtPointValue.setText(pointValue);

    }

    //FOR DROP GAME
    private void dropGameConfirmationDialog(){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) dialog.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) dialog.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) dialog.findViewById(R.id.btnDialogYes);
        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to drop this game ?");
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (is_audio_enable) {
                    Utility.playSound(getActivity(), R.raw.pick_discard);
                }
                if (is_vibrate_enable) {
                    // The drop feedback is a 500 ms vibration when vibration is on.
                    vibrator.vibrate(500);
                }
                // Drop is disabled before the emit so the same round cannot be dropped twice.
                drop.setEnabled(false);
                String drop_game_str = "{user_who_dropped_game: " + mUsername + ",group:" + group_id + ",round_id:" +
                        round_no + ",amount:" + player_amount + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
                // The pool payload matches the normal drop payload, plus poolamount.
                String drop_poolgame_str = "{user_who_dropped_game:" + mUsername + ",group:" + group_id + ",round_id:" +
                        round_no + ",amount:" + player_amount + ",poolamount:" + player_poolamount + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";

                Log.e("PoolDrop",drop_poolgame_str);
                JSONObject obj_json_drop = null;
                JSONObject obj_json_pooldrop = null;
                try {
                    obj_json_drop = new JSONObject(drop_game_str);
                    obj_json_pooldrop = new JSONObject(drop_poolgame_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //If Game type is pool then emit drop_pool_game
                if (game_type.equals("Pool Rummy")) {
                    mSocket.emit("drop_pool_game", obj_json_pooldrop);
                }

                //If Game type is RummyGame then emit drop_game
                else {
                    mSocket.emit("drop_game", obj_json_drop);
                }
            }
        });
        dialog.show();
    }

    /**
     * Asks before finishing. The Yes path hides Drop and calls finish_select. It then disables
     * Finish even if finish_select rejected the move, so a refused finish still leaves the button
     * off.
     */
    private void finishGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to finish this game ?");
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                drop.setVisibility(View.GONE);
                finish_select();
                finish.setEnabled(false);
            }
        });
        d.show();
    }

    /**
     * Asks before declaring. The Yes path acts only while is_declare_clicked is false. It clears
     * is_discard_clicked before declare_game runs, so a discard is possible again after declaring.
     */
    private void declareGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to declare this game ?");
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                // This guard stops a repeated Yes tap from sending a second declare while the
                // first is pending.
                if (!is_declare_clicked) {
                    is_discard_clicked = false;
                    declare.setEnabled(false);
                    is_declared = true;
                    declare_game();
                }
            }
        });
        d.show();
    }

    /**
     * Both buttons leave the table. "Leave" (No) only calls user_leave_table, while "Leave & Join"
     * (Yes) calls leaveAndJoin. The labels are set after the layout loads, so they replace the
     * layout's texts.
     */
    private void leave_table_message() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to leave the game table?");
        btnDialogYes.setText("Leave & Join");
        btnDialogNo.setText("Leave");

        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                user_leave_table();
            }
        });
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                leaveAndJoin();
            }
        });
        d.show();
    }

    private void playGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to play this game ?");
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                playGame();
            }
        });
        d.show();
    }

    /**
     * Sends the play request only on this player's turn, and does nothing otherwise. The game
     * type's spaces become %20 because the payload is built as unquoted JSON text, and a raw space
     * would split the value.
     */
    private void playGame() {

        if (turn.equals("true")) {
            String temp_game_type = game_type.replace(" ", "%20");
            String discard_fired_str = "{user_who_play_game:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",game_type:" + temp_game_type + "}";
            Log.e("PLAY EMIIIIIT", discard_fired_str);
            // If parsing fails, the object stays null and null is emitted, so the server receives
            // an empty payload rather than no event.
            JSONObject jsonObject_discard_fired = null;
            try {
                jsonObject_discard_fired = new JSONObject(discard_fired_str);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            mSocket.emit("play_btn_click_player_two", jsonObject_discard_fired);
        }
    }

    /**
     * Takes the top card of the open pile, which is the last element of openCardsList. Rejected
     * picks re-enable both pile views, so the tap that disabled them can be retried. In Papplu
     * Rummy, play must be clicked first. Only one pick from open or closed is allowed per turn,
     * tracked by open_close_click.
     */
    private void open_card_select() {
        if (turn.equals("true")) {
            if (openCardsList.size() > 0) {
                if (game_type.equalsIgnoreCase("Papplu Rummy") && !isPlayClicked) {
                    Toast.makeText(context, "Please click play button first ", Toast.LENGTH_LONG).show();
                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);
                } else {
                    if (open_close_click) {
                        Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);
                    } else {
                        if (is_audio_enable) {
                            Utility.playSound(getActivity(), R.raw.pick_discard);
                        }
                        if (is_vibrate_enable) {
                            vibrator.vibrate(500);
                        }
                        showAnimatedCard.setVisibility(View.VISIBLE);
                        TranslateAnimation animation = new TranslateAnimation(0.0f, dropImage.getX(), 0.0f, dropImage.getY());
                        animation.setRepeatMode(0);
                        animation.setDuration(1000);
                        animation.setFillAfter(true);
                        animation.setAnimationListener(new MyAnimationListener());
                        showAnimatedCard.startAnimation(animation);
                        // The card moves from the open pile into the hand before the server is
                        // told. So the local hand size reaches 14, which discard_select and
                        // finish_select require.
                        AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);
                        recentSelectedCards = openCards;
                        String open_card_src = recentSelectedCards.card_path;
                        assignedCardsList.add(recentSelectedCards);
                        openCardsList.remove(recentSelectedCards);
                        // After a pick, disable_drop is set to true.
                        disable_drop = true;
                        Gson gson_open_card = new GsonBuilder().create();
                        String json_open_card = gson_open_card.toJson(recentSelectedCards);
                        // With no turn_of_user, nothing is sent and open_close_click stays false,
                        // so a second pick is still allowed locally. The card has already been
                        // moved, though.
                        if (turn_of_user != null) {
                            // The server gets the card as Gson JSON in a one-element array, plus
                            // the current sort and group flags, so it can keep its layout in step.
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
            } else {
                open_card.setEnabled(true);
                flip_card.setEnabled(true);
            }
        } else {
            open_card.setEnabled(true);
            flip_card.setEnabled(true);
            Toast.makeText(context, "Please wait for your turn", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as open_card_select, but it draws from the closed pile. The head of closeCardsList
     * (index 0) is its top. Rejections re-enable the same two views as the open-pile path.
     */
    private void close_card_select() {
        if (turn.equals("true")) {
            if (closeCardsList.size() > 0) {
                if (game_type.equalsIgnoreCase("Papplu Rummy") && !isPlayClicked) {
                    Toast.makeText(context, "Please click play button first ", Toast.LENGTH_LONG).show();
                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);
                } else {
                    if (open_close_click) {
                        Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);
                    } else {
                        if (is_audio_enable) {
                            Utility.playSound(getActivity(), R.raw.pick_discard);
                        }
                        if (is_vibrate_enable) {
                            vibrator.vibrate(500);
                        }
                        animateCard.setVisibility(View.VISIBLE);
                        TranslateAnimation animation = new TranslateAnimation(0.0f, dropImage.getX(), 0.0f, dropImage.getY());
                        animation.setRepeatMode(0);
                        animation.setDuration(1000);
                        animation.setFillAfter(true);
                        animation.setAnimationListener(new MyAnimationListener());
                        animateCard.startAnimation(animation);
                        AssignedCards closeCards = closeCardsList.get(0);
                        recentSelectedCards = closeCards;
                        String close_card_src = recentSelectedCards.card_path;
                        assignedCardsList.add(recentSelectedCards);
                        closeCardsList.remove(recentSelectedCards);
                        // The closed-pile stack in initial_card_layout is cleared after a draw.
                        initial_card_layout.removeAllViews();
                        disable_drop = true;
                        Gson gson_close_card = new GsonBuilder().create();
                        String json_close_card = gson_close_card.toJson(recentSelectedCards);
                        if (turn_of_user != null) {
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
            } else {
                open_card.setEnabled(true);
                flip_card.setEnabled(true);
            }
        } else {
            open_card.setEnabled(true);
            flip_card.setEnabled(true);
            Toast.makeText(context, "Please wait for your turn", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Discards the single selected card. This only runs once per turn (is_discard_clicked), only
     * on the player's turn, and only with 14 cards in hand, which is the 13-card hand plus the one
     * picked. Otherwise the tap is silently ignored.
     */
    private void discard_select() {

        if (!is_discard_clicked) {
            if (turn.equals("true")) {
                if (selectedCardsList.size() == 1) {
                    if (assignedCardsList.size() == 14 || total_card_size == 14) {
                        if (selectedCardsList.size() == 1) {
                            is_discard_clicked = true;
                            is_discarded = true;
                            // Clearing open_close_click here lets the next turn pick again.
                            open_close_click = false;

                            open_card.setEnabled(true);
                            flip_card.setEnabled(true);

                            int image_position;
                            AssignedCards selected_card = selectedCardsList.get(0);
                            String selected_card_id = selected_card.id;
                            String selected_card_path = selected_card.card_path;
                            // Card ids start at 1, so id minus 1 gives the image index. A
                            // non-numeric id throws NumberFormatException.
                            int int_id = Integer.parseInt(selected_card_id);
                            image_position = int_id - 1;
                            // Second-deck ids reuse the first deck's images
                            if (image_position > 52 && image_position != 105) {
                                image_position = image_position - 53;
                            } else if (image_position == 105) {
                                image_position = 53;
                            }
                            discardAnimationImage.setImageResource(imageArray[image_position]);
                            discardAnimationImage.setVisibility(View.VISIBLE);
                            // The discard image slides 400 px upward over one second.
                            // MyAnimationListener hides it when the slide ends.
                            TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -400.0f);
                            animation.setRepeatMode(0);
                            animation.setDuration(1000);
                            animation.setFillAfter(true);
                            animation.setAnimationListener(new MyAnimationListener());
                            discardAnimationImage.startAnimation(animation);
                            Gson gson_selected_card = new GsonBuilder().create();
                            String json_selected_card = gson_selected_card.toJson(selected_card);
                            // selected_parents.get(0) is the group index of the selected card. It
                            // must line up with selectedCardsList.get(0), and it throws if the
                            // list is empty.
                            discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts finishing with one selected card and a 14-card hand. is_finish_clicked makes it run
     * only once. The UI switches to declare mode before finish_game is sent.
     */
    private void finish_select() {
        if (turn.equals("true")) {
            if (selectedCardsList.size() == 1) {
                if (assignedCardsList.size() == 14 || total_card_size == 14) {
                    if (!is_finish_clicked) {
                        is_finish_clicked = true;
                        is_finished = true;
                        finish.setEnabled(false);
                        set_visibility();
                        drop.setVisibility(View.GONE);
                        status_message.setVisibility(View.VISIBLE);
                        status_message.setText("Group your cards and declare.");
                        declare.setVisibility(View.VISIBLE);
                        declare.setEnabled(true);
                        declare.setEnabled(true);
                        finish_game(selectedCardsList, selected_parents);
                    }
                }
            }
        }
    }

    /**
     * Emits player_left and removes this table from Constants.number_of_table_joined, then closes
     * the activity. A seated player sends joined:true and entered_amount. An unseated player sends
     * joined:false and an amount of 0. While activity_timer_status is true, nothing is sent and
     * the leave button is disabled instead.
     */
    private void user_leave_table() {
        if (!activity_timer_status) {
            if (!is_sit_clicked) {
                String left_user_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(left_user_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);

                Constants.player_left = true;
                // Only the first entry whose table_id matches is removed. The loop breaks right
                // after the removal, so index shifting cannot skip an item.
                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                    if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }
                // getActivity() returns null once the fragment is detached, so this only works
                // while it is attached.
                getActivity().finish();
            } else {
                String left_user_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(left_user_str);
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
                getActivity().finish();
            }
        } else {
            leave_table.setEnabled(false);
        }
    }

    /**
     * Shared by all three card animations. Any one of them ending hides all three animated views.
     * So if animations overlap, the first to finish hides the others early.
     */
    private class MyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // clearAnimation is needed before GONE, because setFillAfter(true) keeps the view
            // drawn at its end position.
            animateCard.clearAnimation();
            animateCard.setVisibility(View.GONE);
            showAnimatedCard.clearAnimation();
            showAnimatedCard.setVisibility(View.GONE);
            discardAnimationImage.clearAnimation();
            discardAnimationImage.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    private void stanUp() {
        if (!activity_timer_status) {
            if (!is_sit_clicked) {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";

                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;
                mSocket.off();
                mSocket.disconnect();

                clearOnFinishGame();

                status_message.setVisibility(View.GONE);

                sit_below.setVisibility(View.VISIBLE);
                sit_up.setVisibility(View.VISIBLE);
                user_one_layout.setVisibility(View.GONE);
                user_two_layout.setVisibility(View.GONE);

                btn_standUp.setVisibility(View.GONE);

                reconnectSocket();

                is_sit_clicked = false;
                isStandUp = true;
            } else {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";

                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;

                mSocket.off();
                mSocket.disconnect();
                clearOnFinishGame();

                status_message.setVisibility(View.GONE);

                sit_below.setVisibility(View.VISIBLE);
                sit_up.setVisibility(View.VISIBLE);
                user_one_layout.setVisibility(View.GONE);
                user_two_layout.setVisibility(View.GONE);

                btn_standUp.setVisibility(View.GONE);

                reconnectSocket();

                is_sit_clicked = false;
                isStandUp = true;
            }
        }

    }

    private void reconnectSocket() {
        try {
            String url = "http://" + ipAddress + ":" + port;
            Log.e("URL", url);
            mSocket = IO.socket(url);
            mSocket.on(Socket.EVENT_CONNECT, onConnect);
            mSocket.on("game_no_enough", onGameNoEnough);
            mSocket.on("player_disconnected", onDisconnect);
            mSocket.emit("player_exist_in_table", mUsername, group_id);
            mSocket.on("player_connecting_to_table", onPlayerConnectTable);
            mSocket.on("player_not_connecting_to_table", onPlayerNotConnectTable);
            mSocket.on("user1_join_group_check", userJoinGroupCheck);
            mSocket.on("user1_join_group_check_pool", userJoinGroupCheckPool);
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
            mSocket.on("player_reconnected_pool", onPlayerReconnectedPool);
            mSocket.on("user1_pooljoin_group", userPoolJoinGroup);
            mSocket.on("update_poolamount", onUpdatePoolAmount);
            mSocket.on("dropped_pool_game", onDroppedPoolGame);
            mSocket.on("show_pool_game_data", onShowPoolGameData);
            mSocket.on("update_pool_amount_other", onUpdatePoolAmountOther);
            mSocket.on("other_player_reconnected_pool", onOtherPlayerConnectedPool);
            mSocket.on("user1_join_group_check_watch_pool", userJoinGroupCheckWatchPool);
            mSocket.connect();


        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }

    }

    private void leaveAndJoin() {

        if (!activity_timer_status) {
            if (!is_sit_clicked) {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id +
                        ",joined:false,btnno:" + sit_value + ",amount:0}";

                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;

                checkPointTableExist();

                mSocket.off();
                mSocket.disconnect();
                clearOnFinishGame();

                status_message.setVisibility(View.GONE);

                sit_below.setVisibility(View.VISIBLE);
                sit_up.setVisibility(View.VISIBLE);
                user_one_layout.setVisibility(View.GONE);
                user_two_layout.setVisibility(View.GONE);


            } else {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";

                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;

                checkPointTableExist();

                mSocket.off();
                mSocket.disconnect();
                clearOnFinishGame();

                status_message.setVisibility(View.GONE);

                sit_below.setVisibility(View.VISIBLE);
                sit_up.setVisibility(View.VISIBLE);
                user_one_layout.setVisibility(View.GONE);
                user_two_layout.setVisibility(View.GONE);


            }


        }


    }

    private void checkPointTableExist() {
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        RequestParams params = new RequestParams();
        params.put("no_of_player", "2");
        params.put("point", pointValue);
        params.put("game", "Cash Game");
        params.put("game_type", game_type);
        params.put("tableid", group_id);

        Log.e("Table Id", group_id);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "search_leave_join_table.php?", params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                        pd.dismiss();
                        try {
                            String bank_details_response = new String(response);
                            JSONObject jsonObject = new JSONObject(bank_details_response);

                            String status = jsonObject.optString("status");
                            if (status.equals("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("table_details");
                                if (jsonArray.length() == 0) {

                                } else {


                                    for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                        if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                                            Constants.number_of_table_joined.remove(i);
                                            break;
                                        }
                                    }

                                    freePointRummyTableList.clear();
                                    FreePointRummyTableDetail freePointRummyTableDetail = new FreePointRummyTableDetail();
                                    JSONObject jsonObject_table_details = jsonArray.optJSONObject(0);
                                    freePointRummyTableDetail.table_id = jsonObject_table_details.optString("table_id");
                                    freePointRummyTableDetail.table_name = jsonObject_table_details.optString("table_name");
                                    freePointRummyTableDetail.game_type = jsonObject_table_details.optString("game_type");
                                    freePointRummyTableDetail.point_value = jsonObject_table_details.optString("point_value");
                                    freePointRummyTableDetail.min_entry = jsonObject_table_details.optString("min_entry");
                                    freePointRummyTableDetail.status = jsonObject_table_details.optString("status");
                                    freePointRummyTableDetail.player_capacity = jsonObject_table_details.optString("player_capacity");
                                    freePointRummyTableDetail.game = jsonObject_table_details.optString("game");
                                    freePointRummyTableDetail.table_type = jsonObject_table_details.optString("table_type");
                                    freePointRummyTableDetail.pool = jsonObject_table_details.optString("pool");
                                    freePointRummyTableDetail.table_no = jsonObject_table_details.optString("table_no");
                                    freePointRummyTableDetail.creared_on = jsonObject_table_details.optString("creared_on");
                                    freePointRummyTableDetail.joker_type = jsonObject_table_details.optString("joker_type");
                                    freePointRummyTableDetail.table_status = jsonObject_table_details.optString("table_status");
                                    freePointRummyTableDetail.updated_on = jsonObject_table_details.optString("updated_on");
                                    freePointRummyTableList.add(freePointRummyTableDetail);

                                    final FreePointRummyTableDetail gametable = freePointRummyTableList.get(0);

                                    final String min_entry_str = gametable.min_entry;
                                    final String table_capacity = gametable.player_capacity;
                                    final String table_id = gametable.table_id;
                                    final String game_type = gametable.game_type;
                                    final String game = gametable.game;
                                    final String table_name = gametable.table_name;
                                    final String pool_amount = gametable.pool;
                                    final String pointvalue = gametable.point_value;

                                    Log.e("PoolAmount", pool_amount);


                                    final MultiTable multiTable = new MultiTable();
                                    multiTable.table_id = table_id;
                                    multiTable.game_type = game_type;
                                    multiTable.table_min_entry = min_entry_str;
                                    multiTable.table_type = game;
                                    multiTable.table_capacity = table_capacity;
                                    multiTable.table_name = table_name;
                                    multiTable.poolamount = pool_amount;
                                    multiTable.pointvalue = pointvalue;

                                    String tableStatus = jsonObject.optString("table_status");
                                    if (tableStatus.equalsIgnoreCase("Join")) {
                                        Boolean contains_in_list = false;
                                        int position = 0;


                                        if (Constants.number_of_table_joined.size() > 0) {
                                            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                                if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id)) {
                                                    contains_in_list = true;
                                                    position = i;
                                                    break;
                                                }
                                            }

                                            if (!contains_in_list) {
                                                Constants.number_of_table_joined.add(multiTable);
                                                position = Constants.number_of_table_joined.size() - 1;
                                            }
                                        } else {
                                            Constants.number_of_table_joined.add(multiTable);
                                            position = Constants.number_of_table_joined.size() - 1;
                                        }


                                        Intent intent = new Intent(getActivity(), CashPlayerBaseActivity.class);
                                        intent.putExtra("Min_Table_Value", min_entry_str);
                                        intent.putExtra("Group_Id", table_id);
                                        intent.putExtra("Position", position);
                                        intent.putExtra("Table_Name", table_name);
                                        intent.putExtra("Pool_Amount", pool_amount);
                                        intent.putExtra("pointValue", pointvalue);
                                        getActivity().finish();
                                        startActivityForResult(intent, 1);
                                    } else {
                                        final Dialog d = new Dialog(getActivity());
                                        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        d.setContentView(R.layout.dialog_join_new_table);

                                        Button btnNotJoinTable = (Button) d.findViewById(R.id.btnNotJoinTable);
                                        Button btnYesJoinTable = (Button) d.findViewById(R.id.btnYesJoinTable);

                                        btnNotJoinTable.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                d.dismiss();
                                            }
                                        });

                                        final String table_id1 = table_id;
                                        final String table_name1 = table_name;

                                        btnYesJoinTable.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                d.dismiss();

                                                Boolean contains_in_list = false;
                                                int position = 0;


                                                if (Constants.number_of_table_joined.size() > 0) {
                                                    for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                                        if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id)) {
                                                            contains_in_list = true;
                                                            position = i;
                                                            break;
                                                        }
                                                    }

                                                    if (!contains_in_list) {
                                                        Constants.number_of_table_joined.add(multiTable);
                                                        position = Constants.number_of_table_joined.size() - 1;
                                                    }
                                                } else {
                                                    Constants.number_of_table_joined.add(multiTable);
                                                    position = Constants.number_of_table_joined.size() - 1;
                                                }


                                                Intent intent = new Intent(getActivity(), CashPlayerBaseActivity.class);
                                                intent.putExtra("Min_Table_Value", min_entry_str);
                                                intent.putExtra("Group_Id", table_id1);
                                                intent.putExtra("Position", position);
                                                intent.putExtra("Table_Name", table_name1);
                                                intent.putExtra("Pool_Amount", pool_amount);
                                                intent.putExtra("pointValue", pointvalue);
                                                getActivity().finish();
                                                startActivityForResult(intent, 1);
                                            }
                                        });
                                        d.show();
                                    }
                                }
                            } else {
                                Toast.makeText(getActivity(), "Table not found please select different value", Toast.LENGTH_SHORT).show();
                                reconnectSocket();
                                is_sit_clicked = false;
                                isStandUp = true;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                        pd.dismiss();
                        Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
                    }
                });
    }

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
            Utility.playSound(getActivity(), R.raw.pick_discard);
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

    public void sitHere()
    {
        if(game_type.equals("Pool Rummy")) {

            if (mSocket.connected()) {
                isConnected=true;
                // The status text doubles as table state: empty means no one is seated yet, the
                // waiting message means one player is already seated, and any other text makes
                // this method emit nothing.
                if(status_message.getText().equals(""))
                {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    // The fifth argument is 1 when the status text is empty and 2 when it already
                    // shows the waiting message, so the same call sends a different value
                    // depending on how far the table has progressed.
                    mSocket.emit("user1_pooljoin_group",mUsername,sit_value,group_id,round_no,1,entered_amount,player_poolamount,"female","mobile","android",mUserId,is_sit_clicked);
                    if(sit_value==1)
                    {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        // A player who takes seat 1 is drawn in the user-two views with
                        // frontImage, and seat 2 uses the user-one views with backImage; the seat
                        // number and the panel index are swapped on purpose and must stay matched.
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText(""+entered_amount);
                        poolamount2.setText(""+player_poolamount);
                        // imageProfile must be non-null here; an empty string leaves the
                        // placeholder image. A relative path's ".." is replaced with
                        // Constants.BASE_IMAGE_URL to form the full image URL.
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    }else if(sit_value==2)
                    {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(""+entered_amount);
                        poolamount1.setText(""+player_poolamount);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }else if(status_message.getText().equals("Waiting for another user to join table"))
                {
                    status_message.setVisibility(View.GONE);
                    // Same event as the first join except the fifth argument is 2, sent once
                    // another player is already waiting at the table.
                    mSocket.emit("user1_pooljoin_group",mUsername,sit_value,group_id,round_no,2,entered_amount,player_poolamount,"female","mobile","android",mUserId,is_sit_clicked);
                    if(sit_value==1)
                    {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    }else if(sit_value==2)
                    {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }

                // The connect dialog is dismissed and then always cleared in finally, so a failed
                // dismiss on a detached window cannot leave a stale reference for the next call.
                try{
                    if (cdialog!=null)
                    {
                        cdialog.dismiss();
                    }
                }
                catch(final IllegalArgumentException e) {

                } catch (final Exception e) {
                } finally {
                    cdialog = null;
                }
                Toast.makeText(context,"Game Connected",Toast.LENGTH_LONG).show();
            }else
            {
                isConnected=false;
                try{
                    if (cdialog!=null)
                    {
                        cdialog.dismiss();
                    }
                }
                catch(final IllegalArgumentException e) {

                } catch (final Exception e) {
                } finally {
                    cdialog = null;
                }
                // Unlike cdialog, this non-cancelable progress dialog is shown here and only
                // dismissed and cleared by reconnect(), so reconnect() must run after every path
                // that reaches this line.
                pd=new ProgressDialog(getActivity());
                pd.setIcon(R.drawable.logo);
                pd.setTitle("Game Connecting Please Wait");
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.show();
                // The Handler is created on the calling thread's Looper, so sitHere() must run on
                // a thread that has one, normally the UI thread; the first retry fires after 2000
                // ms.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reconnect();
                    }
                }, 2000);
            }
        }else {
            // The non-pool branch mirrors the pool branch but emits "user1_join_group" without
            // player_poolamount and leaves the pool amount labels untouched.
            if (mSocket.connected()) {
                isConnected=true;
                if(status_message.getText().equals(""))
                {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    // The argument order of this event has no player_poolamount between
                    // entered_amount and "female"; keeping the order in step with the server
                    // matters because the arguments are positional.
                    mSocket.emit("user1_join_group",mUsername,sit_value,group_id,round_no,1,entered_amount,"female","mobile","android",mUserId,is_sit_clicked);
                    if(sit_value==1)
                    {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText(""+entered_amount);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    }else if(sit_value==2)
                    {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(""+entered_amount);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }else if(status_message.getText().equals("Waiting for another user to join table"))
                {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("user1_join_group",mUsername,sit_value,group_id,round_no,2,entered_amount,"female","mobile","android",mUserId,is_sit_clicked);
                    if(sit_value==1)
                    {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    }else if(sit_value==2)
                    {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }
                try{
                    if (cdialog!=null)
                    {
                        cdialog.dismiss();
                    }
                }
                catch(final IllegalArgumentException e) {

                } catch (final Exception e) {
                } finally {
                    cdialog = null;
                }
                Toast.makeText(context,"Game Connected",Toast.LENGTH_LONG).show();
            }else
            {
                isConnected=false;
                try{
                    if (cdialog!=null)
                    {
                        cdialog.dismiss();
                    }
                }
                catch(final IllegalArgumentException e) {

                } catch (final Exception e) {
                } finally {
                    cdialog = null;
                }
                // Same as the pool branch: the dialog stays up until reconnect() either connects
                // or gives up.
                pd=new ProgressDialog(getActivity());
                pd.setIcon(R.drawable.logo);
                pd.setTitle("Game Connecting Please Wait");
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.show();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reconnect();
                    }
                }, 2000);
            }
        }
    }
    /**
     * Retry step started two seconds after sitHere() finds the socket disconnected. On connection
     * it performs the same join and seat updates as sitHere(), but it dismisses pd rather than
     * cdialog.
     */
    public void reconnect()
    {
        if(game_type.equals("Pool Rummy")) {

            // If the socket has connected by now, the join is sent exactly as in sitHere(), so the
            // status-text state rules apply the same way.
            if (mSocket.connected()) {
                isConnected=true;
                if(status_message.getText().equals(""))
                {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("user1_pooljoin_group",mUsername,sit_value,group_id,round_no,1,entered_amount,player_poolamount,"female","mobile","android",mUserId,is_sit_clicked);
                    if(sit_value==1)
                    {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText(""+entered_amount);
                        poolamount2.setText(""+player_poolamount);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    }else if(sit_value==2)
                    {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(""+entered_amount);
                        poolamount1.setText(""+player_poolamount);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }else if(status_message.getText().equals("Waiting for another user to join table"))
                {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("user1_pooljoin_group",mUsername,sit_value,group_id,round_no,2,entered_amount,player_poolamount,"female","mobile","android",mUserId,is_sit_clicked);
                    if(sit_value==1)
                    {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    }else if(sit_value==2)
                    {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }

                // Only pd is closed here, because sitHere() already cleared cdialog before
                // scheduling this retry.
                try{
                    if (pd!=null)
                    {
                        pd.dismiss();
                    }
                }
                catch(final IllegalArgumentException e) {

                } catch (final Exception e) {
                } finally {
                    pd = null;
                }
                Toast.makeText(context,"Game Connected",Toast.LENGTH_LONG).show();
            }else
            {
                // While the lobby is open, keep retrying every two seconds
                if ( Constants.onGameLoby) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnect();
                        }
                    }, 2000);
                }else {
                    // When giving up, is_sit_clicked is reset to false so a later sitHere() sends
                    // the seat request again with a fresh flag, and pd is dismissed so the screen
                    // is no longer blocked.
                    isConnected = false;
                    is_sit_clicked=false;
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
        }else {
            // The non-pool retry path is the same as the pool path except for the event name and
            // the missing pool amount.
            if (mSocket.connected()) {
                isConnected=true;
                if(status_message.getText().equals(""))
                {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("user1_join_group",mUsername,sit_value,group_id,round_no,1,entered_amount,"female","mobile","android",mUserId,is_sit_clicked);
                    if(sit_value==1)
                    {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText(""+entered_amount);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    }else if(sit_value==2)
                    {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(""+entered_amount);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }else if(status_message.getText().equals("Waiting for another user to join table"))
                {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("user1_join_group",mUsername,sit_value,group_id,round_no,2,entered_amount,"female","mobile","android",mUserId,is_sit_clicked);
                    if(sit_value==1)
                    {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    }else if(sit_value==2)
                    {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }

                try{
                    if (pd!=null)
                    {
                        pd.dismiss();
                    }
                }
                catch(final IllegalArgumentException e) {

                } catch (final Exception e) {
                } finally {
                    pd = null;
                }
                Toast.makeText(context,"Game Connected",Toast.LENGTH_LONG).show();
            }else
            {
                // While the lobby is open, keep retrying every two seconds
                if ( Constants.onGameLoby) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnect();
                        }
                    }, 2000);
                }else {
                    // Same give-up cleanup as the pool branch: the flags are reset, the user is
                    // told, and the blocking dialog is dismissed and cleared.
                    isConnected = false;
                    is_sit_clicked=false;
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

    private void showCards(List<AssignedCards> assignedCardsList,List<AssignedCards> openCardsList,String side_joker, final boolean is_first) {

        AssignedCards assignedCards=new AssignedCards();
        AssignedCards userReceivedCard= new AssignedCards();

        card_back_layout.setVisibility(View.GONE);
        initial_card_layout.setVisibility(View.VISIBLE);
        initial_card_layout.removeAllViews();

        finish_card.setVisibility(View.VISIBLE);
        txtFinish.setVisibility(View.VISIBLE);

        set_visibility();
        List<Integer> parents_Id=new ArrayList<Integer>();

        if(assignedCardsList.size()>0) {

            if(game_start==0){
                game_start+=1;
            }
            if(play_first){
                if(is_audio_enable){
                    Utility.playSound(context, R.raw.shuffle);
                }
                play_first=false;
            }
            if(is_first){
                for (int i = 0; i < assignedCardsList.size(); i++) {
                    assignedCards = assignedCardsList.get(i);
                    card_image_button= new ImageView(getActivity());
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params1.topMargin=(int) getActivity().getResources().getDimension(R.dimen.dp_15);

                    //move card to left side by left margin
                    if (i != 0) {
                        params1.leftMargin =(int) getActivity().getResources().getDimension(R.dimen.dp_30)*i;
                    }
                    Log.e("Id", assignedCards.id);
                    Log.e("Name", assignedCards.name);
                    Log.e("suit", assignedCards.suit);
                    int imgcode = Integer.parseInt(assignedCards.id) -1;// get the id( position) of the card
                    if ( imgcode > 52 && imgcode !=105) {
                        imgcode -=53;
                    }
                     card_image_button.setClickable(true);
                     card_image_button.setId(i+10);
                    card_image_button.setTag("A:"+i);
                    card_image_button.setLayoutParams(params1);
                    card_image_button.setImageResource(R.drawable.backcard);// show the card face down

                    initial_card_layout.addView(card_image_button); // add this card to main layout

                }
                  final Timer t = new Timer();
                t.scheduleAtFixedRate(new TimerTask() {
                    int TimeCounter = 0;
                    @Override
                    public void run() {
                        if(getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(TimeCounter==1) {
                                    for (int i = 0; i < initial_card_layout.getChildCount(); i++) {
                                        final View card_View = initial_card_layout.getChildAt(i);
                                        card_View.clearAnimation();
                                        card_View.setAnimation(animation3);
                                        card_View.startAnimation(animation3);
                                    }
                                }else if(TimeCounter==2){
                                    initial_card_layout.removeAllViews();
                                    showFlipCard(assignedCardsList,is_first);
                                    t.cancel();
                                }
                                TimeCounter++;
                            }
                        });
                    }
                }, 0, 500);
            }
            else{
                showFlipCard(assignedCardsList,is_first);
            }
        }

        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        open_card.setImageDrawable(null);
        if(openCardsList.size()>0) {
            // show the last thrown card on the open pile
            String[] splitOpenCard = openCardsList.get(openCardsList.size() - 1).card_path.split("\\.");
            int openImage = Integer.parseInt(splitOpenCard[0]) - 1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);
        }

        else{
            Drawable open_card_background=getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }

        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        img_papplu_card.setVisibility(View.VISIBLE);
        txtPappluJoker.setVisibility(View.VISIBLE);
        Picasso.with(getActivity()).load(Constants.IMAGE_URL+side_joker).into(joker_card);
        Picasso.with(getActivity()).load(Constants.IMAGE_URL+papplu_Joker).into(img_papplu_card);

        Drawable finish_card_background=getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);
        if(assignedCardsList.size()>13){
            drop.setVisibility(View.GONE);
        }
    }

    public void showFlipCard(List<AssignedCards> assignedCardsList,boolean is_first){
        AssignedCards assignedCards=new AssignedCards();
        for (int i = 0; i < assignedCardsList.size(); i++) {
            assignedCards = assignedCardsList.get(i);
            card_image_button = new ImageView(getActivity());
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
            //move card to left side by left margin
            if (i != 0) {
                params2.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
            }

            Log.e("Id", assignedCards.id);
            Log.e("Name", assignedCards.name);
            Log.e("suit", assignedCards.suit);
            int imgcode = Integer.parseInt(assignedCards.id) - 1;
            if ( imgcode > 52 && imgcode !=105) {
                imgcode -=53;
            }
            else if(imgcode==105){
                imgcode=53;
            }
            card_image_button.setClickable(true);

            card_image_button.setId(i+10);
            card_image_button.setTag("A:"+i);

            card_image_button.setLayoutParams(params2);
            card_image_button.setImageResource(imageArray[imgcode]);

            initial_card_layout.addView(card_image_button);

            if(is_first){
                card_image_button.clearAnimation();
                card_image_button.setAnimation(animation4);
                card_image_button.startAnimation(animation4);
            }
            Log.e("SideJooker",side_joker);
            String[] joker=side_joker.split("\\.");
            int joker_card_image = Integer.parseInt(joker[0]);

            String joker_card_name="";
            if (joker_card_image <= 4) {
                joker_card_name = "Ace";
            } else if (joker_card_image > 4 && joker_card_image <= 8) {
                joker_card_name = "King";
            } else if (joker_card_image > 8 && joker_card_image <= 12) {
                joker_card_name = "Queen";
            } else if (joker_card_image > 12 && joker_card_image <= 16) {
                joker_card_name = "Jack";
            } else if (joker_card_image > 16 && joker_card_image <= 20) {
                joker_card_name = "Ten";
            } else if (joker_card_image > 20 && joker_card_image <= 24) {
                joker_card_name = "Nine";
            } else if (joker_card_image > 24 && joker_card_image <= 28) {
                joker_card_name = "Eight";
            } else if (joker_card_image > 28 && joker_card_image <= 32) {
                joker_card_name = "Seven";
            } else if (joker_card_image > 32 && joker_card_image <= 36) {
                joker_card_name = "Six";
            } else if (joker_card_image > 36 && joker_card_image <= 40) {
                joker_card_name = "Five";
            } else if (joker_card_image > 40 && joker_card_image <= 44) {
                joker_card_name = "Four";
            } else if (joker_card_image > 44 && joker_card_image <= 48) {
                joker_card_name = "Three";
            } else if (joker_card_image > 48 && joker_card_image <= 52) {
                joker_card_name = "Two";
            }
            else if(joker_card_image == 53){
                joker_card_name = "Black Joker";
            }
            else if(joker_card_image == 54){
                joker_card_name = "Red Joker";
            }

            if(assignedCards.name.equalsIgnoreCase(joker_card_name)){
                ImageView jokerImg= new ImageView(getActivity());
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(50,50);
                params3.addRule(RelativeLayout.ALIGN_BOTTOM,i+10);
                params3.addRule(RelativeLayout.ALIGN_LEFT, i+10);
                jokerImg.setLayoutParams(params3);
                jokerImg.setImageResource(R.drawable.joker);
                initial_card_layout.addView(jokerImg);
            }
            final int pos=i;
            card_image_button.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // Start the drag
                            ClipData data = ClipData.newPlainText("", "");
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                            v.startDrag(data, shadowBuilder, v, 0);
                            touchView=v;
                            onCardSelectInitial(v,pos);

                            break;
                        case MotionEvent.ACTION_UP:
                            onCardSelectInitial(v,pos);
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
            card_image_button.setOnDragListener(new MyDragListener());


            if (is_sorted == false && is_grouped == false && initial_group==false) {
                sort.setVisibility(View.VISIBLE);
            }
            if(selectedCardsList.size()==0){
                finish.setVisibility(View.GONE);
                drop.setVisibility(View.GONE);
                discard.setVisibility(View.GONE);
                group.setVisibility(View.GONE);
                click.setVisibility(View.GONE);
                side_discard.setVisibility(View.GONE);
            }

        }
    }

    private void onCardSelectInitial(View v,int pos){
        try {
            for (int i = 0; i < initial_card_layout.getChildCount(); i++) {
                View card_View = initial_card_layout.getChildAt(i);
                selectedView = card_View;
                //getting selected card
                if (card_View.getId() == v.getId()) {
                    AssignedCards selectedCard = assignedCardsList.get(pos);
                    if (selectedCardsList.contains(selectedCard)) {
                        card_View.setBackground(null);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        params.bottomMargin = 0;
                        card_View.setLayoutParams(params);
                        selectedCardsList.remove(selectedCard);
                        for (int ii = 0; ii < selected_parents.size(); ii++) {
                            if (selected_parents.get(ii).equals(0)) {
                                selected_parents.remove(ii);
                            }
                        }
                    } else {
                        Drawable highlightedCard = getResources().getDrawable(R.drawable.highlight);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        params.bottomMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                        card_View.setLayoutParams(params);
                        selectedCardsList.add(selectedCard);
                        selected_parents.add(0);
                    }
                    break;
                }
            }
            String turn=this.turn;
            if(selectedCardsList.size()==0){
                set_visibility();
            }
            else {
                if (this.turn.equals("true") && selectedCardsList.size() == 1 && assignedCardsList.size() == 14) {
                    set_visibility();
                    discard.setVisibility(View.VISIBLE);
                    finish.setVisibility(View.VISIBLE);

                    discard.setEnabled(true);
                    side_discard.setEnabled(true);
                    finish.setEnabled(true);
                } else if (selectedCardsList.size() > 1) {
                    set_visibility();
                    group.setVisibility(View.VISIBLE);
                }
            }
        }catch (IndexOutOfBoundsException es){
            es.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private void updateCards(List<AssignedCards> openCardsList){
        if(openCardsList.size()>0) {
            // show the last thrown card on the open pile
            AssignedCards openCards = openCardsList.get(openCardsList.size()-1);
            String imagePath = openCards.card_path;
            String[] splitOpenCard = imagePath.split("\\.");
            int openImage = Integer.parseInt(splitOpenCard[0]) - 1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);
        }
        else{
            Drawable open_card_background=getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Start the drag
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 0);
                touchView=v;
                break;
            case MotionEvent.ACTION_UP:
                if(touchView.getId()==R.id.img_show_card && is_joker_card==false) {
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                        open_card_select();
                } else if(touchView.getId()==R.id.img_flip_card){
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);

                        close_card_select();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void callTimer(final int I){

        final Timer t = new Timer();
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;
            @Override
            public void run() {
                if(getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            if(TimeCounter==I) {
                                t.cancel();
                                first_opp_card.clearAnimation();
                                first_user_card.clearAnimation();
                                first_user_card.setVisibility(View.GONE);
                                first_opp_card.setVisibility(View.GONE);
                                status_message.setVisibility(View.GONE);
                                showCards(assignedCardsList, openCardsList, side_joker, true);
                            }
                            TimeCounter++;
                    }
                });
            }
        }, 0, 1000);
    }

    private void startBackCountDownTimer() {
        backTimerStart=true;
        backCountDownTimer = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

               int progress = (int) (miliSecond-(int) millisUntilFinished);
                progressBarCircleBack.setProgress(progress);
            }

            @Override
            public void onFinish() {
                backTimerStart=false;
                progressBarCircleBack.setProgress(0);
                backPieProgressDrawable.setLevel(0);
                progressBackImage.invalidate();
            }
        }.start();

        backCountDownTimer.start();
    }

    private void startFrontCountDownTimer() {

        frontTimeStart=true;
        int levels[]={2};
        frontCountDownTimer = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = (int) (miliSecond-(int) millisUntilFinished);
                progressBarCircleFront.setProgress(progress);
            }

            @Override
            public void onFinish() {
                frontTimeStart=false;
                progressBarCircleFront.setProgress(0);
                frontPieProgressDrawable.setLevel(0);
                progressFrontImage.invalidate();
            }
        }.start();
        frontCountDownTimer.start();
    }

    /**
     * Rebuilds the player's hand from seven card groups. Each non-empty list becomes one column
     * with its cards overlapped, joker badges, point totals and a validity label. The method then
     * refreshes the open card, the joker card and the button visibility. side_joker, papplu_Joker,
     * recentSelectedCards, selectedCardsList and openCardsList must all be non-null before the
     * call.
     */
    private void showSortCard(final List<AssignedCards> cardsSuitCList, List<AssignedCards> cardsSuitHList, List<AssignedCards> cardsSuitDList, List<AssignedCards> cardsSuitSList, List<AssignedCards> cardsGroup5List, List<AssignedCards> cardsGroup6List, List<AssignedCards> cardsGroup7List) {
        Log.i("TwoPlayerGameActivity", "assignedCardsList: " + String.valueOf(assignedCardsList.size()));
        Log.i("TwoPlayerGameActivity", "selectedCardsList: " + String.valueOf(selectedCardsList.size()));
        Log.i("TwoPlayerGameActivity", "CardsSuitCList: " + String.valueOf(cardsSuitCList.size()));
        Log.i("TwoPlayerGameActivity", "CardsSuitHList: " + String.valueOf(cardsSuitHList.size()));
        Log.i("TwoPlayerGameActivity", "CardsSuitDList: " + String.valueOf(cardsSuitDList.size()));
        Log.i("TwoPlayerGameActivity", "CardsSuitSList: " + String.valueOf(cardsSuitSList.size()));
        Log.i("TwoPlayerGameActivity", "CardsGroup5List: " + String.valueOf(cardsGroup5List.size()));
        Log.i("TwoPlayerGameActivity", "CardsGroup6List: " + String.valueOf(cardsGroup6List.size()));
        Log.i("TwoPlayerGameActivity", "CardsGroup7List: " + String.valueOf(cardsGroup7List.size()));

        // Hide the undealt layout and show the hand area before rebuilding it.
        initial_card_layout.setVisibility(View.GONE);
        card_back_layout.setVisibility(View.VISIBLE);

        // Old group views are removed first. Without this, every redraw would stack a new row of
        // groups onto the previous one.
        card_back_layout.removeAllViews();

        // set_visibility runs before the new views are built, so later visibility changes in this
        // method override it.
        set_visibility();

        {
            // These counters are reset before each rebuild. group_size then counts only the groups
            // that are not empty. pureSequenceCount starts at 0 for every redraw, so any value
            // read later depends on getGroupStatus.
            group_no = 0;
            group_size = 0;
            group_count = 0;
            grpNo = 0;
            pureSequenceCount = 0;
            impureSequenceCount = 0;
        }
        // total_card_size is the sum of all seven lists. It is used later to hide drop when there
        // are more than 13 cards, and it is passed to buttonVisibilityOnGroup on each touch.
        total_card_size = cardsSuitCList.size() + cardsSuitHList.size() + cardsSuitDList.size() + cardsSuitSList.size()
                + cardsGroup5List.size() + cardsGroup6List.size() + cardsGroup7List.size();
        LinearLayout LL; // Linear Layout
        LL = new LinearLayout(getActivity());
        LinearLayout.LayoutParams li_Layout_params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        LL.setLayoutParams(li_Layout_params);

        final RelativeLayout relativeLayout; // Relative Layout
        relativeLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(relativeLayout_params);

        final LinearLayout LL_parent; // Parent Linear Layout
        LL_parent = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_Layout_params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent.setLayoutParams(LL_parent_Layout_params);

        LL_parent.setOrientation(LinearLayout.VERTICAL);
        // Column ids 1 to 7 match the group numbers. The drag listener can use them to tell which
        // group received a drop.
        LL_parent.setId(1);

        // One params object is shared by all seven validLinear rows. Changing it affects all of
        // them.
        LinearLayout.LayoutParams validInvalidLinearParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams.gravity = Gravity.CENTER_HORIZONTAL;
        final LinearLayout validLinear1 = new LinearLayout(getActivity());
        validLinear1.setLayoutParams(validInvalidLinearParams);
        validLinear1.setOrientation(LinearLayout.HORIZONTAL);

        // The status icon is a fixed 30 x 30 px. It is not scaled by density.
        LinearLayout.LayoutParams viparams = new LinearLayout.LayoutParams(30, 30);
        viparams.gravity = Gravity.CENTER_HORIZONTAL;
        ImageView validInavlidImage = new ImageView(getActivity());
        validInavlidImage.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams1.gravity = Gravity.CENTER_HORIZONTAL;
        lparams1.leftMargin = 10;

        TextView tv1 = new TextView(getActivity());
        tv1.setLayoutParams(lparams1);
        tv1.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv1.setTextSize(10);

        int firstGroupPoint = 0, secoundGroupPoint = 0, thirdGroupPoint = 0, fourthGroupPoint = 0, fifthGroupPoint = 0, sixthGroupPoint = 0, sevenGroupPoint = 0;

        // The side joker's rank comes from the numeric part of its file name, before the first
        // dot. Each rank takes four consecutive numbers: 1-4 give "Ace", 5-8 give "King", and so
        // on down to 49-52, which give "Two". 53 and 54 give the two jokers. Any other value
        // leaves jokerName empty.
        int jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);
        String jokerName = "";

        if (jokerImage <= 4) {
            jokerName = "Ace";
        } else if (jokerImage > 4 && jokerImage <= 8) {
            jokerName = "King";
        } else if (jokerImage > 8 && jokerImage <= 12) {
            jokerName = "Queen";
        } else if (jokerImage > 12 && jokerImage <= 16) {
            jokerName = "Jack";
        } else if (jokerImage > 16 && jokerImage <= 20) {
            jokerName = "Ten";
        } else if (jokerImage > 20 && jokerImage <= 24) {
            jokerName = "Nine";
        } else if (jokerImage > 24 && jokerImage <= 28) {
            jokerName = "Eight";
        } else if (jokerImage > 28 && jokerImage <= 32) {
            jokerName = "Seven";
        } else if (jokerImage > 32 && jokerImage <= 36) {
            jokerName = "Six";
        } else if (jokerImage > 36 && jokerImage <= 40) {
            jokerName = "Five";
        } else if (jokerImage > 40 && jokerImage <= 44) {
            jokerName = "Four";
        } else if (jokerImage > 44 && jokerImage <= 48) {
            jokerName = "Three";
        } else if (jokerImage > 48 && jokerImage <= 52) {
            jokerName = "Two";
        } else if (jokerImage == 53) {
            jokerName = "Black Joker";
        } else if (jokerImage == 54) {
            jokerName = "Red Joker";
        }

        // The papplu joker is decoded the same way, and its suit is decoded as well. Within each
        // block of four, the order is C, S, H, D. For example, 30 falls in 29-32, so it is "Seven"
        // of suit "S". 53 and 54 leave the suit empty.
        int pappaluJokerImage = Integer.parseInt(papplu_Joker.split("\\.")[0]);
        String pappaluJokerName = "", pappaluJokerSuit = "";

        if (pappaluJokerImage <= 4) {
            pappaluJokerName = "Ace";
            switch (pappaluJokerImage) {
                case 1:
                    pappaluJokerSuit = "C";
                    break;
                case 2:
                    pappaluJokerSuit = "S";
                    break;
                case 3:
                    pappaluJokerSuit = "H";
                    break;
                case 4:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 4 && pappaluJokerImage <= 8) {
            pappaluJokerName = "King";
            switch (pappaluJokerImage) {
                case 5:
                    pappaluJokerSuit = "C";
                    break;
                case 6:
                    pappaluJokerSuit = "S";
                    break;
                case 7:
                    pappaluJokerSuit = "H";
                    break;
                case 8:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 8 && pappaluJokerImage <= 12) {
            pappaluJokerName = "Queen";
            switch (pappaluJokerImage) {
                case 9:
                    pappaluJokerSuit = "C";
                    break;
                case 10:
                    pappaluJokerSuit = "S";
                    break;
                case 11:
                    pappaluJokerSuit = "H";
                    break;
                case 12:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 12 && pappaluJokerImage <= 16) {
            pappaluJokerName = "Jack";
            switch (pappaluJokerImage) {
                case 13:
                    pappaluJokerSuit = "C";
                    break;
                case 14:
                    pappaluJokerSuit = "S";
                    break;
                case 15:
                    pappaluJokerSuit = "H";
                    break;
                case 16:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 16 && pappaluJokerImage <= 20) {
            pappaluJokerName = "Ten";
            switch (pappaluJokerImage) {
                case 17:
                    pappaluJokerSuit = "C";
                    break;
                case 18:
                    pappaluJokerSuit = "S";
                    break;
                case 19:
                    pappaluJokerSuit = "H";
                    break;
                case 20:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 20 && pappaluJokerImage <= 24) {
            pappaluJokerName = "Nine";
            switch (pappaluJokerImage) {
                case 21:
                    pappaluJokerSuit = "C";
                    break;
                case 22:
                    pappaluJokerSuit = "S";
                    break;
                case 23:
                    pappaluJokerSuit = "H";
                    break;
                case 24:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 24 && pappaluJokerImage <= 28) {
            pappaluJokerName = "Eight";
            switch (pappaluJokerImage) {
                case 25:
                    pappaluJokerSuit = "C";
                    break;
                case 26:
                    pappaluJokerSuit = "S";
                    break;
                case 27:
                    pappaluJokerSuit = "H";
                    break;
                case 28:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 28 && pappaluJokerImage <= 32) {
            pappaluJokerName = "Seven";
            switch (pappaluJokerImage) {
                case 29:
                    pappaluJokerSuit = "C";
                    break;
                case 30:
                    pappaluJokerSuit = "S";
                    break;
                case 31:
                    pappaluJokerSuit = "H";
                    break;
                case 32:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 32 && pappaluJokerImage <= 36) {
            pappaluJokerName = "Six";
            switch (pappaluJokerImage) {
                case 33:
                    pappaluJokerSuit = "C";
                    break;
                case 34:
                    pappaluJokerSuit = "S";
                    break;
                case 35:
                    pappaluJokerSuit = "H";
                    break;
                case 36:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 36 && pappaluJokerImage <= 40) {
            pappaluJokerName = "Five";
            switch (pappaluJokerImage) {
                case 37:
                    pappaluJokerSuit = "C";
                    break;
                case 38:
                    pappaluJokerSuit = "S";
                    break;
                case 39:
                    pappaluJokerSuit = "H";
                    break;
                case 40:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 40 && pappaluJokerImage <= 44) {
            pappaluJokerName = "Four";
            switch (pappaluJokerImage) {
                case 41:
                    pappaluJokerSuit = "C";
                    break;
                case 42:
                    pappaluJokerSuit = "S";
                    break;
                case 43:
                    pappaluJokerSuit = "H";
                    break;
                case 44:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 44 && pappaluJokerImage <= 48) {
            pappaluJokerName = "Three";
            switch (pappaluJokerImage) {
                case 45:
                    pappaluJokerSuit = "C";
                    break;
                case 46:
                    pappaluJokerSuit = "S";
                    break;
                case 47:
                    pappaluJokerSuit = "H";
                    break;
                case 48:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 48 && pappaluJokerImage <= 52) {
            pappaluJokerName = "Two";
            switch (pappaluJokerImage) {
                case 49:
                    pappaluJokerSuit = "C";
                    break;
                case 50:
                    pappaluJokerSuit = "S";
                    break;
                case 51:
                    pappaluJokerSuit = "H";
                    break;
                case 52:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage == 53) {
            pappaluJokerName = "Black Joker";
        } else if (pappaluJokerImage == 54) {
            pappaluJokerName = "Red Joker";
        }

        // Every group's status is computed before any views are built. The checks below compare it
        // to "PURE", to the empty string, or to any other label.
        String firstGroupIs = getGroupStatus(cardsSuitCList, jokerName), secondGroupIs = getGroupStatus(cardsSuitHList, jokerName), thirdGroupIs = getGroupStatus(cardsSuitDList, jokerName),
                fourthGroupIs = getGroupStatus(cardsSuitSList, jokerName), fifthGroupIs = getGroupStatus(cardsGroup5List, jokerName), sixGroupIs = getGroupStatus(cardsGroup6List, jokerName),
                sevenGroupIs = getGroupStatus(cardsGroup7List, jokerName);
        //Group 1
        final ImageView add_here1 = new ImageView(getActivity());
        // These drawable lookups discard their results, so they have no visible effect.
        getResources().getDrawable(R.drawable.rounded_blue_button);
        getResources().getDrawable(R.drawable.rounded_transperent_button);
        // These click listeners do nothing; the add_here views only change background during a
        // touch.
        add_here1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        final ImageView add_here2 = new ImageView(getActivity());
        final ImageView add_here3 = new ImageView(getActivity());
        final ImageView add_here4 = new ImageView(getActivity());
        final ImageView add_here5 = new ImageView(getActivity());
        final ImageView add_here6 = new ImageView(getActivity());
        final ImageView add_here7 = new ImageView(getActivity());

        if (cardsSuitCList.size() > 0) {
            group_size++;

            grpNo = 1;

            for (int i = 0; i < cardsSuitCList.size(); i++) {

                final int pos = i;
                final AssignedCards suitCCards = cardsSuitCList.get(i);

                // group_no records which group holds recentSelectedCards. If that card appears in
                // several groups, the last group wins. recentSelectedCards must not be null here,
                // because every card compares against it.
                if (suitCCards.id.equals(recentSelectedCards.id)) {
                    group_no = 1;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

                // All cards align to the bottom edge, so the fixed-size joker badges, which align
                // with ALIGN_BOTTOM, sit on the card's lower-left corner.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                params.topMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_15));

                // Cards overlap. Each card after the first is shifted right by dp_30 times its
                // index, so 13 cards span 12 * dp_30 plus one card width.
                if (i != 0)
                    params.leftMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_30)) * i;

                // Integer.parseInt throws NumberFormatException if the card id is null-free but
                // not numeric; the whole layout build stops at that card.
                int position = Integer.parseInt(suitCCards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                // Each group's view ids start at group number * 100: 100, 200 and so on up to 700.
                // This keeps the ids distinct as long as no group holds 100 or more cards.
                card_image_button.setId(i + 100);
                // The tag holds the group letter and the card's index in its list. MyDragListener
                // and onCardSelectGroup can read it to locate the card.
                card_image_button.setTag("C:" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayout.addView(card_image_button);

                // A card counts as a joker if its rank matches the side joker in any suit, or if
                // both its rank and suit match the papplu joker. Joker cards get a badge and add
                // nothing to the group's points. All other cards add their game_points.
                if (suitCCards.name.equalsIgnoreCase(jokerName) || (suitCCards.name.equalsIgnoreCase(pappaluJokerName) && suitCCards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    final ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    // The badge is pinned to the card by its view id, 100 + i. That id must stay
                    // unique within this RelativeLayout, or the badge will anchor to the wrong
                    // card.
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, 100 + i);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, 100 + i);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayout.addView(jokerImg);
                } else {
                    firstGroupPoint = firstGroupPoint + Integer.parseInt(suitCCards.game_points);
                }

                //Touch & Drag Here

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {

                        int action = motionEvent.getAction();
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();
                        switch (action) {
                            // Pressing a card does three things: it starts a platform drag with
                            // the card view as local state, it records touchView, and it updates
                            // the selection through onCardSelectGroup.
                            case MotionEvent.ACTION_DOWN: {
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, relativeLayout, cardsSuitCList, 1, pos);

                                // When exactly one card is selected, every other group shows its
                                // add_here marker as a drop target and the card's own group stays
                                // transparent. With zero or several cards selected, all markers
                                // are cleared.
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
                            case MotionEvent.ACTION_MOVE:
                                // Move events are only logged; the platform drag started on
                                // ACTION_DOWN draws the shadow.
                                Log.i("TwoPlayerGameActivity", "CX:" + x + "CY:" + y);
                                break;
                            // ACTION_UP repeats the marker update from ACTION_DOWN, so the markers
                            // reflect the selection after any change made during the touch.
                            case MotionEvent.ACTION_UP: {
                                Log.i("TwoPlayerGameActivity", "CX Up: " + x + "CY Up:" + y);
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
                            }
                        }
                        // Returning true consumes every touch event. This keeps ACTION_MOVE and
                        // ACTION_UP arriving at this listener. It also means the card's own click
                        // handling never fires.
                        return true;
                    }

                });
                // Each card is also a drop target, so a dragged card can land on another card.
                card_image_button.setOnDragListener(new MyDragListener());
            }
            // "PURE" is always shown as valid. An empty status shows only the group's points and
            // is marked invalid. Any other label counts as valid only when pureSequenceCount is
            // above 0. Otherwise it shows the label together with the points.
            if (firstGroupIs.equalsIgnoreCase("PURE")) {
                tv1.setText(firstGroupIs);
                validInavlidImage.setImageResource(R.drawable.valid);
            } else if (firstGroupIs.equalsIgnoreCase("")) {
                validInavlidImage.setImageResource(R.drawable.invalid);
                tv1.setText("" + firstGroupPoint + " PTS.");
            } else {
                if (pureSequenceCount > 0) {
                    validInavlidImage.setImageResource(R.drawable.valid);
                    tv1.setText(firstGroupIs);
                } else {
                    validInavlidImage.setImageResource(R.drawable.invalid);
                    tv1.setText(firstGroupIs + " " + firstGroupPoint + " PTS.");
                }
            }
            validLinear1.addView(validInavlidImage);
            validLinear1.addView(tv1);
            // The column joins the row only when its list is not empty. Empty groups add no view
            // to LL.
            LL_parent.addView(relativeLayout);

            // The column also accepts drops, so a card can be dropped onto the group's area as
            // well as onto another card.
            LL_parent.setOnDragListener(new MyDragListener());

            LL.addView(LL_parent);
        }

        //Group 2

        final RelativeLayout relativeLayoutH; // Relative Layout for Group 2
        relativeLayoutH = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsH = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        // Groups 2 to 7 sit 20 px right of the group before them.
        relativeLayout_paramsH.leftMargin = 20;
        relativeLayoutH.setLayoutParams(relativeLayout_paramsH);

        final LinearLayout LL_parent_add_here2; // Parent Linear Layout
        LL_parent_add_here2 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here2_Layout_params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here2.setLayoutParams(LL_parent_add_here2_Layout_params);

        LL_parent_add_here2.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here2.setId(2);

        final LinearLayout validLinear2 = new LinearLayout(getActivity());
        validLinear2.setLayoutParams(validInvalidLinearParams);
        validLinear2.setOrientation(LinearLayout.HORIZONTAL);

        ImageView validInavlidImage2 = new ImageView(getActivity());
        validInavlidImage2.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams2.gravity = Gravity.CENTER_HORIZONTAL;
        lparams2.leftMargin = 10;

        TextView tv2 = new TextView(getActivity());
        tv2.setLayoutParams(lparams2);
        tv2.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv2.setTextSize(10);

        add_here2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        if (cardsSuitHList.size() > 0) {
            group_size++;
            grpNo = 2;

            for (int i = 0; i < cardsSuitHList.size(); i++) {
                final int pos = i;
                final AssignedCards suitHCards = cardsSuitHList.get(i);

                if (suitHCards.id.equals(recentSelectedCards.id)) {
                    group_no = 2;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                params.topMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_15));

                // The first card in groups 2 to 7 gets a fixed 10 px left margin.
                if (i != 0) {
                    params.leftMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_30)) * i;
                } else {
                    params.leftMargin = 10;
                }
                int position = Integer.parseInt(suitHCards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 200);
                card_image_button.setTag("H:" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutH.addView(card_image_button);

                Log.e("SideJooker", side_joker);

                if (suitHCards.name.equalsIgnoreCase(jokerName) || (suitHCards.name.equalsIgnoreCase(pappaluJokerName) && suitHCards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, 200 + i);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, 200 + i);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutH.addView(jokerImg);
                } else {
                    secoundGroupPoint = secoundGroupPoint + Integer.parseInt(suitHCards.game_points);
                }

                //Touch Drag on card group2
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {
                        int action = motionEvent.getAction();
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();

                        switch (action) {
                            case MotionEvent.ACTION_DOWN: {
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, relativeLayoutH, cardsSuitHList, 2, pos);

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
                            case MotionEvent.ACTION_MOVE:
                                Log.i("TwoPlayerGameActivity", "HX: " + x + "HY: " + y);
                                break;
                            case MotionEvent.ACTION_UP: {
                                Log.i("TwoPlayerGameActivity", "HX Up: " + x + "HY Up:" + y);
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
                            }
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (secondGroupIs.equalsIgnoreCase("PURE")) {
                tv2.setText(secondGroupIs);
                validInavlidImage2.setImageResource(R.drawable.valid);
            } else if (secondGroupIs.equalsIgnoreCase("")) {
                tv2.setText("" + secoundGroupPoint + " PTS.");
                validInavlidImage2.setImageResource(R.drawable.invalid);
            } else {
                if (pureSequenceCount > 0) {
                    tv2.setText(secondGroupIs);
                    validInavlidImage2.setImageResource(R.drawable.valid);
                } else {
                    validInavlidImage2.setImageResource(R.drawable.invalid);
                    tv2.setText(secondGroupIs + " " + secoundGroupPoint + " PTS.");
                }
            }
            validLinear2.addView(validInavlidImage2);
            validLinear2.addView(tv2);
            LL_parent_add_here2.addView(relativeLayoutH);

            LL_parent_add_here2.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here2);
        }

        //Group 3

        final RelativeLayout relativeLayoutD; // Relative Layout for Group 3
        relativeLayoutD = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsD = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsD.leftMargin = 20;
        relativeLayoutD.setLayoutParams(relativeLayout_paramsD);

        final LinearLayout LL_parent_add_here3; // Parent Linear Layout
        LL_parent_add_here3 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here3_Layout_params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here3.setLayoutParams(LL_parent_add_here3_Layout_params);

        LL_parent_add_here3.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here3.setId(3);

        final LinearLayout validLinear3 = new LinearLayout(getActivity());
        validLinear3.setLayoutParams(validInvalidLinearParams);
        validLinear3.setOrientation(LinearLayout.HORIZONTAL);

        ImageView validInavlidImage3 = new ImageView(getActivity());
        validInavlidImage3.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams3.gravity = Gravity.CENTER_HORIZONTAL;
        lparams3.leftMargin = 10;

        TextView tv3 = new TextView(getActivity());
        tv3.setLayoutParams(lparams3);
        tv3.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv3.setTextSize(10);

        add_here3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        if (cardsSuitDList.size() > 0) {
            group_size++;
            grpNo = 3;

            for (int i = 0; i < cardsSuitDList.size(); i++) {
                final int pos = i;
                final AssignedCards suitDCards = cardsSuitDList.get(i);

                if (suitDCards.id.equals(recentSelectedCards.id)) {
                    group_no = 3;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                params.topMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_15));

                if (i != 0) {
                    params.leftMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_30)) * i;
                } else {
                    params.leftMargin = 10;
                }

                int position = Integer.parseInt(suitDCards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 300);
                card_image_button.setTag("D:" + i);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                card_image_button.setLayoutParams(params);
                relativeLayoutD.addView(card_image_button);

                Log.e("SideJooker", side_joker);

                if (suitDCards.name.equalsIgnoreCase(jokerName) || (suitDCards.name.equalsIgnoreCase(pappaluJokerName) && suitDCards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, 300 + i);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, 300 + i);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutD.addView(jokerImg);
                } else {
                    thirdGroupPoint = thirdGroupPoint + Integer.parseInt(suitDCards.game_points);
                }

                //Touch Drag on card group3
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {
                        int action = motionEvent.getAction();
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();

                        switch (action) {
                            case MotionEvent.ACTION_DOWN: {
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutD, cardsSuitDList, 3, pos);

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
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP: {
                                Log.i("TwoPlayerGameActivity", "DX: " + x + "DY:" + y);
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
                            }
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (thirdGroupIs.equalsIgnoreCase("PURE")) {
                tv3.setText(thirdGroupIs);
                validInavlidImage3.setImageResource(R.drawable.valid);
            } else if (thirdGroupIs.equalsIgnoreCase("")) {
                tv3.setText("" + thirdGroupPoint + " PTS.");
                validInavlidImage3.setImageResource(R.drawable.invalid);
            } else {

                if (pureSequenceCount > 0) {
                    tv3.setText(thirdGroupIs);
                    validInavlidImage3.setImageResource(R.drawable.valid);
                } else {
                    tv3.setText(thirdGroupIs + " " + thirdGroupPoint + " PTS.");
                    validInavlidImage3.setImageResource(R.drawable.invalid);
                }
            }
            validLinear3.addView(validInavlidImage3);
            validLinear3.addView(tv3);
            LL_parent_add_here3.addView(relativeLayoutD);

            LL_parent_add_here3.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here3);
        }

        //Group 4

        final RelativeLayout relativeLayoutS; // Relative Layout for Group 4
        relativeLayoutS = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsS = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsS.leftMargin = 20;
        relativeLayoutS.setLayoutParams(relativeLayout_paramsS);

        final LinearLayout LL_parent_add_here4; // Parent Linear Layout
        LL_parent_add_here4 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here4_Layout_params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here4.setLayoutParams(LL_parent_add_here4_Layout_params);

        LL_parent_add_here4.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here4.setId(4);

        final LinearLayout validLinear4 = new LinearLayout(getActivity());
        validLinear4.setLayoutParams(validInvalidLinearParams);
        validLinear4.setOrientation(LinearLayout.HORIZONTAL);

        ImageView validInavlidImage4 = new ImageView(getActivity());
        validInavlidImage4.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams4 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams4.gravity = Gravity.CENTER_HORIZONTAL;
        lparams4.leftMargin = 10;

        TextView tv4 = new TextView(getActivity());
        tv4.setLayoutParams(lparams4);
        tv4.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv4.setTextSize(10);

        add_here4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        if (cardsSuitSList.size() > 0) {
            group_size++;
            grpNo = 4;
            for (int i = 0; i < cardsSuitSList.size(); i++) {
                final int pos = i;
                final AssignedCards suitSCards = cardsSuitSList.get(i);

                if (suitSCards.id.equals(recentSelectedCards.id)) {
                    group_no = 4;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                params.topMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_15));

                if (i != 0) {
                    params.leftMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_30)) * i;
                } else {
                    params.leftMargin = 10;
                }

                int position = Integer.parseInt(suitSCards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 400);
                card_image_button.setTag("S:" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutS.addView(card_image_button);

                Log.e("SideJooker", side_joker);

                if (suitSCards.name.equalsIgnoreCase(jokerName) || (suitSCards.name.equalsIgnoreCase(pappaluJokerName) && suitSCards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, 400 + i);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, 400 + i);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutS.addView(jokerImg);
                } else {
                    fourthGroupPoint = fourthGroupPoint + Integer.parseInt(suitSCards.game_points);
                }

                //Touch Drag on card group4
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {
                        int action = motionEvent.getAction();
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();

                        switch (action) {
                            case MotionEvent.ACTION_DOWN: {
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutS, cardsSuitSList, 4, pos);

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
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP: {
                                Log.i("TwoPlayerGameActivity", "SX: " + x + "SY:" + y);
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
                            }
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (fourthGroupIs.equalsIgnoreCase("PURE")) {
                tv4.setText(fourthGroupIs);
                validInavlidImage4.setImageResource(R.drawable.valid);
            } else if (fourthGroupIs.equalsIgnoreCase("")) {
                tv4.setText("" + fourthGroupPoint + " PTS.");
                validInavlidImage4.setImageResource(R.drawable.invalid);
            } else {

                if (pureSequenceCount > 0) {
                    tv4.setText(fourthGroupIs);
                    validInavlidImage4.setImageResource(R.drawable.valid);
                } else {
                    tv4.setText(fourthGroupIs + " " + fourthGroupPoint + " PTS.");
                    validInavlidImage4.setImageResource(R.drawable.invalid);
                }
            }
            validLinear4.addView(validInavlidImage4);
            validLinear4.addView(tv4);
            LL_parent_add_here4.addView(relativeLayoutS);

            LL_parent_add_here4.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here4);
        }

        //Group 5

        final RelativeLayout relativeLayoutGroup5; // Relative Layout for Group 5
        relativeLayoutGroup5 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group5 = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group5.leftMargin = 20;
        relativeLayoutGroup5.setLayoutParams(relativeLayout_params_group5);

        final LinearLayout LL_parent_add_here5; // Parent Linear Layout
        LL_parent_add_here5 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here5_Layout_params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here5.setLayoutParams(LL_parent_add_here5_Layout_params);

        LL_parent_add_here5.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here5.setId(5);

        final LinearLayout validLinear5 = new LinearLayout(getActivity());
        validLinear5.setLayoutParams(validInvalidLinearParams);
        validLinear5.setOrientation(LinearLayout.HORIZONTAL);

        ImageView validInavlidImage5 = new ImageView(getActivity());
        validInavlidImage5.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams5 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams5.gravity = Gravity.CENTER_HORIZONTAL;
        lparams5.leftMargin = 10;

        TextView tv5 = new TextView(getActivity());
        tv5.setLayoutParams(lparams5);
        tv5.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv5.setTextSize(10);

        add_here5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        if (cardsGroup5List.size() > 0) {
            group_size++;
            grpNo = 5;

            for (int i = 0; i < cardsGroup5List.size(); i++) {
                final int pos = i;
                final AssignedCards suit5Cards = cardsGroup5List.get(i);

                if (suit5Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 5;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                params.topMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_15));

                if (i != 0) {
                    params.leftMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_30)) * i;
                } else {
                    params.leftMargin = 10;
                }

                int position = Integer.parseInt(suit5Cards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 500);
                card_image_button.setTag("F:" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup5.addView(card_image_button);


                Log.e("SideJooker", side_joker);

                if (suit5Cards.name.equalsIgnoreCase(jokerName) || (suit5Cards.name.equalsIgnoreCase(pappaluJokerName) && suit5Cards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, 500 + i);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, 500 + i);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup5.addView(jokerImg);
                } else {
                    fifthGroupPoint = fifthGroupPoint + Integer.parseInt(suit5Cards.game_points);
                }

                //Touch Drag on card group5
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {
                        int action = motionEvent.getAction();

                        switch (action) {
                            case MotionEvent.ACTION_DOWN: {
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutGroup5, cardsGroup5List, 5, pos);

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
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP: {
                                // This log line prints fixed text, not the touch coordinates.
                                Log.i("TwoPlayerGameActivity", "5X: 168429245Y:16842925");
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
                            }
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (fifthGroupIs.equalsIgnoreCase("PURE")) {
                tv5.setText(fifthGroupIs);
                validInavlidImage5.setImageResource(R.drawable.valid);
            } else if (fifthGroupIs.equalsIgnoreCase("")) {
                tv5.setText("" + fifthGroupPoint + " PTS.");
                validInavlidImage5.setImageResource(R.drawable.invalid);
            } else {

                if (pureSequenceCount > 0) {
                    tv5.setText(fifthGroupIs);
                    validInavlidImage5.setImageResource(R.drawable.valid);
                } else {
                    tv5.setText(fifthGroupIs + " " + fifthGroupPoint + " PTS.");
                    validInavlidImage5.setImageResource(R.drawable.invalid);
                }
            }
            validLinear5.addView(validInavlidImage5);
            validLinear5.addView(tv5);
            LL_parent_add_here5.addView(relativeLayoutGroup5);

            LL_parent_add_here5.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here5);
        }

        //Group 6

        final RelativeLayout relativeLayoutGroup6; // Relative Layout for Group 6
        relativeLayoutGroup6 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group6 = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group6.leftMargin = 20;
        relativeLayoutGroup6.setLayoutParams(relativeLayout_params_group6);

        final LinearLayout LL_parent_add_here6; // Parent Linear Layout
        LL_parent_add_here6 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here6_Layout_params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here6.setLayoutParams(LL_parent_add_here6_Layout_params);

        LL_parent_add_here6.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here6.setId(6);

        final LinearLayout validLinear6 = new LinearLayout(getActivity());
        validLinear6.setLayoutParams(validInvalidLinearParams);
        validLinear6.setOrientation(LinearLayout.HORIZONTAL);

        ImageView validInavlidImage6 = new ImageView(getActivity());
        validInavlidImage6.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams6 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams6.gravity = Gravity.CENTER_HORIZONTAL;
        lparams6.leftMargin = 10;

        TextView tv6 = new TextView(getActivity());
        tv6.setLayoutParams(lparams6);
        tv6.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv6.setTextSize(10);

        add_here6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        if (cardsGroup6List.size() > 0) {
            group_size++;
            grpNo = 6;

            for (int i = 0; i < cardsGroup6List.size(); i++) {
                final int pos = i;
                final AssignedCards suit6Cards = cardsGroup6List.get(i);

                if (suit6Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 6;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                params.topMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_15));

                if (i != 0) {
                    params.leftMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_30)) * i;
                } else {
                    params.leftMargin = 10;
                }

                int position = Integer.parseInt(suit6Cards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 600);
                card_image_button.setTag("Si:" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup6.addView(card_image_button);

                Log.e("SideJooker", side_joker);

                if (suit6Cards.name.equalsIgnoreCase(jokerName) || (suit6Cards.name.equalsIgnoreCase(pappaluJokerName) && suit6Cards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, 600 + i);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, 600 + i);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup6.addView(jokerImg);
                } else {
                    sixthGroupPoint = sixthGroupPoint + Integer.parseInt(suit6Cards.game_points);
                }

                //Touch Drag on card group6
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {
                        int action = motionEvent.getAction();

                        switch (action) {
                            case MotionEvent.ACTION_DOWN: {
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutGroup6, cardsGroup6List, 6, pos);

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
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP: {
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
                            }
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (sixGroupIs.equalsIgnoreCase("PURE")) {
                tv6.setText(sixGroupIs);
                validInavlidImage6.setImageResource(R.drawable.valid);
            } else if (sixGroupIs.equalsIgnoreCase("")) {
                tv6.setText("" + sixthGroupPoint + " PTS.");
                validInavlidImage6.setImageResource(R.drawable.invalid);
            } else {

                if (pureSequenceCount > 0) {
                    tv6.setText(sixGroupIs);
                    validInavlidImage6.setImageResource(R.drawable.valid);
                } else {
                    tv6.setText(sixGroupIs + " " + sixthGroupPoint + " PTS.");
                    validInavlidImage6.setImageResource(R.drawable.invalid);
                }
            }
            validLinear6.addView(validInavlidImage6);
            validLinear6.addView(tv6);
            LL_parent_add_here6.addView(relativeLayoutGroup6);

            LL_parent_add_here6.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here6);
        }

        //Group 7

        final RelativeLayout relativeLayoutGroup7; // Relative Layout for Group 7
        relativeLayoutGroup7 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group7 = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group7.leftMargin = 20;
        relativeLayoutGroup7.setLayoutParams(relativeLayout_params_group7);

        final LinearLayout LL_parent_add_here7; // Parent Linear Layout
        LL_parent_add_here7 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here7_Layout_params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here7.setLayoutParams(LL_parent_add_here7_Layout_params);

        LL_parent_add_here7.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here7.setId(7);

        final LinearLayout validLinear7 = new LinearLayout(getActivity());
        validLinear7.setLayoutParams(validInvalidLinearParams);
        validLinear7.setOrientation(LinearLayout.HORIZONTAL);

        ImageView validInavlidImage7 = new ImageView(getActivity());
        validInavlidImage7.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams7 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams7.gravity = Gravity.CENTER_HORIZONTAL;
        lparams7.leftMargin = 10;

        TextView tv7 = new TextView(getActivity());
        tv7.setLayoutParams(lparams7);
        tv7.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv7.setTextSize(10);

        add_here7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        if (cardsGroup7List.size() > 0) {
            group_size++;
            grpNo = 7;

            for (int i = 0; i < cardsGroup7List.size(); i++) {
                final int pos = i;
                final AssignedCards suit7Cards = cardsGroup7List.get(i);

                if (suit7Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 7;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                params.topMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_15));

                if (i != 0) {
                    params.leftMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_30)) * i;
                } else {
                    params.leftMargin = 10;
                }

                int position = Integer.parseInt(suit7Cards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 700);
                card_image_button.setTag("Se:" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup7.addView(card_image_button);

                Log.e("SideJooker", side_joker);

                if (suit7Cards.name.equalsIgnoreCase(jokerName) || (suit7Cards.name.equalsIgnoreCase(pappaluJokerName) && suit7Cards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, 700 + i);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, 700 + i);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup7.addView(jokerImg);
                } else {
                    sevenGroupPoint = sevenGroupPoint + Integer.parseInt(suit7Cards.game_points);
                }

                //Touch Drag on card group7
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {
                        int action = motionEvent.getAction();

                        switch (action) {
                            case MotionEvent.ACTION_DOWN: {
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutGroup7, cardsGroup7List, 7, pos);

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
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP: {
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
                            }
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (sevenGroupIs.equalsIgnoreCase("PURE")) {
                tv7.setText(sevenGroupIs);
                validInavlidImage7.setImageResource(R.drawable.valid);
            } else if (sevenGroupIs.equalsIgnoreCase("")) {
                tv7.setText("" + sevenGroupPoint + " PTS.");
                validInavlidImage7.setImageResource(R.drawable.invalid);
            } else {

                if (pureSequenceCount > 0) {
                    tv7.setText(sevenGroupIs);
                    validInavlidImage7.setImageResource(R.drawable.valid);
                } else {
                    tv7.setText(sevenGroupIs + " " + sevenGroupPoint + " PTS.");
                    validInavlidImage7.setImageResource(R.drawable.invalid);
                }
            }
            validLinear7.addView(validInavlidImage7);
            validLinear7.addView(tv7);
            LL_parent_add_here7.addView(relativeLayoutGroup7);

            LL_parent_add_here7.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here7);

            // This check runs only inside group 7's branch. It shows sort only when group 7 is not
            // empty and is the only non-empty group.
            if (group_size == 1) {
                sort.setVisibility(View.VISIBLE);
            }
        }

        // With nothing selected, every action button is hidden. buttonVisibilityOnGroup brings
        // them back on the next touch.
        if (selectedCardsList.size() == 0) {
            finish.setVisibility(View.GONE);
            drop.setVisibility(View.GONE);
            discard.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
            click.setVisibility(View.GONE);
            side_discard.setVisibility(View.GONE);
        }

        // More than 13 cards hides drop, even if it was visible before.
        if (total_card_size > 13) {
            drop.setVisibility(View.GONE);
        }

        //initiate card back layout , set visibility and add group of cards
        card_back_layout.addView(LL);
        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        // The open card images are cleared first, so an empty pile never shows the previous card.
        open_card.setImageDrawable(null);
        showAnimatedCard.setImageDrawable(null);
        if (this.openCardsList.size() > 0) {
            List<AssignedCards> openCardsList = this.openCardsList;
            // The top of the open pile is the last element of the list. Its file number minus 1
            // indexes imageArray directly, with no folding above 52, so that number must be 1 to
            // 54.
            int openImage = Integer.parseInt(openCardsList.get(openCardsList.size() - 1).card_path.split("\\.")[0]) - 1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);
        } else {
            // With an empty pile, a dark rounded background stands in for the open card. The same
            // drawable instance is set on both views.
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
            showAnimatedCard.setBackground(open_card_background);
        }

        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        // The joker image is loaded asynchronously from IMAGE_URL plus the side_joker file name,
        // so joker_card may briefly show its previous image.
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(joker_card);
        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);
    }

    /**
     * Classifies a group of cards as "PURE" or "IMPURE" sequence, "SET", or "" when it is none of them,
     * counting recognised sequences in pureSequenceCount / impureSequenceCount.
     */
    public String getGroupStatus(List<AssignedCards> cardsSuitCList, String jokerName) {
        String firstGroupIs = "";
        List<AssignedCards> oneList = new ArrayList<>();
        oneList.addAll(cardsSuitCList);

        // Sorts a copy so the caller's list keeps its order; every later rule assumes ascending
        // suit_id. suit_id must parse as an int or parseInt throws. Subtraction is fine because
        // rank values are small.
        Collections.sort(oneList, new Comparator<AssignedCards>() {
            @Override
            public int compare(AssignedCards o, AssignedCards t1) {
                return Integer.parseInt(o.suit_id) - (Integer.parseInt(t1.suit_id));
            }
        });
        System.out.println("**** After sorting id ascending ***");
        for (AssignedCards employee : oneList) {
            System.out.println(employee.suit_id);
            System.out.println(employee.name);
        }
        // Fewer than three cards is never classified, so the method returns "" and leaves both
        // counters untouched.
        if (oneList.size() >= 3) {

            if (isSameSuit(oneList)) {
                if (isConsecutive(oneList)) {
                    Log.e("GROUP ONE IS-----", "PUREEEEEEEEEEEE");
                    firstGroupIs = "PURE";
                    pureSequenceCount++;
                } else {
                    // Only one card matching jokerName may stand in for a gap. With zero or two or
                    // more, the branch falls through to the Ace-high check in the else.
                    int jokerPos = -1;
                    int jokerCount = 0;

                    for (int i = 0; i < oneList.size(); i++) {
                        if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                            jokerPos = i;
                            jokerCount++;
                        }
                    }

                    if (jokerCount == 1) {
                        // The joker index was found on the sorted list, so after removal jokerPos
                        // marks where the joker sat among the remaining cards.
                        oneList.remove(jokerPos);
                        if (isSameSuit(oneList) && oneList.size() >= 2) {
                            // With two real cards and one joker, a gap of 1 or 2 completes a run.
                            // Example: 5 and 7 (gap 2) become 5-joker-7. Ace (1) with King (13) is
                            // taken as K-A plus the joker.
                            if (oneList.size() == 2) {
                                int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                int lastPoint = Integer.parseInt(oneList.get(1).suit_id);
                                int resultNumber = lastPoint - firstPoint;

                                if (firstPoint == 1 && lastPoint == 13) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else if (resultNumber == 2 || resultNumber == 1) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                }
                            } else {
                                // After removal, jokerPos == oneList.size() means the joker had
                                // been the last card. In both cases it sits at an end of the run.
                                if (jokerPos == 0 || jokerPos == oneList.size()) {

                                    if (isConsecutive(oneList)) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    } else {
                                        // Counts the ranks skipped from 1 up to the highest card.
                                        // Example: 1,2,4 skips only 3, so missingCount is 1.
                                        // Because counting starts at 1, a run that does not begin
                                        // at Ace also counts the ranks below its first card. For
                                        // example, 4,5,7 counts 1,2,3 and 6, which gives 4.
                                        int currentValue = 1;
                                        int missingCount = 0;
                                        for (int i = 0; i < oneList.size(); i++) {
                                            if (Integer.parseInt(oneList.get(i).suit_id) != currentValue) {
                                                for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                    missingCount++;
                                                }
                                            }
                                            currentValue = Integer.parseInt(oneList.get(i).suit_id) + 1;
                                        }

                                        // A single missing rank can be filled by the one joker.
                                        if (missingCount == 1) {
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount++;
                                        }

                                    }
                                } else {
                                    int currentValue = 1;
                                    int missingCount = 0;
                                    for (int i = 0; i < oneList.size(); i++) {
                                        if (Integer.parseInt(oneList.get(i).suit_id) != currentValue) {
                                            for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                missingCount++;
                                            }
                                        }
                                        currentValue = Integer.parseInt(oneList.get(i).suit_id) + 1;
                                    }

                                    if (missingCount == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    } else {
                                        // aceValue is assigned but never read.
                                        int aceValue = Integer.parseInt(oneList.get(0).suit_id);
                                        List<AssignedCards> listOne = new ArrayList<>();
                                        List<AssignedCards> listTwo = new ArrayList<>();

                                        // Splits the cards at the joker's old index: listOne holds
                                        // the cards before it and listTwo the cards from it
                                        // onward.
                                        for (int i = 0; i < jokerPos; i++) {
                                            AssignedCards selectedCard = oneList.get(i);
                                            listOne.add(selectedCard);
                                        }
                                        for (int i = jokerPos; i < oneList.size(); i++) {
                                            AssignedCards selectedCard = oneList.get(i);
                                            listTwo.add(selectedCard);
                                        }

                                        // Covers an Ace-high wrap. One Ace sorts first (suit_id
                                        // 1), the top card is King (13), and the rest run
                                        // consecutively up to it, for example A with joker, Q, K.
                                        if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13 && listOne.size() == 1) {
                                            if (isContainAce(listOne) && isConsecutive(listTwo)) {
                                                firstGroupIs = "IMPURE";
                                                impureSequenceCount++;
                                            }
                                        }

                                    }
                                }
                            }

                        }
                    } else {
                        // Reached when the same-suit cards are not consecutive and there is not
                        // exactly one named joker. If a single Ace is the low card and King is
                        // high, the Ace is dropped and the rest tested as a run ending at King.
                        // Example: A,Q,K becomes Q,K, which is consecutive, so the result is PURE.
                        String lastSuitId = oneList.get(oneList.size() - 1).suit_id;
                        int count = 0;
                        int pos = -1;
                        for (int i = 0; i < oneList.size(); i++) {
                            if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                count++;
                                pos = i;
                            }
                        }
                        // lastSuitId was read before the Ace is removed, so it is the highest rank
                        // after sorting.
                        if (lastSuitId.equalsIgnoreCase("13") && count == 1) {

                            oneList.remove(pos);

                            if (oneList.size() >= 2) {
                                if (isConsecutive(oneList)) {
                                    firstGroupIs = "PURE";
                                    pureSequenceCount++;
                                    Log.e("GROUP ONE IS-----", "PUREEEEEEEEEEEE");
                                }
                            }
                        }
                    }
                }
            } else {

                // Mixed suits: the named joker or a "Black Joker" / "Red Joker" card may be
                // stripped, so the rest can still form a single-suit run.
                int jokerPos = -1;
                int jokerCount = 0;
                int pureJokerCount = 0;
                int pureJokerPos = -1;
                for (int i = 0; i < oneList.size(); i++) {
                    if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                        jokerPos = i;
                        jokerCount++;
                    }
                    if (oneList.get(i).name.equalsIgnoreCase("Black Joker") || oneList.get(i).name.equalsIgnoreCase("Red Joker")) {
                        pureJokerCount++;
                        pureJokerPos = i;
                    }
                }

                // The named joker is tried first. A Black or Red Joker is considered only when
                // jokerCount is not exactly 1.
                if (jokerCount == 1) {
                    oneList.remove(jokerPos);

                    if (isSameSuit(oneList) && oneList.size() >= 2) {
                        if (oneList.size() == 2) {
                            int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                            int lastPoint = Integer.parseInt(oneList.get(1).suit_id);
                            int resultNumber = lastPoint - firstPoint;

                            if (firstPoint == 1 && lastPoint == 13) {
                                firstGroupIs = "IMPURE";
                                impureSequenceCount++;
                            } else if (resultNumber == 2 || resultNumber == 1) {
                                firstGroupIs = "IMPURE";
                                impureSequenceCount++;
                            }
                        } else {
                            if (jokerPos == 0 || jokerPos == oneList.size()) {

                                if (isConsecutive(oneList)) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else {
                                    int currentValue = 1;
                                    int missingCount = 0;
                                    for (int i = 0; i < oneList.size(); i++) {
                                        if (Integer.parseInt(oneList.get(i).suit_id) != currentValue) {
                                            for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                missingCount++;
                                            }
                                        }
                                        currentValue = Integer.parseInt(oneList.get(i).suit_id) + 1;
                                    }

                                    if (missingCount == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }

                                }
                            } else {
                                int currentValue = 1;
                                int missingCount = 0;
                                for (int i = 0; i < oneList.size(); i++) {
                                    if (Integer.parseInt(oneList.get(i).suit_id) != currentValue) {
                                        for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                            missingCount++;
                                        }
                                    }
                                    currentValue = Integer.parseInt(oneList.get(i).suit_id) + 1;
                                }

                                if (missingCount == 1) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else {
                                    int aceValue = Integer.parseInt(oneList.get(0).suit_id);
                                    List<AssignedCards> listOne = new ArrayList<>();
                                    List<AssignedCards> listTwo = new ArrayList<>();

                                    for (int i = 0; i < jokerPos; i++) {
                                        AssignedCards selectedCard = oneList.get(i);
                                        listOne.add(selectedCard);
                                    }
                                    for (int i = jokerPos; i < oneList.size(); i++) {
                                        AssignedCards selectedCard = oneList.get(i);
                                        listTwo.add(selectedCard);
                                    }

                                    if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13 && listOne.size() == 1) {
                                        if (isContainAce(listOne) && isConsecutive(listTwo)) {
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount++;
                                        }
                                    }

                                }
                            }
                        }

                    }
                } else if (pureJokerCount == 1) {
                    // This removes only the one Black/Red Joker. Any card matching jokerName that
                    // is still in the list stays in and must fit the run by its own suit and rank.
                    oneList.remove(pureJokerPos);
                    if (isSameSuit(oneList) && oneList.size() >= 2) {
                        // With the joker removed, the remaining cards form a run only if their
                        // ranks are consecutive. The result is IMPURE because a joker was used.
                        if (isConsecutive(oneList)) {
                            firstGroupIs = "IMPURE";
                            impureSequenceCount++;
                        } else if (oneList.size() == 2) {
                            int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                            int lastPoint = Integer.parseInt(oneList.get(1).suit_id);
                            int resultNumber = lastPoint - firstPoint;

                            if (firstPoint == 1 && lastPoint == 13) {
                                firstGroupIs = "IMPURE";
                                impureSequenceCount++;
                            } else if (resultNumber == 2 || resultNumber == 1) {
                                firstGroupIs = "IMPURE";
                                impureSequenceCount++;
                            }
                        } else {
                            int currentValue = 1;
                            int missingCount = 0;
                            for (int i = 0; i < oneList.size(); i++) {
                                if (Integer.parseInt(oneList.get(i).suit_id) != currentValue) {
                                    for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                        missingCount++;
                                    }
                                }
                                currentValue = Integer.parseInt(oneList.get(i).suit_id) + 1;
                            }

                            if (missingCount == 1) {
                                firstGroupIs = "IMPURE";
                                impureSequenceCount++;
                            } else {
                                // If missingCount is not 1, this falls back to the Ace-high wrap:
                                // one Ace plus a consecutive run that ends at King.
                                String lastSuitId = oneList.get(oneList.size() - 1).suit_id;
                                int count = 0;
                                int pos = -1;
                                for (int i = 0; i < oneList.size(); i++) {
                                    if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                        count++;
                                        pos = i;
                                    }
                                }

                                if (lastSuitId.equalsIgnoreCase("13") && count == 1) {

                                    oneList.remove(pos);
                                    if (oneList.size() >= 2) {
                                        if (isConsecutive(oneList)) {
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A group is tested as a set only when no sequence rule matched. Note that oneList may
            // already have lost a joker or an Ace in the branches above, so the set tests run on
            // that reduced list.
            if (firstGroupIs.equalsIgnoreCase("")) {
                if (isSameName(oneList)) {
                    // isDifferentSuit compares each card only against the first card's suit. Two
                    // later cards that share a suit other than the first's still pass.
                    if (isDifferentSuit(oneList)) {
                        Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                        firstGroupIs = "SET";
                    }
                }
                else{
                    int jokerPos = -1;
                    int jokerCount = 0;
                    int pureJokerCount = 0;
                    int pureJokerPos = -1;
                    for (int i = 0; i < oneList.size(); i++) {
                        if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                            jokerPos = i;
                            jokerCount++;
                        }
                        if (oneList.get(i).name.equalsIgnoreCase("Black Joker") || oneList.get(i).name.equalsIgnoreCase("Red Joker")) {
                            pureJokerCount++;
                            pureJokerPos = i;
                        }
                    }

                    // One named joker or one Black/Red Joker may fill a set. The remaining cards
                    // must share a name and differ from the first card's suit.
                    if(jokerCount == 1){
                        oneList.remove(jokerPos);

                        if(isSameName(oneList)) {
                            if (isDifferentSuit(oneList)) {
                                Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                                firstGroupIs = "SET";
                            }
                        }
                    }else if(pureJokerCount == 1){
                        oneList.remove(pureJokerPos);

                        if(isSameName(oneList)) {
                            if (isDifferentSuit(oneList)) {
                                Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                                firstGroupIs = "SET";
                            }
                        }
                    }
                }
            }
        }
        return firstGroupIs;
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list. Suits are compared case-insensitively.
     */
    public boolean isSameSuit(List<AssignedCards> list) {
        String firstGroupCard = list.get(0).suit;
        for (int i = 1; i < list.size(); i++) {
            if (!firstGroupCard.equalsIgnoreCase(list.get(i).suit)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Needs strictly ascending ranks that step by 1. A list that is empty or has one card is
     * always consecutive. Ace counts only as 1 here.
     */
    public boolean isConsecutive(List<AssignedCards> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            if (Integer.parseInt(list.get(i).suit_id) != (Integer.parseInt(list.get(i + 1).suit_id) - 1)) {
                return false;
            }
        }
        return true;
    }

    public boolean isSameName(List<AssignedCards> list) {

        String firstGroupCard = list.get(0).name;

        for (int i = 1; i < list.size(); i++) {
            if (!firstGroupCard.equalsIgnoreCase(list.get(i).name)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when no later card shares the first card's suit. It does not check later cards
     * against each other.
     */
    public boolean isDifferentSuit(List<AssignedCards> list) {

        String firstGroupCard = list.get(0).suit;
        for (int i = 1; i < list.size(); i++) {
            if (firstGroupCard.equalsIgnoreCase(list.get(i).suit)) {
                return false;
            }
        }
        return true;
    }

    public boolean isContainAce(List<AssignedCards> list) {
        boolean isAceAvailable = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equalsIgnoreCase("Ace")) {
                isAceAvailable = true;
            }
        }
        return isAceAvailable;
    }

    /**
     * Not called in this class.
     */
    public int aceCount(List<AssignedCards> list) {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equalsIgnoreCase("Ace")) {
                count++;
            }
        }
        return count;
    }

    /**
     * Resets the buttons through set_visibility() and then shows only what the current selection
     * allows. Finish and discard appear only on the player's turn with exactly one card selected
     * and a 14-card hand, meaning a card has been drawn. Sort is shown only before any sort or
     * group has been done.
     */
    private void buttonVisibilityOnGroup(int total_card_size) {
        if (selectedCardsList.size() == 0) {
            // turn is a String compared to "true". A null turn here throws NullPointerException,
            // unless the selection is empty, which exits through this first branch.
            set_visibility();
        } else if (turn.equals("true") && selectedCardsList.size() == 1 && total_card_size == 14) {

            set_visibility();

            finish.setVisibility(View.VISIBLE);
            discard.setVisibility(View.VISIBLE);

            discard.setEnabled(true);
            side_discard.setEnabled(true);
            finish.setEnabled(true);
        } else if (selectedCardsList.size() > 1) {

            set_visibility();
            group.setVisibility(View.VISIBLE);
        } else if (turn.equals("true") && total_card_size == 13) {

            set_visibility();
        }

        if (!is_sorted && !is_grouped && !initial_group) {

            sort.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Toggles selection of the tapped card inside one group layout. A selected card is raised by
     * dp_15 and recorded together with its group number. Tapping it again lowers it and drops it
     * from the lists.
     */
    private void onCardSelectGroup(View v, RelativeLayout relativeLayout, List<AssignedCards> cardsSuitCList, int group, int pos) {
        try {

            for (int i = 0; i < relativeLayout.getChildCount(); i++) {

                View card_View = relativeLayout.getChildAt(i);
                selectedView = card_View;
                int id = card_View.getId();
                int id_v = v.getId();

                // Views are matched by id, while pos is trusted to index the same card within
                // cardsSuitCList.
                if (card_View.getId() == v.getId()) {
                    AssignedCards selectedCard = cardsSuitCList.get(pos);

                    // contains() depends on how AssignedCards defines equals. Without an override
                    // it checks for the same object.
                    if (selectedCardsList.contains(selectedCard)) {
                        card_View.setBackground(null);

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        layoutParams.bottomMargin = 0;
                        card_View.setLayoutParams(layoutParams);

                        selectedCardsList.remove(selectedCard);
                        disselect = true;

                        // Removing inside an index loop skips the entry that follows each removal.
                        // Because of that, when two adjacent entries hold this group, one can be
                        // left behind.
                        for (int ii = 0; ii < selected_parents.size(); ii++) {
                            if (selected_parents.get(ii).equals(group)) {
                                selected_parents.remove(ii);
                            }
                        }

                    } else {
                        // drawable is loaded but never applied to the view.
                        Drawable drawable = getResources().getDrawable(R.drawable.highlight);

                        // Raise the selected card
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        layoutParams.bottomMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                        card_View.setLayoutParams(layoutParams);

                        selectedCardsList.add(selectedCard);
                        selected_parents.add(group);

                    }
                    break;
                }
            }

            for (int i = 0; i < selectedCardsList.size(); i++) {
                Log.e("SELECTED : ", "CARD No - " + selectedCardsList.get(i).name);
            }
            for (int i = 0; i < selected_parents.size(); i++) {
                Log.e("SELECTED : ", "Parent - " + String.valueOf(selected_parents.get(i)));
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the first selected card into another group by emitting "add_here_drop". Only index 0
     * of each list is used, so selectedCardsList and selected_parents must stay in step. An empty
     * selection sends nothing.
     */
    private void add_here(int add_to_group_id, List<AssignedCards> selectedCardsList, List<Integer> selected_parents, int position) {

        if (selectedCardsList.size() > 0) {

            AssignedCards selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;

            int parent_group_id = selected_parents.get(0);

            add_here_clicked = true;

            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);

            // The payload is built by string concatenation with unquoted keys and values, and
            // org.json's lenient parser accepts that. A value containing a comma, colon or brace
            // changes how it parses, and a parse failure leaves the object null.
            String add_here_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",selected_card:" + selected_card_id + ",selected_card_src:" + json_selected_card + ",add_to_group:" + add_to_group_id + ",remove_from_group:" + parent_group_id + ",position:" + position + "}";

            JSONObject jsonObject_add_here = null;
            try {
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If the JSON above failed to parse, the event is still emitted, with a null payload.
            mSocket.emit("add_here_drop", jsonObject_add_here);
        }

    }

    /**
     * Sends the discard to the server as a "show_open_card" event, then empties the local
     * selection and the hand layout. The check flag is always false here.
     */
    private void auto_discard_card(String selected_card_id, String selected_card_path,String json_selected_card,int group_num){
        Boolean check=false;
        String s="{discarded_user:"+mUsername+",group:"+group_id+",round_id:"+round_no+"}";
        // The payload is built as a loose JSON string and parsed by org.json, which accepts
        // unquoted keys and values. A card path or id containing a comma, colon or brace would
        // change the parsed structure.
        String show_open_card_str = "{user:"+mUsername+",group:"+group_id+",open_card_src:"+selected_card_path+",check:"+check+",\nround_id:"+round_no+",open_card_id:"+selected_card_id+
                ",discard_card_data:"+selected_card_id+
                ",discarded_open_data:"+"["+json_selected_card+"]"+",\nis_sort:"+is_sorted+",is_group:"+is_grouped+",group_from_discarded:"+group_num+",is_initial_group:"+initial_group+"}";
        // If parsing fails, the object stays null and null is still emitted below.
        JSONObject jsonObject_show_open_card=null;
        try {
            jsonObject_show_open_card = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("show_open_card",jsonObject_show_open_card);
        // The selection lists are cleared only after the emit call, so the payload above is built
        // from the card chosen before the reset.
        selectedCardsList.clear();
        selected_parents.clear();
        initial_card_layout.removeAllViews();
    }

    /**
     * Converts a JSON array of card objects into AssignedCards in the same order. An empty array
     * gives an empty list. Missing fields become empty strings through optString. A non-object
     * entry gives a null JSONObject and fails on the next line.
     */
    private List<AssignedCards> setAssignedCardsList(JSONArray jsonArray_group) {
        List<AssignedCards> CardsSuitTempList =new ArrayList<>();
        for (int i=0;i<jsonArray_group.length();i++){
            AssignedCards assignedCards=new AssignedCards();
            JSONObject jsonObject_group = jsonArray_group.optJSONObject(i);
            assignedCards.id = jsonObject_group.optString("id");
            assignedCards.card_path = jsonObject_group.optString("card_path");
            assignedCards.game_points = jsonObject_group.optString("game_points");
            assignedCards.name = jsonObject_group.optString("name");
            assignedCards.points = jsonObject_group.optString("points");
            assignedCards.sub_id = jsonObject_group.optString("sub_id");
            assignedCards.suit = jsonObject_group.optString("suit");
            assignedCards.suit_id = jsonObject_group.optString("suit_id");
            CardsSuitTempList.add(assignedCards);
        }
        return CardsSuitTempList;
    }

    /**
     * Shows the popup from mView, which must already be inflated, centred and as wide as width. It
     * marks is_popup_open so other handlers can tell the popup is up.
     */
    private void callPopUpInflater() {
        /*** open popup view which contains all opp details *****/

        popUp = new PopupWindow(mView, width,  WindowManager.LayoutParams.WRAP_CONTENT, false);
        popUp.setTouchable(true);
        // The popup is made focusable while outside touches are off, so it is closed only by the
        // close button.
        popUp.setFocusable(true);
        popUp.setOutsideTouchable(false);
        // A background drawable is set so the popup draws on white instead of a transparent
        // window.
        popUp.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
        popUp.showAtLocation(mView, Gravity.CENTER, 0, 0);
        popup_timer = (TextView) mView.findViewById(R.id.txt_timer);
        is_popup_open=true;
        declare.setVisibility(View.GONE);
        // While the game is not in its final-finish state, a prompt and the click button stay
        // visible so the user can reopen the details.
        if (!is_final_finish){
            status_message.setText("To see Popup detail");
            click.setVisibility(View.VISIBLE);
        }

        txtRummyType=(TextView)mView.findViewById(R.id.txtRummyType);
        close=(TextView)mView.findViewById(R.id.pop_up_close);

        txtRummyType.setText(game_type);
        // Closing resets is_popup_open before dismissing, so the flag and the window stay in step.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_popup_open=false;
                popUp.dismiss();
            }
        });
    }

    /**
     * Draws the player's final hand as up to seven overlapping groups, one RelativeLayout per
     * non-empty list, all added to login_user_card. login_user_card2 is only cleared. Empty lists
     * are skipped, and groupc counts the groups drawn.
     */
    private void   showfinalCards(LinearLayout login_user_card, LinearLayout login_user_card2, List<AssignedCards> group1List,List<AssignedCards> group2List, List<AssignedCards> group3List, List<AssignedCards> group4List, List<AssignedCards> group5List, List<AssignedCards> group6List, List<AssignedCards> group7List){
        login_user_card.removeAllViews();
        login_user_card2.removeAllViews();
        /**** clear all gameplay related stuff*******/
        clearOnFinishGame();
        String img_path;
        int groupc=0;
        // each card is aligned to the previous one and shifted by the left margin, so the cards overlap
        /*******show group1 card  *******/
        if (group1List.size() > 0) {
            groupc+=1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group1List.size(); i++) {
                AssignedCards assignedCards = group1List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),(int) getActivity().getResources().getDimension(R.dimen.dp_40));
                // Each card is tied to the view whose id is i - 1, the card before it in this
                // group. Ids are reused from 0 in every group, but each group has its own
                // RelativeLayout, so the rules resolve within the group. For i = 0 the anchor id
                // is -1, which matches no view, so the first card sits at the top-left.
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i!=0){
                    // Every card after the first shifts dp_16 right of its neighbour while being
                    // dp_30 wide. About half of each earlier card therefore stays visible: 13
                    // cards span dp_30 + 12 × dp_16.
                    params.leftMargin=(int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                img_path = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(getActivity()).load(img_path).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                // The id must equal the loop index so the next card's ALIGN rules find this one.
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);
            }
            login_user_card.addView(relative_layout);
        }
        /*******show group2 card  *******/
        if (group2List.size() > 0) {
            groupc+=1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group2List.size(); i++) {
                AssignedCards assignedCards = group2List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),(int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i!=0){
                    params.leftMargin=(int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                img_path = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(getActivity()).load(img_path).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);
            }
            login_user_card.addView(relative_layout);
        }
        /*******show group3 card  *******/
        if (group3List.size() > 0) {
            groupc+=1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group3List.size(); i++) {
                AssignedCards assignedCards = group3List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),(int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i!=0){
                    params.leftMargin=(int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                img_path = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(getActivity()).load(img_path).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);
            }
            login_user_card.addView(relative_layout);
        }
        /*******show group4 card  *******/
        if (group4List.size() > 0) {
            groupc+=1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group4List.size(); i++) {
                AssignedCards assignedCards = group4List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),(int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i!=0){
                    params.leftMargin=(int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                img_path = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(getActivity()).load(img_path).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);
            }
            login_user_card.addView(relative_layout);
        }
        /*******show group5 card  *******/
        if (group5List.size() > 0) {
            groupc+=1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group5List.size(); i++) {
                AssignedCards assignedCards = group5List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),(int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i!=0){
                    params.leftMargin=(int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                img_path = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(getActivity()).load(img_path).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);
            }
            login_user_card.addView(relative_layout);
        }
        /*******show group6 card  *******/
        if (group6List.size() > 0) {
            groupc+=1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group6List.size(); i++) {
                AssignedCards assignedCards = group6List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),(int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i!=0){
                    params.leftMargin=(int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                img_path = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(getActivity()).load(img_path).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);
            }
            login_user_card.addView(relative_layout);
        }
        /*******show group7 card  *******/
        if (group7List.size() > 0) {
            groupc+=1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group7List.size(); i++) {
                AssignedCards assignedCards = group7List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),(int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i!=0){
                    params.leftMargin=(int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                img_path = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(getActivity()).load(img_path).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);
            }
            login_user_card.addView(relative_layout);
        }

    }

    /**
     * Returns the table to its idle state after a game: hides the card, joker and action views,
     * empties the hand layouts, stops both turn timers and restores the 30-second turn length.
     */
    private void clearOnFinishGame() {
        /*****remove all*******/
        set_visibility();
        status_message.setVisibility(View.VISIBLE);
        declare.setVisibility(View.GONE);
        finish_card.setImageDrawable(null);
        finish_card.setVisibility(View.GONE);
        txtFinish.setVisibility(View.GONE);
        flip_card.setVisibility(View.GONE);
        joker_card.setVisibility(View.GONE);
        open_card_layout.setVisibility(View.GONE);
        open_card.setVisibility(View.GONE);
        img_papplu_card.setVisibility(View.GONE);
        btn_standUp.setVisibility(View.GONE);
        txtPappluJoker.setVisibility(View.GONE);
        initial_card_layout.removeAllViews();
        card_back_layout.removeAllViews();
        // clearBooleanValues sets play_first back to true, and every other per-round flag back to
        // false.
        clearBooleanValues();
        click.setVisibility(View.GONE);
        group_count=0;
        activity_timer_status=false;
        isPlayClicked=false;
        isDeclare=false;
        isFinish=false;

        /***clear login player timer light**/
        login_timer_layout.setVisibility(View.GONE);
        progressBarCircleBack.setProgress(0);
        backPieProgressDrawable.setLevel(0);
        progressBackImage.invalidate();
        backTimerStart=false;
        // The timer is cancelled only if one was created. A timer still running would keep
        // updating the progress views after the reset.
        if (backCountDownTimer!=null)backCountDownTimer.cancel();

        /***clear opp player timer light**/
        opp_timer_layout.setVisibility(View.GONE);
        progressBarCircleFront.setProgress(0);
        frontPieProgressDrawable.setLevel(0);
        progressFrontImage.invalidate();
        progressBarCircleBack.setVisibility(View.GONE);
        progressBackImage.setVisibility(View.GONE);
        progressBarCircleFront.setVisibility(View.GONE);
        progressFrontImage.setVisibility(View.GONE);
        frontTimeStart=false;
        if (frontCountDownTimer!=null)frontCountDownTimer.cancel();
        delar_top.setVisibility(View.GONE);
        delar.setVisibility(View.GONE);
        set_visibility();
        drop.setEnabled(true);
        finish.setEnabled(true);
        declare.setEnabled(true);
        // Timing is restored to 30 s, which is 30 × 1000 = 30000 ms. Both progress bars use this
        // as their maximum, so progress values are counted in milliseconds.
        gameTime = 30; miliSecond = 30 * 1000;
        progressBarCircleBack.setMax(30 * 1000);
        progressBarCircleFront.setMax(miliSecond);


    }

    /**
     * Resets the per-round flags and re-enables the open and flip cards and the declare button, so
     * the next round starts with a fresh hand.
     */
    private void clearBooleanValues() {
        is_finished=false;open_close_click=false;open_card.setEnabled(true);flip_card.setEnabled(true);
        is_sorted=false;is_grouped=false; initial_group=false; is_declared=false;play_first=true;is_declare_clicked=false;
        declare.setEnabled(true);
    }

    /**
     * Shows a one-button message dialog that can only be closed with OK. Closing it also clears
     * is_sit_clicked, so the user can try to sit again.
     */
    private void callSimpledialog(String s) {
        final Dialog dialog=new Dialog(context);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView dialog_text=(TextView)dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(s);
        TextView OKButton=(TextView)dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_sit_clicked = false;
                dialog.dismiss();
            }
        });
    }

    /**
     * On detach the user leaves the table, then all socket listeners are removed and the socket is
     * disconnected. user_detach_table runs first so it can still reach the socket.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        user_detach_table();
        mSocket.off();
        mSocket.disconnect();
    }

    private void user_detach_table() {
        JSONObject object = null;
        // While activity_timer_status is true, leaving is not sent. Instead, the leave button is
        // disabled.
        if (!activity_timer_status) {
            if (!is_sit_clicked) {
                // The payload is built as a JSON string with unquoted values, which org.json's
                // lenient parser accepts. A player who has not sat down reports joined:false with
                // amount 0.
                String userStr = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                try {
                    object = new JSONObject(userStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If parsing throws, object stays null and null is emitted.
                mSocket.emit("player_left", object);
            } else {
                // A player who has sat down reports the amount they entered, along with the seat
                // button number.
                String userStr = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                try {
                    object = new JSONObject(userStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", object);
            }
        } else {
            leave_table.setEnabled(false);
        }
    }

    private class MyDragListener implements View.OnDragListener {
        /**
         * The drawables are loaded when the listener is created, so the fragment must be attached
         * to an activity at that point.
         */
        Drawable enterShape = getResources().getDrawable(
                R.drawable.shape_droptarget);
        Drawable normalShape = getResources().getDrawable(R.drawable.shape);

        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    // do nothing
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:

                    card_image_button = new ImageView(getActivity());
                    View view = (View) event.getLocalState();

                    int[] cordinate_source = new int[2];
                    int[] cordinate_target = new int[2];

                    touchView.getLocationOnScreen(cordinate_source);
                    int source_X = cordinate_source[0];
                    int source_Y = cordinate_source[1];

                    v.getLocationOnScreen(cordinate_target);
                    int target_X = cordinate_target[0];
                    int targetY = cordinate_target[1];

                    int targetID = v.getId();

                    Boolean isImageView = v.getId() == R.id.initial_card_layout || v.getId() == R.id.card_back_layout;

                    try {
                        // Each break inside the try leaves the switch, but the finally block still
                        // runs first, so disselect is always cleared after a drop. The joker check
                        // stops the shown card from being taken when is_joker_card is true.
                        if (touchView.getId() == R.id.img_show_card && !is_joker_card) {
                            open_card.setEnabled(false);
                            flip_card.setEnabled(false);
                            open_card_select();
                            break;
                        } else if (touchView.getId() == R.id.img_flip_card) {
                            open_card.setEnabled(false);
                            flip_card.setEnabled(false);
                            close_card_select();
                            break;
                        } else if (v.getId() == R.id.img_show_card || v.getId() == R.id.showCardRealtive
                                || v.getId() == R.id.showAnimatedCard) {
                            discard_select();
                            break;
                        } else if (v.getId() == R.id.img_finish_card) {
                            drop.setVisibility(View.GONE);
                            finish_select();
                            break;
                        } else if (disselect) {
                            break;
                        }

                        // The default "Num:1" splits into prefix "Num" and index 1. No group
                        // branch matches "Num", so only the ungrouped "A" path can use it.
                        String targetTag = "Num:1";

                        // Views with ids 1 to 7 keep the default tag
                        switch (targetID) {
                            // Views whose ids are 1 to 7 are not asked for a tag, and their drop
                            // position falls back to the default.
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                break;
                            default:
                                targetTag = (String) v.getTag();
                                Log.e("target", "target :" + targetTag);
                                break;
                        }

                        // Either tag can be null. When one is, the drop does nothing, and the
                        // finally block still resets disselect.
                        if (view != null && targetTag != null) {
                            String sourceTag = (String) view.getTag();
                            Log.e("sourceTag", sourceTag);
                            Log.e("targerTag", targetTag);

                            // Despite the names, sourceTags holds the drop target's tag parts and
                            // targerTags holds the dragged view's tag parts; every lookup below
                            // depends on this pairing.
                            String[] sourceTags = targetTag.split(":");
                            String[] targerTags = sourceTag.split(":");

                            Log.e("sourceTagZero", sourceTags[0]);
                            Log.e("sourceTagOne", sourceTags[1]);

                            Log.e("targerTagZero", targerTags[0]);
                            Log.e("targerTagOne", targerTags[1]);

                            // Only a single selected card is moved by a drop. Any other selection
                            // size is ignored.
                            if (selectedCardsList.size() == 1) {
                                // Dropping a card onto its own tag is a no-op.
                                if (!targetTag.equals(sourceTag)) {

                                    List<AssignedCards> SourceList = new ArrayList<>();

                                    // Tags have the form "letter:index". "A" means the card sits
                                    // in the ungrouped hand, so it is moved within
                                    // assignedCardsList and the hand is redrawn.
                                    if (targerTags[0].equals("A")) {
                                        SourceList.add(assignedCardsList.get(Integer.parseInt(targerTags[1])));
                                        // The card is removed before it is reinserted, so the
                                        // target index applies to the shortened list. For example,
                                        // moving index 1 to index 3 in a five-card list leaves
                                        // four cards after the removal, and the card then lands
                                        // after the card that was originally at index 4.
                                        assignedCardsList.remove(Integer.parseInt(targerTags[1]));
                                        assignedCardsList.add(Integer.parseInt(sourceTags[1]), SourceList.get(0));
                                        selectedCardsList.clear();
                                        selected_parents.clear();

                                        // After a move inside the ungrouped hand, the selection is
                                        // cleared so the next drag starts with nothing selected.
                                        showCards(assignedCardsList, openCardsList, side_joker, false);
                                    } else {

                                        // Each prefix names one group list: C, H, D and S are the
                                        // suit lists, and F, Si and Se are groups five to seven.
                                        // An unknown prefix leaves SourceList empty, so get(0)
                                        // below throws and the outer catch absorbs it.
                                        if (targerTags[0].equals("C")) {
                                            SourceList.add(CardsSuitCList.get(Integer.parseInt(targerTags[1])));
                                            CardsSuitCList.remove(Integer.parseInt(targerTags[1]));
                                        } else if (targerTags[0].equals("H")) {
                                            SourceList.add(CardsSuitHList.get(Integer.parseInt(targerTags[1])));
                                            CardsSuitHList.remove(Integer.parseInt(targerTags[1]));
                                        } else if (targerTags[0].equals("D")) {
                                            SourceList.add(CardsSuitDList.get(Integer.parseInt(targerTags[1])));
                                            CardsSuitDList.remove(Integer.parseInt(targerTags[1]));
                                        } else if (targerTags[0].equals("S")) {
                                            SourceList.add(CardsSuitSList.get(Integer.parseInt(targerTags[1])));
                                            CardsSuitSList.remove(Integer.parseInt(targerTags[1]));
                                        } else if (targerTags[0].equals("F")) {
                                            SourceList.add(CardsGroup5List.get(Integer.parseInt(targerTags[1])));
                                            CardsGroup5List.remove(Integer.parseInt(targerTags[1]));
                                        } else if (targerTags[0].equals("Si")) {
                                            SourceList.add(CardsGroup6List.get(Integer.parseInt(targerTags[1])));
                                            CardsGroup6List.remove(Integer.parseInt(targerTags[1]));
                                        } else if (targerTags[0].equals("Se")) {
                                            SourceList.add(CardsGroup7List.get(Integer.parseInt(targerTags[1])));
                                            CardsGroup7List.remove(Integer.parseInt(targerTags[1]));
                                        }

                                        Log.e("SOURCE LIST : ", "size - " + SourceList.size());

                                        // This is the insertion index within the target group,
                                        // taken from the drop target's tag.
                                        int parent_index = Integer.parseInt(sourceTags[1]);

                                        // The number passed to add_here follows the prefix order:
                                        // C=1, H=2, D=3, S=4, F=5, Si=6 and Se=7. dragdrop is set
                                        // before add_here is called.
                                        if (sourceTags[0].equals("C")) {
                                            dragdrop = true;
                                            CardsSuitCList.add(parent_index, SourceList.get(0));
                                            add_here(1, selectedCardsList, selected_parents, parent_index);
                                        } else if (sourceTags[0].equals("H")) {
                                            dragdrop = true;
                                            CardsSuitHList.add(parent_index, SourceList.get(0));
                                            add_here(2, selectedCardsList, selected_parents, parent_index);
                                        } else if (sourceTags[0].equals("D")) {
                                            dragdrop = true;
                                            CardsSuitDList.add(parent_index, SourceList.get(0));
                                            add_here(3, selectedCardsList, selected_parents, parent_index);
                                        } else if (sourceTags[0].equals("S")) {
                                            dragdrop = true;
                                            CardsSuitSList.add(parent_index, SourceList.get(0));
                                            add_here(4, selectedCardsList, selected_parents, parent_index);
                                        } else if (sourceTags[0].equals("F")) {
                                            dragdrop = true;
                                            CardsGroup5List.add(parent_index, SourceList.get(0));
                                            add_here(5, selectedCardsList, selected_parents, parent_index);
                                        } else if (sourceTags[0].equals("Si")) {
                                            dragdrop = true;
                                            CardsGroup6List.add(parent_index, SourceList.get(0));
                                            add_here(6, selectedCardsList, selected_parents, parent_index);
                                        } else if (sourceTags[0].equals("Se")) {
                                            dragdrop = true;
                                            CardsGroup7List.add(parent_index, SourceList.get(0));
                                            add_here(7, selectedCardsList, selected_parents, parent_index);
                                        }
                                    }
                                }
                            }
                        }

                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        disselect = false;
                    }
                    break;

                default:
                    break;
            }
            // The listener returns true for every event, so this view keeps receiving drag events,
            // including the drop.
            return true;
        }
    }

    public class GetUserDetails extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // invokeUserLogin runs off the UI thread, and the balance is read afterwards in
            // onPostExecute on the UI thread.
            invokeUserLogin();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A missing REAL_CHIPS entry reads as "0". A stored value that is not numeric throws
            // NumberFormatException here.
            double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
            // The balance is shown with two decimals in the default locale. For example, 12.5 is
            // shown as "12.50".
            String playChips = String.format("%.2f", play_chips);
            balanceTxt.setText(playChips);
        }
    }
}
