package com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.util.List;

/**
 * The activity itself serves as both click and touch listener, so the same onClick and onTouch
 * methods receive events from every view registered with it.
 */
public class TwoPlayerGameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "TwoPlayerGameActivity";

    Context context;

    // Table UI
    LinearLayout multiTableContainer;
    RelativeLayout top_container_layout, middle_container_layout, bottom_container_layout, initial_card_layout, card_back_layout,
            login_timer_layout, opp_timer_layout, user_one_layout, user_two_layout;

    // Game state flags
    private Boolean isConnected, is_sit_clicked;
    /**
     * These are boxed Booleans and start as null. Testing one in a condition before it has been
     * assigned unboxes null and throws NullPointerException, so each flag needs a value before its
     * first read.
     */
    Boolean is_declared, is_finished, initial_group, is_dialog_button_clicked, is_sorted, is_finish_clicked;
    Boolean is_popup_open, is_final_finish, activity_timer_status, card_selected, is_declare_clicked, is_drop_clicked;
    Boolean is_audio_enable, is_vibrate_enable;
    String group_id;

    /** Player details **/
    String username_str, amount_str;
    private String mUsername, mUserId;

    // Player views
    ImageView leave_table, app_setting, app_info, flip_card, open_card, side_discard, back, table;
    TextView username, amount1, amount2, username1, username2, opp_timer;
    TextView close, login_timer, status_message;

    // Loading animations
    WebView loading1, loading2;

    View mView;
    View touchView;
    SharedPreferences preference;
    Vibrator vibrator;

    // Store the selected game value you clicked on.
    double player_amount, entered_amount;

    // Put value of front card
    String side_joker;
    // String for the check minimum table amount
    String min_table_value;
    /** Group count , size & Selected group id */
    int group_no, group_count, selected_group_id, group_size;
    /**
     * This starts at zero until it is set, so any count taken from it before then reads as an
     * empty hand.
     */
    int total_card_size;
    int game_start;
    String turn;
    String turn_of_user;
    Button drop, group, finish, sort, declare,discard;
    /** views for Joker and Front card and sit_below image button */
    ImageView joker_card, first_user_card, delar, finish_card, first_opp_card, delar_top, add_game;
    ImageView sit_up, sit_below;
    ImageButton card_image_button;
    int join_user_count, sit_value, round_no;
    Button click;

    /***loading pd*/
    ProgressDialog pd;

    /**
     * These are boxed as well and start as null. The same rule applies: assign them before reading
     * them in a condition.
     */
    Boolean   is_joker_card, play_first;
    private Boolean open_close_click, is_discarded;
    Boolean  test ;
    /*** for complete socket */
    private Socket mSocket;
    // Socket server address
    String ipAddress;
    String port;

    List<Integer> selected_parents;

    /**
     * The card lists start as null and must be created before any add or size call is made on
     * them.
     */
    List<AssignedCards> assignedCardsList,openCardsList,closeCardsList,selectedCardsList;
    List<AssignedCards> CardsSuitCList;
    List<AssignedCards> CardsSuitHList;
    List<AssignedCards> CardsSuitDList;
    List<AssignedCards> CardsSuitSList;
    List<AssignedCards> CardsGroup5List;
    List<AssignedCards> CardsGroup6List;
    List<AssignedCards> CardsGroup7List;
    AssignedCards recentSelectedCards;

    //pop_up timer
    TextView popup_timer;
    PopupWindow popUp;

    Boolean is_group_clicked;
    Boolean is_add_here_clicke;
    Boolean is_sort_clicked;
    Boolean is_discard_clicked;
    int height,width;

    /**
     * Unlike the flags above, this is a primitive boolean, so it starts as false and can be read
     * safely before any assignment.
     */
    private boolean disselect;

    // socket listeners
    private Emitter.Listener onConnect;
    private Emitter.Listener onDisconnect;
    private Emitter.Listener onPlayerConnectTable;
    private Emitter.Listener onPlayerNotConnectTable;
    private Emitter.Listener userJoinGroupCheck;
    private Emitter.Listener userJoinGroupCheckWatch;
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
    private Emitter.Listener onDroppedGame;
    private Emitter.Listener onUpdateAmount;
    private Emitter.Listener onUpdateAmountOther;
    private Emitter.Listener onShowGameData;
    private Emitter.Listener onPlayerReconnected;
    private Emitter.Listener onOtherPlayerConnected;
    private Emitter.Listener onRefresh;

}
