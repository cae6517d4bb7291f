package com.pelnetec.paywizp.rummypaywizp;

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

import androidx.appcompat.app.AppCompatActivity;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.FinalJoinedUsers;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.JoinedUsers;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.TurnCard;
import com.pelnetec.paywizp.rummypaywizp.progressdrawable.PieProgressDrawable;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.util.List;

/**
 * Tournament table activity. Holds the view references, timers, socket listeners and
 * game-state fields used for a six-seat table.
 */
public class PlayTournamentActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener   {

    /**
     * ARG_PARAM1 and ARG_PARAM2 are only declared here; no value is read through them in this
     * class body.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The socket is null until assigned, so every emit or listener registration must come after it
     * is created.
     */
    private Socket mSocket;

    private String mUsername;
    private String mUserId;
    Context context;
    /**
     * Button fields start out null; each one must be bound to its view before a click handler or
     * visibility change touches it.
     */
    Button finish, sort, group, discard,  sit_here1,sit_here2,sit_here3,sit_here4,sit_here5,sit_here6,click, btn_declare,drop;
    ImageView img_refresh,table, back,open_card,flip_card,open_deck,card_image_button,side_discard,leave_table,app_info,app_setting,joker_card,finish_card,
            status_icon1,status_icon2,status_icon3,status_icon4,status_icon5,status_icon6,animateCard,dealar1,
            dealar2,dealar3,dealar4,dealar5,dealar6,declare_status_icon1,declare_status_icon2,declare_status_icon3,
            declare_status_icon4,declare_status_icon5,declare_status_icon6,first_card1,first_card2,first_card3,
            first_card4,first_card5,first_card6;
    ImageView user1Image,user2Image,user3Image,user4Image,user5Image,user6Image,dropImage,discardAnimationImage,showAnimatedCard;
    ImageView popup_user1_status,popup_user2_status,popup_user3_status,popup_user4_status,popup_user5_status,popup_user6_status;

    Animation animation1,animation2,animation3,animation4,blinkAnimation;
    LinearLayout user1 ,user2,user3,user4,user5,user6,popup_user1_layout,popup_user2_layout,popup_user3_layout,
            popup_user4_layout,popup_user5_layout,popup_user6_layout,popup_user1_cards,popup_user2_cards,
            popup_user3_cards,popup_user4_cards,popup_user5_cards,popup_user6_cards,popup_user1_cards2,
            popup_user2_cards2, popup_user3_cards2, popup_user4_cards2, popup_user5_cards2, popup_user6_cards2;
    TextView username1,username2,username3, username4 ,username5,username6,status_message, txtTimer, close, popup_timer,
            popup_user_name1,popup_user_name2,popup_user_name3,popup_user_name4,popup_user_name5,popup_user_name6,
            popup_user1_game_score,popup_user2_game_score,popup_user3_game_score,popup_user4_game_score,popup_user5_game_score,popup_user6_game_score,
            popup_user1_poolamount_won,popup_user2_poolamount_won, popup_user3_poolamount_won, popup_user4_poolamount_won, popup_user5_poolamount_won, popup_user6_poolamount_won,
            popup_user1_amount_won,popup_user2_amount_won, popup_user3_amount_won, popup_user4_amount_won, popup_user5_amount_won,popup_user6_amount_won,
            amount1,amount2,amount3, amount4 ,amount5,amount6,
          poolamount1,poolamount2,poolamount3, poolamount4 ,poolamount5,poolamount6, user1_waiting,user1_disconnect,user2_waiting,user2_disconnect,user3_waiting,user3_disconnect,user4_waiting,user4_disconnect,user5_waiting,
            user5_disconnect,user6_waiting,user6_disconnect,user1_timer,user2_timer,user3_timer, user4_timer,user5_timer,user6_timer, txtFinish, txtGameCount, txtGameType;

    RelativeLayout card_back_layout,open_card_layout,initial_card_layout,top_container_layout,middle_container_layout,
          bottom_container_layout,  user1_layout, user2_layout, user3_layout, user4_layout, user5_layout, user6_layout,
            user1_timer_layout,user2_timer_layout,user3_timer_layout,user4_timer_layout, user5_timer_layout,user6_timer_layout ;

