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
import com.pelnetec.paywizp.rummypaywizp.CommonCode.ValidateCard;
import android.view.animation.TranslateAnimation;
import android.content.BroadcastReceiver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;
import android.os.AsyncTask;
import android.view.DragEvent;

/**
 * Six-player cash point rummy table screen.
 */
public class CashPointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "TwoPlayerGameActivity";
    View mView;
    View addCashView;
    double player_amount;
    int player_poolamount;
    RelativeLayout top_container_layout,middle_container_layout,bottom_container_layout,user1_layout,user2_layout,user3_layout,user4_layout,user5_layout,user6_layout
            ,user1_timer_layout,user2_timer_layout,user3_timer_layout,user4_timer_layout,user5_timer_layout,user6_timer_layout,leftDrag,rightDrag,initial_card_layout,open_card_layout,card_back_layout;
    FrameLayout freeSixGameBackgroundFrame;
    LinearLayout user1,user2,user3,user4,user5,user6,popup_user1_layout,popup_user2_layout,popup_user3_layout,
            popup_user4_layout, popup_user5_layout, popup_user6_layout;
    TextView user1_timer,user2_timer,user3_timer,user4_timer,user5_timer,user6_timer,username1,username2,username3,username4,username5,username6,
            poolamount1,poolamount2,poolamount3,poolamount4,poolamount5,poolamount6,minEntryTxt,
            balanceTxt,roundIdTxt,gameTypeTxt,txtGameType,txtFinish,txtTotalScore,popup_user1_game_score,popup_user1_amount_won,popup_user1_poolamount_won,
            popup_user2_game_score,popup_user2_amount_won,popup_user2_poolamount_won,popup_user3_game_score,popup_user3_amount_won,popup_user3_poolamount_won,
            popup_user4_game_score,popup_user4_amount_won,popup_user4_poolamount_won,popup_user5_game_score,popup_user5_amount_won,popup_user5_poolamount_won,
            popup_user6_game_score,popup_user6_amount_won,popup_user6_poolamount_won,
            popup_user_name1,popup_user_name2,popup_user_name3,popup_user_name4,popup_user_name5,popup_user_name6,
            amount1,amount2,amount3,amount4,amount5,amount6,
            popup_timer,user1_waiting,user2_waiting,user3_waiting,user4_waiting,user5_waiting,user6_waiting,
            user1_disconnect,user2_disconnect,user3_disconnect,user4_disconnect,user5_disconnect,user6_disconnect,status_message;
    ImageView table,img_refresh, finish_card,back,app_setting,app_info,flip_card,open_card;
    Button discard,drop,group,sort,declare,finish,add_cash_button,sit_here1,sit_here2,sit_here3,sit_here4,sit_here5,sit_here6,btn_standUp;
    ImageView user1Image,user2Image,user3Image,user4Image,user5Image,user6Image,status_icon1,status_icon2,status_icon3,status_icon4,status_icon5,status_icon6,
            minEntryImg,balanceImg,popup_user1_status,popup_user2_status,popup_user3_status,popup_user4_status,popup_user5_status,popup_user6_status,leave_table,
            declare_status_icon1,declare_status_icon2,declare_status_icon3,declare_status_icon4,declare_status_icon5,declare_status_icon6,
            first_card1,first_card2,first_card3,first_card4,first_card5,first_card6,
            progressImageUser1,progressImageUser2,progressImageUser3,progressImageUser4,progressImageUser5,progressImageUser6,
            dealar1,dealar2,dealar3,dealar4,dealar5,dealar6,side_discard;
    String side_joker,side_joker_name,pointValue,port,ipAddress,min_table_value,game_type,amount_str,table_name,group_id;
    private String mUserId;
    private String mUsername;
    PopupWindow popUp;
    LinearLayout popup_user1_cards,popup_user1_cards2,popup_user2_cards,popup_user2_cards2,popup_user3_cards,popup_user3_cards2,popup_user4_cards,
            popup_user4_cards2, popup_user5_cards, popup_user5_cards2, popup_user6_cards, popup_user6_cards2;
    WebView loading1,loading2,loading3,loading4,loading5,loading6,popup_user1_load_cards,popup_user2_load_cards,popup_user3_load_cards,
            popup_user4_load_cards, popup_user5_load_cards, popup_user6_load_cards;
    Context context;
    SharedPreferences preference;
    SharedPreferences.Editor editor;
    ProgressDialog pd, pdnew;
    double entered_amount;
    /**
     * These are boxed Boolean, so each starts as null, not false. Unboxing one in a condition
     * before it is assigned throws a NullPointerException, so set them all before any check reads
     * them.
     */
    Boolean dragdrop,isTimerSet;
    int sit_value,group_size,group_no,group_count,pureSequenceCount,impureSequenceCount,poolamt,poolamount,grpNo,total_card_size;
    int gameTime;
    private String mParam1;
    private String mParam2;
    Animation animation1,animation2, animation3, animation4, blinkAnimation;
    /**
     * Primitive flags, so unlike the boxed Boolean fields above they start as false even without
     * these initializers.
     */
    boolean isDeclare=false, isFinish=false, isRefresh = false;
    ProgressBar progressBarCircleUser1,progressBarCircleUser2,progressBarCircleUser3,progressBarCircleUser4,progressBarCircleUser5,progressBarCircleUser6;
    int miliSecond;
    /**
     * Seat timers are numbered 1 to 6 to match the user1..user6 layouts, progress bars and pie
     * drawables. Keep that numbering aligned when adding or moving a seat.
     */
    private CountDownTimer countDownTimerUser1;
    private CountDownTimer countDownTimerUser2;
    private CountDownTimer countDownTimerUser3;
    private CountDownTimer countDownTimerUser4;
    private CountDownTimer countDownTimerUser5;
    private CountDownTimer countDownTimerUser6;
    /**
     * One flag per seat, parallel to countDownTimerUser1..6. A CountDownTimer keeps ticking until
     * cancel() is called, so these flags are the only in-class record of which seat timers may
     * still be running.
     */
    boolean timerStartUser1,timerStartUser2,timerStartUser3,timerStartUser4,timerStartUser5,timerStartUser6;
    List<AssignedCards> closeCardsList;
    List<AssignedCards> CardsSuitCList;
    List<AssignedCards> CardsSuitHList;
    List<AssignedCards> CardsSuitDList;
    List<AssignedCards> CardsSuitSList;
    List<AssignedCards> CardsGroup5List;
    List<AssignedCards> CardsGroup6List;
    List<AssignedCards> CardsGroup7List;
    List<AssignedCards> group1List;
    List<AssignedCards> group2List;
    List<AssignedCards> group3List;
    List<AssignedCards> group4List;
    List<AssignedCards> group5List;
    List<AssignedCards> group6List;
    List<AssignedCards> group7List;
    AssignedCards recentSelectedCards;
    /**
     * A primitive count that starts at zero.
     */
    int selected_image_count;
    View selectedView,touchView;
    ImageView discardAnimationImage;
    Dialog cdialog;
    TextView close;
    Vibrator vibrator;

    /**
     * Single socket reference shared by every listener declared below.
     */
    private Socket mSocket;

    List<JoinedUsers> tempJoinedUsersList;
    List<TurnCard> joinedUsersTurnCard,tempJoinedUsersTurnCard;
    List<FinalJoinedUsers> finalJoinedUsersList;
    String turn;
    String current_turn_of_user;
    /**
     * Kept as a long, so round numbers beyond the int range are held without overflow.
     */
    long round_no;
    ImageView showAnimatedCard, joker_card, animateCard, open_deck, dropImage,card_image_button;

    RelativeLayout showCardRealtive;
    /**
     * Both start at zero until assigned, so any layout math done before then works with a zero
     * size.
     */
    int width, height;
    Button click;
    /**
     * Starts false, so nothing counts as joined until it is explicitly set.
     */
    boolean isJoined = false;
    PieProgressDrawable pieProgressDrawableUser1, pieProgressDrawableUser2,
            pieProgressDrawableUser3, pieProgressDrawableUser4, pieProgressDrawableUser5, pieProgressDrawableUser6;

    /**
     * Every socket listener is null until assigned. Registering or unregistering one with the
     * socket before assignment passes null.
     */
    private Emitter.Listener onConnect;
    private Emitter.Listener onDisconnect;
    private Emitter.Listener onGameNoEnough;
    private Emitter.Listener onPlayerConnectTable;
    private Emitter.Listener onPlayerNotConnectTable;
    private Emitter.Listener userJoinGroupCheck;
    private Emitter.Listener showSixGameData, userJoinGroupCheckPool;
    private Emitter.Listener onPlayerJoinTable,playerJoinTableWait, onPlayerJoinTablePool;
    private Emitter.Listener onSixplayerTurnCard, onSixplayerTurnCardPool;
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
    private Emitter.Listener onDroppedGame, onDroppedGamePool, onPlayerDroppedGame;
    private Emitter.Listener onGameFinished;
    private Emitter.Listener onUpdateAmount, onUpdateAmountPool;
    private Emitter.Listener onDeclareGame,onDeclareGamePool,onPlayerDeclareGame,onPlayerDeclareData, onPlayerDeclareDataPool;
    private Emitter.Listener onDeclare;
    private Emitter.Listener onRefresh;
    private Emitter.Listener onPlayerReconnected, onPlayerReconnectedPool;
    private Emitter.Listener onOtherPlayerConnected, onOtherPlayerConnectedPool;
    String sound,vibrate;
    Boolean is_vibrate_enable;
    /**
     * Only two themes exist, so any index chosen into this array must stay in the range 0 to 1.
     */
    int[] themeImageArray = {R.drawable.theme1,R.drawable.theme2};
    /**
     * Starts as an empty list rather than null, so it can be iterated or appended to before any
     * table data arrives.
     */
    List<FreePointRummyTableDetail> freePointRummyTableList = new ArrayList<>();
    /**
     * Card faces come in groups of four that share a name prefix and end in c, s, h, d in that
     * order, followed by two final entries, 54 in all. The index is group * 4 + suffix position,
     * so index 5 is R.drawable.ks (group 1, second suffix) and indices 52 and 53 are the last two.
     * Reordering or inserting an entry shifts every index after it.
     */
    int[] imageArray = { R.drawable.ac, R.drawable.as, R.drawable.ah, R.drawable.ad,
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
            R.drawable.joo, R.drawable.jot
    };
    boolean isWinnerPlay;
    /**
     * Also boxed, so each is null until assigned. Compare with Boolean.TRUE.equals(...) or assign
     * a value first to avoid a NullPointerException on unboxing.
     */
    Boolean mUserWrongDeclared;

    Boolean is_sit_clicked = false,is_dialog_button_clicked = false,isConnected = false,activity_timer_status = false,open_close_click = false,is_sorted = false,is_grouped = false,initial_group = false,is_finished= false,is_sort_clicked = false,is_discarded = false,is_discard_clicked = false,is_finish_clicked = false,is_popup_open = false,is_final_finish = false,is_declare_clicked = false,is_declared= false,disable_drop = false,is_group_clicked = false,add_here_clicked = false;
    private boolean disselect = false;
    private boolean is_joker_card = false;
    private boolean isFirst = false;
    private boolean isStandUp = false;
    Boolean mUserDropped = false;

    /**
     * The constructor only sets defaults and creates the socket listeners. No listener touches
     * views until an event arrives, by which time onCreateView has bound them through init.
     */
    public CashPointSixPlayerGameFragment() {
        mUserWrongDeclared = false;
        is_vibrate_enable = is_audio_enable = true;
        dragdrop = false;
        isTimerSet = false;
        sit_value = 2;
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

        // On (re)connect the client asks the server whether this user already sits at the table.
        // The answer arrives through the join-check listeners below, which may seat the user
        // automatically.
        onConnect = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The pool amount is copied into poolamt before asking the server, so later pool
                // events start from the value held at connect time.
                poolamt = poolamount;
                Log.e("POOLAMOUNT",""+poolamt);
                // Pool tables use their own event name. game_type must already be set when the
                // socket connects, because it is read here without a null check.
                if(game_type.equalsIgnoreCase("Pool Rummy")){
                    mSocket.emit("check_if_joined_player_pool",mUsername,group_id);
                }else{
                    mSocket.emit("check_if_joined_player", mUsername,group_id);
                }
            }
        };

        onGameNoEnough = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // Socket callbacks run off the UI thread and can outlive the fragment. Each
                // listener bails out when the fragment is detached and posts its view work to the
                // UI thread.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_no = args[1].toString();

                        // Only the player named in the event, at this table, gets the dialog.
                        // Closing the socket means no further table events reach this screen; OK
                        // then finishes the activity.
                        if (mUsername.equals(username) && group_id.equals(group_no)) {

                            final Dialog d = new Dialog(getActivity());
                            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            d.setContentView(R.layout.dialog_not_enough_point);
                            // The dialog cannot be cancelled, so the only way out is OK, which
                            // ends the activity.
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

                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = (String) args[0];
                        String count = args[1].toString();

                        // The seat is found by comparing against the names shown in the six seat
                        // labels. A player not shown in any seat is ignored.
                        if (group_id.equals(count)) {
                            if(username.equals(username1.getText().toString())){

                                user1_disconnect.setVisibility(View.VISIBLE);
                                user1.setVisibility(View.GONE);

                            }else if(username.equals(username2.getText().toString())){

                                user2_disconnect.setVisibility(View.VISIBLE);
                                user2.setVisibility(View.GONE);

                            }else if(username.equals(username3.getText().toString())){

                                user3_disconnect.setVisibility(View.VISIBLE);
                                user3.setVisibility(View.GONE);

                            }else if(username.equals(username4.getText().toString())){

                                user4_disconnect.setVisibility(View.VISIBLE);
                                user4.setVisibility(View.GONE);

                            }else if(username.equals(username5.getText().toString())){

                                user5_disconnect.setVisibility(View.VISIBLE);
                                user5.setVisibility(View.GONE);

                            }else if(username.equals(username6.getText().toString())){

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

                        args[0].toString();
                        String group_no = args[1].toString();
                        String btn_clicked = args[2].toString();

                        // Once this user has joined, seat spinners for other players are no longer
                        // updated from here.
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
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_no = args[1].toString();
                        String btn_clicked = args[2].toString();

                        // Unlike the connect event, the user's own "not connected" event is
                        // ignored, so their own seat state is left as it is.
                        if (!mUsername.equals(username)) {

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

        userJoinGroupCheck = new Emitter.Listener()
        {
            @Override
            public void call(final Object... args)
            {

                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String username =args[0].toString();
                        String btn_clicked = args[1].toString();
                        String group_no = args[2].toString();
                        String player_amount_array = args[3].toString();
                        args[4].toString();
                        String restart_game = args[5].toString();

                        try {
                            // The payload carries parallel JSON arrays: entry i of names, seat
                            // numbers and amounts describes one player. A restart_game value other
                            // than "false" skips the whole update.
                            if (group_id.equals(group_no) && restart_game.equals("false")) {
                                is_finished = false;
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount_array);
                                ArrayList<Integer> player_positionList = new ArrayList<>();

                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    String str_username = jsonArray_username.optString(i);
                                    int int_user_click = jsonArray_user_click.optInt(i);
                                    double d_player_amount = jsonArray_player_amount.optDouble(i);
                                    player_positionList.add(int_user_click);

                                    // Pool amount is always 0 here because this is the non-pool
                                    // check.
                                    playerJoinTable(i, int_user_click, str_username, d_player_amount, 0, jsonArray_username.length());

                                }

                                String DEFAULT = "0";
                                double real_amount = Double.parseDouble(preference.getString("REAL_CHIPS", DEFAULT));
                                double min_table_value_double = Double.parseDouble(min_table_value);
                                // Buy-in is ten times the table minimum, capped by the stored real
                                // balance. Example: a minimum of 5 gives 50; with a balance of 30,
                                // entered_amount becomes 30.
                                double play_point = min_table_value_double * 10;

                                double avl_balance = real_amount;
                                double bal = play_point;
                                // bal is always exactly ten times the minimum, so for a
                                // non-negative minimum this range check holds and only the balance
                                // cap matters.
                                if(bal >= min_table_value_double && bal <= (min_table_value_double*10)) {
                                    if (bal <= avl_balance) {
                                        entered_amount = (double) bal;
                                    } else {
                                        entered_amount = (double) avl_balance;
                                    }
                                }

                                // Auto-seating runs only once: not after a seat has been taken or
                                // after the user chose to stand up.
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

                                    // The balance must be strictly greater than the table minimum.
                                    // A balance equal to the minimum opens the not-enough-points
                                    // dialog.
                                    if(real_amount > Double.parseDouble(min_table_value)) {
                                        // Seat numbers run from 1 to 6. With six positions
                                        // reported, the table is full and nothing happens.
                                        if (player_positionList.size() < 6) {

                                            // Take the first free seat
                                            if (!player_positionList.contains(1)) {

                                                sit_value = 1;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                // Fifteen seconds after seating, the shared lobby
                                                // flag is cleared.
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!player_positionList.contains(2)) {

                                                sit_value = 2;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!player_positionList.contains(3)) {

                                                sit_value = 3;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!player_positionList.contains(4)) {

                                                sit_value = 4;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!player_positionList.contains(5)) {

                                                sit_value = 5;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!player_positionList.contains(6)) {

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
                                    }else{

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
                        Log.e("userName",username);
                        String btn_clicked = args[1].toString();
                        String group_no = args[2].toString();
                        String player_amount_array = args[3].toString();
                        String player_pool_amount_array = args[4].toString();
                        args[5].toString();
                        String restart_game = args[6].toString();

                        try {
                            if (group_id.equals(group_no) && restart_game.equals("false")) {

                                is_finished = false;

                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount_array);
                                JSONArray jsonArray_player_pool_amount = new JSONArray(player_pool_amount_array);

                                ArrayList<Integer> player_positionList = new ArrayList<>();
                                ArrayList<String> player_nameList = new ArrayList<>();

                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    String str_username = jsonArray_username.optString(i);
                                    int int_user_click = jsonArray_user_click.optInt(i);
                                    double d_player_amount = jsonArray_player_amount.optDouble(i);
                                    // Pool amounts are read as integers, so a fractional pool
                                    // value is truncated.
                                    int d_player_pool_amount = jsonArray_player_pool_amount.optInt(i);
                                    player_positionList.add(int_user_click);
                                    player_nameList.add(str_username);

                                    playerJoinTable(i, int_user_click, str_username, d_player_amount, d_player_pool_amount, jsonArray_username.length());

                                }

                                // Checking whether player is in list or not
                                if(!player_nameList.contains(mUsername)){

                                    String DEFAULT = "0";
                                    double real_amount = Double.parseDouble(preference.getString("REAL_CHIPS", DEFAULT));
                                    double min_table_value_double = Double.parseDouble(min_table_value);
                                    double play_point = min_table_value_double * 10;

                                    double avl_balance = real_amount;
                                    double bal = play_point;
                                    if(bal >= min_table_value_double && bal <= (min_table_value_double*10)) {
                                        if (bal <= avl_balance) {
                                            entered_amount = (double) bal;
                                        } else {
                                            entered_amount = (double) avl_balance;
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

                                        if(real_amount > Double.parseDouble(min_table_value)) {
                                            if (player_positionList.size() < 6) {

                                                // Take the first free seat
                                                if (!player_positionList.contains(1)) {

                                                    sit_value = 1;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            Constants.onGameLoby = false;
                                                        }
                                                    }, 15000);
                                                } else if (!player_positionList.contains(2)) {

                                                    sit_value = 2;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            Constants.onGameLoby = false;
                                                        }
                                                    }, 15000);
                                                } else if (!player_positionList.contains(3)) {

                                                    sit_value = 3;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            Constants.onGameLoby = false;
                                                        }
                                                    }, 15000);
                                                } else if (!player_positionList.contains(4)) {

                                                    sit_value = 4;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            Constants.onGameLoby = false;
                                                        }
                                                    }, 15000);
                                                } else if (!player_positionList.contains(5)) {

                                                    sit_value = 5;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            Constants.onGameLoby = false;
                                                        }
                                                    }, 15000);
                                                } else if (!player_positionList.contains(6)) {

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
                                        }else{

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

        userJoinGroupCheckPool = new Emitter.Listener()
        {
            @Override
            public void call(final Object... args) {

                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String username =args[0].toString();
                        String btn_clicked = args[1].toString();
                        String group_no = args[2].toString();
                        String player_amount_array = args[3].toString();
                        String player_pool_amount_array = args[4].toString();
                        args[5].toString();
                        String restart_game = args[6].toString();

                        try {
                            if (group_id.equals(group_no) && restart_game.equals("false")) {
                                is_finished = false;
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount_array);
                                JSONArray jsonArray_player_pool_amount = new JSONArray(player_pool_amount_array);
                                ArrayList<Integer> player_positionList = new ArrayList<>();

                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    String str_username = jsonArray_username.optString(i);
                                    int int_user_click = jsonArray_user_click.optInt(i);
                                    double d_player_amount = jsonArray_player_amount.optDouble(i);
                                    int d_player_pool_amount = jsonArray_player_pool_amount.optInt(i);
                                    player_positionList.add(int_user_click);

                                    playerJoinTable(i, int_user_click, str_username, d_player_amount, d_player_pool_amount, jsonArray_username.length());

                                }

                                String DEFAULT = "0";
                                double real_amount = Double.parseDouble(preference.getString("REAL_CHIPS", DEFAULT));
                                double min_table_value_double = Double.parseDouble(min_table_value);
                                double play_point = min_table_value_double * 10;

                                double avl_balance = real_amount;
                                double bal = play_point;
                                if(bal >= min_table_value_double && bal <= (min_table_value_double*10)) {
                                    if (bal <= avl_balance) {
                                        entered_amount = (double) bal;
                                    } else {
                                        entered_amount = (double) avl_balance;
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

                                    if(real_amount > Double.parseDouble(min_table_value)) {
                                        if (player_positionList.size() < 6) {

                                            // Take the first free seat
                                            if (!player_positionList.contains(1)) {

                                                sit_value = 1;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!player_positionList.contains(2)) {

                                                sit_value = 2;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!player_positionList.contains(3)) {

                                                sit_value = 3;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!player_positionList.contains(4)) {

                                                sit_value = 4;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!player_positionList.contains(5)) {

                                                sit_value = 5;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!player_positionList.contains(6)) {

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
                                    }else{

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

        onPlayerJoinTable = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {

                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("ARGUMENT",args.toString());
                        // Argument positions are fixed. 3 is the group, 5 the activity timer, 8
                        // the restart flag and 9 the client timer; 0, 2 and 6 change meaning with
                        // the timer value.
                        final String group_no = args[3].toString();
                        final int activity_timer = Integer.parseInt(args[5].toString());
                        String restart_game = args[8].toString();
                        int activity_timer_client = Integer.parseInt(args[9].toString());
                        Log.e("TIMER",String.valueOf(activity_timer));
                        GetUserDetails details = new GetUserDetails();
                        details.execute();

                        if (group_id.equals(group_no)) {
                            if(restart_game.equals("false")){
                                // An activity timer of -1 means this user is alone and waiting. -2
                                // means another player joined before the countdown. Any other
                                // value is the seconds left before the game starts.
                                if(activity_timer == -1){
                                    final String username = args[0].toString();

                                    // The seat list arrives as a bracketed text list, and only its
                                    // last entry is used. Example: "[1,3]" becomes "1,3", then
                                    // "3".
                                    final String user_click = args[2].toString().replace("[", "");
                                    String user_click1 = user_click.replace("]","");
                                    final String user_click_array[] = user_click1.split(",");
                                    final String user_click_text = user_click_array[user_click_array.length-1];
                                    Log.e("User CLick",user_click_text);

                                    // The same bracket stripping is applied to amounts, and the
                                    // last value becomes this player's amount. A non-numeric value
                                    // throws NumberFormatException.
                                    final String playerAmount = args[6].toString().replace("[", "");
                                    String playerAmount1 = playerAmount.replace("]","");
                                    String player_amount_array[] = playerAmount1.split(",");
                                    player_amount = Double.parseDouble(player_amount_array[player_amount_array.length-1]);

                                    Log.e("Player Amount",""+ player_amount);

                                    args[7].toString();

                                    // The empty status text acts as a guard: the single waiting
                                    // seat is drawn only the first time.
                                    if(status_message.getText().equals("")){

                                        playerJoinTable(0,Integer.parseInt(user_click_text),username,player_amount,0,1);
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                    }

                                }else if(activity_timer == -2){
                                    final String username = args[0].toString();

                                    Log.e("username",username);

                                    final String user_click = args[2].toString().replace("[", "");
                                    String user_click1 = user_click.replace("]","");
                                    final String user_click_array[] = user_click1.split(",");
                                    final String user_click_text = user_click_array[user_click_array.length-1];
                                    Log.e("User CLick",user_click_text);

                                    final String playerAmount = args[6].toString().replace("[", "");
                                    String playerAmount1 = playerAmount.replace("]","");
                                    String player_amount_array[] = playerAmount1.split(",");
                                    final Double player_amount_final = Double.parseDouble(player_amount_array[player_amount_array.length-1]);

                                    Log.e("Player Amount",""+ player_amount_final);

                                    args[7].toString();

                                    // Once joined, the new player goes into the first seat that is
                                    // not visible, counting from 1. Before joining, the seat
                                    // number the player clicked is used.
                                    if(isJoined) {

                                        if (user1_layout.getVisibility() != View.VISIBLE) {

                                            loading1.setVisibility(View.GONE);
                                            sit_here1.setVisibility(View.GONE);
                                            user1_layout.setVisibility(View.VISIBLE);
                                            username1.setText(username);
                                            amount1.setText(""+player_amount_final);
                                            poolamount1.setText("0");
                                            user1_waiting.setVisibility(View.VISIBLE);
                                            user1_waiting.setText("Waiting");
                                            getUserProfile(user1Image,username);

                                        } else if (user2_layout.getVisibility() != View.VISIBLE) {
                                            loading2.setVisibility(View.GONE);
                                            sit_here2.setVisibility(View.GONE);
                                            user2_layout.setVisibility(View.VISIBLE);
                                            username2.setText(username);
                                            amount2.setText(""+player_amount_final);
                                            poolamount2.setText("0");
                                            user2_waiting.setVisibility(View.VISIBLE);
                                            user2_waiting.setText("Waiting");
                                            getUserProfile(user2Image,username);

                                        } else if (user3_layout.getVisibility() != View.VISIBLE) {
                                            loading3.setVisibility(View.GONE);
                                            sit_here3.setVisibility(View.GONE);
                                            user3_layout.setVisibility(View.VISIBLE);
                                            username3.setText(username);
                                            amount3.setText(""+player_amount_final);
                                            poolamount3.setText("0");
                                            user3_waiting.setVisibility(View.VISIBLE);
                                            user3_waiting.setText("Waiting");
                                            getUserProfile(user3Image,username);

                                        } else if (user4_layout.getVisibility() != View.VISIBLE) {
                                            loading4.setVisibility(View.GONE);
                                            sit_here4.setVisibility(View.GONE);
                                            user4_layout.setVisibility(View.VISIBLE);
                                            username4.setText(username);
                                            amount4.setText(""+player_amount_final);
                                            poolamount4.setText("0");
                                            user4_waiting.setVisibility(View.VISIBLE);
                                            user4_waiting.setText("Waiting");
                                            getUserProfile(user4Image,username);

                                        }else if (user5_layout.getVisibility() != View.VISIBLE) {
                                            loading5.setVisibility(View.GONE);
                                            sit_here5.setVisibility(View.GONE);
                                            user5_layout.setVisibility(View.VISIBLE);
                                            username5.setText(username);
                                            amount5.setText(""+player_amount_final);
                                            poolamount5.setText("0");
                                            user5_waiting.setVisibility(View.VISIBLE);
                                            user5_waiting.setText("Waiting");
                                            getUserProfile(user5Image,username);

                                        } else if (user6_layout.getVisibility() != View.VISIBLE) {
                                            loading6.setVisibility(View.GONE);
                                            sit_here6.setVisibility(View.GONE);
                                            user6_layout.setVisibility(View.VISIBLE);
                                            username6.setText(username);
                                            amount6.setText(""+player_amount_final);
                                            poolamount6.setText("0");
                                            user6_waiting.setVisibility(View.VISIBLE);
                                            user6_waiting.setText("Waiting");
                                            getUserProfile(user6Image,username);


                                        }

                                    }else{

                                        if (Integer.parseInt(user_click_text) == 1) {

                                            onPlayerJoinTable_user_display(loading1, sit_here1, user1_layout, username1, amount1, poolamount1, 0, username, player_amount_final, user1_waiting, user1Image);

                                        } else if (Integer.parseInt(user_click_text) == 2) {
                                            onPlayerJoinTable_user_display(loading2, sit_here2, user2_layout, username2, amount2, poolamount2, 0, username, player_amount_final, user2_waiting, user2Image);

                                        } else if (Integer.parseInt(user_click_text) == 3) {
                                            onPlayerJoinTable_user_display(loading3, sit_here3, user3_layout, username3, amount3, poolamount3, 0, username, player_amount_final, user3_waiting, user3Image);

                                        } else if (Integer.parseInt(user_click_text) == 4) {
                                            onPlayerJoinTable_user_display(loading4, sit_here4, user4_layout, username4, amount4, poolamount4, 0, username, player_amount_final, user4_waiting, user4Image);

                                        } else if (Integer.parseInt(user_click_text) == 5) {
                                            onPlayerJoinTable_user_display(loading5, sit_here5, user5_layout, username5, amount5, poolamount5, 0, username, player_amount_final, user5_waiting, user5Image);

                                        } else if (Integer.parseInt(user_click_text) == 6) {
                                            onPlayerJoinTable_user_display(loading6, sit_here6, user6_layout, username6, amount6, poolamount6, 0, username, player_amount_final, user6_waiting, user6Image);

                                        }

                                    }
                                }
                                else{
                                    // The round number is taken only at the last second of the
                                    // countdown. The turn-card, timer and card events match on
                                    // round_no, so until then those events are dropped.
                                    if(activity_timer == 1) {
                                        round_no = Long.parseLong(args[4].toString());

                                        roundIdTxt.setText("#"+round_no);
                                    }
                                    try {
                                        String username = args[0].toString();
                                        String user_click = args[2].toString();
                                        String player_amount = args[6].toString();
                                        String gender = args[7].toString();
                                        JSONArray jsonArray_username = new JSONArray(username);
                                        JSONArray jsonArray_user_click = new JSONArray(user_click);
                                        JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                        JSONArray jsonArray_gender = new JSONArray(gender);

                                        // joinedUsersList is rebuilt from the server arrays on
                                        // every countdown tick. Its order must match the turn-card
                                        // order used later.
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
                                            joinedUsers.activity_timer =activity_timer;
                                            joinedUsers.player_amount = d_player_amount;
                                            joinedUsers.gender = str_gender;
                                            joinedUsers.restart_game = restart_game;
                                            joinedUsers.activity_timer_client = activity_timer_client;
                                            joinedUsersList.add(joinedUsers);

                                            // A fixed index of 1 is passed here, unlike the
                                            // join-check path, which passes the loop index.
                                            playerJoinTable(1, int_user_click, str_username, d_player_amount, 0, jsonArray_username.length());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // Arrange List: rotate so the current user comes first
                                    tempJoinedUsersList.clear();
                                    // Rotates the list so this user comes first while keeping the
                                    // seating order. Example: [a, b, me, c] becomes [me, c, a, b].
                                    // If the user is absent, everyone moves to temp and is
                                    // re-added, leaving the order unchanged.
                                    while (!joinedUsersList.isEmpty()) {
                                        JoinedUsers joinedUsers = joinedUsersList.get(0);
                                        if (mUsername.equals(joinedUsers.username)) {
                                            break;
                                        } else {
                                            tempJoinedUsersList.add(joinedUsers);
                                            joinedUsersList.remove(joinedUsers);
                                        }
                                    }

                                    joinedUsersList.addAll(tempJoinedUsersList);
                                }
                            }

                            // While waiting (-1 or -2), stand-up is hidden. During the countdown
                            // the status text and any open popup show the seconds left.
                            if(activity_timer == -1 || activity_timer == -2){

                                btn_standUp.setVisibility(View.GONE);

                            }else{

                                activity_timer_status = false;

                                status_message.setVisibility(View.VISIBLE);

                                set_visibility();

                                status_message.setText("Game will start within "+activity_timer+" seconds..!");

                                if (is_popup_open) {

                                    popup_timer.setVisibility(View.VISIBLE);
                                    popup_timer.setText("Game will start within "+activity_timer+" seconds..!");

                                }

                                // A value of 1 marks the last countdown second. The user counts as
                                // joined from here, and the popup is closed.
                                if(activity_timer == 1){

                                    activity_timer_status = true;
                                    isJoined = true;

                                    status_message.setVisibility(View.GONE);

                                    if(is_popup_open) {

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
                        String tableId_listening = args[0].toString();
                        Log.e("tableId", tableId_listening);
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

                        // In the pool variant, the restart flag and client timer sit one position
                        // later (9 and 10) because pool amounts occupy position 7.
                        final String group_no = args[3].toString();
                        final int activity_timer = Integer.parseInt(args[5].toString());
                        String restart_game = args[9].toString();
                        int activity_timer_client = Integer.parseInt(args[10].toString());

                        GetUserDetails details = new GetUserDetails();
                        details.execute();

                        if (group_id.equals(group_no)) {
                            if(restart_game.equals("false")){
                                if(activity_timer == -1){
                                    final String username = args[0].toString();
                                    final String user_click = args[2].toString().replace("[", "");
                                    String user_click1 = user_click.replace("]","");
                                    final String user_click_array[] = user_click1.split(",");
                                    final String user_click_text = user_click_array[user_click_array.length-1];
                                    Log.e("User CLick",user_click_text);

                                    final String playerAmount = args[6].toString().replace("[", "");
                                    String playerAmount1 = playerAmount.replace("]","");
                                    String player_amount_array[] = playerAmount1.split(",");
                                    player_amount = Double.parseDouble(player_amount_array[player_amount_array.length-1]);

                                    Log.e("Player Amount",""+ player_amount);

                                    final String playerPoolAmount = args[7].toString().replace("[", "");
                                    String playerPoolAmount1 = playerPoolAmount.replace("]","");
                                    String player_poolamount_array[] = playerPoolAmount1.split(",");
                                    player_poolamount = Integer.parseInt(player_poolamount_array[player_amount_array.length-1]);

                                    Log.e("Player Pool Amount",""+ player_amount);

                                    args[8].toString();

                                    if(status_message.getText().equals("")){

                                        playerJoinTable(0,Integer.parseInt(user_click_text),username,player_amount,player_poolamount,1);
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                    }

                                }else if(activity_timer == -2){
                                    final String username = args[0].toString();

                                    Log.e("username",username);

                                    final String user_click = args[2].toString().replace("[", "");
                                    String user_click1 = user_click.replace("]","");
                                    final String user_click_array[] = user_click1.split(",");
                                    final String user_click_text = user_click_array[user_click_array.length-1];
                                    Log.e("User CLick",user_click_text);

                                    final String playerAmount = args[6].toString().replace("[", "");
                                    String playerAmount1 = playerAmount.replace("]","");
                                    String player_amount_array[] = playerAmount1.split(",");
                                    final Double player_amount_final = Double.parseDouble(player_amount_array[player_amount_array.length-1]);

                                    Log.e("Player Amount",""+ player_amount_final);

                                    final String playerPoolAmount = args[7].toString().replace("[", "");
                                    String playerPoolAmount1 = playerPoolAmount.replace("]","");
                                    String player_poolamount_array[] = playerPoolAmount1.split(",");
                                    final int player_poolamount = Integer.parseInt(player_poolamount_array[player_amount_array.length-1]);

                                    Log.e("Player Pool Amount",""+ player_amount_final);

                                    args[7].toString();

                                    if(isJoined){
                                        if (user1_layout.getVisibility() != View.VISIBLE) {

                                            loading1.setVisibility(View.GONE);
                                            sit_here1.setVisibility(View.GONE);
                                            user1_layout.setVisibility(View.VISIBLE);
                                            username1.setText(username);
                                            amount1.setText(""+player_amount_final);
                                            poolamount1.setText(""+player_poolamount);
                                            user1_waiting.setVisibility(View.VISIBLE);
                                            user1_waiting.setText("Waiting");
                                            getUserProfile(user1Image,username);

                                        } else if (user2_layout.getVisibility() != View.VISIBLE) {
                                            loading2.setVisibility(View.GONE);
                                            sit_here2.setVisibility(View.GONE);
                                            user2_layout.setVisibility(View.VISIBLE);
                                            username2.setText(username);
                                            amount2.setText(""+player_amount_final);
                                            poolamount2.setText(""+ player_poolamount);
                                            user2_waiting.setVisibility(View.VISIBLE);
                                            user2_waiting.setText("Waiting");
                                            getUserProfile(user2Image,username);

                                        } else if (user3_layout.getVisibility() != View.VISIBLE) {
                                            loading3.setVisibility(View.GONE);
                                            sit_here3.setVisibility(View.GONE);
                                            user3_layout.setVisibility(View.VISIBLE);
                                            username3.setText(username);
                                            amount3.setText(""+player_amount_final);
                                            poolamount3.setText(""+ player_poolamount);
                                            user3_waiting.setVisibility(View.VISIBLE);
                                            user3_waiting.setText("Waiting");
                                            getUserProfile(user3Image,username);

                                        } else if (user4_layout.getVisibility() != View.VISIBLE) {
                                            loading4.setVisibility(View.GONE);
                                            sit_here4.setVisibility(View.GONE);
                                            user4_layout.setVisibility(View.VISIBLE);
                                            username4.setText(username);
                                            amount4.setText(""+player_amount_final);
                                            poolamount4.setText(""+ player_poolamount);
                                            user4_waiting.setVisibility(View.VISIBLE);
                                            user4_waiting.setText("Waiting");
                                            getUserProfile(user4Image,username);

                                        }else if (user5_layout.getVisibility() != View.VISIBLE) {
                                            loading5.setVisibility(View.GONE);
                                            sit_here5.setVisibility(View.GONE);
                                            user5_layout.setVisibility(View.VISIBLE);
                                            username5.setText(username);
                                            amount5.setText(""+player_amount_final);
                                            poolamount5.setText(""+ player_poolamount);
                                            user5_waiting.setVisibility(View.VISIBLE);
                                            user5_waiting.setText("Waiting");
                                            getUserProfile(user5Image,username);

                                        } else if (user6_layout.getVisibility() != View.VISIBLE) {
                                            loading6.setVisibility(View.GONE);
                                            sit_here6.setVisibility(View.GONE);
                                            user6_layout.setVisibility(View.VISIBLE);
                                            username6.setText(username);
                                            amount6.setText(""+player_amount_final);
                                            poolamount6.setText(""+ player_poolamount);
                                            user6_waiting.setVisibility(View.VISIBLE);
                                            user6_waiting.setText("Waiting");
                                            getUserProfile(user6Image,username);


                                        }


                                    }else{

                                        if (Integer.parseInt(user_click_text) == 1) {

                                            onPlayerJoinTable_user_display(loading1, sit_here1, user1_layout, username1, amount1, poolamount1, player_poolamount, username, player_amount_final, user1_waiting, user1Image);

                                        } else if (Integer.parseInt(user_click_text) == 2) {
                                            onPlayerJoinTable_user_display(loading2, sit_here2, user2_layout, username2, amount2, poolamount2, player_poolamount, username, player_amount_final, user2_waiting, user2Image);

                                        } else if (Integer.parseInt(user_click_text) == 3) {
                                            onPlayerJoinTable_user_display(loading3, sit_here3, user3_layout, username3, amount3, poolamount3, player_poolamount, username, player_amount_final, user3_waiting, user3Image);

                                        } else if (Integer.parseInt(user_click_text) == 4) {
                                            onPlayerJoinTable_user_display(loading4, sit_here4, user4_layout, username4, amount4, poolamount4, player_poolamount, username, player_amount_final, user4_waiting, user4Image);

                                        } else if (Integer.parseInt(user_click_text) == 5) {
                                            onPlayerJoinTable_user_display(loading5, sit_here5, user5_layout, username5, amount5, poolamount5, player_poolamount, username, player_amount_final, user5_waiting, user5Image);

                                        } else if (Integer.parseInt(user_click_text) == 6) {
                                            onPlayerJoinTable_user_display(loading6, sit_here6, user6_layout, username6, amount6, poolamount6, player_poolamount, username, player_amount_final, user6_waiting, user6Image);

                                        }

                                    }
                                }
                                else{
                                    if(activity_timer == 1) {
                                        round_no = Long.parseLong(args[4].toString());
                                        roundIdTxt.setText("#"+round_no);
                                    }
                                    try {
                                        String username = args[0].toString();
                                        String user_click = args[2].toString();
                                        String player_amount = args[6].toString();
                                        String player_poolamount = args[7].toString();
                                        String gender = args[8].toString();
                                        JSONArray jsonArray_username = new JSONArray(username);
                                        JSONArray jsonArray_user_click = new JSONArray(user_click);
                                        JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                        JSONArray jsonArray_player_poolamount = new JSONArray(player_poolamount);
                                        JSONArray jsonArray_gender = new JSONArray(gender);

                                        joinedUsersList.clear();
                                        for (int i = 0; i < jsonArray_username.length(); i++) {

                                            String str_username = jsonArray_username.optString(i);
                                            int int_user_click = jsonArray_user_click.optInt(i);
                                            double d_player_amount = jsonArray_player_amount.optDouble(i);
                                            int d_player_poolamount = jsonArray_player_poolamount.optInt(i);
                                            String str_gender = jsonArray_gender.optString(i);

                                            JoinedUsers joinedUsers = new JoinedUsers();
                                            joinedUsers.username = str_username;
                                            joinedUsers.user_click = int_user_click;
                                            joinedUsers.group_no = group_no;
                                            joinedUsers.round_num = round_no;
                                            joinedUsers.activity_timer =activity_timer;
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

                                    // Arrange List: rotate so the current user comes first
                                    tempJoinedUsersList.clear();
                                    while (!joinedUsersList.isEmpty()) {
                                        JoinedUsers joinedUsers = joinedUsersList.get(0);
                                        if (mUsername.equals(joinedUsers.username)) {
                                            break;
                                        } else {
                                            tempJoinedUsersList.add(joinedUsers);
                                            joinedUsersList.remove(joinedUsers);
                                        }
                                    }

                                    joinedUsersList.addAll(tempJoinedUsersList);
                                }

                            }

                            if(activity_timer == -1 || activity_timer == -2){

                                btn_standUp.setVisibility(View.GONE);

                            }else {
                                activity_timer_status = false;
                                status_message.setVisibility(View.VISIBLE);
                                set_visibility();
                                // Before the countdown text is shown, every seat's turn ring is
                                // hidden and reset to 0, so no leftover turn progress shows.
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

                                progressBarCircleUser1.setProgress(0);
                                progressBarCircleUser2.setProgress(0);
                                progressBarCircleUser3.setProgress(0);
                                progressBarCircleUser4.setProgress(0);
                                progressBarCircleUser5.setProgress(0);
                                progressBarCircleUser6.setProgress(0);

                                user1_timer_layout.setVisibility(View.GONE);
                                user2_timer_layout.setVisibility(View.GONE);
                                user3_timer_layout.setVisibility(View.GONE);
                                user4_timer_layout.setVisibility(View.GONE);
                                user5_timer_layout.setVisibility(View.GONE);
                                user6_timer_layout.setVisibility(View.GONE);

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

                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_cards = (JSONObject) args[0];
                        int card_no = jsonObject_cards.optInt("card_no");
                        jsonObject_cards.optString("card");
                        String group_no = jsonObject_cards.optString("group_id");
                        long round_id = jsonObject_cards.optLong("round_no");
                        String dealer = jsonObject_cards.optString("dealer");

                        // Turn cards are accepted only for the current table and round. round_no
                        // must already have been set by the countdown or a refresh.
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

                            // Arrange List: rotate so the given card comes first
                            while (!joinedUsersTurnCard.isEmpty()) {
                                TurnCard turnCard = joinedUsersTurnCard.get(0);
                                if (turnCard.card_no == card_no) {
                                    break;
                                } else {
                                    tempJoinedUsersTurnCard.add(turnCard);
                                    joinedUsersTurnCard.remove(turnCard);
                                }
                            }

                            joinedUsersTurnCard.addAll(tempJoinedUsersTurnCard);

                            for (int i = 0; i < joinedUsersTurnCard.size(); i++) {
                                TurnCard turnCard = joinedUsersTurnCard.get(i);
                                // joinedUsersList must hold at least as many entries as there are
                                // turn cards, or get(i) throws.
                                JoinedUsers joinedUsers = joinedUsersList.get(i);
                                FinalJoinedUsers finalJoinedUsers = new FinalJoinedUsers();
                                finalJoinedUsers.username = joinedUsers.username;
                                finalJoinedUsers.group_no = joinedUsers.group_no;
                                finalJoinedUsers.player_amount = joinedUsers.player_amount;
                                finalJoinedUsers.gender = joinedUsers.gender;

                                finalJoinedUsers.card_no = turnCard.card_no;
                                finalJoinedUsers.card_path = turnCard.card_path;
                                finalJoinedUsersList.add(finalJoinedUsers);
                            }

                            // The third argument is true here and false on refresh.
                            displayJoinedUser(finalJoinedUsersList, dealer, true);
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
                        jsonObject_cards.optString("card");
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

                            // Arrange List: rotate so the given card comes first
                            while (!joinedUsersTurnCard.isEmpty()) {
                                TurnCard turnCard = joinedUsersTurnCard.get(0);
                                if (turnCard.card_no == card_no) {
                                    break;
                                } else {
                                    tempJoinedUsersTurnCard.add(turnCard);
                                    joinedUsersTurnCard.remove(turnCard);
                                }
                            }

                            joinedUsersTurnCard.addAll(tempJoinedUsersTurnCard);

                            for (int i = 0; i < joinedUsersTurnCard.size(); i++) {
                                TurnCard turnCard = joinedUsersTurnCard.get(i);
                                JoinedUsers joinedUsers = joinedUsersList.get(i);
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

                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_onPlayerLeftSixPlayerGame = (JSONObject) args[0];
                        String username = jsonObject_onPlayerLeftSixPlayerGame.optString("left_user");
                        jsonObject_onPlayerLeftSixPlayerGame.optString("btn");
                        String group_no = jsonObject_onPlayerLeftSixPlayerGame.optString("group");
                        jsonObject_onPlayerLeftSixPlayerGame.optInt("joined_player");

                        if (!mUsername.equals(username) && group_id.equals(group_no)) {
                            playerLeft(username);

                            status_message.setVisibility(View.GONE);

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
                            // getString is used here, so a missing "myturn" skips the whole event
                            // through the JSONException handler.
                            String user_trun = jsonObject_turn.getString("myturn");
                            String group_no = jsonObject_turn.optString("group_id");
                            long round_id = jsonObject_turn.optLong("round_no");
                            String turn_of_user = jsonObject_turn.optString("turn_of_user");

                            GetUserDetails details = new GetUserDetails();
                            details.execute();

                            if (group_id.equals(group_no) && round_no == round_id) {

                                btn_standUp.setVisibility(View.GONE);

                                if(user_trun.equals("true")){

                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("You will Play First.");

                                }else{

                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText(turn_of_user + " will play first.");
                                }
                                // A five-second local timer is started when the first player is
                                // announced.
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
                                    openCards.suit_id = jsonObject_opencard.optString("suit_id");
                                    openCardsList.add(openCards);
                                }

                                side_joker = jsonObject_turn.getString("sidejoker");

                                // The closed-card list is appended to, not cleared, on every turn
                                // event.
                                JSONArray jsonArray_closecard = jsonObject_turn.optJSONArray("closedcards_path");
                                jsonArray_closecard.length();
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
                        jsonObject_timer.optString("id");
                        String myturn = jsonObject_timer.optString("myturn");
                        String turn_of_user = jsonObject_timer.optString("turn_of_user");
                        String table_group_id = jsonObject_timer.optString("group_id");
                        String timer = jsonObject_timer.optString("game_timer");
                        String extraTimer = jsonObject_timer.optString("extra_time");
                        String is_discard = jsonObject_timer.optString("is_discard");
                        long round_id = jsonObject_timer.optLong("round_id");
                        String is_declared = jsonObject_timer.optString("is_declared");
                        String is_dropped = jsonObject_timer.optString("is_dropped");

                        // Turn state is stored before the table and round check, so events for
                        // another table still overwrite it.
                        current_turn_of_user = turn_of_user;

                        turn = myturn;

                        if (group_id.equals(table_group_id) && round_no == round_id) {

                            if(!isDeclare){
                                status_message.setVisibility(View.GONE);
                                status_message.setText("");
                            }

                            // When it is this user's turn and they have already discarded,
                            // declared or dropped, the turn-ring update for this tick is skipped.
                            boolean cont = false;
                            if(myturn.equals("true") && (is_discard.equalsIgnoreCase("true") || is_declared.equalsIgnoreCase("true")|| is_dropped.equalsIgnoreCase("true"))){
                                cont = true;
                            }

                            if(!cont) {
                                // The ring is drawn for the seat at this user's index in
                                // finalJoinedUsersList, which is seat-rotated with this user at
                                // index 0.
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                    if (turn_of_user.equals(finalJoinedUsersList.get(i).username)) {

                                        timerHideViews(i, timer, extraTimer);
                                    }
                                }

                                // game_timer must be an integer string, or parseInt throws on the
                                // UI thread.
                                int game_time = Integer.parseInt(timer);

                                // gameTime holds the full turn length, so the turn sound plays
                                // only on the first tick of this user's turn. The warning sound
                                // plays on every tick at 10 seconds or less.
                                if (game_time == gameTime && myturn.equals("true") && is_audio_enable) {

                                    Utility.playSound(context, R.raw.turn);
                                }
                                if (game_time <= 10 && myturn.equals("true") && is_audio_enable) {

                                    Utility.playSound(context, R.raw.player_timer);
                                }
                                // An extra time of "0" means the main timer is running. Under 3
                                // seconds left on whichever timer applies, turn is forced to
                                // "false", so late moves are blocked. An empty extra time leaves
                                // turn unchanged.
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

                                if(myturn.equals("true")){
                                    if(game_time == gameTime){
                                        disable_drop = false;
                                    }
                                }

                                int card_size;
                                // After grouping or sorting, the hand size comes from
                                // total_card_size, because assignedCardsList may no longer reflect
                                // the grouped view.
                                if(is_grouped || is_sorted ||  initial_group) {
                                    card_size = total_card_size; // After Server response
                                }else{
                                    card_size = assignedCardsList.size(); // First Time
                                }

                                // Drop is offered only on this user's turn with exactly 13 cards
                                // in hand, before finishing or declaring, and never in Deal Rummy.
                                if(myturn.equals("true") && card_size == 13 && !is_finished && !game_type.equals("Deal Rummy") && !isDeclare){

                                    drop.setVisibility(View.VISIBLE);
                                    drop.setEnabled(true);

                                }else{

                                    drop.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }
        };

        onUpdateHandCards = new Emitter.Listener()
        {
            @Override
            public void call(final Object... args)
            {
                if (getActivity() == null) {
                    return;
                }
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


                        if (mUsername.equals(username) && group_id.equals(group)&& round_no == round_id ) {

                            // After a refresh, the grouped hand is first shown as 13 face-down
                            // cards. isRefresh is reset first, so later group updates skip the
                            // animation.
                            if(isRefresh){

                                isRefresh = false;

                                AssignedCards assignedCards = new AssignedCards();

                                AssignedCards assignedCards_open = new AssignedCards();

                                card_back_layout.setVisibility(View.GONE);
                                initial_card_layout.setVisibility(View.VISIBLE);
                                initial_card_layout.removeAllViews();

                                set_visibility();

                                ArrayList<ImageView> listOfCards=new ArrayList<ImageView>();

                                // Lay out 13 face-down cards before the grouped hand is shown
                                for (int i = 0; i < 13; i++)
                                {
                                    card_image_button = new ImageView(getActivity());
                                    RelativeLayout.LayoutParams card_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                                    card_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    card_params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                                    if(i != 0) {
                                        card_params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                                    }

                                    card_image_button.setClickable(true);
                                    // View ids start at 10, so the face-down placeholders get ids
                                    // 10 to 22.
                                    card_image_button.setId(i + 10);
                                    card_image_button.setTag("A:"+i);
                                    card_image_button.setLayoutParams(card_params);
                                    card_image_button.setImageResource(R.drawable.backcard);

                                    initial_card_layout.addView(card_image_button);


                                }

                                Timer t = new Timer();
                                // Runs every 500 ms. Tick 0 does nothing, tick 1 (500 ms) animates
                                // the backs, tick 2 (1000 ms) replaces them with the grouped hand.
                                // Later ticks only increase the counter.
                                t.scheduleAtFixedRate(new TimerTask() {
                                    int TimeCounter = 0;
                                    @Override
                                    public void run()
                                    {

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

                                                }
                                                else if(TimeCounter ==2)

                                                {

                                                    initial_card_layout.removeAllViews();

                                                    // After a drag-and-drop, the locally held groups are
                                                    // redrawn as they are. Otherwise all seven groups
                                                    // are replaced from the server's grp1 to grp7
                                                    // arrays.
                                                    if(dragdrop){

                                                        selectedCardsList.clear();

                                                        selected_parents.clear();
                                                        is_group_clicked = false;
                                                        is_sort_clicked = false;
                                                        add_here_clicked = false;

                                                        dragdrop = false;

                                                        showSortCard(CardsSuitCList,CardsSuitHList,CardsSuitDList,CardsSuitSList,CardsGroup5List,CardsGroup6List,CardsGroup7List);
                                                    }
                                                    else {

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

                                                        // The suit-named lists are used as groups 1 to 4 and
                                                        // hold whatever the server put in each group, not
                                                        // one suit each.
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

                                                        showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList,CardsGroup5List,CardsGroup6List,CardsGroup7List);
                                                    }

                                                }

                                                TimeCounter++;

                                            }
                                        });

                                    }
                                }, 0, 500);
                            }
                            else
                            {
                                if(dragdrop){

                                    selectedCardsList.clear();

                                    selected_parents.clear();
                                    is_group_clicked = false;
                                    is_sort_clicked = false;
                                    add_here_clicked = false;

                                    dragdrop = false;

                                    showSortCard(CardsSuitCList,CardsSuitHList,CardsSuitDList,CardsSuitSList,CardsGroup5List,CardsGroup6List,CardsGroup7List);


                                }else{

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

                                    showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList,CardsGroup5List,CardsGroup6List,CardsGroup7List);
                                }

                            }
                        }
                    }
                });
            }
        };

        onOpenCloseClickCount = new Emitter.Listener()
        {
            @Override
            public void call(final Object... args)
            {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Any later pick result clears the joker-pick flag set by
                        // onPickOpenOrCloseCard.
                        is_joker_card = false;

                        JSONObject jsonObject_openCloseClickCount = (JSONObject) args[0];

                        jsonObject_openCloseClickCount.optString("user");
                        String group_no = jsonObject_openCloseClickCount.optString("group");
                        long round_id = jsonObject_openCloseClickCount.optLong("round_id");
                        String card = jsonObject_openCloseClickCount.optString("card");

                        if (group_id.equals(group_no) && round_no == round_id) {

                            // For "open", card_data is an array and each listed card is removed
                            // from the open pile by id. For "close", it is a single object removed
                            // from the closed pile.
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

                                    for(int ii = 0; ii<openCardsList.size();ii++){
                                        if(openCardsList.get(ii).id.equals(assignedCards.id)){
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

                                for(int ii = 0; ii<closeCardsList.size();ii++){
                                    if(closeCardsList.get(ii).id.equals(assignedCards.id)){
                                        closeCardsList.remove(ii);
                                    }
                                }

                            }

                            jsonObject_openCloseClickCount.optString("path");

                            JSONArray jsonArray_close_cards = jsonObject_openCloseClickCount.optJSONArray("open_arr");
                            // The closed pile is replaced from open_arr only for a "close" pick
                            // with a non-empty array. An empty array keeps the current pile.
                            if (card.equals("close")) {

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
                            // The hand is always replaced from hand_cards and any card selection
                            // is cleared, because the old selection may refer to cards no longer
                            // held.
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

                            // Grouped or sorted hands keep their layout, and only the open pile is
                            // redrawn. Otherwise the whole flat hand is redrawn.
                            if(is_grouped || is_sorted || initial_group) {
                                updateCards(openCardsList);
                            }else{
                                showCards(assignedCardsList, openCardsList, side_joker, false);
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
                        String group_no = jsonObject_onPickOpenOrCloseCard.optString("group");
                        long round_id = jsonObject_onPickOpenOrCloseCard.optLong("round_id");

                        if (mUsername.equals(username) && group_id.equals(group_no) && round_no == round_id) {

                            // The server refused a joker pick. The pick controls are re-enabled so
                            // the user can take a closed card instead.
                            is_joker_card = true;

                            Toast.makeText(context,"You are trying to pick Joker Card, Please pick your Card From Closed Cards.",Toast.LENGTH_LONG).show();

                            open_close_click = false;
                            open_card.setEnabled(true);
                            flip_card.setEnabled(true);

                        }
                    }
                });
            }
        };

        onFinishCard = new Emitter.Listener()
        {
            @Override
            public void call(final Object... args)
            {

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

                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id)
                        {

                            // The finish card image path is relative to Constants.IMAGE_URL.
                            Picasso.with(context).load(Constants.IMAGE_URL+path).into(finish_card);

                            is_finish_clicked = false;
                            finish.setEnabled(true);

                            isFinish  = true;

                            // All six turn rings are stopped and reset, because the turn cycle
                            // ends once a player finishes.
                            progressBarCircleUser1.setProgress(0);
                            timerStartUser1 = false;
                            if(countDownTimerUser1 != null) {
                                countDownTimerUser1.cancel();
                            }

                            progressBarCircleUser2.setProgress(0);
                            timerStartUser2 = false;
                            if(countDownTimerUser2 != null) {
                                countDownTimerUser2.cancel();
                            }

                            progressBarCircleUser3.setProgress(0);
                            timerStartUser3 = false;
                            if(countDownTimerUser3 != null) {
                                countDownTimerUser3.cancel();
                            }

                            progressBarCircleUser4.setProgress(0);
                            timerStartUser4 = false;
                            if(countDownTimerUser4 != null) {
                                countDownTimerUser4.cancel();
                            }

                            progressBarCircleUser5.setProgress(0);
                            timerStartUser5 = false;
                            if(countDownTimerUser5 != null) {
                                countDownTimerUser5.cancel();
                            }

                            progressBarCircleUser6.setProgress(0);
                            timerStartUser6 = false;
                            if(countDownTimerUser6 != null) {
                                countDownTimerUser6.cancel();
                            }

                            progressImageUser1.invalidate();
                            progressImageUser2.invalidate();
                            progressImageUser3.invalidate();
                            progressImageUser4.invalidate();
                            progressImageUser5.invalidate();
                            progressImageUser6.invalidate();

                            isTimerSet = true;

                            // After a finish, the rings switch to a 45-second phase. The ring max
                            // is in milliseconds: 45 s becomes 45000.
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

        openCardOnDiscard = new Emitter.Listener()
        {
            @Override
            public void call(final Object... args)
            {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_openCardOnDiscard = (JSONObject) args[0];
                        String group_no = jsonObject_openCardOnDiscard.optString("group");
                        long round_id = jsonObject_openCardOnDiscard.optLong("round_id");

                        if (group_id.equals(group_no) && round_no == round_id) {

                            JSONObject jsonObject_discareded_open_card = jsonObject_openCardOnDiscard.optJSONObject("discareded_open_card");

                            if(is_audio_enable){

                                Utility.playSound(context, R.raw.pick_discard);
                            }

                            if(is_vibrate_enable){
                                vibrator.vibrate(500);
                            }

                            // Sound and vibration fire for every discard at the table, even when
                            // the event carries no card.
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

                                if(!openCardsList.contains(discareded_open_card)){
                                    openCardsList.add(discareded_open_card);
                                }

                            }
                            // The discard and pick controls are re-enabled only after the server
                            // confirms the discard, preventing a double discard.
                            is_discard_clicked = false;
                            open_close_click = false;
                            open_card.setEnabled(true);
                            flip_card.setEnabled(true);
                            discard.setEnabled(true);
                            side_discard.setEnabled(true);

                            if(is_grouped || is_sorted || initial_group) {
                                updateCards(openCardsList);
                            }else{
                                showCards(assignedCardsList, openCardsList, side_joker, false);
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
                        String group_no = jsonObject_onPickOpenOrCloseCard.optString("group");
                        long round_id = jsonObject_onPickOpenOrCloseCard.optLong("round_id");

                        if (mUsername.equals(username) && group_id.equals(group_no) && round_no == round_id) {

                            Toast.makeText(context,"You can pick only 1 card at a time from open/close cards!",Toast.LENGTH_LONG).show();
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
                            String group_no = jsonObject_onDroppedGame.optString("group");
                            String winner = jsonObject_onDroppedGame.optString("winner");
                            JSONArray group_status = jsonObject_onDroppedGame.optJSONArray("group_status");
                            JSONArray players_cards = jsonObject_onDroppedGame.optJSONArray("players_cards");
                            JSONArray players_score = jsonObject_onDroppedGame.optJSONArray("players_score");
                            JSONArray players_amount = jsonObject_onDroppedGame.optJSONArray("players_amount");
                            // The non-pool result sends an empty pool array, so displayFinalPopup
                            // always receives all eight arguments.
                            JSONArray players_poolamount = new JSONArray();

                            JSONArray final_jsonArray_player = new JSONArray();
                            JSONArray final_group_status = new JSONArray();
                            JSONArray final_players_cards = new JSONArray();
                            JSONArray final_players_score = new JSONArray();
                            JSONArray final_players_amount = new JSONArray();

                            if (group_id.equals(group_no)) {

                                // Rotate so the current user comes first
                                while (jsonArray_player.length() > 0 && !mUsername.equals(jsonArray_player.get(0).toString())) {
                                    final_jsonArray_player.put(jsonArray_player.get(0));
                                    jsonArray_player.remove(0);
                                    final_group_status.put(group_status.get(0));
                                    group_status.remove(0);
                                    final_players_cards.put(players_cards.get(0));
                                    players_cards.remove(0);
                                    final_players_score.put(players_score.get(0));
                                    players_score.remove(0);
                                    final_players_amount.put(players_amount.get(0));
                                    players_amount.remove(0);
                                }

                                for (int j = 0; j < final_jsonArray_player.length(); j++) {

                                    jsonArray_player.put(final_jsonArray_player.get(j));
                                    group_status.put(final_group_status.get(j));
                                    players_cards.put(final_players_cards.get(j));
                                    players_score.put(final_players_score.get(j));
                                    players_amount.put(final_players_amount.get(j));
                                }

                                displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                                // isWinnerPlay keeps the winner sound to once per game.
                                // onGameFinished resets it.
                                if (mUsername.equalsIgnoreCase(winner) && is_audio_enable && !isWinnerPlay) {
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

                                // Rotate so the current user comes first
                                while (jsonArray_player.length() > 0 && !mUsername.equals(jsonArray_player.get(0).toString())) {
                                    final_jsonArray_player.put(jsonArray_player.get(0));
                                    jsonArray_player.remove(0);
                                    final_group_status.put(group_status.get(0));
                                    group_status.remove(0);
                                    final_players_cards.put(players_cards.get(0));
                                    players_cards.remove(0);
                                    final_players_score.put(players_score.get(0));
                                    players_score.remove(0);
                                    final_players_amount.put(players_amount.get(0));
                                    players_amount.remove(0);
                                    final_players_poolamount.put(players_poolamount.get(0));
                                    players_poolamount.remove(0);
                                }

                                for (int j = 0; j < final_jsonArray_player.length(); j++) {

                                    jsonArray_player.put(final_jsonArray_player.get(j));
                                    group_status.put(final_group_status.get(j));
                                    players_cards.put(final_players_cards.get(j));
                                    players_score.put(final_players_score.get(j));
                                    players_amount.put(final_players_amount.get(j));
                                    players_poolamount.put(final_players_poolamount.get(j));
                                }

                                displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                                if (mUsername.equalsIgnoreCase(winner) && is_audio_enable && !isWinnerPlay) {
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
                        String group_no = args[1].toString();

                        if (group_id.equals(group_no)) {
                            // Seat 1 is this user's own seat, so mUserDropped is set only when the
                            // first seat drops.
                            if(username.equals(username1.getText().toString())){
                                mUserDropped = true;
                                status_icon1.setVisibility(View.VISIBLE);
                            }else if(username.equals(username2.getText().toString())){
                                status_icon2.setVisibility(View.VISIBLE);
                            }else if(username.equals(username3.getText().toString())){
                                status_icon3.setVisibility(View.VISIBLE);
                            }else if(username.equals(username4.getText().toString())){
                                status_icon4.setVisibility(View.VISIBLE);
                            }else if(username.equals(username5.getText().toString())){
                                status_icon5.setVisibility(View.VISIBLE);
                            }else if(username.equals(username6.getText().toString())){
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
                        String username = jsonObject_onGameFinished.optString("user");
                        String group = jsonObject_onGameFinished.optString("group");
                        jsonObject_onGameFinished.optLong("round_id");
                        double player_amount = jsonObject_onGameFinished.optDouble("player_amount");
                        double player_pool_amount = jsonObject_onGameFinished.optDouble("player_poolamount");
                        int joined = jsonObject_onGameFinished.optInt("joined");

                        // All seats are hidden for every finished-game event, even one for another
                        // user or table.
                        user1_layout.setVisibility(View.GONE);
                        user2_layout.setVisibility(View.GONE);
                        user3_layout.setVisibility(View.GONE);
                        user4_layout.setVisibility(View.GONE);
                        user5_layout.setVisibility(View.GONE);
                        user6_layout.setVisibility(View.GONE);

                        // For this user, the client re-sends its join for the same seat with
                        // updated amounts. The final true flags the join as a restart.
                        if (mUsername.equals(username) && group_id.equals(group)) {

                            if(game_type.equalsIgnoreCase("Pool Rummy")) {
                                mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, joined, player_amount, player_pool_amount,"female", "mobile", "android", mUserId,true);
                            }else{
                                mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, joined, player_amount, "female", "mobile", "android", mUserId,true);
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
                        String name_array = args[1].toString();
                        String amount_array = args[2].toString();

                        try {
                            JSONArray jsonArray_name = new JSONArray(name_array);
                            JSONArray jsonArray_amount = new JSONArray(amount_array);

                            // Amounts are applied only if this user appears in the name list.
                            // Entry i of the name and amount arrays belongs to the same player.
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

                if (getActivity() == null) {
                    return;
                }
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
                                        // Pool amounts must be integer strings, or parseInt throws
                                        // on the UI thread.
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

                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_onDeclareGame = (JSONObject) args[0];
                        // Unlike the drop result, the declare result has no group check, so every
                        // declare result received on the socket is shown.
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

                            // Rotate so the current user comes first
                            while (jsonArray_player.length() > 0 && !mUsername.equals(jsonArray_player.get(0).toString())) {
                                final_jsonArray_player.put(jsonArray_player.get(0));
                                jsonArray_player.remove(0);
                                final_group_status.put(group_status.get(0));
                                group_status.remove(0);
                                final_players_cards.put(players_cards.get(0));
                                players_cards.remove(0);
                                final_players_score.put(players_score.get(0));
                                players_score.remove(0);
                                final_players_amount.put(players_amount.get(0));
                                players_amount.remove(0);
                            }

                            for (int j = 0; j < final_jsonArray_player.length(); j++) {

                                jsonArray_player.put(final_jsonArray_player.get(j));
                                group_status.put(final_group_status.get(j));
                                players_cards.put(final_players_cards.get(j));
                                players_score.put(final_players_score.get(j));
                                players_amount.put(final_players_amount.get(j));
                            }

                            displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                            if (mUsername.equalsIgnoreCase(winner) && is_audio_enable && !isWinnerPlay) {
                                isWinnerPlay = true;
                                Utility.playSound(context, R.raw.winner);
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

                            // Rotate so the current user comes first
                            while (jsonArray_player.length() > 0 && !mUsername.equals(jsonArray_player.get(0).toString())) {
                                final_jsonArray_player.put(jsonArray_player.get(0));
                                jsonArray_player.remove(0);
                                final_group_status.put(group_status.get(0));
                                group_status.remove(0);
                                final_players_cards.put(players_cards.get(0));
                                players_cards.remove(0);
                                final_players_score.put(players_score.get(0));
                                players_score.remove(0);
                                final_players_amount.put(players_amount.get(0));
                                players_amount.remove(0);
                                final_players_poolamount.put(players_poolamount.get(0));
                                players_poolamount.remove(0);
                            }

                            for (int j = 0; j < final_jsonArray_player.length(); j++) {

                                jsonArray_player.put(final_jsonArray_player.get(j));
                                group_status.put(final_group_status.get(j));
                                players_cards.put(final_players_cards.get(j));
                                players_score.put(final_players_score.get(j));
                                players_amount.put(final_players_amount.get(j));
                                players_poolamount.put(final_players_poolamount.get(j));
                            }

                            displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                            if (mUsername.equalsIgnoreCase(winner) && is_audio_enable && !isWinnerPlay) {
                                isWinnerPlay = true;
                                Utility.playSound(context, R.raw.winner);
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
                        String group_no = args[1].toString();

                        if (group_id.equals(group_no)) {

                            if (username.equals(username1.getText().toString())) {
                                // Seat 1 declaring sets mUserWrongDeclared. Any declare at the
                                // table then starts a 30-second phase: 30 s becomes a ring max of
                                // 30000.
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
                            String group_no = jsonObject_onDeclareGame.optString("group");
                            // No winner, scores or amounts are known at this point, so empty
                            // values are passed to the popup.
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

                                // Rotate so the current user comes first
                                while (jsonArray_player.length() > 0 && !mUsername.equals(jsonArray_player.get(0).toString())) {
                                    temp_jsonArray_player.put(jsonArray_player.get(0));
                                    jsonArray_player.remove(0);
                                    temp_group_status.put(group_status.get(0));
                                    group_status.remove(0);
                                    temp_players_cards.put(players_cards.get(0));
                                    players_cards.remove(0);
                                }

                                for (int j = 0; j < temp_jsonArray_player.length(); j++) {

                                    jsonArray_player.put(temp_jsonArray_player.get(j));
                                    group_status.put(temp_group_status.get(j));
                                    players_cards.put(temp_players_cards.get(j));
                                }

                                JSONArray final_jsonArray_player = new JSONArray();
                                JSONArray final_group_status = new JSONArray();
                                JSONArray final_players_cards = new JSONArray();
                                // Only this user's row keeps real status and cards. Other players
                                // get their name from finalJoinedUsersList and an empty status,
                                // and no card entry.
                                for (int k = 0; k < finalJoinedUsersList.size(); k++) {

                                    if (k == 0) {
                                        final_jsonArray_player.put(jsonArray_player.get(k));
                                        final_group_status.put(group_status.get(k));
                                        final_players_cards.put(players_cards.get(k));
                                    } else {
                                        final_jsonArray_player.put(finalJoinedUsersList.get(k).username);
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

                                // Rotate so the current user comes first
                                while (jsonArray_player.length() > 0 && !mUsername.equals(jsonArray_player.get(0).toString())) {
                                    temp_jsonArray_player.put(jsonArray_player.get(0));
                                    jsonArray_player.remove(0);
                                    temp_group_status.put(group_status.get(0));
                                    group_status.remove(0);
                                    temp_players_cards.put(players_cards.get(0));
                                    players_cards.remove(0);
                                }

                                for (int j = 0; j < temp_jsonArray_player.length(); j++) {

                                    jsonArray_player.put(temp_jsonArray_player.get(j));
                                    group_status.put(temp_group_status.get(j));
                                    players_cards.put(temp_players_cards.get(j));
                                }

                                JSONArray final_jsonArray_player = new JSONArray();
                                JSONArray final_group_status = new JSONArray();
                                JSONArray final_players_cards = new JSONArray();
                                for (int k = 0; k < finalJoinedUsersList.size(); k++) {

                                    if (k == 0) {
                                        final_jsonArray_player.put(jsonArray_player.get(k));
                                        final_group_status.put(group_status.get(k));
                                        final_players_cards.put(players_cards.get(k));
                                    } else {
                                        final_jsonArray_player.put(finalJoinedUsersList.get(k).username);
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

                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {

                            // isDeclare keeps the timer listener from clearing the status text
                            // that tells this user to group and declare.
                            isDeclare = true;

                            finish.setVisibility(View.GONE);
                            drop.setVisibility(View.GONE);
                            discard.setVisibility(View.GONE);
                            sort.setVisibility(View.GONE);
                            side_discard.setVisibility(View.GONE);

                            status_message.setVisibility(View.VISIBLE);
                            status_message.setText("Player "+declared_user+" has declared game,group your cards and declare");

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
                        String btn_clicked = args[2].toString();
                        String user_amount = args[3].toString();
                        String player_gender = args[4].toString();

                        try {
                            if (group_id.equals(group_no)) {

                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(user_amount);
                                JSONArray jsonArray_gender = new JSONArray(player_gender);
                                List<FinalJoinedUsers> refreshJoinedUsersList = new ArrayList<>();
                                finalJoinedUsersList.clear();
                                for (int i = 0; i < jsonArray_username.length(); i++) {

                                    // sit_value is matched ignoring case, but the rotation below
                                    // uses exact equals.
                                    if(jsonArray_username.getString(i).equalsIgnoreCase(mUsername)){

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

                                // Rotate so the current user comes first
                                while (!finalJoinedUsersList.isEmpty()) {

                                    FinalJoinedUsers finalJoinedUsers = finalJoinedUsersList.get(0);
                                    if (mUsername.equals(finalJoinedUsersList.get(0).username)) {
                                        entered_amount = finalJoinedUsersList.get(0).player_amount;
                                        break;
                                    } else {
                                        finalJoinedUsersList.remove(0);
                                        refreshJoinedUsersList.add(finalJoinedUsers);

                                    }
                                }

                                // joinedUsersList is rebuilt from the rotated list so the next
                                // turn-card pairing lines up with seat order.
                                joinedUsersList.clear();

                                for (int i = 0; i < refreshJoinedUsersList.size(); i++) {
                                    finalJoinedUsersList.add(refreshJoinedUsersList.get(i));
                                }

                                for(int i=0;i<finalJoinedUsersList.size(); i++) {
                                    JoinedUsers joinedusers = new JoinedUsers();
                                    joinedusers.username = finalJoinedUsersList.get(i).username;
                                    joinedusers.user_click = finalJoinedUsersList.get(i).user_click;
                                    joinedusers.group_no = finalJoinedUsersList.get(i).group_no;
                                    joinedusers.player_amount = finalJoinedUsersList.get(i).player_amount;
                                    joinedusers.gender = finalJoinedUsersList.get(i).gender;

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
                        String btn_clicked = args[2].toString();
                        String user_amount = args[3].toString();
                        String user_poolamount = args[4].toString();
                        String player_gender = args[5].toString();

                        try {
                            if (group_id.equals(group_no)) {

                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(user_amount);
                                JSONArray jsonArray_player_poolamount = new JSONArray(user_poolamount);
                                JSONArray jsonArray_gender = new JSONArray(player_gender);
                                List<FinalJoinedUsers> refreshJoinedUsersList = new ArrayList<>();
                                finalJoinedUsersList.clear();
                                for (int i = 0; i < jsonArray_username.length(); i++) {

                                    if(jsonArray_username.getString(i).equalsIgnoreCase(mUsername)){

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

                                // Rotate so the current user comes first
                                while (!finalJoinedUsersList.isEmpty()) {

                                    FinalJoinedUsers finalJoinedUsers = finalJoinedUsersList.get(0);
                                    if (mUsername.equals(finalJoinedUsersList.get(0).username)) {
                                        entered_amount = finalJoinedUsersList.get(0).player_amount;
                                        break;
                                    } else {
                                        finalJoinedUsersList.remove(0);
                                        refreshJoinedUsersList.add(finalJoinedUsers);

                                    }
                                }

                                joinedUsersList.clear();

                                for (int i = 0; i < refreshJoinedUsersList.size(); i++) {
                                    finalJoinedUsersList.add(refreshJoinedUsersList.get(i));
                                }

                                for(int i=0;i<finalJoinedUsersList.size(); i++) {
                                    JoinedUsers joinedusers = new JoinedUsers();
                                    joinedusers.username = finalJoinedUsersList.get(i).username;
                                    joinedusers.user_click = finalJoinedUsersList.get(i).user_click;
                                    joinedusers.group_no = finalJoinedUsersList.get(i).group_no;
                                    joinedusers.player_amount = finalJoinedUsersList.get(i).player_amount;
                                    joinedusers.player_poolamount = finalJoinedUsersList.get(i).player_poolamount;
                                    joinedusers.gender = finalJoinedUsersList.get(i).gender;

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

                        String opp_player = args[0].toString();
                        String group_no = args[1].toString();
                        Double.parseDouble(args[2].toString());
                        args[3].toString();

                        if (group_id.equals(group_no) && !mUsername.equals(opp_player)) {

                            // Only seats 2 to 6 are restored. The event is ignored for this user,
                            // whose seat is never marked disconnected here.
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

                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String opp_player = args[0].toString();
                        String group_no = args[1].toString();
                        Double.parseDouble(args[2].toString());
                        Double.parseDouble(args[3].toString());
                        args[4].toString();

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

                            // A refresh marks the user as seated, so the join-check listeners will
                            // not auto-seat them again.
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
                                roundIdTxt.setText("#"+round_no);

                                isRefresh = true;
                                activity_timer_status = true;

                                // The seats are redrawn from the list stored by the last reconnect
                                // event, so that event must arrive before this one.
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

                                // The "close_cards" array fills the open pile list.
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

                                JSONArray jsonArray_closecard = jsonObject_onRefreshGame.optJSONArray("closedcards_path");
                                jsonArray_closecard.length();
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

                                Boolean is_grouped_refresh = jsonObject_onRefreshGame.optBoolean("is_grouped");
                                is_grouped = is_grouped_refresh;

                                // An ungrouped hand is drawn immediately. A grouped hand waits for
                                // the group-sort event, which sees isRefresh still true and plays
                                // the face-down deal first.
                                if (!is_grouped_refresh) {


                                    isRefresh = false;
                                    showCards(assignedCardsList, openCardsList, side_joker, true);

                                } else {

                                    is_sorted = false;
                                }

                                Boolean is_finish_refresh = jsonObject_onRefreshGame.optBoolean("is_finish");
                                is_finish_clicked = is_finish_refresh;
                                is_finished = is_finish_refresh;
                                // If the user had already finished, the finish card and declare
                                // button come back so they can group and declare. Otherwise the
                                // finish slot shows an empty rounded background.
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
                                    Drawable background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
                                    finish_card.setBackground(background);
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

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CashPointSixPlayerGameFragment.
     */
    public static CashPointSixPlayerGameFragment newInstance(String param1, String param2) {
        // Builds the fragment with its two string arguments in a Bundle, so they are restored by
        // the framework and read back in onCreate.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_free_point_six_player_game, container, false);
        init(view);
        getIpAddress();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        // Every listener compares incoming group ids against group_id, so the "Group_Id" argument
        // must be present before any socket event is handled, or those comparisons fail on a null.
        group_id = getArguments().getString("Group_Id");

        int middleheight = height / 2;
        double middleHeight = height;
        middleHeight = middleHeight / 2.6;
        int middle = (int) middleHeight;

        joker_card.setRotation(-90);
        back.setOnClickListener(this);
        leave_table.setOnClickListener(this);

        return view;
    }

    /**
     * The parameter shadows the mView field. Every findViewById call here resolves against the
     * parameter, even after the field is reassigned further down.
     */
    private void init(View mView) {

        // All preference, system service and inflater calls below use this context, so it has to
        // be taken from the view before anything else runs.
        context = mView.getContext();
        freeSixGameBackgroundFrame = (FrameLayout) mView.findViewById(R.id.freeSixGameBackgroundFrame);
        showCardRealtive = (RelativeLayout) mView.findViewById(R.id.showCardRealtive);
        user1Image = (ImageView) mView.findViewById(R.id.user1Image);
        user2Image = (ImageView) mView.findViewById(R.id.user2Image);
        user3Image = (ImageView) mView.findViewById(R.id.user3Image);
        user4Image = (ImageView) mView.findViewById(R.id.user4Image);
        user5Image = (ImageView) mView.findViewById(R.id.user5Image);
        user6Image = (ImageView) mView.findViewById(R.id.user6Image);
        table = (ImageView) mView.findViewById(R.id.img_table);
        back = (ImageView) mView.findViewById(R.id.img_back);
        card_back_layout = (RelativeLayout) mView.findViewById(R.id.card_back_layout);
        // Fetched once here. The vibrate flag below decides whether it is used.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Mode 0 is Context.MODE_PRIVATE. The "RummyStoreLogin" file name and its keys must match
        // wherever the login data is written.
        preference = context.getSharedPreferences("RummyStoreLogin", 0);
        editor = preference.edit();
        // Both fall back to an empty string when the user is not logged in, so later code sees ""
        // rather than null.
        mUsername = preference.getString("USERNAME", "");
        mUserId = preference.getString("USERID", "");
        // Missing keys default to "ON", so sound and vibration start enabled until the user turns
        // them off.
        sound = preference.getString("Sound", "ON");
        vibrate = preference.getString("Vibrate", "ON");
        // The comparison ignores case, so "on" and "On" also enable the option. Any other stored
        // value disables it.
        if (sound.equalsIgnoreCase("ON")) {
            is_audio_enable = true;
        } else {
            is_audio_enable = false;
        }
        if (vibrate.equalsIgnoreCase("ON")) {
            is_vibrate_enable = true;
        } else {
            is_vibrate_enable = false;
        }
        // getArguments() must be non-null here. The fragment has to be created with a Bundle, or
        // every line in this block throws.
        group_id = getArguments().getString("Group_Id");
        min_table_value = getArguments().getString("Min_Table_Value");
        game_type = getArguments().getString("Game_Type");
        table_name = getArguments().getString("Table_Name");
        // This value comes from the hosting activity's intent, not from the fragment arguments. It
        // is null if that extra was not supplied.
        pointValue = getActivity().getIntent().getStringExtra("pointValue");
        // "POOL_AMOUNT" must be present. A null value throws on equals(). An empty string leaves
        // poolamount at its previous value. Any non-integer text makes parseInt throw
        // NumberFormatException.
        if (!getArguments().getString("POOL_AMOUNT").equals("")) {
            poolamount = Integer.parseInt(getArguments().getString("POOL_AMOUNT"));
        }
        // The player's pool starts equal to the table pool. It is copied after the parse so that
        // both hold the same starting number.
        player_poolamount = poolamount;
        // Separate instances are loaded for the two flip pairs, so two card flips can run at once
        // without sharing one Animation's state.
        animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);
        animation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation4 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);
        // 500 ms overrides whatever duration the anim resources declare. The to_middle and
        // from_middle halves together make a 1 second flip.
        animation1.setDuration(500);
        animation2.setDuration(500);
        animation3.setDuration(500);
        animation4.setDuration(500);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This replaces the field with a newly inflated popup layout that has no parent. The
        // lookups that follow still use the parameter view, not this one.
        this.mView = inflater.inflate(R.layout.final_popup_view, null, false);
        top_container_layout = (RelativeLayout) mView.findViewById(R.id.top_container_layout);
        middle_container_layout = (RelativeLayout) mView.findViewById(R.id.middle_container_layout);
        bottom_container_layout = (RelativeLayout) mView.findViewById(R.id.bottom_container_layout);
        initial_card_layout = (RelativeLayout) mView.findViewById(R.id.initial_card_layout);
        user1_timer_layout = (RelativeLayout) mView.findViewById(R.id.user1_timer_layout);
        user2_timer_layout = (RelativeLayout) mView.findViewById(R.id.user2_timer_layout);
        user3_timer_layout = (RelativeLayout) mView.findViewById(R.id.user3_timer_layout);
        user4_timer_layout = (RelativeLayout) mView.findViewById(R.id.user4_timer_layout);
        user5_timer_layout = (RelativeLayout) mView.findViewById(R.id.user5_timer_layout);
        user6_timer_layout = (RelativeLayout) mView.findViewById(R.id.user6_timer_layout);
        user1_layout = (RelativeLayout) mView.findViewById(R.id.user1_layout);
        // All six seats start hidden and are shown only once seat data arrives.
        user1_layout.setVisibility(View.GONE);
        user2_layout = (RelativeLayout) mView.findViewById(R.id.user2_layout);
        user2_layout.setVisibility(View.GONE);
        user3_layout = (RelativeLayout) mView.findViewById(R.id.user3_layout);
        user3_layout.setVisibility(View.GONE);
        user4_layout = (RelativeLayout) mView.findViewById(R.id.user4_layout);
        user4_layout.setVisibility(View.GONE);
        user5_layout = (RelativeLayout) mView.findViewById(R.id.user5_layout);
        user5_layout.setVisibility(View.GONE);
        user6_layout = (RelativeLayout) mView.findViewById(R.id.user6_layout);
        user6_layout.setVisibility(View.GONE);
        user1 = (LinearLayout) mView.findViewById(R.id.user1);
        user2 = (LinearLayout) mView.findViewById(R.id.user2);
        user3 = (LinearLayout) mView.findViewById(R.id.user3);
        user4 = (LinearLayout) mView.findViewById(R.id.user4);
        user5 = (LinearLayout) mView.findViewById(R.id.user5);
        user6 = (LinearLayout) mView.findViewById(R.id.user6);
        open_card_layout = (RelativeLayout) mView.findViewById(R.id.layout_show_card);
        flip_card = (ImageView) mView.findViewById(R.id.img_flip_card);
        animateCard = (ImageView) mView.findViewById(R.id.animateCard);
        dropImage = (ImageView) mView.findViewById(R.id.dropImage);
        joker_card = (ImageView) mView.findViewById(R.id.img_joker);
        leave_table = (ImageView) mView.findViewById(R.id.btn_leave_table);
        finish_card = (ImageView) mView.findViewById(R.id.img_finish_card);
        sit_here1 = (Button) mView.findViewById(R.id.btn_sit_here1);
        sit_here2 = (Button) mView.findViewById(R.id.btn_sit_here2);
        sit_here3 = (Button) mView.findViewById(R.id.btn_sit_here3);
        sit_here4 = (Button) mView.findViewById(R.id.btn_sit_here4);
        sit_here5 = (Button) mView.findViewById(R.id.btn_sit_here5);
        sit_here6 = (Button) mView.findViewById(R.id.btn_sit_here6);
        first_card1 = (ImageView) mView.findViewById(R.id.first_card1);
        first_card2 = (ImageView) mView.findViewById(R.id.first_card2);
        first_card3 = (ImageView) mView.findViewById(R.id.first_card3);
        first_card4 = (ImageView) mView.findViewById(R.id.first_card4);
        first_card5 = (ImageView) mView.findViewById(R.id.first_card5);
        first_card6 = (ImageView) mView.findViewById(R.id.first_card6);
        open_card = (ImageView) mView.findViewById(R.id.img_show_card);
        showAnimatedCard = (ImageView) mView.findViewById(R.id.showAnimatedCard);
        discardAnimationImage = (ImageView) mView.findViewById(R.id.discardAnimationImage);
        dealar1 = (ImageView) mView.findViewById(R.id.img_delar1_icon);
        dealar2 = (ImageView) mView.findViewById(R.id.img_delar2_icon);
        dealar3 = (ImageView) mView.findViewById(R.id.img_delar3_icon);
        dealar4 = (ImageView) mView.findViewById(R.id.img_delar4_icon);
        dealar5 = (ImageView) mView.findViewById(R.id.img_delar5_icon);
        dealar6 = (ImageView) mView.findViewById(R.id.img_delar6_icon);
        status_icon1 = (ImageView) mView.findViewById(R.id.img_status_icon1);
        status_icon2 = (ImageView) mView.findViewById(R.id.img_status_icon2);
        status_icon3 = (ImageView) mView.findViewById(R.id.img_status_icon3);
        status_icon4 = (ImageView) mView.findViewById(R.id.img_status_icon4);
        status_icon5 = (ImageView) mView.findViewById(R.id.img_status_icon5);
        status_icon6 = (ImageView) mView.findViewById(R.id.img_status_icon6);
        declare_status_icon1 = (ImageView) mView.findViewById(R.id.img_declare_status_icon1);
        declare_status_icon2 = (ImageView) mView.findViewById(R.id.img_declare_status_icon2);
        declare_status_icon3 = (ImageView) mView.findViewById(R.id.img_declare_status_icon3);
        declare_status_icon4 = (ImageView) mView.findViewById(R.id.img_declare_status_icon4);
        declare_status_icon5 = (ImageView) mView.findViewById(R.id.img_declare_status_icon5);
        declare_status_icon6 = (ImageView) mView.findViewById(R.id.img_declare_status_icon6);
        side_discard = (ImageView) mView.findViewById(R.id.btn_side_discard);
        username1 = (TextView) mView.findViewById(R.id.user1_name);
        username2 = (TextView) mView.findViewById(R.id.user2_name);
        username3 = (TextView) mView.findViewById(R.id.user3_name);
        username4 = (TextView) mView.findViewById(R.id.user4_name);
        username5 = (TextView) mView.findViewById(R.id.user5_name);
        username6 = (TextView) mView.findViewById(R.id.user6_name);
        amount1 = (TextView) mView.findViewById(R.id.user1_amount);
        amount2 = (TextView) mView.findViewById(R.id.user2_amount);
        amount3 = (TextView) mView.findViewById(R.id.user3_amount);
        amount4 = (TextView) mView.findViewById(R.id.user4_amount);
        amount5 = (TextView) mView.findViewById(R.id.user5_amount);
        amount6 = (TextView) mView.findViewById(R.id.user6_amount);
        poolamount1 = (TextView) mView.findViewById(R.id.user1_poolamount);
        poolamount2 = (TextView) mView.findViewById(R.id.user2_poolamount);
        poolamount3 = (TextView) mView.findViewById(R.id.user3_poolamount);
        poolamount4 = (TextView) mView.findViewById(R.id.user4_poolamount);
        poolamount5 = (TextView) mView.findViewById(R.id.user5_poolamount);
        poolamount6 = (TextView) mView.findViewById(R.id.user6_poolamount);
        status_message = (TextView) mView.findViewById(R.id.status_message);
        txtTotalScore = (TextView) mView.findViewById(R.id.txtTotalScore);
        user1_timer = (TextView) mView.findViewById(R.id.txt_user1_timer);
        user2_timer = (TextView) mView.findViewById(R.id.txt_user2_timer);
        user3_timer = (TextView) mView.findViewById(R.id.txt_user3_timer);
        user4_timer = (TextView) mView.findViewById(R.id.txt_user4_timer);
        user5_timer = (TextView) mView.findViewById(R.id.txt_user5_timer);
        user6_timer = (TextView) mView.findViewById(R.id.txt_user6_timer);
        user1_disconnect = (TextView) mView.findViewById(R.id.txt_user1_disconnect);
        user2_disconnect = (TextView) mView.findViewById(R.id.txt_user2_disconnect);
        user3_disconnect = (TextView) mView.findViewById(R.id.txt_user3_disconnect);
        user4_disconnect = (TextView) mView.findViewById(R.id.txt_user4_disconnect);
        user5_disconnect = (TextView) mView.findViewById(R.id.txt_user5_disconnect);
        user6_disconnect = (TextView) mView.findViewById(R.id.txt_user6_disconnect);
        user1_waiting = (TextView) mView.findViewById(R.id.user1_waiting);
        user2_waiting = (TextView) mView.findViewById(R.id.user2_waiting);
        user3_waiting = (TextView) mView.findViewById(R.id.user3_waiting);
        user4_waiting = (TextView) mView.findViewById(R.id.user4_waiting);
        user5_waiting = (TextView) mView.findViewById(R.id.user5_waiting);
        user6_waiting = (TextView) mView.findViewById(R.id.user6_waiting);
        txtFinish = (TextView) mView.findViewById(R.id.txtFinish);
        gameTypeTxt = (TextView) mView.findViewById(R.id.gameTypeTxt);
        minEntryTxt = (TextView) mView.findViewById(R.id.minEntryTxt);
        balanceTxt = (TextView) mView.findViewById(R.id.balanceTxt);
        roundIdTxt = (TextView) mView.findViewById(R.id.roundIdTxt);
        minEntryImg = (ImageView) mView.findViewById(R.id.minEntryImg);
        balanceImg = (ImageView) mView.findViewById(R.id.balanceImg);
        addCashView = (View) mView.findViewById(R.id.addCashView);
        add_cash_button = (Button) mView.findViewById(R.id.add_cash_button);

        gameTypeTxt.setText(game_type);
        minEntryTxt.setText(min_table_value);
        // The balance is stored as text. A missing key becomes "0". Non-numeric text makes
        // parseDouble throw NumberFormatException.
        Double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
        // The balance is shown with exactly two decimals: 1234.5 becomes "1234.50". String.format
        // uses the default locale, so the decimal separator can be a comma on some devices.
        String playChips = String.format("%.2f", play_chips);
        balanceTxt.setText(playChips);
        minEntryImg.setImageResource(R.drawable.rupee_coin);
        balanceImg.setImageResource(R.drawable.rupee_coin);
        // The add-cash entry is always shown on the cash table.
        addCashView.setVisibility(View.VISIBLE);
        add_cash_button.setVisibility(View.VISIBLE);

        progressBarCircleUser6 = (ProgressBar) mView.findViewById(R.id.progressBarCircleUser6);
        progressBarCircleUser5 = (ProgressBar) mView.findViewById(R.id.progressBarCircleUser5);
        progressBarCircleUser4 = (ProgressBar) mView.findViewById(R.id.progressBarCircleUser4);
        progressBarCircleUser3 = (ProgressBar) mView.findViewById(R.id.progressBarCircleUser3);
        progressBarCircleUser2 = (ProgressBar) mView.findViewById(R.id.progressBarCircleUser2);
        progressBarCircleUser1 = (ProgressBar) mView.findViewById(R.id.progressBarCircleUser1);
        progressImageUser1 = (ImageView) mView.findViewById(R.id.progressImageUser1);
        progressImageUser2 = (ImageView) mView.findViewById(R.id.progressImageUser2);
        progressImageUser3 = (ImageView) mView.findViewById(R.id.progressImageUser3);
        progressImageUser4 = (ImageView) mView.findViewById(R.id.progressImageUser4);
        progressImageUser5 = (ImageView) mView.findViewById(R.id.progressImageUser5);
        progressImageUser6 = (ImageView) mView.findViewById(R.id.progressImageUser6);
        // These are set before setMax below, which reads miliSecond.
        isTimerSet = true;
        gameTime = 30;
        // The turn timer is kept in milliseconds: 30 s × 1000 = 30000. Progress values passed to
        // these bars must use the same unit, or the circle will not fill in step with the
        // countdown.
        miliSecond = 30 * 1000;
        //assign initial max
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
        // An ARGB value with alpha 0x80, about 50% opacity, so the player image stays visible
        // under the pie.
        pieProgressDrawableUser1.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser2.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser3.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser4.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser5.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser6.setColor(Color.parseColor("#8039dc2d"));
        // A half-transparent black backing keeps the status text readable over the table image.
        status_message.setBackgroundColor(Color.parseColor("#80000000"));
        status_message.setPadding(10, 10, 10, 10);
        // Each seat owns its own drawable, so one player's countdown never redraws another seat.
        progressImageUser1.setImageDrawable(pieProgressDrawableUser1);
        progressImageUser2.setImageDrawable(pieProgressDrawableUser2);
        progressImageUser3.setImageDrawable(pieProgressDrawableUser3);
        progressImageUser4.setImageDrawable(pieProgressDrawableUser4);
        progressImageUser5.setImageDrawable(pieProgressDrawableUser5);
        progressImageUser6.setImageDrawable(pieProgressDrawableUser6);


        loading1 = (WebView) mView.findViewById(R.id.web_load1);
        loading2 = (WebView) mView.findViewById(R.id.web_load2);
        loading3 = (WebView) mView.findViewById(R.id.web_load3);
        loading4 = (WebView) mView.findViewById(R.id.web_load4);
        loading5 = (WebView) mView.findViewById(R.id.web_load5);
        loading6 = (WebView) mView.findViewById(R.id.web_load6);
        // The animated loader is loaded up front but kept hidden. Showing it later needs only a
        // visibility change, with no reload.
        loading1.loadUrl("file:///android_asset/loading_bar.gif");
        loading1.setVisibility(View.GONE);
        // A fully transparent background lets the table show around the loader.
        loading1.setBackgroundColor(0x00000000);
        // Overview mode together with a wide viewport scales the GIF to fit the small WebView
        // instead of showing it at its natural size.
        loading1.getSettings().setLoadWithOverviewMode(true);
        loading1.getSettings().setUseWideViewPort(true);

        loading2.loadUrl("file:///android_asset/loading_bar.gif");
        loading2.setVisibility(View.GONE);
        loading2.setBackgroundColor(0x00000000);
        loading2.getSettings().setLoadWithOverviewMode(true);
        loading2.getSettings().setUseWideViewPort(true);

        loading3.loadUrl("file:///android_asset/loading_bar.gif");
        loading3.setVisibility(View.GONE);
        loading3.setBackgroundColor(0x00000000);
        loading3.getSettings().setLoadWithOverviewMode(true);
        loading3.getSettings().setUseWideViewPort(true);

        loading4.loadUrl("file:///android_asset/loading_bar.gif");
        loading4.setVisibility(View.GONE);
        loading4.setBackgroundColor(0x00000000);
        loading4.getSettings().setLoadWithOverviewMode(true);
        loading4.getSettings().setUseWideViewPort(true);

        loading5.loadUrl("file:///android_asset/loading_bar.gif");
        loading5.setVisibility(View.GONE);
        loading5.setBackgroundColor(0x00000000);
        loading5.getSettings().setLoadWithOverviewMode(true);
        loading5.getSettings().setUseWideViewPort(true);

        loading6.loadUrl("file:///android_asset/loading_bar.gif");
        loading6.setVisibility(View.GONE);
        loading6.setBackgroundColor(0x00000000);
        loading6.getSettings().setLoadWithOverviewMode(true);
        loading6.getSettings().setUseWideViewPort(true);

        app_info = (ImageView) mView.findViewById(R.id.img_info);
        app_setting = (ImageView) mView.findViewById(R.id.img_setting);
        open_deck = (ImageView) mView.findViewById(R.id.btn_open_deck);
        img_refresh = (ImageView) mView.findViewById(R.id.img_refresh);
        drop = (Button) mView.findViewById(R.id.btn_drop);
        finish = (Button) mView.findViewById(R.id.btn_finish);
        sort = (Button) mView.findViewById(R.id.btn_sort);
        discard = (Button) mView.findViewById(R.id.btn_discard);
        btn_standUp = (Button) mView.findViewById(R.id.btn_standUp);
        group = (Button) mView.findViewById(R.id.btn_group);
        declare = (Button) mView.findViewById(R.id.btn_declare);
        click = (Button) mView.findViewById(R.id.btn_click);


        // This runs after every view is looked up, because it changes their visibility. Moving it
        // earlier would hit null fields.
        set_visibility();

        // All clicks go to this fragment's onClick, which must tell the sources apart by view id.
        app_info.setOnClickListener(this);
        app_setting.setOnClickListener(this);
        leave_table.setOnClickListener(this);
        sort.setOnClickListener(this);

        open_card.setOnClickListener(this);
        flip_card.setOnClickListener(this);
        drop.setOnClickListener(this);
        group.setOnClickListener(this);
        declare.setOnClickListener(this);
        click.setOnClickListener(this);
        open_deck.setOnClickListener(this);
        img_refresh.setOnClickListener(this);

        // Each seat button shares the same click handler. The view id decides which seat is
        // requested.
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

        // Each drop target gets its own listener instance, so no listener state is shared between
        // targets.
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

        final AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_theme.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    String status = jsonObject.optString("status");
                    if (status.equals("success")) {

                        int selectedTheme = Integer.parseInt(jsonObject.optString("selected_theme"));
                        if (selectedTheme == -1) {
                            selectedTheme = 0;
                        } else {
                            selectedTheme = selectedTheme - 1;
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

        final AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_avatar.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    String status = jsonObject.optString("status");
                    if (status.equals("success")) {
                        String userAvatar = jsonObject.optString("user_avatar");

                        if (!userAvatar.equalsIgnoreCase("")) {
                            String filePath = userAvatar.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man)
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
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        final AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_ip_address.php?", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {

                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);

                    String status = jsonObject.optString("status");
                    if (status.equals("success")) {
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

            String URL = "http://" + ipAddress + ":" + port;
            Log.e("URL", URL);
            mSocket = IO.socket(URL);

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


            //For Pool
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

            //Assume Sit Click
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (pdnew != null) {
                            pdnew.dismiss();
                        }

                        if (!is_sit_clicked) {
                            String chip_value = preference.getString("REAL_CHIPS", "0");
                            double play_chips = Double.parseDouble(chip_value);
                            double min_balance = Double.parseDouble(min_table_value);
                            double max_balance = min_balance * 10;

                            double avl_balance = play_chips;

                            double bal = min_balance * 10;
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
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        pdnew.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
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

                        // Getting Account Details like play_chips,real_chips,etc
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
        Button btnOk = d.findViewById(R.id.btnOk);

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
        discard.setVisibility(View.GONE);
        group.setVisibility(View.GONE);
        sort.setVisibility(View.GONE);
        side_discard.setVisibility(View.GONE);
    }

    /**
     * Dispatches every button and image click on the table. Each game action is gated on the user
     * having neither dropped nor wrongly declared. The Boolean fields here are unboxed in
     * comparisons, so they must be set before the first click or a NullPointerException is thrown.
     */
    @Override
    public void onClick(View v) {

        getResources().getDrawable(R.drawable.highlight);
        getResources().getDrawable(R.drawable.hightlight_remove);

        switch (v.getId())
        {
            case R.id.add_cash_button:
            {
                FragmentActivity activity = getActivity();
                Intent cashIntent = new Intent(activity, AddCashActivity.class);
                getActivity().startActivity(cashIntent);
                break;
            }

            case R.id.btn_open_deck:
            {
                LayoutInflater inflater_open_deck = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView_open_deck = new int[2];
                open_deck.getLocationOnScreen(locationOfView_open_deck);
                final View mView_open_deck;

                mView_open_deck = inflater_open_deck.inflate(R.layout.open_deck_layout,null,false);

                // The popup is a third of the stored width and half of the stored height; for
                // example, 1920x1080 gives 640x540. It is placed at the open deck button's screen
                // position.
                int width = CashPointSixPlayerGameFragment.this.width/3;
                int height = CashPointSixPlayerGameFragment.this.height/2;

                // Being focusable and outside-touchable with a background set lets a tap outside
                // the popup dismiss it.
                final PopupWindow popUp_open_deck = new PopupWindow(mView_open_deck,width,height,false);
                popUp_open_deck.setTouchable(true);
                popUp_open_deck.setFocusable(true);
                popUp_open_deck.setOutsideTouchable(true);

                int color_dropdown = ContextCompat.getColor(context, android.R.color.white);
                popUp_open_deck.setBackgroundDrawable(new ColorDrawable(color_dropdown));
                popUp_open_deck.showAtLocation(mView_open_deck, Gravity.NO_GRAVITY,locationOfView_open_deck[0], locationOfView_open_deck[1]);

                updateOpenDeck(mView_open_deck);
                break;
            }

            // The six seat buttons differ only in sit_value, which records the chosen seat from 1
            // to 6. A missing REAL_CHIPS entry counts as 0 chips. Chips must be strictly greater
            // than min_table_value, so a balance of exactly 100 at a 100 table is refused. The
            // flag is set on both branches, so further seat taps are ignored while it stays true.
            case R.id.btn_sit_here1:
                if (is_sit_clicked == false)
                {
                    sit_value=1;
                    double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                    if (play_chips > Double.parseDouble(min_table_value))
                    {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;

            case R.id.btn_sit_here2:
                if (is_sit_clicked == false)
                {
                    sit_value=2;
                    double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                    if (play_chips > Double.parseDouble(min_table_value))
                    {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;

            case R.id.btn_sit_here3:
                if (is_sit_clicked == false)
                {
                    sit_value=3;
                    double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                    if (play_chips > Double.parseDouble(min_table_value))
                    {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;

            case R.id.btn_sit_here4:
                if (is_sit_clicked == false)
                {
                    sit_value=4;
                    double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                    if (play_chips > Double.parseDouble(min_table_value))
                    {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;

            case R.id.btn_sit_here5:
                if (is_sit_clicked == false)
                {
                    sit_value=5;
                    double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                    if (play_chips > Double.parseDouble(min_table_value))
                    {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;

            case R.id.btn_sit_here6:
                if (is_sit_clicked == false)
                {
                    sit_value=6;
                    double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                    if (play_chips > Double.parseDouble(min_table_value))
                    {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;

            case R.id.btn_click:
                callPopUpInflater();
                break;

            case R.id.img_info:
            {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView = new int[2];
                back.getLocationOnScreen(locationOfView);
                View mView;

                mView = inflater.inflate(R.layout.app_info_layout,null,false);

                int width = CashPointSixPlayerGameFragment.this.width/3;
                // The info popup is taller: height/1.2 turns 1080 into 900. Its top-left corner
                // sits on the back button.
                int height = (int) (CashPointSixPlayerGameFragment.this.height/1.2);

                final PopupWindow popUp = new PopupWindow(mView,width,height,false);
                popUp.setTouchable(true);
                popUp.setFocusable(true);
                popUp.setOutsideTouchable(true);

                int color_dropdown_ = ContextCompat.getColor(context, android.R.color.white);
                popUp.setBackgroundDrawable(new ColorDrawable(color_dropdown_));
                popUp.showAtLocation(mView, Gravity.TOP | Gravity.START,locationOfView[0], locationOfView[1]);

                app_info_inflate(mView);
                break;
            }

            // Sorting is allowed once: the button is hidden and the flag blocks repeat taps. The
            // sort is skipped on an empty hand, but is_sorted is still set.
            case R.id.btn_sort:
                if (mUserWrongDeclared == false && mUserDropped == false && is_sort_clicked==false)
                {
                    is_sort_clicked=true;
                    sort.setVisibility(View.GONE);
                    is_sorted = true;

                    if (assignedCardsList.size() > 0)
                    {
                        sort_cards();
                    }
                }
                break;

            // A maximum of 6 groups is enforced before anything else. Grouping needs at least two
            // selected cards; with one or none the click only sets is_group_clicked.
            case R.id.btn_group:
                if (group_size >= 6)
                {
                    Toast.makeText(context, "You can make only 6 groups", Toast.LENGTH_SHORT).show();
                } else {
                    if (mUserWrongDeclared == false && mUserDropped == false && is_group_clicked == false)
                    {
                        is_group_clicked = true;
                        if (selectedCardsList.size() > 1)
                        {
                            // The initial path is taken only for the very first grouping of an
                            // unsorted, never-grouped hand. Every later grouping goes through
                            // sub_group_card.
                            if (group_count == 0 && is_sorted == false && is_grouped == false)
                            {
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
                            // The flags are reset the same way on both paths, so the next click
                            // always takes the sub-group path.
                            group_count++;
                            initial_group = false;
                            is_sorted = false;
                            is_grouped = true;
                        }
                    }
                }
                break;

            case R.id.btn_drop:
                if (mUserWrongDeclared == false && mUserDropped == false)
                {
                    dropGameConfirmationDialog();
                }
                break;

            case R.id.btn_declare:
                if (mUserWrongDeclared == false && mUserDropped == false)
                {
                    declareGameConfirmationDialog();
                }
                break;

            case R.id.btn_discard:

                // discard is disabled before discard_select runs, which blocks a second tap during
                // the same turn.
                if (is_discard_clicked == false )
                {
                    if (mUserWrongDeclared == false && mUserDropped == false)
                    {
                        discard.setEnabled(false);
                        discard_select();
                    }
                }
                break;

            // is_discard_clicked is set before the selection check, so a tap with zero or several
            // cards selected still uses up the discard.
            case R.id.btn_side_discard:

                if (is_discard_clicked == false)
                {
                    is_discard_clicked = true;
                    side_discard.setEnabled(false);
                    // Exactly one selected card can be discarded. Its parent index is read from
                    // the first entry of selected_parents, which must stay aligned with
                    // selectedCardsList.
                    if (selectedCardsList.size() == 1)
                    {
                        is_discarded = true;
                        // After a discard the open and closed decks are enabled again for the next
                        // draw.
                        open_close_click = false;
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);

                        AssignedCards selected_card = selectedCardsList.get(0);
                        String selected_card_id = selected_card.id;
                        String selected_card_path = selected_card.card_path;
                        Gson gson_selected_card;

                        // The whole card object is serialized with Gson and sent alongside its id
                        // and image path.
                        gson_selected_card = new GsonBuilder().create();
                        String json_selected_card = gson_selected_card.toJson(selected_card);

                        discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));
                    }
                }
                break;

            case R.id.btn_finish:

                if (mUserWrongDeclared == false && mUserDropped == false)
                {
                    finishGameConfirmationDialog();
                }
                break;

            // Both the leave button and the back image show the same leave confirmation.
            case R.id.btn_leave_table:

                leave_table_message();
                break;

            case R.id.img_back:

                leave_table_message();
                break;

            case R.id.img_show_card:
                if (mUserWrongDeclared == false && mUserDropped == false)
                {
                    // The open card cannot be picked while is_joker_card is true.
                    if (is_joker_card == false)
                    {
                        // Both decks are disabled before selecting so only one draw can be
                        // started.
                        open_card.setEnabled(false);
                        flip_card.setEnabled(false);
                        open_card_select();
                    }
                }
                break;

            case R.id.img_flip_card:
                if (mUserWrongDeclared == false && mUserDropped == false)
                {
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                    close_card_select();
                }
                break;

            case R.id.img_refresh:
            {
                // org.json's lenient parser accepts these unquoted names and values. The message
                // always reports joined:false and amount:0, together with the seat taken from
                // sit_value.
                String leave_table_str = "{left_user:"+ mUsername+ ",group:"+ group_id+ ",joined:false,btnno:"+sit_value+",amount:0}";

                JSONObject obj_json_leave_table = null;
                try
                {
                    obj_json_leave_table = new JSONObject(leave_table_str);

                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                // The leave message is emitted before off() and disconnect(). Reversing the order
                // would drop it. off() removes every listener, so no socket callback reaches this
                // screen while it reloads.
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);

                mSocket.off();
                mSocket.disconnect();

                FragmentActivity activity = getActivity();
                final ProgressDialog pdnew = new ProgressDialog(activity);
                pdnew.setIcon(R.drawable.logo);

                pdnew.setTitle("Game Refreshing Please Wait");
                pdnew.setMessage("Loading...");
                pdnew.setCancelable(false);
                pdnew.show();

                final Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (pdnew!=null)
                                pdnew.dismiss();
                            ((CashPlayerBaseActivity) context).refreshActivity();
                        }catch (final IllegalArgumentException e) {
                            pdnew.dismiss();
                            e.printStackTrace();
                        } catch (final Exception e) {
                            pdnew.dismiss();
                            e.printStackTrace();
                        }
                    }
                };
                // The dialog stays up for 4000 ms before the activity reloads. The cast requires
                // the host to be a CashPlayerBaseActivity. Any failure is caught so the
                // non-cancelable dialog is still dismissed.
                handler.postDelayed(runnable, 4000);

                break;
            }

            case R.id.img_setting:
                LayoutInflater inflater_ = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView_ = new int[2];
                app_setting.getLocationOnScreen(locationOfView_);
                View mView_;

                mView_ = inflater_.inflate(R.layout.app_setting_layout,null,false);

                int width_ = CashPointSixPlayerGameFragment.this.width/3;
                int height_ = CashPointSixPlayerGameFragment.this.height/2;

                final PopupWindow popUp_ = new PopupWindow(mView_,width_,height_,false);
                popUp_.setTouchable(true);
                popUp_.setFocusable(true);
                popUp_.setOutsideTouchable(true);

                int color_dropdown__ = ContextCompat.getColor(context, android.R.color.white);
                popUp_.setBackgroundDrawable(new ColorDrawable(color_dropdown__));
                // The settings popup is shifted 50 px right and down from the settings icon.
                popUp_.showAtLocation(mView_, Gravity.NO_GRAVITY,locationOfView_[0]+50, locationOfView_[1]+50);

                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                Button btnChangeTheme = (Button) mView_.findViewById(R.id.btnChangeTheme);

                RadioButton radioSoundOn = (RadioButton)mView_.findViewById(R.id.radioSoundOn);
                radioSoundOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        // commit() writes synchronously, so the saved choice is on disk before the
                        // volume changes.
                        editor.putString("Sound","ON");
                        editor.commit();
                        is_audio_enable = true;
                        // Sound on sets the system stream to index 10; sound off sets it to 0.
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 10, 0);
                    }
                });

                RadioButton radioSoundOff = (RadioButton)mView_.findViewById(R.id.radioSoundOff);
                radioSoundOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        editor.putString("Sound","OFF");
                        editor.commit();
                        is_audio_enable = false;
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
                    }
                });

                RadioButton radioVibrationOn = (RadioButton)mView_.findViewById(R.id.radioVibrationOn);
                radioVibrationOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor.putString("Vibrate","ON");
                        editor.commit();
                        is_vibrate_enable = true;
                        // Vibration on switches the device ringer to vibrate, and vibration off
                        // switches it to silent.
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    }
                });

                RadioButton radioVibrationOff = (RadioButton)mView_.findViewById(R.id.radioVibrationOff);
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
                        // The popup is dismissed before leaving so it does not outlive the screen.
                        popUp_.dismiss();
                        Intent intent = new Intent(getActivity(),SelectThemeActivity.class);
                        getActivity().startActivity(intent);
                    }
                });

                // The radios reflect the current fields. setChecked does not fire the
                // OnClickListeners, so showing the state here does not rewrite preferences or
                // volume.
                if (is_audio_enable)
                    radioSoundOn.setChecked(true);
                else
                    radioSoundOff.setChecked(true);

                if (is_vibrate_enable)
                    radioVibrationOn.setChecked(true);
                else
                    radioVibrationOff.setChecked(true);

                break;

            case R.id.btn_standUp:
                stanUp();
                break;
        }
    }

    /**
     * Fills the open deck popup's grid with the cards in openCardsList.
     */
    private void updateOpenDeck(View v)
    {
        GridView grid_view = (GridView) v.findViewById(R.id.grid_view);

        ImageAdapter adapter = new ImageAdapter(context,openCardsList);

        grid_view.setAdapter(adapter);
    }

    /**
     * Fills the info popup. The point_value field shows min_table_value, while txtPointValue shows
     * pointValue. The round number is turned into text by string concatenation.
     */
    private void app_info_inflate(View mView)
    {
        TextView tview_game_type = (TextView) mView.findViewById(R.id.game_type);
        tview_game_type.setText(game_type);

        TextView tview_point_value = (TextView) mView.findViewById(R.id.point_value);
        tview_point_value.setText(min_table_value);

        TextView tview_round_id = (TextView) mView.findViewById(R.id.round_id);
        tview_round_id.setText(round_no+"");

        TextView tview_game_id = (TextView) mView.findViewById(R.id.game_id);
        tview_game_id.setText(group_id);

        TextView tview_table_name = (TextView) mView.findViewById(R.id.table_name);
        tview_table_name.setText(table_name);

        TextView txtPointValue = (TextView) mView.findViewById(R.id.txtPointValue);
        txtPointValue.setText(pointValue);
    }

    private void calldialog() {
        cdialog = new Dialog(context);
        cdialog.setContentView(R.layout.dialog_layout);
        cdialog.setCanceledOnTouchOutside(false);
        TextView min_bal = (TextView)cdialog.findViewById(R.id.txt_min_balance);
        TextView max_bal = (TextView)cdialog.findViewById(R.id.txt_max_balance);
        TextView textPointValue = (TextView)cdialog.findViewById(R.id.textPointValue);

        TextView txtTableName = (TextView)cdialog.findViewById(R.id.txtTableName);

        TextView txtType = (TextView)cdialog.findViewById(R.id.txtType);
        min_bal.setText(min_table_value);
        TextView avl_bal = (TextView)cdialog.findViewById(R.id.txt_available_balance);

        double plChips = Double.parseDouble(this.preference.getString("REAL_CHIPS","0"));

        // turn to 2 decimal points
        String playChips = String.format("%.2f", plChips);
        avl_bal.setText(playChips);

        textPointValue.setText(pointValue);
        txtTableName.setText(table_name);
        txtType.setText(game_type);

        // min_table_value must hold a plain integer string or this throws; the maximum buy-in is
        // always ten times the minimum, e.g. 50 gives 500.
        final int min_balance =Integer.parseInt(min_table_value);
        max_bal.setText(String.valueOf(min_balance*10));
        final int max_balance =Integer.parseInt(max_bal.getText().toString());
        // The available balance is parsed back from the two-decimal display text, so it is the
        // rounded value: 123.456 chips shows "123.46" and compares as 123.46.
        final double avl_balance =Double.parseDouble(avl_bal.getText().toString());
        cdialog.show();
        if (!isJoined)
            mSocket.emit("player_connecting_to_six_player_table", mUsername , group_id , sit_value);
        // Counts one tick per second from 0, so the dialog closes on the twenty-first tick, about
        // 20 seconds after showing, unless a button was pressed.
        final Timer t = new Timer();
        // close the dialog after 20 seconds without a choice
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;

            @Override
            public void run()
            {
                // The timer runs off the UI thread and can outlive the fragment; without an
                // attached activity there is no UI thread to post to, so the tick is skipped.
                if(getActivity() ==null){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (TimeCounter == 20){
                            is_sit_clicked = false;
                            t.cancel();
                            cdialog.dismiss();
                            // The release is sent only if the connect message was sent when the
                            // dialog opened, keeping the pair of table events matched.
                            if (!isJoined)
                                mSocket.emit("player_not_connecting_to_six_player_table" , mUsername , group_id, sit_value);
                            return;
                        }
                        // Cancelling here stops further ticks; this tick still increments the
                        // counter, which no longer matters.
                        if (is_dialog_button_clicked)t.cancel();
                        TimeCounter++;
                    }
                });
            }

        }, 0, 1000);
        final EditText amount_etxt = (EditText) cdialog.findViewById(R.id.etxt_amount);
        final EditText input = amount_etxt;
        amount_etxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int entered_bal=0;
                if(!s.toString().equals("")){
                    // Integer.parseInt throws for text that is not a whole number, such as "12.5"
                    // or a value past the int range.
                    entered_bal = Integer.parseInt(s.toString());
                }
                // The error is only shown, not enforced; the OK handler repeats its own range
                // check.
                if (entered_bal < min_balance || entered_bal > max_balance || entered_bal > avl_balance) input.setError("Please Enter Valid Amount");
            }
        });
        Button OKButton = (Button)cdialog.findViewById(R.id.btn_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Set before sitHere so that a disconnected socket enters the retry loop in
                // reconnect instead of failing at once.
                Constants.onGameLoby = true;
                is_dialog_button_clicked = true;
                is_sit_clicked = true;
                isStandUp = false;
                amount_str = input.getText().toString();
                player_poolamount = poolamt;
                if (amount_str.equals("")) {
                    // The first test always holds for a non-negative minimum and the second holds
                    // because max_balance is min_balance*10, so an empty field picks the maximum
                    // buy-in, capped at the available balance.
                    if (min_balance * 10 >= min_balance && min_balance * 10 <= max_balance) {
                        // With minimum 50 and 320 available, an empty field enters 320; with 800
                        // available it enters 500. If the balance is below the minimum, the range
                        // check below rejects it.
                        if (min_balance * 10 <= avl_balance)entered_amount = min_balance * 10;
                        else entered_amount = avl_balance;
                    }
                }
                else entered_amount = Integer.parseInt(amount_str);

                // Only the table range is checked here, not the available balance; a typed amount
                // above the balance still reaches sitHere.
                if (entered_amount < min_balance || entered_amount > max_balance) {
                    input.setError("Please Enter Valid Amount");
                } else {
                    sitHere();
                    //reset 'onGameLoby' after 15 seconds
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            Constants.onGameLoby = false;
                        }
                    }, 15000);

                }
            }
        });
        Button CANCELButton = (Button)cdialog.findViewById(R.id.btn_cancel);
        CANCELButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Constants.onGameLoby =false;
                is_sit_clicked = false;
                // Sent even when isJoined is true, unlike the timeout path and the connect message
                // in calldialog.
                mSocket.emit("player_not_connecting_to_six_player_table", mUsername, group_id, sit_value);
                cdialog.dismiss();
                if (sit_value ==1) {
                    loading1.setVisibility(View.GONE);
                    sit_here1.setVisibility(View.VISIBLE);
                }
                else if (sit_value ==2) {
                    loading2.setVisibility(View.GONE);
                    sit_here2.setVisibility(View.VISIBLE);
                }
                is_dialog_button_clicked = true;
            }
        });

    }

    public void sitHere() {

        if (game_type.equals("Pool Rummy"))
        {
            if(mSocket.connected()){
                isConnected = true;
                // An empty status text means this player is first at the table: it sends position
                // flag 1 and shows the waiting message. Otherwise another player is already
                // waiting, so it sends flag 2 and hides the message.
                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    // Pool games add player_poolamount after the amount; the argument order must
                    // match what the pool join event expects.
                    mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, player_poolamount,1);
                }else{
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table_pool",mUsername, sit_value,group_id, 0, 2, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(1,sit_value,mUsername, entered_amount, player_poolamount, 1);
                }
                // The dialog may already be gone or detached, so dismiss errors are ignored;
                // cdialog is cleared either way so it is not dismissed twice.
                try {
                    if (cdialog != null)
                        cdialog.dismiss();
                } catch (final IllegalArgumentException e) {
                } catch (final Exception e) {
                } finally {
                    cdialog = null;
                }
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();

            }else{
                isConnected = false;
                try {
                    if (cdialog != null)
                        cdialog.dismiss();
                } catch (final IllegalArgumentException e) {
                } catch (final Exception e) {
                } finally {
                    cdialog = null;
                }
                // Without a connection the join is retried once after 2 seconds through reconnect,
                // which then keeps retrying while onGameLoby stays true.
                pd = new ProgressDialog(getActivity());
                pd.setMessage("\tGame Connecting Please Wait...");
                pd.setCancelable(false);
                pd.show();
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        reconnect();
                    }
                }, 2000);

            }
        }
        else
        {
            if(mSocket.connected()){
                isConnected = true;
                if (status_message.getText().equals("")){
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, 1, entered_amount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, 0, 1);
                }else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table",mUsername, sit_value,group_id, 0, 2, entered_amount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(1, sit_value, mUsername, entered_amount, 0, 1);
                }
                try {
                    if (cdialog != null)
                        cdialog.dismiss();
                } catch (final IllegalArgumentException e) {
                } catch (final Exception e) {
                } finally {
                    cdialog = null;
                }
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            }else{
                isConnected = false;
                try {
                    if (cdialog != null)
                        cdialog.dismiss();
                } catch (final IllegalArgumentException e) {
                } catch (final Exception e) {
                } finally {
                    cdialog = null;
                }
                pd = new ProgressDialog(getActivity());
                pd.setMessage("\tGame Connecting Please Wait...");
                pd.setCancelable(false);
                pd.show();
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        reconnect();
                    }
                }, 2000);
            }

        }
    }

    /**
     * Mirrors the connected branch of sitHere, but closes the progress dialog instead of the seat
     * dialog. While disconnected it reschedules itself every 2 seconds until the socket connects
     * or onGameLoby turns false.
     */
    public void reconnect() {
        if (game_type.equals("Pool Rummy")) {
            if (mSocket.connected()) {
                isConnected = true;

                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, player_poolamount,1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table_pool",mUsername, sit_value,group_id, 0, 2, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(1,sit_value,mUsername, entered_amount, player_poolamount, 1);
                }
                try {
                    if (pd != null)
                        pd.dismiss();
                } catch (final IllegalArgumentException e) {
                } catch (final Exception e) {
                } finally {
                    pd = null;
                }
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            } else {
                if (Constants.onGameLoby) {
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            reconnect();
                        }
                    }, 2000);
                } else {
                    // Giving up clears is_sit_clicked so the seat can be chosen again.
                    isConnected = false;
                    is_sit_clicked = false;
                    Toast.makeText(context, "We couldn't connect to Game.Please try again", Toast.LENGTH_LONG).show();
                    try {
                        if (pd != null)
                            pd.dismiss();
                    } catch (final IllegalArgumentException e) {
                    } catch (final Exception e) {
                    } finally {
                        pd = null;
                    }
                }
            }
        } else {
            if(mSocket.connected()){
                isConnected = true;

                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table",mUsername, sit_value,group_id, 0, 1, entered_amount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, 0, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table",mUsername, sit_value,group_id, 0, 2, entered_amount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(1,sit_value,mUsername, entered_amount, 0, 1);
                }
                try {
                    if (pd != null)
                        pd.dismiss();
                } catch (final IllegalArgumentException e) {
                } catch (final Exception e) {
                } finally {
                    pd = null;
                }
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            }else{
                if (Constants.onGameLoby) {
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            reconnect();
                        }
                    }, 2000);
                } else {
                    isConnected = false;
                    is_sit_clicked = false;
                    Toast.makeText(context, "We couldn't connect to Game.Please try again", Toast.LENGTH_LONG).show();
                    try {
                        if (pd != null)
                            pd.dismiss();
                    } catch (final IllegalArgumentException e) {
                    } catch (final Exception e) {
                    } finally {
                        pd = null;
                    }
                }
            }
        }
    }

    private void callSimpledialog(String msg){
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView dialog_text = (TextView)dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(msg);
        TextView OKButton = (TextView)dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                is_sit_clicked = false;
                dialog.dismiss();

            }
        });

    }

    private void sort_cards(){
        CardsSuitCList.clear();
        CardsSuitHList.clear();
        CardsSuitDList.clear();
        CardsSuitSList.clear();
        // Sorting happens in place; sortCard returns the same list it was given.
        assignedCardsList = sortCard(assignedCardsList);
        for (int i=0;i<assignedCardsList.size();i++){
            AssignedCards acall = assignedCardsList.get(i);
            if (acall.suit.equals("C")){
                CardsSuitCList.add(acall);
            }else if (acall.suit.equals("H")){
                CardsSuitHList.add(acall);
            }else if (acall.suit.equals("D")){
                CardsSuitDList.add(acall);
            }else if (acall.suit.equals("S") || acall.suit.equals("Red_Joker") || acall.suit.equals("Black_Joker")){
                CardsSuitSList.add(acall);
            }
        }
        Gson gson = new GsonBuilder().create();
        JsonArray cardsSuitC_jsonarray = gson.toJsonTree(CardsSuitCList).getAsJsonArray();
        JsonArray cardsSuitH_jsonarray = gson.toJsonTree(CardsSuitHList).getAsJsonArray();
        JsonArray cardsSuitD_jsonarray = gson.toJsonTree(CardsSuitDList).getAsJsonArray();
        JsonArray cardsSuitS_jsonarray = gson.toJsonTree(CardsSuitSList).getAsJsonArray();
        if(mUsername != null ){
            // The payload is built as text for JSONObject's lenient parser, which accepts unquoted
            // keys and values. A username or group id containing commas, colons or braces breaks
            // parsing, and then null is emitted.
            String str_obj = "{player:"+mUsername+",group:"+group_id+",round_id:"+round_no+",group1:"+cardsSuitC_jsonarray+",group2:"+cardsSuitH_jsonarray+",group3:"+cardsSuitD_jsonarray+",group4:"+cardsSuitS_jsonarray+",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+",parent_group:"+cardsSuitH_jsonarray+"}";
            JSONObject obj_json_sort_group=null;
            try {
                obj_json_sort_group = new JSONObject(str_obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("update_player_groups_six",obj_json_sort_group);
        }
    }

    public List<AssignedCards> sortCard(List<AssignedCards> oneList) {

        Collections.sort(oneList,new Comparator<Object>() {
            @Override
            public int compare(Object o, Object t1) {
                // suit_id must be a numeric string or parseInt throws during the sort. Subtraction
                // is fine for small ids but could overflow for ids near the int limits.
                int id1 = Integer.parseInt(((AssignedCards) o).suit_id);
                int id2 = Integer.parseInt(((AssignedCards) t1).suit_id);
                return (id1 - id2);
            }
        });

        return oneList;


    }

    private void drop_game(){

        if (is_audio_enable){
            Utility.playSound(getActivity(), R.raw.pick_discard);
        }
        if (is_vibrate_enable){
            vibrator.vibrate(500);
        }
        // Disabled before sending so repeated taps cannot send the drop event twice.
        drop.setEnabled(false);
        // Both payloads are built, but only the one matching game_type is sent; the pool variant
        // adds poolamount. A parse failure leaves both null.
        String drop_game_str="{user_who_dropped_game: "+mUsername+",group:"+group_id+",round_id:"+round_no+",amount:"+player_amount+",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+"}";
        String drop_pool_game_str="{user_who_dropped_game: "+mUsername+",group:"+group_id+",round_id:"+round_no+",amount:"+player_amount+",poolamount:"+player_poolamount+",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+"}";
        JSONObject obj_json_drop=null,obj_json_pooldrop=null;
        try {
            obj_json_drop = new JSONObject(drop_game_str);
            obj_json_pooldrop = new JSONObject(drop_pool_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This check ignores case, while sitHere and reconnect compare "Pool Rummy" exactly.
        if(game_type.equalsIgnoreCase("Pool Rummy")){
            mSocket.emit("drop_game_six_pool" , obj_json_pooldrop);
        }else{
            mSocket.emit("drop_game_six" , obj_json_drop);
        }

    }

    private void initial_group_card(){
        Gson gson = new GsonBuilder().create();

        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        if(mUsername != null ){
            // An initial group has no parents, so parent_group is always an empty array.
            String initial_group_str = "{player:"+mUsername+",group:"+group_id+",round_id:"+round_no+",card_group:"+jsonArray_selectedCards+",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+",parent_group:[]}";
            JSONObject jsonObject_initial_group=null;
            try {
                jsonObject_initial_group = new JSONObject(initial_group_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("update_player_groups_six",jsonObject_initial_group);
        }
    }

    private void sub_group_card(){

        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        String selected_parents_str="";

        // Joins parent indexes with commas and no trailing comma, e.g. [2, 5, 7] gives "2,5,7"; an
        // empty list gives "", so the payload carries [].
        for (int i=0; i<selected_parents.size(); i++){
            if (i < selected_parents.size()-1){
                selected_parents_str = selected_parents_str.concat(String.valueOf(selected_parents.get(i))+",");
            }else{
                selected_parents_str = selected_parents_str.concat(""+String.valueOf(selected_parents.get(i)));
            }
        }

        if(mUsername != null ){
            String sub_group_str = "{player:"+mUsername+",group:"+group_id+",round_id:"+round_no+",card_group:"+jsonArray_selectedCards+",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+",parent_group:["+selected_parents_str+"]}";
            JSONObject jsonObject_sub_group_card=null;
            try {
                jsonObject_sub_group_card = new JSONObject(sub_group_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("update_player_groups_six",jsonObject_sub_group_card);
        }
    }

    /**
     * Plays the sound and vibrates only when those settings are on, locks the declare button, and
     * sends a manual declare (auto_declare:false) on the socket event that matches the game type.
     */
    private void declare_game()
    {
        if (is_audio_enable){
            Utility.playSound(getActivity(), R.raw.pick_discard);
        }

        if(is_vibrate_enable) {
            vibrator.vibrate(500);
        }

        // The button is disabled before anything is emitted, so a second tap cannot send another
        // declare for this round.
        declare.setEnabled(false);
        String declare_game_str="";
        String declare_pool_game_str="";
        // The game type is sent with %20 in place of each space, so "Pool Rummy" goes out as
        // Pool%20Rummy.
        String temp_game_type=game_type.replace(" ","%20");
        // The payload is built as text with unquoted keys and values and is then parsed by
        // org.json. The pool version below is the same, plus poolamount.
        declare_game_str ="{"+"user: " + mUsername+",group:"+group_id+",round_id:"+round_no+",amount:"+player_amount+",is_declared:"+is_declared+",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+",auto_declare:false"+",game_type:"+temp_game_type+"}";
        declare_pool_game_str ="{"+"user: " + mUsername+",group:"+group_id+",round_id:"+round_no+",amount:"+player_amount+",poolamount:"+player_poolamount+",is_declared:"+is_declared+",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+",auto_declare:false"+",game_type:"+temp_game_type+"}";
        JSONObject jsonObject_declare_game= null;
        JSONObject jsonObject_pooldeclare_game= null;
        // Both payloads are parsed, but only the one that matches the game type is emitted. If
        // parsing throws, the emitted value is whatever was assigned before the failure, which may
        // still be null.
        try {
            jsonObject_declare_game = new JSONObject(declare_game_str);
            jsonObject_pooldeclare_game = new JSONObject(declare_pool_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This check ignores case, while the seat display checks "Pool Rummy" with case-sensitive
        // equals.
        if(game_type.equalsIgnoreCase("Pool Rummy"))
        {
            mSocket.emit("declare_game_six_pool", jsonObject_pooldeclare_game);
        }else
        {
            mSocket.emit("declare_game_six", jsonObject_declare_game);
        }

    }

    /**
     * Shows the loading view in place of the sit-here button while a seat is being connected.
     */
    private void onPlayerConnectTable_visibility(WebView loading,Button sit_here)
    {
        loading.setVisibility(View.VISIBLE);
        sit_here.setVisibility(View.GONE);
    }

    /**
     * Restores the sit-here button and hides the loading view for a seat that did not connect.
     */
    private void onPlayerNotConnectTable_visibility(WebView loading,Button sit_here)
    {
        loading.setVisibility(View.GONE);
        sit_here.setVisibility(View.VISIBLE);
    }

    /**
     * user_click picks the seat from 1 to 6; any other value fills no seat but can still show the
     * waiting message. The message appears only when this is the sole player and i is 0.
     */
    private void playerJoinTable(int i,int user_click,String username,double player_amount,int player_poolamount,int totalPlayer) {

        if(user_click==1)
        {
            onPlayerJoinTable_user_display(loading1,sit_here1,user1_layout,username1,amount1,poolamount1,player_poolamount,username,player_amount,user1_waiting,user1Image);
        }
        else if(user_click==2)
        {
            onPlayerJoinTable_user_display(loading2,sit_here2,user2_layout,username2,amount2,poolamount2,player_poolamount,username,player_amount,user2_waiting,user2Image);
        }
        else if(user_click==3)
        {
            onPlayerJoinTable_user_display(loading3,sit_here3,user3_layout,username3,amount3,poolamount3,player_poolamount,username,player_amount,user3_waiting,user3Image);
        }
        else if(user_click==4)
        {
            onPlayerJoinTable_user_display(loading4,sit_here4,user4_layout,username4,amount4,poolamount4,player_poolamount,username,player_amount,user4_waiting,user4Image);
        }
        else if(user_click==5)
        {
            onPlayerJoinTable_user_display(loading5,sit_here5,user5_layout,username5,amount5,poolamount5,player_poolamount,username,player_amount,user5_waiting,user5Image);
        }
        else if(user_click==6)
        {
            onPlayerJoinTable_user_display(loading6,sit_here6,user6_layout,username6,amount6,poolamount6,player_poolamount,username,player_amount,user6_waiting,user6Image);
        }
        if(totalPlayer==1 && i==0)
        {
            status_message.setVisibility(View.VISIBLE);
            status_message.setText("Waiting for another user to join table");
        }


    }

    /**
     * Fills one seat with the player's name and amounts and clears its waiting text.
     */
    private void onPlayerJoinTable_user_display(WebView loading,Button sit_here,RelativeLayout user_layout,TextView txt_username,TextView amount,TextView poolAmount,int player_poolamount,String str_username,double player_amount,TextView waitingText,ImageView profileImage)
    {
        loading.setVisibility(View.GONE);
        sit_here.setVisibility(View.GONE);
        waitingText.setVisibility(View.GONE);
        user_layout.setVisibility(View.VISIBLE);
        txt_username.setText(str_username);
        waitingText.setText("");
        amount.setText(""+player_amount);
        poolAmount.setText(""+player_poolamount);
        // While the user is not standing up, every sit-here button is hidden, not just this
        // seat's, so a seated user cannot pick a second seat.
        if(!isStandUp)
        {
            sit_here1.setVisibility(View.GONE);
            sit_here2.setVisibility(View.GONE);
            sit_here3.setVisibility(View.GONE);
            sit_here4.setVisibility(View.GONE);
            sit_here5.setVisibility(View.GONE);
            sit_here6.setVisibility(View.GONE);
        }
        getUserProfile(profileImage,str_username);
    }

    /**
     * Clears every seat, sit-here button and dealer marker, then refills seats from the list in
     * order, so a seat not covered by the list stays hidden. Only positions 0 to 5 map to seats;
     * any later entries are ignored. dealer is compared with equals, so it must not be null.
     */
    private void displayJoinedUser(final List<FinalJoinedUsers> finalJoinedUsersList,String dealer,boolean isFirst) {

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

        // On the first display each seat also gets a face-down card, which the timer below
        // animates and then turns over.
        if(isFirst)
        {
            for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                FinalJoinedUsers joinedUser=finalJoinedUsersList.get(i);
                if (i == 0) {
                    user1_layout.setVisibility(View.VISIBLE);
                    user1_waiting.setVisibility(View.GONE);
                    user1_waiting.setText("");
                    username1.setText(joinedUser.username);
                    amount1.setText("" + joinedUser.player_amount);
                    // Only the first list entry sets entered_amount.
                    entered_amount = joinedUser.player_amount;
                    // Pool amounts are written only for "Pool Rummy" (exact case). For other game
                    // types the pool text keeps whatever it showed before.
                    if (game_type.equals("Pool Rummy")) {
                        poolamount1.setText("" + joinedUser.player_poolamount);
                    }
                    if (dealer.equals(joinedUser.username)) {
                        dealar1.setVisibility(View.VISIBLE);
                    }
                    first_card1.setVisibility(View.VISIBLE);
                    first_card1.setImageResource(R.drawable.backcard);

                    getUserProfile(user1Image,joinedUser.username);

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

                    getUserProfile(user2Image,joinedUser.username);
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
                    getUserProfile(user3Image,joinedUser.username);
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
                    getUserProfile(user4Image,joinedUser.username);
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
                    getUserProfile(user5Image,joinedUser.username);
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
                    getUserProfile(user6Image,joinedUser.username);
                }
            }
            // Every 500 ms: on tick 1 animate the back cards, on tick 2 reveal each player's drawn card
            Timer t = new Timer();
            // Fixed rate with no initial delay: tick 0 runs at once and does nothing, tick 1 (500
            // ms) starts animation1, tick 2 (1000 ms) shows the drawn cards. Later ticks match no
            // branch and do nothing.
            t.scheduleAtFixedRate(new TimerTask(){

                int TimeCounter = 0;

                @Override
                public void run(){
                    // The fragment can be detached while the timer thread keeps firing; without an
                    // activity there is no UI thread to post to, so the tick is skipped.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable(){
                        @Override
                        public void run(){
                            if(TimeCounter == 1) {
                                // The list passed into this method shadows the field of the same
                                // name, so the animation and the reveal use the same seat order as
                                // the layout above.
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                    if (i == 0) {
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
                            }
                            else if(TimeCounter == 2) {
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                    FinalJoinedUsers joinedUser = finalJoinedUsersList.get(i);
                                    // Entries without a card_path keep the back card, because
                                    // neither the image nor the animation is changed for them.
                                    if (joinedUser.card_path != null) {

                                        // card file names start at 1, imageArray at 0
                                        int opponentImage = Integer.parseInt(joinedUser.card_path.split("\\.")[0]) - 1;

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
                            // The counter only advances inside the UI runnable, so a tick skipped
                            // because there is no activity does not count towards the tick 1 or
                            // tick 2 steps.
                            TimeCounter++;
                        }
                    });
                }
            }, 0, 500);
        }
        else
        {

            // This is the same seat filling as the first display, but without the face-down cards
            // or the timer.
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
                    getUserProfile(user1Image,joinedUser.username);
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
                    getUserProfile(user2Image,joinedUser.username);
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
                    getUserProfile(user3Image,joinedUser.username);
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
                    getUserProfile(user4Image,joinedUser.username);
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
                    getUserProfile(user5Image,joinedUser.username);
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
                    getUserProfile(user6Image,joinedUser.username);
                }
            }

        }

    }

    List<JoinedUsers> joinedUsersList = new ArrayList<>();
    List<AssignedCards> assignedCardsList = new ArrayList<>();
    List<AssignedCards> openCardsList = new ArrayList<>();
    List<AssignedCards> selectedCardsList = new ArrayList<>();
    List<Integer> selected_parents = new ArrayList<>();
    Boolean is_audio_enable = false;
    boolean play_first = true;

    private void playerLeft(String left_user) {
        // Seats are matched by displayed username text. If the name matches no seat, the layout is
        // left alone, but the list removal and the count check below still run.
        if (left_user.equals(username1.getText().toString())) {
            user1_layout.setVisibility(View.GONE);
            sit_here1.setVisibility(View.VISIBLE);
            status_icon1.setVisibility(View.GONE);
            dealar1.setVisibility(View.GONE);
        } else if (left_user.equals(username2.getText().toString())) {
            user2_layout.setVisibility(View.GONE);
            sit_here2.setVisibility(View.VISIBLE);
            status_icon2.setVisibility(View.GONE);
            dealar2.setVisibility(View.GONE);
        } else if (left_user.equals(username3.getText().toString())) {
            user3_layout.setVisibility(View.GONE);
            sit_here3.setVisibility(View.VISIBLE);
            status_icon3.setVisibility(View.GONE);
            dealar3.setVisibility(View.GONE);
        } else if (left_user.equals(username4.getText().toString())) {
            user4_layout.setVisibility(View.GONE);
            sit_here4.setVisibility(View.VISIBLE);
            status_icon4.setVisibility(View.GONE);
            dealar4.setVisibility(View.GONE);
        } else if (left_user.equals(username5.getText().toString())) {
            user5_layout.setVisibility(View.GONE);
            sit_here5.setVisibility(View.VISIBLE);
            status_icon5.setVisibility(View.GONE);
            dealar5.setVisibility(View.GONE);
        } else if (left_user.equals(username6.getText().toString())) {
            user6_layout.setVisibility(View.GONE);
            sit_here6.setVisibility(View.VISIBLE);
            status_icon6.setVisibility(View.GONE);
            dealar6.setVisibility(View.GONE);
        }
        // Only the first entry with a matching username is removed, so duplicate names leave later
        // entries in the list.
        for (int i = 0; i < joinedUsersList.size(); i++) {
            if (left_user.equals(joinedUsersList.get(i).username)) {
                joinedUsersList.remove(i);
                break;
            }
        }
        // When a single player is left, every seat is cleared, including the remaining player's,
        // and the table goes back to its waiting state.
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

    private void callTimer(final int I) {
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
                        // TimeCounter counts one-second ticks starting from 0. With I = 3, the
                        // cards are revealed about 3 seconds after the call, and the timer then
                        // cancels itself.
                        if (TimeCounter == I) {
                            // done with the timer
                            t.cancel();

                            first_card1.setVisibility(View.GONE);
                            first_card2.setVisibility(View.GONE);
                            first_card3.setVisibility(View.GONE);
                            first_card4.setVisibility(View.GONE);
                            first_card5.setVisibility(View.GONE);
                            first_card6.setVisibility(View.GONE);

                            status_message.setVisibility(View.GONE);

                            // The hand is always dealt with shuffle = true here, so the face-down
                            // animation runs first.
                            showCards(assignedCardsList, openCardsList, side_joker, true);
                        }
                        ++TimeCounter;
                    }
                });
            }
        }, 0, 1000);
    }

    private void showCards(List<AssignedCards> assignedCardsList, List<AssignedCards> openCardsList, String openCard, boolean shuffle) {
        AssignedCards assignedCards = new AssignedCards();
        int imageResource;
        AssignedCards a = new AssignedCards();
        card_back_layout.setVisibility(View.GONE);
        initial_card_layout.setVisibility(View.VISIBLE);
        initial_card_layout.removeAllViews();
        finish_card.setVisibility(View.VISIBLE);
        txtFinish.setVisibility(View.VISIBLE);
        set_visibility();
        final List<ImageView> mList = new ArrayList<>();

        if (assignedCardsList.size() > 0) {
            // The shuffle sound plays only once per fragment instance, because play_first is never
            // set back to true here.
            if (play_first && is_audio_enable) {
                Utility.playSound(context, R.raw.shuffle);
                play_first = false;
            }
            // The hand size is recorded only when the hand is non-empty, so an empty list leaves
            // the previous value in place.
            total_card_size = assignedCardsList.size();
            if (shuffle) {
                for (int i = 0; i < assignedCardsList.size(); i++) {
                    a = assignedCardsList.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                    if (i != 0) {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                    }
                    Log.e("Id", a.id);
                    Log.e("Name", a.name);
                    Log.e("suit", a.suit);
                    // Card ids are taken as 1-based, so subtracting 1 gives the index into
                    // imageArray; Integer.parseInt throws NumberFormatException on a non-numeric
                    // id, which this method does not catch.
                    imageResource = Integer.parseInt(a.id) - 1;
                    // Indices above 52 are folded back by 53, so a card from the second deck maps
                    // to the same picture as its first-deck twin (for example id 60 gives 59, then
                    // 6). Index 105 is the one exception and is pinned to 53.
                    if (imageResource > 52 && imageResource != 105) {
                        imageResource = imageResource - 53;
                    } else if (imageResource == 105) {
                        imageResource = 53;
                    }
                    card_image_button.setImageResource(imageArray[imageResource]);
                    card_image_button.setClickable(true);
                    // View ids start at 10 so each card id is i + 10. showFlipCard relies on this
                    // offset when it anchors the joker badge, and onCardSelectInitial relies on it
                    // when it matches the touched view.
                    card_image_button.setId(i + 10);
                    card_image_button.setTag("A:" + i);
                    card_image_button.setLayoutParams(params);
                    // This replaces the face image set just above, so during the shuffle every
                    // card shows its back. The face lookup still runs, which means a bad id fails
                    // here before the animation starts.
                    card_image_button.setImageResource(R.drawable.backcard);
                    initial_card_layout.addView(card_image_button);
                }

                // Two-step sequence on a 500 ms timer. Tick 1 (about 500 ms) plays animation3 on
                // the face-down cards, and tick 2 (about 1000 ms) removes them, deals the face-up
                // hand and cancels the timer. Tick 0 is a no-op.
                final Timer t = new Timer();
                t.scheduleAtFixedRate(new TimerTask() {
                    int TimeCounter = 0;

                    @Override
                    public void run() {
                        // The timer thread can outlive the fragment. Once it is detached,
                        // getActivity() is null, so the tick is skipped, but the timer itself is
                        // not cancelled.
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
                                    // This captures the list passed in at call time and not the
                                    // field, so later changes to the field reference are not seen
                                    // by the delayed deal.
                                    showFlipCard(assignedCardsList, shuffle);
                                    t.cancel();
                                }
                                ++TimeCounter;
                            }
                        });
                    }
                }, 0, 500);
            } else {
                showFlipCard(assignedCardsList, shuffle);
            }
        }
        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        open_card.setImageDrawable(null);
        showAnimatedCard.setImageDrawable(null);
        if (openCardsList.size() > 0) {
            // The open card's image index comes from the last entry's card_path, taking the number
            // before the first dot minus 1 (for example "14.png" gives 13). Only the top of the
            // discard pile is shown.
            String[] image_name = openCardsList.get(openCardsList.size() - 1).card_path.split("\\.");
            int ii = Integer.parseInt(image_name[0]) - 1;
            open_card.setImageResource(imageArray[ii]);
            showAnimatedCard.setImageResource(imageArray[ii]);
        } else {
            // With an empty discard pile, a plain rounded background stands in for the card image,
            // and both the open card and its animated copy get it.
            Drawable op_card = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(op_card);
            showAnimatedCard.setBackground(op_card);
        }
        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + openCard).into(joker_card);
        Drawable image = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(image);
        // More than 13 cards means the player has just drawn, so drop is hidden for the rest of
        // this turn.
        if (assignedCardsList.size() > 13) {
            drop.setVisibility(View.GONE);
        }
    }

    public void showFlipCard(List<AssignedCards> assignedCardsList, boolean shuffle) {
        AssignedCards assignedCards = new AssignedCards();
        int imageResource;
        for (int i = 0; i < assignedCardsList.size(); i++) {
            assignedCards = assignedCardsList.get(i);
            card_image_button = new ImageView(getActivity());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
            if (i != 0) {
                params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
            }
            Log.e("Id", assignedCards.id);
            Log.e("Name", assignedCards.name);
            Log.e("suit", assignedCards.suit);
            imageResource = Integer.parseInt(assignedCards.id) - 1;
            if (imageResource > 52 && imageResource != 105) {
                imageResource = imageResource - 53;
            } else if (imageResource == 105) {
                imageResource = 53;
            }
            card_image_button.setImageResource(imageArray[imageResource]);
            card_image_button.setClickable(true);
            card_image_button.setId(i + 10);
            card_image_button.setTag("A:" + i);
            card_image_button.setLayoutParams(params);
            initial_card_layout.addView(card_image_button);
            if (shuffle) {
                card_image_button.clearAnimation();
                card_image_button.setAnimation(animation4);
                card_image_button.startAnimation(animation4);
            }
            // The joker rank is parsed again for every card, and a null side_joker fails here on
            // the first card.
            Log.e("SideJooker", side_joker);
            // The side joker's rank comes from the number before the first dot in its file name.
            // Numbers go in groups of four from Ace down to Two (for example 9 to 12 is Queen),
            // and 53 or 54 also count as Ace.
            String[] array = side_joker.split("\\.");
            int fl = Integer.parseInt(array[0]);
            String side_joker_name = "";
            if (fl <= 4) {
                side_joker_name = "Ace";
            } else if (fl > 4 && fl <= 8) {
                side_joker_name = "King";
            } else if (fl > 8 && fl <= 12) {
                side_joker_name = "Queen";
            } else if (fl > 12 && fl <= 16) {
                side_joker_name = "Jack";
            } else if (fl > 16 && fl <= 20) {
                side_joker_name = "Ten";
            } else if (fl > 20 && fl <= 24) {
                side_joker_name = "Nine";
            } else if (fl > 24 && fl <= 28) {
                side_joker_name = "Eight";
            } else if (fl > 28 && fl <= 32) {
                side_joker_name = "Seven";
            } else if (fl > 32 && fl <= 36) {
                side_joker_name = "Six";
            } else if (fl > 36 && fl <= 40) {
                side_joker_name = "Five";
            } else if (fl > 40 && fl <= 44) {
                side_joker_name = "Four";
            } else if (fl > 44 && fl <= 48) {
                side_joker_name = "Three";
            } else if (fl > 48 && fl <= 52) {
                side_joker_name = "Two";
            } else if (fl == 53) {
                side_joker_name = "Ace";
            } else if (fl == 54) {
                side_joker_name = "Ace";
            }
            // A card whose name matches the joker's rank, ignoring case, gets a 50 by 50 badge
            // aligned to the card's bottom-left corner, found through the card's id i + 10.
            if (assignedCards.name.equalsIgnoreCase(side_joker_name)) {
                ImageView jokerImg = new ImageView(getActivity());
                RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 10);
                jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 10);
                jokerImg.setLayoutParams(jparams);
                jokerImg.setImageResource(R.drawable.joker);
                initial_card_layout.addView(jokerImg);
            }
            final int pos = i;
            card_image_button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A touch both starts a drag and toggles selection. Because ACTION_DOWN and
                    // ACTION_UP each call onCardSelectInitial, one tap toggles the card twice.
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            ClipData data = ClipData.newPlainText("", "");
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                            v.startDrag(data, shadowBuilder, v, 0);
                            touchView = v;
                            // mUserWrongDeclared and mUserDropped are boxed Booleans with no
                            // initial value, so a touch before they are assigned throws a
                            // NullPointerException.
                            if (!mUserWrongDeclared && !mUserDropped) {
                                onCardSelectInitial(v, pos);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (!mUserWrongDeclared && !mUserDropped) {
                                onCardSelectInitial(v, pos);
                            }
                    }
                    // Returning true consumes every touch event, so the card's click handling
                    // never runs.
                    return true;
                }
            });
            card_image_button.setOnDragListener(new MyDragListener());
            if (!is_sorted && !is_grouped && !initial_group) {
                sort.setVisibility(View.VISIBLE);
            }
            // Action buttons are hidden only when nothing is selected, so an existing selection
            // keeps its buttons visible through a redeal.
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
            for (int i = 0; i < initial_card_layout.getChildCount(); i++) {
                View card_View = initial_card_layout.getChildAt(i);
                selectedView = card_View;
                // The touched card is matched by view id. Joker badges have no id, so they never
                // match.
                if (card_View.getId() == v.getId()) {
                    Drawable d;
                    RelativeLayout.LayoutParams layoutParams;
                    // pos indexes the current assignedCardsList. If that list has shrunk since the
                    // listener was attached, this throws IndexOutOfBoundsException, which is
                    // caught below and leaves the selection unchanged.
                    AssignedCards selectedCard = assignedCardsList.get(pos);
                    // Selection toggles by list membership. Selected cards are raised by dp_15
                    // through bottomMargin, and deselecting resets the margin to 0.
                    if (selectedCardsList.contains(selectedCard)) {
                        d = null;
                        card_View.setBackground(d);
                        layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        layoutParams.bottomMargin = 0;
                        card_View.setLayoutParams(layoutParams);
                        selectedCardsList.remove(selectedCard);
                        // Every 0 entry is meant to be removed here, but removing while moving
                        // forward skips the element that follows each removal.
                        for (int ii = 0; ii < selected_parents.size(); ii++) {
                            if (selected_parents.get(ii).equals(0)) {
                                selected_parents.remove(ii);
                            }
                        }
                    } else {
                        d = (Drawable) getResources().getDrawable(R.drawable.highlight);
                        layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        layoutParams.bottomMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                        card_View.setLayoutParams(layoutParams);
                        selectedCardsList.add(selectedCard);
                        selected_parents.add(0);
                    }
                    break;
                }
            }
            if (selectedCardsList.size() == 0) {
                set_visibility();
            } else if (turn.equals("true") && selectedCardsList.size() == 1 && assignedCardsList.size() == 14) {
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
        } catch (IndexOutOfBoundsException ie) {
            ie.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the timer of the seat at the given index and stops and resets the timers of all other seats.
    private void timerHideViews(int currentPlayerIndex, String actionPlayerTime, String extraTime) {
        // Every seat's timer views are hidden first, and then only the current seat's views are
        // shown again. This order makes sure the previous seat's timer disappears without tracking
        // which seat held the turn before. If the index is outside 0 to 5, everything stays hidden
        // and no countdown is started or cancelled.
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

        if (currentPlayerIndex == 0) {
            // Action time takes priority over extra time. Only the exact string "0" counts as no
            // time, so "00" or " 0" would still show the timer. A null argument throws
            // NullPointerException here.
            if (!actionPlayerTime.equals("0")) {
                user1_timer_layout.setVisibility(View.VISIBLE);
                user1_timer.setText(actionPlayerTime);
                // When isFinish is set, only the pie image is hidden here. The progress bar stays
                // GONE from the reset above because this branch never makes it visible again.
                if (isFinish)
                    progressImageUser1.setVisibility(View.GONE);
                else {
                    progressBarCircleUser1.setVisibility(View.VISIBLE);
                    progressImageUser1.setVisibility(View.VISIBLE);
                }

                // The pie level counts elapsed time, not remaining time, and is scaled by 4. With
                // gameTime 30 and actionPlayerTime "20", the level is (30 - 20) * 4 = 40.
                // Integer.parseInt throws NumberFormatException on text that is not a plain
                // integer, such as an empty string.
                int countDouwn = gameTime - Integer.parseInt(actionPlayerTime);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);
                pieProgressDrawableUser1.setLevel(countDouwn);
                progressImageUser1.invalidate();
            } else if (!extraTime.equals("0")) {
                user1_timer_layout.setVisibility(View.VISIBLE);
                user1_timer.setText("Ex : " + extraTime);
                if (isFinish)
                    progressImageUser1.setVisibility(View.GONE);
                else {
                    progressBarCircleUser1.setVisibility(View.VISIBLE);
                    progressImageUser1.setVisibility(View.VISIBLE);
                }

                int countDouwn = gameTime - Integer.parseInt(extraTime);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);
                pieProgressDrawableUser1.setLevel(countDouwn);
                progressImageUser1.invalidate();
            }

            // The pies of all other seats are cleared so a stale partial pie does not stay on a
            // seat that no longer has the turn.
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

            // A countdown is started only once per turn. The flag check keeps repeated server
            // updates from restarting it, and isDeclare blocks it entirely.
            if (!timerStartUser1 && !isDeclare)
                startUser1CountDownTimer();

            // Each other seat's bar is zeroed, its flag is cleared and its countdown is cancelled.
            // Clearing the flag lets that seat's countdown start fresh the next time it gets the
            // turn. The null check covers seats whose countdown was never created.
            progressBarCircleUser2.setProgress(0);
            timerStartUser2 = false;
            if (countDownTimerUser2 != null)
                countDownTimerUser2.cancel();

            progressBarCircleUser3.setProgress(0);
            timerStartUser3 = false;
            if (countDownTimerUser3 != null)
                countDownTimerUser3.cancel();

            progressBarCircleUser4.setProgress(0);
            timerStartUser4 = false;
            if (countDownTimerUser4 != null)
                countDownTimerUser4.cancel();

            progressBarCircleUser5.setProgress(0);
            timerStartUser5 = false;
            if (countDownTimerUser5 != null)
                countDownTimerUser5.cancel();

            progressBarCircleUser6.setProgress(0);
            timerStartUser6 = false;
            if (countDownTimerUser6 != null)
                countDownTimerUser6.cancel();
        } else if (currentPlayerIndex == 1) {
            if (!actionPlayerTime.equals("0")) {
                user2_timer_layout.setVisibility(View.VISIBLE);
                user2_timer.setText(actionPlayerTime);
                if (isFinish)
                    progressImageUser2.setVisibility(View.GONE);
                else {
                    progressBarCircleUser2.setVisibility(View.VISIBLE);
                    progressImageUser2.setVisibility(View.VISIBLE);
                }

                int countDouwn = gameTime - Integer.parseInt(actionPlayerTime);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);
                pieProgressDrawableUser2.setLevel(countDouwn);
                progressImageUser2.invalidate();
            } else if (!extraTime.equals("0")) {
                user2_timer_layout.setVisibility(View.VISIBLE);
                user2_timer.setText("Ex : " + extraTime);
                if (isFinish)
                    progressImageUser2.setVisibility(View.GONE);
                else {
                    progressBarCircleUser2.setVisibility(View.VISIBLE);
                    progressImageUser2.setVisibility(View.VISIBLE);
                }

                int countDouwn = gameTime - Integer.parseInt(extraTime);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);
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

            if (!timerStartUser2 && !isDeclare)
                startUser2CountDownTimer();

            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null)
                countDownTimerUser1.cancel();

            progressBarCircleUser3.setProgress(0);
            timerStartUser3 = false;
            if (countDownTimerUser3 != null)
                countDownTimerUser3.cancel();

            progressBarCircleUser4.setProgress(0);
            timerStartUser4 = false;
            if (countDownTimerUser4 != null)
                countDownTimerUser4.cancel();

            progressBarCircleUser5.setProgress(0);
            timerStartUser5 = false;
            if (countDownTimerUser5 != null)
                countDownTimerUser5.cancel();

            progressBarCircleUser6.setProgress(0);
            timerStartUser6 = false;
            if (countDownTimerUser6 != null)
                countDownTimerUser6.cancel();
        } else if (currentPlayerIndex == 2) {
            if (!actionPlayerTime.equals("0")) {
                user3_timer_layout.setVisibility(View.VISIBLE);
                user3_timer.setText(actionPlayerTime);
                if (isFinish)
                    progressImageUser3.setVisibility(View.GONE);
                else {
                    progressBarCircleUser3.setVisibility(View.VISIBLE);
                    progressImageUser3.setVisibility(View.VISIBLE);
                }

                int countDouwn = gameTime - Integer.parseInt(actionPlayerTime);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);
                pieProgressDrawableUser3.setLevel(countDouwn);
                progressImageUser3.invalidate();
            } else if (!extraTime.equals("0")) {
                user3_timer_layout.setVisibility(View.VISIBLE);
                user3_timer.setText("Ex : " + extraTime);
                if (isFinish)
                    progressImageUser3.setVisibility(View.GONE);
                else {
                    progressBarCircleUser3.setVisibility(View.VISIBLE);
                    progressImageUser3.setVisibility(View.VISIBLE);
                }

                int countDouwn = gameTime - Integer.parseInt(extraTime);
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

            if (!timerStartUser3 && !isDeclare)
                startUser3CountDownTimer();

            progressBarCircleUser2.setProgress(0);
            timerStartUser2 = false;
            if (countDownTimerUser2 != null)
                countDownTimerUser2.cancel();

            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null)
                countDownTimerUser1.cancel();

            progressBarCircleUser4.setProgress(0);
            timerStartUser4 = false;
            if (countDownTimerUser4 != null)
                countDownTimerUser4.cancel();

            progressBarCircleUser5.setProgress(0);
            timerStartUser5 = false;
            if (countDownTimerUser5 != null)
                countDownTimerUser5.cancel();

            progressBarCircleUser6.setProgress(0);
            timerStartUser6 = false;
            if (countDownTimerUser6 != null)
                countDownTimerUser6.cancel();
        } else if (currentPlayerIndex == 3) {
            if (!actionPlayerTime.equals("0")) {
                user4_timer_layout.setVisibility(View.VISIBLE);
                user4_timer.setText(actionPlayerTime);
                if (isFinish)
                    progressImageUser4.setVisibility(View.GONE);
                else {
                    progressBarCircleUser4.setVisibility(View.VISIBLE);
                    progressImageUser4.setVisibility(View.VISIBLE);
                }

                int countDouwn = gameTime - Integer.parseInt(actionPlayerTime);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);
                pieProgressDrawableUser4.setLevel(countDouwn);
                progressImageUser4.invalidate();
            } else if (!extraTime.equals("0")) {
                user4_timer_layout.setVisibility(View.VISIBLE);
                user4_timer.setText("Ex : " + extraTime);
                if (isFinish)
                    progressImageUser4.setVisibility(View.GONE);
                else {
                    progressBarCircleUser4.setVisibility(View.VISIBLE);
                    progressImageUser4.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(extraTime);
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

            if (!timerStartUser4 && !isDeclare)
                startUser4CountDownTimer();

            progressBarCircleUser2.setProgress(0);
            timerStartUser2 = false;
            if (countDownTimerUser2 != null)
                countDownTimerUser2.cancel();

            progressBarCircleUser3.setProgress(0);
            timerStartUser3 = false;
            if (countDownTimerUser3 != null)
                countDownTimerUser3.cancel();

            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null)
                countDownTimerUser1.cancel();

            progressBarCircleUser5.setProgress(0);
            timerStartUser5 = false;
            if (countDownTimerUser5 != null)
                countDownTimerUser5.cancel();

            progressBarCircleUser6.setProgress(0);
            timerStartUser6 = false;
            if (countDownTimerUser6 != null)
                countDownTimerUser6.cancel();
        } else if (currentPlayerIndex == 4) {
            if (!actionPlayerTime.equals("0")) {
                user5_timer_layout.setVisibility(View.VISIBLE);
                user5_timer.setText(actionPlayerTime);
                if (isFinish)
                    progressImageUser5.setVisibility(View.GONE);
                else {
                    progressBarCircleUser5.setVisibility(View.VISIBLE);
                    progressImageUser5.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(actionPlayerTime);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);
                pieProgressDrawableUser5.setLevel(countDouwn);
                progressImageUser5.invalidate();
            } else if (!extraTime.equals("0")) {
                user5_timer_layout.setVisibility(View.VISIBLE);
                user5_timer.setText("Ex : " + extraTime);
                if (isFinish)
                    progressImageUser5.setVisibility(View.GONE);
                else {
                    progressBarCircleUser5.setVisibility(View.VISIBLE);
                    progressImageUser5.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(extraTime);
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

            if (!timerStartUser5 && !isDeclare)
                startUser5CountDownTimer();

            progressBarCircleUser2.setProgress(0);
            timerStartUser2 = false;
            if (countDownTimerUser2 != null)
                countDownTimerUser2.cancel();

            progressBarCircleUser3.setProgress(0);
            timerStartUser3 = false;
            if (countDownTimerUser3 != null)
                countDownTimerUser3.cancel();

            progressBarCircleUser4.setProgress(0);
            timerStartUser4 = false;
            if (countDownTimerUser4 != null)
                countDownTimerUser4.cancel();

            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null)
                countDownTimerUser1.cancel();

            progressBarCircleUser6.setProgress(0);
            timerStartUser6 = false;
            if (countDownTimerUser6 != null)
                countDownTimerUser6.cancel();
        } else if (currentPlayerIndex == 5) {
            if (!actionPlayerTime.equals("0")) {
                user6_timer_layout.setVisibility(View.VISIBLE);
                user6_timer.setText(actionPlayerTime);
                if (isFinish)
                    progressImageUser6.setVisibility(View.GONE);
                else {
                    progressBarCircleUser6.setVisibility(View.VISIBLE);
                    progressImageUser6.setVisibility(View.VISIBLE);
                }

                int countDouwn = gameTime - Integer.parseInt(actionPlayerTime);
                countDouwn = countDouwn * 4;
                Log.e("countDown", "" + countDouwn);
                pieProgressDrawableUser6.setLevel(countDouwn);
                progressImageUser6.invalidate();
            } else if (!extraTime.equals("0")) {
                user6_timer_layout.setVisibility(View.VISIBLE);
                user6_timer.setText("Ex : " + extraTime);
                if (isFinish)
                    progressImageUser6.setVisibility(View.GONE);
                else {
                    progressBarCircleUser6.setVisibility(View.VISIBLE);
                    progressImageUser6.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(extraTime);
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

            if (!timerStartUser6 && !isDeclare)
                startUser6CountDownTimer();

            progressBarCircleUser2.setProgress(0);
            timerStartUser2 = false;
            if (countDownTimerUser2 != null)
                countDownTimerUser2.cancel();

            progressBarCircleUser3.setProgress(0);
            timerStartUser3 = false;
            if (countDownTimerUser3 != null)
                countDownTimerUser3.cancel();

            progressBarCircleUser4.setProgress(0);
            timerStartUser4 = false;
            if (countDownTimerUser4 != null)
                countDownTimerUser4.cancel();

            progressBarCircleUser5.setProgress(0);
            timerStartUser5 = false;
            if (countDownTimerUser5 != null)
                countDownTimerUser5.cancel();

            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null)
                countDownTimerUser1.cancel();
        }
    }

    /**
     * Runs the first seat's local countdown, which drives its circular progress bar from 0 up
     * toward miliSecond.
     */
    private void startUser1CountDownTimer() {
        // The flag is set before the timer is created, so a call from the timer method that
        // arrives during startup sees the countdown as already running.
        timerStartUser1 = true;
        // The tick interval is 1 ms, so the bar updates as often as the main thread delivers
        // ticks, not once a second.
        countDownTimerUser1 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is elapsed milliseconds. With miliSecond 30000 and 29000 ms left, the
                // progress is 1000.
                int progress = miliSecond - (int) millisUntilFinished;
                progressBarCircleUser1.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // On expiry the flag is cleared and the bar and pie are reset, so the seat shows
                // empty until the next timer update starts a new countdown.
                timerStartUser1 = false;
                progressBarCircleUser1.setProgress(0);

                pieProgressDrawableUser1.setLevel(0);
                progressImageUser1.invalidate();
            }
        }.start();
        countDownTimerUser1.start();
    }

    /**
     * Second seat's countdown, identical to the first seat's but bound to the User2 views, flag
     * and timer field.
     */
    private void startUser2CountDownTimer() {
        timerStartUser2 = true;
        countDownTimerUser2 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed milliseconds, computed the same way as for the first seat.
                int progress = miliSecond - (int) millisUntilFinished;
                progressBarCircleUser2.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // Clearing the flag lets the next turn update restart this seat's countdown.
                timerStartUser2 = false;
                progressBarCircleUser2.setProgress(0);

                pieProgressDrawableUser2.setLevel(0);
                progressImageUser2.invalidate();
            }
        }.start();
        countDownTimerUser2.start();
    }

    /**
     * Counts down miliSecond ms and drives seat three's ring: progress rises from about 0 toward
     * miliSecond, so the bar's max must equal miliSecond. With 1000, a tick at 250 ms left shows
     * 750.
     */
    private void startUser3CountDownTimer() {
        // Set before the timer runs and cleared only in onFinish, so it reads true for the whole
        // countdown.
        timerStartUser3 = true;
        // Ticks every millisecond so the progress bar fills smoothly
        countDownTimerUser3 = new CountDownTimer(miliSecond, 1) {

            public void onTick(long millisUntilFinished) {
                // Elapsed time, not time left, so the ring fills rather than drains. The cast is
                // exact only while the remaining time fits in an int.
                int progress = miliSecond - (int) millisUntilFinished;
                progressBarCircleUser3.setProgress(progress);
            }

            public void onFinish() {
                timerStartUser3 = false;
                // On finish the bar, the pie level and the image are all reset, leaving the seat
                // empty for the next turn.
                progressBarCircleUser3.setProgress(0);

                pieProgressDrawableUser3.setLevel(0);
                // The drawable's new level shows only once the image is redrawn.
                progressImageUser3.invalidate();
            }
        }.start();
        // The timer is started in the expression above and then started again here; each start
        // restarts the countdown from miliSecond.
        countDownTimerUser3.start();
    }

    /**
     * Same as seat three, for seat four's ring and pie.
     */
    private void startUser4CountDownTimer() {
        timerStartUser4 = true;
        countDownTimerUser4 = new CountDownTimer(miliSecond, 1) {

            public void onTick(long millisUntilFinished) {
                int progress = miliSecond - (int) millisUntilFinished;
                progressBarCircleUser4.setProgress(progress);
            }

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
     * Same as seat three, for seat five's ring and pie.
     */
    private void startUser5CountDownTimer() {
        timerStartUser5 = true;
        countDownTimerUser5 = new CountDownTimer(miliSecond, 1) {

            public void onTick(long millisUntilFinished) {
                int progress = miliSecond - (int) millisUntilFinished;
                progressBarCircleUser5.setProgress(progress);
            }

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
     * Same as seat three, for seat six's ring and pie.
     */
    private void startUser6CountDownTimer() {
        timerStartUser6 = true;
        countDownTimerUser6 = new CountDownTimer(miliSecond, 1) {

            public void onTick(long millisUntilFinished) {

                int progress = miliSecond - (int) millisUntilFinished;
                progressBarCircleUser6.setProgress(progress);
            }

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
     * Builds one card per array element, in array order. An empty array gives an empty list. A
     * missing key becomes an empty string, but an element that is not an object fails at the field
     * reads.
     */
    private List<AssignedCards> setAssignedCardsList(JSONArray jsonArray_group) {
        List<AssignedCards> CardsSuitTempList = new ArrayList<>();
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
            assignedCards.suit_id = jsonObject_group.optString("suit_id");
            CardsSuitTempList.add(assignedCards);
        }
        return CardsSuitTempList;
    }

    // Lays out the hand as up to seven card groups, each with a validity label and its points,
    // then shows the total score, the open card and the joker.
    private void showSortCard(List<AssignedCards> cardsSuitCList,List<AssignedCards> cardsSuitHList, List<AssignedCards> cardsSuitDList,List<AssignedCards> cardsSuitSList,
                              List<AssignedCards> cardsGroup5List,List<AssignedCards> cardsGroup6List, List<AssignedCards> cardsGroup7List) {

        // The hand is rebuilt from scratch on every call. Clearing card_back_layout first keeps an
        // earlier layout from stacking under the new one.
        initial_card_layout.setVisibility(View.GONE);
        card_back_layout.setVisibility(View.VISIBLE);
        card_back_layout.removeAllViews();


        set_visibility();
        // These are fields, so they are reset here. Otherwise counts from the previous redraw
        // would carry over into this one.
        group_no = 0;
        group_size = 0;
        grpNo = 0;
        pureSequenceCount = 0;
        impureSequenceCount = 0;
        group_count = 0;
        // Total cards across all seven groups. It is passed to buttonVisibilityOnGroup on every
        // touch and checked against 13 further down.
        total_card_size = cardsSuitCList.size() + cardsSuitHList.size() + cardsSuitDList.size() + cardsSuitSList.size()
                + cardsGroup5List.size() + cardsGroup6List.size() + cardsGroup7List.size();

        LinearLayout LL = new LinearLayout(getActivity());
        ViewGroup.LayoutParams li_Layout_params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LL.setLayoutParams(li_Layout_params);

        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams relativeLayout_params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(relativeLayout_params);

        // card on 1 row added into array
        LinearLayout LL_parent = new LinearLayout(getActivity());
        ViewGroup.LayoutParams LL_parent_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent.setLayoutParams(LL_parent_Layout_params);
        LL_parent.setOrientation(LinearLayout.VERTICAL);
        LL_parent.setGravity(android.R.attr.bottom);
        LL_parent.setId(1);

        LinearLayout.LayoutParams validInvalidLinearParams1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        validInvalidLinearParams1.gravity = Gravity.CENTER_HORIZONTAL;

        LinearLayout validLinear1 = new LinearLayout(getActivity());
        validLinear1.setLayoutParams(validInvalidLinearParams1);
        validLinear1.setOrientation(LinearLayout.HORIZONTAL);
        validLinear1.setPadding(10, 10, 10, 10);
        int h = 30;
        int w = 30;

        LinearLayout.LayoutParams viparams = new LinearLayout.LayoutParams(
                w, h);

        viparams.gravity = Gravity.CENTER_HORIZONTAL;

        ImageView validInavlidImage = new ImageView(getActivity());
        validInavlidImage.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        lparams1.gravity = Gravity.CENTER_HORIZONTAL;

        TextView tv1 = new TextView(getActivity());
        tv1.setLayoutParams(lparams1);
        tv1.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv1.setTextSize(10L);
        tv1.setGravity(Gravity.CENTER);
        int firstGroupPoint = 0;
        int secoundGroupPoint = 0;
        int thirdGroupPoint = 0;
        int fourthGroupPoint = 0;
        int fifthGroupPoint = 0;
        int sixthGroupPoint = 0;
        int sevenGroupPoint = 0;


        // the joker image number gives its rank, four images per rank
        int jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);
        String jokerName = "";

        // The range checks run in order, so anything at or below 4, including 0 or negatives,
        // becomes "Ace". Numbers above 54 match no branch and leave jokerName at its initial
        // value.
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


        // Each status list is read by position: index 0 is the group's status text, index 1 is the
        // pure-sequence count and index 2 is the impure-sequence count. Indexes 1 and 2 must parse
        // as ints.
        List<String> firstGroupResult = ValidateCard.getInstance().getGroupStatus(cardsSuitCList, jokerName);
        String firstGroupIs = firstGroupResult.get(0);
        Log.e("1GroupIs", firstGroupIs);
        // All seven groups are validated, and both counts are summed, before any label is drawn.
        // That way a SET in an early group is judged against sequences in later groups too. Moving
        // these calls into the per-group blocks would change the labels.
        pureSequenceCount += Integer.parseInt(firstGroupResult.get(1));
        impureSequenceCount += Integer.parseInt(firstGroupResult.get(2));

        List<String> secondGroupResult = ValidateCard.getInstance().getGroupStatus(cardsSuitHList, jokerName);
        String secondGroupIs = secondGroupResult.get(0);
        Log.e("2GroupIs", secondGroupIs);
        pureSequenceCount += Integer.parseInt(secondGroupResult.get(1));
        impureSequenceCount += Integer.parseInt(secondGroupResult.get(2));

        List<String> thirdGroupResult = ValidateCard.getInstance().getGroupStatus(cardsSuitDList, jokerName);
        String thirdGroupIs = thirdGroupResult.get(0);
        Log.e("3GroupIs", thirdGroupIs);
        pureSequenceCount += Integer.parseInt(thirdGroupResult.get(1));
        impureSequenceCount += Integer.parseInt(thirdGroupResult.get(2));

        List<String> fourthGroupResult = ValidateCard.getInstance().getGroupStatus(cardsSuitSList, jokerName);
        String fourthGroupIs = fourthGroupResult.get(0);
        Log.e("4GroupIs", fourthGroupIs);
        pureSequenceCount += Integer.parseInt(fourthGroupResult.get(1));
        impureSequenceCount += Integer.parseInt(fourthGroupResult.get(2));

        List<String> fifthGroupResult = ValidateCard.getInstance().getGroupStatus(cardsGroup5List, jokerName);
        String fifthGroupIs = fifthGroupResult.get(0);
        Log.e("5GroupIs", fifthGroupIs);
        pureSequenceCount += Integer.parseInt(fifthGroupResult.get(1));
        impureSequenceCount += Integer.parseInt(fifthGroupResult.get(2));

        List<String> sixGroupResult = ValidateCard.getInstance().getGroupStatus(cardsGroup6List, jokerName);
        String sixGroupIs = sixGroupResult.get(0);
        Log.e("6GroupIs", sixGroupIs);
        pureSequenceCount += Integer.parseInt(sixGroupResult.get(1));
        impureSequenceCount += Integer.parseInt(sixGroupResult.get(2));

        List<String> sevenGroupResult = ValidateCard.getInstance().getGroupStatus(cardsGroup7List, jokerName);
        String sevenGroupIs = sevenGroupResult.get(0);
        Log.e("7GroupIs", sevenGroupIs);
        pureSequenceCount += Integer.parseInt(sevenGroupResult.get(1));
        impureSequenceCount += Integer.parseInt(sevenGroupResult.get(2));

        ImageView add_here1 = new ImageView(getActivity());
        getResources().getDrawable(R.drawable.rounded_blue_button);
        getResources().getDrawable(R.drawable.rounded_transperent_button);
        add_here1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        ImageView add_here2 = new ImageView(getActivity());
        ImageView add_here3 = new ImageView(getActivity());
        ImageView add_here4 = new ImageView(getActivity());
        ImageView add_here5 = new ImageView(getActivity());
        ImageView add_here6 = new ImageView(getActivity());
        ImageView add_here7 = new ImageView(getActivity());


        if (cardsSuitCList.size() > 0) {
            group_size = group_size + 1;
            grpNo = 1;

            for (int i = 0; i < cardsSuitCList.size(); i++) {
                AssignedCards suitCCards = cardsSuitCList.get(i);
                // group_no records which group holds recentSelectedCards. If the same id appeared
                // in several groups, the last matching group would win.
                if (suitCCards.id.equals(recentSelectedCards.id)) {
                    group_no = 1;
                }


                card_image_button = new ImageView(getActivity());
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                ((RelativeLayout.LayoutParams) (params)).topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                // Cards in a group overlap: card i is shifted i times dp_30 from the left. With
                // dp_30 at 30px, for example, the fourth card (i = 3) sits at 90px.
                if (i != 0) {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                }
                // ids of the second deck map onto the same images; id 106 is the second deck's last joker
                int position = Integer.parseInt(suitCCards.id) - 1;
                // Worked mapping: id 60 gives position 59, which becomes 6. Id 106 gives position
                // 105, which becomes 53. Ids 1..53 keep position id - 1. The result indexes
                // imageArray directly.
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                // View ids are the group's hundred plus the card index (100s for group 1, 200s for
                // group 2, and so on). The joker badge below aligns to the card through this same
                // id.
                card_image_button.setId(i + 100);
                // The tag encodes the group letter and the card index. onCardSelectGroup also
                // receives the index as pos.
                card_image_button.setTag("C:" + String.valueOf(i));
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayout.addView(card_image_button);

                // A card whose name matches the joker rank gets the joker badge and adds no
                // points. Every other card adds its game_points to the group total.
                if (suitCCards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    ViewGroup.LayoutParams jparams = new RelativeLayout.LayoutParams(
                            50, 50);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jparams;
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 100);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, i + 100);
                    jokerImg.setLayoutParams(layoutParams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayout.addView(jokerImg);
                } else {
                    firstGroupPoint = firstGroupPoint + Integer.parseInt(suitCCards.game_points);
                }
                // Final copies let the anonymous touch listener capture these locals.
                final RelativeLayout relativeLayout1 = relativeLayout;
                final ImageView add_here11 = add_here1;
                final ImageView add_here21 = add_here2;
                final ImageView add_here31 = add_here3;
                final ImageView add_here41 = add_here4;
                final ImageView add_here51 = add_here5;
                final ImageView add_here61 = add_here6;
                final ImageView add_here71 = add_here7;


                final int pos = i;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        final int action = event.getAction();
                        float currentXPosition = event.getX();
                        float currentYPosition = event.getY();
                        switch (action) {

                            case MotionEvent.ACTION_DOWN:
                                // The drag starts on ACTION_DOWN with the card view as local
                                // state. MyDragListener on the cards and on the group containers
                                // receives it.
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        view);
                                view.startDrag(data, shadowBuilder, view, 0);
                                // touchView remembers the last card pressed, for use outside this
                                // listener.
                                touchView = view;
                                onCardSelectGroup(view, relativeLayout1, cardsSuitCList, 1, pos);
                                // With exactly one card selected, every other group shows the
                                // add_here marker as a drop target and the card's own group stays
                                // transparent. With zero or several selected, all markers are
                                // cleared.
                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                // Button visibility is recomputed after each selection change,
                                // based on the full hand size.
                                buttonVisibilityOnGroup(total_card_size);


                                break;
                            case MotionEvent.ACTION_MOVE:
                                Log.i("TwoPlayerGameActivity", "CX:" + currentXPosition + "CY:" + currentYPosition);
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.i("TwoPlayerGameActivity", "CX Up: " + currentXPosition + "CY Up:" + currentYPosition);
                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
                                break;
                        }
                        // Returning true consumes every touch event on the card, including moves.
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            // A PURE group is always valid and scores 0, whatever the other groups hold.
            if (firstGroupIs.equalsIgnoreCase("PURE")) {
                tv1.setText(firstGroupIs);
                validLinear1.setBackgroundResource(R.drawable.valid_seq_background);
                firstGroupPoint = 0;
            } else if (firstGroupIs.equalsIgnoreCase("")) {
                tv1.setText("Inavlid (" + firstGroupPoint + ")");
                validLinear1.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (firstGroupIs.equalsIgnoreCase("SET")) {
                    // A SET only scores 0 when the hand also has two pure sequences, or one pure
                    // and one impure.
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        firstGroupPoint = 0;
                        validLinear1.setBackgroundResource(R.drawable.set_seq_background);
                        tv1.setText(firstGroupIs);
                    } else {
                        validLinear1.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv1.setText(firstGroupIs + "(" + firstGroupPoint + ")");
                    }
                } else {
                    // Any non-SET status, such as an impure sequence, is valid once any pure
                    // sequence exists.
                    firstGroupPoint = 0;
                    validLinear1.setBackgroundResource(R.drawable.valid_seq_background);
                    tv1.setText(firstGroupIs);
                }
            } else {
                tv1.setText(firstGroupIs + "(" + firstGroupPoint + ")");
                validLinear1.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear1.addView(tv1);

            LL_parent.addView(relativeLayout);
            // The label is added only while the container holds just the card row. This keeps it
            // as the single line under the cards.
            if (LL_parent.getChildCount() == 1) {
                LL_parent.addView(validLinear1);
            }
            // The group container is also a drop target, so a card can land on the group as well
            // as on another card.
            LL_parent.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent);
        }
        // card on 2 row added into array LL
        RelativeLayout relativeLayoutH = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams relativeLayout_paramsH = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) (relativeLayout_paramsH)).leftMargin = 20;
        relativeLayoutH.setLayoutParams(relativeLayout_paramsH);

        LinearLayout LL_parent_add_here2 = new LinearLayout(getActivity());
        ViewGroup.LayoutParams LL_parent_add_here2_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here2.setLayoutParams(LL_parent_add_here2_Layout_params);
        LL_parent_add_here2.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here2.setGravity(android.R.attr.bottom);
        LL_parent_add_here2.setId(2);

        LinearLayout.LayoutParams validInvalidLinearParams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        validInvalidLinearParams2.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams2.leftMargin = 20;
        LinearLayout validLinear2 = new LinearLayout(getActivity());
        validLinear2.setLayoutParams(validInvalidLinearParams2);
        validLinear2.setOrientation(LinearLayout.HORIZONTAL);
        validLinear2.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage2 = new ImageView(getActivity());
        validInavlidImage2.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        lparams2.gravity = Gravity.CENTER_HORIZONTAL;

        TextView tv2 = new TextView(getActivity());
        tv2.setLayoutParams(lparams2);
        tv2.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv2.setGravity(Gravity.CENTER);
        tv2.setTextSize(10L);

        add_here2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        if (cardsSuitHList.size() > 0) {
            group_size = group_size + 1;
            grpNo = 2;

            for (int i = 0; i < cardsSuitHList.size(); i++) {
                AssignedCards suitHCards = cardsSuitHList.get(i);
                if (suitHCards.id.equals(recentSelectedCards.id)) {
                    group_no = 2;
                }

                card_image_button = new ImageView(getActivity());
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                ((RelativeLayout.LayoutParams) (params)).topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = 10;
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
                card_image_button.setTag("H:" + String.valueOf(i));
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutH.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suitHCards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    ViewGroup.LayoutParams jparams = new RelativeLayout.LayoutParams(
                            50, 50);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jparams;
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 200);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, i + 200);
                    jokerImg.setLayoutParams(layoutParams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutH.addView(jokerImg);
                } else {
                    secoundGroupPoint = secoundGroupPoint + Integer.parseInt(suitHCards.game_points);
                }
                final ImageView add_here11 = add_here1;
                final ImageView add_here21 = add_here2;
                final ImageView add_here31 = add_here3;
                final ImageView add_here41 = add_here4;
                final ImageView add_here51 = add_here5;
                final ImageView add_here61 = add_here6;
                final ImageView add_here71 = add_here7;

                final RelativeLayout relativeLayoutH1 = relativeLayoutH;
                final int pos = i;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        final int action = event.getAction();
                        float currentXPosition = event.getX();
                        float currentYPosition = event.getY();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        view);
                                view.startDrag(data, shadowBuilder, view, 0);
                                touchView = view;
                                onCardSelectGroup(view, relativeLayoutH1, cardsSuitHList, 2, pos);
                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                Log.i("TwoPlayerGameActivity", "HX: " + currentXPosition + "HY: " + currentYPosition);
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.i("TwoPlayerGameActivity", "HX Up: " + currentXPosition + "HY Up:" + currentYPosition);
                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (secondGroupIs.equalsIgnoreCase("PURE")) {
                tv2.setText(secondGroupIs);
                validLinear2.setBackgroundResource(R.drawable.valid_seq_background);
                secoundGroupPoint = 0;
            } else if (secondGroupIs.equalsIgnoreCase("")) {
                tv2.setText("Inavlid (" + secoundGroupPoint + ")");
                validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (secondGroupIs.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        secoundGroupPoint = 0;
                        validLinear2.setBackgroundResource(R.drawable.set_seq_background);
                        tv2.setText(secondGroupIs);
                    } else {
                        validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv2.setText(secondGroupIs + "(" + secoundGroupPoint + ")");
                    }
                } else {
                    secoundGroupPoint = 0;
                    validLinear2.setBackgroundResource(R.drawable.valid_seq_background);
                    tv2.setText(secondGroupIs);
                }
            } else {
                tv2.setText(secondGroupIs + "(" + secoundGroupPoint + ")");
                validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear2.addView(tv2);


            LL_parent_add_here2.addView(relativeLayoutH);
            if (LL_parent_add_here2.getChildCount() == 1) {
                LL_parent_add_here2.addView(validLinear2);
            }

            LL_parent_add_here2.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here2);
        }

        // card on 3 row added into array LL
        RelativeLayout relativeLayoutD = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams relativeLayout_paramsD = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) (relativeLayout_paramsD)).leftMargin = 20;
        relativeLayoutD.setLayoutParams(relativeLayout_paramsD);

        LinearLayout LL_parent_add_here3 = new LinearLayout(getActivity());
        ViewGroup.LayoutParams LL_parent_add_here3_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here3.setLayoutParams(LL_parent_add_here3_Layout_params);
        LL_parent_add_here3.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here3.setGravity(android.R.attr.bottom);
        LL_parent_add_here3.setId(3);

        LinearLayout.LayoutParams validInvalidLinearParams3 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams3.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams3.leftMargin = 20;
        LinearLayout validLinear3 = new LinearLayout(getActivity());
        validLinear3.setLayoutParams(validInvalidLinearParams3);
        validLinear3.setOrientation(LinearLayout.HORIZONTAL);
        validLinear3.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage3 = new ImageView(getActivity());
        validInavlidImage3.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        lparams3.gravity = Gravity.CENTER_HORIZONTAL;
        TextView tv3 = new TextView(getActivity());
        tv3.setLayoutParams(lparams3);
        tv3.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv3.setGravity(Gravity.CENTER);
        tv3.setTextSize(10L);

        add_here3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        if (cardsSuitDList.size() > 0) {
            group_size = group_size + 1;
            grpNo = 3;

            for (int i = 0; i < cardsSuitDList.size(); i++) {
                AssignedCards suitDCards = cardsSuitDList.get(i);
                if (suitDCards.id.equals(recentSelectedCards.id)) {
                    group_no = 3;
                }


                card_image_button = new ImageView(getActivity());
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                ((RelativeLayout.LayoutParams) (params)).topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = 10;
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
                card_image_button.setTag("D:" + String.valueOf(i));
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                card_image_button.setLayoutParams(params);
                relativeLayoutD.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suitDCards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    ViewGroup.LayoutParams jparams = new RelativeLayout.LayoutParams(
                            50, 50);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jparams;
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 300);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, i + 300);
                    jokerImg.setLayoutParams(layoutParams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutD.addView(jokerImg);
                } else {
                    thirdGroupPoint = thirdGroupPoint + Integer.parseInt(suitDCards.game_points);
                }
                final ImageView add_here11 = add_here1;
                final ImageView add_here21 = add_here2;
                final ImageView add_here31 = add_here3;
                final ImageView add_here41 = add_here4;
                final ImageView add_here51 = add_here5;
                final ImageView add_here61 = add_here6;
                final ImageView add_here71 = add_here7;
                final int pos = i;

                final RelativeLayout relativeLayoutD1 = relativeLayoutD;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        final int action = event.getAction();

                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        view);
                                view.startDrag(data, shadowBuilder, view, 0);
                                touchView = view;
                                onCardSelectGroup(view, relativeLayoutD1, cardsSuitDList, 3, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                float currentXPosition = event.getX();
                                float currentYPosition = event.getY();

                                Log.i("TwoPlayerGameActivity", "DX: " + currentXPosition + "DY:" + currentYPosition);

                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (thirdGroupIs.equalsIgnoreCase("PURE")) {
                tv3.setText(thirdGroupIs);
                validLinear3.setBackgroundResource(R.drawable.valid_seq_background);
                thirdGroupPoint = 0;
            } else if (thirdGroupIs.equalsIgnoreCase("")) {
                tv3.setText("Inavlid (" + thirdGroupPoint + ")");
                validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (thirdGroupIs.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        thirdGroupPoint = 0;
                        validLinear3.setBackgroundResource(R.drawable.set_seq_background);
                        tv3.setText(thirdGroupIs);
                    } else {
                        validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv3.setText(thirdGroupIs + "(" + thirdGroupPoint + ")");
                    }
                } else {
                    thirdGroupPoint = 0;
                    validLinear3.setBackgroundResource(R.drawable.valid_seq_background);
                    tv3.setText(thirdGroupIs);
                }
            } else {
                tv3.setText(thirdGroupIs + "(" + thirdGroupPoint + ")");
                validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear3.addView(tv3);

            LL_parent_add_here3.addView(relativeLayoutD);
            if (LL_parent_add_here3.getChildCount() == 1) {
                LL_parent_add_here3.addView(validLinear3);
            }

            LL_parent_add_here3.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here3);
        }


        // card on 4 row added into array LL
        RelativeLayout relativeLayoutS = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams relativeLayout_paramsS = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) (relativeLayout_paramsS)).leftMargin = 20;
        relativeLayoutS.setLayoutParams(relativeLayout_paramsS);

        LinearLayout LL_parent_add_here4 = new LinearLayout(getActivity());
        ViewGroup.LayoutParams LL_parent_add_here4_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here4.setLayoutParams(LL_parent_add_here4_Layout_params);
        LL_parent_add_here4.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here4.setGravity(android.R.attr.bottom);
        LL_parent_add_here4.setId(4);

        LinearLayout.LayoutParams validInvalidLinearParams4 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams4.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams4.leftMargin = 20;
        LinearLayout validLinear4 = new LinearLayout(getActivity());
        validLinear4.setLayoutParams(validInvalidLinearParams4);
        validLinear4.setOrientation(LinearLayout.HORIZONTAL);
        validLinear4.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage4 = new ImageView(getActivity());
        validInavlidImage4.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams4 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        lparams4.gravity = Gravity.CENTER_HORIZONTAL;
        TextView tv4 = new TextView(getActivity());
        tv4.setLayoutParams(lparams4);
        tv4.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv4.setGravity(Gravity.CENTER);
        tv4.setTextSize(10L);

        add_here4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        if (cardsSuitSList.size() > 0) {
            group_size = group_size + 1;
            grpNo = 4;

            for (int i = 0; i < cardsSuitSList.size(); i++) {
                AssignedCards suitSCards = cardsSuitSList.get(i);

                if (suitSCards.id.equals(recentSelectedCards.id)) {
                    group_no = 4;
                }


                card_image_button = new ImageView(getActivity());
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                ((RelativeLayout.LayoutParams) (params)).topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = 10;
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
                card_image_button.setTag("S:" + String.valueOf(i));
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutS.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suitSCards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    ViewGroup.LayoutParams jparams = new RelativeLayout.LayoutParams(
                            50, 50);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jparams;
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 400);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, i + 400);
                    jokerImg.setLayoutParams(layoutParams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutS.addView(jokerImg);
                } else {
                    fourthGroupPoint = fourthGroupPoint + Integer.parseInt(suitSCards.game_points);
                }
                final ImageView add_here11 = add_here1;
                final ImageView add_here21 = add_here2;
                final ImageView add_here31 = add_here3;
                final ImageView add_here41 = add_here4;
                final ImageView add_here51 = add_here5;
                final ImageView add_here61 = add_here6;
                final ImageView add_here71 = add_here7;
                final RelativeLayout relativeLayoutS1 = relativeLayoutS;
                final int pos = i;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        final int action = event.getAction();

                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        view);
                                view.startDrag(data, shadowBuilder, view, 0);

                                touchView = view;

                                onCardSelectGroup(view, relativeLayoutS1, cardsSuitSList, 4, pos);
                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                float currentXPosition = event.getX();
                                float currentYPosition = event.getY();
                                Log.i("TwoPlayerGameActivity", "SX: " + currentXPosition + "SY:" + currentYPosition);
                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (fourthGroupIs.equalsIgnoreCase("PURE")) {
                tv4.setText(fourthGroupIs);
                validLinear4.setBackgroundResource(R.drawable.valid_seq_background);
                fourthGroupPoint = 0;
            } else if (fourthGroupIs.equalsIgnoreCase("")) {
                tv4.setText("Inavlid (" + fourthGroupPoint + ")");
                validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (fourthGroupIs.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        fourthGroupPoint = 0;
                        validLinear4.setBackgroundResource(R.drawable.set_seq_background);
                        tv4.setText(fourthGroupIs);
                    } else {
                        validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv4.setText(fourthGroupIs + "(" + fourthGroupPoint + ")");
                    }
                } else {
                    fourthGroupPoint = 0;
                    validLinear4.setBackgroundResource(R.drawable.valid_seq_background);
                    tv4.setText(fourthGroupIs);
                }
            } else {
                tv4.setText(fourthGroupIs + "(" + fourthGroupPoint + ")");
                validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear4.addView(tv4);

            LL_parent_add_here4.addView(relativeLayoutS);
            if (LL_parent_add_here4.getChildCount() == 1) {
                LL_parent_add_here4.addView(validLinear4);
            }

            LL_parent_add_here4.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here4);
        }


        // card on 5 row added into array LL
        RelativeLayout relativeLayoutGroup5 = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams relativeLayout_params_group5 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) (relativeLayout_params_group5)).leftMargin = 20;
        relativeLayoutGroup5.setLayoutParams(relativeLayout_params_group5);

        LinearLayout LL_parent_add_here5 = new LinearLayout(getActivity());
        ViewGroup.LayoutParams LL_parent_add_here5_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here5.setLayoutParams(LL_parent_add_here5_Layout_params);
        LL_parent_add_here5.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here5.setGravity(android.R.attr.bottom);
        LL_parent_add_here5.setId(5);

        LinearLayout.LayoutParams validInvalidLinearParams5 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams5.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams5.leftMargin = 20;
        LinearLayout validLinear5 = new LinearLayout(getActivity());
        validLinear5.setLayoutParams(validInvalidLinearParams5);
        validLinear5.setOrientation(LinearLayout.HORIZONTAL);
        validLinear5.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage5 = new ImageView(getActivity());
        validInavlidImage5.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams5 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        lparams5.gravity = Gravity.CENTER_HORIZONTAL;
        TextView tv5 = new TextView(getActivity());
        tv5.setLayoutParams(lparams5);
        tv5.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv5.setGravity(Gravity.CENTER);
        tv5.setTextSize(10L);

        add_here5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        if (cardsGroup5List.size() > 0) {
            group_size = group_size + 1;
            grpNo = 5;

            for (int i = 0; i < cardsGroup5List.size(); i++) {
                AssignedCards suit5Cards = cardsGroup5List.get(i);

                if (suit5Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 5;
                }


                card_image_button = new ImageView(getActivity());
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                ((RelativeLayout.LayoutParams) (params)).topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = 10;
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
                card_image_button.setTag("F:" + String.valueOf(i));
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup5.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suit5Cards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    ViewGroup.LayoutParams jparams = new RelativeLayout.LayoutParams(
                            50, 50);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jparams;
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 500);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, i + 500);
                    jokerImg.setLayoutParams(layoutParams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup5.addView(jokerImg);
                } else {
                    fifthGroupPoint = fifthGroupPoint + Integer.parseInt(suit5Cards.game_points);
                }
                final ImageView add_here11 = add_here1;
                final ImageView add_here21 = add_here2;
                final ImageView add_here31 = add_here3;
                final ImageView add_here41 = add_here4;
                final ImageView add_here51 = add_here5;
                final ImageView add_here61 = add_here6;
                final ImageView add_here71 = add_here7;
                final RelativeLayout relativeLayoutGroup51 = relativeLayoutGroup5;
                final int pos = i;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        final int action = event.getAction();

                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        view);
                                view.startDrag(data, shadowBuilder, view, 0);

                                touchView = view;

                                onCardSelectGroup(view, relativeLayoutGroup51, cardsGroup5List, 5, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.i("TwoPlayerGameActivity", "5X: 168429245Y:16842925");
                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }
            if (fifthGroupIs.equalsIgnoreCase("PURE")) {
                tv5.setText(fifthGroupIs);
                validLinear5.setBackgroundResource(R.drawable.valid_seq_background);
                fifthGroupPoint = 0;
            } else if (fifthGroupIs.equalsIgnoreCase("")) {
                tv5.setText("Inavlid (" + fifthGroupPoint + ")");
                validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (fifthGroupIs.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        fifthGroupPoint = 0;
                        validLinear5.setBackgroundResource(R.drawable.set_seq_background);
                        tv5.setText(fifthGroupIs);
                    } else {
                        validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv5.setText(fifthGroupIs + "(" + fifthGroupPoint + ")");
                    }
                } else {
                    fifthGroupPoint = 0;
                    validLinear5.setBackgroundResource(R.drawable.valid_seq_background);
                    tv5.setText(fifthGroupIs);
                }
            } else {
                tv5.setText(fifthGroupIs + "(" + fifthGroupPoint + ")");
                validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear5.addView(tv5);

            LL_parent_add_here5.addView(relativeLayoutGroup5);
            if (LL_parent_add_here5.getChildCount() == 1) {
                LL_parent_add_here5.addView(validLinear5);
            }

            LL_parent_add_here5.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here5);
        }


        // card on 6 row added into array LL
        RelativeLayout relativeLayoutGroup6 = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams relativeLayout_params_group6 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) (relativeLayout_params_group6)).leftMargin = 20;
        relativeLayoutGroup6.setLayoutParams(relativeLayout_params_group6);

        LinearLayout LL_parent_add_here6 = new LinearLayout(getActivity());
        ViewGroup.LayoutParams LL_parent_add_here6_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here6.setLayoutParams(LL_parent_add_here6_Layout_params);
        LL_parent_add_here6.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here6.setGravity(android.R.attr.bottom);
        LL_parent_add_here6.setId(6);

        LinearLayout.LayoutParams validInvalidLinearParams6 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams6.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams6.leftMargin = 20;
        LinearLayout validLinear6 = new LinearLayout(getActivity());
        validLinear6.setLayoutParams(validInvalidLinearParams6);
        validLinear6.setOrientation(LinearLayout.HORIZONTAL);
        validLinear6.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage6 = new ImageView(getActivity());
        validInavlidImage6.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams6 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        lparams6.gravity = Gravity.CENTER_HORIZONTAL;
        TextView tv6 = new TextView(getActivity());
        tv6.setLayoutParams(lparams6);
        tv6.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv6.setGravity(Gravity.CENTER);
        tv6.setTextSize(10L);

        add_here6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        if (cardsGroup6List.size() > 0) {
            group_size = group_size + 1;
            grpNo = 6;
            for (int i = 0; i < cardsGroup6List.size(); i++) {
                AssignedCards suit6Cards = cardsGroup6List.get(i);

                if (suit6Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 6;
                }


                card_image_button = new ImageView(getActivity());
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                ((RelativeLayout.LayoutParams) (params)).topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = 10;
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
                card_image_button.setTag("Si:" + String.valueOf(i));
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup6.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suit6Cards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    ViewGroup.LayoutParams jparams = new RelativeLayout.LayoutParams(
                            50, 50);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jparams;
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 600);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, i + 600);
                    jokerImg.setLayoutParams(layoutParams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup6.addView(jokerImg);
                } else {
                    sixthGroupPoint = sixthGroupPoint + Integer.parseInt(suit6Cards.game_points);
                }
                final ImageView add_here11 = add_here1;
                final ImageView add_here21 = add_here2;
                final ImageView add_here31 = add_here3;
                final ImageView add_here41 = add_here4;
                final ImageView add_here51 = add_here5;
                final ImageView add_here61 = add_here6;
                final ImageView add_here71 = add_here7;
                final RelativeLayout relativeLayoutGroup61 = relativeLayoutGroup6;
                final int pos = i;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        final int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        view);
                                view.startDrag(data, shadowBuilder, view, 0);

                                touchView = view;

                                onCardSelectGroup(view, relativeLayoutGroup61, cardsGroup6List, 6, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (sixGroupIs.equalsIgnoreCase("PURE")) {
                tv6.setText(sixGroupIs);
                validLinear6.setBackgroundResource(R.drawable.valid_seq_background);
                sixthGroupPoint = 0;
            } else if (sixGroupIs.equalsIgnoreCase("")) {
                tv6.setText("Inavlid (" + sixthGroupPoint + ")");
                validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (sixGroupIs.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        sixthGroupPoint = 0;
                        validLinear6.setBackgroundResource(R.drawable.set_seq_background);
                        tv6.setText(sixGroupIs);
                    } else {
                        validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv6.setText(sixGroupIs + "(" + sixthGroupPoint + ")");
                    }
                } else {
                    sixthGroupPoint = 0;
                    validLinear6.setBackgroundResource(R.drawable.valid_seq_background);
                    tv6.setText(sixGroupIs);
                }
            } else {
                tv6.setText(sixGroupIs + "(" + sixthGroupPoint + ")");
                validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear6.addView(tv6);

            LL_parent_add_here6.addView(relativeLayoutGroup6);
            if (LL_parent_add_here6.getChildCount() == 1) {
                LL_parent_add_here6.addView(validLinear6);
            }

            LL_parent_add_here6.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here6);
        }

        // card on 7 row added into array LL
        RelativeLayout relativeLayoutGroup7 = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams relativeLayout_params_group7 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) (relativeLayout_params_group7)).leftMargin = 20;
        relativeLayoutGroup7.setLayoutParams(relativeLayout_params_group7);

        LinearLayout LL_parent_add_here7 = new LinearLayout(getActivity());
        ViewGroup.LayoutParams LL_parent_add_here7_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here7.setLayoutParams(LL_parent_add_here7_Layout_params);
        LL_parent_add_here7.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here7.setGravity(android.R.attr.bottom);
        LL_parent_add_here7.setId(7);

        LinearLayout.LayoutParams validInvalidLinearParams7 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams7.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams7.leftMargin = 20;
        LinearLayout validLinear7 = new LinearLayout(getActivity());
        validLinear7.setLayoutParams(validInvalidLinearParams7);
        validLinear7.setOrientation(LinearLayout.HORIZONTAL);
        validLinear7.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage7 = new ImageView(getActivity());
        validInavlidImage7.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams7 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        lparams7.gravity = Gravity.CENTER_HORIZONTAL;
        TextView tv7 = new TextView(getActivity());
        tv7.setLayoutParams(lparams7);
        tv7.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv7.setGravity(Gravity.CENTER);
        tv7.setTextSize(10L);

        add_here7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        if (cardsGroup7List.size() > 0) {
            group_size = group_size + 1;
            grpNo = 7;

            for (int i = 0; i < cardsGroup7List.size(); i++) {
                AssignedCards suit7Cards = cardsGroup7List.get(i);

                if (suit7Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 7;
                }


                card_image_button = new ImageView(getActivity());
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                ((RelativeLayout.LayoutParams) (params)).topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = 10;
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
                card_image_button.setTag("Se:" + String.valueOf(i));
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup7.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suit7Cards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    ViewGroup.LayoutParams jparams = new RelativeLayout.LayoutParams(
                            50, 50);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jparams;
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 700);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, i + 700);
                    jokerImg.setLayoutParams(layoutParams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup7.addView(jokerImg);
                } else {
                    sevenGroupPoint = sevenGroupPoint + Integer.parseInt(suit7Cards.game_points);
                }

                final ImageView add_here11 = add_here1;
                final ImageView add_here21 = add_here2;
                final ImageView add_here31 = add_here3;
                final ImageView add_here41 = add_here4;
                final ImageView add_here51 = add_here5;
                final ImageView add_here61 = add_here6;
                final ImageView add_here71 = add_here7;
                final RelativeLayout relativeLayoutGroup71 = relativeLayoutGroup7;
                final int pos = i;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        final int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        view);
                                view.startDrag(data, shadowBuilder, view, 0);

                                touchView = view;
                                onCardSelectGroup(view, relativeLayoutGroup71, cardsGroup7List, 7, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(android.R.color.transparent);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(android.R.color.transparent);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());

            }

            if (sevenGroupIs.equalsIgnoreCase("PURE")) {
                tv7.setText(sevenGroupIs);
                validLinear7.setBackgroundResource(R.drawable.valid_seq_background);
                sevenGroupPoint = 0;
            } else if (sevenGroupIs.equalsIgnoreCase("")) {
                tv7.setText("Inavlid (" + sevenGroupPoint + ")");
                validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (sevenGroupIs.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        sevenGroupPoint = 0;
                        validLinear7.setBackgroundResource(R.drawable.set_seq_background);
                        tv7.setText(sevenGroupIs);
                    } else {
                        validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv7.setText(sevenGroupIs + "(" + sevenGroupPoint + ")");
                    }
                } else {
                    sevenGroupPoint = 0;
                    validLinear7.setBackgroundResource(R.drawable.valid_seq_background);
                    tv7.setText(sevenGroupIs);
                }
            } else {
                tv7.setText(sevenGroupIs + "(" + sevenGroupPoint + ")");
                validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear7.addView(tv7);

            LL_parent_add_here7.addView(relativeLayoutGroup7);
            if (LL_parent_add_here7.getChildCount() == 1) {
                LL_parent_add_here7.addView(validLinear7);
            }

            LL_parent_add_here7.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here7);
            // This check sits inside the group 7 block, so sort is only shown when group 7 is the
            // single non-empty group.
            if (group_size == 1) {
                sort.setVisibility(Button.VISIBLE);
            }
        }


        // With nothing selected, every selection-driven action is hidden.
        if (selectedCardsList.size() == 0) {
            finish.setVisibility(Button.GONE);
            drop.setVisibility(Button.GONE);
            discard.setVisibility(Button.GONE);
            group.setVisibility(Button.GONE);
            click.setVisibility(Button.GONE);
            side_discard.setVisibility(Button.GONE);
        }

        // Drop is hidden whenever the hand holds more than 13 cards.
        if (total_card_size > 13) {

            drop.setVisibility(Button.GONE);


        }

        // Groups counted valid were zeroed above, so this sums only the points of invalid groups.
        int totalScore = firstGroupPoint + secoundGroupPoint + thirdGroupPoint + fourthGroupPoint + fifthGroupPoint + sixthGroupPoint + sevenGroupPoint;
        // The shown score is capped at 80. For example, a sum of 95 displays as "Score : 80".
        if (totalScore < 80)
            txtTotalScore.setText("Score : " + String.valueOf(totalScore));
        else
            txtTotalScore.setText("Score : 80");

        card_back_layout.addView(LL);
        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        // Both images are cleared first, so an empty open pile doesn't keep showing the previous
        // card.
        open_card.setImageDrawable(null);
        showAnimatedCard.setImageDrawable(null);
        if (openCardsList.size() > 0) {
            // The top of the open pile is the last list entry. A path "12.png" gives index 11.
            // Unlike the hand cards, no second-deck remapping is applied here.
            int openImage = Integer.parseInt(openCardsList.get(openCardsList.size() - 1).card_path.split("\\.")[0]) - 1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);
        } else {
            // With no open card, a plain background is shown in both views instead.
            final Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
            showAnimatedCard.setBackground(open_card_background);
        }
        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        // The joker image is loaded from the server by its path, not from local resources.
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(joker_card);
        final Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);

    }

    /**
     * Hides all three animated card images when any animation using this listener ends, so the
     * moving copies never stay on screen after the move.
     */
    private class MyAnimationListener implements Animation.AnimationListener {

        public void onAnimationEnd(Animation animation) {
            animateCard.clearAnimation();
            animateCard.setVisibility(View.GONE);
            showAnimatedCard.clearAnimation();
            showAnimatedCard.setVisibility(View.GONE);

            discardAnimationImage.clearAnimation();
            discardAnimationImage.setVisibility(View.GONE);
        }


        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }
    }

    /**
     * Returns "PURE", "IMPURE", "SET" or "" for one group. Groups of fewer than three cards always
     * return "". The input list is copied first, so removing jokers or aces below never changes
     * the caller's list. Each match also increases pureSequenceCount or impureSequenceCount.
     */
    public String getGroupStatus(List<AssignedCards> cardsSuitCList, String jokerName) {
        String firstGroupIs = "";
        List<AssignedCards> oneList = new ArrayList<AssignedCards>();

        oneList.addAll(cardsSuitCList);

        // Sorts ascending by numeric suit_id. Every later gap and consecutive check relies on this
        // order. Subtraction cannot overflow for card values such as 1 to 13.
        Collections.sort(oneList, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                int id1 = Integer.parseInt(((AssignedCards) o).suit_id);
                int id2 = Integer.parseInt(((AssignedCards) t1).suit_id);
                return id1 - id2;
            }
        });


        System.out.println("**** After sorting id ascending ***");
        for (AssignedCards employee : oneList) {
            System.out.println(employee.suit_id);
            System.out.println(employee.name);
        }

        // A sequence is checked first. The set checks below run only when no sequence was found.
        if (oneList.size() >= 3) {
            if (isSameSuit(oneList)) {
                //is_sequence
                if (isConsecutive(oneList)) {
                    Log.e("GROUP ONE IS-----", "PUREEEEEEEEEEEE");
                    firstGroupIs = "PURE";
                    pureSequenceCount++;
                } else {
                    //impure_sequence
                    //check one joker
                    int jokerPos = -1, jokerCount = 0;
                    for (int i = 0; i < oneList.size(); i++) {
                        if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                            jokerPos = i;
                            jokerCount++;
                        }
                    }

                    if (jokerCount == 1) {
                        //remove joker card
                        oneList.remove(jokerPos);
                        //check same suit
                        if (isSameSuit(oneList) && oneList.size() >= 2) {
                            // With two real cards left, the joker completes the run when they are
                            // adjacent (5,6 gives a difference of 1), one apart (5,7 gives 2,
                            // joker as 6), or Ace and King (1,13).
                            if (oneList.size() == 2) {
                                int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                int lastPoint = Integer.parseInt(oneList.get(1).suit_id);

                                int resultNumber = lastPoint - firstPoint;

                                if (firstPoint == 1 && lastPoint == 13) {
                                    //Last card is K and the 1st card is A
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else if (resultNumber == 2) {
                                    //the joker fills the gap between the two cards
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else if (resultNumber == 1) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                }

                            } else {
                                //check all cards are in sequence or not
                                if (jokerPos == 0 || jokerPos == oneList.size()) {
                                    if (isConsecutive(oneList)) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    } else {
                                        //count the values missing between the cards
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

                                        // Exactly one missing value means the single joker can
                                        // fill it.
                                        if (missingCount == 1) {
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount++;
                                        }


                                    }

                                } else {
                                    //count the values missing between the cards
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
                                        //split at the joker position and check for an ace
                                        Integer.parseInt(oneList.get(0).suit_id);

                                        // Cards before the joker's old index form listOne and the
                                        // rest form listTwo. This accepts an ace low in the order
                                        // with a run ending at King, such as A, joker, J, Q, K.
                                        List<AssignedCards> listOne = new ArrayList<AssignedCards>();
                                        List<AssignedCards> listTwo = new ArrayList<AssignedCards>();
                                        AssignedCards selectedCard;
                                        for (int i = 0; i < jokerPos; i++) {
                                            selectedCard = oneList.get(i);
                                            listOne.add(selectedCard);
                                        }
                                        for (int i = jokerPos; i < oneList.size(); i++) {
                                            selectedCard = oneList.get(i);
                                            listTwo.add(selectedCard);

                                        }

                                        if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13) {
                                            //a single ace before the joker and a run up to K after it
                                            if (listOne.size() == 1 && isContainAce(listOne)) {
                                                if (isConsecutive(listTwo)) {
                                                    firstGroupIs = "IMPURE";
                                                    impureSequenceCount++;
                                                }
                                            }
                                        }
                                    }

                                }
                            }

                        }
                    } else {
                        // Without a single joker, the group can still be pure when the ace plays
                        // high. With the highest id 13 and exactly one ace, the ace is removed and
                        // the rest must run without gaps. For example, 1,12,13 becomes 12,13.
                        String lastElement = oneList.get(oneList.size() - 1).suit_id;
                        int aceCount = 0, pos = -1;
                        for (int i = 0; i < oneList.size(); i++) {
                            if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                aceCount++;
                                pos = i;
                            }
                        }
                        if (lastElement.equalsIgnoreCase("13") && aceCount == 1) {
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
                //different suits
                //check for one joker or one printed joker
                int jokerPos = -1, jokerCount = 0, pureJokerCount = 0, pureJokerPos = 1;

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

                // Same steps as the same-suit branch above. The remaining cards must share one
                // suit after the joker is removed.
                if (jokerCount == 1) {
                    oneList.remove(jokerPos);
                    if (isSameSuit(oneList)) {
                        if (oneList.size() >= 2) {
                            if (oneList.size() == 2) {
                                int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                int lastPoint = Integer.parseInt(oneList.get(1).suit_id);

                                int resultNumber = lastPoint - firstPoint;
                                if (firstPoint == 1 && lastPoint == 13) {
                                    //Last card is K and the 1st card is A
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else if (resultNumber == 2) {
                                    //the joker fills the gap between the two cards
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else if (resultNumber == 1) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                }
                            } else {
                                //check all cards are in sequence or not
                                if (jokerPos == 0 || jokerPos == oneList.size()) {
                                    if (isConsecutive(oneList)) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    } else {
                                        //count the values missing between the cards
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
                                    //count the values missing between the cards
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
                                        //split at the joker position and check for an ace
                                        Integer.parseInt(oneList.get(0).suit_id);

                                        List<AssignedCards> listOne = new ArrayList<AssignedCards>();
                                        List<AssignedCards> listTwo = new ArrayList<AssignedCards>();
                                        AssignedCards selectedCard;
                                        for (int i = 0; i < jokerPos; i++) {
                                            selectedCard = oneList.get(i);
                                            listOne.add(selectedCard);
                                        }
                                        for (int i = jokerPos; i < oneList.size(); i++) {
                                            selectedCard = oneList.get(i);
                                            listTwo.add(selectedCard);

                                        }

                                        if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13) {
                                            //a single ace before the joker and a run up to K after it
                                            if (listOne.size() == 1 && isContainAce(listOne)) {
                                                if (isConsecutive(listTwo)) {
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
                } else if (pureJokerCount == 1) {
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
                                        //Last card is K and the 1st card is A
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    } else if (resultNumber == 2) {
                                        //the joker fills the gap between the two cards
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    } else if (resultNumber == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }
                                } else {
                                    //count the values missing between the cards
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
                                        // Ace-high fallback. With the highest id 13 and one ace,
                                        // the ace is removed and the rest must be consecutive,
                                        // such as 1,12,13 becoming 12,13.
                                        String lastElement = oneList.get(oneList.size() - 1).suit_id;
                                        int aceCount = 0, pos = -1;
                                        for (int i = 0; i < oneList.size(); i++) {
                                            if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                                aceCount++;
                                                pos = i;
                                            }
                                        }
                                        if (lastElement.equalsIgnoreCase("13") && aceCount == 1) {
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
                }
            }
            // An empty result means no sequence was found. Note that oneList may already have lost
            // a joker or an ace in the branches above.
            if (firstGroupIs.equalsIgnoreCase("")) {
                //check same name
                if (isSameName(oneList)) {
                    if (isDifferentSuit(oneList)) {
                        Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                        firstGroupIs = "SET";
                    }
                } else {
                    //check JOKER CARD
                    int jokerPos = -1, jokerCount = 0, pureJokerCount = 0, pureJokerPos = 1;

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

                    // One wild joker, or else one printed joker, may stand in for the missing set
                    // member. The remaining cards must still pass the name and suit checks.
                    if (jokerCount == 1) {
                        //remove the joker
                        oneList.remove(jokerPos);
                        //check all name of cards are same
                        if (isSameName(oneList)) {
                            //SET
                            if (isDifferentSuit(oneList)) {
                                Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                                firstGroupIs = "SET";
                            }
                        }
                    } else if (pureJokerCount == 1) {
                        //remove the joker
                        oneList.remove(pureJokerPos);
                        //check all name of cards are same
                        if (isSameName(oneList)) {
                            //SET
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
     * Needs at least one card, because it reads index 0 without a size check. The comparison
     * ignores case.
     */
    public boolean isSameSuit(List<AssignedCards> cardsList) {
        String firstGroupCard = cardsList.get(0).suit;
        for (int i = 1; i < cardsList.size(); i++) {
            if (!firstGroupCard.equalsIgnoreCase(cardsList.get(i).suit)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A single card, or an empty list, counts as consecutive. Each id must be exactly one more
     * than the one before it, so unsorted input fails.
     */
    public boolean isConsecutive(List<AssignedCards> cardsList) {
        for (int i = 0; i < cardsList.size() - 1; i++) {
            if (Integer.parseInt(cardsList.get(i).suit_id) != Integer.parseInt(cardsList.get(i + 1).suit_id) - 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Needs at least one card. Names are compared ignoring case.
     */
    public boolean isSameName(List<AssignedCards> cardsList) {
        String firstGroupCard = cardsList.get(0).name;
        for (int i = 1; i < cardsList.size(); i++) {
            if (!firstGroupCard.equalsIgnoreCase(cardsList.get(i).name)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each later card is compared only with the first card's suit, not with the others.
     */
    public boolean isDifferentSuit(List<AssignedCards> cardsList) {
        String firstGroupCard = cardsList.get(0).suit;
        for (int i = 1; i < cardsList.size(); i++) {
            if (firstGroupCard.equalsIgnoreCase(cardsList.get(i).suit)) {
                return false;
            }
        }
        return true;
    }

    public boolean isContainAce(List<AssignedCards> cardsList) {
        boolean isAceAvailable = false;
        for (int i = 0; i < cardsList.size(); i++) {
            if (cardsList.get(i).name.equalsIgnoreCase("Ace")) {
                isAceAvailable = true;
            }
        }
        return isAceAvailable;
    }

    public int aceCount(List<AssignedCards> cardsList) {
        int aceCount = 0;
        for (int i = 0; i < cardsList.size(); i++) {
            if (cardsList.get(i).name.equalsIgnoreCase("Ace")) {
                aceCount++;
            }
        }
        return aceCount;
    }

    /**
     * Returns true when any card's name matches jokerName, ignoring case.
     */
    public boolean isContainJoker(List<AssignedCards> cardsList, String jokerName) {
        boolean isAceAvailable = false;
        for (int i = 0; i < cardsList.size(); i++) {
            if (cardsList.get(i).name.equalsIgnoreCase(jokerName)) {
                isAceAvailable = true;
            }
        }
        return isAceAvailable;
    }

    /**
     * Toggles selection of the tapped card inside one group layout. A selected card sits at top
     * margin 0 (raised). Deselecting drops it back to the dp_15 margin and removes it from
     * selectedCardsList and selected_parents. elm_pos must index the same card in cardsList as the
     * tapped view.
     */
    private void onCardSelectGroup(View v, RelativeLayout relativeLayout, List<AssignedCards> cardsList, int parent, int elm_pos) {
        View ellement;

        /* check selection add cards in the selected
         * if card are aready in selected list remove that cards*/

        for (int i = 0; i < relativeLayout.getChildCount(); i++) {
            ellement = relativeLayout.getChildAt(i);
            selectedView = ellement;
            ellement.getId();
            v.getId();

            // Only the view with the same id as the tapped one is changed; the loop stops after
            // it.
            if (ellement.getId() == v.getId()) {

                AssignedCards selectedCard = cardsList.get(elm_pos);
                if (selectedCardsList.contains(selectedCard)) {
                    ellement.setBackground(null);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ellement.getLayoutParams();
                    layoutParams.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                    ellement.setLayoutParams(layoutParams);

                    selectedCardsList.remove(selectedCard);
                    disselect = true;
                    for (int ii = 0; ii < selected_parents.size(); ii++) {
                        if (selected_parents.get(ii).equals(parent)) {
                            selected_parents.remove(ii);
                        }

                    }

                } else {
                    getResources().getDrawable(R.drawable.highlight);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ellement.getLayoutParams();
                    layoutParams.topMargin = 0;
                    ellement.setLayoutParams(layoutParams);
                    selectedCardsList.add(selectedCard);
                    selected_parents.add(parent);

                }

                break;
            }
        }
    }

    /**
     * Rebuilds the action buttons from the current selection. One selected card while it is this
     * user's turn and card is 14 offers discard and finish. Two or more selected cards offer
     * group. Sort shows only while the hand is not yet sorted or grouped in any way.
     */
    private void buttonVisibilityOnGroup(int card) {
        if (selectedCardsList.size() == 0) {
            set_visibility();
        } else {
            if (turn.equals("true") && selectedCardsList.size() == 1 && card == 14) {
                set_visibility();
                discard.setVisibility(View.VISIBLE);
                finish.setVisibility(View.VISIBLE);
                discard.setEnabled(true);
                side_discard.setEnabled(true);
                finish.setEnabled(true);


            } else if (selectedCardsList.size() > 1) {
                set_visibility();
                group.setVisibility(View.VISIBLE);
            } else {
                if (turn.equals("true") && card == 13) {
                    set_visibility();
                }
            }
        }

        if (!is_sorted && !is_grouped && !initial_group) {
            sort.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // ACTION_DOWN starts a drag and stores the touched view. ACTION_UP acts on that stored
        // view, so a pick only works after a press on the same pile.
        switch (event.getAction()) {
            //data, shadowBuilder, myLocalState, flags
            case MotionEvent.ACTION_DOWN:

                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                        v);
                v.startDrag(data, shadowBuilder, v, 0);
                touchView = v;
                break;

            case MotionEvent.ACTION_UP:
                // pick from the open or the closed pile
                if (!mUserWrongDeclared && !mUserDropped && !is_joker_card) {

                    if (touchView.getId() == R.id.img_show_card) {
                        // Both piles are disabled before picking, so a second touch cannot pick
                        // twice. The select methods turn them back on when the pick is refused.
                        open_card.setEnabled(false);
                        flip_card.setEnabled(false);
                        open_card_select();
                    } else if (touchView.getId() == R.id.img_flip_card) {
                        open_card.setEnabled(false);
                        flip_card.setEnabled(false);
                        close_card_select();
                    }

                }
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Moves the top open-pile card into the hand and reports it to the server. This only happens
     * on the user's turn, with a non-empty open pile, and once per turn as guarded by
     * open_close_click.
     */
    private void open_card_select() {
        if (turn.equals("true")) {
            if (openCardsList.size() > 0) {
                if (open_close_click) {
                    Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
                } else {
                    // The flag is set before any other work, so repeated touches show the "only
                    // once" toast instead of picking again.
                    open_close_click = true;
                    if (is_audio_enable) {
                        Utility.playSound(getActivity(), R.raw.pick_discard);
                    }
                    if (is_vibrate_enable) {
                        vibrator.vibrate(500);
                    }

                    showAnimatedCard.setVisibility(View.VISIBLE);
                    // Animates the shown card from its own place toward dropImage's position. The
                    // listener hides it when the animation ends.
                    TranslateAnimation anim = new TranslateAnimation(0, dropImage.getX(), 0, dropImage.getY());
                    anim.setRepeatMode(0);
                    anim.setDuration(1000);
                    anim.setFillAfter(true);

                    anim.setAnimationListener(new MyAnimationListener());
                    showAnimatedCard.startAnimation(anim);

                    // The last element of openCardsList is treated as the top of the open pile.
                    AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);

                    recentSelectedCards = openCards;
                    String open_card_image = openCards.card_path;

                    assignedCardsList.add(openCards);
                    openCardsList.remove(openCards);

                    // disable_drop is set once a card has been picked this turn.
                    disable_drop = true;


                    Gson gson_open_card = new GsonBuilder().create();
                    String json_open_card = gson_open_card.toJson(openCards);
                    // The hand and pile are updated locally before the emit. With no
                    // current_turn_of_user, nothing is sent, but the card stays moved.
                    if (current_turn_of_user != null) {
                        //build the open card pick message
                        String open_card_str = "{user:" + current_turn_of_user + ",group:" + group_id + ",card:open,card_data:[" + json_open_card + "]" +
                                ",path:" + open_card_image + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";

                        JSONObject jsonObject_open_card_str = null;
                        try {
                            jsonObject_open_card_str = new JSONObject(open_card_str);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //send the pick to the server
                        mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);
                        // After a pick, the user is expected to discard before the turn ends.
                        is_discarded = false;

                    }

                }
            } else {
                // Empty open pile: the piles are re-enabled so the user can pick from the closed
                // pile instead.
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

        // turn is compared as the string "true", not as a boolean, so any other text, including
        // "True", counts as not being this player's turn.
        if (turn.equals("true")) {
            if (closeCardsList.size() > 0) {
                // open_close_click limits the player to one pick per turn from either pile.
                // discard_select is the place that sets it back to false, so a player who never
                // discards stays locked out of further picks.
                if (open_close_click){
                    Toast.makeText(context,"You can pick card only once from Open/Close",Toast.LENGTH_LONG).show();
                } else {
                    open_close_click= true;
                    if (is_audio_enable){
                        Utility.playSound(getActivity(), R.raw.pick_discard);
                    }
                    if(is_vibrate_enable){
                        vibrator.vibrate(500);
                    }

                    animateCard.setVisibility(View.VISIBLE);
                    // The offsets are the drop image's coordinates, so the card flies from its own
                    // position by that amount. setFillAfter keeps it at the end point until the
                    // listener hides it.
                    TranslateAnimation mAnimation = new TranslateAnimation(0, dropImage.getX()
                            , 0, dropImage.getY()); // for diagonal animation here first '0' is fromXDelta, second '0' is fromYDelta.
                    mAnimation.setRepeatMode(0);
                    mAnimation.setDuration(1000);
                    mAnimation.setFillAfter(true);
                    mAnimation.setAnimationListener(new MyAnimationListener());
                    animateCard.startAnimation(mAnimation);

                    // The top of the close pile is always index 0. The card moves into the hand
                    // before the server is told, so the local hand already holds the extra card
                    // when the event goes out.
                    AssignedCards item = closeCardsList.get(0);
                    recentSelectedCards = item;

                    String close_card_src = item.card_path;
                    assignedCardsList.add(item);
                    closeCardsList.remove(item);
                    // After a pick the player has to discard, so dropping is blocked from here on.
                    disable_drop = true;

                    Gson opencard = new GsonBuilder().create();

                    String close_card_data = opencard.toJson(item);

                    // If no current turn user is known, the card has still moved locally but no
                    // event is sent to the server.
                    if (current_turn_of_user != null) {
                        String open_card;

                        // The payload relies on org.json accepting unquoted names and values, so
                        // each value is spliced in as bare text and card_data is wrapped in a
                        // one-element array.
                        open_card = "{user:" + current_turn_of_user + ",group:" + group_id + ",card:close,card_data:["+close_card_data+"],path:" + close_card_src +
                                ",round_id:" + round_no + ",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+"}";

                        JSONObject jsonObject_open_card_str = null;
                        try {
                            jsonObject_open_card_str = new JSONObject(open_card);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);
                        // Reset so that a later discard counts as a new one for this turn.
                        is_discarded= false;
                    }
                }
            } else {
                // When the close pile is empty, or when it is not this player's turn, both pile
                // views are re-enabled so the player can tap again.
                open_card.setEnabled(true);
                flip_card.setEnabled(true);
            }
        } else {
            open_card.setEnabled(true);
            flip_card.setEnabled(true);
            Toast.makeText(context, "Please wait for your turn", Toast.LENGTH_LONG).show();
        }
    }

    private void discard_select(){

      // is_discard_clicked blocks a second discard from a double tap. Nothing in this method
      // clears it again.
      if (!is_discard_clicked) {
            if (turn.equals("true")) {
                if (selectedCardsList.size() == 1) {
                    // A discard is only allowed while holding 14 cards, meaning after a pick.
                    // Either the local list or the count from the server may satisfy this.
                    if (assignedCardsList.size() == 14 || total_card_size == 14) {
                        if (selectedCardsList.size() == 1) {
                            is_discard_clicked = true;
                            is_discarded= true;
                            // Discarding ends the pick phase, so the next turn may pick from open
                            // or close again.
                            open_close_click=false;
                            open_card.setEnabled(true);
                            flip_card.setEnabled(true);
                            AssignedCards selected_card_obj = selectedCardsList.get(0);
                            String selected_card_id = selected_card_obj.id;
                            String selected_card_path = selected_card_obj.card_path;
                            // map the card id onto the index of its image
                            int selected_card_image = Integer.parseInt(selected_card_id) - 1;
                            if (selected_card_image > 52 && selected_card_image != 105) {
                                selected_card_image = selected_card_image - 53;
                            } else if (selected_card_image == 105) {
                                selected_card_image = 53;
                            }
                            discardAnimationImage.setImageResource(imageArray[selected_card_image]);
                            discardAnimationImage.setVisibility(View.VISIBLE);
                            // Moves the discarded card straight up by 400 pixels over one second.
                            TranslateAnimation mAnimation = new TranslateAnimation(0, 0
                                    , 0, -400);
                            mAnimation.setRepeatMode(0);
                            mAnimation.setDuration(1000);
                            mAnimation.setFillAfter(true);
                            mAnimation.setAnimationListener(new MyAnimationListener());
                            discardAnimationImage.startAnimation(mAnimation);

                            Gson gson = new GsonBuilder().create();
                            final String jsonObject = gson.toJson(selected_card_obj);

                            // The first entry of selected_parents is the group the card was taken
                            // from. It must stay index-aligned with selectedCardsList.
                            discard_card(selected_card_id, selected_card_path, jsonObject, selected_parents.get(0));
                        }
                    }
                }
            }
        }
    }

    private void finish_select(){

        if (turn.equals("true")) {
            if (selectedCardsList.size() == 1) {
                // Finishing needs the same 14-card hand as discarding, and exactly one selected
                // card, which is the finishing card.
                if (assignedCardsList.size() == 14 || total_card_size == 14) {
                    // is_finish_clicked makes the finish action fire once. The button is also
                    // disabled, so repeated taps do nothing.
                    if(!is_finish_clicked) {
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
    }

    /**
     * Sends the finishing card together with the group it came from, then shows the declare button
     * so the player can group the cards and declare.
     */
    private void finish_game(List<AssignedCards> selectedCardsList, List<Integer> selected_parents) {

        AssignedCards finish_card_obj = selectedCardsList.get(0);
        String finish_card_id = finish_card_obj.id;
        int finished_parent = selected_parents.get(0);
        Gson done_gson = new GsonBuilder().create();
        String finish_card_data = done_gson.toJson(finish_card_obj);

        // Uses mUsername, whereas the close pick uses current_turn_of_user. Both are concatenated
        // unquoted in the same way as the other payloads.
        final String finish_card = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",finish_card_id:" + finish_card_id
                + ",finish_card_obj:" + finish_card_data + ",is_sort:" + is_sorted + ",is_group:" + is_grouped+
                 ",is_initial_group:" + initial_group+",group_from_finished:" + finished_parent +",is_finished:" + is_finished + "}";

        JSONObject jsonObject_finish_card = null;
        try {
            jsonObject_finish_card = new JSONObject(finish_card);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("show_finish_card_six", jsonObject_finish_card);

        declare.setVisibility(View.VISIBLE);
        declare.setEnabled(true);
    }

    private void discard_card(String selected_card_id,String selected_card_path,String jsonObject,int group_num) {

        Boolean check = false;
        // Two events are sent in this order: first the discard itself, then the card that now
        // shows on the open pile. check is always false here.
        String discard_fired_str = "{discarded_user:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + "}";
        String show_open_card_str = "{user:" + mUsername + ",group:" + group_id + ",open_card_src:" + selected_card_path +
                ",check:" + check + ",\nround_id:" + round_no + ",open_card_id:" + selected_card_id + ",discard_card_data:" + selected_card_id + ",discarded_open_data:["+jsonObject+"],\nis_sort:" + is_sorted + ",is_group:" + is_grouped + ",group_from_discarded:" + group_num + ",is_initial_group:" + initial_group + "}";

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
        // Both selection lists are cleared together to keep their indices aligned. This happens
        // even when building the JSON failed.
        selectedCardsList.clear();
        selected_parents.clear();
    }

    /**
     * Shows the last card of the open pile. When the pile is empty it shows a plain background
     * instead. The image already set on the view is not cleared in that case.
     */
    private void updateCards(List<AssignedCards> openCardsList) {
        if (openCardsList.size() > 0) {
            AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);
            // the image index comes from the file name of the card path
            int openImage = Integer.parseInt(openCards.card_path.split("\\.")[0]) - 1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);
        } else {
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
            showAnimatedCard.setBackground(open_card_background);
        }
    }
    /**
     * Looks up the six result rows of the popup and hides every row, status icon and loader.
     * Callers are expected to show only the rows of players who are seated.
     */
    private void init_popup(){
        popup_user1_layout = (LinearLayout) mView.findViewById(R.id.popup_user1_layout);
        popup_user2_layout = (LinearLayout) mView.findViewById(R.id.popup_user2_layout);
        popup_user3_layout = (LinearLayout) mView.findViewById(R.id.popup_user3_layout);
        popup_user4_layout = (LinearLayout) mView.findViewById(R.id.popup_user4_layout);
        popup_user5_layout = (LinearLayout) mView.findViewById(R.id.popup_user5_layout);
        popup_user6_layout = (LinearLayout) mView.findViewById(R.id.popup_user6_layout);


        popup_user_name1 = (TextView) mView.findViewById(R.id.popup_user_name1);
        popup_user_name2 = (TextView) mView.findViewById(R.id.popup_user_name2);
        popup_user_name3 = (TextView) mView.findViewById(R.id.popup_user_name3);
        popup_user_name4 = (TextView) mView.findViewById(R.id.popup_user_name4);
        popup_user_name5 = (TextView) mView.findViewById(R.id.popup_user_name5);
        popup_user_name6 = (TextView) mView.findViewById(R.id.popup_user_name6);

        popup_user1_status = (ImageView) mView.findViewById(R.id.popup_user1_status);
        popup_user2_status = (ImageView) mView.findViewById(R.id.popup_user2_status);
        popup_user3_status = (ImageView) mView.findViewById(R.id.popup_user3_status);
        popup_user4_status = (ImageView) mView.findViewById(R.id.popup_user4_status);
        popup_user5_status = (ImageView) mView.findViewById(R.id.popup_user5_status);
        popup_user6_status = (ImageView) mView.findViewById(R.id.popup_user6_status);

        popup_user1_status.setVisibility(View.GONE);
        popup_user2_status.setVisibility(View.GONE);
        popup_user3_status.setVisibility(View.GONE);
        popup_user4_status.setVisibility(View.GONE);
        popup_user5_status.setVisibility(View.GONE);
        popup_user6_status.setVisibility(View.GONE);

        ImageView popup_joker = (ImageView) mView.findViewById(R.id.popup_joker_card);
        // side_joker must already be set before this runs, or the URL ends in "null".
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(popup_joker);

        popup_user1_cards = (LinearLayout) mView.findViewById(R.id.popup_user1_cards1);
        popup_user2_cards = (LinearLayout) mView.findViewById(R.id.popup_user2_cards1);
        popup_user3_cards = (LinearLayout) mView.findViewById(R.id.popup_user3_cards1);
        popup_user4_cards = (LinearLayout) mView.findViewById(R.id.popup_user4_cards1);
        popup_user5_cards = (LinearLayout) mView.findViewById(R.id.popup_user5_cards1);
        popup_user6_cards = (LinearLayout) mView.findViewById(R.id.popup_user6_cards1);

        popup_user1_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user1_cards2);
        popup_user2_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user2_cards2);
        popup_user3_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user3_cards2);
        popup_user4_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user4_cards2);
        popup_user5_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user5_cards2);
        popup_user6_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user6_cards2);


        popup_user1_game_score = (TextView) mView.findViewById(R.id.popup_user1_game_score);
        popup_user2_game_score = (TextView) mView.findViewById(R.id.popup_user2_game_score);
        popup_user3_game_score = (TextView) mView.findViewById(R.id.popup_user3_game_score);
        popup_user4_game_score = (TextView) mView.findViewById(R.id.popup_user4_game_score);
        popup_user5_game_score = (TextView) mView.findViewById(R.id.popup_user5_game_score);
        popup_user6_game_score = (TextView) mView.findViewById(R.id.popup_user6_game_score);

        popup_user1_amount_won = (TextView) mView.findViewById(R.id.popup_user1_amount_won);
        popup_user2_amount_won = (TextView) mView.findViewById(R.id.popup_user2_amount_won);
        popup_user3_amount_won = (TextView) mView.findViewById(R.id.popup_user3_amount_won);
        popup_user4_amount_won = (TextView) mView.findViewById(R.id.popup_user4_amount_won);
        popup_user5_amount_won = (TextView) mView.findViewById(R.id.popup_user5_amount_won);
        popup_user6_amount_won = (TextView) mView.findViewById(R.id.popup_user6_amount_won);

        popup_user1_poolamount_won = (TextView) mView.findViewById(R.id.popup_user1_poolamount_won);
        popup_user2_poolamount_won = (TextView) mView.findViewById(R.id.popup_user2_poolamount_won);
        popup_user3_poolamount_won = (TextView) mView.findViewById(R.id.popup_user3_poolamount_won);
        popup_user4_poolamount_won = (TextView) mView.findViewById(R.id.popup_user4_poolamount_won);
        popup_user5_poolamount_won = (TextView) mView.findViewById(R.id.popup_user5_poolamount_won);
        popup_user6_poolamount_won = (TextView) mView.findViewById(R.id.popup_user6_poolamount_won);

        popup_user1_load_cards = (WebView) mView.findViewById(R.id.popup_user1_load_cards);
        load_transperent(popup_user1_load_cards);
        popup_user2_load_cards = (WebView) mView.findViewById(R.id.popup_user2_load_cards);
        load_transperent(popup_user2_load_cards);
        popup_user3_load_cards = (WebView) mView.findViewById(R.id.popup_user3_load_cards);
        load_transperent(popup_user3_load_cards);
        popup_user4_load_cards = (WebView) mView.findViewById(R.id.popup_user4_load_cards);
        load_transperent(popup_user4_load_cards);
        popup_user5_load_cards = (WebView) mView.findViewById(R.id.popup_user5_load_cards);
        load_transperent(popup_user5_load_cards);
        popup_user6_load_cards = (WebView) mView.findViewById(R.id.popup_user6_load_cards);
        load_transperent(popup_user6_load_cards);

        popup_user1_layout.setVisibility(View.GONE);
        popup_user2_layout.setVisibility(View.GONE);
        popup_user3_layout.setVisibility(View.GONE);
        popup_user4_layout.setVisibility(View.GONE);
        popup_user5_layout.setVisibility(View.GONE);
        popup_user6_layout.setVisibility(View.GONE);
    }
    /**
     * Loads the loading GIF into a WebView with a transparent background and hides it until
     * needed. The wide viewport and overview mode settings fit the GIF to the view's size.
     */
    private void load_transperent(WebView load){
        load.loadUrl("file:///android_asset/loading_bar.gif");
        load.setVisibility(View.GONE);
        load.setBackgroundColor(Color.TRANSPARENT);
        load.getSettings().setLoadWithOverviewMode(true);
        load.getSettings().setUseWideViewPort(true);
    }
    /**
     * Asks the server to move the first selected card from its current group, taken from
     * new_selected_parents, into add_to_group_id at the given position. Nothing happens if no card
     * is selected, and the lists are not cleared here.
     */
    private void add_here(int add_to_group_id,List<AssignedCards> selectedCardsList,List<Integer> new_selected_parents,int position){
        if (selectedCardsList.size() > 0) {
            AssignedCards selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;
            int add_card_group_id = new_selected_parents.get(0);
            add_here_clicked = true;
            Gson selected_card = new GsonBuilder().create();
            String selected_card_data = selected_card.toJson(selected_card_obj);

            String add_here_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",selected_card:" + selected_card_id + ",selected_card_src:" + selected_card_data + ",add_to_group:" + add_to_group_id+",remove_from_group:"+add_card_group_id+",position:"+position+"}";

            JSONObject jsonObject_add_here = null;
            try {
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("add_here_six_drop", jsonObject_add_here);

        }
    }

    /**
     * Fills the result popup with one row per player. All seven JSON arrays are read by the same
     * index i, so entry i of each array must belong to the same player.
     */
    private void displayFinalPopup(int declared, String winner, JSONArray final_jsonArray_player, JSONArray final_group_status,
                                   JSONArray final_players_cards, JSONArray final_players_score, JSONArray final_players_amount, JSONArray final_players_poolamount){

        init_popup();
        // The window is created only once while it is open. Later calls reuse the open window and
        // only refresh the rows in it.
        if (!is_popup_open)
            callPopUpInflater();

        try {

            for (int i = 0; i < final_jsonArray_player.length(); i++) {

                // optString gives an empty string when the status array is shorter than the player
                // array. That player's cards are then not parsed.
                String playername = final_jsonArray_player.optString(i);
                String playerstatus = final_group_status.optString(i);


                JSONArray player_cards = final_players_cards.optJSONArray(i);
                String player_score = "";
                String player_amount = "";
                String player_poolamount="";
                // Empty score, amount and pool arrays are allowed and show as blank text. A
                // non-empty array shorter than the player array makes getString throw. That ends
                // the loop at the catch, and the remaining players are not filled in.
                if (final_players_score.length() > 0) {
                    player_score = final_players_score.getString(i);
                }
                if(final_players_amount.length()>0) {
                    player_amount = final_players_amount.getString(i);
                }
                if(final_players_poolamount.length()>0){
                    player_poolamount= final_players_poolamount.getString(i);
                }

                //Clear Array
                group1List.clear();
                // Groups one to six are emptied for each player. A player with an empty status, or
                // fewer groups, then does not show the previous player's groups in those slots.
                group2List.clear();
                group3List.clear();
                group4List.clear();
                group5List.clear();
                group6List.clear();

                if (!playerstatus.equals("")) {
                    // 13 cards means the hand is not split into groups
                    if (player_cards.length() == 13) {
                        group1List = setAssignedCardsList(player_cards);
                    } else {
                        // Only the first seven groups have slots. Group arrays after index six are
                        // read past and never shown.
                        for (int j = 0; j < player_cards.length(); j++) {
                            if (player_cards != null) {
                                if (j == 0) {
                                    group1List = setAssignedCardsList(player_cards.getJSONArray(j));
                                } else if (j == 1) {
                                    group2List = setAssignedCardsList(player_cards.getJSONArray(j));
                                } else if (j == 2) {
                                    group3List = setAssignedCardsList(player_cards.getJSONArray(j));
                                } else if (j == 3) {
                                    group4List = setAssignedCardsList(player_cards.getJSONArray(j));
                                } else if (j == 4) {
                                    group5List = setAssignedCardsList(player_cards.getJSONArray(j));
                                } else if (j == 5) {
                                    group6List = setAssignedCardsList(player_cards.getJSONArray(j));
                                } else if (j == 6) {
                                    group7List = setAssignedCardsList(player_cards.getJSONArray(j));
                                }
                            }
                        }
                    }
                }
                // Only the first six players map to popup rows. Extra entries are parsed but not
                // displayed.
                if (i == 0) {
                    //PlayerOne
                    showfinalCards(popup_user1_layout, playername, popup_user_name1, winner,popup_user1_status, popup_user1_cards,popup_user1_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score,popup_user1_game_score, player_amount, popup_user1_amount_won,popup_user1_load_cards,player_poolamount,popup_user1_poolamount_won);
                } else if (i == 1) {
                    //PlayerTwo
                    showfinalCards(popup_user2_layout, playername, popup_user_name2, winner,popup_user2_status, popup_user2_cards,popup_user2_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score,popup_user2_game_score, player_amount, popup_user2_amount_won,popup_user2_load_cards,player_poolamount,popup_user2_poolamount_won);
                } else if (i == 2) {
                    //PlayerThree
                    showfinalCards(popup_user3_layout, playername, popup_user_name3, winner,popup_user3_status, popup_user3_cards,popup_user3_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score,popup_user3_game_score, player_amount, popup_user3_amount_won,popup_user3_load_cards,player_poolamount,popup_user1_poolamount_won);
                } else if (i == 3) {
                    //PlayerFour
                    showfinalCards(popup_user4_layout, playername, popup_user_name4, winner,popup_user4_status, popup_user4_cards,popup_user4_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score,popup_user4_game_score, player_amount, popup_user4_amount_won,popup_user4_load_cards,player_poolamount,popup_user1_poolamount_won);
                } else if (i == 4) {
                    //PlayerFive
                    showfinalCards(popup_user5_layout, playername, popup_user_name5, winner,popup_user5_status, popup_user5_cards,popup_user5_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score,popup_user5_game_score, player_amount, popup_user5_amount_won,popup_user5_load_cards,player_poolamount,popup_user1_poolamount_won);
                } else if (i == 5) {
                    //PlayerSix
                    showfinalCards(popup_user6_layout, playername, popup_user_name6, winner, popup_user6_status,popup_user6_cards ,popup_user6_cards2,group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score,popup_user6_game_score, player_amount, popup_user6_amount_won,popup_user6_load_cards,player_poolamount,popup_user1_poolamount_won);
                }
            }
        }
        catch (JSONException e){
            // A parse error stops the filling of all later rows. Rows already shown stay as they
            // are.
            e.printStackTrace();
        }

    }

    /**
     * Builds and shows the popup, then binds its close control. This must run only when no popup
     * is open, so the open flag is set here.
     */
    private void callPopUpInflater() {
        // The height wraps the content and the width comes from the stored width field.
        popUp = new PopupWindow(mView, width, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popUp.setTouchable(true);
        // The popup is not focusable, so the screen behind it keeps key input. Outside touches do
        // not close it, so the close control is the only way out.
        popUp.setFocusable(false);
        popUp.setOutsideTouchable(false);
        // An explicit background is given so the window has a solid white fill.
        popUp.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
        popUp.showAtLocation(mView, Gravity.CENTER, 0, 0);
        popup_timer = (TextView) mView.findViewById(R.id.txt_timer);
        // The open flag is set before the close listener exists. The close listener clears it, so
        // a later displayFinalPopup builds a fresh window.
        is_popup_open = true;
        declare.setVisibility(View.GONE);
        // While the game is not finally over, the prompt and the click button are shown. After the
        // final finish they keep whatever state they already had.
        if (!is_final_finish) {
            status_message.setText("To see Popup detail");
            click.setVisibility(View.VISIBLE);
        }
        close = (TextView) mView.findViewById(R.id.pop_up_close);
        txtGameType = (TextView) mView.findViewById(R.id.txtGameType);
        txtGameType.setText(game_type);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag first means the next result display builds and shows a new
                // window instead of updating the dismissed one.
                is_popup_open = false;
                popUp.dismiss();
            }
        });
    }

    /**
     * Fills one player's row of the results popup. Each non-empty group list becomes one
     * overlapping fan of card images in login_user_card, so a player with 3 non-empty groups gets
     * 3 fans; empty groups add nothing. login_user_card2 is cleared and shown but never filled
     * here.
     */
    private void showfinalCards(LinearLayout popup_user_layout, String playername, TextView popup_user_name, String winner, ImageView popup_user_status, LinearLayout login_user_card, LinearLayout login_user_card2, List<AssignedCards> group1List, List<AssignedCards> group2List, List<AssignedCards> group3List, List<AssignedCards> group4List, List<AssignedCards> group5List, List<AssignedCards> group6List, List<AssignedCards> group7List, String playerstatus, String player_score, TextView popup_user_game_score, String player_amount, TextView popup_user_amount_won, WebView popup_user_load_cards, String player_poolamount, TextView popup_user_poolamount_won) {
        int groupc;

        popup_user_layout.setVisibility(View.VISIBLE);
        popup_user_name.setText(playername);

        login_user_card.removeAllViews();
        login_user_card2.removeAllViews();

        // Resetting the table here means every results row shown also clears the live game state,
        // so calling this once per player repeats the reset; it must stay idempotent.
        clearOnFinishGame();
        groupc = 0;
        // A score of "-1" or an empty status means the result for this player is not ready yet:
        // the card views are hidden and the WebView placeholder is shown instead.
        if (!player_score.equals("-1") && !playerstatus.equals("")) {
            popup_user_status.setVisibility(View.VISIBLE);
            popup_user_load_cards.setVisibility(View.GONE);
            login_user_card.setVisibility(View.VISIBLE);
            login_user_card2.setVisibility(View.VISIBLE);
            popup_user_game_score.setVisibility(View.VISIBLE);
            popup_user_amount_won.setVisibility(View.VISIBLE);

            // The seven group blocks below are identical apart from the list they read; a change
            // to card sizing or overlap must be made in all seven.
            if (group1List.size() > 0) {
                groupc = groupc + 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group1List.size(); i++) {
                    AssignedCards card = group1List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_40));
                    // View ids restart at 0 in every group, so these rules only resolve against
                    // siblings inside the same RelativeLayout. For i = 0 the anchor id is -1,
                    // which RelativeLayout treats as no anchor, so the first card sits at the
                    // origin.
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0) {
                        // Each card after the first is aligned to the previous card's top-left and
                        // then shifted right by dp_16, narrower than the dp_30 card, so cards
                        // overlap: 13 cards span 30 + 12 * 16 = 222 dp.
                        params.leftMargin = (int) getActivity()
                                .getResources().getDimension(R.dimen.dp_16);
                    }
                    // Images load asynchronously; fit() waits for the view to be measured, so the
                    // params must already be set by the time layout runs.
                    Picasso.with(getActivity())
                            .load(Constants.IMAGE_URL + card.card_path)
                            .fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    // The id must equal the loop index because the next card's ALIGN_TOP and
                    // ALIGN_LEFT refer to i - 1.
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }
            if (group2List.size() > 0) {
                groupc = groupc + 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group2List.size(); i++) {
                    AssignedCards card = group2List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0) {
                        params.leftMargin = (int) getActivity()
                                .getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity())
                            .load(Constants.IMAGE_URL + card.card_path)
                            .fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }
            if (group3List.size() > 0) {
                groupc = groupc + 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group3List.size(); i++) {
                    AssignedCards card = group3List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0) {
                        params.leftMargin = (int) getActivity()
                                .getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity())
                            .load(Constants.IMAGE_URL + card.card_path)
                            .fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }
            if (group4List.size() > 0) {
                groupc = groupc + 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group4List.size(); i++) {
                    AssignedCards card = group4List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0) {
                        params.leftMargin = (int) getActivity()
                                .getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity())
                            .load(Constants.IMAGE_URL + card.card_path)
                            .fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }
            if (group5List.size() > 0) {
                groupc = groupc + 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group5List.size(); i++) {
                    AssignedCards card = group5List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0) {
                        params.leftMargin = (int) getActivity()
                                .getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity())
                            .load(Constants.IMAGE_URL + card.card_path)
                            .fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }
            if (group6List.size() > 0) {
                groupc = groupc + 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group6List.size(); i++) {
                    AssignedCards card = group6List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0) {
                        params.leftMargin = (int) getActivity()
                                .getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity())
                            .load(Constants.IMAGE_URL + card.card_path)
                            .fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }
            if (group7List.size() > 0) {
                groupc = groupc + 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group7List.size(); i++) {
                    AssignedCards card = group7List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_30),
                            (int) getActivity().getResources()
                                    .getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i != 0) {
                        params.leftMargin = (int) getActivity()
                                .getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity())
                            .load(Constants.IMAGE_URL + card.card_path)
                            .fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }

            // The winner is matched by display name against the six popup name labels, so it
            // relies on those labels already holding this round's names and on names being unique.
            // Exactly one seat gets the winner image and the other five are cleared; a name
            // matching no label changes nothing.
            if (!winner.equals("")) {
                // Only the matching seat is made visible; the others keep their current visibility
                // and just lose their image.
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
            popup_user_game_score.setText(player_score);
            popup_user_amount_won.setText(player_amount);
        } else {
            popup_user_status.setVisibility(View.GONE);
            popup_user_load_cards.setVisibility(View.VISIBLE);
            login_user_card.setVisibility(View.GONE);
            login_user_card2.setVisibility(View.GONE);
            popup_user_game_score.setVisibility(View.GONE);
            popup_user_amount_won.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the table to its between-rounds state: hides play controls and the deck, open and
     * joker cards, removes the dealt hand, stops all six turn timers and resets them to a
     * 30-second limit.
     */
    private void clearOnFinishGame() {
        // set_visibility is called again near the end; the second call runs after the timer and
        // status views are hidden, so whatever it sets wins over those changes.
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
        // Removes the dealt hand views so the next deal starts from an empty layout.
        initial_card_layout.removeAllViews();
        card_back_layout.removeAllViews();
        // Resets the per-round flags, including isTimerSet, which is set back to true further
        // down, so the final value after this method is true.
        clearBooleanValues();
        click.setVisibility(View.GONE);
        group_count = 0;
        activity_timer_status = false;

        user1_timer_layout.setVisibility(View.GONE);
        user2_timer_layout.setVisibility(View.GONE);
        user3_timer_layout.setVisibility(View.GONE);
        user4_timer_layout.setVisibility(View.GONE);
        user5_timer_layout.setVisibility(View.GONE);
        user6_timer_layout.setVisibility(View.GONE);


        isDeclare = false;
        isFinish = false;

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

        progressBarCircleUser1.setProgress(0);
        timerStartUser1 = false;
        // The timer may never have been created for a seat that did not play; cancel only when it
        // exists so later ticks cannot move a hidden progress bar.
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

        set_visibility();
        drop.setEnabled(true);
        finish.setEnabled(true);
        declare.setEnabled(true);
        // Must come after clearBooleanValues, which sets this flag to false; swapping the order
        // would leave it false.
        isTimerSet=true;
        // gameTime is in seconds and miliSecond in milliseconds and they must agree: 30 s is 30000
        // ms. Every progress bar max is set to this value so that progress counts milliseconds.
        gameTime=30;
        miliSecond=30000;
        // This seat uses a literal 30000 instead of miliSecond; it has to be kept equal to
        // miliSecond by hand.
        progressBarCircleUser6.setMax(30000);
        progressBarCircleUser5.setMax(miliSecond);
        progressBarCircleUser4.setMax(miliSecond);
        progressBarCircleUser3.setMax(miliSecond);
        progressBarCircleUser2.setMax(miliSecond);
        progressBarCircleUser1.setMax(miliSecond);

    }

    /**
     * Clears the per-round state flags and re-enables the deck, open-card and declare controls.
     * play_first goes back to true, so the next round is treated as a first turn again.
     */
    private void clearBooleanValues() {
        is_finished = false;
        open_close_click = false;
        isTimerSet = false;
        open_card.setEnabled(true);
        flip_card.setEnabled(true);
        is_sorted = false;
        is_grouped = false;
        isTimerSet = false;
        initial_group = false;
        is_declare_clicked = false;
        declare.setEnabled(true);
        is_declared = false;
        mUserDropped = false;
        mUserWrongDeclared = false;
        play_first = true;
    }

    /**
     * Returns true only when username exactly matches an entry of the array, compared as strings.
     * An empty array gives false, and a JSONException while reading an entry is logged and also
     * gives false.
     */
    Boolean checkPlayerExistInGame(String username, JSONArray jsonArray_username) {
        try {
            for (int i = 0; i < jsonArray_username.length(); i++) {
                if (username.equals(jsonArray_username.get(i).toString())) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Updates every list entry whose username matches, not just the first. amount must parse as a
     * double and poolamount as an int. A value such as "10.5" for poolamount throws
     * NumberFormatException and leaves earlier entries already changed.
     */
    private void updateListAmount(String name, String amount, String poolamount) {
        for (int i = 0; i < joinedUsersList.size(); i++) {
            if (name.equals(joinedUsersList.get(i).username)) {

                JoinedUsers description = joinedUsersList.get(i);
                description.player_amount = Double.parseDouble(amount);
                description.player_poolamount = Integer.parseInt(poolamount);
                // Writes back the same object that was just changed, so the list entry is updated
                // even without this set().
                joinedUsersList.set(i, description);
            }
        }
    }

    /**
     * Seats are matched by the name shown in each username TextView. Because of the else-if chain,
     * only the first seat showing that name is updated, and a name shown on no seat changes
     * nothing.
     */
    private void updateAmount(int btn_value, String username, String amount , String poolAmount) {

        if (username.equals(username1.getText().toString())) {
            amount1.setText(amount);
            poolamount1.setText(poolAmount);
            // Only seat 1 refreshes entered_amount, the value later sent as amount when a seated
            // player leaves.
            entered_amount = Double.parseDouble(amount);
            updateListAmount(username, amount, poolAmount);
        } else if (username.equals(username2.getText().toString())) {
            amount2.setText(amount);
            poolamount2.setText(poolAmount);
            updateListAmount(username, amount, poolAmount);
        } else if (username.equals(username3.getText().toString())) {
            amount3.setText(amount);
            poolamount3.setText(poolAmount);
            updateListAmount(username, amount, poolAmount);
        } else if (username.equals(username4.getText().toString())) {
            amount4.setText(amount);
            poolamount4.setText(poolAmount);
            updateListAmount(username, amount, poolAmount);
        }
        else if (username.equals(username5.getText().toString())) {
            amount5.setText(amount);
            poolamount5.setText(poolAmount);
            updateListAmount(username, amount, poolAmount);
        }
        else if (username.equals(username6.getText().toString())) {
            amount6.setText(amount);
            poolamount6.setText(poolAmount);
            updateListAmount(username, amount, poolAmount);
        }
    }

    private void dropGameConfirmationDialog() {

        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background lets the custom dialog_confirmation layout draw its own shape
        // without the default window frame.
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        final TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        final TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        final Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        final Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to drop this game ?");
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
                // Disabled before drop_game() so a second tap cannot send another drop while the
                // first is pending.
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

        final TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        final TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        final Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        final Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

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
            public void onClick(View v) {
                d.dismiss();
                // Hides drop before finish_select() runs, so the player cannot drop after choosing
                // to finish.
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

        final TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        final TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        final Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        final Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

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
            public void onClick(View v) {
                d.dismiss();
                // Guards against declaring twice from repeated confirmations. is_declare_clicked
                // must already hold a value, since unboxing null throws.
                if (!is_declare_clicked) {

                    // Clearing is_discard_clicked together with setting is_declared puts the turn
                    // into the declared state before declare_game() is sent.
                    is_discard_clicked = false;
                    is_declare_clicked = true;
                    declare.setEnabled(false);
                    is_declared = true;

                    declare_game();

                }
            }
        });

        d.show();
    }

    // ---------------------------------------LEAVE TABLE OPERATION-------------------------------------------------------------------------------------------------------------------

    private void leave_table_message() {

        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        final TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        final TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        final Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        final Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to leave the game table?");
        // Yes and No are relabelled: Yes becomes "Leave & Join", which keeps the player in the
        // lobby, and No becomes "Leave", which closes the activity.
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
            public void onClick(View v) {
                d.dismiss();
                leaveAndJoin();
            }
        });
        d.show();
    }

    private void stanUp() {
        // While activity_timer_status is true, standing up does nothing at all, with no message to
        // the user. Both flags are Boolean objects and must be assigned before this runs, or
        // unboxing throws.
        if (!activity_timer_status){
            // The two branches differ only in joined and amount. A player who never sat reports
            // amount 0; a seated player reports entered_amount.
            if (!is_sit_clicked) {
                // The unquoted text parses because org.json accepts bare keys and values. With
                // mUsername "bob", group_id "12" and sit_value 3 it yields
                // {"left_user":"bob","group":12,"joined":false,"btnno":3,"amount":0}. A name or
                // group containing a comma, colon or brace makes parsing fail, and the null object
                // is then emitted.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                JSONObject obj_json_leave_table = null;

                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    // handle exception
                    e.printStackTrace();
                }
                // Emit before off() and disconnect(); in the other order the server would never
                // receive the leave message for this seat.
                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;
                // off() with no arguments drops every listener on this socket. reconnectSocket()
                // below therefore has to register them all again on the new socket.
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
                // entered_amount is a double, so it is written as e.g. 150.0. It holds whatever
                // updateAmount last stored for seat 1, so the amount sent on leaving comes from
                // that seat's row.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;

                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    // handle exception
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

    /**
     * Creates a fresh socket rather than reusing mSocket, so callers must have called off() and
     * disconnect() on the old one first. Otherwise both sockets keep delivering events to the same
     * listeners.
     */
    private void reconnectSocket() {

        try {
            String url = "http://" + ipAddress + ":" + port;
            Log.e("URL", url);
            mSocket = IO.socket(url);

            // All listeners are registered before connect(), so an event sent right after
            // connecting, including EVENT_CONNECT itself, is not missed.
            mSocket.on(Socket.EVENT_CONNECT, onConnect);
            mSocket.on("game_no_enough", onGameNoEnough);
            mSocket.on("player_disconnected_six", onDisconnect);
            mSocket.on("player_connecting_to_six_player_table", onPlayerConnectTable);
            mSocket.on("player_not_connecting_to_six_player_table", onPlayerNotConnectTable);
            mSocket.on("check_if_joined_player", userJoinGroupCheck);
            mSocket.on("show_sixgame_data", showSixGameData);
            mSocket.on("player_join_table",onPlayerJoinTable);
            mSocket.on("player_join_table_wait",playerJoinTableWait);
            mSocket.on("player_left_six_pl_game", onPlayerLeftSixPlayerGame);
            mSocket.on("six_pl_turn_card", onSixplayerTurnCard);
            mSocket.on("turn", gameTurn);
            mSocket.on("timer_six", onSixPlayerTimer);
            mSocket.on("update_hand_cards_six",onUpdateHandCards);
            mSocket.on("update_player_groups_six", onUpdatePlayerGroupSort);
            mSocket.on("open_close_click_count_six", onOpenCloseClickCount);
            mSocket.on("pick_close_card_six", onPickOpenOrCloseCard);
            mSocket.on("finish_card_six", onFinishCard);
            mSocket.on("open_card_six", openCardOnDiscard);
            mSocket.on("disallow_pick_card_six", onPickMultiCard);
            mSocket.on("player_dropped_game",onPlayerDroppedGame);
            mSocket.on("dropped_game_six",onDroppedGame);
            mSocket.on("game_finished_six",onGameFinished);
            mSocket.on("update_amount_six",onUpdateAmount);
            mSocket.on("declared_final_six",onDeclareGame);
            mSocket.on("player_declared_game",onPlayerDeclareGame);
            mSocket.on("declared_data_six",onPlayerDeclareData);
            mSocket.on("declared_six",onDeclare);
            mSocket.on("player_reconnected_six",onPlayerReconnected);
            mSocket.on("other_player_reconnected_six", onOtherPlayerConnected);
            mSocket.on("refresh_six",onRefresh);

            // Pool variants of the events get separate listeners alongside the point-game ones, so
            // one socket serves both modes.
            mSocket.on("check_if_joined_player_pool", userJoinGroupCheckPool);
            mSocket.on("player_join_table_pool",onPlayerJoinTablePool);
            mSocket.on("six_pl_turn_card_pool", onSixplayerTurnCardPool);
            mSocket.on("dropped_game_six_pool",onDroppedGamePool);
            mSocket.on("declared_data_six_pool",onPlayerDeclareDataPool);
            mSocket.on("declared_final_six_pool",onDeclareGamePool);
            mSocket.on("update_amount_six_pool",onUpdateAmountPool);

            mSocket.on("player_reconnected_six_pool",onPlayerReconnectedPool);
            mSocket.on("other_player_reconnected_six_pool", onOtherPlayerConnectedPool);

            mSocket.connect();

        } catch (URISyntaxException e) {
            // A malformed host or port is treated as fatal and crashes instead of leaving mSocket
            // unset.
            throw new RuntimeException(e);
        }
    }

    /**
     * A full exit, unlike stanUp() and leaveAndJoin(). It sends the six-player leave event instead
     * of "player_left", removes this table from the joined list and finishes the activity.
     */
    private void user_leave_table() {
        if (!activity_timer_status){
        if (!is_sit_clicked) {
            String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
            JSONObject obj_json_leave_table = null;

            try {
                obj_json_leave_table = new JSONObject(leave_table_str);
            } catch (JSONException e) {
                // handle exception
                e.printStackTrace();
            }
            mSocket.emit("player_left_six_pl_game", obj_json_leave_table);

            Constants.player_left = true;

            // Only the first entry with this table_id is removed. The break also stops the loop
            // right after remove(i) shifts the later elements down one index.
            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                    Constants.number_of_table_joined.remove(i);
                    break;
                }

            }
            // finish() only schedules the activity to end, so closing the socket afterwards still
            // runs in this call.
            getActivity().finish();
            mSocket.close();

        } else {

            String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
            JSONObject obj_json_leave_table = null;

            try {
                obj_json_leave_table = new JSONObject(leave_table_str);
            } catch (JSONException e) {
                // handle exception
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
            mSocket.close();


        }}
    }

    /**
     * Same as stanUp() but calls checkPointTableExist() before unregistering listeners. It does
     * not call reconnectSocket() or hide btn_standUp, and it does not reset is_sit_clicked or
     * isStandUp.
     */
    private void leaveAndJoin() {
        if (!activity_timer_status){
        if (!is_sit_clicked) {
            String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
            JSONObject obj_json_leave_table = null;

            try {
                obj_json_leave_table = new JSONObject(leave_table_str);
            } catch (JSONException e) {
                // handle exception
                e.printStackTrace();
            }
            mSocket.emit("player_left", obj_json_leave_table);
            Constants.player_left = true;

            // Called while the old socket and its listeners are still live, so any reply to it can
            // still arrive through them.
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

        } else {

            String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
            JSONObject obj_json_leave_table = null;

            try {
                obj_json_leave_table = new JSONObject(leave_table_str);
            } catch (JSONException e) {
                // handle exception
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
     * Looks up a six-player cash table for the chosen point value and game type via
     * search_leave_join_table.php. On success it records the table in
     * Constants.number_of_table_joined and opens CashPlayerBaseActivity. That happens directly
     * when the server says "Join", or after the user confirms in a dialog.
     */
    private void checkPointTableExist() {

        // Non-cancelable loader, dismissed in both onSuccess and onFailure.
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        RequestParams params = new RequestParams();

        params.put("no_of_player", "6");
        params.put("point", pointValue);
        params.put("game", "Cash Game");
        params.put("game_type", game_type);
        params.put("tableid", group_id);

        Log.e("Table Id", group_id);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "search_leave_join_table.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {

                    String bank_details_response = new String(response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    String status = jsonObject.optString("status");
                    if (status.equals("success")) {


                        JSONArray jsonArray = jsonObject.getJSONArray("table_details");
                        // An empty table_details array with status "success" does nothing: the
                        // progress dialog is already gone, no screen opens, and no message is
                        // shown.
                        if (jsonArray.length() != 0) {

                            // Drop the current table from the joined tables
                            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                // Drop any entry for the current group_id before the join
                                // bookkeeping below. Only the first match is removed, and the loop
                                // breaks at once, so the shifting indices after remove(i) are
                                // never read. Any "Position" computed later is an index into the
                                // list after this removal.
                                if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                                    Constants.number_of_table_joined.remove(i);
                                    break;
                                }
                            }

                            // Clear the list so that get(0) below always returns the table from
                            // this response. Only the first element of table_details is used; any
                            // further entries are ignored.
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

                            FreePointRummyTableDetail gametable = freePointRummyTableList.get(0);
                            // Values are taken from the freshly built entry so the intent and
                            // MultiTable carry the server's table data, not this fragment's
                            // fields. The local game_type and table_name shadow the fields of the
                            // same name.
                            final String min_entry_str = gametable.min_entry, table_capacity = gametable.player_capacity,
                                    table_id = gametable.table_id, game_type = gametable.game_type,
                                    game = gametable.game, table_name = gametable.table_name,
                                    pool_amount = gametable.pool, pointvalue = gametable.point_value;

                            Log.e("PoolAmount", pool_amount);

                            // table_type on MultiTable receives the "game" field, not the table's
                            // table_type.
                            MultiTable multiTable = new MultiTable();
                            multiTable.table_id = table_id;
                            multiTable.game_type = game_type;
                            multiTable.table_min_entry = min_entry_str;
                            multiTable.table_type = game;
                            multiTable.table_capacity = table_capacity;
                            multiTable.table_name = table_name;
                            multiTable.poolamount = pool_amount;
                            multiTable.pointvalue = pointvalue;

                            // table_status is read from the top-level response object, not from
                            // the table_details entry. Any value other than "Join", including a
                            // missing one (optString gives ""), takes the confirm-dialog path.
                            String tableStatus = jsonObject.optString("table_status");

                            if (tableStatus.equalsIgnoreCase("Join")) {

                                Boolean contains_in_list = false;

                                int position = 0;
                                // Find or append this table in the shared joined list. position
                                // ends as the index of the existing entry, or size-1 after an
                                // append. For example, with two tables already joined and this one
                                // new, position is 2.
                                if (Constants.number_of_table_joined.size() > 0) {
                                    for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                        if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id)) {
                                            contains_in_list = true;
                                            position = i;
                                            break;
                                        }
                                    }

                                    if (contains_in_list == false) {
                                        Constants.number_of_table_joined.add(multiTable);
                                        position = Constants.number_of_table_joined.size() - 1;
                                    }
                                } else {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position = Constants.number_of_table_joined.size() - 1;
                                }

                                // The extra keys must match what CashPlayerBaseActivity reads.
                                // "Group_Id" carries the server table_id, and "Position" is the
                                // index into Constants.number_of_table_joined.
                                Intent intent = new Intent(getActivity(), CashPlayerBaseActivity.class);
                                intent.putExtra("Min_Table_Value", min_entry_str);
                                intent.putExtra("Group_Id", table_id);
                                intent.putExtra("Position", position);
                                intent.putExtra("Table_Name", table_name);
                                intent.putExtra("Pool_Amount",pool_amount);
                                intent.putExtra("pointValue",pointvalue);
                                // The hosting activity is finished before the new screen starts.
                                // The request code 1 result therefore cannot come back to that
                                // activity.
                                getActivity().finish();
                                startActivityForResult(intent, 1);
                            } else {

                                final Dialog d = new Dialog(getActivity());
                                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                d.setContentView(R.layout.dialog_join_new_table);
                                Button btnNotJoinTable = d.findViewById(R.id.btnNotJoinTable);
                                Button btnYesJoinTable = d.findViewById(R.id.btnYesJoinTable);

                                btnNotJoinTable.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        d.dismiss();
                                    }
                                });

                                // Local copies the click listener captures. The values are the
                                // same as table_id and table_name above.
                                String table_id1 = table_id;
                                String table_name1 = table_name;

                                // Same find-or-append step as the direct "Join" path. It runs only
                                // when the user confirms, so declining leaves this table out of
                                // the joined list; the earlier removal still stands.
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

                                            if (contains_in_list == false) {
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
                                        intent.putExtra("Pool_Amount",pool_amount);
                                        intent.putExtra("pointValue",pointvalue);
                                        getActivity().finish();
                                        startActivityForResult(intent, 1);
                                    }
                                });

                                d.show();
                            }
                        }
                    } else {

                        Toast.makeText(getActivity(), "Table not found please select different value", Toast.LENGTH_SHORT).show();
                        // The requested table was not found. The socket is reconnected, and the
                        // sit and stand-up flags are reset. A later detach then reports the user
                        // as not seated, with amount 0.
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
                // Network or HTTP failure. The loader is dismissed and a generic connectivity
                // dialog is shown; nothing is retried.
                pd.dismiss();

                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
            }
        });

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Emit the leave event while listeners and the connection still exist, then remove all
        // listeners and disconnect. Reversing this order would attempt the emit on a closed
        // socket.
        user_detach_table();
        mSocket.off();
        mSocket.disconnect();
    }

    /**
     * Tells the server this user left the six-player game, so the seat and any entered amount are
     * released on its side.
     */
    private void user_detach_table() {
        // Nothing is sent while activity_timer_status is true. Otherwise the payload depends on
        // whether the user took a seat. joined:false always reports amount 0. joined:true reports
        // entered_amount for seat sit_value.
        if (activity_timer_status == false) {
            if (!is_sit_clicked) {

                // Built by string concatenation with unquoted keys and values, which org.json's
                // lenient parser accepts. A username or group id containing a comma, colon or
                // brace would split the object differently. If parsing throws, null is emitted.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:" + false + ",btnno:" + sit_value + ",amount:" + 0 + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
            } else {

                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:" + true + ",btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);

            }
        }
    }

    /**
     * Removes all socket listeners and closes the connection. Each named pair shows the event that
     * the listener field was registered for.
     */
    private void disconnect() {

        // off() with no arguments already removes every listener. The per-event calls that follow
        // therefore find nothing left to remove.
        mSocket.off();
        mSocket.disconnect();
        mSocket.off(Socket.EVENT_CONNECT, onConnect);
        mSocket.off("player_disconnected_six", onDisconnect);
        mSocket.off("game_no_enough", onGameNoEnough);
        mSocket.off("player_connecting_to_six_player_table", onPlayerConnectTable);
        mSocket.off("player_not_connecting_to_six_player_table", onPlayerNotConnectTable);
        mSocket.off("check_if_joined_player", userJoinGroupCheck);
        mSocket.off("show_sixgame_data", showSixGameData);
        mSocket.off("player_join_table", onPlayerJoinTable);
        mSocket.off("player_join_table_wait", playerJoinTableWait);
        mSocket.off("player_left_six_pl_game", onPlayerLeftSixPlayerGame);
        mSocket.off("six_pl_turn_card", onSixplayerTurnCard);
        mSocket.off("turn", gameTurn);
        mSocket.off("timer_six", onSixPlayerTimer);
        mSocket.off("update_hand_cards_six", onUpdateHandCards);
        mSocket.off("update_player_groups_six", onUpdatePlayerGroupSort);
        mSocket.off("open_close_click_count_six", onOpenCloseClickCount);
        mSocket.off("pick_close_card_six", onPickOpenOrCloseCard);
        mSocket.off("finish_card_six", onFinishCard);
        mSocket.off("open_card_six", openCardOnDiscard);
        mSocket.off("disallow_pick_card_six", onPickMultiCard);
        mSocket.off("player_dropped_game", onPlayerDroppedGame);
        mSocket.off("dropped_game_six", onDroppedGame);
        mSocket.off("game_finished_six", onGameFinished);
        mSocket.off("update_amount_six", onUpdateAmount);
        mSocket.off("declared_final_six", onDeclareGame);
        mSocket.off("player_declared_game", onPlayerDeclareGame);
        mSocket.off("declared_data_six", onPlayerDeclareData);
        mSocket.off("declared_six", onDeclare);
        mSocket.off("player_reconnected_six", onPlayerReconnected);
        mSocket.off("other_player_reconnected_six", onOtherPlayerConnected);
        mSocket.off("refresh_six", onRefresh);
        mSocket.off("check_if_joined_player_pool", userJoinGroupCheckPool);
        mSocket.off("player_join_table_pool", onPlayerJoinTablePool);
        mSocket.off("six_pl_turn_card_pool", onSixplayerTurnCardPool);
        mSocket.off("dropped_game_six_pool", onDroppedGamePool);
        mSocket.off("declared_data_six_pool", onPlayerDeclareDataPool);
        mSocket.off("declared_final_six_pool", onDeclareGamePool);
        mSocket.off("update_amount_six_pool", onUpdateAmountPool);
        mSocket.off("player_reconnected_six_pool", onPlayerReconnectedPool);
        mSocket.off("other_player_reconnected_six_pool", onOtherPlayerConnectedPool);

    }

    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {

            Log.v("Play Channel", "Receieved notification about network status");
            isNetworkAvailable(context);

        }

        /**
         * Returns true at the first interface reporting CONNECTED. isFirst is cleared only when no
         * interface is connected, so the "now connected" log can appear only after a disconnected
         * check. The boolean result is ignored by onReceive.
         */
        private boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            if (!isConnected && !isFirst) {
                                Log.v("Play Channel Activity", "Now you are connected to Internet!");
                            }

                            return true;
                        }

                    }
                }
            }
            isFirst = false;
            Log.v("Play Channel Activity", "You are not connected to Internet!");

            return false;
        }
    }

    private class MyDragListener implements View.OnDragListener {
        /**
         * Both drawables are loaded when the listener is constructed, which calls getResources();
         * the fragment must be attached at that point.
         */
        Drawable enterShape = getResources().getDrawable(R.drawable.shape_droptarget);
        Drawable normalShape = getResources().getDrawable(R.drawable.shape);

        @Override
        public boolean onDrag(View v, DragEvent event) {
            String target;
            event.getAction();
            switch (event.getAction()) {
                // Action 3 is DragEvent.ACTION_DROP; all other drag actions return true so the
                // listener keeps receiving events for the whole drag.
                case 3:
                    // After a wrong declaration or a drop, the hand is frozen: the drop is
                    // consumed but nothing moves.
                    if (CashPointSixPlayerGameFragment.this.mUserWrongDeclared || CashPointSixPlayerGameFragment.this.mUserDropped) {
                        return true;
                    }
                    int targetCardTag = v.getId();
                    View view = (View) event.getLocalState();
                    int removeDiscard = -1;
                    // The last entry of selected_parents is read here when the list is non-empty;
                    // it stays -1 otherwise.
                    if (CashPointSixPlayerGameFragment.this.selected_parents.size() > 0) {
                        removeDiscard = CashPointSixPlayerGameFragment.this.selected_parents.get(CashPointSixPlayerGameFragment.this.selected_parents.size() - 1).intValue();
                    }
                    int viewtag = v.getId();
                    // This value is computed but not read later in this handler.
                    Boolean initialBack = Boolean.valueOf(v.getId() == R.id.initial_card_layout || v.getId() == R.id.card_back_layout);
                    // Dropping on the open card or its container discards the selected card
                    // instead of moving it; dropping on the finish card asks for confirmation.
                    if (v.getId() == R.id.img_show_card || v.getId() == R.id.showCardRealtive || v.getId() == R.id.showAnimatedCard) {
                        CashPointSixPlayerGameFragment.this.discard_select();
                    } else if (v.getId() == R.id.img_finish_card) {
                        CashPointSixPlayerGameFragment.this.finishGameConfirmationDialog();
                    } else {
                        // View ids 1 to 7 are treated as the flat hand position 1, so any drop on
                        // one of those ids resolves to tag "Num:1".
                        switch (targetCardTag) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                target = "Num:1";
                                break;
                            default:
                                target = (String) v.getTag();
                                Log.e("target", "target :" + target);
                                break;
                        }
                        // A drag started without local state, or a target view without a tag, is
                        // ignored.
                        if (!(view == null || target == null)) {
                            String source = (String) view.getTag();
                            Log.e("sourceTag", source);
                            Log.e("targerTag", target);
                            String[] targetArray = target.split(":");
                            String[] sourceArray = source.split(":");
                            Log.e("sourceTagZero", targetArray[0]);
                            Log.e("sourceTagOne", targetArray[1]);
                            Log.e("targerTagZero", sourceArray[0]);
                            Log.e("targerTagOne", sourceArray[1]);
                            // Rearranging only runs when exactly one card is selected and the drop
                            // lands on a different tag; multi-card selections and drops onto the
                            // same card fall through and only reset disselect.
                            if (CashPointSixPlayerGameFragment.this.selectedCardsList.size() == 1 && !target.equals(source)) {
                                List<AssignedCards> source_list = new ArrayList<>();
                                // Tags have the form "prefix:index". "A" is the flat hand list; C,
                                // H, D, S, F, Si and Se map to the seven group lists, and a tag
                                // without a colon makes the [1] accesses below throw.
                                if (sourceArray[0].equals("A")) {
                                    // The card is copied into source_list before removal so the
                                    // same object can be re-inserted at the target after the
                                    // source list has shifted.
                                    source_list.add(CashPointSixPlayerGameFragment.this.assignedCardsList.get(Integer.parseInt(sourceArray[1])));
                                    // remove(int) is called with a primitive, so this removes by
                                    // position, not by object equality.
                                    CashPointSixPlayerGameFragment.this.assignedCardsList.remove(Integer.parseInt(sourceArray[1]));
                                    // The card is re-inserted at the target index after its
                                    // removal, so for a forward move the target index refers to
                                    // the already shortened list; an index past the end throws
                                    // IndexOutOfBoundsException.
                                    CashPointSixPlayerGameFragment.this.assignedCardsList.add(Integer.parseInt(targetArray[1]), source_list.get(0));
                                    CashPointSixPlayerGameFragment.this.selectedCardsList.clear();
                                    CashPointSixPlayerGameFragment.this.selected_parents.clear();
                                    // The flat hand is redrawn directly; group moves instead go
                                    // through add_here, which gets the group number and
                                    // destination index.
                                    CashPointSixPlayerGameFragment.this.showCards(CashPointSixPlayerGameFragment.this.assignedCardsList, CashPointSixPlayerGameFragment.this.openCardsList, CashPointSixPlayerGameFragment.this.side_joker, false);
                                } else {
                                    if (sourceArray[0].equals("C")) {
                                        source_list.add(CashPointSixPlayerGameFragment.this.CardsSuitCList.get(Integer.parseInt(sourceArray[1])));
                                        CashPointSixPlayerGameFragment.this.CardsSuitCList.remove(Integer.parseInt(sourceArray[1]));
                                    } else if (sourceArray[0].equals("H")) {
                                        source_list.add(CashPointSixPlayerGameFragment.this.CardsSuitHList.get(Integer.parseInt(sourceArray[1])));
                                        CashPointSixPlayerGameFragment.this.CardsSuitHList.remove(Integer.parseInt(sourceArray[1]));
                                    } else if (sourceArray[0].equals("D")) {
                                        source_list.add(CashPointSixPlayerGameFragment.this.CardsSuitDList.get(Integer.parseInt(sourceArray[1])));
                                        CashPointSixPlayerGameFragment.this.CardsSuitDList.remove(Integer.parseInt(sourceArray[1]));
                                    } else if (sourceArray[0].equals("S")) {
                                        source_list.add(CashPointSixPlayerGameFragment.this.CardsSuitSList.get(Integer.parseInt(sourceArray[1])));
                                        CashPointSixPlayerGameFragment.this.CardsSuitSList.remove(Integer.parseInt(sourceArray[1]));
                                    } else if (sourceArray[0].equals("F")) {
                                        source_list.add(CashPointSixPlayerGameFragment.this.CardsGroup5List.get(Integer.parseInt(sourceArray[1])));
                                        CashPointSixPlayerGameFragment.this.CardsGroup5List.remove(Integer.parseInt(sourceArray[1]));
                                    } else if (sourceArray[0].equals("Si")) {
                                        source_list.add(CashPointSixPlayerGameFragment.this.CardsGroup6List.get(Integer.parseInt(sourceArray[1])));
                                        CashPointSixPlayerGameFragment.this.CardsGroup6List.remove(Integer.parseInt(sourceArray[1]));
                                    } else if (sourceArray[0].equals("Se")) {
                                        source_list.add(CashPointSixPlayerGameFragment.this.CardsGroup7List.get(Integer.parseInt(sourceArray[1])));
                                        CashPointSixPlayerGameFragment.this.CardsGroup7List.remove(Integer.parseInt(sourceArray[1]));
                                    }
                                    // If the prefix matched no group, source_list is empty and the
                                    // get(0) in the target branch throws.
                                    Log.e("SOURCE LIST : ", "size - " + source_list.size());
                                    // The destination index is parsed once here for add_here,
                                    // while the list insert parses it again.
                                    int dest_layout = Integer.parseInt(targetArray[1]);
                                    // The target group's numeric argument to add_here follows the
                                    // order C=1, H=2, D=3, S=4, F=5, Si=6, Se=7; keep it in step
                                    // with that method.
                                    if (targetArray[0].equals("C")) {
                                        CashPointSixPlayerGameFragment.this.CardsSuitCList.add(Integer.parseInt(targetArray[1]), source_list.get(0));
                                        // The dragdrop flag is set before add_here so that call
                                        // can tell a drag move apart from a tap-driven move.
                                        CashPointSixPlayerGameFragment.this.dragdrop = Boolean.valueOf(true);
                                        CashPointSixPlayerGameFragment.this.add_here(1, CashPointSixPlayerGameFragment.this.selectedCardsList, CashPointSixPlayerGameFragment.this.selected_parents, dest_layout);
                                    } else if (targetArray[0].equals("H")) {
                                        CashPointSixPlayerGameFragment.this.CardsSuitHList.add(Integer.parseInt(targetArray[1]), source_list.get(0));
                                        CashPointSixPlayerGameFragment.this.dragdrop = Boolean.valueOf(true);
                                        CashPointSixPlayerGameFragment.this.add_here(2, CashPointSixPlayerGameFragment.this.selectedCardsList, CashPointSixPlayerGameFragment.this.selected_parents, dest_layout);
                                    } else if (targetArray[0].equals("D")) {
                                        CashPointSixPlayerGameFragment.this.CardsSuitDList.add(Integer.parseInt(targetArray[1]), source_list.get(0));
                                        CashPointSixPlayerGameFragment.this.dragdrop = Boolean.valueOf(true);
                                        CashPointSixPlayerGameFragment.this.add_here(3, CashPointSixPlayerGameFragment.this.selectedCardsList, CashPointSixPlayerGameFragment.this.selected_parents, dest_layout);
                                    } else if (targetArray[0].equals("S")) {
                                        CashPointSixPlayerGameFragment.this.CardsSuitSList.add(Integer.parseInt(targetArray[1]), source_list.get(0));
                                        CashPointSixPlayerGameFragment.this.dragdrop = Boolean.valueOf(true);
                                        CashPointSixPlayerGameFragment.this.add_here(4, CashPointSixPlayerGameFragment.this.selectedCardsList, CashPointSixPlayerGameFragment.this.selected_parents, dest_layout);
                                    } else if (targetArray[0].equals("F")) {
                                        CashPointSixPlayerGameFragment.this.CardsGroup5List.add(Integer.parseInt(targetArray[1]), source_list.get(0));
                                        CashPointSixPlayerGameFragment.this.dragdrop = Boolean.valueOf(true);
                                        CashPointSixPlayerGameFragment.this.add_here(5, CashPointSixPlayerGameFragment.this.selectedCardsList, CashPointSixPlayerGameFragment.this.selected_parents, dest_layout);
                                    } else if (targetArray[0].equals("Si")) {
                                        CashPointSixPlayerGameFragment.this.CardsGroup6List.add(Integer.parseInt(targetArray[1]), source_list.get(0));
                                        CashPointSixPlayerGameFragment.this.dragdrop = Boolean.valueOf(true);
                                        CashPointSixPlayerGameFragment.this.add_here(6, CashPointSixPlayerGameFragment.this.selectedCardsList, CashPointSixPlayerGameFragment.this.selected_parents, dest_layout);
                                    } else if (targetArray[0].equals("Se")) {
                                        CashPointSixPlayerGameFragment.this.CardsGroup7List.add(Integer.parseInt(targetArray[1]), source_list.get(0));
                                        CashPointSixPlayerGameFragment.this.dragdrop = Boolean.valueOf(true);
                                        CashPointSixPlayerGameFragment.this.add_here(7, CashPointSixPlayerGameFragment.this.selectedCardsList, CashPointSixPlayerGameFragment.this.selected_parents, dest_layout);
                                    }
                                }
                            }
                        }
                    }
                    // disselect is cleared on every completed drop, including ignored ones, so the
                    // next tap starts a fresh selection.
                    CashPointSixPlayerGameFragment.this.disselect = false;
                    return true;
                default:
                    return true;
            }
        }
    }

    /**
     * Refreshes the user's details off the main thread, then shows the updated real-chip balance.
     */
    public class GetUserDetails extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            CashPointSixPlayerGameFragment.this.invokeUserLogin();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The balance is stored as a string; "0" is used when it is absent. A non-numeric
            // stored value throws NumberFormatException on the UI thread.
            double play_chips = Double.parseDouble(CashPointSixPlayerGameFragment.this.preference.getString("REAL_CHIPS", "0"));
            // The balance is shown with two decimals, for example 12.5 becomes "12.50". The
            // default locale decides the decimal separator.
            String playChips = String.format("%.2f", new Object[]{Double.valueOf(play_chips)});
            CashPointSixPlayerGameFragment.this.balanceTxt.setText(playChips);
        }
    }
}
