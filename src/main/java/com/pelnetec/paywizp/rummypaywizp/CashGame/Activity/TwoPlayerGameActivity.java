package com.pelnetec.paywizp.rummypaywizp.CashGame.Activity;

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
import com.pelnetec.paywizp.rummypaywizp.R;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for a two-player cash game. It acts as its own click and touch listener, so views can
 * register the activity itself rather than separate listener objects.
 */
public class TwoPlayerGameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * The log tag is taken from the class name, so it follows the class if it is renamed.
     */
    private static final String TAG = TwoPlayerGameActivity.class.getSimpleName();
    private String mUsername;
    private String mUserId;
    private Socket mSocket;
    double entered_amount, player_amount;
    int width, height;
    ImageButton card_image_button;
    ImageView open_card;
    Context context;
    LinearLayout user_layout;
    ProgressDialog pd;

    RelativeLayout user_one_layout, user_two_layout,
            card_back_layout, bottom_container_layout, middle_container_layout, top_container_layout, opp_timer_layout, login_timer_layout, initial_card_layout;
    ImageView sit_below, sit_up, table,sit_front,sit_back;
    LinearLayout multiTableContainer;
    Button click;
    /**
     * This holds drawable resource ids, not card values. Entries are picked by index, so
     * reordering the array changes which image each index shows.
     */
    int[] cards = {
            R.drawable.queen_red, R.drawable.spades_ace_black, R.drawable.speads_10_black, R.drawable.heart_10_red, R.drawable.heart_ace_red, R.drawable.clubs_10_black, R.drawable.clubs_ace_black, R.drawable.dimonds_ace_red, R.drawable.daimonds_10_red, R.drawable.clubs_9_black, R.drawable.spreads_9_black, R.drawable.heart_9_red, R.drawable.daimonds_9_red, R.drawable.clubs_9_black, R.drawable.spreads_9_black, R.drawable.heart_9_red, R.drawable.daimonds_9_red, R.drawable.clubs_8_black, R.drawable.spreads_8_black, R.drawable.heart_8_red, R.drawable.daimonds_8_red
    };

    List<String> userDetailList = new ArrayList<>();
    int join_user_count, sit_value, round_no, group_count, group_no, game_start, group_size, total_card_size;
    WebView loading1, loading2;
    ImageView first_opp_card, first_user_card, finish_card, flip_card, img_flip_card, joker_card, back, app_info, app_setting;
    String turn, turn_of_user, group_id;
    TextView username, amount1, amount2, username1, username2, status_message, user_points, opp_timer, popup_timer, login_timer, close;
    ImageView leave_table, side_discard, add_game, back_chair, front_chair, delar, delar_top;
    Button sort, group, finish, declare, discard, drop;
    View mView;
    /**
     * These are Boolean wrappers, so each starts as null rather than false. Unboxing one in a
     * condition before it is assigned throws a NullPointerException.
     */
    private Boolean isConnected, is_sit_clicked, open_close_click, is_discarded;
    /**
     * The same null default applies here. Assign every flag before it is read in an if or a
     * negation.
     */
    Boolean is_dialog_button_clicked, is_sorted, is_grouped, initial_group, is_finished, is_declared, is_popup_open, is_final_finish, activity_timer_status, is_group_clicked, is_add_here_clicke, is_sort_clicked, is_finish_clicked, card_selected,
            is_declare_clicked, is_discard_clicked, is_drop_clicked, is_joker_card, is_audio_enable, is_vibrate_enable, play_first;
    String amount_str, username_str, side_joker, min_table_value;
    int selected_image_count;
    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;
    List<AssignedCards> closeCardsList;
    List<AssignedCards> selectedCardsList;
    /**
     * These hold the hand split by suit letter (C, H, D, S). A card is expected to sit in exactly
     * one of these lists at a time.
     */
    List<AssignedCards> CardsSuitCList;
    List<AssignedCards> CardsSuitHList;
    List<AssignedCards> CardsSuitDList;
    List<AssignedCards> CardsSuitSList;
    /**
     * These are extra hand groups numbered after the four suit lists.
     */
    List<AssignedCards> CardsGroup5List;
    List<AssignedCards> CardsGroup6List;
    List<AssignedCards> CardsGroup7List;
    List<Integer> selected_parents;
    AssignedCards recentSelectedCards;
    private boolean disselect;
    View touchView;

    PopupWindow popUp;
    Vibrator vibrator;
    String ipAddress, port;
    int selected_group_id;

    /**
     * Each listener handles one socket event. Those registered on mSocket are expected to be
     * removed from it when the activity goes away, so a later event does not reach a destroyed
     * screen.
     */
    private Emitter.Listener onConnect, onDisconnect, onPlayerConnectTable, onPlayerNotConnectTable, userJoinGroupCheck, userJoinGroup, firstCard, gameTurn, turnTimer, updatePlayerGroupSort, groupLimit, openCloseClickCount, onPickOpenOrCloseCard, openCardOnDiscard, updateHandCardsAfterDiscard, onFinishCard, onDeclared, onDeclaredData, onFinalDeclare, onGameFinished, onPlayerLeaveTable, onUserLowBalance, onDroppedGame, onUpdateAmount, onUpdateAmountOther, onShowGameData, onPlayerReconnected, onOtherPlayerConnected, onRefresh, userJoinGroupCheckWatch;

    Boolean test;
    SharedPreferences preference;


}