    FrameLayout freeSixGameBackgroundFrame;
    SharedPreferences preference;
    SharedPreferences.Editor editor;
    String turn;
    String game_type;
    String table_name;
    String min_table_value;
    int total_card_size = 0;
    int player_poolamount = 0;

    PopupWindow popUp;
    boolean play_first = false;
    double player_amount, entered_amount;

    /**
     * Group counters start at zero, so the first group created begins from a zero count rather
     * than one.
     */
    int group_no = 0,group_size = 0,group_count = 0;
    int poolamt = 0;
    /**
     * group_id starts as null, so code that reads it before a group is chosen must treat null as
     * no group selected.
     */
    String group_id = null, amount_str , current_turn_of_user, side_joker, side_joker_name, pointValue ;

    boolean isJoined = false, isWaiting = false;
    ProgressDialog pd;
    ProgressDialog pdnew;
    Dialog cdialog;
    ProgressBar progressBarCircleUser1, progressBarCircleUser2, progressBarCircleUser3, progressBarCircleUser4, progressBarCircleUser5, progressBarCircleUser6 ;
    ImageView progressImageUser1, progressImageUser2, progressImageUser3, progressImageUser4, progressImageUser5, progressImageUser6;

    PieProgressDrawable pieProgressDrawableUser1, pieProgressDrawableUser2, pieProgressDrawableUser3, pieProgressDrawableUser4, pieProgressDrawableUser5, pieProgressDrawableUser6;
    /**
     * There is one timer per seat, so up to six turn countdowns can exist at once, each cancelled
     * separately.
     */
    private CountDownTimer countDownTimerUser1;
    private CountDownTimer countDownTimerUser2;
    private CountDownTimer countDownTimerUser3;
    private CountDownTimer countDownTimerUser4;
    private CountDownTimer countDownTimerUser5;
    private CountDownTimer countDownTimerUser6;
    /**
     * Each flag pairs with the countdown timer of the same seat number. Keep the pair in step so a
     * running timer is not started twice or left uncancelled.
     */
    boolean timerStartUser6 = false, timerStartUser5 = false, timerStartUser4 = false, timerStartUser3 = false, timerStartUser2 = false, timerStartUser1 = false;
    /**
     * themeImageArray has two entries, so a theme index must be 0 or 1.
     */
    int[] themeImageArray = {R.drawable.theme1,R.drawable.theme2};
    /**
     * These are boxed Booleans, so each one defaults to null, not false. Unboxing one in an if or
     * with ! before it is assigned throws NullPointerException, so set them all before the first
     * read.
     */
    Boolean is_sit_clicked, is_dialog_button_clicked, isConnected, is_sort_clicked, is_finished, is_finish_clicked,
    is_discarded, is_discard_clicked, is_popup_open, is_final_finish, is_declare_clicked, is_declared, is_sorted, is_grouped,
            initial_group, activity_timer_status, dragdrop, open_close_click, disable_drop,is_group_clicked , add_here_clicked;
    private boolean disselect, is_joker_card;
    /**
     * These are also boxed Booleans that start as null, with the same rule: assign them before
     * they are unboxed.
     */
    Boolean mUserDropped, mUserWrongDeclared, is_audio_enable, is_vibrate_enable, isTimerSet;
    int sit_value, height, width, declare, grpNo;
    /**
     * miliSecond and gameTime default to zero, so a countdown built from them before they are set
     * ends at once.
     */
    int poolamount = 0, miliSecond, gameTime;
    long round_no;
    WebView loading1,loading2,loading3,loading4,loading5,loading6;
    WebView popup_user1_load_cards,popup_user2_load_cards,popup_user3_load_cards,popup_user4_load_cards,popup_user5_load_cards,popup_user6_load_cards;
    View mView, touchView;
    Vibrator vibrator;
    /**
     * Lists start as null; they must be created before add or size is called, or each call throws
     * NullPointerException.
     */
    List<JoinedUsers> joinedUsersList,tempJoinedUsersList;
    List<AssignedCards> assignedCardsList,openCardsList,closeCardsList,selectedCardsList;
    AssignedCards recentSelectedCards;
    List<TurnCard> joinedUsersTurnCard , tempJoinedUsersTurnCard;
    List<FinalJoinedUsers> finalJoinedUsersList;
    /**
     * These lists hold hand cards sorted by suit and the working groups. Sorting and grouping code
     * has to clear and refill them together so that no card appears in two lists.
     */
    List<AssignedCards> CardsSuitCList,CardsSuitHList,CardsSuitDList,CardsSuitSList, CardsGroup5List,CardsGroup6List,CardsGroup7List,
            group1List,group2List,group3List,group4List,group5List,group6List,group7List;
    List<Integer> selected_parents;
    /**
     * These plain booleans default to false, unlike the boxed flags above, so reading them early
     * is allowed.
     */
    boolean is_game_dropped=false, is_game_end = false,isDeclare = false, isRefresh = false , isWinnerPlay = false;
    String TOURNAMENT_GAME_STATUS_READY, TOURNAMENT_GAME_STATUS_GAME;
    String ipAddress, port;

