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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.FreePointRummyGetterSetter.FreePointRummyTableDetail;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.FinalJoinedUsers;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.JoinedUsers;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.TurnCard;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.progressdrawable.PieProgressDrawable;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.util.ArrayList;
import java.util.List;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.squareup.picasso.Picasso;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.animation.AnimationUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import cz.msebera.android.httpclient.Header;
import io.socket.client.IO;
import java.net.URISyntaxException;
import android.content.Intent;
import android.media.AudioManager;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.RadioButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnetec.paywizp.rummypaywizp.Adapters.ImageAdapter;
import com.pelnetec.paywizp.rummypaywizp.AddCashActivity;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Activity.CashPlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.SelectThemeActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import com.google.gson.JsonArray;
import java.util.Collections;
import java.util.Comparator;
import android.content.ClipData;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;
import android.view.WindowManager;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;
import android.os.AsyncTask;
import android.view.DragEvent;

/**
 * Six-player Papplu cash game screen: views, timers, popup widgets, game state flags,
 * card lists and socket listeners.
 */
@SuppressWarnings(value = "unchecked")
public class CashPappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * These are only key constants for mParam1 and mParam2. Renaming them changes which argument
     * keys are looked up.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    WebView loading1, loading2, loading3, loading4, loading5, loading6, popup_user1_load_cards, popup_user2_load_cards, popup_user3_load_cards, popup_user4_load_cards, popup_user5_load_cards, popup_user6_load_cards;
    ImageView table, user1Image, user2Image, user3Image, user4Image, user5Image, user6Image,
            dealar1, dealar2, dealar3, dealar4, dealar5, dealar6, leave_table, flip_card, app_info,
            app_setting, balanceImg, minEntryImg, progressImageUser1, discardAnimationImage, dropImage,
            status_icon1, popup_user1_status, status_icon2, popup_user2_status, status_icon3, popup_user3_status,
            status_icon4, popup_user4_status, status_icon5, popup_user5_status, status_icon6, popup_user6_status,
            progressImageUser2, progressImageUser3, progressImageUser4, progressImageUser5,
            progressImageUser6, img_papplu_card, side_discard, animateCard, finish_card,
            back, joker_card, declare_status_icon1, declare_status_icon2, declare_status_icon3, declare_status_icon4,
            declare_status_icon5, declare_status_icon6, open_deck, card_image_button, open_card, img_refresh, showAnimatedCard,
            first_card1, first_card2, first_card3, first_card4, first_card5, first_card6;
    TextView gameTypeTxt, roundIdTxt, balanceTxt, minEntryTxt, status_message, popup_timer, txtShareTimer,
            txtFinish, txtPappluJoker, txtGameType, user1_timer, user2_timer, user3_timer, user4_timer, user5_timer, user6_timer,
            poolamount1, amount1,  poolamount2,amount2, poolamount3, amount3, poolamount4, amount4,  poolamount5,amount5, poolamount6, amount6,
            popup_user_name1, popup_user1_amount_won, popup_user1_poolamount_won, popup_user1_game_score,
            popup_user_name2, popup_user2_amount_won, popup_user2_poolamount_won, popup_user2_game_score,
            popup_user_name3, popup_user3_amount_won, popup_user3_poolamount_won, popup_user3_game_score,
            popup_user_name4, popup_user4_amount_won, popup_user4_poolamount_won, popup_user4_game_score,
            popup_user_name5, popup_user5_amount_won, popup_user5_poolamount_won, popup_user5_game_score,
            popup_user_name6, popup_user6_amount_won, popup_user6_poolamount_won, popup_user6_game_score, username1, username2, username3, username4, username5, username6, close;
    LinearLayout shareTimeDialogLinear, popup_user1_cards, popup_user1_cards2, popup_user2_cards, popup_user2_cards2,
            popup_user3_cards, popup_user3_cards2, popup_user4_cards, popup_user4_cards2, popup_user5_cards, popup_user5_cards2, popup_user6_cards, popup_user6_cards2, popup_user1_layout, popup_user2_layout, popup_user3_layout, popup_user4_layout, popup_user5_layout, popup_user6_layout;
    View mView, selectedView, addCashView, touchView;
    RelativeLayout user1_timer_layout, user2_timer_layout, user3_timer_layout, user4_timer_layout, user5_timer_layout, user6_timer_layout, showCardRealtive, initial_card_layout, card_back_layout, open_card_layout,
            middle_container_layout, bottom_container_layout, user1_layout, user2_layout, user3_layout,
            user4_layout, user5_layout, user6_layout, top_container_layout;
    TextView user1_waiting, user2_waiting, user3_waiting, user4_waiting, user5_waiting, user6_waiting,
            user1_disconnect, user2_disconnect, user3_disconnect, user4_disconnect, user5_disconnect, user6_disconnect;

    SharedPreferences preference;
    SharedPreferences.Editor editor;
    /**
     * These primitive flags start as false, so unlike the Boolean group below they can be read
     * before any assignment.
     */
    boolean timerStartUser1, isDeclare, isFinish, isWinnerPlay, isRefresh, play_first;
    Button sort, group, discard, finish, declare, drop, btn_play, btn_standUp, btnOk, btnCancel, click, add_cash_button;
    String game_type, group_id, amount_str, table_name, ipAddress, port, sound, vibrate, min_table_value, current_turn_of_user, side_joker, side_joker_name, pointValue, papplu_Joker;
    int poolamt, player_poolamount, group_no, poolamount, height, width, gameTime, miliSecond, grpNo, pureSequenceCount, impureSequenceCount;
    Context context;
    Dialog cdialog;
    ProgressDialog pd, pdnew;
    PopupWindow popUp;
    Animation blinkAnimation;
    Vibrator vibrator;
    int total_card_size;
    double player_amount, entered_amount;
    FrameLayout freeSixGameBackgroundFrame;
    /**
     * This is the only list here that is created when the field is declared. The other List fields
     * stay null until they are assigned, so check them or assign them before any loop or size()
     * call.
     */
    List<FreePointRummyTableDetail> freePointRummyTableList = new ArrayList<>();
    /**
     * This holds two table backgrounds. An index chosen for it must stay within 0 and 1.
     */
    int[] themeImageArray = {R.drawable.theme1, R.drawable.theme2};

    Animation animation1, animation2, animation3, animation4;
    /**
     * This is the connection all of the listeners below are attached to. They should be removed
     * from this same instance before it is replaced or closed.
     */
    private Socket mSocket;
    private String mUsername, mUserId;
    private String mParam1;
    private String mParam2;
    /**
     * There is one timer per seat. A running CountDownTimer keeps firing until cancel() is called,
     * so cancel the old timer before this field is given a new one or the fragment is torn down.
     * Otherwise the old timer goes on updating views after it is replaced or after the fragment is
     * destroyed.
     */
    private CountDownTimer countDownTimerUser1, countDownTimerUser2, countDownTimerUser3, countDownTimerUser4, countDownTimerUser5, countDownTimerUser6;
    PieProgressDrawable pieProgressDrawableUser1, pieProgressDrawableUser2, pieProgressDrawableUser3, pieProgressDrawableUser4, pieProgressDrawableUser5, pieProgressDrawableUser6;
    ProgressBar progressBarCircleUser1, progressBarCircleUser2, progressBarCircleUser3, progressBarCircleUser4, progressBarCircleUser5, progressBarCircleUser6;
    /**
     * This is a long, so round numbers are not cut to int range.
     */
    long round_no;

    /**
     * These six seat containers line up one to one with the userN image, timer, status and popup
     * fields above. Seat-numbered logic has to change all six sets together.
     */
    LinearLayout user1, user2, user3, user4, user5, user6;
    int selected_image_count;
    List<JoinedUsers> joinedUsersList, tempJoinedUsersList;
    List<TurnCard> joinedUsersTurnCard, tempJoinedUsersTurnCard;
    List<FinalJoinedUsers> finalJoinedUsersList;
    /**
     * Open, close, held and selected cards are kept in separate lists of the same AssignedCards
     * type. Moving a card means removing it from one list and adding it to another, not changing a
     * flag.
     */
    List<AssignedCards> assignedCardsList, openCardsList, closeCardsList, selectedCardsList;
    List<Integer> selected_parents;
    /**
     * There are 54 drawables here: thirteen runs of four followed by two final entries. Code that
     * turns a card into an index depends on this exact order and length, so adding, removing or
     * reordering an entry shifts every later index.
     */
    int[] imageArray = {R.drawable.ac, R.drawable.as, R.drawable.ah, R.drawable.ad, R.drawable.kc, R.drawable.ks, R.drawable.kh, R.drawable.kd, R.drawable.qc, R.drawable.qs, R.drawable.qh, R.drawable.qd, R.drawable.jc, R.drawable.js, R.drawable.jh, R.drawable.jd, R.drawable.tc, R.drawable.ts, R.drawable.th, R.drawable.td, R.drawable.nc, R.drawable.ns, R.drawable.nh, R.drawable.nd, R.drawable.ec, R.drawable.es, R.drawable.eh, R.drawable.ed, R.drawable.sc, R.drawable.ss, R.drawable.sh, R.drawable.sd, R.drawable.sic, R.drawable.sis, R.drawable.sih, R.drawable.sid, R.drawable.fc, R.drawable.fs, R.drawable.fh, R.drawable.fd, R.drawable.foc, R.drawable.fos, R.drawable.foh, R.drawable.fod, R.drawable.thc, R.drawable.ths, R.drawable.thh,
            R.drawable.thd, R.drawable.twc, R.drawable.tws, R.drawable.twh, R.drawable.twd, R.drawable.joo, R.drawable.jot};
    /**
     * The suit lists and the seven group lists are separate views of the hand. When the hand
     * changes, they must be rebuilt together or the groups will drift out of step with
     * assignedCardsList.
     */
    List<AssignedCards> CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List, group1List, group2List, group3List, group4List, group5List, group6List, group7List;
    AssignedCards recentSelectedCards;
    /**
     * Each listener is kept in its own field so the same instance can be passed both to Socket.on
     * and later to Socket.off. The socket.io client removes a listener only when it is given that
     * same instance, so a newly created lambda would leave the original one still registered.
     */
    private Emitter.Listener onConnect;
    private Emitter.Listener onDisconnect;
    private Emitter.Listener onGameNoEnough;
    private Emitter.Listener onPlayerConnectTable;
    private Emitter.Listener onPlayerNotConnectTable;
    private Emitter.Listener showSixGameData;
    private Emitter.Listener userJoinGroupCheck;
    private Emitter.Listener userJoinGroupCheckPool;
    private Emitter.Listener onPlayerJoinTable;
    private Emitter.Listener onPlayerJoinTablePool;
    private Emitter.Listener playerJoinTableWait;
    private Emitter.Listener onSixplayerTurnCard;
    private Emitter.Listener onSixplayerTurnCardPool;
    private Emitter.Listener onPlayerLeftSixPlayerGame;
    private Emitter.Listener gameTurn;
    private Emitter.Listener onSixPlayerTimer;
    private Emitter.Listener onUpdateHandCards;
    private Emitter.Listener onUpdatePlayerGroupSort;
    private Emitter.Listener onOpenCloseClickCount;
    private Emitter.Listener onPickOpenOrCloseCard;
    private Emitter.Listener onFinishCard;
    private Emitter.Listener openCardOnDiscard;
    private Emitter.Listener onPickMultiCard;
    private Emitter.Listener onDroppedGame;
    private Emitter.Listener onDroppedGamePool;
    private Emitter.Listener onPlayerDroppedGame;
    private Emitter.Listener onGameFinished;
    private Emitter.Listener onUpdateAmount;
    private Emitter.Listener onUpdateAmountPool;
    private Emitter.Listener onDeclareGame;
    private Emitter.Listener onDeclareGamePool;
    private Emitter.Listener onPlayerDeclareGame;
    private Emitter.Listener onPlayerDeclareData;
    private Emitter.Listener onPlayerDeclareDataPool;
    private Emitter.Listener onDeclare;
    private Emitter.Listener onPlayerReconnected;
    private Emitter.Listener onPlayerReconnectedPool;
    private Emitter.Listener onOtherPlayerConnected;
    private Emitter.Listener onOtherPlayerConnectedPool;
    private Emitter.Listener onRefresh;

    int sit_value = 2;
    Button sit_here1, sit_here2, sit_here3, sit_here4, sit_here5, sit_here6;
    boolean isJoined = false;
    Boolean is_sit_clicked = false, is_dialog_button_clicked = false, isConnected = false, activity_timer_status = false, open_close_click = false, is_sorted = false, is_grouped = false, initial_group = false;
    Boolean is_finished = false, is_sort_clicked = false, is_discarded = false, is_discard_clicked = false, is_finish_clicked = false, is_popup_open = false, is_final_finish = false, is_declare_clicked = false, is_declared = false, disable_drop = false, is_group_clicked = false, add_here_clicked = false, isPlayClicked = false;
    private boolean disselect = false;
    private boolean is_joker_card = false;
    private boolean isStandUp = false;
    Boolean mUserDropped = false, mUserWrongDeclared = false, is_audio_enable = true, is_vibrate_enable = true, dragdrop = false, isTimerSet = false;

    /**
     * All list and counter fields are reset here, and every socket listener is built in the
     * constructor, so the listeners exist before any view is bound. The listener bodies still read
     * views and group_id, so they must not fire before onCreateView has run.
     */
    public CashPappluSixPlayerGameFragment() {
        total_card_size = 0;
        group_size = 0;
        group_no = 0;
        group_count = 0;
        poolamt = 0;
        player_poolamount = 0;
        poolamount = 0;
        grpNo = 0;
        miliSecond = 0;
        gameTime = 0;
        turn = "";
        current_turn_of_user = "";
        side_joker_name = "";
        pointValue = "";
        papplu_Joker = "";
        round_no = 0L;
        joinedUsersList = new ArrayList<>();
        joinedUsersTurnCard = new ArrayList<>();
        tempJoinedUsersList = new ArrayList<>();
        tempJoinedUsersTurnCard = new ArrayList<>();
        finalJoinedUsersList = new ArrayList<>();
        assignedCardsList = new ArrayList<>();
        openCardsList = new ArrayList<>();
        closeCardsList = new ArrayList<>();
        selectedCardsList = new ArrayList<>();
        selected_parents = new ArrayList<>();
        CardsSuitCList = new ArrayList<>();
        CardsSuitHList = new ArrayList<>();
        CardsSuitDList = new ArrayList<>();
        CardsSuitSList = new ArrayList<>();
        CardsGroup5List = new ArrayList<>();
        CardsGroup6List = new ArrayList<>();
        CardsGroup7List = new ArrayList<>();
        group1List = new ArrayList<>();
        group2List = new ArrayList<>();
        group3List = new ArrayList<>();
        group4List = new ArrayList<>();
        group5List = new ArrayList<>();
        group6List = new ArrayList<>();
        group7List = new ArrayList<>();
        recentSelectedCards = new AssignedCards();
        selected_image_count = 0;
        ipAddress = "";
        port = "";
        sound = "ON";
        vibrate = "ON";
        isDeclare = false;
        isFinish = false;
        isRefresh = false;
        isWinnerPlay = false;
        play_first = true;
        pureSequenceCount = 0;
        impureSequenceCount = 0;

        onConnect = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // The pool amount is copied before the join check, so later handlers see the value
                // held at connect time.
                poolamt = poolamount;
                Log.e("POOLAMOUNT", "" + poolamt);
                // Pool Rummy tables use their own set of "_pool" events, and the other game types
                // share the plain ones.
                if (game_type.equalsIgnoreCase("Pool Rummy")) {
                    mSocket.emit("check_if_joined_player_pool", mUsername, group_id);
                } else {
                    mSocket.emit("check_if_joined_player", mUsername, group_id);
                }

            }
        };

        onGameNoEnough = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                // Socket.IO delivers events on its own thread, so every view change is posted to
                // the UI thread, and the listener returns early once the fragment is detached.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_name = args[1].toString();
                        // The dialog is shown only to this user at this table. The OK button is
                        // the only way out because the dialog cannot be cancelled, and it ends the
                        // activity.
                        if (mUsername.equals(username) && group_id.equals(group_name)) {
                            final Dialog d = new Dialog(getActivity());
                            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            d.setContentView(R.layout.dialog_not_enough_point);
                            d.setCancelable(false);

                            Button btnOk = (Button) d.findViewById(R.id.btnOk);

                            btnOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    d.dismiss();
                                    getActivity().finish();
                                }
                            });
                            d.show();
                            // The socket is closed as soon as the dialog appears, so no further
                            // table events arrive while it is on screen.
                            mSocket.close();
                        }
                    }
                });
            }
        };

        onDisconnect = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = (String) args[0];
                        String group_no = args[1].toString();
                        // The seat is found by comparing the shown username text, so a seat whose
                        // name text does not match is left unchanged.
                        if (group_id.equals(group_no)) {
                            if (username.equals(username1.getText().toString())) {
                                user1_disconnect.setVisibility(View.VISIBLE);
                                user1.setVisibility(View.GONE);
                            } else if (username.equals(username2.getText().toString())) {
                                user2_disconnect.setVisibility(View.VISIBLE);
                                user2.setVisibility(View.GONE);
                            } else if (username.equals(username3.getText().toString())) {
                                user3_disconnect.setVisibility(View.VISIBLE);
                                user3.setVisibility(View.GONE);
                            } else if (username.equals(username4.getText().toString())) {
                                user4_disconnect.setVisibility(View.VISIBLE);
                                user4.setVisibility(View.GONE);
                            } else if (username.equals(username5.getText().toString())) {
                                user5_disconnect.setVisibility(View.VISIBLE);
                                user5.setVisibility(View.GONE);
                            } else if (username.equals(username6.getText().toString())) {
                                user6_disconnect.setVisibility(View.VISIBLE);
                                user6.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        };

        onPlayerConnectTable = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String current_group = args[1].toString();
                        String seat_no = args[2].toString();
                        // Seat placeholders are changed only while this user has not joined,
                        // because a joined user's seat views already hold player data.
                        if (group_id.equals(current_group) && !isJoined) {
                            if (seat_no.equals("1")) {
                                onPlayerConnectTable_visibility(loading1, sit_here1);
                            } else if (seat_no.equals("2")) {
                                onPlayerConnectTable_visibility(loading2, sit_here2);
                            } else if (seat_no.equals("3")) {
                                onPlayerConnectTable_visibility(loading3, sit_here3);
                            } else if (seat_no.equals("4")) {
                                onPlayerConnectTable_visibility(loading4, sit_here4);
                            } else if (seat_no.equals("5")) {
                                onPlayerConnectTable_visibility(loading5, sit_here5);
                            } else if (seat_no.equals("6")) {
                                onPlayerConnectTable_visibility(loading6, sit_here6);
                            }
                        }
                    }
                });
            }
        };

        onPlayerNotConnectTable = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String current_group = args[1].toString();
                        String seat_no = args[2].toString();
                        // The user's own event is ignored, so this user's seat keeps its state
                        // while other seats change.
                        if (!mUsername.equals(username) && group_id.equals(current_group) && !isJoined) {
                            if (seat_no.equals("1")) {
                                onPlayerNotConnectTable_visibility(loading1, sit_here1);
                            } else if (seat_no.equals("2")) {
                                onPlayerNotConnectTable_visibility(loading2, sit_here2);
                            } else if (seat_no.equals("3")) {
                                onPlayerNotConnectTable_visibility(loading3, sit_here3);
                            } else if (seat_no.equals("4")) {
                                onPlayerNotConnectTable_visibility(loading4, sit_here4);
                            } else if (seat_no.equals("5")) {
                                onPlayerNotConnectTable_visibility(loading5, sit_here5);
                            } else if (seat_no.equals("6")) {
                                onPlayerNotConnectTable_visibility(loading6, sit_here6);
                            }
                        }
                    }
                });
            }
        };

        userJoinGroupCheck = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String btn_click = args[1].toString();
                        String group_id_new = args[2].toString();
                        String player_amount = args[3].toString();
                        String player_poolamount = args[4].toString();
                        String restart_game = args[5].toString();
                        try {
                            // A restart_game value of "true" means the seat data belongs to a
                            // restart and is skipped.
                            if (group_id.equals(group_id_new) && restart_game.equals("false")) {
                                is_finished = false;
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_click);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                List<Integer> playerPositionArray = new ArrayList<>();
                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    String player_name = jsonArray_username.optString(i);
                                    int position_of_player = jsonArray_user_click.optInt(i);
                                    double playerWiseAmount = jsonArray_player_amount.optDouble(i);
                                    playerPositionArray.add(position_of_player);
                                    // Every listed player is drawn into the seat numbered by the
                                    // matching entry of the click array. Both arrays are read by
                                    // the same index, so they must be in the same order.
                                    playerJoinTable(i, position_of_player, player_name, playerWiseAmount, 0, jsonArray_username.length());
                                }
                                double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                                double min_balance = Double.parseDouble(min_table_value);
                                // Worked example of the buy-in: a minimum of 50 gives bal = 500.
                                // With 300 real chips, entered_amount becomes 300, and with 800
                                // chips it becomes 500.
                                double max_amount = min_balance * 10;

                                double bal = min_balance * 10;

                                if (bal >= min_balance && bal <= max_amount) {
                                    if (bal <= play_chips) {
                                        entered_amount = bal;
                                    } else {
                                        entered_amount = play_chips;
                                    }
                                }
                                // Auto-seating runs only once: is_sit_clicked is set on success,
                                // and isStandUp blocks it after the user stands up.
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
                                    // The user needs strictly more chips than the table minimum.
                                    // An amount equal to the minimum opens the "not available"
                                    // dialog.
                                    if (play_chips > Double.parseDouble(min_table_value)) {
                                        // The lowest free seat from 1 to 6 is taken. With six
                                        // players listed, nothing is done.
                                        if (playerPositionArray.size() < 6) {
                                            if (!playerPositionArray.contains(1)) {
                                                sit_value = 1;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                // The lobby flag is cleared 15 seconds after sitting
                                                // down, whatever happens to the seat in the
                                                // meantime.
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!playerPositionArray.contains(2)) {
                                                sit_value = 2;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!playerPositionArray.contains(3)) {
                                                sit_value = 3;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!playerPositionArray.contains(4)) {
                                                sit_value = 4;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!playerPositionArray.contains(5)) {
                                                sit_value = 5;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!playerPositionArray.contains(6)) {
                                                sit_value = 6;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            }
                                        }
                                    } else {
                                        openPointNotAvailableDialog();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        showSixGameData = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        Log.e("userName", username);
                        String btn_click = args[1].toString();
                        String group_id_new = args[2].toString();
                        String player_amount = args[3].toString();
                        String player_poolamount = args[4].toString();
                        args[5].toString();
                        String restart_game = args[6].toString();
                        try {
                            if (group_id.equals(group_id_new) && restart_game.equals("false")) {
                                is_finished = false;
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_click);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                JSONArray jsonArray_player_pool_amount = new JSONArray(player_poolamount);
                                List<Integer> playerPositionArray = new ArrayList<>();
                                List<String> playerNameArray = new ArrayList<>();
                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    String user_name = jsonArray_username.optString(i);
                                    int position_of_player = jsonArray_user_click.optInt(i);
                                    double amount = jsonArray_player_amount.optDouble(i);
                                    int pool_amount = jsonArray_player_pool_amount.optInt(i);
                                    playerPositionArray.add(position_of_player);
                                    playerNameArray.add(user_name);
                                    playerJoinTable(i, position_of_player, user_name, amount, pool_amount, jsonArray_username.length());
                                }
                                // Here auto-seating is also skipped when this user is already
                                // listed among the players.
                                if (!playerNameArray.contains(mUsername)) {
                                    double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                                    double min_balance = Double.parseDouble(min_table_value);
                                    double max_amount = min_balance * 10;

                                    double bal = min_balance * 10;

                                    if (bal >= min_balance && bal <= max_amount) {
                                        if (bal <= play_chips) {
                                            entered_amount = bal;
                                        } else {
                                            entered_amount = play_chips;
                                        }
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
                                            if (playerPositionArray.size() < 6) {
                                                if (!playerPositionArray.contains(1)) {
                                                    sit_value = 1;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            Constants.onGameLoby = false;
                                                        }
                                                    }, 15000);
                                                } else if (!playerPositionArray.contains(2)) {
                                                    sit_value = 2;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            Constants.onGameLoby = false;
                                                        }
                                                    }, 15000);
                                                } else if (!playerPositionArray.contains(3)) {
                                                    sit_value = 3;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            Constants.onGameLoby = false;
                                                        }
                                                    }, 15000);
                                                } else if (!playerPositionArray.contains(4)) {
                                                    sit_value = 4;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            Constants.onGameLoby = false;
                                                        }
                                                    }, 15000);
                                                } else if (!playerPositionArray.contains(5)) {
                                                    sit_value = 5;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            Constants.onGameLoby = false;
                                                        }
                                                    }, 15000);
                                                } else if (!playerPositionArray.contains(6)) {
                                                    sit_value = 6;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            Constants.onGameLoby = false;
                                                        }
                                                    }, 15000);
                                                }
                                            }
                                        } else {
                                            openPointNotAvailableDialog();
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        userJoinGroupCheckPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String btn_click = args[1].toString();
                        String group_id_new = args[2].toString();
                        String player_amount = args[3].toString();
                        String player_pool_amount = args[4].toString();
                        args[5].toString();
                        String restart_game = args[6].toString();
                        try {
                            if (group_id.equals(group_id_new) && restart_game.equals("false")) {
                                is_finished = false;
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_click);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                JSONArray jsonArray_player_pool_amount = new JSONArray(player_pool_amount);

                                // The pool variant only redraws the seats, with pool amounts, and
                                // never auto-seats.
                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    String player_name = jsonArray_username.optString(i);
                                    int position_of_player = jsonArray_user_click.optInt(i);
                                    double playerWiseAmount = jsonArray_player_amount.optDouble(i);
                                    int pool_amount = jsonArray_player_pool_amount.optInt(i);
                                    playerJoinTable(i, position_of_player, player_name, playerWiseAmount, pool_amount, jsonArray_username.length());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        onPlayerJoinTable = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("ARGUMENT", args.toString());
                        String group_id_new = args[3].toString();
                        // timer carries the table state. A value of -1 means only this player is
                        // waiting, -2 means another player has joined while waiting, and other
                        // values are seconds left before the start, where 1 is the last tick.
                        int timer = Integer.parseInt(args[5].toString());
                        String restart_game = args[8].toString();
                        int activity_timer_client = Integer.parseInt(args[9].toString());
                        Log.e("TIMER", String.valueOf(timer));
                        new GetUserDetails().execute();
                        if (group_id.equals(group_id_new)) {
                            if (restart_game.equals("false")) {
                                if (timer == -1) {
                                    String username = args[0].toString();
                                    String user_click = args[2].toString();
                                    // The click and amount arguments arrive as bracketed lists,
                                    // and only the last entry is used. For example "[2,4]" gives
                                    // seat "4".
                                    user_click = user_click.replace("[", "");
                                    String[] userclicksplit = user_click.replace("]", "").split(",");
                                    user_click = userclicksplit[userclicksplit.length - 1];
                                    Log.e("User CLick", user_click);

                                    String playerAmount = args[6].toString().replace("[", "");
                                    String[] playeramountSplit = playerAmount.replace("]", "").split(",");
                                    player_amount = Double.parseDouble(playeramountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Amount", player_amount + "");

                                    String amount = args[7].toString();
                                    // The waiting seat is drawn only the first time, while the
                                    // status message is still empty.
                                    if (status_message.getText().equals("")) {
                                        playerJoinTable(0, Integer.parseInt(user_click), username, player_amount, 0, 1);
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                    }
                                } else if (timer == -2) {
                                    String username = args[0].toString();
                                    Log.e("username", username);
                                    String user_click = args[2].toString();
                                    user_click = user_click.replace("[", "");
                                    String[] userclicksplit = user_click.replace("]", "").split(",");
                                    user_click = userclicksplit[userclicksplit.length - 1];
                                    Log.e("User CLick", user_click);

                                    String playerAmount = args[6].toString().replace("[", "");
                                    String[] playeramountSplit = playerAmount.replace("]", "").split(",");
                                    Double player_amount = Double.parseDouble(playeramountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Amount", player_amount + "");

                                    String amount = args[7].toString();
                                    if (!isJoined) {
                                        if (Integer.parseInt(user_click) == 1) {
                                            onPlayerJoinTable_user_display(loading1, sit_here1, user1_layout, username1, amount1, poolamount1, 0, username, player_amount, user1_waiting, user1Image);
                                        } else if (Integer.parseInt(user_click) == 2) {
                                            onPlayerJoinTable_user_display(loading2, sit_here2, user2_layout, username2, amount2, poolamount2, 0, username, player_amount, user2_waiting, user2Image);
                                        } else if (Integer.parseInt(user_click) == 3) {
                                            onPlayerJoinTable_user_display(loading3, sit_here3, user3_layout, username3, amount3, poolamount3, 0, username, player_amount, user3_waiting, user3Image);
                                        } else if (Integer.parseInt(user_click) == 4) {
                                            onPlayerJoinTable_user_display(loading4, sit_here4, user4_layout, username4, amount4, poolamount4, 0, username, player_amount, user4_waiting, user4Image);
                                        } else if (Integer.parseInt(user_click) == 5) {
                                            onPlayerJoinTable_user_display(loading5, sit_here5, user5_layout, username5, amount5, poolamount5, 0, username, player_amount, user5_waiting, user5Image);
                                        } else if (Integer.parseInt(user_click) == 6) {
                                            onPlayerJoinTable_user_display(loading6, sit_here6, user6_layout, username6, amount6, poolamount6, 0, username, player_amount, user6_waiting, user6Image);
                                        }
                                    } else {

                                        // Once joined, the newcomer goes into the first seat whose
                                        // layout is not visible, not into the seat number the
                                        // server sent.
                                        if (user1_layout.getVisibility() != View.VISIBLE) {
                                            loading1.setVisibility(View.GONE);
                                            sit_here1.setVisibility(View.GONE);
                                            user1_layout.setVisibility(View.VISIBLE);
                                            username1.setText(username);
                                            amount1.setText("" + player_amount);
                                            poolamount1.setText("0");
                                            user1_waiting.setVisibility(View.VISIBLE);
                                            user1_waiting.setText("Waiting");
                                            getUserProfile(user1Image, username);
                                        } else if (user2_layout.getVisibility() != View.VISIBLE) {
                                            loading2.setVisibility(View.GONE);
                                            sit_here2.setVisibility(View.GONE);
                                            user2_layout.setVisibility(View.VISIBLE);
                                            username2.setText(username);
                                            amount2.setText("" + player_amount);
                                            poolamount2.setText("0");
                                            user2_waiting.setVisibility(View.VISIBLE);
                                            user2_waiting.setText("Waiting");
                                            getUserProfile(user2Image, username);
                                        } else if (user3_layout.getVisibility() != View.VISIBLE) {
                                            loading3.setVisibility(View.GONE);
                                            sit_here3.setVisibility(View.GONE);
                                            user3_layout.setVisibility(View.VISIBLE);
                                            username3.setText(username);
                                            amount3.setText("" + player_amount);
                                            poolamount3.setText("0");
                                            user3_waiting.setVisibility(View.VISIBLE);
                                            user3_waiting.setText("Waiting");
                                            getUserProfile(user3Image, username);
                                        } else if (user4_layout.getVisibility() != View.VISIBLE) {
                                            loading4.setVisibility(View.GONE);
                                            sit_here4.setVisibility(View.GONE);
                                            user4_layout.setVisibility(View.VISIBLE);
                                            username4.setText(username);
                                            amount4.setText("" + player_amount);
                                            poolamount4.setText("0");
                                            user4_waiting.setVisibility(View.VISIBLE);
                                            user4_waiting.setText("Waiting");
                                            getUserProfile(user4Image, username);
                                        } else if (user5_layout.getVisibility() != View.VISIBLE) {
                                            loading5.setVisibility(View.GONE);
                                            sit_here5.setVisibility(View.GONE);
                                            user5_layout.setVisibility(View.VISIBLE);
                                            username5.setText(username);
                                            amount5.setText("" + player_amount);
                                            poolamount5.setText("0");
                                            user5_waiting.setVisibility(View.VISIBLE);
                                            user5_waiting.setText("Waiting");
                                            getUserProfile(user5Image, username);
                                        } else if (user6_layout.getVisibility() != View.VISIBLE) {
                                            loading6.setVisibility(View.GONE);
                                            sit_here6.setVisibility(View.GONE);
                                            user6_layout.setVisibility(View.VISIBLE);
                                            username6.setText(username);
                                            amount6.setText("" + player_amount);
                                            poolamount6.setText("0");
                                            user6_waiting.setVisibility(View.VISIBLE);
                                            user6_waiting.setText("Waiting");
                                            getUserProfile(user6Image, username);
                                        }
                                    }
                                } else {
                                    // The round number is taken only on the last countdown tick.
                                    // Turn, timer and hand events compare against this value.
                                    if (timer == 1) {
                                        round_no = Long.parseLong(args[4].toString());
                                        roundIdTxt.setText("#" + round_no);
                                    }
                                    try {
                                        String username = args[0].toString();
                                        String user_click = args[2].toString();
                                        String player_wise_amount = args[6].toString();
                                        String gender = args[7].toString();

                                        JSONArray jsonArray_username = new JSONArray(username);
                                        JSONArray jsonArray_user_click = new JSONArray(user_click);
                                        JSONArray jsonArray_player_amount = new JSONArray(player_wise_amount);
                                        JSONArray jsonArray_gender = new JSONArray(gender);
                                        // joinedUsersList is rebuilt in server order and then
                                        // rotated so this user is at index 0. The turn-card
                                        // pairing by index relies on that.
                                        joinedUsersList.clear();
                                        for (int i = 0; i < jsonArray_username.length(); i++) {

                                            String user_name = jsonArray_username.optString(i);
                                            int position_of_player = jsonArray_user_click.optInt(i);
                                            double playerWiseAmount = jsonArray_player_amount.optDouble(i);
                                            String player_gender = jsonArray_gender.optString(i);

                                            JoinedUsers joinedUsers = new JoinedUsers();
                                            joinedUsers.username = user_name;
                                            joinedUsers.user_click = position_of_player;
                                            joinedUsers.group_no = group_id_new;
                                            joinedUsers.round_num = round_no;
                                            joinedUsers.activity_timer = timer;
                                            joinedUsers.player_amount = playerWiseAmount;
                                            joinedUsers.gender = player_gender;
                                            joinedUsers.restart_game = restart_game;
                                            joinedUsers.activity_timer_client = activity_timer_client;

                                            joinedUsersList.add(joinedUsers);
                                            playerJoinTable(1, position_of_player, user_name, playerWiseAmount, 0, jsonArray_username.length());
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // Rotate the list so that the current user comes first
                                    tempJoinedUsersList.clear();
                                    // The index stays 0 while the head is moved to the end, until
                                    // this user is at the head. If this user is absent, every
                                    // entry is moved and re-added in the original order.
                                    int i = 0;
                                    while (i < joinedUsersList.size()) {

                                        JoinedUsers joinedUsers = joinedUsersList.get(i);
                                        if (mUsername.equals(joinedUsers.username)) {
                                            break;
                                        }
                                        tempJoinedUsersList.add(joinedUsers);
                                        joinedUsersList.remove(joinedUsers);
                                    }

                                    joinedUsersList.addAll(tempJoinedUsersList);
                                }
                            }
                            // Only countdown values reach this point. Reaching 1 marks the user as
                            // joined, hides the message and closes an open popup.
                            if (timer != -1 && timer != -2) {
                                activity_timer_status = false;
                                status_message.setVisibility(View.VISIBLE);
                                set_visibility();
                                status_message.setText("Game will start within " + timer + " seconds..!");
                                if (is_popup_open) {
                                    popup_timer.setVisibility(View.VISIBLE);
                                    popup_timer.setText("Game will start within " + timer + " seconds..!");
                                }

                                if (timer == 1) {
                                    activity_timer_status = true;
                                    isJoined = true;
                                    status_message.setVisibility(View.GONE);
                                    if (is_popup_open) {
                                        is_popup_open = false;
                                        popUp.dismiss();
                                    }
                                }
                            }
                        }
                    }
                });
            }
        };

        playerJoinTableWait = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tableId = args[0].toString();
                        Log.e("tableId", tableId);
                        status_message.setVisibility(View.VISIBLE);
                        status_message.setText("Please wait untill game finish!");
                    }
                });
            }
        };

        onPlayerJoinTablePool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String group_id_new = args[3].toString();
                        int timer = Integer.parseInt(args[5].toString());
                        String restart_game = args[9].toString();
                        int activity_timer_client = Integer.parseInt(args[10].toString());
                        if (group_id.equals(group_id_new)) {
                            if (restart_game.equals("false")) {
                                if (timer == -1) {
                                    String username = args[0].toString();
                                    String user_click = args[2].toString();
                                    user_click = user_click.replace("[", "");
                                    String[] userclicksplit = user_click.replace("]", "").split(",");
                                    user_click = userclicksplit[userclicksplit.length - 1];
                                    Log.e("User CLick", user_click);

                                    String playerAmount = args[6].toString().replace("[", "");
                                    String[] playeramountSplit = playerAmount.replace("]", "").split(",");
                                    player_amount = Double.parseDouble(playeramountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Amount", player_amount + "");

                                    String playerPoolAmount = args[7].toString().replace("[", "");
                                    String[] playerpoolamountSplit = playerPoolAmount.replace("]", "").split(",");
                                    // The pool entry is read with the amount array's last index,
                                    // so the amount and pool lists must have the same number of
                                    // entries.
                                    player_poolamount = Integer.parseInt(playerpoolamountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Pool Amount", player_amount + "");
                                    String amount = args[8].toString();
                                    if (status_message.getText().equals("")) {
                                        playerJoinTable(0, Integer.parseInt(user_click), username, player_amount, player_poolamount, 1);
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                    }
                                } else if (timer == -2) {
                                    String username = args[0].toString();
                                    Log.e("username", username);
                                    String user_click = args[2].toString();
                                    user_click = user_click.replace("[", "");
                                    String[] userclicksplit = user_click.replace("]", "").split(",");
                                    user_click = userclicksplit[userclicksplit.length - 1];
                                    Log.e("User CLick", user_click);

                                    String playerAmount = args[6].toString().replace("[", "");
                                    String[] playeramountSplit = playerAmount.replace("]", "").split(",");
                                    Double player_amount = Double.parseDouble(playeramountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Amount", player_amount + "");

                                    String playerPoolAmount = args[7].toString().replace("[", "");
                                    String[] playerpoolamountSplit = playerPoolAmount.replace("]", "").split(",");
                                    int player_poolamount = Integer.parseInt(playerpoolamountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Pool Amount", player_amount + "");

                                    // The pool amount string is read again into amount, and only
                                    // player_poolamount is shown.
                                    String amount = args[7].toString();

                                    if (!isJoined) {
                                        if (Integer.parseInt(user_click) == 1) {
                                            onPlayerJoinTable_user_display(loading1, sit_here1, user1_layout, username1, amount1, poolamount1, player_poolamount, username, player_amount, user1_waiting, user1Image);
                                        } else if (Integer.parseInt(user_click) == 2) {
                                            onPlayerJoinTable_user_display(loading2, sit_here2, user2_layout, username2, amount2, poolamount2, player_poolamount, username, player_amount, user2_waiting, user2Image);
                                        } else if (Integer.parseInt(user_click) == 3) {
                                            onPlayerJoinTable_user_display(loading3, sit_here3, user3_layout, username3, amount3, poolamount3, player_poolamount, username, player_amount, user3_waiting, user3Image);
                                        } else if (Integer.parseInt(user_click) == 4) {
                                            onPlayerJoinTable_user_display(loading4, sit_here4, user4_layout, username4, amount4, poolamount4, player_poolamount, username, player_amount, user4_waiting, user4Image);
                                        } else if (Integer.parseInt(user_click) == 5) {
                                            onPlayerJoinTable_user_display(loading5, sit_here5, user5_layout, username5, amount5, poolamount5, player_poolamount, username, player_amount, user5_waiting, user5Image);
                                        } else if (Integer.parseInt(user_click) == 6) {
                                            onPlayerJoinTable_user_display(loading6, sit_here6, user6_layout, username6, amount6, poolamount6, player_poolamount, username, player_amount, user6_waiting, user6Image);
                                        }
                                    } else {

                                        if (user1_layout.getVisibility() != View.VISIBLE) {
                                            loading1.setVisibility(View.GONE);
                                            sit_here1.setVisibility(View.GONE);
                                            user1_layout.setVisibility(View.VISIBLE);
                                            username1.setText(username);
                                            amount1.setText("" + player_amount);
                                            poolamount1.setText("" + player_poolamount);
                                            user1_waiting.setVisibility(View.VISIBLE);
                                            user1_waiting.setText("Waiting");
                                            getUserProfile(user1Image, username);
                                        } else if (user2_layout.getVisibility() != View.VISIBLE) {
                                            loading2.setVisibility(View.GONE);
                                            sit_here2.setVisibility(View.GONE);
                                            user2_layout.setVisibility(View.VISIBLE);
                                            username2.setText(username);
                                            amount2.setText("" + player_amount);
                                            poolamount2.setText("" + player_poolamount);
                                            user2_waiting.setVisibility(View.VISIBLE);
                                            user2_waiting.setText("Waiting");
                                            getUserProfile(user2Image, username);
                                        } else if (user3_layout.getVisibility() != View.VISIBLE) {
                                            loading3.setVisibility(View.GONE);
                                            sit_here3.setVisibility(View.GONE);
                                            user3_layout.setVisibility(View.VISIBLE);
                                            username3.setText(username);
                                            amount3.setText("" + player_amount);
                                            poolamount3.setText("" + player_poolamount);
                                            user3_waiting.setVisibility(View.VISIBLE);
                                            user3_waiting.setText("Waiting");
                                            getUserProfile(user3Image, username);
                                        } else if (user4_layout.getVisibility() != View.VISIBLE) {
                                            loading4.setVisibility(View.GONE);
                                            sit_here4.setVisibility(View.GONE);
                                            user4_layout.setVisibility(View.VISIBLE);
                                            username4.setText(username);
                                            amount4.setText("" + player_amount);
                                            poolamount4.setText("" + player_poolamount);
                                            user4_waiting.setVisibility(View.VISIBLE);
                                            user4_waiting.setText("Waiting");
                                            getUserProfile(user4Image, username);
                                        } else if (user5_layout.getVisibility() != View.VISIBLE) {
                                            loading5.setVisibility(View.GONE);
                                            sit_here5.setVisibility(View.GONE);
                                            user5_layout.setVisibility(View.VISIBLE);
                                            username5.setText(username);
                                            amount5.setText("" + player_amount);
                                            poolamount5.setText("" + player_poolamount);
                                            user5_waiting.setVisibility(View.VISIBLE);
                                            user5_waiting.setText("Waiting");
                                            getUserProfile(user5Image, username);
                                        } else if (user6_layout.getVisibility() != View.VISIBLE) {
                                            loading6.setVisibility(View.GONE);
                                            sit_here6.setVisibility(View.GONE);
                                            user6_layout.setVisibility(View.VISIBLE);
                                            username6.setText(username);
                                            amount6.setText("" + player_amount);
                                            poolamount6.setText("" + player_poolamount);
                                            user6_waiting.setVisibility(View.VISIBLE);
                                            user6_waiting.setText("Waiting");
                                            getUserProfile(user6Image, username);
                                        }
                                    }
                                } else {
                                    if (timer == 1) {
                                        round_no = Long.parseLong(args[4].toString());
                                        roundIdTxt.setText("#" + round_no);
                                    }
                                    try {
                                        String username = args[0].toString();
                                        String user_click = args[2].toString();
                                        String player_wise_amount = args[6].toString();
                                        String player_wise_poolamount = args[7].toString();
                                        String gender = args[8].toString();

                                        JSONArray jsonArray_username = new JSONArray(username);
                                        JSONArray jsonArray_user_click = new JSONArray(user_click);
                                        JSONArray jsonArray_player_amount = new JSONArray(player_wise_amount);
                                        JSONArray jsonArray_player_poolamount = new JSONArray(player_wise_poolamount);
                                        JSONArray jsonArray_gender = new JSONArray(gender);
                                        joinedUsersList.clear();
                                        for (int i = 0; i < jsonArray_username.length(); i++) {

                                            String user_name = jsonArray_username.optString(i);
                                            int position_of_player = jsonArray_user_click.optInt(i);
                                            double playerWiseAmount = jsonArray_player_amount.optDouble(i);
                                            int playerWisePoolAmount = jsonArray_player_poolamount.optInt(i);
                                            String player_gender = jsonArray_gender.optString(i);

                                            JoinedUsers joinedUsers = new JoinedUsers();
                                            joinedUsers.username = user_name;
                                            joinedUsers.user_click = position_of_player;
                                            joinedUsers.group_no = group_id_new;
                                            joinedUsers.round_num = round_no;
                                            joinedUsers.activity_timer = timer;
                                            joinedUsers.player_amount = playerWiseAmount;
                                            joinedUsers.player_poolamount = playerWisePoolAmount;
                                            joinedUsers.gender = player_gender;
                                            joinedUsers.restart_game = restart_game;
                                            joinedUsers.activity_timer_client = activity_timer_client;

                                            joinedUsersList.add(joinedUsers);
                                            playerJoinTable(1, position_of_player, user_name, playerWiseAmount, playerWisePoolAmount, jsonArray_username.length());
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // Rotate the list so that the current user comes first
                                    tempJoinedUsersList.clear();
                                    int i = 0;
                                    while (i < joinedUsersList.size()) {

                                        JoinedUsers joinedUsers = joinedUsersList.get(i);
                                        if (mUsername.equals(joinedUsers.username)) {
                                            break;
                                        }
                                        tempJoinedUsersList.add(joinedUsers);
                                        joinedUsersList.remove(joinedUsers);
                                    }

                                    joinedUsersList.addAll(tempJoinedUsersList);
                                }
                            }
                            if (timer != -1 && timer != -2) {
                                activity_timer_status = false;
                                status_message.setVisibility(View.VISIBLE);
                                set_visibility();
                                status_message.setText("Game will start within " + timer + " seconds..!");
                                if (is_popup_open) {
                                    popup_timer.setVisibility(View.VISIBLE);
                                    popup_timer.setText("Game will start within " + timer + " seconds..!");
                                }

                                if (timer == 1) {
                                    activity_timer_status = true;
                                    isJoined = true;
                                    status_message.setVisibility(View.GONE);
                                    if (is_popup_open) {
                                        is_popup_open = false;
                                        popUp.dismiss();
                                    }
                                }
                            }
                        }
                    }
                });
            }
        };

        onSixplayerTurnCard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_cards = (JSONObject) args[0];
                        int card_no = jsonObject_cards.optInt("card_no");
                        String path = jsonObject_cards.optString("card");
                        String group_no_turn_card = jsonObject_cards.optString("group_id");
                        long round_no_turn_card = jsonObject_cards.optLong("round_no");
                        String dealer_name = jsonObject_cards.optString("dealer");
                        // Turn cards from another table or an older round are ignored.
                        if (group_id.equals(group_no_turn_card) && round_no == round_no_turn_card) {
                            joinedUsersTurnCard.clear();
                            tempJoinedUsersTurnCard.clear();
                            finalJoinedUsersList.clear();
                            JSONArray jsonArray_other_card_path = jsonObject_cards.optJSONArray("other_card_path");
                            JSONArray jsonArray_other_card_no = jsonObject_cards.optJSONArray("other_card_no");
                            for (int i = 0; i < jsonArray_other_card_no.length(); i++) {
                                TurnCard turnCard = new TurnCard();
                                turnCard.card_no = jsonArray_other_card_no.optInt(i);
                                turnCard.card_path = jsonArray_other_card_path.optString(i);
                                joinedUsersTurnCard.add(turnCard);
                            }

                            // Rotate the turn cards so that the current user's card comes first
                            int i = 0;
                            while (i < joinedUsersTurnCard.size()) {
                                TurnCard turnCard = joinedUsersTurnCard.get(i);
                                if (turnCard.card_no == card_no) {
                                    break;
                                }
                                tempJoinedUsersTurnCard.add(turnCard);
                                joinedUsersTurnCard.remove(turnCard);
                            }

                            joinedUsersTurnCard.addAll(tempJoinedUsersTurnCard);

                            // Card i is paired with player i by position. joinedUsersList needs at
                            // least as many entries as there are turn cards.
                            for (int i1 = 0; i1 < joinedUsersTurnCard.size(); i1++) {
                                TurnCard turnCard = joinedUsersTurnCard.get(i1);
                                JoinedUsers joinedUsers = joinedUsersList.get(i1);

                                FinalJoinedUsers finalJoinedUsers = new FinalJoinedUsers();
                                finalJoinedUsers.username = joinedUsers.username;
                                finalJoinedUsers.group_no = joinedUsers.group_no;
                                finalJoinedUsers.player_amount = joinedUsers.player_amount;
                                finalJoinedUsers.gender = joinedUsers.gender;
                                finalJoinedUsers.card_no = turnCard.card_no;
                                finalJoinedUsers.card_path = turnCard.card_path;
                                finalJoinedUsersList.add(finalJoinedUsers);
                            }
                            displayJoinedUser(finalJoinedUsersList, dealer_name, true);
                        }
                    }
                });
            }
        };

        onSixplayerTurnCardPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_cards = (JSONObject) args[0];
                        int card_no = jsonObject_cards.optInt("card_no");
                        String path = jsonObject_cards.optString("card");
                        String group_no_turn_card = jsonObject_cards.optString("group_id");
                        long round_no_turn_card = jsonObject_cards.optLong("round_no");
                        String dealer_name = jsonObject_cards.optString("dealer");
                        if (group_id.equals(group_no_turn_card) && round_no == round_no_turn_card) {
                            joinedUsersTurnCard.clear();
                            tempJoinedUsersTurnCard.clear();
                            finalJoinedUsersList.clear();
                            JSONArray jsonArray_other_card_path = jsonObject_cards.optJSONArray("other_card_path");
                            JSONArray jsonArray_other_card_no = jsonObject_cards.optJSONArray("other_card_no");
                            for (int i = 0; i < jsonArray_other_card_no.length(); i++) {
                                TurnCard turnCard = new TurnCard();
                                turnCard.card_no = jsonArray_other_card_no.optInt(i);
                                turnCard.card_path = jsonArray_other_card_path.optString(i);
                                joinedUsersTurnCard.add(turnCard);
                            }

                            // Rotate the turn cards so that the current user's card comes first
                            int i = 0;
                            while (i < joinedUsersTurnCard.size()) {
                                TurnCard turnCard = joinedUsersTurnCard.get(i);
                                if (turnCard.card_no == card_no) {
                                    break;
                                }
                                tempJoinedUsersTurnCard.add(turnCard);
                                joinedUsersTurnCard.remove(turnCard);
                            }

                            joinedUsersTurnCard.addAll(tempJoinedUsersTurnCard);

                            for (int i1 = 0; i1 < joinedUsersTurnCard.size(); i1++) {
                                TurnCard turnCard = joinedUsersTurnCard.get(i1);
                                JoinedUsers joinedUsers = joinedUsersList.get(i1);

                                FinalJoinedUsers finalJoinedUsers = new FinalJoinedUsers();
                                finalJoinedUsers.username = joinedUsers.username;
                                finalJoinedUsers.group_no = joinedUsers.group_no;
                                finalJoinedUsers.player_amount = joinedUsers.player_amount;
                                finalJoinedUsers.player_poolamount = joinedUsers.player_poolamount;
                                finalJoinedUsers.gender = joinedUsers.gender;
                                finalJoinedUsers.card_no = turnCard.card_no;
                                finalJoinedUsers.card_path = turnCard.card_path;
                                finalJoinedUsersList.add(finalJoinedUsers);
                            }
                            displayJoinedUser(finalJoinedUsersList, dealer_name, true);
                        }
                    }
                });
            }
        };

        onPlayerLeftSixPlayerGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onPlayerLeftSixPlayerGame = (JSONObject) args[0];
                        String left_user = jsonObject_onPlayerLeftSixPlayerGame.optString("left_user");
                        String sit_here = jsonObject_onPlayerLeftSixPlayerGame.optString("btn");
                        String group = jsonObject_onPlayerLeftSixPlayerGame.optString("group");
                        int joined_player = jsonObject_onPlayerLeftSixPlayerGame.optInt("joined_player");
                        if (!mUsername.equals(left_user) && group_id.equals(group)) {
                            playerLeft(left_user);
                        }
                    }
                });
            }
        };

        gameTurn = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject_turn = (JSONObject) args[0];
                            // getString throws when "myturn" is missing, and the catch then skips
                            // the whole deal.
                            String mturn = jsonObject_turn.getString("myturn");
                            String group_no = jsonObject_turn.optString("group_id");
                            long round_no_select = jsonObject_turn.optLong("round_no");
                            String turn_of_user = jsonObject_turn.optString("turn_of_user");
                            new GetUserDetails().execute();
                            if (group_id.equals(group_no) && round_no == round_no_select) {
                                if (mturn.equals("true")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("You will Play First.");
                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText(turn_of_user + " will play first.");
                                }
                                // The play-first message is followed by a 5-second timer before
                                // the deal continues.
                                callTimer(5);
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

                                openCardsList.clear();
                                side_joker = jsonObject_turn.getString("sidejoker");
                                papplu_Joker = jsonObject_turn.getString("papplu_joker_card");
                                // closeCardsList is not cleared here, so close cards are added to
                                // whatever the list already holds.
                                JSONArray jsonArray_closecard = jsonObject_turn.optJSONArray("closedcards_path");
                                int cards_length = jsonArray_closecard.length();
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

        onSixPlayerTimer = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_timer = (JSONObject) args[0];
                        String id = jsonObject_timer.optString("id");
                        String myturn = jsonObject_timer.optString("myturn");
                        String turn_of_user = jsonObject_timer.optString("turn_of_user");
                        String table_group_id = jsonObject_timer.optString("group_id");
                        String timer = jsonObject_timer.optString("game_timer");
                        String extra_timer = jsonObject_timer.optString("extra_time");
                        String is_discard = jsonObject_timer.optString("is_discard");
                        long round_id = jsonObject_timer.optLong("round_id");
                        String is_declare = jsonObject_timer.optString("is_declared");
                        String is_dropped = jsonObject_timer.optString("is_dropped");
                        boolean player_start_play = jsonObject_timer.optBoolean("player_start_play");
                        boolean player_play_btn = jsonObject_timer.optBoolean("player_play_btn");
                        boolean player_drop_btn = jsonObject_timer.optBoolean("player_drop_btn");
                        boolean player_turn_only_first = jsonObject_timer.optBoolean("player_turn_only_first");
                        boolean player_share_click = jsonObject_timer.optBoolean("player_share_click");
                        boolean share_btn_click_status = jsonObject_timer.optBoolean("share_btn_click_status");
                        boolean player_share_response = jsonObject_timer.optBoolean("player_share_response");
                        boolean share_btn_status = jsonObject_timer.optBoolean("share_btn_status");
                        boolean player_share_accept = jsonObject_timer.optBoolean("player_share_accept");
                        String game_status_display = jsonObject_timer.optString("game_display_status");
                        int shareTimer = jsonObject_timer.optInt("share_timer");
                        papplu_Joker = jsonObject_timer.optString("papplu_joker_card");
                        // The papplu joker image is reloaded on every timer tick, before the table
                        // and round check.
                        Picasso.with(getActivity()).load(Constants.IMAGE_URL + papplu_Joker).into(img_papplu_card);
                        current_turn_of_user = turn_of_user;
                        turn = myturn;
                        if (group_id.equals(table_group_id) && round_no == round_id) {
                            status_message.setVisibility(View.GONE);
                            status_message.setText("");
                            boolean show_data = false;
                            if (myturn.equals("true")) {
                                // If this user's turn has already ended in a discard, declare or
                                // drop, no timer is drawn for the tick.
                                if (is_discard.equalsIgnoreCase("true") || is_declare.equalsIgnoreCase("true") || is_dropped.equalsIgnoreCase("true")) {
                                    show_data = true;
                                }
                            }
                            if (!show_data) {
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                    if (turn_of_user.equals(finalJoinedUsersList.get(i).username)) {
                                        timerHideViews(i, timer, extra_timer);
                                    }
                                }
                                int game_time = Integer.parseInt(timer);
                                // The turn sound plays when the timer equals gameTime, which is
                                // the first tick of a full turn. The ticking sound plays for this
                                // user once 10 or fewer seconds remain.
                                if (game_time == gameTime && is_audio_enable) {
                                    Utility.playSound(context, R.raw.turn);
                                }
                                if (game_time <= 10) {
                                    if (myturn.equals("true") && is_audio_enable) {
                                        Utility.playSound(context, R.raw.player_timer);
                                    }
                                }

                                // The local turn is switched off when fewer than 3 seconds remain:
                                // from the main timer when no extra time is left, otherwise from
                                // the extra timer.
                                if (extra_timer.equalsIgnoreCase("0")) {
                                    if (game_time < 3) {
                                        turn = "false";
                                    }
                                } else if (!extra_timer.equalsIgnoreCase("")) {
                                    int exTime = Integer.parseInt(extra_timer);
                                    if (exTime < 3) {
                                        turn = "false";
                                    }
                                }
                                if (myturn.equals("true") && game_time == gameTime) {
                                    disable_drop = false;
                                }

                                int card_size = 0;
                                // When the hand has not been sorted or grouped, it is counted from
                                // the dealt list. Otherwise total_card_size is used, which the
                                // grouping code keeps.
                                if (!is_grouped && !is_sorted && !initial_group) {
                                    card_size = assignedCardsList.size();
                                } else {
                                    card_size = total_card_size;
                                }

                                // A hand of 13 cards means this user has not drawn yet this turn,
                                // so play or drop can still be offered. Deal Rummy and a declare
                                // in progress never show them.
                                if (myturn.equals("true") && card_size == 13 && !is_finished && !game_type.equals("Deal Rummy") && !isDeclare)
                                {
                                    if(game_type.equalsIgnoreCase("Papplu Rummy"))
                                    {
                                        isPlayClicked = player_start_play;

                                        // In Papplu Rummy the buttons depend on the server's
                                        // player_start_play flag. When player_turn_only_first is
                                        // set, their visibility is left as it was.
                                        if(!player_turn_only_first)
                                        {
                                            if(player_start_play)
                                            {
                                                btn_play.setVisibility(View.GONE);
                                                drop.setVisibility(View.GONE);
                                            }
                                            else
                                            {
                                                btn_play.setVisibility(View.VISIBLE);
                                                drop.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                    else
                                    {
                                        drop.setVisibility(View.VISIBLE);
                                        drop.setEnabled(true);
                                    }
                                }
                                else
                                {
                                    btn_play.setVisibility(View.GONE);
                                    drop.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }
        };

        onUpdateHandCards = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_updateHandCardsAfterDiscard = (JSONObject) args[0];
                        String username = jsonObject_updateHandCardsAfterDiscard.optString("user");
                        String group = jsonObject_updateHandCardsAfterDiscard.optString("group");
                        long round_id = jsonObject_updateHandCardsAfterDiscard.optLong("round_id");
                        // Only this user's hand is replaced, and the cards are redrawn ungrouped.
                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {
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

        onUpdatePlayerGroupSort = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final JSONObject jsonObject_updatePlayerGroupSort = (JSONObject) args[0];
                        String username = jsonObject_updatePlayerGroupSort.optString("user");
                        String group = jsonObject_updatePlayerGroupSort.optString("group");
                        long round_id = jsonObject_updatePlayerGroupSort.optLong("round_id");
                        if (mUsername.equals(username) && (group_id.equals(group) && round_no == round_id)) {
                            // After a refresh, 13 face-down cards are shown first, each 30dp
                            // further right than the previous one, with view ids 10 to 22.
                            if (isRefresh) {
                                isRefresh = false;
                                card_back_layout.setVisibility(View.GONE);
                                initial_card_layout.setVisibility(View.VISIBLE);
                                initial_card_layout.removeAllViews();
                                set_visibility();
                                ArrayList<AssignedCards> cardArray = new ArrayList<>();
                                for (int i = 0; i < 13; i++) {
                                    card_image_button = new ImageView(getActivity());
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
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
                                Timer t = new Timer();
                                // The timer ticks every 500 ms. Tick 0 does nothing, tick 1 (500
                                // ms) starts the flip animation, and tick 2 (1 s) clears the backs
                                // and draws the groups.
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
                                                    // After a drag and drop the local groups are kept
                                                    // and redrawn, because they already hold the moved
                                                    // card. Otherwise the seven groups are reloaded from
                                                    // grp1_cards to grp7_cards.
                                                    if (dragdrop) {
                                                        selectedCardsList.clear();
                                                        selected_parents.clear();
                                                        is_group_clicked = false;
                                                        is_sort_clicked = false;
                                                        add_here_clicked = false;
                                                        dragdrop = false;
                                                        showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List);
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
                                                        showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List);
                                                    }
                                                }
                                                TimeCounter++;
                                            }
                                        });
                                    }
                                }, 0, 500);
                            } else if (dragdrop) {
                                selectedCardsList.clear();
                                selected_parents.clear();
                                is_group_clicked = false;
                                is_sort_clicked = false;
                                add_here_clicked = false;
                                dragdrop = false;
                                showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List);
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
                                showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List);
                            }
                        }
                    }
                });
            }
        };

        onOpenCloseClickCount = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any open or close pick clears the joker-pick flag set by
                        // onPickOpenOrCloseCard.
                        is_joker_card = false;
                        JSONObject jsonObject_openCloseClickCount = (JSONObject) args[0];
                        String username = jsonObject_openCloseClickCount.optString("user");
                        String group = jsonObject_openCloseClickCount.optString("group");
                        long round_id = jsonObject_openCloseClickCount.optLong("round_id");
                        String card_type = jsonObject_openCloseClickCount.optString("card");
                        if (group_id.equals(group) && round_no == round_id) {
                            // An "open" pick sends an array, and a "close" pick sends one object.
                            // The picked card is removed from the matching pile by id.
                            if (card_type.equals("open")) {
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
                                    for (int ii = 0; ii < openCardsList.size(); ii++) {
                                        if (openCardsList.get(ii).id.equals(assignedCards.id)) {
                                            openCardsList.remove(ii);
                                        }
                                    }
                                }
                            } else if (card_type.equals("close")) {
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
                            String path = jsonObject_openCloseClickCount.optString("path");
                            JSONArray jsonArray_close_cards = jsonObject_openCloseClickCount.optJSONArray("open_arr");
                            // A non-empty open_arr replaces the close pile completely after a
                            // close pick.
                            if (card_type.equals("close") && jsonArray_close_cards.length() > 0) {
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
                            JSONArray jsonArray_hand_cards = jsonObject_openCloseClickCount.optJSONArray("hand_cards");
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
                            // An unsorted hand is rebuilt from assignedCardsList, and a grouped
                            // hand only has its open pile updated so the groups are kept.
                            if (!is_grouped && !is_sorted && !initial_group) {
                                showCards(assignedCardsList, openCardsList, side_joker, false);
                            } else {
                                updateCards(openCardsList);
                            }
                        }
                    }
                });
            }
        };

        onPickOpenOrCloseCard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onPickOpenOrCloseCard = (JSONObject) args[0];
                        String username = jsonObject_onPickOpenOrCloseCard.optString("user");
                        String group = jsonObject_onPickOpenOrCloseCard.optString("group");
                        long round_id = jsonObject_onPickOpenOrCloseCard.optLong("round_id");
                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {
                            // The server refused a joker pick from the open pile. The pile
                            // controls are enabled again so the user can pick from the closed
                            // pile.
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

        onFinishCard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_finishCard = (JSONObject) args[0];
                        String username = jsonObject_finishCard.optString("user");
                        String group = jsonObject_finishCard.optString("group");
                        long round_id = jsonObject_finishCard.optLong("round_id");
                        String path = jsonObject_finishCard.optString("path");
                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {

                            Picasso.with(context).load(Constants.IMAGE_URL + path).into(finish_card);
                            is_finish_clicked = false;
                            finish.setEnabled(true);
                            isFinish = true;
                            // After finishing, every seat timer is stopped and reset, and the next
                            // phase is timed at 45 s, shown in milliseconds (45000) as the
                            // progress maximum.
                            progressBarCircleUser1.setProgress(0);
                            timerStartUser1 = false;
                            if (countDownTimerUser1 != null) {
                                countDownTimerUser1.cancel();
                            }

                            progressBarCircleUser2.setProgress(0);
                            timerStartUser2 = false;
                            if (countDownTimerUser2 != null) {
                                countDownTimerUser2.cancel();
                            }

                            progressBarCircleUser3.setProgress(0);
                            timerStartUser3 = false;
                            if (countDownTimerUser3 != null) {
                                countDownTimerUser3.cancel();
                            }

                            progressBarCircleUser4.setProgress(0);
                            timerStartUser4 = false;
                            if (countDownTimerUser4 != null) {
                                countDownTimerUser4.cancel();
                            }

                            progressBarCircleUser5.setProgress(0);
                            timerStartUser5 = false;
                            if (countDownTimerUser5 != null) {
                                countDownTimerUser5.cancel();
                            }

                            progressBarCircleUser6.setProgress(0);
                            timerStartUser6 = false;
                            if (countDownTimerUser6 != null) {
                                countDownTimerUser6.cancel();
                            }

                            progressImageUser1.invalidate();
                            progressImageUser2.invalidate();
                            progressImageUser3.invalidate();
                            progressImageUser4.invalidate();
                            progressImageUser5.invalidate();
                            progressImageUser6.invalidate();

                            isTimerSet = true;
                            gameTime = 45;
                            miliSecond = 45000;
                            progressBarCircleUser6.setMax(miliSecond);
                            progressBarCircleUser5.setMax(miliSecond);
                            progressBarCircleUser4.setMax(miliSecond);
                            progressBarCircleUser3.setMax(miliSecond);
                            progressBarCircleUser2.setMax(miliSecond);
                            progressBarCircleUser1.setMax(miliSecond);
                        }
                    }
                });
            }
        };

        openCardOnDiscard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_openCardOnDiscard = (JSONObject) args[0];
                        String group_no = jsonObject_openCardOnDiscard.optString("group");
                        long round_no_update = jsonObject_openCardOnDiscard.optLong("round_id");

                        if (group_id.equals(group_no) && round_no == round_no_update) {
                            JSONObject jsonObject_discareded_open_card = jsonObject_openCardOnDiscard.optJSONObject("discareded_open_card");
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
                                // contains relies on AssignedCards equality, so a new object with
                                // the same fields is only treated as already present if that class
                                // compares by content.
                                if (!openCardsList.contains(discareded_open_card)) {
                                    openCardsList.add(discareded_open_card);
                                }
                            }
                            is_discard_clicked = false;
                            open_close_click = false;
                            open_card.setEnabled(true);
                            flip_card.setEnabled(true);
                            discard.setEnabled(true);
                            side_discard.setEnabled(true);

                            if (!is_grouped && !is_sorted && !initial_group) {
                                showCards(assignedCardsList, openCardsList, side_joker, false);
                            } else {
                                updateCards(openCardsList);
                            }
                        }
                    }
                });
            }
        };

        onPickMultiCard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onPickOpenOrCloseCard = (JSONObject) args[0];
                        String username = jsonObject_onPickOpenOrCloseCard.optString("user");
                        String group = jsonObject_onPickOpenOrCloseCard.optString("group");
                        long round_id = jsonObject_onPickOpenOrCloseCard.optLong("round_id");
                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {
                            Toast.makeText(context, "You can pick only 1 card at a time from open/close cards!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        };

        onDroppedGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDroppedGame = (JSONObject) args[0];
                        try {
                            JSONArray jsonArray_player = jsonObject_onDroppedGame.optJSONArray("players");
                            int declared = jsonObject_onDroppedGame.optInt("declared");
                            String group = jsonObject_onDroppedGame.optString("group");
                            String winner = jsonObject_onDroppedGame.optString("winner");
                            JSONArray group_status = jsonObject_onDroppedGame.optJSONArray("group_status");
                            JSONArray players_cards = jsonObject_onDroppedGame.optJSONArray("players_cards");
                            JSONArray players_score = jsonObject_onDroppedGame.optJSONArray("players_score");
                            JSONArray players_amount = jsonObject_onDroppedGame.optJSONArray("players_amount");
                            // Non-pool results pass an empty pool array to the popup.
                            JSONArray players_poolamount = new JSONArray();

                            JSONArray final_jsonArray_player = new JSONArray();
                            JSONArray final_group_status = new JSONArray();
                            JSONArray final_players_cards = new JSONArray();
                            JSONArray final_players_score = new JSONArray();
                            JSONArray final_players_amount = new JSONArray();

                            // The result arrays are rotated in parallel so this user's row comes
                            // first in the popup.
                            if (group_id.equals(group)) {

                                // Move the players before the current user to the end so the current user comes first
                                int i = 0;
                                // Index i stays 0 because JSONArray.remove shifts the remaining
                                // entries. Each removed entry is kept in order and appended at the
                                // end afterwards.
                                while (i < jsonArray_player.length() && !mUsername.equals(jsonArray_player.get(i).toString())) {
                                    final_jsonArray_player.put(jsonArray_player.get(i));
                                    jsonArray_player.remove(i);

                                    final_group_status.put(group_status.get(i));
                                    group_status.remove(i);
                                    final_players_cards.put(players_cards.get(i));
                                    players_cards.remove(i);
                                    final_players_score.put(players_score.get(i));
                                    players_score.remove(i);
                                    final_players_amount.put(players_amount.get(i));
                                    players_amount.remove(i);
                                }
                                for (int i1 = 0; i1 < final_jsonArray_player.length(); i1++) {
                                    jsonArray_player.put(final_jsonArray_player.get(i1));
                                    group_status.put(final_group_status.get(i1));
                                    players_cards.put(final_players_cards.get(i1));
                                    players_score.put(final_players_score.get(i1));
                                    players_amount.put(final_players_amount.get(i1));
                                }
                                displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                                if (mUsername.equalsIgnoreCase(winner)) {
                                    if (is_audio_enable) {
                                        // isWinnerPlay stops the winner sound from playing twice
                                        // in one game. onGameFinished resets it.
                                        if (!isWinnerPlay) {
                                            isWinnerPlay = true;
                                            Utility.playSound(context, R.raw.winner);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        onDroppedGamePool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDroppedGame = (JSONObject) args[0];
                        try {
                            JSONArray jsonArray_player = jsonObject_onDroppedGame.optJSONArray("players");
                            int declared = jsonObject_onDroppedGame.optInt("declared");
                            String group = jsonObject_onDroppedGame.optString("group");
                            String winner = jsonObject_onDroppedGame.optString("winner");
                            JSONArray group_status = jsonObject_onDroppedGame.optJSONArray("group_status");
                            JSONArray players_cards = jsonObject_onDroppedGame.optJSONArray("players_cards");
                            JSONArray players_score = jsonObject_onDroppedGame.optJSONArray("players_score");
                            JSONArray players_amount = jsonObject_onDroppedGame.optJSONArray("players_amount");
                            JSONArray players_poolamount = jsonObject_onDroppedGame.optJSONArray("players_poolamount");

                            JSONArray final_jsonArray_player = new JSONArray();
                            JSONArray final_group_status = new JSONArray();
                            JSONArray final_players_cards = new JSONArray();
                            JSONArray final_players_score = new JSONArray();
                            JSONArray final_players_amount = new JSONArray();
                            JSONArray final_players_poolamount = new JSONArray();

                            if (group_id.equals(group)) {

                                // Move the players before the current user to the end so the current user comes first
                                int i = 0;
                                while (i < jsonArray_player.length() && !mUsername.equals(jsonArray_player.get(i).toString())) {
                                    final_jsonArray_player.put(jsonArray_player.get(i));
                                    jsonArray_player.remove(i);

                                    final_group_status.put(group_status.get(i));
                                    group_status.remove(i);
                                    final_players_cards.put(players_cards.get(i));
                                    players_cards.remove(i);
                                    final_players_score.put(players_score.get(i));
                                    players_score.remove(i);
                                    final_players_amount.put(players_amount.get(i));
                                    players_amount.remove(i);
                                    final_players_poolamount.put(players_poolamount.get(i));
                                    players_poolamount.remove(i);
                                }
                                for (int i1 = 0; i1 < final_jsonArray_player.length(); i1++) {
                                    jsonArray_player.put(final_jsonArray_player.get(i1));
                                    group_status.put(final_group_status.get(i1));
                                    players_cards.put(final_players_cards.get(i1));
                                    players_score.put(final_players_score.get(i1));
                                    players_amount.put(final_players_amount.get(i1));
                                    players_poolamount.put(final_players_poolamount.get(i1));
                                }
                                displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                                if (mUsername.equalsIgnoreCase(winner)) {
                                    if (is_audio_enable) {
                                        if (!isWinnerPlay) {
                                            isWinnerPlay = true;
                                            Utility.playSound(context, R.raw.winner);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        onPlayerDroppedGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group = args[1].toString();
                        if (group_id.equals(group)) {
                            if (username.equals(username1.getText().toString())) {
                                // Only seat 1 sets mUserDropped, which matches this user where the
                                // seats are rotated so the current user is first.
                                mUserDropped = true;
                                status_icon1.setVisibility(View.VISIBLE);
                            } else if (username.equals(username2.getText().toString())) {
                                status_icon2.setVisibility(View.VISIBLE);
                            } else if (username.equals(username3.getText().toString())) {
                                status_icon3.setVisibility(View.VISIBLE);
                            } else if (username.equals(username4.getText().toString())) {
                                status_icon4.setVisibility(View.VISIBLE);
                            } else if (username.equals(username5.getText().toString())) {
                                status_icon5.setVisibility(View.VISIBLE);
                            } else if (username.equals(username6.getText().toString())) {
                                status_icon6.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        };

        onGameFinished = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onGameFinished = (JSONObject) args[0];
                        String user = jsonObject_onGameFinished.optString("user");
                        String group_no_finish = jsonObject_onGameFinished.optString("group");
                        long round_id = jsonObject_onGameFinished.optLong("round_id");
                        double getPlayerAmount = jsonObject_onGameFinished.optDouble("player_amount");
                        double getPlayerPoolAmount = jsonObject_onGameFinished.optDouble("player_poolamount");
                        int joined = jsonObject_onGameFinished.optInt("joined");

                        // All seats are hidden before the rejoin, and the following join events
                        // draw them again.
                        user1_layout.setVisibility(View.GONE);
                        user2_layout.setVisibility(View.GONE);
                        user3_layout.setVisibility(View.GONE);
                        user4_layout.setVisibility(View.GONE);
                        user5_layout.setVisibility(View.GONE);
                        user6_layout.setVisibility(View.GONE);

                        if (mUsername.equals(user) && group_id.equals(group_no_finish)) {
                            if (game_type.equalsIgnoreCase("Pool Rummy")) {
                                // The rejoin uses the same seat, the server's updated amounts and
                                // a true restart flag.
                                mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, joined, getPlayerAmount, getPlayerPoolAmount, "female", "mobile", "android", mUserId, true);
                            } else {
                                mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, joined, getPlayerAmount, "female", "mobile", "android", mUserId, true);
                            }
                            isWinnerPlay = false;
                            clearOnFinishGame();
                        }
                    }
                });
            }
        };

        onUpdateAmount = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String group_no = args[0].toString();
                        String group_table_player_name = args[1].toString();
                        String group_table_player_amount = args[2].toString();
                        try {
                            JSONArray jsonArray_name = new JSONArray(group_table_player_name);
                            JSONArray jsonArray_amount = new JSONArray(group_table_player_amount);
                            // Amounts are applied only when this user is still listed at the
                            // table.
                            if (checkPlayerExistInGame(mUsername, jsonArray_name)) {
                                if (group_id.equals(group_no)) {
                                    for (int i = 0; i < jsonArray_name.length(); i++) {
                                        String username = jsonArray_name.getString(i);
                                        String amount = jsonArray_amount.getString(i);
                                        if (mUsername.equals(username)) {
                                            player_amount = Double.parseDouble(amount);
                                        }
                                        updateAmount(i, username, amount, "0");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        onUpdateAmountPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String group_no = args[0].toString();
                        String group_table_player_name = args[1].toString();
                        String group_table_player_amount = args[2].toString();
                        String group_table_player_pool_amount = args[3].toString();
                        try {
                            JSONArray jsonArray_name = new JSONArray(group_table_player_name);
                            JSONArray jsonArray_amount = new JSONArray(group_table_player_amount);
                            JSONArray jsonArray_pool_amount = new JSONArray(group_table_player_pool_amount);
                            if (checkPlayerExistInGame(mUsername, jsonArray_name)) {
                                if (group_id.equals(group_no)) {
                                    for (int i = 0; i < jsonArray_name.length(); i++) {
                                        String username = jsonArray_name.getString(i);
                                        String amount = jsonArray_amount.getString(i);
                                        String pool_amount = jsonArray_pool_amount.getString(i);
                                        if (mUsername.equals(username)) {
                                            player_amount = Double.parseDouble(amount);
                                            player_poolamount = Integer.parseInt(pool_amount);
                                        }
                                        updateAmount(i, username, amount, pool_amount);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        onDeclareGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDeclareGame = (JSONObject) args[0];
                        try {
                            JSONArray jsonArray_player = jsonObject_onDeclareGame.optJSONArray("players");
                            int declared = jsonObject_onDeclareGame.optInt("declared");
                            String winner = jsonObject_onDeclareGame.optString("winner");
                            JSONArray group_status = jsonObject_onDeclareGame.optJSONArray("group_status");
                            JSONArray players_cards = jsonObject_onDeclareGame.optJSONArray("players_cards");
                            JSONArray players_score = jsonObject_onDeclareGame.optJSONArray("players_score");
                            JSONArray players_amount = jsonObject_onDeclareGame.optJSONArray("players_amount");
                            JSONArray players_poolamount = new JSONArray();

                            JSONArray final_jsonArray_player = new JSONArray();
                            JSONArray final_group_status = new JSONArray();
                            JSONArray final_players_cards = new JSONArray();
                            JSONArray final_players_score = new JSONArray();
                            JSONArray final_players_amount = new JSONArray();

                            // Move the players before the current user to the end so the current user comes first
                            int i = 0;
                            while (i < jsonArray_player.length() && !mUsername.equals(jsonArray_player.get(i).toString())) {
                                final_jsonArray_player.put(jsonArray_player.get(i));
                                jsonArray_player.remove(i);

                                final_group_status.put(group_status.get(i));
                                group_status.remove(i);
                                final_players_cards.put(players_cards.get(i));
                                players_cards.remove(i);
                                final_players_score.put(players_score.get(i));
                                players_score.remove(i);
                                final_players_amount.put(players_amount.get(i));
                                players_amount.remove(i);
                            }
                            for (int i1 = 0; i1 < final_jsonArray_player.length(); i1++) {
                                jsonArray_player.put(final_jsonArray_player.get(i1));
                                group_status.put(final_group_status.get(i1));
                                players_cards.put(final_players_cards.get(i1));
                                players_score.put(final_players_score.get(i1));
                                players_amount.put(final_players_amount.get(i1));
                            }
                            displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                            if (mUsername.equalsIgnoreCase(winner)) {
                                if (is_audio_enable) {
                                    if (!isWinnerPlay) {
                                        isWinnerPlay = true;
                                        Utility.playSound(context, R.raw.winner);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        onDeclareGamePool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDeclareGame = (JSONObject) args[0];
                        try {
                            JSONArray jsonArray_player = jsonObject_onDeclareGame.optJSONArray("players");
                            int declared = jsonObject_onDeclareGame.optInt("declared");
                            String winner = jsonObject_onDeclareGame.optString("winner");
                            JSONArray group_status = jsonObject_onDeclareGame.optJSONArray("group_status");
                            JSONArray players_cards = jsonObject_onDeclareGame.optJSONArray("players_cards");
                            JSONArray players_score = jsonObject_onDeclareGame.optJSONArray("players_score");
                            JSONArray players_amount = jsonObject_onDeclareGame.optJSONArray("players_amount");
                            JSONArray players_poolamount = jsonObject_onDeclareGame.optJSONArray("players_poolamount");

                            JSONArray final_jsonArray_player = new JSONArray();
                            JSONArray final_group_status = new JSONArray();
                            JSONArray final_players_cards = new JSONArray();
                            JSONArray final_players_score = new JSONArray();
                            JSONArray final_players_amount = new JSONArray();
                            JSONArray final_players_poolamount = new JSONArray();

                            // Move the players before the current user to the end so the current user comes first
                            int i = 0;
                            while (i < jsonArray_player.length() && !mUsername.equals(jsonArray_player.get(i).toString())) {
                                final_jsonArray_player.put(jsonArray_player.get(i));
                                jsonArray_player.remove(i);

                                final_group_status.put(group_status.get(i));
                                group_status.remove(i);
                                final_players_cards.put(players_cards.get(i));
                                players_cards.remove(i);
                                final_players_score.put(players_score.get(i));
                                players_score.remove(i);
                                final_players_amount.put(players_amount.get(i));
                                players_amount.remove(i);
                                final_players_poolamount.put(players_poolamount.get(i));
                                players_poolamount.remove(i);
                            }
                            for (int i1 = 0; i1 < final_jsonArray_player.length(); i1++) {
                                jsonArray_player.put(final_jsonArray_player.get(i1));
                                group_status.put(final_group_status.get(i1));
                                players_cards.put(final_players_cards.get(i1));
                                players_score.put(final_players_score.get(i1));
                                players_amount.put(final_players_amount.get(i1));
                                players_poolamount.put(final_players_poolamount.get(i1));
                            }
                            displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                            if (mUsername.equalsIgnoreCase(winner)) {
                                if (is_audio_enable) {
                                    if (!isWinnerPlay) {
                                        isWinnerPlay = true;
                                        Utility.playSound(context, R.raw.winner);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        onPlayerDeclareGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String username = args[0].toString();
                        String group = args[1].toString();
                        if (group_id.equals(group)) {
                            if (username.equals(username1.getText().toString())) {
                                // Seat 1 is this user's seat, so only it sets mUserWrongDeclared.
                                mUserWrongDeclared = true;
                                declare_status_icon1.setVisibility(View.VISIBLE);
                            } else if (username.equals(username2.getText().toString())) {
                                declare_status_icon2.setVisibility(View.VISIBLE);
                            } else if (username.equals(username3.getText().toString())) {
                                declare_status_icon3.setVisibility(View.VISIBLE);
                            } else if (username.equals(username4.getText().toString())) {
                                declare_status_icon4.setVisibility(View.VISIBLE);
                            } else if (username.equals(username5.getText().toString())) {
                                declare_status_icon5.setVisibility(View.VISIBLE);
                            } else if (username.equals(username6.getText().toString())) {
                                declare_status_icon6.setVisibility(View.VISIBLE);
                            }
                            finish_card.setImageDrawable(null);
                            status_message.setVisibility(View.GONE);
                            declare.setVisibility(View.GONE);
                            isFinish = false;
                            isTimerSet = true;
                            // After a declare, the remaining players are timed at 30 s (30000 ms).
                            gameTime = 30;
                            miliSecond = 30000;
                            progressBarCircleUser6.setMax(miliSecond);
                            progressBarCircleUser5.setMax(miliSecond);
                            progressBarCircleUser4.setMax(miliSecond);
                            progressBarCircleUser3.setMax(miliSecond);
                            progressBarCircleUser2.setMax(miliSecond);
                            progressBarCircleUser1.setMax(miliSecond);
                        }
                    }
                });
            }
        };

        onPlayerDeclareData = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDeclareGame = (JSONObject) args[0];
                        try {
                            JSONArray jsonArray_player = jsonObject_onDeclareGame.optJSONArray("players");
                            int declared = jsonObject_onDeclareGame.optInt("declared");
                            String group_no_declared_data = jsonObject_onDeclareGame.optString("group");
                            String winner = "";
                            JSONArray group_status = jsonObject_onDeclareGame.optJSONArray("group_status");
                            JSONArray players_cards = jsonObject_onDeclareGame.optJSONArray("players_cards");
                            JSONArray players_score = new JSONArray();
                            JSONArray players_amount = new JSONArray();
                            JSONArray players_poolamount = new JSONArray();

                            JSONArray temp_jsonArray_player = new JSONArray();
                            JSONArray temp_group_status = new JSONArray();
                            JSONArray temp_players_cards = new JSONArray();

                            if (group_id.equals(group_no_declared_data)) {
                                // Move the players before the current user to the end so the current user comes first
                                int i = 0;
                                while (i < jsonArray_player.length() && !mUsername.equals(jsonArray_player.get(i).toString())) {
                                    temp_jsonArray_player.put(jsonArray_player.get(i));
                                    jsonArray_player.remove(i);

                                    temp_group_status.put(group_status.get(i));
                                    group_status.remove(i);
                                    temp_players_cards.put(players_cards.get(i));
                                    players_cards.remove(i);
                                }
                                for (int i1 = 0; i1 < temp_jsonArray_player.length(); i1++) {
                                    jsonArray_player.put(temp_jsonArray_player.get(i1));
                                    group_status.put(temp_group_status.get(i1));
                                    players_cards.put(temp_players_cards.get(i1));
                                }
                                JSONArray final_jsonArray_player = new JSONArray();
                                JSONArray final_group_status = new JSONArray();
                                JSONArray final_players_cards = new JSONArray();
                                // Only this user's row carries a status and cards. The other seats
                                // show their names with an empty status, so the popup lists every
                                // joined player before the full result arrives.
                                for (int j = 0; j < finalJoinedUsersList.size(); j++) {
                                    if (j == 0) {
                                        final_jsonArray_player.put(jsonArray_player.get(j));
                                        final_group_status.put(group_status.get(j));
                                        final_players_cards.put(players_cards.get(j));
                                    } else {
                                        final_jsonArray_player.put(finalJoinedUsersList.get(j).username);
                                        final_group_status.put("");
                                    }
                                }
                                displayFinalPopup(declared, winner, final_jsonArray_player, final_group_status, final_players_cards, players_score, players_amount, players_poolamount);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        onPlayerDeclareDataPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDeclareGame = (JSONObject) args[0];
                        try {
                            JSONArray jsonArray_player = jsonObject_onDeclareGame.optJSONArray("players");
                            int declared = jsonObject_onDeclareGame.optInt("declared");
                            String group_no_declared_data = jsonObject_onDeclareGame.optString("group");
                            String winner = "";
                            JSONArray group_status = jsonObject_onDeclareGame.optJSONArray("group_status");
                            JSONArray players_cards = jsonObject_onDeclareGame.optJSONArray("players_cards");
                            JSONArray players_score = new JSONArray();
                            JSONArray players_amount = new JSONArray();
                            JSONArray players_poolamount = new JSONArray();

                            JSONArray temp_jsonArray_player = new JSONArray();
                            JSONArray temp_group_status = new JSONArray();
                            JSONArray temp_players_cards = new JSONArray();

                            if (group_id.equals(group_no_declared_data)) {
                                // Move the players before the current user to the end so the current user comes first
                                int i = 0;
                                while (i < jsonArray_player.length() && !mUsername.equals(jsonArray_player.get(i).toString())) {
                                    temp_jsonArray_player.put(jsonArray_player.get(i));
                                    jsonArray_player.remove(i);

                                    temp_group_status.put(group_status.get(i));
                                    group_status.remove(i);
                                    temp_players_cards.put(players_cards.get(i));
                                    players_cards.remove(i);
                                }
                                for (int i1 = 0; i1 < temp_jsonArray_player.length(); i1++) {
                                    jsonArray_player.put(temp_jsonArray_player.get(i1));
                                    group_status.put(temp_group_status.get(i1));
                                    players_cards.put(temp_players_cards.get(i1));
                                }
                                JSONArray final_jsonArray_player = new JSONArray();
                                JSONArray final_group_status = new JSONArray();
                                JSONArray final_players_cards = new JSONArray();
                                for (int j = 0; j < finalJoinedUsersList.size(); j++) {
                                    if (j == 0) {
                                        final_jsonArray_player.put(jsonArray_player.get(j));
                                        final_group_status.put(group_status.get(j));
                                        final_players_cards.put(players_cards.get(j));
                                    } else {
                                        final_jsonArray_player.put(finalJoinedUsersList.get(j).username);
                                        final_group_status.put("");
                                    }
                                }
                                displayFinalPopup(declared, winner, final_jsonArray_player, final_group_status, final_players_cards, players_score, players_amount, players_poolamount);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        onDeclare = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDeclared = (JSONObject) args[0];
                        String username = jsonObject_onDeclared.optString("user");
                        String group = jsonObject_onDeclared.optString("group");
                        long round_id = jsonObject_onDeclared.optLong("round_id");
                        String declared_user = jsonObject_onDeclared.optString("declared_user");
                        jsonObject_onDeclared.optInt("declare");
                        // Other players are told to group and declare. Every turn action is hidden
                        // except declare.
                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {
                            isDeclare = true;
                            finish.setVisibility(View.GONE);
                            drop.setVisibility(View.GONE);
                            discard.setVisibility(View.GONE);
                            sort.setVisibility(View.GONE);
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

        onPlayerReconnected = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String group_no = args[0].toString();
                        String username = args[1].toString();
                        String btn_click = args[2].toString();
                        String private_player_amount = args[3].toString();
                        String player_gender = args[4].toString();
                        try {
                            if (group_id.equals(group_no)) {
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_click);
                                JSONArray jsonArray_player_amount = new JSONArray(private_player_amount);
                                JSONArray jsonArray_gender = new JSONArray(player_gender);
                                List<FinalJoinedUsers> refreshJoinedUsersList = new ArrayList<>();
                                finalJoinedUsersList.clear();
                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    // The saved seat is matched without case, while the rotation
                                    // below compares usernames exactly.
                                    if (jsonArray_username.getString(i).equalsIgnoreCase(mUsername)) {
                                        sit_value = jsonArray_user_click.getInt(i);
                                    }
                                    FinalJoinedUsers finalJoinedUsers = new FinalJoinedUsers();
                                    finalJoinedUsers.username = jsonArray_username.getString(i);
                                    finalJoinedUsers.user_click = jsonArray_user_click.getInt(i);
                                    finalJoinedUsers.group_no = group_no;
                                    finalJoinedUsers.player_amount = jsonArray_player_amount.getDouble(i);
                                    finalJoinedUsers.gender = jsonArray_gender.getString(i);
                                    finalJoinedUsersList.add(finalJoinedUsers);
                                }

                                // Rotate the list so that the current user comes first
                                int i = 0;
                                // The list is rotated so this user is first. entered_amount is
                                // reset from this user's stored amount.
                                while (i < finalJoinedUsersList.size()) {
                                    FinalJoinedUsers finalJoinedUsers = finalJoinedUsersList.get(i);
                                    if (mUsername.equals(finalJoinedUsersList.get(i).username)) {
                                        entered_amount = finalJoinedUsersList.get(i).player_amount;
                                        break;
                                    }
                                    finalJoinedUsersList.remove(i);
                                    refreshJoinedUsersList.add(finalJoinedUsers);
                                }
                                joinedUsersList.clear();
                                for (int i1 = 0; i1 < refreshJoinedUsersList.size(); i1++) {
                                    finalJoinedUsersList.add(refreshJoinedUsersList.get(i1));
                                }
                                // joinedUsersList is rebuilt from the rotated list, keeping the
                                // same index order the turn-card pairing expects.
                                for (int i1 = 0; i1 < finalJoinedUsersList.size(); i1++) {
                                    JoinedUsers joinedusers = new JoinedUsers();
                                    joinedusers.username = finalJoinedUsersList.get(i1).username;
                                    joinedusers.user_click = finalJoinedUsersList.get(i1).user_click;
                                    joinedusers.group_no = finalJoinedUsersList.get(i1).group_no;
                                    joinedusers.player_amount = finalJoinedUsersList.get(i1).player_amount;
                                    joinedusers.gender = finalJoinedUsersList.get(i1).gender;
                                    joinedUsersList.add(joinedusers);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        onPlayerReconnectedPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String group_no = args[0].toString();
                        String username = args[1].toString();
                        String btn_click = args[2].toString();
                        String private_player_amount = args[3].toString();
                        String private_player_poolamount = args[4].toString();
                        String player_gender = args[5].toString();
                        try {
                            if (group_id.equals(group_no)) {
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_click);
                                JSONArray jsonArray_player_amount = new JSONArray(private_player_amount);
                                JSONArray jsonArray_player_poolamount = new JSONArray(private_player_poolamount);
                                JSONArray jsonArray_gender = new JSONArray(player_gender);
                                List<FinalJoinedUsers> refreshJoinedUsersList = new ArrayList<>();
                                finalJoinedUsersList.clear();

                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    if (jsonArray_username.getString(i).equalsIgnoreCase(mUsername)) {
                                        sit_value = jsonArray_user_click.getInt(i);
                                    }
                                    FinalJoinedUsers finalJoinedUsers = new FinalJoinedUsers();
                                    finalJoinedUsers.username = jsonArray_username.getString(i);
                                    finalJoinedUsers.user_click = jsonArray_user_click.getInt(i);
                                    finalJoinedUsers.group_no = group_no;
                                    finalJoinedUsers.player_amount = jsonArray_player_amount.getDouble(i);
                                    finalJoinedUsers.player_poolamount = jsonArray_player_poolamount.getInt(i);
                                    finalJoinedUsers.gender = jsonArray_gender.getString(i);
                                    finalJoinedUsersList.add(finalJoinedUsers);
                                }

                                // Rotate the list so that the current user comes first
                                int i = 0;
                                while (i < finalJoinedUsersList.size()) {
                                    FinalJoinedUsers finalJoinedUsers = finalJoinedUsersList.get(i);
                                    if (mUsername.equals(finalJoinedUsersList.get(i).username)) {
                                        entered_amount = finalJoinedUsersList.get(i).player_amount;
                                        break;
                                    }
                                    finalJoinedUsersList.remove(i);
                                    refreshJoinedUsersList.add(finalJoinedUsers);
                                }
                                joinedUsersList.clear();
                                for (int i1 = 0; i1 < refreshJoinedUsersList.size(); i1++) {
                                    finalJoinedUsersList.add(refreshJoinedUsersList.get(i1));
                                }
                                for (int i1 = 0; i1 < finalJoinedUsersList.size(); i1++) {

                                    JoinedUsers joinedusers = new JoinedUsers();
                                    joinedusers.username = finalJoinedUsersList.get(i1).username;
                                    joinedusers.user_click = finalJoinedUsersList.get(i1).user_click;
                                    joinedusers.group_no = finalJoinedUsersList.get(i1).group_no;
                                    joinedusers.player_amount = finalJoinedUsersList.get(i1).player_amount;
                                    joinedusers.player_poolamount = finalJoinedUsersList.get(i1).player_poolamount;
                                    joinedusers.gender = finalJoinedUsersList.get(i1).gender;
                                    joinedUsersList.add(joinedusers);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        onOtherPlayerConnected = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_no = args[1].toString();
                        Double playerAmount = Double.parseDouble(args[2].toString());
                        String player_gender = args[3].toString();
                        if (group_id.equals(group_no)) {
                            // Seat 1 is never restored here, because it holds this user.
                            if (!mUsername.equals(username)) {
                                if (username.equals(username2.getText().toString())) {
                                    user2_disconnect.setVisibility(View.GONE);
                                    user2.setVisibility(View.VISIBLE);

                                } else if (username.equals(username3.getText().toString())) {
                                    user3_disconnect.setVisibility(View.GONE);
                                    user3.setVisibility(View.VISIBLE);
                                } else if (username.equals(username4.getText().toString())) {
                                    user4_disconnect.setVisibility(View.GONE);
                                    user4.setVisibility(View.VISIBLE);
                                } else if (username.equals(username5.getText().toString())) {
                                    user5_disconnect.setVisibility(View.GONE);
                                    user5.setVisibility(View.VISIBLE);
                                } else if (username.equals(username6.getText().toString())) {
                                    user6_disconnect.setVisibility(View.GONE);
                                    user6.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
            }
        };

        onOtherPlayerConnectedPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_no = args[1].toString();
                        Double playerAmount = Double.parseDouble(args[2].toString());
                        Double playerPoolAmount = Double.parseDouble(args[3].toString());
                        String player_gender = args[4].toString();
                        if (group_id.equals(group_no)) {
                            if (!mUsername.equals(username)) {
                                if (username.equals(username2.getText().toString())) {
                                    user2_disconnect.setVisibility(View.GONE);
                                    user2.setVisibility(View.VISIBLE);

                                } else if (username.equals(username3.getText().toString())) {
                                    user3_disconnect.setVisibility(View.GONE);
                                    user3.setVisibility(View.VISIBLE);
                                } else if (username.equals(username4.getText().toString())) {
                                    user4_disconnect.setVisibility(View.GONE);
                                    user4.setVisibility(View.VISIBLE);
                                } else if (username.equals(username5.getText().toString())) {
                                    user5_disconnect.setVisibility(View.GONE);
                                    user5.setVisibility(View.VISIBLE);
                                } else if (username.equals(username6.getText().toString())) {
                                    user6_disconnect.setVisibility(View.GONE);
                                    user6.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
            }
        };

        onRefresh = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject_onRefreshGame = (JSONObject) args[0];
                            String group_num = jsonObject_onRefreshGame.optString("group_id");
                            long round_id = jsonObject_onRefreshGame.optLong("round_no");
                            // A refresh means this user is already seated, so the later seat data
                            // skips auto-seating.
                            is_sit_clicked = true;
                            isStandUp = false;
                            String dealer = jsonObject_onRefreshGame.optString("dealer");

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
                            if (group_id.equals(group_num)) {
                                round_no = round_id;
                                roundIdTxt.setText("#" + round_no);
                                activity_timer_status = true;
                                isRefresh = true;
                                displayJoinedUser(finalJoinedUsersList, dealer, false);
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
                                int cards_length = jsonArray_closecard.length();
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
                                // A grouped hand is not drawn here. isRefresh stays true so that
                                // onUpdatePlayerGroupSort runs the card-back animation and draws
                                // the groups.
                                Boolean is_grouped_refresh = jsonObject_onRefreshGame.optBoolean("is_grouped");
                                is_grouped = is_grouped_refresh;
                                if (!is_grouped_refresh) {
                                    isRefresh = false;
                                    showCards(assignedCardsList, openCardsList, side_joker, true);
                                } else {
                                    is_sorted = false;
                                }
                                Boolean is_finish_refresh = jsonObject_onRefreshGame.optBoolean("is_finish");
                                is_finish_clicked = is_finish_refresh;
                                is_finished = is_finish_refresh;
                                // If this user had already finished, the finish card is shown
                                // again and only declare remains.
                                if (is_finish_refresh) {
                                    JSONObject jsonObject_closecard = jsonObject_onRefreshGame.optJSONObject("finish_obj");
                                    String path = jsonObject_closecard.optString("card_path");
                                    set_visibility();
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Group your cards and declare.");
                                    declare.setVisibility(View.VISIBLE);
                                    declare.setEnabled(true);
                                    finish_card.setVisibility(View.VISIBLE);
                                    txtFinish.setVisibility(View.VISIBLE);
                                    Picasso.with(context).load(Constants.IMAGE_URL + path).into(finish_card);
                                    is_finish_clicked = false;
                                    finish.setEnabled(true);
                                } else {
                                    finish_card.setVisibility(View.VISIBLE);
                                    txtFinish.setVisibility(View.VISIBLE);
                                    Drawable finishCardBackground = getResources().getDrawable(R.drawable.rounded_black_background_layout);
                                    finish_card.setBackground(finishCardBackground);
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

    public static CashPointSixPlayerGameFragment newInstance(String param1, String param2) {
        CashPointSixPlayerGameFragment fragment = new CashPointSixPlayerGameFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free_point_six_player_game, container, false);
        init(view);
        getIpAddress();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The screen size is read once, when the view is created.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;

        group_id = getArguments().getString("Group_Id");

        int step1 = height / 2;
        double a = height;
        int height1 = (int) (a / 2.6);
        joker_card.setRotation(-90);

        back.setOnClickListener(this);
        leave_table.setOnClickListener(this);
        return view;
    }

    // Finds the table views, reads preferences and arguments, and wires up listeners
    private void init(View rummyPlayview6) {
        context = rummyPlayview6.getContext();

        freeSixGameBackgroundFrame = (FrameLayout)rummyPlayview6.findViewById(R.id.freeSixGameBackgroundFrame);
        user1Image = (ImageView) rummyPlayview6.findViewById(R.id.user1Image);
        user2Image = (ImageView) rummyPlayview6.findViewById(R.id.user2Image);
        user3Image = (ImageView) rummyPlayview6.findViewById(R.id.user3Image);
        user4Image = (ImageView) rummyPlayview6.findViewById(R.id.user4Image);
        user5Image = (ImageView) rummyPlayview6.findViewById(R.id.user5Image);
        user6Image = (ImageView) rummyPlayview6.findViewById(R.id.user6Image);

        table = (ImageView) rummyPlayview6.findViewById(R.id.img_table);
        back = (ImageView) rummyPlayview6.findViewById(R.id.img_back);
        card_back_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.card_back_layout);

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Username, user id, sound, vibration and chip balance all come from the "RummyStoreLogin"
        // preferences file, so any screen that writes these keys must use the same file name.
        preference = context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        editor = preference.edit();

        mUsername = preference.getString("USERNAME", "");
        mUserId = preference.getString("USERID", "");
        sound = preference.getString("Sound","ON");
        vibrate = preference.getString("Vibrate","ON");

        // Anything other than "ON", compared without regard to case, turns sound off. A missing
        // key counts as on because of the "ON" default.
        if (sound.equalsIgnoreCase("ON")) {
            is_audio_enable = true;
        } else {
            is_audio_enable = false;
        }

        // Vibration follows the same rule as sound: only an "ON" value, in any case, enables it,
        // and a missing key counts as on.
        if (vibrate.equalsIgnoreCase("ON")) {
            is_vibrate_enable = true;
        } else {
            is_vibrate_enable = false;
        }

        // getArguments() is read several times without a null check, so this fragment must always
        // be created with an arguments bundle; without one, init fails at this line.
        group_id = getArguments().getString("Group_Id");

        min_table_value = getArguments().getString("Min_Table_Value");
        // The Min_Table_Value argument must be a whole-number string: a null, empty or decimal
        // value makes parseInt throw, and this runs before any view listener is wired. The value
        // shown is four times the argument, so an argument of "25" puts "100" in minEntryTxt.
        min_table_value = String.valueOf(Integer.parseInt(min_table_value) * 4);

        game_type = getArguments().getString("Game_Type");
        table_name = getArguments().getString("Table_Name");
        // pointValue comes from the host activity's intent, not from the fragment arguments, so it
        // is null whenever the activity was started without a "pointValue" extra.
        pointValue = getActivity().getIntent().getStringExtra("pointValue");

        // A null POOL_AMOUNT argument throws here, while an empty one just skips the parse and
        // leaves poolamount at its earlier value. Any non-empty value must be a whole number or
        // parseInt throws.
        if(!getArguments().getString("POOL_AMOUNT").equals("")) {
            poolamount = Integer.parseInt(getArguments().getString("POOL_AMOUNT"));
        }

        // to_middle and from_middle are loaded twice so that two flips can run at once without
        // sharing one Animation object.
        animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation2 = AnimationUtils.loadAnimation(getActivity(),R.anim.from_middle);
        animation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation4 = AnimationUtils.loadAnimation(getActivity(),R.anim.from_middle);
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);

        //Animation duration set
        animation1.setDuration(500);animation2.setDuration(500);
        animation3.setDuration(500);animation4.setDuration(500);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The final popup layout is inflated without a parent, so it is not attached to the table
        // view until some other code adds it.
        mView = inflater.inflate(R.layout.final_popup_view,null,false);

        //LAYOUT
        top_container_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.top_container_layout);
        middle_container_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.middle_container_layout);
        bottom_container_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.bottom_container_layout);
        initial_card_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.initial_card_layout);
        showCardRealtive = (RelativeLayout) rummyPlayview6.findViewById(R.id.showCardRealtive);
        user1_timer_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user1_timer_layout);
        user2_timer_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user2_timer_layout);
        user3_timer_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user3_timer_layout);
        user4_timer_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user4_timer_layout);
        user5_timer_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user5_timer_layout);
        user6_timer_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user6_timer_layout);

        user1_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user1_layout);
        user2_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user2_layout);
        user3_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user3_layout);
        user4_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user4_layout);
        user5_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user5_layout);
        user6_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user6_layout);

        // Every seat starts hidden, so a seat appears only when later code makes it visible again.
        user1_layout.setVisibility(View.GONE);
        user2_layout.setVisibility(View.GONE);
        user3_layout.setVisibility(View.GONE);
        user4_layout.setVisibility(View.GONE);
        user5_layout.setVisibility(View.GONE);
        user6_layout.setVisibility(View.GONE);
        user1 = (LinearLayout) rummyPlayview6.findViewById(R.id.user1);
        user2 = (LinearLayout) rummyPlayview6.findViewById(R.id.user2);
        user3 = (LinearLayout) rummyPlayview6.findViewById(R.id.user3);
        user4 = (LinearLayout) rummyPlayview6.findViewById(R.id.user4);
        user5 = (LinearLayout) rummyPlayview6.findViewById(R.id.user5);
        user6 = (LinearLayout) rummyPlayview6.findViewById(R.id.user6);

        open_card_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.layout_show_card);
        flip_card = (ImageView) rummyPlayview6.findViewById(R.id.img_flip_card);
        animateCard = (ImageView) rummyPlayview6.findViewById(R.id.animateCard);
        dropImage = (ImageView) rummyPlayview6.findViewById(R.id.dropImage);
        joker_card = (ImageView) rummyPlayview6.findViewById(R.id.img_joker);
        img_papplu_card = (ImageView) rummyPlayview6.findViewById(R.id.img_papplu_card);
        leave_table = (ImageView) rummyPlayview6.findViewById(R.id.btn_leave_table);
        finish_card = (ImageView) rummyPlayview6.findViewById(R.id.img_finish_card);
        img_refresh = (ImageView) rummyPlayview6.findViewById(R.id.img_refresh);

        sit_here1 = (Button) rummyPlayview6.findViewById(R.id.btn_sit_here1);
        sit_here2 = (Button) rummyPlayview6.findViewById(R.id.btn_sit_here2);
        sit_here3 = (Button) rummyPlayview6.findViewById(R.id.btn_sit_here3);
        sit_here4 = (Button) rummyPlayview6.findViewById(R.id.btn_sit_here4);
        sit_here5 = (Button) rummyPlayview6.findViewById(R.id.btn_sit_here5);
        sit_here6 = (Button) rummyPlayview6.findViewById(R.id.btn_sit_here6);

        first_card1 = (ImageView) rummyPlayview6.findViewById(R.id.first_card1);
        first_card2 = (ImageView) rummyPlayview6.findViewById(R.id.first_card2);
        first_card3 = (ImageView) rummyPlayview6.findViewById(R.id.first_card3);
        first_card4 = (ImageView) rummyPlayview6.findViewById(R.id.first_card4);
        first_card5 = (ImageView) rummyPlayview6.findViewById(R.id.first_card5);
        first_card6 = (ImageView) rummyPlayview6.findViewById(R.id.first_card6);

        open_card = (ImageView) rummyPlayview6.findViewById(R.id.img_show_card);
        showAnimatedCard = (ImageView) rummyPlayview6.findViewById(R.id.showAnimatedCard);
        discardAnimationImage = (ImageView) rummyPlayview6.findViewById(R.id.discardAnimationImage);

        dealar1 = (ImageView) rummyPlayview6.findViewById(R.id.img_delar1_icon);
        dealar2 = (ImageView) rummyPlayview6.findViewById(R.id.img_delar2_icon);
        dealar3 = (ImageView) rummyPlayview6.findViewById(R.id.img_delar3_icon);
        dealar4 = (ImageView) rummyPlayview6.findViewById(R.id.img_delar4_icon);
        dealar5 = (ImageView) rummyPlayview6.findViewById(R.id.img_delar5_icon);
        dealar6 = (ImageView) rummyPlayview6.findViewById(R.id.img_delar6_icon);

        status_icon1 = (ImageView) rummyPlayview6.findViewById(R.id.img_status_icon1);
        status_icon2 = (ImageView) rummyPlayview6.findViewById(R.id.img_status_icon2);
        status_icon3 = (ImageView) rummyPlayview6.findViewById(R.id.img_status_icon3);
        status_icon4 = (ImageView) rummyPlayview6.findViewById(R.id.img_status_icon4);
        status_icon5 = (ImageView) rummyPlayview6.findViewById(R.id.img_status_icon5);
        status_icon6 = (ImageView) rummyPlayview6.findViewById(R.id.img_status_icon6);

        declare_status_icon1 = (ImageView) rummyPlayview6.findViewById(R.id.img_declare_status_icon1);
        declare_status_icon2 = (ImageView) rummyPlayview6.findViewById(R.id.img_declare_status_icon2);
        declare_status_icon3 = (ImageView) rummyPlayview6.findViewById(R.id.img_declare_status_icon3);
        declare_status_icon4 = (ImageView) rummyPlayview6.findViewById(R.id.img_declare_status_icon4);
        declare_status_icon5 = (ImageView) rummyPlayview6.findViewById(R.id.img_declare_status_icon5);
        declare_status_icon6 = (ImageView) rummyPlayview6.findViewById(R.id.img_declare_status_icon6);

        side_discard = (ImageView) rummyPlayview6.findViewById(R.id.btn_side_discard);

        username1 = (TextView) rummyPlayview6.findViewById(R.id.user1_name);
        username2 = (TextView) rummyPlayview6.findViewById(R.id.user2_name);
        username3 = (TextView) rummyPlayview6.findViewById(R.id.user3_name);
        username4 = (TextView) rummyPlayview6.findViewById(R.id.user4_name);
        username5 = (TextView) rummyPlayview6.findViewById(R.id.user5_name);
        username6 = (TextView) rummyPlayview6.findViewById(R.id.user6_name);

        amount1 = (TextView) rummyPlayview6.findViewById(R.id.user1_amount);
        amount2 = (TextView) rummyPlayview6.findViewById(R.id.user2_amount);
        amount3 = (TextView) rummyPlayview6.findViewById(R.id.user3_amount);
        amount4 = (TextView) rummyPlayview6.findViewById(R.id.user4_amount);
        amount5 = (TextView) rummyPlayview6.findViewById(R.id.user5_amount);
        amount6 = (TextView) rummyPlayview6.findViewById(R.id.user6_amount);

        poolamount1 = (TextView) rummyPlayview6.findViewById(R.id.user1_poolamount);
        poolamount2 = (TextView) rummyPlayview6.findViewById(R.id.user2_poolamount);
        poolamount3 = (TextView) rummyPlayview6.findViewById(R.id.user3_poolamount);
        poolamount4 = (TextView) rummyPlayview6.findViewById(R.id.user4_poolamount);
        poolamount5 = (TextView) rummyPlayview6.findViewById(R.id.user5_poolamount);
        poolamount6 = (TextView) rummyPlayview6.findViewById(R.id.user6_poolamount);

        status_message = (TextView) rummyPlayview6.findViewById(R.id.status_message);
        user1_timer = (TextView) rummyPlayview6.findViewById(R.id.txt_user1_timer);
        user2_timer = (TextView) rummyPlayview6.findViewById(R.id.txt_user2_timer);
        user3_timer = (TextView) rummyPlayview6.findViewById(R.id.txt_user3_timer);
        user4_timer = (TextView) rummyPlayview6.findViewById(R.id.txt_user4_timer);
        user5_timer = (TextView) rummyPlayview6.findViewById(R.id.txt_user5_timer);
        user6_timer = (TextView) rummyPlayview6.findViewById(R.id.txt_user6_timer);
        user1_disconnect = (TextView) rummyPlayview6.findViewById(R.id.txt_user1_disconnect);
        user2_disconnect = (TextView) rummyPlayview6.findViewById(R.id.txt_user2_disconnect);
        user3_disconnect = (TextView) rummyPlayview6.findViewById(R.id.txt_user3_disconnect);
        user4_disconnect = (TextView) rummyPlayview6.findViewById(R.id.txt_user4_disconnect);
        user5_disconnect = (TextView) rummyPlayview6.findViewById(R.id.txt_user5_disconnect);
        user6_disconnect = (TextView) rummyPlayview6.findViewById(R.id.txt_user6_disconnect);
        user1_waiting = (TextView) rummyPlayview6.findViewById(R.id.user1_waiting);
        user2_waiting = (TextView) rummyPlayview6.findViewById(R.id.user2_waiting);
        user3_waiting = (TextView) rummyPlayview6.findViewById(R.id.user3_waiting);
        user4_waiting = (TextView) rummyPlayview6.findViewById(R.id.user4_waiting);
        user5_waiting = (TextView) rummyPlayview6.findViewById(R.id.user5_waiting);
        user6_waiting = (TextView) rummyPlayview6.findViewById(R.id.user6_waiting);
        txtFinish = (TextView) rummyPlayview6.findViewById(R.id.txtFinish);
        txtPappluJoker = (TextView) rummyPlayview6.findViewById(R.id.txtPappluJoker);
        gameTypeTxt = rummyPlayview6.findViewById(R.id.gameTypeTxt);
        minEntryTxt = rummyPlayview6.findViewById(R.id.minEntryTxt);
        balanceTxt = rummyPlayview6.findViewById(R.id.balanceTxt);
        roundIdTxt = rummyPlayview6.findViewById(R.id.roundIdTxt);
        minEntryImg = rummyPlayview6.findViewById(R.id.minEntryImg);
        balanceImg = rummyPlayview6.findViewById(R.id.balanceImg);
        addCashView = rummyPlayview6.findViewById(R.id.addCashView);
        add_cash_button = rummyPlayview6.findViewById(R.id.add_cash_button);

        gameTypeTxt.setText(game_type);
        minEntryTxt.setText(min_table_value);
        // REAL_CHIPS is stored as a string and must parse as a double; a stored value that is not
        // numeric makes parseDouble throw. When the key is missing, the "0" default shows as
        // "0.00".
        double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
        // The balance is always shown with two decimals, so 150.5 becomes "150.50". The default
        // locale decides the decimal separator.
        String playChips = String.format("%.2f", play_chips);
        balanceTxt.setText(playChips);
        minEntryImg.setImageResource(R.drawable.rupee_coin);
        balanceImg.setImageResource(R.drawable.rupee_coin);

        addCashView.setVisibility(View.VISIBLE);
        add_cash_button.setVisibility(View.VISIBLE);

        shareTimeDialogLinear = (LinearLayout) rummyPlayview6.findViewById(R.id.shareTimeDialogLinear);
        txtShareTimer = (TextView) rummyPlayview6.findViewById(R.id.txtShareTimer);
        btnOk = (Button) rummyPlayview6.findViewById(R.id.btnOk);
        btnCancel = (Button) rummyPlayview6.findViewById(R.id.btnCancel);

        progressBarCircleUser6 = (ProgressBar) rummyPlayview6.findViewById(R.id.progressBarCircleUser6);
        progressBarCircleUser5 = (ProgressBar) rummyPlayview6.findViewById(R.id.progressBarCircleUser5);
        progressBarCircleUser4 = (ProgressBar) rummyPlayview6.findViewById(R.id.progressBarCircleUser4);
        progressBarCircleUser3 = (ProgressBar) rummyPlayview6.findViewById(R.id.progressBarCircleUser3);
        progressBarCircleUser2 = (ProgressBar) rummyPlayview6.findViewById(R.id.progressBarCircleUser2);
        progressBarCircleUser1 = (ProgressBar) rummyPlayview6.findViewById(R.id.progressBarCircleUser1);
        progressImageUser1 = (ImageView) rummyPlayview6.findViewById(R.id.progressImageUser1);
        progressImageUser2 = (ImageView) rummyPlayview6.findViewById(R.id.progressImageUser2);
        progressImageUser3 = (ImageView) rummyPlayview6.findViewById(R.id.progressImageUser3);
        progressImageUser4 = (ImageView) rummyPlayview6.findViewById(R.id.progressImageUser4);
        progressImageUser5 = (ImageView) rummyPlayview6.findViewById(R.id.progressImageUser5);
        progressImageUser6 = (ImageView) rummyPlayview6.findViewById(R.id.progressImageUser6);

       // set max value of progressbar's
        isTimerSet = true;
        // The turn length is 30 seconds, held as 30000 milliseconds for the progress bars.
        // gameTime and miliSecond must be changed together, and the first bar below uses the
        // literal 30000, so it has to be changed as well.
        gameTime = 30;
        miliSecond = 30000;
        // Every seat's bar has its maximum in milliseconds, so progress values set on these bars
        // must also be in milliseconds, up to 30000.
        progressBarCircleUser6.setMax(30000);
        progressBarCircleUser5.setMax(miliSecond);
        progressBarCircleUser4.setMax(miliSecond);
        progressBarCircleUser3.setMax(miliSecond);
        progressBarCircleUser2.setMax(miliSecond);
        progressBarCircleUser1.setMax(miliSecond);
       // initialize progress background drawable's
        pieProgressDrawableUser1 = new PieProgressDrawable();
        pieProgressDrawableUser2 = new PieProgressDrawable();
        pieProgressDrawableUser3 = new PieProgressDrawable();
        pieProgressDrawableUser4 = new PieProgressDrawable();
        pieProgressDrawableUser5 = new PieProgressDrawable();
        pieProgressDrawableUser6 = new PieProgressDrawable();
        // The pie overlay on every seat is a half-transparent green; the first hex pair of the
        // string is the alpha.
        pieProgressDrawableUser1.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser2.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser3.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser4.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser5.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser6.setColor(Color.parseColor("#8039dc2d"));
        status_message.setBackgroundColor(Color.parseColor("#80000000"));
        status_message.setPadding(10, 10,10,10);
        progressImageUser1.setImageDrawable(pieProgressDrawableUser1);
        progressImageUser2.setImageDrawable(pieProgressDrawableUser2);
        progressImageUser3.setImageDrawable(pieProgressDrawableUser3);
        progressImageUser4.setImageDrawable(pieProgressDrawableUser4);
        progressImageUser5.setImageDrawable(pieProgressDrawableUser5);
        progressImageUser6.setImageDrawable(pieProgressDrawableUser6);

        loading1 = (WebView) rummyPlayview6.findViewById(R.id.web_load1);
        loading2 = (WebView) rummyPlayview6.findViewById(R.id.web_load2);
        loading3 = (WebView) rummyPlayview6.findViewById(R.id.web_load3);
        loading4 = (WebView) rummyPlayview6.findViewById(R.id.web_load4);
        loading5 = (WebView) rummyPlayview6.findViewById(R.id.web_load5);
        loading6 = (WebView) rummyPlayview6.findViewById(R.id.web_load6);
        // Every seat gets the same animated GIF in its own WebView, which starts hidden. The
        // transparent background stops a white box from covering the table, and the overview and
        // wide-viewport settings scale the image to fit the view.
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
        loading3.loadUrl("file:///android_asset/loading_bar.gif");
        loading3.setVisibility(View.GONE);
        loading3.setBackgroundColor(Color.TRANSPARENT);
        loading3.getSettings().setLoadWithOverviewMode(true);
        loading3.getSettings().setUseWideViewPort(true);
        loading4.loadUrl("file:///android_asset/loading_bar.gif");
        loading4.setVisibility(View.GONE);
        loading4.setBackgroundColor(Color.TRANSPARENT);
        loading4.getSettings().setLoadWithOverviewMode(true);
        loading4.getSettings().setUseWideViewPort(true);
        loading5.loadUrl("file:///android_asset/loading_bar.gif");
        loading5.setVisibility(View.GONE);
        loading5.setBackgroundColor(Color.TRANSPARENT);
        loading5.getSettings().setLoadWithOverviewMode(true);
        loading5.getSettings().setUseWideViewPort(true);
        loading6.loadUrl("file:///android_asset/loading_bar.gif");
        loading6.setVisibility(View.GONE);
        loading6.setBackgroundColor(Color.TRANSPARENT);
        loading6.getSettings().setLoadWithOverviewMode(true);
        loading6.getSettings().setUseWideViewPort(true);

        app_info = (ImageView) rummyPlayview6.findViewById(R.id.img_info);
        app_setting = (ImageView) rummyPlayview6.findViewById(R.id.img_setting);

        open_deck = (ImageView) rummyPlayview6.findViewById(R.id.btn_open_deck);

        btn_play = (Button) rummyPlayview6.findViewById(R.id.btn_play);
        drop = (Button) rummyPlayview6.findViewById(R.id.btn_drop);
        finish = (Button) rummyPlayview6.findViewById(R.id.btn_finish);
        sort = (Button) rummyPlayview6.findViewById(R.id.btn_sort);
        discard = (Button) rummyPlayview6.findViewById(R.id.btn_discard);
        btn_standUp = (Button) rummyPlayview6.findViewById(R.id.btn_standUp);
        group = (Button) rummyPlayview6.findViewById(R.id.btn_group);
        declare = (Button) rummyPlayview6.findViewById(R.id.btn_declare);
        click = (Button) rummyPlayview6.findViewById(R.id.btn_click);

        // set_visibility runs only after every button and image above has been looked up, because
        // it works on those fields.
        set_visibility();
        app_info.setOnClickListener(this);
        app_setting.setOnClickListener(this);
        leave_table.setOnClickListener(this);
        sort.setOnClickListener(this);
        open_card.setOnClickListener(this);
        flip_card.setOnClickListener(this);
        drop.setOnClickListener(this);
        btn_play.setOnClickListener(this);
        group.setOnClickListener(this);
        declare.setOnClickListener(this);
        click.setOnClickListener(this);
        open_deck.setOnClickListener(this);
        sit_here1.setOnClickListener(this);
        sit_here2.setOnClickListener(this);
        sit_here3.setOnClickListener(this);
        sit_here4.setOnClickListener(this);
        sit_here5.setOnClickListener(this);
        sit_here6.setOnClickListener(this);
        discard.setOnClickListener(this);
        btn_standUp.setOnClickListener(this);
        finish.setOnClickListener(this);
        side_discard.setOnClickListener(this);
        add_cash_button.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        img_refresh.setOnClickListener(this);

        // Each drop target gets its own MyDragListener instance, so no state in that listener is
        // shared between the targets.
        initial_card_layout.setOnDragListener(new CashPappluSixPlayerGameFragment.MyDragListener());
        card_back_layout.setOnDragListener(new CashPappluSixPlayerGameFragment.MyDragListener());
        open_card.setOnDragListener(new CashPappluSixPlayerGameFragment.MyDragListener());
        flip_card.setOnDragListener(new CashPappluSixPlayerGameFragment.MyDragListener());
        finish_card.setOnDragListener(new CashPappluSixPlayerGameFragment.MyDragListener());
        showCardRealtive.setOnDragListener(new CashPappluSixPlayerGameFragment.MyDragListener());
        showAnimatedCard.setOnDragListener(new CashPappluSixPlayerGameFragment.MyDragListener());

    }

    @Override
    public void onResume() {
        super.onResume();
        if (game_type.equals("Pool Rummy")) {
            poolamount1.setVisibility(View.VISIBLE);
            poolamount2.setVisibility(View.VISIBLE);
            poolamount3.setVisibility(View.VISIBLE);
            poolamount4.setVisibility(View.VISIBLE);
            poolamount5.setVisibility(View.VISIBLE);
            poolamount6.setVisibility(View.VISIBLE);
        } else {
            poolamount1.setVisibility(View.GONE);
            poolamount2.setVisibility(View.GONE);
            poolamount3.setVisibility(View.GONE);
            poolamount4.setVisibility(View.GONE);
            poolamount5.setVisibility(View.GONE);
            poolamount6.setVisibility(View.GONE);
        }
        getUserTheme();
    }
public void getUserTheme()
{
    RequestParams params = new RequestParams();

    params.put("user_id", mUserId);

    AsyncHttpClient client = new AsyncHttpClient();
    client.get(Constants.BASE_URL + "get_user_theme.php?", params, new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            String bank_details_response=null;
            try {
                bank_details_response=new String(response);
                Log.e("Response",bank_details_response);
                JSONObject jsonObject=new JSONObject(bank_details_response);
                if(jsonObject.optString("status").equals("success"))
                {
                    int selectedTheme=Integer.parseInt(jsonObject.optString("selected_theme"));
                    if(selectedTheme==-1) {
                        selectedTheme = 0;
                    }
                    else
                        {
                            selectedTheme-=1;
                        }
                    freeSixGameBackgroundFrame.setBackgroundResource(themeImageArray[selectedTheme]);
                    freeSixGameBackgroundFrame.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                freeSixGameBackgroundFrame.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            freeSixGameBackgroundFrame.setVisibility(View.VISIBLE);
        }
    });
}
    public void getUserProfile(final ImageView profileImageView, String username)
    {
        RequestParams params = new RequestParams();
        params.put("username", username);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_avatar.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String bank_details_response=null;
                try {
                    bank_details_response=new String(response);
                    Log.e("Response",bank_details_response);
                    JSONObject jsonObject=new JSONObject(bank_details_response);
                    if(jsonObject.optString("status").equals("success"))
                    {
                        String userAvatar=jsonObject.optString("user_avatar");
                        if(!userAvatar.equalsIgnoreCase(""))
                        {
                            String filePath=userAvatar.replace("..",Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(profileImageView);
                        }
                        else
                        {
                            profileImageView.setImageResource(R.drawable.man);
                        }
                    }
                } catch (JSONException e) {
                    profileImageView.setImageResource(R.drawable.man);
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                profileImageView.setImageResource(R.drawable.man);
            }
        });
    }
    public void getIpAddress()
    { pd = new ProgressDialog(getActivity());
        pd.setIcon(R.drawable.logo);
        pd.setTitle("Please wait");
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_papplu_ip_address.php?",  new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                String bank_details_response=null;
                try {
                    bank_details_response=new String(response);
                    Log.e("Response",bank_details_response);

                    JSONObject jsonObject=new JSONObject(bank_details_response);
                    if(jsonObject.optString("status").equals("success"))
                    {
                        JSONArray jsonArray=jsonObject.getJSONArray("ip_details");
                        if(jsonArray.length()!=0)
                        {
                            ipAddress=jsonArray.getJSONObject(0).getString("ip");
                            port=jsonArray.getJSONObject(0).getString("port");
                            connectSocket();
                        }
                        else
                        {
                            Toast.makeText(getActivity(),"No record found",Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",getActivity());
            }
        });
    }
    private void connectSocket() {
        try {
            String url="http://"+ipAddress+":"+port;
            Log.e("URL",url);
            mSocket = IO.socket(url);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
        mSocket.on("connect", onConnect);
        mSocket.on("game_no_enough", onGameNoEnough);
        mSocket.on("player_disconnected_six", onDisconnect);
        mSocket.on("player_connecting_to_six_player_table", onPlayerConnectTable);
        mSocket.on("player_not_connecting_to_six_player_table", onPlayerNotConnectTable);
        mSocket.on("check_if_joined_player",userJoinGroupCheck);
        mSocket.on("show_sixgame_data", showSixGameData);
        mSocket.on("player_join_table",onPlayerJoinTable);
        mSocket.on("player_join_table_wait",playerJoinTableWait);
        mSocket.on("player_left_six_pl_game",onPlayerLeftSixPlayerGame);
        mSocket.on("six_pl_turn_card", onSixplayerTurnCard);
        mSocket.on("turn", gameTurn);
        mSocket.on("timer_six", onSixPlayerTimer);
        mSocket.on("update_hand_cards_six", onUpdateHandCards);
        mSocket.on("update_player_groups_six", onUpdatePlayerGroupSort);
        mSocket.on("open_close_click_count_six", onOpenCloseClickCount);
        mSocket.on("pick_close_card_six", onPickOpenOrCloseCard);
        mSocket.on("finish_card_six", onFinishCard);
        mSocket.on("open_card_six", openCardOnDiscard);
        mSocket.on("disallow_pick_card_six", onPickMultiCard);
        mSocket.on("player_dropped_game", onPlayerDroppedGame);
        mSocket.on("dropped_game_six", onDroppedGame);
        mSocket.on("game_finished_six", onGameFinished);
        mSocket.on("update_amount_six", onUpdateAmount);
        mSocket.on("declared_final_six", onDeclareGame);
        mSocket.on("player_declared_game", onPlayerDeclareGame);
        mSocket.on("declared_data_six", onPlayerDeclareData);
        mSocket.on("declared_six", onDeclare);
        mSocket.on("player_reconnected_six", onPlayerReconnected);
        mSocket.on("other_player_reconnected_six", onOtherPlayerConnected);
        mSocket.on("refresh_six", onRefresh);
        // For Pool Rummy Game
        mSocket.on("check_if_joined_player_pool",userJoinGroupCheckPool);
        mSocket.on("player_join_table_pool",onPlayerJoinTablePool);
        mSocket.on("six_pl_turn_card_pool", onSixplayerTurnCardPool);
        mSocket.on("dropped_game_six_pool", onDroppedGamePool);
        mSocket.on("declared_data_six_pool", onPlayerDeclareDataPool);
        mSocket.on("declared_final_six_pool", onDeclareGamePool);
        mSocket.on("update_amount_six_pool", onUpdateAmountPool);
        mSocket.on("player_reconnected_six_pool", onPlayerReconnectedPool);
        mSocket.on("other_player_reconnected_six_pool", onOtherPlayerConnectedPool);
        mSocket.connect();
        pdnew = new ProgressDialog(getActivity());
        pdnew.setIcon(R.drawable.logo);
        pdnew.setTitle("Game Connecting Please Wait");
        pdnew.setMessage("Loading...");
        pdnew.setCancelable(false);
        pdnew.show();
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (pdnew != null)
                        pdnew.dismiss();
                    if (!is_sit_clicked) {
                        double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                        double min_balance = Double.parseDouble(min_table_value);
                        double max_balance = min_balance * (double) 10.0;
                        double avl_balance = play_chips;
                        double bal = min_balance * (double) 10.0;
                        if (bal >= min_balance && bal <= max_balance) {
                            if (bal <= avl_balance) {
                                entered_amount = bal;
                            } else {
                                entered_amount = avl_balance;
                            }
                        }
                        if (play_chips > Double.parseDouble(min_table_value)) {
                            sit_value = 1;
                            is_sit_clicked = true;
                            isStandUp = false;
                            sitHere();
                        } else {
                            openPointNotAvailableDialog();
                        }
                    }
                }
                catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                    pdnew.dismiss();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    pdnew.dismiss();
                }
            }
        }, 2000L);
    }
    private void invokeUserLogin()
    {
        String username = preference.getString("USERNAME", "");
        String password = preference.getString("PASSWORD", "");
        RequestParams requestParams = new RequestParams();
        requestParams.put("username", username);
        requestParams.put("password", password);
        SyncHttpClient httpclient = new SyncHttpClient();
        httpclient.get(Constants.BASE_URL + "user_details.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String user_detail_response = null;
                try {
                    user_detail_response = new String(response);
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
                // server does not respond...

            }
        });
    }
    public void openPointNotAvailableDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_not_enough_point);
        d.setCancelable(false);
        Button btnOk=(Button)d.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                is_sit_clicked=false;
                d.dismiss();
            }
        });
        d.show();
    }
    private void set_visibility() {
        finish.setVisibility(View.GONE);
        drop.setVisibility(View.GONE);
        btn_play.setVisibility(View.GONE);
        discard.setVisibility(View.GONE);
        group.setVisibility(View.GONE);
        sort.setVisibility(View.GONE);
        side_discard.setVisibility(View.GONE);
    }

    //Set group count
    int group_count =0;
    int group_size = 0;

    @Override
    public void onClick(View view) {
        getResources().getDrawable(R.drawable.highlight);
        getResources().getDrawable(R.drawable.hightlight_remove);
        switch (view.getId()) {

            // Central click dispatcher for the table screen. Most game actions return early once
            // the user has wrong-declared or dropped, so those two flags lock the hand for the
            // rest of the round; info, settings, add cash, leave, refresh, open deck and the seat
            // buttons are not gated this way.
            case R.id.img_info:
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] location = new int[2];
                back.getLocationOnScreen(location);
                View mView = inflater.inflate(R.layout.app_info_layout, null, false);
                // The info popup is one third of the screen wide and height/1.2 tall, about 83% of
                // it; for example a 1920x1080 landscape screen gives 640x900. It is anchored at
                // the back button's screen position.
                PopupWindow popUp = new PopupWindow(mView, width / 3, (int) (height/1.2), false);
                popUp.setTouchable(true);
                popUp.setFocusable(true);
                popUp.setOutsideTouchable(true);
                int color = ContextCompat.getColor(context, android.R.color.white);
                popUp.setBackgroundDrawable(new ColorDrawable(color));
                popUp.showAtLocation(mView, Gravity.START|Gravity.TOP, location[0], location[1]);


                app_info_inflate(mView);
                break;
            case R.id.btn_click:
                callPopUpInflater();
                break;
            case R.id.img_setting:
                LayoutInflater inflater_ = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView_ = new int[2];
                app_setting.getLocationOnScreen(locationOfView_);
                View mView_ = inflater_.inflate(R.layout.app_setting_layout, null, false);
                int popupWidth = width / 3;
                int popupHeight = height / 2;
                final PopupWindow popUp_ = new PopupWindow(mView_, popupWidth, popupHeight, false);
                popUp_.setTouchable(true);
                popUp_.setFocusable(true);
                popUp_.setOutsideTouchable(true);
                int color_ = ContextCompat.getColor(context, android.R.color.white);
                popUp_.setBackgroundDrawable(new ColorDrawable(color_));
                // The settings popup is offset 50 px right of and below the settings icon so it
                // does not cover the icon. The view passed here only supplies a window token.
                popUp_.showAtLocation(mView_, Gravity.NO_GRAVITY, locationOfView_[0]+50, locationOfView_[1]+50);
                final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                Button btnChangeTheme = (Button) mView_.findViewById(R.id.btnChangeTheme);
                RadioButton radioSoundOn = (RadioButton) mView_.findViewById(R.id.radioSoundOn);
                radioSoundOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sound and vibration choices are written to preferences and applied to
                        // the system audio at once. STREAM_SYSTEM volume 10 or 0 and the ringer
                        // mode change affect the whole device, not just this app.
                        editor.putString("Sound","ON");
                        editor.commit();
                        is_audio_enable = true;
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 10, 0);
                    }
                });
                RadioButton radioSoundOff = (RadioButton) mView_.findViewById(R.id.radioSoundOff);
                radioSoundOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor.putString("Sound","OFF");
                        editor.commit();
                        is_audio_enable = false;
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
                    }
                });

                RadioButton radioVibrationOn = (RadioButton) mView_.findViewById(R.id.radioVibrationOn);
                radioVibrationOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor.putString("Vibrate","ON");
                        editor.commit();
                        is_vibrate_enable = true;
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    }
                });
                RadioButton radioVibrationOff= (RadioButton) mView_.findViewById(R.id.radioVibrationOff);
                radioVibrationOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor.putString("Vibrate","OFF");
                        editor.commit();
                        is_vibrate_enable = false;
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    }
                });

                btnChangeTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popUp_.dismiss();
                        Intent intent = new Intent(getActivity(),SelectThemeActivity.class);
                        getActivity().startActivity(intent);

                    }
                });

                // The radio state mirrors the in-memory flags, not the stored preference strings,
                // so the two can differ if the flags were never loaded from preferences.
                if (is_audio_enable)
                    radioSoundOn.setChecked(true);
                else
                    radioSoundOff.setChecked(true);

                if (is_vibrate_enable)
                    radioVibrationOn.setChecked(true);
                else
                    radioVibrationOff.setChecked(true);

                break;
            case R.id.btn_group:
                // Groups are capped at six; once group_size reaches 6 the button only shows a
                // toast and changes no state.
                if (group_size >= 6){
                    Toast.makeText(context, "You can make only 6 groups", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (mUserWrongDeclared || mUserDropped) {
                    break;
                }
                // is_group_clicked is set before the size check and is not cleared in this method,
                // so a group click with fewer than two selected cards still blocks later group
                // clicks until something else resets the flag.
                if(!is_group_clicked) {
                    is_group_clicked = true;
                    if(selectedCardsList.size() > 1){
                        // The first grouping is treated as an initial grouping only when nothing
                        // has been grouped or sorted yet; any later grouping, or one after a sort,
                        // is done as a sub-grouping of the existing layout.
                        if (group_count == 0 && is_sorted == false && is_grouped == false) {
                            initial_group = true;
                        }
                        else {
                            initial_group = false;
                            is_sorted = false;
                            is_grouped = true;
                        }
                        if(initial_group) {
                            initial_group_card();
                        }
                        else {
                            sub_group_card();
                        }
                        // After either path the flags are forced to "grouped, not sorted", so the
                        // next group click always goes to sub_group_card.
                        group_count = group_count + 1;

                        initial_group = false;
                        is_sorted = false;
                        is_grouped = true;
                        break;
                    }
                }
                break;
            case R.id.btn_sort:
                if (mUserWrongDeclared || mUserDropped) {
                    break;
                }
                // Sorting is allowed once: the flag is set and the sort button is hidden, and it
                // is not shown again here. An empty hand still consumes the one sort.
                if(!is_sort_clicked) {
                    is_sort_clicked = true;
                    sort.setVisibility(View.GONE);
                    is_sorted = true;
                    if (assignedCardsList.size() > 0) {
                        sort_cards();
                    }
                }else
                    break;
                break;
            case R.id.btn_discard:
                if (mUserWrongDeclared || mUserDropped) {
                    break;
                }
                // The discard button disables itself before discard_select runs, so a double tap
                // cannot start two selections.
                if(!is_discard_clicked){
                    discard.setEnabled(false);
                    discard_select();
                }else
                    break;
                break;
            case R.id.btn_declare:
                if (mUserWrongDeclared || mUserDropped) {
                    break;
                }
                declareGameConfirmationDialog();
                break;
            case R.id.btn_play:
                if (mUserWrongDeclared || mUserDropped) {
                    break;
                }
                playGameConfirmationDialog();
                break;
            case R.id.btn_drop:
                if (mUserWrongDeclared || mUserDropped) {
                    break;
                }
                dropGameConfirmationDialog();
                break;
            case R.id.add_cash_button:
                FragmentActivity activity = getActivity();
                Intent intent = new Intent(activity, AddCashActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.btnCancel:
                if (mUserWrongDeclared || mUserDropped) {
                    break;
                }
                shareCancel();
                break;
            case R.id.btnOk:
                if (mUserWrongDeclared || mUserDropped) {
                    break;
                }
                shareConfirm();
                break;
            case R.id.btn_finish:
                if (mUserWrongDeclared || mUserDropped) {
                    break;
                }
                finishGameConfirmationDialog();
                break;
            case R.id.img_back:
                leave_table_message();
                break;
            case R.id.btn_leave_table:
                leave_table_message();
                break;
            case R.id.img_refresh:
                // The leave payload is built as a relaxed JSON string with unquoted keys and
                // values, which org.json accepts. Values containing commas, colons or braces would
                // break parsing; a parse failure leaves the object null and null is still emitted.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:"
                        + sit_value + ",amount:0}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The leave event is emitted before the socket's listeners are removed and it is
                // disconnected, so the server hears the departure before the connection closes.
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
                mSocket.off();
                mSocket.disconnect();

                FragmentActivity activity_ = getActivity();
                final ProgressDialog pdnew = new ProgressDialog(activity_);
                pdnew.setIcon(R.drawable.logo);
                pdnew.setTitle("Game Refreshing Please Wait");
                pdnew.setMessage("Loading...");
                pdnew.setCancelable(false);
                pdnew.show();

                // After a fixed 4000 ms delay the dialog is dismissed and the hosting activity is
                // rebuilt. This cast assumes the context is a CashPlayerBaseActivity; any other
                // host falls into the generic catch, which only dismisses the dialog.
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                try {
                                    if (pdnew != null)
                                        pdnew.dismiss();
                                    ((CashPlayerBaseActivity) context).refreshActivity();
                                } catch (IllegalArgumentException e) {
                                    pdnew.dismiss();
                                    e.printStackTrace();
                                } catch (Exception e2) {
                                    pdnew.dismiss();
                                    e2.printStackTrace();
                                }
                            }
                        },
                        4000);

                break;
            case R.id.img_flip_card:
                if (mUserWrongDeclared || mUserDropped) {
                    break;
                }
                // Both draw sources are disabled before the draw request, so only one card can be
                // drawn per turn. They are re-enabled after a discard.
                open_card.setEnabled(false);
                flip_card.setEnabled(false);
                close_card_select();
                break;
            case R.id.img_show_card:
                if (mUserWrongDeclared || mUserDropped) {
                    break;
                }
                // The open card cannot be picked up when it is a joker; the tap is ignored and
                // both draw sources stay enabled.
                if(!is_joker_card) {
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                    open_card_select();
                }
                break;
            case R.id.btn_open_deck:
                LayoutInflater inflater_open_deck = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView_open_deck = new int[2];
                open_deck.getLocationOnScreen(locationOfView_open_deck);
                View mView_open_deck = inflater_open_deck.inflate(R.layout.open_deck_layout, null, false);
                popupWidth = width / 3;
                popupHeight = height / 2;
                final PopupWindow popUp_open_deck = new PopupWindow(mView_open_deck, popupWidth, popupHeight, false);
                popUp_open_deck.setTouchable(true);
                popUp_open_deck.setFocusable(true);
                popUp_open_deck.setOutsideTouchable(true);
                int color_open_deck = ContextCompat.getColor(context, android.R.color.white);
                popUp_open_deck.setBackgroundDrawable(new ColorDrawable(color_open_deck));
                popUp_open_deck.showAtLocation(mView_open_deck, Gravity.NO_GRAVITY, locationOfView_open_deck[0], locationOfView_open_deck[1]);
                updateOpenDeck(mView_open_deck);
                break;
            case R.id.btn_side_discard:
                // This guard makes the side discard fire at most once until is_discard_clicked is
                // cleared elsewhere. The flag and the disabled button are set even when the
                // selection is not exactly one card, so a wrong selection still uses up the
                // discard.
                if (is_discard_clicked){
                    break;
                }
                is_discard_clicked = true;
                side_discard.setEnabled(false);

                // Exactly one card must be selected. Its parent group index,
                // selected_parents.get(0), is passed along so the card can be removed from the
                // right group.
                if(selectedCardsList.size() == 1){
                    // Discarding ends the turn, so the draw sources are enabled again for the next
                    // draw.
                    is_discarded = true;
                    open_close_click = false;
                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);

                    //Get user selected Cards
                    AssignedCards selected_card = selectedCardsList.get(0);
                    String selected_card_id = selected_card.id;
                    String selected_card_path = selected_card.card_path;

                    //Serialize the selected card to JSON
                    Gson gson_selected_card = new GsonBuilder().create();
                    String json_selected_card=gson_selected_card.toJson(selected_card);

                    discard_card(selected_card_id,selected_card_path,json_selected_card,selected_parents.get(0));
                }
                break;
            case R.id.btn_sit_here1:
                // Seat selection is one-shot: is_sit_clicked is set whether the buy-in dialog or
                // the insufficient-chips dialog opens, so another seat cannot be picked while
                // either is up. sit_value (1 to 6) is later sent as btnno when leaving.
                if (!is_sit_clicked) {
                    sit_value = 1;
                    // Chips are read as a string preference, with "0" when missing. The comparison
                    // is strictly greater, so a balance equal to min_table_value cannot sit; for
                    // example 100 chips at a 100 minimum opens the not-available dialog. A
                    // non-numeric value throws NumberFormatException.
                    double real_chips = Double.parseDouble(preference.getString("REAL_CHIPS","0"));
                    if (real_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;
            case R.id.btn_sit_here2:
                if (!is_sit_clicked) {
                    sit_value = 2;
                    double real_chips = Double.parseDouble(preference.getString("REAL_CHIPS","0"));
                    if (real_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;
            case R.id.btn_sit_here3:
                if (!is_sit_clicked) {
                    sit_value = 3;
                    double real_chips = Double.parseDouble(preference.getString("REAL_CHIPS","0"));
                    if (real_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;
            case R.id.btn_sit_here4:
                if (!is_sit_clicked) {
                    sit_value = 4;
                    double real_chips = Double.parseDouble(preference.getString("REAL_CHIPS","0"));
                    if (real_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;
            case R.id.btn_sit_here5:
                if (!is_sit_clicked) {
                    sit_value = 5;
                    double real_chips = Double.parseDouble(preference.getString("REAL_CHIPS","0"));
                    if (real_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;
            case R.id.btn_sit_here6:
                if (!is_sit_clicked) {
                    sit_value = 6;
                    double real_chips = Double.parseDouble(preference.getString("REAL_CHIPS","0"));
                    if (real_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;
        }
    }

    /**
     * Fills the info popup from the current table fields. round_no is a long, so it is turned into
     * text with string concatenation; setText with a bare number would be read as a resource id.
     */
    private void app_info_inflate(View mView) {
        TextView tview_game_type = (TextView) mView.findViewById(R.id.game_type);
        tview_game_type.setText(game_type);
        TextView tview_point_value = (TextView) mView.findViewById(R.id.point_value);
        tview_point_value.setText(min_table_value);
        TextView tview_round_id = (TextView) mView.findViewById(R.id.round_id);
        tview_round_id.setText("" + round_no);
        TextView tview_game_id = (TextView) mView.findViewById(R.id.game_id);
        tview_game_id.setText(group_id);
        TextView tview_table_name = (TextView) mView.findViewById(R.id.table_name);
        tview_table_name.setText(table_name);
        TextView txtPointValue = (TextView) mView.findViewById(R.id.txtPointValue);
        txtPointValue.setText(pointValue);
    }

    /**
     * The open deck grid is built from openCardsList each time the popup opens, so it shows the
     * list as it stands at that moment.
     */
    private void updateOpenDeck(View v) {
        GridView gridView = (GridView) v.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter(context, openCardsList));
    }

    /**
     * Shows the buy-in dialog for the chosen seat and, unless already joined, tells the server
     * this seat is being taken. The OK path calls sitHere(); Cancel and the 20-second timeout both
     * release the seat with player_not_connecting_to_six_player_table.
     */
    private void calldialog() {
        cdialog = new Dialog(context);
        cdialog.setContentView(R.layout.dialog_layout);
        cdialog.setCanceledOnTouchOutside(false);
        final TextView min_bal = (TextView) cdialog.findViewById(R.id.txt_min_balance);
        final TextView max_bal = (TextView) cdialog.findViewById(R.id.txt_max_balance);
        final TextView textPointValue = (TextView) cdialog.findViewById(R.id.textPointValue);
        final TextView txtTableName = (TextView) cdialog.findViewById(R.id.txtTableName);
        TextView txtType = (TextView)cdialog.findViewById(R.id.txtType);

        min_bal.setText(min_table_value);

        final TextView avl_bal = (TextView) cdialog.findViewById(R.id.txt_available_balance);
        final double plChips  =  Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
        String playChips = String.format("%.2f",plChips);
        avl_bal.setText(playChips);
        textPointValue.setText(pointValue);
        txtTableName.setText(table_name);
        txtType.setText(game_type);
        // min_table_value must be a whole-number string, or parseInt throws before the dialog is
        // shown. The maximum buy-in is always ten times the minimum, e.g. a minimum of 50 gives a
        // maximum of 500.
        final int min_balance = Integer.parseInt(min_table_value);
        max_bal.setText(""+min_balance*10);

        // Limits are read back from the views as they were just set. If REAL_CHIPS is absent, the
        // available balance parses as 0.00.
        final int max_balance = Integer.parseInt(max_bal.getText().toString());
        final double avl_balance = Double.parseDouble(avl_bal.getText().toString());

         cdialog.show();

        if(!isJoined)
        {
            mSocket.emit("player_connecting_to_six_player_table", mUsername,group_id,sit_value);
        }


        // Fixed-rate timer, one tick per second. Ticks arrive on a background thread and are moved
        // to the UI thread, because they touch the dialog and the socket.
        final Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;
            @Override
            public void run() {
                // When the fragment is detached there is no activity to post to, so the tick is
                // skipped; the timer itself keeps running.
                if(getActivity() == null)
                {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(TimeCounter == 20){//One tick per second, so the dialog closes after 20 seconds.
                            is_sit_clicked = false;
                            timer.cancel();
                            cdialog.dismiss();
                            if (!isJoined)
                            {
                                mSocket.emit("player_not_connecting_to_six_player_table",mUsername,group_id,sit_value);
                            }
                            return;
                        }

                        // Once OK or Cancel has been pressed, the countdown stops here, so the
                        // timeout cannot later dismiss the dialog or release the seat.
                        if(is_dialog_button_clicked)
                        {
                            timer.cancel();
                        }

                        TimeCounter++;
                    }
                });
            }
        }, 0, 1000);//Every 1000 milliseconds (1 second)

        final EditText amountField=(EditText)cdialog.findViewById(R.id.etxt_amount);
        final EditText amountInput=amountField;
        TextWatcher amountWatcher  =new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as 0, which is below any positive minimum and so is
                // flagged. Non-digit input, or a value beyond int range, makes parseInt throw.
                int entered_bal = 0;
                if(!s.toString().equals("")){
                    entered_bal = Integer.parseInt(s.toString());
                }

                // Unlike the OK check, this check also rejects amounts above the available
                // balance. It only marks the field; it never blocks OK.
                if (entered_bal < min_balance || entered_bal > max_balance || entered_bal > avl_balance) {
                    amountInput.setError("Please Enter Valid Amount");

                }

            }
        };
        amountField.addTextChangedListener(amountWatcher);

        final Button OKButton = (Button) cdialog.findViewById(R.id.btn_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 // onGameLoby keeps reconnect() retrying every 2 seconds while it is true. The
                 // handler posted below clears it 15 seconds after a valid OK, which caps the
                 // retries.
                 Constants.onGameLoby = true;
                 is_dialog_button_clicked=true;
                 is_sit_clicked=true;
                 isStandUp=false;

                amount_str = amountInput.getText().toString();
                player_poolamount = poolamt;



                // With no amount entered, the default is the maximum (10 × minimum), capped at the
                // available balance. For example, with a minimum of 50 and a balance of 320, the
                // default is 320.
                if (amount_str.equals("")) {
                    int amt = min_balance * 10;
                    if (amt >= min_balance && amt <= max_balance) {
                        if (amt <= avl_balance) {
                            entered_amount = amt;
                        } else {
                            entered_amount = avl_balance;
                        }
                    }
                } else {
                    // A typed amount is not checked against the balance here, only against the
                    // min/max range below.
                    entered_amount = Integer.parseInt(amount_str);
                }
                // When the balance is below the minimum, the empty-field default falls under
                // min_balance and is rejected here, leaving the dialog open.
                if (entered_amount < min_balance || entered_amount > max_balance) {
                    amountInput.setError("Please Enter Valid Amount");
                }else{

                    sitHere();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Constants.onGameLoby = false;
                        }
                    },15000);
                }

            }
        });
        final Button CANCELButton = (Button) cdialog.findViewById(R.id.btn_cancel);
        CANCELButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  Constants.onGameLoby = false;
                   is_sit_clicked=false;
                    mSocket.emit("player_not_connecting_to_six_player_table",mUsername,group_id,sit_value);
                    cdialog.dismiss();

                    // Only seats 1 and 2 have a loading view and a sit button to restore; other
                    // sit_value values leave the UI as it is.
                    if(sit_value == 1)
                    {
                        loading1.setVisibility(View.GONE);
                        sit_here1.setVisibility(View.VISIBLE);
                    }
                    else if(sit_value == 2)
                    {
                        loading2.setVisibility(View.GONE);
                        sit_here2.setVisibility(View.VISIBLE);
                    }
                    is_dialog_button_clicked=true;

            }
        });


    }
    /**
     * Sends the join request for the chosen seat. Pool Rummy uses player_join_table_pool, with the
     * pool amount as an extra argument; other game types use player_join_table. When the socket is
     * down, it shows a blocking progress dialog and tries again via reconnect() after 2 seconds.
     */
    public void sitHere(){

        if (game_type.equals("Pool Rummy")) {
            if (mSocket.connected()) {

                isConnected = true;

                // An empty status line is taken to mean no one else is seated yet. This decides
                // the 1 or 2 sent to the server and the first argument (0 or 1) passed to
                // playerJoinTable.
                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table_pool", mUsername, sit_value,group_id, 0, 1, entered_amount, player_poolamount,"female","mobile","android",mUserId,false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, player_poolamount, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                   mSocket.emit("player_join_table_pool", mUsername, sit_value,group_id, 0, 2, entered_amount, player_poolamount,"female","mobile","android",mUserId,false);
                    playerJoinTable(1, sit_value, mUsername, entered_amount, player_poolamount, 1);
                }
                // The dialog may already be gone or detached, so failures from dismiss are
                // ignored. cdialog is cleared in every case, so later calls skip it.
                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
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
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    cdialog = null;
                }

                Handler handler;
                // Not cancellable, so the user cannot leave this dialog; only reconnect()
                // dismisses it, on success or on final failure.
                pd = new ProgressDialog(getActivity());
                pd.setIcon(R.drawable.logo);
                pd.setTitle("Game Connecting Please Wait");
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.show();

                 handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                            reconnect();
                    }
                };

                handler.postDelayed(r, 2000);
            }
        }
        else {


            if (mSocket.connected()) {
                isConnected = true;


                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table", mUsername, sit_value,group_id, 0, 1, entered_amount,"female","mobile","android",mUserId,false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, 0, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table", mUsername, sit_value,group_id, 0, 2, entered_amount,"female","mobile","android",mUserId,false);
                    playerJoinTable(1, sit_value, mUsername, entered_amount, 0, 1);
                }
                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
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
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    cdialog = null;
                }
                Handler handler;
                pd = new ProgressDialog(getActivity());
                pd.setIcon(R.drawable.logo);
                pd.setTitle("Game Connecting Please Wait");
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.show();

                handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {

                        reconnect();
                    }
                };

                handler.postDelayed(r, 2000);

            }
        }
    }

    /**
     * Runs 2 seconds after a failed join. If the socket is up, it joins exactly as sitHere() does.
     * If not, it reschedules itself every 2 seconds while onGameLoby is true. Otherwise it gives
     * up, clears is_sit_clicked, and drops the progress dialog.
     */
    public void reconnect(){

        if (game_type.equals("Pool Rummy")) {
        if(mSocket.connected())
        {
            isConnected=true;

            if(status_message.getText().equals(""))
            {
                status_message.setVisibility(View.VISIBLE);
                status_message.setText("Waiting for another user to join table");
                mSocket.emit("player_join_table_pool", mUsername, sit_value,group_id, 0, 1, entered_amount, player_poolamount,"female","mobile","android",mUserId,false);
                playerJoinTable(0,sit_value,mUsername,entered_amount,player_poolamount,1);
            }
            else
            {
                status_message.setVisibility(View.GONE);
                mSocket.emit("player_join_table_pool", mUsername, sit_value,group_id, 0, 2, entered_amount, player_poolamount,"female","mobile","android",mUserId,false);
                playerJoinTable(1,sit_value,mUsername,entered_amount,player_poolamount,1);
            }
            try {
                if(pd != null) {
                    pd.dismiss();
                }
            }  catch (final IllegalArgumentException e) {
                // Do nothing.
            } catch (final Exception e) {
                // Do nothing.
            } finally {
                pd = null;
            }

            Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();

        }
        else if(Constants.onGameLoby == true)
        {
            Handler handler;

            handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    reconnect();
                }
            };
            handler.postDelayed(r, 2000);

        }
        else
        {
            isConnected=false;
            is_sit_clicked=false;

            Toast.makeText(context, "We couldn't connect to Game.Please try again", Toast.LENGTH_LONG).show();
            try {
                if(pd != null) {
                    pd.dismiss();
                }
            }   catch (final IllegalArgumentException e) {
                // Do nothing.
            } catch (final Exception e) {
                // Do nothing.
            } finally {
                pd = null;
            }
        }
        }else{
            if(mSocket.connected())
            {
                isConnected=true;

                if(status_message.getText().equals(""))
                {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                  mSocket.emit("player_join_table", mUsername, sit_value,group_id, 0, 1, entered_amount,"female","mobile","android",mUserId,false);
                    playerJoinTable(0,sit_value,mUsername,entered_amount,0,1);
                }
                else
                {
                    status_message.setVisibility(View.GONE);
                   mSocket.emit("player_join_table", mUsername, sit_value,group_id, 0, 2, entered_amount,"female","mobile","android",mUserId,false);
                    playerJoinTable(1,sit_value,mUsername,entered_amount,0,1);
                }
                try {
                    if(pd != null) {
                        pd.dismiss();
                    }
                }   catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    pd = null;
                }

                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();


            }
            else if(Constants.onGameLoby == true)
            {
                Handler handler;

                handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        reconnect();
                    }
                };
                handler.postDelayed(r, 2000);

            }
            else
            {
                isConnected=false;
                is_sit_clicked=false;

                Toast.makeText(context, "We couldn't connect to Game.Please try again", Toast.LENGTH_LONG).show();
                try {
                    if(pd != null) {
                        pd.dismiss();
                    }
                }   catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    pd = null;
                }
            }
        }
    }

    /**
     * Shows a one-button message. Pressing OK also clears is_sit_clicked, so the seat can be
     * chosen again.
     */
    private void callSimpledialog(String msg) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView dialog_text = (TextView) dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(msg);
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
     * Groups the hand by suit into four groups for the server. Both jokers go into the spade
     * group. Cards with any other suit value are dropped from every group.
     */
    private void sort_cards(){
        CardsSuitCList.clear();
        CardsSuitHList.clear();
        CardsSuitDList.clear();
        CardsSuitSList.clear();


       // Sorting by suit_id first keeps each suit group in suit_id order, since the loop below
       // appends in list order.
       assignedCardsList = sortCard(assignedCardsList);

        for (int i = 0; i < assignedCardsList.size(); i++)
        {
            AssignedCards sort_assignedCards = assignedCardsList.get(i);
            if (sort_assignedCards.suit.equals("C"))
            {
                CardsSuitCList.add(sort_assignedCards);
            }
            else if (sort_assignedCards.suit.equals("H"))
            {
                CardsSuitHList.add(sort_assignedCards);
            }

            else if (sort_assignedCards.suit.equals("D"))
            {
                CardsSuitDList.add(sort_assignedCards);
            }
            else if (sort_assignedCards.suit.equals("S") || sort_assignedCards.suit.equals("Red_Joker") || sort_assignedCards.suit.equals("Black_Joker"))
            {
                CardsSuitSList.add(sort_assignedCards);
            }
        }

        Gson C_gson = new GsonBuilder().create();
        JsonArray cardsSuitC_jsonarray = C_gson.toJsonTree(CardsSuitCList).getAsJsonArray();
        JsonArray cardsSuitH_jsonarray = C_gson.toJsonTree(CardsSuitHList).getAsJsonArray();
        JsonArray cardsSuitD_jsonarray = C_gson.toJsonTree(CardsSuitDList).getAsJsonArray();
        JsonArray cardsSuitS_jsonarray = C_gson.toJsonTree(CardsSuitSList).getAsJsonArray();

        if(mUsername != null) {

            // This JSON text is built by concatenation, not by a serializer. The player name and
            // group id go in unquoted, so a value containing a comma, colon or brace breaks
            // parsing. The heart group is also sent again as parent_group.
            String str_obj = "{player:" + mUsername + ",group:" + group_id + ",round_id:"+round_no+",group1:" + cardsSuitC_jsonarray + ",group2:" + cardsSuitH_jsonarray + ",group3:" + cardsSuitD_jsonarray +",group4:" + cardsSuitS_jsonarray + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:" + cardsSuitH_jsonarray + "}";

            JSONObject obj_json_sort_group = null;
            try {
                obj_json_sort_group  = new JSONObject(str_obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If parsing failed above, null is emitted.
            mSocket.emit("update_player_groups_six",obj_json_sort_group);

        }



    }

    /**
     * Sorts the list in place and returns the same list. suit_id must parse as an int, or the
     * comparator throws. Ordering by subtraction is fine for small ids but could overflow for
     * values near the int limits.
     */
    public List<AssignedCards> sortCard(List<AssignedCards> oneList){
        Collections.sort(oneList, new Comparator() {
            public int compare(Object o1, Object o2) {
                int one = Integer.parseInt(((AssignedCards) o1).suit_id);
                int someother = Integer.parseInt(((AssignedCards) o2).suit_id);
                return one - someother;
            }
        });

        return oneList;
    }

    /**
     * Sends a drop for the current round. Pool Rummy is matched ignoring case here, unlike in
     * sitHere and reconnect, and its event also carries the pool amount.
     */
    private void drop_game(){

        if(is_audio_enable){
            Utility.playSound(getActivity(), R.raw.pick_discard);
        }
        if(is_vibrate_enable){
            vibrator.vibrate(500);
        }

            // Disabled before emitting, so a second tap cannot send a duplicate drop.
            drop.setEnabled(false);


            String drop_game_str = "{user_who_dropped_game: "+mUsername+",group:"+ group_id+",round_id:"+round_no+",amount:"+player_amount+",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+"}";
            String drop_pool_game_str = "{user_who_dropped_game: "+mUsername+",group:"+ group_id+",round_id:"+round_no+",amount:"+player_amount+",poolamount:"+player_poolamount+",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+"}";
            JSONObject obj_json_drop = null;
            JSONObject obj_json_pooldrop = null;
            // Both payloads are built whichever game type applies. If either one fails to parse,
            // the one not yet assigned stays null and is emitted as null.
            try {
                obj_json_drop = new JSONObject(drop_game_str);
                obj_json_pooldrop = new JSONObject(drop_pool_game_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        if(game_type.equalsIgnoreCase("Pool Rummy")){
            mSocket.emit("drop_game_six_pool",obj_json_pooldrop);
        }else {
            mSocket.emit("drop_game_six",obj_json_drop);

        }


    }

    /**
     * Sends the currently selected cards as a single group, with an empty parent_group. Like
     * sort_cards, it does nothing when mUsername is null, and it emits null if the JSON text fails
     * to parse.
     */
    private void initial_group_card(){
        Gson C_gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = C_gson.toJsonTree(selectedCardsList).getAsJsonArray();

        if(mUsername != null) {

            String initial_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:"+round_no+",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:[]}";


            JSONObject jsonObject_initial_group = null;
            try {
                jsonObject_initial_group = new JSONObject(initial_group_str);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            mSocket.emit("update_player_groups_six", jsonObject_initial_group);
        }

    }

    private void sub_group_card() {
        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();

        // Joins the parent indices with commas and no trailing comma, e.g. [2, 5, 7] becomes
        // "2,5,7", so the payload reads parent_group:[2,5,7]; an empty list gives parent_group:[].
        String selected_parents_str = "";
        for (int i = 0; i < selected_parents.size(); i++) {
            if (i < selected_parents.size() - 1)
                selected_parents_str = selected_parents_str.concat(selected_parents.get(i) + ",");
            else
                selected_parents_str = selected_parents_str.concat("" + selected_parents.get(i));
        }
        // Nothing is sent until the username is known.
        if (mUsername != null) {
            // The payload is built by string concatenation and relies on the lenient org.json
            // parser to accept unquoted keys and values; a username or group id containing a
            // comma, colon or brace would change the parsed structure or make parsing fail.
            String sub_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:["+selected_parents_str+"]}";

            JSONObject jsonObject_sub_group_card = null;
            try {
                jsonObject_sub_group_card = new JSONObject(sub_group_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If parsing failed the object is still null here, and the event is emitted with a
            // null payload rather than skipped.
            mSocket.emit("update_player_groups_six", jsonObject_sub_group_card);
        }
    }

    private void declare_game() {
        // These Boolean fields are unboxed, so a null value throws here.
        if (is_audio_enable) {
            Utility.playSound(getActivity(), R.raw.pick_discard);
        }

        if (is_vibrate_enable) {
            vibrator.vibrate(500);
        }

        // Disabled before emitting so a second tap cannot send a second declare.
        declare.setEnabled(false);
        // Spaces are encoded as %20 so the unquoted game type stays one token in the lenient
        // parse, e.g. "Pool Rummy" is sent as Pool%20Rummy.
        String temp_game_type = game_type.replace(" ", "%20");
        String declare_game_str = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",is_declared:" + is_declared + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",auto_declare:false,game_type:" + temp_game_type + "}";

        // The pool variant differs only by the added poolamount field; both are built every time
        // and one is chosen below.
        String declare_pool_game_str = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",poolamount:" + player_poolamount + ",is_declared:" + is_declared + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",auto_declare:false,game_type:" + temp_game_type + "}";

        JSONObject jsonObject_declare_game = null;
        JSONObject jsonObject_pooldeclare_game = null;
        try {
            jsonObject_declare_game = new JSONObject(declare_game_str);
            jsonObject_pooldeclare_game = new JSONObject(declare_pool_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The comparison uses the unencoded game_type, so it matches "Pool Rummy" in any letter
        // case.
        if (game_type.equalsIgnoreCase("Pool Rummy"))
            mSocket.emit("declare_game_six_pool", jsonObject_pooldeclare_game);
        else
            mSocket.emit("declare_game_six", jsonObject_declare_game);
    }

    private void onPlayerConnectTable_visibility(WebView loading, Button sit_here) {
        loading.setVisibility(View.VISIBLE);
        sit_here.setVisibility(View.GONE);
    }

    private void onPlayerNotConnectTable_visibility(WebView loading, Button sit_here) {
        loading.setVisibility(View.GONE);
        sit_here.setVisibility(View.VISIBLE);
    }

    /**
     * Seat numbers 1 to 6 map to the matching view set; any other value updates no seat but still
     * reaches the status check below.
     */
    private void playerJoinTable(int i, int user_click, String username, double player_amount, int player_poolamount, int totalPlayer) {
        if (user_click == 1) {
            onPlayerJoinTable_user_display(loading1, sit_here1, user1_layout, username1, amount1, poolamount1, player_poolamount, username, player_amount, user1_waiting, user1Image);
        } else if (user_click == 2) {
            onPlayerJoinTable_user_display(loading2, sit_here2, user2_layout, username2, amount2, poolamount2, player_poolamount, username, player_amount, user2_waiting, user2Image);
        } else if (user_click == 3) {
            onPlayerJoinTable_user_display(loading3, sit_here3, user3_layout, username3, amount3, poolamount3, player_poolamount, username, player_amount, user3_waiting, user3Image);
        } else if (user_click == 4) {
            onPlayerJoinTable_user_display(loading4, sit_here4, user4_layout, username4, amount4, poolamount4, player_poolamount, username, player_amount, user4_waiting, user4Image);
        } else if (user_click == 5) {
            onPlayerJoinTable_user_display(loading5, sit_here5, user5_layout, username5, amount5, poolamount5, player_poolamount, username, player_amount, user5_waiting, user5Image);
        } else if (user_click == 6) {
            onPlayerJoinTable_user_display(loading6, sit_here6, user6_layout, username6, amount6, poolamount6, player_poolamount, username, player_amount, user6_waiting, user6Image);
        }
        // The waiting message is shown only when this player is the single one at the table and
        // this is the first entry, i is 0.
        if (totalPlayer == 1 && i == 0) {
            status_message.setVisibility(View.VISIBLE);
            status_message.setText("Waiting for another user to join table");
        }
    }

    private void onPlayerJoinTable_user_display(WebView loading, Button sit_here, RelativeLayout user_layout, TextView txt_username, TextView amount, TextView poolAmount, int player_poolamount, String str_username, double player_amount, TextView waitingText, ImageView profileImage) {
        loading.setVisibility(View.GONE);
        sit_here.setVisibility(View.GONE);
        waitingText.setVisibility(View.GONE);
        user_layout.setVisibility(View.VISIBLE);
        txt_username.setText(str_username);
        waitingText.setText("");
        // Amounts are shown as raw numbers, so a double prints with a decimal, e.g. 100.0.
        amount.setText("" + player_amount);
        poolAmount.setText("" + player_poolamount);
        // Once a player holds a seat, every sit-here button is hidden so no second seat can be
        // taken; a standing-up player keeps them.
        if (!isStandUp) {
            sit_here1.setVisibility(View.GONE);
            sit_here2.setVisibility(View.GONE);
            sit_here3.setVisibility(View.GONE);
            sit_here4.setVisibility(View.GONE);
            sit_here5.setVisibility(View.GONE);
            sit_here6.setVisibility(View.GONE);
        }
        getUserProfile(profileImage, str_username);
    }

    /**
     * Redraws all seats from finalJoinedUsersList in list order: entry 0 goes to seat 1, entry 1
     * to seat 2, and so on; entries past the sixth are ignored. When isFirst is true it also shows
     * back cards and starts the timed first-card reveal; otherwise only the seat details are
     * refreshed.
     */
    private void displayJoinedUser(final List<FinalJoinedUsers> finalJoinedUsersList, final String dealer, final boolean isFirst) {

        // Every seat, sit-here button and dealer marker is hidden first, so seats with no matching
        // list entry stay empty and a dealer marker from an earlier deal never lingers.
        user1_layout.setVisibility(View.GONE);
        user2_layout.setVisibility(View.GONE);
        user3_layout.setVisibility(View.GONE);
        user4_layout.setVisibility(View.GONE);
        user5_layout.setVisibility(View.GONE);
        user6_layout.setVisibility(View.GONE);

        sit_here1.setVisibility(View.GONE);
        sit_here2.setVisibility(View.GONE);
        sit_here3.setVisibility(View.GONE);
        sit_here4.setVisibility(View.GONE);
        sit_here5.setVisibility(View.GONE);
        sit_here6.setVisibility(View.GONE);

        dealar1.setVisibility(View.GONE);
        dealar2.setVisibility(View.GONE);
        dealar3.setVisibility(View.GONE);
        dealar4.setVisibility(View.GONE);
        dealar5.setVisibility(View.GONE);
        dealar6.setVisibility(View.GONE);

        // Both branches fill the seats the same way; only the isFirst branch also shows and
        // animates the first card, so a change to seat filling has to be made in both.
        if (isFirst){
            for (int i = 0; i < finalJoinedUsersList.size(); i++) {

                final FinalJoinedUsers joinedUser = finalJoinedUsersList.get(i);

                if (i == 0) {

                    user1_layout.setVisibility(View.VISIBLE);
                    user1_waiting.setVisibility(View.GONE);
                    user1_waiting.setText("");
                    username1.setText(joinedUser.username);
                    amount1.setText("" + joinedUser.player_amount);
                    // entered_amount is taken only from the first list entry, and it is set again
                    // on every redraw.
                    entered_amount = joinedUser.player_amount;

                    // Pool amounts are written only for the exact game_type text "Pool Rummy"; for
                    // other types the pool labels keep whatever text they already had. game_type
                    // must not be null here.
                    if (game_type.equals("Pool Rummy")) {
                        poolamount1.setText("" + joinedUser.player_poolamount);
                    }

                    // The dealer is matched by exact username, so at most the seats whose name
                    // equals dealer get the marker; a null dealer throws.
                    if (dealer.equals(joinedUser.username)) {
                        dealar1.setVisibility(View.VISIBLE);
                    }
                    first_card1.setVisibility(View.VISIBLE);
                    first_card1.setImageResource(R.drawable.backcard);

                    getUserProfile(user1Image, joinedUser.username);

                } else if (i == 1) {

                    user2_layout.setVisibility(View.VISIBLE);
                    user2_waiting.setVisibility(View.GONE);
                    user2_waiting.setText("");
                    username2.setText(joinedUser.username);
                    amount2.setText("" + joinedUser.player_amount);

                    if (game_type.equals("Pool Rummy")) {
                        poolamount2.setText("" + joinedUser.player_poolamount);
                    }

                    if (dealer.equals(joinedUser.username)) {
                        dealar2.setVisibility(View.VISIBLE);
                    }
                    first_card2.setVisibility(View.VISIBLE);
                    first_card2.setImageResource(R.drawable.backcard);

                    getUserProfile(user2Image, joinedUser.username);

                } else if (i == 2) {

                    user3_layout.setVisibility(View.VISIBLE);
                    user3_waiting.setVisibility(View.GONE);
                    user3_waiting.setText("");
                    username3.setText(joinedUser.username);
                    amount3.setText("" + joinedUser.player_amount);

                    if (game_type.equals("Pool Rummy")) {
                        poolamount3.setText("" + joinedUser.player_poolamount);
                    }

                    if (dealer.equals(joinedUser.username)) {
                        dealar3.setVisibility(View.VISIBLE);
                    }
                    first_card3.setVisibility(View.VISIBLE);
                    first_card3.setImageResource(R.drawable.backcard);

                    getUserProfile(user3Image, joinedUser.username);

                } else if (i == 3) {

                    user4_layout.setVisibility(View.VISIBLE);
                    user4_waiting.setVisibility(View.GONE);
                    user4_waiting.setText("");
                    username4.setText(joinedUser.username);
                    amount4.setText("" + joinedUser.player_amount);

                    if (game_type.equals("Pool Rummy")) {
                        poolamount4.setText("" + joinedUser.player_poolamount);
                    }

                    if (dealer.equals(joinedUser.username)) {
                        dealar4.setVisibility(View.VISIBLE);
                    }
                    first_card4.setVisibility(View.VISIBLE);
                    first_card4.setImageResource(R.drawable.backcard);

                    getUserProfile(user4Image, joinedUser.username);

                } else if (i == 4) {

                    user5_layout.setVisibility(View.VISIBLE);
                    user5_waiting.setVisibility(View.GONE);
                    user5_waiting.setText("");
                    username5.setText(joinedUser.username);
                    amount5.setText("" + joinedUser.player_amount);

                    if (game_type.equals("Pool Rummy")) {
                        poolamount5.setText("" + joinedUser.player_poolamount);
                    }

                    if (dealer.equals(joinedUser.username)) {
                        dealar5.setVisibility(View.VISIBLE);
                    }
                    first_card5.setVisibility(View.VISIBLE);
                    first_card5.setImageResource(R.drawable.backcard);

                    getUserProfile(user5Image, joinedUser.username);

                } else if (i == 5) {

                    user6_layout.setVisibility(View.VISIBLE);
                    user6_waiting.setVisibility(View.GONE);
                    user6_waiting.setText("");
                    username6.setText(joinedUser.username);
                    amount6.setText("" + joinedUser.player_amount);

                    if (game_type.equals("Pool Rummy")) {
                        poolamount6.setText("" + joinedUser.player_poolamount);
                    }

                    if (dealer.equals(joinedUser.username)) {
                        dealar6.setVisibility(View.VISIBLE);
                    }
                    first_card6.setVisibility(View.VISIBLE);
                    first_card6.setImageResource(R.drawable.backcard);

                    getUserProfile(user6Image, joinedUser.username);
                }
            }

            // Every 500 ms: on tick 1 animate the back cards, on tick 2 reveal each player's first card
            final Timer t = new Timer();
            t.scheduleAtFixedRate(new TimerTask() {
                int TimeCounter = 0;

                @Override
                public void run() {

                    // The timer runs on its own background thread, so the fragment may already be
                    // detached when it fires; returning here skips the tick without stopping the
                    // timer.
                    if (getActivity() == null){
                        return;
                    }

                    // View updates must run on the main thread, so each tick is posted there;
                    // TimeCounter is read and incremented only inside this runnable, which keeps
                    // the count on one thread.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {

                            // Tick 0 does nothing, so the first animation starts about 500 ms
                            // after scheduling; tick 1 animates the back cards and tick 2, about
                            // 1000 ms in, swaps in each player's real first card.
                            if (TimeCounter == 1){

                                for (int i = 0; i < finalJoinedUsersList.size(); i++){

                                    if (i == 0){
                                        first_card1.clearAnimation();
                                        first_card1.setAnimation(animation1);
                                        first_card1.startAnimation(animation1);
                                    }else if (i == 1){
                                        first_card2.clearAnimation();
                                        first_card2.setAnimation(animation1);
                                        first_card2.startAnimation(animation1);
                                    }else if (i == 2){
                                        first_card3.clearAnimation();
                                        first_card3.setAnimation(animation1);
                                        first_card3.startAnimation(animation1);
                                    }else if (i == 3){
                                        first_card4.clearAnimation();
                                        first_card4.setAnimation(animation1);
                                        first_card4.startAnimation(animation1);
                                    }else if (i == 4){
                                        first_card5.clearAnimation();
                                        first_card5.setAnimation(animation1);
                                        first_card5.startAnimation(animation1);
                                    }else if (i == 5){
                                        first_card6.clearAnimation();
                                        first_card6.setAnimation(animation1);
                                        first_card6.startAnimation(animation1);
                                    }

                                }

                            }else if (TimeCounter == 2) {

                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {

                                    final FinalJoinedUsers joinedUser = finalJoinedUsersList.get(i);

                                    // Players with no card_path keep the back card shown on tick
                                    // 1; only players with a card get the reveal animation.
                                    if (joinedUser.card_path != null) {
                                        String card_splitter[] = joinedUser.card_path.split("\\.");
                                        // card_path is expected to start with a 1-based number
                                        // before the first dot, so "5.png" selects imageArray[4];
                                        // a leading "0", a non-numeric prefix or a number past the
                                        // array length throws here on the UI thread.
                                        int opponentImage = Integer.parseInt(card_splitter[0]) - 1;

                                        if (i == 0) {
                                            first_card1.clearAnimation();
                                            first_card1.setImageResource(imageArray[opponentImage]);
                                            first_card1.setAnimation(animation2);
                                            first_card1.startAnimation(animation2);
                                        } else if (i == 1) {
                                            first_card2.clearAnimation();
                                            first_card2.setImageResource(imageArray[opponentImage]);
                                            first_card2.setAnimation(animation2);
                                            first_card2.startAnimation(animation2);
                                        } else if (i == 2) {
                                            first_card3.clearAnimation();
                                            first_card3.setImageResource(imageArray[opponentImage]);
                                            first_card3.setAnimation(animation2);
                                            first_card3.startAnimation(animation2);
                                        } else if (i == 3) {
                                            first_card4.clearAnimation();
                                            first_card4.setImageResource(imageArray[opponentImage]);
                                            first_card4.setAnimation(animation2);
                                            first_card4.startAnimation(animation2);
                                        } else if (i == 4) {
                                            first_card5.clearAnimation();
                                            first_card5.setImageResource(imageArray[opponentImage]);
                                            first_card5.setAnimation(animation2);
                                            first_card5.startAnimation(animation2);
                                        } else if (i == 5) {
                                            first_card6.clearAnimation();
                                            first_card6.setImageResource(imageArray[opponentImage]);
                                            first_card6.setAnimation(animation2);
                                            first_card6.startAnimation(animation2);
                                        }

                                    }

                                }
                            }

                            // The counter keeps rising after tick 2 and this timer is never
                            // cancelled, so it keeps posting work to the UI thread every 500 ms
                            // while the activity exists; only ticks 1 and 2 have any effect.
                            TimeCounter++;

                        }
                    });
                }
            }, 0, 500);

        }else{

            for (int i = 0; i < finalJoinedUsersList.size(); i++) {

                final FinalJoinedUsers joinedUser = finalJoinedUsersList.get(i);
                if (i == 0) {

                    user1_layout.setVisibility(View.VISIBLE);
                    user1_waiting.setVisibility(View.GONE);
                    user1_waiting.setText("");
                    username1.setText(joinedUser.username);
                    amount1.setText("" + joinedUser.player_amount);
                    entered_amount = joinedUser.player_amount;

                    if (game_type.equals("Pool Rummy")) {
                        poolamount1.setText("" + joinedUser.player_poolamount);
                    }

                    if (dealer.equals(joinedUser.username)) {
                        dealar1.setVisibility(View.VISIBLE);
                    }

                    getUserProfile(user1Image, joinedUser.username);

                } else if (i == 1) {

                    user2_layout.setVisibility(View.VISIBLE);
                    user2_waiting.setVisibility(View.GONE);
                    user2_waiting.setText("");
                    username2.setText(joinedUser.username);
                    amount2.setText("" + joinedUser.player_amount);

                    if (game_type.equals("Pool Rummy")) {
                        poolamount2.setText("" + joinedUser.player_poolamount);
                    }

                    if (dealer.equals(joinedUser.username)) {
                        dealar2.setVisibility(View.VISIBLE);
                    }

                    getUserProfile(user2Image, joinedUser.username);

                } else if (i == 2) {

                    user3_layout.setVisibility(View.VISIBLE);
                    user3_waiting.setVisibility(View.GONE);
                    user3_waiting.setText("");
                    username3.setText(joinedUser.username);
                    amount3.setText("" + joinedUser.player_amount);

                    if (game_type.equals("Pool Rummy")) {
                        poolamount3.setText("" + joinedUser.player_poolamount);
                    }

                    if (dealer.equals(joinedUser.username)) {
                        dealar3.setVisibility(View.VISIBLE);
                    }

                    getUserProfile(user3Image, joinedUser.username);


                } else if (i == 3) {

                    user4_layout.setVisibility(View.VISIBLE);
                    user4_waiting.setVisibility(View.GONE);
                    user4_waiting.setText("");
                    username4.setText(joinedUser.username);
                    amount4.setText("" + joinedUser.player_amount);

                    if (game_type.equals("Pool Rummy")) {
                        poolamount4.setText("" + joinedUser.player_poolamount);
                    }

                    if (dealer.equals(joinedUser.username)) {
                        dealar4.setVisibility(View.VISIBLE);
                    }

                    getUserProfile(user4Image, joinedUser.username);


                } else if (i == 4) {

                    user5_layout.setVisibility(View.VISIBLE);
                    user5_waiting.setVisibility(View.GONE);
                    user5_waiting.setText("");
                    username5.setText(joinedUser.username);
                    amount5.setText("" + joinedUser.player_amount);

                    if (game_type.equals("Pool Rummy")) {
                        poolamount5.setText("" + joinedUser.player_poolamount);
                    }

                    if (dealer.equals(joinedUser.username)) {
                        dealar5.setVisibility(View.VISIBLE);
                    }

                    getUserProfile(user5Image, joinedUser.username);

                } else if (i == 5) {

                    user6_layout.setVisibility(View.VISIBLE);
                    user6_waiting.setVisibility(View.GONE);
                    user6_waiting.setText("");
                    username6.setText(joinedUser.username);
                    amount6.setText("" + joinedUser.player_amount);

                    if (game_type.equals("Pool Rummy")) {
                        poolamount6.setText("" + joinedUser.player_poolamount);
                    }

                    if (dealer.equals(joinedUser.username)) {
                        dealar6.setVisibility(View.VISIBLE);
                    }

                    getUserProfile(user6Image, joinedUser.username);

                }
            }
        }


    }

    /**
     * Frees the seat whose shown name matches username, drops that user from joinedUsersList, and
     * resets the table when one player is left.
     */
    private void playerLeft(final String username) {

        // Seats are found by the text in the name labels, so this only works if displayJoinedUser
        // has already written the names; an unknown username frees no seat but still reaches the
        // list step below.
        if (username.equals(username1.getText().toString())) {
            user1_layout.setVisibility(View.GONE);
            sit_here1.setVisibility(View.VISIBLE);
            status_icon1.setVisibility(View.GONE);
            dealar1.setVisibility(View.GONE);
        } else if (username.equals(username2.getText().toString())) {
            user2_layout.setVisibility(View.GONE);
            sit_here2.setVisibility(View.VISIBLE);
            status_icon2.setVisibility(View.GONE);
            dealar2.setVisibility(View.GONE);
        } else if (username.equals(username3.getText().toString())) {
            user3_layout.setVisibility(View.GONE);
            sit_here3.setVisibility(View.VISIBLE);
            status_icon3.setVisibility(View.GONE);
            dealar3.setVisibility(View.GONE);
        } else if (username.equals(username4.getText().toString())) {
            user4_layout.setVisibility(View.GONE);
            sit_here4.setVisibility(View.VISIBLE);
            status_icon4.setVisibility(View.GONE);
            dealar4.setVisibility(View.GONE);
        } else if (username.equals(username5.getText().toString())) {
            user5_layout.setVisibility(View.GONE);
            sit_here5.setVisibility(View.VISIBLE);
            status_icon5.setVisibility(View.GONE);
            dealar5.setVisibility(View.GONE);
        } else if (username.equals(username6.getText().toString())) {
            user6_layout.setVisibility(View.GONE);
            sit_here6.setVisibility(View.VISIBLE);
            status_icon6.setVisibility(View.GONE);
            dealar6.setVisibility(View.GONE);
        }

        // Only the first match is removed; the loop breaks right away, so a removal never shifts
        // the index of an entry still to be checked.
        for (int i = 0; i < joinedUsersList.size(); i++) {
            if (username.equals(joinedUsersList.get(i).username)) {
                joinedUsersList.remove(i);
                break;
            }
        }

        // With a single player remaining no game can go on, so every seat, including the one that
        // player still holds, is reset to sit-here and a waiting message is shown. With zero or
        // two or more players the message is hidden instead.
        if (joinedUsersList.size() == 1) {

            user1_layout.setVisibility(View.GONE);
            sit_here1.setVisibility(View.VISIBLE);
            status_icon1.setVisibility(View.GONE);
            dealar1.setVisibility(View.GONE);

            user2_layout.setVisibility(View.GONE);
            sit_here2.setVisibility(View.VISIBLE);
            status_icon2.setVisibility(View.GONE);
            dealar2.setVisibility(View.GONE);

            user3_layout.setVisibility(View.GONE);
            sit_here3.setVisibility(View.VISIBLE);
            status_icon3.setVisibility(View.GONE);
            dealar3.setVisibility(View.GONE);

            user4_layout.setVisibility(View.GONE);
            sit_here4.setVisibility(View.VISIBLE);
            status_icon4.setVisibility(View.GONE);
            dealar4.setVisibility(View.GONE);

            user5_layout.setVisibility(View.GONE);
            sit_here5.setVisibility(View.VISIBLE);
            status_icon5.setVisibility(View.GONE);
            dealar5.setVisibility(View.GONE);

            user6_layout.setVisibility(View.GONE);
            sit_here6.setVisibility(View.VISIBLE);
            status_icon6.setVisibility(View.GONE);
            dealar6.setVisibility(View.GONE);

            status_message.setText("Waiting for another Player to join Table!");

        } else {
            status_message.setText("");
            status_message.setVisibility(View.GONE);
        }

    }

    /**
     * Fires once a second on a background timer; when the tick count reaches targetCount it
     * cancels itself, hides the first-card views and the status message, and deals the hands
     * through showCards.
     */
    private void callTimer(final int targetCount) {
        final Timer t = new Timer();
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;

            @Override
            public void run() {

                // If the fragment is detached, the tick is skipped but the counter does not
                // advance, so the deal waits until an activity is available again.
                if (getActivity() == null){
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // Tick 0 runs right away, so targetCount = 3 gives about 3 seconds before
                        // the cards are shown; targetCount = 0 deals on the first tick. A negative
                        // targetCount is never reached, and the timer keeps running.
                        if (TimeCounter == targetCount) {
                            // Cancelling before the views change stops further ticks, so showCards
                            // runs only once per callTimer call.
                            t.cancel();

                            first_card1.setVisibility(View.GONE);
                            first_card2.setVisibility(View.GONE);
                            first_card3.setVisibility(View.GONE);
                            first_card4.setVisibility(View.GONE);
                            first_card5.setVisibility(View.GONE);
                            first_card6.setVisibility(View.GONE);
                            status_message.setVisibility(View.GONE);

                            showCards(assignedCardsList, openCardsList, side_joker, true);


                        }
                        TimeCounter++;
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Redraws the whole table from the given hand and open pile. With isFirst set, the hand is
     * first shown face down and flipped after a short timed sequence; otherwise it is drawn face
     * up at once. An empty hand skips all card drawing but still refreshes the open pile and the
     * jokers.
     */
    private void showCards(List<AssignedCards> assignedCardsList, List<AssignedCards> openCardsList, String side_joker, final boolean isFirst) {
        AssignedCards assignedCard = new AssignedCards();
        AssignedCards Card = new AssignedCards();
        card_back_layout.setVisibility(View.GONE);
        initial_card_layout.setVisibility(View.VISIBLE);
        initial_card_layout.removeAllViews();
        finish_card.setVisibility(View.VISIBLE);
        txtFinish.setVisibility(View.VISIBLE);
        set_visibility();
        List<AssignedCards> list = new ArrayList<>();
        if (assignedCardsList.size() > 0) {

            // The shuffle sound plays only once, because play_first is cleared right after it
            // starts.
            if (play_first && is_audio_enable) {
                Utility.playSound(context, R.raw.shuffle);
                play_first = false;
            }
            total_card_size = assignedCardsList.size();
            if (isFirst) {
                for (int i = 0; i < assignedCardsList.size(); i++) {
                    assignedCard = assignedCardsList.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                    if (i == 0) {
                    } else {
                        // Cards overlap by a fixed step, so card i sits i times dp_30 from the
                        // left; with a dp_30 of 30px, the fourth card (i = 3) starts at 90px.
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                    }
                    Log.e("Id", assignedCard.id);
                    Log.e("Name", assignedCard.name);
                    Log.e("suit", assignedCard.suit);

                    // Card ids start at 1 and imageArray is indexed from 0, so id 1 maps to index
                    // 0.
                    int position = Integer.parseInt(assignedCard.id) - 1;

                    // ids of the second deck reuse the images of the first one
                    if (position > 52) {
                        if (position == 105) {
                            position = 53;
                        } else {
                            // Ids 55 to 105 fold back onto the first deck's images; id 60 gives
                            // position 59, and 59 - 53 = 6. Id 106 is handled separately and maps
                            // to 53.
                            position = position - 53;
                        }
                    }
                    card_image_button.setImageResource(imageArray[position]);
                    card_image_button.setClickable(true);
                    // View ids start at 10, so card i has id i + 10. The joker badges and the
                    // touch lookup in onCardSelectInitial rely on this offset.
                    card_image_button.setId(i + 10);
                    card_image_button.setTag("A:" + i);
                    card_image_button.setLayoutParams(params);
                    // This replaces the face image set just above, so every card starts out
                    // showing its back.
                    card_image_button.setImageResource(R.drawable.backcard);
                    initial_card_layout.addView(card_image_button);
                }

                // The timer fires every 500 ms. Tick 0 does nothing, tick 1 starts the hide
                // animation on every card back, and tick 2 swaps in the face-up hand and cancels
                // the timer. The flip therefore lands about one second after the deal.
                final Timer t = new Timer();
                t.scheduleAtFixedRate(new TimerTask() {
                    int TimeCounter = 0;

                    @Override
                    public void run() {
                        // The timer thread can outlive the fragment, so each tick stops once the
                        // fragment is no longer attached to an activity.
                        if (getActivity() == null)
                            return;
                        // View changes must run on the UI thread, and the timer runs on its own
                        // thread.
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
                                    showFlipCard(assignedCardsList,isFirst);
                                    t.cancel();
                                }
                                TimeCounter = TimeCounter + 1;
                            }
                        });
                    }
                }, 0, 500);
            } else {
                showFlipCard(assignedCardsList,isFirst);
            }

        }

        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        open_card.setImageDrawable(null);
        if (openCardsList.size() > 0) {
            // The top of the open pile is the last list entry. Its card_path starts with a number
            // before the first dot, and that number, minus one, is the image index.
            String openName = openCardsList.get(openCardsList.size() - 1).card_path;
            String[] splitOpenCard = openName.split("\\.");
            int openImage = Integer.parseInt(splitOpenCard[0]) - 1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);
        } else {
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }
        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        img_papplu_card.setVisibility(View.VISIBLE);
        txtPappluJoker.setVisibility(View.VISIBLE);
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(joker_card);
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + papplu_Joker).into(img_papplu_card);
        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);

        // The drop button is hidden while the hand holds more than 13 cards.
        if (assignedCardsList.size() > 13) {
            drop.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the hand face up, adds the flip animation when isFirst is set, marks cards that match
     * the side joker, and attaches touch and drag handling to each card.
     */
    public void showFlipCard(List<AssignedCards> assignedCardsList, boolean isFirst){

        AssignedCards assignedCard=new AssignedCards();
        for(int i=0;i<assignedCardsList.size();i++) {
            assignedCard = assignedCardsList.get(i);
            card_image_button=new ImageView(getActivity());
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin=(int)getActivity().getResources().getDimension(R.dimen.dp_15);
            if(i==0){
            }else{
                params.leftMargin=(int)getActivity().getResources().getDimension(R.dimen.dp_30)*i;
            }
            Log.e("Id",assignedCard.id);
            Log.e("Name",assignedCard.name);
            Log.e("suit",assignedCard.suit);
            int position=Integer.parseInt(assignedCard.id)-1;
            if(position>52) {
                if (position == 105) {
                    position = 53;
                } else {
                    position = position - 53;
                }
            }
            card_image_button.setImageResource(imageArray[position]);
            card_image_button.setClickable(true);
            card_image_button.setId(i+10);
            card_image_button.setTag("A:"+i);
            card_image_button.setLayoutParams(params);
            initial_card_layout.addView(card_image_button);
            if(isFirst) {
                card_image_button.clearAnimation();
                card_image_button.setAnimation(animation4);
                card_image_button.startAnimation(animation4);
            }
            Log.e("SideJooker",side_joker);
            String jokerName="";
            // The side joker path begins with a number from 1 to 54. Each rank takes four numbers,
            // in order from Ace down to Two, so 1 to 4 is Ace and 5 to 8 is King. 53 and 54 are
            // the two printed jokers.
            int jokerImage= Integer.parseInt((side_joker.split("\\."))[0]);

            if(jokerImage<=4){
                jokerName="Ace";
            }else if(jokerImage>4 && jokerImage<=8){
                jokerName="King";
            }else if(jokerImage>8 && jokerImage<=12){
                jokerName="Queen";
            }else if(jokerImage>12 && jokerImage<=16){
                jokerName="Jack";
            }else if(jokerImage>16 && jokerImage<=20){
                jokerName="Ten";
            }else if(jokerImage>20 && jokerImage<=24){
                jokerName="Nine";
            }else if(jokerImage>24 && jokerImage<=28){
                jokerName="Eight";
            }else if(jokerImage>28 && jokerImage<=32){
                jokerName="Seven";
            }else if(jokerImage>32 && jokerImage<=36){
                jokerName="Six";
            }else if(jokerImage>36 && jokerImage<=40){
                jokerName="Five";
            }else if(jokerImage>40 && jokerImage<=44){
                jokerName="Four";
            }else if(jokerImage>44 && jokerImage<=48){
                jokerName="Three";
            }else if(jokerImage>48 && jokerImage<=52){
                jokerName="Two";
            }else if(jokerImage==53){
                jokerName="Black Joker";
            }else if(jokerImage==54){
                jokerName="Red Joker";
            }
            // A card whose name matches the side joker's rank gets a 50x50 joker badge pinned to
            // its lower left corner. This matching uses the rank only and ignores the suit.
            if(assignedCard.name.equalsIgnoreCase(jokerName)){
                ImageView jokerImg=new ImageView(getActivity());
                RelativeLayout.LayoutParams jparams=new RelativeLayout.LayoutParams(50,50);
                jparams.addRule(RelativeLayout.ALIGN_BOTTOM,i+10);
                jparams.addRule(RelativeLayout.ALIGN_LEFT,i+10);
                jokerImg.setLayoutParams(jparams);
                jokerImg.setImageResource(R.drawable.joker);
                initial_card_layout.addView(jokerImg);
            }
            // The loop index is copied into a final variable so the touch listener keeps this
            // card's position in the hand.
            final int pos=i;
            card_image_button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            ClipData data = ClipData.newPlainText("", "");
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                            // Every press starts a drag, with the touched view passed as the local
                            // state for MyDragListener.
                            v.startDrag(data, shadowBuilder, v, 0);
                            touchView = v;
                            // Once the user has dropped or declared wrongly, touches still start
                            // drags but no longer change the selection.
                            if (!mUserWrongDeclared && !mUserDropped) {
                                onCardSelectInitial(v, pos);
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            if (!mUserWrongDeclared && !mUserDropped) {
                                onCardSelectInitial(v, pos);
                            }
                            break;
                    }
                    return true;
                }
            });
            card_image_button.setOnDragListener(new MyDragListener());
            if (!is_sorted && !is_grouped && !initial_group) {
                sort.setVisibility(View.VISIBLE);
            }
            // With nothing selected, all action buttons stay hidden.
            if (selectedCardsList.size() == 0) {
                finish.setVisibility(View.GONE);
                drop.setVisibility(View.GONE);
                discard.setVisibility(View.GONE);
                group.setVisibility(View.GONE);
                click.setVisibility(View.GONE);
                side_discard.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Toggles the selection of the touched card and then updates the buttons. Views are matched by
     * id, and pos must be that card's index in assignedCardsList. A selected card is raised by
     * dp_15 through its bottom margin, and deselecting it resets that margin to 0.
     */
    private void onCardSelectInitial(View v, int pos) {
        try {
            View card_View;
            for (int i = 0; i < initial_card_layout.getChildCount(); i++) {
                card_View = initial_card_layout.getChildAt(i);
                selectedView = card_View;
                if (card_View.getId() != v.getId()) {
                    continue;
                }
                // contains and remove use AssignedCards.equals, so the outcome depends on how that
                // class defines equality.
                AssignedCards selectedCard = assignedCardsList.get(pos);

                if (selectedCardsList.contains(selectedCard)) {

                    card_View.setBackground(null);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    card_View.setLayoutParams(layoutParams);
                    selectedCardsList.remove(selectedCard);
                    for (int ii = 0; ii < selected_parents.size(); ii++) {
                        if (selected_parents.get(ii).equals(0))
                            selected_parents.remove(ii);
                    }
                } else {
                    Drawable initial_background = this.getResources().getDrawable(R.drawable.highlight);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                    layoutParams.bottomMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                    card_View.setLayoutParams(layoutParams);
                    selectedCardsList.add(selectedCard);
                    // Each selection appends a 0 to selected_parents, and deselecting removes the
                    // 0 entries.
                    selected_parents.add(0);

                }
                break;
            }

            if (selectedCardsList.size() == 0) {
                set_visibility();
                return;
            }
            // Discard and finish are offered only on the player's turn, with exactly one card
            // selected and a 14-card hand, which is the hand after drawing.
            if (turn.equals("true") && selectedCardsList.size() == 1 && assignedCardsList.size() == 14) {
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
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Shows the timer of the seat whose turn it is and stops the countdowns of all other seats.
    private void timerHideViews(int userIndex, String timer, String ex) {
        user1_timer_layout.setVisibility(View.GONE);
        user2_timer_layout.setVisibility(View.GONE);
        user3_timer_layout.setVisibility(View.GONE);
        user4_timer_layout.setVisibility(View.GONE);
        user5_timer_layout.setVisibility(View.GONE);
        user6_timer_layout.setVisibility(View.GONE);

        progressBarCircleUser1.setVisibility(View.GONE);
        progressImageUser1.setVisibility(View.GONE);

        progressBarCircleUser2.setVisibility(View.GONE);
        progressImageUser2.setVisibility(View.GONE);

        progressBarCircleUser3.setVisibility(View.GONE);
        progressImageUser3.setVisibility(View.GONE);

        progressBarCircleUser4.setVisibility(View.GONE);
        progressImageUser4.setVisibility(View.GONE);

        progressBarCircleUser5.setVisibility(View.GONE);
        progressImageUser5.setVisibility(View.GONE);

        progressBarCircleUser6.setVisibility(View.GONE);
        progressImageUser6.setVisibility(View.GONE);

        if (userIndex == 0) {

            // A main timer of "0" means the extra time in ex is shown instead, with an "Ex : "
            // prefix.
            if (timer.equals("0")) {
                // When both timer and ex are "0", this seat stays hidden, but the other seats are
                // still reset and this seat's countdown can still start below.
                if (!ex.equals("0")) {
                    user1_timer_layout.setVisibility(View.VISIBLE);
                    user1_timer.setText("Ex : " + ex);

                    // While isFinish is set, only the pie image is hidden. The ring was already
                    // set to GONE above and is not made visible again.
                    if (isFinish) {
                        progressImageUser1.setVisibility(View.GONE);
                    } else {
                        progressBarCircleUser1.setVisibility(View.VISIBLE);
                        progressImageUser1.setVisibility(View.VISIBLE);
                    }


                    // The pie level is the elapsed time, gameTime minus the remaining seconds,
                    // scaled by 4. For example, gameTime 30 and ex "10" give (30 - 10) * 4 = 80. A
                    // value larger than gameTime gives a negative level.
                    int countDouwn = gameTime - Integer.parseInt(ex);
                    countDouwn = countDouwn * 4;
                    Log.e("countDown", "" + countDouwn);


                    // invalidate() follows setLevel so the image redraws with the new pie level.
                    pieProgressDrawableUser1.setLevel(countDouwn);
                    progressImageUser1.invalidate();
                }
            } else {
                user1_timer_layout.setVisibility(View.VISIBLE);
                user1_timer.setText(timer);
                if (isFinish) {
                    progressImageUser1.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser1.setVisibility(View.VISIBLE);
                    progressImageUser1.setVisibility(View.VISIBLE);
                }
                // Same scaling as the extra-time branch. For example, gameTime 30 and timer "25"
                // give (30 - 25) * 4 = 20.
                int countDouwn = gameTime - Integer.parseInt(timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);

                pieProgressDrawableUser1.setLevel(countDouwn);
                progressImageUser1.invalidate();
            }

            // The pies of all other seats are cleared so that only the current seat shows elapsed
            // time.
            pieProgressDrawableUser2.setLevel(0);
            progressImageUser2.invalidate();

            pieProgressDrawableUser3.setLevel(0);
            progressImageUser3.invalidate();

            pieProgressDrawableUser4.setLevel(0);
            progressImageUser4.invalidate();

            pieProgressDrawableUser5.setLevel(0);
            progressImageUser5.invalidate();

            pieProgressDrawableUser6.setLevel(0);
            progressImageUser6.invalidate();


            // The timerStart flag stops the countdown from restarting on each update for the same
            // seat. While isDeclare is set, no new countdown starts.
            if (!timerStartUser1 && !isDeclare) {
                startUser1CountDownTimer();
            }
            // The flag is cleared together with the reset, so this seat's countdown starts fresh
            // the next time it gets the turn.
            progressBarCircleUser2.setProgress(0);
            timerStartUser2 = false;
            // The null check covers seats whose countdown has never been started, because the
            // timers are only created in their start methods.
            if (countDownTimerUser2 != null) {
                countDownTimerUser2.cancel();
            }

            progressBarCircleUser3.setProgress(0);
            timerStartUser3 = false;
            if (countDownTimerUser3 != null) {
                countDownTimerUser3.cancel();
            }

            progressBarCircleUser4.setProgress(0);
            timerStartUser4 = false;
            if (countDownTimerUser4 != null) {
                countDownTimerUser4.cancel();
            }

            progressBarCircleUser5.setProgress(0);
            timerStartUser5 = false;
            if (countDownTimerUser5 != null) {
                countDownTimerUser5.cancel();
            }

            progressBarCircleUser6.setProgress(0);
            timerStartUser6 = false;

            if (countDownTimerUser6 != null) {
                countDownTimerUser6.cancel();
            }

        } else if (userIndex == 1) {
            // Same steps as seat 0, applied to the second seat's views and timer.
            if (timer.equals("0")) {
                if (!ex.equals("0")) {
                    user2_timer_layout.setVisibility(View.VISIBLE);
                    user2_timer.setText("Ex : " + ex);
                    if (isFinish) {
                        progressImageUser2.setVisibility(View.GONE);
                    } else {
                        progressBarCircleUser2.setVisibility(View.VISIBLE);
                        progressImageUser2.setVisibility(View.VISIBLE);
                    }


                    int countDouwn = gameTime - Integer.parseInt(ex);
                    countDouwn = countDouwn * 4;
                    Log.e("countDown", "" + countDouwn);
                    pieProgressDrawableUser2.setLevel(countDouwn);
                    progressImageUser2.invalidate();
                }
            } else {
                user2_timer_layout.setVisibility(View.VISIBLE);
                user2_timer.setText(timer);
                if (isFinish) {
                    progressImageUser2.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser2.setVisibility(View.VISIBLE);
                    progressImageUser2.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);

                pieProgressDrawableUser2.setLevel(countDouwn);
                progressImageUser2.invalidate();
            }


            // The pies of all other seats are cleared so that only this seat shows elapsed time.
            pieProgressDrawableUser1.setLevel(0);
            progressImageUser1.invalidate();

            pieProgressDrawableUser3.setLevel(0);
            progressImageUser3.invalidate();

            pieProgressDrawableUser4.setLevel(0);
            progressImageUser4.invalidate();

            pieProgressDrawableUser5.setLevel(0);
            progressImageUser5.invalidate();

            pieProgressDrawableUser6.setLevel(0);
            progressImageUser6.invalidate();

            // Starts only if this seat is not already counting down and no declare is in progress.
            if (!timerStartUser2 && !isDeclare) {
                startUser2CountDownTimer();
            }

            // Each other seat's ring is reset, its flag cleared and its running countdown
            // cancelled, so only one countdown runs at a time.
            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null) {
                countDownTimerUser1.cancel();
            }
            progressBarCircleUser3.setProgress(0);
            timerStartUser3 = false;
            if (countDownTimerUser3 != null) {
                countDownTimerUser3.cancel();
            }
            progressBarCircleUser4.setProgress(0);
            timerStartUser4 = false;
            if (countDownTimerUser4 != null) {
                countDownTimerUser4.cancel();
            }
            progressBarCircleUser5.setProgress(0);
            timerStartUser5 = false;
            if (countDownTimerUser5 != null) {
                countDownTimerUser5.cancel();
            }
            progressBarCircleUser6.setProgress(0);
            timerStartUser6 = false;
            if (countDownTimerUser6 != null) {
                countDownTimerUser6.cancel();
            }

        } else if (userIndex == 2) {

            // Same steps as seat 0, applied to the third seat.
            if (timer.equals("0")) {
                if (!ex.equals("0")) {
                    user3_timer_layout.setVisibility(View.VISIBLE);
                    user3_timer.setText("Ex : " + ex);

                    if (isFinish) {
                        progressImageUser3.setVisibility(View.GONE);
                    } else {
                        progressBarCircleUser3.setVisibility(View.VISIBLE);
                        progressImageUser3.setVisibility(View.VISIBLE);
                    }


                    int countDouwn = gameTime - Integer.parseInt(ex);
                    countDouwn = countDouwn * 4;
                    Log.e("countDown", "" + countDouwn);

                    pieProgressDrawableUser3.setLevel(countDouwn);
                    progressImageUser3.invalidate();
                }

            } else {
                user3_timer_layout.setVisibility(View.VISIBLE);
                user3_timer.setText(timer);
                if (isFinish) {
                    progressImageUser3.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser3.setVisibility(View.VISIBLE);
                    progressImageUser3.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);

                pieProgressDrawableUser3.setLevel(countDouwn);
                progressImageUser3.invalidate();
            }


            pieProgressDrawableUser2.setLevel(0);
            progressImageUser2.invalidate();

            pieProgressDrawableUser1.setLevel(0);
            progressImageUser1.invalidate();

            pieProgressDrawableUser4.setLevel(0);
            progressImageUser4.invalidate();

            pieProgressDrawableUser5.setLevel(0);
            progressImageUser5.invalidate();

            pieProgressDrawableUser6.setLevel(0);
            progressImageUser6.invalidate();


            // Starts only if this seat is not already counting down and no declare is in progress.
            if (!timerStartUser3 && !isDeclare) {
                startUser3CountDownTimer();
            }
            progressBarCircleUser2.setProgress(0);
            timerStartUser2 = false;
            if (countDownTimerUser2 != null) {
                countDownTimerUser2.cancel();
            }
            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null) {
                countDownTimerUser1.cancel();
            }
            progressBarCircleUser4.setProgress(0);
            timerStartUser4 = false;
            if (countDownTimerUser4 != null) {
                countDownTimerUser4.cancel();
            }
            progressBarCircleUser5.setProgress(0);
            timerStartUser5 = false;
            if (countDownTimerUser5 != null) {
                countDownTimerUser5.cancel();
            }
            progressBarCircleUser6.setProgress(0);
            timerStartUser6 = false;
            if (countDownTimerUser6 != null) {
                countDownTimerUser6.cancel();
            }


        } else if (userIndex == 3) {

            // Same steps as seat 0, applied to the fourth seat.
            if (timer.equals("0")) {
                if (!ex.equals("0")) {
                    user4_timer_layout.setVisibility(View.VISIBLE);
                    user4_timer.setText("Ex : " + ex);

                    if (isFinish) {
                        progressImageUser4.setVisibility(View.GONE);
                    } else {
                        progressBarCircleUser4.setVisibility(View.VISIBLE);
                        progressImageUser4.setVisibility(View.VISIBLE);
                    }

                    int countDouwn = gameTime - Integer.parseInt(ex);
                    countDouwn = countDouwn * 4;
                    Log.e("countDown", "" + countDouwn);

                    pieProgressDrawableUser4.setLevel(countDouwn);
                    progressImageUser4.invalidate();
                }
            } else {
                user4_timer_layout.setVisibility(View.VISIBLE);
                user4_timer.setText(timer);
                if (isFinish) {
                    progressImageUser4.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser4.setVisibility(View.VISIBLE);
                    progressImageUser4.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);

                pieProgressDrawableUser4.setLevel(countDouwn);
                progressImageUser4.invalidate();
            }

            pieProgressDrawableUser2.setLevel(0);
            progressImageUser2.invalidate();

            pieProgressDrawableUser3.setLevel(0);
            progressImageUser3.invalidate();

            pieProgressDrawableUser1.setLevel(0);
            progressImageUser1.invalidate();

            pieProgressDrawableUser5.setLevel(0);
            progressImageUser5.invalidate();

            pieProgressDrawableUser6.setLevel(0);
            progressImageUser6.invalidate();

            // Starts only if this seat is not already counting down and no declare is in progress.
            if (!timerStartUser4 && !isDeclare) {
                startUser4CountDownTimer();
            }
            progressBarCircleUser2.setProgress(0);
            timerStartUser2 = false;
            if (countDownTimerUser2 != null) {
                countDownTimerUser2.cancel();
            }
            progressBarCircleUser3.setProgress(0);
            timerStartUser3 = false;
            if (countDownTimerUser3 != null) {
                countDownTimerUser3.cancel();
            }
            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null) {
                countDownTimerUser1.cancel();
            }
            progressBarCircleUser5.setProgress(0);
            timerStartUser5 = false;
            if (countDownTimerUser5 != null) {
                countDownTimerUser5.cancel();
            }
            progressBarCircleUser6.setProgress(0);
            timerStartUser6 = false;
            if (countDownTimerUser6 != null) {
                countDownTimerUser6.cancel();
            }

        } else if (userIndex == 4) {
            // Same steps as seat 0, applied to the fifth seat.
            if (timer.equals("0")) {
                if (!ex.equals("0")) {
                    user5_timer_layout.setVisibility(View.VISIBLE);
                    user5_timer.setText("Ex : " + ex);

                    if (isFinish) {
                        progressImageUser5.setVisibility(View.GONE);
                    } else {
                        progressBarCircleUser5.setVisibility(View.VISIBLE);
                        progressImageUser5.setVisibility(View.VISIBLE);
                    }


                    int countDouwn = gameTime - Integer.parseInt(ex);
                    countDouwn = countDouwn * 4;
                    Log.e("countDown", "" + countDouwn);

                    pieProgressDrawableUser5.setLevel(countDouwn);
                    progressImageUser5.invalidate();
                }
            } else {
                user5_timer_layout.setVisibility(View.VISIBLE);
                user5_timer.setText(timer);
                if (isFinish) {
                    progressImageUser5.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser5.setVisibility(View.VISIBLE);
                    progressImageUser5.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);

                pieProgressDrawableUser5.setLevel(countDouwn);
                progressImageUser5.invalidate();
            }

            pieProgressDrawableUser2.setLevel(0);
            progressImageUser2.invalidate();

            pieProgressDrawableUser3.setLevel(0);
            progressImageUser3.invalidate();

            pieProgressDrawableUser4.setLevel(0);
            progressImageUser4.invalidate();

            pieProgressDrawableUser1.setLevel(0);
            progressImageUser1.invalidate();

            pieProgressDrawableUser6.setLevel(0);
            progressImageUser6.invalidate();

            // Starts only if this seat is not already counting down and no declare is in progress.
            if (!timerStartUser5 && !isDeclare) {
                startUser5CountDownTimer();
            }
            progressBarCircleUser2.setProgress(0);
            timerStartUser2 = false;
            if (countDownTimerUser2 != null) {
                countDownTimerUser2.cancel();
            }
            progressBarCircleUser3.setProgress(0);
            timerStartUser3 = false;
            if (countDownTimerUser3 != null) {
                countDownTimerUser3.cancel();
            }
            progressBarCircleUser4.setProgress(0);
            timerStartUser4 = false;
            if (countDownTimerUser4 != null) {
                countDownTimerUser4.cancel();
            }
            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null) {
                countDownTimerUser1.cancel();
            }
            progressBarCircleUser6.setProgress(0);
            timerStartUser6 = false;
            if (countDownTimerUser6 != null) {
                countDownTimerUser6.cancel();
            }
        } else if (userIndex == 5) {

            // Same steps as seat 0, applied to the sixth seat.
            if (timer.equals("0")) {
                if (!ex.equals("0")) {
                    user6_timer_layout.setVisibility(View.VISIBLE);
                    user6_timer.setText("Ex : " + ex);

                    if (isFinish) {
                        progressImageUser6.setVisibility(View.GONE);
                    } else {
                        progressBarCircleUser6.setVisibility(View.VISIBLE);
                        progressImageUser6.setVisibility(View.VISIBLE);
                    }


                    int countDouwn = gameTime - Integer.parseInt(ex);
                    countDouwn = countDouwn * 4;
                    Log.e("countDown", "" + countDouwn);

                    pieProgressDrawableUser6.setLevel(countDouwn);
                    progressImageUser6.invalidate();
                }
            } else {
                user6_timer_layout.setVisibility(View.VISIBLE);
                user6_timer.setText(timer);
                if (isFinish) {
                    progressImageUser6.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser6.setVisibility(View.VISIBLE);
                    progressImageUser6.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);

                pieProgressDrawableUser6.setLevel(countDouwn);
                progressImageUser6.invalidate();
            }


            pieProgressDrawableUser2.setLevel(0);
            progressImageUser2.invalidate();

            pieProgressDrawableUser3.setLevel(0);
            progressImageUser3.invalidate();

            pieProgressDrawableUser4.setLevel(0);
            progressImageUser4.invalidate();

            pieProgressDrawableUser5.setLevel(0);
            progressImageUser5.invalidate();

            pieProgressDrawableUser1.setLevel(0);
            progressImageUser1.invalidate();

            // Starts only if this seat is not already counting down and no declare is in progress.
            if (!timerStartUser6 && !isDeclare) {
                startUser6CountDownTimer();
            }
            progressBarCircleUser2.setProgress(0);
            timerStartUser2 = false;
            if (countDownTimerUser2 != null) {
                countDownTimerUser2.cancel();
            }
            progressBarCircleUser3.setProgress(0);
            timerStartUser3 = false;
            if (countDownTimerUser3 != null) {
                countDownTimerUser3.cancel();
            }
            progressBarCircleUser4.setProgress(0);
            timerStartUser4 = false;
            if (countDownTimerUser4 != null) {
                countDownTimerUser4.cancel();
            }
            progressBarCircleUser5.setProgress(0);
            timerStartUser5 = false;
            if (countDownTimerUser5 != null) {
                countDownTimerUser5.cancel();
            }
            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null) {
                countDownTimerUser1.cancel();
            }

        }

    }

    /**
     * Runs seat 1's ring from 0 up to miliSecond as time passes, then clears the ring and pie when
     * time runs out.
     */
    private void startUser1CountDownTimer() {
        // The flag is set before the timer is created, so a second call to timerHideViews for the
        // same seat does not start another countdown.
        timerStartUser1 = true;
        // The tick interval of 1 ms asks for updates as often as the main thread can deliver them,
        // so the ring moves smoothly.
        countDownTimerUser1 = new CountDownTimer(miliSecond, 1) {
            public void onTick(long millisUntilFinished) {
                // Progress is the elapsed time. For example, with miliSecond 30000 and 12000 ms
                // left, progress is 30000 - 12000 = 18000.
                int progress = (int) (millisUntilFinished);
                progress = miliSecond - progress;
                progressBarCircleUser1.setProgress(progress);
            }

            // Clearing the flag on finish lets a later turn for this seat start a new countdown.
            public void onFinish() {
                timerStartUser1 = false;
                progressBarCircleUser1.setProgress(0);
                pieProgressDrawableUser1.setLevel(0);
                progressImageUser1.invalidate();
            }
        }.start();
        countDownTimerUser1.start();
    }

    /**
     * Marks player 2's turn as running and drives that player's circular progress until the turn
     * time ends.
     */
    private void startUser2CountDownTimer() {
        timerStartUser2 = true;
        // The timer runs for miliSecond and ticks every 1 ms, so onTick runs as often as the main
        // looper allows. miliSecond must be set before this call, because the anonymous class
        // reads the field again on each tick.
        countDownTimerUser2 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress counts elapsed milliseconds, not remaining ones. With miliSecond =
                // 30000 and 10000 left, the bar is set to 20000, so the bar fills as the turn runs
                // out.
                int i = (int) (miliSecond - millisUntilFinished);
                progressBarCircleUser2.setProgress(i);
            }

            @Override
            public void onFinish() {
                // Clearing the flag before resetting the views means the flag is false once the
                // turn has expired.
                timerStartUser2 = false;
                progressBarCircleUser2.setProgress(0);
                // Level 0 empties the pie drawable. The explicit invalidate makes the ImageView
                // redraw, since changing the drawable's level alone may not repaint it.
                pieProgressDrawableUser2.setLevel(0);
                progressImageUser2.invalidate();
            }
        }.start();
        countDownTimerUser2.start();
    }

    /**
     * Same as player 2, using player 3's timer, flag, bar, pie drawable and image.
     */
    private void startUser3CountDownTimer() {
        timerStartUser3 = true;
        countDownTimerUser3 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                int i = (int) (miliSecond - millisUntilFinished);
                progressBarCircleUser3.setProgress(i);
            }

            @Override
            public void onFinish() {
                timerStartUser3 = false;
                progressBarCircleUser3.setProgress(0);
                pieProgressDrawableUser3.setLevel(0);
                progressImageUser3.invalidate();
            }
        }.start();
        countDownTimerUser3.start();
    }

    /**
     * Same as player 2, using player 4's own views and flag.
     */
    private void startUser4CountDownTimer() {
        timerStartUser4 = true;
        countDownTimerUser4 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                int i = (int) (miliSecond - millisUntilFinished);
                progressBarCircleUser4.setProgress(i);
            }

            @Override
            public void onFinish() {
                timerStartUser4 = false;
                progressBarCircleUser4.setProgress(0);
                pieProgressDrawableUser4.setLevel(0);
                progressImageUser4.invalidate();
            }
        }.start();
        countDownTimerUser4.start();
    }

    /**
     * Same as player 2, using player 5's own views and flag.
     */
    private void startUser5CountDownTimer() {
        timerStartUser5 = true;
        countDownTimerUser5 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                int i = (int) (miliSecond - millisUntilFinished);
                progressBarCircleUser5.setProgress(i);
            }

            @Override
            public void onFinish() {
                timerStartUser5 = false;
                progressBarCircleUser5.setProgress(0);
                pieProgressDrawableUser5.setLevel(0);
                progressImageUser5.invalidate();
            }
        }.start();
        countDownTimerUser5.start();
    }

    /**
     * Same as player 2, using player 6's own views and flag.
     */
    private void startUser6CountDownTimer() {
        timerStartUser6 = true;
        countDownTimerUser6 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                int i = (int) (miliSecond - millisUntilFinished);
                progressBarCircleUser6.setProgress(i);
            }

            @Override
            public void onFinish() {
                timerStartUser6 = false;
                progressBarCircleUser6.setProgress(0);
                pieProgressDrawableUser6.setLevel(0);
                progressImageUser6.invalidate();
            }
        }.start();
        countDownTimerUser6.start();
    }
    /**
     * Each flag is true only between the start of that player's timer and its onFinish.
     */
    boolean timerStartUser6 = false;
    boolean timerStartUser5 = false;
    boolean timerStartUser4 = false;
    boolean timerStartUser3 = false;
    boolean timerStartUser2 = false;

    /**
     * Converts a JSON array of card objects into AssignedCards, keeping array order. An empty
     * array gives an empty list.
     */
    private List<AssignedCards> setAssignedCardsList(JSONArray jsonArray_group) {
        List<AssignedCards> CardsSuitTempList = new ArrayList<>();
        for (int i = 0; i < jsonArray_group.length(); i++) {
            AssignedCards assignedCards = new AssignedCards();
            JSONObject jsonObject_group = jsonArray_group.optJSONObject(i);
            // optString returns an empty string for a missing key, so absent fields become ""
            // instead of throwing.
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

    /* Builds the grouped card layout for the six-player game. */
    private void showSortCard(List<AssignedCards> cardsSuitCList, List<AssignedCards> cardsSuitHList, List<AssignedCards> cardsSuitDList, List<AssignedCards> cardsSuitSList,
                              List<AssignedCards> cardsGroup5List, List<AssignedCards> cardsGroup6List, List<AssignedCards> cardsGroup7List) {

        initial_card_layout.setVisibility(View.GONE);
        card_back_layout.setVisibility(View.VISIBLE);
        // Old views are removed so that a rebuild does not stack a second copy of the groups.
        card_back_layout.removeAllViews();
        set_visibility();
        // The counters are reset on every call because the handlers and the labels read them after
        // each rebuild.
        group_no = 0;

        grpNo = 0;
        group_size = 0;
        pureSequenceCount = 0;
        impureSequenceCount = 0;
        // The total covers all seven groups. It drives buttonVisibilityOnGroup and decides whether
        // the drop button is hidden.
        total_card_size = cardsSuitCList.size() + cardsSuitHList.size() + cardsSuitDList.size() + cardsSuitSList.size() + cardsGroup5List.size() + cardsGroup6List.size() + cardsGroup7List.size();

        LinearLayout LL = new LinearLayout(getActivity());
        // Each group column wraps its width and fills the height. The groups are laid out side by
        // side inside LL.
        LinearLayout.LayoutParams li_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL.setLayoutParams(li_Layout_params);

        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(relativeLayout_params);

        LinearLayout LL_parent = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent.setLayoutParams(LL_parent_Layout_params);
        LL_parent.setOrientation(LinearLayout.VERTICAL);
        // The parent columns use ids 1 to 7, matching the group numbers passed to
        // onCardSelectGroup.
        LL_parent.setId(1);

        // valid invalid linear parent layout
        LinearLayout.LayoutParams validInvalidLinearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams.gravity = Gravity.CENTER_HORIZONTAL;

        LinearLayout validLinear1 = new LinearLayout(getActivity());
        validLinear1.setLayoutParams(validInvalidLinearParams);
        validLinear1.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams viparams = new LinearLayout.LayoutParams(30, 30);
        viparams.gravity = Gravity.CENTER_HORIZONTAL;

        ImageView validInavlidImage = new ImageView(getActivity());
        validInavlidImage.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams1.gravity = Gravity.CENTER_HORIZONTAL;

        lparams1.leftMargin = 10;

        TextView tv1 = new TextView(getActivity());
        tv1.setLayoutParams(lparams1);
        tv1.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv1.setTextSize(10);


        int firstGroupPoint = 0;
        int secoundGroupPoint = 0;
        int thirdGroupPoint = 0;
        int fourthGroupPoint = 0;
        int fifthGroupPoint = 0;
        int sixthGroupPoint = 0;
        int sevenGroupPoint = 0;
        // The side joker's file name starts with a number before the first dot. Every four numbers
        // share one rank, from Ace (1 to 4) down to Two (49 to 52). 53 and 54 are the two printed
        // jokers. Any other value leaves jokerName empty.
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


        // The papplu joker uses the same numbering as the side joker, but it also keeps the suit.
        // Within each block of four the order is C, S, H, D; for example, 6 gives King and S.
        int pappaluJokerImage = Integer.parseInt(papplu_Joker.split("\\.")[0]);
        String pappaluJokerName = "";
        String pappaluJokerSuit = "";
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


        // All seven statuses are computed before any card view is built, so pureSequenceCount is
        // final by the time the labels are chosen.
        String firstGroupIs = getGroupStatus(cardsSuitCList, jokerName);
        String secondGroupIs = getGroupStatus(cardsSuitHList, jokerName);
        String thirdGroupIs = getGroupStatus(cardsSuitDList, jokerName);
        String fourthGroupIs = getGroupStatus(cardsSuitSList, jokerName);
        String fifthGroupIs = getGroupStatus(cardsGroup5List, jokerName);
        String sixGroupIs = getGroupStatus(cardsGroup6List, jokerName);
        String sevenGroupIs = getGroupStatus(cardsGroup7List, jokerName);

        //add here card drawable

        final ImageView add_here1 = new ImageView(getActivity());
        final Drawable add_here_drawable = getResources().getDrawable(R.drawable.rounded_blue_button);
        final Drawable transperentDrawable = getResources().getDrawable(R.drawable.rounded_transperent_button);

        add_here1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        final ImageView add_here2 = new ImageView(getActivity());
        final ImageView add_here21 = add_here2;

        final ImageView add_here3 = new ImageView(getActivity());
        final ImageView add_here31 = add_here3;

        final ImageView add_here4 = new ImageView(getActivity());
        final ImageView add_here41 = add_here4;

        final ImageView add_here5 = new ImageView(getActivity());
        final ImageView add_here51 = add_here5;

        final ImageView add_here6 = new ImageView(getActivity());
        final ImageView add_here61 = add_here6;

        final ImageView add_here7 = new ImageView(getActivity());
        if (cardsSuitCList.size() > 0) {
            group_size++;
            grpNo = 1;
            for (int i = 0; i < cardsSuitCList.size(); i++) {
                final AssignedCards suitCCards = cardsSuitCList.get(i);
                // group_no records which group holds recentSelectedCards. It stays 0 when no group
                // holds that card. recentSelectedCards must be set before this method runs.
                if (suitCCards.id.equals(recentSelectedCards.id)) {
                    group_no = 1;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_15));
                if (i != 0) {
                    // Each card after the first is shifted right by i times dp_30, so the cards
                    // overlap in a fan. For example, the third card (i = 2) sits at 2 × dp_30.
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                }


                // Card ids map to an image index: the id minus one, and indexes above 52 fold back
                // by 53 so a second copy of a card reuses the first copy's image. For example, id
                // 60 gives 59, then 6. Index 105 is mapped to 53 instead.
                int position = Integer.parseInt(suitCCards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                // View ids are the group number times 100 plus the card's index, so group 1 uses
                // ids from 100 upward. Cards from different groups therefore get different ids, as
                // long as a group holds fewer than 100 cards.
                card_image_button.setId(i + 100);
                // The tag is a group prefix, a colon and the index within the group. Each group
                // uses its own prefix: C, H, D, S, F, Si and Se.
                card_image_button.setTag("C:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayout.addView(card_image_button);

                // A card is marked as a joker when its rank matches the side joker in any suit, or
                // when both its rank and its suit match the papplu joker. A marked card adds no
                // points to its group's total.
                if (suitCCards.name.equalsIgnoreCase(jokerName) || (suitCCards.name.equalsIgnoreCase(pappaluJokerName) && suitCCards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    // The joker badge is aligned to the card through the view id set above, so the
                    // id must stay unique within this RelativeLayout.
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 100);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 100);

                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayout.addView(jokerImg);
                } else {

                    firstGroupPoint += Integer.parseInt(suitCCards.game_points);
                }

                // The loop copies the field into a final local so each listener keeps its own
                // card's view rather than whatever the field holds later.
                final ImageView card_image_button = this.card_image_button;
                final int pos = i;
                final RelativeLayout relativeLayout1 = relativeLayout;
                final ImageView add_here11 = add_here1;
                final ImageView view1 = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                // The card is added to the selection only while the player has
                                // neither dropped nor declared wrongly. The drag still starts
                                // either way.
                                if (mUserWrongDeclared == false && mUserDropped == false) {
                                    onCardSelectGroup(v, relativeLayout1, cardsSuitCList, 1, pos);
                                }
                                // With exactly one card selected, every group except this card's
                                // own group shows the add_here background as a drop target.
                                // Otherwise all of them are cleared.
                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    view1.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    view1.setBackgroundResource(android.R.color.transparent);
                                }
                                // The button visibility is recomputed after every touch, because
                                // the selection may have changed.
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            // ACTION_UP repeats the highlight rule from ACTION_DOWN, so the
                            // targets match the selection once the finger is lifted.
                            case MotionEvent.ACTION_UP: {
                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    view1.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    view1.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                            }
                            break;
                        }
                        // The listener returns true so the same card keeps receiving the rest of
                        // its touch events, including ACTION_UP.
                        return true;
                    }
                });
                this.card_image_button.setOnDragListener(new MyDragListener());
            }
            // "PURE" always shows as valid. An empty status shows as invalid with the point total.
            // Any other status shows as valid only when at least one pure sequence has been
            // counted.
            if (firstGroupIs.equalsIgnoreCase("PURE")) {
                tv1.setText(firstGroupIs);
                validInavlidImage.setImageResource(R.drawable.valid);
            } else if (firstGroupIs.equalsIgnoreCase("")) {
                validInavlidImage.setImageResource(R.drawable.invalid);
                tv1.setText(firstGroupPoint + " PTS.");
            } else {

                // pureSequenceCount is reset to 0 at the start of this method and is read here. It
                // therefore reflects only what getGroupStatus has counted during this rebuild.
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

            LL_parent.addView(relativeLayout);
            // Both the column and each card get a MyDragListener, so a drop is caught on either
            // one.
            LL_parent.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent);
        }

        RelativeLayout relativeLayoutH = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsH = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsH.leftMargin = 10;
        relativeLayoutH.setLayoutParams(relativeLayout_paramsH);

        LinearLayout LL_parent_add_here2 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here2_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here2.setLayoutParams(LL_parent_add_here2_Layout_params);
        LL_parent_add_here2.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here2.setId(2);

        // valid invalid linear parent layout
        LinearLayout validLinear2 = new LinearLayout(getActivity());
        validLinear2.setLayoutParams(validInvalidLinearParams);
        validLinear2.setOrientation(LinearLayout.HORIZONTAL);

        ImageView validInavlidImage2 = new ImageView(getActivity());
        validInavlidImage2.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams2.gravity = Gravity.CENTER_HORIZONTAL;

        lparams2.leftMargin = 10;

        TextView tv2 = new TextView(getActivity());
        tv2.setLayoutParams(lparams2);
        tv2.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv2.setTextSize(10);

        add_here2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        if (cardsSuitHList.size() > 0) {
            group_size++;
            grpNo = 2;
            for (int i = 0; i < cardsSuitHList.size(); i++) {
                final AssignedCards suitHCards = cardsSuitHList.get(i);

                if (suitHCards.id.equals(recentSelectedCards.id)) {

                    group_no = 2;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_15));
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {

                    // Groups 2 to 7 give their first card a margin of 10; group 1 gives its first
                    // card none.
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
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 200);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 200);

                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutH.addView(jokerImg);
                } else {
                    secoundGroupPoint += Integer.parseInt(suitHCards.game_points);
                }

                final int pos1 = i;
                final ImageView card_image_button = this.card_image_button;
                final RelativeLayout layout = relativeLayoutH;
                final ImageView view = add_here1;
                final ImageView view2 = add_here2;
                final ImageView view3 = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                if (mUserWrongDeclared == false && mUserDropped == false) {
                                    onCardSelectGroup(v, layout, cardsSuitHList, 2, pos1);
                                }

                                if (selectedCardsList.size() == 1) {
                                    view.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    view.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);

                                    view3.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;

                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size() == 1) {
                                    view.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    view.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);

                                    view3.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                this.card_image_button.setOnDragListener(new MyDragListener());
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

        RelativeLayout relativeLayoutD = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsD = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsD.leftMargin = 10;
        relativeLayoutD.setLayoutParams(relativeLayout_paramsD);

        LinearLayout LL_parent_add_here3 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here3_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here3.setLayoutParams(LL_parent_add_here3_Layout_params);
        LL_parent_add_here3.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here3.setId(3);

        // valid invalid linear parent layout
        LinearLayout validLinear3 = new LinearLayout(getActivity());
        validLinear3.setLayoutParams(validInvalidLinearParams);
        validLinear3.setOrientation(LinearLayout.HORIZONTAL);

        ImageView validInavlidImage3 = new ImageView(getActivity());
        validInavlidImage3.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams3.gravity = Gravity.CENTER_HORIZONTAL;
        lparams3.leftMargin = 10;

        TextView tv3 = new TextView(getActivity());
        tv3.setLayoutParams(lparams3);
        tv3.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv3.setTextSize(10);

        add_here3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if (cardsSuitDList.size() > 0) {
            group_size++;
            grpNo = 3;
            for (int i = 0; i < cardsSuitDList.size(); i++) {
                final AssignedCards suitDCards = cardsSuitDList.get(i);
                if (suitDCards.id.equals(recentSelectedCards.id)) {
                    group_no = 3;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_15));
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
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
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutD.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suitDCards.name.equalsIgnoreCase(jokerName) || (suitDCards.name.equalsIgnoreCase(pappaluJokerName) && suitDCards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);

                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 300);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 300);


                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutD.addView(jokerImg);
                } else {
                    thirdGroupPoint += Integer.parseInt(suitDCards.game_points);
                }

                final ImageView card_image_button = this.card_image_button;
                final int pos1 = i;
                final RelativeLayout layout = relativeLayoutD;
                final ImageView view = add_here1;
                final ImageView view2 = add_here2;
                final ImageView view31 = add_here3;
                final ImageView view3 = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                if (mUserWrongDeclared == false && mUserDropped == false) {
                                    onCardSelectGroup(v, layout, cardsSuitDList, 3, pos1);
                                }

                                if (selectedCardsList.size() == 1) {
                                    view.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    view.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;

                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size() == 1) {
                                    view.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    view.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;

                        }
                        return true;
                    }
                });
                this.card_image_button.setOnDragListener(new MyDragListener());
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

        RelativeLayout relativeLayoutS = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsS = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsS.leftMargin = 10;
        relativeLayoutS.setLayoutParams(relativeLayout_paramsS);


        LinearLayout LL_parent_add_here4 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here4_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here4.setLayoutParams(LL_parent_add_here4_Layout_params);
        LL_parent_add_here4.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here4.setId(4);

        // valid invalid linear parent layout
        LinearLayout validLinear4 = new LinearLayout(getActivity());
        validLinear4.setLayoutParams(validInvalidLinearParams);
        validLinear4.setOrientation(LinearLayout.HORIZONTAL);

        ImageView validInavlidImage4 = new ImageView(getActivity());
        validInavlidImage4.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams4.gravity = Gravity.CENTER_HORIZONTAL;
        lparams4.leftMargin = 10;

        TextView tv4 = new TextView(getActivity());
        tv4.setLayoutParams(lparams4);
        tv4.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv4.setTextSize(10);

        add_here4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if (cardsSuitSList.size() > 0) {
            group_size++;
            grpNo = 4;
            for (int i = 0; i < cardsSuitSList.size(); i++) {
                final AssignedCards suitSCards = cardsSuitSList.get(i);
                if (suitSCards.id.equals(recentSelectedCards.id)) {
                    group_no = 4;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_15));
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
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
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 400);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 400);


                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutS.addView(jokerImg);
                } else {
                    fourthGroupPoint += Integer.parseInt(suitSCards.game_points);
                }

                final ImageView card_image_button = this.card_image_button;
                final int pos1 = i;
                final RelativeLayout layout = relativeLayoutS;
                final ImageView view = add_here1;
                final ImageView view2 = add_here2;
                final ImageView view31 = add_here3;
                final ImageView view3 = add_here7;
                // The listener is also kept in a local. Behaviour is the same as in the other
                // groups.
                final View.OnTouchListener onTouchListener;
                card_image_button.setOnTouchListener(onTouchListener = new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                if (mUserWrongDeclared == false && mUserDropped == false) {
                                    onCardSelectGroup(v, layout, cardsSuitSList, 4, pos1);
                                }

                                if (selectedCardsList.size() == 1) {
                                    view.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    view.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;

                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size() == 1) {
                                    view.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    view.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                this.card_image_button.setOnDragListener(new MyDragListener());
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

        // add here for group id 5

        RelativeLayout relativeLayoutGroup5 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group5.leftMargin = 10;
        relativeLayoutGroup5.setLayoutParams(relativeLayout_params_group5);


        LinearLayout LL_parent_add_here5 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here5_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here5.setLayoutParams(LL_parent_add_here5_Layout_params);
        LL_parent_add_here5.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here5.setId(5);

        // valid invalid linear parent layout
        LinearLayout validLinear5 = new LinearLayout(getActivity());
        validLinear5.setLayoutParams(validInvalidLinearParams);
        validLinear5.setOrientation(LinearLayout.HORIZONTAL);

        ImageView validInavlidImage5 = new ImageView(getActivity());
        validInavlidImage5.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams5.gravity = Gravity.CENTER_HORIZONTAL;
        lparams5.leftMargin = 10;

        TextView tv5 = new TextView(getActivity());
        tv5.setLayoutParams(lparams5);
        tv5.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv5.setTextSize(10);

        add_here5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if (cardsGroup5List.size() > 0) {
            group_size++;
            grpNo = 5;
            for (int i = 0; i < cardsGroup5List.size(); i++) {
                final AssignedCards suit5Cards = cardsGroup5List.get(i);
                if (suit5Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 5;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_15));
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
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
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 500);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 500);


                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup5.addView(jokerImg);
                } else {
                    fifthGroupPoint += Integer.parseInt(suit5Cards.game_points);
                }

                final ImageView card_image_button = this.card_image_button;
                final int pos1 = i;
                final RelativeLayout layout = relativeLayoutGroup5;
                final ImageView view = add_here1;
                final ImageView view2 = add_here2;
                final ImageView view31 = add_here3;
                final ImageView view4 = add_here4;
                final ImageView view6 = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                if (mUserWrongDeclared == false && mUserDropped == false) {
                                    onCardSelectGroup(v, layout, cardsGroup5List, 5, pos1);
                                }

                                if (selectedCardsList.size() == 1) {
                                    view.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view31.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    view.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view31.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size() == 1) {
                                    view.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view31.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    view.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view31.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                this.card_image_button.setOnDragListener(new MyDragListener());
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

        // add here for group id 6

        RelativeLayout relativeLayoutGroup6 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group6 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group6.leftMargin = 10;
        relativeLayoutGroup6.setLayoutParams(relativeLayout_params_group6);


        LinearLayout LL_parent_add_here6 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here6_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here6.setLayoutParams(LL_parent_add_here6_Layout_params);
        LL_parent_add_here6.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here6.setId(6);

        // valid invalid linear parent layout
        LinearLayout validLinear6 = new LinearLayout(getActivity());
        validLinear6.setLayoutParams(validInvalidLinearParams);
        validLinear6.setOrientation(LinearLayout.HORIZONTAL);

        ImageView validInavlidImage6 = new ImageView(getActivity());
        validInavlidImage6.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams6.gravity = Gravity.CENTER_HORIZONTAL;
        lparams6.leftMargin = 10;

        TextView tv6 = new TextView(getActivity());
        tv6.setLayoutParams(lparams6);
        tv6.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv6.setTextSize(10);

        add_here6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if (cardsGroup6List.size() > 0) {
            group_size++;
            grpNo = 6;
            for (int i = 0; i < cardsGroup6List.size(); i++) {
                final AssignedCards suit6Cards = cardsGroup6List.get(i);
                if (suit6Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 6;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_15));
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;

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
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 600);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 600);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup6.addView(jokerImg);
                } else {
                    sixthGroupPoint += Integer.parseInt(suit6Cards.game_points);
                }

                final ImageView card_image_button = this.card_image_button;
                final int pos1 = i;
                final RelativeLayout layout = relativeLayoutGroup6;
                // In group 6 the names are swapped: "view" is this group's own target (add_here6)
                // and "view6" is add_here1.
                final ImageView view = add_here6;
                final ImageView view2 = add_here2;
                final ImageView view3 = add_here3;
                final ImageView view4 = add_here4;
                final ImageView view5 = add_here5;
                final ImageView view6 = add_here1;
                final ImageView view7 = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                if (mUserWrongDeclared == false && mUserDropped == false) {
                                    onCardSelectGroup(v, layout, cardsGroup6List, 6, pos1);
                                }

                                if (selectedCardsList.size() == 1) {
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size() == 1) {
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                this.card_image_button.setOnDragListener(new MyDragListener());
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

        // add here for group id 7

        RelativeLayout relativeLayoutGroup7 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group7 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group7.leftMargin = 10;
        relativeLayoutGroup7.setLayoutParams(relativeLayout_params_group7);


        LinearLayout LL_parent_add_here7 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here7_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here7.setLayoutParams(LL_parent_add_here7_Layout_params);
        LL_parent_add_here7.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here7.setId(7);

        // valid invalid linear parent layout
        LinearLayout validLinear7 = new LinearLayout(getActivity());
        validLinear7.setLayoutParams(validInvalidLinearParams);
        validLinear7.setOrientation(LinearLayout.HORIZONTAL);

        ImageView validInavlidImage7 = new ImageView(getActivity());
        validInavlidImage7.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams7.gravity = Gravity.CENTER_HORIZONTAL;
        lparams7.leftMargin = 10;

        TextView tv7 = new TextView(getActivity());
        tv7.setLayoutParams(lparams7);
        tv7.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv7.setTextSize(10);

        add_here7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if (cardsGroup7List.size() > 0) {
            group_size++;
            grpNo = 7;
            // "view" is declared once outside the loop because it is group 7's own target,
            // add_here7, which stays clear while a card from this group is held.
            final ImageView view = add_here7;
            for (int i = 0; i < cardsGroup7List.size(); i++) {
                final AssignedCards suit7Cards = cardsGroup7List.get(i);
                if (suit7Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 7;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_15));
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;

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

                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 700);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 700);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup7.addView(jokerImg);
                } else {
                    sevenGroupPoint += Integer.parseInt(suit7Cards.game_points);
                }

                final ImageView card_image_button = this.card_image_button;
                final int pos1 = i;
                final RelativeLayout layout = relativeLayoutGroup7;
                final ImageView view2 = add_here2;
                final ImageView view31 = add_here3;
                final ImageView view4 = add_here4;
                final ImageView view5 = add_here5;
                final ImageView view6 = add_here6;
                final ImageView view1 = add_here1;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                if (mUserWrongDeclared == false && mUserDropped == false) {
                                    onCardSelectGroup(v, layout, cardsGroup7List, 7, pos1);
                                }

                                if (selectedCardsList.size() == 1) {
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view31.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view.setBackgroundResource(android.R.color.transparent);

                                } else {
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view31.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view.setBackgroundResource(android.R.color.transparent);
                                    view1.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size() == 1) {
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view31.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view.setBackgroundResource(android.R.color.transparent);
                                } else {
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view31.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view.setBackgroundResource(android.R.color.transparent);
                                    view1.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                this.card_image_button.setOnDragListener(new MyDragListener());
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
            // group_size counts only groups that are not empty. sort is made visible only here,
            // when group 7 is filled and it is the only group.
            if (group_size == 1) {
                sort.setVisibility(View.VISIBLE);
            }
        }
        // With nothing selected, all of the action buttons are hidden.
        if (selectedCardsList.size() == 0) {
            finish.setVisibility(View.GONE);
            drop.setVisibility(View.GONE);
            discard.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
            click.setVisibility(View.GONE);
            side_discard.setVisibility(View.GONE);
        }
        // With more than 13 cards in hand, drop is hidden.
        if (total_card_size > 13) {
            drop.setVisibility(View.GONE);
        }

        card_back_layout.addView(LL);
        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        // Both images are cleared first, so a card from an earlier layout is not left showing.
        open_card.setImageDrawable(null);
        showAnimatedCard.setImageDrawable(null);
        if (this.openCardsList.size() > 0) {
            // The open pile shows its last card. Its image index is the number before the dot in
            // card_path, minus one, with no fold for values above 52.
            int openImage = Integer.parseInt(this.openCardsList.get(this.openCardsList.size() - 1).card_path.split("\\.")[0]) - 1;
            this.open_card.setImageResource(imageArray[openImage]);
            this.showAnimatedCard.setImageResource(imageArray[openImage]);
        } else {
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            this.open_card.setBackground(open_card_background);
            this.showAnimatedCard.setBackground(open_card_background);
        }
        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        // The joker image is loaded by file name from Constants.IMAGE_URL.
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(joker_card);
        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);
    }

    /**
     * Classifies a group of cards as "PURE" or "IMPURE" sequence or "SET", counting
     * found sequences; returns an empty string when the group is none of these.
     */
    public String getGroupStatus(List<AssignedCards> cardsSuitCList, String jokerName) {
        String firstGroupIs = "";

        List<AssignedCards> oneList = new ArrayList<>();

        oneList.addAll(cardsSuitCList);
        // Cards are ordered by the numeric value of suit_id, so every later check can assume
        // ascending rank; a suit_id that is not an integer makes this throw NumberFormatException.
        Collections.sort(oneList, new Comparator<AssignedCards>() {
            @Override
            public int compare(final AssignedCards object1, final AssignedCards object2) {
                int c1 = Integer.parseInt(object1.suit_id);
                int c2 = Integer.parseInt(object2.suit_id);
                return c1 - c2;
            }
        });

        System.out.println("**** After sorting id ascending ***");
        for (AssignedCards employee : oneList) {
            System.out.println(employee.suit_id);
            System.out.println(employee.name);
        }

        // Groups of fewer than three cards are never classified and always return an empty string
        // without touching either counter.
        if (oneList.size() >= 3) {
            if (isSameSuit(oneList)) {


                if (isConsecutive(oneList)) {
                    Log.e("GROUP ONE IS-----", "PUREEEEEEEEEEEE");
                    firstGroupIs = "PURE";
                    pureSequenceCount++;
                } else {

                    // Counts the cards whose name matches jokerName; only exactly one such card is
                    // treated as a wild card, so two or more fall through with no result from this
                    // branch.
                    int count = 0;
                    int jokerPostion = -1;
                    for (int i = 0; i < oneList.size(); i++) {
                        if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                            jokerPostion = i;
                            count = count + 1;
                        }
                    }

                    if (count == 1) {
                        // The wild card is removed before re-checking suit and gaps, so the
                        // remaining cards alone must form the run with one hole the joker fills.
                        oneList.remove(jokerPostion);

                        if (isSameSuit(oneList)) {
                            if (oneList.size() >= 2) {
                                if (oneList.size() == 2) {

                                    int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                    int lastPoint = Integer.parseInt(oneList.get(1).suit_id);

                                    // With two cards left, a difference of 1 lets the joker extend
                                    // the run at either end (for example 5 and 6 make 5-6-joker),
                                    // and a difference of 2 lets it fill the middle (5 and 7 make
                                    // 5-joker-7).
                                    int resultNumber = lastPoint - firstPoint;

                                    // Ace (1) with King (13) is accepted as the high end of a run,
                                    // with the joker standing for the Queen between them.
                                    if (firstPoint == 1 && lastPoint == 13) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    } else if (resultNumber == 2 || resultNumber == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }
                                } else if (jokerPostion != 0 && jokerPostion!=oneList.size()) {

                                    // Counts the ranks skipped between 1 and each card in order;
                                    // starting at 1 means a run not beginning at Ace also counts
                                    // the ranks below its first card. For example 1, 2, 4 gives
                                    // one missing rank, while 3, 4, 6 gives three.
                                    int current = 1;
                                    int missing = 0;
                                    for (int i = 0; i < oneList.size(); i++) {
                                        if (Integer.parseInt(oneList.get(i).suit_id) != current) {
                                            for (int j = current; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                missing++;
                                            }
                                        }
                                        current = Integer.parseInt(oneList.get(i).suit_id) + 1;
                                    }

                                    // Exactly one missing rank is what a single joker can fill, so
                                    // the group is an impure sequence.
                                    if (missing == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;

                                    } else {

                                        int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                        List<AssignedCards> listOne = new ArrayList<>();
                                        List<AssignedCards> listTwo = new ArrayList<>();

                                        AssignedCards selectedCard;
                                        for (int i = 0; i < jokerPostion; i++) {
                                            selectedCard = oneList.get(i);
                                            listOne.add(selectedCard);
                                        }
                                        for (int i = jokerPostion; i < listOne.size(); i++) {
                                            selectedCard = oneList.get(i);
                                            listTwo.add(selectedCard);
                                        }

                                        // Handles a run that wraps from King to Ace, where the
                                        // only card before the joker position must be the Ace.
                                        if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13) {
                                            if (listOne.size() == 1 && isContainAce(listOne)) {
                                                if (isConsecutive(listTwo)) {
                                                    firstGroupIs = "IMPURE";
                                                    impureSequenceCount++;

                                                }
                                            }
                                        }
                                    }
                                } else {

                                    // Remaining cards that are already consecutive make an impure
                                    // sequence, since the joker can sit at either end.
                                    if (isConsecutive(oneList)) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    } else {

                                        int current = 1;
                                        int missing = 0;
                                        for (int i = 0; i < oneList.size(); i++) {
                                            if (Integer.parseInt(oneList.get(i).suit_id) != current) {
                                                for (int j = current; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                    missing++;
                                                }
                                            }
                                            current = Integer.parseInt(oneList.get(i).suit_id) + 1;
                                        }

                                        if (missing == 1) {
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount++;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // No joker in a same-suit group that is not consecutive: the only
                        // remaining pure case is an Ace used high after the King, for example Ace,
                        // Queen, King.
                        String last = oneList.get(oneList.size() - 1).suit_id;
                        int aceCount = 0;
                        int position = -1;
                        for (int i = 0; i < oneList.size(); i++) {
                            if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                aceCount = aceCount + 1;
                                position = i;
                            }
                        }

                        // The Ace is taken out and the rest must be consecutive and end at 13, so
                        // Ace-Queen-King passes while Ace-2-King does not.
                        if (last.equalsIgnoreCase("13") && aceCount == 1) {
                            oneList.remove(position);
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

                // Mixed suits are only reached here, and the same joker removal is tried so that a
                // group which becomes same-suit once the joker is gone can still be a sequence.
                int count = 0;
                int jokerPostion = -1;
                int pureJokerCount = 0;
                int pureJokerPos = 1;
                for (int i = 0; i < oneList.size(); i++) {
                    if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                        jokerPostion = i;
                        count = count + 1;
                    }
                    // Printed jokers named "Black Joker" or "Red Joker" are counted apart from the
                    // cut joker passed in as jokerName.
                    if (oneList.get(i).name.equalsIgnoreCase("Black Joker")
                            || oneList.get(i).name.equalsIgnoreCase("Red Joker")) {
                        pureJokerCount = pureJokerCount + 1;
                        pureJokerPos = i;
                    }
                }

                // A single cut joker takes priority; the printed jokers are only considered when
                // the cut joker count is not exactly one.
                if (count == 1) {
                    oneList.remove(jokerPostion);

                    if (isSameSuit(oneList)) {
                        if (oneList.size() >= 2) {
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
                            } else if (jokerPostion != 0 && jokerPostion!=oneList.size()) {

                                int current = 1;
                                int missing = 0;
                                for (int i = 0; i < oneList.size(); i++) {
                                    if (Integer.parseInt(oneList.get(i).suit_id) != current) {
                                        for (int j = current; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                            missing++;
                                        }
                                    }
                                    current = Integer.parseInt(oneList.get(i).suit_id) + 1;
                                }

                                if (missing == 1) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;

                                } else {

                                    int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                    List<AssignedCards> listOne = new ArrayList<>();
                                    List<AssignedCards> listTwo = new ArrayList<>();

                                    AssignedCards selectedCard;
                                    for (int i = 0; i < jokerPostion; i++) {
                                        selectedCard = oneList.get(i);
                                        listOne.add(selectedCard);
                                    }
                                    for (int i = jokerPostion; i < listOne.size(); i++) {
                                        selectedCard = oneList.get(i);
                                        listTwo.add(selectedCard);
                                    }

                                    if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13) {
                                        if (listOne.size() == 1 && isContainAce(listOne)) {
                                            if (isConsecutive(listTwo)) {
                                                firstGroupIs = "IMPURE";
                                                impureSequenceCount++;

                                            }
                                        }
                                    }
                                }
                            } else {

                                if (isConsecutive(oneList)) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else {

                                    int current = 1;
                                    int missing = 0;
                                    for (int i = 0; i < oneList.size(); i++) {
                                        if (Integer.parseInt(oneList.get(i).suit_id) != current) {
                                            for (int j = current; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                missing++;
                                            }
                                        }
                                        current = Integer.parseInt(oneList.get(i).suit_id) + 1;
                                    }

                                    if (missing == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // With exactly one printed joker, it is removed and the rest are judged the
                    // same way as with a cut joker, including the Ace-high case.
                    if (pureJokerCount == 1) {
                        oneList.remove(pureJokerPos);

                        if (isSameSuit(oneList)) {
                            if (oneList.size() >= 2) {
                                if (isConsecutive(oneList)) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else {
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

                                        int current = 1;
                                        int missing = 0;
                                        for (int i = 0; i < oneList.size(); i++) {
                                            if (Integer.parseInt(oneList.get(i).suit_id) != current) {
                                                for (int j = current; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                    missing++;
                                                }
                                            }
                                            current = Integer.parseInt(oneList.get(i).suit_id) + 1;
                                        }

                                        if (missing == 1) {
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount++;

                                        } else {
                                            // Last resort for a printed joker: an Ace is dropped
                                            // so an Ace-high run ending at King can still be
                                            // judged consecutive.
                                            int aceCount = 0;
                                            int position = -1;

                                            String last = oneList.get(oneList.size() - 1).suit_id;

                                            for (int i = 0; i < oneList.size(); i++) {
                                                if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                                    aceCount = aceCount + 1;
                                                    position = i;
                                                }
                                            }

                                            if (last.equalsIgnoreCase("13") && aceCount == 1) {
                                                oneList.remove(position);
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
                    }
                }
            }

            // A set is only tested when no sequence was found, so a group that qualifies as both
            // is reported as a sequence. Note that oneList may already have had a joker or Ace
            // removed by the sequence checks above.
            if(firstGroupIs.equalsIgnoreCase("")){
                // A set needs every card of the same name in a different suit; with no joker in
                // it, the whole group must match.
                if (isSameName(oneList)) {
                    if (isDifferentSuit(oneList)) {
                        Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                        firstGroupIs = "SET";
                    }
                } else {

                    int count = 0;
                    int jokerPostion = -1;
                    int pureJokerCount = 0;
                    int pureJokerPos = 1;

                    for (int i = 0; i < oneList.size(); i++) {
                        if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                            jokerPostion = i;
                            count = count + 1;
                        }
                        if (oneList.get(i).name.equalsIgnoreCase("Black Joker")
                                || oneList.get(i).name.equalsIgnoreCase("Red Joker")) {
                            pureJokerCount = pureJokerCount + 1;
                            pureJokerPos = i;
                        }
                    }

                    // One cut joker may stand in for a missing card of the set, so it is removed
                    // before comparing names and suits.
                    if (count == 1) {
                        oneList.remove(jokerPostion);

                        if (isSameName(oneList)) {
                            if (isDifferentSuit(oneList)) {
                                Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                                firstGroupIs = "SET";
                            }
                        }
                    } else {
                        // Same as above for a single printed joker when no single cut joker is
                        // present.
                        if (pureJokerCount == 1) {
                            oneList.remove(pureJokerPos);

                            if (isSameName(oneList)) {
                                if (isDifferentSuit(oneList)) {
                                    Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                                    firstGroupIs = "SET";
                                }
                            }
                        }
                    }
                }
            }

        }
        // Returns "PURE", "IMPURE", "SET" or an empty string; pureSequenceCount and
        // impureSequenceCount are instance fields, so repeated calls keep adding to them.
        return firstGroupIs;
    }
    /**
     * Returns true when every card has the first card's suit; the list must not be empty because
     * element 0 is read unconditionally.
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
     * Expects the list already sorted by suit_id; returns true for an empty or one-card list
     * because the loop never runs.
     */
    public boolean isConsecutive(List<AssignedCards> list) {

        for (int i = 0; i < list.size() - 1; i++) {

            if (Integer.parseInt(list.get(i).suit_id) != Integer.parseInt(list.get(i + 1).suit_id) - 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when every card has the first card's name, ignoring case; requires a non-empty
     * list.
     */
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
     * Only compares each card with the first one, so two later cards sharing a suit still return
     * true.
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

    /**
     * Ace is matched by the card name, not by suit_id, so this depends on the name being "Ace".
     */
    public boolean isContainAce(List<AssignedCards> list) {
        boolean isAceAvailable = false;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equalsIgnoreCase("Ace")) {
                isAceAvailable = true;
            }
        }
        return isAceAvailable;
    }

    public int aceCount(List<AssignedCards> list) {
        int count = 0;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equalsIgnoreCase("Ace")) {
                count = count + 1;
            }
        }
        return count;
    }

    /**
     * Returns true when any card's name matches jokerName, ignoring case.
     */
    public boolean isContainJoker(List<AssignedCards> list, String jokerName) {
        boolean isAceAvailable = false;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equalsIgnoreCase(jokerName)) {
                isAceAvailable = true;
            }
        }
        return isAceAvailable;
    }

    // Toggles selection of the touched card: a selected card is lowered, an unselected one is raised.
    private void onCardSelectGroup(View v, RelativeLayout r, List<AssignedCards> cardsSuitCList, int group, int pos) {
        for (int i = 0; i < r.getChildCount(); i++) {
            View card_View = r.getChildAt(i);

            // selectedView ends up as the matching child, or the last child scanned when no id
            // matches.
            selectedView = card_View;

            if (card_View.getId() == v.getId()) {
                AssignedCards selectedCard = cardsSuitCList.get(pos);
                // Selection is tracked by object identity or equals in selectedCardsList, so the
                // same AssignedCards instance must be used for add and remove.
                if (selectedCardsList.contains(selectedCard)) {

                    card_View.setBackground(null);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                    // A bottom margin of zero puts the card back in line with the rest of the
                    // hand.
                    params.bottomMargin = 0;
                    card_View.setLayoutParams(params);
                    selectedCardsList.remove(selectedCard);

                    disselect = true;

                    for (int ii = 0; ii < selected_parents.size(); ii++) {

                        if (selected_parents.get(ii).equals(group)) {
                            selected_parents.remove(ii);
                        }
                    }
                } else {
                    getResources().getDrawable(R.drawable.highlight);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                    // Raising the card by the dp_15 dimension is how selection is shown in the
                    // layout.
                    params.bottomMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                    card_View.setLayoutParams(params);
                    selectedCardsList.add(selectedCard);

                    // Records which group the selected card came from, so deselecting removes that
                    // group's entry again.
                    selected_parents.add(group);

                }

                break;
            }
        }
    }

    private void buttonVisibilityOnGroup(int total_card_size) {

        // Button state is rebuilt from set_visibility each time, then the buttons valid for the
        // current selection are shown.
        if (selectedCardsList.size() == 0) {
            set_visibility();
        } else if (turn.equals("true") && selectedCardsList.size() == 1 && total_card_size == 14) {
            set_visibility();
            discard.setVisibility(View.VISIBLE);
            finish.setVisibility(View.VISIBLE);
            discard.setEnabled(true);
            side_discard.setEnabled(true);
            finish.setEnabled(true);
        } else if (selectedCardsList.size() > 1) {
            set_visibility();
            group.setVisibility(View.VISIBLE);
        } else if (turn.equals("true") && total_card_size == 13) {
            set_visibility();
        }
        // Sort stays available only until the hand has been sorted or grouped in any way.
        if (!is_sorted && !is_grouped && !initial_group) {
            sort.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:

                // Every touch-down starts a drag of the touched view with empty clip data; the
                // view itself is passed as local state so the drop target can identify it.
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 0);
                // touchView is read on ACTION_UP to decide which pile was picked.
                touchView = v;

                break;

            case MotionEvent.ACTION_UP:
                // Once the user has dropped or declared wrongly, lifting a finger no longer draws
                // a card.
                if( !mUserWrongDeclared  && !mUserDropped){

                    // The open card cannot be taken while is_joker_card is set.
                    if(touchView.getId()== R.id.img_show_card && !is_joker_card){

                        // Both piles are disabled before drawing so only one card can be taken per
                        // turn.
                        open_card.setEnabled(false);
                        flip_card.setEnabled(false);
                        open_card_select();
                    } else if(touchView.getId()==R.id.img_flip_card){

                        open_card.setEnabled(false);
                        flip_card.setEnabled(false);

                        close_card_select();
                    }

                }
                break;

            default:
                break;
        }
        // Returning true consumes every touch event, so the view's own click handling does not
        // run.
        return true;
    }

    /**
     * Shared end listener for all card animations. It hides all three animated images, whichever
     * one actually moved.
     */
    private class MyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {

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

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

    private void open_card_select(){
        if(turn.equals("true")) {
            if(openCardsList.size() > 0) {

                // Papplu Rummy also requires the play button to have been pressed before any pick.
                // Other game types skip that check.
                if(game_type.equalsIgnoreCase("Papplu Rummy")) {
                    if (isPlayClicked == false) {
                        Toast.makeText(context, "Please click play button first ", Toast.LENGTH_LONG).show();
                        // Both pile views are enabled again on every rejected pick so the player
                        // can retry.
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);
                    } else {
                        if (open_close_click) {
                            Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
                        } else {

                            // The flag is set before the card moves between lists, so only one
                            // pick from Open/Close is possible per turn. It is cleared again only
                            // by discard_select.
                            open_close_click = true;

                            if(is_audio_enable) {
                                Utility.playSound(getActivity(), R.raw.pick_discard);
                            }

                            if(is_vibrate_enable){
                                vibrator.vibrate(500);
                            }

                            showAnimatedCard.setVisibility(View.VISIBLE);
                            // The card travels from its own position to the drop image's
                            // coordinates over one second and stays there until the listener hides
                            // it.
                            TranslateAnimation anim = new TranslateAnimation( 0, dropImage.getX(), 0, dropImage.getY() );

                            anim.setRepeatMode(0);
                            anim.setDuration(1000);
                            anim.setFillAfter( true );

                            anim.setAnimationListener(new CashPappluSixPlayerGameFragment.MyAnimationListener());
                            showAnimatedCard.startAnimation(anim);

                            // The open pile's top card is the last element of the list. It is read
                            // before removal so that recentSelectedCards and the emitted payload
                            // refer to the picked card.
                            AssignedCards openCards = openCardsList.get(openCardsList.size()-1);
                            recentSelectedCards = openCards;
                            String open_card_src = openCards.card_path;
                            assignedCardsList.add(openCards);
                            openCardsList.remove(openCards);


                            // Dropping is disabled once a card has been picked this turn.
                            disable_drop = true;
                            Gson gson_open_card = new GsonBuilder().create();
                            String json_open_card = gson_open_card.toJson(openCards);
                            // The card has already moved locally, but the server is told only when
                            // the current turn's user is known.
                            if (current_turn_of_user != null) {
                                // The payload is built as relaxed JSON text with unquoted keys and
                                // values, which org.json accepts. If parsing still fails, the
                                // stack trace is printed and null is emitted.
                                String open_card_str = "{user:" + current_turn_of_user + ",group:" + group_id + ",card:open,card_data:[" + json_open_card + "],path:" + open_card_src + ",round_id:" + round_no + ",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+"}";
                                JSONObject jsonObject_open_card_str = null;
                                try {
                                    jsonObject_open_card_str = new JSONObject(open_card_str);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The same event name is used for open and close picks. The "card"
                                // field, open or close, tells them apart.
                                mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);
                                // Picking starts a new discard phase, so the hand is no longer in
                                // the discarded state.
                                is_discarded = false;
                            }

                        }
                    }
                }else {
                    if (open_close_click) {
                        Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
                    } else {

                        open_close_click = true;


                        if(is_audio_enable) {
                            Utility.playSound(getActivity(), R.raw.pick_discard);
                        }

                        if(is_vibrate_enable){
                            vibrator.vibrate(500);
                        }


                        showAnimatedCard.setVisibility(View.VISIBLE);
                        TranslateAnimation anim = new TranslateAnimation( 0, dropImage.getX(), 0, dropImage.getY() );

                        anim.setRepeatMode(0);
                        anim.setDuration(1000);
                        anim.setFillAfter( true );

                        anim.setAnimationListener(new CashPappluSixPlayerGameFragment.MyAnimationListener());
                        showAnimatedCard.startAnimation(anim);

                        AssignedCards openCards = openCardsList.get(openCardsList.size()-1);
                        recentSelectedCards = openCards;
                        String open_card_src = openCards.card_path;
                        assignedCardsList.add(openCards);
                        openCardsList.remove(openCards);


                        disable_drop = true;
                        Gson gson_open_card = new GsonBuilder().create();
                        String json_open_card = gson_open_card.toJson(openCards);
                        if (current_turn_of_user != null) {
                            String open_card_str = "{user:" + current_turn_of_user + ",group:" + group_id + ",card:open,card_data:[" + json_open_card + "],path:" + open_card_src + ",round_id:" + round_no + ",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+"}";
                            JSONObject jsonObject_open_card_str = null;
                            try {
                                jsonObject_open_card_str = new JSONObject(open_card_str);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);
                            is_discarded = false;
                        }
                    }
                }
            }else{
                open_card.setEnabled(true);
                flip_card.setEnabled(true);
            }

        }else{
            open_card.setEnabled(true);
            flip_card.setEnabled(true);
            Toast.makeText(context,"Please wait for your turn",Toast.LENGTH_LONG).show();
        }
    }

    private void close_card_select(){
        if(turn.equals("true")) {
            if(closeCardsList.size() > 0) {

                if(game_type.equalsIgnoreCase("Papplu Rummy")) {
                    if (isPlayClicked == false) {
                        Toast.makeText(context, "Please click play button first ", Toast.LENGTH_LONG).show();
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);
                    } else {
                        if (open_close_click) {
                            Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
                        } else {

                            open_close_click = true;

                            if(is_audio_enable) {
                                Utility.playSound(getActivity(), R.raw.pick_discard);
                            }

                            if(is_vibrate_enable){
                                vibrator.vibrate(500);
                            }


                            animateCard.setVisibility(View.VISIBLE);
                            TranslateAnimation anim = new TranslateAnimation( 0, dropImage.getX(), 0, dropImage.getY() );

                            anim.setRepeatMode(0);
                            anim.setDuration(1000);
                            anim.setFillAfter( true );

                            anim.setAnimationListener(new CashPappluSixPlayerGameFragment.MyAnimationListener());
                            animateCard.startAnimation(anim);



                            // The closed pile is drawn from the front of the list, unlike the open
                            // pile, which is taken from the end.
                            AssignedCards closeCards = closeCardsList.get(0);
                            recentSelectedCards = closeCards;
                            String close_card_src = closeCards.card_path;
                            assignedCardsList.add(closeCards);
                            closeCardsList.remove(closeCards);


                            disable_drop = true;
                            Gson gson_close_card = new GsonBuilder().create();
                            String json_close_card = gson_close_card.toJson(closeCards);
                            if (current_turn_of_user != null) {
                                // Same payload as the open pick, but with card:close and the
                                // closed card's path.
                                String open_card_str = "{user:" + current_turn_of_user + ",group:" + group_id + ",card:close,card_data:[" + json_close_card + "],path:" + close_card_src + ",round_id:" + round_no + ",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+"}";
                                JSONObject jsonObject_open_card_str = null;
                                try {
                                    jsonObject_open_card_str = new JSONObject(open_card_str);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);
                                is_discarded = false;
                            }

                        }
                    }
                }else {
                    if (open_close_click) {
                        Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
                    } else {

                        open_close_click = true;


                        if(is_audio_enable) {
                            Utility.playSound(getActivity(), R.raw.pick_discard);
                        }

                        if(is_vibrate_enable){
                            vibrator.vibrate(500);
                        }


                        animateCard.setVisibility(View.VISIBLE);
                        TranslateAnimation anim = new TranslateAnimation( 0, dropImage.getX(), 0, dropImage.getY() );

                        anim.setRepeatMode(0);
                        anim.setDuration(1000);
                        anim.setFillAfter( true );

                        anim.setAnimationListener(new CashPappluSixPlayerGameFragment.MyAnimationListener());
                        animateCard.startAnimation(anim);



                        AssignedCards closeCards = closeCardsList.get(0);
                        recentSelectedCards = closeCards;
                        String close_card_src = closeCards.card_path;
                        assignedCardsList.add(closeCards);
                        closeCardsList.remove(closeCards);


                        disable_drop = true;
                        Gson gson_close_card = new GsonBuilder().create();
                        String json_close_card = gson_close_card.toJson(closeCards);
                        if (current_turn_of_user != null) {
                            String open_card_str = "{user:" + current_turn_of_user + ",group:" + group_id + ",card:close,card_data:[" + json_close_card + "],path:" + close_card_src + ",round_id:" + round_no + ",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+"}";
                            JSONObject jsonObject_open_card_str = null;
                            try {
                                jsonObject_open_card_str = new JSONObject(open_card_str);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);
                            is_discarded = false;
                        }

                    }
                }
            }else{
                open_card.setEnabled(true);
                flip_card.setEnabled(true);
            }

        }else{
            open_card.setEnabled(true);
            flip_card.setEnabled(true);
            Toast.makeText(context,"Please wait for your turn",Toast.LENGTH_LONG).show();
        }
    }

    private void discard_select(){
        if (!is_discard_clicked) {

            if(turn.equals("true")) {
                if (selectedCardsList.size() == 1) {

                    // A discard is allowed only with 14 cards in hand, that is, after this turn's
                    // pick. Either the local list or the total_card_size count can satisfy this.
                    if((assignedCardsList.size() == 14 || total_card_size == 14) && selectedCardsList.size() == 1) {
                        // The flag is set before any work so that a second tap cannot discard
                        // twice. It also re-arms open_close_click so the next turn may pick again.
                        is_discard_clicked = true;
                        is_discarded = true;
                        open_close_click = false;
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);
                        AssignedCards selected_card_obj = selectedCardsList.get(0);
                        String selected_card_id = selected_card_obj.id;
                        String selected_card_path = selected_card_obj.card_path;
                        // cards of the second deck reuse the first deck's images
                        int drawableId = Integer.parseInt(selected_card_id) - 1;
                        // Worked example: id 54 gives index 53, which is above 52 and not 105, so
                        // it becomes 0 and reuses the first image. Id 106 gives index 105, which
                        // maps to 53.
                        if(drawableId > 52 && drawableId != 105){
                            drawableId = drawableId - 53;
                        }
                        else{
                            if(drawableId == 105){
                                drawableId = 53;
                            }
                        }
                        discardAnimationImage.setImageResource(imageArray[drawableId]);
                        discardAnimationImage.setVisibility(View.VISIBLE);
                        // The discarded card slides 400 pixels upward from its position over one
                        // second.
                        TranslateAnimation anim = new TranslateAnimation( 0, 0, 0, -400 );
                        anim.setRepeatMode(0);
                        anim.setDuration(1000);
                        anim.setFillAfter( true );
                        anim.setAnimationListener(new CashPappluSixPlayerGameFragment.MyAnimationListener());
                        discardAnimationImage.startAnimation(anim);

                        Gson gson_selected_card = new GsonBuilder().create();
                        String json_selected_card = gson_selected_card.toJson(selected_card_obj);

                        // The discard uses the group of the first selected card, matching the
                        // single selected card.
                        discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));

                    }
                }
            }
        }
    }

    private void finish_select(){

        if(turn.equals("true")) {
            if (selectedCardsList.size() == 1) {

                // Finishing needs the same 14-card hand and exactly one selected card as a
                // discard. is_finish_clicked blocks repeat finishes within the round.
                if(((assignedCardsList.size() == 14 || total_card_size == 14) && selectedCardsList.size() == 1)&& !is_finish_clicked) {


                    is_finish_clicked = true;
                    is_finished = true;
                    finish.setEnabled(false);
                    set_visibility();
                    drop.setVisibility(View.GONE);
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Group your cards and declare.");


                    finish_game(selectedCardsList, selected_parents);

                }
            }
        }

    }

    /**
     * Sends the chosen finish card and its source group to the server, then shows the declare
     * button so the player can group and declare.
     */
    private void finish_game(List<AssignedCards> selectedCardsList,List<Integer> selected_parents){

        AssignedCards finish_card_obj = selectedCardsList.get(0);
        String finish_card_id = finish_card_obj.id;
        int parent_id = selected_parents.get(0);
        Gson gson_selected_card = new GsonBuilder().create();
        String json_finish_card = gson_selected_card.toJson(finish_card_obj);

        // is_finished is true here because finish_select sets it before calling this method.
        String finish_card_str = "{player:"+mUsername+",group:"+group_id+",round_id:"+round_no+",finish_card_id:"+finish_card_id+",finish_card_obj:"+json_finish_card+",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+",group_from_finished:"+parent_id+",is_finished:"+is_finished+"}";
        JSONObject jsonObject_finish_card = null;
        try{
            jsonObject_finish_card = new JSONObject(finish_card_str);
        }catch (JSONException e){
            e.printStackTrace();
        }
        mSocket.emit("show_finish_card_six",jsonObject_finish_card);

        declare.setVisibility(View.VISIBLE);
        declare.setEnabled(true);
    }

    /**
     * Two events are emitted in order: first the discard notice, then the new open card data. The
     * selection is then cleared so the card cannot be reused.
     */
    private void discard_card(String selected_card_id, String selected_card_path,String json_selected_card,int group_num){



        Boolean check = false;
        String discard_fired_str = "{discarded_user:"+mUsername+",group:"+group_id+",round_id:"+round_no+"}";
        // The embedded newlines are whitespace between members and do not affect parsing.
        String show_open_card_str = "{user:"+ mUsername +",group:"+ group_id +",open_card_src:"+selected_card_path+",check:" + check +",\nround_id:"+round_no+",open_card_id:"+selected_card_id+",discard_card_data:"+selected_card_id+",discarded_open_data:["+json_selected_card+"],\nis_sort:"+is_sorted+",is_group:"+is_grouped+",group_from_discarded:"+group_num+",is_initial_group:"+initial_group+"}";
        JSONObject jsonObject_discard_fired = null;
        JSONObject jsonObject_show_open_card = null;

        try{
            jsonObject_discard_fired = new JSONObject(discard_fired_str);
            jsonObject_show_open_card = new JSONObject(show_open_card_str);

        }catch (JSONException e){
            e.printStackTrace();
        }



        mSocket.emit("discard_fired_six",jsonObject_discard_fired);
        mSocket.emit("show_open_card_six",jsonObject_show_open_card);
        selectedCardsList.clear();
        selected_parents.clear();
    }

    /**
     * Shows the open pile's top card on both the pile view and the pick animation image. If the
     * pile is empty, a black background is shown instead.
     */
    private void updateCards(List<AssignedCards> openCardsList){

        if(openCardsList.size() > 0) {
            AssignedCards openCards = openCardsList.get(openCardsList.size()-1);
            // The image index comes from the numeric part of the file name. For example, "12.png"
            // splits to "12", which gives index 11 in imageArray.
            int openImage = Integer.parseInt(openCards.card_path.split("\\.")[0]) - 1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);


        }else{
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }
    }

    /**
     * Asks the server to move the first selected card from its current group to add_to_group_id at
     * the given position. Nothing is sent if no card is selected.
     */
    private void add_here(int add_to_group_id,List<AssignedCards> selectedCardsList, List<Integer> selected_parents, int position){

        if(selectedCardsList.size() > 0) {

            AssignedCards  selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;
            int parent_group_id = selected_parents.get(0);
            add_here_clicked = true;
            add_here_clicked = true;

            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);
            String add_here_str = "{player:"+mUsername+",group:"+group_id+",round_id:"+round_no+",selected_card:"+selected_card_id+",selected_card_src:"+json_selected_card+",add_to_group:"+add_to_group_id+",remove_from_group:"+parent_group_id+",position:"+position+"}";
            JSONObject jsonObject_add_here = null;
            try{
                jsonObject_add_here = new JSONObject(add_here_str);
            }catch (JSONException e){
                e.printStackTrace();
            }

            mSocket.emit("add_here_six_drop",jsonObject_add_here);
        }
    }

    private void load_transperent(WebView loading) {

        // The loading GIF is loaded from app assets but kept hidden. The caller decides when to
        // show it.
        loading.loadUrl("file:///android_asset/loading_bar.gif");
        loading.setVisibility(View.GONE);
        loading.setBackgroundColor(Color.TRANSPARENT);
        // The overview mode and wide viewport settings scale the GIF to fit the view's width.
        loading.getSettings().setLoadWithOverviewMode(true);
        loading.getSettings().setUseWideViewPort(true);
    }

    /**
     * Binds the result popup's views from mView for all six seats and resets them to a hidden
     * state. It also loads the side joker and papplu joker images. side_joker and papplu_Joker
     * must be set before this runs, or the image URL ends in "null".
     */
    private void init_popup() {
        popup_user1_layout = mView.findViewById(R.id.popup_user1_layout);
        popup_user2_layout = mView.findViewById(R.id.popup_user2_layout);
        popup_user3_layout = mView.findViewById(R.id.popup_user3_layout);
        popup_user4_layout = mView.findViewById(R.id.popup_user4_layout);
        popup_user5_layout = mView.findViewById(R.id.popup_user5_layout);
        popup_user6_layout = mView.findViewById(R.id.popup_user6_layout);
        popup_user_name1 = mView.findViewById(R.id.popup_user_name1);
        popup_user_name2 = mView.findViewById(R.id.popup_user_name2);
        popup_user_name3 = mView.findViewById(R.id.popup_user_name3);
        popup_user_name4 = mView.findViewById(R.id.popup_user_name4);
        popup_user_name5 = mView.findViewById(R.id.popup_user_name5);
        popup_user_name6 = mView.findViewById(R.id.popup_user_name6);
        popup_user1_status = mView.findViewById(R.id.popup_user1_status);
        popup_user2_status = mView.findViewById(R.id.popup_user2_status);
        popup_user3_status = mView.findViewById(R.id.popup_user3_status);
        popup_user4_status = mView.findViewById(R.id.popup_user4_status);
        popup_user5_status = mView.findViewById(R.id.popup_user5_status);
        popup_user6_status = mView.findViewById(R.id.popup_user6_status);

        popup_user1_status.setVisibility(View.GONE);
        popup_user2_status.setVisibility(View.GONE);
        popup_user3_status.setVisibility(View.GONE);
        popup_user4_status.setVisibility(View.GONE);
        popup_user5_status.setVisibility(View.GONE);
        popup_user6_status.setVisibility(View.GONE);


        ImageView popup_joker = mView.findViewById(R.id.popup_joker_card);
        ImageView popup_papplu_joker_card = mView.findViewById(R.id.popup_papplu_joker_card);
        LinearLayout pappluJokerLinear = mView.findViewById(R.id.pappluJokerLinear);
        // The papplu joker row is always made visible in this six-player papplu variant.
        pappluJokerLinear.setVisibility(View.VISIBLE);

        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(popup_joker);
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + papplu_Joker).into(popup_papplu_joker_card);


        //cards
        popup_user1_cards = mView.findViewById(R.id.popup_user1_cards1);
        popup_user2_cards = mView.findViewById(R.id.popup_user2_cards1);
        popup_user3_cards = mView.findViewById(R.id.popup_user3_cards1);
        popup_user4_cards = mView.findViewById(R.id.popup_user4_cards1);
        popup_user5_cards = mView.findViewById(R.id.popup_user5_cards1);
        popup_user6_cards = mView.findViewById(R.id.popup_user6_cards1);

        popup_user1_cards2 = mView.findViewById(R.id.popup_user1_cards2);
        popup_user2_cards2 = mView.findViewById(R.id.popup_user2_cards2);
        popup_user3_cards2 = mView.findViewById(R.id.popup_user3_cards2);
        popup_user4_cards2 = mView.findViewById(R.id.popup_user4_cards2);
        popup_user5_cards2 = mView.findViewById(R.id.popup_user5_cards2);
        popup_user6_cards2 = mView.findViewById(R.id.popup_user6_cards2);

        //game score
        popup_user1_game_score = mView.findViewById(R.id.popup_user1_game_score);
        popup_user2_game_score = mView.findViewById(R.id.popup_user2_game_score);
        popup_user3_game_score = mView.findViewById(R.id.popup_user3_game_score);
        popup_user4_game_score = mView.findViewById(R.id.popup_user4_game_score);
        popup_user5_game_score = mView.findViewById(R.id.popup_user5_game_score);
        popup_user6_game_score = mView.findViewById(R.id.popup_user6_game_score);

        //amount won
        popup_user1_amount_won = mView.findViewById(R.id.popup_user1_amount_won);
        popup_user2_amount_won = mView.findViewById(R.id.popup_user2_amount_won);
        popup_user3_amount_won = mView.findViewById(R.id.popup_user3_amount_won);
        popup_user4_amount_won = mView.findViewById(R.id.popup_user4_amount_won);
        popup_user5_amount_won = mView.findViewById(R.id.popup_user5_amount_won);
        popup_user6_amount_won = mView.findViewById(R.id.popup_user6_amount_won);

        //pool amount won
        popup_user1_poolamount_won = mView.findViewById(R.id.popup_user1_poolamount_won);
        popup_user2_poolamount_won = mView.findViewById(R.id.popup_user2_poolamount_won);
        popup_user3_poolamount_won = mView.findViewById(R.id.popup_user3_poolamount_won);
        popup_user4_poolamount_won = mView.findViewById(R.id.popup_user4_poolamount_won);
        popup_user5_poolamount_won = mView.findViewById(R.id.popup_user5_poolamount_won);
        popup_user6_poolamount_won = mView.findViewById(R.id.popup_user6_poolamount_won);

        // Each card WebView is bound and then passed to load_transperent right away, while the
        // view reference is fresh.
        popup_user1_load_cards = mView.findViewById(R.id.popup_user1_load_cards);
        load_transperent(popup_user1_load_cards);
        popup_user2_load_cards = mView.findViewById(R.id.popup_user2_load_cards);
        load_transperent(popup_user2_load_cards);
        popup_user3_load_cards = mView.findViewById(R.id.popup_user3_load_cards);
        load_transperent(popup_user3_load_cards);
        popup_user4_load_cards = mView.findViewById(R.id.popup_user4_load_cards);
        load_transperent(popup_user4_load_cards);
        popup_user5_load_cards = mView.findViewById(R.id.popup_user5_load_cards);
        load_transperent(popup_user5_load_cards);
        popup_user6_load_cards = mView.findViewById(R.id.popup_user6_load_cards);
        load_transperent(popup_user6_load_cards);

        // All seat rows start hidden; showfinalCards is expected to reveal only the seats that
        // have a player.
        popup_user1_layout.setVisibility(View.GONE);
        popup_user2_layout.setVisibility(View.GONE);
        popup_user3_layout.setVisibility(View.GONE);
        popup_user4_layout.setVisibility(View.GONE);
        popup_user5_layout.setVisibility(View.GONE);
        popup_user6_layout.setVisibility(View.GONE);

    }

    /**
     * Fills the six seat rows of the result popup from parallel JSON arrays, where index i of
     * every array belongs to the same player. Only indexes 0 to 5 are drawn, so any seventh player
     * is read but never shown.
     */
    private void displayFinalPopup(int declared, String final_player, JSONArray final_jsonArray_player, JSONArray final_group_status, JSONArray final_players_cards, JSONArray final_players_score, JSONArray final_players_amount, JSONArray final_players_poolamount) {
        // init_popup runs on every call, before the popup is shown. It looks up the views again
        // and hides every seat row and status icon, so only the seats filled by this call end up
        // visible.
        init_popup();
        // The window is created only when one is not already open. Repeated results reuse the same
        // popup instead of stacking windows.
        if (!is_popup_open) {
            callPopUpInflater();
        }

        try {
            for (int i = 0; i < final_jsonArray_player.length(); i++) {
                String fplayername = final_jsonArray_player.optString(i);
                String group_status = final_group_status.optString(i);
                JSONArray jsonArray_group_card = final_players_cards.optJSONArray(i);

                String score = "";
                String amount = "";
                String poolamount = "";

                // Score, amount and pool amount are optional as whole arrays: an empty array
                // leaves the value as "", but a non-empty array shorter than the player list makes
                // getString throw. That exception ends the whole loop, so later seats stay hidden.
                if (final_players_score.length() > 0) {
                    score = final_players_score.getString(i);
                }

                if (final_players_amount.length() > 0) {
                    amount = final_players_amount.getString(i);
                }

                if (final_players_poolamount.length() > 0) {
                    poolamount = final_players_poolamount.getString(i);
                }

                // The group lists carry over from one player to the next, so they are cleared
                // first. Otherwise one player's cards would show under the next player. group7List
                // is not cleared here, so a player with seven groups can leave that group behind
                // for later players.
                group1List.clear();
                group2List.clear();
                group3List.clear();
                group4List.clear();
                group5List.clear();
                group6List.clear();

                // An empty group status means this player's cards are not parsed, and every group
                // list stays empty for this seat.
                if (!group_status.equals("")) {
                    // A length of exactly 13 is treated as one flat hand of 13 cards, all placed
                    // in group 1. Any other length is read as an array of groups, one per element.
                    // A grouped hand that happens to have 13 groups would be misread as flat.
                    if (jsonArray_group_card.length() == 13) {
                        group1List = setAssignedCardsList(jsonArray_group_card);
                    } else {
                        // Only the first seven groups are kept; any elements beyond index 6 are
                        // ignored. An element that is not an array makes getJSONArray throw and
                        // aborts the remaining seats.
                        for (int j = 0; j < jsonArray_group_card.length(); j++) {
                            if (jsonArray_group_card != null) {
                                if (j == 0) {
                                    group1List = setAssignedCardsList(jsonArray_group_card.getJSONArray(j));
                                } else if (j == 1) {
                                    group2List = setAssignedCardsList(jsonArray_group_card.getJSONArray(j));
                                } else if (j == 2) {
                                    group3List = setAssignedCardsList(jsonArray_group_card.getJSONArray(j));
                                } else if (j == 3) {
                                    group4List = setAssignedCardsList(jsonArray_group_card.getJSONArray(j));
                                } else if (j == 4) {
                                    group5List = setAssignedCardsList(jsonArray_group_card.getJSONArray(j));
                                } else if (j == 5) {
                                    group6List = setAssignedCardsList(jsonArray_group_card.getJSONArray(j));
                                } else if (j == 6) {
                                    group7List = setAssignedCardsList(jsonArray_group_card.getJSONArray(j));
                                }
                            }
                        }
                    }
                }

                // The player's position in the array picks the seat row: index 0 is user1 and
                // index 5 is user6.
                if (i == 0) {
                    showfinalCards(popup_user1_layout, fplayername, popup_user_name1, final_player, popup_user1_status, popup_user1_cards, popup_user1_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, group_status, score, popup_user1_game_score, amount, popup_user1_amount_won, popup_user1_load_cards, poolamount, popup_user1_poolamount_won);
                } else if (i == 1) {
                    showfinalCards(popup_user2_layout, fplayername, popup_user_name2, final_player, popup_user2_status, popup_user2_cards, popup_user2_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, group_status, score, popup_user2_game_score, amount, popup_user2_amount_won, popup_user2_load_cards, poolamount, popup_user2_poolamount_won);
                } else if (i == 2) {
                    showfinalCards(popup_user3_layout, fplayername, popup_user_name3, final_player, popup_user3_status, popup_user3_cards, popup_user3_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, group_status, score, popup_user3_game_score, amount, popup_user3_amount_won, popup_user3_load_cards, poolamount, popup_user3_poolamount_won);
                } else if (i == 3) {
                    showfinalCards(popup_user4_layout, fplayername, popup_user_name4, final_player, popup_user4_status, popup_user4_cards, popup_user4_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, group_status, score, popup_user4_game_score, amount, popup_user4_amount_won, popup_user4_load_cards, poolamount, popup_user4_poolamount_won);
                } else if (i == 4) {
                    showfinalCards(popup_user5_layout, fplayername, popup_user_name5, final_player, popup_user5_status, popup_user5_cards, popup_user5_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, group_status, score, popup_user5_game_score, amount, popup_user5_amount_won, popup_user5_load_cards, poolamount, popup_user5_poolamount_won);
                } else if (i == 5) {
                    showfinalCards(popup_user6_layout, fplayername, popup_user_name6, final_player, popup_user6_status, popup_user6_cards, popup_user6_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, group_status, score, popup_user6_game_score, amount, popup_user6_amount_won, popup_user6_load_cards, poolamount, popup_user6_poolamount_won);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows mView in a centred, focusable window with a white background. The window uses the
     * stored width and wraps its content height. Outside touches do not dismiss it, so the close
     * view is the only way out shown here.
     */
    private void callPopUpInflater() {
        popUp = new PopupWindow(mView, width, WindowManager.LayoutParams.WRAP_CONTENT, false);
        popUp.setTouchable(true);
        popUp.setFocusable(true);
        popUp.setOutsideTouchable(false);
        popUp.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
        popUp.showAtLocation(mView, Gravity.CENTER, 0, 0);
        popup_timer = mView.findViewById(R.id.txt_timer);
        is_popup_open = true;
        // The declare button is hidden while results are on screen.
        declare.setVisibility(View.GONE);

        // is_popup_open and is_final_finish are Boolean objects. If either is still null when this
        // path runs, unboxing throws a NullPointerException, so both must be set first.
        if (!is_final_finish) {
            status_message.setText("To see Popup detail");
            click.setVisibility(View.VISIBLE);
        }
        // The close view resets is_popup_open before dismissing. The next displayFinalPopup call
        // then builds a new window instead of writing into a dismissed one.
        close = mView.findViewById(R.id.pop_up_close);
        txtGameType = mView.findViewById(R.id.txtGameType);
        txtGameType.setText(game_type);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_popup_open = false;
                popUp.dismiss();
            }
        });
    }

    // Shows one player's final card groups, score and winnings in the result popup.
    private void showfinalCards(LinearLayout popup_user_layout, String playername,
                                TextView popup_user_name, String winner, ImageView popup_user_status,
                                LinearLayout login_user_card, LinearLayout login_user_card2,
                                List<AssignedCards> group1List, List<AssignedCards> group2List,
                                List<AssignedCards> group3List, List<AssignedCards> group4List,
                                List<AssignedCards> group5List, List<AssignedCards> group6List, List<AssignedCards> group7List,
                                String playerstatus, String player_score, TextView popup_user_game_score,
                                String player_amount, TextView popup_user_amount_won, WebView popup_user_load_cards,String player_poolamount, TextView popup_user_poolamount_won) {
        popup_user_layout.setVisibility(View.VISIBLE);
        popup_user_name.setText(playername);
        // Both card containers are emptied first so that calling this again for the same row
        // replaces the groups instead of adding to them.
        login_user_card.removeAllViews();
        login_user_card2.removeAllViews();
        clearOnFinishGame();
        int groupc = 0;
        // Cards are drawn only when a score has arrived (not "-1") and the status is non-empty.
        // Otherwise the row shows the loading WebView and hides cards, status, score and amounts.
        if (!player_score.equals("-1") && !playerstatus.equals("")) {
            popup_user_status.setVisibility(View.VISIBLE);
            popup_user_load_cards.setVisibility(View.GONE);
            login_user_card.setVisibility(View.VISIBLE);
            login_user_card2.setVisibility(View.VISIBLE);
            popup_user_game_score.setVisibility(View.VISIBLE);
            popup_user_amount_won.setVisibility(View.VISIBLE);
            popup_user_poolamount_won.setVisibility(View.VISIBLE);

            // Empty groups are skipped, so no blank group container is added. Each non-empty group
            // gets its own RelativeLayout, added to login_user_card in group order.
            if (group1List.size() > 0) {
                groupc++;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                // Cards are fanned left to right. Each card lines up its top and left edges with
                // the card whose id is one less, then shifts right by dp_16. The card is dp_30
                // wide, so each card covers all but about dp_16 of the one before. For example,
                // card 2 sits dp_16 right of card 1, which sits dp_16 right of card 0.
                for (int i = 0; i < group1List.size(); i++) {
                    AssignedCards assignedCards = group1List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources().getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    // The ids the rules point to must match the ids set below with setId(i).
                    // Changing either numbering breaks the fan.
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                    // The first card keeps no left margin, so the group starts at the container's
                    // padding edge.
                    if (i != 0)
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    // Images load asynchronously into a view of fixed size; fit() scales each
                    // image to that dp_30 by dp_40 size.
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    // Ids start again at 0 in every group. This works because the rules above look
                    // only at siblings inside the same group's RelativeLayout.
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);

                }
                login_user_card.addView(relative_layout);
            }

            // Same layout as group 1; see the notes on the group 1 loop for how the overlap is
            // built.
            if (group2List.size() > 0) {
                groupc++;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group2List.size(); i++) {
                    AssignedCards assignedCards = group2List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources().getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0)
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);

                }
                login_user_card.addView(relative_layout);
            }

            // Same layout as group 1.
            if (group3List.size() > 0) {
                groupc++;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group3List.size(); i++) {
                    AssignedCards assignedCards = group3List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources().getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0)
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);

                }
                login_user_card.addView(relative_layout);
            }

            // Same layout as group 1.
            if (group4List.size() > 0) {
                groupc++;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group4List.size(); i++) {
                    AssignedCards assignedCards = group4List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources().getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0)
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);

                }
                login_user_card.addView(relative_layout);
            }

            // Same layout as group 1.
            if (group5List.size() > 0) {
                groupc++;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group5List.size(); i++) {
                    AssignedCards assignedCards = group5List.get(i);
                    card_image_button = new ImageView(getActivity());


                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources().getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0)
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);

                }
                login_user_card.addView(relative_layout);
            }

            // Same layout as group 1.
            if (group6List.size() > 0) {
                groupc++;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group6List.size(); i++) {
                    AssignedCards assignedCards = group6List.get(i);
                    card_image_button = new ImageView(getActivity());


                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources().getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0)
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);

                }
                login_user_card.addView(relative_layout);
            }
            // Same layout as group 1.
            if (group7List.size() > 0) {
                groupc++;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group7List.size(); i++) {
                    AssignedCards assignedCards = group7List.get(i);
                    card_image_button = new ImageView(getActivity());


                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources().getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0)
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);

                }
                login_user_card.addView(relative_layout);
            }

            // The winner is found by comparing names with the text in the six popup name views, so
            // those names must be set before this runs. If the winner matches no seat, the status
            // icons are left as they were.
            if (!winner.equals("")) {
                // Only the winning seat shows the winner image. Every other seat's icon is cleared
                // with resource 0 so a winner from an earlier call does not remain.
                if (winner.equals(popup_user_name1.getText().toString())) {
                    popup_user1_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(R.drawable.winner_rummy);
                    popup_user2_status.setImageResource(0);
                    popup_user3_status.setImageResource(0);
                    popup_user4_status.setImageResource(0);
                    popup_user5_status.setImageResource(0);
                    popup_user6_status.setImageResource(0);
                } else if (winner.equals(popup_user_name2.getText().toString())) {
                    popup_user2_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(0);
                    popup_user2_status.setImageResource(R.drawable.winner_rummy);
                    popup_user3_status.setImageResource(0);
                    popup_user4_status.setImageResource(0);
                    popup_user5_status.setImageResource(0);
                    popup_user6_status.setImageResource(0);
                } else if (winner.equals(popup_user_name3.getText().toString())) {
                    popup_user3_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(0);
                    popup_user2_status.setImageResource(0);
                    popup_user3_status.setImageResource(R.drawable.winner_rummy);
                    popup_user4_status.setImageResource(0);
                    popup_user5_status.setImageResource(0);
                    popup_user6_status.setImageResource(0);
                } else if (winner.equals(popup_user_name4.getText().toString())) {
                    popup_user4_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(0);
                    popup_user2_status.setImageResource(0);
                    popup_user3_status.setImageResource(0);
                    popup_user4_status.setImageResource(R.drawable.winner_rummy);
                    popup_user5_status.setImageResource(0);
                    popup_user6_status.setImageResource(0);
                } else if (winner.equals(popup_user_name5.getText().toString())) {
                    popup_user5_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(0);
                    popup_user2_status.setImageResource(0);
                    popup_user3_status.setImageResource(0);
                    popup_user4_status.setImageResource(0);
                    popup_user5_status.setImageResource(R.drawable.winner_rummy);
                    popup_user6_status.setImageResource(0);
                } else if (winner.equals(popup_user_name6.getText().toString())) {
                    popup_user6_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(0);
                    popup_user2_status.setImageResource(0);
                    popup_user3_status.setImageResource(0);
                    popup_user4_status.setImageResource(0);
                    popup_user5_status.setImageResource(0);
                    popup_user6_status.setImageResource(R.drawable.winner_rummy);
                }
            }
            // Score and amounts are shown as the given strings, with no formatting.
            popup_user_game_score.setText(player_score);
            popup_user_amount_won.setText(player_amount);
            popup_user_poolamount_won.setText(player_poolamount);
        } else {
            // Waiting state: only the loading WebView is visible for this row until a score
            // arrives.
            popup_user_status.setVisibility(View.GONE);
            popup_user_load_cards.setVisibility(View.VISIBLE);
            login_user_card.setVisibility(View.GONE);
            login_user_card2.setVisibility(View.GONE);
            popup_user_game_score.setVisibility(View.GONE);
            popup_user_amount_won.setVisibility(View.GONE);
            popup_user_poolamount_won.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the table to its state between games. It hides seat, card and action views, empties
     * the card layouts, stops every seat timer and restores the 30 second turn length. Calling it
     * again changes nothing further, which is why showfinalCards can call it once per player row.
     */
    private void clearOnFinishGame() {
        set_visibility();
        status_message.setText("");
        status_message.setVisibility(View.GONE);
        declare.setVisibility(View.GONE);
        finish_card.setImageDrawable(null);
        finish_card.setVisibility(View.GONE);
        txtFinish.setVisibility(View.GONE);
        flip_card.setVisibility(View.GONE);
        joker_card.setVisibility(View.GONE);
        open_card.setVisibility(View.GONE);
        open_card_layout.setVisibility(View.GONE);
        img_papplu_card.setVisibility(View.GONE);
        txtPappluJoker.setVisibility(View.GONE);
        // The dealt and face-down card views are removed, not just hidden, so the next deal starts
        // with empty layouts.
        initial_card_layout.removeAllViews();
        card_back_layout.removeAllViews();
        clearBooleanValues();
        click.setVisibility(View.GONE);
        // No card groups remain after the reset, so the group count starts again from zero.
        group_count = 0;
        activity_timer_status = false;
        isPlayClicked = false;
        user1_timer_layout.setVisibility(View.GONE);
        user2_timer_layout.setVisibility(View.GONE);
        user3_timer_layout.setVisibility(View.GONE);
        user4_timer_layout.setVisibility(View.GONE);
        user5_timer_layout.setVisibility(View.GONE);
        user6_timer_layout.setVisibility(View.GONE);

        shareTimeDialogLinear.setVisibility(View.GONE);
        isDeclare = false;
        isFinish = false;
        // Each seat's circular progress and its image are hidden together; they appear only while
        // that seat's turn is running.
        progressBarCircleUser1.setVisibility(View.GONE);
        progressImageUser1.setVisibility(View.GONE);


        progressBarCircleUser2.setVisibility(View.GONE);
        progressImageUser2.setVisibility(View.GONE);

        progressBarCircleUser3.setVisibility(View.GONE);
        progressImageUser3.setVisibility(View.GONE);

        progressBarCircleUser4.setVisibility(View.GONE);
        progressImageUser4.setVisibility(View.GONE);

        progressBarCircleUser5.setVisibility(View.GONE);
        progressImageUser5.setVisibility(View.GONE);

        progressBarCircleUser6.setVisibility(View.GONE);
        progressImageUser6.setVisibility(View.GONE);

        // Progress goes back to 0 and the started flag is cleared before the timer is cancelled,
        // so a new turn for this seat starts from an empty bar. The null check covers a seat whose
        // timer was never created.
        progressBarCircleUser1.setProgress(0);
        timerStartUser1 = false;
        if (countDownTimerUser1 != null) {
            countDownTimerUser1.cancel();
        }


        progressBarCircleUser2.setProgress(0);
        timerStartUser2 = false;
        if (countDownTimerUser2 != null) {
            countDownTimerUser2.cancel();
        }

        progressBarCircleUser3.setProgress(0);
        timerStartUser3 = false;
        if (countDownTimerUser3 != null) {
            countDownTimerUser3.cancel();
        }

        progressBarCircleUser4.setProgress(0);
        timerStartUser4 = false;
        if (countDownTimerUser4 != null) {
            countDownTimerUser4.cancel();
        }

        progressBarCircleUser5.setProgress(0);
        timerStartUser5 = false;
        if (countDownTimerUser5 != null) {
            countDownTimerUser5.cancel();
        }

        progressBarCircleUser6.setProgress(0);
        timerStartUser6 = false;
        if (countDownTimerUser6 != null) {
            countDownTimerUser6.cancel();
        }

        // Turn status and declare status icons are hidden for all six seats; the result popup has
        // its own status icons.
        status_icon1.setVisibility(View.GONE);
        status_icon2.setVisibility(View.GONE);
        status_icon3.setVisibility(View.GONE);
        status_icon4.setVisibility(View.GONE);
        status_icon5.setVisibility(View.GONE);
        status_icon6.setVisibility(View.GONE);

        declare_status_icon1.setVisibility(View.GONE);
        declare_status_icon2.setVisibility(View.GONE);
        declare_status_icon3.setVisibility(View.GONE);
        declare_status_icon4.setVisibility(View.GONE);
        declare_status_icon5.setVisibility(View.GONE);
        declare_status_icon6.setVisibility(View.GONE);
        set_visibility();

        // Action buttons are enabled again so the next game starts with drop, finish and declare
        // available.
        drop.setEnabled(true);
        finish.setEnabled(true);
        declare.setEnabled(true);
        // Marks the turn timer as ready to be started again for the next game.
        isTimerSet = true;
        // Turn timers back to 30 seconds
        gameTime = 30;
        // Progress bars count in milliseconds, so the maximum is 30 s × 1000 = 30000. Any progress
        // set on these bars must also be in milliseconds. gameTime holds the same length in
        // seconds and must be kept in step with miliSecond.
        miliSecond = 30000;
        // 30 * 1000 equals miliSecond, so seat 6 gets the same 30000 maximum as the other seats.
        progressBarCircleUser6.setMax(30 * 1000);
        progressBarCircleUser5.setMax(miliSecond);
        progressBarCircleUser4.setMax(miliSecond);
        progressBarCircleUser3.setMax(miliSecond);
        progressBarCircleUser2.setMax(miliSecond);
        progressBarCircleUser1.setMax(miliSecond);
    }

    String turn="";

    private void clearBooleanValues(){

        is_finished=false;
        open_close_click=false;
        isTimerSet=false;

        open_card.setEnabled(true);
        flip_card.setEnabled(true);

        is_sorted=false;
        is_grouped=false;
        isTimerSet = false;
        initial_group = false;

        is_declare_clicked=false;
        declare.setEnabled(true);
        is_declared=false;
        mUserDropped=false;
        mUserWrongDeclared=false;

        play_first = true;

    }

    Boolean checkPlayerExistInGame(String username, JSONArray jsonArray_username)
    {
        Boolean user_exist=false;
        try {
            for(int i=0;i<jsonArray_username.length();i++)
            {
                String temp_user = jsonArray_username.get(i).toString();
                if(username.equals(temp_user))
                {
                    user_exist = true;
                    break;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return user_exist;
    }
    private void updateAmount(int pos,String username, String amount, String poolamount)
    {
            if (username.equals(username1.getText().toString())) {
                amount1.setText(amount);
                poolamount1.setText(poolamount);
                entered_amount = Double.parseDouble(amount);
                updateListAmount(username,amount,poolamount);

            } else if (username.equals(username2.getText().toString())) {
                amount2.setText(amount);
                poolamount2.setText(poolamount);
                updateListAmount(username,amount,poolamount);
            }    else if (username.equals(username3.getText().toString()))
            {
                amount3.setText(amount);
                poolamount3.setText(poolamount);
                updateListAmount(username,amount,poolamount);
            } else if (username.equals(username4.getText().toString()))
            {
                amount4.setText(amount);
                poolamount4.setText(poolamount);
                updateListAmount(username,amount,poolamount);
            } else if (username.equals(username5.getText().toString()))
            {
                amount5.setText(amount);
                poolamount5.setText(poolamount);
                updateListAmount(username,amount,poolamount);
            } else if (username.equals(username6.getText().toString())) {
            amount6.setText(amount);
            poolamount6.setText(poolamount);
            updateListAmount(username,amount,poolamount);
            }

    }

    private void updateListAmount(String username, String amount, String poolamount)
    {
        for(int i=0;i<joinedUsersList.size();i++)
        {
            if(username.equals(joinedUsersList.get(i).username))
            {
                JoinedUsers joinedUsers = joinedUsersList.get(i);
                joinedUsers.player_amount = Double.parseDouble(amount);
                joinedUsers.player_poolamount = Integer.parseInt(poolamount);
                joinedUsersList.set(i,joinedUsers);

            }

        }
    }
    private void dropGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle=(TextView)d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage=(TextView)d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button)d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button)d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("Papplu Rummy");
        txtDialogMessage.setText("Do you want to drop this game ?");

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
                drop.setEnabled(false);
                drop_game();

            }
        });

        d.show();

    }

    private void finishGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle=(TextView)d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage=(TextView)d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button)d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button)d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("Papplu Rummy");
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

            }
        });

        d.show();


    }

    private void declareGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle=(TextView)d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage=(TextView)d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button)d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button)d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("Papplu Rummy");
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
                if (!is_declare_clicked) {

                    is_discard_clicked=false;
                    is_declare_clicked = true;
                    declare.setEnabled(false);
                    is_declared=true;
                    declare_game();

                }

            }
        });

        d.show();

    }

    private void leave_table_message() {

        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle=(TextView)d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage=(TextView)d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button)d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button)d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("Papplu Rummy");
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

    private void stanUp() {
        if (activity_timer_status == false) {
            if (is_sit_clicked == false) {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:" + false + ",btnno:" + sit_value + ",amount:" + 0 + "}";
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
                sit_here1.setVisibility(View.VISIBLE);
                sit_here2.setVisibility(View.VISIBLE);
                sit_here3.setVisibility(View.VISIBLE);
                sit_here4.setVisibility(View.VISIBLE);
                sit_here5.setVisibility(View.VISIBLE);
                sit_here6.setVisibility(View.VISIBLE);
                user1_layout.setVisibility(View.GONE);
                user2_layout.setVisibility(View.GONE);
                user3_layout.setVisibility(View.GONE);
                user4_layout.setVisibility(View.GONE);
                user5_layout.setVisibility(View.GONE);
                user6_layout.setVisibility(View.GONE);
                btn_standUp.setVisibility(View.GONE);
                reconnectSocket();
                is_sit_clicked = false;
                isStandUp = true;

            } else {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:" + true + ",btnno:" + sit_value + ",amount:" + entered_amount + "}";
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
                sit_here1.setVisibility(View.VISIBLE);
                sit_here2.setVisibility(View.VISIBLE);
                sit_here3.setVisibility(View.VISIBLE);
                sit_here4.setVisibility(View.VISIBLE);
                sit_here5.setVisibility(View.VISIBLE);
                sit_here6.setVisibility(View.VISIBLE);
                user1_layout.setVisibility(View.GONE);
                user2_layout.setVisibility(View.GONE);
                user3_layout.setVisibility(View.GONE);
                user4_layout.setVisibility(View.GONE);
                user5_layout.setVisibility(View.GONE);
                user6_layout.setVisibility(View.GONE);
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
            mSocket.on("connect", onConnect);
            mSocket.on("game_no_enough", onGameNoEnough);
            mSocket.on("player_disconnected_six", onDisconnect);
            mSocket.on("player_connecting_to_six_player_table", onPlayerConnectTable);
            mSocket.on("player_not_connecting_to_six_player_table", onPlayerNotConnectTable);
            mSocket.on("check_if_joined_player", userJoinGroupCheck);
            mSocket.on("show_sixgame_data", showSixGameData);
            mSocket.on("player_join_table", onPlayerJoinTable);
            mSocket.on("player_join_table_wait", playerJoinTableWait);
            mSocket.on("player_left_six_pl_game", onPlayerLeftSixPlayerGame);
            mSocket.on("six_pl_turn_card", onSixplayerTurnCard);
            mSocket.on("turn", gameTurn);

            mSocket.on("timer_six", onSixPlayerTimer);
            mSocket.on("update_hand_cards_six", onUpdateHandCards);
            mSocket.on("update_player_groups_six", onUpdatePlayerGroupSort);
            mSocket.on("open_close_click_count_six", onOpenCloseClickCount);
            mSocket.on("pick_close_card_six", onPickOpenOrCloseCard);
            mSocket.on("finish_card_six", onFinishCard);
            mSocket.on("open_card_six", openCardOnDiscard);
            mSocket.on("disallow_pick_card_six", onPickMultiCard);
            mSocket.on("player_dropped_game", onPlayerDroppedGame);
            mSocket.on("dropped_game_six", onDroppedGame);
            mSocket.on("game_finished_six", onGameFinished);
            mSocket.on("update_amount_six", onUpdateAmount);

            mSocket.on("declared_final_six", onDeclareGame);
            mSocket.on("player_declared_game", onPlayerDeclareGame);
            mSocket.on("declared_data_six", onPlayerDeclareData);
            mSocket.on("declared_six", onDeclare);
            mSocket.on("player_reconnected_six", onPlayerReconnected);
            mSocket.on("other_player_reconnected_six", onOtherPlayerConnected);
            mSocket.on("refresh_six", onRefresh);
            //pool
            mSocket.on("check_if_joined_player_pool", userJoinGroupCheckPool);
            mSocket.on("player_join_table_pool", onPlayerJoinTablePool);
            mSocket.on("six_pl_turn_card_pool", onSixplayerTurnCardPool);
            mSocket.on("dropped_game_six_pool", onDroppedGamePool);
            mSocket.on("declared_data_six_pool", onPlayerDeclareDataPool);
            mSocket.on("declared_final_six_pool", onDeclareGamePool);
            mSocket.on("update_amount_six_pool", onUpdateAmountPool);
            mSocket.on("player_reconnected_six_pool", onPlayerReconnectedPool);
            mSocket.on("other_player_reconnected_six_pool", onOtherPlayerConnectedPool);

            mSocket.connect();
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }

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

        txtDialogTitle.setText("Papplu Rummy");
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
    private void shareGameConfirmationDialog() {
            final Dialog d = new Dialog(getActivity());
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            d.setContentView(R.layout.dialog_confirmation);

            TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
            TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
            Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
            Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

            txtDialogTitle.setText("Papplu Rummy");
            txtDialogMessage.setText("Do you want to share prize ?");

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

                    sharePrize();

                }
            });

            d.show();

        }

        private void playGame()
        {
            if (turn.equals("true")) {

                String temp_game_type = game_type.replace(" ", "%20");
                String discard_fired_str = "{user_who_play_game:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",game_type:" + temp_game_type + "}";
                Log.e("PLAY EMIIIIIT", discard_fired_str);

                JSONObject jsonObject_discard_fired = null;
                try {
                    jsonObject_discard_fired = new JSONObject(discard_fired_str);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mSocket.emit("play_btn_click_player", jsonObject_discard_fired);


            }

        }

        private void sharePrize() {
            if (turn.equals("true")) {

                if(isPlayClicked)
                {
                    String temp_game_type = game_type.replace(" ", "%20");
                    String discard_fired_str = "{user_who_play_game:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",game_type:" + temp_game_type + "}";
                    Log.e("PLAY EMIIIIIT", discard_fired_str);
                    JSONObject jsonObject_discard_fired = null;
                    try {
                        jsonObject_discard_fired = new JSONObject(discard_fired_str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mSocket.emit("share_btn_click_player", jsonObject_discard_fired);
                }
                else
                {
                    Toast.makeText(context,"Please click play button first ",Toast.LENGTH_LONG).show();
                }

            }

        }

    /**
     * Tells the server this player confirmed the share, using the same payload as shareCancel
     * except that share_conf_status is true here. The player is named both as the one playing and
     * the one who dropped, so both fields carry mUsername.
     */
    private void shareConfirm()
    {
        // Spaces in the game type are sent as %20, so a type such as "Point Rummy" goes out as
        // Point%20Rummy. The receiving side gets the encoded form, not the plain name.
        final String temp_game_type = game_type.replace(" ", "%20");
        // The payload is a hand-built string with unquoted keys and values, which org.json parses
        // leniently. true/false come out as booleans and round_no as a number. Any value
        // containing a comma, colon or brace would split or break the object.
        String drop_game_str = "{user_who_play_game: " + mUsername + ",user_who_dropped_game: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",game_type:" + temp_game_type + ",share_conf_status:true}";
        JSONObject obj_json_drop = null;
        try
        {
            // If parsing fails, the exception is only printed and obj_json_drop stays null, so
            // null is what gets emitted below.
            obj_json_drop = new JSONObject(drop_game_str);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        mSocket.emit("share_confirmation_by_player", obj_json_drop);

    }

    /**
     * Same payload as shareConfirm, but share_conf_status is false to decline the share.
     */
    private void shareCancel()
    {

        final String temp_game_type = game_type.replace(" ", "%20");
        String drop_game_str = "{user_who_play_game: " + mUsername + ",user_who_dropped_game: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",game_type:" + temp_game_type + ",share_conf_status:false}";
        JSONObject obj_json_drop = null;
        try
        {
            obj_json_drop = new JSONObject(drop_game_str);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        mSocket.emit("share_confirmation_by_player", obj_json_drop);

    }

    /**
     * Leaves the table and closes the screen, but only while no activity timer is running. While
     * it runs, the leave button is just disabled and nothing is sent.
     */
    private void user_leave_table()
    {

        if (!activity_timer_status)
        {
            // A player who never took a seat is reported with joined:false and amount 0. A seated
            // player is reported with joined:true and the amount they entered with, so the server
            // can account for the stake.
            if (!is_sit_clicked)
            {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                JSONObject obj_json_leave_table = null;
                try
                {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
                // Sets the shared flag before finishing, so other screens can see that this user
                // left.
                Constants.player_left = true;

                // Drops only the first joined-table entry whose id matches this group. The break
                // right after remove keeps the loop from skipping the element that shifts into
                // index i.
                for (int i = 0; i < Constants.number_of_table_joined.size(); i++)
                {
                    if (group_id.equals(Constants.number_of_table_joined.get(i).table_id))
                    {
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }
                // Finishing happens only after the emit and the list cleanup, so both are done
                // before the activity goes away.
                getActivity().finish();


            } else
            {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try
                {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
                Constants.player_left = true;

                for (int i = 0; i < Constants.number_of_table_joined.size(); i++)
                {
                    if (group_id.equals(Constants.number_of_table_joined.get(i).table_id))
                    {
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }
                getActivity().finish();
            }
        } else
        {
            leave_table.setEnabled(false);
        }

    }

    /**
     * Leaves the current table and looks up another one with the same settings. Unlike
     * user_leave_table, this emits "player_left" rather than "player_left_six_pl_game" and keeps
     * the screen open. When the activity timer is running, nothing happens at all.
     */
    private void leaveAndJoin()
    {
        if (!activity_timer_status)
        {
            if (!is_sit_clicked)
            {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                JSONObject obj_json_leave_table = null;
                try
                {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;

                // The lookup is asynchronous. The socket teardown and seat reset below run before
                // its response arrives, so the response handler sees a disconnected socket and an
                // emptied table view.
                checkPointTableExist();
                // off() removes every listener before disconnecting, so no late table events reach
                // the cleared UI.
                mSocket.off();
                mSocket.disconnect();
                clearOnFinishGame();
                status_message.setVisibility(View.GONE);
                // All six seats are offered again and every occupied-seat layout is hidden,
                // putting the view back to an empty table.
                sit_here1.setVisibility(View.VISIBLE);
                sit_here2.setVisibility(View.VISIBLE);
                sit_here3.setVisibility(View.VISIBLE);
                sit_here4.setVisibility(View.VISIBLE);
                sit_here5.setVisibility(View.VISIBLE);
                sit_here6.setVisibility(View.VISIBLE);

                user1_layout.setVisibility(View.GONE);
                user2_layout.setVisibility(View.GONE);
                user3_layout.setVisibility(View.GONE);
                user4_layout.setVisibility(View.GONE);
                user5_layout.setVisibility(View.GONE);
                user6_layout.setVisibility(View.GONE);
            } else
            {
                // Same as the branch above, except that the seated player's entered amount goes
                // out with joined:true.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try
                {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;

                checkPointTableExist();
                mSocket.off();
                mSocket.disconnect();
                clearOnFinishGame();
                status_message.setVisibility(View.GONE);
                sit_here1.setVisibility(View.VISIBLE);
                sit_here2.setVisibility(View.VISIBLE);
                sit_here3.setVisibility(View.VISIBLE);
                sit_here4.setVisibility(View.VISIBLE);
                sit_here5.setVisibility(View.VISIBLE);
                sit_here6.setVisibility(View.VISIBLE);

                user1_layout.setVisibility(View.GONE);
                user2_layout.setVisibility(View.GONE);
                user3_layout.setVisibility(View.GONE);
                user4_layout.setVisibility(View.GONE);
                user5_layout.setVisibility(View.GONE);
                user6_layout.setVisibility(View.GONE);
            }
        }
    }

    // Looks up a matching table to join after leaving the current one
    private void checkPointTableExist()
    {
        // The dialog is not cancelable, so the user is blocked until onSuccess or onFailure
        // dismisses it.
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        RequestParams params = new RequestParams();
        // The search is for a six-player cash table with the same point value and game type. The
        // current group id is sent along with them.
        params.put("no_of_player", "6");
        params.put("point", pointValue);
        params.put("game", "Cash Game");
        params.put("game_type", game_type);
        params.put("tableid", group_id);
        Log.e("Table Id", group_id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "search_leave_join_table.php?", params, new AsyncHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response)
            {
                // The dialog is dismissed before parsing, so it closes even when the body is not
                // valid JSON and the catch below is taken.
                pd.dismiss();
                try
                {
                    String bank_details_response = new String(response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    String status = jsonObject.optString("status");
                    // With status "success" and an empty table_details array, nothing further
                    // happens. The user stays on the reset table view and no message is shown.
                    if (status.equals("success"))
                    {
                        JSONArray jsonArray = jsonObject.getJSONArray("table_details");
                        if (jsonArray.length() != 0)
                        {
                            // Removes the table being left from the joined list before the new one
                            // is added, so the list does not keep both.
                            for (int i = 0; i < Constants.number_of_table_joined.size(); i++)
                            {
                                if (group_id.equals(Constants.number_of_table_joined.get(i).table_id))
                                {
                                    Constants.number_of_table_joined.remove(i);
                                    break;
                                }
                            }

                            // Only the first table in the response is used. The list is cleared
                            // first, so get(0) below is always the entry just added.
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
                            // position is the index of the new table in
                            // Constants.number_of_table_joined. If that table is already listed,
                            // its existing index is used and no duplicate is added. Otherwise it
                            // is appended and gets the last index, for example 2 when the list
                            // held two entries.
                            int position = 0;
                            String tableStatus = jsonObject.optString("table_status");
                            // table_status is read from the top-level response, not from the table
                            // entry. "Join" (any case) opens the new table at once. Any other
                            // value asks the user first.
                            if (tableStatus.equalsIgnoreCase("Join"))
                            {
                                Boolean contains_in_list = false;
                                if (Constants.number_of_table_joined.size() > 0)
                                {
                                    for (int i = 0; i < Constants.number_of_table_joined.size(); i++)
                                    {
                                        if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id))
                                        {
                                            contains_in_list = true;
                                            position = i;
                                            break;
                                        }
                                    }
                                    if (!contains_in_list)
                                    {
                                        Constants.number_of_table_joined.add(multiTable);
                                        position = Constants.number_of_table_joined.size() - 1;
                                    }
                                } else
                                {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position = Constants.number_of_table_joined.size() - 1;
                                }

                                final Intent intent = new Intent(getActivity(), CashPlayerBaseActivity.class);
                                intent.putExtra("Min_Table_Value", min_entry_str);
                                intent.putExtra("Group_Id", table_id);
                                intent.putExtra("Position", position);
                                intent.putExtra("Table_Name", table_name);
                                intent.putExtra("Pool_Amount", pool_amount);
                                intent.putExtra("pointValue", pointvalue);
                                // This activity is finished before the new table activity is
                                // started, so that screen replaces this one.
                                getActivity().finish();
                                startActivityForResult(intent, 1);
                            } else
                            {
                                // The confirmation dialog has no title and a transparent
                                // background so that only the custom layout shows.
                                final Dialog d = new Dialog(getActivity());
                                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                d.setContentView(R.layout.dialog_join_new_table);
                                Button btnNotJoinTable = (Button) d.findViewById(R.id.btnNotJoinTable);
                                Button btnYesJoinTable = (Button) d.findViewById(R.id.btnYesJoinTable);

                                btnNotJoinTable.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        // Declining only closes the dialog. The socket was already
                                        // disconnected by leaveAndJoin and is not reconnected on
                                        // this path.
                                        d.dismiss();
                                    }
                                });

                                final String table_id1 = table_id;
                                final String table_name1 = table_name;
                                btnYesJoinTable.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        d.dismiss();
                                        // Repeats the joined-list lookup at click time, since the
                                        // list may have changed while the dialog was open.
                                        Boolean contains_in_list = false;
                                        int position = 0;
                                        if (Constants.number_of_table_joined.size() > 0)
                                        {
                                            for (int i = 0; i < Constants.number_of_table_joined.size(); i++)
                                            {
                                                if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id))
                                                {
                                                    contains_in_list = true;
                                                    position = i;
                                                    break;
                                                }
                                            }
                                            if (!contains_in_list)
                                            {
                                                Constants.number_of_table_joined.add(multiTable);
                                                position = Constants.number_of_table_joined.size() - 1;
                                            }
                                        } else
                                        {
                                            Constants.number_of_table_joined.add(multiTable);
                                            position = Constants.number_of_table_joined.size() - 1;
                                        }

                                        final Intent intent = new Intent(getActivity(), CashPlayerBaseActivity.class);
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
                    } else
                    {
                        // No table was found. The socket is reconnected and the seat state is
                        // reset, so the user can pick a seat again on this table.
                        Toast.makeText(getActivity(), "Table not found please select different value", Toast.LENGTH_SHORT).show();
                        reconnectSocket();
                        is_sit_clicked = false;
                        isStandUp = true;

                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e)
            {
                pd.dismiss();
                // Network failure only shows a dialog. The socket torn down in leaveAndJoin stays
                // disconnected and is not restored here.
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
            }
        });
    }

    /**
     * The leave event is emitted before off() and disconnect(), because it needs the socket still
     * connected to reach the server.
     */
    @Override
    public void onDetach()
    {
        super.onDetach();
        user_detach_table();
        mSocket.off();
        mSocket.disconnect();
    }

    /**
     * Sends the same leave payloads as user_leave_table, but does not set player_left, does not
     * touch the joined-table list and does not finish the activity, since the fragment is already
     * detaching. While the activity timer runs, nothing is sent.
     */
    private void user_detach_table()
    {
        if (!activity_timer_status)
        {
            if (!is_sit_clicked)
            {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                JSONObject obj_json_leave_table = null;
                try
                {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
            } else
            {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try
                {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
            }
        } else
        {
            leave_table.setEnabled(false);
        }
    }

    /**
     * Acts only on ACTION_DROP. Every event returns true, so the view keeps receiving the rest of
     * the drag sequence.
     */
    private class MyDragListener implements View.OnDragListener {
        Drawable enterShape = getResources().getDrawable(
                R.drawable.shape_droptarget);
        Drawable normalShape = getResources().getDrawable(R.drawable.shape);

        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Only the drop event is acted on
            switch (event.getAction()) {

                case DragEvent.ACTION_DRAG_STARTED:

                    // Do nothing

                    break;

                case DragEvent.ACTION_DRAG_ENTERED:

                    break;

                case DragEvent.ACTION_DRAG_EXITED:

                    break;

                case DragEvent.ACTION_DROP:

                    // Drops are ignored once the user has dropped out of the game or made a wrong
                    // declaration.
                    if(!mUserWrongDeclared && !mUserDropped)
                    {
                    int viewId = v.getId();
                    View view = (View) event.getLocalState();
                    int fromParentId;
                         // Runs only when a parent was recorded, because get(size() - 1) on an
                         // empty list would throw.
                         if (selected_parents.size() > 0) {
                            fromParentId = selected_parents.get(selected_parents.size() - 1);
                        }

                    Boolean isDropped = v.getId() == R.id.initial_card_layout
                            || v.getId() == R.id.card_back_layout ? true : false;

                    // dropping on the open card area discards the selected card
                    if (v.getId() == R.id.img_show_card || v.getId() == R.id.showCardRealtive || v.getId() == R.id.showAnimatedCard) {
                        discard_select();
                    } else if (v.getId() == R.id.img_finish_card){
                        finishGameConfirmationDialog();
                    } else {

                        // the group layouts carry the ids 1 to 7
                        String tag="Num:1";
                        // Each group layout id from 1 to 7 yields the tag "Num:1". Any other view
                        // supplies its own tag, which may be null.
                        switch (viewId) {
                            case 1:
                                tag = "Num:1";
                                break;
                            case 2:
                                tag = "Num:1";
                                break;
                            case 3:
                                tag = "Num:1";
                                break;
                            case 4:
                                tag = "Num:1";
                                break;
                            case 5:
                                tag = "Num:1";
                                break;
                            case 6:
                                tag = "Num:1";
                                break;
                            case 7:
                                tag = "Num:1";
                                break;
                            default:
                                tag = (String) v.getTag();
                                Log.e("target", "target :" + tag);
                                break;
                        }
                        // Tags have the form "prefix:index", such as "C:3". Split index 1 is read
                        // without a length check, so a tag with no colon throws here.
                        if (view != null && tag != null) {
                            // Logs the tags of the dragged card and the drop target
                            String sourceTag = (String) view.getTag();
                            Log.e("sourceTag", sourceTag);
                            Log.e("targerTag", tag);
                            // sourceArray holds the parts of the drop target's tag. targetArray
                            // holds the parts of the dragged card's tag.
                            String[] sourceArray = tag.split(":");
                            String[] targetArray = sourceTag.split(":");
                            Log.e("sourceTagZero", sourceArray[0]);
                            Log.e("sourceTagOne", sourceArray[1]);
                            Log.e("targerTagZero", targetArray[0]);
                            Log.e("targerTagOne", targetArray[1]);

                            // A move happens only when exactly one card is selected and the card
                            // is dropped somewhere other than its own slot.
                            if (selectedCardsList.size() == 1 && !tag.equals(sourceTag)) {
                                List<AssignedCards> srcList = new ArrayList<>();
                                // Prefix "A" marks the ungrouped hand. The card is removed first
                                // and then inserted at the target index of the same list. For
                                // example, moving A:2 to A:5 takes out index 2, which shifts later
                                // cards down, and then inserts the card at 5.
                                if (targetArray[0].equals("A")) {
                                    srcList.add(assignedCardsList.get(Integer.parseInt(targetArray[1])));
                                    assignedCardsList.remove((int) Integer.parseInt(targetArray[1]));
                                    // After the ungrouped move, the selection is cleared and the
                                    // whole hand is redrawn. The add_here path is not used for
                                    // this case.
                                    assignedCardsList.add((int)Integer.parseInt(sourceArray[1]), srcList.get(0));
                                    selectedCardsList.clear();
                                    selected_parents.clear();
                                    showCards(assignedCardsList, openCardsList, side_joker, false);
                                } else {

                                    // The group prefixes are C, H, D, S, F, Si and Se, which map
                                    // to group lists 1 to 7. An unknown prefix leaves srcList
                                    // empty, and srcList.get(0) further down then throws.
                                    if (targetArray[0].equals("C")) {
                                        srcList.add(CardsSuitCList.get(Integer.parseInt(targetArray[1])));
                                        CardsSuitCList.remove((int) Integer.parseInt(targetArray[1]));
                                    } else if (targetArray[0].equals("H")) {
                                        srcList.add(CardsSuitHList.get(Integer.parseInt(targetArray[1])));
                                        CardsSuitHList.remove((int) Integer.parseInt(targetArray[1]));
                                    } else if (targetArray[0].equals("D")) {
                                        srcList.add(CardsSuitDList.get(Integer.parseInt(targetArray[1])));
                                        CardsSuitDList.remove((int) Integer.parseInt(targetArray[1]));
                                    } else if (targetArray[0].equals("S")) {
                                        srcList.add(CardsSuitSList.get(Integer.parseInt(targetArray[1])));
                                        CardsSuitSList.remove((int) Integer.parseInt(targetArray[1]));
                                    } else if (targetArray[0].equals("F")) {
                                        srcList.add(CardsGroup5List.get(Integer.parseInt(targetArray[1])));
                                        CardsGroup5List.remove((int) Integer.parseInt(targetArray[1]));
                                    } else if (targetArray[0].equals("Si")) {
                                        srcList.add(CardsGroup6List.get(Integer.parseInt(targetArray[1])));
                                        CardsGroup6List.remove((int) Integer.parseInt(targetArray[1]));
                                    } else if (targetArray[0].equals("Se")) {
                                        srcList.add(CardsGroup7List.get(Integer.parseInt(targetArray[1])));
                                        CardsGroup7List.remove((int) Integer.parseInt(targetArray[1]));
                                    }

                                    Log.e("SOURCE LIST : ", "size - " + srcList.size());
                                    // The card is inserted at the index taken from the drop
                                    // target's tag. The insert fails if that index is beyond the
                                    // destination list's size.
                                    int position = Integer.parseInt(sourceArray[1]);
                                    if (sourceArray[0].equals("C")) {
                                        CardsSuitCList.add(position, srcList.get(0));
                                        // dragdrop is set before add_here, so that call sees the
                                        // move as coming from a drag. The number passed to
                                        // add_here is the destination group, from 1 to 7.
                                        dragdrop = true;
                                        add_here(1, selectedCardsList, selected_parents, position);
                                    } else if (sourceArray[0].equals("H")) {
                                        CardsSuitHList.add(position, srcList.get(0));
                                        dragdrop = true;
                                        add_here(2, selectedCardsList, selected_parents, position);
                                    } else if (sourceArray[0].equals("D")) {
                                        CardsSuitDList.add(position, srcList.get(0));
                                        dragdrop = true;
                                        add_here(3, selectedCardsList, selected_parents, position);
                                    } else if (sourceArray[0].equals("S")) {
                                        CardsSuitSList.add(position, srcList.get(0));
                                        dragdrop = true;
                                        add_here(4, selectedCardsList, selected_parents, position);
                                    } else if (sourceArray[0].equals("F")) {
                                        CardsGroup5List.add(position, srcList.get(0));
                                        dragdrop = true;
                                        add_here(5, selectedCardsList, selected_parents, position);
                                    } else if (sourceArray[0].equals("Si")) {
                                        CardsGroup6List.add(position, srcList.get(0));
                                        dragdrop = true;
                                        add_here(6, selectedCardsList, selected_parents, position);
                                    } else if (sourceArray[0].equals("Se")) {
                                        CardsGroup7List.add(position, srcList.get(0));
                                        dragdrop = true;
                                        add_here(7, selectedCardsList, selected_parents, position);
                                    }
                                }
                            }
                        }

                    }

                    // Every drop ends with disselect reset, whether or not a card moved.
                    disselect = false;
                }
                    break;

                case DragEvent.ACTION_DRAG_ENDED:

                    break;

                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Runs the user login lookup off the main thread, then shows the chip balance on the UI
     * thread.
     */
    public class GetUserDetails extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            invokeUserLogin();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // REAL_CHIPS is stored as a string and defaults to "0". A value that is not numeric
            // throws NumberFormatException.
            double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
            // Formats the balance to two decimals, so 12.5 shows as "12.50". The default locale
            // decides the decimal separator.
            String playChips = String.format("%.2f", play_chips);
            balanceTxt.setText(playChips);
        }
    }
}
