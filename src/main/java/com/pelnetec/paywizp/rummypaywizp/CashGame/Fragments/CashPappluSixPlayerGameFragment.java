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
    boolean timerStartUser6, timerStartUser5, timerStartUser4, timerStartUser3, timerStartUser2, timerStartUser1, isJoined, isDeclare, isFinish, isWinnerPlay, isRefresh, play_first;
    Button sort, group, discard, finish, declare, drop, btn_play, btn_standUp, btnOk, btnCancel, click, add_cash_button;
    /**
     * These use the Boolean wrapper, so each starts as null rather than false, and testing one in
     * a condition before it is assigned throws NullPointerException. Assign every one before it is
     * first read, or compare with Boolean.TRUE.
     */
    Boolean is_sit_clicked, is_dialog_button_clicked, isConnected, is_audio_enable, is_vibrate_enable, activity_timer_status,
            open_close_click, is_sorted, is_grouped, is_finished, is_sort_clicked, is_discarded, is_discard_clicked,
            is_popup_open, is_final_finish, is_finish_clicked, is_declare_clicked, is_declared, disable_drop,
            initial_group, is_group_clicked, dragdrop, isTimerSet, isPlayClicked, add_here_clicked, mUserDropped, mUserWrongDeclared;
    String game_type, group_id, amount_str, table_name, ipAddress, port, sound, vibrate, min_table_value, current_turn_of_user, turn, side_joker, side_joker_name, pointValue, papplu_Joker;
    int poolamt, group_size, player_poolamount, group_no, poolamount, group_count, height, width, gameTime, miliSecond, grpNo, pureSequenceCount, impureSequenceCount;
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
    int sit_value;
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
    private boolean disselect;
    private boolean is_joker_card;
    private boolean isStandUp;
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
}
