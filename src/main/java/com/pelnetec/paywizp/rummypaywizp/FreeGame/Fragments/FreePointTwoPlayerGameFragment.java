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
 * Game screen for a free point-rummy table with two players. It handles its own clicks and
 * touches, and the card dragging depends on the touch callback.
 */
public class FreePointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Fixed keys for the fragment's argument bundle. Whatever writes the bundle and whatever reads
     * it must use these same strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Log tag shared by every log line from this fragment.
     */
    private static final String TAG = "TwoPlayerGameActivity";
    private SharedPreferences MY_PREFS_NAME;
    TextView amount1;
    TextView amount2;
    String amount_str;
    ImageView animateCard;
    Animation animation1;
    Animation animation2;
    Animation animation3;
    Animation animation4;
    ImageView app_info;
    ImageView app_setting;
    ImageView back;
    private CountDownTimer backCountDownTimer;
    ImageView backImage;
    PieProgressDrawable backPieProgressDrawable;
    ImageView balanceImg;
    TextView balanceTxt;
    Animation blinkAnimation;
    RelativeLayout bottom_container_layout;
    Button btn_standUp;
    RelativeLayout card_back_layout;
    RelativeLayout card_back_layout_new;
    ImageView card_image_button;
    Dialog cdialog;
    Button click;
    TextView close;
    Context context;
    Button declare;
    ImageView delar;
    ImageView delar_top;
    Button discard;
    ImageView discardAnimationImage;
    Button drop;
    ImageView dropImage;
    SharedPreferences.Editor editor;
    double entered_amount;
    Button finish;
    ImageView finish_card;
    ImageView first_opp_card;
    ImageView first_user_card;
    ImageView flip_card;
    FrameLayout freeGameBackgroundFrame;
    private CountDownTimer frontCountDownTimer;
    ImageView frontImage;
    PieProgressDrawable frontPieProgressDrawable;
    TextView gameTypeTxt;
    String game_type;
    Button group;
    int height;
    RelativeLayout initial_card_layout;
    ImageView joker_card;
    ImageView leave_table;
    RelativeLayout leftDrag;
    WebView loading1;
    WebView loading2;
    TextView login_timer;
    RelativeLayout login_timer_layout;
    private String mParam1;
    private String mParam2;
    private Socket mSocket;
    private String mUserId;
    private String mUsername;
    View mView;
    RelativeLayout middle_container_layout;
    ImageView minEntryImg;
    TextView minEntryTxt;
    String min_table_value;
    ImageView open_card;
    RelativeLayout open_card_layout;
    ImageView open_deck;
    TextView opp_timer;
    RelativeLayout opp_timer_layout;
    ProgressDialog pd;
    ProgressDialog pdnew;
    double player_amount;
    TextView poolamount1;
    TextView poolamount2;
    PopupWindow popUp;
    TextView popup_timer;
    SharedPreferences preference;
    ImageView progressBackImage;
    ProgressBar progressBarCircleBack;
    ProgressBar progressBarCircleFront;
    ImageView progressFrontImage;
    private NetworkChangeReceiver receiver;
    ImageView refresh;
    RelativeLayout rightDrag;
    TextView roundIdTxt;
    View selectedView;
    int selected_group_id;
    ImageView showAnimatedCard;
    RelativeLayout showCardRealtive;
    ImageView side_discard;
    String side_joker;
    Button sit_below;
    Button sit_up;
    Button sort;
    TextView status_message;
    ImageView table;
    String table_name;
    RelativeLayout top_container_layout;
    View touchView;
    TextView txtFinish;
    TextView txtRummyType;
    TextView txtTotalScore;
    RelativeLayout user_one_layout;
    RelativeLayout user_two_layout;
    TextView username;
    TextView username1;
    TextView username2;
    String username_str;
    Vibrator vibrator;
    int width;

    /**
     * Only two entries, so any theme index read from settings must be 0 or 1, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    int[] themeImageArray = new int[]{
            R.drawable.theme1, R.drawable.theme2
    };

    // Card drawables: four suits per rank from ace down to two, then the two jokers
    int[] imageArray = new int[]{R.drawable.ac, R.drawable.as, R.drawable.ah, R.drawable.ad,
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
            R.drawable.joo, R.drawable.jot,
    };

    /**
     * The int counters and ids start at zero, which is also a valid group number and index. Zero
     * alone does not show whether a value has arrived yet.
     */
    int join_user_count;
    int sit_value;
    int group_count;
    int group_no;
    int game_start;
    int group_size;
    int total_card_size;
    int poolamt;
    int player_poolamount;
    int poolamount;
    int grpNo;
    int miliSecond;
    int gameTime;
    /**
     * Declared as long, not int, so round numbers past the int range still fit. Keep it long
     * wherever it is copied or parsed.
     */
    long round_no;
    String turn;
    String turn_of_user;
    String group_id;
    String side_joker_name;
    String pointValue;
    String imageProfile;
    /**
     * Primitive booleans start as false, unlike the Boolean fields below, so these can be tested
     * before they are first set.
     */
    boolean frontTimeStart;
    boolean backTimerStart;
    boolean isTimerSet;
    boolean isStandUp;
    /**
     * These are Boolean objects, not primitives, so each stays null until assigned. Testing one
     * directly in an if, or with !, unboxes it and throws NullPointerException, so assign every
     * one of them before the first test.
     */
    private Boolean isConnected;
    private Boolean is_sit_clicked;
    private Boolean open_close_click;
    private Boolean is_discarded;
    private Boolean isFirst;
    /**
     * Same rule as the private flags above: this block of Boolean fields starts as null, not
     * false.
     */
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
     * These lists start as null. Each must be created before the first add or iteration.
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
    /**
     * Points at a single card, so it can be null whenever no card is selected.
     */
    AssignedCards recentSelectedCards;
    private boolean disselect;
    boolean dragdrop;
    String ipAddress;
    String port;
    String sound;
    String vibrate;
    int pureSequenceCount;
    int impureSequenceCount;
    boolean isDeclare;
    boolean isFinish;
    boolean isRefresh;
    /**
     * Null until filled. When the table list is empty, index 0 does not exist.
     */
    List<FreePointRummyTableDetail> freePointRummyTableList;

    // Socket event listeners
    private Emitter.Listener onConnect;
    /**
     * Each listener here is a separate field, so the same instance can be passed to both on and
     * off on the socket. Removing a handler with a newly built listener would leave the old one
     * attached.
     */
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
    private Emitter.Listener updateCardsUI;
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
    private Emitter.Listener onPlayerLeaveWatchTable;
    private Emitter.Listener onUserLowBalance;
    private Emitter.Listener onDroppedPoolGame;
    private Emitter.Listener onDroppedGame;
    private Emitter.Listener onUpdatePoolAmount;
    private Emitter.Listener onUpdateAmount;
    private Emitter.Listener onUpdatePoolAmountOther;
    private Emitter.Listener onUpdateAmountOther;
    /**
     * Boolean like the flags above, so it is null until assigned.
     */
    Boolean test;
    private Emitter.Listener onShowPoolGameData;
    private Emitter.Listener onShowGameData;
    private Emitter.Listener onPlayerReconnectedPool;
    private Emitter.Listener onPlayerReconnected;
    private Emitter.Listener onOtherPlayerConnected;
    private Emitter.Listener onOtherPlayerConnectedPool;
    private Emitter.Listener onRefresh;
}
