package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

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
import java.util.List;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.animation.AnimationUtils;
import android.os.Handler;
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
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePlayerBaseActivity;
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
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;
import android.os.AsyncTask;
import android.view.DragEvent;

/**
 * Six-player free Papplu rummy game fragment: on-screen views, countdown
 * timers, socket listeners and the game state.
 */
public class FreePappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * The socket shared by all the listeners below. Nothing is sent or received until it is
     * assigned.
     */
    private Socket mSocket;
    private String mUsername;
    private String mUserId;

    Button sort;
    RelativeLayout card_back_layout, initial_card_layout, open_card_layout;
    Button drop, group, declare;
    Button discard;
    Button sit_here1, sit_here2, sit_here3, sit_here4, sit_here5, sit_here6;
    Button click;
    Button finish;
    String sound, vibrate;
    String game_type;
    String min_table_value;
    ImageView app_setting, app_info, img_papplu_card;
    ImageView img_refresh;
    TextView close;
    String table_name;

    String papplu_Joker;
    ImageView popup_user1_status, popup_user2_status, popup_user3_status, popup_user4_status, popup_user5_status, popup_user6_status;
    LinearLayout popup_user1_layout, popup_user2_layout, popup_user3_layout, popup_user4_layout, popup_user5_layout, popup_user6_layout;

    TextView username1, username2, username3, username4, username5, username6;
    TextView poolamount1, poolamount2, poolamount3, poolamount4, poolamount5, poolamount6;
    TextView amount1, amount2, amount3, amount4, amount5, amount6;
    /**
     * There is one countdown timer per seat, 1 to 6. Each timerStartUserN flag is paired with the
     * timer of the same number.
     */
    private CountDownTimer countDownTimerUser1, countDownTimerUser2, countDownTimerUser3, countDownTimerUser4, countDownTimerUser5, countDownTimerUser6;

    TextView user1_timer, user2_timer, user3_timer, user4_timer, user5_timer, user6_timer;
    RelativeLayout user1_layout, user2_layout, user3_layout, user4_layout, user5_layout, user6_layout;
    WebView loading1, loading2, loading3, loading4, loading5, loading6;

    /**
     * Pie progress drawables, timer layouts, progress bars and dealer icons are kept per seat,
     * numbered 1 to 6 like the timers above. Code that updates one seat should use the same number
     * in every group.
     */
    PieProgressDrawable pieProgressDrawableUser1, pieProgressDrawableUser2, pieProgressDrawableUser3, pieProgressDrawableUser4, pieProgressDrawableUser5, pieProgressDrawableUser6;
    RelativeLayout user1_timer_layout, user2_timer_layout, user3_timer_layout, user4_timer_layout, user5_timer_layout, user6_timer_layout;

    TextView status_message, user1_waiting, user2_waiting, user3_waiting, user4_waiting, user5_waiting, user6_waiting;
    TextView user1_disconnect, user2_disconnect, user3_disconnect, user4_disconnect, user5_disconnect, user6_disconnect;

    ImageView balanceImg, minEntryImg, status_icon1, status_icon2, status_icon3, status_icon4, status_icon5, status_icon6;
    ImageView declare_status_icon1, declare_status_icon2, declare_status_icon3, declare_status_icon4, declare_status_icon5, declare_status_icon6;
    ImageView user1Image, user2Image, user3Image, user4Image, user5Image, user6Image;
    ImageView progressImageUser1, progressImageUser2, progressImageUser3, progressImageUser4, progressImageUser5, progressImageUser6;

    ProgressBar progressBarCircleUser1, progressBarCircleUser2, progressBarCircleUser3, progressBarCircleUser4, progressBarCircleUser5, progressBarCircleUser6;
    ImageView dealar1, dealar2, dealar3, dealar4, dealar5, dealar6;
    ImageView animateCard;
    ImageView dropImage, open_deck;
    Animation animation1, animation2, animation3, animation4;
    TextView gameTypeTxt, roundIdTxt, balanceTxt, minEntryTxt, txtGameType, txtPappluJoker;
    Context context;
    /**
     * Card faces are laid out in four-slot blocks per rank, running from ace down to two, with
     * suits always in the order c, s, h, d inside each block. A face sits at rankPosition * 4 +
     * suitPosition, so king (rank position 1) of hearts (suit position 2) is at 1 * 4 + 2 = 6,
     * which is kh. The 13 ranks fill indices 0 to 51, and the two entries after them take 52 and
     * 53, giving 54 in all. Any lookup must stay in 0..53, and adding or reordering an entry
     * shifts every index after it.
     */
    int[] imageArray = {R.drawable.ac, R.drawable.as, R.drawable.ah, R.drawable.ad, R.drawable.kc, R.drawable.ks, R.drawable.kh, R.drawable.kd
            , R.drawable.qc, R.drawable.qs, R.drawable.qh, R.drawable.qd, R.drawable.jc, R.drawable.js, R.drawable.jh, R.drawable.jd,
            R.drawable.tc, R.drawable.ts, R.drawable.th, R.drawable.td, R.drawable.nc, R.drawable.ns, R.drawable.nh, R.drawable.nd,
            R.drawable.ec, R.drawable.es, R.drawable.eh, R.drawable.ed, R.drawable.sc, R.drawable.ss, R.drawable.sh, R.drawable.sd,
            R.drawable.sic, R.drawable.sis, R.drawable.sih, R.drawable.sid, R.drawable.fc, R.drawable.fs, R.drawable.fh, R.drawable.fd,
            R.drawable.foc, R.drawable.fos, R.drawable.foh, R.drawable.fod, R.drawable.thc, R.drawable.ths, R.drawable.thh, R.drawable.thd,
            R.drawable.twc, R.drawable.tws, R.drawable.twh, R.drawable.twd, R.drawable.joo, R.drawable.jot};
    /**
     * Holds only two entries, so any index into it must be 0 or 1.
     */
    int[] themeImageArray = {R.drawable.theme1, R.drawable.theme2};

    LinearLayout user1, user2, user3, user4, user5, user6;
    ImageView side_discard, flip_card, open_card, showAnimatedCard, discardAnimationImage, finish_card;
    ImageView joker_card, table, leave_table, card_image_button;
    RelativeLayout top_container_layout, middle_container_layout, bottom_container_layout, showCardRealtive;

    ImageView first_card1, first_card2, first_card3, first_card4, first_card5, first_card6;
    PopupWindow popUp;
    Button btn_play, btn_standUp;

    Vibrator vibrator;
    LinearLayout shareTimeDialogLinear, popup_user1_cards2, popup_user2_cards2, popup_user3_cards2, popup_user4_cards2, popup_user5_cards2, popup_user6_cards2;
    TextView txtShareTimer, txtFinish;
    String pointValue;
    String side_joker, side_joker_name;
    TextView popup_timer, popup_user_name1, popup_user_name2, popup_user_name3, popup_user_name4, popup_user_name5, popup_user_name6;
    TextView popup_user1_poolamount_won, popup_user2_poolamount_won, popup_user3_poolamount_won, popup_user4_poolamount_won, popup_user5_poolamount_won, popup_user6_poolamount_won;
    TextView popup_user1_amount_won, popup_user2_amount_won, popup_user3_amount_won, popup_user4_amount_won, popup_user5_amount_won, popup_user6_amount_won;
    WebView popup_user1_load_cards, popup_user2_load_cards, popup_user3_load_cards, popup_user4_load_cards, popup_user5_load_cards, popup_user6_load_cards;
    TextView popup_user1_game_score, popup_user2_game_score, popup_user3_game_score, popup_user4_game_score, popup_user5_game_score, popup_user6_game_score;

    String turn, current_turn_of_user;
    LinearLayout popup_user1_cards, popup_user2_cards, popup_user3_cards, popup_user4_cards, popup_user5_cards, popup_user6_cards;
    SharedPreferences preference;
    SharedPreferences.Editor editor;
    FrameLayout freeSixGameBackgroundFrame;
    ImageView back;
    View mView;
    /**
     * Each list is null until it is assigned. The temp variants sit beside their main lists, so
     * the two can be set or compared separately.
     */
    List<JoinedUsers> joinedUsersList, tempJoinedUsersList;
    List<AssignedCards> assignedCardsList, openCardsList, closeCardsList;
    List<TurnCard> joinedUsersTurnCard, tempJoinedUsersTurnCard;
    List<FinalJoinedUsers> finalJoinedUsersList;
    /**
     * Cards are kept in separate lists: four single-letter suit lists, CardsGroup5 to CardsGroup7,
     * and group1 to group7. Moving a card between groups means taking it out of one list and
     * adding it to another.
     */
    List<AssignedCards> CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List, group1List, group2List, group3List, group4List, group5List, group6List, group7List;
    AssignedCards recentSelectedCards;
    /**
     * Many counters share this one declaration and all start at 0 as int fields. Sizes such as
     * total_card_size and group_size read 0 until they are set.
     */
    int width, height, grpNo, miliSecond, gameTime, sit_value, group_no, total_card_size, group_size, group_count, poolamt, player_poolamount, poolamount;
    /**
     * round_no is a long, unlike the int counters above, so it keeps its full range when assigned.
     */
    long round_no;
    View touchView;
    /**
     * Amounts here are doubles, while poolamt, player_poolamount and poolamount above are ints.
     * Mixing the two truncates when a double is stored into an int.
     */
    double player_amount, entered_amount;

    ProgressDialog pd, pdnew;
    View selectedView;
    Animation blinkAnimation;
    String amount_str, group_id;
    String ipAddress, port;
    Dialog cdialog;

    List<FreePointRummyTableDetail> freePointRummyTableList;
    Button btnOk, btnCancel;
    Boolean isTimerSet;
    boolean isRefresh, isWinnerPlay, play_first;

    /**
     * Each socket listener is kept in a field so the same instance can later be passed to
     * Emitter.off. Removal needs the very object that was registered, and a new lambda would not
     * match.
     */
    private Emitter.Listener onConnect;
    private Emitter.Listener onGameNoEnough;
    private Emitter.Listener onDisconnect;
    private Emitter.Listener onPlayerConnectTable;
    private Emitter.Listener onPlayerNotConnectTable;
    private Emitter.Listener userJoinGroupCheck;
    private Emitter.Listener showSixGameData;
    private Emitter.Listener userJoinGroupCheckPool;
    private Emitter.Listener onPlayerJoinTable;
    private Emitter.Listener playerJoinTableWait;
    private Emitter.Listener onPlayerJoinTablePool;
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

    Boolean is_sit_clicked = false;
    Boolean is_dialog_button_clicked = false;
    Boolean isConnected = false, is_sort_clicked = false, is_finished = false;
    Boolean is_finish_clicked = false, is_discarded = false, is_discard_clicked = false,
            is_popup_open = false, is_final_finish = false, is_declare_clicked = false,
            is_declared = false, is_sorted = false, is_grouped = false, initial_group = false,
            activity_timer_status = false, dragdrop = false, open_close_click = false, disable_drop = false,
            is_group_clicked = false, add_here_clicked = false;
    private boolean disselect = false, is_joker_card = false, isPlayClicked = false,
            isStandUp = false;
    Boolean mUserDropped = false, mUserWrongDeclared = false;
    Boolean is_audio_enable = true, is_vibrate_enable = true;
    boolean timerStartUser6 = false;
    boolean timerStartUser5 = false;
    boolean timerStartUser4 = false;
    boolean timerStartUser3 = false;
    boolean timerStartUser2 = false;
    boolean timerStartUser1 = false;
    boolean isJoined = false;
    boolean isWaiting = false;

    public FreePappluSixPlayerGameFragment() {
        isTimerSet = false;
        sit_value = 2; // by Default sit value is 2
        group_no = 0;
        total_card_size = 0;
        group_size = 0;
        group_count = 0;
        poolamt = 0;
        player_poolamount = 0;
        poolamount = 0;
        grpNo = 0;
        miliSecond = 0;
        gameTime = 0;
        round_no = 0L;
        turn = "";
        current_turn_of_user = "";
        side_joker_name = "";
        pointValue = "";
        papplu_Joker = "";
        joinedUsersList = new ArrayList<>();
        tempJoinedUsersList = new ArrayList<>();
        assignedCardsList = new ArrayList<>();
        openCardsList = new ArrayList<>();
        closeCardsList = new ArrayList<>();
        selectedCardsList = new ArrayList<>();
        selected_parents = new ArrayList<>();
        joinedUsersTurnCard = new ArrayList<>();
        tempJoinedUsersTurnCard = new ArrayList<>();
        finalJoinedUsersList = new ArrayList<>();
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
        ipAddress = "";
        port = "";
        sound = "ON";
        vibrate = "ON";
        pureSequenceCount = 0;
        impureSequenceCount = 0;
        isDeclare = false;
        isFinish = false;
        isRefresh = false;
        isWinnerPlay = false;
        play_first = true;
        freePointRummyTableList = new ArrayList<>();

        //sockets

        onConnect = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                poolamt = poolamount;
                Log.e("POOLAMOUNT", "" + poolamt);
                // Pool and other game types use different server events to check whether this user
                // has already joined.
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_no = args[1].toString();
                        // Only the named user at this table gets the dialog; the socket closes
                        // once it is shown.
                        if (mUsername.equals(username) && group_id.equals(group_no)) {
                            final Dialog d = new Dialog(getActivity());
                            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            d.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(Color.TRANSPARENT));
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
                            d.show();
                            mSocket.close();
                        }
                    }
                });
            }

        };

        onDisconnect = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = (String) args[0];
                        String group_no = args[1].toString();
                        // A disconnect is matched to a seat by the name shown there; a name that
                        // matches no seat is ignored.
                        if (group_id.equals(group_no)) {

                            if (username.equals(username1.getText().toString())) {
                                user1_disconnect.setVisibility(View.VISIBLE);
                                user1_disconnect.setText("Disconnected");
                                user1.setVisibility(View.GONE);
                            } else if (username.equals(username2.getText().toString())) {
                                user2_disconnect.setVisibility(View.VISIBLE);
                                user2_disconnect.setText("Disconnected");
                                user2.setVisibility(View.GONE);
                            } else if (username.equals(username3.getText().toString())) {
                                user3_disconnect.setVisibility(View.VISIBLE);
                                user3_disconnect.setText("Disconnected");
                                user3.setVisibility(View.GONE);
                            } else if (username.equals(username4.getText().toString())) {
                                user4_disconnect.setVisibility(View.VISIBLE);
                                user4_disconnect.setText("Disconnected");
                                user4.setVisibility(View.GONE);
                            } else if (username.equals(username5.getText().toString())) {
                                user5_disconnect.setVisibility(View.VISIBLE);
                                user5_disconnect.setText("Disconnected");
                                user5.setVisibility(View.GONE);
                            } else if (username.equals(username6.getText().toString())) {
                                user6_disconnect.setVisibility(View.VISIBLE);
                                user6_disconnect.setText("Disconnected");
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String players_joined = args[0].toString();
                        String group_no = args[1].toString();
                        String btn_clicked = args[2].toString();

                        // Seat loading indicators change only for a viewer who has not joined yet.
                        if (group_id.equals(group_no) && !isJoined) {
                            if (btn_clicked.equals("1")) {
                                onPlayerConnectTable_visibility(loading1, sit_here1);
                            } else if (btn_clicked.equals("2")) {
                                onPlayerConnectTable_visibility(loading2, sit_here2);
                            } else if (btn_clicked.equals("3")) {
                                onPlayerConnectTable_visibility(loading3, sit_here3);
                            } else if (btn_clicked.equals("4")) {
                                onPlayerConnectTable_visibility(loading4, sit_here4);
                            } else if (btn_clicked.equals("5")) {
                                onPlayerConnectTable_visibility(loading5, sit_here5);
                            } else if (btn_clicked.equals("6")) {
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String player_not_connected = args[0].toString();
                        String group_no = args[1].toString();
                        String btn_clicked = args[2].toString();

                        // The local user's own failed connection does not change the seat buttons.
                        if (!mUsername.equals(player_not_connected)) {
                            if (group_id.equals(group_no) && !isJoined) {
                                if (btn_clicked.equals("1")) {
                                    onPlayerNotConnectTable_visibility(loading1, sit_here1);
                                } else if (btn_clicked.equals("2")) {
                                    onPlayerNotConnectTable_visibility(loading2, sit_here2);
                                } else if (btn_clicked.equals("3")) {
                                    onPlayerNotConnectTable_visibility(loading3, sit_here3);
                                } else if (btn_clicked.equals("4")) {
                                    onPlayerNotConnectTable_visibility(loading4, sit_here4);
                                } else if (btn_clicked.equals("5")) {
                                    onPlayerNotConnectTable_visibility(loading5, sit_here5);
                                } else if (btn_clicked.equals("6")) {
                                    onPlayerNotConnectTable_visibility(loading6, sit_here6);
                                }
                            }
                        }
                    }
                });

            }

        };

        userJoinGroupCheck = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        Log.e("userName", username);
                        String btn_clicked = args[1].toString();
                        String group_no = args[2].toString();
                        String player_amount = args[3].toString();
                        String amount = args[4].toString();
                        String is_restart_game = args[5].toString();

                        try {
                            if (group_id.equals(group_no) && is_restart_game.equals("false")) {
                                is_finished = false;
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                ArrayList<Integer> playerPositionArray = new ArrayList<>();
                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    String str_username = jsonArray_username.optString(i);
                                    int int_user_click = jsonArray_user_click.optInt(i);
                                    double d_player_amount = jsonArray_player_amount.optDouble(i);
                                    playerPositionArray.add(int_user_click);
                                    playerJoinTable(i, int_user_click, str_username, d_player_amount, 0, jsonArray_username.length());
                                }

                                // Works out the buy-in. bal is always ten times the table minimum,
                                // so the range check always passes and entered_amount becomes the
                                // smaller of that and the chips held. Example: minimum 5 gives bal
                                // 50; with 30 chips held, entered_amount is 30.
                                double play_chips = Double.parseDouble((preference.getString("PLAY_CHIPS", "0")));
                                double min_balance = Double.parseDouble(min_table_value);
                                double min_limit = min_balance;
                                double max_limit = min_balance * 10;
                                double avl_balance = play_chips;
                                double bal = min_limit * 10;

                                if (bal >= min_limit && bal <= max_limit) {
                                    if (bal <= avl_balance) {
                                        entered_amount = bal;
                                    } else {
                                        entered_amount = avl_balance;
                                    }
                                }

                                // Auto-seating runs only when the player has not already picked a
                                // seat and has not stood up.
                                if (!is_sit_clicked && !isStandUp) {
                                    try {
                                        if (pdnew != null)
                                            pdnew.dismiss();
                                    } catch (IllegalArgumentException ex) {
                                        ex.printStackTrace();
                                        pdnew.dismiss();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        pdnew.dismiss();
                                    }
                                    // Needs strictly more chips than the table minimum; with
                                    // exactly the minimum the not-enough-points dialog opens
                                    // instead.
                                    if (play_chips > Double.parseDouble(min_table_value)) {
                                        // Takes the lowest seat from 1 to 6 that no one holds, and
                                        // only when fewer than six are seated. Example: taken
                                        // seats [1, 2, 4] give sit_value 3.
                                        if (playerPositionArray.size() < 6) {
                                            if (playerPositionArray.contains(1)) {
                                                if (playerPositionArray.contains(2)) {
                                                    if (playerPositionArray.contains(3)) {
                                                        if (playerPositionArray.contains(4)) {
                                                            if (playerPositionArray.contains(5)) {
                                                                // When every seat from 1 to 6 is taken nothing
                                                                // happens; the size check above normally prevents
                                                                // this.
                                                                if (playerPositionArray.contains(6)) {

                                                                } else {
                                                                    sit_value = 6;
                                                                    is_sit_clicked = true;
                                                                    isStandUp = false;
                                                                    sitHere();
                                                                    // Clears the lobby flag 15 seconds after
                                                                    // auto-seating.
                                                                    new android.os.Handler().postDelayed(
                                                                            new Runnable() {
                                                                                public void run() {
                                                                                    // This method will be executed once the timer is over
                                                                                    Constants.onGameLoby = false;
                                                                                }
                                                                            }, 15000);
                                                                }
                                                            } else {
                                                                sit_value = 5;
                                                                is_sit_clicked = true;
                                                                isStandUp = false;
                                                                sitHere();
                                                                new android.os.Handler().postDelayed(
                                                                        new Runnable() {
                                                                            public void run() {
                                                                                // This method will be executed once the timer is over
                                                                                Constants.onGameLoby = false;
                                                                            }
                                                                        }, 15000);
                                                            }
                                                        } else {
                                                            sit_value = 4;
                                                            is_sit_clicked = true;
                                                            isStandUp = false;
                                                            sitHere();
                                                            new android.os.Handler().postDelayed(
                                                                    new Runnable() {
                                                                        public void run() {
                                                                            // This method will be executed once the timer is over
                                                                            Constants.onGameLoby = false;
                                                                        }
                                                                    }, 15000);
                                                        }
                                                    } else {
                                                        sit_value = 3;
                                                        is_sit_clicked = true;
                                                        isStandUp = false;
                                                        sitHere();
                                                        new android.os.Handler().postDelayed(
                                                                new Runnable() {
                                                                    public void run() {
                                                                        // This method will be executed once the timer is over
                                                                        Constants.onGameLoby = false;
                                                                    }
                                                                }, 15000);
                                                    }
                                                } else {
                                                    sit_value = 2;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new android.os.Handler().postDelayed(
                                                            new Runnable() {
                                                                public void run() {
                                                                    // This method will be executed once the timer is over
                                                                    Constants.onGameLoby = false;
                                                                }
                                                            }, 15000);
                                                }
                                            } else {
                                                sit_value = 1;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new android.os.Handler().postDelayed(
                                                        new Runnable() {
                                                            public void run() {
                                                                // This method will be executed once the timer is over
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        Log.e("userName", username);
                        String btn_clicked = args[1].toString();
                        String group_no = args[2].toString();
                        String player_amount = args[3].toString();
                        String player_pool_amount = args[4].toString();
                        String amount = args[5].toString();
                        String is_restart_game = args[6].toString();

                        try {
                            if (group_id.equals(group_no) && is_restart_game.equals("false")) {
                                is_finished = false;
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                JSONArray jsonArray_player_pool_amount = new JSONArray(player_pool_amount);
                                ArrayList<Integer> playerPositionArray = new ArrayList<>();
                                ArrayList<String> playerNameArray = new ArrayList<>();
                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    String str_username = jsonArray_username.optString(i);
                                    int int_user_click = jsonArray_user_click.optInt(i);
                                    double d_player_amount = jsonArray_player_amount.optDouble(i);
                                    int d_player_pool_amount = jsonArray_player_pool_amount.optInt(i);
                                    playerPositionArray.add(int_user_click);
                                    playerNameArray.add(str_username);
                                    playerJoinTable(i, int_user_click, str_username, d_player_amount, d_player_pool_amount, jsonArray_username.length());
                                }

                                // Auto-seats only a viewer who is not already in the player list
                                // sent by the server.
                                if (!playerNameArray.contains(mUsername)) {

                                    // Same buy-in rule as userJoinGroupCheck: ten times the table
                                    // minimum, capped at the chips held.
                                    double play_chips = Double.parseDouble((preference.getString("PLAY_CHIPS", "0")));
                                    double min_balance = Double.parseDouble(min_table_value);
                                    double min_limit = min_balance;
                                    double max_limit = min_balance * 10;
                                    double avl_balance = play_chips;
                                    double bal = min_limit * 10;

                                    if (bal >= min_limit && bal <= max_limit) {
                                        if (bal <= avl_balance) {
                                            entered_amount = bal;
                                        } else {
                                            entered_amount = avl_balance;
                                        }
                                    }

                                    if (!is_sit_clicked && !isStandUp) {
                                        try {
                                            if (pdnew != null)
                                                pdnew.dismiss();
                                        } catch (IllegalArgumentException ex) {
                                            ex.printStackTrace();
                                            pdnew.dismiss();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            pdnew.dismiss();
                                        }
                                        if (play_chips > Double.parseDouble(min_table_value)) {
                                            // Same lowest-free-seat choice as userJoinGroupCheck.
                                            if (playerPositionArray.size() < 6) {
                                                if (playerPositionArray.contains(1)) {
                                                    if (playerPositionArray.contains(2)) {
                                                        if (playerPositionArray.contains(3)) {
                                                            if (playerPositionArray.contains(4)) {
                                                                if (playerPositionArray.contains(5)) {
                                                                    if (playerPositionArray.contains(6)) {

                                                                    } else {
                                                                        sit_value = 6;
                                                                        is_sit_clicked = true;
                                                                        isStandUp = false;
                                                                        sitHere();
                                                                        new android.os.Handler().postDelayed(
                                                                                new Runnable() {
                                                                                    public void run() {
                                                                                        // This method will be executed once the timer is over
                                                                                        Constants.onGameLoby = false;
                                                                                    }
                                                                                }, 15000);
                                                                    }
                                                                } else {
                                                                    sit_value = 5;
                                                                    is_sit_clicked = true;
                                                                    isStandUp = false;
                                                                    sitHere();
                                                                    new android.os.Handler().postDelayed(
                                                                            new Runnable() {
                                                                                public void run() {
                                                                                    // This method will be executed once the timer is over
                                                                                    Constants.onGameLoby = false;
                                                                                }
                                                                            }, 15000);
                                                                }
                                                            } else {
                                                                sit_value = 4;
                                                                is_sit_clicked = true;
                                                                isStandUp = false;
                                                                sitHere();
                                                                new android.os.Handler().postDelayed(
                                                                        new Runnable() {
                                                                            public void run() {
                                                                                // This method will be executed once the timer is over
                                                                                Constants.onGameLoby = false;
                                                                            }
                                                                        }, 15000);
                                                            }
                                                        } else {
                                                            sit_value = 3;
                                                            is_sit_clicked = true;
                                                            isStandUp = false;
                                                            sitHere();
                                                            new android.os.Handler().postDelayed(
                                                                    new Runnable() {
                                                                        public void run() {
                                                                            // This method will be executed once the timer is over
                                                                            Constants.onGameLoby = false;
                                                                        }
                                                                    }, 15000);
                                                        }
                                                    } else {
                                                        sit_value = 2;
                                                        is_sit_clicked = true;
                                                        isStandUp = false;
                                                        sitHere();
                                                        new android.os.Handler().postDelayed(
                                                                new Runnable() {
                                                                    public void run() {
                                                                        // This method will be executed once the timer is over
                                                                        Constants.onGameLoby = false;
                                                                    }
                                                                }, 15000);
                                                    }
                                                } else {
                                                    sit_value = 1;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new android.os.Handler().postDelayed(
                                                            new Runnable() {
                                                                public void run() {
                                                                    // This method will be executed once the timer is over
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String btn_clicked = args[1].toString();
                        String group_no = args[2].toString();
                        String player_amount = args[3].toString();
                        String amount = args[4].toString();
                        String poolamount = args[5].toString();
                        String is_restart_game = args[6].toString();

                        try {
                            if (group_id.equals(group_no) && is_restart_game.equals("false")) {
                                is_finished = false;
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                JSONArray jsonArray_player_pool_amount = new JSONArray(amount);
                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    String str_username = jsonArray_username.optString(i);
                                    int int_user_click = jsonArray_user_click.optInt(i);
                                    double d_player_amount = jsonArray_player_amount.optDouble(i);
                                    int d_player_pool_amount = jsonArray_player_pool_amount.optInt(i);
                                    playerJoinTable(i, int_user_click, str_username, d_player_amount, d_player_pool_amount, jsonArray_username.length());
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("ARGUMENT", args.toString());
                        String group_no = args[3].toString();
                        int activity_timer = Integer.parseInt(args[5].toString());
                        String restart_game = args[8].toString();
                        int activity_timer_client = Integer.parseInt(args[9].toString());

                        Log.e("TIMER", String.valueOf(activity_timer));
                        Log.e("GORUPID", group_id);
                        Log.e("GORUPNO", group_no);
                        Log.e("restart_game", group_no);
                        Log.e("Is Joined", String.valueOf(isJoined));
                        GetUserDetails getUserDetails = new GetUserDetails();
                        getUserDetails.execute();
                        if (group_id.equals(group_no)) {
                            if (restart_game.equals("false")) {
                                Log.e("INNNNN", "IFFFFFFFFFFFF");
                                // A timer of -1 means a single player is waiting at the table.
                                // Only the last seat and amount in the server's bracketed lists
                                // are used.
                                if (activity_timer == -1) {

                                    isWaiting = false;
                                    String username = args[0].toString();
                                    String user_click = args[2].toString().replace("[", "");
                                    String[] userclicksplit = user_click.replace("]", "").split(",");
                                    user_click = userclicksplit[userclicksplit.length - 1];
                                    Log.e("User CLick", user_click);
                                    String playerAmount = args[6].toString().replace("[", "");
                                    String[] playeramountSplit = playerAmount.replace("]", "").split(",");
                                    player_amount = Double.parseDouble(playeramountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Amount", "" + player_amount);
                                    String amount = args[7].toString();
                                    // The lone player is drawn only while the status line is
                                    // empty, so repeated -1 events do not draw them again.
                                    if (status_message.getText().toString().equals("")) {
                                        playerJoinTable(0, Integer.parseInt(user_click), username, player_amount, 0, 1);
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                    }
                                } else if (activity_timer != -2) {
                                    isWaiting = false;
                                    if (activity_timer == 1) {
                                        round_no = Long.parseLong(args[4].toString());
                                        roundIdTxt.setText("#" + round_no);
                                    }
                                    try {
                                        String username = args[0].toString();
                                        Log.e("username", username);
                                        String user_click = args[2].toString();
                                        String player_amount = args[6].toString();
                                        String gender = args[7].toString();
                                        JSONArray jsonArray_username = new JSONArray(username);
                                        JSONArray jsonArray_user_click = new JSONArray(user_click);
                                        JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                        JSONArray jsonArray_gender = new JSONArray(gender);
                                        joinedUsersList.clear();
                                        for (int i = 0; i < jsonArray_username.length(); i++) {
                                            String str_username = jsonArray_username.optString(i);
                                            int int_user_click = jsonArray_user_click.optInt(i);
                                            double d_player_amount = jsonArray_player_amount.optDouble(i);
                                            String str_gender = jsonArray_gender.optString(i);
                                            JoinedUsers joinedUsers = new JoinedUsers();
                                            joinedUsers.username = str_username;
                                            joinedUsers.user_click = int_user_click;
                                            joinedUsers.group_no = group_no;
                                            joinedUsers.round_num = round_no;
                                            joinedUsers.activity_timer = activity_timer;
                                            joinedUsers.player_amount = d_player_amount;
                                            joinedUsers.gender = str_gender;
                                            joinedUsers.restart_game = restart_game;
                                            joinedUsers.activity_timer_client = activity_timer_client;
                                            joinedUsersList.add(joinedUsers);
                                            playerJoinTable(1, int_user_click, str_username, d_player_amount, 0, jsonArray_username.length());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // rotate the list so that the current user comes first
                                    tempJoinedUsersList.clear();
                                    // Rotates joinedUsersList so the local user comes first. The
                                    // index never advances: each removal shifts the next user into
                                    // slot 0, and the loop stops at the local user or when the
                                    // list runs out.
                                    int i = 0;
                                    while (i < joinedUsersList.size()) {
                                        JoinedUsers joinedUsers = joinedUsersList.get(i);
                                        if (mUsername.equals(joinedUsers.username)) {
                                            break;
                                        }
                                        // Users seated before the local user are collected here in
                                        // their original order, then appended after the local
                                        // user, so table order is kept. Example: [B, C, Me, D]
                                        // becomes [Me, D, B, C].
                                        tempJoinedUsersList.add(joinedUsers);
                                        joinedUsersList.remove(joinedUsers);
                                    }
                                    // If the local user is not in the list, every entry moves to
                                    // the temp list and back, so the order is unchanged.
                                    joinedUsersList.addAll(tempJoinedUsersList);
                                } else {
                                    String username = args[0].toString();
                                    Log.e("username", username);
                                    String user_click = args[2].toString().replace("[", "");
                                    String[] userclicksplit = user_click.replace("]", "").split(",");
                                    user_click = userclicksplit[userclicksplit.length - 1];
                                    Log.e("User CLick", user_click);
                                    String playerAmount = args[6].toString().replace("[", "");
                                    String[] playeramountSplit = playerAmount.replace("]", "").split(",");
                                    Double player_amount = Double.parseDouble(playeramountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Amount", "" + player_amount);
                                    String amount = args[7].toString();
                                    // A timer of -2 means a game is already in progress. A player
                                    // who is already seated sees the newcomer in the first free
                                    // slot marked Waiting; a viewer sees them in the seat they
                                    // chose.
                                    if (isJoined) {
                                        isWaiting = true;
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
                                    } else {
                                        isWaiting = false;
                                        // Non-pool joins always show pool amount 0.
                                        if (Integer.parseInt(user_click) == 1) {
                                            onPlayerJoinTable_user_display(loading1, sit_here1, user1_layout, username1, amount1,
                                                    poolamount1, 0, username, player_amount, user1_waiting, user1Image);
                                        } else if (Integer.parseInt(user_click) == 2) {
                                            onPlayerJoinTable_user_display(loading2, sit_here2, user2_layout, username2, amount2,
                                                    poolamount2, 0, username, player_amount, user2_waiting, user2Image);
                                        } else if (Integer.parseInt(user_click) == 3) {
                                            onPlayerJoinTable_user_display(loading3, sit_here3, user3_layout, username3, amount3,
                                                    poolamount3, 0, username, player_amount, user3_waiting, user3Image);
                                        } else if (Integer.parseInt(user_click) == 4) {
                                            onPlayerJoinTable_user_display(loading4, sit_here4, user4_layout, username4, amount4,
                                                    poolamount4, 0, username, player_amount, user4_waiting, user4Image);
                                        } else if (Integer.parseInt(user_click) == 5) {
                                            onPlayerJoinTable_user_display(loading5, sit_here5, user5_layout, username5, amount5,
                                                    poolamount5, 0, username, player_amount, user5_waiting, user5Image);
                                        } else if (Integer.parseInt(user_click) == 6) {
                                            onPlayerJoinTable_user_display(loading6, sit_here6, user6_layout, username6, amount6,
                                                    poolamount6, 0, username, player_amount, user6_waiting, user6Image);
                                        }
                                    }
                                }
                            }
                            // Stand-up is hidden while waiting or during a game in progress;
                            // during a countdown the text shows the seconds left.
                            if (activity_timer == -1 || activity_timer == -2) {
                                btn_standUp.setVisibility(View.GONE);
                            } else {
                                activity_timer_status = false;
                                status_message.setVisibility(View.VISIBLE);
                                set_visibility();
                                status_message.setText("Game will start within " + activity_timer + " seconds..!");
                                if (is_popup_open) {
                                    popup_timer.setVisibility(View.VISIBLE);
                                    popup_timer.setText("Game will start within " + activity_timer + " seconds..!");
                                }

                                // The last second of the countdown marks the player as joined and
                                // closes the popup, so later join events take the in-game path.
                                if (activity_timer == 1) {
                                    isJoined = true;
                                    activity_timer_status = true;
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tableid_listening = args[0].toString();
                        Log.e("tableId", tableid_listening);
                        status_message.setVisibility(View.VISIBLE);
                        status_message.setText("Please wait untill game finish!");
                    }
                });
            }
        };

        onPlayerJoinTablePool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String group_no = args[3].toString();
                        int activity_timer = Integer.parseInt(args[5].toString());
                        String restart_game = args[9].toString();
                        int activity_timer_client = Integer.parseInt(args[10].toString());
                        if (group_id.equals(group_no)) {
                            if (restart_game.equals("false")) {
                                if (activity_timer == -1) {

                                    String username = args[0].toString();
                                    String user_click = args[2].toString().replace("[", "");
                                    String[] userclicksplit = user_click.replace("]", "").split(",");
                                    user_click = userclicksplit[userclicksplit.length - 1];
                                    Log.e("User CLick", user_click);
                                    String playerAmount = args[6].toString().replace("[", "");
                                    String[] playeramountSplit = playerAmount.replace("]", "").split(",");
                                    player_amount = Double.parseDouble(playeramountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Amount", "" + player_amount);
                                    String playerPoolAmount = args[7].toString().replace("[", "");
                                    String[] playerpoolamountSplit = playerPoolAmount.replace("]", "").split(",");
                                    // Pool amounts come from args[7] and are shown next to the
                                    // chip amount in the same seat.
                                    player_poolamount = Integer.parseInt(playerpoolamountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Pool Amount", "" + player_amount);
                                    String amount = args[8].toString();
                                    if (status_message.getText().toString().equals("")) {
                                        playerJoinTable(0, Integer.parseInt(user_click), username, player_amount, player_poolamount, 1);
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                    }
                                } else if (activity_timer != -2) {
                                    if (activity_timer == 1) {
                                        round_no = Long.parseLong(args[4].toString());
                                        roundIdTxt.setText("#" + round_no);
                                    }
                                    try {
                                        String username = args[0].toString();
                                        String user_click = args[2].toString();
                                        String player_amount = args[6].toString();
                                        String player_pool_amount = args[7].toString();
                                        String gender = args[8].toString();
                                        JSONArray jsonArray_username = new JSONArray(username);
                                        JSONArray jsonArray_user_click = new JSONArray(user_click);
                                        JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                        JSONArray jsonArray_player_pool_amount = new JSONArray(player_pool_amount);
                                        JSONArray jsonArray_gender = new JSONArray(gender);
                                        joinedUsersList.clear();
                                        for (int i = 0; i < jsonArray_username.length(); i++) {
                                            String str_username = jsonArray_username.optString(i);
                                            int int_user_click = jsonArray_user_click.optInt(i);
                                            double d_player_amount = jsonArray_player_amount.optDouble(i);
                                            int d_player_poolamount = jsonArray_player_pool_amount.optInt(i);
                                            String str_gender = jsonArray_gender.optString(i);
                                            JoinedUsers joinedUsers = new JoinedUsers();
                                            joinedUsers.username = str_username;
                                            joinedUsers.user_click = int_user_click;
                                            joinedUsers.group_no = group_no;
                                            joinedUsers.round_num = round_no;
                                            joinedUsers.activity_timer = activity_timer;
                                            joinedUsers.player_amount = d_player_amount;
                                            joinedUsers.player_poolamount = d_player_poolamount;
                                            joinedUsers.gender = str_gender;
                                            joinedUsers.restart_game = restart_game;
                                            joinedUsers.activity_timer_client = activity_timer_client;
                                            joinedUsersList.add(joinedUsers);
                                            playerJoinTable(1, int_user_click, str_username, d_player_amount, d_player_poolamount, jsonArray_username.length());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // rotate the list so that the current user comes first
                                    tempJoinedUsersList.clear();
                                    // Same rotation as in the non-pool join: the local user moves
                                    // to index 0 and the earlier seats follow in their original
                                    // order.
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
                                } else {
                                    String username = args[0].toString();
                                    Log.e("username", username);
                                    String user_click = args[2].toString().replace("[", "");
                                    String[] userclicksplit = user_click.replace("]", "").split(",");
                                    user_click = userclicksplit[userclicksplit.length - 1];
                                    Log.e("User CLick", user_click);
                                    String playerAmount = args[6].toString().replace("[", "");
                                    String[] playeramountSplit = playerAmount.replace("]", "").split(",");
                                    Double player_amount = Double.parseDouble(playeramountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Amount", "" + player_amount);
                                    String playerPoolAmount = args[7].toString().replace("[", "");
                                    String[] playerpoolamountSplit = playerPoolAmount.replace("]", "").split(",");
                                    int player_poolamount = Integer.parseInt(playerpoolamountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Pool Amount", "" + player_amount);
                                    String amount = args[7].toString();
                                    if (isJoined) {
                                        isWaiting = true;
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
                                    } else {
                                        isWaiting = false;
                                        if (Integer.parseInt(user_click) == 1) {
                                            onPlayerJoinTable_user_display(loading1, sit_here1, user1_layout, username1, amount1,
                                                    poolamount1, player_poolamount, username, player_amount, user1_waiting, user1Image);
                                        } else if (Integer.parseInt(user_click) == 2) {
                                            onPlayerJoinTable_user_display(loading2, sit_here2, user2_layout, username2, amount2,
                                                    poolamount2, player_poolamount, username, player_amount, user2_waiting, user2Image);
                                        } else if (Integer.parseInt(user_click) == 3) {
                                            onPlayerJoinTable_user_display(loading3, sit_here3, user3_layout, username3, amount3,
                                                    poolamount3, player_poolamount, username, player_amount, user3_waiting, user3Image);
                                        } else if (Integer.parseInt(user_click) == 4) {
                                            onPlayerJoinTable_user_display(loading4, sit_here4, user4_layout, username4, amount4,
                                                    poolamount4, player_poolamount, username, player_amount, user4_waiting, user4Image);
                                        } else if (Integer.parseInt(user_click) == 5) {
                                            onPlayerJoinTable_user_display(loading5, sit_here5, user5_layout, username5, amount5,
                                                    poolamount5, player_poolamount, username, player_amount, user5_waiting, user5Image);
                                        } else if (Integer.parseInt(user_click) == 6) {
                                            onPlayerJoinTable_user_display(loading6, sit_here6, user6_layout, username6, amount6,
                                                    poolamount6, player_poolamount, username, player_amount, user6_waiting, user6Image);
                                        }
                                    }
                                }
                            }
                            // Same countdown handling as onPlayerJoinTable.
                            if (activity_timer == -1 || activity_timer == -2) {
                                btn_standUp.setVisibility(View.GONE);
                            } else {
                                activity_timer_status = false;
                                status_message.setVisibility(View.VISIBLE);
                                set_visibility();
                                status_message.setText("Game will start within " + activity_timer + " seconds..!");
                                if (is_popup_open) {
                                    popup_timer.setVisibility(View.VISIBLE);
                                    popup_timer.setText("Game will start within " + activity_timer + " seconds..!");
                                }

                                if (activity_timer == 1) {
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_cards = (JSONObject) args[0];
                        int card_no = jsonObject_cards.optInt("card_no");
                        String card = jsonObject_cards.optString("card");
                        String group_no = jsonObject_cards.optString("group_id");
                        long round_id = jsonObject_cards.optLong("round_no");
                        String dealer = jsonObject_cards.optString("dealer");

                        if (group_id.equals(group_no) && round_no == round_id) {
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
                            // rotate the turn cards so that this user's card comes first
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

                            // Pairs the k-th turn card with the k-th joined user. This needs both
                            // lists to have the same length and to be rotated the same way, with
                            // the local user and their own card at index 0.
                            for (int k = 0; k < joinedUsersTurnCard.size(); k++) {
                                TurnCard turnCard = joinedUsersTurnCard.get(k);
                                JoinedUsers joinedUsers = joinedUsersList.get(k);
                                FinalJoinedUsers finalJoinedUsers = new FinalJoinedUsers();
                                finalJoinedUsers.username = joinedUsers.username;
                                finalJoinedUsers.group_no = joinedUsers.group_no;
                                finalJoinedUsers.player_amount = joinedUsers.player_amount;
                                finalJoinedUsers.gender = joinedUsers.gender;
                                finalJoinedUsers.card_no = turnCard.card_no;
                                finalJoinedUsers.card_path = turnCard.card_path;
                                finalJoinedUsersList.add(finalJoinedUsers);
                            }
                            // The third argument is true here and false in onRefresh; the
                            // difference lies in displayJoinedUser.
                            displayJoinedUser(finalJoinedUsersList, dealer, true);
                        }
                    }
                });
            }
        };

        onSixplayerTurnCardPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_cards = (JSONObject) args[0];
                        int card_no = jsonObject_cards.optInt("card_no");
                        String card = jsonObject_cards.optString("card");
                        String group_no = jsonObject_cards.optString("group_id");
                        long round_id = jsonObject_cards.optLong("round_no");
                        String dealer = jsonObject_cards.optString("dealer");

                        if (group_id.equals(group_no) && round_no == round_id) {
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
                            // rotate the turn cards so that this user's card comes first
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

                            // The pool version also carries each player's pool amount into the
                            // final list.
                            for (int k = 0; k < joinedUsersTurnCard.size(); k++) {
                                TurnCard turnCard = joinedUsersTurnCard.get(k);
                                JoinedUsers joinedUsers = joinedUsersList.get(k);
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
                            displayJoinedUser(finalJoinedUsersList, dealer, true);
                        }
                    }
                });
            }
        };

        onPlayerLeftSixPlayerGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onPlayerLeftSixPlayerGame = (JSONObject) args[0];
                        String username = jsonObject_onPlayerLeftSixPlayerGame.optString("left_user");
                        String btn_clicked = jsonObject_onPlayerLeftSixPlayerGame.optString("btn");
                        String group_no = jsonObject_onPlayerLeftSixPlayerGame.optString("group");
                        int joined_player = jsonObject_onPlayerLeftSixPlayerGame.optInt("joined_player");
                        if (!mUsername.equals(username) && group_id.equals(group_no)) {
                            playerLeft(username);
                        }
                    }
                });
            }
        };

        gameTurn = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject_turn = (JSONObject) args[0];
                            String user_trun = jsonObject_turn.getString("myturn");
                            String group_no = jsonObject_turn.optString("group_id");
                            long round_id = jsonObject_turn.optLong("round_no");
                            String turn_of_user = jsonObject_turn.optString("turn_of_user");
                            GetUserDetails getUserDetails = new GetUserDetails();
                            getUserDetails.execute();
                            // Turn order and cards are accepted only for this table's current
                            // round.
                            if (group_id.equals(group_no) && round_no == round_id) {
                                btn_standUp.setVisibility(View.GONE);
                                if (user_trun.equals("true")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("You will Play First.");
                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText(turn_of_user + " will play first.");
                                }
                                // Starts a 5-unit timer after the first-turn message; callTimer
                                // defines the unit.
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

                                // The open pile is cleared, but closed cards are appended to
                                // closeCardsList without clearing it first.
                                openCardsList.clear();
                                side_joker = jsonObject_turn.getString("sidejoker");
                                papplu_Joker = jsonObject_turn.getString("papplu_joker_card");
                                JSONArray jsonArray_closecard = jsonObject_turn.optJSONArray("closedcards_path");
                                int size_closecard = jsonArray_closecard.length();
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_timer = (JSONObject) args[0];
                        String id = jsonObject_timer.optString("id");
                        String myturn = jsonObject_timer.optString("myturn");
                        String turn_of_user = jsonObject_timer.optString("turn_of_user");
                        String table_group_id = jsonObject_timer.optString("group_id");
                        String timer = jsonObject_timer.optString("game_timer");
                        String extraTimer = jsonObject_timer.optString("extra_time");
                        String is_discard = jsonObject_timer.optString("is_discard");
                        long round_id = jsonObject_timer.optLong("round_id");
                        String is_declared = jsonObject_timer.optString("is_declared");
                        String is_dropped = jsonObject_timer.optString("is_dropped");
                        boolean is_start_play= jsonObject_timer.optBoolean("player_start_play");
                        boolean player_play_btn= jsonObject_timer.optBoolean("player_play_btn");
                        boolean player_drop_btn= jsonObject_timer.optBoolean("player_drop_btn");
                        boolean player_turn_only_first= jsonObject_timer.optBoolean("player_turn_only_first");

                        boolean player_share_click= jsonObject_timer.optBoolean("player_share_click");
                        boolean share_btn_click_status= jsonObject_timer.optBoolean("share_btn_click_status");
                        boolean player_share_response= jsonObject_timer.optBoolean("player_share_response");
                        boolean share_btn_status= jsonObject_timer.optBoolean("share_btn_status");
                        boolean player_share_accept= jsonObject_timer.optBoolean("player_share_accept");

                        String game_display_status = jsonObject_timer.optString("game_display_status");
                        int share_timer=jsonObject_timer.optInt("share_timer");
                        papplu_Joker = jsonObject_timer.optString("papplu_joker_card");

                        // The papplu joker image is loaded before the group and round check, so it
                        // updates even for other tables.
                        Picasso.with(getActivity()).load(Constants.IMAGE_URL + papplu_Joker).into(img_papplu_card);

                        current_turn_of_user = turn_of_user;
                        turn = myturn;
                        Log.e("GroupId", group_id);
                        Log.e("table_group_id", table_group_id);
                        Log.e("round_no", "" + round_no);
                        Log.e("round_id", "" + round_id);
                        if (group_id.equals(table_group_id) && round_no == round_id) {

                            status_message.setVisibility(View.GONE);
                            status_message.setText("");
                            boolean cont = false;
                            // On the player's own turn, an event flagged as discarded, declared or
                            // dropped skips the timer and button update.
                            if (myturn.equals("true")) {
                                if (is_discard.equalsIgnoreCase("true") || is_declared.equalsIgnoreCase("true") || is_dropped.equalsIgnoreCase("true")) {
                                    cont = true;
                                }
                            }
                            if (!cont) {
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                    if (turn_of_user.equals(finalJoinedUsersList.get(i).username)) {
                                        timerHideViews(i, timer, extraTimer);
                                    }
                                }

                                int game_time = Integer.parseInt(timer);
                                // The turn sound plays only on the first tick, when the timer
                                // still equals the full turn length in gameTime.
                                if (game_time == gameTime) {
                                    if (myturn.equals("true")) {
                                        if (is_audio_enable) {
                                            Utility.playSound(context, R.raw.turn);
                                        }
                                    }
                                }
                                // At 10 or fewer seconds a warning sound plays on each tick of the
                                // player's own turn.
                                if (game_time <= 10) {
                                    if (myturn.equals("true")) {
                                        if (is_audio_enable) {
                                            Utility.playSound(context, R.raw.player_timer);
                                        }
                                    }
                                }
                                if (myturn.equals("true")) {
                                    if (game_time == gameTime) {
                                        disable_drop=false;
                                    }
                                }
                                // With no extra time, fewer than 3 seconds left ends the player's
                                // turn locally; with extra time, the extra-time count is used for
                                // the same cutoff.
                                if (extraTimer.equalsIgnoreCase("0")) {
                                    int game_time_extra = game_time;
                                    if (game_time_extra < 3) {
                                        turn = "false";
                                    }
                                } else {
                                    if (!extraTimer.equalsIgnoreCase("")) {
                                        int exTime = Integer.parseInt(extraTimer);
                                        if (exTime < 3) {
                                            turn = "false";
                                        }
                                    }
                                }

                                // Once grouped or sorted, the hand size comes from
                                // total_card_size, because assignedCardsList is no longer the
                                // displayed hand.
                                int card_size = 0;
                                if (is_grouped || is_sorted || initial_group) {
                                    card_size = total_card_size;
                                } else {
                                    card_size = assignedCardsList.size();
                                }
                                // Play and drop appear only on the player's own turn, with exactly
                                // 13 cards, before finishing or declaring, and never in Deal
                                // Rummy.
                                if (myturn.equals("true") && card_size == 13 && !is_finished && !game_type.equals("Deal Rummy") && !isDeclare) {
                                    if (game_type.equalsIgnoreCase("Papplu Rummy")) {
                                        isPlayClicked= is_start_play;
                                        // In Papplu Rummy the server flags decide: once play has
                                        // started both buttons are hidden, and when
                                        // player_turn_only_first is set the buttons are left as
                                        // they are.
                                        if (!player_turn_only_first){
                                            if (is_start_play){
                                                btn_play.setVisibility(View.GONE);
                                                drop.setVisibility(View.GONE);
                                            }else {
                                                btn_play.setVisibility(View.VISIBLE);
                                                drop.setVisibility(View.VISIBLE);
                                            }
                                        }

                                    } else {
                                        drop.setVisibility(View.VISIBLE);
                                        drop.setEnabled(true);
                                    }
                                } else {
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
                            showCards(assignedCardsList, openCardsList, side_joker, papplu_Joker, false);
                        }
                    }
                });
            }
        };

        onUpdatePlayerGroupSort = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final JSONObject jsonObject_updatePlayerGroupSort = (JSONObject) args[0];
                        String username = jsonObject_updatePlayerGroupSort.optString("user");
                        String group = jsonObject_updatePlayerGroupSort.optString("group");
                        long round_id = jsonObject_updatePlayerGroupSort.optLong("round_id");
                        if (mUsername.equals(username)) {

                            if (group_id.equals(group) && round_no == round_id) {
                                // After a refresh, 13 face-down cards are drawn first; each one
                                // sits dp_30 further right than the last.
                                if (isRefresh) {
                                    isRefresh = false;
                                    card_back_layout.setVisibility(View.GONE);
                                    initial_card_layout.setVisibility(View.VISIBLE);
                                    initial_card_layout.removeAllViews();
                                    set_visibility();
                                    List<AssignedCards> total_cards_list = new ArrayList<>();
                                    for (int i = 0; i < 13; i++) {
                                        card_image_button = new ImageView(getActivity());
                                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                RelativeLayout.LayoutParams.WRAP_CONTENT);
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
                                    // Ticks every 500 ms: at tick 1 the backs animate, at tick 2
                                    // the real groups are drawn. The timer is never cancelled, so
                                    // later ticks run on with no effect.
                                    Timer t = new Timer();
                                    t.scheduleAtFixedRate(new TimerTask() {
                                        int TimeCounter = 0;

                                        @Override
                                        public void run() {
                                            if (getActivity() == null)
                                                return;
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
                                                        // After a drag and drop, the local group lists are
                                                        // already current and are redrawn as they are;
                                                        // otherwise all seven groups are reloaded from
                                                        // grp1_cards to grp7_cards.
                                                        if (dragdrop) {
                                                            selectedCardsList.clear();
                                                            selected_parents.clear();
                                                            is_group_clicked = false;
                                                            is_sort_clicked = false;
                                                            add_here_clicked = false;
                                                            dragdrop = false;
                                                            showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List,
                                                                    CardsGroup6List, CardsGroup7List);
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
                                                            showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List,
                                                                    CardsGroup6List, CardsGroup7List);
                                                        }
                                                    }
                                                    TimeCounter++;
                                                }
                                            });
                                        }
                                    }, 0, 500);
                                } else {
                                    if (dragdrop) {
                                        selectedCardsList.clear();
                                        selected_parents.clear();
                                        is_group_clicked = false;
                                        is_sort_clicked = false;
                                        add_here_clicked = false;
                                        dragdrop = false;
                                        showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List,
                                                CardsGroup6List, CardsGroup7List);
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
                                        showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List,
                                                CardsGroup6List, CardsGroup7List);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        };

        onOpenCloseClickCount = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any pick result that reaches this handler clears the joker-pick flag;
                        // onPickOpenOrCloseCard sets it again when a pick is refused.
                        is_joker_card = false;
                        JSONObject jsonObject_openCloseClickCount = (JSONObject) args[0];
                        String username = jsonObject_openCloseClickCount.optString("user");
                        String group_no = jsonObject_openCloseClickCount.optString("group");
                        long round_id = jsonObject_openCloseClickCount.optLong("round_id");
                        String card = jsonObject_openCloseClickCount.optString("card");
                        // Events for another table or an earlier round are ignored, so a late
                        // message cannot change the current hand.
                        if (group_id.equals(group_no) && round_no == round_id) {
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
                                    assignedCards.suit_id = jsonObject_open_cards.optString("suit_id");
                                    // Removes every open-pile entry whose id matches the picked
                                    // card. Removing by index while moving forward skips the entry
                                    // that slides into the freed slot.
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
                            String path = jsonObject_openCloseClickCount.optString("path");
                            JSONArray jsonArray_close_cards = jsonObject_openCloseClickCount.optJSONArray("open_arr");
                            // Only a "close" pick carries the refreshed closed pile in "open_arr";
                            // when that array is empty the local closed list keeps what the
                            // per-card removal left.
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
                                // The server's hand_cards list replaces the local hand wholesale,
                                // and any card selection is cleared with it, so a selection never
                                // points at cards that have left the hand.
                                assignedCards.suit = jsonObject_hand_cards.optString("suit");
                                assignedCards.game_points = jsonObject_hand_cards.optString("game_points");
                                assignedCards.points = jsonObject_hand_cards.optString("points");
                                assignedCards.card_path = jsonObject_hand_cards.optString("card_path");
                                assignedCards.suit_id = jsonObject_hand_cards.optString("suit_id");
                                assignedCardsList.add(assignedCards);
                            }
                            // Once the player has grouped or sorted, the hand is drawn from the
                            // group lists, so only the open pile is redrawn; otherwise the flat
                            // hand is drawn again.
                            if (is_grouped || is_sorted || initial_group) {
                                updateCards(openCardsList);
                            } else {
                                showCards(assignedCardsList, openCardsList, side_joker, papplu_Joker, false);
                            }
                        }
                    }
                });
            }
        };

        onPickOpenOrCloseCard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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

        onFinishCard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_finishCard = (JSONObject) args[0];
                        String username = jsonObject_finishCard.optString("user");
                        String group = jsonObject_finishCard.optString("group");
                        long round_id = jsonObject_finishCard.optLong("round_id");
                        String path = jsonObject_finishCard.optString("path");

                        // The finish card is shown and every seat's timer is reset to 45 seconds
                        // for the declare phase.
                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {
                            Picasso.with(context).load(Constants.IMAGE_URL + path).into(finish_card);
                            is_finish_clicked = false;
                            finish.setEnabled(true);
                            isFinish = true;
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_openCardOnDiscard = (JSONObject) args[0];
                        String group_no = jsonObject_openCardOnDiscard.optString("group");
                        long round_id = jsonObject_openCardOnDiscard.optLong("round_id");
                        if (group_id.equals(group_no) && round_no == round_id) {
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
                                // contains() compares AssignedCards objects; whether two cards
                                // with the same id count as equal depends on how AssignedCards
                                // defines equals.
                                if (!openCardsList.contains(discareded_open_card)) {
                                    openCardsList.add(discareded_open_card);
                                }
                            }
                            // The discard is finished, so the pick and discard controls are
                            // enabled again.
                            is_discard_clicked = false;
                            open_close_click = false;
                            open_card.setEnabled(true);
                            flip_card.setEnabled(true);
                            discard.setEnabled(true);
                            side_discard.setEnabled(true);
                            if (is_grouped || is_sorted || initial_group) {
                                updateCards(openCardsList);
                            } else {
                                showCards(assignedCardsList, openCardsList, side_joker, papplu_Joker, false);
                            }
                        }
                    }
                });
            }
        };

        onPickMultiCard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onPickOpenOrCloseCard = (JSONObject) args[0];
                        String username = jsonObject_onPickOpenOrCloseCard.optString("user");
                        String group_no = jsonObject_onPickOpenOrCloseCard.optString("group");
                        long round_id = jsonObject_onPickOpenOrCloseCard.optLong("round_id");
                        if (mUsername.equals(username) && group_id.equals(group_no) && round_no == round_id) {
                            Toast.makeText(context, "You can pick only 1 card at a time from open/close cards!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        };

        onDroppedGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDroppedGame = (JSONObject) args[0];
                        try {
                            JSONArray jsonArray_player = jsonObject_onDroppedGame.optJSONArray("players");
                            int declared = jsonObject_onDroppedGame.optInt("declared");
                            String group_no = jsonObject_onDroppedGame.optString("group");
                            String winner = jsonObject_onDroppedGame.optString("winner");
                            JSONArray group_status = jsonObject_onDroppedGame.optJSONArray("group_status");
                            JSONArray players_cards = jsonObject_onDroppedGame.optJSONArray("players_cards");
                            JSONArray players_score = jsonObject_onDroppedGame.optJSONArray("players_score");
                            JSONArray players_amount = jsonObject_onDroppedGame.optJSONArray("players_amount");
                            // Non-pool results carry no pool amounts, so an empty array goes to
                            // displayFinalPopup in its place.
                            JSONArray players_poolamount = new JSONArray();

                            JSONArray final_jsonArray_player = new JSONArray();
                            JSONArray final_group_status = new JSONArray();
                            JSONArray final_players_cards = new JSONArray();
                            JSONArray final_players_score = new JSONArray();
                            JSONArray final_players_amount = new JSONArray();

                            if (group_id.equals(group_no)) {
                                // Rotates the parallel result arrays together so the local player
                                // comes first. JSONArray.remove shifts the later elements down, so
                                // p stays 0 and each array loses the same index on each pass.
                                int p = 0;
                                while (p < jsonArray_player.length()) {
                                    if (mUsername.equals(jsonArray_player.get(p).toString())) {
                                        break;
                                    } else {
                                        final_jsonArray_player.put(jsonArray_player.get(p));
                                        jsonArray_player.remove(p);

                                        final_group_status.put(group_status.get(p));
                                        group_status.remove(p);

                                        final_players_cards.put(players_cards.get(p));
                                        players_cards.remove(p);

                                        final_players_score.put(players_score.get(p));
                                        players_score.remove(p);

                                        final_players_amount.put(players_amount.get(p));
                                        players_amount.remove(p);
                                    }
                                }
                                // Appends the removed leading entries back in their original
                                // order. Example: players [A, Me, B] become [Me, B, A], and every
                                // other array moves the same way.
                                for (int i = 0; i < final_jsonArray_player.length(); i++) {
                                    jsonArray_player.put(final_jsonArray_player.get(i));
                                    group_status.put(final_group_status.get(i));
                                    players_cards.put(final_players_cards.get(i));
                                    players_score.put(final_players_score.get(i));
                                    players_amount.put(final_players_amount.get(i));
                                }

                                displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                                if (mUsername.equalsIgnoreCase(winner)) {
                                    if (is_audio_enable && !isWinnerPlay) {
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

        onDroppedGamePool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDroppedGame = (JSONObject) args[0];
                        try {
                            JSONArray jsonArray_player = jsonObject_onDroppedGame.optJSONArray("players");
                            int declared = jsonObject_onDroppedGame.optInt("declared");
                            String group_no = jsonObject_onDroppedGame.optString("group");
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

                            if (group_id.equals(group_no)) {
                                // Same lock-step rotation as in onDroppedGame, plus the
                                // pool-amount array, which must be as long as the players array.
                                int p = 0;
                                while (p < jsonArray_player.length()) {
                                    if (mUsername.equals(jsonArray_player.get(p).toString())) {
                                        break;
                                    } else {
                                        final_jsonArray_player.put(jsonArray_player.get(p));
                                        jsonArray_player.remove(p);

                                        final_group_status.put(group_status.get(p));
                                        group_status.remove(p);

                                        final_players_cards.put(players_cards.get(p));
                                        players_cards.remove(p);

                                        final_players_score.put(players_score.get(p));
                                        players_score.remove(p);

                                        final_players_amount.put(players_amount.get(p));
                                        players_amount.remove(p);

                                        final_players_poolamount.put(players_poolamount.get(p));
                                        players_poolamount.remove(p);
                                    }
                                }
                                for (int i = 0; i < final_jsonArray_player.length(); i++) {
                                    jsonArray_player.put(final_jsonArray_player.get(i));
                                    group_status.put(final_group_status.get(i));
                                    players_cards.put(final_players_cards.get(i));
                                    players_score.put(final_players_score.get(i));
                                    players_amount.put(final_players_amount.get(i));
                                    players_poolamount.put(final_players_poolamount.get(i));
                                }

                                displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                                if (mUsername.equalsIgnoreCase(winner)) {
                                    if (is_audio_enable && !isWinnerPlay) {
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

        onPlayerDroppedGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_no = args[1].toString();

                        if (group_id.equals(group_no)) {

                            // Only the top seat also sets mUserDropped; the other seats just show
                            // the dropped icon.
                            if (username.equals(username1.getText().toString())) {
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onGameFinished = (JSONObject) args[0];
                        String username = jsonObject_onGameFinished.optString("user");
                        String group = jsonObject_onGameFinished.optString("group");
                        long round_id = jsonObject_onGameFinished.optLong("round_id");
                        double player_amount = jsonObject_onGameFinished.optDouble("player_amount");
                        double player_poolamount = jsonObject_onGameFinished.optDouble("player_poolamount");
                        int joined = jsonObject_onGameFinished.optInt("joined");

                        // All seat layouts are hidden for every finish event, even one meant for
                        // another user or table.
                        user1_layout.setVisibility(View.GONE);
                        user2_layout.setVisibility(View.GONE);
                        user3_layout.setVisibility(View.GONE);
                        user4_layout.setVisibility(View.GONE);
                        user5_layout.setVisibility(View.GONE);
                        user6_layout.setVisibility(View.GONE);

                        if (mUsername.equals(username) && group_id.equals(group)) {
                            if (game_type.equalsIgnoreCase("Pool Rummy")) {
                                // The local player rejoins the same seat with the amounts the
                                // server sent; the trailing true marks the join as a restart.
                                mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, joined, player_amount,
                                        player_poolamount, "female", "mobile", "android", mUserId, true);
                            } else {
                                mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, joined, player_amount,
                                        "female", "mobile", "android", mUserId, true);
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String group_no = args[0].toString();
                        String name_array = args[1].toString();
                        String amount_array = args[2].toString();
                        try {
                            JSONArray jsonArray_name = new JSONArray(name_array);
                            JSONArray jsonArray_amount = new JSONArray(amount_array);
                            // Amounts are applied only when the local player is in the name list
                            // and the table matches.
                            if (checkPlayerExistInGame(mUsername, jsonArray_name) && group_id.equals(group_no)) {
                                for (int i = 0; i < jsonArray_name.length(); i++) {
                                    String name = jsonArray_name.getString(i);
                                    String amount = jsonArray_amount.getString(i);
                                    if (mUsername.equals(name)) {
                                        player_amount = Double.parseDouble(amount);
                                    }
                                    updateAmount(i, name, amount, "0");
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String group_no = args[0].toString();
                        String name_array = args[1].toString();
                        String amount_array = args[2].toString();
                        String poolamount_array = args[3].toString();

                        try {
                            JSONArray jsonArray_name = new JSONArray(name_array);
                            JSONArray jsonArray_amount = new JSONArray(amount_array);
                            JSONArray jsonArray_poolamount = new JSONArray(poolamount_array);

                            if (checkPlayerExistInGame(mUsername, jsonArray_name) && group_id.equals(group_no)) {
                                for (int i = 0; i < jsonArray_name.length(); i++) {
                                    String name = jsonArray_name.getString(i);
                                    String amount = jsonArray_amount.getString(i);
                                    String poolamount = jsonArray_poolamount.getString(i);
                                    if (mUsername.equals(name)) {
                                        player_amount = Double.parseDouble(amount);
                                        // Pool amounts are parsed as int, so a decimal value
                                        // throws NumberFormatException.
                                        player_poolamount = Integer.parseInt(poolamount);
                                    }
                                    updateAmount(i, name, amount, poolamount);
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
                if (getActivity() == null)
                    return;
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

                            // This handler does not check group or round before rotating and
                            // showing the result; every declare result that arrives is shown.
                            int p = 0;
                            while (p < jsonArray_player.length()) {
                                if (mUsername.equals(jsonArray_player.get(p).toString())) {
                                    break;
                                } else {
                                    final_jsonArray_player.put(jsonArray_player.get(p));
                                    jsonArray_player.remove(p);

                                    final_group_status.put(group_status.get(p));
                                    group_status.remove(p);

                                    final_players_cards.put(players_cards.get(p));
                                    players_cards.remove(p);

                                    final_players_score.put(players_score.get(p));
                                    players_score.remove(p);

                                    final_players_amount.put(players_amount.get(p));
                                    players_amount.remove(p);
                                }
                            }
                            for (int i = 0; i < final_jsonArray_player.length(); i++) {
                                jsonArray_player.put(final_jsonArray_player.get(i));
                                group_status.put(final_group_status.get(i));
                                players_cards.put(final_players_cards.get(i));
                                players_score.put(final_players_score.get(i));
                                players_amount.put(final_players_amount.get(i));
                            }

                            displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                            if (mUsername.equalsIgnoreCase(winner)) {
                                if (is_audio_enable && !isWinnerPlay) {
                                    isWinnerPlay = true;
                                    Utility.playSound(context, R.raw.winner);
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
                if (getActivity() == null)
                    return;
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

                            // Pool variant of the declare rotation; all six arrays are rotated
                            // together by the same index.
                            int p = 0;
                            while (p < jsonArray_player.length()) {
                                if (mUsername.equals(jsonArray_player.get(p).toString())) {
                                    break;
                                } else {
                                    final_jsonArray_player.put(jsonArray_player.get(p));
                                    jsonArray_player.remove(p);

                                    final_group_status.put(group_status.get(p));
                                    group_status.remove(p);

                                    final_players_cards.put(players_cards.get(p));
                                    players_cards.remove(p);

                                    final_players_score.put(players_score.get(p));
                                    players_score.remove(p);

                                    final_players_amount.put(players_amount.get(p));
                                    players_amount.remove(p);

                                    final_players_poolamount.put(players_poolamount.get(p));
                                    players_poolamount.remove(p);
                                }
                            }
                            for (int i = 0; i < final_jsonArray_player.length(); i++) {
                                jsonArray_player.put(final_jsonArray_player.get(i));
                                group_status.put(final_group_status.get(i));
                                players_cards.put(final_players_cards.get(i));
                                players_score.put(final_players_score.get(i));
                                players_amount.put(final_players_amount.get(i));
                                players_poolamount.put(final_players_poolamount.get(i));
                            }

                            displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                            if (mUsername.equalsIgnoreCase(winner)) {
                                if (is_audio_enable && !isWinnerPlay) {
                                    isWinnerPlay = true;
                                    Utility.playSound(context, R.raw.winner);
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_no = args[1].toString();

                        if (group_id.equals(group_no)) {
                            // A declaration from the top seat sets mUserWrongDeclared, which later
                            // stops onDeclare from asking this player to declare.
                            if (username.equals(username1.getText().toString())) {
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
                            // After a player declares, the seat timers are reset to 30 seconds.
                            isTimerSet = true;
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDeclareGame = (JSONObject) args[0];
                        try {
                            JSONArray jsonArray_player = jsonObject_onDeclareGame.optJSONArray("players");
                            int declared = jsonObject_onDeclareGame.optInt("declared");
                            String group_no = jsonObject_onDeclareGame.optString("group");
                            String winner = "";
                            JSONArray group_status = jsonObject_onDeclareGame.optJSONArray("group_status");
                            JSONArray players_cards = jsonObject_onDeclareGame.optJSONArray("players_cards");
                            JSONArray players_score = new JSONArray();
                            JSONArray players_amount = new JSONArray();
                            JSONArray players_poolamount = new JSONArray();

                            JSONArray temp_jsonArray_player = new JSONArray();
                            JSONArray temp_group_status = new JSONArray();
                            JSONArray temp_players_cards = new JSONArray();

                            if (group_id.equals(group_no)) {
                                // Rotates only players, group status and cards, because score and
                                // amount are not known until the round is settled.
                                int p = 0;
                                while (p < jsonArray_player.length()) {
                                    if (mUsername.equals(jsonArray_player.get(p).toString())) {
                                        break;
                                    } else {
                                        temp_jsonArray_player.put(jsonArray_player.get(p));
                                        jsonArray_player.remove(p);

                                        temp_group_status.put(group_status.get(p));
                                        group_status.remove(p);

                                        temp_players_cards.put(players_cards.get(p));
                                        players_cards.remove(p);
                                    }
                                }
                                for (int i = 0; i < temp_jsonArray_player.length(); i++) {
                                    jsonArray_player.put(temp_jsonArray_player.get(i));
                                    group_status.put(temp_group_status.get(i));
                                    players_cards.put(temp_players_cards.get(i));
                                }

                                JSONArray final_jsonArray_player = new JSONArray();
                                JSONArray final_group_status = new JSONArray();
                                JSONArray final_players_cards = new JSONArray();
                                // Builds one row per seated player. Only index 0, the local
                                // player, gets real group status and cards; the other rows get a
                                // name and an empty status, so the popup shows the local
                                // declaration alone.
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                    if (i == 0) {
                                        final_jsonArray_player.put(jsonArray_player.get(i));
                                        final_group_status.put(group_status.get(i));
                                        final_players_cards.put(players_cards.get(i));
                                    } else {
                                        final_jsonArray_player.put(finalJoinedUsersList.get(i).username);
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDeclareGame = (JSONObject) args[0];
                        try {
                            JSONArray jsonArray_player = jsonObject_onDeclareGame.optJSONArray("players");
                            int declared = jsonObject_onDeclareGame.optInt("declared");
                            String group_no = jsonObject_onDeclareGame.optString("group");
                            String winner = "";
                            JSONArray group_status = jsonObject_onDeclareGame.optJSONArray("group_status");
                            JSONArray players_cards = jsonObject_onDeclareGame.optJSONArray("players_cards");
                            JSONArray players_score = new JSONArray();
                            JSONArray players_amount = new JSONArray();
                            JSONArray players_poolamount = new JSONArray();

                            JSONArray temp_jsonArray_player = new JSONArray();
                            JSONArray temp_group_status = new JSONArray();
                            JSONArray temp_players_cards = new JSONArray();

                            if (group_id.equals(group_no)) {
                                int p = 0;
                                while (p < jsonArray_player.length()) {
                                    if (mUsername.equals(jsonArray_player.get(p).toString())) {
                                        break;
                                    } else {
                                        temp_jsonArray_player.put(jsonArray_player.get(p));
                                        jsonArray_player.remove(p);

                                        temp_group_status.put(group_status.get(p));
                                        group_status.remove(p);

                                        temp_players_cards.put(players_cards.get(p));
                                        players_cards.remove(p);
                                    }
                                }
                                for (int i = 0; i < temp_jsonArray_player.length(); i++) {
                                    jsonArray_player.put(temp_jsonArray_player.get(i));
                                    group_status.put(temp_group_status.get(i));
                                    players_cards.put(temp_players_cards.get(i));
                                }

                                JSONArray final_jsonArray_player = new JSONArray();
                                JSONArray final_group_status = new JSONArray();
                                JSONArray final_players_cards = new JSONArray();
                                // Pool variant: same layout, with only the local player's row
                                // filled in.
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                    if (i == 0) {
                                        final_jsonArray_player.put(jsonArray_player.get(i));
                                        final_group_status.put(group_status.get(i));
                                        final_players_cards.put(players_cards.get(i));
                                    } else {
                                        final_jsonArray_player.put(finalJoinedUsersList.get(i).username);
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDeclared = (JSONObject) args[0];
                        String username = jsonObject_onDeclared.optString("user");
                        String group = jsonObject_onDeclared.optString("group");
                        long round_id = jsonObject_onDeclared.optLong("round_id");
                        String declared_user = jsonObject_onDeclared.optString("declared_user");
                        int declared = jsonObject_onDeclared.optInt("declare");

                        // The group-and-declare prompt appears only for a player who has neither
                        // dropped nor declared wrongly.
                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id && !mUserWrongDeclared && !mUserDropped) {
                            isDeclare = true;
                            finish.setVisibility(View.GONE);
                            drop.setVisibility(View.GONE);
                            discard.setVisibility(View.GONE);
                            sort.setVisibility(View.GONE);
                            side_discard.setVisibility(View.GONE);
                            status_message.setVisibility(View.VISIBLE);
                            status_message.setText("Player " + declared_user + " has declared game," + "group your cards and declare");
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String group_no = args[0].toString();
                        String username = args[1].toString();
                        String btn_clicked = args[2].toString();
                        String amount = args[3].toString();
                        String gender = args[4].toString();

                        try {
                            if (group_id.equals(group_no)) {
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(amount);
                                JSONArray jsonArray_gender = new JSONArray(gender);
                                List<FinalJoinedUsers> refreshJoinedUsersList = new ArrayList<>();
                                finalJoinedUsersList.clear();
                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    // Restores this player's seat from the server's list after a
                                    // reconnect; the name match ignores case.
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
                                // move the users before the current one to the end of the list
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
                                // joinedUsersList is rebuilt from the rotated final list, so both
                                // lists share the same order and index 0 is the local user.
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String group_no = args[0].toString();
                        String username = args[1].toString();
                        String btn_clicked = args[2].toString();
                        String amount = args[3].toString();
                        String poolamount = args[4].toString();
                        String gender = args[5].toString();

                        try {
                            if (group_id.equals(group_no)) {
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(amount);
                                JSONArray jsonArray_player_poolamount = new JSONArray(poolamount);
                                JSONArray jsonArray_gender = new JSONArray(gender);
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
                                // move the users before the current one to the end of the list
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String opp_player = args[0].toString();
                        String group_no = args[1].toString();
                        double player_amount = Double.parseDouble(args[2].toString());
                        String gender = args[3].toString();
                        if (group_id.equals(group_no) && !mUsername.equals(opp_player)) {
                            // Seat 1 is not checked, so only seats 2 to 6 get their disconnect
                            // mark cleared.
                            if (opp_player.equals(username2.getText().toString())) {
                                user2_disconnect.setVisibility(View.GONE);
                                user2.setVisibility(View.VISIBLE);
                            } else if (opp_player.equals(username3.getText().toString())) {
                                user3_disconnect.setVisibility(View.GONE);
                                user3.setVisibility(View.VISIBLE);
                            } else if (opp_player.equals(username4.getText().toString())) {
                                user4_disconnect.setVisibility(View.GONE);
                                user4.setVisibility(View.VISIBLE);
                            } else if (opp_player.equals(username5.getText().toString())) {
                                user5_disconnect.setVisibility(View.GONE);
                                user5.setVisibility(View.VISIBLE);
                            } else if (opp_player.equals(username6.getText().toString())) {
                                user6_disconnect.setVisibility(View.GONE);
                                user6.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        };

        onOtherPlayerConnectedPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String opp_player = args[0].toString();
                        String group_no = args[1].toString();
                        double player_amount = Double.parseDouble(args[2].toString());
                        double player_poolamount = Double.parseDouble(args[3].toString());
                        String gender = args[4].toString();
                        if (group_id.equals(group_no) && !mUsername.equals(opp_player)) {
                            if (opp_player.equals(username2.getText().toString())) {
                                user2_disconnect.setVisibility(View.GONE);
                                user2.setVisibility(View.VISIBLE);
                            } else if (opp_player.equals(username3.getText().toString())) {
                                user3_disconnect.setVisibility(View.GONE);
                                user3.setVisibility(View.VISIBLE);
                            } else if (opp_player.equals(username4.getText().toString())) {
                                user4_disconnect.setVisibility(View.GONE);
                                user4.setVisibility(View.VISIBLE);
                            } else if (opp_player.equals(username5.getText().toString())) {
                                user5_disconnect.setVisibility(View.GONE);
                                user5.setVisibility(View.VISIBLE);
                            } else if (opp_player.equals(username6.getText().toString())) {
                                user6_disconnect.setVisibility(View.GONE);
                                user6.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        };

        onRefresh = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject_onRefreshGame = (JSONObject) args[0];
                            String group_num = jsonObject_onRefreshGame.optString("group_id");
                            long round_id = jsonObject_onRefreshGame.optLong("round_no");
                            is_sit_clicked = true;
                            isStandUp = false;
                            String dealer = jsonObject_onRefreshGame.optString("dealer");
                            try {
                                if (pdnew != null)
                                    pdnew.dismiss();
                            } catch (IllegalArgumentException ex) {
                                ex.printStackTrace();
                                pdnew.dismiss();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                pdnew.dismiss();
                            }
                            // The loading dialog is closed before the table check, so a refresh
                            // for another table also closes it.
                            if (!group_id.equals(group_num)) {
                                return;
                            } else {
                                round_no = round_id;
                                roundIdTxt.setText("#" + round_no);
                                isRefresh = true;
                                activity_timer_status = true;
                                // Seats are redrawn from finalJoinedUsersList, which
                                // onPlayerReconnected fills before this event.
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

                                // The open pile is read from the "close_cards" key.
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
                                int size_closecard = jsonArray_closecard.length();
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
                                // An ungrouped hand is drawn at once; a grouped hand waits for
                                // onUpdatePlayerGroupSort, which sees isRefresh still set.
                                if (!is_grouped_refresh) {
                                    isRefresh = false;
                                    showCards(assignedCardsList, openCardsList, side_joker, papplu_Joker, true);
                                } else {
                                    is_sorted = false;
                                }
                                Boolean is_finish_refresh = jsonObject_onRefreshGame.optBoolean("is_finish");
                                is_finish_clicked = is_finish_refresh;
                                is_finished = is_finish_refresh;
                                // A player who had finished before refreshing gets the declare
                                // prompt and the finish card back.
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
                                    Picasso.with(context).load(Constants.IMAGE_URL+path).into(finish_card);
                                    is_finish_clicked = false;
                                    finish.setEnabled(true);
                                } else {
                                    finish_card.setVisibility(View.VISIBLE);
                                    txtFinish.setVisibility(View.VISIBLE);
                                    Drawable drawable = getResources().getDrawable(R.drawable.rounded_black_background_layout);
                                    finish_card.setBackground(drawable);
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
        View view = inflater.inflate(R.layout.fragment_free_point_six_player_game, container, false);
        init(view);
        getIpAddress();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        Bundle arg = getArguments();
        // group_id must be in the arguments before any socket event is handled, because every
        // handler compares against it.
        group_id = arg.getString("Group_Id");
        int height = this.height;
        int half_height = height / 2;
        int big_circle_width = (int) (height / 2.6);
        // The joker card is turned -90 degrees to lie sideways on the table.
        joker_card.setRotation(-90);
        back.setOnClickListener(this);

        return view;
    }

    /**
     * Binds every view from rootView, reads the saved user settings and the fragment arguments,
     * and attaches the listeners. This must run after the layout is inflated and before any game
     * state updates these views.
     */
    private void init(View rootView) {
        // The context comes from the root view, so it is tied to the hosting activity for as long
        // as this fragment holds it.
        context = rootView.getContext();

        freeSixGameBackgroundFrame = rootView.findViewById(R.id.freeSixGameBackgroundFrame);

        showCardRealtive = rootView.findViewById(R.id.showCardRealtive);

        user1Image = rootView.findViewById(R.id.user1Image);
        user2Image = rootView.findViewById(R.id.user2Image);
        user3Image = rootView.findViewById(R.id.user3Image);
        user4Image = rootView.findViewById(R.id.user4Image);
        user5Image = rootView.findViewById(R.id.user5Image);
        user6Image = rootView.findViewById(R.id.user6Image);

        table = rootView.findViewById(R.id.img_table);
        back = rootView.findViewById(R.id.img_back);
        card_back_layout = rootView.findViewById(R.id.card_back_layout);

        // vibrator is looked up once here and kept for later haptic feedback, which applies only
        // when is_vibrate_enable is true.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Username, user id and sound and vibration choices are read from the "RummyStoreLogin"
        // preferences. A missing username or id becomes an empty string rather than null.
        preference = context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        // editor is created once here and kept for later writes to the same preferences file.
        editor = preference.edit();
        mUsername = preference.getString("USERNAME", "");
        mUserId = preference.getString("USERID", "");
        sound = preference.getString("Sound", "ON");
        vibrate = preference.getString("Vibrate", "ON");

        // Any stored value other than "ON", ignoring case, turns audio off; a missing key defaults
        // to "ON", so audio is on by default.
        if (sound.equalsIgnoreCase("ON")) {
            is_audio_enable = true;
        } else {
            is_audio_enable = false;
        }

        // Same rule as sound: only "ON", in any case, enables vibration, and an absent setting
        // counts as on.
        if (vibrate.equalsIgnoreCase("ON")) {
            is_vibrate_enable = true;
        } else {
            is_vibrate_enable = false;
        }

        // getArguments() must be non-null here; this fragment expects Group_Id, Min_Table_Value,
        // Game_Type, Table_Name and POOL_AMOUNT to be supplied by whoever creates it.
        group_id = getArguments().getString("Group_Id");
        min_table_value = getArguments().getString("Min_Table_Value");

        // min_table_value must be an integer string; a null argument or non-numeric text throws
        // NumberFormatException before any view after this point is bound. Example: "5" becomes
        // 20, and the multiplied value is what minEntryTxt shows.
        int freeMin = Integer.parseInt(min_table_value) * 4;
        min_table_value = String.valueOf(freeMin);

        game_type = getArguments().getString("Game_Type");

        table_name = getArguments().getString("Table_Name");
        // pointValue comes from the host activity's intent, not from the fragment arguments, so it
        // is null when the activity was started without that extra.
        pointValue = getActivity().getIntent().getStringExtra("pointValue");
        // An empty POOL_AMOUNT leaves poolamount at its current value, so player_poolamount copies
        // whatever poolamount already held. A missing key returns null, and calling equals on it
        // throws.
        if (!getArguments().getString("POOL_AMOUNT").equals(""))
            poolamount = Integer.parseInt(getArguments().getString("POOL_AMOUNT"));
        // player_poolamount starts equal to the table pool amount read above; both hold the same
        // starting figure.
        player_poolamount = poolamount;
        animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);
        animation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation4 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);

        // Each flip half lasts 500 ms. to_middle and from_middle are loaded twice, into separate
        // objects, so two flips can run at the same time without sharing one Animation instance.
        animation1.setDuration(500);
        animation2.setDuration(500);
        animation3.setDuration(500);
        animation4.setDuration(500);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The final popup view is inflated without a parent, so it is not attached to this layout.
        // It is kept in mView for showing later.
        mView = inflater.inflate(R.layout.final_popup_view, null, false);

        // ......................Containers...................
        top_container_layout = rootView.findViewById(R.id.top_container_layout);
        middle_container_layout = rootView.findViewById(R.id.middle_container_layout);
        bottom_container_layout = rootView.findViewById(R.id.bottom_container_layout);
        initial_card_layout = rootView.findViewById(R.id.initial_card_layout);

        user1_timer_layout = rootView.findViewById(R.id.user1_timer_layout);
        user2_timer_layout = rootView.findViewById(R.id.user2_timer_layout);
        user3_timer_layout = rootView.findViewById(R.id.user3_timer_layout);
        user4_timer_layout = rootView.findViewById(R.id.user4_timer_layout);
        user5_timer_layout = rootView.findViewById(R.id.user5_timer_layout);
        user6_timer_layout = rootView.findViewById(R.id.user6_timer_layout);

        user1_layout = rootView.findViewById(R.id.user1_layout);
        user2_layout = rootView.findViewById(R.id.user2_layout);
        user3_layout = rootView.findViewById(R.id.user3_layout);
        user4_layout = rootView.findViewById(R.id.user4_layout);
        user5_layout = rootView.findViewById(R.id.user5_layout);
        user6_layout = rootView.findViewById(R.id.user6_layout);

        // Every seat starts hidden; a seat is shown only once a player occupies it.
        user1_layout.setVisibility(View.GONE);
        user2_layout.setVisibility(View.GONE);
        user3_layout.setVisibility(View.GONE);
        user4_layout.setVisibility(View.GONE);
        user5_layout.setVisibility(View.GONE);
        user6_layout.setVisibility(View.GONE);

        user1 = rootView.findViewById(R.id.user1);
        user2 = rootView.findViewById(R.id.user2);
        user3 = rootView.findViewById(R.id.user3);
        user4 = rootView.findViewById(R.id.user4);
        user5 = rootView.findViewById(R.id.user5);
        user6 = rootView.findViewById(R.id.user6);

        open_card_layout = rootView.findViewById(R.id.layout_show_card);

        // ..................Button.................
        flip_card = rootView.findViewById(R.id.img_flip_card);
        animateCard = rootView.findViewById(R.id.animateCard);
        dropImage = rootView.findViewById(R.id.dropImage);
        joker_card = rootView.findViewById(R.id.img_joker);
        img_papplu_card = rootView.findViewById(R.id.img_papplu_card);
        finish_card = rootView.findViewById(R.id.img_finish_card);
        img_refresh = rootView.findViewById(R.id.img_refresh);

        sit_here1 = rootView.findViewById(R.id.btn_sit_here1);
        sit_here2 = rootView.findViewById(R.id.btn_sit_here2);
        sit_here3 = rootView.findViewById(R.id.btn_sit_here3);
        sit_here4 = rootView.findViewById(R.id.btn_sit_here4);
        sit_here5 = rootView.findViewById(R.id.btn_sit_here5);
        sit_here6 = rootView.findViewById(R.id.btn_sit_here6);
        first_card1 = rootView.findViewById(R.id.first_card1);
        first_card2 = rootView.findViewById(R.id.first_card2);
        first_card3 = rootView.findViewById(R.id.first_card3);
        first_card4 = rootView.findViewById(R.id.first_card4);
        first_card5 = rootView.findViewById(R.id.first_card5);
        first_card6 = rootView.findViewById(R.id.first_card6);

        open_card = rootView.findViewById(R.id.img_show_card);
        showAnimatedCard = rootView.findViewById(R.id.showAnimatedCard);
        discardAnimationImage = rootView.findViewById(R.id.discardAnimationImage);

        dealar1 = rootView.findViewById(R.id.img_delar1_icon);
        dealar2 = rootView.findViewById(R.id.img_delar2_icon);
        dealar3 = rootView.findViewById(R.id.img_delar3_icon);
        dealar4 = rootView.findViewById(R.id.img_delar4_icon);
        dealar5 = rootView.findViewById(R.id.img_delar5_icon);
        dealar6 = rootView.findViewById(R.id.img_delar6_icon);

        status_icon1 = rootView.findViewById(R.id.img_status_icon1);
        status_icon2 = rootView.findViewById(R.id.img_status_icon2);
        status_icon3 = rootView.findViewById(R.id.img_status_icon3);
        status_icon4 = rootView.findViewById(R.id.img_status_icon4);
        status_icon5 = rootView.findViewById(R.id.img_status_icon5);
        status_icon6 = rootView.findViewById(R.id.img_status_icon6);

        declare_status_icon1 = rootView.findViewById(R.id.img_declare_status_icon1);
        declare_status_icon2 = rootView.findViewById(R.id.img_declare_status_icon2);
        declare_status_icon3 = rootView.findViewById(R.id.img_declare_status_icon3);
        declare_status_icon4 = rootView.findViewById(R.id.img_declare_status_icon4);
        declare_status_icon5 = rootView.findViewById(R.id.img_declare_status_icon5);
        declare_status_icon6 = rootView.findViewById(R.id.img_declare_status_icon6);

        leave_table = rootView.findViewById(R.id.btn_leave_table);
        open_deck = rootView.findViewById(R.id.btn_open_deck);
        side_discard = rootView.findViewById(R.id.btn_side_discard);

        // .............................Textview or other..........................
        username1 = rootView.findViewById(R.id.user1_name);
        username2 = rootView.findViewById(R.id.user2_name);
        username3 = rootView.findViewById(R.id.user3_name);
        username4 = rootView.findViewById(R.id.user4_name);
        username5 = rootView.findViewById(R.id.user5_name);
        username6 = rootView.findViewById(R.id.user6_name);

        amount1 = rootView.findViewById(R.id.user1_amount);
        amount2 = rootView.findViewById(R.id.user2_amount);
        amount3 = rootView.findViewById(R.id.user3_amount);
        amount4 = rootView.findViewById(R.id.user4_amount);
        amount5 = rootView.findViewById(R.id.user5_amount);
        amount6 = rootView.findViewById(R.id.user6_amount);

        poolamount1 = rootView.findViewById(R.id.user1_poolamount);
        poolamount2 = rootView.findViewById(R.id.user2_poolamount);
        poolamount3 = rootView.findViewById(R.id.user3_poolamount);
        poolamount4 = rootView.findViewById(R.id.user4_poolamount);
        poolamount5 = rootView.findViewById(R.id.user5_poolamount);
        poolamount6 = rootView.findViewById(R.id.user6_poolamount);

        status_message = rootView.findViewById(R.id.status_message);
        user1_timer = rootView.findViewById(R.id.txt_user1_timer);
        user2_timer = rootView.findViewById(R.id.txt_user2_timer);
        user3_timer = rootView.findViewById(R.id.txt_user3_timer);
        user4_timer = rootView.findViewById(R.id.txt_user4_timer);
        user5_timer = rootView.findViewById(R.id.txt_user5_timer);
        user6_timer = rootView.findViewById(R.id.txt_user6_timer);

        user1_disconnect = rootView.findViewById(R.id.txt_user1_disconnect);
        user2_disconnect = rootView.findViewById(R.id.txt_user2_disconnect);
        user3_disconnect = rootView.findViewById(R.id.txt_user3_disconnect);
        user4_disconnect = rootView.findViewById(R.id.txt_user4_disconnect);
        user5_disconnect = rootView.findViewById(R.id.txt_user5_disconnect);
        user6_disconnect = rootView.findViewById(R.id.txt_user6_disconnect);

        user1_waiting = rootView.findViewById(R.id.user1_waiting);
        user2_waiting = rootView.findViewById(R.id.user2_waiting);
        user3_waiting = rootView.findViewById(R.id.user3_waiting);
        user4_waiting = rootView.findViewById(R.id.user4_waiting);
        user5_waiting = rootView.findViewById(R.id.user5_waiting);
        user6_waiting = rootView.findViewById(R.id.user6_waiting);

        txtFinish = rootView.findViewById(R.id.txtFinish);

        txtPappluJoker = rootView.findViewById(R.id.txtPappluJoker);

        gameTypeTxt = rootView.findViewById(R.id.gameTypeTxt);
        minEntryTxt = rootView.findViewById(R.id.minEntryTxt);
        balanceTxt = rootView.findViewById(R.id.balanceTxt);
        roundIdTxt = rootView.findViewById(R.id.roundIdTxt);

        minEntryImg = rootView.findViewById(R.id.minEntryImg);
        balanceImg = rootView.findViewById(R.id.balanceImg);

        // game_type is shown as received. min_table_value is shown only after the multiplication
        // above, so the text on screen is four times the argument.
        gameTypeTxt.setText(game_type);
        minEntryTxt.setText(min_table_value);

        // PLAY_CHIPS is stored as text; a missing key falls back to "0". A non-numeric stored
        // value throws NumberFormatException.
        double playChips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));

        // String.format without a Locale uses the device default, so the decimal separator can be
        // a comma on some locales. Example: 1234.5 shows as "1234.50".
        String formatedPlayChips = String.format("%.2f", playChips);

        balanceTxt.setText(formatedPlayChips);

        // Both the entry and the balance use the free coin icon, because this table plays with
        // play chips.
        minEntryImg.setImageResource(R.drawable.free_coin);
        balanceImg.setImageResource(R.drawable.free_coin);

        shareTimeDialogLinear = rootView.findViewById(R.id.shareTimeDialogLinear);
        txtShareTimer = rootView.findViewById(R.id.txtShareTimer);
        btnOk = rootView.findViewById(R.id.btnOk);
        btnCancel = rootView.findViewById(R.id.btnCancel);

        progressBarCircleUser6 = rootView.findViewById(R.id.progressBarCircleUser6);
        progressBarCircleUser5 = rootView.findViewById(R.id.progressBarCircleUser5);
        progressBarCircleUser4 = rootView.findViewById(R.id.progressBarCircleUser4);
        progressBarCircleUser3 = rootView.findViewById(R.id.progressBarCircleUser3);
        progressBarCircleUser2 = rootView.findViewById(R.id.progressBarCircleUser2);
        progressBarCircleUser1 = rootView.findViewById(R.id.progressBarCircleUser1);

        progressImageUser1 = rootView.findViewById(R.id.progressImageUser1);
        progressImageUser2 = rootView.findViewById(R.id.progressImageUser2);
        progressImageUser3 = rootView.findViewById(R.id.progressImageUser3);
        progressImageUser4 = rootView.findViewById(R.id.progressImageUser4);
        progressImageUser5 = rootView.findViewById(R.id.progressImageUser5);
        progressImageUser6 = rootView.findViewById(R.id.progressImageUser6);

        // These timer values are set before any progress bar is configured, because setMax below
        // depends on miliSecond.
        isTimerSet = true;
        gameTime = 30;
        // The progress bars count in milliseconds, so the maximum is gameTime * 1000: 30 seconds
        // gives 30000. Progress values set on these bars must use the same unit.
        miliSecond = gameTime * 1000;
        progressBarCircleUser6.setMax(miliSecond);
        progressBarCircleUser5.setMax(miliSecond);
        progressBarCircleUser4.setMax(miliSecond);
        progressBarCircleUser3.setMax(miliSecond);
        progressBarCircleUser2.setMax(miliSecond);
        progressBarCircleUser1.setMax(miliSecond);

        pieProgressDrawableUser1 = new PieProgressDrawable();
        pieProgressDrawableUser2 = new PieProgressDrawable();
        pieProgressDrawableUser3 = new PieProgressDrawable();
        pieProgressDrawableUser4 = new PieProgressDrawable();
        pieProgressDrawableUser5 = new PieProgressDrawable();
        pieProgressDrawableUser6 = new PieProgressDrawable();
        // The colour is a half-transparent green in ARGB form; the leading 80 is the alpha, so the
        // pie overlay lets the avatar show through.
        pieProgressDrawableUser1.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser2.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser3.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser4.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser5.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser6.setColor(Color.parseColor("#8039dc2d"));
        progressImageUser1.setImageDrawable(pieProgressDrawableUser1);
        progressImageUser2.setImageDrawable(pieProgressDrawableUser2);
        progressImageUser3.setImageDrawable(pieProgressDrawableUser3);
        progressImageUser4.setImageDrawable(pieProgressDrawableUser4);
        progressImageUser5.setImageDrawable(pieProgressDrawableUser5);
        progressImageUser6.setImageDrawable(pieProgressDrawableUser6);

        // The leading 80 makes the message background half-transparent black.
        status_message.setBackgroundColor(Color.parseColor("#80000000"));
        status_message.setPadding(10, 10, 10, 10);

        //Load Gif file......................
        loading1 = rootView.findViewById(R.id.web_load1);
        loading2 = rootView.findViewById(R.id.web_load2);
        loading3 = rootView.findViewById(R.id.web_load3);
        loading4 = rootView.findViewById(R.id.web_load4);
        loading5 = rootView.findViewById(R.id.web_load5);
        loading6 = rootView.findViewById(R.id.web_load6);

        // Each WebView plays the loading GIF from the app's assets and starts hidden. The
        // transparent background keeps the table visible behind it. Overview mode together with
        // the wide viewport scales the GIF to fit the view.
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

        // ...................Info Button...................................
        app_info = rootView.findViewById(R.id.img_info);

        // ...................Setting Button...................................
        app_setting = rootView.findViewById(R.id.img_setting);

        // ...................Play Button...................................
        btn_play = rootView.findViewById(R.id.btn_play);

        // ...................Drop Button...................................
        drop = rootView.findViewById(R.id.btn_drop);

        // ...................Finish Button...................................
        finish = rootView.findViewById(R.id.btn_finish);

        // ...................sort Button...................................
        sort = rootView.findViewById(R.id.btn_sort);

        // ...................discard Button...................................
        discard = rootView.findViewById(R.id.btn_discard);

        // ...................group Button...................................
        group = rootView.findViewById(R.id.btn_group);

        // ...................declare Button...................................
        declare = rootView.findViewById(R.id.btn_declare);

        // ...................standUp Button...................................
        btn_standUp = rootView.findViewById(R.id.btn_standUp);

        // ...................Action Button...................................
        click = rootView.findViewById(R.id.btn_click);
        // set_visibility runs only after every view above has been bound, so it can reference any
        // of them.
        set_visibility();

        // Set on click listener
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

        btn_standUp.setOnClickListener(this);
        click.setOnClickListener(this);

        open_deck.setOnClickListener(this);
        side_discard.setOnClickListener(this);

        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        sit_here1.setOnClickListener(this);
        sit_here2.setOnClickListener(this);
        sit_here3.setOnClickListener(this);
        sit_here4.setOnClickListener(this);
        sit_here5.setOnClickListener(this);
        sit_here6.setOnClickListener(this);

        discard.setOnClickListener(this);
        finish.setOnClickListener(this);
        img_refresh.setOnClickListener(this);

        // A new MyDragListener is created for each drop target, so no listener state is shared
        // between targets. These views are the places a dragged card may be dropped.
        initial_card_layout.setOnDragListener(new MyDragListener());
        card_back_layout.setOnDragListener(new MyDragListener());
        open_card.setOnDragListener(new MyDragListener());
        showCardRealtive.setOnDragListener(new MyDragListener());
        showAnimatedCard.setOnDragListener(new MyDragListener());
        flip_card.setOnDragListener(new MyDragListener());
        finish_card.setOnDragListener(new MyDragListener());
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

    public void getUserTheme() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", mUserId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_theme.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);

                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    if (jsonObject.optString("status").equals("success")) {
                        int selectedTheme = Integer.parseInt(jsonObject.optString("selected_theme"));

                        if (selectedTheme == -1) {
                            selectedTheme = 0;
                        } else {
                            selectedTheme--;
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

    public void getUserProfile(final ImageView profileImageView, String username) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("username", username);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_avatar.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);

                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    if (jsonObject.optString("status").equals("success")) {
                        String userAvatar = jsonObject.optString("user_avatar");

                        if (!userAvatar.equalsIgnoreCase("")) {
                            String updatedPath = userAvatar.replace("..", Constants.BASE_IMAGE_URL);

                            Picasso.with(getActivity())
                                    .load(updatedPath)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(profileImageView);
                        } else {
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

    public void getIpAddress() {
        pd = new ProgressDialog(getActivity());
        pd.setIcon(R.drawable.logo);
        pd.setTitle("Please wait");
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.setIcon(R.mipmap.ic_launcher);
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

                        JSONArray jsonArray = jsonObject.getJSONArray("ip_details");

                        if (jsonArray.length() != 0) {

                            ipAddress = jsonArray.getJSONObject(0).getString("ip");
                            port = jsonArray.getJSONObject(0).getString("port");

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

    private void connectSocket() {
        try {

            String url = "http://" + ipAddress + ":" + port;
            Log.e("URL", url);

            mSocket = IO.socket(url);
            mSocket.on(Socket.EVENT_CONNECT, onConnect);
            mSocket.on("player_disconnected_six", onDisconnect);
            mSocket.on("game_no_enough", onGameNoEnough);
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
            //drop game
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

            pdnew = new ProgressDialog(getActivity());
            pdnew.setIcon(R.drawable.logo);
            pdnew.setTitle("Game Connecting Please Wait");
            pdnew.setMessage("Loading...");
            pdnew.setCancelable(false);
            pdnew.show();

            // After a short delay, take a seat automatically if the player has enough chips
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (pdnew != null) {
                            pdnew.dismiss();
                        }

                        if (!is_sit_clicked) {

                            final double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));

                            double min_balance = Double.parseDouble(min_table_value);
                            double max_balance = min_balance * 10;

                            double avl_balance = play_chips;

                            double bal = min_balance * 10;

                            if ((bal >= min_balance) && (bal <= max_balance)) {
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
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        pdnew.dismiss();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        pdnew.dismiss();
                    }

                }
            }, 2000);

        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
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
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_not_enough_point);
        d.setCancelable(false);

        Button btnOk = (Button) d.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_sit_clicked = false;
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

    @Override
    public void onClick(View v) {
        // Local pdnew shadows the field of the same name; the refresh branch and its delayed
        // Runnable use only this local copy.
        ProgressDialog pdnew;
        getResources().getDrawable(R.drawable.highlight);
        getResources().getDrawable(R.drawable.hightlight_remove);
        switch (v.getId()) {

            case R.id.btnCancel:
                if (!mUserWrongDeclared && !mUserDropped)
                    shareCancel();
                break;
            case R.id.btnOk:
                if (!mUserWrongDeclared && !mUserDropped)
                    shareConfirm();
                break;

            case R.id.btn_declare:
                if (!mUserWrongDeclared && !mUserDropped)
                    declareGameConfirmation();
                break;

            case R.id.btn_drop:
                if (!mUserWrongDeclared && !mUserDropped)
                    dropGameConfirmationDialog();
                break;
            case R.id.btn_finish:
                if (!mUserWrongDeclared && !mUserDropped)
                    finishGameConfirmationDialog();
                break;
            case R.id.btn_play:
                if (!mUserWrongDeclared && !mUserDropped)
                    playGameConfirmationDialog();
                break;
            case R.id.btn_leave_table:
                leave_table_message();
                break;

            case R.id.img_refresh:

                // The payload is built as a JSON-like string with unquoted keys and values, so it
                // parses only while mUsername and group_id hold no comma, colon, brace or space;
                // if parsing throws, the emit below sends null.
                String leave_table = "{" + "left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);

                // off() comes before disconnect() so that no listener registered by this fragment
                // fires while the socket shuts down; the leave event above has to be emitted
                // first, before the socket closes.
                mSocket.off();
                mSocket.disconnect();

                FragmentActivity activity = getActivity();

                pdnew = new ProgressDialog(activity);
                pdnew.setIcon(R.drawable.logo);
                pdnew.setTitle("Game Refreshing Please Wait");
                pdnew.setMessage("Loading...");
                pdnew.setCancelable(false);
                pdnew.show();


                // After 4000 ms the dialog is dismissed and the host activity is rebuilt; context
                // must be a FreePlayerBaseActivity or the cast throws, and that exception is
                // caught by the generic handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // pdnew is the local dialog created above, so it is never null at this
                            // point.
                            if (pdnew != null) {
                                pdnew.dismiss();
                            }
                            ((FreePlayerBaseActivity) (context)).refreshActivity();
                        } catch (IllegalArgumentException e) {
                            pdnew.dismiss();
                            e.printStackTrace();
                        } catch (Exception e) {
                            pdnew.dismiss();
                            e.printStackTrace();
                        }

                    }
                }, 4000);

                break;
            case R.id.btn_sort:
                // This guard covers the whole nested if, so a dropped or wrongly declared player
                // can never sort; sorting is one-shot because is_sort_clicked stays true and the
                // button is hidden.
                if (!mUserWrongDeclared && !mUserDropped)

                    if (!is_sort_clicked) {
                        is_sort_clicked = true;
                        sort.setVisibility(View.GONE);
                        is_sorted = true;
                        // With an empty hand, sorting is skipped, but the sorted state is still
                        // recorded.
                        if (assignedCardsList.size() > 0) {
                            sort_cards();
                        }
                    }
                break;

            case R.id.btn_click:
                callPopUpInflater();
                break;
            case R.id.img_info: {

                LayoutInflater inflater;
                int[] locationOfView;
                View mView;
                PopupWindow popUp;
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                locationOfView = new int[2];
                back.getLocationOnScreen(locationOfView);
                mView = inflater.inflate(R.layout.app_info_layout, null, false);
                // The info popup is one third of the screen width and 1/1.2 of its height, e.g.
                // 360 by 900 on a 1080 by 1080 screen, and it is anchored at the back button's
                // screen position.
                popUp = new PopupWindow(mView, width / 3, (int) (height / 1.2), false);
                popUp.setTouchable(true);
                popUp.setFocusable(true);
                popUp.setOutsideTouchable(true);
                int color = ContextCompat.getColor(context, android.R.color.white);
                popUp.setBackgroundDrawable(new ColorDrawable(color));

                popUp.showAtLocation(mView, Gravity.TOP | Gravity.START, locationOfView[0], locationOfView[1]);

                app_info_inflate(mView);
                break;
            }
            case R.id.btn_standUp:
                stanUp();
                break;
            case R.id.btn_discard:

                // The discard button is disabled before discard_select runs, so a repeated tap
                // cannot start a second discard.
                if (!is_discard_clicked)
                    if (!mUserWrongDeclared && !mUserDropped) {
                        discard.setEnabled(false);
                        discard_select();
                    }
                break;
            case R.id.btn_side_discard:
                // is_discard_clicked is set even when the selection is not exactly one card; in
                // that case nothing is discarded, and the button stays disabled until other code
                // resets it.
                if (!is_discard_clicked) {

                    side_discard.setEnabled(false);
                    is_discard_clicked = true;
                    // Only a single selected card can be discarded; selected_parents.get(0) is the
                    // group that card came from, so both lists must be filled in step.
                    if (selectedCardsList.size() == 1) {
                        is_discarded = true;
                        open_close_click = false;
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);
                        AssignedCards assignedCards = selectedCardsList.get(0);
                        String selected_card_id = assignedCards.id;
                        String selected_card_path = assignedCards.card_path;

                        Gson gson_selected_card = new GsonBuilder().create();


                        String json_selected_card = gson_selected_card.toJson(assignedCards);

                        discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));
                    }

                }
                break;

            case R.id.btn_group:

                // At most 6 groups are allowed; once group_size reaches 6 the request is refused
                // before any other check runs.
                if (group_size >= 6) {
                    Toast.makeText(context, "You can make only 6 groups", Toast.LENGTH_SHORT).show();
                } else {
                    if (!mUserWrongDeclared && !mUserDropped)
                        if (!is_group_clicked) {
                            is_group_clicked = true;
                            // A group needs at least two selected cards; with one or none,
                            // is_group_clicked is still set and nothing is grouped.
                            if (selectedCardsList.size() > 1) {

                                // Only the very first grouping, made before any sort or earlier
                                // group, takes the initial path that builds groups from the whole
                                // hand; every later grouping splits cards out of existing groups.
                                if (group_count == 0 && !is_sorted && !is_grouped) {
                                    // initial group
                                    initial_group = true;
                                } else {
                                    //subsequent group
                                    initial_group = false;
                                    is_sorted = false;
                                    is_grouped = true;
                                }
                                if (initial_group) {
                                    initial_group_card();
                                } else {
                                    sub_group_card();
                                }
                                // After any grouping, the flags are forced to the subsequent
                                // state, so later taps always go through sub_group_card.
                                group_count++;
                                initial_group = false;
                                is_sorted = false;
                                is_grouped = true;
                            }

                        }
                }
                break;

            case R.id.img_flip_card:
                if (!mUserWrongDeclared && !mUserDropped) {
                    // Both deck images are disabled before a pick, so only one card can be taken
                    // per turn; the discard branch enables them again.
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                    close_card_select();
                }
                break;
            case R.id.img_show_card:
                if (!mUserWrongDeclared && !mUserDropped)
                    if (!is_joker_card) {

                        open_card.setEnabled(false);
                        flip_card.setEnabled(false);
                        open_card_select();
                    }
                break;


            case R.id.img_back:
                leave_table_message();
                break;


            case R.id.btn_sit_here1:
                if (!is_sit_clicked) {
                    sit_value = 1;
                    // PLAY_CHIPS defaults to "0"; the player must hold strictly more than
                    // min_table_value to sit, e.g. 100 chips at a 100 table is refused. A
                    // non-numeric value throws NumberFormatException.
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));

                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();

                    }
                    // The seat click is latched whether or not the chip check passed, so no second
                    // seat can be chosen until is_sit_clicked is reset elsewhere.
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;
            case R.id.btn_sit_here2:
                if (!is_sit_clicked) {
                    sit_value = 2;
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));

                    if (play_chips > Double.parseDouble(min_table_value)) {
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
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));

                    if (play_chips > Double.parseDouble(min_table_value)) {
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
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));

                    if (play_chips > Double.parseDouble(min_table_value)) {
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
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));

                    if (play_chips > Double.parseDouble(min_table_value)) {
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
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));

                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }

                    is_sit_clicked = true;
                    isStandUp = false;
                }

                break;

            case R.id.btn_open_deck:
                LayoutInflater inflater_open_deck = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView_open_deck = new int[2];
                open_deck.getLocationOnScreen(locationOfView_open_deck);
                View mView_open_deck = inflater_open_deck.inflate(R.layout.open_deck_layout, null, false);
                PopupWindow popUp_open_deck = new PopupWindow(mView_open_deck, (width / 3), (height / 2), false);
                popUp_open_deck.setTouchable(true);
                popUp_open_deck.setFocusable(true);
                popUp_open_deck.setOutsideTouchable(true);
                int color1 = ContextCompat.getColor(context, android.R.color.white);
                popUp_open_deck.setBackgroundDrawable(new ColorDrawable(color1));
                // Gravity 0 means no gravity, so the x and y values act as plain offsets from the
                // window's top-left corner.
                popUp_open_deck.showAtLocation(mView_open_deck, 0, locationOfView_open_deck[0], locationOfView_open_deck[1]);
                updateOpenDeck(mView_open_deck);

                break;
            case R.id.img_setting:
                LayoutInflater inflater_ = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView_ = new int[2];
                app_setting.getLocationOnScreen(locationOfView_);
                View mView_ = inflater_.inflate(R.layout.app_setting_layout, null, false);
                final PopupWindow popUp_ = new PopupWindow(mView_, (width / 3), (height / 2), false);
                popUp_.setTouchable(true);
                popUp_.setFocusable(true);
                popUp_.setOutsideTouchable(true);
                int color = ContextCompat.getColor(context, android.R.color.white);
                popUp_.setBackgroundDrawable(new ColorDrawable(color));
                // The settings popup is placed 50 px right of and below the settings icon.
                popUp_.showAtLocation(mView_, 0, locationOfView_[0] + 50, locationOfView_[1] + 50);
                final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                Button btnChangeTheme = (Button) mView_.findViewById(R.id.btnChangeTheme);
                // Sound on
                RadioButton radioSoundOn = (RadioButton) mView_.findViewById(R.id.radioSoundOn);
                radioSoundOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        editor.putString("Sound", "ON");
                        editor.commit();
                        is_audio_enable = true;
                        // Besides saving the preference, this sets the system stream volume to 10,
                        // which changes the device setting and not just this app.
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 10, 0);
                    }
                });

                // Sound off
                RadioButton radioSoundOff = (RadioButton) mView_.findViewById(R.id.radioSoundOff);
                radioSoundOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        editor.putString("Sound", "OFF");
                        editor.commit();
                        is_audio_enable = false;
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
                    }
                });

                // Vibration on
                RadioButton radioVibrationOn = (RadioButton) mView_.findViewById(R.id.radioVibrationOn);
                radioVibrationOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        editor.putString("Vibrate", "ON");
                        editor.commit();
                        is_vibrate_enable = true;
                        // This changes the device's ringer mode; turning vibration off sets the
                        // ringer to silent.
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    }
                });

                // Vibration off
                RadioButton radioVibrationOff = (RadioButton) mView_.findViewById(R.id.radioVibrationOff);
                radioVibrationOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        editor.putString("Vibrate", "OFF");
                        editor.commit();
                        is_vibrate_enable = false;
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    }
                });

                // Change theme
                btnChangeTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popUp_.dismiss();
                        Intent intent = new Intent(getActivity(), SelectThemeActivity.class);
                        getActivity().startActivity(intent);

                    }
                });

                // The radio buttons are checked after the listeners are set; setChecked does not
                // call onClick, so this only shows the current state and saves nothing.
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


        }
    }

    /**
     * Fills the info popup with table details; round_no is converted to text by concatenating it
     * with an empty string.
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

    // openDeck Method
    private void updateOpenDeck(View v) {
        GridView gridview = (GridView) v.findViewById(R.id.grid_view);
        gridview.setAdapter(new ImageAdapter(context, openCardsList));
    }

    private void calldialog() {
        cdialog = new Dialog(context);
        cdialog.setContentView(R.layout.dialog_layout);
        cdialog.setCanceledOnTouchOutside(false);
        final TextView min_bal = (TextView) cdialog.findViewById(R.id.txt_min_balance);
        final TextView max_bal = (TextView) cdialog.findViewById(R.id.txt_max_balance);
        TextView textPointValue = (TextView) cdialog.findViewById(R.id.textPointValue);
        TextView txtTableName = (TextView) cdialog.findViewById(R.id.txtTableName);
        TextView txtType = (TextView) cdialog.findViewById(R.id.txtType);
        min_bal.setText(min_table_value);
        TextView avl_bal = (TextView) cdialog.findViewById(R.id.txt_available_balance);
        double plChips = Double.parseDouble(preference.getString("PLAY_CHIPS","0"));
        String playChips = String.format("%.2f",plChips);
        avl_bal.setText(playChips);
        textPointValue.setText(pointValue);
        txtTableName.setText(table_name);
        txtType.setText(game_type);
        // min_table_value must be a whole-number string, or parseInt throws before the dialog is
        // shown.
        int min_balance = Integer.parseInt(min_table_value);
        max_bal.setText(min_balance * 10 + "");
        // The maximum and available balances are read back from the text just set, so they match
        // what the user sees. For example, a min_table_value of "100" gives a maximum of 1000, and
        // 1234.5 play chips show and compare as 1234.50.
        final double max_balance = Double.parseDouble(max_bal.getText().toString());
        final double avl_balance = Double.parseDouble(avl_bal.getText().toString());
        cdialog.show();
        if (!isJoined) {
            // The seat is announced only while this player has not joined. The timeout and Cancel
            // paths send "player_not_connecting_to_six_player_table" to release it.
            mSocket.emit("player_connecting_to_six_player_table", mUsername, group_id, sit_value);
        }

        // Close the dialog automatically after 20 seconds unless a button was pressed
        Timer t = new Timer();
        // The first tick runs at once and then once per second, each on the UI thread. The dialog
        // closes on the tick where the counter reaches 20, about 20 seconds after it opened.
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;

            public void run() {
                // If the fragment is no longer attached to an activity, the tick does nothing,
                // because there is no UI thread to post to.
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TimeCounter == 20) {
                            is_sit_clicked = false;
                            t.cancel();
                            cdialog.dismiss();
                            if (!isJoined) {
                                mSocket.emit("player_not_connecting_to_six_player_table", mUsername, group_id, sit_value);
                            }
                            return;
                        } else {
                            // Once OK or Cancel has been pressed, the timer stops, so a dialog the
                            // user answered is never auto-dismissed or released a second time.
                            if (is_dialog_button_clicked) {
                                t.cancel();
                            }
                        }
                        TimeCounter++;
                    }
                });
            }
        }, 0, 1000);
        final EditText amount = (EditText) cdialog.findViewById(R.id.etxt_amount);

        final int min_balance2 = min_balance;
        TextWatcher AmountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input counts as 0, which is below any positive minimum, so clearing the
                // field shows the error.
                int entered_bal = 0;
                if (!s.toString().equals("")) {
                    entered_bal = Integer.parseInt(s.toString());
                }

                // This only marks the field with an error. Whether the player sits is decided in
                // the OK handler.
                if (entered_bal < min_balance2 || entered_bal > max_balance || entered_bal > avl_balance) {
                    amount.setError("Please Enter Valid Amount");
                }
            }
        };
        amount.addTextChangedListener(AmountWatcher);
        Button OKButton = (Button) cdialog.findViewById(R.id.btn_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.onGameLoby=true;
                is_dialog_button_clicked = true;
                is_sit_clicked = true;
                isStandUp = false;

                amount_str = amount.getText().toString();
                player_poolamount = poolamt;
                // An empty field defaults to ten times the minimum, which is the maximum, lowered
                // to the available balance when that is smaller. For example, a minimum of 100
                // with 600 available gives 600. If the range check fails, entered_amount keeps its
                // earlier value.
                if (amount_str.equals("")) {
                    int bal = min_balance * 10;
                    if (bal >= min_balance && bal <= max_balance) {
                        if (bal <= avl_balance) {
                            entered_amount = bal;
                        }else{
                            entered_amount = avl_balance;
                        }
                    }

                } else {
                    entered_amount = Integer.parseInt(amount_str);
                }

                // Only the table range is checked here, from the minimum up to ten times the
                // minimum.
                if (entered_amount < min_balance || entered_amount > max_balance) {
                    amount.setError("Please Enter Valid Amount");
                } else {
                    sitHere();
                    // onGameLoby stays true for 15 seconds after sitting. While it is true,
                    // reconnect keeps retrying every 2 seconds, so this delay limits how long the
                    // retries go on.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Constants.onGameLoby=false;

                        }
                    },15000);
                }
            }
        });

        Button CANCELButton = (Button) cdialog.findViewById(R.id.btn_cancel);
        CANCELButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.onGameLoby=false;

                is_sit_clicked = false;
                mSocket.emit("player_not_connecting_to_six_player_table", mUsername, group_id, sit_value);
                cdialog.dismiss();
                if (sit_value == 1) {
                    loading1.setVisibility(View.GONE);
                    sit_here1.setVisibility(View.VISIBLE);
                } else if (sit_value == 2) {
                    loading2.setVisibility(View.GONE);
                    sit_here2.setVisibility(View.VISIBLE);
                }
                is_dialog_button_clicked = true;
            }
        });
    }

    public void sitHere() {
        Log.e("ENTER AMOUNT", "ISSSSSSSSSS : " + entered_amount);

        // Pool Rummy joins use a separate event that carries player_poolamount as an extra
        // argument. Other game types send "player_join_table" without it.
        if (game_type.equals("Pool Rummy")) {
            if (mSocket.connected()) {
                isConnected = true;
                // An empty status message means no one is waiting yet. The first player to sit
                // sends position 1, shows the waiting text and passes 0 to playerJoinTable. A
                // later player sends 2, hides the message and passes 1.
                if (status_message.getText().toString().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, player_poolamount, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, 2, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(1, sit_value, mUsername, entered_amount, player_poolamount, 1);
                }
                // Dismiss errors are swallowed, and cdialog is always cleared, so later calls
                // never reuse a closed dialog.
                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                } catch (final Exception e) {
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
                } catch (final Exception e) {
                } finally {
                    cdialog = null;
                }
                // The progress dialog cannot be cancelled by the user. Only reconnect dismisses
                // it, either after joining or when it gives up.
                pd = new ProgressDialog(getActivity());
                pd.setIcon(R.drawable.logo);
                pd.setTitle("Game Connecting Please Wait");
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.show();
                // A single join attempt is retried through reconnect 2 seconds after it finds the
                // socket disconnected.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reconnect();
                    }
                }, 2000);
            }

        } else {
            if (mSocket.connected()) {
                isConnected = true;
                if (status_message.getText().toString().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, 1, entered_amount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, 0, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, 2, entered_amount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(1, sit_value, mUsername, entered_amount, 0, 1);
                }
                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                } catch (final Exception e) {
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
                } catch (final Exception e) {
                } finally {
                    cdialog = null;
                }
                pd = new ProgressDialog(getActivity());
                pd.setIcon(R.drawable.logo);
                pd.setTitle("Game Connecting Please Wait");
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reconnect();
                    }
                }, 2000);
            }
        }
    }

    /**
     * This repeats the join steps of sitHere, but it closes the progress dialog instead of the
     * amount dialog. It calls itself again while the socket is down and onGameLoby is still set.
     */
    public void reconnect() {
        if (game_type.equals("Pool Rummy")) {
            if (mSocket.connected()) {
                isConnected = true;
                if (status_message.getText().toString().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");

                    mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, player_poolamount, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, 2, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(1, sit_value, mUsername, entered_amount, player_poolamount, 1);
                }
                try {
                    if (pd != null) {
                        pd.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                } catch (final Exception e) {
                } finally {
                    pd = null;
                }
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            } else {
                // The retry continues only while the lobby flag set by OK is still true. After
                // that, the player is told the connection failed and the seat state is reset.
                if (Constants.onGameLoby) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnect();
                        }
                    }, 2000);
                } else {
                    isConnected = false;
                    // Clearing is_sit_clicked lets the player try to sit again after a failed
                    // connection.
                    is_sit_clicked = false;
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
        } else {
            if (mSocket.connected()) {
                isConnected = true;
                if (status_message.getText().toString().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, 1, entered_amount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, 0, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, 2, entered_amount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(1, sit_value, mUsername, entered_amount, 0, 1);
                }
                try {
                    if (pd != null) {
                        pd.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                } catch (final Exception e) {
                } finally {
                    pd = null;
                }
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            } else {
                if (Constants.onGameLoby) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnect();
                        }
                    }, 2000);
                } else {
                    isConnected = false;
                    is_sit_clicked = false;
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

    /**
     * This shows a one-button message. Pressing OK also clears is_sit_clicked so a new seat can be
     * chosen.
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
     * This rebuilds the four suit groups from assignedCardsList and sends them to the server. The
     * group lists must already exist, and they are cleared first so repeated calls do not
     * duplicate cards.
     */
    private void sort_cards() {
        CardsSuitCList.clear();
        CardsSuitHList.clear();
        CardsSuitDList.clear();
        CardsSuitSList.clear();
        // Cards are put into groups in the order sortCard returns, so each group keeps that order.
        assignedCardsList = sortCard(assignedCardsList);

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
        Gson gson = new GsonBuilder()
                .create();
        //now send assigned cards list after rearrangement
        JsonArray cardsSuitC_jsonarray = gson.toJsonTree(CardsSuitCList).getAsJsonArray();
        JsonArray cardsSuitH_jsonarray = gson.toJsonTree(CardsSuitHList).getAsJsonArray();
        JsonArray cardsSuitD_jsonarray = gson.toJsonTree(CardsSuitDList).getAsJsonArray();
        JsonArray cardsSuitS_jsonarray = gson.toJsonTree(CardsSuitSList).getAsJsonArray();
        // Without a username, nothing is sent.
        if (mUsername != null) {

            // The keys and values are not quoted. org.json's parser accepts unquoted names and
            // values, but a username or group id containing a comma, colon or brace would break
            // parsing. parent_group carries the same array as group2.
            String str_obj = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",group1:" + cardsSuitC_jsonarray + ",group2:" + cardsSuitH_jsonarray + ",group3:" + cardsSuitD_jsonarray + ",group4:" + cardsSuitS_jsonarray + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:" + cardsSuitH_jsonarray + "}";
            JSONObject obj_json_sort_group = null;
            try {
                // If parsing fails, the exception is only printed, and the emit below sends null.
                obj_json_sort_group = new JSONObject(str_obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("update_player_groups_six", obj_json_sort_group);
        }
    }

    /**
     * Sorts the given list in place by numeric suit_id only and returns the same list; cards
     * sharing a suit keep their relative order because Collections.sort is stable.
     */
    public List<AssignedCards> sortCard(List<AssignedCards> oneList) {

        Collections.sort(oneList, new Comparator() {
            @Override
            public int compare(Object o, Object o2) {
                // suit_id is a string field, so a null or non-numeric value throws
                // NumberFormatException out of the sort.
                int suit_id1 = Integer.parseInt(((AssignedCards) o).suit_id);
                int suit_id2 = Integer.parseInt(((AssignedCards) o2).suit_id);
                // Subtraction is safe here only while suit ids stay small; two ids of opposite
                // sign near the int limits would overflow and reverse the order.
                return suit_id1 - suit_id2;
            }
        });
        return oneList;
    }

    private void drop_game() {
        // The button is disabled before anything is sent so a second tap cannot emit a duplicate
        // drop; nothing in this method re-enables it.
        drop.setEnabled(false);
        if (is_audio_enable) {
            Utility.playSound(getActivity(), R.raw.pick_discard);
        }
        if (is_vibrate_enable) {
            vibrator.vibrate(500);
        }
        // Values are spliced in unquoted, so JSONObject's lenient parser reads each as a bare
        // token; a username or group_id containing a comma, colon, brace or space changes the
        // parsed keys or makes parsing fail.
        String drop_game_str = "{user_who_dropped_game: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" +player_amount + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
        String drop_pool_game_str = "{user_who_dropped_game: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount+",poolamount:"+player_poolamount+ ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
        // If either string fails to parse, the matching object stays null and the emit below still
        // runs with null, so the server receives an event with no payload.
        JSONObject obj_json_drop = null, obj_json_pooldrop=null;
        try {
            obj_json_drop = new JSONObject(drop_game_str);
            obj_json_pooldrop = new JSONObject(drop_pool_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Pool games use a separate event and a payload that also carries poolamount; any other
        // game_type value, including a differently spelled pool name, goes to the non-pool event.
        if (game_type.equalsIgnoreCase("Pool Rummy")) {
            mSocket.emit("drop_game_six_pool", obj_json_pooldrop);
        } else {
            mSocket.emit("drop_game_six", obj_json_drop);
        }
    }

    /**
     * Sends a play request only when turn is the string "true"; otherwise it does nothing and
     * shows no message.
     */
    private void playGame() {
        if (turn.equals("true")) {
            // Spaces are replaced with %20 because the payload string is parsed unquoted, where a
            // space would split the game_type token; for example, "Pool Rummy" is sent as
            // "Pool%20Rummy".
            String temp_game_type = game_type.replace( " ","%20");
            String discard_fired_str = "{user_who_play_game:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",game_type:" + temp_game_type + "}";
            Log.e("PLAY EMIIIIIT", discard_fired_str);
            JSONObject jsonObject_discard_fired = null;
            try {
                jsonObject_discard_fired = new JSONObject(discard_fired_str);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            mSocket.emit("play_btn_click_player", jsonObject_discard_fired);
        }
    }

    /**
     * Sharing requires both the player's turn and an earlier play click; without the play click
     * the user only sees a toast and nothing is emitted.
     */
    private void sharePrize() {
        if (turn.equals("true")) {
            if( isPlayClicked) {
                String temp_game_type = game_type.replace( " ","%20");
                String discard_fired_str = "{user_who_play_game:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",game_type:" + temp_game_type + "}";
                Log.e("PLAY EMIIIIIT", discard_fired_str);
                JSONObject jsonObject_discard_fired = null;
                try {
                    jsonObject_discard_fired = new JSONObject(discard_fired_str);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                mSocket.emit("share_btn_click_player", jsonObject_discard_fired);
            } else{
                Toast.makeText(context, "Please click play button first ", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Confirm and cancel send the same event and differ only in share_conf_status; the current
     * user is named as both the player and the one who dropped.
     */
    private void shareConfirm(){
        String temp_game_type = game_type.replace( " ","%20");
        String drop_game_str = "{user_who_play_game: " + mUsername + ",user_who_dropped_game: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group +  ",game_type:" + temp_game_type + ",share_conf_status:true" +  "}";
        JSONObject obj_json_drop = null;
        try {
            obj_json_drop = new JSONObject(drop_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("share_confirmation_by_player", obj_json_drop);
    }

    private void shareCancel(){
        String temp_game_type = game_type.replace( " ","%20");
        String drop_game_str = "{user_who_play_game: " + mUsername + ",user_who_dropped_game: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group +  ",game_type:" + temp_game_type + ",share_conf_status:false" +  "}";
        JSONObject obj_json_drop = null;
        try {
            obj_json_drop = new JSONObject(drop_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("share_confirmation_by_player", obj_json_drop);
    }

    /**
     * Sends the selected cards as a new top-level group, marked by an empty parent_group list.
     */
    private void initial_group_card() {
        Gson gson = new GsonBuilder().create();

        //below line is to get the JsonArray from the List
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();

        // With no username nothing is emitted, so the group change stays local.
        if (mUsername != null) {
            String initial_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:[]}";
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

        // below line is to get the JsonArray from the List
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();

        // Builds a comma-separated list of parent group ids; for example, parents [2, 5] give
        // "2,5", which becomes parent_group:[2,5]. An empty list gives "[]", the same as an
        // initial group.
        String selected_parents_str = "";

        for (int i = 0; i < selected_parents.size(); i++) {
            if (i < selected_parents.size() - 1)
                selected_parents_str = selected_parents_str.concat(selected_parents.get(i) + ",");
            else
                selected_parents_str = selected_parents_str.concat("" + selected_parents.get(i));
        }

        if (mUsername != null) {

            String sub_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:[" + selected_parents_str + "]}";
            JSONObject jsonObject_sub_group_card = null;
            try {
                jsonObject_sub_group_card = new JSONObject(sub_group_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("update_player_groups_six", jsonObject_sub_group_card);

        }
    }

    private void declare_game() {

        if (is_audio_enable) {
            Utility.playSound(getActivity(), R.raw.pick_discard);
        }
        if (is_vibrate_enable) {
            vibrator.vibrate(500);
        }

        // Disabled before sending to block a repeat declare; auto_declare is always false here
        // because this path runs from a user action.
        declare.setEnabled(false);
        String temp_game_type = game_type.replace( " ","%20");
        String declare_game_str = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",is_declared:" + is_declared + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",auto_declare:false,game_type:" + temp_game_type +  "}";
        String declare_pool_game_str = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",poolamount:"+player_poolamount+",is_declared:" + is_declared + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",auto_declare:false,game_type:" + temp_game_type +  "}";
        JSONObject jsonObject_declare_game = null, jsonObject_pooldeclare_game=null;
        try {
            jsonObject_declare_game = new JSONObject(declare_game_str);
            jsonObject_pooldeclare_game = new JSONObject(declare_pool_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (game_type.equalsIgnoreCase("Pool Rummy")) {
            mSocket.emit("declare_game_six_pool", jsonObject_pooldeclare_game);
        } else {
            mSocket.emit("declare_game_six", jsonObject_declare_game);
        }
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
     * user_click picks seat 1 to 6; any other value updates no seat, though the waiting message
     * below can still appear.
     */
    private void playerJoinTable(int i, int user_click, String username, double player_amount, int player_poolamount, int totalPlayer) {

        if (user_click == 1) {
            onPlayerJoinTable_user_display(loading1, sit_here1, user1_layout, username1, amount1, poolamount1, player_poolamount, username, player_amount, user1_waiting, user1Image);
        }
        else if (user_click == 2) {
            onPlayerJoinTable_user_display(loading2, sit_here2, user2_layout, username2, amount2, poolamount2, player_poolamount, username, player_amount, user2_waiting, user2Image);
        }
        else if (user_click == 3) {
            onPlayerJoinTable_user_display(loading3, sit_here3, user3_layout, username3, amount3, poolamount3, player_poolamount, username, player_amount, user3_waiting, user3Image);
        }
        else if (user_click == 4) {
            onPlayerJoinTable_user_display(loading4, sit_here4, user4_layout, username4, amount4, poolamount4, player_poolamount, username, player_amount, user4_waiting, user4Image);
        }
        else if (user_click == 5) {
            onPlayerJoinTable_user_display(loading5, sit_here5, user5_layout, username5, amount5, poolamount5, player_poolamount, username, player_amount, user5_waiting, user5Image);
        }
        else if (user_click == 6) {
            onPlayerJoinTable_user_display(loading6, sit_here6, user6_layout, username6, amount6, poolamount6, player_poolamount, username, player_amount, user6_waiting, user6Image);
        }
        // The waiting message shows only for the first entry when the table holds a single player.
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
        // Amounts are shown as raw number text; for example, 100.0 displays as "100.0" with no
        // currency formatting.
        amount.setText("" + player_amount);
        poolAmount.setText(""+player_poolamount);

        // A seated player hides every free seat unless standing up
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

    // Fills the six seats from the joined user list; on the first display it also shows
    // each player's card and flips it on a timer.
    private void displayJoinedUser(final List<FinalJoinedUsers> finalJoinedUsersList, final String dealer, boolean isFirst) {
        // Every seat, sit-here button and dealer marker is hidden first, so a shorter list than
        // last time leaves no stale seats showing.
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

        // Only the first display shows and flips the cards; later calls refresh names and amounts
        // and leave the card views as they were.
        if (isFirst) {
            // Entries past index 5 match no branch and get no seat.
            for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                FinalJoinedUsers joinedUser = finalJoinedUsersList.get(i);

                if (i == 0) {
                    user1_layout.setVisibility(View.VISIBLE);
                    user1_waiting.setVisibility(View.GONE);
                    user1_waiting.setText("");
                    username1.setText(joinedUser.username);
                    amount1.setText("" + joinedUser.player_amount);
                    // entered_amount is taken only from the first list entry.
                    entered_amount = joinedUser.player_amount;
                    // The pool amount text is set only when game_type is exactly "Pool Rummy";
                    // otherwise it keeps its earlier text. game_type must be non-null here.
                    if (game_type.equals("Pool Rummy")) {
                        poolamount1.setText("" + joinedUser.player_poolamount);
                    }
                    // The dealer is matched by username, so dealer must be non-null. A player with
                    // the same username in two seats would show two markers.
                    if (dealer.equals(joinedUser.username)) {
                        dealar1.setVisibility(View.VISIBLE);
                    }

                    first_card1.setVisibility(View.VISIBLE);
                    // Every joined seat starts with the back of a card, until the timer reveals
                    // it.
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

            // Tick every 500 msec: on tick 1 animate the backs, on tick 2 show each player's card

            Timer t = new Timer();
            // The task runs at once and then every 500 ms: tick 0 at 0 ms does nothing, tick 1 at
            // 500 ms plays animation1 on the backs, and tick 2 at 1000 ms swaps in each real card
            // with animation2. Later ticks do nothing.
            t.scheduleAtFixedRate(new TimerTask() {
                int TimeCounter = 0;

                @Override
                public void run() {
                    // A fragment detached from its activity has no UI thread to post to, so that
                    // tick is dropped. TimeCounter is not advanced, so the next tick re-runs the
                    // same step once an activity is back.
                    if (getActivity() == null) return;
                    // TimerTask runs on the timer's own thread, while views may only be changed on
                    // the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // TimeCounter is read and advanced only inside the UI runnable, so the
                            // steps follow the order in which the UI thread runs them.
                            if (TimeCounter == 1) {
                                // The loop reads the list passed to this method, as it stands when
                                // the tick runs, not the field of the same name.
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {

                                    if (i == 0) {

                                        // Any animation still on the view is cleared before the
                                        // new one starts, so the two do not overlap.
                                        first_card1.clearAnimation();
                                        first_card1.setAnimation(animation1);
                                        first_card1.startAnimation(animation1);

                                    } else if (i == 1) {
                                        first_card2.clearAnimation();
                                        first_card2.setAnimation(animation1);
                                        first_card2.startAnimation(animation1);
                                    } else if (i == 2) {
                                        first_card3.clearAnimation();
                                        first_card3.setAnimation(animation1);
                                        first_card3.startAnimation(animation1);
                                    } else if (i == 3) {
                                        first_card4.clearAnimation();
                                        first_card4.setAnimation(animation1);
                                        first_card4.startAnimation(animation1);
                                    } else if (i == 4) {
                                        first_card5.clearAnimation();
                                        first_card5.setAnimation(animation1);
                                        first_card5.startAnimation(animation1);
                                    } else if (i == 5) {
                                        first_card6.clearAnimation();
                                        first_card6.setAnimation(animation1);
                                        first_card6.startAnimation(animation1);
                                    }
                                }
                            } else if (TimeCounter == 2) {
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                    FinalJoinedUsers joinedUser = finalJoinedUsersList.get(i);
                                    // A player with no card_path keeps showing the card back.
                                    if (joinedUser.card_path != null) {
                                        // Only the text before the first dot is used. It must be a
                                        // whole number starting at 1; for example "5.png" gives 5
                                        // - 1 = 4, which is the index into imageArray. Text that
                                        // is not a number throws NumberFormatException on the UI
                                        // thread.
                                        String[] card_path = joinedUser.card_path.split("\\.");
                                        int opponentImage = Integer.parseInt(card_path[0]) - 1;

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
                            // The counter also advances on ticks that do nothing, so each step
                            // runs at most once.
                            TimeCounter++;
                        }
                    });

                }

            }, 0, 500);
        } else {
            // This path sets the same seat text as the first display, but shows no card and starts
            // no timer.
            for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                FinalJoinedUsers joinedUser = finalJoinedUsersList.get(i);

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

    private void playerLeft(String player_name) {

        // Seats are matched by the displayed name, so the first seat whose label equals the name
        // is cleared.
        if (player_name.equals(username1.getText().toString())) {
            user1_layout.setVisibility(View.GONE);
            sit_here1.setVisibility(View.VISIBLE);
            status_icon1.setVisibility(View.GONE);
            dealar1.setVisibility(View.GONE);
        } else if (player_name.equals(username2.getText().toString())) {
            user2_layout.setVisibility(View.GONE);
            sit_here2.setVisibility(View.VISIBLE);
            status_icon2.setVisibility(View.GONE);
            dealar2.setVisibility(View.GONE);
        } else if (player_name.equals(username3.getText().toString())) {
            user3_layout.setVisibility(View.GONE);
            sit_here3.setVisibility(View.VISIBLE);
            status_icon3.setVisibility(View.GONE);
            dealar3.setVisibility(View.GONE);
        } else if (player_name.equals(username4.getText().toString())) {
            user4_layout.setVisibility(View.GONE);
            sit_here4.setVisibility(View.VISIBLE);
            status_icon4.setVisibility(View.GONE);
            dealar4.setVisibility(View.GONE);
        } else if (player_name.equals(username5.getText().toString())) {
            user5_layout.setVisibility(View.GONE);
            sit_here5.setVisibility(View.VISIBLE);
            status_icon5.setVisibility(View.GONE);
            dealar5.setVisibility(View.GONE);
        } else if (player_name.equals(username6.getText().toString())) {
            user6_layout.setVisibility(View.GONE);
            sit_here6.setVisibility(View.VISIBLE);
            status_icon6.setVisibility(View.GONE);
            dealar6.setVisibility(View.GONE);
        }

        // Only the first user with a matching name is removed; the break also keeps removal from
        // skipping the following index.
        for (int i = 0; i < joinedUsersList.size(); i++) {
            if (player_name.equals(joinedUsersList.get(i).username)) {
                joinedUsersList.remove(i);
                break;
            }
        }

        // Once only one joined user is left, every seat is cleared and the table goes back to
        // waiting.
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
     * Ticks once per second from zero; at tick targetCount the first cards are hidden and the hand
     * is dealt with the flip animation. targetCount must be at least 0, or the timer never stops.
     */
    private void callTimer(final int targetCount) {
        final Timer t = new Timer();
        //Set the schedule function and rate
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;

            @Override
            public void run() {

                // Timer ticks come off the UI thread and can outlive the fragment; without an
                // activity the tick is skipped, while the count only moves on inside the UI
                // runnable.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (TimeCounter == targetCount) {

                            t.cancel();

                            first_card1.setVisibility(View.GONE);
                            first_card2.setVisibility(View.GONE);
                            first_card3.setVisibility(View.GONE);
                            first_card4.setVisibility(View.GONE);
                            first_card5.setVisibility(View.GONE);
                            first_card6.setVisibility(View.GONE);
                            status_message.setVisibility(View.GONE);
                            showCards(assignedCardsList, openCardsList, side_joker, papplu_Joker, true);

                        }

                        TimeCounter++;

                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Lays out the hand, the open card, the side joker and the papplu joker. With isFirst set, the
     * hand is first dealt face down and then flipped.
     */
    private void showCards(final List<AssignedCards> assignedCardsList, List<AssignedCards> openCardsList, String side_joker, String papplu_Joker, boolean isFirst) {

        AssignedCards assignedCards = new AssignedCards();
        AssignedCards flipCard = new AssignedCards();

        card_back_layout.setVisibility(View.GONE);
        initial_card_layout.setVisibility(View.VISIBLE);
        initial_card_layout.removeAllViews();
        finish_card.setVisibility(View.VISIBLE);
        txtFinish.setVisibility(View.VISIBLE);
        set_visibility();


        if (assignedCardsList.size() > 0) {

            // The shuffle sound plays once per play_first cycle, and only when audio is on.
            if (play_first && is_audio_enable) {
                Utility.playSound(context, R.raw.shuffle);
                play_first = false;
            }

            total_card_size = assignedCardsList.size();

            if (isFirst) {
                for (int i = 0; i < assignedCardsList.size(); i++) {
                    assignedCards = assignedCardsList.get(i);

                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                    if (i != 0) {
                        // Each card overlaps the one before it by a fixed step: card i sits at
                        // dp_30 times i.
                        params.leftMargin = ((int) getActivity().getResources().getDimension(R.dimen.dp_30)) * i;

                    }

                    Log.e("Id", assignedCards.id);
                    Log.e("Name", assignedCards.name);
                    Log.e("suit", assignedCards.suit);

                    int position = Integer.parseInt(assignedCards.id);
                    position = position - 1;
                    if (position > 52 && position != 105) {
                        int position_joker = position - 53;
                    }
                    card_image_button.setClickable(true);
                    card_image_button.setId(i + 10);
                    card_image_button.setTag("A:" + i);
                    card_image_button.setLayoutParams(params);

                    // Cards are dealt face down first, then flipped by the timer below
                    card_image_button.setImageResource(R.drawable.backcard);
                    initial_card_layout.addView(card_image_button);
                }

                // Half-second ticks: tick 1 runs animation3 on the face-down cards, tick 2 swaps
                // them for the real faces and stops the timer, so the flip lasts about a second.
                final Timer t = new Timer();
                //Set the schedule function and rate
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
                                    for (int i = 0; i < (initial_card_layout).getChildCount(); i++) {
                                        View card_View = (initial_card_layout).getChildAt(i);
                                        card_View.clearAnimation();
                                        card_View.setAnimation(animation3);
                                        card_View.startAnimation(animation3);
                                    }


                                } else if (TimeCounter == 2) {
                                    initial_card_layout.removeAllViews();
                                    showFlipCard(assignedCardsList, isFirst);

                                    t.cancel();
                                }


                                TimeCounter++;

                            }
                        });
                    }
                }, 0, 500);
            } else {
                showFlipCard(assignedCardsList, isFirst);
            }

        }
        // The open pile is cleared first, so an image from an earlier hand never stays when the
        // list is empty.
        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        open_card.setImageDrawable(null);

        if (openCardsList.size() > 0) {
            // The last card in openCardsList is the one shown on the open pile. Its path has the
            // same "number.ext" form, and the number, minus 1, indexes imageArray directly.
            AssignedCards open_card_path = openCardsList.get(openCardsList.size() - 1);

            String open_card_string[] = open_card_path.card_path.split("\\.");
            int position_open = Integer.parseInt(open_card_string[0]);
            position_open = position_open - 1;
            open_card.setImageResource(imageArray[position_open]);
            showAnimatedCard.setImageResource(imageArray[position_open]);
        } else {


            // An empty open pile shows a plain dark background instead of a card.
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);

        }

        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);

        img_papplu_card.setVisibility(View.VISIBLE);
        txtPappluJoker.setVisibility(View.VISIBLE);

        // Both joker images are loaded by name from Constants.IMAGE_URL.
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(joker_card);
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + papplu_Joker).into(img_papplu_card);

        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);

        // With more than 13 cards the player holds a drawn card, so drop is hidden.
        if (assignedCardsList.size() > 13) {
            drop.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the face-up hand, putting the badge on side-joker cards and wiring up touch and
     * drag for each card. With isFirst set, animation4 plays on each card.
     */
    public void showFlipCard(List<AssignedCards> assignedCardsList, boolean isFirst) {
        AssignedCards assignedCards;
        assignedCards = new AssignedCards();


        for (int i = 0; i < assignedCardsList.size(); i++) {

            assignedCards = assignedCardsList.get(i);

            card_image_button = new ImageView(getActivity());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
            if (i != 0) {
                params.leftMargin = ((int) getActivity().getResources().getDimension(R.dimen.dp_30)) * i;

            }

            Log.e("Id", assignedCards.id);
            // Log.e throws on a null message, so each of id, name and suit must be non-null here,
            // or the deal stops partway.
            Log.e("Name", assignedCards.name);
            Log.e("suit", assignedCards.suit);

            // Ids beyond the first deck map back onto the same card images
            int position = Integer.parseInt(assignedCards.id);
            position = position - 1;
            if (position > 52 && position != 105) {
                position = position - 53;
            } else if (position == 105) {
                position = 53;
            }
            card_image_button.setImageResource(imageArray[position]);

            card_image_button.setClickable(true);
            card_image_button.setId(i + 10);
            card_image_button.setTag("A:" + i);
            card_image_button.setLayoutParams(params);
            initial_card_layout.addView(card_image_button);


            if (isFirst) {
                card_image_button.clearAnimation();
                card_image_button.setAnimation(animation4);
                card_image_button.startAnimation(animation4);
            }


            //Side joker
            Log.e("SideJooker", side_joker);
            // The side joker arrives as a file name such as "10.png"; the part before the first
            // dot is parsed as its number, so a value with no leading digits throws
            // NumberFormatException here.
            String side_joker_path_final[] = side_joker.split("\\.");
            int position_side_joker = Integer.parseInt(side_joker_path_final[0]);

            String side_Joker_name = "";

            // Ranks come in blocks of four numbers from Ace downwards: 1-4 is Ace, 5-8 King, and
            // so on down to 49-52 for Two; for example "10.png" gives Queen. Only 53 and 54 name
            // the two jokers. Any other number leaves the name empty, so no card gets the joker
            // badge.
            if (position_side_joker <= 4) {
                side_Joker_name = "Ace";
            } else if (position_side_joker > 4 && position_side_joker <= 8) {
                side_Joker_name = "King";
            } else if (position_side_joker > 8 && position_side_joker <= 12) {
                side_Joker_name = "Queen";
            } else if (position_side_joker > 12 && position_side_joker <= 16) {
                side_Joker_name = "Jack";
            } else if (position_side_joker > 16 && position_side_joker <= 20) {
                side_Joker_name = "Ten";
            } else if (position_side_joker > 20 && position_side_joker <= 24) {
                side_Joker_name = "Nine";
            } else if (position_side_joker > 24 && position_side_joker <= 28) {
                side_Joker_name = "Eight";
            } else if (position_side_joker > 28 && position_side_joker <= 32) {
                side_Joker_name = "Seven";
            } else if (position_side_joker > 32 && position_side_joker <= 36) {
                side_Joker_name = "Six";
            } else if (position_side_joker > 36 && position_side_joker <= 40) {
                side_Joker_name = "Five";
            } else if (position_side_joker > 40 && position_side_joker <= 44) {
                side_Joker_name = "Four";
            } else if (position_side_joker > 44 && position_side_joker <= 48) {
                side_Joker_name = "Three";
            } else if (position_side_joker > 48 && position_side_joker <= 52) {
                side_Joker_name = "Two";
            } else if (position_side_joker == 53) {
                side_Joker_name = "Black Joker";
            } else if (position_side_joker == 54) {
                side_Joker_name = "Red Joker";
            }

            // Matching is by rank name only, ignoring case, so every card of the side joker's rank
            // gets the badge, whatever its suit.
            if (assignedCards.name.equalsIgnoreCase(side_Joker_name)) {
                ImageView joker_img = new ImageView(getActivity());
                // The badge is anchored to the card through the view id i + 10 set above, so it
                // has to be added after that card and its id must not change.
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(50, 50);
                params2.addRule(RelativeLayout.ALIGN_BOTTOM, i + 10);
                params2.addRule(RelativeLayout.ALIGN_LEFT, i + 10);
                joker_img.setLayoutParams(params2);
                joker_img.setImageResource(R.drawable.joker);
                initial_card_layout.addView(joker_img);
            }

            final int pos = i;
            // pos is captured per card and used to index assignedCardsList, so the views must keep
            // the same order as that list.
            card_image_button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    int action = event.getAction();

                    switch (action) {

                        case MotionEvent.ACTION_DOWN:
                            ClipData data = ClipData.newPlainText("", "");
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                            // The drag starts on every touch-down, and selection still toggles on
                            // both down and up while the user has neither dropped nor declared
                            // wrongly.
                            v.startDrag(data, shadowBuilder, v, 0);
                            touchView = v;
                            if (!mUserWrongDeclared && !mUserDropped) {
                                onCardSelectInitial(v, pos);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (!mUserWrongDeclared && !mUserDropped) {
                                onCardSelectInitial(v, pos);
                            }
                            break;
                        default:
                            //Any unknown OR irrelevant events
                            break;
                    }

                    // Returning true consumes the event, so the view's own click handling never
                    // runs for these cards.
                    return true;
                }
            });
            card_image_button.setOnDragListener(new MyDragListener());

            // Sort is offered only while the hand is unsorted, ungrouped and not in its initial
            // grouping.
            if (is_sorted || is_grouped || initial_group) {
            } else {
                sort.setVisibility(View.VISIBLE);
            }


            // With nothing selected, every action button is hidden on each card pass.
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

    private void onCardSelectInitial(View v, int pos) {
        try {
            for (int i = 0; i < (initial_card_layout).getChildCount(); i++) {
                View card_View = (initial_card_layout).getChildAt(i);
                selectedView = card_View;

                // The touched view is found by its id (i + 10); badge views have no such id, so
                // only card views can match.
                if (card_View.getId() == v.getId()) {
                    AssignedCards assignedCards = assignedCardsList.get(pos);
                    // The tap toggles selection: a selected card is put back and removed from the
                    // list, otherwise it is raised by dp_15 and added.
                    if (selectedCardsList.contains(assignedCards)) {
                        card_View.setBackground(null);
                        RelativeLayout.LayoutParams paramCards = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        paramCards.bottomMargin = 0;
                        card_View.setLayoutParams(paramCards);
                        selectedCardsList.remove(assignedCards);
                        for (int j = 0; j < selected_parents.size(); j++) {
                            if (selected_parents.get(j).equals(0)) {
                                selected_parents.remove(j);

                            }
                        }

                    } else {

                        Drawable highlight_background = getResources().getDrawable(R.drawable.highlight);
                        RelativeLayout.LayoutParams paramCards = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        paramCards.bottomMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                        card_View.setLayoutParams(paramCards);
                        selectedCardsList.add(assignedCards);
                        selected_parents.add(1);

                    }
                    break;
                }


            }

            if (selectedCardsList.size() == 0) {
                set_visibility();
            } else if (turn.equals("true")) {
                // Discard and finish are offered only on this player's turn, with exactly one card
                // selected and a full hand of 14.
                if (selectedCardsList.size() == 1 && assignedCardsList.size() == 14) {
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
            } else {
                if (selectedCardsList.size() > 1) {
                    set_visibility();
                    group.setVisibility(View.VISIBLE);
                }
            }

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * While set, timerHideViews still updates the display but never starts a new countdown.
     */
    boolean isDeclare = false;
    /**
     * While set, the pie image of the seat in turn stays hidden. Its ring is also left hidden,
     * because the ring is only made visible in the not-finished branch.
     */
    boolean isFinish = false;

    // Shows the timer of the seat whose turn it is, resets the pie progress of the other seats
    // and cancels their countdown timers.
    private void timerHideViews(int playerType, String user_time, String extra_timer) {
        // Every seat is hidden first and only the current seat is shown again below. A seat whose
        // turn ended therefore loses its timer without needing its own branch. For a playerType
        // outside 0 to 5 everything stays hidden, and no timer or pie level is touched.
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
        // playerType is a zero-based seat index, from 0 to 5. Each branch has the same shape: show
        // this seat, zero the other five pies, start this seat's timer if needed, then reset and
        // cancel the other five.
        if (playerType == 0) {
            // The main turn time wins over the extra time. The extra time is shown only once
            // user_time reaches exactly "0". If both are "0", the seat stays hidden, but the other
            // seats are still reset. user_time and extra_timer must not be null, or equals throws.
            if (!user_time.equals("0")) {
                user1_timer_layout.setVisibility(View.VISIBLE);
                user1_timer.setText(user_time);
                // This runs after the blanket hide above, so in the finished case it has no
                // further effect. The ring also stays hidden.
                if (isFinish) {
                    progressImageUser1.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser1.setVisibility(View.VISIBLE);
                    progressImageUser1.setVisibility(View.VISIBLE);
                }
                // Elapsed part of the turn. Integer.parseInt throws NumberFormatException if
                // user_time is not a plain integer, such as "5s" or "".
                int countDouwn = gameTime - Integer.parseInt(user_time);
                // Scales the elapsed time into a drawable level. For example, gameTime 30 and
                // user_time "25" give (30 - 25) * 4 = 20. A user_time larger than gameTime gives a
                // negative level.
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
                // Drawable levels run from 0 to 10000, so with this scale the pie only reaches a
                // small share of its range unless gameTime is large.
                pieProgressDrawableUser1.setLevel(countDouwn);
                // The level change is only drawn once the hosting view is redrawn.
                progressImageUser1.invalidate();
            } else if (!extra_timer.equals("0")) {
                user1_timer_layout.setVisibility(View.VISIBLE);
                user1_timer.setText("Ex : " + extra_timer);
                if (isFinish) {
                    progressImageUser1.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser1.setVisibility(View.VISIBLE);
                    progressImageUser1.setVisibility(View.VISIBLE);
                }
                // The same formula as the main time, but measured against gameTime rather than a
                // separate extra-time length. For example, gameTime 30 and extra_timer "10" give
                // (30 - 10) * 4 = 80.
                int countDouwn = gameTime - Integer.parseInt(extra_timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
                pieProgressDrawableUser1.setLevel(countDouwn);
                progressImageUser1.invalidate();
            }
            // The other seats' pies are cleared on every call, so a pie from an earlier turn never
            // lingers when the turn moves.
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

            // The flag stops repeated calls for the same seat, one per tick of incoming time, from
            // restarting its countdown. This seat's flag is deliberately not cleared in this
            // branch. A declare blocks any new start.
            if (!timerStartUser1 && !isDeclare) {
                startUser1CountDownTimer();
            }

            // Each other seat gets the same three steps: empty its ring, mark it not started, and
            // stop its timer. Together these keep the flag and the timer in step.
            progressBarCircleUser2.setProgress(0);
            timerStartUser2 = false;
            // cancel runs after the start above, so cancelling the other seats never touches the
            // timer just started for this seat.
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


        } else if (playerType == 1) {
            // The branch for seat 2. It mirrors the branch for seat 1, with the roles of the seats
            // swapped.
            if (!user_time.equals("0")) {
                user2_timer_layout.setVisibility(View.VISIBLE);
                user2_timer.setText(user_time);
                if (isFinish) {
                    progressImageUser2.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser2.setVisibility(View.VISIBLE);
                    progressImageUser2.setVisibility(View.VISIBLE);
                }
                // Same scaling as for seat 1. For example, gameTime 20 and user_time "18" give (20
                // - 18) * 4 = 8.
                int countDouwn = gameTime - Integer.parseInt(user_time);
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
                pieProgressDrawableUser2.setLevel(countDouwn);
                progressImageUser2.invalidate();
            } else if (!extra_timer.equals("0")) {
                user2_timer_layout.setVisibility(View.VISIBLE);
                user2_timer.setText("Ex : " + extra_timer);
                if (isFinish) {
                    progressImageUser2.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser2.setVisibility(View.VISIBLE);
                    progressImageUser2.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(extra_timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
                pieProgressDrawableUser2.setLevel(countDouwn);
                progressImageUser2.invalidate();
            }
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
            // Seat 2's flag is kept. Seat 1 and seats 3 to 6 are reset below.
            if (!timerStartUser2 && !isDeclare) {
                startUser2CountDownTimer();
            }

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
        } else if (playerType == 2) {
            // The branch for seat 3. Only this seat's own views and timer are started. The other
            // seats are zeroed.
            if (!user_time.equals("0")) {
                user3_timer_layout.setVisibility(View.VISIBLE);
                user3_timer.setText(user_time);
                if (isFinish) {
                    progressImageUser3.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser3.setVisibility(View.VISIBLE);
                    progressImageUser3.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(user_time);
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
                pieProgressDrawableUser3.setLevel(countDouwn);
                progressImageUser3.invalidate();
            } else if (!extra_timer.equals("0")) {
                user3_timer_layout.setVisibility(View.VISIBLE);
                user3_timer.setText("Ex : " + extra_timer);
                if (isFinish) {
                    progressImageUser3.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser3.setVisibility(View.VISIBLE);
                    progressImageUser3.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(extra_timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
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
            // Seat 3's countdown starts once per turn, unless a declare is in progress.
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

        } else if (playerType == 3) {
            // The branch for seat 4. It follows the same order: show, zero the other pies, start,
            // then cancel the others.
            if (!user_time.equals("0")) {
                user4_timer_layout.setVisibility(View.VISIBLE);
                user4_timer.setText(user_time);
                if (isFinish) {
                    progressImageUser4.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser4.setVisibility(View.VISIBLE);
                    progressImageUser4.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(user_time);
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
                pieProgressDrawableUser4.setLevel(countDouwn);
                progressImageUser4.invalidate();
            } else if (!extra_timer.equals("0")) {
                user4_timer_layout.setVisibility(View.VISIBLE);
                user4_timer.setText("Ex : " + extra_timer);
                if (isFinish) {
                    progressImageUser4.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser4.setVisibility(View.VISIBLE);
                    progressImageUser4.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(extra_timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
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
            // Seat 4's countdown starts once per turn, unless a declare is in progress.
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

        } else if (playerType == 4) {
            // The branch for seat 5.
            if (!user_time.equals("0")) {
                user5_timer_layout.setVisibility(View.VISIBLE);
                user5_timer.setText(user_time);
                if (isFinish) {
                    progressImageUser5.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser5.setVisibility(View.VISIBLE);
                    progressImageUser5.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(user_time);
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
                pieProgressDrawableUser5.setLevel(countDouwn);
                progressImageUser5.invalidate();
            } else if (!extra_timer.equals("0")) {
                user5_timer_layout.setVisibility(View.VISIBLE);
                user5_timer.setText("Ex : " + extra_timer);
                if (isFinish) {
                    progressImageUser5.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser5.setVisibility(View.VISIBLE);
                    progressImageUser5.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(extra_timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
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
            // Seat 5's countdown starts once per turn, unless a declare is in progress.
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

        } else if (playerType == 5) {
            // The branch for seat 6, the last index handled. A higher playerType falls through
            // with every seat hidden.
            if (!user_time.equals("0")) {
                user6_timer_layout.setVisibility(View.VISIBLE);
                user6_timer.setText(user_time);
                if (isFinish) {
                    progressImageUser6.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser6.setVisibility(View.VISIBLE);
                    progressImageUser6.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(user_time);
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
                pieProgressDrawableUser6.setLevel(countDouwn);
                progressImageUser6.invalidate();
            } else if (!extra_timer.equals("0")) {
                user6_timer_layout.setVisibility(View.VISIBLE);
                user6_timer.setText("Ex : " + extra_timer);
                if (isFinish) {
                    progressImageUser6.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser6.setVisibility(View.VISIBLE);
                    progressImageUser6.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(extra_timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", countDouwn + "");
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
            // Seat 6's countdown starts once per turn, unless a declare is in progress.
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
     * Starts seat 6's turn countdown. The ring fills as time passes and is cleared when the time
     * is up. Seats 5 to 1 below follow the same pattern with their own fields.
     */
    private void startUser6CountDownTimer() {
        // Stays true until onFinish runs. Cancelling a CountDownTimer does not call onFinish, so a
        // cancelled timer leaves this flag set.
        timerStartUser6 = true;
        // A 1 ms tick interval asks for as many updates as possible; the callbacks run on the main
        // thread, so real ticks come less often.
        countDownTimerUser6 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is elapsed time, not time left. With miliSecond = 30000 and 12000 ms
                // left, progress is 18000. The bar's max must equal miliSecond for the ring to end
                // full.
                int progress = (int) (miliSecond - millisUntilFinished);
                progressBarCircleUser6.setProgress(progress);
            }

            @Override
            public void onFinish() {
                timerStartUser6 = false;
                // Clears both the ring and the pie so the seat shows no timer between turns.
                progressBarCircleUser6.setProgress(0);
                pieProgressDrawableUser6.setLevel(0);
                // Asks the image to redraw so the pie level change appears on screen.
                progressImageUser6.invalidate();
            }
        }.start();
        countDownTimerUser6.start();
    }

    private void startUser5CountDownTimer() {
        timerStartUser5 = true;
        countDownTimerUser5 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = (int) (miliSecond - millisUntilFinished);
                progressBarCircleUser5.setProgress(progress);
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

    private void startUser4CountDownTimer() {
        timerStartUser4 = true;
        countDownTimerUser4 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = (int) (miliSecond - millisUntilFinished);
                progressBarCircleUser4.setProgress(progress);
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

    private void startUser3CountDownTimer() {
        timerStartUser3 = true;
        countDownTimerUser3 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = (int) (miliSecond - millisUntilFinished);
                progressBarCircleUser3.setProgress(progress);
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

    private void startUser2CountDownTimer() {
        timerStartUser2 = true;
        countDownTimerUser2 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = (int) (miliSecond - millisUntilFinished);
                progressBarCircleUser2.setProgress(progress);
            }

            @Override
            public void onFinish() {
                timerStartUser2 = false;
                progressBarCircleUser2.setProgress(0);
                pieProgressDrawableUser2.setLevel(0);
                progressImageUser2.invalidate();
            }
        }.start();
        countDownTimerUser2.start();
    }

    private void startUser1CountDownTimer() {
        timerStartUser1 = true;
        countDownTimerUser1 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = (int) (miliSecond - millisUntilFinished);
                progressBarCircleUser1.setProgress(progress);
            }

            @Override
            public void onFinish() {
                timerStartUser1 = false;
                progressBarCircleUser1.setProgress(0);
                pieProgressDrawableUser1.setLevel(0);
                progressImageUser1.invalidate();
            }
        }.start();
        countDownTimerUser1.start();
    }
    /*
     * This Function takes Json array and returns list of
     * containing cards details
     * */
    private List<AssignedCards> setAssignedCardsList(JSONArray jsonArray_group)
    {

        // Builds a new list on every call, in the same order as the array. An empty array gives an
        // empty list.
        List<AssignedCards> CardsSuitTempList = new ArrayList<>();


        for (int i = 0; i < jsonArray_group.length(); i++)
        {
            AssignedCards assignedCards = new AssignedCards();

            // Each element must be a JSON object. optJSONObject returns null for any other
            // element, and the next line then throws.
            JSONObject jsonObject_group = jsonArray_group.optJSONObject(i);

            // optString returns an empty string for a missing key, so an absent field becomes ""
            // rather than null. Numeric fields such as points are kept as text.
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

    // Lays out up to seven card groups with their validity marks and point totals,
    // then refreshes the open, joker and finish cards.
    private void showSortCard(List<AssignedCards> cardsSuitCList, List<AssignedCards> cardsSuitHList, List<AssignedCards> cardsSuitDList, List<AssignedCards> cardsSuitSList, List<AssignedCards> cardsGroup5List, List<AssignedCards> cardsGroup6List, List<AssignedCards> cardsGroup7List) {
        initial_card_layout.setVisibility(View.GONE);
        card_back_layout.setVisibility(View.VISIBLE);
        card_back_layout.removeAllViews();
        set_visibility();
        // The per-layout counters are reset on every redraw. group_size ends up as the number of
        // non-empty groups. grpNo ends up as the highest non-empty group number. group_no ends up
        // as the last group that holds recentSelectedCards, or 0 if none does.
        group_no = 0;
        grpNo = 0;
        group_size = 0;
        pureSequenceCount = 0;
        impureSequenceCount = 0;
        // The total over all seven lists drives buttonVisibilityOnGroup and the rule further down
        // that hides drop when more than 13 cards are held.
        total_card_size = cardsSuitCList.size() + cardsSuitHList.size() + cardsSuitDList.size() + cardsSuitSList.size() + cardsGroup5List.size() + cardsGroup6List.size() + cardsGroup7List.size();

        LinearLayout LL = new LinearLayout(getActivity());
        LinearLayout.LayoutParams li_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL.setLayoutParams(li_Layout_params);

        RelativeLayout relativeLayout;
        relativeLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(relativeLayout_params);

        LinearLayout LL_parent = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent.setLayoutParams(LL_parent_Layout_params);
        LL_parent.setOrientation(LinearLayout.VERTICAL);
        LL_parent.setId(1);

        LinearLayout.LayoutParams validInvalidLinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams.gravity = Gravity.CENTER_HORIZONTAL;

        final LinearLayout validLinear1 = new LinearLayout(getActivity());
        validLinear1.setLayoutParams(validInvalidLinearParams);
        validLinear1.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams viparams = new LinearLayout.LayoutParams(30, 30);
        viparams.gravity = Gravity.CENTER_HORIZONTAL;
        final ImageView validInavlidImage = new ImageView(getActivity());
        validInavlidImage.setLayoutParams(viparams);
        LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams1.gravity = Gravity.CENTER_HORIZONTAL;
        lparams1.leftMargin = 10;
        final TextView tv1 = new TextView(getActivity());
        tv1.setLayoutParams(lparams1);
        tv1.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv1.setTextSize(10);

        int firstGroupPoint = 0, secoundGroupPoint = 0, thirdGroupPoint = 0, fourthGroupPoint = 0,
                fifthGroupPoint = 0, sixthGroupPoint = 0, sevenGroupPoint = 0, jokerImage = 0, pappaluJokerImage = 0;
        String jokerName = "", pappaluJokerName = "", pappaluJokerSuit = "";
        // The side joker file name is expected as "<number>.<ext>"; only the part before the first
        // dot is parsed, so a non-numeric prefix throws NumberFormatException. Each rank covers
        // four consecutive numbers, from Ace (1-4) down to Two (49-52), and 53 and 54 are named
        // separately. Any other number leaves jokerName empty.
        jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);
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

        // Same rank ranges as the side joker, but the papplu joker also takes a suit from its
        // place inside its block of four, in the order C, S, H, D. For example, 6 is the second
        // number of the King block, so it gives King of S. For 53 and 54 the suit stays empty.
        pappaluJokerImage = Integer.parseInt(papplu_Joker.split("\\.")[0]);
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

        // All seven statuses are computed before any group is drawn. So pureSequenceCount, reset
        // to zero above, holds whatever these calls leave in it when every label below is decided,
        // no matter which group is drawn first.
        String firstGroupIs = getGroupStatus(cardsSuitCList, jokerName);
        String secondGroupIs = getGroupStatus(cardsSuitHList, jokerName);
        String thirdGroupIs = getGroupStatus(cardsSuitDList, jokerName);
        String fourthGroupIs = getGroupStatus(cardsSuitSList, jokerName);
        String fifthGroupIs = getGroupStatus(cardsGroup5List, jokerName);
        String sixGroupIs = getGroupStatus(cardsGroup6List, jokerName);
        String sevenGroupIs = getGroupStatus(cardsGroup7List, jokerName);
        final ImageView add_here1, add_here2, add_here3, add_here4, add_here5, add_here6, add_here7;

        add_here1 = new ImageView(getActivity());
        getResources().getDrawable(R.drawable.rounded_blue_button);
        getResources().getDrawable(R.drawable.rounded_transperent_button);
        add_here1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        add_here2 = new ImageView(getActivity());

        add_here3 = new ImageView(getActivity());

        add_here4 = new ImageView(getActivity());

        add_here5 = new ImageView(getActivity());

        add_here6 = new ImageView(getActivity());

        add_here7 = new ImageView(getActivity());

        if (cardsSuitCList.size() > 0) {
            group_size++;
            grpNo = 1;
            for (int i = 0; i < cardsSuitCList.size(); i++) {
                AssignedCards suitCCards = cardsSuitCList.get(i);
                // Ids are compared as strings, so recentSelectedCards must be set before this
                // method runs.
                if (suitCCards.id.equals(recentSelectedCards.id)) {
                    group_no = 1;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (i != 0) {
                    // Cards in a group fan out to the right by dp_30 per position. For example,
                    // the card at index 3 starts at 3 × dp_30, and the cards overlap by the
                    // remainder of their width.
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                }
                // Card ids map onto imageArray indexes. Ids 1-53 map to indexes 0-52. Higher ids,
                // except 106, drop back by 53 more, so 60 maps to 59 - 53 = 6. Id 106 maps to
                // index 53. The index must stay within imageArray or setImageResource throws.
                int position = Integer.parseInt(suitCCards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }
                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                // Card view ids are the group number times 100 plus the index, such as 100, 101,
                // and so on for group 1. The joker overlay uses this id to align its bottom-left
                // corner with the card.
                card_image_button.setId(i + 100);
                // The tag carries a group prefix and the card's index within its list. The
                // prefixes are C, H, D, S, F, Si and Se for groups 1 to 7.
                card_image_button.setTag("C:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayout.addView(card_image_button);

                // A card is marked as a joker when its rank name alone matches the side joker,
                // whatever its suit. For the papplu joker both the rank name and the suit letter
                // must match. A joker gets an overlay icon and adds nothing to the group's points.
                if(suitCCards.name.equalsIgnoreCase(jokerName) || (suitCCards.name.equalsIgnoreCase(pappaluJokerName) && suitCCards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 100);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 100);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayout.addView(jokerImg);
                } else {
                    // game_points must parse as an int, or the redraw stops with
                    // NumberFormatException.
                    firstGroupPoint += Integer.parseInt(suitCCards.game_points);
                }
                final int pos = i;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                // Touching a card starts a drag right away, with the view itself
                                // as local state. Every card and group container gets a
                                // MyDragListener to receive the drop.
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                // Selection changes only while the user has neither dropped nor
                                // wrong-declared. The drag and the marker updates still run either
                                // way.
                                if (!mUserWrongDeclared && !mUserDropped) {
                                    onCardSelectGroup(v, relativeLayout, cardsSuitCList, 1, pos);
                                }
                                // With exactly one card selected, every other group shows the
                                // add_here marker and the card's own group hides it. With zero or
                                // several cards selected, all markers are cleared.
                                if (selectedCardsList.size() == 1) {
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
                            // ACTION_UP repeats the marker logic so that the markers match
                            // selectedCardsList after any change onCardSelectGroup made on
                            // ACTION_DOWN.
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size() == 1) {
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
                        // Returning true consumes the touch so that the ACTION_UP for this card is
                        // delivered here.
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }
            // The label depends on the group status. "PURE" is always shown as valid. An empty
            // status is shown as invalid with the group's points. Any other status is shown as
            // valid only if pureSequenceCount is above zero at this point, and as invalid with its
            // points otherwise.
            if (firstGroupIs.equalsIgnoreCase("PURE")) {
                tv1.setText(firstGroupIs);
                validInavlidImage.setImageResource(R.drawable.valid);
            } else {
                if (firstGroupIs.equalsIgnoreCase("")) {
                    validInavlidImage.setImageResource(R.drawable.invalid);
                    tv1.setText(firstGroupPoint + " PTS.");
                } else {
                    if (pureSequenceCount > 0) {
                        validInavlidImage.setImageResource(R.drawable.valid);
                        tv1.setText(firstGroupIs);
                    } else {
                        validInavlidImage.setImageResource(R.drawable.invalid);
                        tv1.setText(firstGroupIs + " " + firstGroupPoint + " PTS.");
                    }
                }
            }
            validLinear1.addView(validInavlidImage);
            validLinear1.addView(tv1);

            // A group container is added to the row only when its list is non-empty, so an empty
            // group takes no space on screen.
            LL_parent.addView(relativeLayout);
             LL_parent.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent);
        }


        RelativeLayout relativeLayoutH;
        relativeLayoutH = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsH = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsH.leftMargin = 10;
        relativeLayoutH.setLayoutParams(relativeLayout_paramsH);

        LinearLayout LL_parent_add_here2 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here2_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here2.setLayoutParams(LL_parent_add_here2_Layout_params);
        LL_parent_add_here2.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here2.setId(2);


        final LinearLayout validLinear2 = new LinearLayout(getActivity());
        validLinear2.setLayoutParams(validInvalidLinearParams);
        validLinear2.setOrientation(LinearLayout.HORIZONTAL);
        final ImageView validInavlidImage2 = new ImageView(getActivity());
        validInavlidImage2.setLayoutParams(viparams);
        LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams2.gravity = Gravity.CENTER_HORIZONTAL;
        lparams2.leftMargin = 10;
        final TextView tv2 = new TextView(getActivity());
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
                AssignedCards suitHCards = cardsSuitHList.get(i);
                if (suitHCards.id.equals(recentSelectedCards.id)) {
                    group_no = 2;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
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

                if(suitHCards.name.equalsIgnoreCase(jokerName) || (suitHCards.name.equalsIgnoreCase(pappaluJokerName) && suitHCards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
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

                final int pos = i;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                if (!mUserWrongDeclared && !mUserDropped) {
                                    onCardSelectGroup(v, relativeLayoutH, cardsSuitHList, 2, pos);
                                }
                                if (selectedCardsList.size() == 1) {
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
                card_image_button.setOnDragListener(new MyDragListener());
            }
            if (secondGroupIs.equalsIgnoreCase("PURE")) {
                tv2.setText(secondGroupIs);
                validInavlidImage2.setImageResource(R.drawable.valid);
            } else {
                if (secondGroupIs.equalsIgnoreCase("")) {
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
            }

            validLinear2.addView(validInavlidImage2);
            validLinear2.addView(tv2);

            LL_parent_add_here2.addView(relativeLayoutH);
             LL_parent_add_here2.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here2);
        }

        RelativeLayout relativeLayoutD;
        relativeLayoutD = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsD = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsD.leftMargin = 10;
        relativeLayoutD.setLayoutParams(relativeLayout_paramsD);

        LinearLayout LL_parent_add_here3 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here3_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here3.setLayoutParams(LL_parent_add_here3_Layout_params);
        LL_parent_add_here3.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here3.setId(3);


        final LinearLayout validLinear3 = new LinearLayout(getActivity());
        validLinear3.setLayoutParams(validInvalidLinearParams);
        validLinear3.setOrientation(LinearLayout.HORIZONTAL);
        final ImageView validInavlidImage3 = new ImageView(getActivity());
        validInavlidImage3.setLayoutParams(viparams);
        LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams3.gravity = Gravity.CENTER_HORIZONTAL;
        lparams3.leftMargin = 10;
        final TextView tv3 = new TextView(getActivity());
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
                AssignedCards suitDCards = cardsSuitDList.get(i);
                if (suitDCards.id.equals(recentSelectedCards.id)) {
                    group_no = 3;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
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

                if(suitDCards.name.equalsIgnoreCase(jokerName) || (suitDCards.name.equalsIgnoreCase(pappaluJokerName) && suitDCards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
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

                final int pos = i;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                if (!mUserWrongDeclared && !mUserDropped) {
                                    onCardSelectGroup(v, relativeLayoutD, cardsSuitDList, 3, pos);
                                }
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
                card_image_button.setOnDragListener(new MyDragListener());
            }
            if (thirdGroupIs.equalsIgnoreCase("PURE")) {
                tv3.setText(thirdGroupIs);
                validInavlidImage3.setImageResource(R.drawable.valid);
            } else {
                if (thirdGroupIs.equalsIgnoreCase("")) {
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
            }

            validLinear3.addView(validInavlidImage3);
            validLinear3.addView(tv3);

            LL_parent_add_here3.addView(relativeLayoutD);
             LL_parent_add_here3.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here3);
        }

        RelativeLayout relativeLayoutS;
        relativeLayoutS = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsS = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsS.leftMargin = 10;
        relativeLayoutS.setLayoutParams(relativeLayout_paramsS);

        LinearLayout LL_parent_add_here4 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here4_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here4.setLayoutParams(LL_parent_add_here4_Layout_params);
        LL_parent_add_here4.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here4.setId(4);


        final LinearLayout validLinear4 = new LinearLayout(getActivity());
        validLinear4.setLayoutParams(validInvalidLinearParams);
        validLinear4.setOrientation(LinearLayout.HORIZONTAL);
        final ImageView validInavlidImage4 = new ImageView(getActivity());
        validInavlidImage4.setLayoutParams(viparams);
        LinearLayout.LayoutParams lparams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams4.gravity = Gravity.CENTER_HORIZONTAL;
        lparams4.leftMargin = 10;
        final TextView tv4 = new TextView(getActivity());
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
                AssignedCards suitSCards = cardsSuitSList.get(i);
                if (suitSCards.id.equals(recentSelectedCards.id)) {
                    group_no = 4;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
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

                if(suitSCards.name.equalsIgnoreCase(jokerName) || (suitSCards.name.equalsIgnoreCase(pappaluJokerName) && suitSCards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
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

                final int pos = i;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                if (!mUserWrongDeclared && !mUserDropped) {
                                    onCardSelectGroup(v, relativeLayoutS, cardsSuitSList, 4, pos);
                                }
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
                card_image_button.setOnDragListener(new MyDragListener());
            }
            if (fourthGroupIs.equalsIgnoreCase("PURE")) {
                tv4.setText(fourthGroupIs);
                validInavlidImage4.setImageResource(R.drawable.valid);
            } else {
                if (fourthGroupIs.equalsIgnoreCase("")) {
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
            }
            validLinear4.addView(validInavlidImage4);
            validLinear4.addView(tv4);

             LL_parent_add_here4.addView(relativeLayoutS);
            LL_parent_add_here4.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here4);
        }

        RelativeLayout relativeLayoutGroup5;
        relativeLayoutGroup5 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group5 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group5.leftMargin = 10;
        relativeLayoutGroup5.setLayoutParams(relativeLayout_params_group5);

        LinearLayout LL_parent_add_here5 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here5_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here5.setLayoutParams(LL_parent_add_here5_Layout_params);
        LL_parent_add_here5.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here5.setId(5);


        final LinearLayout validLinear5 = new LinearLayout(getActivity());
        validLinear5.setLayoutParams(validInvalidLinearParams);
        validLinear5.setOrientation(LinearLayout.HORIZONTAL);
        final ImageView validInavlidImage5 = new ImageView(getActivity());
        validInavlidImage5.setLayoutParams(viparams);
        LinearLayout.LayoutParams lparams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams5.gravity = Gravity.CENTER_HORIZONTAL;
        lparams5.leftMargin = 10;
        final TextView tv5 = new TextView(getActivity());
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
                AssignedCards suit5Cards = cardsGroup5List.get(i);
                if (suit5Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 5;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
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

                final int pos = i;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                if (!mUserWrongDeclared && !mUserDropped) {
                                    onCardSelectGroup(v, relativeLayoutGroup5, cardsGroup5List, 5, pos);
                                }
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
                card_image_button.setOnDragListener(new MyDragListener());
            }
            if (fifthGroupIs.equalsIgnoreCase("PURE")) {
                tv5.setText(fifthGroupIs);
                validInavlidImage5.setImageResource(R.drawable.valid);
            } else {
                if (fifthGroupIs.equalsIgnoreCase("")) {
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
            }
            validLinear5.addView(validInavlidImage5);
            validLinear5.addView(tv5);

             LL_parent_add_here5.addView(relativeLayoutGroup5);
            LL_parent_add_here5.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here5);
        }

        RelativeLayout relativeLayoutGroup6;
        relativeLayoutGroup6 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group6 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group6.leftMargin = 10;
        relativeLayoutGroup6.setLayoutParams(relativeLayout_params_group6);

        LinearLayout LL_parent_add_here6 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here6_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here6.setLayoutParams(LL_parent_add_here6_Layout_params);
        LL_parent_add_here6.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here6.setId(6);

        final LinearLayout validLinear6 = new LinearLayout(getActivity());
        validLinear6.setLayoutParams(validInvalidLinearParams);
        validLinear6.setOrientation(LinearLayout.HORIZONTAL);
        final ImageView validInavlidImage6 = new ImageView(getActivity());
        validInavlidImage6.setLayoutParams(viparams);
        LinearLayout.LayoutParams lparams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams6.gravity = Gravity.CENTER_HORIZONTAL;
        lparams6.leftMargin = 10;
        final TextView tv6 = new TextView(getActivity());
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
                AssignedCards suit6Cards = cardsGroup6List.get(i);
                if (suit6Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 6;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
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

                final int pos = i;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                if (!mUserWrongDeclared && !mUserDropped) {
                                    onCardSelectGroup(v, relativeLayoutGroup6, cardsGroup6List, 6, pos);
                                }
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
                card_image_button.setOnDragListener(new MyDragListener());
            }
            if (sixGroupIs.equalsIgnoreCase("PURE")) {
                tv6.setText(sixGroupIs);
                validInavlidImage6.setImageResource(R.drawable.valid);
            } else {
                if (sixGroupIs.equalsIgnoreCase("")) {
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
            }

            validLinear6.addView(validInavlidImage6);
            validLinear6.addView(tv6);

             LL_parent_add_here6.addView(relativeLayoutGroup6);
            LL_parent_add_here6.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here6);
        }

        RelativeLayout relativeLayoutGroup7;
        relativeLayoutGroup7 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group7 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group7.leftMargin = 10;
        relativeLayoutGroup7.setLayoutParams(relativeLayout_params_group7);

        LinearLayout LL_parent_add_here7 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here7_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here7.setLayoutParams(LL_parent_add_here7_Layout_params);
        LL_parent_add_here7.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here7.setId(7);


        final LinearLayout validLinear7 = new LinearLayout(getActivity());
        validLinear7.setLayoutParams(validInvalidLinearParams);
        validLinear7.setOrientation(LinearLayout.HORIZONTAL);
        final ImageView validInavlidImage7 = new ImageView(getActivity());
        validInavlidImage7.setLayoutParams(viparams);
        LinearLayout.LayoutParams lparams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams7.gravity = Gravity.CENTER_HORIZONTAL;
        lparams7.leftMargin = 10;
        final TextView tv7 = new TextView(getActivity());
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
            for (int i = 0; i < cardsGroup7List.size(); i++) {
                AssignedCards suit7Cards = cardsGroup7List.get(i);
                if (suit7Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 7;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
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

                final int pos = i;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                if (!mUserWrongDeclared && !mUserDropped) {
                                    onCardSelectGroup(v, relativeLayoutGroup7, cardsGroup7List, 7, pos);
                                }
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
                card_image_button.setOnDragListener(new MyDragListener());
            }
            if (sevenGroupIs.equalsIgnoreCase("PURE")) {
                tv7.setText(sevenGroupIs);
                validInavlidImage7.setImageResource(R.drawable.valid);
            } else {
                if (sevenGroupIs.equalsIgnoreCase("")) {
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
            }

            validLinear7.addView(validInavlidImage7);
            validLinear7.addView(tv7);

             LL_parent_add_here7.addView(relativeLayoutGroup7);
            LL_parent_add_here7.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here7);

             // This check runs only inside the group 7 block, so sort is shown here only when
             // group 7 is non-empty and it is the only group.
             if (group_size == 1) {
                sort.setVisibility(View.VISIBLE);
            }
        }
        // With nothing selected, all action buttons are hidden. The visibility of each button for
        // a non-empty selection is left to buttonVisibilityOnGroup.
        if (selectedCardsList.size() == 0) {
            finish.setVisibility(View.GONE);
            drop.setVisibility(View.GONE);
            discard.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
            click.setVisibility(View.GONE);
            side_discard.setVisibility(View.GONE);
        }
        // Drop is hidden whenever more than 13 cards are held, even if an earlier step showed it.
        if (total_card_size > 13) {
             drop.setVisibility(View.GONE);
        }

        card_back_layout.addView(LL);
        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        // The open card is cleared first so that no image from an earlier redraw stays when the
        // open pile is empty.
        open_card.setImageDrawable(null);

        showAnimatedCard.setImageDrawable(null);

        if (openCardsList.size() > 0) {
            // The top of the open pile is the last entry in the list. Its card_path "N.ext" maps
            // to imageArray[N - 1], so "12.png" shows index 11.
            int openImage = Integer.parseInt(openCardsList.get(openCardsList.size() - 1).card_path.split("\\.")[0]);
            open_card.setImageResource(imageArray[openImage - 1]);
            showAnimatedCard.setImageResource(imageArray[openImage - 1]);

        } else {
            // When the open pile is empty, a dark rounded background takes the place of a card
            // image.
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
            showAnimatedCard.setBackground(open_card_background);
        }
        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        // The joker card is loaded by URL from the side_joker file name appended to
        // Constants.IMAGE_URL.
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(joker_card);

        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);
    }

    List<Integer> selected_parents = new ArrayList<>();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Uses getAction without masking, so multi-touch pointer events fall through the switch
        // and are still consumed.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                // The touched view is passed as local state so drop targets can tell which card is
                // being dragged.
                v.startDrag(data, shadowBuilder, v, 0);
                touchView = v;
                break;
            case MotionEvent.ACTION_UP:
                // Drawing from the piles is blocked once the player has dropped out or declared
                // wrongly.
                if(!mUserWrongDeclared && !mUserDropped){

                    // The open card cannot be picked when it is a joker, while the closed deck is
                    // always allowed.
                    if (touchView.getId() == R.id.img_show_card && !is_joker_card) {
                        // Both piles are disabled before drawing so a second tap cannot draw twice
                        // in one turn.
                        open_card.setEnabled(false);
                        flip_card.setEnabled(false);
                        open_card_select();
                    }else if (touchView.getId() == R.id.img_flip_card) {
                        open_card.setEnabled(false);
                        flip_card.setEnabled(false);
                        close_card_select();
                    }

                }
                break;
        }
        // Always consumes the event, so the view's own click handling never receives it.
        return true;
    }
    List<AssignedCards> selectedCardsList =new ArrayList<>();
    int pureSequenceCount = 0, impureSequenceCount = 0;

    public boolean isSameSuit(List<AssignedCards> list)
    {
        String firstGroupCard = list.get(0).suit;
        for (int i=1; i < list.size(); i++) {
            if(!firstGroupCard.equalsIgnoreCase(list.get(i).suit))
                return false;
        }
        return true;
    }
    public boolean isConsecutive(List<AssignedCards> list)
    {
        for (int i=0; i < list.size()-1; i++) {
            int first = Integer.parseInt(list.get(i).suit_id);
            int second = Integer.parseInt(list.get(i+1).suit_id);
            if(first != second-1)
                return false;
        }
        return true;
    }

    public boolean isSameName(List<AssignedCards> list)
    {
        String firstGroupCard = list.get(0).name;
        for (int i=1; i < list.size(); i++) {
            if(!firstGroupCard.equalsIgnoreCase(list.get(i).name))
                return false;
        }
        return true;
    }
    public boolean isDifferentSuit(List<AssignedCards> list)
    {
        String firstGroupCard = list.get(0).suit;
        for (int i=1; i < list.size(); i++) {
            if(firstGroupCard.equalsIgnoreCase(list.get(i).suit))
                return false;
        }
        return true;
    }
    public  boolean isContainAce(List<AssignedCards> list) {
        boolean isAceAvailable=false;
        for (int i=0; i < list.size(); i++) {
            if(list.get(i).name.equalsIgnoreCase("Ace")){
                 isAceAvailable= true;
            }
        }
        return isAceAvailable;
    }

    public int aceCount(List<AssignedCards> list)
    {
        int count=0;
        for (int i=0; i < list.size(); i++) {
            if(list.get(i).name.equalsIgnoreCase("Ace"))
                count++;
        }
        return count;
    }
    public  boolean isContainJoker(List<AssignedCards> list, String jokerName){
        boolean isAceAvailable=false;
        for (int i=0; i < list.size(); i++) {
            if(list.get(i).name.equalsIgnoreCase(jokerName)){
                isAceAvailable= true;
            }
        }
        return isAceAvailable;
    }

    /**
     * Classifies a group of cards as "PURE", "IMPURE" or "SET" and returns "" when none applies or
     * when the group has fewer than three cards. Side effect: increments pureSequenceCount or
     * impureSequenceCount on the first matching sequence rule, so calling it twice for the same
     * group counts it twice.
     */
    public String getGroupStatus(List<AssignedCards> cardsSuitCList,String jokerName) {
        String firstGroupIs = "";
        List<AssignedCards> oneList = new ArrayList<>();
        // Works on a copy so the sort and the remove calls below never reorder or shrink the
        // caller's list.
        oneList.addAll(cardsSuitCList);

        Collections.sort(oneList, new Comparator() {
            public int compare(Object o1, Object o2) {
                int extId1 = Integer.parseInt(((AssignedCards) o1).suit_id);
                int extId2 = Integer.parseInt(((AssignedCards) o2).suit_id);
                // Subtraction is fine here because suit_id is parsed from short rank strings; a
                // non-numeric suit_id throws NumberFormatException out of the whole method.
                return extId1 - extId2;
            }
        });

        System.out.println("**** After sorting id ascending ***");
        for (AssignedCards employee : oneList) {
            System.out.println(employee.suit_id);
            System.out.println(employee.name);
        }

        // Groups smaller than three are never classified, so the single-card and empty cases
        // return "" without touching list.get(0).
        if(oneList.size() >= 3)
        {
            if(isSameSuit(oneList))
            {
                if(isConsecutive(oneList))
                {
                    firstGroupIs = "PURE";
                    Log.e("GROUP ONE IS-----","PUREEEEEEEEEEEE");
                    pureSequenceCount++;
                }
                else
                {
                    int jokerPos = -1;
                    int jokerCount = 0;
                    for (int i = 0; i< oneList.size(); i++) {
                        if(oneList.get(i).name.equalsIgnoreCase(jokerName))
                        {
                            jokerPos = i;
                            jokerCount++;
                        }
                    }
                    // Exactly one wild card named jokerName is allowed to fill a gap; with zero or
                    // two or more the code falls to the Ace-high check instead.
                    if(jokerCount == 1) //contain only one joker card
                    {
                        // jokerPos still refers to the sorted list before removal, so the later
                        // "first or last" test compares an index from the longer list against the
                        // shorter list's size.
                        oneList.remove(jokerPos);
                        if(isSameSuit(oneList) && oneList.size() >= 2) {
                            if(oneList.size() == 2) {
                                int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                int lastPoint = Integer.parseInt(oneList.get(1).suit_id);
                                int resultNumber = lastPoint - firstPoint;

                                    // An Ace with a King plus the joker counts as impure, as in A,
                                    // joker, K wrapping through Q.
                                    if (firstPoint == 1 && lastPoint == 13) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    } else if (resultNumber == 2 || resultNumber == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }

                            } else { //oneList.size() > 2
                                // After removal oneList.size() is one less than before, so
                                // jokerPos equal to that size means the joker was the last card of
                                // the sorted group.
                                if(jokerPos != 0 && jokerPos != oneList.size()) //joker is neither first nor last in the list
                                {
                                    // Counting starts at 1, so the ranks below the lowest card are
                                    // also counted as missing; for 4,5,7 this gives 3 for 1..3
                                    // plus 1 for 6, total 4.
                                    int currentValue = 1;
                                    int missingCount = 0;
                                    for (int i = 0; i< oneList.size(); i++) {
                                        if(Integer.parseInt(oneList.get(i).suit_id) != currentValue)
                                        {
                                            //missing number detected
                                            for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                missingCount++;
                                            }
                                        }
                                        currentValue = Integer.parseInt(oneList.get(i).suit_id);
                                        currentValue++;
                                    }
                                    // Only accepted when exactly one rank is absent from 1 up to
                                    // the top card, which in practice means runs starting at Ace
                                    // with one gap, such as 1,2,4.
                                    if(missingCount == 1) //contains only one missing number
                                    {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }
                                    else
                                    {
                                        int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                        List<AssignedCards> listOne = new ArrayList<>();
                                        List<AssignedCards> listTwo = new ArrayList<>();
                                        for (int i = 0; i< jokerPos; i++) {
                                            AssignedCards selectedCard = oneList.get(i);
                                            listOne.add((selectedCard));
                                        }
                                        for (int i = jokerPos; i< oneList.size(); i++) {
                                            AssignedCards selectedCard = oneList.get(i);
                                            listTwo.add((selectedCard));
                                        }
                                        // The Ace-high fallback only applies when the highest
                                        // remaining card is a King.
                                        if(Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) != 13)
                                        {

                                        }
                                        else
                                        {
                                            // Accepts a lone Ace before the joker followed by a
                                            // consecutive run up to King, for example A, joker, Q,
                                            // K read as Q, K, A with the joker.
                                            if(listOne.size() == 1)
                                            {
                                                    if(isContainAce(listOne))
                                                    {
                                                        if(isConsecutive(listTwo)) {
                                                            firstGroupIs = "IMPURE";
                                                            impureSequenceCount++;
                                                        }
                                                    }
                                            }
                                        }

                                    }

                                }
                                else //joker is at beginning or at last of the list
                                {
                                    // Joker at an end of an already consecutive run extends it by
                                    // one, for example 3,4,5 plus joker.
                                    if(isConsecutive(oneList))
                                    {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }
                                    else
                                    {
                                        int currentValue = 1;
                                        int missingCount = 0;
                                        for (int i = 0; i< oneList.size(); i++) {
                                            if(Integer.parseInt(oneList.get(i).suit_id) != currentValue)
                                            {
                                                //missing number detected
                                                for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                    missingCount++;
                                                }
                                            }
                                            currentValue = Integer.parseInt(oneList.get(i).suit_id);
                                            currentValue++;
                                        }
                                        if(missingCount == 1) //contains only one missing number
                                        {
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount++;
                                        }
                                    }
                                }

                            }


                        }
                    }
                    else
                    {
                        // Without a joker, a same-suit group that is not consecutive may still be
                        // an Ace-high run such as Q, K, A where the Ace sorts first as rank 1.
                        String lastSuitId = oneList.get(oneList.size() - 1).suit_id;
                        int count = 0;
                        int pos = -1;
                        for (int i = 0; i< oneList.size(); i++) {
                            if(oneList.get(i).name.equalsIgnoreCase("Ace"))
                            {
                                count++;
                                pos = i;
                            }
                        }
                        // Requires a King on top and exactly one Ace; removing that Ace must leave
                        // a consecutive run, so Q, K, A is pure while 2, K, A is not.
                        if(lastSuitId.equalsIgnoreCase("13") && count == 1)
                        {
                            oneList.remove(pos);
                            if(oneList.size() >=2)
                            {
                                if(isConsecutive(oneList))
                                {
                                    firstGroupIs = "PURE";
                                    pureSequenceCount++;
                                    Log.e("GROUP ONE IS-----","PUREEEEEEEEEEEE");
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                // Mixed suits: a sequence is only possible if a wild card stands for the off-suit
                // card, so the rest must share one suit.
                int jokerPos = -1;
                int jokerCount = 0;
                int pureJokerCount = 0;
                // pureJokerPos starts at 1, not -1, so it only holds a real index when
                // pureJokerCount is at least one; it is used only after confirming exactly one.
                int pureJokerPos = 1;
                for (int i = 0; i< oneList.size(); i++) {
                    if(oneList.get(i).name.equalsIgnoreCase(jokerName))
                    {
                        jokerPos = i;
                        jokerCount++;
                    }
                    // Printed jokers are counted separately from the cut joker named by jokerName;
                    // a group with both is judged by jokerName alone.
                    if(oneList.get(i).name.equalsIgnoreCase("Black Joker") || oneList.get(i).name.equalsIgnoreCase("Red Joker"))
                    {
                        pureJokerCount++;
                        pureJokerPos = i;
                    }
                }
                // Same rules as the same-suit branch above, applied after removing the one wild
                // card and checking the rest share a suit.
                if(jokerCount == 1) //contain only one joker card
                {
                    oneList.remove(jokerPos);
                    if(isSameSuit(oneList) && oneList.size() >= 2) {
                        if(oneList.size() == 2) { //Check if the resulting list consecutive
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

                        }
                            else { //oneList.size() > 2
                                if(jokerPos != 0 && jokerPos != oneList.size()) //joker is neither first nor last in the list
                            {
                                int currentValue = 1;
                                int missingCount = 0;
                                for (int i = 0; i< oneList.size(); i++) {
                                    if(Integer.parseInt(oneList.get(i).suit_id) != currentValue)
                                    {
                                        //missing number detected
                                        for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                            missingCount++;
                                        }
                                    }
                                    currentValue = Integer.parseInt(oneList.get(i).suit_id);
                                    currentValue++;
                                }
                                if(missingCount == 1) //contains only one missing number
                                {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                }
                                else
                                {
                                    int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                    List<AssignedCards> listOne = new ArrayList<>();
                                    List<AssignedCards> listTwo = new ArrayList<>();
                                    for (int i = 0; i< jokerPos; i++) {
                                        AssignedCards selectedCard = oneList.get(i);
                                        listOne.add(selectedCard);
                                    }
                                    for (int i = jokerPos; i< oneList.size(); i++) {
                                        AssignedCards selectedCard = oneList.get(i);
                                        listTwo.add((selectedCard));
                                    }

                                    if(Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) != 13)
                                    {

                                    }
                                    else
                                    if(listOne.size() == 1)
                                    {
                                        if(isContainAce(listOne))
                                        {
                                            if(isConsecutive(listTwo)) {
                                                firstGroupIs = "IMPURE";
                                                impureSequenceCount++;
                                            }
                                        }
                                    }

                                }

                            }
                            else //joker is at beginning or at last of the list
                            {
                                if(isConsecutive(oneList))
                                {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                }
                                else
                                {
                                    int currentValue = 1;
                                    int missingCount = 0;
                                    for (int i = 0; i< oneList.size(); i++) {
                                        if(Integer.parseInt(oneList.get(i).suit_id) != currentValue)
                                        {
                                            //missing number detected
                                            for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                missingCount++;
                                            }
                                        }
                                        currentValue = Integer.parseInt(oneList.get(i).suit_id);
                                        currentValue++;
                                    }
                                    if(missingCount == 1) //contains only one missing number
                                    {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }
                                }
                            }

                        }


                    }
                }
                else
                {
                    // With no single cut joker, exactly one printed Black or Red Joker may act as
                    // the wild card instead.
                    if(pureJokerCount == 1)
                    {
                        oneList.remove(pureJokerPos);
                        if(isSameSuit(oneList) && oneList.size() >= 2) {
                            // Remaining same-suit cards already in a run make the group impure,
                            // since a printed joker was used.
                            if(isConsecutive(oneList))
                            {
                                firstGroupIs = "IMPURE";
                                impureSequenceCount++;
                            }
                            else {

                            if(oneList.size() == 2) { //Check if the resulting list consecutive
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
                            }else{
                                int currentValue = 1;
                                int missingCount = 0;
                                for (int i = 0; i< oneList.size(); i++) {
                                    if(Integer.parseInt(oneList.get(i).suit_id) != currentValue)
                                    {
                                        //missing number detected
                                        for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                            missingCount++;
                                        }
                                    }
                                    currentValue = Integer.parseInt(oneList.get(i).suit_id);
                                    currentValue++;
                                }
                                if(missingCount == 1) //contains only one missing number
                                {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                }
                                else
                                {

                                    // Last resort for printed joker groups: Ace-high run with one
                                    // Ace and a King, still counted impure because a joker was
                                    // involved.
                                    String lastSuitId = oneList.get(oneList.size() - 1).suit_id;
                                    int count = 0;
                                    int pos = -1;
                                    for (int i = 0; i< oneList.size(); i++) {
                                        if(oneList.get(i).name.equalsIgnoreCase("Ace"))
                                        {
                                            count++;
                                            pos = i;
                                        }
                                    }
                                    if(lastSuitId.equalsIgnoreCase("13") && count == 1)
                                    {
                                        oneList.remove(pos);
                                        if(oneList.size() >=2)
                                        {
                                            if(isConsecutive(oneList))
                                            {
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

            // Set checks only run when no sequence rule matched, so a group that is both never
            // counts as a set and never changes the sequence counters.
            if(firstGroupIs.equalsIgnoreCase("")) //group is not PURE or IMPURE
            {
                if(isSameName(oneList))
                {
                    // isDifferentSuit only compares every card against the first one's suit, so
                    // two later cards of the same suit still pass.
                    if(isDifferentSuit(oneList))
                    {
                        Log.e("GROUP ONE IS-----","SEEEEEEEET");
                        firstGroupIs = "SET";
                    }
                }
                else
                {
                    // Same-name check failed, so try again with one wild card removed; a cut joker
                    // takes priority over a printed joker.
                    int jokerPos = -1;
                    int jokerCount = 0;
                    int pureJokerCount = 0;
                    int pureJokerPos = 1;
                    for (int i = 0; i< oneList.size(); i++) {
                        if(oneList.get(i).name.equalsIgnoreCase(jokerName))
                        {
                            jokerPos = i;
                            jokerCount++;
                        }
                        if(oneList.get(i).name.equalsIgnoreCase("Black Joker") || oneList.get(i).name.equalsIgnoreCase("Red Joker"))
                        {
                            pureJokerCount++;
                            pureJokerPos = i;
                        }
                    }
                    if(jokerCount == 1)
                    {
                        oneList.remove(jokerPos);
                        // After removing the joker at least two cards remain because the group had
                        // three or more.
                        if(isSameName(oneList) && isDifferentSuit(oneList)) {
                            Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                            firstGroupIs = "SET";
                        }
                    }
                    else
                    {
                        if(pureJokerCount == 1)
                        {
                            oneList.remove(pureJokerPos);
                            if(isSameName(oneList) && isDifferentSuit(oneList)) {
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
     * Toggles selection of the card view matching v inside relativeLayout; pos indexes
     * cardsSuitCList and group identifies the card's group in selected_parents.
     */
    private void onCardSelectGroup(View v, final RelativeLayout relativeLayout, List<AssignedCards> cardsSuitCList, int group, int pos) {
        for (int i = 0; i < relativeLayout.getChildCount(); i++) {
            final View card_View = relativeLayout.getChildAt(i);
                // selectedView ends up as the last child visited, which is the matched card when
                // one is found before the loop breaks.
                selectedView = card_View;

                try {
                    if (card_View.getId() == v.getId()) {
                        // List membership uses AssignedCards equality, so removing a card that is
                        // not in the list does nothing.
                        if (selectedCardsList.contains(cardsSuitCList.get(pos))) {
                            card_View.setBackground(null);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                            layoutParams.bottomMargin = 0;
                            card_View.setLayoutParams(layoutParams);
                            selectedCardsList.remove(cardsSuitCList.get(pos));

                            disselect = true;
                            // Removing inside a forward loop skips the element that shifts into
                            // slot ii, so back-to-back entries of the same group may not all be
                            // removed.
                            for (int ii = 0; ii < selected_parents.size(); ii++) {
                                if (selected_parents.get(ii).equals(group)) {
                                    selected_parents.remove(ii);
                                }
                            }
                        } else {
                            getResources().getDrawable(R.drawable.highlight);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                            // A selected card is lifted by the dp_15 dimension; deselecting sets
                            // the margin back to 0.
                            layoutParams.bottomMargin = ((int) getActivity().getResources().getDimension(R.dimen.dp_15));
                            card_View.setLayoutParams(layoutParams);
                            selectedCardsList.add(cardsSuitCList.get(pos));
                            selected_parents.add(group);
                        }

                        // Only the first child with a matching id is toggled.
                        break;
                    }
                } catch (IndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    /**
     * Shows action buttons for the current selection; total_card_size is 14 while the player holds
     * the drawn card and 13 otherwise.
     */
    private void buttonVisibilityOnGroup(int total_card_size) {
        if (selectedCardsList.size()==0) {
            set_visibility();
        } else {
            // Discard and finish appear only on the player's own turn with one card selected and a
            // 14-card hand; turn is compared as the string "true", and a null turn throws here.
            if (turn.equals("true") && selectedCardsList.size()==1 && total_card_size==14) {
                set_visibility();
                discard.setVisibility(View.VISIBLE);
                finish.setVisibility(View.VISIBLE);

                discard.setEnabled(true);
                side_discard.setEnabled(true);
                finish.setEnabled(true);
            }else if(selectedCardsList.size()>1){
                set_visibility();
                group.setVisibility(View.VISIBLE);
            }
            else {
                // One selected card on a 13-card hand, or when it is not the player's turn, only
                // resets the buttons; on another player's turn with 14 cards nothing changes.
                if (turn.equals("true") && total_card_size==13) {
                    set_visibility();
                }
            }
        }

        // Sort stays offered until the hand has been sorted or grouped once, independent of the
        // selection state above.
        if (!(is_sorted) && !(is_grouped) && !(initial_group)) {
            sort.setVisibility(View.VISIBLE);
        }

    }

    // Shared by all three card animations; when any one ends, every animated overlay is cleared
    // and hidden, because setFillAfter would otherwise leave it at its end position.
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
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    private void open_card_select() {
        if (turn.equals("true")) {
            if (openCardsList.size() > 0) {
                // In Papplu Rummy the play button has to be pressed before any pick; the pile
                // views are re-enabled so the user can try again.
                if (game_type.equalsIgnoreCase("Papplu Rummy") && !isPlayClicked) {
                    Toast.makeText(context, "Please click play button first ", Toast.LENGTH_LONG).show();
                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);

                } else if (open_close_click) {
                    Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();

                } else {
                    // Set before any other work so a second tap in the same turn hits the "only
                    // once" branch above; discard_select clears it again.
                    open_close_click = true;
                    if (is_audio_enable) {
                        Utility.playSound(getActivity(), R.raw.pick_discard);
                    }
                    if (is_vibrate_enable) {
                        vibrator.vibrate(500);
                    }
                    showAnimatedCard.setVisibility(View.VISIBLE);
                    TranslateAnimation animation = new TranslateAnimation(0.0f, dropImage.getX(),     // fromXDelta,toXDelta
                            0.0f, dropImage.getY());
                    animation.setRepeatMode(Animation.ZORDER_NORMAL);
                    animation.setDuration(1000);
                    // Keeps the card at the pile position until the listener hides it.
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());
                    showAnimatedCard.startAnimation(animation);

                    // The open pile's top card is the last element of openCardsList, while the
                    // closed pile is drawn from index 0.
                    AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);
                    recentSelectedCards = openCards;
                    String open_card_src = openCards.card_path;
                    assignedCardsList.add(openCards);
                    openCardsList.remove(openCards);
                    // A hand that has just picked a card may not be dropped until the turn moves
                    // on.
                    disable_drop = true;

                    Gson gson_open_card = new GsonBuilder().create();
                    String json_open_card = gson_open_card.toJson(openCards);

                    if (current_turn_of_user != null) {
                        // The payload is built by hand in the relaxed syntax JSONObject accepts,
                        // so values such as the card path and user go unquoted; a value holding a
                        // comma, colon or brace would break parsing. The card itself goes in as
                        // Gson JSON wrapped in a one-element array.
                        String open_card_str = "{" + "user:" + current_turn_of_user + "," + "group:" + group_id + "," + "card:open," +
                                "card_data:[" + json_open_card + "]," + "path:" + open_card_src + "," + "round_id:" + round_no + ","
                                + "is_sort:" + is_sorted + "," + "is_group:" + is_grouped + "," + "is_initial_group:" + initial_group + "}";

                        JSONObject jsonObject_open_card_str = null;

                        try {
                            jsonObject_open_card_str = new JSONObject(open_card_str);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The server is told after the local lists have changed, so the picked
                        // card is already in assignedCardsList when any reply arrives.
                        mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);
                        // Picking starts a new pick-then-discard cycle, so the previous discard no
                        // longer counts.
                        is_discarded = false;
                    }

                }
            } else {
                // An empty pile is ignored without a message, but the pile views are re-enabled.
                open_card.setEnabled(true);
                flip_card.setEnabled(true);
            }
        } else {
            open_card.setEnabled(true);
            flip_card.setEnabled(true);
            Toast.makeText(context, "Please wait for your turn", Toast.LENGTH_LONG).show();
        }
    }

    private void close_card_select() {
        if (turn.equals("true")) {
            if (closeCardsList.size() > 0) {

                if (game_type.equalsIgnoreCase("Papplu Rummy") && !isPlayClicked) {
                    Toast.makeText(context, "Please click play button first ", Toast.LENGTH_LONG).show();
                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);

                } else if (open_close_click) {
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
                    open_close_click = true;
                    animateCard.setVisibility(View.VISIBLE);
                    TranslateAnimation animation = new TranslateAnimation(0.0f, dropImage.getX(),     // fromXDelta,toXDelta
                            0.0f, dropImage.getY());
                    animation.setRepeatMode(Animation.ZORDER_NORMAL);
                    animation.setDuration(1000);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());
                    animateCard.startAnimation(animation);
                    // Closed-pile picks take the first element, unlike open-pile picks, which take
                    // the last.
                    AssignedCards closeCards = closeCardsList.get(0);
                    recentSelectedCards = closeCards;
                    String close_card_src = closeCards.card_path;
                    assignedCardsList.add(closeCards);
                    closeCardsList.remove(closeCards);
                    disable_drop = true;

                    Gson gson_close_card = new GsonBuilder().create();
                    String json_close_card = gson_close_card.toJson(closeCards);

                    if (current_turn_of_user != null) {
                        String open_card_str = "{" + "user:" + current_turn_of_user + "," + "group:" + group_id + "," + "card:close," +
                                "card_data:[" + json_close_card + "]," + "path:" + close_card_src + "," + "round_id:" + round_no + ","
                                + "is_sort:" + is_sorted + "," + "is_group:" + is_grouped + "," + "is_initial_group:" + initial_group + "}";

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

    private void discard_select() {
        if (!is_discard_clicked) {
            if (turn.equals("true")) {

                if (selectedCardsList.size() == 1) {
                    // A discard is allowed only while holding 14 cards, meaning one card was
                    // picked on top of the dealt hand; either the local list or the size reported
                    // elsewhere may satisfy this.
                    if (assignedCardsList.size() == 14 || total_card_size == 14)
                        if (selectedCardsList.size() == 1) {

                            // The flags are set before the emit so repeated taps during the
                            // animation are ignored by the is_discard_clicked check at the top.
                            is_discard_clicked = true;
                            is_discarded = true;
                            // Clearing open_close_click allows exactly one pick on the player's
                            // next turn.
                            open_close_click = false;
                            open_card.setEnabled(true);
                            flip_card.setEnabled(true);

                            AssignedCards selected_card = selectedCardsList.get(0);
                            String selected_card_id = selected_card.id;
                            String selected_card_path = selected_card.card_path;

                            // Cards of the second deck share the images of the first one
                            int image_id = (Integer.parseInt(selected_card_id)) - 1;
                            if ((image_id > 52) && (image_id != 105)) {
                                image_id -= 53;
                            } else if (image_id == 105) {
                                image_id = 53;
                            }

                            // The index must fall inside imageArray, so card ids are expected to
                            // start at 1 and map as above.
                            discardAnimationImage.setImageResource(imageArray[image_id]);
                            discardAnimationImage.setVisibility(View.VISIBLE);
                            TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f,     // fromXDelta,toXDelta
                                    0.0f, -400.0f);
                            animation.setRepeatMode(Animation.ZORDER_NORMAL);
                            animation.setDuration(1000);
                            animation.setFillAfter(true);
                            animation.setAnimationListener(new MyAnimationListener());
                            discardAnimationImage.startAnimation(animation);

                            Gson gson_selected_card = new GsonBuilder().create();
                            String json_selected_card = gson_selected_card.toJson(selected_card);

                            // selected_parents.get(0) is the group the single selected card came
                            // from; it is sent so the server can remove the card from that group.
                            discard_card(selected_card_id,selected_card_path,json_selected_card,selected_parents.get(0));

                        }
                }
            }
        }
    }

    private void finish_select() {
        if (turn.equals("true")) {
            if (selectedCardsList.size() == 1) {
                // Finishing follows the same 14-card rule as discarding; the selected card is the
                // one laid down as the finish card.
                if ((assignedCardsList.size() == 14) || (total_card_size == 14)) {
                    // Guards against a second finish in the same round, since finish_game emits to
                    // the server every time it runs.
                    if (!is_finish_clicked) {
                        is_finish_clicked = true;
                        is_finished = true;
                        finish.setEnabled(false);

                        // The game moves into the declare phase, so dropping is hidden and the
                        // player is asked to group and declare.
                        set_visibility();
                        drop.setVisibility(View.GONE);

                        status_message.setVisibility(View.VISIBLE);
                        status_message.setText("Group your cards and declare.");

                        finish_game(selectedCardsList,selected_parents);
                    }
                }
            }
        }
    }

    // Only the first selected card and its parent group are used; both lists must have at least
    // one element.
    private void finish_game(List<AssignedCards> selectedCardsList, List<Integer> selected_parents) {

        AssignedCards finish_card_obj = selectedCardsList.get(0);
        String finish_card_id = finish_card_obj.id;
        int parent_id = selected_parents.get(0);

        Gson gson_selected_card = new GsonBuilder().create();
        String json_finish_card = gson_selected_card.toJson(finish_card_obj);

        String finish_card_str = "{" + "player:" + mUsername + "," + "group:" + group_id + "," + "round_id:" + round_no + "," +
                "finish_card_id:" + finish_card_id + "," + "finish_card_obj:" + json_finish_card + "," + "is_sort:" + is_sorted + "," +
                "is_group:" + is_grouped + "," + "is_initial_group:" + initial_group + "," + "group_from_finished:" + parent_id  + "," +
                "is_finished:" + is_finished + "}";

        JSONObject jsonObject_finish_card = null;

        try {
            jsonObject_finish_card = new JSONObject(finish_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("show_finish_card_six", jsonObject_finish_card);
        // Declare is shown only after the finish card has been sent.
        declare.setVisibility(View.VISIBLE);
        declare.setEnabled(true);
    }

    // Two events are sent in order: first the notice that this user discarded, then the card that
    // becomes the new open-pile top.
    private void discard_card(String selected_card_id, String selected_card_path, String json_selected_card, int group_num) {

        // Always false here; it is sent as the check field of the open-card event.
        Boolean check = false;

        String discard_fired_str = "{discarded_user:" + mUsername + "," + "group:" + group_id + "," + "round_id:" + round_no + "}";

        String show_open_card_str = "{user:" + mUsername + "," + "group:" + group_id + "," + "open_card_src:" + selected_card_path +
                "," + "check:" + check + ",\n" + "round_id:" + round_no + "," + "open_card_id:" + selected_card_id + "," +
                "discard_card_data:" + selected_card_id + "," + "discarded_open_data:[" + json_selected_card + "],\n" + "is_sort:" + is_sorted +
                "," + "is_group:" + is_grouped + "," + "group_from_discarded:" + group_num + "," + "is_initial_group:" + initial_group + "}";

        JSONObject jsonObject_discard_fired = null;
        JSONObject jsonObject_show_open_card = null;

        try {
            jsonObject_discard_fired = new JSONObject(discard_fired_str);
            jsonObject_show_open_card = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSocket.emit("discard_fired_six", jsonObject_discard_fired);
        mSocket.emit("show_open_card_six", jsonObject_show_open_card);
        // The selection is cleared once sent so the same card cannot be discarded or moved again.
        selectedCardsList.clear();
        selected_parents.clear();

    }

    // The open pile's top (last) card decides the image shown; an empty pile shows a plain
    // background instead.
    private void updateCards(List<AssignedCards> openCardsList) {

        if (openCardsList.size() > 0) {
            AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);
            // card_path is expected to start with the numeric card id before the first dot, e.g.
            // "12.png" gives index 11.
            String[] all_card_seq = openCards.card_path.split("\\.");
            int image_id = (Integer.parseInt(all_card_seq[0])) - 1;
            open_card.setImageResource(imageArray[image_id]);
            showAnimatedCard.setImageResource(imageArray[image_id]);
        } else {
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }

    }

    // Moves the first selected card from its current group into add_to_group_id at the given
    // position; nothing happens with an empty selection.
    private void add_here(int add_to_group_id, List<AssignedCards> selectedCardsList, List<Integer> selected_parents, int position) {
        if (selectedCardsList.size() > 0) {
            AssignedCards selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;
            int parent_group_id = selected_parents.get(0);
            // Marks that a move is waiting on the server, so other handlers can tell this drop
            // came from add-here.
            add_here_clicked = true;

            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);

            String add_here_str = "{player:" + mUsername + "," + "group:" + group_id + "," + "round_id:" + round_no + "," +
                    "selected_card:" + selected_card_id + "," + "selected_card_src:" + json_selected_card
                    + "," + "add_to_group:" + add_to_group_id + "," + "remove_from_group:" + parent_group_id + "," +
                    "position:" + position + "}";

            JSONObject jsonObject_add_here = null;

            try {
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("add_here_six_drop", jsonObject_add_here);

        }
    }

    // Prepares the loading GIF but leaves the view hidden; callers make it visible when needed.
    private void load_transperent(WebView loading) {
        loading.loadUrl("file:///android_asset/loading_bar.gif");
        loading.setVisibility(View.GONE);
        // A transparent background lets the animation sit over the table without a white box.
        loading.setBackgroundColor(Color.TRANSPARENT);
        loading.getSettings().setLoadWithOverviewMode(true);
        loading.getSettings().setUseWideViewPort(true);
    }

    /**
     * Looks up every popup view from mView and hides all six seat rows and status icons, so only
     * seats that displayFinalPopup fills are shown. It runs on every displayFinalPopup call, so
     * rows from a previous result start hidden again.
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
        pappluJokerLinear.setVisibility(View.VISIBLE);
        // The card images are loaded by appending side_joker and papplu_Joker to
        // Constants.IMAGE_URL, so both fields must be set before the popup is built.
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker)
                .into(popup_joker);

        Picasso.with(getActivity()).load(Constants.IMAGE_URL + papplu_Joker)
                .into(popup_papplu_joker_card);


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

        popup_user1_game_score = mView.findViewById(R.id.popup_user1_game_score);
        popup_user2_game_score = mView.findViewById(R.id.popup_user2_game_score);
        popup_user3_game_score = mView.findViewById(R.id.popup_user3_game_score);
        popup_user4_game_score = mView.findViewById(R.id.popup_user4_game_score);
        popup_user5_game_score = mView.findViewById(R.id.popup_user5_game_score);
        popup_user6_game_score = mView.findViewById(R.id.popup_user6_game_score);

        popup_user1_amount_won = mView.findViewById(R.id.popup_user1_amount_won);
        popup_user2_amount_won = mView.findViewById(R.id.popup_user2_amount_won);
        popup_user3_amount_won = mView.findViewById(R.id.popup_user3_amount_won);
        popup_user4_amount_won = mView.findViewById(R.id.popup_user4_amount_won);
        popup_user5_amount_won = mView.findViewById(R.id.popup_user5_amount_won);
        popup_user6_amount_won = mView.findViewById(R.id.popup_user6_amount_won);

        popup_user1_poolamount_won = mView.findViewById(R.id.popup_user1_poolamount_won);
        popup_user2_poolamount_won = mView.findViewById(R.id.popup_user2_poolamount_won);
        popup_user3_poolamount_won = mView.findViewById(R.id.popup_user3_poolamount_won);
        popup_user4_poolamount_won = mView.findViewById(R.id.popup_user4_poolamount_won);
        popup_user5_poolamount_won = mView.findViewById(R.id.popup_user5_poolamount_won);
        popup_user6_poolamount_won = mView.findViewById(R.id.popup_user6_poolamount_won);

        popup_user1_load_cards = mView.findViewById(R.id.popup_user1_load_cards);
        // Each seat's card WebView is prepared by load_transperent right after lookup, before
        // showfinalCards uses it.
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

        // Rows start hidden here; a seat becomes visible only through the showfinalCards call for
        // its index.
        popup_user1_layout.setVisibility(View.GONE);
        popup_user2_layout.setVisibility(View.GONE);
        popup_user3_layout.setVisibility(View.GONE);
        popup_user4_layout.setVisibility(View.GONE);
        popup_user5_layout.setVisibility(View.GONE);
        popup_user6_layout.setVisibility(View.GONE);

    }

    /**
     * Fills the result popup. All arrays are indexed by seat position; seat i of
     * final_jsonArray_player pairs with entry i of the status, cards, score, amount and pool
     * amount arrays. Only the first six players are drawn; later indexes match no branch and are
     * skipped.
     */
    private void displayFinalPopup(int declared, String winner, JSONArray final_jsonArray_player, JSONArray final_group_status, JSONArray final_players_cards,
                                   JSONArray final_players_score, JSONArray final_players_amount, JSONArray final_players_poolamount) {

        // The views are looked up and reset before the popup is shown, so callPopUpInflater finds
        // them already hidden.
        init_popup();

        // is_popup_open is a Boolean and is unboxed here, so it must be set before the first call
        // or this throws a NullPointerException.
        if (!is_popup_open) {
            callPopUpInflater();
        }
        // Score and amount strings are declared outside the loop. When an array is empty the
        // previous player's value, or "" for the first player, is passed on unchanged.
        String playername, playerstatus, player_score = "", player_amount1 = "", player_poolamount1 = "";

        try {

            for (int i = 0; i < final_jsonArray_player.length(); i++) {

                playername = final_jsonArray_player.optString(i);
                playerstatus = final_group_status.optString(i);
                JSONArray player_cards = final_players_cards.optJSONArray(i);
                // An empty score, amount or pool array means that value is missing for everyone. A
                // non-empty one shorter than the player list makes getString throw, and the catch
                // below ends the loop, so the remaining seats stay hidden.
                if (final_players_score.length() > 0) {
                    player_score = final_players_score.getString(i);
                }
                if (final_players_amount.length() > 0) {
                    player_amount1 = final_players_amount.getString(i);
                }

                if (final_players_poolamount.length() > 0) {
                    player_poolamount1 = final_players_poolamount.getString(i);
                }

                // The lists are cleared at the start of each player so one player's groups never
                // reach the next seat. group7List is not in this list, so a seventh group set for
                // one player is still passed to every later seat.
                group1List.clear();
                group2List.clear();
                group3List.clear();
                group4List.clear();
                group5List.clear();
                group6List.clear();

                // An empty status leaves all group lists empty for this seat, though the row is
                // still passed to showfinalCards.
                if (!playerstatus.equals("")) {


                    // a flat array of 13 cards is an ungrouped hand; otherwise each entry is one group
                    if (player_cards.length() == 13) {

                        // In the 13-card case, each element is read as a single card rather than a
                        // group, and only group1List is filled.
                        group1List = setAssignedCardsList(player_cards);
                    } else {

                        // Up to seven groups map to group1List to group7List by index; any group
                        // past the seventh is ignored.
                        for (int j = 0; j < player_cards.length(); j++) {
                            if (player_cards != null) {
                                if ( j == 0) {
                                    group1List = setAssignedCardsList(player_cards.getJSONArray(j));
                                } else if ( j == 1) {
                                    group2List = setAssignedCardsList(player_cards.getJSONArray(j));
                                } else if ( j == 2) {
                                    group3List = setAssignedCardsList(player_cards.getJSONArray(j));
                                } else if ( j == 3) {
                                    group4List = setAssignedCardsList(player_cards.getJSONArray(j));
                                } else if ( j == 4) {
                                    group5List = setAssignedCardsList(player_cards.getJSONArray(j));
                                } else if ( j == 5) {
                                    group6List = setAssignedCardsList(player_cards.getJSONArray(j));
                                } else if ( j == 6) {
                                    group7List = setAssignedCardsList(player_cards.getJSONArray(j));
                                }
                            }
                        }
                    }
                }


                // The seat index picks the view set; index 0 is popup row 1. Every row receives
                // the same seven group list references, filled for the current player.
                if (i == 0) {
                    showfinalCards(popup_user1_layout, playername, popup_user_name1, winner,
                            popup_user1_status, popup_user1_cards, popup_user1_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List,
                            playerstatus, player_score, popup_user1_game_score, player_amount1, popup_user1_amount_won, popup_user1_load_cards, player_poolamount1, popup_user1_poolamount_won);
                } else if (i == 1) {
                    showfinalCards(popup_user2_layout, playername, popup_user_name2, winner,
                            popup_user2_status, popup_user2_cards, popup_user2_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List,
                            playerstatus, player_score, popup_user2_game_score, player_amount1, popup_user2_amount_won, popup_user2_load_cards, player_poolamount1, popup_user2_poolamount_won);
                } else if (i == 2) {
                    showfinalCards(popup_user3_layout, playername, popup_user_name3, winner,
                            popup_user3_status, popup_user3_cards, popup_user3_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List,
                            playerstatus, player_score, popup_user3_game_score, player_amount1, popup_user3_amount_won, popup_user3_load_cards, player_poolamount1, popup_user3_poolamount_won);
                } else if (i == 3) {
                    showfinalCards(popup_user4_layout, playername, popup_user_name4, winner,
                            popup_user4_status, popup_user4_cards, popup_user4_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List,
                            playerstatus, player_score, popup_user4_game_score, player_amount1, popup_user4_amount_won, popup_user4_load_cards, player_poolamount1, popup_user4_poolamount_won);
                } else if (i == 4) {
                    showfinalCards(popup_user5_layout, playername, popup_user_name5, winner,
                            popup_user5_status, popup_user5_cards, popup_user5_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List,
                            playerstatus, player_score, popup_user5_game_score, player_amount1, popup_user5_amount_won, popup_user5_load_cards, player_poolamount1, popup_user5_poolamount_won);
                } else if (i == 5) {
                    showfinalCards(popup_user6_layout, playername, popup_user_name6, winner,
                            popup_user6_status, popup_user6_cards, popup_user6_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List,
                            playerstatus, player_score, popup_user6_game_score, player_amount1, popup_user6_amount_won, popup_user6_load_cards, player_poolamount1, popup_user6_poolamount_won);
                }
            }
        } catch (JSONException e) {
            // Any JSONException ends the whole loop, so seats after the failing index are not
            // drawn.
            e.printStackTrace();
        }

    }

    /**
     * Shows mView in a centered popup the width of the width field. Callers set is_popup_open to
     * true here, and displayFinalPopup checks it first so a second call reuses the open popup
     * instead of stacking another.
     */
    private void callPopUpInflater() {
        // focusable is passed as false here and then set to true below. Outside touches do not
        // close the popup, so only the close button dismisses it.
        popUp = new PopupWindow(mView, width, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popUp.setTouchable(true);
        popUp.setFocusable(true);
        popUp.setOutsideTouchable(false);
        // A background drawable is set so the popup draws on a white background.
        popUp.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
        popUp.showAtLocation(mView, Gravity.CENTER, 0, 0);

        popup_timer = mView.findViewById(R.id.txt_timer);
        is_popup_open = true;
        declare.setVisibility(View.GONE);
        // is_final_finish is unboxed here as well and must be non-null. When the final result is
        // not shown yet, the click button and message stay available for reopening the details.
        if (!is_final_finish) {
            status_message.setText("To see Popup detail");
            click.setVisibility(View.VISIBLE);
        }

        txtGameType = mView.findViewById(R.id.txtGameType);
        close = mView.findViewById(R.id.pop_up_close);
        txtGameType.setText(game_type);

        // Closing resets is_popup_open so that the next displayFinalPopup call creates and shows a
        // new PopupWindow.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_popup_open = false;
                popUp.dismiss();
            }
        });

    }

    // Fills one player's row of the result popup: the card groups, score, winnings and winner mark.
    private void showfinalCards(LinearLayout popup_user_layout, String playername, TextView popup_user_name, String winner, ImageView popup_user_status,
                                LinearLayout login_user_card, LinearLayout login_user_card2, List<AssignedCards> group1List,
                                List<AssignedCards> group2List, List<AssignedCards> group3List, List<AssignedCards> group4List, List<AssignedCards> group5List,
                                List<AssignedCards> group6List, List<AssignedCards> group7List, String playerstatus, String player_score,
                                TextView popup_user_game_score, String player_amount, TextView popup_user_amount_won, WebView popup_user_load_cards,
                                String player_poolamount, TextView popup_user_poolamount_won) {
        // Cleared before refilling so that reopening the popup for the same player does not stack
        // a second copy of the card groups.
        popup_user_layout.setVisibility(View.VISIBLE);
        popup_user_name.setText(playername);
        login_user_card.removeAllViews();
        login_user_card2.removeAllViews();
        // Runs before any new card views are built, so whatever this clears cannot wipe the groups
        // added below.
        clearOnFinishGame();

        // Counts the non-empty groups. For example, three non-empty lists out of seven give 3.
        int groupc = 0;


        // A score of "-1" or an empty status means this player's hand is not shown yet. The else
        // branch then shows the loading web view instead of the cards. Both strings must be
        // non-null, because equals is called on them.
        if (!player_score.equals("-1") && !playerstatus.equals("")) {
            popup_user_status.setVisibility(View.VISIBLE);
            popup_user_load_cards.setVisibility(View.GONE);
            login_user_card.setVisibility(View.VISIBLE);
            login_user_card2.setVisibility(View.VISIBLE);
            popup_user_game_score.setVisibility(View.VISIBLE);
            popup_user_amount_won.setVisibility(View.VISIBLE);
            popup_user_poolamount_won.setVisibility(View.VISIBLE);
            // An empty group is skipped entirely, so no empty padded container is added to the
            // row.
            if (group1List.size() > 0) {
                groupc += 1;
                // Each group gets its own RelativeLayout. Card ids restart at 0 in every group,
                // and sibling rules only look inside one container, so the repeated ids do not
                // clash between groups.
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                // Group padding is in raw pixels, not dp, so the gap between groups varies with
                // screen density.
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group1List.size(); i++) {
                    AssignedCards assignedCards = group1List.get(i);

                    card_image_button = new ImageView(getActivity());
                    // Each card is dp_30 wide and dp_40 tall. With a dp_16 left margin per card, a
                    // group of n cards spans about 30 + 16*(n-1) dp. For example, 3 cards take 30
                    // + 32 = 62 dp before padding.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    // Overlap each card on the previous one, shifted right by a margin
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    // The first card has no earlier sibling and its anchor id is -1, which no card
                    // carries. Leaving its margin at 0 keeps it flush with the group's left edge.
                    if (i != 0) {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    }

                    // fit() makes Picasso wait until the view has been measured, so the image
                    // resizes to the dp_30 by dp_40 slot once layout has run.
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);

                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    // The id must equal the loop index, because the next card's ALIGN_TOP and
                    // ALIGN_LEFT rules look up id i - 1.
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);

                }
                login_user_card.addView(relative_layout);
            }
            // Groups 2 to 7 repeat the group 1 layout exactly. A change to card size, overlap or
            // padding has to be made in all seven blocks to keep the groups aligned.
            if (group2List.size() > 0) {
                groupc += 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group2List.size(); i++) {
                    AssignedCards assignedCards = group2List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0) {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }
            if (group3List.size() > 0) {
                groupc += 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group3List.size(); i++) {
                    AssignedCards assignedCards = group3List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0) {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);

                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }
            if (group4List.size() > 0) {
                groupc += 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group4List.size(); i++) {
                    AssignedCards assignedCards = group4List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0) {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }
            if (group5List.size() > 0) {
                groupc += 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group5List.size(); i++) {
                    AssignedCards assignedCards = group5List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0) {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }
            if (group6List.size() > 0) {
                groupc += 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group6List.size(); i++) {
                    AssignedCards assignedCards = group6List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0) {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }
            if (group7List.size() > 0) {
                groupc += 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group7List.size(); i++) {
                    AssignedCards assignedCards = group7List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0) {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }

            // With an empty winner, the status images are left as they were. Only the score and
            // amounts below are updated.
            if (!winner.equals("")) {

                // The winner is found by matching against the names already shown in the six name
                // views, so the row names must be set before this runs. If two rows show the same
                // name, the first one in order 1 to 6 wins. A winner that matches no name changes
                // no image.
                if (winner.equals(popup_user_name1.getText().toString())) {
                    // Only the winner's status view is made visible. The other five get
                    // setImageResource(0), which clears their image but keeps their current
                    // visibility.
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
            // Score, amount won and pool amount are shown exactly as the strings received, with no
            // formatting or parsing.
            popup_user_game_score.setText(player_score);
            popup_user_amount_won.setText(player_amount);
            popup_user_poolamount_won.setText(player_poolamount);
        } else {
            // A hidden hand also hides all three result values and the status mark. The loading
            // web view takes their place until the player's final score arrives.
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
     * Resets the table to its pre-game state: it hides cards, timers and status icons, cancels all
     * six countdown timers, and re-enables drop, finish and declare. It then restores a 30 second
     * turn (gameTime 30, miliSecond 30000) as the maximum of every progress bar.
     */
    private void clearOnFinishGame(){
            set_visibility();
            //Clearing Status Message
            status_message.setText("");
            status_message.setVisibility(View.GONE);
            //Hide Declare Button
            declare.setVisibility(View.GONE);
            //Hide Final Card
            finish_card.setImageDrawable(null);
            finish_card.setVisibility(View.GONE);
            txtFinish.setVisibility(View.GONE);
            //Hide Close Joker
            flip_card.setVisibility(View.GONE);
            //Hide Open Joker Card
            joker_card.setVisibility(View.GONE);
            //Hide Papplu Joker Image and Text
            img_papplu_card.setVisibility(View.GONE);
            txtPappluJoker.setVisibility(View.GONE);
            //hide Open Card
            open_card_layout.setVisibility(View.GONE);
            open_card.setVisibility(View.GONE);


            //remove cards
            initial_card_layout.removeAllViews();
            isDeclare = false;
            isFinish = false;
            isPlayClicked = false;
            card_back_layout.removeAllViews();
            // clearBooleanValues() sets isTimerSet to false, but the later isTimerSet = true
            // overrides it, so a cleared table always ends with isTimerSet true.
            clearBooleanValues();
            click.setVisibility(View.GONE);


            group_count = 0;
            //hide timer
            activity_timer_status = false;
            user1_timer_layout.setVisibility(View.GONE);
            user2_timer_layout.setVisibility(View.GONE);
            user3_timer_layout.setVisibility(View.GONE);
            user4_timer_layout.setVisibility(View.GONE);
            user5_timer_layout.setVisibility(View.GONE);
            user6_timer_layout.setVisibility(View.GONE);
            shareTimeDialogLinear.setVisibility(View.GONE);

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

            // For each seat the progress is zeroed and the start flag cleared before the timer is
            // cancelled. A timer that was never created is null and is skipped.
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

            //Enable drop & finish & declare
            drop.setEnabled(true);
            finish.setEnabled(true);
            declare.setEnabled(true);
            set_visibility();
            // miliSecond must stay gameTime * 1000 (30 * 1000 = 30000) because the progress bars
            // count in milliseconds while gameTime counts in seconds.
            isTimerSet = true;
            gameTime = 30;
            miliSecond = 30000;
            progressBarCircleUser6.setMax(miliSecond);
            progressBarCircleUser5.setMax(miliSecond);
            progressBarCircleUser4.setMax(miliSecond);
            progressBarCircleUser3.setMax(miliSecond);
            progressBarCircleUser2.setMax(miliSecond);
            progressBarCircleUser1.setMax(miliSecond);
    }

    /*Clear Boolean*/
    private void clearBooleanValues() {
        is_finished = false;
        open_close_click = false;
        open_card.setEnabled(true);
        flip_card.setEnabled(true);
        is_sorted = false;
        is_grouped = false;
        initial_group = false;
        isTimerSet = false;
        is_declare_clicked = false;
        declare.setEnabled(true);
        is_declared = false;
        mUserDropped = false;
        mUserWrongDeclared = false;
        play_first = true;
    }

    // Check username exist in array list
    Boolean checkPlayerExistInGame(String username, JSONArray jsonArray_username) {
        Boolean isExist = false;

        try {
            for (int j = 0; j < jsonArray_username.length(); j++) {

                if (username.equals(jsonArray_username.get(j).toString())) {
                    isExist = true;
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isExist;
    }

    // Update amount and pool amount
    private void updateAmount(int player_index, String username, String amount, String poolamount) {

        if (username.equals(username1.getText().toString())) {
            amount1.setText(amount);
            poolamount1.setText(poolamount);


            // Only seat 1 writes entered_amount, which stanUp later sends as the leaving amount.
            // amount must be a numeric string, or parseDouble throws NumberFormatException.
            entered_amount = Double.parseDouble(amount);
            updateListAmount(username, amount, poolamount);
        } else if (username.equals(username2.getText().toString())) {
            amount2.setText(amount);
            poolamount2.setText(poolamount);

            updateListAmount(username, amount, poolamount);
        } else if (username.equals(username3.getText().toString())) {
            amount3.setText(amount);
            poolamount3.setText(poolamount);

            updateListAmount(username, amount, poolamount);
        } else if (username.equals(username4.getText().toString())) {
            amount4.setText(amount);
            poolamount4.setText(poolamount);

            updateListAmount(username, amount, poolamount);
        } else if (username.equals(username5.getText().toString())) {
            amount5.setText(amount);
            poolamount5.setText(poolamount);

            updateListAmount(username, amount, poolamount);
        } else if (username.equals(username6.getText().toString())) {
            amount6.setText(amount);
            poolamount6.setText(poolamount);

            updateListAmount(username, amount, poolamount);
        }
    }

    // Update amount and pool amount in array list
    private void updateListAmount(String username, String amount, String poolamount) {
        for (int i = 0; i < joinedUsersList.size(); i++) {
            if (username.equals(joinedUsersList.get(i).username)) {
                JoinedUsers joinedUser = joinedUsersList.get(i);
                joinedUser.player_amount = Double.parseDouble(amount);
                joinedUser.player_poolamount = Integer.parseInt(poolamount);
                joinedUsersList.set(i, joinedUser);
            }
        }
    }

    /*Send drop*/
    private void dropGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle = d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = d.findViewById(R.id.btnDialogYes);


        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to drop this game ?");
        btnDialogNo.setOnClickListener(v -> d.dismiss());
        btnDialogYes.setOnClickListener(v -> {
            d.dismiss();
            // Drop is disabled before drop_game() runs so that a second tap cannot send the drop
            // twice.
            drop.setEnabled(false);
            drop_game();
        });
        d.show();
    }

    /*Send Finish card*/
    private void finishGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle = d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = d.findViewById(R.id.btnDialogYes);
        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to finish this game ?");
        btnDialogNo.setOnClickListener(v -> d.dismiss());
        btnDialogYes.setOnClickListener(v -> {
            d.dismiss();
            // Finishing hides the drop button instead of just disabling it; clearOnFinishGame()
            // only re-enables drop and does not make it visible again.
            drop.setVisibility(View.GONE);
            finish_select();
        });

        d.show();
    }

    /*Declare Game Confirmation Dialog*/
    private void declareGameConfirmation() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle = d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to declare this game ?");
        btnDialogNo.setOnClickListener(v -> d.dismiss());
        btnDialogYes.setOnClickListener(v -> {
            d.dismiss();
            // The guard on is_declare_clicked, together with disabling the declare button, means
            // declare_game() runs at most once until clearBooleanValues() resets the flag.
            // is_declare_clicked must be non-null here or unboxing throws.
            if (!is_declare_clicked) {

                is_discard_clicked = false;

                is_declare_clicked = true;
                declare.setEnabled(false);
                is_declared = true;

                declare_game();
            }

        });

        d.show();
    }

    /*Leave Table Message*/
    private void leave_table_message() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle = d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to leave the game table?");
        // The button roles are swapped here: the Yes button is labelled Leave & Join and calls
        // leaveAndJoin(), while the No button is labelled Leave and calls user_leave_table().
        btnDialogYes.setText("Leave & Join");
        btnDialogNo.setText("Leave");
        btnDialogNo.setOnClickListener(v -> {
            d.dismiss();
            //Send user left table
            user_leave_table();

        });

        btnDialogYes.setOnClickListener(v -> {
            d.dismiss();
            leaveAndJoin();
        });

        d.show();
    }

    /*Stand Up Button*/
    private void stanUp() {
        // Leaving is only allowed while activity_timer_status is false; calling this during a
        // running turn timer does nothing at all. activity_timer_status and is_sit_clicked are
        // boxed Booleans, so a null value throws on unboxing.
        if (!activity_timer_status) {

            if (!is_sit_clicked) {
                // The payload is a JSON-like string with unquoted keys and values; org.json's
                // lenient parser accepts it, but a username or group id containing a comma, colon
                // or brace would split the fields or fail to parse. On failure obj_leave_table
                // stays null and that null is still emitted.
                String str_leave_table = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                JSONObject obj_leave_table = null;
                try {
                    obj_leave_table = new JSONObject(str_leave_table);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The emit must come before off() and disconnect(), or the server would never get
                // the player_left event.
                mSocket.emit("player_left", obj_leave_table);
                Constants.player_left = true;
                // off() removes every listener on the socket, so any handler the table relies on
                // has to be registered again after reconnectSocket() runs.
                mSocket.off();
                mSocket.disconnect();
                // clearOnFinishGame() sets activity_timer_status back to false and hides
                // status_message already; the second hide that follows is redundant but harmless.
                clearOnFinishGame();
                status_message.setVisibility(View.GONE);

                // After standing up, every seat shows its sit here button and every user layout is
                // hidden, so the table looks empty until the server sends seats again.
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
                // This branch differs from the other only in joined:true and in sending
                // entered_amount, the amount last stored for the seat 1 user by updateAmount; if
                // no update has arrived, the field's default 0.0 is sent.
                String str_leave_table = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_leave_table = null;
                try {
                    obj_leave_table = new JSONObject(str_leave_table);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_leave_table);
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

    /**
     * This builds a brand-new socket on every call instead of reusing the old one, because
     * leaveAndJoin strips all listeners with off(). Every event is registered before connect() so
     * that nothing sent right after the handshake is missed.
     */
    private void reconnectSocket() {
        try {
            String url = "http://" + ipAddress + ":" + port;
            Log.e("URL", url);
            mSocket = IO.socket(url);

            //attach connector and listener to socket
            mSocket.on(Socket.EVENT_CONNECT, onConnect);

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

            // The pool variants of the join, turn, drop, declare, amount and reconnect events are
            // registered on the same socket as the point-game events. Both sets are live at the
            // same time.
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
            // A malformed host or port from ipAddress and port is rethrown as an unchecked
            // exception. This leaves the fragment without a socket rather than silently
            // continuing.
            throw new RuntimeException(e);
        }
    }

    // Leaves the current table, disconnects the socket, resets the seats
    // and looks up another table to join
    private void leaveAndJoin() {

        // Leaving is ignored entirely while activity_timer_status is true. Both fields are Boolean
        // objects, so they must be set before this runs, because unboxing a null value throws.
        if (!activity_timer_status) {

            if (!is_sit_clicked) {

                JSONObject obj_json_leave_table = new JSONObject();
                try {
                    obj_json_leave_table.put("left_user", mUsername);
                    obj_json_leave_table.put("group", group_id);
                    // In this branch the player never took a seat, so the server is told joined is
                    // false and the amount is always 0. The other branch sends true and the
                    // entered amount instead.
                    obj_json_leave_table.put("joined", false);
                    obj_json_leave_table.put("btnno", sit_value);
                    obj_json_leave_table.put("amount", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The leave message is emitted while the socket is still connected and its
                // listeners are still attached. Moving off() or disconnect() above this line would
                // mean the server may never receive the leave.
                mSocket.emit("player_left", obj_json_leave_table);

                // The shared flag is set before the table lookup starts, so other screens see the
                // leave even if the HTTP request later fails.
                Constants.player_left = true;

                // The lookup is asynchronous. The socket is torn down and the seats are reset
                // below before any response arrives, so the callbacks must not rely on the old
                // connection.
                checkPointTableExist();

                // off() with no arguments drops every listener on this socket, including the ones
                // added in reconnectSocket. Any later reuse has to go through reconnectSocket
                // again so the handlers are attached before the new connection.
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

            } else {

                JSONObject obj_json_leave_table = new JSONObject();
                try {
                    obj_json_leave_table.put("left_user", mUsername);
                    obj_json_leave_table.put("group", group_id);
                    obj_json_leave_table.put("joined", true);
                    obj_json_leave_table.put("btnno", sit_value);
                    obj_json_leave_table.put("amount", entered_amount);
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

    /**
     * This asks the server for another six-player table with the same point value and game type as
     * the one being left. It passes the current group_id so the server can tell which table is
     * being left. The result decides whether to open the new table directly or to ask the player
     * first.
     */
    private void checkPointTableExist() {

        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        // The dialog cannot be cancelled by the user, so each callback must dismiss it. Both
        // onSuccess and onFailure do this before anything else.
        pd.setCancelable(false);
        pd.show();

        RequestParams params = new RequestParams();
        params.put("no_of_player", "6");
        params.put("point", pointValue);
        params.put("game", "Free Game");
        params.put("game_type", game_type);
        params.put("tableid", group_id);
        Log.e("Table Id", group_id);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "search_leave_join_table.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // The response bytes are decoded with the platform default charset before being
                // parsed as JSON.
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    String status = jsonObject.optString("status");
                    if (status.equals("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("table_details");
                        // If the server returns success with an empty table list, nothing changes
                        // after the dialog closes. No table is opened and the socket stays
                        // disconnected.
                        if (jsonArray.length() != 0) {
                            // The table being left is removed from the shared joined list before
                            // the new one is added. Only the first entry with a matching id is
                            // removed, and the loop stops at that point.
                            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                                    Constants.number_of_table_joined.remove(i);
                                    break;
                                }
                            }


                            // The list is cleared so that index 0 is always the table from this
                            // response. Only the first element of table_details is ever used, and
                            // any further entries are ignored.
                            freePointRummyTableList.clear();
                            FreePointRummyTableDetail freePointRummyTableDetail;

                            freePointRummyTableDetail = new FreePointRummyTableDetail();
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

                            MultiTable mMultiTable;
                            FreePointRummyTableDetail gametable = freePointRummyTableList.get(0);

                            String min_entry_str = gametable.min_entry;

                            String table_capacity = gametable.player_capacity;

                            String table_id = gametable.table_id;
                            String game_type = gametable.game_type;
                            String game = gametable.game;
                            String table_name = gametable.table_name;
                            String pool_amount = gametable.pool;
                            String pointvalue = gametable.point_value;
                            Log.e("PoolAmount", pool_amount);

                            mMultiTable = new MultiTable();
                            mMultiTable.table_id = table_id;
                            mMultiTable.game_type = game_type;
                            mMultiTable.table_min_entry = min_entry_str;
                            mMultiTable.table_type = game;
                            mMultiTable.table_capacity = table_capacity;
                            mMultiTable.table_name = table_name;
                            mMultiTable.poolamount = pool_amount;
                            mMultiTable.pointvalue = pointvalue;

                            // This status is read from the top level of the response, not from the
                            // table entry. A value of Join, in any letter case, opens the table
                            // without asking; any other value shows the confirmation dialog.
                            String tableStatus = jsonObject.optString("table_status");

                            if (tableStatus.equalsIgnoreCase("Join")) {

                                Boolean contains_in_list = false;
                                int position = 0;
                                // The position passed to the next screen is the index of this
                                // table in the shared joined list. An existing entry keeps its
                                // index, and a new entry is appended at the end. For example, with
                                // two tables already joined and this one absent, the position
                                // becomes 2.
                                if (Constants.number_of_table_joined.size() > 0) {
                                    for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                        if (Constants.number_of_table_joined.get(i).table_id.equals(mMultiTable.table_id)) {
                                            contains_in_list = true;
                                            position = i;
                                            break;
                                        }
                                    }
                                    if (!contains_in_list) {
                                        Constants.number_of_table_joined.add(mMultiTable);
                                        position = Constants.number_of_table_joined.size() - 1;
                                    }
                                } else {
                                    Constants.number_of_table_joined.add(mMultiTable);
                                    position = Constants.number_of_table_joined.size() - 1;
                                }

                                Intent intent = new Intent(getActivity(), FreePlayerBaseActivity.class);
                                intent.putExtra("Min_Table_Value", min_entry_str);
                                intent.putExtra("Group_Id", table_id);
                                intent.putExtra("Position", position);
                                intent.putExtra("Table_Name", table_name);
                                intent.putExtra("Pool_Amount", pool_amount);
                                intent.putExtra("pointValue", pointvalue);
                                // The hosting activity is finished before the new one is started
                                // with request code 1. Any result from that request therefore has
                                // no live caller in this activity.
                                getActivity().finish();

                                startActivityForResult(intent, 1);
                            } else {

                                // Ask whether to join the new table
                                final Dialog d = new Dialog(getActivity());
                                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                d.setContentView(R.layout.dialog_join_new_table);

                                Button btnNotJoinTable = (Button) d.findViewById(R.id.btnNotJoinTable);
                                Button btnYesJoinTable = (Button) d.findViewById(R.id.btnYesJoinTable);


                                btnNotJoinTable.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        d.dismiss();
                                    }
                                });

                                // Final copies are made so the click listener can capture these
                                // values. min_entry_str, pool_amount, pointvalue and mMultiTable
                                // are already effectively final and are captured as they are.
                                final String table_id1 = table_id;
                                final String table_name1 = table_name;
                                btnYesJoinTable.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        d.dismiss();
                                        // This repeats the lookup from the Join path but only runs
                                        // once the player confirms. Nothing is added to the joined
                                        // list if the player declines or dismisses the dialog.
                                        Boolean contains_in_list = false;
                                        int position = 0;

                                        if (Constants.number_of_table_joined.size() > 0) {
                                            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                                if (Constants.number_of_table_joined.get(i).table_id.equals(mMultiTable.table_id)) {
                                                    contains_in_list = true;
                                                    position = i;
                                                    break;
                                                }
                                            }
                                            if (!contains_in_list) {
                                                Constants.number_of_table_joined.add(mMultiTable);
                                                position = Constants.number_of_table_joined.size() - 1;
                                            }
                                        } else {
                                            Constants.number_of_table_joined.add(mMultiTable);
                                            position = Constants.number_of_table_joined.size() - 1;
                                        }

                                        Intent intent = new Intent(getActivity(), FreePlayerBaseActivity.class);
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
                        // A non-success status means no table was found. The player stays at the
                        // current table: the socket is rebuilt, the seat choice is reset, and the
                        // player is marked as standing.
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
                // On a network failure the socket that leaveAndJoin already disconnected is not
                // reconnected here. Only an error dialog is shown.
                pd.dismiss();

                String calltitledialog = ("Sorry,Unable to connect. Please check your internet connection.");
                Utility.callDialog(calltitledialog, getActivity());
            }
        });
    }

    /**
     * This shows a yes or no prompt. The game only starts from the Yes button, and No just closes
     * the dialog without any other effect.
     */
    private void playGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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

                // The dialog is dismissed first so it is not left on screen when playGame changes
                // the view.
                playGame();
            }
        });
        d.show();

    }

    private void shareGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);

        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to share prize ?");

        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                sharePrize();
            }
        });

        d.show();
    }

    private void user_leave_table() {
        // While the activity timer runs, leaving is refused by disabling the leave button; nothing
        // is emitted and the activity stays open.
        if (!activity_timer_status) {
            if (!is_sit_clicked) {
                // A seated player that never clicked sit leaves with joined:false and amount 0, so
                // no stake is reported for this table.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + "," +
                        "amount:" + 0 + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    // The payload is built as unquoted JSON text; if parsing fails the exception
                    // is only printed and null is emitted as the event payload.
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
                Constants.player_left = true;
                // Removes only the first entry whose table_id matches this group, then stops, so
                // the index shift caused by remove never skips an element.
                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                    if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }
                // The joined-table list and player_left flag are updated before finishing, so
                // other screens see this table as left once the activity closes.
                getActivity().finish();

            } else {
                // A player who clicked sit reports joined:true together with the entered amount,
                // for example amount:50.0 when entered_amount is 50.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + "," +
                        "amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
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
     * Detaching always reports the departure, then drops every socket listener before
     * disconnecting so no handler fires on a detached fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        user_detach_table();
        mSocket.off();
        mSocket.disconnect();

    }

    /**
     * Same payloads as user_leave_table, but it neither touches the joined-table list nor finishes
     * the activity, since the fragment is already going away.
     */
    private void user_detach_table() {
        if (!activity_timer_status) {
            if (!is_sit_clicked) {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" +
                        sit_value + ",amount:" + 0 + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);

            } else {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value
                        + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
            }
        } else {
            leave_table.setEnabled(false);
        }

    }

    /**
     * Handles drops only; every other drag action is accepted by returning true so the drag keeps
     * delivering events to this view.
     */
    private class MyDragListener implements View.OnDragListener {
        /**
         * Highlight drawables are loaded once per listener instance when it is created.
         */
        Drawable enterShape = getResources().getDrawable(
                R.drawable.shape_droptarget);
        Drawable normalShape = getResources().getDrawable(R.drawable.shape);

        @Override
        public boolean onDrag(View v, DragEvent event) {
            int add_to_group_id;
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:

                    // A player who declared wrongly or dropped can no longer rearrange, discard or
                    // finish by dragging.
                    if (!mUserWrongDeclared && !mUserDropped) {

                        int viewId = v.getId();
                        View view = (View) event.getLocalState();
                        try {
                            // Dropping on the open-card area discards the selected card; dropping
                            // on the finish card asks for confirmation before finishing.
                            if (v.getId() == R.id.img_show_card || v.getId() == R.id.showCardRealtive ||
                                    v.getId() == R.id.showAnimatedCard) {
                                discard_select();
                            } else if (v.getId() == R.id.img_finish_card) {
                                finishGameConfirmationDialog();
                            } else {
                                // A pending deselect suppresses one rearrangement; the flag is
                                // reset after every handled drop below.
                                if (!disselect) {
                                    String target = "Num:1";
                                    // group views 1..7 keep the default target tag
                                    switch (viewId) {
                                        case 1:
                                        case 2:
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                        case 7:
                                            break;
                                        default:
                                            // Other views carry a tag of the form "prefix:index",
                                            // for example "C:3" means position 3 in the C list.
                                            target = (String) v.getTag();
                                            Log.e("target", "target :" + target);
                                    }
                                    if (view != null && target != null) {
                                        String source = (String) view.getTag();
                                        Log.e("sourceTag", source);
                                        Log.e("targerTag", target);
                                        // Both tags must contain a colon, otherwise parts[1]
                                        // throws and the drop is swallowed by the catch below.
                                        String[] parts = target.split(":");
                                        String[] parts1 = source.split(":");
                                        Log.e("sourceTagZero", parts[0]);
                                        Log.e("sourceTagOne", parts[1]);
                                        Log.e("targerTagZero", parts1[0]);
                                        Log.e("targerTagOne", parts1[1]);

                                        // Only a single selected card is moved, and dropping a
                                        // card onto its own position changes nothing.
                                        if (selectedCardsList.size() == 1 && !target.equals(source)) {
                                            List<AssignedCards> source_list = new ArrayList<>();
                                            // Prefix "A" means the unsorted hand: the card is
                                            // removed then reinserted at the target index, and the
                                            // whole hand is redrawn.
                                            if (parts1[0].equals("A")) {
                                                source_list.add(assignedCardsList.get(Integer.parseInt(parts1[1])));
                                                // Removal happens before insertion, so the target
                                                // index refers to the list after the card has left
                                                // it.
                                                assignedCardsList.remove(Integer.parseInt(parts1[1]));
                                                assignedCardsList.add(Integer.parseInt(parts[1]), source_list.get(0));
                                                selectedCardsList.clear();
                                                selected_parents.clear();
                                                showCards(assignedCardsList, openCardsList, side_joker, papplu_Joker, false);
                                            } else {
                                                // Source prefixes map to lists: C, H, D, S to the
                                                // four suit lists, F, Si and Se to groups 5, 6 and
                                                // 7; an unknown prefix leaves source_list empty.
                                                if (parts1[0].equals("C")) {
                                                    source_list.add(CardsSuitCList.get(Integer.parseInt(parts1[1])));
                                                    CardsSuitCList.remove(Integer.parseInt(parts1[1]));
                                                } else if (parts1[0].equals("H")) {
                                                    source_list.add(CardsSuitHList.get(Integer.parseInt(parts1[1])));
                                                    CardsSuitHList.remove(Integer.parseInt(parts1[1]));
                                                } else if (parts1[0].equals("D")) {
                                                    source_list.add(CardsSuitDList.get(Integer.parseInt(parts1[1])));
                                                    CardsSuitDList.remove(Integer.parseInt(parts1[1]));
                                                } else if (parts1[0].equals("S")) {
                                                    source_list.add(CardsSuitSList.get(Integer.parseInt(parts1[1])));
                                                    CardsSuitSList.remove(Integer.parseInt(parts1[1]));
                                                } else if (parts1[0].equals("F")) {
                                                    source_list.add(CardsGroup5List.get(Integer.parseInt(parts1[1])));
                                                    CardsGroup5List.remove(Integer.parseInt(parts1[1]));
                                                } else if (parts1[0].equals("Si")) {
                                                    source_list.add(CardsGroup6List.get(Integer.parseInt(parts1[1])));
                                                    CardsGroup6List.remove(Integer.parseInt(parts1[1]));
                                                } else if (parts1[0].equals("Se")) {
                                                    source_list.add(CardsGroup7List.get(Integer.parseInt(parts1[1])));
                                                    CardsGroup7List.remove(Integer.parseInt(parts1[1]));
                                                }
                                                Log.e("SOURCE LIST : ", "size - " + source_list.size());
                                                // The target index must lie within 0..size of the
                                                // target list after removal, else add throws and is
                                                // caught below.
                                                add_to_group_id = Integer.parseInt(parts[1]);
                                                if (parts[0].equals("C")) {
                                                    // The number passed to add_here matches the target
                                                    // list: 1 to 4 for C, H, D, S and 5 to 7 for the
                                                    // extra groups.
                                                    CardsSuitCList.add(add_to_group_id, source_list.get(0));
                                                    // dragdrop is set before add_here so that call can
                                                    // tell the card came from a drag rather than a tap.
                                                    dragdrop = true;
                                                    add_here(1, selectedCardsList, selected_parents, add_to_group_id);

                                                } else if (parts[0].equals("H")) {
                                                    CardsSuitHList.add(add_to_group_id, source_list.get(0));
                                                    dragdrop = true;
                                                    add_here(2, selectedCardsList, selected_parents, add_to_group_id);

                                                } else if (parts[0].equals("D")) {
                                                    CardsSuitDList.add(add_to_group_id, source_list.get(0));
                                                    dragdrop = true;
                                                    add_here(3, selectedCardsList, selected_parents, add_to_group_id);

                                                } else if (parts[0].equals("S")) {
                                                    CardsSuitSList.add(add_to_group_id, source_list.get(0));
                                                    dragdrop = true;
                                                    add_here(4, selectedCardsList, selected_parents, add_to_group_id);

                                                } else if (parts[0].equals("F")) {
                                                    CardsGroup5List.add(add_to_group_id, source_list.get(0));
                                                    dragdrop = true;
                                                    add_here(5, selectedCardsList, selected_parents, add_to_group_id);

                                                } else if (parts[0].equals("Si")) {
                                                    CardsGroup6List.add(add_to_group_id, source_list.get(0));
                                                    dragdrop = true;
                                                    add_here(6, selectedCardsList, selected_parents, add_to_group_id);

                                                } else if (parts[0].equals("Se")) {
                                                    CardsGroup7List.add(add_to_group_id, source_list.get(0));
                                                    dragdrop = true;
                                                    add_here(7, selectedCardsList, selected_parents, add_to_group_id);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (IndexOutOfBoundsException index_exception) {
                            index_exception.printStackTrace();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        disselect = false;
                    }
                    break;
                default:
                    break;
            }

            return true;
        }
    }

    /**
     * Refreshes the login details off the main thread, then shows the stored play-chip balance on
     * the main thread.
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

            // A missing PLAY_CHIPS value shows as 0.00; a non-numeric stored value throws
            // NumberFormatException here.
            double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
            String playChips;
            // Formats with two decimals in the default locale, for example 1234.5 becomes
            // "1234.50".
            playChips = String.format("%.2f", play_chips);
            balanceTxt.setText(playChips);


        }
    }
}
