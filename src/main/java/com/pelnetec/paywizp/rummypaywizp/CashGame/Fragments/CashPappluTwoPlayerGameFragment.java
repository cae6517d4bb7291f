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

    /**
     * Declared as long rather than int, so a round number above Integer.MAX_VALUE still fits.
     */
    long round_no;
    TextView roundIdTxt;

    //Progress Bar
    ProgressBar progressBarCircleBack,progressBarCircleFront;
    ImageView frontImage;
    ImageView backImage;
    ImageView progressBackImage, progressFrontImage;
    PieProgressDrawable backPieProgressDrawable, frontPieProgressDrawable;
    /**
     * Together with gameTime, this holds the timing values that the turn timers and pie drawables
     * share.
     */
    int miliSecond;
    int gameTime;
    /**
     * Each timer stays null until created, so check for null before calling cancel().
     */
    private CountDownTimer frontCountDownTimer,backCountDownTimer;
    boolean frontTimeStart,backTimerStart;
    boolean isTimerSet;
    Animation blinkAnimation,animation1,animation2,animation3,animation4;
    RelativeLayout middle_container_layout,bottom_container_layout, top_container_layout;
    Button btn_play;
    int selected_group_id;
    /**
     * This and the other fields declared as Boolean rather than boolean start as null, not false.
     * Reading one in an if or with ! before it is assigned throws NullPointerException on
     * unboxing.
     */
    Boolean activity_timer_status;
    Boolean isJoined;
    private Boolean is_sit_clicked;
    Context context;
    int poolamount;
    int poolamt, player_poolamount;
    TextView amount1,amount2,poolamount1,poolamount2;
    double player_amount;
    int total_card_size;
    String game_type;

    boolean isStandUp;
    /**
     * Socket that the listeners below are attached to. It is null until assigned, so attaching or
     * emitting before then throws.
     */
    private Socket mSocket;
    private Boolean isConnected;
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

    /**
     * Card collections shared by the game. Each stays null until it is assigned, so an add or a
     * size() call before then throws NullPointerException.
     */
    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;
    List<AssignedCards> closeCardsList;
    List<AssignedCards> selectedCardsList;
    private Boolean open_close_click;
    private Boolean is_discarded;
    Button sort, group, sit_below, sit_up, drop, discard, declare, click, finish;
    Boolean is_dialog_button_clicked;
    Boolean is_sorted;
    Boolean is_grouped;
    Boolean initial_group;
    Boolean add_here_clicked;

    View selectedView, touchView;
    boolean dragdrop;
    Boolean is_finished, is_declared, is_final_finish, is_popup_open;


    AssignedCards recentSelectedCards;
    /**
     * One list per suit letter (C, H, D, S) plus extra group lists 5 to 7, giving seven buckets in
     * all.
     */
    List<AssignedCards> CardsSuitCList;
    List<AssignedCards> CardsSuitHList;
    List<AssignedCards> CardsSuitDList;
    List<AssignedCards> CardsSuitSList;
    List<AssignedCards> CardsGroup5List;
    List<AssignedCards> CardsGroup6List;
    List<AssignedCards> CardsGroup7List;
    private boolean disselect;

    int join_user_count;
    int group_count;
    int group_no;
    int game_start;
    int group_size;
    int height, width;

    Vibrator vibrator;
    List<Integer> selected_parents;

    TextView gameTypeTxt;


    String port, ipAddress, papplu_Joker, imageProfile;
    ProgressDialog pd, pdnew;

    /**
     * These flags are boxed Booleans and are null until assigned. Give each a value before it is
     * tested.
     */
    Boolean is_group_clicked, is_add_here_clicke, is_sort_clicked, is_finish_clicked, card_selected, is_declare_clicked, is_discard_clicked, is_drop_clicked, is_joker_card;
    int sit_value;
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
    int pureSequenceCount, impureSequenceCount;

    TextView txtFinish, txtPappluJoker;
    ImageView leave_table, app_setting, app_info,back;
    RelativeLayout login_timer_layout, opp_timer_layout,open_card_layout,showCardRealtive;
    TextView status_message;
    ImageView minEntryImg,balanceImg,showAnimatedCard,delar_top,animateCard,dropImage;
    int grpNo;
    double entered_amount;
    String table_name,min_table_value;
    PopupWindow popUp;
    String turn,turn_of_user,group_id,side_joker,side_joker_name,pointValue;
    String sound,vibrate;
    View addCashView;
    Dialog cdialog;
    String amount_str,username_str;
    Boolean is_audio_enable,is_vibrate_enable;
    private String mUsername, mUserId;

    List<FreePointRummyTableDetail> freePointRummyTableList;
    Button btn_standUp;
    boolean isDeclare,isFinish,isRefresh;
    Boolean play_first,disable_drop;


    Boolean isPlayClicked;
    /**
     * Only two themes, so any index into this array must be 0 or 1.
     */
    int[] themeImageArray = {R.drawable.theme1,R.drawable.theme2};

    Boolean test;

    /**
     * Socket event handlers, null until each is created. Registering a null listener, or leaving
     * one registered after the view is gone, can cause a crash or a callback on a dead screen.
     */
    private Emitter.Listener onConnect;
    private Emitter.Listener onGameNoEnough;
    private Emitter.Listener onDisconnect;
    private Emitter.Listener onPlayerConnectTable;
    private Emitter.Listener onPlayerNotConnectTable;
    private Emitter.Listener userJoinGroupCheck;
    private Emitter.Listener userJoinGroupCheckPool;
    private Emitter.Listener userJoinGroupCheckWatchPool;
    private Emitter.Listener userJoinGroupCheckWatch;
    private Emitter.Listener userPoolJoinGroup;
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

}
