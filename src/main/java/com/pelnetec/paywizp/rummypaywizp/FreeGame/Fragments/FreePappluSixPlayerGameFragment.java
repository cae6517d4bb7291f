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

    /**
     * These flags use boxed Boolean, not primitive boolean. They start as null, so testing one in
     * an if before it is assigned throws NullPointerException when Java unboxes it. Each one must
     * be given a value before it is first read.
     */
    Boolean is_sit_clicked;
    Boolean is_dialog_button_clicked;
    Boolean is_sort_clicked, is_finished, is_finish_clicked, is_discarded, is_discard_clicked;
    Boolean is_popup_open, is_final_finish, is_declare_clicked, is_declared;
    Boolean is_sorted, is_grouped, initial_group;
    Boolean activity_timer_status;
    Boolean dragdrop;
    Boolean open_close_click;
    Boolean disable_drop;
    Boolean is_group_clicked;
    Boolean add_here_clicked;
    /**
     * Unlike the boxed flags above, these primitive booleans start as false and can be read before
     * they are assigned.
     */
    private boolean disselect;
    private boolean is_joker_card;
    private boolean isPlayClicked;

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
    boolean timerStartUser1, timerStartUser2, timerStartUser3, timerStartUser4, timerStartUser5, timerStartUser6;
    private boolean isStandUp;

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

    boolean isJoined, isWaiting;
    /**
     * Each list is null until it is assigned. The temp variants sit beside their main lists, so
     * the two can be set or compared separately.
     */
    List<JoinedUsers> joinedUsersList, tempJoinedUsersList;
    List<AssignedCards> assignedCardsList, openCardsList, closeCardsList, selectedCardsList;
    List<Integer> selected_parents;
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
    Boolean isConnected;

    ProgressDialog pd, pdnew;
    View selectedView;
    Animation blinkAnimation;
    /**
     * Boxed as well, so these are null until assigned, and unboxing them before then throws.
     */
    Boolean mUserDropped, mUserWrongDeclared;
    String amount_str, group_id;
    String ipAddress, port;
    Boolean is_audio_enable, is_vibrate_enable;
    Dialog cdialog;

    List<FreePointRummyTableDetail> freePointRummyTableList;
    Button btnOk, btnCancel;
    Boolean isTimerSet;
    int pureSequenceCount, impureSequenceCount;
    boolean isDeclare, isFinish, isRefresh, isWinnerPlay, play_first;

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
}
