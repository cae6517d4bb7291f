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
    Boolean is_sit_clicked,is_dialog_button_clicked,isConnected,activity_timer_status,open_close_click,is_grouped,is_sorted,initial_group,is_finished,
            is_sort_clicked,is_discarded,is_discard_clicked,is_popup_open,is_finish_clicked,is_final_finish,is_declare_clicked,is_declared,disable_drop,is_group_clicked,
            add_here_clicked,dragdrop,isTimerSet;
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

    /**
     * Each list field is null until created. Code that reads one before it is initialized will
     * throw a NullPointerException.
     */
    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;
    List<AssignedCards> closeCardsList;
    List<AssignedCards> selectedCardsList;
    List<Integer> selected_parents;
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
    boolean play_first;
    private boolean disselect,is_joker_card,isFirst,isStandUp;
    ImageView discardAnimationImage;
    Dialog cdialog;
    TextView close;
    Vibrator vibrator;

    /**
     * Single socket reference shared by every listener declared below.
     */
    private Socket mSocket;

    List<JoinedUsers> joinedUsersList,tempJoinedUsersList;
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
    Boolean is_audio_enable,is_vibrate_enable;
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
    Boolean mUserDropped,mUserWrongDeclared;

}
