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
import java.util.ArrayList;
import java.util.List;

public class FreePointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "TwoPlayerGameActivity";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private Socket mSocket;
    private String mUsername;
    private String mUserId;


    /**
     * Every field group below numbers its seats 1 to 6, and the same number refers to the same
     * seat in each group. Views for seat 3, for example, are all the fields ending in 3.
     */
    RelativeLayout user1_layout, user2_layout, user3_layout, user4_layout, user5_layout, user6_layout;
    RelativeLayout top_container_layout;
    RelativeLayout middle_container_layout;
    RelativeLayout bottom_container_layout;
    RelativeLayout user1_timer_layout;
    RelativeLayout user2_timer_layout;
    RelativeLayout user3_timer_layout;
    RelativeLayout user4_timer_layout;
    RelativeLayout user5_timer_layout;
    RelativeLayout user6_timer_layout;

    RelativeLayout open_card_layout,card_back_layout,initial_card_layout;

    LinearLayout user1, user2, user3, user4, user5, user6;
    TextView username1, username2, username3, username4, username5, username6;
    ImageView user1Image, user2Image, user3Image, user4Image, user5Image, user6Image;
    ImageView status_icon1, status_icon2, status_icon3, status_icon4, status_icon5, status_icon6;
    ImageView declare_status_icon1, declare_status_icon2, declare_status_icon3, declare_status_icon4, declare_status_icon5, declare_status_icon6;
    Button sit_here1, sit_here2, sit_here3, sit_here4, sit_here5, sit_here6;
    ImageView first_card1, first_card2, first_card3, first_card4, first_card5, first_card6;
    ProgressBar progressBarCircleUser1, progressBarCircleUser2, progressBarCircleUser3, progressBarCircleUser4, progressBarCircleUser5, progressBarCircleUser6;
    TextView user1_waiting, user2_waiting, user3_waiting, user4_waiting, user5_waiting, user6_waiting;
    TextView user1_disconnect, user2_disconnect, user3_disconnect, user4_disconnect, user5_disconnect, user6_disconnect;
    TextView user1_timer, user2_timer, user3_timer, user4_timer, user5_timer, user6_timer;
    WebView loading1, loading2, loading3, loading4, loading5, loading6;
    RelativeLayout leftDrag;
    RelativeLayout rightDrag;
    ImageView dealar1, dealar2, dealar3, dealar4, dealar5, dealar6;
    ImageView open_deck;
    ImageView dropImage;

    Button drop, declare, sort;
    Button discard, finish, group;

    ImageView minEntryImg;
    TextView minEntryTxt;
    ImageView side_discard;
    ImageView table;
    ImageView joker_card;
    ImageView app_info;
    ImageView balanceImg;
    PopupWindow popUp;
    View mView;
    TextView close;
    Dialog cdialog;
    FrameLayout freeSixGameBackgroundFrame;
    /**
     * Height and width are 0 until they are measured or assigned.
     */
    int height;
    int width;

    String min_table_value;
    String amount_str;
    String group_id;
    String table_name;


    TextView gameTypeTxt;
    TextView roundIdTxt, txtGameType;
    TextView amount1, amount2, amount3, amount4, amount5, amount6;
    TextView poolamount1, poolamount2, poolamount3, poolamount4, poolamount5, poolamount6;
    TextView txtFinish, txtTotalScore;

    TextView balanceTxt;

    TextView status_message;
    ImageView back;
    ImageView leave_table;
    ImageView img_refresh;
    ImageView app_setting;
    String game_type;
    Context context;
    /**
     * Two progress dialogs are kept so that each can be dismissed on its own.
     */
    ProgressDialog pd, pdnew;
    Button click;
    String side_joker;
    Button btn_standUp;
    /**
     * Only two theme drawables exist, so any index into this array must be 0 or 1.
     */
    int[] themeImageArray = new int[]{
            R.drawable.theme1,
            R.drawable.theme2,
    };

    SharedPreferences preference;
    SharedPreferences.Editor editor;
    Vibrator vibrator;
    /**
     * Amounts stored as double are binary floating point, so exact equality comparisons on them
     * can fail for decimal values.
     */
    double entered_amount;
    double player_amount;

    Animation animation1, animation2, animation3, animation4;
    Animation blinkAnimation;
    ImageView animateCard;
    ImageView card_image_button;
    ImageView discardAnimationImage;
    ImageView showAnimatedCard;
    RelativeLayout showCardRealtive;
    View selectedView;
    View touchView;

    /**
     * One timer per seat, numbered 1 to 6 to match the other per-seat fields. Each stays null
     * until a timer is created for that seat.
     */
    private CountDownTimer countDownTimerUser1, countDownTimerUser2, countDownTimerUser3, countDownTimerUser4, countDownTimerUser5, countDownTimerUser6;

    // Pie timer images and drawables for each seat
    ImageView progressImageUser1,progressImageUser2,progressImageUser3,progressImageUser4,progressImageUser5,progressImageUser6;
    /**
     * The drawable whose name ends in a given number belongs to the image with the same seat
     * number above.
     */
    PieProgressDrawable pieProgressDrawableUser1, pieProgressDrawableUser2, pieProgressDrawableUser3, pieProgressDrawableUser4, pieProgressDrawableUser5, pieProgressDrawableUser6;


    /**
     * These flags are Boolean wrappers, not primitives, so each one starts as null. Unboxing one
     * in a condition before it has been assigned throws NullPointerException, so each must be
     * given true or false before it is first read.
     */
    Boolean is_sit_clicked,is_dialog_button_clicked,isConnected;
    Boolean is_sort_clicked,is_sorted,is_grouped;
    Boolean is_finished,is_finish_clicked;
    Boolean is_discarded,is_discard_clicked;
    Boolean is_popup_open;
    Boolean is_final_finish,is_declare_clicked,is_declared;
    Boolean isFirst;
    /**
     * Same null-until-assigned rule as the wrappers above. None of these flags has a default of
     * false.
     */
    Boolean initial_group, activity_timer_status, dragdrop, open_close_click, disable_drop, is_group_clicked, add_here_clicked;
    /**
     * Primitive booleans start as false, unlike the Boolean wrapper fields around them.
     */
    private boolean disselect;
    private boolean is_joker_card;
    private boolean isStandUp;
    Boolean mUserDropped, mUserWrongDeclared;
    Boolean is_audio_enable, is_vibrate_enable;
    Boolean isTimerSet;
    /**
     * Primitive flags, false until set.
     */
    boolean isJoined;
    boolean isWaiting;



    /**
     * Card drawables sit four to a row, thirteen rows followed by two single entries, 54 in all. A
     * drawable's index is row * 4 + column, so row 1, column 2 gives 1 * 4 + 2 = 6. Reordering or
     * inserting entries shifts every later index, so any code that maps a card to an index must
     * change with it.
     */
    int[] imageArray = new int[]{
            R.drawable.ac, R.drawable.as, R.drawable.ah, R.drawable.ad,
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
     * One start flag per seat, each false until set.
     */
    boolean timerStartUser6;
    boolean timerStartUser5;
    boolean timerStartUser4;
    boolean timerStartUser3;
    boolean timerStartUser2;
    boolean timerStartUser1;

    int sit_value;
    int group_no;
    int total_card_size;
    int group_size;
    int group_count;
    int poolamt;
    int player_poolamount;
    int poolamount;
    int grpNo;
    int miliSecond;
    int gameTime;
    /**
     * Declared long, not int, so round numbers beyond the int range still fit.
     */
    long round_no;
    String turn;
    String current_turn_of_user;
    String side_joker_name;
    String pointValue;

    /**
     * Null until assigned. Calling size() or add() on it before then throws NullPointerException,
     * and the same holds for every list down to group7List.
     */
    List<JoinedUsers> joinedUsersList;
    List<JoinedUsers> tempJoinedUsersList;
    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;
    List<AssignedCards> closeCardsList;
    List<AssignedCards> selectedCardsList;
    List<Integer> selected_parents;
    List<TurnCard> joinedUsersTurnCard;
    List<TurnCard> tempJoinedUsersTurnCard;
    List<FinalJoinedUsers> finalJoinedUsersList;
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
    /**
     * Null until a card is stored, so readers must allow for no recent card.
     */
    AssignedCards recentSelectedCards;

    String ipAddress;
    String port;
    String sound;
    String vibrate;
    int pureSequenceCount;
    int impureSequenceCount;
    boolean isDeclare;
    boolean isFinish;
    boolean isRefresh;
    boolean isWinnerPlay;
    boolean play_first;


    ImageView open_card,flip_card;
    ImageView finish_card;

    private NetworkChangeReceiver receiver;

    // Result popup views for each seat
    LinearLayout popup_user1_layout,popup_user2_layout,popup_user3_layout,popup_user4_layout,popup_user5_layout,popup_user6_layout;
    TextView popup_timer;
    TextView popup_user_name1, popup_user_name2, popup_user_name3, popup_user_name4, popup_user_name5, popup_user_name6;
    TextView popup_user1_amount_won, popup_user2_amount_won, popup_user3_amount_won, popup_user4_amount_won, popup_user5_amount_won, popup_user6_amount_won;
    TextView popup_user1_poolamount_won, popup_user2_poolamount_won, popup_user3_poolamount_won, popup_user4_poolamount_won, popup_user5_poolamount_won, popup_user6_poolamount_won;
    TextView popup_user1_game_score, popup_user2_game_score, popup_user3_game_score, popup_user4_game_score, popup_user5_game_score, popup_user6_game_score;
    LinearLayout popup_user1_cards, popup_user2_cards, popup_user3_cards, popup_user4_cards, popup_user5_cards, popup_user6_cards;
    LinearLayout popup_user1_cards2, popup_user2_cards2, popup_user3_cards2, popup_user4_cards2, popup_user5_cards2, popup_user6_cards2;
    WebView popup_user1_load_cards, popup_user2_load_cards, popup_user3_load_cards, popup_user4_load_cards, popup_user5_load_cards, popup_user6_load_cards;
    ImageView popup_user1_status, popup_user2_status, popup_user3_status, popup_user4_status, popup_user5_status, popup_user6_status;

    /**
     * This is the only list here that is created at declaration. Every other List field stays null
     * until it is assigned, so it cannot be read or added to before then.
     */
    List<FreePointRummyTableDetail> freePointRummyTableList=new ArrayList<>();

    // Socket event listeners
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
}
