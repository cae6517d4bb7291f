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
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.content.ClipData;
import android.view.MotionEvent;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import cz.msebera.android.httpclient.Header;
import io.socket.client.IO;
import java.net.URISyntaxException;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.RadioButton;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import android.view.animation.TranslateAnimation;
import com.google.gson.JsonArray;
import java.util.Collections;
import java.util.Comparator;
import android.widget.GridView;
import com.pelnetec.paywizp.rummypaywizp.Adapters.ImageAdapter;
import android.view.DragEvent;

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
     * group_id starts empty, so events read before a group is chosen match no group.
     */
    String group_id = "", amount_str ;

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
    int height, width;
    /**
     * miliSecond and gameTime default to zero, so a countdown built from them before they are set
     * ends at once.
     */
    int poolamount = 0;
    WebView loading1,loading2,loading3,loading4,loading5,loading6;
    WebView popup_user1_load_cards,popup_user2_load_cards,popup_user3_load_cards,popup_user4_load_cards,popup_user5_load_cards,popup_user6_load_cards;
    View mView, touchView;
    Vibrator vibrator;
    /**
     * These plain booleans default to false, unlike the boxed flags above, so reading them early
     * is allowed.
     */
    boolean is_game_dropped=false, is_game_end = false,isDeclare = false, isRefresh = false , isWinnerPlay = false;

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

    Boolean is_sit_clicked = false;
    Boolean is_dialog_button_clicked = false;
    Boolean isConnected = false;
    Boolean is_sort_clicked = false;
    Boolean is_finished = false;
    Boolean is_finish_clicked = false;
    Boolean is_discarded = false;
    Boolean is_discard_clicked = false;
    Boolean is_popup_open = false;
    Boolean is_final_finish = false;
    Boolean is_declare_clicked = false;
    Boolean is_declared = false;
    Boolean is_sorted = false;
    Boolean is_grouped = false;
    Boolean initial_group = false;
    Boolean activity_timer_status = false;
    Boolean dragdrop = false;
    Boolean open_close_click = false;
    Boolean disable_drop = false;
    Boolean is_group_clicked = false;
    Boolean add_here_clicked = false;
    private boolean disselect = false;
    private boolean is_joker_card = false;
    Boolean mUserDropped = false;
    Boolean mUserWrongDeclared = false;

    Boolean is_audio_enable = true;
    Boolean is_vibrate_enable = true;
    Boolean isTimerSet = false;

    int sit_value = 2;
    int grpNo = 0;

    int miliSecond = 0, gameTime = 0;
    long round_no = 0;
    String game_type = "", turn = "", current_turn_of_user = "", side_joker_name = "", pointValue = "";

    List<JoinedUsers> joinedUsersList = new ArrayList<>();
    List<JoinedUsers> tempJoinedUsersList = new ArrayList<>();
    List<AssignedCards> assignedCardsList = new ArrayList<>();
    List<AssignedCards> openCardsList = new ArrayList<>();
    List<AssignedCards> closeCardsList = new ArrayList<>();
    List<AssignedCards> selectedCardsList = new ArrayList<>();
    List<Integer> selected_parents = new ArrayList<>();
    List<TurnCard> joinedUsersTurnCard = new ArrayList<>();
    List<TurnCard> tempJoinedUsersTurnCard = new ArrayList<>();

    List<FinalJoinedUsers> finalJoinedUsersList = new ArrayList<>();
    List<AssignedCards> CardsSuitCList = new ArrayList<>();
    List<AssignedCards> CardsSuitHList = new ArrayList<>();
    List<AssignedCards> CardsSuitDList = new ArrayList<>();
    List<AssignedCards> CardsSuitSList = new ArrayList<>();
    List<AssignedCards> CardsGroup5List = new ArrayList<>();
    List<AssignedCards> CardsGroup6List = new ArrayList<>();
    List<AssignedCards> CardsGroup7List = new ArrayList<>();

    List<AssignedCards> group1List = new ArrayList<>();
    List<AssignedCards> group2List = new ArrayList<>();
    List<AssignedCards> group3List = new ArrayList<>();
    List<AssignedCards> group4List = new ArrayList<>();
    List<AssignedCards> group5List = new ArrayList<>();
    List<AssignedCards> group6List = new ArrayList<>();
    List<AssignedCards> group7List = new ArrayList<>();

    AssignedCards recentSelectedCards = new AssignedCards();

    int declare = 0;
    String TOURNAMENT_GAME_STATUS_READY = "ready", TOURNAMENT_GAME_STATUS_GAME = "game";
    String ipAddress = "", port = "";
    String sound = "ON", vibrate = "ON";

    public PlayTournamentActivity() {
        isWinnerPlay = false;
        play_first = true;
        
        onConnect = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // poolamt is copied from poolamount each time the socket connects.
                poolamt = poolamount;
                Log.e("POOLAMOUNT", poolamt + "");
                // Asks the server for the joined state only when a username and a tournament id
                // other than "0" are present. This runs on every connect, including reconnects.
                if (!mUsername.equalsIgnoreCase("") && !tournamentId.equalsIgnoreCase("0")) {
                    mSocket.emit("check_if_joined_player", mUsername, tournamentId);
                }
            }
        };
        
        onDisconnect = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // Socket callbacks arrive off the main thread, so every view change is posted with
                // runOnUiThread.
                runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // args[0] is the username and args[1] the group, which is compared
                                // as a string with group_id.
                                String username = (String) args[0];
                                String group_no = args[1].toString();
                                
                                // Events for other tables in the same tournament are ignored by
                                // comparing group ids.
                                if (group_id.equals(group_no)) {
                                    // Seats are matched by the displayed username text, so a seat
                                    // is found only after displayJoinedUser has filled the name
                                    // views. Only the first matching seat is changed.
                                    if (username.equals(username1.getText().toString())) {
                                        user1_disconnect.setVisibility(View.VISIBLE);
                                        user1_disconnect.setText("Disconnected");
                                        user1.setVisibility(View.GONE);
                                    } else if (username.equals(username2.getText().toString())) {
                                        user2_disconnect.setVisibility(View.VISIBLE);
                                        user2_disconnect.setText("Disconnected");
                                        user2.setVisibility(View.GONE);
                                    } else if (username.equals(username3.getText().toString())) {
                                        user3_disconnect.setVisibility(View.VISIBLE);
                                        user3_disconnect.setText("Disconnected");
                                        user3.setVisibility(View.GONE);
                                    } else if (username.equals(username4.getText().toString())) {
                                        user4_disconnect.setVisibility(View.VISIBLE);
                                        user4_disconnect.setText("Disconnected");
                                        user4.setVisibility(View.GONE);
                                    } else if (username.equals(username5.getText().toString())) {
                                        user5_disconnect.setVisibility(View.VISIBLE);
                                        user5_disconnect.setText("Disconnected");
                                        user5.setVisibility(View.GONE);
                                    } else if (username.equals(username6.getText().toString())) {
                                        user6_disconnect.setVisibility(View.VISIBLE);
                                        user6_disconnect.setText("Disconnected");
                                        user6.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
            }
        };
        
        userJoinGroupCheck = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A new group check for this tournament resets the per-game flags before
                        // the join state is asked for again, so a leftover finish, declare or drop
                        // does not carry into the next game.
                        String tournamentid_listening = args[0].toString();
                        if (tournamentId.equalsIgnoreCase(tournamentid_listening)) {
                            is_finished = false;
                            declare = 0;
                            is_game_dropped = false;
                            is_game_end = false;
                            mSocket.emit("check_if_joined_player", mUsername, tournamentId);
                        }
                    }
                });
            }
        };
        
        showSixGameData = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        Log.e("userName", username);
                        String btn_clicked = args[1].toString();
                        String tournament_id = args[2].toString();
                        String group_no = args[3].toString();
                        String player_amount = args[4].toString();
                        String player_pool_amount = args[5].toString();
                        // args[6] is read but not used. Index 7 still has to exist, or an
                        // ArrayIndexOutOfBoundsException is thrown.
                        args[6].toString();
                        String is_restart_game = args[7].toString();
                        try {
                            // Only the first deal fills the seats. Restart payloads, where
                            // is_restart_game is not "false", are skipped.
                            if (tournamentId.equals(tournament_id) && is_restart_game.equals("false")) {
                                // Assigning group_id here binds this client to its table, and
                                // every later event is filtered against it.
                                group_id = group_no;
                                is_finished = false;
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                JSONArray jsonArray_player_pool_amount = new JSONArray(player_pool_amount);
                                // The four arrays are read in parallel by index. optInt and
                                // optDouble fall back to 0 and NaN when a shorter array runs out
                                // of items.
                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    String str_username = jsonArray_username.optString(i);
                                    int int_user_click = jsonArray_user_click.optInt(i);
                                    double d_player_amount = jsonArray_player_amount.optDouble(i);
                                    int d_player_pool_amount = jsonArray_player_pool_amount.optInt(i);
                                    playerJoinTable(i, int_user_click, str_username, d_player_amount, d_player_pool_amount, jsonArray_username.length());
                                }
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
            }
        };
        
        onPlayerLeftSixPlayerGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onPlayerLeftSixPlayerGame = (JSONObject) args[0];
                        String username = jsonObject_onPlayerLeftSixPlayerGame.optString("left_user");
                        String btn = jsonObject_onPlayerLeftSixPlayerGame.optString("btn");
                        String group_no = jsonObject_onPlayerLeftSixPlayerGame.optString("group");
                        int joined_player = jsonObject_onPlayerLeftSixPlayerGame.optInt("joined_player");
                        // The user's own leave event is ignored, and other players are removed
                        // only when they are at the same table.
                        if (!mUsername.equals(username)) {
                            if (group_id.equals(group_no)) {
                                playerLeft(username);
                            }
                        }
                    }
                });
            }
        };
        
        onSixplayerTurnCard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_cards = (JSONObject) args[0];
                        int card_no = jsonObject_cards.optInt("card_no");
                        String card = jsonObject_cards.optString("card");
                        String group_no = jsonObject_cards.optString("group_id");
                        long round_no = jsonObject_cards.optLong("round_no");
                        String dealer = jsonObject_cards.optString("dealer");
                        
                        if (group_id.equals(group_no)) {
                            // All three lists are cleared first, so a repeated turn-card event
                            // rebuilds the seats and does not append to them.
                            joinedUsersTurnCard.clear();
                            tempJoinedUsersTurnCard.clear();
                            finalJoinedUsersList.clear();
                            
                            JSONArray jsonArray_other_card_path = jsonObject_cards.optJSONArray("other_card_path");
                            JSONArray jsonArray_other_card_no = jsonObject_cards.optJSONArray("other_card_no");
                            
                            // The loop length follows other_card_no. If other_card_path is
                            // shorter, optString gives an empty string for the missing paths.
                            for (int i = 0; i < jsonArray_other_card_no.length(); i++) {
                                TurnCard turnCard = new TurnCard();
                                turnCard.card_no = jsonArray_other_card_no.optInt(i);
                                turnCard.card_path = jsonArray_other_card_path.optString(i);
                                joinedUsersTurnCard.add(turnCard);
                            }
                            // Rotate the cards so that the current card comes first
                            while (!joinedUsersTurnCard.isEmpty()) {
                                TurnCard turnCard = joinedUsersTurnCard.get(0);
                                if (turnCard.card_no == card_no) {
                                    break;
                                } else {
                                    tempJoinedUsersTurnCard.add(turnCard);
                                    joinedUsersTurnCard.remove(turnCard);
                                }
                            }
                            // Re-appends the skipped cards after the matching one, so the order is
                            // a rotation and keeps every card, not a reorder.
                            joinedUsersTurnCard.addAll(tempJoinedUsersTurnCard);
                            
                            // Pairs the rotated cards with joinedUsersList by position, so index i
                            // of both lists must describe the same seat. joinedUsersList needs at
                            // least as many entries as there are cards, or get(i) throws.
                            for (int i = 0; i < joinedUsersTurnCard.size(); i++) {
                                TurnCard turnCard = joinedUsersTurnCard.get(i);
                                JoinedUsers joinedUsers = joinedUsersList.get(i);
                                
                                FinalJoinedUsers finalJoinedUsers = new FinalJoinedUsers();
                                finalJoinedUsers.username = joinedUsers.username;
                                finalJoinedUsers.group_no = joinedUsers.group_no;
                                finalJoinedUsers.player_amount = joinedUsers.player_amount;
                                finalJoinedUsers.gender = joinedUsers.gender;
                                finalJoinedUsers.card_no = turnCard.card_no;
                                finalJoinedUsers.card_path = turnCard.card_path;
                                finalJoinedUsersList.add(finalJoinedUsers);
                            }
                            displayJoinedUser(finalJoinedUsersList, dealer, true);
                        }
                    }
                });
            }
        };
        
        gameTurn = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject_turn = (JSONObject) args[0];
                            String user_trun = jsonObject_turn.getString("myturn");
                            String group_no = jsonObject_turn.optString("group_id");
                            long round_no = jsonObject_turn.optLong("round_no");
                            String turn_of_user = jsonObject_turn.optString("turn_of_user");
                            
                            if (group_id.equals(group_no)) {
                                if (user_trun.equals("true")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("You will Play First.");
                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText(turn_of_user + " will play first.");
                                }
                                
                                // Starts the 5-step countdown that is shown before the hand is
                                // displayed.
                                callTimer(5);
                                
                                // getJSONArray throws when a key is missing. The whole deal is
                                // then dropped by the catch below.
                                JSONArray jsonArray_assigned_cards = jsonObject_turn.getJSONArray("assigned_cards");
                                assignedCardsList.clear();
                                for (int i = 0; i < jsonArray_assigned_cards.length(); i++) {
                                    JSONObject jsonObject_cards = jsonArray_assigned_cards.getJSONObject(i);
                                    AssignedCards assignedCards = new AssignedCards();
                                    assignedCards.id = jsonObject_cards.optString("id");
                                    assignedCards.sub_id = jsonObject_cards.optString("sub_id");
                                    assignedCards.name = jsonObject_cards.optString("name");
                                    assignedCards.suit = jsonObject_cards.optString("suit");
                                    assignedCards.game_points = jsonObject_cards.optString("game_points");
                                    assignedCards.points = jsonObject_cards.optString("points");
                                    assignedCards.card_path = jsonObject_cards.optString("card_path");
                                    assignedCards.suit_id = jsonObject_cards.optString("suit_id");
                                    assignedCardsList.add(assignedCards);
                                }
                                
                                JSONArray jsonArray_opencard = jsonObject_turn.getJSONArray("opencard1");
                                openCardsList.clear();
                                for (int i = 0; i < jsonArray_opencard.length(); i++) {
                                    JSONObject jsonObject_opencard = jsonArray_opencard.getJSONObject(i);
                                    AssignedCards openCards = new AssignedCards();
                                    openCards.id = jsonObject_opencard.optString("id");
                                    openCards.sub_id = jsonObject_opencard.optString("sub_id");
                                    openCards.name = jsonObject_opencard.optString("name");
                                    openCards.suit = jsonObject_opencard.optString("suit");
                                    openCards.game_points = jsonObject_opencard.optString("game_points");
                                    openCards.points = jsonObject_opencard.optString("points");
                                    openCards.card_path = jsonObject_opencard.optString("card_path");
                                    openCards.suit_id = jsonObject_opencard.optString("suit_id");
                                    openCardsList.add(openCards);
                                }
                                
                                side_joker = jsonObject_turn.getString("sidejoker");
                                // closedcards_path is appended to closeCardsList without clearing
                                // it first, so the list keeps whatever it held before.
                                JSONArray jsonArray_closecard = jsonObject_turn.optJSONArray("closedcards_path");
                                // card_size is computed but not read in this block.
                                int card_size = jsonArray_closecard.length();
                                
                                for (int i = 0; i < jsonArray_closecard.length(); i++) {
                                    JSONObject jsonObject_closecard = jsonArray_closecard.optJSONObject(i);
                                    AssignedCards closeCards = new AssignedCards();
                                    closeCards.id = jsonObject_closecard.optString("id");
                                    closeCards.sub_id = jsonObject_closecard.optString("sub_id");
                                    closeCards.name = jsonObject_closecard.optString("name");
                                    closeCards.suit = jsonObject_closecard.optString("suit");
                                    closeCards.game_points = jsonObject_closecard.optString("game_points");
                                    closeCards.points = jsonObject_closecard.optString("points");
                                    closeCards.card_path = jsonObject_closecard.optString("card_path");
                                    closeCards.suit_id = jsonObject_closecard.optString("suit_id");
                                    closeCardsList.add(closeCards);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        
        onSixPlayerTimer = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_timer = (JSONObject) args[0];
                        String id = jsonObject_timer.optString("id");
                        String myturn = jsonObject_timer.optString("myturn");
                        String turn_of_user = jsonObject_timer.optString("turn_of_user");
                        String table_group_id = jsonObject_timer.optString("group_id");
                        String timer = jsonObject_timer.optString("game_timer");
                        String extraTimer = jsonObject_timer.optString("extra_time");
                        String is_discard = jsonObject_timer.optString("is_discard");
                        long round_id = jsonObject_timer.optLong("round_id");
                        String is_declared = jsonObject_timer.optString("is_declared");
                        String is_dropped = jsonObject_timer.optString("is_dropped");
                        
                        current_turn_of_user = turn_of_user;
                        turn = myturn;
                        
                        // The first timer event fixes the full turn length. Its game_timer value
                        // is taken as the maximum for all six progress bars, in milliseconds.
                        // Example: 30 becomes 30000. Later events never change the maximum,
                        // because isTimerSet stays true.
                        if (!isTimerSet) {
                            isTimerSet = true;
                            // Integer.parseInt throws NumberFormatException on a missing or
                            // non-numeric game_timer, because optString returns an empty string.
                            // Nothing here catches it.
                            gameTime = Integer.parseInt(timer);
                            miliSecond = Integer.parseInt(timer) * 1000;
                            progressBarCircleUser6.setMax(miliSecond);
                            progressBarCircleUser5.setMax(miliSecond);
                            progressBarCircleUser4.setMax(miliSecond);
                            progressBarCircleUser3.setMax(miliSecond);
                            progressBarCircleUser2.setMax(miliSecond);
                            progressBarCircleUser1.setMax(miliSecond);
                            
                        }
                        
                        Log.e("GroupId", group_id);
                        Log.e("table_group_id", table_group_id);
                        Log.e("round_no", round_no + "");
                        Log.e("round_id", round_id + "");
                        
                        if (group_id.equals(table_group_id)) {
                            // Timer updates run unless it is this user's turn and the user has
                            // already discarded, declared or dropped. In other words, updates for
                            // opponents always pass, and the user's own updates stop once the move
                            // is made.
                            boolean cont = ((!(myturn.equals("true")) || !((is_discard.equalsIgnoreCase("true")) || is_declared.equalsIgnoreCase("true") || is_dropped.equalsIgnoreCase("true"))));
                            if (cont) {
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                    if (turn_of_user.equals(finalJoinedUsersList.get(i).username)) {
                                        timerHideViews(i, timer, extraTimer);
                                    }
                                }
                                
                                // A timer value equal to the stored full length marks the start of
                                // a turn, so the turn sound plays once per turn.
                                if (Integer.parseInt(timer) == gameTime) {
                                    if (myturn.equals("true")) {
                                        if (is_audio_enable) {
                                            Utility.playSound(context, R.raw.turn);
                                        }
                                    }
                                }
                                // Plays the warning sound on every timer event from 10 down, which
                                // means one sound per tick.
                                if (Integer.parseInt(timer) <= 10) {
                                    if (myturn.equals("true")) {
                                        if (is_audio_enable) {
                                            Utility.playSound(context, R.raw.player_timer);
                                        }
                                    }
                                }
                                
                                if (myturn.equals("true") && Integer.parseInt(timer) == gameTime) {
                                    disable_drop = false;
                                }
                                
                                // With no extra time left and under 3 seconds remaining, the local
                                // turn flag is cleared early, so actions that check turn are
                                // refused right before the server ends the turn.
                                if (extraTimer.equalsIgnoreCase("0") && Integer.parseInt(timer) < 3) {
                                    turn = "false";
                                }
                                
                                int card_size;
                                // Once cards are grouped or sorted, the hand size comes from
                                // total_card_size, because assignedCardsList may not show the
                                // grouped layout.
                                if (is_grouped || is_sorted || initial_group) {
                                    card_size = total_card_size;
                                } else {
                                    card_size = assignedCardsList.size();
                                }
                                
                                // Drop is offered only on the user's own turn while holding
                                // exactly 13 cards, meaning before a card is picked, and not after
                                // finish or declare.
                                if (myturn.equals("true") && card_size == 13 && !is_finished && !isDeclare) {
                                    drop.setVisibility(View.VISIBLE);
                                    drop.setEnabled(true);
                                } else {
                                    drop.setVisibility(View.GONE);
                                }
                                
                                
                            }
                        }
                    }
                });
            }
        };
        
        onUpdateHandCards = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_updateHandCardsAfterDiscard = (JSONObject) args[0];
                        String username = jsonObject_updateHandCardsAfterDiscard.optString("user");
                        String group_no = jsonObject_updateHandCardsAfterDiscard.optString("group");
                        long round_id = jsonObject_updateHandCardsAfterDiscard.optLong("round_id");
                        
                        if (mUsername.equals(username)) {
                            if (group_id.equals(group_no)) {
                                // Replaces the whole hand with the server's list after a discard.
                                // The server's hand is taken as the source of truth over local
                                // state.
                                JSONArray jsonArray_hand_cards = jsonObject_updateHandCardsAfterDiscard.optJSONArray("hand_cards");
                                assignedCardsList.clear();
                                for (int i = 0; i < jsonArray_hand_cards.length(); i++) {
                                    JSONObject jsonObject_hand_cards = jsonArray_hand_cards.optJSONObject(i);
                                    AssignedCards discareded_open_card = new AssignedCards();
                                    discareded_open_card.id = jsonObject_hand_cards.optString("id");
                                    discareded_open_card.sub_id = jsonObject_hand_cards.optString("sub_id");
                                    discareded_open_card.name = jsonObject_hand_cards.optString("name");
                                    discareded_open_card.suit = jsonObject_hand_cards.optString("suit");
                                    discareded_open_card.game_points = jsonObject_hand_cards.optString("game_points");
                                    discareded_open_card.points = jsonObject_hand_cards.optString("points");
                                    discareded_open_card.card_path = jsonObject_hand_cards.optString("card_path");
                                    discareded_open_card.suit_id = jsonObject_hand_cards.optString("suit_id");
                                    assignedCardsList.add(discareded_open_card);
                                    
                                }
                                // Redraws in the ungrouped layout using the current open pile and
                                // side joker.
                                showCards(assignedCardsList, openCardsList, side_joker, false);
                            }
                        }
                    }
                });
            }
        };
        
        onUpdatePlayerGroupSort = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_updatePlayerGroupSort = (JSONObject) args[0];
                        String username = jsonObject_updatePlayerGroupSort.optString("user");
                        String group = jsonObject_updatePlayerGroupSort.optString("group");
                        long round_id = jsonObject_updatePlayerGroupSort.optLong("round_id");
                        if (mUsername.equals(username)) {
                            if (group_id.equals(group)) {
                                // isRefresh is set by onRefresh for a reconnect with grouped
                                // cards. The first group/sort update after that plays a card-back
                                // animation, and later updates redraw right away.
                                if (isRefresh) {
                                    isRefresh = false;
                                    card_back_layout.setVisibility(View.GONE);
                                    initial_card_layout.setVisibility(View.VISIBLE);
                                    initial_card_layout.removeAllViews();
                                    set_visibility();
                                    List<Integer> card_id_list = new ArrayList<Integer>();
                                    // Draws 13 card backs, each shifted by dp_30 times its index.
                                    // Example: the 3rd card (i=2) sits at 2*dp_30. View ids run
                                    // from 10 to 22.
                                    for (int i = 0; i < 13; i++) {
                                        card_image_button = new ImageView(PlayTournamentActivity.this);
                                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        params.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);
                                        
                                        if (i != 0) {
                                            params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_30) * i;
                                        }
                                        card_image_button.setClickable(true);
                                        card_image_button.setId((10 + i));
                                        card_image_button.setTag("A:" + i);
                                        card_image_button.setLayoutParams(params);
                                        card_image_button.setImageResource(R.drawable.backcard);
                                        initial_card_layout.addView(card_image_button);
                                    }
                                    // The timer runs every 500 ms starting at once. Tick 0 only
                                    // shows the backs, tick 1 starts animation3, and tick 2 swaps
                                    // in the real groups. The timer is never cancelled, so later
                                    // ticks keep firing but do nothing.
                                    Timer t = new Timer();
                                    t.scheduleAtFixedRate(
                                            new TimerTask() {
                                                int TimeCounter = 0;
                                                @Override
                                                public void run() {
                                                    runOnUiThread(
                                                            new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if (TimeCounter == 1) {
                                                                        for (int i = 0; i < initial_card_layout.getChildCount(); i++) {
                                                                            View card_View = initial_card_layout.getChildAt(i);
                                                                            card_View.clearAnimation();
                                                                            card_View.setAnimation(animation3);
                                                                            card_View.startAnimation(animation3);
                                                                        }
                                                                    } else if (TimeCounter == 2) {
                                                                        initial_card_layout.removeAllViews();
                                                                        // After a local drag-and-drop, the locally held
                                                                        // group lists are shown as they are, and the
                                                                        // server's groups are not used.
                                                                        if (dragdrop) {
                                                                            selectedCardsList.clear();
                                                                            selected_parents.clear();
                                                                            is_group_clicked = false;
                                                                            is_sort_clicked = false;
                                                                            add_here_clicked = false;
                                                                            dragdrop = false;
                                                                            showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List);
                                                                        } else {
                                                                            selectedCardsList.clear();
                                                                            selected_parents.clear();
                                                                            CardsSuitCList.clear();
                                                                            CardsSuitHList.clear();
                                                                            CardsSuitDList.clear();
                                                                            CardsSuitSList.clear();
                                                                            CardsGroup5List.clear();
                                                                            CardsGroup6List.clear();
                                                                            CardsGroup7List.clear();
                                                                            
                                                                            // Server groups 1 to 7 map in order onto the C, H, D
                                                                            // and S lists and then groups 5, 6 and 7. Each list
                                                                            // is replaced by the result of setAssignedCardsList,
                                                                            // so the clears above only affect the old objects.
                                                                            JSONArray jsonArray_group1 = jsonObject_updatePlayerGroupSort.optJSONArray("grp1_cards");
                                                                            CardsSuitCList = setAssignedCardsList(jsonArray_group1);
                                                                            
                                                                            JSONArray jsonArray_group2 = jsonObject_updatePlayerGroupSort.optJSONArray("grp2_cards");
                                                                            CardsSuitHList = setAssignedCardsList(jsonArray_group2);
                                                                            
                                                                            JSONArray jsonArray_group3 = jsonObject_updatePlayerGroupSort.optJSONArray("grp3_cards");
                                                                            CardsSuitDList = setAssignedCardsList(jsonArray_group3);
                                                                            
                                                                            JSONArray jsonArray_group4 = jsonObject_updatePlayerGroupSort.optJSONArray("grp4_cards");
                                                                            CardsSuitSList = setAssignedCardsList(jsonArray_group4);
                                                                            
                                                                            JSONArray jsonArray_group5 = jsonObject_updatePlayerGroupSort.optJSONArray("grp5_cards");
                                                                            CardsGroup5List = setAssignedCardsList(jsonArray_group5);
                                                                            
                                                                            JSONArray jsonArray_group6 = jsonObject_updatePlayerGroupSort.optJSONArray("grp6_cards");
                                                                            CardsGroup6List = setAssignedCardsList(jsonArray_group6);
                                                                            
                                                                            JSONArray jsonArray_group7 = jsonObject_updatePlayerGroupSort.optJSONArray("grp7_cards");
                                                                            CardsGroup7List = setAssignedCardsList(jsonArray_group7);
                                                                            
                                                                            is_group_clicked = false;
                                                                            is_sort_clicked = false;
                                                                            add_here_clicked = false;
                                                                            
                                                                            showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List);
                                                                        }
                                                                    }
                                                                    TimeCounter++;
                                                                }
                                                            });
                                                }
                                            },
                                            0,      // run first occurrence immediately
                                            500);
                                } else {
                                    // Same branch as the delayed path, run at once when no refresh
                                    // animation is pending.
                                    if (dragdrop) {
                                        selectedCardsList.clear();
                                        selected_parents.clear();
                                        is_group_clicked = false;
                                        is_sort_clicked = false;
                                        add_here_clicked = false;
                                        dragdrop = false;
                                        showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List);
                                    } else {
                                        selectedCardsList.clear();
                                        selected_parents.clear();
                                        CardsSuitCList.clear();
                                        CardsSuitHList.clear();
                                        CardsSuitDList.clear();
                                        CardsSuitSList.clear();
                                        CardsGroup5List.clear();
                                        CardsGroup6List.clear();
                                        CardsGroup7List.clear();
                                        
                                        JSONArray jsonArray_group1 = jsonObject_updatePlayerGroupSort.optJSONArray("grp1_cards");
                                        CardsSuitCList = setAssignedCardsList(jsonArray_group1);
                                        
                                        JSONArray jsonArray_group2 = jsonObject_updatePlayerGroupSort.optJSONArray("grp2_cards");
                                        CardsSuitHList = setAssignedCardsList(jsonArray_group2);
                                        
                                        JSONArray jsonArray_group3 = jsonObject_updatePlayerGroupSort.optJSONArray("grp3_cards");
                                        CardsSuitDList = setAssignedCardsList(jsonArray_group3);
                                        
                                        JSONArray jsonArray_group4 = jsonObject_updatePlayerGroupSort.optJSONArray("grp4_cards");
                                        CardsSuitSList = setAssignedCardsList(jsonArray_group4);
                                        
                                        JSONArray jsonArray_group5 = jsonObject_updatePlayerGroupSort.optJSONArray("grp5_cards");
                                        CardsGroup5List = setAssignedCardsList(jsonArray_group5);
                                        
                                        JSONArray jsonArray_group6 = jsonObject_updatePlayerGroupSort.optJSONArray("grp6_cards");
                                        CardsGroup6List = setAssignedCardsList(jsonArray_group6);
                                        
                                        JSONArray jsonArray_group7 = jsonObject_updatePlayerGroupSort.optJSONArray("grp7_cards");
                                        CardsGroup7List = setAssignedCardsList(jsonArray_group7);
                                        
                                        is_group_clicked = false;
                                        is_sort_clicked = false;
                                        add_here_clicked = false;
                                        
                                        showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List);
                                    }
                                }
                            }
                        }
                    }});
            }
        };
        
        onOpenCloseClickCount = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the joker flag for each pick event. onPickOpenOrCloseCard sets it
                        // again when the server refuses a joker pick.
                        is_joker_card = false;
                        JSONObject jsonObject_openCloseClickCount = (JSONObject) args[0];
                        String username = jsonObject_openCloseClickCount.optString("user");
                        String group_no = jsonObject_openCloseClickCount.optString("group");
                        long round_id = jsonObject_openCloseClickCount.optLong("round_id");
                        String card = jsonObject_openCloseClickCount.optString("card");
                        if (group_id.equals(group_no)) {
                            // "open" carries an array of picked cards, and "close" carries a
                            // single object. Each picked id is removed from the matching local
                            // pile.
                            if (card.equals("open")) {
                                JSONArray jsonArray_card_data = jsonObject_openCloseClickCount.optJSONArray("card_data");
                                for (int i = 0; i < jsonArray_card_data.length(); i++) {
                                    JSONObject jsonObject_open_cards = jsonArray_card_data.optJSONObject(i);
                                    AssignedCards assignedCards = new AssignedCards();
                                    assignedCards.id = jsonObject_open_cards.optString("id");
                                    assignedCards.sub_id = jsonObject_open_cards.optString("sub_id");
                                    assignedCards.name = jsonObject_open_cards.optString("name");
                                    assignedCards.suit = jsonObject_open_cards.optString("suit");
                                    assignedCards.game_points = jsonObject_open_cards.optString("game_points");
                                    assignedCards.points = jsonObject_open_cards.optString("points");
                                    assignedCards.card_path = jsonObject_open_cards.optString("card_path");
                                    assignedCards.suit_id = jsonObject_open_cards.optString("suit_id");
                                    // Removing by index inside an upward loop skips the element
                                    // that shifts into index ii. Only the first of two adjacent
                                    // matches is certain to be removed.
                                    for (int ii = 0; ii < openCardsList.size(); ii++) {
                                        if (openCardsList.get(ii).id.equals(assignedCards.id)) {
                                            openCardsList.remove(ii);
                                        }
                                    }
                                }
                            } else if (card.equals("close")) {
                                JSONObject jsonObject_close_cards = jsonObject_openCloseClickCount.optJSONObject("card_data");
                                AssignedCards assignedCards = new AssignedCards();
                                assignedCards.id = jsonObject_close_cards.optString("id");
                                assignedCards.sub_id = jsonObject_close_cards.optString("sub_id");
                                assignedCards.name = jsonObject_close_cards.optString("name");
                                assignedCards.suit = jsonObject_close_cards.optString("suit");
                                assignedCards.game_points = jsonObject_close_cards.optString("game_points");
                                assignedCards.points = jsonObject_close_cards.optString("points");
                                assignedCards.card_path = jsonObject_close_cards.optString("card_path");
                                assignedCards.suit_id = jsonObject_close_cards.optString("suit_id");
                                for (int ii = 0; ii < closeCardsList.size(); ii++) {
                                    if (closeCardsList.get(ii).id.equals(assignedCards.id)) {
                                        closeCardsList.remove(ii);
                                    }
                                }
                            }
                            
                            
                            String path = jsonObject_openCloseClickCount.optString("path");
                            JSONArray jsonArray_close_cards = jsonObject_openCloseClickCount.optJSONArray("open_arr");
                            // For a close pick, a non-empty open_arr replaces the whole closed
                            // pile. An empty one keeps the pile with only the picked card removed.
                            if (card.equals("close")) {
                                if (jsonArray_close_cards.length() > 0) {
                                    closeCardsList.clear();
                                    for (int i = 0; i < jsonArray_close_cards.length(); i++) {
                                        JSONObject jsonObject_updated_close_cards = jsonArray_close_cards.optJSONObject(i);
                                        AssignedCards updated_close_cards = new AssignedCards();
                                        updated_close_cards.id = jsonObject_updated_close_cards.optString("id");
                                        updated_close_cards.sub_id = jsonObject_updated_close_cards.optString("sub_id");
                                        updated_close_cards.name = jsonObject_updated_close_cards.optString("name");
                                        updated_close_cards.suit = jsonObject_updated_close_cards.optString("suit");
                                        updated_close_cards.game_points = jsonObject_updated_close_cards.optString("game_points");
                                        updated_close_cards.points = jsonObject_updated_close_cards.optString("points");
                                        updated_close_cards.card_path = jsonObject_updated_close_cards.optString("card_path");
                                        updated_close_cards.suit_id = jsonObject_updated_close_cards.optString("suit_id");
                                        closeCardsList.add(updated_close_cards);
                                    }
                                }
                            }
                            
                            JSONArray jsonArray_hand_cards = jsonObject_openCloseClickCount.optJSONArray("hand_cards");
                            // The selection is cleared with the hand, so selected cards never
                            // point to cards that are no longer held.
                            selectedCardsList.clear();
                            selected_parents.clear();
                            assignedCardsList.clear();
                            for (int i = 0; i < jsonArray_hand_cards.length(); i++) {
                                JSONObject jsonObject_hand_cards = jsonArray_hand_cards.optJSONObject(i);
                                AssignedCards assignedCards = new AssignedCards();
                                assignedCards.id = jsonObject_hand_cards.optString("id");
                                assignedCards.sub_id = jsonObject_hand_cards.optString("sub_id");
                                assignedCards.name = jsonObject_hand_cards.optString("name");
                                assignedCards.suit = jsonObject_hand_cards.optString("suit");
                                assignedCards.game_points = jsonObject_hand_cards.optString("game_points");
                                assignedCards.points = jsonObject_hand_cards.optString("points");
                                assignedCards.card_path = jsonObject_hand_cards.optString("card_path");
                                assignedCards.suit_id = jsonObject_hand_cards.optString("suit_id");
                                assignedCardsList.add(assignedCards);
                            }
                            
                            // Grouped, sorted or initially grouped hands only refresh the open
                            // pile through updateCards. Otherwise the flat hand is redrawn.
                            if (is_grouped || is_sorted || initial_group) {
                                updateCards(openCardsList);
                            } else {
                                showCards(assignedCardsList, openCardsList, side_joker, false);
                            }
                        }
                    }
                });
            }
        };
        
        onPickOpenOrCloseCard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onPickOpenOrCloseCard = (JSONObject) args[0];
                        String username = jsonObject_onPickOpenOrCloseCard.optString("user");
                        String group_no = jsonObject_onPickOpenOrCloseCard.optString("group");
                        long round_id = jsonObject_onPickOpenOrCloseCard.optLong("round_id");
                        if (mUsername.equals(username)) {
                            if (group_id.equals(group_no)) {
                                // The server refused a pick of the joker. The pick controls are
                                // enabled again so the user can choose the closed pile.
                                is_joker_card = true;
                                Toast.makeText(context, "You are trying to pick Joker Card, Please pick your Card From Closed Cards.", Toast.LENGTH_LONG).show();
                                open_close_click = false;
                                open_card.setEnabled(true);
                                flip_card.setEnabled(true);
                            }
                        }
                    }
                });
                
            }
        };
        
        onFinishCard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_finishCard = (JSONObject) args[0];
                        String username = jsonObject_finishCard.optString("user");
                        String group = jsonObject_finishCard.optString("group");
                        long round_id = jsonObject_finishCard.optLong("round_id");
                        final String path = jsonObject_finishCard.optString("path");
                        if (mUsername.equals(username)) {
                            if (group_id.equals(group)) {
                                // The finish slot image is loaded from IMAGE_URL plus the server
                                // path, and Finish is enabled again for the next attempt.
                                Picasso.with(context).load(Constants.IMAGE_URL + path).into(finish_card);
                                is_finish_clicked = false;
                                finish.setEnabled(true);
                            }
                        }
                    }
                });
            }
        };
        
        openCardOnDiscard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_openCardOnDiscard = (JSONObject) args[0];
                        String group_no = jsonObject_openCardOnDiscard.optString("group");
                        long round_id = jsonObject_openCardOnDiscard.optLong("round_id");
                        if (group_id.equals(group_no)) {
                            JSONObject jsonObject_discareded_open_card = jsonObject_openCardOnDiscard.optJSONObject("discareded_open_card");
                            if (is_audio_enable) {
                                Utility.playSound(context, R.raw.pick_discard);
                            }
                            if (is_vibrate_enable) {
                                vibrator.vibrate(500);
                            }
                            // The discard card is added to the open pile only when the payload has
                            // one. contains relies on the equals of AssignedCards, so two new
                            // objects count as the same card only if that class defines it that
                            // way.
                            if(jsonObject_discareded_open_card!=null){
                                AssignedCards discareded_open_card = new AssignedCards();
                                discareded_open_card.id = jsonObject_discareded_open_card.optString("id");
                                discareded_open_card.sub_id = jsonObject_discareded_open_card.optString("sub_id");
                                discareded_open_card.name = jsonObject_discareded_open_card.optString("name");
                                discareded_open_card.suit = jsonObject_discareded_open_card.optString("suit");
                                discareded_open_card.game_points = jsonObject_discareded_open_card.optString("game_points");
                                discareded_open_card.points = jsonObject_discareded_open_card.optString("points");
                                discareded_open_card.card_path = jsonObject_discareded_open_card.optString("card_path");
                                discareded_open_card.suit_id = jsonObject_discareded_open_card.optString("suit_id");
                                if (!openCardsList.contains(discareded_open_card)) {
                                    openCardsList.add(discareded_open_card);
                                }

                            }
                            // A confirmed discard unlocks all pick and discard controls for the
                            // next turn.
                            is_discard_clicked = false;
                            open_close_click = false;
                            open_card.setEnabled(true);
                            flip_card.setEnabled(true);
                            discard.setEnabled(true);
                            side_discard.setEnabled(true);
                            if (is_grouped || is_sorted || initial_group) {
                                updateCards(openCardsList);
                            } else {
                                showCards(assignedCardsList, openCardsList, side_joker, false);
                            }
                        }
                    }
                });
            }
        };
        
        onPickMultiCard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onPickOpenOrCloseCard = (JSONObject) args[0];
                        String username = jsonObject_onPickOpenOrCloseCard.optString("user");
                        String group_no = jsonObject_onPickOpenOrCloseCard.optString("group");
                        long round_id = jsonObject_onPickOpenOrCloseCard.optLong("round_id");
                        if (mUsername.equals(username)) {
                            if (group_id.equals(group_no)) {
                                Toast.makeText(context, "You can pick only 1 card at a time from open/close cards!", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
                
            }
        };
        
        onPlayerDroppedGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_no = args[1].toString();
                        if (group_id.equals(group_no)) {
                            if (username.equals(username1.getText().toString())) {
                                // Only seat 1 sets mUserDropped, because seat 1 is the current
                                // user after the rotation elsewhere that puts the user first.
                                mUserDropped = true;
                                status_icon1.setVisibility(View.VISIBLE);
                            } else if (username.equals(username2.getText().toString())) {
                                status_icon2.setVisibility(View.VISIBLE);
                            } else if (username.equals(username3.getText().toString())) {
                                status_icon3.setVisibility(View.VISIBLE);
                            } else if (username.equals(username4.getText().toString())) {
                                status_icon4.setVisibility(View.VISIBLE);
                            } else if (username.equals(username5.getText().toString())) {
                                status_icon5.setVisibility(View.VISIBLE);
                            } else if (username.equals(username6.getText().toString())) {
                                status_icon6.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        };
        
        onDroppedGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDroppedGame = (JSONObject) args[0];
                        try {
                            JSONArray jsonArray_player = jsonObject_onDroppedGame.optJSONArray("players");
                            int declared = jsonObject_onDroppedGame.optInt("declared");
                            String group_no = jsonObject_onDroppedGame.optString("group");
                            String winner = jsonObject_onDroppedGame.optString("winner");
                            JSONArray group_status = jsonObject_onDroppedGame.optJSONArray("group_status");
                            JSONArray players_cards = jsonObject_onDroppedGame.optJSONArray("players_cards");
                            JSONArray players_score = jsonObject_onDroppedGame.optJSONArray("players_score");
                            JSONArray players_amount = jsonObject_onDroppedGame.optJSONArray("players_amount");
                            JSONArray players_poolamount = new JSONArray();
                            
                            JSONArray final_jsonArray_player = new JSONArray();
                            JSONArray final_group_status = new JSONArray();
                            JSONArray final_players_cards = new JSONArray();
                            JSONArray final_players_score = new JSONArray();
                            JSONArray final_players_amount = new JSONArray();
                            if (group_id.equals(group_no)) {
                                // Move the entries before the current user to the end
                                while (jsonArray_player.length() > 0 && !mUsername.equals(jsonArray_player.get(0).toString())) {
                                    final_jsonArray_player.put(jsonArray_player.get(0));
                                    jsonArray_player.remove(0);
                                    
                                    final_group_status.put(group_status.get(0));
                                    group_status.remove(0);
                                    
                                    final_players_cards.put(players_cards.get(0));
                                    players_cards.remove(0);
                                    
                                    final_players_score.put(players_score.get(0));
                                    players_score.remove(0);
                                    
                                    final_players_amount.put(players_amount.get(0));
                                    players_amount.remove(0);
                                }
                                
                                // Puts the removed leading entries back at the end in their
                                // original order. Example: players [B,A,C] with A as the user
                                // become [A,C] and then [A,C,B].
                                for (int i = 0; i < final_jsonArray_player.length(); i++) {
                                    jsonArray_player.put(final_jsonArray_player.get(i));
                                    
                                    group_status.put(final_group_status.get(i));
                                    
                                    players_cards.put(final_players_cards.get(i));
                                    
                                    players_score.put(final_players_score.get(i));
                                    
                                    players_amount.put(final_players_amount.get(i));
                                }
                                
                                // players_poolamount is always empty here.
                                displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        
        onGameFinished = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onGameFinished = (JSONObject) args[0];
                        String username = jsonObject_onGameFinished.optString("user");
                        String group_no = jsonObject_onGameFinished.optString("group");
                        long round_id = jsonObject_onGameFinished.optLong("round_id");
                        String playerAmount = jsonObject_onGameFinished.optString("amount");
                        
                        try {
                            JSONArray jsonArray_name = new JSONArray(username);
                            JSONArray jsonArray_amount = new JSONArray(playerAmount);
                            for (int i = 0; i < jsonArray_name.length(); i++) {
                                String name = jsonArray_name.getString(i);
                                String amount = jsonArray_amount.getString(i);
                                // onGameFinished sends names and amounts as JSON-array strings.
                                // Amounts are matched to seats by the displayed name, and an extra
                                // name with no amount makes getString throw.
                                if (name.equals(username1.getText().toString())) {
                                    amount1.setText(amount);
                                    updateListAmount(name, amount, "0");
                                } else if (name.equals(username2.getText().toString())) {
                                    amount2.setText(amount);
                                    updateListAmount(name, amount, "0");
                                } else if (name.equals(username3.getText().toString())) {
                                    amount3.setText(amount);
                                    updateListAmount(name, amount, "0");
                                } else if (name.equals(username4.getText().toString())) {
                                    amount4.setText(amount);
                                    updateListAmount(name, amount, "0");
                                } else if (name.equals(username5.getText().toString())) {
                                    amount5.setText(amount);
                                    updateListAmount(name, amount, "0");
                                } else if (name.equals(username6.getText().toString())) {
                                    amount6.setText(amount);
                                    updateListAmount(name, amount, "0");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs outside the try, so the game state is cleared even when the amount
                        // arrays fail to parse.
                        clearOnFinishGame();
                    }
                });
            }
        };
        
        onUpdateAmount = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tournament_id = args[0].toString();
                        String group_no = args[1].toString();
                        String name_array = args[2].toString();
                        String amount_array = args[3].toString();
                        try {
                            JSONArray jsonArray_name = new JSONArray(name_array);
                            JSONArray jsonArray_amount = new JSONArray(amount_array);
                            // Amounts are applied only if this user is in the list, the tournament
                            // matches and the group matches. The user's own amount is also stored
                            // in player_amount.
                            if (checkPlayerExistInGame(mUsername, jsonArray_name)) {
                                if (tournamentId.equalsIgnoreCase(tournament_id)) {
                                    if (group_id.equals(group_no)) {
                                        for (int i = 0; i < jsonArray_name.length(); i++) {
                                            String name = jsonArray_name.getString(i);
                                            String amount = jsonArray_amount.getString(i);
                                            if (mUsername.equals(name)) {
                                                // Double.parseDouble throws on a non-numeric amount,
                                                // and the JSONException catch does not cover that.
                                                player_amount = Double.parseDouble(amount);
                                            }
                                            updateAmount(i, name, amount, "0");
                                        }
                                    }
                                }
                            }
                            
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        
        onDeclareGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        
                        JSONObject jsonObject_onDeclareGame = (JSONObject) args[0];
                        try {
                            JSONArray jsonArray_player = jsonObject_onDeclareGame.optJSONArray("players");
                            int declared = jsonObject_onDeclareGame.optInt("declared");
                            String winner = jsonObject_onDeclareGame.optString("winner");
                            JSONArray group_status = jsonObject_onDeclareGame.optJSONArray("group_status");
                            JSONArray players_cards = jsonObject_onDeclareGame.optJSONArray("players_cards");
                            JSONArray players_score = jsonObject_onDeclareGame.optJSONArray("players_score");
                            JSONArray players_amount = jsonObject_onDeclareGame.optJSONArray("players_amount");
                            JSONArray players_poolamount = new JSONArray();
                            JSONArray final_jsonArray_player = new JSONArray();
                            JSONArray final_group_status = new JSONArray();
                            JSONArray final_players_cards = new JSONArray();
                            JSONArray final_players_score = new JSONArray();
                            JSONArray final_players_amount = new JSONArray();
                            // Move the entries before the current user to the end
                            while (jsonArray_player.length() > 0 && !mUsername.equals(jsonArray_player.get(0).toString())) {
                                final_jsonArray_player.put(jsonArray_player.get(0));
                                jsonArray_player.remove(0);
                                
                                final_group_status.put(group_status.get(0));
                                group_status.remove(0);
                                
                                final_players_cards.put(players_cards.get(0));
                                players_cards.remove(0);
                                
                                final_players_score.put(players_score.get(0));
                                players_score.remove(0);
                                
                                final_players_amount.put(players_amount.get(0));
                                players_amount.remove(0);
                            }
                            
                            for (int i = 0; i < final_jsonArray_player.length(); i++) {
                                jsonArray_player.put(final_jsonArray_player.get(i));
                                
                                group_status.put(final_group_status.get(i));
                                
                                players_cards.put(final_players_cards.get(i));
                                
                                players_score.put(final_players_score.get(i));
                                
                                players_amount.put(final_players_amount.get(i));
                            }
                            
                            displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                            
                            
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        
        onPlayerDeclareGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_no = args[1].toString();
                        if (group_id.equals(group_no)) {
                            if (username.equals(username1.getText().toString())) {
                                // Seat 1 is the current user, so only that seat sets
                                // mUserWrongDeclared.
                                mUserWrongDeclared = true;
                                declare_status_icon1.setVisibility(View.VISIBLE);
                            } else if (username.equals(username2.getText().toString())) {
                                declare_status_icon2.setVisibility(View.VISIBLE);
                            } else if (username.equals(username3.getText().toString())) {
                                declare_status_icon3.setVisibility(View.VISIBLE);
                            } else if (username.equals(username4.getText().toString())) {
                                declare_status_icon4.setVisibility(View.VISIBLE);
                            } else if (username.equals(username5.getText().toString())) {
                                declare_status_icon5.setVisibility(View.VISIBLE);
                            } else if (username.equals(username6.getText().toString())) {
                                declare_status_icon6.setVisibility(View.VISIBLE);
                            }
                            // After any declare at this table, the finish card, status and declare
                            // button are cleared.
                            finish_card.setImageDrawable(null);
                            status_message.setVisibility(View.GONE);
                            btn_declare.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };
        
        onPlayerDeclareData = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDeclareGame = (JSONObject) args[0];
                        try {
                            JSONArray jsonArray_player = jsonObject_onDeclareGame.optJSONArray("players");
                            int declared = jsonObject_onDeclareGame.optInt("declared");
                            String group_no = jsonObject_onDeclareGame.optString("group");
                            String winner = "";
                            JSONArray group_status = jsonObject_onDeclareGame.optJSONArray("group_status");
                            JSONArray players_cards = jsonObject_onDeclareGame.optJSONArray("players_cards");
                            JSONArray players_score = new JSONArray();
                            JSONArray players_amount = new JSONArray();
                            JSONArray players_poolamount = new JSONArray();
                            JSONArray temp_jsonArray_player = new JSONArray();
                            JSONArray temp_group_status = new JSONArray();
                            JSONArray temp_players_cards = new JSONArray();
                            
                            if (group_id.equals(group_no)) {
                                
                                // Move the entries before the current user to the end
                                while (jsonArray_player.length() > 0 && !mUsername.equals(jsonArray_player.get(0).toString())) {
                                    temp_jsonArray_player.put(jsonArray_player.get(0));
                                    jsonArray_player.remove(0);
                                    
                                    temp_group_status.put(group_status.get(0));
                                    group_status.remove(0);
                                    
                                    temp_players_cards.put(players_cards.get(0));
                                    players_cards.remove(0);
                                }
                                
                                for (int i = 0; i < temp_jsonArray_player.length(); i++) {
                                    jsonArray_player.put(temp_jsonArray_player.get(i));
                                    
                                    group_status.put(temp_group_status.get(i));
                                    
                                    players_cards.put(temp_players_cards.get(i));
                                }
                                
                                JSONArray final_jsonArray_player = new JSONArray();
                                JSONArray final_group_status = new JSONArray();
                                JSONArray final_players_cards = new JSONArray();
                                // Builds rows from finalJoinedUsersList rather than the server
                                // arrays. Only row 0, the current user, uses server status and
                                // cards. Other rows get a name and an empty status, with no card
                                // entry, so final_players_cards holds a single element.
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                    if (i == 0) {
                                        final_jsonArray_player.put(jsonArray_player.get(i));
                                        final_group_status.put(group_status.get(i));
                                        final_players_cards.put(players_cards.get(i));
                                    } else {
                                        final_jsonArray_player.put(finalJoinedUsersList.get(i).username);
                                        final_group_status.put("");
                                    }
                                    
                                }
                                displayFinalPopup(declared, winner, final_jsonArray_player, final_group_status, final_players_cards, players_score, players_amount, players_poolamount);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        
        onDeclare = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDeclared = (JSONObject) args[0];
                        String username = jsonObject_onDeclared.optString("user");
                        String group = jsonObject_onDeclared.optString("group");
                        long round_id = jsonObject_onDeclared.optLong("round_id");
                        String declared_user = jsonObject_onDeclared.optString("declared_user");
                        int declare = jsonObject_onDeclared.optInt("declare");
                        if (mUsername.equals(username)) {
                            if (group_id.equals(group)) {
                                // Another player declared. isDeclare hides Drop in the timer
                                // handler, and the user is asked to group and declare.
                                isDeclare = true;
                                set_visibility();
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Player " + declared_user + " has declared game,group your cards and declare");
                                btn_declare.setVisibility(View.VISIBLE);
                                btn_declare.setEnabled(true);
                            }
                        }
                    }
                });
            }
        };
        
        onPlayerReconnected = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tournament_id = args[0].toString();
                        String group_no = args[1].toString();
                        String username = args[2].toString();
                        String btn_clicked = args[3].toString();
                        String user_amount = args[4].toString();
                        String player_gender = args[5].toString();
                        
                        try {
                            if (tournament_id.equalsIgnoreCase(tournamentId)) {
                                if (group_id.equals(group_no)) {
                                    JSONArray jsonArray_username = new JSONArray(username);
                                    JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                    JSONArray jsonArray_player_amount = new JSONArray(user_amount);
                                    JSONArray jsonArray_gender = new JSONArray(player_gender);
                                    
                                    List<FinalJoinedUsers> refreshJoinedUsersList = new ArrayList<>();
                                    finalJoinedUsersList.clear();
                                    for (int i = 0; i < jsonArray_username.length(); i++) {
                                        if (jsonArray_username.getString(i).equalsIgnoreCase(mUsername)) {
                                            // The user's own seat number is taken from the
                                            // position whose name matches, compared without regard
                                            // to case.
                                            sit_value = jsonArray_user_click.getInt(i);
                                        }
                                        
                                        FinalJoinedUsers finalJoinedUsers = new FinalJoinedUsers();
                                        finalJoinedUsers.username = jsonArray_username.getString(i);
                                        finalJoinedUsers.user_click = jsonArray_user_click.getInt(i);
                                        finalJoinedUsers.group_no = group_no;
                                        finalJoinedUsers.player_amount = jsonArray_player_amount.getDouble(i);
                                        finalJoinedUsers.gender = jsonArray_gender.getString(i);
                                        finalJoinedUsersList.add(finalJoinedUsers);
                                    }
                                    
                                    // Move the players before the current user to the end
                                    while (!finalJoinedUsersList.isEmpty()) {
                                        FinalJoinedUsers finalJoinedUsers = finalJoinedUsersList.get(0);
                                        if (mUsername.equals(finalJoinedUsersList.get(0).username)) {
                                            entered_amount = finalJoinedUsersList.get(0).player_amount;
                                            break;
                                        } else {
                                            finalJoinedUsersList.remove(0);
                                            refreshJoinedUsersList.add(finalJoinedUsers);
                                        }
                                    }
                                    
                                    // joinedUsersList is rebuilt from the rotated list so that
                                    // seat indexes used later by the turn-card pairing match the
                                    // refreshed order.
                                    joinedUsersList.clear();
                                    for (int i = 0; i < refreshJoinedUsersList.size(); i++) {
                                        finalJoinedUsersList.add(refreshJoinedUsersList.get(i));
                                    }
                                    
                                    for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                        JoinedUsers joinedusers = new JoinedUsers();
                                        joinedusers.username = finalJoinedUsersList.get(i).username;
                                        joinedusers.user_click = finalJoinedUsersList.get(i).user_click;
                                        joinedusers.group_no = finalJoinedUsersList.get(i).group_no;
                                        joinedusers.player_amount = finalJoinedUsersList.get(i).player_amount;
                                        joinedusers.gender = finalJoinedUsersList.get(i).gender;
                                        
                                        joinedUsersList.add(joinedusers);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        
        onOtherPlayerConnected = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String opp_player = args[0].toString();
                        String tournament_id = args[1].toString();
                        String group_no = args[2].toString();
                        // Double.parseDouble throws on a non-numeric args[3] before any check on
                        // tournament or group.
                        double player_amount = Double.parseDouble(args[3].toString());
                        String winAmount = args[4].toString();
                        
                        if (tournament_id.equalsIgnoreCase(tournamentId)) {
                            if (group_id.equals(group_no)) {
                                if (!mUsername.equals(opp_player)) {
                                    // Seat 1 is not restored because it is the current user. An
                                    // opponent's own connect event is the only one acted on.
                                    if (opp_player.equals(username2.getText().toString())) {
                                        user2_disconnect.setVisibility(View.GONE);
                                        user2.setVisibility(View.VISIBLE);
                                    } else if (opp_player.equals(username3.getText().toString())) {
                                        user3_disconnect.setVisibility(View.GONE);
                                        user3.setVisibility(View.VISIBLE);
                                    } else if (opp_player.equals(username4.getText().toString())) {
                                        user4_disconnect.setVisibility(View.GONE);
                                        user4.setVisibility(View.VISIBLE);
                                    } else if (opp_player.equals(username5.getText().toString())) {
                                        user5_disconnect.setVisibility(View.GONE);
                                        user5.setVisibility(View.VISIBLE);
                                    } else if (opp_player.equals(username6.getText().toString())) {
                                        user6_disconnect.setVisibility(View.GONE);
                                        user6.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        };
        
        onRefresh = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject_onRefreshGame = (JSONObject) args[0];
                            String group_num = jsonObject_onRefreshGame.optString("group_id");
                            String tournament_id = jsonObject_onRefreshGame.optString("tournamentId");
                            long round_no = jsonObject_onRefreshGame.optLong("round_no");
                            // is_sit_clicked is set before the tournament and group checks, so it
                            // changes even for refresh events meant for other tables.
                            is_sit_clicked = true;
                            String dealer = jsonObject_onRefreshGame.optString("dealer");
                            
                            if (tournament_id.equalsIgnoreCase(tournamentId)) {
                                if (group_id.equals(group_num)) {
                                    activity_timer_status = true;
                                    isRefresh = true;
                                    
                                    // Seats are redrawn from the current finalJoinedUsersList.
                                    // onPlayerReconnected has to run first for this to show the
                                    // refreshed order.
                                    displayJoinedUser(finalJoinedUsersList, dealer, false);
                                    
                                    JSONArray jsonArray_assigned_cards = jsonObject_onRefreshGame.getJSONArray("assigned_cards");
                                    assignedCardsList.clear();
                                    for (int i = 0; i < jsonArray_assigned_cards.length(); i++) {
                                        JSONObject jsonObject_cards = jsonArray_assigned_cards.getJSONObject(i);
                                        AssignedCards assignedCards = new AssignedCards();
                                        assignedCards.id = jsonObject_cards.optString("id");
                                        assignedCards.sub_id = jsonObject_cards.optString("sub_id");
                                        assignedCards.name = jsonObject_cards.optString("name");
                                        assignedCards.suit = jsonObject_cards.optString("suit");
                                        assignedCards.game_points = jsonObject_cards.optString("game_points");
                                        assignedCards.points = jsonObject_cards.optString("points");
                                        assignedCards.card_path = jsonObject_cards.optString("card_path");
                                        assignedCards.suit_id = jsonObject_cards.optString("suit_id");
                                        assignedCardsList.add(assignedCards);
                                    }
                                    
                                    // The open pile is filled from the "close_cards" key.
                                    JSONArray jsonArray_opencard = jsonObject_onRefreshGame.optJSONArray("close_cards");
                                    openCardsList.clear();
                                    
                                    for (int i = 0; i < jsonArray_opencard.length(); i++) {
                                        JSONObject jsonObject_opencard = jsonArray_opencard.getJSONObject(i);
                                        AssignedCards openCards = new AssignedCards();
                                        openCards.id = jsonObject_opencard.optString("id");
                                        openCards.sub_id = jsonObject_opencard.optString("sub_id");
                                        openCards.name = jsonObject_opencard.optString("name");
                                        openCards.suit = jsonObject_opencard.optString("suit");
                                        openCards.game_points = jsonObject_opencard.optString("game_points");
                                        openCards.points = jsonObject_opencard.optString("points");
                                        openCards.card_path = jsonObject_opencard.optString("card_path");
                                        openCards.suit_id = jsonObject_opencard.optString("suit_id");
                                        openCardsList.add(openCards);
                                    }
                                    
                                    side_joker = jsonObject_onRefreshGame.getString("sidejoker");
                                    JSONArray jsonArray_closecard = jsonObject_onRefreshGame.optJSONArray("closedcards_path");
                                    int card_size = jsonArray_closecard.length();
                                    
                                    for (int i = 0; i < jsonArray_closecard.length(); i++) {
                                        JSONObject jsonObject_closecard = jsonArray_closecard.optJSONObject(i);
                                        AssignedCards closeCards = new AssignedCards();
                                        closeCards.id = jsonObject_closecard.optString("id");
                                        closeCards.sub_id = jsonObject_closecard.optString("sub_id");
                                        closeCards.name = jsonObject_closecard.optString("name");
                                        closeCards.suit = jsonObject_closecard.optString("suit");
                                        closeCards.game_points = jsonObject_closecard.optString("game_points");
                                        closeCards.points = jsonObject_closecard.optString("points");
                                        closeCards.card_path = jsonObject_closecard.optString("card_path");
                                        closeCards.suit_id = jsonObject_closecard.optString("suit_id");
                                        closeCardsList.add(closeCards);
                                    }
                                    
                                    Boolean is_grouped_refresh = jsonObject_onRefreshGame.optBoolean("is_grouped");
                                    is_grouped = is_grouped_refresh;
                                    // An ungrouped hand is drawn now and the refresh animation is
                                    // skipped. A grouped hand waits for onUpdatePlayerGroupSort,
                                    // which then plays the animation.
                                    if (!is_grouped_refresh) {
                                        isRefresh = false;
                                        showCards(assignedCardsList, openCardsList, side_joker, true);
                                    } else {
                                        is_sorted = false;
                                    }
                                    
                                    Boolean is_finish_refresh = jsonObject_onRefreshGame.optBoolean("is_finish");
                                    is_finish_clicked = is_finish_refresh;
                                    is_finished = is_finish_refresh;
                                    // If the user had already finished before reconnecting, the
                                    // declare state comes back with the finish card image.
                                    // Otherwise an empty finish slot is shown.
                                    if (is_finish_refresh) {
                                        // optJSONObject returns null when finish_obj is missing,
                                        // and the next line would then throw NullPointerException.
                                        JSONObject jsonObject_closecard = jsonObject_onRefreshGame.optJSONObject("finish_obj");
                                        final String path = jsonObject_closecard.optString("card_path");
                                        set_visibility();
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Group your cards and declare.");
                                        btn_declare.setVisibility(View.VISIBLE);
                                        btn_declare.setEnabled(true);
                                        finish_card.setVisibility(View.VISIBLE);
                                        txtFinish.setVisibility(View.VISIBLE);
                                        Picasso.with(context).load(Constants.IMAGE_URL + path).into(finish_card);
                                        is_finish_clicked = false;
                                        finish.setEnabled(true);
                                    } else {
                                        finish_card.setVisibility(View.VISIBLE);
                                        txtFinish.setVisibility(View.VISIBLE);
                                        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
                                        finish_card.setBackground(finish_card_background);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        
        endTournamentGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tournament_id = args[0].toString();
                        String group_no = args[1].toString();
                        String winner = args[2].toString();
                        if (tournament_id.equalsIgnoreCase(tournamentId)) {
                            if (group_no.equalsIgnoreCase(group_id)) {
                                // is_game_end blocks later "ready" countdowns and game-start
                                // events from overwriting the result message.
                                is_game_end = true;
                                clearOnFinishGame();
                                if (winner.equalsIgnoreCase(mUsername)) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("You have win this game. Please wait for next game.");
                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText(winner + " have win this game. You have loss.Please wait until game finished for position.");
                                }
                            }
                        }
                    }
                });
            }
        };
        
        tournamentPosition = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onTournamentPosition = (JSONObject) args[0];
                        String tournament_id = jsonObject_onTournamentPosition.optString("tournamentId");
                        String title = jsonObject_onTournamentPosition.optString("title");
                        String position = jsonObject_onTournamentPosition.optString("position");
                        String score = jsonObject_onTournamentPosition.optString("score");
                        if (tournament_id.equalsIgnoreCase(tournamentId)) {
                            status_message.setVisibility(View.VISIBLE);
                            status_message.setText(title + " - You get " + position + " pos (" + score + " points)");
                        }
                        
                    }
                });
            }
        };
        
        onTournamentTime = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onTournamentTime = (JSONObject) args[0];
                        String tournament_id = jsonObject_onTournamentTime.optString("tournamentId");
                        String status = jsonObject_onTournamentTime.optString("status");
                        String time = jsonObject_onTournamentTime.optString("time");
                        if (tournament_id.equalsIgnoreCase(tournamentId)) {
                            // The ready countdown is shown only while this user's game has not
                            // ended. The game clock then replaces it with txtTimer.
                            if (status.equalsIgnoreCase(TOURNAMENT_GAME_STATUS_READY)&&!is_game_end) {
                                status_message.setVisibility(View.VISIBLE);
                                txtTimer.setVisibility(View.GONE);
                                status_message.setText("Game will be started after " + time + " seconds");

                            } else if (status.equalsIgnoreCase(TOURNAMENT_GAME_STATUS_GAME)) {
                                // Splits seconds into m:ss. Example: 125 becomes 2:05 and 600
                                // becomes 10:00. Integer division already floors, so Math.floor
                                // has no further effect.
                                double minute = Math.floor(Integer.parseInt(time) / 60);
                                double sec = Integer.parseInt(time) % 60;
                                int min = (int) minute;
                                int se = (int) sec;
                                String tim;
                                if (se < 10) {
                                    tim = min + ":0" + se;
                                } else {
                                    tim = min + ":" + se;
                                }
                                txtTimer.setVisibility(View.VISIBLE);
                                txtTimer.setText(tim);
                                Log.e("TIIIIIME : ", tim);
                            }
                        }
                    }
                });
            }
        };
        
        onTournamentGameStart = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tournament_id = args[0].toString();
                        // Starting a game clears the finish and drop flags unless the game has
                        // already ended for this user.
                        if (tournament_id.equalsIgnoreCase(tournamentId)&&!is_game_end) {
                            status_message.setVisibility(View.GONE);
                            status_message.setText("");
                            activity_timer_status = true;
                            is_finished = false;
                            is_game_dropped = false;
                        }
                    }
                });
            }
        };
        
        onShowGameCount = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String groupId = args[0].toString();
                        String gameCnt = args[1].toString();
                        String maxCount = args[2].toString();
                        // The group match here ignores case, unlike most handlers above.
                        if (group_id.equalsIgnoreCase(groupId)) {
                            txtGameCount.setVisibility(View.VISIBLE);
                            txtGameCount.setText(gameCnt + "/" + maxCount);
                        }
                    }
                });
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; Android throws if a window feature
        // is requested after the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_play_tournament);
        // init() must run before anything below touches a view field. For example, joker_card is
        // null until init() assigns it, so the rotation further down depends on this order.
        init();
        getIpAddress();
        // Screen size is read in raw pixels, not dp, so the values below scale with device
        // resolution.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        height = dm.heightPixels;
        width = dm.widthPixels;
        // Positions are derived from the screen height only. For example, a height of 1080 px
        // gives 540 for x and (int)(1080 / 2.6) = 415 for y.
        int x_pos_opendeck = height / 2;
        int y_pos_opendeck = (int) (height / 2.6);
        // Turns the joker card image a quarter turn counter‑clockwise so it lies sideways on the
        // table.
        joker_card.setRotation(-90);
        back.setOnClickListener(this);
    }

    /**
     * Binds every view, loads settings and extras, and wires listeners. View lookups must come
     * before set_visibility() and the listener setup at the end, because both use the fields
     * assigned here.
     */
    private void init() {
        context = this;
        table = (ImageView) findViewById(R.id.img_table);
        back = (ImageView) findViewById(R.id.img_back);
        card_back_layout = (RelativeLayout) findViewById(R.id.card_back_layout);
        freeSixGameBackgroundFrame = (FrameLayout) findViewById(R.id.freeSixGameBackgroundFrame);
        user1Image = (ImageView) findViewById(R.id.user1Image);
        user2Image = (ImageView) findViewById(R.id.user2Image);
        user3Image = (ImageView) findViewById(R.id.user3Image);
        user4Image = (ImageView) findViewById(R.id.user4Image);
        user5Image = (ImageView) findViewById(R.id.user5Image);
        user6Image = (ImageView) findViewById(R.id.user6Image);
        // Animations 1 and 3 load the same resource, as do 2 and 4. Each call returns a separate
        // instance, so two views can run the same effect at the same time without sharing one
        // animation's state.
        animation1 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        animation2 = AnimationUtils.loadAnimation(this, R.anim.from_middle);
        animation3 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        animation4 = AnimationUtils.loadAnimation(this, R.anim.from_middle);
        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        // All four flip halves are forced to 500 ms, whatever duration the XML declares, so one
        // to_middle and from_middle pair takes about one second in total.
        animation1.setDuration(500);
        animation2.setDuration(500);
        animation3.setDuration(500);
        animation4.setDuration(500);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Settings live in the private "RummyStoreLogin" preferences file. The editor is kept in a
        // field so later code can write back to the same file.
        preference = context.getSharedPreferences("RummyStoreLogin", MODE_PRIVATE);
        editor = preference.edit();
        // A missing user name or id comes back as an empty string, not null.
        mUsername = preference.getString("USERNAME", "");
        mUserId = preference.getString("USERID", "");
        // Sound defaults to "ON" when the key is absent. The comparison ignores case, so "on" also
        // enables audio, and any other value disables it.
        sound = preference.getString("Sound", "ON");
        vibrate = preference.getString("Vibrate", "ON");
        if (sound.equalsIgnoreCase("ON"))
            is_audio_enable = true;
        else
            is_audio_enable = false;
        // When vibrate is null, is_vibrate_enable is left at whatever value it already had.
        if (vibrate != null) {
            if (vibrate.equalsIgnoreCase("ON"))
                is_vibrate_enable = true;
            else
                is_vibrate_enable = false;
        }
        Intent intent = getIntent();
        // tournamentId stays null when the activity was started without extras. It becomes "" only
        // when extras exist but lack the key.
        if (intent.getExtras() != null) {
            tournamentId = intent.getExtras().getString("tournamentId", "");
        }
        // Inflated with no parent, so the popup's root layout params from XML are not applied. The
        // view is not attached to this screen here.
        mView = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.final_popup_view, null, false);
        top_container_layout = (RelativeLayout) findViewById(R.id.top_container_layout);
        middle_container_layout = (RelativeLayout) findViewById(R.id.middle_container_layout);
        bottom_container_layout = (RelativeLayout) findViewById(R.id.bottom_container_layout);
        initial_card_layout = (RelativeLayout) findViewById(R.id.initial_card_layout);
        user1_timer_layout = (RelativeLayout) findViewById(R.id.user1_timer_layout);
        user2_timer_layout = (RelativeLayout) findViewById(R.id.user2_timer_layout);
        user3_timer_layout = (RelativeLayout) findViewById(R.id.user3_timer_layout);
        user4_timer_layout = (RelativeLayout) findViewById(R.id.user4_timer_layout);
        user5_timer_layout = (RelativeLayout) findViewById(R.id.user5_timer_layout);
        user6_timer_layout = (RelativeLayout) findViewById(R.id.user6_timer_layout);

        // Every seat starts hidden. A seat's layout becomes visible only when other code shows it.
        user1_layout = (RelativeLayout) findViewById(R.id.user1_layout);
        user1_layout.setVisibility(View.GONE);
        user2_layout = (RelativeLayout) findViewById(R.id.user2_layout);
        user2_layout.setVisibility(View.GONE);
        user3_layout = (RelativeLayout) findViewById(R.id.user3_layout);
        user3_layout.setVisibility(View.GONE);
        user4_layout = (RelativeLayout) findViewById(R.id.user4_layout);
        user4_layout.setVisibility(View.GONE);
        user5_layout = (RelativeLayout) findViewById(R.id.user5_layout);
        user5_layout.setVisibility(View.GONE);
        user6_layout = (RelativeLayout) findViewById(R.id.user6_layout);
        user6_layout.setVisibility(View.GONE);

        user1 = (LinearLayout) findViewById(R.id.user1);
        user2 = (LinearLayout) findViewById(R.id.user2);
        user3 = (LinearLayout) findViewById(R.id.user3);
        user4 = (LinearLayout) findViewById(R.id.user4);
        user5 = (LinearLayout) findViewById(R.id.user5);
        user6 = (LinearLayout) findViewById(R.id.user6);

        open_card_layout = (RelativeLayout) findViewById(R.id.layout_show_card);
        flip_card = (ImageView) findViewById(R.id.img_flip_card);
        animateCard = (ImageView) findViewById(R.id.animateCard);
        dropImage = (ImageView) findViewById(R.id.dropImage);
        joker_card = (ImageView) findViewById(R.id.img_joker);
        leave_table = (ImageView) findViewById(R.id.btn_leave_table);
        finish_card = (ImageView) findViewById(R.id.img_finish_card);
        img_refresh = (ImageView) findViewById(R.id.img_refresh);
        sit_here1 = (Button) findViewById(R.id.btn_sit_here1);
        sit_here2 = (Button) findViewById(R.id.btn_sit_here2);
        sit_here3 = (Button) findViewById(R.id.btn_sit_here3);
        sit_here4 = (Button) findViewById(R.id.btn_sit_here4);
        sit_here5 = (Button) findViewById(R.id.btn_sit_here5);
        sit_here6 = (Button) findViewById(R.id.btn_sit_here6);
        first_card1 = (ImageView) findViewById(R.id.first_card1);
        first_card2 = (ImageView) findViewById(R.id.first_card2);
        first_card3 = (ImageView) findViewById(R.id.first_card3);
        first_card4 = (ImageView) findViewById(R.id.first_card4);
        first_card5 = (ImageView) findViewById(R.id.first_card5);
        first_card6 = (ImageView) findViewById(R.id.first_card6);
        open_card = (ImageView) findViewById(R.id.img_show_card);
        showAnimatedCard = (ImageView) findViewById(R.id.showAnimatedCard);
        discardAnimationImage = (ImageView) findViewById(R.id.discardAnimationImage);
        dealar1 = (ImageView) findViewById(R.id.img_delar1_icon);
        dealar2 = (ImageView) findViewById(R.id.img_delar2_icon);
        dealar3 = (ImageView) findViewById(R.id.img_delar3_icon);
        dealar4 = (ImageView) findViewById(R.id.img_delar4_icon);
        dealar5 = (ImageView) findViewById(R.id.img_delar5_icon);
        dealar6 = (ImageView) findViewById(R.id.img_delar6_icon);
        status_icon1 = (ImageView) findViewById(R.id.img_status_icon1);
        status_icon2 = (ImageView) findViewById(R.id.img_status_icon2);
        status_icon3 = (ImageView) findViewById(R.id.img_status_icon3);
        status_icon4 = (ImageView) findViewById(R.id.img_status_icon4);
        status_icon5 = (ImageView) findViewById(R.id.img_status_icon5);
        status_icon6 = (ImageView) findViewById(R.id.img_status_icon6);
        declare_status_icon1 = (ImageView) findViewById(R.id.img_declare_status_icon1);
        declare_status_icon2 = (ImageView) findViewById(R.id.img_declare_status_icon2);
        declare_status_icon3 = (ImageView) findViewById(R.id.img_declare_status_icon3);
        declare_status_icon4 = (ImageView) findViewById(R.id.img_declare_status_icon4);
        declare_status_icon5 = (ImageView) findViewById(R.id.img_declare_status_icon5);
        declare_status_icon6 = (ImageView) findViewById(R.id.img_declare_status_icon6);
        open_deck = (ImageView) findViewById(R.id.btn_open_deck);
        side_discard = (ImageView) findViewById(R.id.btn_side_discard);
        username1 = (TextView) findViewById(R.id.user1_name);
        username2 = (TextView) findViewById(R.id.user2_name);
        username3 = (TextView) findViewById(R.id.user3_name);
        username4 = (TextView) findViewById(R.id.user4_name);
        username5 = (TextView) findViewById(R.id.user5_name);
        username6 = (TextView) findViewById(R.id.user6_name);
        amount1 = (TextView) findViewById(R.id.user1_amount);
        amount2 = (TextView) findViewById(R.id.user2_amount);
        amount3 = (TextView) findViewById(R.id.user3_amount);
        amount4 = (TextView) findViewById(R.id.user4_amount);
        amount5 = (TextView) findViewById(R.id.user5_amount);
        amount6 = (TextView) findViewById(R.id.user6_amount);
        poolamount1 = (TextView) findViewById(R.id.user1_poolamount);
        poolamount2 = (TextView) findViewById(R.id.user2_poolamount);
        poolamount3 = (TextView) findViewById(R.id.user3_poolamount);
        poolamount4 = (TextView) findViewById(R.id.user4_poolamount);
        poolamount5 = (TextView) findViewById(R.id.user5_poolamount);
        poolamount6 = (TextView) findViewById(R.id.user6_poolamount);
        status_message = (TextView) findViewById(R.id.status_message);
        txtTimer = (TextView) findViewById(R.id.txtTimer);
        txtGameCount = (TextView) findViewById(R.id.txtGameCount);
        user1_timer = (TextView) findViewById(R.id.txt_user1_timer);
        user2_timer = (TextView) findViewById(R.id.txt_user2_timer);
        user3_timer = (TextView) findViewById(R.id.txt_user3_timer);
        user4_timer = (TextView) findViewById(R.id.txt_user4_timer);
        user5_timer = (TextView) findViewById(R.id.txt_user5_timer);
        user6_timer = (TextView) findViewById(R.id.txt_user6_timer);
        user1_disconnect = (TextView) findViewById(R.id.txt_user1_disconnect);
        user2_disconnect = (TextView) findViewById(R.id.txt_user2_disconnect);
        user3_disconnect = (TextView) findViewById(R.id.txt_user3_disconnect);
        user4_disconnect = (TextView) findViewById(R.id.txt_user4_disconnect);
        user5_disconnect = (TextView) findViewById(R.id.txt_user5_disconnect);
        user6_disconnect = (TextView) findViewById(R.id.txt_user6_disconnect);
        user1_waiting = (TextView) findViewById(R.id.user1_waiting);
        user2_waiting = (TextView) findViewById(R.id.user2_waiting);
        user3_waiting = (TextView) findViewById(R.id.user3_waiting);
        user4_waiting = (TextView) findViewById(R.id.user4_waiting);
        user5_waiting = (TextView) findViewById(R.id.user5_waiting);
        user6_waiting = (TextView) findViewById(R.id.user6_waiting);
        txtFinish = (TextView) findViewById(R.id.txtFinish);
        progressBarCircleUser6 = (ProgressBar) findViewById(R.id.progressBarCircleUser6);
        progressBarCircleUser5 = (ProgressBar) findViewById(R.id.progressBarCircleUser5);
        progressBarCircleUser4 = (ProgressBar) findViewById(R.id.progressBarCircleUser4);
        progressBarCircleUser3 = (ProgressBar) findViewById(R.id.progressBarCircleUser3);
        progressBarCircleUser2 = (ProgressBar) findViewById(R.id.progressBarCircleUser2);
        progressBarCircleUser1 = (ProgressBar) findViewById(R.id.progressBarCircleUser1);
        progressImageUser1 = (ImageView) findViewById(R.id.progressImageUser1);
        progressImageUser2 = (ImageView) findViewById(R.id.progressImageUser2);
        progressImageUser3 = (ImageView) findViewById(R.id.progressImageUser3);
        progressImageUser4 = (ImageView) findViewById(R.id.progressImageUser4);
        progressImageUser5 = (ImageView) findViewById(R.id.progressImageUser5);
        progressImageUser6 = (ImageView) findViewById(R.id.progressImageUser6);

        // Each seat gets its own drawable so that one player's countdown pie can advance without
        // affecting the others.
        pieProgressDrawableUser1 = new PieProgressDrawable();
        pieProgressDrawableUser2 = new PieProgressDrawable();
        pieProgressDrawableUser3 = new PieProgressDrawable();
        pieProgressDrawableUser4 = new PieProgressDrawable();
        pieProgressDrawableUser5 = new PieProgressDrawable();
        pieProgressDrawableUser6 = new PieProgressDrawable();

        // The ARGB colour has an alpha of 0x80 (128 of 255), so the green pie is about 50%
        // transparent over the avatar.
        pieProgressDrawableUser1.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser2.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser3.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser4.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser5.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser6.setColor(Color.parseColor("#8039dc2d"));

        // The pie drawable is shown through the progress image view of the same seat number.
        progressImageUser1.setImageDrawable(pieProgressDrawableUser1);
        progressImageUser2.setImageDrawable(pieProgressDrawableUser2);
        progressImageUser3.setImageDrawable(pieProgressDrawableUser3);
        progressImageUser4.setImageDrawable(pieProgressDrawableUser4);
        progressImageUser5.setImageDrawable(pieProgressDrawableUser5);
        progressImageUser6.setImageDrawable(pieProgressDrawableUser6);

        // Alpha 0x80 on black gives a half‑transparent backdrop, so status text stays readable
        // over the table.
        status_message.setBackgroundColor(Color.parseColor("#80000000"));
        status_message.setPadding(10, 10, 10, 10);
        loading1 = (WebView) findViewById(R.id.web_load1);
        loading2 = (WebView) findViewById(R.id.web_load2);
        loading3 = (WebView) findViewById(R.id.web_load3);
        loading4 = (WebView) findViewById(R.id.web_load4);
        loading5 = (WebView) findViewById(R.id.web_load5);
        loading6 = (WebView) findViewById(R.id.web_load6);
        // Each seat has a WebView playing the bundled loading GIF. The views start hidden and are
        // shown only while that seat is loading.
        loading1.loadUrl("file:///android_asset/loading_bar.gif");
        loading1.setVisibility(View.GONE);
        // A transparent background lets the table show through around the GIF.
        loading1.setBackgroundColor(Color.TRANSPARENT);
        // Overview mode with a wide viewport scales the GIF to fit the WebView's width instead of
        // showing it at natural size.
        loading1.getSettings().setLoadWithOverviewMode(true);
        loading1.getSettings().setUseWideViewPort(true);
        loading2.loadUrl("file:///android_asset/loading_bar.gif");
        loading2.setVisibility(View.GONE);
        loading2.setBackgroundColor(Color.TRANSPARENT);
        loading2.getSettings().setLoadWithOverviewMode(true);
        loading2.getSettings().setUseWideViewPort(true);
        loading3.loadUrl("file:///android_asset/loading_bar.gif");
        loading3.setVisibility(View.GONE);
        loading3.setBackgroundColor(Color.TRANSPARENT);
        loading3.getSettings().setLoadWithOverviewMode(true);
        loading3.getSettings().setUseWideViewPort(true);
        loading4.loadUrl("file:///android_asset/loading_bar.gif");
        loading4.setVisibility(View.GONE);
        loading4.setBackgroundColor(Color.TRANSPARENT);
        loading4.getSettings().setLoadWithOverviewMode(true);
        loading4.getSettings().setUseWideViewPort(true);
        loading5.loadUrl("file:///android_asset/loading_bar.gif");
        loading5.setVisibility(View.GONE);
        loading5.setBackgroundColor(Color.TRANSPARENT);
        loading5.getSettings().setLoadWithOverviewMode(true);
        loading5.getSettings().setUseWideViewPort(true);
        loading6.loadUrl("file:///android_asset/loading_bar.gif");
        loading6.setVisibility(View.GONE);
        loading6.setBackgroundColor(Color.TRANSPARENT);
        loading6.getSettings().setLoadWithOverviewMode(true);
        loading6.getSettings().setUseWideViewPort(true);
        app_info = (ImageView) findViewById(R.id.img_info);
        app_setting = (ImageView) findViewById(R.id.img_setting);
        drop = (Button) findViewById(R.id.btn_drop);
        finish = (Button) findViewById(R.id.btn_finish);
        sort = (Button) findViewById(R.id.btn_sort);
        discard = (Button) findViewById(R.id.btn_discard);
        group = (Button) findViewById(R.id.btn_group);
        btn_declare = (Button) findViewById(R.id.btn_declare);
        click = (Button) findViewById(R.id.btn_click);
        // Called only after every view field above has been assigned, so it can change any of them
        // without meeting null.
        set_visibility();
        // All buttons share this activity as their click handler, so onClick has to tell them
        // apart by view.
        app_info.setOnClickListener(this);
        app_setting.setOnClickListener(this);
        leave_table.setOnClickListener(this);
        sort.setOnClickListener(this);
        open_card.setOnClickListener(this);
        flip_card.setOnClickListener(this);
        drop.setOnClickListener(this);
        group.setOnClickListener(this);
        btn_declare.setOnClickListener(this);
        click.setOnClickListener(this);
        open_deck.setOnClickListener(this);
        side_discard.setOnClickListener(this);
        discard.setOnClickListener(this);
        finish.setOnClickListener(this);
        img_refresh.setOnClickListener(this);
        // Each drop target gets its own MyDragListener instance. The deck, open card, flip card,
        // finish slot and both card layouts all accept dragged cards.
        initial_card_layout.setOnDragListener(new MyDragListener());
        card_back_layout.setOnDragListener(new MyDragListener());
        open_card.setOnDragListener(new MyDragListener());
        flip_card.setOnDragListener(new MyDragListener());
        finish_card.setOnDragListener(new MyDragListener());
    }

    /**
     * Hides every action button and the side discard pile; anything that shows one of them again
     * must do so explicitly.
     */
    private void set_visibility() {
        finish.setVisibility(View.GONE);
        drop.setVisibility(View.GONE);
        discard.setVisibility(View.GONE);
        group.setVisibility(View.GONE);
        sort.setVisibility(View.GONE);
        side_discard.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserTheme();
    }

    /**
     * This runs on every onResume, so the theme is fetched again each time the screen returns to
     * the foreground.
     */
    public void getUserTheme() {
        RequestParams params = new RequestParams();
        params.put("user_id", mUserId);
        AsyncHttpClient client;
        client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_theme.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    if (jsonObject.optString("status").equals("success")) {
                        // The server sends selected_theme as a string that is 1-based, with -1
                        // meaning no choice; -1 maps to index 0 and any other value n maps to n-1,
                        // so "2" picks themeImageArray[1]. A value of 0, or one above the array
                        // length, throws ArrayIndexOutOfBoundsException, and a non-numeric string
                        // throws NumberFormatException; neither is caught by the JSONException
                        // handler.
                        int selectedTheme = Integer.parseInt(jsonObject.optString("selected_theme"));
                        if (selectedTheme == -1) {
                            selectedTheme = 0;
                        } else {
                            selectedTheme = selectedTheme - 1;
                        }
                        freeSixGameBackgroundFrame.setBackgroundResource(themeImageArray[selectedTheme]);
                        freeSixGameBackgroundFrame.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    // The background frame is shown even when the theme cannot be read, so a bad
                    // response still shows the table, just without a theme.
                    freeSixGameBackgroundFrame.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // A failed request takes the same path as a bad response: the frame becomes
                // visible with whatever background it already has.
                freeSixGameBackgroundFrame.setVisibility(View.VISIBLE);
            }
        });
    }

    public void getUserProfile(final ImageView profileImageView, String username) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        AsyncHttpClient client;
        client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_avatar.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    if (jsonObject.optString("status").equals("success")) {
                        String userAvatar = jsonObject.optString("user_avatar");
                        if (!userAvatar.equalsIgnoreCase("")) {
                            // The avatar path comes back relative, with a leading "..", and that
                            // prefix is swapped for the image host. A path that repeats ".."
                            // elsewhere has every occurrence replaced.
                            String filePath = userAvatar.replace("..", Constants.BASE_IMAGE_URL);
                            // Picasso shows the default avatar while loading and again if loading
                            // fails, so the view always ends up with an image.
                            Picasso.with(getApplicationContext()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(profileImageView);
                        } else {
                            profileImageView.setImageResource(R.drawable.man);
                        }
                    }

                } catch (JSONException e) {
                    profileImageView.setImageResource(R.drawable.man);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                profileImageView.setImageResource(R.drawable.man);
            }
        });
    }

    public void getIpAddress() {
        pd = new ProgressDialog(this);
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        AsyncHttpClient client;
        client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_ip_address.php?", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // The dialog is dismissed before parsing, so it closes even when the response is
                // unusable.
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    if (jsonObject.optString("status").equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("ip_details");
                        // Only the first entry of ip_details is used; an empty array shows a toast
                        // and never connects the socket.
                        if (jsonArray.length() != 0) {
                            ipAddress = jsonArray.getJSONObject(0).getString("tip");
                            port = jsonArray.getJSONObject(0).getString("tport");
                            connectSocket();
                        } else {
                            Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", PlayTournamentActivity.this);
            }
        });
    }

    private void connectSocket() {
        try {
            // Plain http with the address and port returned by the server; no scheme or path comes
            // from the response.
            String url = "http://" + ipAddress + ":" + port;
            Log.e("URL", url);
            mSocket = IO.socket(url);
            // Every handler is registered before connect() so that no event sent right after the
            // connection is made can arrive unhandled. Each listener field must already be
            // assigned at this point, because registering null is not checked here.
            mSocket.on(Socket.EVENT_CONNECT, onConnect);
            mSocket.on("player_disconnected_six", onDisconnect);
            mSocket.on("check_if_joined_player", userJoinGroupCheck);
            mSocket.on("show_sixgame_data", showSixGameData);
            mSocket.on("player_left_six_pl_game", onPlayerLeftSixPlayerGame);
            mSocket.on("six_pl_turn_card", onSixplayerTurnCard);
            mSocket.on("turn", gameTurn);
            mSocket.on("timer_six", onSixPlayerTimer);
            mSocket.on("update_hand_cards_six", onUpdateHandCards);
            mSocket.on("update_player_groups_six", onUpdatePlayerGroupSort);
            mSocket.on("open_close_click_count_six", onOpenCloseClickCount);
            mSocket.on("pick_close_card_six", onPickOpenOrCloseCard);
            mSocket.on("finish_card_six", onFinishCard);
            mSocket.on("open_card_six", openCardOnDiscard);
            mSocket.on("disallow_pick_card_six", onPickMultiCard);
            mSocket.on("player_dropped_game", onPlayerDroppedGame);
            mSocket.on("dropped_game_six", onDroppedGame);
            mSocket.on("game_finished_six", onGameFinished);
            mSocket.on("update_amount_six", onUpdateAmount);
            mSocket.on("declared_final_six", onDeclareGame);
            mSocket.on("player_declared_game", onPlayerDeclareGame);
            mSocket.on("declared_data_six", onPlayerDeclareData);
            mSocket.on("declared_six", onDeclare);
            mSocket.on("player_reconnected_six", onPlayerReconnected);
            mSocket.on("other_player_reconnected_six", onOtherPlayerConnected);
            mSocket.on("refresh_six", onRefresh);
            // The event name is spelt as the server sends it, so correcting the spelling here
            // would stop this handler from firing.
            mSocket.on("touranment_game_end", endTournamentGame);
            mSocket.on("tournament_position", tournamentPosition);
            mSocket.on("tournament_time", onTournamentTime);
            mSocket.on("tournament_gamestart", onTournamentGameStart);
            mSocket.on("show_game_count", onShowGameCount);
            mSocket.connect();
        } catch (URISyntaxException e) {
            // A malformed address from the server ends up as an unchecked exception on the HTTP
            // callback thread rather than a user message.
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                // The view itself is passed as local state so a drop target can tell which card
                // was dragged; the clip data is empty because nothing reads it.
                v.startDrag(data, shadowBuilder, v, 0);
                touchView = v;
                break;
            case MotionEvent.ACTION_UP:
                // mUserWrongDeclared and mUserDropped are Boolean objects, so unboxing them here
                // throws NullPointerException if either is still null when a touch ends.
                if (!mUserWrongDeclared && !mUserDropped) {
                    // The ACTION_UP branch depends on touchView having been set by an earlier
                    // ACTION_DOWN; an UP without a prior DOWN on this listener leaves touchView
                    // null.
                    if (touchView.getId() == R.id.img_show_card && !is_joker_card) {
                        // Both pick sources are disabled before the pick is sent, so a second tap
                        // cannot pick twice during one turn. Whatever re-enables them has to do so
                        // for both views.
                        open_card.setEnabled(false);
                        flip_card.setEnabled(false);
                        open_card_select();
                    } else if (touchView.getId() == R.id.img_flip_card) {
                        open_card.setEnabled(false);
                        flip_card.setEnabled(false);
                        close_card_select();
                    }
                }
                break;
        }
        // Returning true consumes every event, so the view's own click handling never runs for
        // these views.
        return true;
    }

    @Override
    public void onClick(View v) {
        // These results are discarded; the calls only load the drawables.
        getResources().getDrawable(R.drawable.highlight);
        getResources().getDrawable(R.drawable.hightlight_remove);
        final LayoutInflater inflater;
        final View mView;
        switch (v.getId()) {
            case R.id.btn_leave_table:
                leave_table_message();
                break;
            case R.id.btn_group:
                // At most 6 groups are allowed. The check runs before the dropped or
                // wrong-declared state is considered.
                if (group_size >= 6) {
                    Toast.makeText(context, "You can make only 6 groups", Toast.LENGTH_SHORT).show();
                } else if (!mUserWrongDeclared && !mUserDropped) {
                    // is_group_clicked guards against a repeated tap starting a second grouping
                    // pass.
                    if (!is_group_clicked) {
                        is_group_clicked = true;
                        // Grouping needs at least two selected cards. With one or none, nothing
                        // happens and the flags stay unchanged.
                        if (selectedCardsList.size() > 1) {
                            // The very first group, made before any sort or earlier group, takes
                            // the initial grouping path. Every later one splits from the existing
                            // groups instead.
                            if (group_count == 0 && !is_sorted && !is_grouped) {
                                initial_group = true;
                            } else {
                                initial_group = false;
                                is_sorted = false;
                                is_grouped = true;
                            }

                            //******** Grouping Code *********//
                            if (initial_group) {
                                initial_group_card();
                            } else {
                                sub_group_card();
                            }

                            //******* Grouping Code Ends ********//
                            group_count++;
                            initial_group = false;
                            is_sorted = false;
                            is_grouped = true;
                        }
                    }
                }
                break;
            case R.id.btn_sort:
                if (!mUserWrongDeclared && !mUserDropped) {
                    // Sorting is allowed once. The button is hidden right away, and sort_cards
                    // runs only when cards have been dealt.
                    if (!is_sort_clicked) {
                        is_sort_clicked = true;
                        sort.setVisibility(View.GONE);
                        is_sorted = true;
                        if (assignedCardsList.size() > 0) {
                            sort_cards();
                        }
                    }
                }
                break;
            case R.id.btn_finish:
                if (!mUserWrongDeclared && !mUserDropped) {
                    finishGameConfirmationDialog();
                }


                break;
            case R.id.btn_side_discard:
                // is_discard_clicked and the disabled button together block a second discard from
                // the same tap sequence.
                if (!is_discard_clicked) {
                    side_discard.setEnabled(false);
                    is_discard_clicked = true;
                    // Exactly one card must be selected. Its parent index is read from
                    // selected_parents at the same position 0, so both lists must stay in step.
                    if (selectedCardsList.size() == 1) {
                        is_discarded = true;
                        // After a discard, the open and closed piles are enabled again so the next
                        // pick can be made.
                        open_close_click = false;
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);
                        AssignedCards asc = null;
                        asc = selectedCardsList.get(0);
                        String selected_card_id = asc.id;
                        String selected_card_path = asc.card_path;
                        String json_selected_card;
                        Gson gson_selected_card = new GsonBuilder().create();
                        json_selected_card = gson_selected_card.toJson(asc);
                        discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));
                    }
                }
                break;
            case R.id.btn_discard:
                if (!is_discard_clicked && !mUserWrongDeclared && !mUserDropped) {

                    discard.setEnabled(false);
                    discard_select();

                }

                break;
            case R.id.btn_drop:

                if (!mUserWrongDeclared && !mUserDropped) {

                    dropGameConfirmationDialog();

                }
                break;
            case R.id.btn_declare:
                if (!mUserWrongDeclared && !mUserDropped) {
                    declareGameConfirmation();
                }
                break;
            case R.id.img_back:
                this.finish();
                break;
            case R.id.img_refresh:
                // org.json parses leniently, so unquoted names and values in this string are
                // accepted. mUsername and group_id go in raw, so a comma, colon or brace in them
                // changes the parsed fields. If parsing throws, obj_json_leave_table stays null
                // and null is what gets emitted.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0" + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The leave event goes out before off() and disconnect(). Reversing the order
                // would close the socket before the server hears that this seat was left.
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
                mSocket.off();
                mSocket.disconnect();
                // This local dialog hides the pdnew field. The delayed runnable below dismisses
                // this local instance, not the field.
                ProgressDialog pdnew = new ProgressDialog(this);
                pdnew.setIcon(R.drawable.logo);
                pdnew.setTitle("Game Refreshing Please Wait");
                pdnew.setMessage("Loading...");
                pdnew.setCancelable(false);
                pdnew.show();
                // Restart this screen after a short delay
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            if (pdnew != null) {
                                pdnew.dismiss();
                            }
                            Intent intent = new Intent(PlayTournamentActivity.this, PlayTournamentActivity.class);
                            intent.putExtra("tournamentId", tournamentId);
                            startActivity(intent);
                            finish();

                        } catch (IllegalArgumentException e) {
                            pdnew.dismiss();
                            e.printStackTrace();

                        } catch (Exception e) {
                            pdnew.dismiss();
                            e.printStackTrace();
                        }

                    }
                }, 4000);
                break;
            case R.id.img_info:

                inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);

                int[] locationOfView = new int[2];
                back.getLocationOnScreen(locationOfView);

                mView = inflater.inflate(R.layout.app_info_layout, null, false);

                // The info popup is a third of the screen width and about 83% of its height. For
                // example, 1800x1080 gives 600x900.
                PopupWindow popUp = new PopupWindow(mView, width / 3, (int) (height / 1.2), false);

                popUp.setTouchable(true);

                popUp.setFocusable(true);

                popUp.setOutsideTouchable(true);

                final int color = ContextCompat.getColor(context, android.R.color.white);

                popUp.setBackgroundDrawable(new ColorDrawable(color));

                popUp.showAtLocation(mView, Gravity.TOP | Gravity.START, locationOfView[0], locationOfView[1]);
                app_info_inflate(mView);
                break;
            case R.id.img_setting:
                final LayoutInflater settingInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);

                int[] locationOfSetting = new int[2];
                app_setting.getLocationOnScreen(locationOfSetting);

                View settingView = settingInflater.inflate(R.layout.app_setting_layout, null, false);

                final PopupWindow settingPopUp = new PopupWindow(settingView, width / 3, height / 2, false);

                settingPopUp.setTouchable(true);

                settingPopUp.setFocusable(true);

                settingPopUp.setOutsideTouchable(true);

                int settingcColor = ContextCompat.getColor(context, android.R.color.white);

                settingPopUp.setBackgroundDrawable(new ColorDrawable(settingcColor));

                // The settings popup is offset 50 px right and down from the settings icon.
                settingPopUp.showAtLocation(settingView, Gravity.NO_GRAVITY, locationOfSetting[0] + 50, locationOfSetting[1] + 50);

                final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                final RadioButton radioSoundOn = (RadioButton) settingView.findViewById(R.id.radioSoundOn);
                final Button btnChangeTheme = (Button) settingView.findViewById(R.id.btnChangeTheme);

                radioSoundOn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // commit() writes the preference synchronously, so the setting is stored
                        // before the audio change is applied.
                        editor.putString("Sound", "ON");
                        editor.commit();
                        is_audio_enable = true;
                        // This sets the system stream to volume 10 on the device, not only for
                        // this app.
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 10, 0);
                    }
                });

                final RadioButton radioSoundOff = (RadioButton) settingView.findViewById(R.id.radioSoundOff);
                radioSoundOff.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        editor.putString("Sound", "OFF");
                        editor.commit();
                        is_audio_enable = false;
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
                    }
                });

                final RadioButton radioVibrationOn = (RadioButton) settingView.findViewById(R.id.radioVibrationOn);
                radioVibrationOn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        editor.putString("Vibrate", "ON");
                        editor.commit();
                        is_vibrate_enable = true;
                        // This changes the device ringer mode globally, not only inside the game.
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    }
                });

                final RadioButton radioVibrationOff = (RadioButton) settingView.findViewById(R.id.radioVibrationOff);
                radioVibrationOff.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        editor.putString("Vibrate", "OFF");
                        editor.commit();
                        is_vibrate_enable = false;
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    }
                });

                btnChangeTheme.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed before the theme screen opens, so it is not left
                        // attached to this window.
                        settingPopUp.dismiss();
                        final Intent intent = new Intent(PlayTournamentActivity.this, SelectThemeActivity.class);
                        startActivity(intent);
                    }
                });

                // Each radio button's initial state mirrors the current in-memory flags, not the
                // stored preference.
                if (is_audio_enable) {
                    radioSoundOn.setChecked(true);
                } else {
                    radioSoundOff.setChecked(true);
                }

                if (is_vibrate_enable) {
                    radioVibrationOn.setChecked(true);
                } else {
                    radioVibrationOff.setChecked(true);
                }
                break;
            case R.id.btn_sit_here1:

                if (!is_sit_clicked) {
                    sit_value = 1;
                    double user_bal = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    // The comparison is strict, so a balance exactly equal to the table minimum
                    // counts as insufficient. PLAY_CHIPS defaults to "0" when it was never stored.
                    if (user_bal > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        callSimpledialog("You don't have sufficient balance");
                    }
                    // is_sit_clicked is set whether or not the dialog opened. Within this screen
                    // it is cleared only by the seat timeout or Cancel in calldialog.
                    is_sit_clicked = true;
                }
                break;

            case R.id.btn_sit_here2:

                if (!is_sit_clicked) {
                    sit_value = 2;
                    double user_bal = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    if (user_bal > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        callSimpledialog("You don't have sufficient balance");
                    }
                    is_sit_clicked = true;
                }
                break;

            case R.id.btn_sit_here3:

                if (!is_sit_clicked) {
                    sit_value = 3;
                    double user_bal = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    if (user_bal > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        callSimpledialog("You don't have sufficient balance");
                    }
                    is_sit_clicked = true;
                }
                break;

            case R.id.btn_sit_here4:

                if (!is_sit_clicked) {
                    sit_value = 4;
                    double user_bal = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    if (user_bal > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        callSimpledialog("You don't have sufficient balance");
                    }
                    is_sit_clicked = true;
                }
                break;

            case R.id.btn_sit_here5:

                if (!is_sit_clicked) {
                    sit_value = 5;
                    double user_bal = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    if (user_bal > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        callSimpledialog("You don't have sufficient balance");
                    }
                    is_sit_clicked = true;
                }
                break;

            case R.id.btn_sit_here6:

                if (!is_sit_clicked) {
                    sit_value = 6;
                    double user_bal = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    if (user_bal > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        callSimpledialog("You don't have sufficient balance");
                    }
                    is_sit_clicked = true;
                }
                break;

            case R.id.img_flip_card:
                if (!mUserWrongDeclared && !mUserDropped) {

                    // Both piles are disabled before picking so a second tap cannot draw twice.
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                    close_card_select();

                }
                break;

            case R.id.img_show_card:
                if (!mUserWrongDeclared && !mUserDropped) {

                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                    open_card_select();

                }
                break;

            case R.id.btn_open_deck:
                LayoutInflater inflater_open_deck = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);

                int[] locationOfView_open_deck = new int[2];
                open_deck.getLocationOnScreen(locationOfView_open_deck);

                View mView_open_deck = inflater_open_deck.inflate(R.layout.open_deck_layout, null, false);

                PopupWindow popUp_open_deck = new PopupWindow(mView_open_deck, width / 3, height / 2, false);

                popUp_open_deck.setTouchable(true);

                popUp_open_deck.setFocusable(true);

                popUp_open_deck.setOutsideTouchable(true);

                int color_open_deck = ContextCompat.getColor(context, android.R.color.white);

                popUp_open_deck.setBackgroundDrawable(new ColorDrawable(color_open_deck));
                popUp_open_deck.showAtLocation(mView_open_deck, Gravity.NO_GRAVITY, locationOfView_open_deck[0], locationOfView_open_deck[1]);
                updateOpenDeck(mView_open_deck);
                break;
        }
    }

    private void app_info_inflate(View mView) {

        TextView tview_game_type = (TextView) mView.findViewById(R.id.game_type);
        tview_game_type.setText(game_type);

        TextView tview_point_value = (TextView) mView.findViewById(R.id.point_value);
        tview_point_value.setText(min_table_value);

        TextView tview_round_id = (TextView) mView.findViewById(R.id.round_id);
        // Concatenating with an empty string turns the long round number into text for setText.
        tview_round_id.setText(round_no + "");

        TextView tview_game_id = (TextView) mView.findViewById(R.id.game_id);
        tview_game_id.setText(group_id);

        TextView tview_table_name = (TextView) mView.findViewById(R.id.table_name);
        tview_table_name.setText(table_name);
        TextView txtPointValue = (TextView) mView.findViewById(R.id.txtPointValue);
        txtPointValue.setText(pointValue);
    }

    private void calldialog() {
        cdialog = new Dialog(context);
        cdialog.setContentView(R.layout.dialog_layout);
        cdialog.setCanceledOnTouchOutside(false);
        TextView min_bal, max_bal, avl_bal;
        min_bal = (TextView) cdialog.findViewById(R.id.txt_min_balance);
        max_bal = (TextView) cdialog.findViewById(R.id.txt_max_balance);
        min_bal.setText(min_table_value);
        avl_bal = (TextView) cdialog.findViewById(R.id.txt_available_balance);
        avl_bal.setText(preference.getString("PLAY_CHIPS", "0"));
        // min_table_value must hold an integer string here. A decimal such as "10.5" makes
        // parseInt throw. The buy-in ceiling is ten times the minimum, e.g. 50 gives a maximum of
        // 500.
        int j = Integer.parseInt(min_table_value);
        max_bal.setText((j * 10) + "");
        // The limits are read back from the dialog's own text. The minimum stays an int, while the
        // maximum and available balance are doubles, so fractional chip balances compare
        // correctly.
        final int min_balance = Integer.parseInt(min_bal.getText().toString());
        final double max_balance = Double.parseDouble(max_bal.getText().toString());
        final double avl_balance = Double.parseDouble(avl_bal.getText().toString());
        cdialog.show();
        // The connecting event is sent only while the player is not yet seated. The matching "not
        // connecting" event on timeout is guarded the same way.
        if (!isJoined) {
            mSocket.emit("player_connecting_to_six_player_table", mUsername, group_id, sit_value);
        }

        // Give up the seat after 20 seconds without an answer
        final Timer t = new Timer();
        // The task starts at once and repeats every 1000 ms. Each tick runs on the UI thread, so
        // the flags and the dialog are touched from the main thread. TimeCounter reaches 20 on the
        // 21st tick, roughly 20 seconds after the dialog opens. At that point the seat claim is
        // released.
        t.scheduleAtFixedRate(new TimerTask() {
                                  int TimeCounter = 0;

                                  public void run() {
                                      runOnUiThread(new Runnable() {
                                          public void run() {

                                              if (TimeCounter == 20) { //end the timer
                                                  is_sit_clicked = false;
                                                  t.cancel();
                                                  cdialog.dismiss();
                                                  if (!isJoined) {
                                                      mSocket.emit("player_not_connecting_to_six_player_table", mUsername, group_id, sit_value);
                                                  }
                                                  return;
                                              }
                                              // After OK or Cancel sets is_dialog_button_clicked,
                                              // the timer stops without releasing the seat. The
                                              // button handlers take over that job.
                                              if (is_dialog_button_clicked) {
                                                  t.cancel();
                                              }
                                              TimeCounter++;

                                          }
                                      });
                                  }
                              }
                , 0, 1000);

        EditText amountInput = (EditText) cdialog.findViewById(R.id.etxt_amount);
        final int min_bal_final = min_balance;
        final double max_bal_final = max_balance;
        final double avl_bal_final = avl_balance;
        final EditText amountRef = amountInput;
        TextWatcher amountWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty field counts as 0, so clearing the box always shows the error because 0
                // is below any positive minimum. A number too large for an int makes parseInt
                // throw.
                int amount = 0;
                if (!s.toString().equals("")) {
                    amount = Integer.parseInt(s.toString());
                }
                // This only marks the field with an error. It does not block OK, which runs its
                // own range check.
                if (amount < min_bal_final || (amount > max_bal_final || amount > avl_bal_final)) {
                    amountRef.setError("Please Enter Valid Amount");
                }
            }
        };
        final EditText amountOkRef = amountRef;
        amountOkRef.addTextChangedListener(amountWatcher);
        Button OKButton = (Button) cdialog.findViewById(R.id.btn_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Constants.onGameLoby = true;
                is_dialog_button_clicked = true;
                is_sit_clicked = true;
                amount_str = amountOkRef.getText().toString();
                // An empty amount defaults to ten times the minimum, which equals the maximum. For
                // example, min 50 gives 500. If the available balance is lower, the whole
                // available balance is used instead. That balance can still be below the minimum
                // and then fails the check further down.
                if (amount_str.equals("")) {
                    int amt = min_bal_final * 10;
                    // Only on this default path is player_poolamount set from poolamt. When amt is
                    // out of range, entered_amount keeps whatever value it had before.
                    if (amt >= min_bal_final && amt <= max_bal_final) {
                        if (amt <= avl_bal_final) {
                            entered_amount = amt;
                            player_poolamount = poolamt;
                        } else {
                            entered_amount = avl_balance;
                        }
                    }
                } else {
                    entered_amount = Integer.parseInt(amount_str);
                }
                // The accepted range is min..max inclusive. The available balance is not rechecked
                // here for a typed amount.
                if (entered_amount < min_bal_final || entered_amount > max_balance) {
                    amountOkRef.setError("Please Enter Valid Amount");
                } else {
                    sitHere();
                    // Constants.onGameLoby stays true for 15 seconds after a successful sit
                    // request and is then cleared.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Constants.onGameLoby = false;
                        }
                    }, 15000);
                }
            }
        });
        Button CANCELButton = (Button) cdialog.findViewById(R.id.btn_cancel);
        CANCELButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Constants.onGameLoby = false;
                is_sit_clicked = false;
                // Cancel always announces leaving the seat, with no isJoined guard, unlike the
                // timeout path.
                mSocket.emit("player_not_connecting_to_six_player_table", mUsername, group_id, sit_value);
                cdialog.dismiss();
                // Only seats 1 and 2 have their loading view and sit button restored here.
                if (sit_value == 1) {
                    loading1.setVisibility(View.GONE);
                    sit_here1.setVisibility(View.VISIBLE);
                } else if (sit_value == 2) {
                    loading2.setVisibility(View.GONE);
                    sit_here2.setVisibility(View.VISIBLE);
                }
                is_dialog_button_clicked = true;
            }
        });
    }

    /**
     * Joins the seat if the socket is connected; otherwise shows a blocking progress dialog and
     * retries once after 2 seconds. An empty status message means this player joins first and is
     * told to wait. Otherwise they are the second player and the game starts. Pool games also send
     * player_poolamount.
     */
    public void sitHere() {
        Log.e("ENTER AMOUNT", "ISSSSSSSSSS : " + entered_amount);

        if (game_type.equals("Pool Rummy")) {
            if (mSocket.connected()) {
                isConnected = true;

                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    // The 0/1 and 0/2 arguments must stay in step between the emit and the local
                    // playerJoinTable call.
                    mSocket.emit("player_join_table_pool", mUsername, sit_value,
                            group_id, 0, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);

                    playerJoinTable(0, sit_value, mUsername, entered_amount, player_poolamount, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table_pool", mUsername, sit_value,
                            group_id, 0, 2, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);

                    playerJoinTable(1, sit_value, mUsername, entered_amount, player_poolamount, 1);
                }
                cdialog.dismiss();
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();

            } else {
                isConnected = false;
                cdialog.dismiss();

                pd = new ProgressDialog(PlayTournamentActivity.this);
                pd.setMessage("\tGame Connecting Please Wait...");
                pd.setCancelable(false);
                pd.show();

                // pd must be created before this retry runs, because reconnect dismisses it.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        reconnect();
                    }
                }, 2000);

            }
        } else {
            if (mSocket .connected()) {
                isConnected = true;

                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table", mUsername, sit_value,
                            group_id, 0, 1, entered_amount, "female", "mobile", "android", mUserId, false);

                    playerJoinTable(0, sit_value, mUsername, entered_amount, 0, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table", mUsername, sit_value,
                            group_id, 0, 2, entered_amount, "female", "mobile", "android", mUserId, false);

                    playerJoinTable(1, sit_value, mUsername, entered_amount, 0, 1);
                }
                cdialog.dismiss();
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();

            } else {
                isConnected = false;
                cdialog.dismiss();

                pd = new ProgressDialog(PlayTournamentActivity.this);
                pd.setMessage("\tGame Connecting Please Wait...");
                pd.setCancelable(false);
                pd.show();

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        reconnect();
                    }
                }, 2000);

            }

        }

    }

    /**
     * Keeps retrying every 2 seconds while Constants.onGameLoby is true. When that flag is false
     * it gives up, resets is_sit_clicked and dismisses pd. pd must be non-null, so this is only
     * valid after sitHere's disconnected branch.
     */
    public void reconnect() {
        if (game_type.equals("Pool Rummy")) {

            if (mSocket .connected()) {
                isConnected = true;

                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table_pool", mUsername, sit_value,
                            group_id, 0, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);

                    playerJoinTable(0, sit_value, mUsername, entered_amount, player_poolamount, 1);

                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table_pool", mUsername, sit_value,
                            group_id, 0, 2, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);

                    playerJoinTable(1, sit_value, mUsername, entered_amount, player_poolamount, 1);
                }

                pd.dismiss();
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();

            } else if (Constants.onGameLoby) {

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        reconnect();
                    }
                }, 2000);

            } else {
                isConnected = false;
                is_sit_clicked = false;
                Toast.makeText(context, "We couldn't connect to Game.Please try again", Toast.LENGTH_LONG).show();
                pd.dismiss();
            }
        } else {
            if (mSocket.connected()) {
                isConnected = true;
                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table", mUsername, sit_value,
                            group_id, 0, 1, entered_amount, "female", "mobile", "android", mUserId, false);

                    playerJoinTable(0, sit_value, mUsername, entered_amount, 0, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table", mUsername, sit_value,
                            group_id, 0, 2, entered_amount, "female", "mobile", "android", mUserId, false);

                    playerJoinTable(1, sit_value, mUsername, entered_amount, 0, 1);
                }

                pd.dismiss();
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();

            } else if (Constants.onGameLoby) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        reconnect();
                    }
                }, 2000);
            } else {
                isConnected = false;
                is_sit_clicked = false;
                Toast.makeText(context, "We couldn't connect to Game.Please try again", Toast.LENGTH_LONG).show();
                pd.dismiss();
            }

        }
    }

    private void callSimpledialog(String msg) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();

        TextView dialog_text = (TextView) dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(msg);

        TextView OKButton = (TextView) dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resetting is_sit_clicked lets the player try to sit again after the message is
                // closed.
                is_sit_clicked = false;
                dialog.dismiss();
            }
        });


    }

    /**
     * Moves the top open-pile card into the hand, animates it, and reports the pick. This only
     * works on the player's turn and once per turn.
     */
    private void open_card_select(){
        if (turn.equals("true")) {
            if (openCardsList.size() > 0) {
                // open_close_click limits the player to one pick per turn from either pile. It is
                // set before the card moves and is only cleared when a card is discarded.
                if ( open_close_click) {
                    Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
                } else {
                    open_close_click = true;
                    if (is_audio_enable) {
                        Utility.playSound(this, R.raw.pick_discard);
                    }
                    if (is_vibrate_enable) {
                        vibrator.vibrate(500);
                    }

                    showAnimatedCard.setVisibility(View.VISIBLE);

                    // Animates from the view's own position by the drop target's coordinates,
                    // which are relative to that target's parent.
                    TranslateAnimation animation = new TranslateAnimation(0, dropImage.getX(), 0, dropImage.getY());

                    animation.setRepeatMode(0);

                    animation.setDuration(1000); // DURATION IN MILLI SECONDS
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());
                    showAnimatedCard.startAnimation(animation);


                    // The open pile's top is its last element. The close pile's top is its first
                    // element, see close_card_select.
                    AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);

                    recentSelectedCards = openCards;

                    String open_card_src = openCards.card_path;

                    assignedCardsList.add(openCards);
                    openCardsList.remove(openCards);


                    // Dropping is blocked once a card has been picked this turn.
                    disable_drop = true;

                    Gson gson_open_card = new GsonBuilder().create();
                    String json_open_card = gson_open_card.toJson(openCards);

                    // Built as a lenient JSONObject string. If parsing fails, null is emitted to
                    // the server.
                    String open_card_str = "{user:" + current_turn_of_user + ",group:" + group_id + ",card:open,card_data:[" + json_open_card + "],path:" + open_card_src + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
                    JSONObject jsonObject_open_card_str = null;
                    try {
                        jsonObject_open_card_str = new JSONObject(open_card_str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);

                    is_discarded = false;
                }
            } else {
                open_card.setEnabled(true);
                flip_card.setEnabled(true);
            }
        } else {
            open_card.setEnabled(true);
            flip_card.setEnabled(true);
            Toast.makeText(context, "Please wait for your turn", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Rebuilds the four suit groups from the current hand and sends them to the server. The groups
     * are cleared first so that repeated calls do not duplicate cards.
     */
    private void sort_cards(){
        CardsSuitCList.clear();
        CardsSuitHList.clear();
        CardsSuitDList.clear();
        CardsSuitSList.clear();

        assignedCardsList = sortCard(assignedCardsList);

        for (int i = 0; i < assignedCardsList.size(); i++) {
            final AssignedCards assignedCards = assignedCardsList.get(i);

            if (assignedCards.suit.equals("C")) {
                CardsSuitCList.add(assignedCards);
            } else if (assignedCards.suit.equals("H")) {
                CardsSuitHList.add(assignedCards);
            } else if (assignedCards.suit.equals("D")) {
                CardsSuitDList.add(assignedCards);
            } else if (assignedCards.suit.equals("S") || assignedCards.suit.equals("Red_Joker") || assignedCards.suit.equals("Black_Joker")) {
                CardsSuitSList.add(assignedCards);
            }
        }

        Gson gson = new GsonBuilder().create();
        JsonArray cardsSuitC_jsonarray = gson.toJsonTree(CardsSuitCList).getAsJsonArray();
        JsonArray cardsSuitH_jsonarray = gson.toJsonTree(CardsSuitHList).getAsJsonArray();
        JsonArray cardsSuitD_jsonarray = gson.toJsonTree(CardsSuitDList).getAsJsonArray();
        JsonArray cardsSuitS_jsonarray = gson.toJsonTree(CardsSuitSList).getAsJsonArray();

        // The payload is an unquoted JSON-like string parsed by JSONObject. A value containing a
        // comma, colon or brace breaks the parse, which leaves the object null, and null is still
        // emitted. parent_group is sent the same H-suit array as group2.
        String str_obj = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",group1:" + cardsSuitC_jsonarray + ",group2:" + cardsSuitH_jsonarray + ",group3:" + cardsSuitD_jsonarray + ",group4:" + cardsSuitS_jsonarray + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:" + cardsSuitH_jsonarray + "}";
        JSONObject obj_json_sort_group = null;
        try {
            obj_json_sort_group = new JSONObject(str_obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // call update sort and group api

        mSocket.emit("update_player_groups_six", obj_json_sort_group);
    }

    /**
     * Sorts the given list in place by numeric suit_id and returns that same list.
     */
    public List<AssignedCards> sortCard(List<AssignedCards> oneList) {
        Collections.sort(oneList, new Comparator() {
            public int compare(Object o1, Object o2) {
                int id1 = Integer.parseInt(((AssignedCards) o1).suit_id);
                int id2 = Integer.parseInt(((AssignedCards) o2).suit_id);

                // Subtraction is a safe comparator only while suit_id stays small. A non-numeric
                // suit_id throws while sorting.
                return id1 - id2;
            }
        });
        return oneList;
    }

    /**
     * Same flow as open_card_select, but takes the first element of the close pile.
     */
    private void close_card_select(){
        if (turn.equals("true")) {

            if (closeCardsList.size() > 0) {
                if ( open_close_click) {
                    Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();


                } else {

                    if (is_audio_enable) {
                        Utility.playSound(this, R.raw.pick_discard);
                    }
                    if (is_vibrate_enable) {
                        vibrator.vibrate(500);
                    }

                    open_close_click = true;

                    animateCard.setVisibility(View.VISIBLE);

                    TranslateAnimation animation = new TranslateAnimation(0, dropImage.getX(), 0, dropImage.getY());
                    animation.setRepeatMode(0);

                    animation.setDuration(1000); // DURATION IN MILLI SECONDS
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());
                    animateCard.startAnimation(animation);

                    // The close pile is drawn from index 0, unlike the open pile.
                    AssignedCards closeCards = closeCardsList.get(0);

                    recentSelectedCards = closeCards;
                    String close_card_src = closeCards.card_path;

                    assignedCardsList.add(closeCards);
                    closeCardsList.remove(closeCards);

                    disable_drop = true;

                    Gson gson_close_card = new GsonBuilder().create();
                    String json_close_card = gson_close_card.toJson(closeCards);

                    String open_card_str = "{user:" + current_turn_of_user + ",group:" + group_id + ",card:close,card_data:[" + json_close_card + "],path:" + close_card_src + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
                    JSONObject jsonObject_open_card_str = null;
                    try {
                        jsonObject_open_card_str = new JSONObject(open_card_str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);

                    is_discarded = false;

                }
            } else {
                open_card.setEnabled(true);
                flip_card.setEnabled(true);
            }
        } else {
            open_card.setEnabled(true);
            flip_card.setEnabled(true);
            Toast.makeText(context, "Please wait for your turn", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Discards the single selected card, animates it upward, and emits the discard events.
     */
    private void discard_select(){
        if (!is_discard_clicked) {
            // A discard needs the player's turn, exactly one selected card, and a 14-card hand,
            // meaning a card has already been picked from open or close. Either the local list or
            // the total_card_size value reaching 14 is enough.
            if (turn.equals("true") && (selectedCardsList.size() == 1) &&
                    ((assignedCardsList.size() == 14) || total_card_size == 14)) {

                if (selectedCardsList.size() == 1) {

                    // These flags are set before any emit. is_discard_clicked blocks a second tap
                    // until something resets it. Clearing open_close_click allows one pick on the
                    // next turn.
                    is_discard_clicked = true;
                    is_discarded = true;
                    open_close_click = false;

                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);

                    AssignedCards selected_card = selectedCardsList.get(0);

                    String selected_card_id = selected_card.id;
                    String selected_card_path = selected_card.card_path;

                    int position = Integer.parseInt(selected_card_id) - 1;

                    // second-deck cards and the last joker share the images of the first deck
                    if (position > 52 && position != 105) {
                        position = position - 53;
                    } else if (position == 105) {
                        position = 53;
                    }


                    discardAnimationImage.setImageResource(imageArray[position]);

                    discardAnimationImage.setVisibility(View.VISIBLE);

                    TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -400);
                    animation.setRepeatMode(0);
                    animation.setDuration(1000); // DURATION IN MILLI SECONDS
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());

                    discardAnimationImage.startAnimation(animation);

                    Gson gson_selected_card = new GsonBuilder().create();
                    String json_selected_card = gson_selected_card.toJson(selected_card);

                    // selected_parents is read at index 0, so it must hold an entry for the
                    // selected card or get(0) throws. discard_card clears both selection lists
                    // after emitting.
                    discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));

                }
            }
        }
    }

    /**
     * Emits discard_fired_six before show_open_card_six. check is always false here.
     */
    private void discard_card(String selected_card_id, String selected_card_path, String json_selected_card, int group_num) {
        Boolean check = false;
        String discard_fired_str = "{discarded_user:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + "}";
        String show_open_card_str = "{user:" + mUsername + ",group:" + group_id + ",open_card_src:" + selected_card_path + ",check:" + check + ",\nround_id:" + round_no + ",open_card_id:" + selected_card_id + ",discard_card_data:" + selected_card_id + ",discarded_open_data:[" + json_selected_card + "],\nis_sort:" + is_sorted + ",is_group:" + is_grouped + ",group_from_discarded:" + group_num + ",is_initial_group:" + initial_group + "}";
        JSONObject jsonObject_discard_fired = null;
        JSONObject jsonObject_show_open_card = null;
        try {
            jsonObject_discard_fired = new JSONObject(discard_fired_str);
            jsonObject_show_open_card = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSocket.emit("discard_fired_six", jsonObject_discard_fired);
        mSocket.emit("show_open_card_six", jsonObject_show_open_card);


        selectedCardsList.clear();
        selected_parents.clear();
    }

    private void dropGameConfirmationDialog() {
        final Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to drop this game ?");

        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                // The button is disabled before drop_game runs. drop_game disables it again, so it
                // stays disabled when called directly.
                drop.setEnabled(false);
                drop_game();

            }
        });

        d.show();

    }

    private void drop_game() {
        drop.setEnabled(false);

        if (is_audio_enable) {
            Utility.playSound(this, R.raw.pick_discard);
        }

        if (is_vibrate_enable) {
            vibrator.vibrate(500);
        }

        // player_amount, not entered_amount, is reported as the dropped amount.
        String drop_game_str = "{user_who_dropped_game: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
        JSONObject obj_json_drop = null;
        try {
            obj_json_drop = new JSONObject(drop_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("drop_game_six", obj_json_drop);

    }

    private void finishGameConfirmationDialog() {
        final Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to finish this game ?");

        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                drop.setVisibility(View.GONE);
                finish_select();
            }
        });

        d.show();

    }

    /**
     * Shared by all three card animations. On any end it hides all three animated views, so one
     * animation finishing also hides another that is still running.
     */
    private class MyAnimationListener implements Animation.AnimationListener {
        public void onAnimationEnd(Animation animation) {
            animateCard.clearAnimation();
            animateCard.setVisibility(View.GONE);

            showAnimatedCard.clearAnimation();
            showAnimatedCard.setVisibility(View.GONE);

            discardAnimationImage.clearAnimation();
            discardAnimationImage.setVisibility(View.GONE);

        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }
    }

    private void finish_select() {
        // Runs only when it is this player's turn (turn holds the text "true") and exactly one
        // card is selected, the card being finished with.
        if (turn.equals("true") && selectedCardsList.size() == 1) {
            // A hand counts as ready to finish at 14 cards, from either the local list or the
            // server's total. is_finish_clicked stops a second tap from emitting the finish event
            // twice.
            if ((assignedCardsList.size() == 14 || total_card_size == 14) && !is_finish_clicked) {
                is_finish_clicked = true;
                is_finished = true;
                finish.setEnabled(false);
                set_visibility();
                drop.setVisibility(View.GONE);
                status_message.setVisibility(View.VISIBLE);
                status_message.setText("Group your cards and declare.");
                finish_game(selectedCardsList, selected_parents);
            }
        }
    }

    /**
     * Sends the chosen finish card with the current sort and group flags, then shows the declare
     * button so the player can group the rest and declare. Both lists must hold at least one
     * entry; only index 0 of each is read.
     */
    private void finish_game(List<AssignedCards> selectedCardsList,List<Integer> selected_parents) {
        AssignedCards finish_card_obj = selectedCardsList.get(0);
        String finish_card_id = finish_card_obj.id;
        int parent_id = selected_parents.get(0);
        Gson gson_selected_card = new GsonBuilder().create();
        String json_finish_card = gson_selected_card.toJson(finish_card_obj);
        // Keys and values go in unquoted, and org.json's lenient parser reads them. Any value
        // containing a comma, colon, brace or bracket would change the parsed structure. The card
        // object is inserted as real JSON produced by Gson.
        String finish_card_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",finish_card_id:" + finish_card_id + ",finish_card_obj:" + json_finish_card + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",group_from_finished:" + parent_id + ",is_finished:" + is_finished + "}";
        JSONObject jsonObject_finish_card = null;
        try {
            jsonObject_finish_card = new JSONObject(finish_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("show_finish_card_six", jsonObject_finish_card);
        btn_declare.setVisibility(View.VISIBLE);
        btn_declare.setEnabled(true);
    }

    /**
     * Asks for confirmation before declaring. The declare itself happens only on "Yes".
     */
    private void declareGameConfirmation() {
        final Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);
        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to declare this game ?");
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                // is_declare_clicked makes the declare emit happen at most once, however often the
                // dialog is confirmed. is_discard_clicked is reset so a pending discard does not
                // act after the declare.
                if (!is_declare_clicked) {
                    is_discard_clicked = false;
                    is_declare_clicked = true;
                    btn_declare.setEnabled(false);
                    is_declared = true;
                    declare_game();
                }
            }
        });

        d.show();
    }

    /**
     * Plays the pick/discard sound and vibrates for 500 ms when those settings are on. It then
     * emits the declare with the player's amount and the current grouping flags. auto_declare is
     * always false here because this path starts from the button.
     */
    private void declare_game() {

        if (is_audio_enable) {
            Utility.playSound(PlayTournamentActivity.this, R.raw.pick_discard);
        }
        if (is_vibrate_enable) {
            vibrator.vibrate(500);
        }

        btn_declare.setEnabled(false);
        game_type.replace(" ", "%20");
        // Built the same lenient way as the finish payload, so the same limits on commas and
        // braces in values apply.
        String declare_game_str = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",is_declared:" + is_declared + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",auto_declare:false}";
        JSONObject jsonObject_declare_game = null;
        try {
            jsonObject_declare_game = new JSONObject(declare_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("declare_game_six", jsonObject_declare_game);
    }

    private void leave_table_message() {
        final Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);
        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to leave the game table?");
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                user_leave_table();
            }
        });

        d.show();
    }

    /**
     * Leaving is refused while activity_timer_status is true; only the leave button is disabled
     * then. Otherwise the left event is sent, this table is dropped from the shared joined-table
     * list, the activity closes and the socket is closed.
     */
    private void user_leave_table() {
        String leave_table_str = "";
        if (!activity_timer_status) {
            // A player who has not taken a seat reports joined:false with amount 0. A seated
            // player reports joined:true with the amount entered on sitting.
            if (!is_sit_clicked) {
                leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
                // Sets the shared flag so other screens can tell this player left a table.
                Constants.player_left = true;
                // Only the first entry whose table_id equals group_id is removed. The loop stops
                // right after the removal, so shifted indices are never visited.
                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                    if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }
                finish();
                mSocket.close();
            } else {
                leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
                Constants.player_left = true;
                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                    if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }
                finish();
                mSocket.close();
            }
        } else {
            leave_table.setEnabled(false);
        }
    }

    /**
     * Sends the selected cards as the first group, with an empty parent_group list because they
     * come from no earlier group.
     */
    private void initial_group_card() {
        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        String initial_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:[]}";
        JSONObject jsonObject_initial_group = null;
        try {
            jsonObject_initial_group = new JSONObject(initial_group_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("update_player_groups_six", jsonObject_initial_group);
    }

    /**
     * Sends the selected cards as a new group, listing the groups they were taken from.
     */
    private void sub_group_card() {
        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        String selected_parents_str = "";
        // Joins the parent indices with commas and no trailing comma. For example, [2, 0, 3]
        // becomes "2,0,3" and gives parent_group:[2,0,3]. An empty list gives parent_group:[].
        for (int i = 0; i < selected_parents.size(); i++) {
            if (i < selected_parents.size() - 1) {
                selected_parents_str = selected_parents_str.concat(String.valueOf(selected_parents.get(i)) + ",");
            } else {
                selected_parents_str = selected_parents_str.concat("" + String.valueOf(selected_parents.get(i)));
            }
        }
        String sub_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:[" + selected_parents_str + "]}";
        JSONObject jsonObject_sub_group_card = null;
        try {
            jsonObject_sub_group_card = new JSONObject(sub_group_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("update_player_groups_six", jsonObject_sub_group_card);
    }

    /**
     * Rebuilds the open-deck grid from openCardsList each time instead of updating the existing
     * adapter. v must contain a view with id grid_view.
     */
    private void updateOpenDeck(View v){
        GridView gridView = v.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter(context, openCardsList));
    }
    /**
     * Fills the seat numbered user_click, from 1 to 6; any other value changes no seat. The
     * waiting message appears only when this is the only player and i is 0, so a loop over joined
     * players sets it once.
     */
    private void playerJoinTable(int i,int user_click,String username, double player_amount, int player_poolamount, int totalPlayer){
        if (user_click == 1) {
            onPlayerJoinTable_user_display(loading1,sit_here1,user1_layout,username1,amount1,poolamount1,player_poolamount,username,player_amount,user1_waiting);
        } else if (user_click == 2) {
            onPlayerJoinTable_user_display(loading2,sit_here2,user2_layout,username2,amount2,poolamount2,player_poolamount,username,player_amount,user2_waiting);
        } else if (user_click == 3) {
            onPlayerJoinTable_user_display(loading3,sit_here3,user3_layout,username3,amount3,poolamount3,player_poolamount,username,player_amount,user3_waiting);
        } else if (user_click == 4) {
            onPlayerJoinTable_user_display(loading4,sit_here4,user4_layout,username4,amount4,poolamount4,player_poolamount,username,player_amount,user4_waiting);
        } else if (user_click == 5) {
            onPlayerJoinTable_user_display(loading5,sit_here5,user5_layout,username5,amount5,poolamount5,player_poolamount,username,player_amount,user5_waiting);
        } else if (user_click == 6) {
            onPlayerJoinTable_user_display(loading6,sit_here6,user6_layout,username6,amount6,poolamount6,player_poolamount,username,player_amount,user6_waiting);
        }
        if (totalPlayer == 1 && i == 0) {
            status_message.setVisibility(View.VISIBLE);
            status_message.setText("Waiting for another user to join table");
        }
    }
    /**
     * Shows a seated player. It hides the spinner, the sit button and the waiting text, then
     * writes name, amount and pool amount. The amount is a double, so 100 shows as "100.0".
     */
    private void onPlayerJoinTable_user_display(WebView loading, Button sit_here, RelativeLayout user_layout , TextView txt_username, TextView amount,TextView poolAmount,int player_poolamount,String username, double player_amount,TextView waitingText){
        loading.setVisibility(View.GONE);
        sit_here.setVisibility(View.GONE);
        waitingText.setVisibility(View.GONE);
        user_layout.setVisibility(View.VISIBLE);
        txt_username.setText(username);
        waitingText.setText("");
        amount.setText("" + player_amount);
        poolAmount.setText("" + player_poolamount);
    }
    /**
     * Finds the seat by comparing with the name shown on screen, so it depends on the seat labels
     * matching the names sent by the server. An unmatched name changes no seat but still goes
     * through the list cleanup below.
     */
    private void playerLeft(String username){
        if (username.equals(username1.getText().toString())) {
            user1_layout.setVisibility(View.GONE);
            sit_here1.setVisibility(View.VISIBLE);
            status_icon1.setVisibility(View.GONE);
            dealar1.setVisibility(View.GONE);
        } else if (username.equals(username2.getText().toString())) {
            user2_layout.setVisibility(View.GONE);
            sit_here2.setVisibility(View.VISIBLE);
            status_icon2.setVisibility(View.GONE);
            dealar2.setVisibility(View.GONE);
        } else if (username.equals(username3.getText().toString())) {
            user3_layout.setVisibility(View.GONE);
            sit_here3.setVisibility(View.VISIBLE);
            status_icon3.setVisibility(View.GONE);
            dealar3.setVisibility(View.GONE);
        } else if (username.equals(username4.getText().toString())) {
            user4_layout.setVisibility(View.GONE);
            sit_here4.setVisibility(View.VISIBLE);
            status_icon4.setVisibility(View.GONE);
            dealar4.setVisibility(View.GONE);
        } else if (username.equals(username5.getText().toString())) {
            user5_layout.setVisibility(View.GONE);
            sit_here5.setVisibility(View.VISIBLE);
            status_icon5.setVisibility(View.GONE);
            dealar5.setVisibility(View.GONE);
        } else if (username.equals(username6.getText().toString())) {
            user6_layout.setVisibility(View.GONE);
            sit_here6.setVisibility(View.VISIBLE);
            status_icon6.setVisibility(View.GONE);
            dealar6.setVisibility(View.GONE);
        }
        // Removes only the first joined user with this name.
        for (int i = 0; i < joinedUsersList.size(); i++) {
            if (username.equals(joinedUsersList.get(i).username)) {
                joinedUsersList.remove(i);
                break;
            }
        }
        // With one player left, every seat is cleared, including the remaining player's, and the
        // table goes back to waiting. Otherwise the status text is emptied.
        if (joinedUsersList.size() == 1) {
            user1_layout.setVisibility(View.GONE);
            sit_here1.setVisibility(View.VISIBLE);
            status_icon1.setVisibility(View.GONE);
            dealar1.setVisibility(View.GONE);
            user2_layout.setVisibility(View.GONE);
            sit_here2.setVisibility(View.VISIBLE);
            status_icon2.setVisibility(View.GONE);
            dealar2.setVisibility(View.GONE);
            user3_layout.setVisibility(View.GONE);
            sit_here3.setVisibility(View.VISIBLE);
            status_icon3.setVisibility(View.GONE);
            dealar3.setVisibility(View.GONE);
            user4_layout.setVisibility(View.GONE);
            sit_here4.setVisibility(View.VISIBLE);
            status_icon4.setVisibility(View.GONE);
            dealar4.setVisibility(View.GONE);
            user5_layout.setVisibility(View.GONE);
            sit_here5.setVisibility(View.VISIBLE);
            status_icon5.setVisibility(View.GONE);
            dealar5.setVisibility(View.GONE);
            user6_layout.setVisibility(View.GONE);
            sit_here6.setVisibility(View.VISIBLE);
            status_icon6.setVisibility(View.GONE);
            dealar6.setVisibility(View.GONE);
            status_message.setText("Waiting for another Player to join Table!");
        } else {
            status_message.setText("");
        }
    }

    // Ticks once a second; after stopTick ticks hides the first-card previews and deals the hand
    private void callTimer(final int stopTick) {
        final Timer t = new Timer();
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;

            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // TimeCounter starts at 0 and the first tick runs at once, so the hand is
                        // dealt about stopTick seconds after the call. If stopTick is negative,
                        // the counter never matches and the timer is never cancelled.
                        if (TimeCounter == stopTick) {
                            t.cancel();
                            first_card1.setVisibility(View.GONE);
                            first_card2.setVisibility(View.GONE);
                            first_card3.setVisibility(View.GONE);
                            first_card4.setVisibility(View.GONE);
                            first_card5.setVisibility(View.GONE);
                            first_card6.setVisibility(View.GONE);

                            status_message.setVisibility(View.GONE);


                            showCards(assignedCardsList, openCardsList, side_joker, true);


                        }
                        // The counter also increments on the tick that cancels the timer. That is
                        // harmless, because no later ticks run.
                        TimeCounter++;
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * This shows the player's hand, the open pile top and the joker. When is_timer is true, the
     * hand is first laid out face-down and then flipped through a 500 ms timer. When is_timer is
     * false, showFlipCard runs at once. If assignedCardsList is empty, no hand is drawn, but the
     * open and joker cards are still shown.
     */
    private void showCards(List<AssignedCards> assignedCardsList, List<AssignedCards> openCardsList, String side_joker, boolean is_timer) {
        AssignedCards temp_card = new AssignedCards();
        AssignedCards assignedCards = new AssignedCards();

        card_back_layout.setVisibility(View.GONE);
        initial_card_layout.setVisibility(View.VISIBLE);
        initial_card_layout.removeAllViews();

        finish_card.setVisibility(View.VISIBLE);
        txtFinish.setVisibility(View.VISIBLE);
        set_visibility();
        ArrayList<Integer> previous_value = new ArrayList<>();
        if (assignedCardsList.size() > 0) {
            // The shuffle sound plays once. Clearing play_first stops later redraws from playing
            // it again. Because is_audio_enable is a Boolean, unboxing it throws if it is still
            // null at this point.
            if (play_first && is_audio_enable) {
                Utility.playSound(context, R.raw.shuffle);
                play_first = false;
            }
            // This records the hand size before any layout, so other code reading total_card_size
            // sees the current count.
            total_card_size = assignedCardsList.size();
            if (is_timer) {
                // Lay out face-down cards first, then animate and flip them
                for (int i = 0; i < assignedCardsList.size(); i++) {
                    assignedCards = assignedCardsList.get(i);

                    card_image_button = new ImageView(this);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);
                    if (i != 0) {
                        // Each face-down card is offset by dp_30 times its position, so cards
                        // overlap in a fan. The first card keeps the default left margin of zero.
                        params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_30) * i;
                    }

                    Log.e("Id", assignedCards.id);
                    Log.e("Name", assignedCards.name);
                    Log.e("suit", assignedCards.suit);

                    // Card ids arrive one-based; subtracting 1 gives a zero-based index. Ids above
                    // 52 other than 105 are shifted down by 53, so a second-deck card lands on the
                    // same index as its first-deck twin, e.g. id 60 becomes 59, then 6. This id is
                    // computed here but not used inside this loop.
                    int id = Integer.parseInt(assignedCards.id) - 1;
                    if (id > 52 && id != 105) {
                        id = id - 53;
                    }

                    card_image_button.setClickable(true);
                    // View ids start at 10 and tags use the form "A:index". Both encode the card's
                    // position in assignedCardsList.
                    card_image_button.setId(i + 10);
                    card_image_button.setTag("A:" + String.valueOf(i));
                    card_image_button.setLayoutParams(params);
                    card_image_button.setImageResource(R.drawable.backcard);


                    initial_card_layout.addView(card_image_button);

                }
                final Timer t = new Timer();
                t.scheduleAtFixedRate(new TimerTask() {
                    int TimeCounter = 0;

                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The timer runs every 500 ms starting at once. Tick 0 does
                                // nothing, so the face-down cards get one frame on screen. Tick 1
                                // starts animation3 on each of them, and tick 2 replaces them with
                                // the face-up hand, about one second after the deal begins.
                                if (TimeCounter == 1) {
                                    for (int i = 0; i < initial_card_layout.getChildCount(); i++) {
                                        View card_View = initial_card_layout.getChildAt(i);
                                        card_View.clearAnimation();
                                        card_View.setAnimation(animation3);
                                        card_View.startAnimation(animation3);
                                    }


                                } else if (TimeCounter == 2) {
                                    // The face-down placeholders must be removed before
                                    // showFlipCard adds the real cards. Otherwise both sets would
                                    // sit on top of each other in initial_card_layout.
                                    initial_card_layout.removeAllViews();

                                    showFlipCard(assignedCardsList, true);

                                    t.cancel();

                                }
                                TimeCounter++;
                            }
                        });
                    }
                }, 0, 500);


            } else {
                showFlipCard(assignedCardsList, false);
            }


        }
        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        // The previous image is cleared first, so an empty open pile does not keep showing an
        // older card. In that case only the rounded background is set.
        open_card.setImageDrawable(null);
        if (openCardsList.size() > 0) {
            // The open pile's top card is its last element. Its card_path is split on the literal
            // dot, and the part before the first dot is read as a one-based number, e.g. "14.png"
            // gives index 13 into imageArray. A path whose first part is not a number throws
            // NumberFormatException.
            String card_path[] = openCardsList.get(openCardsList.size() - 1).card_path.split("\\.");
            int id = Integer.parseInt(card_path[0]) - 1;
            open_card.setImageResource(imageArray[id]);
            showAnimatedCard.setImageResource(imageArray[id]);
        } else {
            Drawable drawable_open_card = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(drawable_open_card);
        }
        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);

        // The side joker image is loaded from Constants.IMAGE_URL with side_joker appended as the
        // file name.
        Picasso.with(getApplicationContext()).load(Constants.IMAGE_URL + side_joker).into(joker_card);

        Drawable drawable_finish_card = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(drawable_finish_card);

        // The drop button is hidden once the hand holds more than 13 cards. It is never made
        // visible again here.
        if (assignedCardsList.size() > 13) {
            drop.setVisibility(View.GONE);
        }
    }

    /**
     * This shows up to six seated players by list position. It first hides every seat, sit-here
     * button and dealer marker, then reveals only the occupied seats. When is_flip is true, each
     * seat also gets a face-down first card that is animated and then revealed.
     */
    private void displayJoinedUser(final List<FinalJoinedUsers> finalJoinedUsersList, String dealer_username, boolean is_flip) {
        user1_layout.setVisibility(View.GONE);
        user2_layout.setVisibility(View.GONE);
        user3_layout.setVisibility(View.GONE);
        user4_layout.setVisibility(View.GONE);
        user5_layout.setVisibility(View.GONE);
        user6_layout.setVisibility(View.GONE);

        sit_here1.setVisibility(View.GONE);
        sit_here2.setVisibility(View.GONE);
        sit_here3.setVisibility(View.GONE);
        sit_here4.setVisibility(View.GONE);
        sit_here5.setVisibility(View.GONE);
        sit_here6.setVisibility(View.GONE);

        dealar1.setVisibility(View.GONE);
        dealar2.setVisibility(View.GONE);
        dealar3.setVisibility(View.GONE);
        dealar4.setVisibility(View.GONE);
        dealar5.setVisibility(View.GONE);
        dealar6.setVisibility(View.GONE);

        if (is_flip) {
            for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                FinalJoinedUsers finalJoinedUsers = finalJoinedUsersList.get(i);

                if (i == 0) {
                    user1_layout.setVisibility(View.VISIBLE);
                    user1_waiting.setVisibility(View.GONE);
                    user1_waiting.setText("");
                    username1.setText(finalJoinedUsers.username);
                    amount1.setText(finalJoinedUsers.player_amount+"");
                    // Only the player in seat 1 sets entered_amount. The other seats display their
                    // amount but do not store it.
                    entered_amount = finalJoinedUsers.player_amount;
                    // Pool amounts are written only when game_type equals "Pool Rummy". For other
                    // game types the pool fields keep whatever text they already had.
                    if (game_type.equals("Pool Rummy")) {
                        poolamount1.setText(finalJoinedUsers.player_poolamount+"");
                       

                    }

                    // dealer_username must not be null, because equals is called on it. The dealer
                    // marker shows on every seat whose username matches it.
                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar1.setVisibility(View.VISIBLE);
                    }
                    first_card1.setVisibility(View.VISIBLE);
                    first_card1.setImageResource(R.drawable.backcard);

                    getUserProfile(user1Image, finalJoinedUsers.username);
                } else if (i == 1) {
                    user2_layout.setVisibility(View.VISIBLE);
                    user2_waiting.setVisibility(View.GONE);
                    user2_waiting.setText("");
                    username2.setText(finalJoinedUsers.username);
                    amount2.setText(finalJoinedUsers.player_amount+"");
                    if (game_type.equals("Pool Rummy")) {
                        poolamount2.setText(finalJoinedUsers.player_poolamount+"");
                        

                    }

                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar2.setVisibility(View.VISIBLE);
                    }
                    first_card2.setVisibility(View.VISIBLE);
                    first_card2.setImageResource(R.drawable.backcard);

                    getUserProfile(user2Image, finalJoinedUsers.username);
                } else if (i == 2) {
                    user3_layout.setVisibility(View.VISIBLE);
                    user3_waiting.setVisibility(View.GONE);
                    user3_waiting.setText("");
                    username3.setText(finalJoinedUsers.username);
                    amount3.setText(finalJoinedUsers.player_amount+"");
                    if (game_type.equals("Pool Rummy")) {
                        poolamount3.setText(finalJoinedUsers.player_poolamount+"");
                       
                    }

                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar3.setVisibility(View.VISIBLE);
                    }
                    first_card3.setVisibility(View.VISIBLE);
                    first_card3.setImageResource(R.drawable.backcard);

                    getUserProfile(user3Image, finalJoinedUsers.username);
                } else if (i == 3) {
                    user4_layout.setVisibility(View.VISIBLE);
                    user4_waiting.setVisibility(View.GONE);
                    user4_waiting.setText("");
                    username4.setText(finalJoinedUsers.username);
                    amount4.setText(finalJoinedUsers.player_amount+"");
                    if (game_type.equals("Pool Rummy")) {
                        poolamount4.setText(finalJoinedUsers.player_poolamount+"");
                      
                    }

                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar4.setVisibility(View.VISIBLE);
                    }
                    first_card4.setVisibility(View.VISIBLE);
                    first_card4.setImageResource(R.drawable.backcard);

                    getUserProfile(user4Image, finalJoinedUsers.username);
                } else if (i == 4) {
                    user5_layout.setVisibility(View.VISIBLE);
                    user5_waiting.setVisibility(View.GONE);
                    user5_waiting.setText("");
                    username5.setText(finalJoinedUsers.username);
                    amount5.setText(finalJoinedUsers.player_amount+"");
                    if (game_type.equals("Pool Rummy")) {
                        poolamount5.setText(finalJoinedUsers.player_poolamount+"");
                       
                    }

                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar5.setVisibility(View.VISIBLE);
                    }
                    first_card5.setVisibility(View.VISIBLE);
                    first_card5.setImageResource(R.drawable.backcard);

                    getUserProfile(user5Image, finalJoinedUsers.username);
                } else if (i == 5) {
                    user6_layout.setVisibility(View.VISIBLE);
                    user6_waiting.setVisibility(View.GONE);
                    user6_waiting.setText("");
                    username6.setText(finalJoinedUsers.username);
                    amount6.setText(finalJoinedUsers.player_amount+"");
                    if (game_type.equals("Pool Rummy")) {
                        poolamount6.setText(finalJoinedUsers.player_poolamount+"");
                       
                    }

                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar6.setVisibility(View.VISIBLE);
                    }
                    first_card6.setVisibility(View.VISIBLE);
                    first_card6.setImageResource(R.drawable.backcard);

                    getUserProfile(user6Image, finalJoinedUsers.username);
                }
            }
            // Tick 1 animates the face-down first cards, tick 2 reveals each player's drawn card
            final Timer t = new Timer();
            t.scheduleAtFixedRate(new TimerTask() {
                int TimeCounter = 0;

                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Tick 0 is skipped so the back images set in the seat loop are drawn
                            // before any animation starts. Seats map by list position: index 0 to
                            // first_card1, up to index 5 to first_card6. Entries past the sixth
                            // are ignored.
                            if (TimeCounter == 1) {
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                    if (i == 0) {
                                        first_card1.clearAnimation();
                                        first_card1.setAnimation(animation1);
                                        first_card1.startAnimation(animation1);
                                    } else if (i == 1) {
                                        first_card2.clearAnimation();
                                        first_card2.setAnimation(animation1);
                                        first_card2.startAnimation(animation1);
                                    } else if (i == 2) {
                                        first_card3.clearAnimation();
                                        first_card3.setAnimation(animation1);
                                        first_card3.startAnimation(animation1);
                                    } else if (i == 3) {
                                        first_card4.clearAnimation();
                                        first_card4.setAnimation(animation1);
                                        first_card4.startAnimation(animation1);
                                    } else if (i == 4) {
                                        first_card5.clearAnimation();
                                        first_card5.setAnimation(animation1);
                                        first_card5.startAnimation(animation1);
                                    } else if (i == 5) {
                                        first_card6.clearAnimation();
                                        first_card6.setAnimation(animation1);
                                        first_card6.startAnimation(animation1);
                                    }
                                }

                            } else if (TimeCounter == 2) {
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                    FinalJoinedUsers finalJoinedUsers = finalJoinedUsersList.get(i);

                                    if (finalJoinedUsers.card_path != null) {
                                        String card_path[] = finalJoinedUsers.card_path.split("\\.");
                                        // Same conversion as for the open card: the part of
                                        // card_path before the dot, minus one, is the index into
                                        // imageArray. Players with a null card_path keep showing
                                        // the face-down back.
                                        int id = Integer.parseInt(card_path[0]) - 1;

                                        if (i == 0) {
                                            first_card1.clearAnimation();
                                            first_card1.setImageResource(imageArray[id]);

                                            first_card1.setAnimation(animation2);
                                            first_card1.startAnimation(animation2);
                                        } else if (i == 1) {
                                            first_card2.clearAnimation();
                                            first_card2.setImageResource(imageArray[id]);

                                            first_card2.setAnimation(animation2);
                                            first_card2.startAnimation(animation2);
                                        } else if (i == 2) {
                                            first_card3.clearAnimation();
                                            first_card3.setImageResource(imageArray[id]);

                                            first_card3.setAnimation(animation2);
                                            first_card3.startAnimation(animation2);
                                        } else if (i == 3) {
                                            first_card4.clearAnimation();
                                            first_card4.setImageResource(imageArray[id]);

                                            first_card4.setAnimation(animation2);
                                            first_card4.startAnimation(animation2);
                                        } else if (i == 4) {
                                            first_card5.clearAnimation();
                                            first_card5.setImageResource(imageArray[id]);

                                            first_card5.setAnimation(animation2);
                                            first_card5.startAnimation(animation2);
                                        } else if (i == 5) {
                                            first_card6.clearAnimation();
                                            first_card6.setImageResource(imageArray[id]);

                                            first_card6.setAnimation(animation2);
                                            first_card6.startAnimation(animation2);
                                        }
                                    }
                                }
                                // The timer is cancelled only after tick 2, so it fires exactly
                                // three times. Each call to displayJoinedUser with is_flip true
                                // starts its own Timer.
                                t.cancel();
                            }
                            TimeCounter++;
                        }
                    });
                }
            }, 0, 500);

        } else {
            // Without the flip, seats are filled the same way, but the first-card previews are
            // neither shown nor animated.
            for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                FinalJoinedUsers finalJoinedUsers = finalJoinedUsersList.get(i);

                if (i == 0) {
                    user1_layout.setVisibility(View.VISIBLE);
                    user1_waiting.setVisibility(View.GONE);
                    user1_waiting.setText("");
                    username1.setText(finalJoinedUsers.username);
                    amount1.setText(finalJoinedUsers.player_amount+"");
                    entered_amount = finalJoinedUsers.player_amount ;
                    if (game_type.equals("Pool Rummy")) {
                        poolamount1.setText(finalJoinedUsers.player_poolamount+"");
                      

                    }

                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar1.setVisibility(View.VISIBLE);
                    }
                  getUserProfile(user1Image, finalJoinedUsers.username);
                } else if (i == 1) {
                    user2_layout.setVisibility(View.VISIBLE);
                    user2_waiting.setVisibility(View.GONE);
                    user2_waiting.setText("");
                    username2.setText(finalJoinedUsers.username);
                    amount2.setText(finalJoinedUsers.player_amount+"");
                    if (game_type.equals("Pool Rummy")) {
                        poolamount2.setText(finalJoinedUsers.player_poolamount+"");
                       
                    }

                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar2.setVisibility(View.VISIBLE);
                    }
                    getUserProfile(user2Image, finalJoinedUsers.username);
                } else if (i == 2) {
                    user3_layout.setVisibility(View.VISIBLE);
                    user3_waiting.setVisibility(View.GONE);
                    user3_waiting.setText("");
                    username3.setText(finalJoinedUsers.username);
                    amount3.setText(finalJoinedUsers.player_amount+"");
                    if (game_type.equals("Pool Rummy")) {
                        poolamount3.setText(finalJoinedUsers.player_poolamount+"");
                       
                    }

                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar3.setVisibility(View.VISIBLE);
                    }
                    getUserProfile(user3Image, finalJoinedUsers.username);
                } else if (i == 3) {
                    user4_layout.setVisibility(View.VISIBLE);
                    user4_waiting.setVisibility(View.GONE);
                    user4_waiting.setText("");
                    username4.setText(finalJoinedUsers.username);
                    amount4.setText(finalJoinedUsers.player_amount+"");
                    if (game_type.equals("Pool Rummy")) {
                        poolamount4.setText(finalJoinedUsers.player_poolamount+"");
                       
                    }

                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar4.setVisibility(View.VISIBLE);
                    }
                    getUserProfile(user4Image, finalJoinedUsers.username);
                } else if (i == 4) {
                    user5_layout.setVisibility(View.VISIBLE);
                    user5_waiting.setVisibility(View.GONE);
                    user5_waiting.setText("");
                    username5.setText(finalJoinedUsers.username);
                    amount5.setText(finalJoinedUsers.player_amount+"");
                    if (game_type.equals("Pool Rummy")) {
                        poolamount5.setText(finalJoinedUsers.player_poolamount+"");
                       
                    }

                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar5.setVisibility(View.VISIBLE);
                    }
                    getUserProfile(user5Image, finalJoinedUsers.username);
                } else if (i == 5) {
                    user6_layout.setVisibility(View.VISIBLE);
                    user6_waiting.setVisibility(View.GONE);
                    user6_waiting.setText("");
                    username6.setText(finalJoinedUsers.username);
                    amount6.setText(finalJoinedUsers.player_amount+"");
                    if (game_type.equals("Pool Rummy")) {
                        poolamount6.setText(finalJoinedUsers.player_poolamount+"");
                       
                    }

                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar6.setVisibility(View.VISIBLE);
                    }
                    getUserProfile(user6Image, finalJoinedUsers.username);
                }
            }
        }


    }

    String side_joker = "";

    public void showFlipCard(List<AssignedCards> assignedCards, boolean isFirst) {
        AssignedCards assignedCard = new AssignedCards();

        for (int i = 0; i < assignedCards.size(); i++) {
            assignedCard = assignedCards.get(i);
            // code to generate the face of the cards
            card_image_button = new ImageView(this);

            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            params.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);

            if (i != 0)
                params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_30) * i;

            Log.e("Id", assignedCard.id);
            Log.e("Name", assignedCard.name);
            Log.e("suit", assignedCard.suit);

            // Card ids are 1-based, so subtracting 1 gives a 0-based index into imageArray; a
            // non-numeric id throws NumberFormatException, which nothing here catches.
            int position = Integer.parseInt(assignedCard.id) - 1;

            // cards of the second deck reuse the images of the first one
            if ((position > 52) && (position != 105))
                position = position - 53;
            else if (position == 105)
                position = 53;
            // After the remap every index falls in 0..53, so for example id 60 gives position 59,
            // then 6, reusing the first deck's image.
            card_image_button.setImageResource(imageArray[position]);
            card_image_button.setClickable(true);
            // The offset of 10 keeps these ids apart from small ids; the joker badge rules and
            // onCardSelectInitial find a card by this id, so both must use the same i + 10.
            card_image_button.setId(i + 10);

            card_image_button.setTag("A:" + i);
            card_image_button.setLayoutParams(params);
            initial_card_layout.addView(card_image_button);

            if (isFirst) {
                card_image_button.clearAnimation();
                card_image_button.setAnimation(animation4);
                card_image_button.startAnimation(animation4);
            }

            int jokerImage;
            Log.e("SideJooker", side_joker);
            // Only the part of side_joker before the first dot is parsed, so "17.png" gives 17; an
            // empty or non-numeric side_joker throws here on every card.
            jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);

            String jokerName = "";
            // Each rank spans four consecutive numbers, one per suit, from Ace at 1 to 4 down to
            // Two at 49 to 52; 53 and 54 are the two jokers, and any other value leaves jokerName
            // empty.
            if (jokerImage <= 4) {
                jokerName = "Ace";
            } else if (jokerImage > 4 && jokerImage <= 8) {
                jokerName = "King";
            } else if (jokerImage > 8 && jokerImage <= 12) {
                jokerName = "Queen";
            } else if (jokerImage > 12 && jokerImage <= 16) {
                jokerName = "Jack";
            } else if (jokerImage > 16 && jokerImage <= 20) {
                jokerName = "Ten";
            } else if (jokerImage > 20 && jokerImage <= 24) {
                jokerName = "Nine";
            } else if (jokerImage > 24 && jokerImage <= 28) {
                jokerName = "Eight";
            } else if (jokerImage > 28 && jokerImage <= 32) {
                jokerName = "Seven";
            } else if (jokerImage > 32 && jokerImage <= 36) {
                jokerName = "Six";
            } else if (jokerImage > 36 && jokerImage <= 40) {
                jokerName = "Five";
            } else if (jokerImage > 40 && jokerImage <= 44) {
                jokerName = "Four";
            } else if (jokerImage > 44 && jokerImage <= 48) {
                jokerName = "Three";
            } else if (jokerImage > 48 && jokerImage <= 52) {
                jokerName = "Two";
            } else if (jokerImage == 53) {
                jokerName = "Black Joker";
            } else if (jokerImage == 54) {
                jokerName = "Red Joker";
            }

            // mark cards of the joker's rank with a joker badge
            if (assignedCard.name.equalsIgnoreCase(jokerName)) {
                ImageView jokerImg = new ImageView(this);
                // The badge is a fixed 50 by 50 pixels, not a dimension resource, so its size does
                // not scale with screen density.
                RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 10);
                jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 10);
                jokerImg.setLayoutParams(jparams);
                jokerImg.setImageResource(R.drawable.joker);
                initial_card_layout.addView(jokerImg);
            }
            // The listener captures this copy of i, which must equal the card's index in
            // assignedCardsList, because onCardSelectInitial looks the card up by it.
            final int pos = i;
            card_image_button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            ClipData data = ClipData.newPlainText("", "");
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                            v.startDrag(data, shadowBuilder, v, 0);
                            touchView = v;
                            // Once the user has dropped or declared wrongly, a card can still be
                            // dragged but its selection no longer changes.
                            if (!mUserWrongDeclared && !mUserDropped) {
                                onCardSelectInitial(v, pos);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // ACTION_DOWN and ACTION_UP both call onCardSelectInitial, so a full
                            // tap toggles the card twice when both events arrive.
                            if (!mUserWrongDeclared && !mUserDropped) {
                                onCardSelectInitial(v, pos);
                            }
                            break;
                    }
                    return true;
                }
            });

            card_image_button.setOnDragListener(new MyDragListener());

            // is_sorted, is_grouped and initial_group are boxed Booleans; unboxing throws if any
            // is still null when this runs.
            if (!is_sorted && !is_grouped && !initial_group)
                sort.setVisibility(View.VISIBLE);

            // When nothing is selected, every action button is hidden again after a redraw.
            if (selectedCardsList.size() == 0) {
                finish.setVisibility(View.GONE);
                drop.setVisibility(View.GONE);
                discard.setVisibility(View.GONE);
                group.setVisibility(View.GONE);
                click.setVisibility(View.GONE);
                side_discard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This toggles the selection of the card at pos: it is lowered and removed if already
     * selected, otherwise raised and added. The button state is then refreshed from the new
     * selection size.
     */
    private void onCardSelectInitial(View v, int pos) {
        View card_View;
        try {
            for (int i = 0; i < initial_card_layout.getChildCount(); i++) {
                card_View = initial_card_layout.getChildAt(i);
                if (card_View.getId() == v.getId()) {
                    AssignedCards initialCardCard = assignedCardsList.get(pos);
                    // contains relies on AssignedCards equality, so a duplicate card object in the
                    // list counts as selected.
                    if (selectedCardsList.contains(initialCardCard)) {
                        card_View.setBackground(null);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        layoutParams.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);
                        card_View.setLayoutParams(layoutParams);

                        selectedCardsList.remove(initialCardCard);

                        // Each selection adds a 0 to selected_parents, and this loop drops 0
                        // entries again on deselection.
                        for (int ii = 0; ii < selected_parents.size(); ii++) {
                            if (selected_parents.get(ii).equals(0)) {
                                selected_parents.remove(ii);
                            }
                        }
                    } else {
                        getResources().getDrawable(R.drawable.highlight);

                        // raise the selected card
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        layoutParams.topMargin = 0;
                        card_View.setLayoutParams(layoutParams);
                        selectedCardsList.add(initialCardCard);
                        selected_parents.add(0);

                    }
                    // Only the first child whose id matches is handled; the joker badges have no
                    // id set.
                    break;
                }
            }

            if (selectedCardsList.size() == 0) {
                set_visibility();
                return;
            } else if (turn.equals("true") && (selectedCardsList.size() == 1) && (assignedCardsList.size() == 14)) {
                set_visibility();
                discard.setVisibility(View.VISIBLE);
                finish.setVisibility(View.VISIBLE);
                discard.setEnabled(true);
                side_discard.setEnabled(true);
                finish.setEnabled(true);
                return;
            } else if (selectedCardsList.size() > 1) {
                set_visibility();
                group.setVisibility(View.VISIBLE);
            }

            return;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the turn indicator for exactly one seat (0 to 5) and clears every other seat, so only
     * one countdown and one pie can be active at a time. A timer of "0" falls back to exTimer,
     * shown with an "Ex : " prefix. If both are "0", the seat's layout stays hidden, but the other
     * seats are still reset and its countdown may still start. A null timer, or a null exTimer
     * reached because timer is "0", throws on equals. Any other non-numeric text throws
     * NumberFormatException from Integer.parseInt. A playerNumber outside 0 to 5 leaves all six
     * seats hidden and no timers touched.
     */
    private void timerHideViews(int playerNumber, String timer, String exTimer){
        // Hide every seat first, so the branch below only needs to re-show the active one. A
        // player switch then never leaves a stale timer visible.
        user1_timer_layout.setVisibility(View.GONE);
        user2_timer_layout.setVisibility(View.GONE);
        user3_timer_layout.setVisibility(View.GONE);
        user4_timer_layout.setVisibility(View.GONE);
        user5_timer_layout.setVisibility(View.GONE);
        user6_timer_layout.setVisibility(View.GONE);

        progressBarCircleUser1.setVisibility(View.GONE);progressImageUser1.setVisibility(View.GONE);
        progressBarCircleUser2.setVisibility(View.GONE);progressImageUser2.setVisibility(View.GONE);
        progressBarCircleUser3.setVisibility(View.GONE);progressImageUser3.setVisibility(View.GONE);
        progressBarCircleUser4.setVisibility(View.GONE);progressImageUser4.setVisibility(View.GONE);
        progressBarCircleUser5.setVisibility(View.GONE);progressImageUser5.setVisibility(View.GONE);
        progressBarCircleUser6.setVisibility(View.GONE);progressImageUser6.setVisibility(View.GONE);

        // Each branch has the same steps: show and fill the active seat, zero the other five pies,
        // start this seat's timer if needed, then reset and cancel the other five timers.
        if(playerNumber==0){
            if(!timer.equals("0")){
                user1_timer_layout.setVisibility(View.VISIBLE);
                user1_timer.setText(timer);
                progressBarCircleUser1.setVisibility(View.VISIBLE);
                progressImageUser1.setVisibility(View.VISIBLE);
                // Pie level grows with time used, not time left, scaled by 4. With gameTime 30 and
                // timer "20", the level is (30 - 20) * 4 = 40. A timer larger than gameTime gives
                // a negative level.
                int countDown = (gameTime-Integer.parseInt(timer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser1.setLevel(countDown);
                progressImageUser1.invalidate();
            }else if(!exTimer.equals("0")){
                user1_timer_layout.setVisibility(View.VISIBLE);
                user1_timer.setText("Ex : "+exTimer);
                progressBarCircleUser1.setVisibility(View.VISIBLE);
                progressImageUser1.setVisibility(View.VISIBLE);
                // Same scaling applied to the extra time. With gameTime 30 and exTimer "5", the
                // level is (30 - 5) * 4 = 100.
                int countDown = (gameTime-Integer.parseInt(exTimer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser1.setLevel(countDown);
                progressImageUser1.invalidate();
            }
            // Zero the other pies, so a seat whose turn just ended does not keep showing its last
            // level.
            pieProgressDrawableUser2.setLevel(0);progressImageUser2.invalidate();
            pieProgressDrawableUser3.setLevel(0);progressImageUser3.invalidate();
            pieProgressDrawableUser4.setLevel(0);progressImageUser4.invalidate();
            pieProgressDrawableUser5.setLevel(0);progressImageUser5.invalidate();
            pieProgressDrawableUser6.setLevel(0);progressImageUser6.invalidate();

            // The timerStartUser1 flag stops a repeated update for the same seat from restarting
            // the countdown, so the ring keeps running from its first start. No countdown starts
            // once isDeclare is set.
            if(!timerStartUser1  && !isDeclare)
                startUser1CountDownTimer();
            // Clearing the flag lets the seat's timer start fresh on its next turn. Cancel is
            // skipped while that seat's timer was never created.
            progressBarCircleUser2.setProgress(0);timerStartUser2 = false;if(countDownTimerUser2!=null)countDownTimerUser2.cancel();
            progressBarCircleUser3.setProgress(0);timerStartUser3 = false;if(countDownTimerUser3!=null)countDownTimerUser3.cancel();
            progressBarCircleUser4.setProgress(0);timerStartUser4 = false;if(countDownTimerUser4!=null)countDownTimerUser4.cancel();
            progressBarCircleUser5.setProgress(0);timerStartUser5 = false;if(countDownTimerUser5!=null)countDownTimerUser5.cancel();
            progressBarCircleUser6.setProgress(0);timerStartUser6 = false;if(countDownTimerUser6!=null)countDownTimerUser6.cancel();
        }else if(playerNumber==1){
            // Same steps as seat 0, with seat 2 active.
            if(!timer.equals("0")){
                user2_timer_layout.setVisibility(View.VISIBLE);
                user2_timer.setText(timer);
                progressBarCircleUser2.setVisibility(View.VISIBLE);
                progressImageUser2.setVisibility(View.VISIBLE);
                int countDown = (gameTime-Integer.parseInt(timer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser2.setLevel(countDown);
                progressImageUser2.invalidate();
            }else if(!exTimer.equals("0")){
                user2_timer_layout.setVisibility(View.VISIBLE);
                user2_timer.setText("Ex : "+exTimer);
                progressBarCircleUser2.setVisibility(View.VISIBLE);
                progressImageUser2.setVisibility(View.VISIBLE);
                int countDown = (gameTime-Integer.parseInt(exTimer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser2.setLevel(countDown);
                progressImageUser2.invalidate();
            }
            pieProgressDrawableUser1.setLevel(0);progressImageUser1.invalidate();
            pieProgressDrawableUser3.setLevel(0);progressImageUser3.invalidate();
            pieProgressDrawableUser4.setLevel(0);progressImageUser4.invalidate();
            pieProgressDrawableUser5.setLevel(0);progressImageUser5.invalidate();
            pieProgressDrawableUser6.setLevel(0);progressImageUser6.invalidate();

            // Starts only when seat 2 is not already counting and no declare is in progress.
            if(!timerStartUser2  && !isDeclare)
                startUser2CountDownTimer();
            progressBarCircleUser1.setProgress(0);timerStartUser1 = false;if(countDownTimerUser1!=null)countDownTimerUser1.cancel();
            progressBarCircleUser3.setProgress(0);timerStartUser3 = false;if(countDownTimerUser3!=null)countDownTimerUser3.cancel();
            progressBarCircleUser4.setProgress(0);timerStartUser4 = false;if(countDownTimerUser4!=null)countDownTimerUser4.cancel();
            progressBarCircleUser5.setProgress(0);timerStartUser5 = false;if(countDownTimerUser5!=null)countDownTimerUser5.cancel();
            progressBarCircleUser6.setProgress(0);timerStartUser6 = false;if(countDownTimerUser6!=null)countDownTimerUser6.cancel();
        }else if(playerNumber==2){
            // Same steps as seat 0, with seat 3 active.
            if(!timer.equals("0")){
                user3_timer_layout.setVisibility(View.VISIBLE);
                user3_timer.setText(timer);
                progressBarCircleUser3.setVisibility(View.VISIBLE);
                progressImageUser3.setVisibility(View.VISIBLE);
                int countDown = (gameTime-Integer.parseInt(timer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser3.setLevel(countDown);
                progressImageUser3.invalidate();
            }else if(!exTimer.equals("0")){
                user3_timer_layout.setVisibility(View.VISIBLE);
                user3_timer.setText("Ex : "+exTimer);
                progressBarCircleUser3.setVisibility(View.VISIBLE);
                progressImageUser3.setVisibility(View.VISIBLE);
                int countDown = (gameTime-Integer.parseInt(exTimer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser3.setLevel(countDown);
                progressImageUser3.invalidate();
            }
            pieProgressDrawableUser2.setLevel(0);progressImageUser2.invalidate();
            pieProgressDrawableUser1.setLevel(0);progressImageUser1.invalidate();
            pieProgressDrawableUser4.setLevel(0);progressImageUser4.invalidate();
            pieProgressDrawableUser5.setLevel(0);progressImageUser5.invalidate();
            pieProgressDrawableUser6.setLevel(0);progressImageUser6.invalidate();

            if(!timerStartUser3  && !isDeclare)
                startUser3CountDownTimer();
            progressBarCircleUser2.setProgress(0);timerStartUser2 = false;if(countDownTimerUser2!=null)countDownTimerUser2.cancel();
            progressBarCircleUser1.setProgress(0);timerStartUser1 = false;if(countDownTimerUser1!=null)countDownTimerUser1.cancel();
            progressBarCircleUser4.setProgress(0);timerStartUser4 = false;if(countDownTimerUser4!=null)countDownTimerUser4.cancel();
            progressBarCircleUser5.setProgress(0);timerStartUser5 = false;if(countDownTimerUser5!=null)countDownTimerUser5.cancel();
            progressBarCircleUser6.setProgress(0);timerStartUser6 = false;if(countDownTimerUser6!=null)countDownTimerUser6.cancel();
        }else if(playerNumber==3){
            // Same steps as seat 0, with seat 4 active.
            if(!timer.equals("0")){
                user4_timer_layout.setVisibility(View.VISIBLE);
                user4_timer.setText(timer);
                progressBarCircleUser4.setVisibility(View.VISIBLE);
                progressImageUser4.setVisibility(View.VISIBLE);
                int countDown = (gameTime-Integer.parseInt(timer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser4.setLevel(countDown);
                progressImageUser4.invalidate();
            }else if(!exTimer.equals("0")){
                user4_timer_layout.setVisibility(View.VISIBLE);
                user4_timer.setText("Ex : "+exTimer);
                progressBarCircleUser4.setVisibility(View.VISIBLE);
                progressImageUser4.setVisibility(View.VISIBLE);
                int countDown = (gameTime-Integer.parseInt(exTimer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser4.setLevel(countDown);
                progressImageUser4.invalidate();
            }
            pieProgressDrawableUser2.setLevel(0);progressImageUser2.invalidate();
            pieProgressDrawableUser3.setLevel(0);progressImageUser3.invalidate();
            pieProgressDrawableUser1.setLevel(0);progressImageUser1.invalidate();
            pieProgressDrawableUser5.setLevel(0);progressImageUser5.invalidate();
            pieProgressDrawableUser6.setLevel(0);progressImageUser6.invalidate();

            if(!timerStartUser4  && !isDeclare)
                startUser4CountDownTimer();
            progressBarCircleUser2.setProgress(0);timerStartUser2 = false;if(countDownTimerUser2!=null)countDownTimerUser2.cancel();
            progressBarCircleUser3.setProgress(0);timerStartUser3 = false;if(countDownTimerUser3!=null)countDownTimerUser3.cancel();
            progressBarCircleUser1.setProgress(0);timerStartUser1 = false;if(countDownTimerUser1!=null)countDownTimerUser1.cancel();
            progressBarCircleUser5.setProgress(0);timerStartUser5 = false;if(countDownTimerUser5!=null)countDownTimerUser5.cancel();
            progressBarCircleUser6.setProgress(0);timerStartUser6 = false;if(countDownTimerUser6!=null)countDownTimerUser6.cancel();
        }else if(playerNumber==4){
            // Same steps as seat 0, with seat 5 active.
            if(!timer.equals("0")){
                user5_timer_layout.setVisibility(View.VISIBLE);
                user5_timer.setText(timer);
                progressBarCircleUser5.setVisibility(View.VISIBLE);
                progressImageUser5.setVisibility(View.VISIBLE);
                int countDown = (gameTime-Integer.parseInt(timer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser5.setLevel(countDown);
                progressImageUser5.invalidate();
            }else if(!exTimer.equals("0")){
                user5_timer_layout.setVisibility(View.VISIBLE);
                user5_timer.setText("Ex : "+exTimer);
                progressBarCircleUser5.setVisibility(View.VISIBLE);
                progressImageUser5.setVisibility(View.VISIBLE);
                int countDown = (gameTime-Integer.parseInt(exTimer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser5.setLevel(countDown);
                progressImageUser5.invalidate();
            }
            pieProgressDrawableUser2.setLevel(0);progressImageUser2.invalidate();
            pieProgressDrawableUser3.setLevel(0);progressImageUser3.invalidate();
            pieProgressDrawableUser4.setLevel(0);progressImageUser4.invalidate();
            pieProgressDrawableUser1.setLevel(0);progressImageUser1.invalidate();
            pieProgressDrawableUser6.setLevel(0);progressImageUser6.invalidate();

            if(!timerStartUser5  && !isDeclare)
                startUser5CountDownTimer();
            progressBarCircleUser2.setProgress(0);timerStartUser2 = false;if(countDownTimerUser2!=null)countDownTimerUser2.cancel();
            progressBarCircleUser3.setProgress(0);timerStartUser3 = false;if(countDownTimerUser3!=null)countDownTimerUser3.cancel();
            progressBarCircleUser4.setProgress(0);timerStartUser4 = false;if(countDownTimerUser4!=null)countDownTimerUser4.cancel();
            progressBarCircleUser1.setProgress(0);timerStartUser1 = false;if(countDownTimerUser1!=null)countDownTimerUser1.cancel();
            progressBarCircleUser6.setProgress(0);timerStartUser6 = false;if(countDownTimerUser6!=null)countDownTimerUser6.cancel();
        }else if(playerNumber==5){
            // Same steps as seat 0, with seat 6 active.
            if(!timer.equals("0")){
                user6_timer_layout.setVisibility(View.VISIBLE);
                user6_timer.setText(timer);
                progressBarCircleUser6.setVisibility(View.VISIBLE);
                progressImageUser6.setVisibility(View.VISIBLE);
                int countDown = (gameTime-Integer.parseInt(timer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser6.setLevel(countDown);
                progressImageUser6.invalidate();
            }else if(!exTimer.equals("0")){
                user6_timer_layout.setVisibility(View.VISIBLE);
                user6_timer.setText("Ex : "+exTimer);
                progressBarCircleUser6.setVisibility(View.VISIBLE);
                progressImageUser6.setVisibility(View.VISIBLE);
                int countDown = (gameTime-Integer.parseInt(exTimer))*4;
                Log.e("countDown",""+countDown);
                pieProgressDrawableUser6.setLevel(countDown);
                progressImageUser6.invalidate();
            }
            pieProgressDrawableUser2.setLevel(0);progressImageUser2.invalidate();
            pieProgressDrawableUser3.setLevel(0);progressImageUser3.invalidate();
            pieProgressDrawableUser4.setLevel(0);progressImageUser4.invalidate();
            pieProgressDrawableUser5.setLevel(0);progressImageUser5.invalidate();
            pieProgressDrawableUser1.setLevel(0);progressImageUser1.invalidate();

            if(!timerStartUser6  && !isDeclare)
                startUser6CountDownTimer();
            progressBarCircleUser2.setProgress(0);timerStartUser2 = false;if(countDownTimerUser2!=null)countDownTimerUser2.cancel();
            progressBarCircleUser3.setProgress(0);timerStartUser3 = false;if(countDownTimerUser3!=null)countDownTimerUser3.cancel();
            progressBarCircleUser4.setProgress(0);timerStartUser4 = false;if(countDownTimerUser4!=null)countDownTimerUser4.cancel();
            progressBarCircleUser5.setProgress(0);timerStartUser5 = false;if(countDownTimerUser5!=null)countDownTimerUser5.cancel();
            progressBarCircleUser1.setProgress(0);timerStartUser1 = false;if(countDownTimerUser1!=null)countDownTimerUser1.cancel();
        }
    }

    // Timer Functions=========================================================================================
    private void startUser1CountDownTimer(){
        // Set before the timer is built, so a call to timerHideViews during setup does not start a
        // second timer for this seat.
        timerStartUser1 = true;
        (countDownTimerUser1 = new CountDownTimer(miliSecond, 1) {

            public void onTick(long millisUntilFinished) {
                // Progress counts up from 0 as time passes. With miliSecond 30000 and 12000 ms
                // remaining, elapsedTime is 18000. The cast to int holds because
                // millisUntilFinished never exceeds miliSecond.
                int elapsedTime = miliSecond - (int)millisUntilFinished;
                progressBarCircleUser1.setProgress(elapsedTime);
            }

            // On natural expiry, clear the flag so a later turn can restart this seat, and empty
            // both the ring and the pie.
            public void onFinish() {
                timerStartUser1= false;
                progressBarCircleUser1.setProgress(0);
                pieProgressDrawableUser1.setLevel(0);
                progressImageUser1.invalidate();
            }
        }.start()).start();
    }
    /**
     * Same as startUser1CountDownTimer, for seat 2's views and flag.
     */
    private void startUser2CountDownTimer(){
        timerStartUser2 = true;
        (countDownTimerUser2 = new CountDownTimer(miliSecond, 1) {

            public void onTick(long millisUntilFinished) {
                int elapsedTime = miliSecond - (int)millisUntilFinished;
                progressBarCircleUser2.setProgress(elapsedTime);
            }

            public void onFinish() {
                timerStartUser2= false;
                progressBarCircleUser2.setProgress(0);
                pieProgressDrawableUser2.setLevel(0);
                progressImageUser2.invalidate();
            }
        }.start()).start();
    }
    /**
     * Same as startUser1CountDownTimer, for seat 3's views and flag.
     */
    private void startUser3CountDownTimer(){
        timerStartUser3 = true;
        (countDownTimerUser3 = new CountDownTimer(miliSecond, 1) {

            public void onTick(long millisUntilFinished) {
                int elapsedTime = miliSecond - (int)millisUntilFinished;
                progressBarCircleUser3.setProgress(elapsedTime);
            }

            public void onFinish() {
                timerStartUser3= false;
                progressBarCircleUser3.setProgress(0);
                pieProgressDrawableUser3.setLevel(0);
                progressImageUser3.invalidate();
            }
        }.start()).start();
    }
    /**
     * Same as startUser1CountDownTimer, for seat 4's views and flag.
     */
    private void startUser4CountDownTimer(){
        timerStartUser4 = true;
        (countDownTimerUser4 = new CountDownTimer(miliSecond, 1) {

            public void onTick(long millisUntilFinished) {
                int elapsedTime = miliSecond - (int)millisUntilFinished;
                progressBarCircleUser4.setProgress(elapsedTime);
            }

            public void onFinish() {
                timerStartUser4= false;
                progressBarCircleUser4.setProgress(0);
                pieProgressDrawableUser4.setLevel(0);
                progressImageUser4.invalidate();
            }
        }.start()).start();

    }

    private void startUser5CountDownTimer() {
        timerStartUser5 = true;

        // Counts down miliSecond ms with a 1 ms tick interval; the platform timer cannot actually
        // deliver ticks that often, so the bar advances in coarser steps. Set timerStartUser5
        // first so callers can see a countdown is active.
        countDownTimerUser5 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

                // progress is the elapsed time in milliseconds
                int progress = (int) ((miliSecond - (int) millisUntilFinished));
                // Progress rises from 0 toward miliSecond, so the bar's max must equal miliSecond
                // for the ring to fill exactly once.
                progressBarCircleUser5.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // Clears the running flag and resets the bar, pie level and image, so the next
                // turn starts from an empty ring.
                timerStartUser5 = false;
                progressBarCircleUser5.setProgress(0);
                pieProgressDrawableUser5.setLevel(0);
                progressImageUser5.invalidate();
            }
        }.start();
        // start() is called again on a timer already started by the chained call above.
        countDownTimerUser5.start();
    }

    private void startUser6CountDownTimer() {
        timerStartUser6 = true;

        // Same scheme as user 5, keeping its own timer, flag, bar and pie drawable.
        countDownTimerUser6 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

                // progress is the elapsed time in milliseconds
                int progress = (int) ((miliSecond - (int) millisUntilFinished));
                progressBarCircleUser6.setProgress(progress);
            }

            @Override
            public void onFinish() {
                timerStartUser6 = false;
                progressBarCircleUser6.setProgress(0);
                pieProgressDrawableUser6.setLevel(0);
                progressImageUser6.invalidate();
            }
        }.start();
        countDownTimerUser6.start();
    }

    /**
     * Builds one AssignedCards per array entry, in array order. Missing keys become empty strings,
     * and an empty array yields an empty list.
     */
    private List<AssignedCards> setAssignedCardsList(JSONArray jsonArray_group) {
        List<AssignedCards> CardsSuitTempList = new ArrayList<>();

        for (int i = 0; i < jsonArray_group.length(); i++) {
            AssignedCards assignedCards = new AssignedCards();
            // optJSONObject returns null for an entry that is not an object, and the next line
            // would then throw.
            JSONObject jsonObject_group = jsonArray_group.optJSONObject(i);
            assignedCards.id = jsonObject_group.optString("id");
            assignedCards.card_path = jsonObject_group.optString("card_path");
            assignedCards.game_points = jsonObject_group.optString("game_points");
            assignedCards.name = jsonObject_group.optString("name");
            assignedCards.points = jsonObject_group.optString("points");
            assignedCards.sub_id = jsonObject_group.optString("sub_id");
            assignedCards.suit = jsonObject_group.optString("suit");
            assignedCards.suit_id = jsonObject_group.optString("suit_id");
            CardsSuitTempList.add(assignedCards);
        }
        return CardsSuitTempList;
    }

    private void showSortCard(List<AssignedCards> cardsSuitCList, List<AssignedCards> cardsSuitHList, List<AssignedCards> cardsSuitDList,
                              List<AssignedCards> cardsSuitSList, List<AssignedCards> cardsGroup5List, List<AssignedCards> cardsGroup6List,
                              List<AssignedCards> cardsGroup7List) {
        initial_card_layout.setVisibility(View.GONE);
        card_back_layout.setVisibility(View.VISIBLE);

        // Old card views are removed first, because this method rebuilds the whole hand from the
        // lists every time.
        card_back_layout.removeAllViews();


        set_visibility();

        // The group counters are reset before the groups are counted again. group_size ends up as
        // the number of non-empty groups, and grpNo as the highest non-empty group number.
        group_no = 0;

        grpNo = 0;

        group_size = 0;

        // The total of all seven groups is computed up front. The touch handlers and the drop
        // check at the end both read it.
        total_card_size = (cardsSuitCList.size() + cardsSuitHList.size() + cardsSuitDList.size() + cardsSuitSList.size() +
                cardsGroup5List.size() + cardsGroup6List.size() + cardsGroup7List.size());

        LinearLayout LL = new LinearLayout(this);
        LinearLayout.LayoutParams li_Layout_params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL.setLayoutParams(li_Layout_params);

        // create clubs group RelativeLayout
        RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params = new RelativeLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(relativeLayout_params);

        //Linear Parent

        final LinearLayout LL_parent = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_Layout_params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent.setLayoutParams(LL_parent_Layout_params);
        LL_parent.setOrientation(LinearLayout.VERTICAL);
        // The container ids 1 to 7 match the group numbers passed to onCardSelectGroup, and they
        // sit below the card ids, which start at 100.
        LL_parent.setId(1);


        final ImageView add_here1 = new ImageView(this);

        getResources().getDrawable(R.drawable.rounded_blue_button);

        getResources().getDrawable(R.drawable.rounded_transperent_button);

        add_here1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });




        final ImageView add_here2 = new ImageView(this);
        final ImageView add_here3 = new ImageView(this);
        final ImageView add_here4 = new ImageView(this);
        final ImageView add_here5 = new ImageView(this);
        final ImageView add_here6 = new ImageView(this);
        final ImageView add_here7 = new ImageView(this);





        if (cardsSuitCList.size() > 0) {
            group_size = group_size + 1;
            grpNo = 1;
            for (int i = 0; i < cardsSuitCList.size(); i++) {
                final AssignedCards suitCCards = cardsSuitCList.get(i);

                // group_no records which group holds the most recently selected card. It stays 0
                // if that card is in none of the seven lists. recentSelectedCards must be non-null
                // before this method runs.
                if (suitCCards.id.equals(recentSelectedCards.id)) {
                    group_no = 1;
                }

                card_image_button = new ImageView(PlayTournamentActivity.this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    // Cards overlap by a fixed step: card i starts i * dp_30 from the left, so
                    // card 3 sits at three times that dimension. The first card in this group gets
                    // no left margin, while every other group gives its first card 10 px.
                    params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_30) * i;
                }

                // Card ids are 1-based, so subtracting 1 gives the imageArray index. Indices above
                // 52 come from a second set of ids and are shifted back by 53 so both sets share
                // the same 53 images. For example, id 60 gives 59, then 59 - 53 = 6, the same
                // image as id 7. Index 105 is the one exception and maps to image 53.
                int position = Integer.parseInt(suitCCards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                // View ids are the group base (100 for clubs, up to 700 for group 7) plus the
                // card's index. They stay unique while a group holds fewer than 100 cards, and the
                // joker badge finds its card by this id.
                card_image_button.setId(i + 100);

                // The tag holds a group letter code and the card's index within its list. The
                // codes are C, H, D, S, F, Si and Se for groups 1 to 7.
                card_image_button.setTag("C" + ":" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayout.addView(card_image_button);

                String jokerName = "";

                // work out the joker's rank from the side joker's file number
                int jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);

                if (jokerImage <= 4) {
                    jokerName = "Ace";
                } else if (jokerImage > 4 && jokerImage <= 8) {
                    jokerName = "King";
                } else if (jokerImage > 8 && jokerImage <= 12) {
                    jokerName = "Queen";
                } else if (jokerImage > 12 && jokerImage <= 16) {
                    jokerName = "Jack";
                } else if (jokerImage > 16 && jokerImage <= 20) {
                    jokerName = "Ten";
                } else if (jokerImage > 20 && jokerImage <= 24) {
                    jokerName = "Nine";
                } else if (jokerImage > 24 && jokerImage <= 28) {
                    jokerName = "Eight";
                } else if (jokerImage > 28 && jokerImage <= 32) {
                    jokerName = "Seven";
                } else if (jokerImage > 32 && jokerImage <= 36) {
                    jokerName = "Six";
                } else if (jokerImage > 36 && jokerImage <= 40) {
                    jokerName = "Five";
                } else if (jokerImage > 40 && jokerImage <= 44) {
                    jokerName = "Four";
                } else if (jokerImage > 44 && jokerImage <= 48) {
                    jokerName = "Three";
                } else if (jokerImage > 48 && jokerImage <= 52) {
                    jokerName = "Two";
                } else if (jokerImage == 53) {
                    jokerName = "Black Joker";
                } else if (jokerImage == 54) {
                    jokerName = "Red Joker";
                }

                // The card name is compared to the rank ignoring case, so every card of the
                // joker's rank in this group gets the badge, whatever its suit.
                if (suitCCards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(this);


                    // The badge is pinned to the bottom-left of the card by the card's view id, so
                    // that id must be set before these rules are added. The 50x50 size is in raw
                    // pixels, not dp.
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 100);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 100);

                    jokerImg.setLayoutParams(jparams);

                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayout.addView(jokerImg);
                }
                // Final copies are made so the touch listener keeps its own group layout, its
                // index and the seven drop targets for this pass of the loop.
                final RelativeLayout layout = relativeLayout;
                final int pos = i;
                final ImageView view1 = add_here1;
                final ImageView view2 = add_here2;
                final ImageView view3 = add_here3;
                final ImageView view4 = add_here4;
                final ImageView view5 = add_here5;
                final ImageView view6 = add_here6;
                final ImageView view7 = add_here7;





                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // On press, a drag is started with an empty clip, and the dragged view
                        // itself is passed as local state, so drop listeners can find the card
                        // from the event.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;

                                // Selection changes only while the player has neither dropped nor
                                // wrongly declared. Drag and highlight still run in those states.
                                // Both flags are Boolean objects, so they must be set before any
                                // touch arrives.
                                if (!mUserWrongDeclared && !mUserDropped) {
                                    onCardSelectGroup(v, layout, cardsSuitCList, 1, pos);
                                }


                                // With exactly one card selected, every other group's add-here
                                // target is highlighted and this group's own target is cleared.
                                // With zero or several cards selected, all seven targets are
                                // cleared.
                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }


                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            // On release the highlights are set again from the current selection
                            // count. The rule is the same as on press, because the selection may
                            // have changed in between.
                            case MotionEvent.ACTION_UP:

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);

                                break;
                            default:
                                break;
                        }
                        // Returning true consumes the touch, so the card's own click handling
                        // never fires.
                        return true;
                    }
                });

                card_image_button.setOnDragListener(new MyDragListener());
            }

            LL_parent.addView(relativeLayout);

            // Both the group container and each card take a drag listener, so a drop lands whether
            // it hits a card or the gap around it.
            LL_parent.setOnDragListener(new MyDragListener());

            LL.addView(LL_parent);
        }


        // create hearts group RelativeLayout
        RelativeLayout relativeLayoutH = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_paramsH = new RelativeLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsH.leftMargin = 10;
        relativeLayoutH.setLayoutParams(relativeLayout_paramsH);


        //Linear Parent

        final LinearLayout LL_parent_add_here2 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here2_Layout_params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here2.setLayoutParams(LL_parent_add_here2_Layout_params);
        LL_parent_add_here2.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here2.setId(2);




        add_here2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        if (cardsSuitHList.size() > 0) {
            group_size = group_size + 1;
            grpNo = 2;

            for (int i = 0; i < cardsSuitHList.size(); i++) {
                final AssignedCards suitHCards = cardsSuitHList.get(i);

                if (suitHCards.id.equals(recentSelectedCards.id)) {
                    group_no = 2;
                }

                card_image_button = new ImageView(PlayTournamentActivity.this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    params.leftMargin = 10;
                }

                // Same id-to-image mapping as the clubs group: subtract 1, fold indices above 52
                // back by 53, and send 105 to 53. For example, id 54 gives 53, then 53 - 53 = 0,
                // the same image as id 1.
                int position = Integer.parseInt(suitHCards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 200);

                card_image_button.setTag("H" + ":" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutH.addView(card_image_button);


                String jokerName = "";

                Log.e("SideJooker",side_joker);
                // work out the joker's rank from the side joker's file number
                int jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);

                if (jokerImage <= 4) {
                    jokerName = "Ace";
                } else if (jokerImage > 4 && jokerImage <= 8) {
                    jokerName = "King";
                } else if (jokerImage > 8 && jokerImage <= 12) {
                    jokerName = "Queen";
                } else if (jokerImage > 12 && jokerImage <= 16) {
                    jokerName = "Jack";
                } else if (jokerImage > 16 && jokerImage <= 20) {
                    jokerName = "Ten";
                } else if (jokerImage > 20 && jokerImage <= 24) {
                    jokerName = "Nine";
                } else if (jokerImage > 24 && jokerImage <= 28) {
                    jokerName = "Eight";
                } else if (jokerImage > 28 && jokerImage <= 32) {
                    jokerName = "Seven";
                } else if (jokerImage > 32 && jokerImage <= 36) {
                    jokerName = "Six";
                } else if (jokerImage > 36 && jokerImage <= 40) {
                    jokerName = "Five";
                } else if (jokerImage > 40 && jokerImage <= 44) {
                    jokerName = "Four";
                } else if (jokerImage > 44 && jokerImage <= 48) {
                    jokerName = "Three";
                } else if (jokerImage > 48 && jokerImage <= 52) {
                    jokerName = "Two";
                } else if (jokerImage == 53) {
                    jokerName = "Black Joker";
                } else if (jokerImage == 54) {
                    jokerName = "Red Joker";
                }

                if (suitHCards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(this);


                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 200);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 200);

                    jokerImg.setLayoutParams(jparams);

                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutH.addView(jokerImg);
                }

                final RelativeLayout layout = relativeLayoutH;
                final int pos = i;
                final ImageView view1 = add_here1;
                final ImageView view2 = add_here2;
                final ImageView view3 = add_here3;
                final ImageView view4 = add_here4;
                final ImageView view5 = add_here5;
                final ImageView view6 = add_here6;
                final ImageView view7 = add_here7;


                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;

                                if (!mUserWrongDeclared && !mUserDropped) {
                                    onCardSelectGroup(v, layout, cardsSuitHList, 2, pos);
                                }

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);

                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });

                card_image_button.setOnDragListener(new MyDragListener());
            }

            LL_parent_add_here2.addView(relativeLayoutH);

            LL_parent_add_here2.setOnDragListener(new MyDragListener());

            LL.addView(LL_parent_add_here2);
        }


        // create diamonds group RelativeLayout
        RelativeLayout relativeLayoutD = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_paramsD = new RelativeLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsD.leftMargin = 10;
        relativeLayoutD.setLayoutParams(relativeLayout_paramsD);

        //Linear Parent

        final LinearLayout LL_parent_add_here3 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here3_Layout_params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here3.setLayoutParams(LL_parent_add_here3_Layout_params);
        LL_parent_add_here3.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here3.setId(3);


        add_here3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });



        if (cardsSuitDList.size() > 0) {
            group_size = group_size + 1;
            grpNo = 3;

            for (int i = 0; i < cardsSuitDList.size(); i++) {
                final AssignedCards suitDCards = cardsSuitDList.get(i);

                if (suitDCards.id.equals(recentSelectedCards.id)) {
                    group_no = 3;
                }

                card_image_button = new ImageView(PlayTournamentActivity.this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_30) * i;
                }  else {
                    params.leftMargin = 10;
                }

                // Same id-to-image mapping as the other groups. Any id whose folded index falls
                // outside imageArray throws here while the hand is being laid out.
                int position = Integer.parseInt(suitDCards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 300);

                card_image_button.setTag("D" + ":" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutD.addView(card_image_button);


                String jokerName = "";

                Log.e("SideJooker",side_joker);
                // work out the joker's rank from the side joker's file number
                int jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);

                if (jokerImage <= 4) {
                    jokerName = "Ace";
                } else if (jokerImage > 4 && jokerImage <= 8) {
                    jokerName = "King";
                } else if (jokerImage > 8 && jokerImage <= 12) {
                    jokerName = "Queen";
                } else if (jokerImage > 12 && jokerImage <= 16) {
                    jokerName = "Jack";
                } else if (jokerImage > 16 && jokerImage <= 20) {
                    jokerName = "Ten";
                } else if (jokerImage > 20 && jokerImage <= 24) {
                    jokerName = "Nine";
                } else if (jokerImage > 24 && jokerImage <= 28) {
                    jokerName = "Eight";
                } else if (jokerImage > 28 && jokerImage <= 32) {
                    jokerName = "Seven";
                } else if (jokerImage > 32 && jokerImage <= 36) {
                    jokerName = "Six";
                } else if (jokerImage > 36 && jokerImage <= 40) {
                    jokerName = "Five";
                } else if (jokerImage > 40 && jokerImage <= 44) {
                    jokerName = "Four";
                } else if (jokerImage > 44 && jokerImage <= 48) {
                    jokerName = "Three";
                } else if (jokerImage > 48 && jokerImage <= 52) {
                    jokerName = "Two";
                } else if (jokerImage == 53) {
                    jokerName = "Black Joker";
                } else if (jokerImage == 54) {
                    jokerName = "Red Joker";
                }

                if (suitDCards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(this);


                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 300);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 300);

                    jokerImg.setLayoutParams(jparams);

                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutD.addView(jokerImg);
                }

                final RelativeLayout layout = relativeLayoutD;
                final int pos = i;
                final ImageView view1 = add_here1;
                final ImageView view2 = add_here2;
                final ImageView view3 = add_here3;
                final ImageView view4 = add_here4;
                final ImageView view5 = add_here5;
                final ImageView view6 = add_here6;
                final ImageView view7 = add_here7;

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;

                                if (!mUserWrongDeclared && !mUserDropped) {
                                    onCardSelectGroup(v, layout, cardsSuitDList, 3, pos);
                                }

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);

                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            LL_parent_add_here3.addView(relativeLayoutD);

            LL_parent_add_here3.setOnDragListener(new MyDragListener());

            LL.addView(LL_parent_add_here3);
        }

        // create spade group RelativeLayout
        RelativeLayout relativeLayoutS = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_paramsS = new RelativeLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsS.leftMargin = 10;
        relativeLayoutS.setLayoutParams(relativeLayout_paramsS);

        //Linear Parent

        final LinearLayout LL_parent_add_here4 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here4_Layout_params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here4.setLayoutParams(LL_parent_add_here4_Layout_params);
        LL_parent_add_here4.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here4.setId(4);


        add_here4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });



        if (cardsSuitSList.size() > 0) {
            group_size = group_size + 1;
            grpNo = 4;

            for (int i = 0; i < cardsSuitSList.size(); i++) {
                final AssignedCards suitSCards = cardsSuitSList.get(i);

                if (suitSCards.id.equals(recentSelectedCards.id)) {
                    group_no = 4;
                }

                card_image_button = new ImageView(PlayTournamentActivity.this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_30) * i;
                }  else {
                    params.leftMargin = 10;
                }

                // Same id-to-image mapping as the other groups, so both sets of ids resolve to one
                // shared image table.
                int position = Integer.parseInt(suitSCards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 400);

                card_image_button.setTag("S" + ":" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutS.addView(card_image_button);


                String jokerName = "";

                Log.e("SideJooker",side_joker);
                // work out the joker's rank from the side joker's file number
                int jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);

                if (jokerImage <= 4) {
                    jokerName = "Ace";
                } else if (jokerImage > 4 && jokerImage <= 8) {
                    jokerName = "King";
                } else if (jokerImage > 8 && jokerImage <= 12) {
                    jokerName = "Queen";
                } else if (jokerImage > 12 && jokerImage <= 16) {
                    jokerName = "Jack";
                } else if (jokerImage > 16 && jokerImage <= 20) {
                    jokerName = "Ten";
                } else if (jokerImage > 20 && jokerImage <= 24) {
                    jokerName = "Nine";
                } else if (jokerImage > 24 && jokerImage <= 28) {
                    jokerName = "Eight";
                } else if (jokerImage > 28 && jokerImage <= 32) {
                    jokerName = "Seven";
                } else if (jokerImage > 32 && jokerImage <= 36) {
                    jokerName = "Six";
                } else if (jokerImage > 36 && jokerImage <= 40) {
                    jokerName = "Five";
                } else if (jokerImage > 40 && jokerImage <= 44) {
                    jokerName = "Four";
                } else if (jokerImage > 44 && jokerImage <= 48) {
                    jokerName = "Three";
                } else if (jokerImage > 48 && jokerImage <= 52) {
                    jokerName = "Two";
                } else if (jokerImage == 53) {
                    jokerName = "Black Joker";
                } else if (jokerImage == 54) {
                    jokerName = "Red Joker";
                }

                if (suitSCards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(this);


                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 400);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 400);

                    jokerImg.setLayoutParams(jparams);

                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutS.addView(jokerImg);
                }

                final RelativeLayout layout = relativeLayoutS;
                final int pos = i;
                final ImageView view1 = add_here1;
                final ImageView view2 = add_here2;
                final ImageView view3 = add_here3;
                final ImageView view4 = add_here4;
                final ImageView view5 = add_here5;
                final ImageView view6 = add_here6;
                final ImageView view7 = add_here7;

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;

                                if (!mUserWrongDeclared && !mUserDropped) {
                                    onCardSelectGroup(v, layout, cardsSuitSList, 4, pos);
                                }

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);

                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            LL_parent_add_here4.addView(relativeLayoutS);
            LL_parent_add_here4.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here4);
        }



        // create group 5 RelativeLayout
        RelativeLayout relativeLayoutGroup5 = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params_group5 = new RelativeLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group5.leftMargin = 10;
        relativeLayoutGroup5.setLayoutParams(relativeLayout_params_group5);

        //Linear Parent

        final LinearLayout LL_parent_add_here5 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here5_Layout_params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here5.setLayoutParams(LL_parent_add_here5_Layout_params);
        LL_parent_add_here5.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here5.setId(5);


        add_here5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });





        if (cardsGroup5List.size() > 0) {
            group_size = group_size + 1;
            grpNo = 5;

            for (int i = 0; i < cardsGroup5List.size(); i++) {
                final AssignedCards suit5Cards = cardsGroup5List.get(i);

                if (suit5Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 5;
                }

                card_image_button = new ImageView(PlayTournamentActivity.this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_30) * i;
                }  else {
                    params.leftMargin = 10;
                }

                // Same id-to-image mapping as the other groups. Id 106 is the only value that
                // lands on image 53 through the special case.
                int position = Integer.parseInt(suit5Cards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 500);

                card_image_button.setTag("F" + ":" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutGroup5.addView(card_image_button);

                String jokerName = "";

                Log.e("SideJooker",side_joker);
                // work out the joker's rank from the side joker's file number
                int jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);

                if (jokerImage <= 4) {
                    jokerName = "Ace";
                } else if (jokerImage > 4 && jokerImage <= 8) {
                    jokerName = "King";
                } else if (jokerImage > 8 && jokerImage <= 12) {
                    jokerName = "Queen";
                } else if (jokerImage > 12 && jokerImage <= 16) {
                    jokerName = "Jack";
                } else if (jokerImage > 16 && jokerImage <= 20) {
                    jokerName = "Ten";
                } else if (jokerImage > 20 && jokerImage <= 24) {
                    jokerName = "Nine";
                } else if (jokerImage > 24 && jokerImage <= 28) {
                    jokerName = "Eight";
                } else if (jokerImage > 28 && jokerImage <= 32) {
                    jokerName = "Seven";
                } else if (jokerImage > 32 && jokerImage <= 36) {
                    jokerName = "Six";
                } else if (jokerImage > 36 && jokerImage <= 40) {
                    jokerName = "Five";
                } else if (jokerImage > 40 && jokerImage <= 44) {
                    jokerName = "Four";
                } else if (jokerImage > 44 && jokerImage <= 48) {
                    jokerName = "Three";
                } else if (jokerImage > 48 && jokerImage <= 52) {
                    jokerName = "Two";
                } else if (jokerImage == 53) {
                    jokerName = "Black Joker";
                } else if (jokerImage == 54) {
                    jokerName = "Red Joker";
                }

                if (suit5Cards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(this);


                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 500);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 500);

                    jokerImg.setLayoutParams(jparams);

                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup5.addView(jokerImg);
                }


                final RelativeLayout layout = relativeLayoutGroup5;
                final int pos = i;
                final ImageView view1 = add_here1;
                final ImageView view2 = add_here2;
                final ImageView view3 = add_here3;
                final ImageView view4 = add_here4;
                final ImageView view5 = add_here5;
                final ImageView view6 = add_here6;
                final ImageView view7 = add_here7;

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;

                                if (!mUserWrongDeclared && !mUserDropped) {
                                    onCardSelectGroup(v, layout, cardsGroup5List, 5, pos);
                                }

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);

                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            LL_parent_add_here5.addView(relativeLayoutGroup5);
            LL_parent_add_here5.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here5);
        }

        // create group 6 RelativeLayout
        RelativeLayout relativeLayoutGroup6 = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params_group6 = new RelativeLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group6.leftMargin = 10;
        relativeLayoutGroup6.setLayoutParams(relativeLayout_params_group6);

        //Linear Parent

        final LinearLayout LL_parent_add_here6 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here6_Layout_params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here6.setLayoutParams(LL_parent_add_here6_Layout_params);
        LL_parent_add_here6.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here6.setId(6);


        add_here6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });






        if (cardsGroup6List.size() > 0) {
            group_size = group_size + 1;
            grpNo = 6;

            for (int i = 0; i < cardsGroup6List.size(); i++) {
                final AssignedCards suit6Cards = cardsGroup6List.get(i);

                if (suit6Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 6;
                }

                card_image_button = new ImageView(PlayTournamentActivity.this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_30) * i;
                }  else {
                    params.leftMargin = 10;
                }

                // Same id-to-image mapping as the other groups.
                int position = Integer.parseInt(suit6Cards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 600);

                card_image_button.setTag("Si" + ":" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutGroup6.addView(card_image_button);

                String jokerName = "";

                Log.e("SideJooker",side_joker);
                // work out the joker's rank from the side joker's file number
                int jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);

                if (jokerImage <= 4) {
                    jokerName = "Ace";
                } else if (jokerImage > 4 && jokerImage <= 8) {
                    jokerName = "King";
                } else if (jokerImage > 8 && jokerImage <= 12) {
                    jokerName = "Queen";
                } else if (jokerImage > 12 && jokerImage <= 16) {
                    jokerName = "Jack";
                } else if (jokerImage > 16 && jokerImage <= 20) {
                    jokerName = "Ten";
                } else if (jokerImage > 20 && jokerImage <= 24) {
                    jokerName = "Nine";
                } else if (jokerImage > 24 && jokerImage <= 28) {
                    jokerName = "Eight";
                } else if (jokerImage > 28 && jokerImage <= 32) {
                    jokerName = "Seven";
                } else if (jokerImage > 32 && jokerImage <= 36) {
                    jokerName = "Six";
                } else if (jokerImage > 36 && jokerImage <= 40) {
                    jokerName = "Five";
                } else if (jokerImage > 40 && jokerImage <= 44) {
                    jokerName = "Four";
                } else if (jokerImage > 44 && jokerImage <= 48) {
                    jokerName = "Three";
                } else if (jokerImage > 48 && jokerImage <= 52) {
                    jokerName = "Two";
                } else if (jokerImage == 53) {
                    jokerName = "Black Joker";
                } else if (jokerImage == 54) {
                    jokerName = "Red Joker";
                }

                if (suit6Cards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(this);


                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 600);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 600);

                    jokerImg.setLayoutParams(jparams);

                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup6.addView(jokerImg);
                }


                final RelativeLayout layout = relativeLayoutGroup6;
                final int pos = i;
                final ImageView view1 = add_here1;
                final ImageView view2 = add_here2;
                final ImageView view3 = add_here3;
                final ImageView view4 = add_here4;
                final ImageView view5 = add_here5;
                final ImageView view6 = add_here6;
                final ImageView view7 = add_here7;

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;

                                if (!mUserWrongDeclared && !mUserDropped) {
                                    onCardSelectGroup(v, layout, cardsGroup6List, 6, pos);
                                }

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);

                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            LL_parent_add_here6.addView(relativeLayoutGroup6);
            LL_parent_add_here6.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here6);
        }

        // create group 7 RelativeLayout
        RelativeLayout relativeLayoutGroup7 = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params_group7 = new RelativeLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group7.leftMargin = 10;
        relativeLayoutGroup7.setLayoutParams(relativeLayout_params_group7);

        //Linear Parent

        final LinearLayout LL_parent_add_here7 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here7_Layout_params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here7.setLayoutParams(LL_parent_add_here7_Layout_params);
        LL_parent_add_here7.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here7.setId(7);


        add_here7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        if (cardsGroup7List.size() > 0) {
            group_size = group_size + 1;
            grpNo = 7;


            for (int i = 0; i < cardsGroup7List.size(); i++) {
                final AssignedCards suit7Cards = cardsGroup7List.get(i);

                if (suit7Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 7;
                }

                card_image_button = new ImageView(PlayTournamentActivity.this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_30) * i;
                }  else {
                    params.leftMargin = 10;
                }

                // Same id-to-image mapping as the other groups.
                int position = Integer.parseInt(suit7Cards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 700);

                card_image_button.setTag("Se" + ":" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutGroup7.addView(card_image_button);

                String jokerName = "";

                Log.e("SideJooker",side_joker);
                // work out the joker's rank from the side joker's file number
                int jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);

                if (jokerImage <= 4) {
                    jokerName = "Ace";
                } else if (jokerImage > 4 && jokerImage <= 8) {
                    jokerName = "King";
                } else if (jokerImage > 8 && jokerImage <= 12) {
                    jokerName = "Queen";
                } else if (jokerImage > 12 && jokerImage <= 16) {
                    jokerName = "Jack";
                } else if (jokerImage > 16 && jokerImage <= 20) {
                    jokerName = "Ten";
                } else if (jokerImage > 20 && jokerImage <= 24) {
                    jokerName = "Nine";
                } else if (jokerImage > 24 && jokerImage <= 28) {
                    jokerName = "Eight";
                } else if (jokerImage > 28 && jokerImage <= 32) {
                    jokerName = "Seven";
                } else if (jokerImage > 32 && jokerImage <= 36) {
                    jokerName = "Six";
                } else if (jokerImage > 36 && jokerImage <= 40) {
                    jokerName = "Five";
                } else if (jokerImage > 40 && jokerImage <= 44) {
                    jokerName = "Four";
                } else if (jokerImage > 44 && jokerImage <= 48) {
                    jokerName = "Three";
                } else if (jokerImage > 48 && jokerImage <= 52) {
                    jokerName = "Two";
                } else if (jokerImage == 53) {
                    jokerName = "Black Joker";
                } else if (jokerImage == 54) {
                    jokerName = "Red Joker";
                }

                if (suit7Cards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(this);


                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 700);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 700);

                    jokerImg.setLayoutParams(jparams);

                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup7.addView(jokerImg);
                }


                final RelativeLayout layout = relativeLayoutGroup7;
                final int pos = i;
                final ImageView view1 = add_here1;
                final ImageView view2 = add_here2;
                final ImageView view3 = add_here3;
                final ImageView view4 = add_here4;
                final ImageView view5 = add_here5;
                final ImageView view6 = add_here6;
                final ImageView view7 = add_here7;

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;

                                if (!mUserWrongDeclared && !mUserDropped) {
                                    onCardSelectGroup(v, layout, cardsGroup7List, 7, pos);
                                }

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);

                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            LL_parent_add_here7.addView(relativeLayoutGroup7);
            LL_parent_add_here7.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here7);

            // display sort button
            if (group_size == 1) {
                sort.setVisibility(View.VISIBLE);
            }
        }



        // if no card is selected then hide finish, drop, discard, group, click and side discard buttons
        if (selectedCardsList.size() == 0) {
            finish.setVisibility(View.GONE);
            drop.setVisibility(View.GONE);
            discard.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
            click.setVisibility(View.GONE);
            side_discard.setVisibility(View.GONE);

        }

        // Drop is hidden whenever the hand holds more than 13 cards.
        if (total_card_size > 13) {
            drop.setVisibility(View.GONE);
        }

        card_back_layout.addView(LL);

        open_card_layout.setVisibility(View.VISIBLE);

        // clear open card in image view
        open_card.setVisibility(View.VISIBLE);
        open_card.setImageDrawable(null);

        // show open card in image view
        if (openCardsList.size() > 0) {
            // Every open card is drawn into the same view in turn, so only the last one in the
            // list stays shown. Its index is the number before the first dot of its path, minus 1.
            for (int i = 0; i < openCardsList.size(); i++) {

                int openImage = Integer.parseInt(openCardsList.get(i).card_path.split("\\.")[0]) - 1;

                open_card.setImageResource(imageArray[openImage]);
                showAnimatedCard.setImageResource(imageArray[openImage]);

            }


        } else {
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }

        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);

        // The joker image is loaded from the server by appending the side joker's file name to the
        // image base URL.
        Picasso.with(PlayTournamentActivity.this).load(Constants.IMAGE_URL + side_joker).into(joker_card);


        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);

    }

    // toggles the selection of the tapped card within a group
    private void onCardSelectGroup(View v, RelativeLayout relativeLayout, List<AssignedCards> cardsSuitCList, int group,int pos) {

        // Only the child whose view id matches the tapped view is acted on, and the method returns
        // after the first match, so each tap toggles at most one card.
        for(int i=0; i<relativeLayout.getChildCount(); i++) {
            View card_View = relativeLayout.getChildAt(i);
            int card_id = card_View.getId();
            int icard_id = v.getId();

            try {
                if (card_View.getId() == v.getId()) {
                    // pos indexes the group's card list, not the child views; a pos past the end
                    // of the list throws, is caught below, and the tap then changes nothing.
                    AssignedCards selectedCard = cardsSuitCList.get(pos);
                    // Tapping a card that is already selected deselects it: its highlight is
                    // cleared, it drops back down by the dp_15 margin, and every entry for its
                    // group is taken out of selected_parents.
                    if (selectedCardsList.contains(selectedCard)) {
                        card_View.setBackground(null);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        lp.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);
                        card_View.setLayoutParams(lp);
                        selectedCardsList.remove(selectedCard);
                        disselect = true;
                        for (int ii=0; ii<selected_parents.size(); ii++) {
                            if (selected_parents.get(ii).equals(group)) {
                                // Removing while iterating forward shifts later entries down one
                                // index, so an entry right after a removed match is skipped; when
                                // the same group id appears twice in a row, only every other copy
                                // is removed on this pass.
                                selected_parents.remove(ii);
                            }
                        }
                        return;
                    }
                    // Selecting a card raises it by zeroing its top margin and records both the
                    // card and its group, so selectedCardsList and selected_parents grow together
                    // and index 0 in each refers to the same selection.
                    Drawable highlight_card = getResources().getDrawable(R.drawable.highlight);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                    lp.topMargin = 0;
                    card_View.setLayoutParams(lp);
                    selectedCardsList.add(selectedCard);
                    selected_parents.add(group);
                    return;
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void buttonVisibilityOnGroup(int total_card_size) {
        if (selectedCardsList.size() ==0) {
            set_visibility();
        }
        else if (turn.equals("true") && selectedCardsList.size() ==1 && total_card_size == 14) {
            set_visibility();
            discard.setVisibility(View.VISIBLE);
            finish.setVisibility(View.VISIBLE);
            discard.setEnabled(true);
            side_discard.setEnabled(true);
            finish.setEnabled(true);
        }
        else if (selectedCardsList.size() >1) {
            set_visibility();
            group.setVisibility(View.VISIBLE);
        }
        else if (turn.equals("true") && total_card_size == 13) {
            set_visibility();
        }
        // Sort stays on offer only until the hand has been sorted or grouped in any way; this
        // check runs after every branch above, so it can re-show sort after set_visibility.
        if (!is_sorted && !is_grouped && !initial_group) {
            sort.setVisibility(View.VISIBLE);
        }
    }

    // send the first selected card to the chosen group
    private void add_here(int add_to_group_id, List<AssignedCards> selectedCardsList, List<Integer> selected_parents, int position) {
        // With nothing selected no event is sent; otherwise only the first selected card moves,
        // taken out of the group recorded first in selected_parents.
        if (selectedCardsList.size()>0) {
            AssignedCards selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;
            int parent_group_id = selected_parents.get(0);
            add_here_clicked = true;
            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);
            // The payload is built by string concatenation with unquoted keys and values and then
            // parsed leniently by JSONObject; a username or id holding a comma, colon or brace
            // changes the parsed fields.
            String add_here_str = "{player:"+mUsername+",group:"+group_id+",round_id:"+round_no+",selected_card:"+selected_card_id+",selected_card_src:"+json_selected_card+",add_to_group:"+add_to_group_id+",remove_from_group:"+parent_group_id+",position:"+position+"}";
            JSONObject jsonObject_add_here = null;
            try {
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }

                // If parsing failed above, the object is still null and the event is emitted with
                // a null payload.
                mSocket.emit("add_here_six_drop", jsonObject_add_here);
        }
    }

    private void updateCards(List<AssignedCards> openCardsList) {
        if(openCardsList.size()>0){
            // Only the last card in the list, the top of the open pile, is shown.
            AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);
            String[] open_card_str = openCards.card_path.split("\\.");
            // card_path is expected to start with a 1-based number before the first dot, so
            // "5.png" selects imageArray[4]; a non-numeric prefix throws NumberFormatException.
            int openImage = Integer.parseInt(open_card_str[0]) - 1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);
        }else {
            // An empty pile only changes the background, so whatever image was last set on
            // open_card stays in place.
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }
    }

    private void displayFinalPopup(int declared, String winner, JSONArray final_jsonArray_player, JSONArray final_group_status, JSONArray final_players_cards, JSONArray final_players_score, JSONArray final_players_amount, JSONArray final_players_poolamount) {
        // Views are looked up again on every call, which also hides all six player rows and status
        // icons before the loop below shows the ones that are filled.
        init_popup();

        // The window is created only when none is showing, so repeated results update the open
        // popup instead of stacking new ones.
        if (!is_popup_open) {
            callPopUpInflater();
        }

        try {
            for(int i=0; i<final_jsonArray_player.length(); i++) {
                String playername = final_jsonArray_player.optString(i);
                String playerstatus = final_group_status.optString(i);
                JSONArray player_cards = final_players_cards.optJSONArray(i);
                String player_score = "", player_amount="", player_poolamount="";
                // Score, amount and pool amount arrays may be empty, and then the text stays ""; a
                // non-empty array shorter than the player list throws JSONException, which ends
                // the loop for the remaining players.
                if (final_players_score.length()>0) {
                    player_score = final_players_score.getString(i);
                }

                if(final_players_amount.length()>0) {
                    player_amount = final_players_amount.getString(i);
                }

                if(final_players_poolamount.length() >0){
                    player_poolamount = final_players_poolamount.getString(i);
                }

                // group7List is not cleared here, so a player with fewer than seven groups is
                // passed the seventh group left over from an earlier player.
                group1List.clear();
                group2List.clear();
                group3List.clear();
                group4List.clear();
                group5List.clear();
                group6List.clear();
            // An empty status leaves every group empty, so that row is shown without cards.
            if(!playerstatus.equals("")) {
                // Exactly 13 entries mean an ungrouped hand of single cards; any other length is
                // read as an array of groups, and only the first seven are used.
                if (player_cards.length() == 13) {
                    group1List = setAssignedCardsList(player_cards);
                } else {
                    for (int j = 0; j < player_cards.length(); j++) {
                        if (player_cards != null) {
                            if (j == 0) {
                                group1List = setAssignedCardsList(player_cards.getJSONArray(j));
                            } else if (j == 1) {
                                group2List = setAssignedCardsList(player_cards.getJSONArray(j));
                            } else if (j == 2) {
                                group3List = setAssignedCardsList(player_cards.getJSONArray(j));
                            } else if (j == 3) {
                                group4List = setAssignedCardsList(player_cards.getJSONArray(j));
                            } else if (j == 4) {
                                group5List = setAssignedCardsList(player_cards.getJSONArray(j));
                            } else if (j == 5) {
                                group6List = setAssignedCardsList(player_cards.getJSONArray(j));
                            } else if (j == 6) {
                                group7List = setAssignedCardsList(player_cards.getJSONArray(j));
                            }
                        }
                    }
                }
            }

                // Row i of the popup matches index i in every result array; players past the sixth
                // are read but not shown.
                if (i == 0) {
                    showfinalCards(popup_user1_layout, playername, popup_user_name1, winner, popup_user1_status, popup_user1_cards, popup_user1_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score, popup_user1_game_score, player_amount, popup_user1_amount_won,popup_user1_load_cards,player_poolamount,popup_user1_poolamount_won);
                } else if (i == 1) {
                    showfinalCards(popup_user2_layout, playername, popup_user_name2, winner, popup_user2_status, popup_user2_cards, popup_user2_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score, popup_user2_game_score, player_amount, popup_user2_amount_won, popup_user2_load_cards, player_poolamount, popup_user2_poolamount_won);
                } else if (i == 2) {
                    showfinalCards(popup_user3_layout, playername, popup_user_name3, winner, popup_user3_status, popup_user3_cards, popup_user3_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score, popup_user3_game_score, player_amount, popup_user3_amount_won, popup_user3_load_cards, player_poolamount, popup_user3_poolamount_won);
                } else if (i == 3) {
                    showfinalCards(popup_user4_layout, playername, popup_user_name4, winner, popup_user4_status, popup_user4_cards, popup_user4_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score, popup_user4_game_score, player_amount, popup_user4_amount_won,popup_user4_load_cards, player_poolamount, popup_user4_poolamount_won);
                } else if (i == 4) {
                    showfinalCards(popup_user5_layout, playername, popup_user_name5, winner, popup_user5_status, popup_user5_cards, popup_user5_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score, popup_user5_game_score, player_amount, popup_user5_amount_won,popup_user5_load_cards, player_poolamount, popup_user5_poolamount_won);
                } else if (i == 5) {
                    showfinalCards(popup_user6_layout, playername, popup_user_name6, winner, popup_user6_status, popup_user6_cards, popup_user6_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score, popup_user6_game_score, player_amount, popup_user6_amount_won,popup_user6_load_cards, player_poolamount, popup_user6_poolamount_won);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void init_popup() {
        popup_user1_layout = (LinearLayout) mView.findViewById(R.id.popup_user1_layout);
        popup_user2_layout = (LinearLayout) mView.findViewById(R.id.popup_user2_layout);
        popup_user3_layout = (LinearLayout) mView.findViewById(R.id.popup_user3_layout);
        popup_user4_layout = (LinearLayout) mView.findViewById(R.id.popup_user4_layout);
        popup_user5_layout = (LinearLayout) mView.findViewById(R.id.popup_user5_layout);
        popup_user6_layout = (LinearLayout) mView.findViewById(R.id.popup_user6_layout);
        popup_user_name1 = (TextView) mView.findViewById(R.id.popup_user_name1);
        popup_user_name2 = (TextView) mView.findViewById(R.id.popup_user_name2);
        popup_user_name3 = (TextView) mView.findViewById(R.id.popup_user_name3);
        popup_user_name4 = (TextView) mView.findViewById(R.id.popup_user_name4);
        popup_user_name5 = (TextView) mView.findViewById(R.id.popup_user_name5);
        popup_user_name6 = (TextView) mView.findViewById(R.id.popup_user_name6);
        popup_user1_status = (ImageView) mView.findViewById(R.id.popup_user1_status);
        popup_user2_status = (ImageView) mView.findViewById(R.id.popup_user2_status);
        popup_user3_status = (ImageView) mView.findViewById(R.id.popup_user3_status);
        popup_user4_status = (ImageView) mView.findViewById(R.id.popup_user4_status);
        popup_user5_status = (ImageView) mView.findViewById(R.id.popup_user5_status);
        popup_user6_status = (ImageView) mView.findViewById(R.id.popup_user6_status);

        popup_user1_status.setVisibility(View.GONE);
        popup_user2_status.setVisibility(View.GONE);
        popup_user3_status.setVisibility(View.GONE);
        popup_user4_status.setVisibility(View.GONE);
        popup_user5_status.setVisibility(View.GONE);
        popup_user6_status.setVisibility(View.GONE);

        ImageView popup_joker = (ImageView)mView.findViewById(R.id.popup_joker_card);
        // The joker image is loaded by URL from Constants.IMAGE_URL joined with side_joker.
        Picasso.with(getApplicationContext()).load(Constants.IMAGE_URL + side_joker).into(popup_joker);

        popup_user1_cards = (LinearLayout) mView.findViewById(R.id.popup_user1_cards1);
        popup_user2_cards = (LinearLayout) mView.findViewById(R.id.popup_user2_cards1);
        popup_user3_cards = (LinearLayout) mView.findViewById(R.id.popup_user3_cards1);
        popup_user4_cards = (LinearLayout) mView.findViewById(R.id.popup_user4_cards1);
        popup_user5_cards = (LinearLayout) mView.findViewById(R.id.popup_user5_cards1);
        popup_user6_cards = (LinearLayout) mView.findViewById(R.id.popup_user6_cards1);
        popup_user1_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user1_cards2);
        popup_user2_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user2_cards2);
        popup_user3_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user3_cards2);
        popup_user4_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user4_cards2);
        popup_user5_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user5_cards2);
        popup_user6_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user6_cards2);

        popup_user1_game_score = (TextView) mView.findViewById(R.id.popup_user1_game_score);
        popup_user2_game_score = (TextView) mView.findViewById(R.id.popup_user2_game_score);
        popup_user3_game_score = (TextView) mView.findViewById(R.id.popup_user3_game_score);
        popup_user4_game_score = (TextView) mView.findViewById(R.id.popup_user4_game_score);
        popup_user5_game_score = (TextView) mView.findViewById(R.id.popup_user5_game_score);
        popup_user6_game_score = (TextView) mView.findViewById(R.id.popup_user6_game_score);

        popup_user1_amount_won = (TextView) mView.findViewById(R.id.popup_user1_amount_won);
        popup_user2_amount_won = (TextView) mView.findViewById(R.id.popup_user2_amount_won);
        popup_user3_amount_won = (TextView) mView.findViewById(R.id.popup_user3_amount_won);
        popup_user4_amount_won = (TextView) mView.findViewById(R.id.popup_user4_amount_won);
        popup_user5_amount_won = (TextView) mView.findViewById(R.id.popup_user5_amount_won);
        popup_user6_amount_won = (TextView) mView.findViewById(R.id.popup_user6_amount_won);

        popup_user1_poolamount_won = (TextView) mView.findViewById(R.id.popup_user1_poolamount_won);
        popup_user2_poolamount_won = (TextView) mView.findViewById(R.id.popup_user2_poolamount_won);
        popup_user3_poolamount_won = (TextView) mView.findViewById(R.id.popup_user3_poolamount_won);
        popup_user4_poolamount_won = (TextView) mView.findViewById(R.id.popup_user4_poolamount_won);
        popup_user5_poolamount_won = (TextView) mView.findViewById(R.id.popup_user5_poolamount_won);
        popup_user6_poolamount_won = (TextView) mView.findViewById(R.id.popup_user6_poolamount_won);

        popup_user1_load_cards = (WebView) mView.findViewById(R.id.popup_user1_load_cards);
        load_transperent(popup_user1_load_cards);
        popup_user2_load_cards = (WebView) mView.findViewById(R.id.popup_user2_load_cards);
        load_transperent(popup_user2_load_cards);
        popup_user3_load_cards = (WebView) mView.findViewById(R.id.popup_user3_load_cards);
        load_transperent(popup_user3_load_cards);
        popup_user4_load_cards = (WebView) mView.findViewById(R.id.popup_user4_load_cards);
        load_transperent(popup_user4_load_cards);
        popup_user5_load_cards = (WebView) mView.findViewById(R.id.popup_user5_load_cards);
        load_transperent(popup_user5_load_cards);
        popup_user6_load_cards = (WebView) mView.findViewById(R.id.popup_user6_load_cards);
        load_transperent(popup_user6_load_cards);

        popup_user1_layout.setVisibility(View.GONE);
        popup_user2_layout.setVisibility(View.GONE);
        popup_user3_layout.setVisibility(View.GONE);
        popup_user4_layout.setVisibility(View.GONE);
        popup_user5_layout.setVisibility(View.GONE);
        popup_user6_layout.setVisibility(View.GONE);
    }

    private void load_transperent(WebView loading){
        // Each loader starts hidden with a transparent background; the wide-viewport settings let
        // the gif scale to the view's width.
        loading.loadUrl("file:///android_asset/loading_bar.gif");
        loading.setVisibility(View.GONE);
        loading.setBackgroundColor(Color.TRANSPARENT);
        loading.getSettings().setLoadWithOverviewMode(true);
        loading.getSettings().setUseWideViewPort(true);
    }

    private void callPopUpInflater(){
        // The popup takes the full width stored in width and is centered over mView; it is
        // focusable but ignores outside touches, so only the close view dismisses it.
        popUp = new PopupWindow(mView, width, WindowManager.LayoutParams.WRAP_CONTENT, false);
        popUp.setTouchable(true);
        popUp.setFocusable(true);
        popUp.setOutsideTouchable(false);
        popUp.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));

        popUp.showAtLocation(mView, Gravity.CENTER, 0, 0);

        popup_timer = (TextView) mView.findViewById(R.id.txt_timer);

        // The flag is set before any later step can throw, and only the close handler below resets
        // it.
        is_popup_open = true;
        btn_declare.setVisibility(View.GONE);
        // After the final finish there is no prompt or button for reopening the popup.
        if(!is_final_finish) {
            status_message.setText("To see Popup detail");
            click.setVisibility(View.VISIBLE);
        }

        txtGameType = (TextView) mView.findViewById(R.id.txtGameType);
        close = (TextView) mView.findViewById(R.id.pop_up_close);
        txtGameType.setText(game_type);

        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                is_popup_open = false;
                popUp.dismiss();
            }

        });
    }

    private void showfinalCards(LinearLayout poup_user_layout, String PlayerName, TextView popup_user_name, String winner, ImageView popup_user_status, LinearLayout login_user_card,
                                LinearLayout login_user_card2, List<AssignedCards> group1List,
                                List<AssignedCards> group2List,
                                List<AssignedCards> group3List,
                                List<AssignedCards> group4List,
                                List<AssignedCards> group5List,
                                List<AssignedCards> group6List,
                                List<AssignedCards> group7List,
                                String play_status, String gamescore, TextView popup_user_game_score, String gameAmountwon,
                                TextView popup_user_amount_won,
                                WebView popup_user_load_cards, String poolamount, TextView popup_user_poolamount_won) {
        poup_user_layout.setVisibility(View.VISIBLE);

        popup_user_name.setText(PlayerName);
        login_user_card.removeAllViews();
        login_user_card2.removeAllViews();
        // This resets the whole table, which means timers, flags, the open and closed piles and
        // the hand views, before the result popup is filled. Both card containers were emptied
        // just above, so calling this again for the next player does not stack old card layouts.
        clearOnFinishGame();


        // The scores and card groups appear only when gamescore is not "-1" and play_status is not
        // empty. Otherwise the else branch hides them and shows the WebView. gamescore and
        // play_status must be non-null, since equals is called on them.
        if (!gamescore.equals("-1") && !play_status.equals("")) {

            popup_user_status.setVisibility(View.VISIBLE);

            popup_user_load_cards.setVisibility(View.GONE);

            login_user_card.setVisibility(View.VISIBLE);
            login_user_card2.setVisibility(View.VISIBLE);

            popup_user_game_score.setVisibility(View.VISIBLE);

            popup_user_amount_won.setVisibility(View.VISIBLE);
            popup_user_poolamount_won.setVisibility(View.VISIBLE);

            // Each group that has cards becomes one RelativeLayout, and these are added to
            // login_user_card in order from group 1 to group 7. An empty group adds nothing, so no
            // gap is left. login_user_card2 is cleared and shown but never filled here.
            if (group1List.size() > 0) {
                RelativeLayout rl = new RelativeLayout(this);
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                rl.setLayoutParams(li_Layout_params);
                rl.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group1List.size(); i++) {

                    final AssignedCards card_obj;
                    card_obj = group1List.get(i);
                    // card_image_button is a field, and here it is pointed at each new view in
                    // turn. After this method it holds the last card drawn in the last non-empty
                    // group.
                    card_image_button = new ImageView(this);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getApplicationContext().getResources().getDimension(R.dimen.dp_30), (int) getApplicationContext().getResources().getDimension(R.dimen.dp_40));
                    // Every card in a group gets id i, so rule target i - 1 points at the card
                    // just before it in this group, and the cards stack with an offset. For the
                    // first card the target is -1, which matches no child, so it stays at the
                    // top-left of the group layout.
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                    if (i != 0) {
                        // Only cards after the first get the dp_16 left margin. Since each card
                        // aligns to the left edge of the one before it, card n ends up n times
                        // dp_16 from the group's left edge (3 cards: 0, 16dp and 32dp), so the
                        // cards overlap like a fanned hand.
                        params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_16);
                    }

                    // Picasso loads the image asynchronously, and fit() waits until the view has
                    // been measured, so the image can show up after the popup is already visible.
                    // The full URL is Constants.IMAGE_URL with card_path added to the end, without
                    // any separator.
                    Picasso.with(this).load(Constants.IMAGE_URL + card_obj.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);

                    // The ids start again at 0 in each group layout, so the same id exists in
                    // every group. The ALIGN rules above only work because each group has its own
                    // RelativeLayout, and the lookup stays inside that parent.
                    card_image_button.setId(i);

                    card_image_button.setLayoutParams(params);

                    rl.addView(card_image_button);
                }
                login_user_card.addView(rl);
            }

            if (group2List.size() > 0) {
                RelativeLayout rl = new RelativeLayout(this);
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                rl.setLayoutParams(li_Layout_params);
                rl.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group2List.size(); i++) {

                    final AssignedCards card_obj;
                    card_obj = group2List.get(i);
                    card_image_button = new ImageView(this);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getApplicationContext().getResources().getDimension(R.dimen.dp_30), (int) getApplicationContext().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                    if (i != 0) {
                        params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_16);
                    }

                    Picasso.with(this).load(Constants.IMAGE_URL + card_obj.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);

                    card_image_button.setId(i);

                    card_image_button.setLayoutParams(params);

                    rl.addView(card_image_button);
                }

                login_user_card.addView(rl);
            }

            if (group3List.size() > 0) {
                RelativeLayout rl = new RelativeLayout(this);
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                rl.setLayoutParams(li_Layout_params);
                rl.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group3List.size(); i++) {

                    final AssignedCards card_obj;
                    card_obj = group3List.get(i);
                    card_image_button = new ImageView(this);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getApplicationContext().getResources().getDimension(R.dimen.dp_30), (int) getApplicationContext().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                    if (i != 0) {
                        params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_16);
                    }

                    Picasso.with(this).load(Constants.IMAGE_URL + card_obj.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);

                    card_image_button.setId(i);

                    card_image_button.setLayoutParams(params);

                    rl.addView(card_image_button);
                }

                login_user_card.addView(rl);
            }

            if (group4List.size() > 0) {
                RelativeLayout rl = new RelativeLayout(this);
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                rl.setLayoutParams(li_Layout_params);
                rl.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group4List.size(); i++) {

                    final AssignedCards card_obj;
                    card_obj = group4List.get(i);
                    card_image_button = new ImageView(this);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getApplicationContext().getResources().getDimension(R.dimen.dp_30), (int) getApplicationContext().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                    if (i != 0) {
                        params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_16);
                    }

                    Picasso.with(this).load(Constants.IMAGE_URL + card_obj.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);

                    card_image_button.setId(i);

                    card_image_button.setLayoutParams(params);

                    rl.addView(card_image_button);
                }

                login_user_card.addView(rl);
            }

            if (group5List.size() > 0) {
                RelativeLayout rl = new RelativeLayout(this);
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                rl.setLayoutParams(li_Layout_params);
                rl.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group5List.size(); i++) {

                    final AssignedCards card_obj;
                    card_obj = group5List.get(i);
                    card_image_button = new ImageView(this);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getApplicationContext().getResources().getDimension(R.dimen.dp_30), (int) getApplicationContext().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                    if (i != 0) {
                        params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_16);
                    }

                    Picasso.with(this).load(Constants.IMAGE_URL + card_obj.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);

                    card_image_button.setId(i);

                    card_image_button.setLayoutParams(params);

                    rl.addView(card_image_button);
                }
                login_user_card.addView(rl);
            }

            if (group6List.size() > 0) {
                RelativeLayout rl = new RelativeLayout(this);
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                rl.setLayoutParams(li_Layout_params);
                rl.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group6List.size(); i++) {

                    final AssignedCards card_obj;
                    card_obj = group6List.get(i);
                    card_image_button = new ImageView(this);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getApplicationContext().getResources().getDimension(R.dimen.dp_30), (int) getApplicationContext().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                    if (i != 0) {
                        params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_16);
                    }

                    Picasso.with(this).load(Constants.IMAGE_URL + card_obj.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);

                    card_image_button.setId(i);

                    card_image_button.setLayoutParams(params);

                    rl.addView(card_image_button);
                }
                login_user_card.addView(rl);
            }

            if (group7List.size() > 0) {
                RelativeLayout rl = new RelativeLayout(this);
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                rl.setLayoutParams(li_Layout_params);
                rl.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group7List.size(); i++) {

                    final AssignedCards card_obj;
                    card_obj = group7List.get(i);
                    card_image_button = new ImageView(this);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getApplicationContext().getResources().getDimension(R.dimen.dp_30), (int) getApplicationContext().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                    if (i != 0) {
                        params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_16);
                    }

                    Picasso.with(this).load(Constants.IMAGE_URL + card_obj.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);

                    card_image_button.setId(i);

                    card_image_button.setLayoutParams(params);

                    rl.addView(card_image_button);
                }

                login_user_card.addView(rl);
            }

            // The winner is found by matching its name against the text shown in popup_user_name1
            // to popup_user_name6, so those labels must already be filled in. The first matching
            // slot wins. An empty winner, or a name that matches no slot, leaves all six status
            // icons as they were.
            if (!winner.equals("")) {
                if (winner.equals(popup_user_name1.getText().toString())) {
                    // Only the winner's icon is made visible. The other five get image resource 0,
                    // which clears their drawable but does not change their visibility.
                    popup_user1_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(R.drawable.winner_rummy);
                    popup_user2_status.setImageResource(0);
                    popup_user3_status.setImageResource(0);
                    popup_user4_status.setImageResource(0);
                    popup_user5_status.setImageResource(0);
                    popup_user6_status.setImageResource(0);
                } else if (winner.equals(popup_user_name2.getText().toString())) {
                    popup_user2_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(0);
                    popup_user2_status.setImageResource(R.drawable.winner_rummy);
                    popup_user3_status.setImageResource(0);
                    popup_user4_status.setImageResource(0);
                    popup_user5_status.setImageResource(0);
                    popup_user6_status.setImageResource(0);
                } else if (winner.equals(popup_user_name3.getText().toString())) {
                    popup_user3_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(0);
                    popup_user2_status.setImageResource(0);
                    popup_user3_status.setImageResource(R.drawable.winner_rummy);
                    popup_user4_status.setImageResource(0);
                    popup_user5_status.setImageResource(0);
                    popup_user6_status.setImageResource(0);
                } else if (winner.equals(popup_user_name4.getText().toString())) {
                    popup_user4_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(0);
                    popup_user2_status.setImageResource(0);
                    popup_user3_status.setImageResource(0);
                    popup_user4_status.setImageResource(R.drawable.winner_rummy);
                    popup_user5_status.setImageResource(0);
                    popup_user6_status.setImageResource(0);
                } else if (winner.equals(popup_user_name5.getText().toString())) {
                    popup_user5_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(0);
                    popup_user2_status.setImageResource(0);
                    popup_user3_status.setImageResource(0);
                    popup_user4_status.setImageResource(0);
                    popup_user5_status.setImageResource(R.drawable.winner_rummy);
                    popup_user6_status.setImageResource(0);
                } else if (winner.equals(popup_user_name6.getText().toString())) {
                    popup_user6_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(0);
                    popup_user2_status.setImageResource(0);
                    popup_user3_status.setImageResource(0);
                    popup_user4_status.setImageResource(0);
                    popup_user5_status.setImageResource(0);
                    popup_user6_status.setImageResource(R.drawable.winner_rummy);
                }
            }

            // The score and both amounts are shown exactly as the strings were passed in, with no
            // formatting.
            popup_user_game_score.setText(gamescore);

            popup_user_amount_won.setText(gameAmountwon);
            popup_user_poolamount_won.setText(poolamount);
        }else{

            // If there is no final result yet, only the WebView area is shown. The card containers
            // have already been emptied above, so no cards from an earlier result are left behind.
            popup_user_status.setVisibility(View.GONE);

            popup_user_load_cards.setVisibility(View.VISIBLE);

            login_user_card.setVisibility(View.GONE);
            login_user_card2.setVisibility(View.GONE);

            popup_user_game_score.setVisibility(View.GONE);

            popup_user_amount_won.setVisibility(View.GONE);
            popup_user_poolamount_won.setVisibility(View.GONE);
        }

    }

    /**
     * This puts the table back into its idle state between hands. Views are hidden, the per-seat
     * timers are cancelled and their progress reset, the action buttons are enabled again, and the
     * game flags are reset through clearBooleanValues.
     */
    private void clearOnFinishGame() {
        // set_visibility is called both first and last. The final call runs after every flag and
        // view here has been reset, so its result is based on the cleared state.
        set_visibility();
        status_message.setText("");
        status_message.setVisibility(View.GONE);
        btn_declare.setVisibility(View.GONE);
        finish_card.setImageDrawable(null);
        finish_card.setVisibility(View.GONE);
        txtFinish.setVisibility(View.GONE);
        flip_card.setVisibility(View.GONE);
        joker_card.setVisibility(View.GONE);
        open_card_layout.setVisibility(View.GONE);
        open_card.setVisibility(View.GONE);
        // Removing the children of these two layouts drops every card view drawn for the current
        // hand, so the next deal starts with empty layouts.
        initial_card_layout.removeAllViews();
        card_back_layout.removeAllViews();
        clearBooleanValues();
        click.setVisibility(View.GONE);
        // group_count, activity_timer_status and isDeclare are reset here, outside
        // clearBooleanValues, so code that calls only clearBooleanValues keeps these values.
        group_count = 0;
        activity_timer_status = false;
        isDeclare = false;
        user1_timer_layout.setVisibility(View.GONE);
        user2_timer_layout.setVisibility(View.GONE);
        user3_timer_layout.setVisibility(View.GONE);
        user4_timer_layout.setVisibility(View.GONE);
        user5_timer_layout.setVisibility(View.GONE);
        user6_timer_layout.setVisibility(View.GONE);

        progressBarCircleUser1.setVisibility(View.GONE);
        progressImageUser1.setVisibility(View.GONE);

        progressBarCircleUser2.setVisibility(View.GONE);
        progressImageUser2.setVisibility(View.GONE);
        progressBarCircleUser3.setVisibility(View.GONE);
        progressImageUser3.setVisibility(View.GONE);
        progressBarCircleUser4.setVisibility(View.GONE);
        progressImageUser4.setVisibility(View.GONE);
        progressBarCircleUser5.setVisibility(View.GONE);
        progressImageUser5.setVisibility(View.GONE);
        progressBarCircleUser6.setVisibility(View.GONE);
        progressImageUser6.setVisibility(View.GONE);


        // Each seat's reset has three parts: clear the progress ring, mark the timer as not
        // started, and cancel the CountDownTimer if it exists. The null check covers a seat whose
        // timer was never created. Once cancelled, a timer gives no further tick or finish
        // callbacks that could redraw the hidden ring.
        progressBarCircleUser1.setProgress(0);
        timerStartUser1 = false;
        if (countDownTimerUser1 != null) {
            countDownTimerUser1.cancel();
        }
        progressBarCircleUser2.setProgress(0);
        timerStartUser2 = false;
        if (countDownTimerUser2 != null) {
            countDownTimerUser2.cancel();
        }
        progressBarCircleUser3.setProgress(0);
        timerStartUser3 = false;
        if (countDownTimerUser3 != null) {
            countDownTimerUser3.cancel();
        }
        progressBarCircleUser4.setProgress(0);
        timerStartUser4 = false;
        if (countDownTimerUser4 != null) {
            countDownTimerUser4.cancel();
        }
        progressBarCircleUser5.setProgress(0);
        timerStartUser5 = false;
        if (countDownTimerUser5 != null) {
            countDownTimerUser5.cancel();
        }
        progressBarCircleUser6.setProgress(0);
        timerStartUser6 = false;
        if (countDownTimerUser6 != null) {
            countDownTimerUser6.cancel();
        }

        status_icon1.setVisibility(View.GONE);
        status_icon2.setVisibility(View.GONE);
        status_icon3.setVisibility(View.GONE);
        status_icon4.setVisibility(View.GONE);
        status_icon5.setVisibility(View.GONE);
        status_icon6.setVisibility(View.GONE);
        declare_status_icon1.setVisibility(View.GONE);
        declare_status_icon2.setVisibility(View.GONE);
        declare_status_icon3.setVisibility(View.GONE);
        declare_status_icon4.setVisibility(View.GONE);
        declare_status_icon5.setVisibility(View.GONE);
        declare_status_icon6.setVisibility(View.GONE);

        // Drop, finish and declare are always enabled again here, whatever state the last hand
        // left them in.
        drop.setEnabled(true);
        finish.setEnabled(true);
        btn_declare.setEnabled(true);
        set_visibility();
    }

    /**
     * This resets the per-hand flags to their starting values. play_first is set to true, not
     * false, and the open and closed card views are enabled again so the next hand can draw.
     */
    private void clearBooleanValues() {
        is_finished = false;

        open_close_click = false;
        open_card.setEnabled(true);
        flip_card.setEnabled(true);
        isTimerSet = false;
        is_sorted = false;
        is_grouped = false;
        initial_group = false;
        isTimerSet = false;
        is_declare_clicked = false;
        btn_declare.setEnabled(true);
        is_declared = false;
        mUserDropped = false;
        mUserWrongDeclared = false;
        play_first = true;

    }

    /**
     * Returns true only if user_name exactly equals (case-sensitive) one of the array's entries,
     * each turned into a string with toString. A null user_name throws here, because equals is
     * called on it. An empty array returns false.
     */
    Boolean checkPlayerExistInGame(String user_name, JSONArray jsonArray_username) {
        Boolean result = false;
        try {
            for (int i = 0; i < jsonArray_username.length(); i++) {
                if (user_name.equals(jsonArray_username.get(i).toString())) {
                    result = true;
                    break;
                }
            }
        } catch (JSONException e  ) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Finds the seat whose displayed name equals updatedusername and updates that seat's amount
     * and pool labels, plus the matching joinedUsersList entry. sitValue is not used. Only seat 1
     * also updates entered_amount, which is later sent when the player leaves a table they sat at.
     * A name that matches no seat changes nothing.
     */
    private void updateAmount(int sitValue,String updatedusername,String updatedmoney,String updatedpoolamount){
        if (updatedusername.equals(username1.getText().toString())){
            amount1.setText(updatedmoney);
            poolamount1.setText(updatedpoolamount);
            // Throws NumberFormatException if updatedmoney is not numeric, after the labels have
            // already been set.
            entered_amount = Double.parseDouble(updatedmoney);
            updateListAmount(updatedusername,updatedmoney,updatedpoolamount);
        }
        else if (updatedusername.equals(username2.getText().toString())){
            amount2.setText(updatedmoney);
            poolamount2.setText(updatedpoolamount);
            updateListAmount(updatedusername,updatedmoney,updatedpoolamount);
        }
        else if (updatedusername.equals(username3.getText().toString())){
            amount3.setText(updatedmoney);
            poolamount3.setText(updatedpoolamount);
            updateListAmount(updatedusername,updatedmoney,updatedpoolamount);
        }
        else if (updatedusername.equals(username4.getText().toString())){
            amount4.setText(updatedmoney);
            poolamount4.setText(updatedpoolamount);
            updateListAmount(updatedusername,updatedmoney,updatedpoolamount);
        }
        else if (updatedusername.equals(username5.getText().toString())){
            amount5.setText(updatedmoney);
            poolamount5.setText(updatedpoolamount);
            updateListAmount(updatedusername,updatedmoney,updatedpoolamount);
        }
        else if (updatedusername.equals(username6.getText().toString())){
            amount6.setText(updatedmoney);
            poolamount6.setText(updatedpoolamount);
            updateListAmount(updatedusername,updatedmoney,updatedpoolamount);
        }

    }

    /**
     * Every entry with a matching username is updated, not only the first. poolamount must parse
     * as an int and amount as a double. A bad value throws after the earlier matches have already
     * been changed.
     */
    private void updateListAmount (String username,String amount, String poolamount){
        for (int z = 0; z < joinedUsersList.size(); z++) {
            if (username.equals(joinedUsersList.get(z).username)) {
                JoinedUsers joinedUser = joinedUsersList.get(z);
                joinedUser.player_amount = Double.parseDouble(amount);
                joinedUser.player_poolamount = Integer.parseInt(poolamount);
                joinedUsersList.set(z, joinedUser);

            }
        }
    }

    /**
     * Announces leaving the table only while activity_timer_status is false. Otherwise it just
     * disables the leave button, and no message is sent.
     */
    private void user_detach_table(){
        if(activity_timer_status==false) {
            if (is_sit_clicked == false) {
                // A player who never took a seat leaves with joined:false and amount 0. A seated
                // player reports joined:true and entered_amount.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:" + 0 + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    // The text is parsed leniently: unquoted keys and values are read as strings
                    // or numbers. If parsing fails, the object stays null and null is emitted.
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
            }
            else{
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);

            }
        }
        else{
            leave_table.setEnabled(false);
        }
    }

    /**
     * The activity finishes before the leave message is emitted. off() is called before
     * disconnect(), so no listener reacts while the socket shuts down.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This must come before mSocket.off() and disconnect(), or the leave event would not be
        // sent.
        user_detach_table();
        mSocket.off();
        mSocket.disconnect();
    }

    private class MyDragListener implements View.OnDragListener {
        /**
         * Both drawables are loaded when the listener is created. They are not applied by any drag
         * case in this listener.
         */
        Drawable enterShape = getResources().getDrawable(R.drawable.shape_droptarget);
        Drawable normalShape = getResources().getDrawable(R.drawable.shape);

        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    // do nothing
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    // Drops are ignored once the player has dropped out of the game or has
                    // declared wrongly.
                    if ((mUserWrongDeclared == false) && (mUserDropped ==false)) {
                        // Dropped: move the dragged card to the target position
                        int destId = v.getId();
                        String destTag;
                        String sourceTag;
                        String[] targerSrcPassed;
                        String[] targerDstrPassed;
                        View view = (View) event.getLocalState();
                        int addTo = 1;
                        int last_selected = 0;
                        // addTo is overwritten with v.getId() just below, so only last_selected
                        // depends on this branch.
                        if (selected_parents.size() > 0) {
                            last_selected = selected_parents.get(selected_parents.size() - 1);
                            addTo = v.getId();
                        }
                        addTo = v.getId();
                        // Computed here but not read anywhere else in this listener.
                        Boolean isInitialCardLayoutClicked = v.getId() == R.id.initial_card_layout || v.getId() == R.id.card_back_layout? true : false;

                        try {
                            // Branch order matters. The touched source view (open or closed pile)
                            // is checked before the target view (discard or finish), so a drag
                            // that starts from a pile always counts as a pick. A drag from the
                            // open pile is not treated as a pick when is_joker_card is set.
                            if (touchView.getId() == R.id.img_show_card && !is_joker_card) {

                                // Both piles are disabled before the pick is handled, so the
                                // player cannot take a second card in the same turn.
                                open_card.setEnabled(false);
                                flip_card.setEnabled(false);
                                open_card_select();

                            } else if (touchView.getId() == R.id.img_flip_card) {
                                open_card.setEnabled(false);
                                flip_card.setEnabled(false);
                                close_card_select();
                            } else if (v.getId() == R.id.img_show_card) {

                                discard_select();
                            } else if (v.getId() == R.id.img_finish_card) {
                                finish_select();
                            } else if (!disselect) {

                                // Destination views whose id is 1 to 7 all resolve to the tag
                                // "Num:1". Any other view supplies its own tag, which may be null
                                // and is checked below.
                                switch (destId) {
                                    case 1:
                                        destTag = "Num:1";
                                        break;
                                    case 2:
                                        destTag = "Num:1";
                                        break;
                                    case 3:
                                        destTag = "Num:1";
                                        break;
                                    case 4:
                                        destTag = "Num:1";
                                        break;
                                    case 5:
                                        destTag = "Num:1";
                                        break;
                                    case 6:
                                        destTag = "Num:1";
                                        break;
                                    case 7:
                                        destTag = "Num:1";
                                        break;
                                    default:
                                        destTag = (String) v.getTag();
                                        Log.e("target", "target :" + destTag);
                                        break;
                                }

                                // Tags split on ':' must give at least two parts. Otherwise
                                // reading index [1] throws an ArrayIndexOutOfBoundsException,
                                // which the generic catch below absorbs, and the drop is lost.
                                if ((view != null) && (destTag != null)) {
                                    // Tags have the form "<group>:<index>"
                                    sourceTag = (String) view.getTag();
                                    Log.e("sourceTag", sourceTag);
                                    Log.e("targerTag", destTag);
                                    targerDstrPassed = destTag.split(":");
                                    targerSrcPassed = sourceTag.split(":");
                                    Log.e("sourceTagZero", targerDstrPassed[0]);
                                    Log.e("sourceTagOne", targerDstrPassed[1]);
                                    Log.e("targerTagZero", targerSrcPassed[0]);
                                    Log.e("targerTagOne", targerSrcPassed[1]);


                                    // Only a single selected card is moved, and dropping a card on
                                    // its own tag does nothing. With more than one card selected
                                    // the drop is ignored here.
                                    if (selectedCardsList.size() == 1 && !destTag.equals(sourceTag)) {

                                        List<AssignedCards> selectacard = new ArrayList<>();
                                        // Group "A" is the unsorted hand. The card is removed,
                                        // then reinserted at the target index, and the whole hand
                                        // is redrawn. The index is applied after the removal. For
                                        // example, moving A:2 to A:5 in an 8-card list takes out
                                        // index 2 (leaving 7) and inserts at 5, so the card ends
                                        // up at position 5 of the new list.
                                        if (targerSrcPassed[0].equals("A")) {
                                            AssignedCards selectacards = assignedCardsList.get(Integer.parseInt(targerSrcPassed[1]));

                                            selectacard.add(selectacards);

                                            // The index is parsed from the tag again. The int
                                            // overload of List.remove is chosen, so the element at
                                            // that position is removed, not an element equal to
                                            // the number.
                                            assignedCardsList.remove(Integer.parseInt(targerSrcPassed[1]));
                                            assignedCardsList.add(Integer.parseInt(targerDstrPassed[1]), selectacard.get(0));
                                            selectedCardsList.clear();
                                            selected_parents.clear();
                                            showCards(assignedCardsList, openCardsList, side_joker, false);
                                        } else {
                                            if (targerSrcPassed[0].equals("C")) {
                                                AssignedCards selectacards = CardsSuitCList.get(Integer.parseInt(targerSrcPassed[1]));
                                                selectacard.add(selectacards);
                                                CardsSuitCList.remove(Integer.parseInt(targerSrcPassed[1]));
                                            } else if (targerSrcPassed[0].equals("H")) {
                                                AssignedCards selectacards = CardsSuitHList.get(Integer.parseInt(targerSrcPassed[1]));
                                                selectacard.add(selectacards);
                                                CardsSuitHList.remove(Integer.parseInt(targerSrcPassed[1]));
                                            } else if (targerSrcPassed[0].equals("D")) {
                                                AssignedCards selectacards = CardsSuitDList.get(Integer.parseInt(targerSrcPassed[1]));
                                                selectacard.add(selectacards);
                                                CardsSuitDList.remove(Integer.parseInt(targerSrcPassed[1]));
                                            } else if (targerSrcPassed[0].equals("S")) {
                                                AssignedCards selectacards = CardsSuitSList.get(Integer.parseInt(targerSrcPassed[1]));
                                                selectacard.add(selectacards);
                                                CardsSuitSList.remove(Integer.parseInt(targerSrcPassed[1]));
                                            } else if (targerSrcPassed[0].equals("F")) {
                                                AssignedCards selectacards = CardsGroup5List.get(Integer.parseInt(targerSrcPassed[1]));
                                                selectacard.add(selectacards);
                                                CardsGroup5List.remove(Integer.parseInt(targerSrcPassed[1]));
                                            } else if (targerSrcPassed[0].equals("Si")) {
                                                AssignedCards selectacards = CardsGroup6List.get(Integer.parseInt(targerSrcPassed[1]));
                                                selectacard.add(selectacards);
                                                CardsGroup6List.remove(Integer.parseInt(targerSrcPassed[1]));
                                            } else if (targerSrcPassed[0].equals("Se")) {
                                                AssignedCards selectacards = CardsGroup7List.get(Integer.parseInt(targerSrcPassed[1]));
                                                selectacard.add(selectacards);
                                                CardsGroup7List.remove(Integer.parseInt(targerSrcPassed[1]));
                                            }

                                            Log.e("SOURCE LIST : ", "size - "+selectacard.size());
                                            // The destination group is matched by its tag prefix:
                                            // C, H, D, S, F, Si, Se. Each one maps to the group
                                            // number 1 to 7 passed to add_here. A prefix that
                                            // matches none of them leaves the card taken out of
                                            // its source list and not added anywhere.
                                            if (targerDstrPassed[0].equals("C")) {
                                                CardsSuitCList.add(Integer.parseInt(targerDstrPassed[1]), selectacard.get(0));
                                                // dragdrop is set before add_here, so add_here runs
                                                // with the flag already true for a drag-initiated
                                                // move.
                                                dragdrop=true;
                                                add_here(1, selectedCardsList, selected_parents, Integer.parseInt(targerDstrPassed[1]));
                                            } else if (targerDstrPassed[0].equals("H")) {
                                                CardsSuitHList.add(Integer.parseInt(targerDstrPassed[1]), selectacard.get(0));
                                                dragdrop=true;
                                                add_here(2, selectedCardsList, selected_parents, Integer.parseInt(targerDstrPassed[1]));

                                            } else if (targerDstrPassed[0].equals("D")) {
                                                CardsSuitDList.add(Integer.parseInt(targerDstrPassed[1]), selectacard.get(0));
                                                dragdrop=true;
                                                add_here(3, selectedCardsList, selected_parents, Integer.parseInt(targerDstrPassed[1]));

                                            } else if (targerDstrPassed[0].equals("S")) {
                                                CardsSuitSList.add(Integer.parseInt(targerDstrPassed[1]), selectacard.get(0));
                                                dragdrop=true;
                                                add_here(4, selectedCardsList, selected_parents, Integer.parseInt(targerDstrPassed[1]));

                                            } else if (targerDstrPassed[0].equals("F")) {
                                                CardsGroup5List.add(Integer.parseInt(targerDstrPassed[1]), selectacard.get(0));
                                                dragdrop=true;
                                                add_here(5, selectedCardsList, selected_parents, Integer.parseInt(targerDstrPassed[1]));

                                            } else if (targerDstrPassed[0].equals("Si")) {
                                                CardsGroup6List.add(Integer.parseInt(targerDstrPassed[1]), selectacard.get(0));
                                                dragdrop=true;
                                                add_here(6, selectedCardsList, selected_parents, Integer.parseInt(targerDstrPassed[1]));

                                            } else if (targerDstrPassed[0].equals("Se")) {
                                                CardsGroup7List.add(Integer.parseInt(targerDstrPassed[1]), selectacard.get(0));
                                                dragdrop=true;
                                                add_here(7, selectedCardsList, selected_parents, Integer.parseInt(targerDstrPassed[1]));

                                            }
                                        }

                                    }
                                }

                            }


                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Cleared after every accepted drop, whether it succeeded or threw. A set
                        // flag therefore skips the rearrange step for one drop only.
                        disselect = false;

                    }

                    break;
                // Falls through to default; nothing is done when the drag ends.
                case DragEvent.ACTION_DRAG_ENDED:

                default:
                    break;
            }
            // Always returns true, so this view keeps receiving the rest of the drag events,
            // including ones it ignores.
            return true;
        }
    }
}