    /**
     * There are 54 drawable ids: thirteen rows of four, then two extra entries. Index arithmetic
     * over this array must stay in 0..53, and any code that maps a position to a card depends on
     * this exact order, so entries must not be reordered or removed.
     */
    int[] imageArray = {R.drawable.ac, R.drawable.as, R.drawable.ah, R.drawable.ad,
            R.drawable.kc, R.drawable.ks, R.drawable.kh, R.drawable.kd,
            R.drawable.qc, R.drawable.qs, R.drawable.qh, R.drawable.qd,
            R.drawable.jc, R.drawable.js, R.drawable.jh, R.drawable.jd,
            R.drawable.tc, R.drawable.ts, R.drawable.th, R.drawable.td,
            R.drawable.nc, R.drawable.ns, R.drawable.nh, R.drawable.nd,
            R.drawable.ec, R.drawable.es, R.drawable.eh, R.drawable.ed,
            R.drawable.sc, R.drawable.ss, R.drawable.sh, R.drawable.sd,
            R.drawable.sic, R.drawable.sis,R.drawable.sih,R.drawable.sid,
            R.drawable.fc, R.drawable.fs, R.drawable.fh, R.drawable.fd,
            R.drawable.foc, R.drawable.fos,R.drawable.foh,R.drawable.fod,
            R.drawable.thc, R.drawable.ths, R.drawable.thh, R.drawable.thd,
            R.drawable.twc, R.drawable.tws,R.drawable.twh,R.drawable.twd,
            R.drawable.joo, R.drawable.jot
    };
    String sound, vibrate;

    /**
     * tournamentId is null until set, so any emit that sends it must run after it is assigned.
     */
    private String tournamentId;

    private String mParam1;
    private String mParam2;

    // socket event listeners
    private Emitter.Listener onConnect;
    /**
     * Each listener is null until created. Creating and registering each one must happen after
     * mSocket exists, and each one should be unregistered from the socket when the activity goes
     * away so no callback reaches dead views.
     */
    private Emitter.Listener onDisconnect;
    private Emitter.Listener userJoinGroupCheck;
    private Emitter.Listener showSixGameData;
    private Emitter.Listener onPlayerLeftSixPlayerGame;
    private Emitter.Listener onSixplayerTurnCard;
    private Emitter.Listener gameTurn;
    private Emitter.Listener onSixPlayerTimer;
    private Emitter.Listener onUpdateHandCards;
    private Emitter.Listener onUpdatePlayerGroupSort;
    private Emitter.Listener onOpenCloseClickCount;
    private Emitter.Listener onPickOpenOrCloseCard;
    private Emitter.Listener onFinishCard;
    private Emitter.Listener openCardOnDiscard;
    private Emitter.Listener onPickMultiCard;
    private Emitter.Listener onPlayerDroppedGame;
    private Emitter.Listener onDroppedGame;
    private Emitter.Listener onGameFinished;
    private Emitter.Listener onUpdateAmount;
    private Emitter.Listener onDeclareGame;
    private Emitter.Listener onPlayerDeclareGame;
    private Emitter.Listener onPlayerDeclareData;
    private Emitter.Listener onDeclare;
    private Emitter.Listener onPlayerReconnected;
    private Emitter.Listener onOtherPlayerConnected;
    private Emitter.Listener onRefresh;
    private Emitter.Listener endTournamentGame;
    private Emitter.Listener tournamentPosition;
    private Emitter.Listener onTournamentTime;
    private Emitter.Listener onTournamentGameStart;
    private Emitter.Listener onShowGameCount;
}
