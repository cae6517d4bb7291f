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
 * Two-player cash point rummy table screen: views, timers, game state flags
 * and socket listeners of the table.
 */
public class CashPointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Bundle keys for the fragment arguments read into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Log tag used for this fragment's log output.
     */
    private static final String TAG = "TwoPlayerGameActivity";

    private String mParam1;
    private String mParam2;

    /**
     * Held Context is only valid while the fragment is attached.
     */
    Context context;

    Button drop;
    Button group;
    Button sort;
    ImageView delar;
    ImageView delar_top;
    ImageView open_card;
    ImageView side_discard;
    ImageView joker_card;
    ImageView back;

    ImageView card_image_button;
    Button discard;
    Button finish;
    TextView username;
    Button declare;
    ImageView app_setting, app_info;
    ImageView finish_card;
    ImageView open_deck;
    Dialog cdialog;
    Button click;
    ProgressDialog pd, pdnew;
    ImageView img_refresh;
    TextView opp_timer;
    ImageView first_user_card, first_opp_card;
    ImageView table;
    TextView popup_timer;
    TextView login_timer;
    RelativeLayout login_timer_layout;
    RelativeLayout opp_timer_layout;
    RelativeLayout middle_container_layout;
    double player_amount;
    double entered_amount;

    SharedPreferences preference;
    /**
     * Edits made through this editor reach the stored preferences only after apply() or commit().
     */
    SharedPreferences.Editor editor;


    Button add_cash_button;
    Button btn_standUp;
    Button sit_below, sit_up;
    ImageView leave_table;
    RelativeLayout leftDrag, rightDrag, initial_card_layout, top_container_layout,
            bottom_container_layout, user_one_layout, user_two_layout, open_card_layout, card_back_layout;

    boolean isFinish;
    boolean isDeclare;
    boolean isRefresh;
    TextView amount1;
    TextView poolamount1;

    TextView amount2;
    TextView poolamount2;
    TextView txtFinish;
    TextView txtRummyType;
    TextView txtTotalScore;
    TextView status_message;
    TextView username1;

    ImageView animateCard;
    ImageView frontImage;
    ImageView backImage;
    ImageView flip_card;
    ImageView dropImage;

    ImageView progressBackImage;
    ImageView progressFrontImage;
    ImageView balanceImg;

    View addCashView;
    View selectedView;

    TextView username2;
    View mView;
    String table_name;
    String game_type;
    String min_table_value;
    String amount_str;
    String username_str;
    String side_joker;

    String side_joker_name;
    String group_id;
    String turn;
    String turn_of_user;
    String pointValue;
    String imageProfile;
    ProgressBar progressBarCircleBack;
    ProgressBar progressBarCircleFront;
    TextView close;

    int player_poolamount;
    private String mUsername, mUserId;
    /**
     * Single socket for this table; every listener below is registered on it.
     */
    private Socket mSocket;

    /**
     * Kept as long so round numbers beyond the int range still fit.
     */
    long round_no;
    PieProgressDrawable frontPieProgressDrawable;
    PieProgressDrawable backPieProgressDrawable;
    /**
     * A started CountDownTimer keeps calling onTick and onFinish until cancel() is called,
     * including after this fragment's views are gone, so both timers need cancelling when the
     * screen closes.
     */
    private CountDownTimer frontCountDownTimer;
    private CountDownTimer backCountDownTimer;

    Animation animation1;
    Animation animation2;
    Animation animation3;
    Animation animation4;
    Animation blinkAnimation;

    FrameLayout cashGameBackgroundFrame;
    PopupWindow popUp;
    Vibrator vibrator;
    /**
     * Screen height and width in pixels, zero until measured.
     */
    int height;
    int width;
    int selected_group_id;

    ImageView discardAnimationImage;
    ImageView showAnimatedCard;
    WebView loading1,loading2;
    RelativeLayout showCardRealtive;
    View touchView;
    String sound;
    String vibrate;
    String ipAddress,port;
    TextView minEntryTxt, gameTypeTxt, roundIdTxt,balanceTxt;
    ImageView minEntryImg;



    /**
     * Table background choices; a valid index here is 0 or 1.
     */
    int[] themeImageArray = {R.drawable.theme1, R.drawable.theme2};

    // Card faces by rank (A, K, Q, J, 10 ... 2) and suit, followed by the two jokers
    int[] imageArray = {R.drawable.ac, R.drawable.as, R.drawable.ah, R.drawable.ad, R.drawable.kc, R.drawable.ks,
            R.drawable.kh, R.drawable.kd, R.drawable.qc, R.drawable.qs, R.drawable.qh, R.drawable.qd, R.drawable.jc,
            R.drawable.js, R.drawable.jh, R.drawable.jd, R.drawable.tc, R.drawable.ts, R.drawable.th, R.drawable.td,
            R.drawable.nc, R.drawable.ns, R.drawable.nh, R.drawable.nd, R.drawable.ec, R.drawable.es, R.drawable.eh,
            R.drawable.ed, R.drawable.sc, R.drawable.ss, R.drawable.sh, R.drawable.sd, R.drawable.sic, R.drawable.sis,
            R.drawable.sih, R.drawable.sid, R.drawable.fc, R.drawable.fs, R.drawable.fh, R.drawable.fd, R.drawable.foc,
            R.drawable.fos, R.drawable.foh, R.drawable.fod, R.drawable.thc, R.drawable.ths, R.drawable.thh,
            R.drawable.thd, R.drawable.twc, R.drawable.tws, R.drawable.twh, R.drawable.twd, R.drawable.joo,
            R.drawable.jot};

    /**
     * Counters default to 0 until the matching server event sets them.
     */
    int join_user_count;
    int sit_value;
    int group_count;
    int group_no;
    int game_start;
    int group_size;
    int total_card_size;
    int poolamt;
    int poolamount;
    int grpNo;
    int miliSecond;
    int gameTime;

    /**
     * Primitive booleans already default to false; the explicit value here matches the default of
     * the unset flags below.
     */
    boolean dragdrop = false;

    boolean frontTimeStart = false;
    /**
     * Unlike frontTimeStart, this flag has no initializer and relies on the false default.
     */
    boolean backTimerStart;
    boolean isTimerSet;
    boolean isStandUp;

    /**
     * Boxed Boolean fields start as null, not false, so testing one in an if or with ! before it
     * is assigned throws NullPointerException; assign each before first read.
     */
    private Boolean isConnected;
    private Boolean is_sit_clicked;
    private Boolean open_close_click;
    private Boolean is_discarded;
    private Boolean isFirst;
    Boolean is_dialog_button_clicked;
    Boolean is_sorted;
    Boolean is_grouped;
    Boolean initial_group;
    Boolean add_here_clicked;
    Boolean is_finished;
    Boolean is_declared;
    Boolean is_popup_open;
    Boolean is_final_finish;
    Boolean activity_timer_status;
    Boolean isJoined;
    Boolean is_group_clicked;
    Boolean is_add_here_clicke;
    Boolean is_sort_clicked;
    Boolean is_finish_clicked;
    Boolean card_selected;
    Boolean is_declare_clicked;
    Boolean is_discard_clicked;
    Boolean is_drop_clicked;
    Boolean is_joker_card;
    Boolean is_audio_enable;
    Boolean is_vibrate_enable;
    Boolean play_first;
    Boolean disable_drop;

    /**
     * These lists are null until assigned, so code reading them before setup must check for null
     * or assign them first.
     */
    List<Integer> selected_parents;
    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;
    List<AssignedCards> closeCardsList;
    List<AssignedCards> selectedCardsList;
    List<AssignedCards> CardsSuitCList;
    List<AssignedCards> CardsSuitHList;
    List<AssignedCards> CardsSuitDList;
    List<AssignedCards> CardsSuitSList;
    List<AssignedCards> CardsGroup5List;
    List<AssignedCards> CardsGroup6List;
    List<AssignedCards> CardsGroup7List;
    AssignedCards recentSelectedCards;
    private boolean disselect;

    List<FreePointRummyTableDetail> freePointRummyTableList;
    int pureSequenceCount;
    int impureSequenceCount;

    /**
     * Listener instances are kept in fields because Socket.off(event, listener) removes only the
     * same instance that was passed to on(); a new lambda at teardown would leave the old handler
     * attached.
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
    Boolean test;
    private Emitter.Listener onShowPoolGameData;
    private Emitter.Listener onShowGameData;
    private Emitter.Listener onPlayerReconnectedPool;
    private Emitter.Listener onPlayerReconnected;
    private Emitter.Listener onOtherPlayerConnected;
    private Emitter.Listener onOtherPlayerConnectedPool;
    private Emitter.Listener onRefresh;
}
