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
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.squareup.picasso.Picasso;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;
import android.view.animation.AnimationUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import cz.msebera.android.httpclient.Header;
import io.socket.client.IO;
import java.net.URISyntaxException;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.RadioButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnetec.paywizp.rummypaywizp.Adapters.ImageAdapter;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.SelectThemeActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import com.google.gson.JsonArray;
import java.util.Collections;
import java.util.Comparator;
import android.content.ClipData;
import android.view.MotionEvent;
import com.pelnetec.paywizp.rummypaywizp.CommonCode.ValidateCard;
import android.view.animation.TranslateAnimation;
import android.content.BroadcastReceiver;
import android.net.NetworkInfo;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;
import android.os.AsyncTask;
import android.view.DragEvent;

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
    private boolean isStandUp;
    Boolean mUserDropped, mUserWrongDeclared;
    Boolean is_audio_enable, is_vibrate_enable;
    Boolean isTimerSet;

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

    boolean timerStartUser6=false,timerStartUser5=false,timerStartUser4=false,timerStartUser3=false,timerStartUser2=false,timerStartUser1=false;
    boolean isJoined=false,isWaiting=false;
    Boolean is_sit_clicked=false,is_dialog_button_clicked=false,isConnected=false,is_sort_clicked=false,is_finished=false,is_finish_clicked=false,is_discarded=false,is_discard_clicked=false,is_popup_open = false,
            is_final_finish=false,is_declare_clicked=false,is_declared=false,isFirst=true,is_sorted=false,is_grouped=false,initial_group=false,activity_timer_status=false,dragdrop=false
    ,open_close_click = false,disable_drop = false,is_group_clicked=false,add_here_clicked=false;
    private boolean disselect=false,is_joker_card=false;

    /**
     * The constructor resets all game state and creates every socket listener. Listeners are only
     * created here, not registered; whoever subscribes them to mSocket must do so after
     * construction.
     */
    public FreePointSixPlayerGameFragment() {
        isStandUp = false;
        mUserDropped = false;
        mUserWrongDeclared = false;
        is_audio_enable = true;
        is_vibrate_enable = true;
        isTimerSet = false;
        sit_value = 2;
        group_no = 0;
        total_card_size = 0;
        group_size = 0;
        group_count = 0;
        poolamt = 0;
        player_poolamount = 0;
        poolamount = 0;
        grpNo = 0;
        miliSecond = 0;
        gameTime = 0;
        round_no = 0L;
        turn = "";
        current_turn_of_user = "";
        side_joker_name = "";
        pointValue = "";
        joinedUsersList = new ArrayList<>();
        tempJoinedUsersList = new ArrayList<>();
        assignedCardsList = new ArrayList<>();
        openCardsList = new ArrayList<>();
        closeCardsList = new ArrayList<>();
        selectedCardsList = new ArrayList<>();
        selected_parents = new ArrayList<>();
        joinedUsersTurnCard = new ArrayList<>();
        tempJoinedUsersTurnCard = new ArrayList<>();
        finalJoinedUsersList = new ArrayList<>();
        CardsSuitCList = new ArrayList<>();
        CardsSuitHList = new ArrayList<>();
        CardsSuitDList = new ArrayList<>();
        CardsSuitSList = new ArrayList<>();
        CardsGroup5List = new ArrayList<>();
        CardsGroup6List = new ArrayList<>();
        CardsGroup7List = new ArrayList<>();
        group1List = new ArrayList<>();
        group2List = new ArrayList<>();
        group3List = new ArrayList<>();
        group4List = new ArrayList<>();
        group5List = new ArrayList<>();
        group6List = new ArrayList<>();
        group7List = new ArrayList<>();
        recentSelectedCards = new AssignedCards();
        ipAddress = "";
        port = "";
        sound = "ON";
        vibrate = "ON";
        pureSequenceCount = 0;
        impureSequenceCount = 0;
        isDeclare = false;
        isFinish = false;
        isRefresh = false;
        isWinnerPlay = false;
        play_first = true;

        // Socket event listeners.
        onConnect = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Snapshot the pool amount at connect time; it is only logged here.
                poolamt = poolamount;
                Log.e("POOLAMOUNT",""+poolamt);
                if (game_type.equalsIgnoreCase("Pool Rummy")){
                    mSocket.emit("check_if_joined_player_pool",mUsername,group_id);
                }
                else{
                    mSocket.emit("check_if_joined_player",mUsername,group_id);
                }
            }

        };
        // Server says this user lacks enough points for the table. The dialog cannot be cancelled,
        // so OK is the only way out, and it closes the activity.
        onGameNoEnough = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int len = args.length;
                        String username = args[0].toString();
                        String group_no = args[1].toString();
                        // Both user and group must match; another player's shortage must not close
                        // this screen.
                        if (mUsername.equals(username) && group_id.equals(group_no)) {
                            final Dialog d = new Dialog(getActivity());
                            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            d.setContentView(R.layout.dialog_not_enough_point);
                            d.setCancelable(false);
                            Button btnOk = (Button)d.findViewById(R.id.btnOk);
                            btnOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    d.dismiss();
                                    getActivity().finish();
                                }
                            });

                            d.show();
                            // The socket is closed right away, while the dialog is still showing,
                            // so no further table events arrive behind it.
                            mSocket.close();
                        }
                    }
                });
            }
        };
        // Marks a seat as disconnected by matching the name shown in each seat label. A name not
        // seated here changes nothing.
        onDisconnect = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = (String) args[0];
                        String group_no = args[1].toString();
                        // Only the first matching seat is updated, because the chain is else-if.
                        if (group_id.equals(group_no)) {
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
        // Another player is taking a seat. Seats 1 to 6 map to loading/sit_here pairs, and any
        // other seat value is ignored. This is skipped once this user has joined.
        onPlayerConnectTable = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int len = args.length;
                        String username = args[0].toString();
                        String group_no = args[1].toString();
                        String btn_clicked = args[2].toString();
                        if (group_id.equals(group_no) && isJoined==false){
                            if (btn_clicked.equals("1")){
                                onPlayerConnectTable_visibility(loading1,sit_here1);
                            }else if (btn_clicked.equals("2")){
                                onPlayerConnectTable_visibility(loading2,sit_here2);
                            }else if (btn_clicked.equals("3")){
                                onPlayerConnectTable_visibility(loading3,sit_here3);
                            }else if (btn_clicked.equals("4")){
                                onPlayerConnectTable_visibility(loading4,sit_here4);
                            }else if (btn_clicked.equals("5")){
                                onPlayerConnectTable_visibility(loading5,sit_here5);
                            }else if (btn_clicked.equals("6")){
                                onPlayerConnectTable_visibility(loading6,sit_here6);
                            }
                        }
                    }
                });
            }
        };
        // Reverses the seat-taking indicator when another player fails to connect. Events about
        // this user's own click are ignored.
        onPlayerNotConnectTable = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int len = args.length;
                        String username = args[0].toString();
                        String group_no = args[1].toString();
                        String btn_clicked = args[2].toString();
                        if (!mUsername.equals(username) && group_id.equals(group_no) && isJoined==false){
                            if (btn_clicked.equals("1")){
                                onPlayerNotConnectTable_visibility(loading1,sit_here1);
                            }else if (btn_clicked.equals("2")){
                                onPlayerNotConnectTable_visibility(loading2,sit_here2);
                            }else if (btn_clicked.equals("3")){
                                onPlayerNotConnectTable_visibility(loading3,sit_here3);
                            }else if (btn_clicked.equals("4")){
                                onPlayerNotConnectTable_visibility(loading4,sit_here4);
                            }else if (btn_clicked.equals("5")){
                                onPlayerNotConnectTable_visibility(loading5,sit_here5);
                            }else if (btn_clicked.equals("6")){
                                onPlayerNotConnectTable_visibility(loading6,sit_here6);
                            }
                        }
                    }
                });
            }
        };
        // Answer to check_if_joined_player. The args are positional: names, seats, group, amounts,
        // pool amounts and a restart flag. The three JSON arrays are read in parallel by index, so
        // they must be the same length.
        userJoinGroupCheck = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int len = args.length;
                        String userName = args[0].toString();
                        Log.e("userName",userName);
                        String btn_clicked = args[1].toString();
                        String group_no = args[2].toString();
                        String player_amount = args[3].toString();
                        String player_pool_amount = args[4].toString();
                        String is_restart_game = args[5].toString();
                        try{
                            // Restarted games are ignored here; only a fresh table triggers
                            // auto-seating.
                            if(group_id.equals(group_no) && is_restart_game.equals("false")) {
                                is_finished=false;
                                double play_chips=0;
                                JSONArray jsonArray_username = new JSONArray(userName);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                String str_username;
                                int int_user_click;
                                double d_player_amount;
                                ArrayList<Integer> playerPositionArray = new ArrayList<>();


                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    str_username = jsonArray_username.optString(i);
                                    int_user_click = jsonArray_user_click.optInt(i);
                                    d_player_amount = jsonArray_player_amount.optDouble(i);
                                    playerPositionArray.add(int_user_click);
                                    // The join index i is passed with the total count so each
                                    // listed player is drawn into place.
                                    playerJoinTable(i, int_user_click, str_username, d_player_amount,0, jsonArray_username.length());
                                }
                                // Balance comes from the stored PLAY_CHIPS string, defaulting to
                                // "0". A non-numeric value would throw NumberFormatException,
                                // which the JSONException catch does not handle.
                                play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                                double min_balance = Double.parseDouble(min_table_value);
                                // Buy-in is fixed at ten times the table minimum, capped by the
                                // available chips. For example, a minimum of 50 gives bal 500;
                                // with 300 chips entered_amount is 300, and with 800 chips it is
                                // 500. For a non-negative minimum, bal always lies within [min,
                                // max], so the outer check always passes.
                                double max_balance = (min_balance * 10);
                                double avl_balance = play_chips;
                                double bal = (min_balance * 10);
                                if (bal >= min_balance && bal <= max_balance) {
                                    if (bal <= avl_balance) {
                                        entered_amount = (bal);
                                    } else {
                                        entered_amount = (avl_balance);
                                    }
                                }
                                // Auto-seat only when this user has not already chosen a seat or
                                // stood up, so repeated events do not seat twice.
                                if (is_sit_clicked == false && isStandUp == false){
                                    try {
                                        if (pdnew != null)
                                            pdnew.dismiss();
                                    }catch (IllegalArgumentException e){
                                        e.printStackTrace();
                                        pdnew.dismiss();
                                    }
                                    catch (Exception e){
                                        e.printStackTrace();
                                        pdnew.dismiss();
                                    }

                                    // The balance must be strictly greater than the minimum; equal
                                    // to the minimum shows the not-available dialog.
                                    if (play_chips > Double.parseDouble(min_table_value)){
                                        // Six positions means the table is full, and no seat is
                                        // taken.
                                        if (playerPositionArray.size() < 6) {
                                            // Takes the lowest free seat number from 1 to 6.
                                            // sit_value must be set before sitHere(), which reads
                                            // it.
                                            if (!playerPositionArray.contains(1)) {
                                                sit_value = 1;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                // onGameLoby is cleared 15 s after seating. The
                                                // delay runs on the Handler's looper regardless of
                                                // what happens to the table meanwhile.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                },15000);
                                            } else if (!playerPositionArray.contains(2)) {
                                                sit_value = 2;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                },15000);
                                            } else if (!playerPositionArray.contains(3)) {
                                                sit_value = 3;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                },15000);
                                            } else if (!playerPositionArray.contains(4)) {
                                                sit_value = 4;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                },15000);
                                            } else if (!playerPositionArray.contains(5)) {
                                                sit_value = 5;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                },15000);
                                            } else if (!playerPositionArray.contains(6)) {
                                                sit_value = 6;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                },15000);
                                            }
                                        }
                                    }else {
                                        openPointNotAvailableDialog();
                                    }
                                }
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        // Same auto-seating as userJoinGroupCheck, but it also passes pool amounts and a total
        // player count (args[5]). The restart flag moves to args[6].
        showSixGameData = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int len = args.length;
                        String userName = args[0].toString();
                        Log.e("userName",userName);
                        String btn_clicked = args[1].toString();
                        String group_no = args[2].toString();
                        String player_amount = args[3].toString();
                        String player_pool_amount = args[4].toString();
                        String total_player = args[5].toString();
                        String is_restart_game = args[6].toString();
                        try{
                            if(group_id.equals(group_no) && is_restart_game.equals("false")) {
                                is_finished=false;
                                double play_chips=0;
                                JSONArray jsonArray_username = new JSONArray(userName);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                JSONArray jsonArray_player_pool_amount = new JSONArray(player_pool_amount);
                                String str_username;
                                int int_user_click;
                                double d_player_amount;
                                int d_player_pool_amount;
                                ArrayList<Integer> playerPositionArray = new ArrayList<>();
                                ArrayList<String> playerNameArray = new ArrayList<>();

                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    str_username = jsonArray_username.optString(i);
                                    int_user_click = jsonArray_user_click.optInt(i);
                                    d_player_amount = jsonArray_player_amount.optDouble(i);
                                    d_player_pool_amount = jsonArray_player_pool_amount.optInt(i);
                                    playerPositionArray.add(int_user_click);
                                    playerNameArray.add(str_username);
                                    playerJoinTable(i, int_user_click, str_username, d_player_amount,d_player_pool_amount, jsonArray_username.length());
                                }
                                // If the server already lists this user at the table, nothing more
                                // is done. This stops a reconnecting player from being seated a
                                // second time.
                                if (playerNameArray.contains(mUsername)) {
                                    return;
                                }
                                play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                                double min_balance = Double.parseDouble(min_table_value);
                                double max_balance = (min_balance * 10);
                                double avl_balance = play_chips;
                                double bal = (min_balance * 10);
                                if (bal >= min_balance && bal <= max_balance) {
                                    if (bal <= avl_balance) {
                                        entered_amount = (bal);
                                    } else {
                                        entered_amount = (avl_balance);
                                    }
                                }
                                // The seat guard is checked after entered_amount is computed, so
                                // the buy-in value is refreshed even when no seat is taken.
                                if (is_sit_clicked == true || isStandUp == true)
                                    return;

                                if (play_chips > Double.parseDouble(min_table_value)){
                                    try {
                                        if (pdnew != null)
                                            pdnew.dismiss();
                                    }catch (IllegalArgumentException e){
                                        e.printStackTrace();
                                        pdnew.dismiss();
                                    }
                                    catch (Exception e){
                                        e.printStackTrace();
                                        pdnew.dismiss();
                                    }
                                    if (playerPositionArray.size() < 6) {
                                        if (!playerPositionArray.contains(1)) {
                                            sit_value = 1;
                                            is_sit_clicked = true;
                                            isStandUp = false;
                                            sitHere();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Constants.onGameLoby = false;
                                                }
                                            },15000);
                                        } else if (!playerPositionArray.contains(2)) {
                                            sit_value = 2;
                                            is_sit_clicked = true;
                                            isStandUp = false;
                                            sitHere();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Constants.onGameLoby = false;
                                                }
                                            },15000);
                                        } else if (!playerPositionArray.contains(3)) {
                                            sit_value = 3;
                                            is_sit_clicked = true;
                                            isStandUp = false;
                                            sitHere();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Constants.onGameLoby = false;
                                                }
                                            },15000);
                                        } else if (!playerPositionArray.contains(4)) {
                                            sit_value = 4;
                                            is_sit_clicked = true;
                                            isStandUp = false;
                                            sitHere();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Constants.onGameLoby = false;
                                                }
                                            },15000);
                                        } else if (!playerPositionArray.contains(5)) {
                                            sit_value = 5;
                                            is_sit_clicked = true;
                                            isStandUp = false;
                                            sitHere();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Constants.onGameLoby = false;
                                                }
                                            },15000);
                                        } else if (!playerPositionArray.contains(6)) {
                                            sit_value = 6;
                                            is_sit_clicked = true;
                                            isStandUp = false;
                                            sitHere();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Constants.onGameLoby = false;
                                                }
                                            },15000);
                                        }
                                    }
                                }else {
                                    openPointNotAvailableDialog();
                                }
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        // Pool variant of the join check. args[5] is skipped and the restart flag is read from
        // args[6], so the payload must carry at least seven entries.
        userJoinGroupCheckPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int len = args.length;
                        String userName = args[0].toString();
                        String btn_clicked = args[1].toString();
                        String group_no = args[2].toString();
                        String player_amount = args[3].toString();
                        String player_pool_amount = args[4].toString();
                        String is_restart_game = args[6].toString();
                        try{
                            if(group_id.equals(group_no) && is_restart_game.equals("false")) {
                                is_finished=false;
                                double play_chips=0;
                                JSONArray jsonArray_username = new JSONArray(userName);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                JSONArray jsonArray_player_pool_amount = new JSONArray(player_pool_amount);
                                String str_username;
                                int int_user_click;
                                double d_player_amount;
                                int d_player_pool_amount;
                                ArrayList<Integer> playerPositionArray = new ArrayList<>();


                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    str_username = jsonArray_username.optString(i);
                                    int_user_click = jsonArray_user_click.optInt(i);
                                    d_player_amount = jsonArray_player_amount.optDouble(i);
                                    d_player_pool_amount = jsonArray_player_pool_amount.optInt(i);
                                    playerPositionArray.add(int_user_click);
                                    playerJoinTable(i, int_user_click, str_username, d_player_amount,d_player_pool_amount, jsonArray_username.length());
                                }
                                play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                                double min_balance = Double.parseDouble(min_table_value);
                                double max_balance = (min_balance * 10);
                                double avl_balance = play_chips;
                                double bal = (min_balance * 10);
                                if (bal >= min_balance && bal <= max_balance) {
                                    if (bal <= avl_balance) {
                                        entered_amount = (bal);
                                    } else {
                                        entered_amount = (avl_balance);
                                    }
                                }
                                if (is_sit_clicked == true || isStandUp == true)
                                    return;

                                if (play_chips > Double.parseDouble(min_table_value)){
                                    try {
                                        if (pdnew != null)
                                            pdnew.dismiss();
                                    }catch (IllegalArgumentException e){
                                        e.printStackTrace();
                                        pdnew.dismiss();
                                    }
                                    catch (Exception e){
                                        e.printStackTrace();
                                        pdnew.dismiss();
                                    }
                                    if (playerPositionArray.size() < 6) {
                                        if (!playerPositionArray.contains(1)) {
                                            sit_value = 1;
                                            is_sit_clicked = true;
                                            isStandUp = false;
                                            sitHere();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Constants.onGameLoby = false;
                                                }
                                            },15000);
                                        } else if (!playerPositionArray.contains(2)) {
                                            sit_value = 2;
                                            is_sit_clicked = true;
                                            isStandUp = false;
                                            sitHere();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Constants.onGameLoby = false;
                                                }
                                            },15000);
                                        } else if (!playerPositionArray.contains(3)) {
                                            sit_value = 3;
                                            is_sit_clicked = true;
                                            isStandUp = false;
                                            sitHere();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Constants.onGameLoby = false;
                                                }
                                            },15000);
                                        } else if (!playerPositionArray.contains(4)) {
                                            sit_value = 4;
                                            is_sit_clicked = true;
                                            isStandUp = false;
                                            sitHere();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Constants.onGameLoby = false;
                                                }
                                            },15000);
                                        } else if (!playerPositionArray.contains(5)) {
                                            sit_value = 5;
                                            is_sit_clicked = true;
                                            isStandUp = false;
                                            sitHere();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Constants.onGameLoby = false;
                                                }
                                            },15000);
                                        } else if (!playerPositionArray.contains(6)) {
                                            sit_value = 6;
                                            is_sit_clicked = true;
                                            isStandUp = false;
                                            sitHere();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Constants.onGameLoby = false;
                                                }
                                            },15000);
                                        }
                                    }
                                }else {
                                    openPointNotAvailableDialog();
                                }
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        // Main table update. Args are positional: 0 names, 2 seats, 3 group, 4 round, 5 server
        // timer, 6 amounts, 7 gender, 8 restart flag, 9 client timer. activity_timer -1 means a
        // lone player is waiting, -2 means a late joiner, and any other value is the countdown
        // before dealing.
        onPlayerJoinTable = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int len = args.length;
                        Log.e("ARGUMENT",args.toString());
                        String group_no = args[3].toString();
                        int activity_timer = Integer.parseInt(args[5].toString());
                        String restart_game = args[8].toString();
                        int activity_timer_client = Integer.parseInt(args[9].toString());
                        Log.e("TIMER",String.valueOf(activity_timer));
                        Log.e("GORUPID",group_id);
                        Log.e("GORUPNO",group_no);
                        Log.e("restart_game",group_no);
                        Log.e("Is Joined",String.valueOf(isJoined));
                        // User details are refetched on every join event, including events for
                        // other tables.
                        GetUserDetails getUserDetails = new GetUserDetails();
                        getUserDetails.execute();
                        if (group_id.equals(group_no)) {
                            if (restart_game.equals("false")) {
                                Log.e("INNNNN","IFFFFFFFFFFFF");

                                // Alone at the table: args arrive as JSON-like array strings.
                                // Stripping the brackets and splitting on commas takes the last
                                // entry as this join. For example, "[2,5]" gives "5". Quoted
                                // strings would keep their quotes and fail to parse.
                                if (activity_timer == -1){
                                    isWaiting = false;
                                    String username = args[0].toString();
                                    String user_click = args[2].toString().replace("[","");
                                    String[] userclicksplit = user_click.replace("]","").split(",");
                                    String user_click1 = userclicksplit[userclicksplit.length - 1];
                                    Log.e("User CLick",user_click1);
                                    String playerAmount = args[6].toString().replace("[","");
                                    String playeramountSplit = playerAmount.replace("]","");
                                    String[] playeramountSplit1 = playeramountSplit.split(",");
                                    player_amount = Double.parseDouble(playeramountSplit1[playeramountSplit1.length-1]);
                                    Log.e("Player Amount",""+player_amount);
                                    String gender = args[7].toString();
                                    // The waiting seat is drawn only while the status text is
                                    // empty, so repeated -1 events do not redraw it.
                                    if (status_message.getText().toString().equals("")){
                                        playerJoinTable(0, Integer.parseInt(user_click1), username, player_amount,0, 1);
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                    }
                                }else if(activity_timer != -2) {
                                    isWaiting = false;
                                    // The round number is taken only on the final countdown tick
                                    // (1). Every later round-filtered event depends on round_no
                                    // matching.
                                    if (activity_timer==1){
                                        round_no = Long.parseLong(args[4].toString());
                                        roundIdTxt.setText("#"+round_no);
                                    }
                                    try {
                                        String username = args[0].toString();
                                        Log.e("username",username);
                                        String user_click = args[2].toString();
                                        String player_amount = args[6].toString();
                                        String gender = args[7].toString();

                                        JSONArray jsonArray_username = new JSONArray(username);
                                        JSONArray jsonArray_user_click = new JSONArray(user_click);
                                        JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                        JSONArray jsonArray_gender = new JSONArray(gender);


                                        String str_username,str_gender;
                                        int int_user_click;
                                        double d_player_amount;

                                        // joinedUsersList is rebuilt from scratch on each tick, in
                                        // server order, before it is rotated below.
                                        joinedUsersList.clear();
                                        for (int i = 0; i < jsonArray_username.length(); i++) {
                                            str_username = jsonArray_username.optString(i);
                                            int_user_click = jsonArray_user_click.optInt(i);
                                            d_player_amount = jsonArray_player_amount.optDouble(i);
                                            str_gender = jsonArray_gender.optString(i);
                                            JoinedUsers joinedUsers = new JoinedUsers();
                                            joinedUsers.username = str_username;
                                            joinedUsers.user_click = int_user_click;
                                            joinedUsers.group_no = group_no;
                                            joinedUsers.round_num = round_no;
                                            joinedUsers.activity_timer = activity_timer;
                                            joinedUsers.player_amount = d_player_amount;
                                            joinedUsers.gender = str_gender;
                                            joinedUsers.restart_game = restart_game;
                                            joinedUsers.activity_timer_client = activity_timer_client;
                                            joinedUsersList.add(joinedUsers);
                                            playerJoinTable(1, int_user_click, str_username, d_player_amount,0, jsonArray_username.length());
                                        }


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Move the players before the current user to the end of the list.
                                    tempJoinedUsersList.clear();
                                    // i stays 0 because each pass removes the head. The list
                                    // becomes this user followed by the others in order; for
                                    // example [A,B,me,C] becomes [me,C,A,B]. If this user is
                                    // absent, every entry is moved out and back, so the order is
                                    // unchanged. The turn-card pairing relies on this order.
                                    int i = 0;
                                    while (i < joinedUsersList.size()) {
                                        JoinedUsers joinedUsers = joinedUsersList.get(i);
                                        if (mUsername.equals(joinedUsers.username))
                                            break;
                                        tempJoinedUsersList.add(joinedUsers);
                                        joinedUsersList.remove(joinedUsers);
                                    }

                                    joinedUsersList.addAll(tempJoinedUsersList);


                                }
                                else
                                {
                                    String username = args[0].toString();
                                    Log.e("username",username);
                                    String user_click = args[2].toString().replace("[","");
                                    String[] userclicksplit = user_click.replace("]","").split(",");
                                    String user_click1 = userclicksplit[userclicksplit.length - 1];
                                    Log.e("User CLick",user_click1);
                                    String playerAmount = args[6].toString().replace("[","");
                                    String playeramountSplit = playerAmount.replace("]","");
                                    String[] playeramountSplit1 = playeramountSplit.split(",");
                                    Double player_amount = Double.parseDouble(playeramountSplit1[playeramountSplit1.length-1]);
                                    Log.e("Player Amount",""+player_amount);
                                    String gender = args[7].toString();
                                    // Late joiner while this user is already playing: the newcomer
                                    // is shown in the first seat whose layout is hidden, marked
                                    // Waiting, with a pool amount of 0. The seat number sent by
                                    // the server is not used here.
                                    if (isJoined==true){

                                        isWaiting = true;
                                        if (user1_layout.getVisibility() != View.VISIBLE) {
                                            loading1.setVisibility(View.GONE);
                                            sit_here1.setVisibility(View.GONE);
                                            user1_layout.setVisibility(View.VISIBLE);
                                            username1.setText(username);
                                            amount1.setText(""+player_amount);
                                            poolamount1.setText("0");
                                            user1_waiting.setVisibility(View.VISIBLE);
                                            user1_waiting.setText("Waiting");
                                            getUserProfile(user1Image,username);
                                        } else if (user2_layout.getVisibility() != View.VISIBLE) {
                                            loading2.setVisibility(View.GONE);
                                            sit_here2.setVisibility(View.GONE);
                                            user2_layout.setVisibility(View.VISIBLE);
                                            username2.setText(username);
                                            amount2.setText(""+player_amount);
                                            poolamount2.setText("0");
                                            user2_waiting.setVisibility(View.VISIBLE);
                                            user2_waiting.setText("Waiting");
                                            getUserProfile(user2Image,username);
                                        } else if (user3_layout.getVisibility() != View.VISIBLE) {
                                            loading3.setVisibility(View.GONE);
                                            sit_here3.setVisibility(View.GONE);
                                            user3_layout.setVisibility(View.VISIBLE);
                                            username3.setText(username);
                                            amount3.setText(""+player_amount);
                                            poolamount3.setText("0");
                                            user3_waiting.setVisibility(View.VISIBLE);
                                            user3_waiting.setText("Waiting");
                                            getUserProfile(user3Image,username);
                                        } else if (user4_layout.getVisibility() != View.VISIBLE) {
                                            loading4.setVisibility(View.GONE);
                                            sit_here4.setVisibility(View.GONE);
                                            user4_layout.setVisibility(View.VISIBLE);
                                            username4.setText(username);
                                            amount4.setText(""+player_amount);
                                            poolamount4.setText("0");
                                            user4_waiting.setVisibility(View.VISIBLE);
                                            user4_waiting.setText("Waiting");
                                            getUserProfile(user4Image,username);
                                        } else if (user5_layout.getVisibility() != View.VISIBLE) {
                                            loading5.setVisibility(View.GONE);
                                            sit_here5.setVisibility(View.GONE);
                                            user5_layout.setVisibility(View.VISIBLE);
                                            username5.setText(username);
                                            amount5.setText(""+player_amount);
                                            poolamount5.setText("0");
                                            user5_waiting.setVisibility(View.VISIBLE);
                                            user5_waiting.setText("Waiting");
                                            getUserProfile(user5Image,username);
                                        } else if (user6_layout.getVisibility() != View.VISIBLE) {
                                            loading6.setVisibility(View.GONE);
                                            sit_here6.setVisibility(View.GONE);
                                            user6_layout.setVisibility(View.VISIBLE);
                                            username6.setText(username);
                                            amount6.setText(""+player_amount);
                                            poolamount6.setText("0");
                                            user6_waiting.setVisibility(View.VISIBLE);
                                            user6_waiting.setText("Waiting");
                                            getUserProfile(user6Image,username);
                                        }
                                    }
                                    else {
                                        isWaiting = false;

                                        // Not yet joined: the newcomer is placed by the seat
                                        // number the server sent. Values outside 1 to 6 are
                                        // dropped.
                                        if(Integer.parseInt(user_click1) == 1){
                                            onPlayerJoinTable_user_display(loading1,sit_here1,user1_layout,username1,amount1,poolamount1,0,username,player_amount,user1_waiting,user1Image);
                                        }else if(Integer.parseInt(user_click1) == 2){
                                            onPlayerJoinTable_user_display(loading2,sit_here2,user2_layout,username2,amount2,poolamount2,0,username,player_amount,user2_waiting,user2Image);
                                        }else if(Integer.parseInt(user_click1) == 3){
                                            onPlayerJoinTable_user_display(loading3,sit_here3,user3_layout,username3,amount3,poolamount3,0,username,player_amount,user3_waiting,user3Image);
                                        }else if(Integer.parseInt(user_click1) == 4){
                                            onPlayerJoinTable_user_display(loading4,sit_here4,user4_layout,username4,amount4,poolamount4,0,username,player_amount,user4_waiting,user4Image);
                                        }else if(Integer.parseInt(user_click1) == 5){
                                            onPlayerJoinTable_user_display(loading5,sit_here5,user5_layout,username5,amount5,poolamount5,0,username,player_amount,user5_waiting,user5Image);
                                        }else if(Integer.parseInt(user_click1) == 6){
                                            onPlayerJoinTable_user_display(loading6,sit_here6,user6_layout,username6,amount6,poolamount6,0,username,player_amount,user6_waiting,user6Image);
                                        }
                                    }
                                }
                            }


                            // Stand-up is hidden for the waiting states. During a countdown the
                            // start message and popup timer are refreshed every tick.
                            if (activity_timer == -1 || activity_timer == -2){
                                btn_standUp.setVisibility(View.GONE);

                            }
                            else{
                                activity_timer_status = false;
                                status_message.setVisibility(View.VISIBLE);

                                set_visibility();
                                status_message.setText("Game will start within " + activity_timer + " seconds..!");

                                if (is_popup_open){
                                    popup_timer.setVisibility(View.VISIBLE);
                                    popup_timer.setText("Game will start within " + activity_timer + " seconds..!");
                                }

                                // A timer of 1 is treated as game start: this user counts as
                                // joined, the status text is hidden and any open popup is
                                // dismissed.
                                if (activity_timer == 1){
                                    isJoined = true;
                                    activity_timer_status = true;
                                    status_message.setVisibility(View.GONE);
                                    if (is_popup_open){
                                        is_popup_open = false;
                                        popUp.dismiss();
                                    }
                                }

                            }

                        }

                    }
                });
            }
        };
        // Shown when the table is mid-game and this user must wait. Only args[0] is read, and only
        // for logging.
        playerJoinTableWait = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int len = args.length;
                        String tableid_listening = args[0].toString();
                        Log.e("tableId",tableid_listening);
                        status_message.setVisibility(View.VISIBLE);
                        status_message.setText("Please wait untill game finish!");

                    }
                });
            }
        };
        // Pool version of onPlayerJoinTable. Pool amounts sit at args[7], which pushes gender to
        // 8, the restart flag to 9 and the client timer to 10.
        onPlayerJoinTablePool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int len = args.length;
                        String group_no = args[3].toString();
                        int activity_timer = Integer.parseInt(args[5].toString());
                        String restart_game = args[9].toString();
                        int activity_timer_client = Integer.parseInt(args[10].toString());
                        GetUserDetails getUserDetails = new GetUserDetails();
                        getUserDetails.execute();
                        if (group_id.equals(group_no)) {
                            if (restart_game.equals("false")) {
                                if (activity_timer == -1){
                                    String username = args[0].toString();
                                    String user_click = args[2].toString().replace("[","");
                                    user_click = user_click.replace("]","");
                                    String[] userclicksplit = user_click.split(",");
                                    String user_click1 = userclicksplit[userclicksplit.length - 1];
                                    Log.e("User CLick",user_click1);
                                    String playerAmount = args[6].toString().replace("[","");
                                    playerAmount = playerAmount.replace("]","");
                                    String[] playeramountSplit = playerAmount.split(",");
                                    player_amount = Double.parseDouble(playeramountSplit[playeramountSplit.length-1]);
                                    Log.e("Player Amount",""+player_amount);
                                    String playerPoolAmount = args[7].toString().replace("[","");
                                    playerPoolAmount = playerPoolAmount.replace("]","");
                                    String[] playerpoolamountSplit = playerPoolAmount.split(",");
                                    // The pool amount must parse as an int. Its index is taken
                                    // from the length of the amount split.
                                    player_poolamount = Integer.parseInt(playerpoolamountSplit[playeramountSplit.length-1]);
                                    Log.e("Player Pool Amount",""+player_amount);
                                    String gender = args[8].toString();
                                    if (status_message.getText().toString().equals("")){
                                        playerJoinTable(0, Integer.parseInt(user_click1), username, player_amount,player_poolamount, 1);
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                    }
                                }else if(activity_timer != -2) {
                                    if (activity_timer==1){
                                        round_no = Long.parseLong(args[4].toString());
                                        roundIdTxt.setText("#"+round_no);
                                    }
                                    try {
                                        String username = args[0].toString();
                                        String user_click = args[2].toString();
                                        String player_amount = args[6].toString();
                                        String player_pool_amount = args[7].toString();
                                        String gender = args[8].toString();

                                        JSONArray jsonArray_username = new JSONArray(username);
                                        JSONArray jsonArray_user_click = new JSONArray(user_click);
                                        JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                        JSONArray jsonArray_player_pool_amount = new JSONArray(player_pool_amount);
                                        JSONArray jsonArray_gender = new JSONArray(gender);


                                        String str_username,str_gender;
                                        int int_user_click,d_player_poolamount;
                                        double d_player_amount;

                                        joinedUsersList.clear();
                                        for (int i = 0; i < jsonArray_username.length(); i++) {
                                            str_username = jsonArray_username.optString(i);
                                            int_user_click = jsonArray_user_click.optInt(i);
                                            d_player_amount = jsonArray_player_amount.optDouble(i);
                                            d_player_poolamount = jsonArray_player_pool_amount.optInt(i);
                                            str_gender = jsonArray_gender.optString(i);
                                            JoinedUsers joinedUsers = new JoinedUsers();
                                            joinedUsers.username = str_username;
                                            joinedUsers.user_click = int_user_click;
                                            joinedUsers.group_no = group_no;
                                            joinedUsers.round_num = round_no;
                                            joinedUsers.activity_timer = activity_timer;
                                            joinedUsers.player_amount = d_player_amount;
                                            joinedUsers.player_poolamount = d_player_poolamount;
                                            joinedUsers.gender = str_gender;
                                            joinedUsers.restart_game = restart_game;
                                            joinedUsers.activity_timer_client = activity_timer_client;
                                            joinedUsersList.add(joinedUsers);
                                            playerJoinTable(1, int_user_click, str_username, d_player_amount,d_player_poolamount, jsonArray_username.length());
                                        }


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Move the players before the current user to the end of the list.
                                    tempJoinedUsersList.clear();
                                    // Same head rotation as the point table: this user first,
                                    // earlier seats appended in order.
                                    int i = 0;
                                    while (i < joinedUsersList.size()) {
                                        JoinedUsers joinedUsers = joinedUsersList.get(i);
                                        if (mUsername.equals(joinedUsers.username))
                                            break;
                                        tempJoinedUsersList.add(joinedUsers);
                                        joinedUsersList.remove(joinedUsers);
                                    }

                                    joinedUsersList.addAll(tempJoinedUsersList);


                                }
                                else
                                {
                                    String username = args[0].toString();
                                    Log.e("username",username);
                                    String user_click = args[2].toString().replace("[","");
                                    String[] userclicksplit = user_click.replace("]","").split(",");
                                    user_click = userclicksplit[userclicksplit.length - 1];
                                    Log.e("User CLick",user_click);
                                    String playerAmount = args[6].toString().replace("[","");
                                    String[] playeramountSplit = playerAmount.replace("]","").split(",");
                                    Double player_amount = Double.parseDouble(playeramountSplit[playeramountSplit.length-1]);
                                    Log.e("Player Amount",""+player_amount);
                                    String playerPoolAmount = args[7].toString().replace("[","");
                                    String[] playerpoolamountSplit = playerPoolAmount.replace("]","").split(",");
                                    int player_poolamount = Integer.parseInt(playerpoolamountSplit[playeramountSplit.length-1]);
                                    Log.e("Player Pool Amount",""+player_amount);
                                    String gender = args[7].toString();
                                    if (isJoined==true){

                                        isWaiting = true;
                                        if (user1_layout.getVisibility() != View.VISIBLE) {
                                            loading1.setVisibility(View.GONE);
                                            sit_here1.setVisibility(View.GONE);
                                            user1_layout.setVisibility(View.VISIBLE);
                                            username1.setText(username);
                                            amount1.setText(""+player_amount);
                                            poolamount1.setText(""+player_poolamount);
                                            user1_waiting.setVisibility(View.VISIBLE);
                                            user1_waiting.setText("Waiting");
                                            getUserProfile(user1Image,username);
                                        } else if (user2_layout.getVisibility() != View.VISIBLE) {
                                            loading2.setVisibility(View.GONE);
                                            sit_here2.setVisibility(View.GONE);
                                            user2_layout.setVisibility(View.VISIBLE);
                                            username2.setText(username);
                                            amount2.setText(""+player_amount);
                                            poolamount2.setText(""+player_poolamount);
                                            user2_waiting.setVisibility(View.VISIBLE);
                                            user2_waiting.setText("Waiting");
                                            getUserProfile(user2Image,username);
                                        } else if (user3_layout.getVisibility() != View.VISIBLE) {
                                            loading3.setVisibility(View.GONE);
                                            sit_here3.setVisibility(View.GONE);
                                            user3_layout.setVisibility(View.VISIBLE);
                                            username3.setText(username);
                                            amount3.setText(""+player_amount);
                                            poolamount3.setText(""+player_poolamount);
                                            user3_waiting.setVisibility(View.VISIBLE);
                                            user3_waiting.setText("Waiting");
                                            getUserProfile(user3Image,username);
                                        } else if (user4_layout.getVisibility() != View.VISIBLE) {
                                            loading4.setVisibility(View.GONE);
                                            sit_here4.setVisibility(View.GONE);
                                            user4_layout.setVisibility(View.VISIBLE);
                                            username4.setText(username);
                                            amount4.setText(""+player_amount);
                                            poolamount4.setText(""+player_poolamount);
                                            user4_waiting.setVisibility(View.VISIBLE);
                                            user4_waiting.setText("Waiting");
                                            getUserProfile(user4Image,username);
                                        } else if (user5_layout.getVisibility() != View.VISIBLE) {
                                            loading5.setVisibility(View.GONE);
                                            sit_here5.setVisibility(View.GONE);
                                            user5_layout.setVisibility(View.VISIBLE);
                                            username5.setText(username);
                                            amount5.setText(""+player_amount);
                                            poolamount5.setText(""+player_poolamount);
                                            user5_waiting.setVisibility(View.VISIBLE);
                                            user5_waiting.setText("Waiting");
                                            getUserProfile(user5Image,username);
                                        } else if (user6_layout.getVisibility() != View.VISIBLE) {
                                            loading6.setVisibility(View.GONE);
                                            sit_here6.setVisibility(View.GONE);
                                            user6_layout.setVisibility(View.VISIBLE);
                                            username6.setText(username);
                                            amount6.setText(""+player_amount);
                                            poolamount6.setText(""+player_poolamount);
                                            user6_waiting.setVisibility(View.VISIBLE);
                                            user6_waiting.setText("Waiting");
                                            getUserProfile(user6Image,username);
                                        }
                                    }
                                    else {
                                        isWaiting = false;

                                        if(Integer.parseInt(user_click) == 1){
                                            onPlayerJoinTable_user_display(loading1,sit_here1,user1_layout,username1,amount1,poolamount1,player_poolamount,username,player_amount,user1_waiting,user1Image);
                                        }else if(Integer.parseInt(user_click) == 2){
                                            onPlayerJoinTable_user_display(loading2,sit_here2,user2_layout,username2,amount2,poolamount2,player_poolamount,username,player_amount,user2_waiting,user2Image);
                                        }else if(Integer.parseInt(user_click) == 3){
                                            onPlayerJoinTable_user_display(loading3,sit_here3,user3_layout,username3,amount3,poolamount3,player_poolamount,username,player_amount,user3_waiting,user3Image);
                                        }else if(Integer.parseInt(user_click) == 4){
                                            onPlayerJoinTable_user_display(loading4,sit_here4,user4_layout,username4,amount4,poolamount4,player_poolamount,username,player_amount,user4_waiting,user4Image);
                                        }else if(Integer.parseInt(user_click) == 5){
                                            onPlayerJoinTable_user_display(loading5,sit_here5,user5_layout,username5,amount5,poolamount5,player_poolamount,username,player_amount,user5_waiting,user5Image);
                                        }else if(Integer.parseInt(user_click) == 6){
                                            onPlayerJoinTable_user_display(loading6,sit_here6,user6_layout,username6,amount6,poolamount6,player_poolamount,username,player_amount,user6_waiting,user6Image);
                                        }
                                    }
                                }
                            }




                            // Besides the shared countdown handling, the pool path clears all six
                            // turn progress rings and timer layouts, so no ring from a finished
                            // round stays visible.
                            if (activity_timer == -1 || activity_timer == -2){
                                btn_standUp.setVisibility(View.GONE);
                            }
                            else{
                                activity_timer_status = false;
                                status_message.setVisibility(View.VISIBLE);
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

                                progressBarCircleUser1.setProgress(0);
                                progressBarCircleUser2.setProgress(0);
                                progressBarCircleUser3.setProgress(0);
                                progressBarCircleUser4.setProgress(0);
                                progressBarCircleUser5.setProgress(0);
                                progressBarCircleUser6.setProgress(0);
                                user1_timer_layout.setVisibility(View.GONE);
                                user2_timer_layout.setVisibility(View.GONE);
                                user3_timer_layout.setVisibility(View.GONE);
                                user4_timer_layout.setVisibility(View.GONE);
                                user5_timer_layout.setVisibility(View.GONE);
                                user6_timer_layout.setVisibility(View.GONE);
                                set_visibility();
                                status_message.setText("Game will start within " + activity_timer + " seconds..!");

                                if (is_popup_open){
                                    popup_timer.setVisibility(View.VISIBLE);
                                    popup_timer.setText("Game will start within " + activity_timer + " seconds..!");
                                }

                                if (activity_timer == 1){
                                    activity_timer_status = true;
                                    isJoined = true;
                                    status_message.setVisibility(View.GONE);
                                    if (is_popup_open){
                                        is_popup_open = false;
                                        popUp.dismiss();
                                    }
                                }

                            }

                        }

                    }
                });
            }
        };
        // Deal-order cards. card_no is this user's card, and other_card_no/other_card_path are
        // parallel arrays for all players. The event is used only for this group and the current
        // round.
        onSixplayerTurnCard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int len = args.length;
                        JSONObject jsonObject_cards = (JSONObject) args[0];
                        int card_no = jsonObject_cards.optInt("card_no");
                        String card_path = jsonObject_cards.optString("card");
                        String group_no = jsonObject_cards.optString("group_id");
                        long round_id = jsonObject_cards.optLong("round_no");
                        String dealer = jsonObject_cards.optString("dealer");
                        if (group_id.equals(group_no) && round_no == round_id) {
                            joinedUsersTurnCard.clear();
                            tempJoinedUsersTurnCard.clear();
                            finalJoinedUsersList.clear();
                            JSONArray jsonArray_other_card_path = jsonObject_cards.optJSONArray("other_card_path");
                            JSONArray jsonArray_other_card_no = jsonObject_cards.optJSONArray("other_card_no");

                            for (int i = 0; i < jsonArray_other_card_no.length(); i++) {
                                TurnCard turnCard = new TurnCard();
                                turnCard.card_no = jsonArray_other_card_no.optInt(i);
                                turnCard.card_path = jsonArray_other_card_path.optString(i);

                                joinedUsersTurnCard.add(turnCard);
                            }

                            // Move the cards before the current user's card to the end of the list.
                            int i = 0;
                            while (i < joinedUsersTurnCard.size()) {
                                TurnCard turnCard = joinedUsersTurnCard.get(i);
                                if (turnCard.card_no == card_no)
                                    break;
                                tempJoinedUsersTurnCard.add(turnCard);
                                joinedUsersTurnCard.remove(turnCard);
                            }

                            joinedUsersTurnCard.addAll(tempJoinedUsersTurnCard);

                            // joinedUsersList must hold at least as many entries as there are
                            // cards, or get(i1) throws.
                            for (int i1 = 0; i1 < joinedUsersTurnCard.size(); i1++) {
                                TurnCard turnCard = joinedUsersTurnCard.get(i1);
                                JoinedUsers joinedUsers = joinedUsersList.get(i1);
                                FinalJoinedUsers finalJoinedUsers = new FinalJoinedUsers();
                                finalJoinedUsers.username = joinedUsers.username;
                                finalJoinedUsers.group_no = joinedUsers.group_no;
                                finalJoinedUsers.player_amount = joinedUsers.player_amount;
                                finalJoinedUsers.gender = joinedUsers.gender;
                                finalJoinedUsers.card_no = turnCard.card_no;
                                finalJoinedUsers.card_path = turnCard.card_path;
                                finalJoinedUsersList.add(finalJoinedUsers);
                            }

                            // true marks a fresh deal, as opposed to the refresh path that passes
                            // false.
                            displayJoinedUser(finalJoinedUsersList, dealer,true);


                        }
                    }

                });
            }
        };
        // Pool variant. It also copies player_poolamount into each final entry.
        onSixplayerTurnCardPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int len = args.length;
                        JSONObject jsonObject_cards = (JSONObject) args[0];
                        int card_no = jsonObject_cards.optInt("card_no");
                        String card_path = jsonObject_cards.optString("card");
                        String group_no = jsonObject_cards.optString("group_id");
                        long round_id = jsonObject_cards.optLong("round_no");
                        String dealer = jsonObject_cards.optString("dealer");
                        if (group_id.equals(group_no) && round_no == round_id) {
                            joinedUsersTurnCard.clear();
                            tempJoinedUsersTurnCard.clear();
                            finalJoinedUsersList.clear();
                            JSONArray jsonArray_other_card_path = jsonObject_cards.optJSONArray("other_card_path");
                            JSONArray jsonArray_other_card_no = jsonObject_cards.optJSONArray("other_card_no");

                            for (int i = 0; i < jsonArray_other_card_no.length(); i++) {
                                TurnCard turnCard = new TurnCard();
                                turnCard.card_no = jsonArray_other_card_no.optInt(i);
                                turnCard.card_path = jsonArray_other_card_path.optString(i);

                                joinedUsersTurnCard.add(turnCard);
                            }

                            // Move the cards before the current user's card to the end of the list.
                            int i = 0;
                            while (i < joinedUsersTurnCard.size()) {
                                TurnCard turnCard = joinedUsersTurnCard.get(i);
                                if (turnCard.card_no == card_no)
                                    break;
                                tempJoinedUsersTurnCard.add(turnCard);
                                joinedUsersTurnCard.remove(turnCard);
                            }

                            joinedUsersTurnCard.addAll(tempJoinedUsersTurnCard);

                            for (int i1 = 0; i1 < joinedUsersTurnCard.size(); i1++) {
                                TurnCard turnCard = joinedUsersTurnCard.get(i1);
                                JoinedUsers joinedUsers = joinedUsersList.get(i1);
                                FinalJoinedUsers finalJoinedUsers = new FinalJoinedUsers();
                                finalJoinedUsers.username = joinedUsers.username;
                                finalJoinedUsers.group_no = joinedUsers.group_no;
                                finalJoinedUsers.player_amount = joinedUsers.player_amount;
                                finalJoinedUsers.player_poolamount = joinedUsers.player_poolamount;
                                finalJoinedUsers.gender = joinedUsers.gender;
                                finalJoinedUsers.card_no = turnCard.card_no;
                                finalJoinedUsers.card_path = turnCard.card_path;
                                finalJoinedUsersList.add(finalJoinedUsers);
                            }

                            displayJoinedUser(finalJoinedUsersList, dealer,true);


                        }
                    }

                });
            }
        };
        // Another player left. This user's own leave event is ignored here. The status message is
        // hidden because the table count changed.
        onPlayerLeftSixPlayerGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int len = args.length;
                        JSONObject jsonObject_onPlayerLeftSixPlayerGame = (JSONObject) args[0];
                        String username = jsonObject_onPlayerLeftSixPlayerGame.optString("left_user");
                        String btn_click = jsonObject_onPlayerLeftSixPlayerGame.optString("btn");
                        String group_no = jsonObject_onPlayerLeftSixPlayerGame.optString("group");
                        int total_players = jsonObject_onPlayerLeftSixPlayerGame.optInt("joined_player");
                        if (!mUsername.equals(username) && group_id.equals(group_no) ) {
                            playerLeft(username);
                            status_message.setVisibility(View.GONE);

                        }
                    }
                });
            }
        };
        // Start of a round: who plays first, this user's hand, the open pile, the joker and the
        // closed pile. getString/getJSONArray throw if a key is missing, which ends the parse
        // early.
        gameTurn = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int len = args.length;
                        try {

                            JSONObject jsonObject_turn = (JSONObject) args[0];
                            String user_trun = jsonObject_turn.getString("myturn");
                            String group_no = jsonObject_turn.optString("group_id");
                            long round_id = jsonObject_turn.optLong("round_no");
                            String turn_of_user = jsonObject_turn.optString("turn_of_user");
                            GetUserDetails getUserDetails = new GetUserDetails();
                            getUserDetails.execute();
                            if (group_id.equals(group_no) && round_no == round_id) {
                                btn_standUp.setVisibility(View.GONE);
                                if (user_trun.equals("true")){
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("You will Play First.");
                                }else{
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText(turn_of_user + " will play first.");
                                }
                                // A 5-second lead-in timer runs before play.
                                callTimer(5);


                                // Getting assigned cards.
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

                                // Getting open card.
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

                                // Closed cards are appended without clearing first, so this relies
                                // on closeCardsList being empty at round start.
                                JSONArray jsonArray_closecard = jsonObject_turn.optJSONArray("closedcards_path");
                                int size = jsonArray_closecard.length();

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
        // Per-second turn tick. The tick updates the ring of whoever's turn it is, plays sounds
        // and enables drop for this user.
        onSixPlayerTimer = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_timer = (JSONObject) args[0];
                        String userId = jsonObject_timer.optString("id");
                        String myTurn = jsonObject_timer.optString("myturn");
                        String turnOfUser = jsonObject_timer.optString("turn_of_user");
                        String table_group_id = jsonObject_timer.optString("group_id");
                        String timer = jsonObject_timer.optString("game_timer");
                        String extraTimer = jsonObject_timer.optString("extra_time");
                        String is_discard = jsonObject_timer.optString("is_discard");
                        long round_id = jsonObject_timer.optLong("round_id");
                        String is_declared = jsonObject_timer.optString("is_declared");
                        String is_dropped = jsonObject_timer.optString("is_dropped");

                        // turn and current_turn_of_user are updated even for ticks from other
                        // tables or rounds.
                        current_turn_of_user = turnOfUser;
                        turn = myTurn;
                        Log.e("GroupId",group_id);
                        Log.e("table_group_id",table_group_id);
                        Log.e("round_no",""+round_no);
                        Log.e("round_id",""+round_id);
                        if (group_id.equals(table_group_id) && round_no == round_id) {
                            // After a declare the status line holds declare instructions and must
                            // not be wiped.
                            if (!isDeclare) {
                                status_message.setVisibility(View.GONE);
                                status_message.setText("");
                            }

                            boolean cont=false;
                            // When it is this user's turn but they have already discarded,
                            // declared or dropped, the tick is skipped so the ring and buttons do
                            // not come back.
                            if(myTurn.equals("true") && (is_discard.equalsIgnoreCase("true") || is_declared.equalsIgnoreCase("true") || is_dropped.equalsIgnoreCase("true")) )
                                cont = true;

                            if (!cont){
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                    if (turnOfUser.equals(finalJoinedUsersList.get(i).username)) {

                                        timerHideViews(i, timer, extraTimer);

                                    }
                                }
                                // timer must be a numeric string; an empty game_timer throws here.
                                int game_time = Integer.parseInt(timer);

                                // A tick equal to the full turn length (gameTime) marks the start
                                // of a turn, so the turn sound plays once.
                                if (game_time == gameTime) {
                                    if (myTurn.equals("true") && is_audio_enable) {
                                        Utility.playSound(context, R.raw.turn);
                                    }
                                }
                                // From 10 seconds down, a warning sound plays on each of this
                                // user's ticks.
                                if (game_time <= 10) {
                                    if (myTurn.equals("true") && is_audio_enable) {
                                        Utility.playSound(context, R.raw.player_timer);
                                    }
                                }

                                if (myTurn.equals("true") && game_time == gameTime){
                                    disable_drop = false;
                                }

                                // With under 3 seconds left on the main or extra timer, turn is
                                // forced to "false" so late actions are refused. An extra_time of
                                // "0" means the main timer governs; an empty value skips the
                                // check.
                                if (extraTimer.equalsIgnoreCase("0")) {
                                    if (game_time < 3)
                                        turn = "false";
                                } else if (!extraTimer.equalsIgnoreCase("")) {
                                    int exTime = Integer.parseInt(extraTimer);
                                    if (exTime < 3)
                                        turn = "false";
                                }

                                // After sorting or grouping, the hand size comes from
                                // total_card_size, because assignedCardsList then no longer
                                // mirrors the displayed groups.
                                int card_size = 0;
                                if (is_grouped || is_sorted || initial_group) {
                                    card_size = total_card_size;
                                } else {
                                    card_size = assignedCardsList.size();
                                }


                                // Drop is offered only on this user's turn with exactly 13 cards
                                // (before drawing), outside Deal Rummy, and before any finish or
                                // declare.
                                if (myTurn.equals("true") && card_size == 13 && !is_finished && !game_type.equals("Deal Rummy") && !isDeclare) {
                                    drop.setVisibility(View.VISIBLE);
                                    drop.setEnabled(true);
                                }

                                else {

                                    drop.setVisibility(View.GONE);
                                }
                            }
                        }

                    }
                });

            }


        };

        // Server copy of this user's hand after a discard. It replaces the local list and is drawn
        // as unsorted cards.
        onUpdateHandCards = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_updateHandCardsAfterDiscard = (JSONObject) args[0];
                        String user = jsonObject_updateHandCardsAfterDiscard.optString("user");
                        String group_no = jsonObject_updateHandCardsAfterDiscard.optString("group");
                        long round_id = jsonObject_updateHandCardsAfterDiscard.optLong("round_id");

                        if (mUsername.equals(user) && group_id.equals(group_no) && round_no == round_id) {


                            // Getting hand cards.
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

                            showCards(assignedCardsList,openCardsList,side_joker,false);


                        }
                    }
                });
            }
        };
        // Server-stored grouping for this user's hand.
        onUpdatePlayerGroupSort = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final JSONObject jsonObject_updatePlayerGroupSort = (JSONObject) args[0];
                        String user = jsonObject_updatePlayerGroupSort.optString("user");
                        String group = jsonObject_updatePlayerGroupSort.optString("group");
                        long round_id = jsonObject_updatePlayerGroupSort.optLong("round_id");


                        if (mUsername.equals(user) && (group_id.equals(group) && round_no == round_id)) {

                            // After a refresh, 13 face-down cards are shown first, then the real
                            // groups.
                            if (isRefresh) {
                                isRefresh = false;

                                card_back_layout.setVisibility(View.GONE);

                                // Initialize initial card layout.
                                initial_card_layout.setVisibility(View.VISIBLE);
                                initial_card_layout.removeAllViews();


                                set_visibility();


                                List<ImageView> imageViewList = new ArrayList<>();
                                for (int i = 0; i < 13; i++) {

                                    card_image_button = new ImageView(getActivity());
                                    RelativeLayout.LayoutParams params_sort = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params_sort.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    params_sort.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                                    if (i != 0) {
                                        // Cards overlap by dp_30 steps. For example, card 3 sits
                                        // at 3 × dp_30 from the left.
                                        params_sort.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                                    }
                                    card_image_button.setClickable(true);
                                    // Ids start at 10 so they do not collide with small view ids.
                                    // Tags are "A:index".
                                    card_image_button.setId(10 + i);
                                    card_image_button.setTag("A:" + i);
                                    card_image_button.setLayoutParams(params_sort);

                                    card_image_button.setImageResource(R.drawable.backcard);


                                    initial_card_layout.addView(card_image_button);


                                }


                                // A 500 ms timer: at tick 1 (about 500 ms) the backs animate, and
                                // at tick 2 (about 1 s) they are replaced with the grouped hand.
                                // The timer keeps firing after that, but later counts do nothing.
                                Timer t = new Timer();
                                t.scheduleAtFixedRate(new TimerTask() {
                                    int TimeCounter = 0;

                                    @Override
                                    public void run() {
                                        if(getActivity() == null) return;
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (TimeCounter == 1) {

                                                    for (int i = 0; i < initial_card_layout.getChildCount(); i++) {

                                                        View card_View = initial_card_layout.getChildAt(i);
                                                        card_View.clearAnimation();
                                                        card_View.setAnimation(animation3);
                                                        card_View.startAnimation(animation3);
                                                    }

                                                }
                                                if (TimeCounter == 2) {

                                                    initial_card_layout.removeAllViews();

                                                    // A drag-drop change keeps the locally held groups.
                                                    // Otherwise the seven group lists are reloaded from
                                                    // grp1_cards to grp7_cards in the payload.
                                                    if (dragdrop) {
                                                        selectedCardsList.clear();
                                                        selected_parents.clear();
                                                        is_group_clicked = false;
                                                        is_sort_clicked = false;
                                                        add_here_clicked = false;
                                                        dragdrop = false;
                                                        showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList,CardsGroup5List,CardsGroup6List,CardsGroup7List);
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
                                                        showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList,CardsGroup5List,CardsGroup6List,CardsGroup7List);

                                                    }
                                                }

                                                TimeCounter++;

                                            }
                                        });

                                    }

                                }, 0L, 500L);
                            } else {
                                if (dragdrop) {
                                    selectedCardsList.clear();
                                    selected_parents.clear();
                                    is_group_clicked = false;
                                    is_sort_clicked = false;
                                    add_here_clicked = false;
                                    dragdrop = false;
                                    showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList,CardsGroup5List,CardsGroup6List,CardsGroup7List);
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
                                    showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList,CardsGroup5List,CardsGroup6List,CardsGroup7List);

                                }
                            }
                        }

                    }
                });
            }
        };

        // A card was taken from the open or closed pile. The picked card is removed from the
        // matching local pile and the hand is reloaded.
        onOpenCloseClickCount = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int len = args.length;
                        // Reset on every pick, so a joker warning from onPickOpenOrCloseCard
                        // applies only until the next successful pick.
                        is_joker_card = false;
                        JSONObject jsonObject_openCloseClickCount = (JSONObject) args[0];
                        String user = jsonObject_openCloseClickCount.optString("user");
                        String group_no = jsonObject_openCloseClickCount.optString("group");
                        long round_id = jsonObject_openCloseClickCount.optLong("round_id");
                        String card = jsonObject_openCloseClickCount.optString("card");

                        if (group_id.equals(group_no) && round_no == round_id) {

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
                                    for (int ii=0; ii<openCardsList.size() ; ii++ )
                                    {
                                        // The match is by id.
                                        if (openCardsList.get(ii).id.equals(assignedCards.id))
                                            openCardsList.remove(ii);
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
                                for (int ii=0; ii<closeCardsList.size() ; ii++ )
                                {
                                    if (closeCardsList.get(ii).id.equals(assignedCards.id))
                                        closeCardsList.remove(ii);
                                }

                            }

                            String card_path = jsonObject_openCloseClickCount.optString("path");

                            JSONArray jsonArray_close_cards = jsonObject_openCloseClickCount.optJSONArray("open_arr");

                            // A non-empty open_arr after a closed pick replaces the whole closed
                            // pile.
                            if (card.equals("close") && jsonArray_close_cards.length() > 0) {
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

                            // Getting hand cards.
                            JSONArray jsonArray_hand_cards = jsonObject_openCloseClickCount.optJSONArray("hand_cards");
                            // Selections are cleared because the hand views are rebuilt.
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

                            // A grouped or sorted hand keeps its layout and only refreshes the
                            // open card. Otherwise the plain hand is redrawn.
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

        // The server refused a pick of the joker from the open pile. The piles are re-enabled so
        // the user can pick again.
        onPickOpenOrCloseCard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onPickOpenOrCloseCard = (JSONObject) args[0];
                        String user = jsonObject_onPickOpenOrCloseCard.optString("user");
                        String group_no = jsonObject_onPickOpenOrCloseCard.optString("group");
                        long round_id = jsonObject_onPickOpenOrCloseCard.optLong("round_id");

                        if (mUsername.equals(user) && group_id.equals(group_no) && round_no == round_id) {
                            is_joker_card = true;
                            Toast.makeText(context, "You are trying to pick Joker Card, Please pick your Card From Closed Cards.", Toast.LENGTH_LONG).show();
                            open_close_click = false;
                            open_card.setEnabled(true);
                            flip_card.setEnabled(true);
                        }
                    }
                });
            }
        };
        // The finish request was accepted. The finished card is shown and every seat's turn timer
        // is stopped, then a 45 s declare window is set: 45 × 1000 = 45000 ms, used as each ring's
        // max.
        onFinishCard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_finishCard = (JSONObject) args[0];
                        String user = jsonObject_finishCard.optString("user");
                        String group_no = jsonObject_finishCard.optString("group");
                        long round_id = jsonObject_finishCard.optLong("round_id");
                        String path = jsonObject_finishCard.optString("path");

                        if (mUsername.equals(user) && group_id.equals(group_no) && round_no == round_id) {
                            Picasso.with(context).load(Constants.IMAGE_URL + path).into(finish_card);

                            is_finish_clicked = false;
                            finish.setEnabled(true);
                            isFinish = true;

                            progressBarCircleUser1.setProgress(0);
                            timerStartUser1 = false;
                            if (countDownTimerUser1 != null)
                                countDownTimerUser1.cancel();
                            progressBarCircleUser2.setProgress(0);
                            timerStartUser2 = false;
                            if (countDownTimerUser2 != null)
                                countDownTimerUser2.cancel();

                            progressBarCircleUser3.setProgress(0);
                            timerStartUser3 = false;
                            if (countDownTimerUser3 != null)
                                countDownTimerUser3.cancel();

                            progressBarCircleUser4.setProgress(0);
                            timerStartUser4 = false;
                            if (countDownTimerUser4 != null)
                                countDownTimerUser4.cancel();

                            progressBarCircleUser5.setProgress(0);
                            timerStartUser5 = false;
                            if (countDownTimerUser5 != null)
                                countDownTimerUser5.cancel();

                            progressBarCircleUser6.setProgress(0);
                            timerStartUser6 = false;
                            if (countDownTimerUser6 != null)
                                countDownTimerUser6.cancel();

                            progressImageUser1.invalidate();
                            progressImageUser2.invalidate();
                            progressImageUser3.invalidate();
                            progressImageUser4.invalidate();
                            progressImageUser5.invalidate();
                            progressImageUser6.invalidate();
                            isTimerSet = true;
                            gameTime = 45;
                            miliSecond = gameTime * 1000;
                            progressBarCircleUser6.setMax(miliSecond);
                            progressBarCircleUser5.setMax(miliSecond);
                            progressBarCircleUser4.setMax(miliSecond);
                            progressBarCircleUser3.setMax(miliSecond);
                            progressBarCircleUser2.setMax(miliSecond);
                            progressBarCircleUser1.setMax(miliSecond);
                        }
                    }
                });
            }
        };
        // Someone discarded. The card joins the open pile unless contains() finds an equal entry,
        // then the pile controls are re-enabled.
        openCardOnDiscard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_openCardOnDiscard = (JSONObject) args[0];
                        String group_no = jsonObject_openCardOnDiscard.optString("group");
                        long round_id = jsonObject_openCardOnDiscard.optLong("round_id");
                        if (group_id.equals(group_no) && round_no == round_id) {
                            JSONObject jsonObject_discareded_open_card = jsonObject_openCardOnDiscard.optJSONObject("discareded_open_card");
                            if (is_audio_enable) {
                                Utility.playSound(context, R.raw.pick_discard);
                            }

                            if (is_vibrate_enable) {
                                vibrator.vibrate(500);
                            }

                            if (jsonObject_discareded_open_card != null) {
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
        // Shown to this user only when they tried to pick from both piles at once.
        onPickMultiCard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onPickOpenOrCloseCard = (JSONObject) args[0];
                        String user = jsonObject_onPickOpenOrCloseCard.optString("user");
                        String group_no = jsonObject_onPickOpenOrCloseCard.optString("group");
                        long round_id = jsonObject_onPickOpenOrCloseCard.optLong("round_id");

                        if (mUsername.equals(user) && group_id.equals(group_no) && round_no == round_id) {
                            Toast.makeText(context, "You can pick only 1 card at a time from open/close cards!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        };
        // Round result after drops. players, group_status, players_cards, players_score and
        // players_amount are parallel arrays and must be the same length.
        onDroppedGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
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
                            // Point games carry no pool amounts, so an empty array is passed on.
                            JSONArray players_poolamount = new JSONArray();
                            JSONArray final_jsonArray_player = new JSONArray();
                            JSONArray final_group_status = new JSONArray();
                            JSONArray final_players_cards = new JSONArray();
                            JSONArray final_players_score = new JSONArray();
                            JSONArray final_players_amount = new JSONArray();

                            if (group_id.equals(group_no)) {

                                // Move the entries before the current user to the end.
                                int i = 0;
                                // Always removes index 0 from every array together, so the rows
                                // stay aligned while the entries before this user move to the end.
                                // For example, players [A,me,B] become [me,B,A], and the other
                                // arrays follow.
                                while (i < jsonArray_player.length() && !mUsername.equals(jsonArray_player.get(i).toString())) {
                                    final_jsonArray_player.put(jsonArray_player.get(i));
                                    jsonArray_player.remove(i);

                                    final_group_status.put(group_status.get(i));
                                    group_status.remove(i);

                                    final_players_cards.put(players_cards.get(i));
                                    players_cards.remove(i);

                                    final_players_score.put(players_score.get(i));
                                    players_score.remove(i);

                                    final_players_amount.put(players_amount.get(i));
                                    players_amount.remove(i);
                                }

                                for (int i1 = 0; i1 < final_jsonArray_player.length(); i1++) {
                                    jsonArray_player.put(final_jsonArray_player.get(i1));
                                    group_status.put(final_group_status.get(i1));
                                    players_cards.put(final_players_cards.get(i1));
                                    players_score.put(final_players_score.get(i1));
                                    players_amount.put(final_players_amount.get(i1));

                                }

                                displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount,players_poolamount);


                                if (mUsername.equalsIgnoreCase(winner)) {
                                    // isWinnerPlay keeps the winner sound to once per round. It is
                                    // reset in onGameFinished.
                                    if (is_audio_enable && !isWinnerPlay) {
                                        isWinnerPlay = true;
                                        Utility.playSound(context, R.raw.winner);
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
        // Pool variant. players_poolamount is rotated along with the other arrays.
        onDroppedGamePool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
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
                            JSONArray players_poolamount = jsonObject_onDroppedGame.optJSONArray("players_poolamount");
                            JSONArray final_jsonArray_player = new JSONArray();
                            JSONArray final_group_status = new JSONArray();
                            JSONArray final_players_cards = new JSONArray();
                            JSONArray final_players_score = new JSONArray();
                            JSONArray final_players_amount = new JSONArray();
                            JSONArray final_players_poolamount = new JSONArray();

                            if (group_id.equals(group_no)) {

                                // Move the entries before the current user to the end.
                                int i = 0;
                                while (i < jsonArray_player.length() && !mUsername.equals(jsonArray_player.get(i).toString())) {
                                    final_jsonArray_player.put(jsonArray_player.get(i));
                                    jsonArray_player.remove(i);

                                    final_group_status.put(group_status.get(i));
                                    group_status.remove(i);

                                    final_players_cards.put(players_cards.get(i));
                                    players_cards.remove(i);

                                    final_players_score.put(players_score.get(i));
                                    players_score.remove(i);

                                    final_players_amount.put(players_amount.get(i));
                                    players_amount.remove(i);

                                    final_players_poolamount.put(players_poolamount.get(i));
                                    players_poolamount.remove(i);
                                }

                                for (int i1 = 0; i1 < final_jsonArray_player.length(); i1++) {
                                    jsonArray_player.put(final_jsonArray_player.get(i1));
                                    group_status.put(final_group_status.get(i1));
                                    players_cards.put(final_players_cards.get(i1));
                                    players_score.put(final_players_score.get(i1));
                                    players_amount.put(final_players_amount.get(i1));
                                    players_poolamount.put(final_players_poolamount.get(i1));

                                }

                                displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount,players_poolamount);


                                if (mUsername.equalsIgnoreCase(winner)) {
                                    if (is_audio_enable && !isWinnerPlay) {
                                        isWinnerPlay = true;
                                        Utility.playSound(context, R.raw.winner);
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

        // Marks a seat as dropped. mUserDropped is set only for seat 1, which the rotation makes
        // this user's own seat; onDeclare then stops offering a declare.
        onPlayerDroppedGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String username = args[0].toString();
                        String group_no = args[1].toString();
                        if (group_id.equals(group_no)) {
                            if (username.equals(username1.getText().toString())) {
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
        // The round is over. All seats are hidden, and this user's own event re-joins the next
        // round in the same seat with the returned amounts.
        onGameFinished = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onGameFinished = (JSONObject) args[0];
                        String username = jsonObject_onGameFinished.optString("user");
                        String group = jsonObject_onGameFinished.optString("group");
                        long round_id = jsonObject_onGameFinished.optLong("round_id");
                        double playerAmount = jsonObject_onGameFinished.optDouble("player_amount");
                        double playerPoolAmount = jsonObject_onGameFinished.optDouble("player_poolamount");
                        int total_players = jsonObject_onGameFinished.optInt("joined");

                        user1_layout.setVisibility(View.GONE);
                        user2_layout.setVisibility(View.GONE);
                        user3_layout.setVisibility(View.GONE);
                        user4_layout.setVisibility(View.GONE);
                        user5_layout.setVisibility(View.GONE);
                        user6_layout.setVisibility(View.GONE);

                        if (mUsername.equals(username) && group_id.equals(group)) {

                            // Argument order is positional for the server. Pool sends both
                            // amounts, point sends one.
                            if (game_type.equalsIgnoreCase("Pool Rummy"))
                                mSocket.emit("player_join_table_pool",mUsername,sit_value,group_id,0,total_players,playerAmount,playerPoolAmount,"female","mobile","android",mUserId,true);
                            else
                                mSocket.emit("player_join_table",mUsername,sit_value,group_id,0,total_players,playerAmount,"female","mobile","android",mUserId,true);

                            isWinnerPlay = false;
                            clearOnFinishGame();


                        }
                    }
                });


            }
        };
        // Balances for everyone. names and amounts are parallel arrays; the update is applied only
        // if this user is among them and the group matches.
        onUpdateAmount = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String group_no = args[0].toString();
                        String name_array = args[1].toString();
                        String amount_array = args[2].toString();

                        try {
                            JSONArray jsonArray_name = new JSONArray(name_array);
                            JSONArray jsonArray_amount = new JSONArray(amount_array);
                            // Point games have no pool value, so "0" is passed for every seat.
                            String poolamt = "0";

                            if (checkPlayerExistInGame(mUsername, jsonArray_name)) {
                                if (group_id.equals(group_no)) {
                                    String name, amount;
                                    for (int i = 0; i < jsonArray_name.length(); i++) {
                                        name = jsonArray_name.getString(i);
                                        amount = jsonArray_amount.getString(i);
                                        if (mUsername.equals(name)) {
                                            player_amount = Double.parseDouble(amount);

                                        }
                                        updateAmount(i, name, amount,poolamt);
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

        // Pool balance update. A pool amount must parse as an int.
        onUpdateAmountPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String group_no = args[0].toString();
                        String name_array = args[1].toString();
                        String amount_array = args[2].toString();
                        String poolamount_array = args[3].toString();

                        try {
                            JSONArray jsonArray_name = new JSONArray(name_array);
                            JSONArray jsonArray_amount = new JSONArray(amount_array);
                            JSONArray jsonArray_poolamount = new JSONArray(poolamount_array);

                            if (checkPlayerExistInGame(mUsername, jsonArray_name)) {
                                if (group_id.equals(group_no)) {
                                    String name, amount,poolamount;
                                    for (int i = 0; i < jsonArray_name.length(); i++) {
                                        name = jsonArray_name.getString(i);
                                        amount = jsonArray_amount.getString(i);
                                        poolamount = jsonArray_poolamount.getString(i);
                                        if (mUsername.equals(name)) {
                                            player_amount = Double.parseDouble(amount);
                                            player_poolamount = Integer.parseInt(poolamount);
                                        }
                                        updateAmount(i, name, amount,poolamount);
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
        // Final declare result. There is no group check here, so it applies to any group that
        // reaches this listener. It uses the same aligned rotation as onDroppedGame.
        onDeclareGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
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

                            // Move the entries before the current user to the end.
                            int i = 0;
                            while (i < jsonArray_player.length() && !mUsername.equals(jsonArray_player.get(i).toString())) {
                                final_jsonArray_player.put(jsonArray_player.get(i));
                                jsonArray_player.remove(i);

                                final_group_status.put(group_status.get(i));
                                group_status.remove(i);

                                final_players_cards.put(players_cards.get(i));
                                players_cards.remove(i);

                                final_players_score.put(players_score.get(i));
                                players_score.remove(i);

                                final_players_amount.put(players_amount.get(i));
                                players_amount.remove(i);
                            }

                            for (int i1 = 0; i1 < final_jsonArray_player.length(); i1++) {
                                jsonArray_player.put(final_jsonArray_player.get(i1));
                                group_status.put(final_group_status.get(i1));
                                players_cards.put(final_players_cards.get(i1));
                                players_score.put(final_players_score.get(i1));
                                players_amount.put(final_players_amount.get(i1));

                            }


                            displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount,players_poolamount);
                            if (mUsername.equalsIgnoreCase(winner)) {
                                if (is_audio_enable && !isWinnerPlay) {
                                    isWinnerPlay = true;
                                    Utility.playSound(context, R.raw.winner);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        // Pool variant of the declare result.
        onDeclareGamePool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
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
                            JSONArray players_poolamount = jsonObject_onDeclareGame.optJSONArray("players_poolamount");
                            JSONArray final_jsonArray_player = new JSONArray();
                            JSONArray final_group_status = new JSONArray();
                            JSONArray final_players_cards = new JSONArray();
                            JSONArray final_players_score = new JSONArray();
                            JSONArray final_players_amount = new JSONArray();
                            JSONArray final_players_poolamount = new JSONArray();

                            // Move the entries before the current user to the end.
                            int i = 0;
                            while (i < jsonArray_player.length() && !mUsername.equals(jsonArray_player.get(i).toString())) {
                                final_jsonArray_player.put(jsonArray_player.get(i));
                                jsonArray_player.remove(i);

                                final_group_status.put(group_status.get(i));
                                group_status.remove(i);

                                final_players_cards.put(players_cards.get(i));
                                players_cards.remove(i);

                                final_players_score.put(players_score.get(i));
                                players_score.remove(i);

                                final_players_amount.put(players_amount.get(i));
                                players_amount.remove(i);

                                final_players_poolamount.put(players_poolamount.get(i));
                                players_poolamount.remove(i);
                            }

                            for (int i1 = 0; i1 < final_jsonArray_player.length(); i1++) {
                                jsonArray_player.put(final_jsonArray_player.get(i1));
                                group_status.put(final_group_status.get(i1));
                                players_cards.put(final_players_cards.get(i1));
                                players_score.put(final_players_score.get(i1));
                                players_amount.put(final_players_amount.get(i1));
                                players_poolamount.put(final_players_poolamount.get(i1));

                            }


                            displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount,players_poolamount);
                            if (mUsername.equalsIgnoreCase(winner)) {
                                if (is_audio_enable && !isWinnerPlay) {
                                    isWinnerPlay = true;
                                    Utility.playSound(context, R.raw.winner);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        // A player declared. Seat 1 means this user, and mUserWrongDeclared blocks a second
        // declare prompt. The declare window is reset to 30 s (30000 ms).
        onPlayerDeclareGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String username = args[0].toString();
                        String group_no = args[1].toString();
                        if (group_id.equals(group_no)) {
                            if (username.equals(username1.getText().toString())) {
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

                            finish_card.setImageDrawable(null);
                            status_message.setVisibility(View.GONE);
                            declare.setVisibility(View.GONE);
                            isFinish = false;
                            isTimerSet = true;
                            gameTime = 30;
                            miliSecond = gameTime * 1000;
                            progressBarCircleUser6.setMax(miliSecond);
                            progressBarCircleUser5.setMax(miliSecond);
                            progressBarCircleUser4.setMax(miliSecond);
                            progressBarCircleUser3.setMax(miliSecond);
                            progressBarCircleUser2.setMax(miliSecond);
                            progressBarCircleUser1.setMax(miliSecond);
                        }
                    }
                });

            }
        };
        // Interim declare data. Only this user's own row (index 0 after rotation) has status and
        // cards; the other seats get their names from finalJoinedUsersList and a blank status.
        // winner, scores and amounts are empty until the final result.
        onPlayerDeclareData = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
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

                                // Move the entries before the current user to the end.
                                int i = 0;
                                while (i < jsonArray_player.length() && !mUsername.equals(jsonArray_player.get(i).toString())) {
                                    temp_jsonArray_player.put(jsonArray_player.get(i));
                                    jsonArray_player.remove(i);

                                    temp_group_status.put(group_status.get(i));
                                    group_status.remove(i);

                                    temp_players_cards.put(players_cards.get(i));
                                    players_cards.remove(i);

                                }

                                for (int i1 = 0; i1 < temp_jsonArray_player.length(); i1++) {
                                    jsonArray_player.put(temp_jsonArray_player.get(i1));
                                    group_status.put(temp_group_status.get(i1));
                                    players_cards.put(temp_players_cards.get(i1));

                                }

                                JSONArray final_jsonArray_player = new JSONArray();
                                JSONArray final_group_status = new JSONArray();
                                JSONArray final_players_cards = new JSONArray();

                                // The popup rows follow finalJoinedUsersList, so its length sets
                                // how many rows appear, not the server array.
                                for (int j = 0; j < finalJoinedUsersList.size(); j++) {
                                    if (j == 0) {
                                        final_jsonArray_player.put(jsonArray_player.get(j));
                                        final_group_status.put(group_status.get(j));
                                        final_players_cards.put(players_cards.get(j));
                                    } else {
                                        final_jsonArray_player.put(finalJoinedUsersList.get(j).username);
                                        final_group_status.put("");
                                    }
                                }

                                displayFinalPopup(declared, winner, final_jsonArray_player, final_group_status, final_players_cards, players_score, players_amount,players_poolamount);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        onPlayerDeclareDataPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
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

                                // Move the entries before the current user to the end.
                                int i = 0;
                                while (i < jsonArray_player.length() && !mUsername.equals(jsonArray_player.get(i).toString())) {
                                    temp_jsonArray_player.put(jsonArray_player.get(i));
                                    jsonArray_player.remove(i);

                                    temp_group_status.put(group_status.get(i));
                                    group_status.remove(i);

                                    temp_players_cards.put(players_cards.get(i));
                                    players_cards.remove(i);

                                }

                                for (int i1 = 0; i1 < temp_jsonArray_player.length(); i1++) {
                                    jsonArray_player.put(temp_jsonArray_player.get(i1));
                                    group_status.put(temp_group_status.get(i1));
                                    players_cards.put(temp_players_cards.get(i1));

                                }

                                JSONArray final_jsonArray_player = new JSONArray();
                                JSONArray final_group_status = new JSONArray();
                                JSONArray final_players_cards = new JSONArray();

                                for (int j = 0; j < finalJoinedUsersList.size(); j++) {
                                    if (j == 0) {
                                        final_jsonArray_player.put(jsonArray_player.get(j));
                                        final_group_status.put(group_status.get(j));
                                        final_players_cards.put(players_cards.get(j));
                                    } else {
                                        final_jsonArray_player.put(finalJoinedUsersList.get(j).username);
                                        final_group_status.put("");
                                    }
                                }

                                displayFinalPopup(declared, winner, final_jsonArray_player, final_group_status, final_players_cards, players_score, players_amount,players_poolamount);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        // Another player declared; this user is told to group and declare. This is skipped if this
        // user already dropped or wrongly declared.
        onDeclare = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDeclared = (JSONObject) args[0];
                        String username = jsonObject_onDeclared.optString("user");
                        String group = jsonObject_onDeclared.optString("group");
                        long round_id = jsonObject_onDeclared.optLong("round_id");
                        String declared_user = jsonObject_onDeclared.optString("declared_user");
                        int declare_int = jsonObject_onDeclared.optInt("declare");

                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id && !mUserWrongDeclared && !mUserDropped) {
                            isDeclare = true;
                            finish.setVisibility(View.GONE);
                            drop.setVisibility(View.GONE);
                            discard.setVisibility(View.GONE);
                            sort.setVisibility(View.GONE);
                            side_discard.setVisibility(View.GONE);
                            status_message.setVisibility(View.VISIBLE);
                            status_message.setText("Player " + declared_user + " has declared game,group your cards and declare");
                            declare.setVisibility(View.VISIBLE);
                            declare.setEnabled(true);
                        }
                    }
                });
            }
        };

        // A player reconnected. Seating is rebuilt from the server arrays, and this user's seat
        // number is taken back into sit_value.
        onPlayerReconnected = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int len = args.length;
                        String group_no = args[0].toString();
                        String username = args[1].toString();
                        String btn_clicked = args[2].toString();
                        String user_amount = args[3].toString();
                        String player_gender = args[4].toString();
                        try {
                            if (group_id.equals(group_no)) {
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(user_amount);
                                JSONArray jsonArray_gender = new JSONArray(player_gender);

                                List<FinalJoinedUsers> refreshJoinedUsersList = new ArrayList<>();

                                finalJoinedUsersList.clear();
                                FinalJoinedUsers finalJoinedUsers;
                                for (int i = 0; i < jsonArray_username.length(); i++) {

                                    if (jsonArray_username.getString(i).equalsIgnoreCase(mUsername)) {
                                        sit_value = jsonArray_user_click.getInt(i);
                                    }

                                    finalJoinedUsers = new FinalJoinedUsers();
                                    finalJoinedUsers.username = jsonArray_username.getString(i);
                                    finalJoinedUsers.user_click = jsonArray_user_click.getInt(i);
                                    finalJoinedUsers.group_no = group_no;
                                    finalJoinedUsers.player_amount = jsonArray_player_amount.getDouble(i);
                                    finalJoinedUsers.gender = jsonArray_gender.getString(i);
                                    finalJoinedUsersList.add(finalJoinedUsers);

                                }

                                // Move the players before the current user to the end of the list.
                                int i = 0;
                                // Rotates finalJoinedUsersList so this user comes first, and
                                // restores their buy-in into entered_amount. The removed entries
                                // are re-added afterwards.
                                while (i < finalJoinedUsersList.size()) {
                                    finalJoinedUsers = finalJoinedUsersList.get(i);
                                    if (mUsername.equals(finalJoinedUsersList.get(i).username)) {
                                        entered_amount = (finalJoinedUsersList.get(i).player_amount);
                                        break;
                                    }
                                    finalJoinedUsersList.remove(i);
                                    refreshJoinedUsersList.add(finalJoinedUsers);
                                }

                                joinedUsersList.clear();
                                for (int i1 = 0; i1 < refreshJoinedUsersList.size(); i1++) {
                                    finalJoinedUsersList.add(refreshJoinedUsersList.get(i1));
                                }
                                JoinedUsers joinedusers;
                                // joinedUsersList is rebuilt from the rotated list so that later
                                // turn-card pairing by index still lines up.
                                for (int i1 = 0; i1 < finalJoinedUsersList.size(); i1++) {
                                    joinedusers = new JoinedUsers();
                                    joinedusers.username = finalJoinedUsersList.get(i1).username;
                                    joinedusers.user_click = finalJoinedUsersList.get(i1).user_click;
                                    joinedusers.group_no = finalJoinedUsersList.get(i1).group_no;
                                    joinedusers.player_amount = finalJoinedUsersList.get(i1).player_amount;
                                    joinedusers.gender = finalJoinedUsersList.get(i1).gender;
                                    joinedUsersList.add(joinedusers);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        };
        // Pool variant. Pool amounts come from args[4], which moves gender to args[5].
        onPlayerReconnectedPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int len = args.length;
                        String group_no = args[0].toString();
                        String username = args[1].toString();
                        String btn_clicked = args[2].toString();
                        String user_amount = args[3].toString();
                        String user_poolamount = args[4].toString();
                        String player_gender = args[5].toString();
                        try {
                            if (group_id.equals(group_no)) {
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(user_amount);
                                JSONArray jsonArray_player_poolamount = new JSONArray(user_poolamount);
                                JSONArray jsonArray_gender = new JSONArray(player_gender);

                                List<FinalJoinedUsers> refreshJoinedUsersList = new ArrayList<>();

                                finalJoinedUsersList.clear();
                                FinalJoinedUsers finalJoinedUsers;
                                for (int i = 0; i < jsonArray_username.length(); i++) {

                                    if (jsonArray_username.getString(i).equalsIgnoreCase(mUsername)) {
                                        sit_value = jsonArray_user_click.getInt(i);
                                    }

                                    finalJoinedUsers = new FinalJoinedUsers();
                                    finalJoinedUsers.username = jsonArray_username.getString(i);
                                    finalJoinedUsers.user_click = jsonArray_user_click.getInt(i);
                                    finalJoinedUsers.group_no = group_no;
                                    finalJoinedUsers.player_amount = jsonArray_player_amount.getDouble(i);
                                    finalJoinedUsers.player_poolamount = jsonArray_player_poolamount.getInt(i);
                                    finalJoinedUsers.gender = jsonArray_gender.getString(i);
                                    finalJoinedUsersList.add(finalJoinedUsers);

                                }

                                // Move the players before the current user to the end of the list.
                                int i = 0;
                                while (i < finalJoinedUsersList.size()) {
                                    finalJoinedUsers = finalJoinedUsersList.get(i);
                                    if (mUsername.equals(finalJoinedUsersList.get(i).username)) {
                                        entered_amount = (finalJoinedUsersList.get(i).player_amount);
                                        break;
                                    }
                                    finalJoinedUsersList.remove(i);
                                    refreshJoinedUsersList.add(finalJoinedUsers);
                                }

                                joinedUsersList.clear();
                                for (int i1 = 0; i1 < refreshJoinedUsersList.size(); i1++) {
                                    finalJoinedUsersList.add(refreshJoinedUsersList.get(i1));
                                }
                                JoinedUsers joinedusers;
                                for (int i1 = 0; i1 < finalJoinedUsersList.size(); i1++) {
                                    joinedusers = new JoinedUsers();
                                    joinedusers.username = finalJoinedUsersList.get(i1).username;
                                    joinedusers.user_click = finalJoinedUsersList.get(i1).user_click;
                                    joinedusers.group_no = finalJoinedUsersList.get(i1).group_no;
                                    joinedusers.player_amount = finalJoinedUsersList.get(i1).player_amount;
                                    joinedusers.player_poolamount = finalJoinedUsersList.get(i1).player_poolamount;
                                    joinedusers.gender = finalJoinedUsersList.get(i1).gender;
                                    joinedUsersList.add(joinedusers);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        };

        // Clears the disconnected mark for a returning player. Seat 1 is skipped because it always
        // holds this user.
        onOtherPlayerConnected = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int len = args.length;
                        final String opp_player = args[0].toString();
                        String group_no = args[1].toString();
                        Double player_amount = Double.parseDouble(args[2].toString());
                        String player_gender = args[3].toString();
                        if (group_id.equals(group_no) && !mUsername.equals(opp_player)) {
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
                });
            }
        };

        onOtherPlayerConnectedPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int len = args.length;
                        final String opp_player = args[0].toString();
                        String group_no = args[1].toString();
                        Double player_amount = Double.parseDouble(args[2].toString());
                        Double player_poolamount = Double.parseDouble(args[3].toString());
                        String player_gender = args[4].toString();
                        if (group_id.equals(group_no) && !mUsername.equals(opp_player)) {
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
                });
            }
        };

        // Full state restore after reconnect: round, seats, hand, piles, joker, grouping and
        // finish state.
        onRefresh = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if(getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int len = args.length;
                        try {
                            JSONObject jsonObject_onRefreshGame = (JSONObject) args[0];
                            String group_num = jsonObject_onRefreshGame.optString("group_id");
                            long round_id = jsonObject_onRefreshGame.optLong("round_no");
                            // The user is marked as seated before the group check, so the
                            // auto-seat paths stay off even for other tables.
                            is_sit_clicked = true;
                            isStandUp = false;
                            String dealer = jsonObject_onRefreshGame.optString("dealer");
                            try {
                                if (pdnew != null)
                                    pdnew.dismiss();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                                pdnew.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                                pdnew.dismiss();
                            }
                            if (group_id.equals(group_num)) {

                                round_no = round_id;
                                roundIdTxt.setText("#"+round_no);
                                // isRefresh tells onUpdatePlayerGroupSort to run the face-down
                                // card animation once.
                                isRefresh = true;
                                activity_timer_status = true;

                                displayJoinedUser(finalJoinedUsersList, dealer, false);

                                // Getting assigned cards.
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

                                // Getting open card.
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
                                int size = jsonArray_closecard.length();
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
                                // An ungrouped hand is drawn now. A grouped hand waits for the
                                // group-sort event, which clears isRefresh itself.
                                if (!is_grouped) {
                                    isRefresh = false;
                                    showCards(assignedCardsList, openCardsList, side_joker, true);

                                } else {
                                    is_sorted = false;
                                }


                                Boolean is_finish_refresh = jsonObject_onRefreshGame.optBoolean("is_finish");
                                is_finish_clicked = is_finish_refresh;
                                is_finished = is_finish_refresh;
                                // When the round was already finished, the screen goes straight to
                                // declare, showing the finished card.
                                if (is_finish_refresh) {
                                    JSONObject jsonObject_closecard = jsonObject_onRefreshGame.optJSONObject("finish_obj");
                                    String path = jsonObject_closecard.optString("card_path");
                                    set_visibility();
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Group your cards and declare.");
                                    declare.setVisibility(View.VISIBLE);
                                    declare.setEnabled(true);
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
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        };
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FreePointSixPlayerGameFragment.
     */
    public static FreePointSixPlayerGameFragment newInstance(String param1, String param2) {
        // Only param1/param2 are stored; onCreateView also needs a "Group_Id" argument, which is
        // not set here.
        FreePointSixPlayerGameFragment fragment = new FreePointSixPlayerGameFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_free_point_six_player_game, container, false);
        // Views must be bound before the joker rotation and listeners below use them.
        init(view);
        getIpAddress();

        // To get display height and width.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;
        // group_id gates nearly every socket event, so the Group_Id argument must be present.
        group_id = getArguments().getString("Group_Id");

        int one = height / 2;
        double three = height;
        // The screen height divided by 2.6. For example, 1080 px gives 415.
        double four = three / 2.6;
        int half = (int) four;
        // The joker card is drawn sideways under the pile.
        joker_card.setRotation(-90);

        back.setOnClickListener(this);

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkChangeReceiver();
        // The receiver is registered against the activity, so it must be unregistered with that
        // same activity.
        getActivity().registerReceiver(receiver, filter);

        return view;
    }

    // Binds the table views, reads the stored settings and arguments, and wires the listeners.
    private void init(View view) {
        // This Context comes from the inflated view and is used for system services and
        // preferences below. It is valid only while that view is alive.
        context = view.getContext();

        freeSixGameBackgroundFrame = (FrameLayout) view.findViewById(R.id.freeSixGameBackgroundFrame);

        showCardRealtive = (RelativeLayout) view.findViewById(R.id.showCardRealtive);
        user1Image = (ImageView) view.findViewById(R.id.user1Image);
        user2Image = (ImageView) view.findViewById(R.id.user2Image);
        user3Image = (ImageView) view.findViewById(R.id.user3Image);
        user4Image = (ImageView) view.findViewById(R.id.user4Image);
        user5Image = (ImageView) view.findViewById(R.id.user5Image);
        user6Image = (ImageView) view.findViewById(R.id.user6Image);
        table = (ImageView) view.findViewById(R.id.img_table);
        back = (ImageView) view.findViewById(R.id.img_back);
        card_back_layout = (RelativeLayout) view.findViewById(R.id.card_back_layout);

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // The preference file is read by name. Any other screen that writes these keys must use
        // the same file name and MODE_PRIVATE.
        preference = context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        editor = preference.edit();

        // If the keys are absent, the name and id are empty strings, not null.
        mUsername = preference.getString("USERNAME","");
        mUserId = preference.getString("USERID", "");

        // A missing Sound or Vibrate setting counts as ON. Only a stored value other than "ON"
        // (case ignored) turns it off.
        sound = preference.getString("Sound", "ON");
        vibrate = preference.getString("Vibrate", "ON");

        if (sound.equalsIgnoreCase("ON")) {
            is_audio_enable = true;
        } else {
            is_audio_enable = false;
        }
        if (vibrate.equalsIgnoreCase("ON")) {
            is_vibrate_enable = true;
        } else {
            is_vibrate_enable = false;
        }

        // These lines require arguments to have been set on this fragment. If getArguments()
        // returns null, the call throws here. A missing key gives a null string.
        group_id = getArguments().getString("Group_Id");
        min_table_value = getArguments().getString("Min_Table_Value");
        game_type = getArguments().getString("Game_Type");
        table_name = getArguments().getString("Table_Name");

        // The point value comes from the hosting activity's intent, not from the fragment
        // arguments. It is null if the extra was not put.
        pointValue = getActivity().getIntent().getStringExtra("pointValue");

        // POOL_AMOUNT must be present, because equals is called on the returned string. An empty
        // value leaves poolamount unchanged. A non-numeric value throws NumberFormatException.
        if (!getArguments().getString("POOL_AMOUNT").equals("")) {
            poolamount = Integer.parseInt(getArguments().getString("POOL_AMOUNT"));
        }

        // This copy is taken only after the parse above, so both fields start from the same pool
        // amount.
        player_poolamount = poolamount;

        // The to_middle/from_middle pairs are loaded as separate instances so two flip sequences
        // can run without sharing state. Each animation is forced to 500 ms, overriding the
        // duration in its resource.
        animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);
        animation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation4 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);

        animation1.setDuration(500);
        animation2.setDuration(500);
        animation3.setDuration(500);
        animation4.setDuration(500);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null root means the layout's own root layout params are dropped. The view is not
        // attached anywhere here and is only held in mView.
        mView = inflater.inflate(R.layout.final_popup_view, null, false);

        top_container_layout = (RelativeLayout) view.findViewById(R.id.top_container_layout);
        middle_container_layout = (RelativeLayout) view.findViewById(R.id.middle_container_layout);
        bottom_container_layout = (RelativeLayout) view.findViewById(R.id.bottom_container_layout);

        initial_card_layout = (RelativeLayout) view.findViewById(R.id.initial_card_layout);

        user1_timer_layout = (RelativeLayout) view.findViewById(R.id.user1_timer_layout);
        user2_timer_layout = (RelativeLayout) view.findViewById(R.id.user2_timer_layout);
        user3_timer_layout = (RelativeLayout) view.findViewById(R.id.user3_timer_layout);
        user4_timer_layout = (RelativeLayout) view.findViewById(R.id.user4_timer_layout);
        user5_timer_layout = (RelativeLayout) view.findViewById(R.id.user5_timer_layout);
        user6_timer_layout = (RelativeLayout) view.findViewById(R.id.user6_timer_layout);

        user1_layout = (RelativeLayout) view.findViewById(R.id.user1_layout);
        user2_layout = (RelativeLayout) view.findViewById(R.id.user2_layout);
        user3_layout = (RelativeLayout) view.findViewById(R.id.user3_layout);
        user4_layout = (RelativeLayout) view.findViewById(R.id.user4_layout);
        user5_layout = (RelativeLayout) view.findViewById(R.id.user5_layout);
        user6_layout = (RelativeLayout) view.findViewById(R.id.user6_layout);

        // Every seat starts hidden and stays hidden until a player is shown in it.
        user1_layout.setVisibility(View.GONE);
        user2_layout.setVisibility(View.GONE);
        user3_layout.setVisibility(View.GONE);
        user4_layout.setVisibility(View.GONE);
        user5_layout.setVisibility(View.GONE);
        user6_layout.setVisibility(View.GONE);

        user1 = (LinearLayout) view.findViewById(R.id.user1);
        user2 = (LinearLayout) view.findViewById(R.id.user2);
        user3 = (LinearLayout) view.findViewById(R.id.user3);
        user4 = (LinearLayout) view.findViewById(R.id.user4);
        user5 = (LinearLayout) view.findViewById(R.id.user5);
        user6 = (LinearLayout) view.findViewById(R.id.user6);

        open_card_layout = (RelativeLayout) view.findViewById(R.id.layout_show_card);

        flip_card = (ImageView) view.findViewById(R.id.img_flip_card);
        animateCard = (ImageView) view.findViewById(R.id.animateCard);
        dropImage = (ImageView) view.findViewById(R.id.dropImage);
        joker_card = (ImageView) view.findViewById(R.id.img_joker);
        leave_table = (ImageView) view.findViewById(R.id.btn_leave_table);
        finish_card = (ImageView) view.findViewById(R.id.img_finish_card);
        img_refresh = (ImageView) view.findViewById(R.id.img_refresh);

        sit_here1 = (Button) view.findViewById(R.id.btn_sit_here1);
        sit_here2 = (Button) view.findViewById(R.id.btn_sit_here2);
        sit_here3 = (Button) view.findViewById(R.id.btn_sit_here3);
        sit_here4 = (Button) view.findViewById(R.id.btn_sit_here4);
        sit_here5 = (Button) view.findViewById(R.id.btn_sit_here5);
        sit_here6 = (Button) view.findViewById(R.id.btn_sit_here6);

        first_card1 = (ImageView) view.findViewById(R.id.first_card1);
        first_card2 = (ImageView) view.findViewById(R.id.first_card2);
        first_card3 = (ImageView) view.findViewById(R.id.first_card3);
        first_card4 = (ImageView) view.findViewById(R.id.first_card4);
        first_card5 = (ImageView) view.findViewById(R.id.first_card5);
        first_card6 = (ImageView) view.findViewById(R.id.first_card6);
        open_card = (ImageView) view.findViewById(R.id.img_show_card);

        showAnimatedCard = (ImageView) view.findViewById(R.id.showAnimatedCard);
        discardAnimationImage = (ImageView) view.findViewById(R.id.discardAnimationImage);

        dealar1 = (ImageView) view.findViewById(R.id.img_delar1_icon);
        dealar2 = (ImageView) view.findViewById(R.id.img_delar2_icon);
        dealar3 = (ImageView) view.findViewById(R.id.img_delar3_icon);
        dealar4 = (ImageView) view.findViewById(R.id.img_delar4_icon);
        dealar5 = (ImageView) view.findViewById(R.id.img_delar5_icon);
        dealar6 = (ImageView) view.findViewById(R.id.img_delar6_icon);

        status_icon1 = (ImageView) view.findViewById(R.id.img_status_icon1);
        status_icon2 = (ImageView) view.findViewById(R.id.img_status_icon2);
        status_icon3 = (ImageView) view.findViewById(R.id.img_status_icon3);
        status_icon4 = (ImageView) view.findViewById(R.id.img_status_icon4);
        status_icon5 = (ImageView) view.findViewById(R.id.img_status_icon5);
        status_icon6 = (ImageView) view.findViewById(R.id.img_status_icon6);

        declare_status_icon1 = (ImageView) view.findViewById(R.id.img_declare_status_icon1);
        declare_status_icon2 = (ImageView) view.findViewById(R.id.img_declare_status_icon2);
        declare_status_icon3 = (ImageView) view.findViewById(R.id.img_declare_status_icon3);
        declare_status_icon4 = (ImageView) view.findViewById(R.id.img_declare_status_icon4);
        declare_status_icon5 = (ImageView) view.findViewById(R.id.img_declare_status_icon5);
        declare_status_icon6 = (ImageView) view.findViewById(R.id.img_declare_status_icon6);

        open_deck = (ImageView) view.findViewById(R.id.btn_open_deck);
        side_discard = (ImageView) view.findViewById(R.id.btn_side_discard);

        username1 = (TextView) view.findViewById(R.id.user1_name);
        username2 = (TextView) view.findViewById(R.id.user2_name);
        username3 = (TextView) view.findViewById(R.id.user3_name);
        username4 = (TextView) view.findViewById(R.id.user4_name);
        username5 = (TextView) view.findViewById(R.id.user5_name);
        username6 = (TextView) view.findViewById(R.id.user6_name);

        amount1 = (TextView) view.findViewById(R.id.user1_amount);
        amount2 = (TextView) view.findViewById(R.id.user2_amount);
        amount3 = (TextView) view.findViewById(R.id.user3_amount);
        amount4 = (TextView) view.findViewById(R.id.user4_amount);
        amount5 = (TextView) view.findViewById(R.id.user5_amount);
        amount6 = (TextView) view.findViewById(R.id.user6_amount);

        poolamount1 = (TextView) view.findViewById(R.id.user1_poolamount);
        poolamount2 = (TextView) view.findViewById(R.id.user2_poolamount);
        poolamount3 = (TextView) view.findViewById(R.id.user3_poolamount);
        poolamount4 = (TextView) view.findViewById(R.id.user4_poolamount);
        poolamount5 = (TextView) view.findViewById(R.id.user5_poolamount);
        poolamount6 = (TextView) view.findViewById(R.id.user6_poolamount);

        status_message = (TextView) view.findViewById(R.id.status_message);
        txtTotalScore = (TextView) view.findViewById(R.id.txtTotalScore);
        user1_timer = (TextView) view.findViewById(R.id.txt_user1_timer);
        user2_timer = (TextView) view.findViewById(R.id.txt_user2_timer);
        user3_timer = (TextView) view.findViewById(R.id.txt_user3_timer);
        user4_timer = (TextView) view.findViewById(R.id.txt_user4_timer);
        user5_timer = (TextView) view.findViewById(R.id.txt_user5_timer);
        user6_timer = (TextView) view.findViewById(R.id.txt_user6_timer);
        user1_disconnect = (TextView) view.findViewById(R.id.txt_user1_disconnect);
        user2_disconnect = (TextView) view.findViewById(R.id.txt_user2_disconnect);
        user3_disconnect = (TextView) view.findViewById(R.id.txt_user3_disconnect);
        user4_disconnect = (TextView) view.findViewById(R.id.txt_user4_disconnect);
        user5_disconnect = (TextView) view.findViewById(R.id.txt_user5_disconnect);
        user6_disconnect = (TextView) view.findViewById(R.id.txt_user6_disconnect);

        user1_waiting = (TextView) view.findViewById(R.id.user1_waiting);
        user2_waiting = (TextView) view.findViewById(R.id.user2_waiting);
        user3_waiting = (TextView) view.findViewById(R.id.user3_waiting);
        user4_waiting = (TextView) view.findViewById(R.id.user4_waiting);
        user5_waiting = (TextView) view.findViewById(R.id.user5_waiting);
        user6_waiting = (TextView) view.findViewById(R.id.user6_waiting);

        txtFinish = (TextView) view.findViewById(R.id.txtFinish);

        gameTypeTxt = (TextView) view.findViewById(R.id.gameTypeTxt);
        minEntryTxt = (TextView) view.findViewById(R.id.minEntryTxt);
        balanceTxt = (TextView) view.findViewById(R.id.balanceTxt);
        roundIdTxt = (TextView) view.findViewById(R.id.roundIdTxt);

        minEntryImg = (ImageView) view.findViewById(R.id.minEntryImg);
        balanceImg = (ImageView) view.findViewById(R.id.balanceImg);

        gameTypeTxt.setText(game_type);
        minEntryTxt.setText(min_table_value);

        // PLAY_CHIPS is stored as a string. It defaults to "0" and throws NumberFormatException if
        // it is not numeric. "%.2f" uses the default locale, so 1234.5 shows as "1234.50", or with
        // a comma separator in some locales.
        double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
        String playChips = String.format("%.2f", play_chips);
        balanceTxt.setText(playChips);

        minEntryImg.setImageResource(R.drawable.free_coin);
        balanceImg.setImageResource(R.drawable.free_coin);

        progressBarCircleUser6 = (ProgressBar) view.findViewById(R.id.progressBarCircleUser6);
        progressBarCircleUser5 = (ProgressBar) view.findViewById(R.id.progressBarCircleUser5);
        progressBarCircleUser4 = (ProgressBar) view.findViewById(R.id.progressBarCircleUser4);
        progressBarCircleUser3 = (ProgressBar) view.findViewById(R.id.progressBarCircleUser3);
        progressBarCircleUser2 = (ProgressBar) view.findViewById(R.id.progressBarCircleUser2);
        progressBarCircleUser1 = (ProgressBar) view.findViewById(R.id.progressBarCircleUser1);

        progressImageUser1 = (ImageView) view.findViewById(R.id.progressImageUser1);
        progressImageUser2 = (ImageView) view.findViewById(R.id.progressImageUser2);
        progressImageUser3 = (ImageView) view.findViewById(R.id.progressImageUser3);
        progressImageUser4 = (ImageView) view.findViewById(R.id.progressImageUser4);
        progressImageUser5 = (ImageView) view.findViewById(R.id.progressImageUser5);
        progressImageUser6 = (ImageView) view.findViewById(R.id.progressImageUser6);

        // The turn time is 30 seconds, so miliSecond is 30 * 1000 = 30000. The progress bar
        // maximums are in milliseconds, so progress must be set in milliseconds too.
        isTimerSet = true;
        gameTime = 1 * 30;
        miliSecond = gameTime * 1000;

        // Seat six uses the literal 30000 instead of miliSecond. If the turn time changes, update
        // both.
        progressBarCircleUser6.setMax(1 * 30 * 1000);
        progressBarCircleUser5.setMax(miliSecond);
        progressBarCircleUser4.setMax(miliSecond);
        progressBarCircleUser3.setMax(miliSecond);
        progressBarCircleUser2.setMax(miliSecond);
        progressBarCircleUser1.setMax(miliSecond);

        // Each seat gets its own pie drawable so each countdown can be drawn independently.
        pieProgressDrawableUser1 = new PieProgressDrawable();
        pieProgressDrawableUser2 = new PieProgressDrawable();
        pieProgressDrawableUser3 = new PieProgressDrawable();
        pieProgressDrawableUser4 = new PieProgressDrawable();
        pieProgressDrawableUser5 = new PieProgressDrawable();
        pieProgressDrawableUser6 = new PieProgressDrawable();

        // The leading 80 in the ARGB string makes the pie fill about half transparent.
        pieProgressDrawableUser1.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser2.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser3.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser4.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser5.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser6.setColor(Color.parseColor("#8039dc2d"));

        progressImageUser1.setImageDrawable(pieProgressDrawableUser1);
        progressImageUser2.setImageDrawable(pieProgressDrawableUser2);
        progressImageUser3.setImageDrawable(pieProgressDrawableUser3);
        progressImageUser4.setImageDrawable(pieProgressDrawableUser4);
        progressImageUser5.setImageDrawable(pieProgressDrawableUser5);
        progressImageUser6.setImageDrawable(pieProgressDrawableUser6);

        // This sets a half-transparent black background, with 10 px padding on each side, behind
        // the status text.
        status_message.setBackgroundColor(Color.parseColor("#80000000"));
        status_message.setPadding(10, 10, 10, 10);

        loading1 = (WebView) view.findViewById(R.id.web_load1);
        loading2 = (WebView) view.findViewById(R.id.web_load2);
        loading3 = (WebView) view.findViewById(R.id.web_load3);
        loading4 = (WebView) view.findViewById(R.id.web_load4);
        loading5 = (WebView) view.findViewById(R.id.web_load5);
        loading6 = (WebView) view.findViewById(R.id.web_load6);

        // Each seat's loading indicator is a bundled GIF shown in a WebView. It starts hidden, and
        // its transparent background lets the seat show through. The overview mode and wide
        // viewport settings scale the GIF to fit the view.
        loading1.loadUrl("file:///android_asset/loading_bar.gif");
        loading1.setVisibility(View.GONE);
        loading1.setBackgroundColor(0x00000000);
        loading1.getSettings().setLoadWithOverviewMode(true);
        loading1.getSettings().setUseWideViewPort(true);

        loading2.loadUrl("file:///android_asset/loading_bar.gif");
        loading2.setVisibility(View.GONE);
        loading2.setBackgroundColor(0x00000000);
        loading2.getSettings().setLoadWithOverviewMode(true);
        loading2.getSettings().setUseWideViewPort(true);

        loading3.loadUrl("file:///android_asset/loading_bar.gif");
        loading3.setVisibility(View.GONE);
        loading3.setBackgroundColor(0x00000000);
        loading3.getSettings().setLoadWithOverviewMode(true);
        loading3.getSettings().setUseWideViewPort(true);

        loading4.loadUrl("file:///android_asset/loading_bar.gif");
        loading4.setVisibility(View.GONE);
        loading4.setBackgroundColor(0x00000000);
        loading4.getSettings().setLoadWithOverviewMode(true);
        loading4.getSettings().setUseWideViewPort(true);

        loading5.loadUrl("file:///android_asset/loading_bar.gif");
        loading5.setVisibility(View.GONE);
        loading5.setBackgroundColor(0x00000000);
        loading5.getSettings().setLoadWithOverviewMode(true);
        loading5.getSettings().setUseWideViewPort(true);

        loading6.loadUrl("file:///android_asset/loading_bar.gif");
        loading6.setVisibility(View.GONE);
        loading6.setBackgroundColor(0x00000000);
        loading6.getSettings().setLoadWithOverviewMode(true);
        loading6.getSettings().setUseWideViewPort(true);

        app_info = (ImageView) view.findViewById(R.id.img_info);
        app_setting = (ImageView) view.findViewById(R.id.img_setting);

        drop = (Button) view.findViewById(R.id.btn_drop);
        finish = (Button) view.findViewById(R.id.btn_finish);
        sort = (Button) view.findViewById(R.id.btn_sort);
        discard = (Button) view.findViewById(R.id.btn_discard);
        btn_standUp = (Button) view.findViewById(R.id.btn_standUp);
        group = (Button) view.findViewById(R.id.btn_group);
        declare = (Button) view.findViewById(R.id.btn_declare);
        click = (Button) view.findViewById(R.id.btn_click);

        // This runs only after every view above has been bound.
        set_visibility();

        app_info.setOnClickListener(this);
        app_setting.setOnClickListener(this);
        leave_table.setOnClickListener(this);
        sort.setOnClickListener(this);
        open_card.setOnClickListener(this);
        flip_card.setOnClickListener(this);
        drop.setOnClickListener(this);
        group.setOnClickListener(this);
        declare.setOnClickListener(this);
        click.setOnClickListener(this);
        open_deck.setOnClickListener(this);
        side_discard.setOnClickListener(this);
        sit_here1.setOnClickListener(this);
        sit_here2.setOnClickListener(this);
        sit_here3.setOnClickListener(this);
        sit_here4.setOnClickListener(this);
        sit_here5.setOnClickListener(this);
        sit_here6.setOnClickListener(this);
        discard.setOnClickListener(this);
        btn_standUp.setOnClickListener(this);
        finish.setOnClickListener(this);
        img_refresh.setOnClickListener(this);

        // Each drop target gets its own MyDragListener instance. Cards can be dropped on the hand
        // area, the deck back, the open card, the show area, the flip card and the finish slot.
        initial_card_layout.setOnDragListener(new MyDragListener());
        card_back_layout.setOnDragListener(new MyDragListener());

        open_card.setOnDragListener(new MyDragListener());
        showCardRealtive.setOnDragListener(new MyDragListener());
        showAnimatedCard.setOnDragListener(new MyDragListener());
        flip_card.setOnDragListener(new MyDragListener());
        finish_card.setOnDragListener(new MyDragListener());
    }

    @Override
    public void onResume() {
        super.onResume();

        if (game_type.equals("Pool Rummy")) {
            poolamount1.setVisibility(View.VISIBLE);
            poolamount2.setVisibility(View.VISIBLE);
            poolamount3.setVisibility(View.VISIBLE);
            poolamount4.setVisibility(View.VISIBLE);
            poolamount5.setVisibility(View.VISIBLE);
            poolamount6.setVisibility(View.VISIBLE);
        } else {
            poolamount1.setVisibility(View.GONE);
            poolamount2.setVisibility(View.GONE);
            poolamount3.setVisibility(View.GONE);
            poolamount4.setVisibility(View.GONE);
            poolamount5.setVisibility(View.GONE);
            poolamount6.setVisibility(View.GONE);
        }
        getUserTheme();
    }

    public void getUserTheme()
    {
        RequestParams requestParams=new RequestParams();
        requestParams.put("user_id",mUserId);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_theme.php?",requestParams, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject=new JSONObject(bank_details_response);

                    if (jsonObject.optString("status").equals("success")){
                        int selectedTheme = Integer.parseInt(jsonObject.optString("selected_theme"));
                        if (selectedTheme == -1){
                            selectedTheme = 0;
                        }else{
                            selectedTheme -= 1;
                        }
                        freeSixGameBackgroundFrame.setBackgroundResource(themeImageArray[selectedTheme]);
                        freeSixGameBackgroundFrame.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    freeSixGameBackgroundFrame.setVisibility(View.VISIBLE);
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
                                  Throwable e) {
                freeSixGameBackgroundFrame.setVisibility(View.VISIBLE);
            }
        });
    }

    public void getUserProfile(final ImageView profileImageView, String username)
    {
        RequestParams requestParams=new RequestParams();
        requestParams.put("username",username);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_avatar.php?",requestParams, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject=new JSONObject(bank_details_response);

                    if (jsonObject.optString("status").equals("success")){
                        String userAvatar = jsonObject.optString("user_avatar");
                        if (!userAvatar.equalsIgnoreCase("")) {
                            String filePath = userAvatar.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(filePath)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(profileImageView);
                        }else {
                            profileImageView.setImageResource(R.drawable.man);
                        }
                    }

                } catch (JSONException e) {
                    profileImageView.setImageResource(R.drawable.man);
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
                                  Throwable e) {
                profileImageView.setImageResource(R.drawable.man);
            }
        });
    }

    // Fetch the game server ip address and port, then connect the socket
    public void getIpAddress() {
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_ip_address.php?", new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject=new JSONObject(bank_details_response);
                    if (jsonObject.optString("status").equals("success")){
                        JSONArray jsonArray = jsonObject.getJSONArray("ip_details");
                        if (jsonArray.length() != 0){
                            ipAddress=jsonArray.getJSONObject(0).getString("ip");
                            port=jsonArray.getJSONObject(0).getString("port");
                            connectSocket();
                        }else{
                            Toast.makeText(getActivity(), "No record found", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
                                  Throwable e) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
            }
        });
    }

    private void connectSocket() {
        try {
            String url = "http://"+ipAddress+":"+port;
            Log.e("URL",url);
            mSocket = IO.socket(url);
            mSocket.on(Socket.EVENT_CONNECT, onConnect);
            mSocket.on("player_disconnected_six", onDisconnect);
            mSocket.on("game_no_enough", onGameNoEnough);
            mSocket.on("player_connecting_to_six_player_table", onPlayerConnectTable);
            mSocket.on("player_not_connecting_to_six_player_table", onPlayerNotConnectTable);
            mSocket.on("check_if_joined_player", userJoinGroupCheck);
            mSocket.on("show_sixgame_data", showSixGameData);
            mSocket.on("player_join_table", onPlayerJoinTable);
            mSocket.on("player_join_table_wait", playerJoinTableWait);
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
            mSocket.on("check_if_joined_player_pool", userJoinGroupCheckPool);
            mSocket.on("player_join_table_pool", onPlayerJoinTablePool);
            mSocket.on("six_pl_turn_card_pool", onSixplayerTurnCardPool);
            mSocket.on("dropped_game_six_pool", onDroppedGamePool);
            mSocket.on("declared_data_six_pool", onPlayerDeclareDataPool);
            mSocket.on("declared_final_six_pool", onDeclareGamePool);
            mSocket.on("update_amount_six_pool", onUpdateAmountPool);
            mSocket.on("player_reconnected_six_pool", onPlayerReconnectedPool);
            mSocket.on("other_player_reconnected_six_pool", onOtherPlayerConnectedPool);
            mSocket.connect();

            pdnew = new ProgressDialog(getActivity());
            pdnew.setIcon(R.drawable.logo);
            pdnew.setTitle("Game Connecting Please Wait");
            pdnew.setMessage("Loading...");
            pdnew.setCancelable(false); // disable dismiss by tapping outside of the dialog
            pdnew.show();

            // After a short wait, seat the player automatically if the chips exceed the table minimum
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try{
                        if (pdnew != null) {
                            pdnew.dismiss();
                        }
                        if (!is_sit_clicked){
                            double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                            double min_balance = Double.parseDouble(min_table_value);
                            double max_balance = min_balance * 10;
                            double avl_balance = play_chips;
                            double bal = min_balance * 10;
                            if (bal >= min_balance && bal <= max_balance) {
                                if (bal <= avl_balance) {
                                    entered_amount = bal;
                                } else {
                                    entered_amount = avl_balance;
                                }
                            }

                            if (play_chips > Double.parseDouble(min_table_value)) {
                                sit_value = 1;
                                is_sit_clicked = true;
                                isStandUp = false;
                                sitHere();
                            } else {
                                openPointNotAvailableDialog();
                            }
                        }
                    }catch (IllegalArgumentException ie){
                        ie.printStackTrace();
                        pdnew.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                        pdnew.dismiss();
                    }
                }
            }, 2000);

        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    public void openPointNotAvailableDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_not_enough_point);
        d.setCancelable(false);
        Button btnOk = d.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_sit_clicked = false;
                d.dismiss();
            }
        });

        d.show();


    }

    private void invokeUserLogin() {
        String username =preference.getString("USERNAME","");
        String password =preference.getString("PASSWORD","");
        RequestParams requestParams = new RequestParams();
        requestParams.put("username",username);
        requestParams.put("password",password);

        SyncHttpClient client = new SyncHttpClient();
        client.get(Constants.BASE_URL + "user_details.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String user_detail_response = new String(response);
                    JSONObject json_object_user_details = new JSONObject(user_detail_response);
                    if (json_object_user_details.optJSONObject("status").optString("user").equals("valid")) {
                        JSONObject json_user_account_detail = json_object_user_details.optJSONObject("accounts_details");
                        String play_chips = json_user_account_detail.optString("play_chips");
                        String real_chips = json_user_account_detail.optString("real_chips");


                        SharedPreferences.Editor editor = preference.edit();
                        editor.putString("PLAY_CHIPS", play_chips);
                        editor.putString("REAL_CHIPS", real_chips);
                        editor.apply();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
                                  Throwable e) {

            }
        });
    }

    private void set_visibility() {

        finish.setVisibility(View.GONE);
        drop.setVisibility(View.GONE);
        discard.setVisibility(View.GONE);
        group.setVisibility(View.GONE);
        sort.setVisibility(View.GONE);
        side_discard.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        getResources().getDrawable(R.drawable.highlight);
        getResources().getDrawable(R.drawable.hightlight_remove);
        switch (v.getId()) {
            case R.id.btn_sit_here1:
                if (!is_sit_clicked) {

                    sit_value = 1;
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    // The player must hold strictly more chips than the table minimum. A balance
                    // equal to the minimum opens the not-available dialog. A missing PLAY_CHIPS
                    // value counts as "0". A non-numeric value in either string throws
                    // NumberFormatException.
                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    // This flag is set whether or not the chip check passed. While it stays true,
                    // every sit button is ignored.
                    is_sit_clicked = true;
                    isStandUp = false;

                }
                break;

            case R.id.btn_sit_here2:
                if (!is_sit_clicked) {
                    sit_value = 2;
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;

                }
                break;

            case R.id.btn_sit_here3:
                if (!is_sit_clicked) {
                    sit_value = 3;
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;

                }
                break;

            case R.id.btn_sit_here4:
                if (!is_sit_clicked) {
                    sit_value = 4;
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;

                }
                break;

            case R.id.btn_sit_here5:
                if (!is_sit_clicked) {
                    sit_value = 5;
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;

                }
                break;

            case R.id.btn_sit_here6:
                if (!is_sit_clicked) {
                    sit_value = 6;
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;

                }
                break;

            case R.id.btn_standUp:
                stanUp();
                break;

            case R.id.img_flip_card:
                if (!mUserWrongDeclared && !mUserDropped) {
                    // Both piles are disabled so only one card can be picked per turn. They are
                    // enabled again only when a discard goes through in the side-discard branch.
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                    close_card_select();
                }
                break;

            case R.id.img_show_card:
                // Unlike the closed pile, the open card cannot be taken while is_joker_card is
                // true.
                if (!mUserWrongDeclared && !mUserDropped && !is_joker_card) {
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                    open_card_select();
                }
                break;

            case R.id.btn_side_discard:
                // is_discard_clicked is set before the selection size is checked. If the selection
                // is not exactly one card, no discard is sent, but the button stays disabled and
                // the flag stays set.
                if (!is_discard_clicked) {
                    side_discard.setEnabled(false);
                    is_discard_clicked = true;

                    // A discard needs exactly one selected card. With zero or several cards
                    // selected, nothing is sent.
                    if (selectedCardsList.size() == 1) {
                        is_discarded = true;
                        open_close_click = false;
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);
                        AssignedCards selected_card = selectedCardsList.get(0);
                        String selected_card_id = selected_card.id;
                        String selected_card_path = selected_card.card_path;

                        Gson gson_selected_card = new GsonBuilder().create();
                        String json_selected_card = gson_selected_card.toJson(selected_card);
                        // The card goes to the server as its id, its image path and a Gson dump of
                        // the whole object. selected_parents.get(0) is the group index of the
                        // selected card and must stay in step with selectedCardsList.
                        discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));
                    }

                }
                break;

            case R.id.btn_sort:
                // Sorting is a one-shot action. The button is hidden after the first tap, and
                // is_sorted marks that later groupings must split existing groups.
                if (!mUserWrongDeclared && !mUserDropped && !is_sort_clicked) {
                    is_sort_clicked = true;
                    sort.setVisibility(View.GONE);
                    is_sorted = true;
                    if (assignedCardsList.size() > 0) {
                        sort_cards();
                    }
                }
                break;

            case R.id.btn_group:
                // At most six groups are allowed. With six or more, the tap only shows a toast and
                // none of the state changes.
                if(group_size >=6)
                {
                    Toast.makeText(context,"You can make only 6 groups",Toast.LENGTH_SHORT).show();

                }
                else if (!mUserWrongDeclared && !mUserDropped && !is_group_clicked) {
                    is_group_clicked = true;
                    // A group needs at least two selected cards. A single card leaves group_count
                    // unchanged.
                    if (selectedCardsList.size() > 1) {
                        // The first grouping of a hand, with no groups yet, no sort and no earlier
                        // grouping, builds groups from scratch. Every later one, including the
                        // first after a sort, carves a sub-group out of the existing groups.
                        if (group_count == 0 && !is_sorted && !is_grouped) {
                            initial_group = true;
                        } else {
                            initial_group = false;
                            is_sorted = false;
                            is_grouped = true;
                        }
                        if (initial_group) {
                            initial_group_card();
                        } else {
                            sub_group_card();
                        }
                        // After any grouping the hand counts as grouped and no longer sorted, so
                        // the next tap always takes the sub-group path.
                        group_count++;
                        initial_group = false;
                        is_sorted = false;
                        is_grouped = true;
                    }

                }
                break;

            case R.id.btn_discard:
                if (!is_discard_clicked && !mUserWrongDeclared && !mUserDropped) {
                    discard.setEnabled(false);
                    discard_select();
                }
                break;

            case R.id.btn_finish:
                if (!mUserWrongDeclared && !mUserDropped) {
                    finishGameConfirmationDialog();
                }
                break;

            case R.id.btn_declare:
                if (!mUserWrongDeclared && !mUserDropped) {

                    declareGameConfirmation();
                }
                break;

            case R.id.btn_drop:
                if (!mUserWrongDeclared && !mUserDropped) {
                    dropGameConfirmationDialog();
                }
                break;

            case R.id.img_back:
                leave_table_message();
                break;

            case R.id.img_refresh:
                // Leave the table on the server, then reload the activity after a short wait
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";

                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);

                // off() removes every listener before disconnecting, so no game events reach this
                // fragment while the activity is reloading.
                mSocket.off();
                mSocket.disconnect();

                FragmentActivity activity = getActivity();
                // This local dialog hides the pdnew field. The Runnable below dismisses this local
                // one.
                ProgressDialog pdnew = new ProgressDialog(activity);
                pdnew.setIcon(R.drawable.logo);
                pdnew.setTitle("Game Refreshing Please Wait");
                pdnew.setMessage("Loading...");
                pdnew.setCancelable(false);
                pdnew.show();
                // After 4000 ms the activity is rebuilt through
                // FreePlayerBaseActivity.refreshActivity(). A context of any other type throws
                // ClassCastException, which the generic catch absorbs after dismissing the dialog.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (pdnew != null) {
                                pdnew.dismiss();
                            }
                            ((FreePlayerBaseActivity) context).refreshActivity();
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
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView = new int[2];
                back.getLocationOnScreen(locationOfView);
                View mView = inflater.inflate(R.layout.app_info_layout, null, false);
                // The info popup is a third of the screen wide and the height divided by 1.2 tall.
                // For example, on a 1920x1080 screen it is 640 by 900 pixels. It is anchored at
                // the back button's on-screen position.
                int popup_width = width / 3;
                double height_double = height;
                int popup_height = (int) (height_double / 1.2);
                PopupWindow popUp = new PopupWindow(mView, popup_width, popup_height, false);
                popUp.setTouchable(true);
                popUp.setFocusable(true);
                popUp.setOutsideTouchable(true);
                // Despite the name, this is a colour value, the white background for the popup.
                int popupWidth = ContextCompat.getColor(context, android.R.color.white);
                popUp.setBackgroundDrawable(new ColorDrawable(popupWidth));
                popUp.showAtLocation(mView, Gravity.TOP | Gravity.START, locationOfView[0], locationOfView[1]);
                app_info_inflate(mView);
                break;

            case R.id.btn_click:
                callPopUpInflater();
                break;

            case R.id.btn_leave_table:
                leave_table_message();
                break;

            case R.id.img_setting:
                LayoutInflater inflater_ = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView_ = new int[2];
                app_setting.getLocationOnScreen(locationOfView_);
                View mView_ = inflater_.inflate(R.layout.app_setting_layout, null, false);
                int popup_width_ = width / 3;
                // The settings popup is a third of the width and half the height, for example 640
                // by 540 on 1920x1080. It is shifted 50 pixels right and down from the settings
                // icon.
                int popup_height_ = height / 2;
                PopupWindow popUp_ = new PopupWindow(mView_, popup_width_, popup_height_, false);
                popUp_.setTouchable(true);
                popUp_.setFocusable(true);
                popUp_.setOutsideTouchable(true);
                int popupWidth_ = ContextCompat.getColor(context, android.R.color.white);
                popUp_.setBackgroundDrawable(new ColorDrawable(popupWidth_));
                popUp_.showAtLocation(mView_, Gravity.NO_GRAVITY, locationOfView_[0] + 50, locationOfView_[1] + 50);
                final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                RadioButton radioSoundOn = mView_.findViewById(R.id.radioSoundOn);
                radioSoundOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preference and the in-memory flag are saved first, so the choice
                        // sticks even if the volume change below does not happen.
                        editor.putString("Sound", "ON");
                        editor.commit();
                        is_audio_enable = true;
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        // From Android N, changing the volume can require notification-policy
                        // access. Without that access the user is sent to the system settings
                        // screen, and the volume is not changed on this tap.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {

                            Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                            startActivity(intent);
                        } else {
                            // This sets the system stream to level 10, without a UI flag.
                            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 10, 0);
                        }
                    }
                });

                RadioButton radioSoundOff = mView_.findViewById(R.id.radioSoundOff);
                radioSoundOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor.putString("Sound", "OFF");
                        editor.commit();
                        is_audio_enable = false;
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {

                            Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                            startActivity(intent);
                        } else {
                            // This sets the system stream to level 0.
                            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
                        }
                    }
                });

                RadioButton radioVibrationOn = mView_.findViewById(R.id.radioVibrationOn);
                radioVibrationOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor.putString("Vibrate", "ON");
                        editor.commit();
                        is_vibrate_enable = true;
                        // This changes the ringer mode for the whole device, not just this game.
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    }
                });

                RadioButton radioVibrationOff = mView_.findViewById(R.id.radioVibrationOff);
                radioVibrationOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor.putString("Vibrate", "OFF");
                        editor.commit();
                        is_vibrate_enable = false;
                        // Vibration off puts the whole device into silent ringer mode.
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    }
                });

                Button btnChangeTheme = mView_.findViewById(R.id.btnChangeTheme);
                btnChangeTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed before leaving, so it does not stay attached to
                        // this window.
                        popUp_.dismiss();
                        Intent intent = new Intent(getActivity(), SelectThemeActivity.class);
                        getActivity().startActivity(intent);
                    }
                });

                // The radio state comes from the in-memory flags, not from the saved preferences.
                // Both are updated together in the listeners above.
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

            // The open-deck popup is a third by a half of the screen and is anchored at the open
            // deck's position.
            case R.id.btn_open_deck:
                LayoutInflater inflater_open_deck = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView_open_deck = new int[2];
                open_deck.getLocationOnScreen(locationOfView_open_deck);
                View mView_open_deck = inflater_open_deck.inflate(R.layout.open_deck_layout, null, false);
                int popup_width_open_deck = width / 3;
                int popup_height_open_deck = height / 2;
                PopupWindow popUp_open_deck = new PopupWindow(mView_open_deck, popup_width_open_deck, popup_height_open_deck, false);
                popUp_open_deck.setTouchable(true);
                popUp_open_deck.setFocusable(true);
                popUp_open_deck.setOutsideTouchable(true);
                ColorDrawable bgd = new ColorDrawable(ContextCompat.getColor(context, android.R.color.white));
                popUp_open_deck.setBackgroundDrawable(bgd);
                popUp_open_deck.showAtLocation(mView_open_deck, Gravity.NO_GRAVITY, locationOfView_open_deck[0], locationOfView_open_deck[1]);
                updateOpenDeck(mView_open_deck);

                break;
        }
    }

    /**
     * Fills the info popup from the current table fields. The round number is converted to text by
     * concatenation, and min_table_value is shown in the point_value view.
     */
    private void app_info_inflate(View mView) {
        final TextView tview_game_type = mView.findViewById(R.id.game_type);
        tview_game_type.setText(game_type);

        final TextView tview_point_value = mView.findViewById(R.id.point_value);
        tview_point_value.setText(min_table_value);

        final TextView tview_round_id = mView.findViewById(R.id.round_id);
        tview_round_id.setText("" + round_no);

        final TextView tview_game_id = mView.findViewById(R.id.game_id);
        tview_game_id.setText(group_id);

        final TextView tview_table_name = mView.findViewById(R.id.table_name);
        tview_table_name.setText(table_name);

        final TextView txtPointValue = mView.findViewById(R.id.txtPointValue);
        txtPointValue.setText(pointValue);
    }

    /**
     * A new adapter is built on every opening, so the grid shows openCardsList as it is at that
     * moment. An empty list shows an empty grid.
     */
    private void updateOpenDeck(View v) {

        GridView gridView = (GridView) v.findViewById(R.id.grid_view);
        ImageAdapter adapter = new ImageAdapter(context, openCardsList);
        gridView.setAdapter(adapter);
    }

    private void calldialog() {

        cdialog = new Dialog(context);
        cdialog.setContentView(R.layout.dialog_layout);

        cdialog.setCanceledOnTouchOutside(false);


        TextView min_bal = (TextView) cdialog.findViewById(R.id.txt_min_balance);
        TextView max_bal = (TextView) cdialog.findViewById(R.id.txt_max_balance);
        TextView textPointValue = (TextView) cdialog.findViewById(R.id.textPointValue);
        TextView txtTableName = (TextView) cdialog.findViewById(R.id.txtTableName);
        TextView txtType = (TextView) cdialog.findViewById(R.id.txtType);
        min_bal.setText(min_table_value);
        TextView avl_bal = (TextView) cdialog.findViewById(R.id.txt_available_balance);
        double plChips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
        String playChips = String.format("%.2f",plChips);
        avl_bal.setText(playChips);
        textPointValue.setText(pointValue);
        txtTableName.setText(table_name);
        txtType.setText(game_type);
        // min_table_value must be a whole-number string; Integer.parseInt throws on decimals or an
        // empty value, before the dialog is shown.
        int min_balance = Integer.parseInt(min_table_value);
        // The maximum buy-in is ten times the minimum, so a minimum of 50 gives a maximum of 500.
        max_bal.setText((min_balance * 10) + "");

        // Both limits are read back from the dialog text, so the available balance is compared at
        // its two-decimal display form, e.g. 123.456 becomes 123.46.
        final double max_balance = Double.parseDouble(max_bal.getText().toString());
        final double avl_balance = Double.parseDouble(avl_bal.getText().toString());

        cdialog.show();
        if (!this.isJoined){
            // The table is told the player is connecting only while not yet joined, so an already
            // joined player does not announce a second connection.
            this.mSocket.emit("player_connecting_to_six_player_table", new Object[]{this.mUsername, this.group_id, Integer.valueOf(this.sit_value)});
        }
        // Close the dialog after 20 seconds without an answer
        Timer t = new Timer();
        // The timer ticks every second from zero delay on a background thread; each tick hops to
        // the UI thread before touching the dialog or the counter.
        t.scheduleAtFixedRate(new TimerTask() {
                                  int TimeCounter = 0;

                                  @Override
                                  public void run() {
                                      // Once the fragment is detached getActivity() returns null,
                                      // and the tick is skipped instead of crashing; the timer
                                      // itself keeps running.
                                      if (getActivity() == null) {
                                          return;
                                      }
                                      getActivity().runOnUiThread(new Runnable() {
                                          @Override
                                          public void run() {
                                              // Twenty ticks at one second each close the dialog
                                              // after about 20 seconds when no button was pressed.
                                              if (TimeCounter == 20) {
                                                  is_sit_clicked = false;
                                                  t.cancel();
                                                  cdialog.dismiss();
                                                // The not-connecting notice mirrors the connecting
                                                // notice above and is likewise sent only when not
                                                // joined.
                                                if (!FreePointSixPlayerGameFragment.this.isJoined){
                                                    FreePointSixPlayerGameFragment.this.mSocket.emit("player_not_connecting_to_six_player_table", new Object[]{FreePointSixPlayerGameFragment.this.mUsername, FreePointSixPlayerGameFragment.this.group_id, Integer.valueOf(FreePointSixPlayerGameFragment.this.sit_value)});
                                                }
                                                  return;
                                              }
                                              // After OK or Cancel the timer is cancelled on the
                                              // next tick, so the timeout can no longer dismiss
                                              // the dialog or send the notice.
                                              if (is_dialog_button_clicked) {
                                                  t.cancel();
                                              }
                                              TimeCounter++;
                                          }
                                      });
                                  }
                              }
                , 0, 1000);

        final EditText amount = (EditText) cdialog.findViewById(R.id.etxt_amount);
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as zero, which is always below the minimum and shows the
                // error.
                int entered_bal = 0;
                if (!s.toString().equals("")) {
                    // Non-numeric or oversized input, such as a decimal point, throws
                    // NumberFormatException here.
                    entered_bal = Integer.parseInt(s.toString());
                }

                // The error only marks the field; it does not block the OK button, which repeats
                // its own check.
                if (entered_bal < min_balance || entered_bal > max_balance || entered_bal > avl_balance) {
                    amount.setError("Please Enter Valid Amount");
                }
            }
        });
        Button OKButton = (Button) cdialog.findViewById(R.id.btn_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lobby flag keeps reconnect() retrying while the socket is down; it is
                // cleared 15 seconds after a valid OK.
                Constants.onGameLoby = true;
                is_dialog_button_clicked = true;
                is_sit_clicked = true;
                isStandUp = false;
                amount_str = amount.getText().toString();
                // The pool amount is captured at confirmation so later join and drop messages use
                // the value current when the player sat down.
                player_poolamount = poolamt;
                // An empty field defaults to the maximum, ten times the minimum, capped at the
                // available balance; with a minimum of 50 and 300 available the buy-in is 300.
                if (amount_str.equals("")) {
                    int bal = min_balance * 10;
                    // Because bal is always ten times the minimum, it always lies within the
                    // limits when the minimum is not negative.
                    if (bal >= min_balance && bal <= max_balance) {
                        if (bal <= avl_balance)
                            entered_amount = bal;
                        else
                            entered_amount = avl_balance;
                    }
                } else
                    entered_amount = Integer.parseInt(amount_str);
                // The available balance is not checked for typed amounts, and a capped default
                // below the minimum is rejected here.
                if (entered_amount < min_balance || entered_amount > max_balance)
                    amount.setError("Please Enter Valid Amount");
                else {
                    sitHere();
                    new Handler().postDelayed(new Runnable() {
                        @Override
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
                // Cancel always sends the not-connecting notice, whether or not the player has
                // joined.
                mSocket.emit("player_not_connecting_to_six_player_table", mUsername, group_id, sit_value);
                cdialog.dismiss();
                // Only seats 1 and 2 have their loading view swapped back to the sit button.
                if (sit_value == 1) {
                    loading1.setVisibility(View.GONE);
                    sit_here1.setVisibility(View.VISIBLE);
                } else if (sit_value == 2) {
                    loading2.setVisibility(View.GONE);
                    sit_here2.setVisibility(View.VISIBLE);
                }
                // This flag lets the timer cancel itself on its next tick.
                is_dialog_button_clicked = true;
            }
        });
    }

    /**
     * Joins the chosen seat when the socket is connected, otherwise shows a blocking progress
     * dialog and tries reconnect() after two seconds.
     */
    public void sitHere() {
        Log.e("ENTER AMOUNT", "ISSSSSSSSSS : " + entered_amount);
        if (game_type.equals("Pool Rummy")) {
            if (mSocket.connected()) {
                isConnected = true;
                // An empty status message means this player is first at the table: the join is
                // sent with 1 and the waiting message is shown; otherwise it is sent with 2 and
                // the message is hidden.
                if (status_message.getText().toString().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    // Pool tables add the pool amount after the buy-in, so the argument order
                    // differs from the points join event.
                    mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId,false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, player_poolamount, 1);
                }
                else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, 2, entered_amount, player_poolamount, "female", "mobile", "android", mUserId,false);
                    playerJoinTable(1, sit_value, mUsername, entered_amount, player_poolamount, 1);
                }
                // The dialog may already be gone or detached, so dismiss failures are ignored and
                // the reference is always cleared.
                try {
                    if (cdialog != null)
                        cdialog.dismiss();
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    cdialog = null;
                }
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            } else {
                isConnected = false;
                try {
                    if (cdialog != null)
                        cdialog.dismiss();
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    cdialog = null;
                }
                // The progress dialog cannot be cancelled, so only reconnect() dismisses it,
                // either on success or on giving up.
                pd = new ProgressDialog(getActivity());
                pd.setMessage("\tGame Connecting Please Wait...");
                pd.setCancelable(false);
                pd.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reconnect();
                    }
                }, 2000);
            }
        } else {
            if (mSocket.connected()) {
                isConnected = true;
                if (status_message.getText().toString().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, 1, entered_amount, "female", "mobile", "android", mUserId,false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, 0, 1);
                }
                else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, 2, entered_amount, "female", "mobile", "android", mUserId,false);
                    playerJoinTable(1, sit_value, mUsername, entered_amount, 0, 1);
                }
                try {
                    if (cdialog != null)
                        cdialog.dismiss();
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    cdialog = null;
                }
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            } else {
                isConnected = false;
                try {
                    if (cdialog != null)
                        cdialog.dismiss();
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    cdialog = null;
                }
                pd = new ProgressDialog(getActivity());
                pd.setMessage("\tGame Connecting Please Wait...");
                pd.setCancelable(false);
                pd.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reconnect();
                    }
                }, 2000);
            }
        }
    }

    /**
     * Repeats the join from sitHere() once the socket is back; while in the lobby it retries every
     * two seconds with no limit.
     */
    public void reconnect() {
        if (game_type.equals("Pool Rummy")) {
            if (mSocket.connected()) {
                isConnected = true;
                if (status_message.getText().toString().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId,false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, player_poolamount, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, 2, entered_amount, player_poolamount, "female", "mobile", "android", mUserId,false);
                    playerJoinTable(1, sit_value, mUsername, entered_amount, player_poolamount, 1);
                }
                try {
                    if (pd != null)
                        pd.dismiss();
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    pd = null;
                }
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            } else {
                // Once the 15-second lobby window ends, the next failed attempt gives up and
                // allows the player to sit again.
                if (Constants.onGameLoby) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnect();
                        }
                    }, 2000);
                } else {
                    isConnected = false;
                    // Clearing the sit flag lets the player press a seat again after a failed
                    // connection.
                    is_sit_clicked = false;
                    Toast.makeText(context, "We couldn't connect to Game.Please try again", Toast.LENGTH_LONG).show();
                    try {
                        if (pd != null)
                            pd.dismiss();
                    } catch (final IllegalArgumentException e) {
                        // Do nothing.
                    } catch (final Exception e) {
                        // Do nothing.
                    } finally {
                        pd = null;
                    }
                }
            }
        } else {
            if (mSocket.connected()) {
                isConnected = true;
                if (status_message.getText().toString().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, 1, entered_amount, "female", "mobile", "android", mUserId,false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, 0, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, 2, entered_amount, "female", "mobile", "android", mUserId,false);
                    playerJoinTable(1, sit_value, mUsername, entered_amount, 0, 1);
                }
                try {
                    if (pd != null)
                        pd.dismiss();
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    pd = null;
                }
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            } else {
                if (Constants.onGameLoby) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnect();
                        }
                    }, 2000);
                } else {
                    isConnected = false;
                    is_sit_clicked = false;
                    Toast.makeText(context, "We couldn't connect to Game.Please try again", Toast.LENGTH_LONG).show();
                    try {
                        if (pd != null)
                            pd.dismiss();
                    } catch (final IllegalArgumentException e) {
                        // Do nothing.
                    } catch (final Exception e) {
                        // Do nothing.
                    } finally {
                        pd = null;
                    }
                }
            }
        }
    }

    /**
     * Shows a message with a single OK button; closing it also clears the sit flag.
     */
    private void callSimpledialog(String text) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView dialog_text = (TextView) dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(text);

        TextView OKButton = (TextView) dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                is_sit_clicked = false;
                dialog.dismiss();
            }
        });
    }

    /**
     * Sorts the hand by suit_id, splits it into clubs, hearts, diamonds and spades, and sends the
     * four groups to the server.
     */
    private void sort_cards() {
        CardsSuitCList.clear();
        CardsSuitHList.clear();
        CardsSuitDList.clear();
        CardsSuitSList.clear();
        assignedCardsList = sortCard(assignedCardsList);
        for (int i = 0; i < assignedCardsList.size(); i++) {
            AssignedCards a_card = assignedCardsList.get(i);
            // Both jokers go into the spades group; a card with any other suit is left out of
            // every group.
            if (a_card.suit.equals("C"))
                CardsSuitCList.add(a_card);
            else if (a_card.suit.equals("H"))
                CardsSuitHList.add(a_card);
            else if (a_card.suit.equals("D"))
                CardsSuitDList.add(a_card);
            else if (a_card.suit.equals("S") || a_card.suit.equals("Red_Joker") || a_card.suit.equals("Black_Joker"))
                CardsSuitSList.add(a_card);
        }
        Gson gson_sort_group = new GsonBuilder().create();
        JsonArray cardsSuitC_jsonarray = gson_sort_group.toJsonTree(CardsSuitCList).getAsJsonArray();
        JsonArray cardsSuitH_jsonarray = gson_sort_group.toJsonTree(CardsSuitHList).getAsJsonArray();
        JsonArray cardsSuitD_jsonarray = gson_sort_group.toJsonTree(CardsSuitDList).getAsJsonArray();
        JsonArray cardsSuitS_jsonarray = gson_sort_group.toJsonTree(CardsSuitSList).getAsJsonArray();
        if (mUsername != null) {
            // The payload is built as text with unquoted keys and values; JSONObject's lenient
            // parser accepts this only while the username and group id hold no commas, braces or
            // spaces.
            String str_obj = "{player:" + mUsername + ",group:" + (group_id) + ",round_id:" + round_no + ",group1:" + (cardsSuitC_jsonarray) + ",group2:" + cardsSuitH_jsonarray + ",group3:" + cardsSuitD_jsonarray + ",group4:" + cardsSuitS_jsonarray + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:" + cardsSuitH_jsonarray + "}";
            JSONObject obj_json_sort_group = null;
            try {
                // On a parse failure the object stays null and null is still emitted.
                obj_json_sort_group = new JSONObject(str_obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("update_player_groups_six", obj_json_sort_group);
        }
    }

    /**
     * Sorts the given list in place by numeric suit_id and returns the same list, not a copy.
     */
    public List<AssignedCards> sortCard(List<AssignedCards> oneList) {

        Collections.sort(oneList, new Comparator() {
            @Override
            public int compare(final Object object1, final Object object2) {
                // suit_id must be numeric; otherwise sorting throws NumberFormatException.
                int id1 = Integer.parseInt(((AssignedCards) object1).suit_id);
                int id2 = Integer.parseInt(((AssignedCards) object2).suit_id);
                // Subtraction is safe for small ids but could overflow for values near the int
                // limits.
                return (id1 - id2);
            }
        });
        return oneList;
    }

    /**
     * Disables the drop button first so a second tap cannot send a second drop.
     */
    private void drop_game() {
        drop.setEnabled(false);
        if (is_audio_enable) {
            Utility.playSound(getActivity(), R.raw.pick_discard);
        }
        if (is_vibrate_enable) {
            vibrator.vibrate(500);
        }
        // Both payloads are always built, but only the one matching the game type is sent.
        String drop_game_str = "{user_who_dropped_game: " + mUsername + ",group:" + (group_id) + ",round_id:" + round_no + ",amount:" + player_amount + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
        String drop_pool_game_str = "{user_who_dropped_game: " + mUsername + ",group:" + (group_id) + ",round_id:" + round_no + ",amount:" + player_amount + ",poolamount:" + player_poolamount + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
        JSONObject obj_json_drop = null;
        JSONObject obj_json_pooldrop = null;
        try {
            obj_json_drop = new JSONObject(drop_game_str);
            obj_json_pooldrop = new JSONObject(drop_pool_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The game type is compared ignoring case here, unlike the exact match in sitHere() and
        // reconnect().
        if (game_type.equalsIgnoreCase("Pool Rummy")) {
            mSocket.emit("drop_game_six_pool", obj_json_pooldrop);
        } else {
            mSocket.emit("drop_game_six", obj_json_drop);
        }
    }

    /**
     * Sends the selected cards as the first group with an empty parent list.
     */
    private void initial_group_card(){
        Gson gson = new GsonBuilder().create();

        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        if (mUsername != null) {
            String initial_group_str = "{player:" + mUsername + ",group:" + (group_id) + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped +",is_initial_group:" + initial_group + ",parent_group:[]}";
            JSONObject jsonObject_initial_group = null;
            try {
                jsonObject_initial_group = new JSONObject(initial_group_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("update_player_groups_six", jsonObject_initial_group);
        }
    }

    /**
     * Sends the selected cards as a sub group together with the indexes of their parent groups.
     */
    private void sub_group_card() {
        Gson gson = new GsonBuilder().create();

        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        String selected_parents_str = "";
        // Builds a comma-separated list with no trailing comma, so parents 0 and 2 give "0,2"; no
        // parents give an empty list.
        for (int i = 0; i < selected_parents.size(); i++) {
            if (i < (selected_parents.size() - 1))
                selected_parents_str = selected_parents_str.concat(selected_parents.get(i) + ",");
            else
                selected_parents_str = selected_parents_str.concat(selected_parents.get(i) + "");
        }
        if (mUsername != null) {
            String sub_group_str = "{player:" + mUsername + ",group:" + (group_id) + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped +",is_initial_group:" + initial_group + ",parent_group:[" + selected_parents_str + "]}";
            JSONObject jsonObject_sub_group_card = null;
            try {
                jsonObject_sub_group_card = new JSONObject(sub_group_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("update_player_groups_six", jsonObject_sub_group_card);
        }
    }

    private void declare_game() {

        // is_audio_enable and is_vibrate_enable are Boolean objects, so they are unboxed here and
        // must be set before a declare.
        if (is_audio_enable) {
            Utility.playSound(getActivity(), R.raw.pick_discard);
        }
        if (is_vibrate_enable) {
            vibrator.vibrate(500);
        }

        // Disabled before the emit so a second tap cannot send a second declare for the same
        // round.
        declare.setEnabled(false);
        // Spaces in the game type are sent as %20, so "Pool Rummy" goes out as Pool%20Rummy. The
        // server side has to match that exact form.
        String temp_game_type = game_type.replace(" ", "%20");
        String declare_game = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount +
                ",is_declared:" + is_declared + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",auto_declare:false,game_type:" + temp_game_type + "}";

        // Same fields as the plain payload plus poolamount. Only the pool event uses this one.
        String declare_game_pool = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + "," +
                "poolamount:" + player_poolamount + ",is_declared:" + is_declared + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",auto_declare:false,game_type:" + temp_game_type + "}";

        // Both payloads are parsed on every call, whichever one is emitted. If parsing throws, the
        // exception is only printed and the object stays null.
        JSONObject jsonObject_declare_game = null;
        JSONObject jsonObject_pooldeclare_game = null;
        try {
            jsonObject_declare_game = new JSONObject(declare_game);
            jsonObject_pooldeclare_game = new JSONObject(declare_game_pool);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Case-insensitive here, but displayJoinedUser uses a case-sensitive equals for the same
        // check. A game type of "pool rummy" would emit the pool event but would not show pool
        // amounts.
        if (game_type.equalsIgnoreCase("Pool Rummy")) {
            mSocket.emit("declare_game_six_pool", jsonObject_pooldeclare_game);
        } else {
            mSocket.emit("declare_game_six", jsonObject_declare_game);
        }


    }

    /**
     * Puts a seat into its connecting state: the loading view replaces the sit button.
     */
    private void onPlayerConnectTable_visibility(WebView loading_user, Button sit_here_user) {

        loading_user.setVisibility(View.VISIBLE);
        sit_here_user.setVisibility(View.GONE);
    }

    /**
     * Reverses onPlayerConnectTable_visibility and offers the seat again.
     */
    private void onPlayerNotConnectTable_visibility(WebView loading_user, Button sit_here_user) {

        loading_user.setVisibility(View.GONE);
        sit_here_user.setVisibility(View.VISIBLE);
    }

    /**
     * which_joined is a 1-based seat number from 1 to 6. Any other value fills no seat but still
     * reaches the status check below.
     */
    private void playerJoinTable(int is_you_chal_raha, int which_joined, String username_playerjoin, double playeramount_joinTable, int playerPoolAmountJoinTable, int joined_player_count_number) {


        if (which_joined == 1) {
            onPlayerJoinTable_user_display(loading1, sit_here1, user1_layout, username1, amount1, poolamount1, playerPoolAmountJoinTable, username_playerjoin, playeramount_joinTable, user1_waiting,user1Image);
        } else if (which_joined == 2) {
            onPlayerJoinTable_user_display(loading2, sit_here2, user2_layout, username2, amount2, poolamount2, playerPoolAmountJoinTable, username_playerjoin, playeramount_joinTable, user2_waiting,user2Image);
        } else if (which_joined == 3) {
            onPlayerJoinTable_user_display(loading3, sit_here3, user3_layout, username3, amount3, poolamount3, playerPoolAmountJoinTable, username_playerjoin, playeramount_joinTable, user3_waiting,user3Image);
        } else if (which_joined == 4) {
            onPlayerJoinTable_user_display(loading4, sit_here4, user4_layout, username4, amount4, poolamount4, playerPoolAmountJoinTable, username_playerjoin, playeramount_joinTable, user4_waiting,user4Image);
        } else if (which_joined == 5) {
            onPlayerJoinTable_user_display(loading5, sit_here5, user5_layout, username5, amount5, poolamount5, playerPoolAmountJoinTable, username_playerjoin, playeramount_joinTable, user5_waiting,user5Image);
        } else if (which_joined == 6) {
            onPlayerJoinTable_user_display(loading6, sit_here6, user6_layout, username6, amount6, poolamount6, playerPoolAmountJoinTable, username_playerjoin, playeramount_joinTable, user6_waiting,user6Image);
        }

        // The waiting message is shown only when this is the first player at the table and
        // is_you_chal_raha is 0. Nothing in this method hides it again.
        if (joined_player_count_number == 1 && is_you_chal_raha == 0) {
            status_message.setVisibility(View.VISIBLE);
            status_message.setText("Waiting for another user to join table");
        }
    }

    /**
     * Fills one seat with a joined player and loads that player's profile picture into
     * profImageView.
     */
    private void onPlayerJoinTable_user_display(WebView loading_user, Button sit_here_user, RelativeLayout user_layout,
                                                TextView user_name, TextView user_amount, TextView user_pool_amount,
                                                int player_poolamount_joined, String username_to_join, double player_amount_joined, TextView waitingText,ImageView profImageView) {

        loading_user.setVisibility(View.GONE);
        sit_here_user.setVisibility(View.GONE);
        waitingText.setVisibility(View.GONE);

        user_layout.setVisibility(View.VISIBLE);
        user_name.setText(username_to_join);
        waitingText.setText("");
        // The amount is a double, so it shows with a decimal part, for example 500.0. The pool
        // amount is an int and shows as 500.
        user_amount.setText("" + player_amount_joined);
        user_pool_amount.setText("" + player_poolamount_joined);

        // Unless the local user has stood up, any join hides every sit button, not just this
        // seat's. Taking one seat therefore removes the option to pick another.
        if (isStandUp == false) {
            sit_here1.setVisibility(View.GONE);
            sit_here2.setVisibility(View.GONE);
            sit_here3.setVisibility(View.GONE);
            sit_here4.setVisibility(View.GONE);
            sit_here5.setVisibility(View.GONE);
            sit_here6.setVisibility(View.GONE);
        }

        getUserProfile(profImageView,username_to_join);
    }

    /**
     * Rebuilds all six seats from finalJoinedUsers. List index g maps to seat g + 1. Entries past
     * the sixth are ignored, and an empty list leaves every seat hidden. dealar_username must be
     * non-null because equals is called on it.
     */
    private void displayJoinedUser(List<FinalJoinedUsers> finalJoinedUsers, String dealar_username, final boolean isInitial_load) {

        // Every seat, sit button and dealer marker is hidden first, so a player missing from the
        // new list does not keep a stale seat on screen.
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

        // On initial load each player's first card is also shown face down and then animated by
        // the timer below. Otherwise only the seat details are refreshed.
        if (isInitial_load) {
            for (int g = 0; g < finalJoinedUsers.size(); g++) {
                FinalJoinedUsers finalJoinedUser = finalJoinedUsers.get(g);
                if (g == 0) {
                    user1_layout.setVisibility(View.VISIBLE);
                    user1_waiting.setVisibility(View.GONE);
                    user1_waiting.setText("");
                    username1.setText(finalJoinedUser.username);
                    amount1.setText("" + finalJoinedUser.player_amount);
                    // entered_amount is taken only from the first list entry.
                    entered_amount = finalJoinedUser.player_amount;
                    // Pool amounts are written only for an exact, case-sensitive "Pool Rummy". For
                    // other game types the pool text keeps whatever it held before.
                    if (game_type.equals("Pool Rummy"))
                        poolamount1.setText("" + finalJoinedUser.player_poolamount);

                    // Only the seat whose username equals the dealer's shows the dealer marker. If
                    // no name matches, no marker is shown.
                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar1.setVisibility(View.VISIBLE);
                    }


                    // Starts each dealt card face down. The backcard image is replaced when the
                    // timer reveals the real card.
                    first_card1.setVisibility(View.VISIBLE);
                    first_card1.setImageResource(R.drawable.backcard);


                    getUserProfile(user1Image, finalJoinedUser.username);


                } else if (g == 1) {
                    user2_layout.setVisibility(View.VISIBLE);
                    user2_waiting.setVisibility(View.GONE);
                    user2_waiting.setText("");
                    username2.setText(finalJoinedUser.username);
                    amount2.setText("" + finalJoinedUser.player_amount);
                    if (game_type.equals("Pool Rummy"))
                        poolamount2.setText("" + finalJoinedUser.player_poolamount);

                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar2.setVisibility(View.VISIBLE);
                    }

                    first_card2.setVisibility(View.VISIBLE);
                    first_card2.setImageResource(R.drawable.backcard);

                    getUserProfile(user2Image, finalJoinedUser.username);


                } else if (g == 2) {
                    user3_layout.setVisibility(View.VISIBLE);
                    user3_waiting.setVisibility(View.GONE);
                    user3_waiting.setText("");
                    username3.setText(finalJoinedUser.username);
                    amount3.setText("" + finalJoinedUser.player_amount);
                    if (game_type.equals("Pool Rummy"))
                        poolamount3.setText("" + finalJoinedUser.player_poolamount);

                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar3.setVisibility(View.VISIBLE);
                    }

                    first_card3.setVisibility(View.VISIBLE);
                    first_card3.setImageResource(R.drawable.backcard);

                    getUserProfile(user3Image, finalJoinedUser.username);


                } else if (g == 3) {
                    user4_layout.setVisibility(View.VISIBLE);
                    user4_waiting.setVisibility(View.GONE);
                    user4_waiting.setText("");
                    username4.setText(finalJoinedUser.username);
                    amount4.setText("" + finalJoinedUser.player_amount);
                    if (game_type.equals("Pool Rummy"))
                        poolamount4.setText("" + finalJoinedUser.player_poolamount);

                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar4.setVisibility(View.VISIBLE);
                    }

                    first_card4.setVisibility(View.VISIBLE);
                    first_card4.setImageResource(R.drawable.backcard);
                    getUserProfile(user4Image, finalJoinedUser.username);


                } else if (g == 4) {
                    user5_layout.setVisibility(View.VISIBLE);
                    user5_waiting.setVisibility(View.GONE);
                    user5_waiting.setText("");
                    username5.setText(finalJoinedUser.username);
                    amount5.setText("" + finalJoinedUser.player_amount);
                    if (game_type.equals("Pool Rummy"))
                        poolamount5.setText("" + finalJoinedUser.player_poolamount);

                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar5.setVisibility(View.VISIBLE);
                    }

                    first_card5.setVisibility(View.VISIBLE);
                    first_card5.setImageResource(R.drawable.backcard);
                    getUserProfile(user5Image, finalJoinedUser.username);


                } else if (g == 5) {
                    user6_layout.setVisibility(View.VISIBLE);
                    user6_waiting.setVisibility(View.GONE);
                    user6_waiting.setText("");
                    username6.setText(finalJoinedUser.username);
                    amount6.setText("" + finalJoinedUser.player_amount);
                    if (game_type.equals("Pool Rummy"))
                        poolamount6.setText("" + finalJoinedUser.player_poolamount);

                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar6.setVisibility(View.VISIBLE);
                    }

                    first_card6.setVisibility(View.VISIBLE);
                    first_card6.setImageResource(R.drawable.backcard);

                    getUserProfile(user6Image, finalJoinedUser.username);

                }

            }


            // Runs every 500 ms starting at once. Tick 0 does nothing, tick 1 at about 500 ms
            // starts animation1, and tick 2 at about 1000 ms swaps in the real card with
            // animation2. The timer is not cancelled in the code shown, so it keeps firing and
            // later ticks do nothing.
            final Timer t = new Timer();

            // Tick 1 flips the face-down cards, tick 2 reveals each player's drawn card.
            t.scheduleAtFixedRate(new TimerTask() {
                // Read and incremented only inside the runOnUiThread block, so the count advances
                // only when a posted runnable actually runs on the UI thread.
                int TimeCounter = 0;

                @Override
                public void run() {
                    // Once the fragment is detached, getActivity() is null and the tick is
                    // skipped, so no UI work is posted to a missing activity.
                    if (getActivity() == null) {

                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (TimeCounter == 1) {
                                // Uses the list captured at call time, not finalJoinedUsersList. A
                                // newer list seen by a later call does not change this animation.
                                for (int h = 0; h < finalJoinedUsers.size(); h++) {
                                    if (h == 0) {
                                        first_card1.clearAnimation();
                                        first_card1.setAnimation(animation1);
                                        first_card1.startAnimation(animation1);
                                    } else if (h == 1) {

                                        first_card2.clearAnimation();
                                        first_card2.setAnimation(animation1);
                                        first_card2.startAnimation(animation1);
                                    } else if (h == 2) {
                                        first_card3.clearAnimation();
                                        first_card3.setAnimation(animation1);
                                        first_card3.startAnimation(animation1);
                                    } else if (h == 3) {
                                        first_card4.clearAnimation();
                                        first_card4.setAnimation(animation1);
                                        first_card4.startAnimation(animation1);
                                    } else if (h == 4) {
                                        first_card5.clearAnimation();
                                        first_card5.setAnimation(animation1);
                                        first_card5.startAnimation(animation1);
                                    } else if (h == 5) {
                                        first_card6.clearAnimation();
                                        first_card6.setAnimation(animation1);
                                        first_card6.startAnimation(animation1);
                                    }
                                }

                            } else if (TimeCounter == 2) {
                                // Entries with a null card_path keep the face-down card and get no
                                // second animation.
                                for (int h = 0; h < finalJoinedUsers.size(); h++) {
                                    FinalJoinedUsers finalJoinedUser = finalJoinedUsers.get(h);
                                    String opponentCardImage = finalJoinedUser.card_path;
                                    if (opponentCardImage != null) {
                                        // Only the part before the first dot is used. For example
                                        // "14.png" becomes "14", then 14 after parsing, then index
                                        // 13 into imageArray. A name that is not a number throws
                                        // NumberFormatException, and a number outside the array
                                        // length throws an index exception on the UI thread.
                                        String[] splitImageName = opponentCardImage.split("\\.");
                                        String imageName = splitImageName[0];
                                        // card file names are numbered from 1
                                        int opponentImage = Integer.parseInt(imageName);
                                        --opponentImage;

                                        if (h == 0) {
                                            // clearAnimation stops the first flip animation before
                                            // the image is swapped and the second animation starts
                                            // on the same view.
                                            first_card1.clearAnimation();
                                            first_card1.setImageResource(imageArray[opponentImage]);
                                            first_card1.setAnimation(animation2);
                                            first_card1.startAnimation(animation2);

                                        } else if (h == 1) {
                                            first_card2.clearAnimation();
                                            first_card2.setImageResource(imageArray[opponentImage]);
                                            first_card2.setAnimation(animation2);
                                            first_card2.startAnimation(animation2);

                                        } else if (h == 2) {
                                            first_card3.clearAnimation();
                                            first_card3.setImageResource(imageArray[opponentImage]);
                                            first_card3.setAnimation(animation2);
                                            first_card3.startAnimation(animation2);

                                        } else if (h == 3) {
                                            first_card4.clearAnimation();
                                            first_card4.setImageResource(imageArray[opponentImage]);
                                            first_card4.setAnimation(animation2);
                                            first_card4.startAnimation(animation2);

                                        } else if (h == 4) {
                                            first_card5.clearAnimation();
                                            first_card5.setImageResource(imageArray[opponentImage]);
                                            first_card5.setAnimation(animation2);
                                            first_card5.startAnimation(animation2);

                                        } else if (h == 5) {
                                            first_card6.clearAnimation();
                                            first_card6.setImageResource(imageArray[opponentImage]);
                                            first_card6.setAnimation(animation2);
                                            first_card6.startAnimation(animation2);

                                        }
                                    }
                                }

                            }
                            ++TimeCounter;
                        }
                    });

                }
            }, 0, 500);


        } else {
            // The refresh path fills the same seat fields as the initial load. It does not touch
            // first_card views or start a timer, so any cards already shown stay as they are.
            for (int g = 0; g < finalJoinedUsers.size(); g++) {
                FinalJoinedUsers finalJoinedUser = finalJoinedUsers.get(g);
                if (g == 0) {
                    user1_layout.setVisibility(View.VISIBLE);
                    user1_waiting.setVisibility(View.GONE);
                    user1_waiting.setText("");
                    username1.setText(finalJoinedUser.username);
                    amount1.setText("" + finalJoinedUser.player_amount);
                    // As on initial load, entered_amount follows whoever is first in the list.
                    entered_amount = finalJoinedUser.player_amount;
                    if (game_type.equals("Pool Rummy"))
                        poolamount1.setText("" + finalJoinedUser.player_poolamount);

                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar1.setVisibility(View.VISIBLE);
                    }

                    getUserProfile(user1Image, finalJoinedUser.username);

                } else if (g == 1) {
                    user2_layout.setVisibility(View.VISIBLE);
                    user2_waiting.setVisibility(View.GONE);
                    user2_waiting.setText("");
                    username2.setText(finalJoinedUser.username);
                    amount2.setText("" + finalJoinedUser.player_amount);
                    if (game_type.equals("Pool Rummy"))
                        poolamount2.setText("" + finalJoinedUser.player_poolamount);

                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar2.setVisibility(View.VISIBLE);
                    }

                    getUserProfile(user2Image, finalJoinedUser.username);

                } else if (g == 2) {
                    user3_layout.setVisibility(View.VISIBLE);
                    user3_waiting.setVisibility(View.GONE);
                    user3_waiting.setText("");
                    username3.setText(finalJoinedUser.username);
                    amount3.setText("" + finalJoinedUser.player_amount);
                    if (game_type.equals("Pool Rummy"))
                        poolamount3.setText("" + finalJoinedUser.player_poolamount);

                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar3.setVisibility(View.VISIBLE);
                    }

                    getUserProfile(user3Image, finalJoinedUser.username);

                } else if (g == 3) {
                    user4_layout.setVisibility(View.VISIBLE);
                    user4_waiting.setVisibility(View.GONE);
                    user4_waiting.setText("");
                    username4.setText(finalJoinedUser.username);
                    amount4.setText("" + finalJoinedUser.player_amount);
                    if (game_type.equals("Pool Rummy"))
                        poolamount4.setText("" + finalJoinedUser.player_poolamount);

                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar4.setVisibility(View.VISIBLE);
                    }

                    getUserProfile(user4Image, finalJoinedUser.username);

                } else if (g == 4) {
                    user5_layout.setVisibility(View.VISIBLE);
                    user5_waiting.setVisibility(View.GONE);
                    user5_waiting.setText("");
                    username5.setText(finalJoinedUser.username);
                    amount5.setText("" + finalJoinedUser.player_amount);
                    if (game_type.equals("Pool Rummy"))
                        poolamount5.setText("" + finalJoinedUser.player_poolamount);

                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar5.setVisibility(View.VISIBLE);
                    }

                    getUserProfile(user5Image, finalJoinedUser.username);

                } else if (g == 5) {
                    user6_layout.setVisibility(View.VISIBLE);
                    user6_waiting.setVisibility(View.GONE);
                    user6_waiting.setText("");
                    username6.setText(finalJoinedUser.username);
                    amount6.setText("" + finalJoinedUser.player_amount);
                    if (game_type.equals("Pool Rummy"))
                        poolamount6.setText("" + finalJoinedUser.player_poolamount);

                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar6.setVisibility(View.VISIBLE);
                    }

                    getUserProfile(user6Image, finalJoinedUser.username);

                }

            }
        }
    }

    /**
     * Frees the seat whose label matches the leaving user, then removes that user from
     * joinedUsersList. Only the first matching seat and the first matching list entry are
     * affected; an unknown name changes no seat and no list entry, though the status message below
     * is still updated.
     */
    private void playerLeft(String username) {
        if(username.equals(username1.getText().toString())){
            user1_layout.setVisibility(View.GONE);
            sit_here1.setVisibility(View.VISIBLE);
            status_icon1.setVisibility(View.GONE);
            dealar1.setVisibility(View.GONE);
        } else if(username.equals(username2.getText().toString())){
            user2_layout.setVisibility(View.GONE);
            sit_here2.setVisibility(View.VISIBLE);
            status_icon2.setVisibility(View.GONE);
            dealar2.setVisibility(View.GONE);
        }  else if(username.equals(username3.getText().toString())){
            user3_layout.setVisibility(View.GONE);
            sit_here3.setVisibility(View.VISIBLE);
            status_icon3.setVisibility(View.GONE);
            dealar3.setVisibility(View.GONE);
        } else if(username.equals(username4.getText().toString())){
            user4_layout.setVisibility(View.GONE);
            sit_here4.setVisibility(View.VISIBLE);
            status_icon4.setVisibility(View.GONE);
            dealar4.setVisibility(View.GONE);
        } else if(username.equals(username5.getText().toString())){
            user5_layout.setVisibility(View.GONE);
            sit_here5.setVisibility(View.VISIBLE);
            status_icon5.setVisibility(View.GONE);
            dealar5.setVisibility(View.GONE);
        } else if(username.equals(username6.getText().toString())){
            user6_layout.setVisibility(View.GONE);
            sit_here6.setVisibility(View.VISIBLE);
            status_icon6.setVisibility(View.GONE);
            dealar6.setVisibility(View.GONE);
        }

        for (int i = 0; i < joinedUsersList.size(); i++) {
            if(username.equals(joinedUsersList.get(i).username)){
                joinedUsersList.remove(i);
                break;
            }
        }

        // With one player left, every seat is cleared, including the remaining player's own, and
        // the table falls back to a waiting state.
        if(joinedUsersList.size() == 1){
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
            status_message.setVisibility(View.GONE);
        }
    }
    /**
     * Ticks once a second on a background Timer and does all view work on the UI thread. After
     * targetCount ticks it hides the first-card markers and deals the hand; with targetCount 3
     * that happens about 3 seconds after the call.
     */
    private void callTimer(final int targetCount) {
        Timer t = new Timer();
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;


            @Override
            public void run() {
                // The fragment may already be detached when the timer fires; without this check
                // getActivity() would be null and the tick would crash.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The tick count and the cancel are handled on the UI thread, so the hand
                        // is dealt once, even if more background ticks were already queued.
                        if (TimeCounter == targetCount) {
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
                        TimeCounter++;
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Rebuilds the hand area from scratch. With is_first it shows face-down cards, plays a short
     * flip animation and then shows the faces; otherwise the faces are shown at once. The open and
     * joker cards are refreshed either way.
     */
    private void showCards(final List<AssignedCards> assignedCardsList, List<AssignedCards> openCardsList, String side_joker, boolean is_first) {
        AssignedCards assignedCards = new AssignedCards();
        AssignedCards nextassignedCards = new AssignedCards();

        card_back_layout.setVisibility(View.GONE);
        initial_card_layout.setVisibility(View.VISIBLE);
        // Old card views are removed first, since card views use ids 10 + index and stale children
        // would clash with the new ones.
        initial_card_layout.removeAllViews();
        finish_card.setVisibility(View.VISIBLE);
        txtFinish.setVisibility(View.VISIBLE);

        set_visibility();
        List<String> assignedUserCard = new ArrayList<>();

        int card = 0;

        if (assignedCardsList.size() > 0) {
            // The shuffle sound plays only once per deal, because play_first is cleared after it
            // starts.
            if (play_first && is_audio_enable) {
                Utility.playSound(context, R.raw.shuffle);
                play_first = false;
            }

            // Kept so other code can compare the current hand size with the size at dealing time.
            total_card_size = assignedCardsList.size();

            if (is_first) {
                // Deal face-down cards first; they are flipped by the timer below
                for (int i = 0; i < assignedCardsList.size(); i++) {
                    assignedCards = assignedCardsList.get(i);
                    card_image_button = new ImageView(getActivity());

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                    // Cards overlap from left to right: each is shifted by dp_30 times its index,
                    // so card 3 starts at 3 × dp_30 and the first card has no margin.
                    if (i != 0)
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;

                    Log.e("Id", assignedCards.id);
                    Log.e("Name", assignedCards.name);
                    Log.e("suit", assignedCards.suit);
                    // This index is computed but not used here, because every card in this loop
                    // shows the back image.
                    card = Integer.parseInt(assignedCards.id) - 1;
                    if (card > 52&&card != 105)
                        card=card-53;
                    card_image_button.setClickable(true);
                    // The id 10 + i is what joker badges and selection use to find a card, so it
                    // must match the card's position in assignedCardsList.
                    card_image_button.setId(10 + i);
                    card_image_button.setTag("A:" + i);
                    card_image_button.setLayoutParams(params);
                    card_image_button.setImageResource(R.drawable.backcard);
                    initial_card_layout.addView(card_image_button);
                }

                Timer t = new Timer();
                // Runs at 0, 500 and 1000 ms. The second tick starts animation3 on the backs, and
                // the third swaps them for the faces and stops the timer.
                t.scheduleAtFixedRate(new TimerTask() {
                    int TimeCounter = 0;


                    @Override
                    public void run() {
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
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
                                    showFlipCard(assignedCardsList, is_first);
                                    t.cancel();
                                }
                                TimeCounter++;
                            }
                        });
                    }
                }, 0, 500);
            } else {
                showFlipCard(assignedCardsList, is_first);
            }
        }

       open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        open_card.setImageDrawable(null);
        showAnimatedCard.setImageDrawable(null);

        if (openCardsList.size() > 0) {
            // The top of the open pile is the last entry. Its card_path number before the first
            // dot is 1-based, so "12.png" uses imageArray[11].
            String[] spliteOpenCard=openCardsList.get(openCardsList.size() - 1).card_path.split("\\.");
            int openImage=Integer.parseInt(spliteOpenCard[0])-1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);

        } else {
            // An empty open pile shows a plain rounded background instead of a card image.
            final Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
            showAnimatedCard.setBackground(open_card_background);
        }

        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(joker_card);

        final Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);

        // Once the player holds more than 13 cards, the drop button is hidden.
        if (assignedCardsList.size() > 13) {
            drop.setVisibility(View.GONE);
        }

    }

    /**
     * Lays out the face-up hand in list order, marks wild cards with a badge and wires touch and
     * drag on every card. The is_first flag only decides whether animation4 plays.
     */
    public void showFlipCard(final List<AssignedCards> assignedCardsList, boolean is_first){
        AssignedCards assignedCards = new AssignedCards();
        int card = 0;

        for (int i = 0; i < assignedCardsList.size(); i++) {
            assignedCards = assignedCardsList.get(i);
            card_image_button = new ImageView(getActivity());

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);


            if (i != 0)
                params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;

            Log.e("Id", assignedCards.id);
            Log.e("Name", assignedCards.name);
            Log.e("suit", assignedCards.suit);
            // Map card id of the second deck onto the same image index
            card = Integer.parseInt(assignedCards.id) - 1;
            if(card > 52 && card!=105)
                card = card - 53;
            else if(card==105)
                card = 53;
            card_image_button.setImageResource(imageArray[card]);

            card_image_button.setClickable(true);
            card_image_button.setId(10 + i);
            card_image_button.setTag("A:" + i);
            card_image_button.setLayoutParams(params);

            initial_card_layout.addView(card_image_button);

            if (is_first) {
                card_image_button.clearAnimation();
                card_image_button.setAnimation(animation4);
                card_image_button.startAnimation(animation4);
            }

            Log.e("SideJooker", side_joker);
            // The side joker's file number sets the wild rank. Each rank covers four numbers, one
            // per suit, in order Ace, King, down to Two; 53 and 54 are the printed jokers. For
            // example, "10.png" gives 10, which falls in 9–12 and means Queen.
            int jokerCard = Integer.parseInt(side_joker.split("\\.")[0]);

            String name = "";
            if (jokerCard <= 4)
                name = "Ace";
            else if (jokerCard > 4 && jokerCard <= 8)
                name = "King";
            else if (jokerCard > 8 && jokerCard <= 12)
                name = "Queen";
            else if (jokerCard > 12 && jokerCard <= 16)
                name = "Jack";
            else if (jokerCard > 16 && jokerCard <= 20)
                name = "Ten";
            else if (jokerCard > 20 && jokerCard <= 24)
                name = "Nine";
            else if (jokerCard > 24 && jokerCard <= 28)
                name = "Eight";
            else if (jokerCard > 28 && jokerCard <= 32)
                name = "Seven";
            else if (jokerCard > 32 && jokerCard <= 36)
                name = "Six";
            else if (jokerCard > 36 && jokerCard <= 40)
                name = "Five";
            else if (jokerCard > 40 && jokerCard <= 44)
                name = "Four";
            else if (jokerCard > 44 && jokerCard <= 48)
                name = "Three";
            else if (jokerCard > 48 && jokerCard <= 52)
                name = "Two";
            else if (jokerCard == 53)
                name = "Black Joker";
            else if (jokerCard == 54)
                name = "Red Joker";

            // Every card whose name matches the wild rank, ignoring case, gets a 50×50 joker badge
            // pinned to its bottom-left corner. The badge is placed through the 10 + i id.
            if (assignedCards.name.equalsIgnoreCase(name)) {


                final ImageView jokerImg = new ImageView(getActivity());
                RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 10);
                jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 10);
                jokerImg.setLayoutParams(jparams);
                jokerImg.setImageResource(R.drawable.joker);
                initial_card_layout.addView(jokerImg);

            }

            final int pos = i;
            card_image_button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {

                    // A press starts a drag that carries the card view as local state and also
                    // toggles its selection. After a wrong declaration or a drop, cards can still
                    // be dragged but not selected.
                    switch (motionEvent.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            ClipData data = ClipData.newPlainText("", "");
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                    v);

                            v.startDrag(data, shadowBuilder, v, 0);
                            touchView = v;
                            if(!mUserWrongDeclared && !mUserDropped){
                               onCardSelectInitial(v,pos);
                            }
                            break;
                        // A release toggles the selection again, so a plain tap toggles it twice.
                        case MotionEvent.ACTION_UP:
                            if(!mUserWrongDeclared && !mUserDropped) {
                                onCardSelectInitial(v, pos);

                                break;
                            }

                    }
                    return true;
                }
            });
            card_image_button.setOnDragListener(new MyDragListener());
            if (!is_sorted && !is_grouped && !initial_group) {
                sort.setVisibility(View.VISIBLE);
            }

            // With nothing selected, all action buttons stay hidden until a card is chosen.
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
     * Toggles selection of the card at pos. A selected card is raised by a dp_15 bottom margin and
     * added to selectedCardsList; tapping it again lowers it and removes it. The buttons are then
     * set from the selection size.
     */
    private void onCardSelectInitial(View v,int pos) {

        int i = 0;
        try {
            while (i < initial_card_layout.getChildCount()) {
                View card_View = initial_card_layout.getChildAt(i);
                selectedView = card_View;

                // The view is matched by id, but the card is taken by pos, so ids and list order
                // must stay aligned at 10 + index.
                if (card_View.getId() == v.getId()) {
                    AssignedCards selectedCard = assignedCardsList.get(pos);

                    // contains and remove use AssignedCards equality, so two equal entries in the
                    // hand count as one selection.
                    if (selectedCardsList.contains(selectedCard)) {
                        card_View.setBackground(null);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        layoutParams.bottomMargin = 0;
                        card_View.setLayoutParams(layoutParams);
                        selectedCardsList.remove(selectedCard);
                        for (int k = 0; k < selected_parents.size(); k++) {
                            if (selected_parents.get(k).equals(0)) {
                                selected_parents.remove(k);
                            }
                        }
                    } else {
                        getResources().getDrawable(R.drawable.highlight);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        layoutParams.bottomMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                        card_View.setLayoutParams(layoutParams);
                        selectedCardsList.add(selectedCard);
                        selected_parents.add(1);
                    }
                    break;
                }
                i++;
            }

            if (selectedCardsList.size() == 0) {
                set_visibility();
                return;
            }
            // Discard and finish are offered only on the player's turn, with exactly one card
            // selected and a 14-card hand, meaning a card has been drawn.
            if (turn.equals("true") && selectedCardsList.size() == 1 && assignedCardsList.size() == 14) {
                set_visibility();
                discard.setVisibility(View.VISIBLE);
                finish.setVisibility(View.VISIBLE);
                discard.setEnabled(true);
                side_discard.setEnabled(true);
                finish.setEnabled(true);
                return;
            }
            // Selecting two or more cards offers grouping.
            if (selectedCardsList.size() > 1) {
                set_visibility();
                group.setVisibility(View.VISIBLE);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the countdown for the seat at pos (0 to 5) and clears the other five seats. Any other
     * pos only hides all six timer layouts, bars and images. timer and EX must be non-null.
     * Whichever of them is shown must parse as an int, or Integer.parseInt throws
     * NumberFormatException.
     */
    private void timerHideViews(int pos, String timer, String EX) {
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
        // Each pos branch follows the same steps. It shows its own seat, zeroes the other five
        // pies, and starts its own timer only if one is not running and the game is not being
        // declared. It then zeroes the other bars, clears their flags and cancels their timers.
        if (pos == 0) {
            // The regular timer takes priority. The "Ex : " text is used only when timer is "0".
            // If both are "0", the layout stays hidden, but the other seats are still reset below.
            if (!timer.equals("0")) {
                user1_timer_layout.setVisibility(View.VISIBLE);
                user1_timer.setText(timer);
                // When isFinish is set, the bar and image stay hidden from the reset above. Only
                // the text layout is shown.
                if (isFinish) {
                    progressImageUser1.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser1.setVisibility(View.VISIBLE);
                    progressImageUser1.setVisibility(View.VISIBLE);
                }
                // Pie level is the elapsed part of gameTime times 4. For example, gameTime 30 and
                // timer "20" give (30 - 20) * 4 = 40. A timer value above gameTime gives a
                // negative level.
                int countDouwn = gameTime - Integer.parseInt(timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", String.valueOf(countDouwn));
                pieProgressDrawableUser1.setLevel(countDouwn);
                progressImageUser1.invalidate();
            } else if (!EX.equals("0")) {
                user1_timer_layout.setVisibility(View.VISIBLE);
                user1_timer.setText("Ex : " + EX);
                if (isFinish) {
                    progressImageUser1.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser1.setVisibility(View.VISIBLE);
                    progressImageUser1.setVisibility(View.VISIBLE);
                }
                // Same level formula, using the EX value in place of timer. For example, gameTime
                // 30 and EX "5" give (30 - 5) * 4 = 100.
                int countDouwn = gameTime - Integer.parseInt(EX);
                countDouwn = countDouwn * 4;
                Log.e("countDown", String.valueOf(countDouwn));
                pieProgressDrawableUser1.setLevel(countDouwn);
                progressImageUser1.invalidate();
            }
            pieProgressDrawableUser2.setLevel(0);
            progressImageUser2.invalidate();
            pieProgressDrawableUser3.setLevel(0);
            progressImageUser3.invalidate();
            pieProgressDrawableUser4.setLevel(0);
            progressImageUser4.invalidate();
            pieProgressDrawableUser5.setLevel(0);
            progressImageUser5.invalidate();
            pieProgressDrawableUser6.setLevel(0);
            progressImageUser6.invalidate();
            // timerStartUser1 stops a repeated call for the same seat from restarting a timer that
            // is already running. isDeclare stops any new timer from starting.
            if (!(timerStartUser1) && !isDeclare) {
                startUser1CountDownTimer();
            }
            // Clearing each flag lets that seat start a new timer the next time its turn comes.
            // Calling cancel only when the timer is non-null covers seats whose timer was never
            // created.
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
        } else if (pos == 1) {
            if (!timer.equals("0")) {
                user2_timer_layout.setVisibility(View.VISIBLE);
                user2_timer.setText(timer);
                if (isFinish) {
                    progressImageUser2.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser2.setVisibility(View.VISIBLE);
                    progressImageUser2.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", String.valueOf(countDouwn));
                pieProgressDrawableUser2.setLevel(countDouwn);
                progressImageUser2.invalidate();
            } else if (!EX.equals("0")) {
                user2_timer_layout.setVisibility(View.VISIBLE);
                user2_timer.setText("Ex : " + EX);
                if (isFinish) {
                    progressImageUser2.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser2.setVisibility(View.VISIBLE);
                    progressImageUser2.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(EX);
                countDouwn = countDouwn * 4;
                Log.e("countDown", String.valueOf(countDouwn));
                pieProgressDrawableUser2.setLevel(countDouwn);
                progressImageUser2.invalidate();
            }
            pieProgressDrawableUser1.setLevel(0);
            progressImageUser1.invalidate();
            pieProgressDrawableUser3.setLevel(0);
            progressImageUser3.invalidate();
            pieProgressDrawableUser4.setLevel(0);
            progressImageUser4.invalidate();
            pieProgressDrawableUser5.setLevel(0);
            progressImageUser5.invalidate();
            pieProgressDrawableUser6.setLevel(0);
            progressImageUser6.invalidate();
            // As for seat 1: the timer starts only when none is running for this seat and the game
            // is not being declared.
            if (!(timerStartUser2) && !isDeclare) {
                startUser2CountDownTimer();
            }
            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null) {
                countDownTimerUser1.cancel();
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
        }else if (pos == 2) {
            if (!timer.equals("0")) {
                user3_timer_layout.setVisibility(View.VISIBLE);
                user3_timer.setText(timer);
                if (isFinish) {
                    progressImageUser3.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser3.setVisibility(View.VISIBLE);
                    progressImageUser3.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", String.valueOf(countDouwn));
                pieProgressDrawableUser3.setLevel(countDouwn);
                progressImageUser3.invalidate();
            } else if (!EX.equals("0")) {
                user3_timer_layout.setVisibility(View.VISIBLE);
                user3_timer.setText("Ex : " + EX);
                if (isFinish) {
                    progressImageUser3.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser3.setVisibility(View.VISIBLE);
                    progressImageUser3.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(EX);
                countDouwn = countDouwn * 4;
                Log.e("countDown", String.valueOf(countDouwn));
                pieProgressDrawableUser3.setLevel(countDouwn);
                progressImageUser3.invalidate();
            }
            pieProgressDrawableUser2.setLevel(0);
            progressImageUser2.invalidate();
            pieProgressDrawableUser1.setLevel(0);
            progressImageUser1.invalidate();
            pieProgressDrawableUser4.setLevel(0);
            progressImageUser4.invalidate();
            pieProgressDrawableUser5.setLevel(0);
            progressImageUser5.invalidate();
            pieProgressDrawableUser6.setLevel(0);
            progressImageUser6.invalidate();
            // The timer starts only when none is running for this seat and the game is not being
            // declared.
            if (!(timerStartUser3) && !isDeclare) {
                startUser3CountDownTimer();
            }
            progressBarCircleUser2.setProgress(0);
            timerStartUser2 = false;
            if (countDownTimerUser2 != null) {
                countDownTimerUser2.cancel();
            }
            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null) {
                countDownTimerUser1.cancel();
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
        }else if (pos == 3) {
            if (!timer.equals("0")) {
                user4_timer_layout.setVisibility(View.VISIBLE);
                user4_timer.setText(timer);
                if (isFinish) {
                    progressImageUser4.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser4.setVisibility(View.VISIBLE);
                    progressImageUser4.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", String.valueOf(countDouwn));
                pieProgressDrawableUser4.setLevel(countDouwn);
                progressImageUser4.invalidate();
            } else if (!EX.equals("0")) {
                user4_timer_layout.setVisibility(View.VISIBLE);
                user4_timer.setText("Ex : " + EX);
                if (isFinish) {
                    progressImageUser4.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser4.setVisibility(View.VISIBLE);
                    progressImageUser4.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(EX);
                countDouwn = countDouwn * 4;
                Log.e("countDown", String.valueOf(countDouwn));
                pieProgressDrawableUser4.setLevel(countDouwn);
                progressImageUser4.invalidate();
            }
            pieProgressDrawableUser2.setLevel(0);
            progressImageUser2.invalidate();
            pieProgressDrawableUser3.setLevel(0);
            progressImageUser3.invalidate();
            pieProgressDrawableUser1.setLevel(0);
            progressImageUser1.invalidate();
            pieProgressDrawableUser5.setLevel(0);
            progressImageUser5.invalidate();
            pieProgressDrawableUser6.setLevel(0);
            progressImageUser6.invalidate();
            // The timer starts only when none is running for this seat and the game is not being
            // declared.
            if (!(timerStartUser4) && !isDeclare) {
                startUser4CountDownTimer();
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
            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null) {
                countDownTimerUser1.cancel();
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
        }else if (pos == 4) {
            if (!timer.equals("0")) {
                user5_timer_layout.setVisibility(View.VISIBLE);
                user5_timer.setText(timer);
                if (isFinish) {
                    progressImageUser5.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser5.setVisibility(View.VISIBLE);
                    progressImageUser5.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", String.valueOf(countDouwn));
                pieProgressDrawableUser5.setLevel(countDouwn);
                progressImageUser5.invalidate();
            } else if (!EX.equals("0")) {
                user5_timer_layout.setVisibility(View.VISIBLE);
                user5_timer.setText("Ex : " + EX);
                if (isFinish) {
                    progressImageUser5.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser5.setVisibility(View.VISIBLE);
                    progressImageUser5.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(EX);
                countDouwn = countDouwn * 4;
                Log.e("countDown", String.valueOf(countDouwn));
                pieProgressDrawableUser5.setLevel(countDouwn);
                progressImageUser5.invalidate();
            }
            pieProgressDrawableUser2.setLevel(0);
            progressImageUser2.invalidate();
            pieProgressDrawableUser3.setLevel(0);
            progressImageUser3.invalidate();
            pieProgressDrawableUser4.setLevel(0);
            progressImageUser4.invalidate();
            pieProgressDrawableUser1.setLevel(0);
            progressImageUser1.invalidate();
            pieProgressDrawableUser6.setLevel(0);
            progressImageUser6.invalidate();
            // The timer starts only when none is running for this seat and the game is not being
            // declared.
            if (!(timerStartUser5) && !isDeclare) {
                startUser5CountDownTimer();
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
            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null) {
                countDownTimerUser1.cancel();
            }
            progressBarCircleUser6.setProgress(0);
            timerStartUser6 = false;
            if (countDownTimerUser6 != null) {
                countDownTimerUser6.cancel();
            }
        }else if (pos == 5) {
            if (!timer.equals("0")) {
                user6_timer_layout.setVisibility(View.VISIBLE);
                user6_timer.setText(timer);
                if (isFinish) {
                    progressImageUser6.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser6.setVisibility(View.VISIBLE);
                    progressImageUser6.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(timer);
                countDouwn = countDouwn * 4;
                Log.e("countDown", String.valueOf(countDouwn));
                pieProgressDrawableUser6.setLevel(countDouwn);
                progressImageUser6.invalidate();
            } else if (!EX.equals("0")) {
                user6_timer_layout.setVisibility(View.VISIBLE);
                user6_timer.setText("Ex : " + EX);
                if (isFinish) {
                    progressImageUser6.setVisibility(View.GONE);
                } else {
                    progressBarCircleUser6.setVisibility(View.VISIBLE);
                    progressImageUser6.setVisibility(View.VISIBLE);
                }
                int countDouwn = gameTime - Integer.parseInt(EX);
                countDouwn = countDouwn * 4;
                Log.e("countDown", String.valueOf(countDouwn));
                pieProgressDrawableUser6.setLevel(countDouwn);
                progressImageUser6.invalidate();
            }
            pieProgressDrawableUser2.setLevel(0);
            progressImageUser2.invalidate();
            pieProgressDrawableUser3.setLevel(0);
            progressImageUser3.invalidate();
            pieProgressDrawableUser4.setLevel(0);
            progressImageUser4.invalidate();
            pieProgressDrawableUser5.setLevel(0);
            progressImageUser5.invalidate();
            pieProgressDrawableUser1.setLevel(0);
            progressImageUser1.invalidate();
            // The timer starts only when none is running for this seat and the game is not being
            // declared.
            if (!(timerStartUser6) && !isDeclare) {
                startUser6CountDownTimer();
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
            progressBarCircleUser1.setProgress(0);
            timerStartUser1 = false;
            if (countDownTimerUser1 != null) {
                countDownTimerUser1.cancel();
            }
        }
    }

    /**
     * Runs a miliSecond-long countdown that ticks every 1 ms and fills seat 1's circular bar. The
     * flag is set before the timer starts, so timerHideViews sees it as running straight away.
     */
    private void startUser1CountDownTimer() {
        timerStartUser1 = true;
        (countDownTimerUser1 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is the elapsed time in milliseconds. For example, miliSecond 30000 and
                // millisUntilFinished 29000 give 1000. The bar's max must match miliSecond for it
                // to end full.
                int progress = miliSecond - ((int) millisUntilFinished);
                progressBarCircleUser1.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // On natural expiry, the flag is cleared and both the bar and the pie are reset.
                // This lets a later call for this seat start a fresh timer.
                timerStartUser1 = false;
                progressBarCircleUser1.setProgress(0);
                pieProgressDrawableUser1.setLevel(0);
                progressImageUser1.invalidate();
            }
        }.start()).start();
    }

    /**
     * Same as the seat 1 timer, but it drives seat 2's bar, pie and flag.
     */
    private void startUser2CountDownTimer() {
        timerStartUser2 = true;
        (countDownTimerUser2 = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed milliseconds. For example, miliSecond 30000 with 12000 left gives 18000.
                int progress = miliSecond - ((int) millisUntilFinished);
                progressBarCircleUser2.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // Clearing the flag lets the next turn for seat 2 start a fresh timer.
                timerStartUser2 = false;
                progressBarCircleUser2.setProgress(0);
                pieProgressDrawableUser2.setLevel(0);
                progressImageUser2.invalidate();
            }
        }.start()).start();
    }

    //****************************timer user3*******************************

    private void startUser3CountDownTimer() {
        // Set before the timer is created so the seat reads as running from the moment the
        // countdown begins.
        timerStartUser3 = true;
        // A 1 ms tick interval asks for updates as often as the platform delivers them, so the bar
        // moves smoothly instead of in visible steps.
        countDownTimerUser3 = new CountDownTimer(miliSecond, 1) {
            public void onTick(long millisUntilFinished) {

                // The cast to int holds because the remaining time never exceeds miliSecond, which
                // is itself an int.
                int i = (int) millisUntilFinished;
                // Progress counts elapsed milliseconds upward: with miliSecond 30000 and 12000
                // left, the bar shows 18000, so its max is expected to equal miliSecond.
                int progress = miliSecond - i;
                progressBarCircleUser3.setProgress(progress);

            }

            public void onFinish() {

                // Clearing the flag first lets other code see that this seat's turn timer has
                // ended before the visuals are reset.
                timerStartUser3 = false;
                // The bar, pie level and image are all reset together so the seat shows no
                // leftover countdown once time runs out.
                progressBarCircleUser3.setProgress(0);
                pieProgressDrawableUser3.setLevel(0);
                progressImageUser3.invalidate();
            }
        }.start();

        countDownTimerUser3.start();
    }

    //****************************timer user4*******************************

    private void startUser4CountDownTimer() {
        timerStartUser4 = true;
        countDownTimerUser4 = new CountDownTimer(miliSecond, 1) {
            public void onTick(long millisUntilFinished) {

                int i = (int) millisUntilFinished;
                int progress = miliSecond - i;
                progressBarCircleUser4.setProgress(progress);
            }

            public void onFinish() {

                timerStartUser4 = false;
                progressBarCircleUser4.setProgress(0);
                pieProgressDrawableUser4.setLevel(0);
                progressImageUser4.invalidate();
            }
        }.start();

        countDownTimerUser4.start();
    }

    //****************************timer user5*******************************

    private void startUser5CountDownTimer() {
        timerStartUser5 = true;
        countDownTimerUser5 = new CountDownTimer(miliSecond, 1) {
            public void onTick(long millisUntilFinished) {

                int i = (int) millisUntilFinished;
                int progress = miliSecond - i;
                progressBarCircleUser5.setProgress(progress);
            }

            public void onFinish() {

                timerStartUser5 = false;
                progressBarCircleUser5.setProgress(0);
                pieProgressDrawableUser5.setLevel(0);
                progressImageUser5.invalidate();
            }
        }.start();

        countDownTimerUser5.start();
    }

    //****************************timer user6*******************************

    private void startUser6CountDownTimer() {
        timerStartUser6 = true;
        countDownTimerUser6 = new CountDownTimer(miliSecond, 1) {
            public void onTick(long millisUntilFinished) {

                int i = (int) millisUntilFinished;
                int progress = miliSecond - i;
                progressBarCircleUser6.setProgress(progress);
            }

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
     * Builds one AssignedCards per array entry, in array order; an empty array gives an empty
     * list, and each missing key becomes the empty string through optString rather than throwing.
     */
    private List<AssignedCards> setAssignedCardsList(JSONArray jsonArray_group) {
        List<AssignedCards> CardsSuitTempList = new ArrayList<>();
        for (int i = 0; i < jsonArray_group.length(); i++) {
            AssignedCards assignedCards = new AssignedCards();
            // optJSONObject returns null for an entry that is not an object, so the following
            // reads would then throw a NullPointerException.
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

    // Rebuilds the hand as up to seven card groups, each with its validity label,
    // then updates the score and the open, joker and finish cards.
    private void showSortCard(List<AssignedCards> cardsSuitCList, List<AssignedCards> cardsSuitHList, List<AssignedCards> cardsSuitDList, List<AssignedCards> cardsSuitSList, List<AssignedCards> cardsGroup5List, List<AssignedCards> cardsGroup6List, List<AssignedCards> cardsGroup7List) {
        // The hand area is cleared and built again on every call, so views from the last layout
        // never remain.
        initial_card_layout.setVisibility(View.GONE);
        card_back_layout.setVisibility(View.VISIBLE);
        card_back_layout.removeAllViews();
        set_visibility();
        // The counters are reset here because each group block below only increments them.
        group_no = 0;
        group_size = 0;grpNo=0;
        int sizeOfAllCardGroups;
        pureSequenceCount = 0;
        impureSequenceCount = 0;

        group_count = 0;
        // total_card_size is the sum of all seven groups and drives the button visibility checks.
        sizeOfAllCardGroups = cardsSuitCList.size() + cardsSuitHList.size() + cardsSuitDList.size() + cardsSuitSList.size() + cardsGroup5List.size() + cardsGroup6List.size() + cardsGroup7List.size();
        total_card_size = sizeOfAllCardGroups;

        LinearLayout LL = new LinearLayout(getActivity());
        LinearLayout.LayoutParams li_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL.setLayoutParams(li_Layout_params);

        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(relativeLayout_params);

        LinearLayout LL_parent = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent.setLayoutParams(LL_parent_Layout_params);
        LL_parent.setOrientation(LinearLayout.VERTICAL);
        LL_parent.setGravity(android.R.attr.bottom);
        LL_parent.setId(1);

        LinearLayout.LayoutParams validInvalidLinearParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams1.gravity = Gravity.CENTER_HORIZONTAL;

        LinearLayout validLinear1 = new LinearLayout(getActivity());
        validLinear1.setLayoutParams(validInvalidLinearParams1);
        validLinear1.setOrientation(LinearLayout.HORIZONTAL);
        validLinear1.setPadding(10, 10, 10, 10);

        LinearLayout.LayoutParams viparams = new LinearLayout.LayoutParams(30, 30);
        viparams.gravity = Gravity.CENTER_HORIZONTAL;

        ImageView validInavlidImage = new ImageView(getActivity());
        validInavlidImage.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams1.gravity = Gravity.CENTER_HORIZONTAL;

        final TextView tv1 = new TextView(getActivity());
        tv1.setLayoutParams(lparams1);

        tv1.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv1.setTextSize(10);
        tv1.setGravity(Gravity.CENTER);

        // Points of the non-joker cards in each group
        int first_group_point = 0;
        int second_group_point = 0;
        int third_group_point = 0;
        int four_group_point = 0;
        int five_group_point = 0;
        int six_group_point = 0;
        int seven_group_point = 0;

        // Rank name of the side joker, four card numbers per rank
        int joker = Integer.parseInt(side_joker.split("\\.")[0]);
        String joker_card_name = "";
        if (joker <= 4) {
            joker_card_name = "Ace";
        } else if (joker > 4 && joker <= 8) {
            joker_card_name = "King";
        } else if (joker > 8 && joker <= 12) {
            joker_card_name = "Queen";
        } else if (joker > 12 && joker <= 16) {
            joker_card_name = "Jack";
        } else if (joker > 16 && joker <= 20) {
            joker_card_name = "Ten";
        } else if (joker > 20 && joker <= 24) {
            joker_card_name = "Nine";
        } else if (joker > 24 && joker <= 28) {
            joker_card_name = "Eight";
        } else if (joker > 28 && joker <= 32) {
            joker_card_name = "Seven";
        } else if (joker > 32 && joker <= 36) {
            joker_card_name = "Six";
        } else if (joker > 36 && joker <= 40) {
            joker_card_name = "Five";
        } else if (joker > 40 && joker <= 44) {
            joker_card_name = "Four";
        } else if (joker > 44 && joker <= 48) {
            joker_card_name = "Three";
        } else if (joker > 48 && joker <= 52) {
            joker_card_name = "Two";
        } else if (joker == 53) {
            joker_card_name = "Ace";
        } else if (joker == 54) {
            joker_card_name = "Ace";
        }

        // All seven groups are checked before any label is drawn, so pureSequenceCount and
        // impureSequenceCount already hold totals for the whole hand. A SET in group 1 can
        // therefore count as valid because of a sequence in group 7. Index 0 of each result is the
        // label, and indexes 1 and 2 must parse as ints, which are added to the pure and impure
        // counts.
        List<String> groupStatus1 = ValidateCard.getInstance().getGroupStatus(cardsSuitCList, joker_card_name);
        String first_group = groupStatus1.get(0);
        Log.e("1GroupIs", first_group);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(groupStatus1.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(groupStatus1.get(2));

        List<String> groupStatus2 = ValidateCard.getInstance().getGroupStatus(cardsSuitHList, joker_card_name);
        String second_group = groupStatus2.get(0);
        Log.e("2GroupIs", second_group);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(groupStatus2.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(groupStatus2.get(2));

        List<String> groupStatus3 = ValidateCard.getInstance().getGroupStatus(cardsSuitDList, joker_card_name);
        String third_group = groupStatus3.get(0);
        Log.e("3GroupIs", third_group);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(groupStatus3.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(groupStatus3.get(2));

        List<String> groupStatus4 = ValidateCard.getInstance().getGroupStatus(cardsSuitSList, joker_card_name);
        String four_group = groupStatus4.get(0);
        Log.e("4GroupIs", four_group);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(groupStatus4.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(groupStatus4.get(2));

        List<String> groupStatus5 = ValidateCard.getInstance().getGroupStatus(cardsGroup5List, joker_card_name);
        String five_group = groupStatus5.get(0);
        Log.e("5GroupIs", five_group);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(groupStatus5.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(groupStatus5.get(2));

        List<String> groupStatus6 = ValidateCard.getInstance().getGroupStatus(cardsGroup6List, joker_card_name);
        String six_group = groupStatus6.get(0);
        Log.e("6GroupIs", six_group);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(groupStatus6.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(groupStatus6.get(2));

        List<String> groupStatus7 = ValidateCard.getInstance().getGroupStatus(cardsGroup7List, joker_card_name);
        String seven_group = groupStatus7.get(0);
        Log.e("7GroupIs", seven_group);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(groupStatus7.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(groupStatus7.get(2));

        final ImageView add_here1 = new ImageView(getActivity());
        final ImageView add_here2 = new ImageView(getActivity());
        final ImageView add_here3 = new ImageView(getActivity());
        final ImageView add_here4 = new ImageView(getActivity());
        final ImageView add_here5 = new ImageView(getActivity());
        final ImageView add_here6 = new ImageView(getActivity());
        final ImageView add_here7 = new ImageView(getActivity());

        Drawable add_here_background = getResources().getDrawable(R.drawable.rounded_blue_button);
        Drawable add_here_background7 = getResources().getDrawable(R.drawable.rounded_transperent_button);

        add_here1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Empty groups are skipped entirely. They get no column, no label and no drop target, and
        // group_size counts only non-empty groups.
        if (cardsSuitCList.size() > 0) {
            group_size++;
            grpNo=1;
            final String joker_card = joker_card_name;
            for (int i = 0; i < cardsSuitCList.size(); i++) {

                final AssignedCards suitCCards = cardsSuitCList.get(i);

                // group_no ends up as the number of the last group that holds recentSelectedCards,
                // or 0 if none does. recentSelectedCards must be set before this runs, or this
                // line throws.
                if (suitCCards.id.equals(recentSelectedCards.id)) {
                    group_no = 1;
                }

                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                // The first card of group 1 keeps leftMargin 0. Later cards step right by dp_30
                // each, so cards overlap. For example, card 3 sits at 3 × dp_30.
                if (i != 0) {
                    params.leftMargin = ((int) getActivity().getResources().getDimension(R.dimen.dp_30)) * i;
                }

                // Cards of the second deck reuse the first deck's images
                int imageposition = Integer.parseInt(suitCCards.id) - 1;

                if (imageposition > 52 && imageposition != 105) {
                    imageposition=imageposition-53;
                } else if (imageposition == 105) {
                    imageposition=53;
                }

                card_image_button.setImageResource(imageArray[imageposition]);
                card_image_button.setClickable(true);
                // The id is the group's base (100 for group 1, up to 700 for group 7) plus the
                // card's position. The joker badge below aligns to this id inside the same
                // RelativeLayout, so ids must stay unique within a group.
                card_image_button.setId((i + 100));
                // The tag prefix (C, H, D, S, F, Si, Se) plus the position identifies the card's
                // group and slot for the drag code.
                card_image_button.setTag("C:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayout.addView(card_image_button);
                // The joker is matched by rank name only, ignoring case, so every card of the
                // joker's rank gets the badge and adds no points.
                if (suitCCards.name.equalsIgnoreCase(joker_card)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 100);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 100);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayout.addView(jokerImg);

                } else {
                    first_group_point = first_group_point + Integer.parseInt(suitCCards.game_points);
                }

                final int finalI = i;
                final ImageView finalAdd_here = add_here1;
                final ImageView finalAdd_here6 = add_here2;
                final ImageView finalAdd_here61 = add_here3;
                final ImageView finalAdd_here62 = add_here4;
                final ImageView finalAdd_here63 = add_here5;
                final ImageView finalAdd_here64 = add_here6;
                final ImageView finalAdd_here65 = add_here7;
                final RelativeLayout finalRelativeLayout = relativeLayout;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int event_action = event.getAction();
                        final float curX = event.getX();
                        final float curY = event.getY();
                        switch (event_action) {

                            // A press starts a platform drag with the card view as local state,
                            // and also updates the selection. onCardSelectGroup must run before
                            // the checks below, because they read the new selectedCardsList size.
                            case MotionEvent.ACTION_DOWN:

                                final ClipData data = ClipData.newPlainText("", "");
                                final View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, finalRelativeLayout, cardsSuitCList, 1, finalI);
                                 // With exactly one card selected, every group's "add here" target
                                 // is highlighted except this card's own group, which is cleared.
                                 // With zero or several cards selected, all targets are cleared.
                                 if(selectedCardsList.size()==1){
                                         finalAdd_here.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here6.setBackgroundResource(R.drawable.add_here);
                                         finalAdd_here61.setBackgroundResource(R.drawable.add_here);
                                         finalAdd_here62.setBackgroundResource(R.drawable.add_here);
                                         finalAdd_here63.setBackgroundResource(R.drawable.add_here);
                                         finalAdd_here64.setBackgroundResource(R.drawable.add_here);
                                         finalAdd_here65.setBackgroundResource(R.drawable.add_here);
                                 }
                                 else{
                                         finalAdd_here.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here6.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here61.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here62.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here63.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here64.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here65.setBackgroundResource(android.R.color.transparent);
                                 }
                                // Button visibility is worked out again from the total card count
                                // after each change of selection.
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                Log.i("TwoPlayerGameActivity", "CX:" + (curX) + "CY:" + (curY));
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.i("TwoPlayerGameActivity", "CX Up: " + (curX) + "CY Up:" + (curY));
                                if(selectedCardsList.size()==1){
                                        finalAdd_here.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here6.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here61.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here62.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here63.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here64.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here65.setBackgroundResource(R.drawable.add_here);
                                }
                                else{
                                        finalAdd_here.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here6.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here61.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here62.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here63.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here64.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here65.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        // Returning true consumes the whole gesture, so this view gets the MOVE
                        // and UP events that follow.
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            // Label rules, in this order. PURE is always valid and scores 0. An empty label is
            // shown as invalid with its points. When the hand has at least one pure sequence, a
            // SET is valid only with two pure sequences, or one pure and one impure. Any other
            // label is valid when the hand has at least one pure sequence. With no pure sequence
            // in the whole hand, every non-PURE group is shown with its points.
            if (first_group.equalsIgnoreCase("PURE")) {
                tv1.setText(first_group);
                    validLinear1.setBackgroundResource(R.drawable.valid_seq_background);
                // A valid group's points are zeroed after the loop, so they drop out of the total
                // score.
                first_group_point = 0;

            } else if (first_group.equalsIgnoreCase("")) {
                // An empty status label is shown as invalid, with the summed points of the group's
                // non-joker cards.
                tv1.setText("Inavlid (" + first_group_point + ")");
                    validLinear1.setBackgroundResource(R.drawable.invalid_seq_background);

            } else if (pureSequenceCount > 0) {
                if (first_group.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        first_group_point = 0;
                        tv1.setText(first_group);
                            validLinear1.setBackgroundResource(R.drawable.set_seq_background);

                    } else {
                        tv1.setText(first_group + "(" + first_group_point + ")");
                            validLinear1.setBackgroundResource(R.drawable.invalid_seq_background);
                    }
                } else {
                    first_group_point = 0;
                    tv1.setText(first_group);
                        validLinear1.setBackgroundResource(R.drawable.valid_seq_background);

                }

            } else {
                tv1.setText(first_group + "(" + first_group_point + ")");
                    validLinear1.setBackgroundResource(R.drawable.invalid_seq_background);

            }
            validLinear1.addView(tv1);

            LL_parent.addView(relativeLayout);
            LL_parent.addView(validLinear1);
            // Each group column and each card accept drops through MyDragListener, so a card can
            // be dropped onto a whole group or onto a single card.
            LL_parent.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent);

        }

        RelativeLayout relativeLayoutH = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsH = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout_paramsH.leftMargin = 20;
        relativeLayoutH.setLayoutParams(relativeLayout_paramsH);

        LinearLayout LL_parent_add_here2 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here2_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here2.setLayoutParams(LL_parent_add_here2_Layout_params);
        LL_parent_add_here2.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here2.setGravity(android.R.attr.bottom);
        LL_parent_add_here2.setId(2);

        LinearLayout.LayoutParams validInvalidLinearParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams2.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams2.leftMargin = 20;

        LinearLayout validLinear2 = new LinearLayout(getActivity());
        validLinear2.setLayoutParams(validInvalidLinearParams2);
        validLinear2.setOrientation(LinearLayout.HORIZONTAL);
        validLinear2.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage2 = new ImageView(getActivity());
        validInavlidImage2.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams2.gravity = Gravity.CENTER_HORIZONTAL;

        final TextView tv2 = new TextView(getActivity());
        tv2.setLayoutParams(lparams2);
        tv2.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv2.setGravity(Gravity.CENTER);
        tv2.setTextSize(10);

        add_here2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        if (cardsSuitHList.size() > 0) {
            group_size++;
            grpNo=2;
            final String joker_card = joker_card_name;
            for (int i = 0; i < cardsSuitHList.size(); i++) {
                final AssignedCards suitHCards = cardsSuitHList.get(i);

                if (suitHCards.id.equals(recentSelectedCards.id)) {
                    group_no = 2;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    // From group 2 on, the first card gets a 10 px left margin. Later cards use
                    // dp_30 times their position.
                    params.leftMargin = 10;
                }

                int imageposition = Integer.parseInt(suitHCards.id) - 1;

                if (imageposition > 52 && imageposition != 105) {
                    imageposition=imageposition-53;
                } else if (imageposition == 105) {
                    imageposition=53;
                }
                card_image_button.setImageResource(imageArray[imageposition]);

                card_image_button.setClickable(true);
                card_image_button.setId((i + 200));
                card_image_button.setTag("H:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutH.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suitHCards.name.equalsIgnoreCase(joker_card)) {
                    ImageView jokerImg = new ImageView(getActivity());

                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 200);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 200);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutH.addView(jokerImg);

                } else {
                    second_group_point = second_group_point + Integer.parseInt(suitHCards.game_points);
                }

                final int finalI1 = i;
                final ImageView finalAdd_here11 = add_here1;
                final ImageView finalAdd_here21 = add_here2;
                final ImageView finalAdd_here7 = add_here7;
                final ImageView finalAdd_here3 = add_here3;
                final ImageView finalAdd_here41 = add_here4;
                final ImageView finalAdd_here5 = add_here5;
                final ImageView finalAdd_here6 = add_here6;
                final RelativeLayout finalRelativeLayout1 = relativeLayoutH;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int event_action = event.getAction();
                        final float curX = event.getX();
                        final float curY = event.getY();
                        switch (event_action) {

                            case MotionEvent.ACTION_DOWN:

                                final ClipData data = ClipData.newPlainText("", "");
                                final View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, finalRelativeLayout1, cardsSuitHList, 2, finalI1);

                                if(selectedCardsList.size()==1){
                                         finalAdd_here11.setBackgroundResource(R.drawable.add_here);
                                         finalAdd_here21.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here3.setBackgroundResource(R.drawable.add_here);
                                         finalAdd_here41.setBackgroundResource(R.drawable.add_here);
                                         finalAdd_here5.setBackgroundResource(R.drawable.add_here);
                                         finalAdd_here6.setBackgroundResource(R.drawable.add_here);
                                         finalAdd_here7.setBackgroundResource(R.drawable.add_here);
                                 }
                                 else{
                                         finalAdd_here11.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here21.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here3.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here41.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here5.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here6.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here7.setBackgroundResource(android.R.color.transparent);
                                 }

                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                Log.i("TwoPlayerGameActivity", "HX: " + curX + "HY: " + curY);
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.i("TwoPlayerGameActivity", "HX Up: " + curX + "HY Up:" + curY);
                                if(selectedCardsList.size()==1){
                                        finalAdd_here11.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here21.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here3.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here41.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here5.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here6.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here7.setBackgroundResource(R.drawable.add_here);
                                }
                                else{
                                        finalAdd_here11.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here21.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here3.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here41.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here5.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here6.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (second_group.equalsIgnoreCase("PURE")) {
                tv2.setText(second_group);
                    validLinear2.setBackgroundResource(R.drawable.valid_seq_background);
                second_group_point = 0;

            } else if (second_group.equalsIgnoreCase("")) {
                tv2.setText("Inavlid (" + second_group_point + ")");
                    validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (second_group.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        second_group_point = 0;
                        tv2.setText(second_group);
                            validLinear2.setBackgroundResource(R.drawable.set_seq_background);
                    } else {
                        tv2.setText(second_group + "(" + second_group_point + ")");
                            validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);
                    }
                } else {
                    second_group_point = 0;
                    tv2.setText(second_group);
                        validLinear2.setBackgroundResource(R.drawable.valid_seq_background);

                }
            } else {
                tv2.setText(second_group + "(" + second_group_point + ")");
                    validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);

            }
            validLinear2.addView(tv2);
            LL_parent_add_here2.addView(relativeLayoutH);
            LL_parent_add_here2.addView(validLinear2);

            LL_parent_add_here2.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here2);
        }


        RelativeLayout relativeLayoutD = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsD = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout_paramsD.leftMargin = 20;
        relativeLayoutD.setLayoutParams(relativeLayout_paramsD);

        LinearLayout LL_parent_add_here3 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here3_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here3.setLayoutParams(LL_parent_add_here3_Layout_params);
        LL_parent_add_here3.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here3.setGravity(android.R.attr.bottom);
        LL_parent_add_here3.setId(3);

        LinearLayout.LayoutParams validInvalidLinearParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams3.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams3.leftMargin = 20;

        LinearLayout validLinear3 = new LinearLayout(getActivity());
        validLinear3.setLayoutParams(validInvalidLinearParams3);
        validLinear3.setOrientation(LinearLayout.HORIZONTAL);
        validLinear3.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage3 = new ImageView(getActivity());
        validInavlidImage3.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams3.gravity = Gravity.CENTER_HORIZONTAL;

        final TextView tv3 = new TextView(getActivity());
        tv3.setLayoutParams(lparams3);
        tv3.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv3.setGravity(Gravity.CENTER);
        tv3.setTextSize(10);

        add_here3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        if (cardsSuitDList.size() > 0) {
            group_size++;
            grpNo=3;
            final String joker_card = joker_card_name;
            for (int i = 0; i < cardsSuitDList.size(); i++) {
                final AssignedCards suitDCards = cardsSuitDList.get(i);

                if (suitDCards.id.equals(recentSelectedCards.id)) {
                    group_no = 3;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);


                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    params.leftMargin = 10;
                }

                int imageposition = Integer.parseInt(suitDCards.id) - 1;

                if (imageposition > 52 && imageposition != 105) {
                    imageposition=imageposition-53;
                } else if (imageposition == 105) {
                    imageposition=53;
                }
                card_image_button.setImageResource(imageArray[imageposition]);

                card_image_button.setClickable(true);
                card_image_button.setId((i + 300));
                card_image_button.setTag("D:" + i);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                card_image_button.setLayoutParams(params);

                relativeLayoutD.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suitDCards.name.equalsIgnoreCase(joker_card)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 300);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 300);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutD.addView(jokerImg);

                } else {
                    third_group_point = third_group_point + Integer.parseInt(suitDCards.game_points);
                }

                final int finalI2 = i;
                final ImageView finalAdd_here12 = add_here1;
                final ImageView finalAdd_here22 = add_here2;
                final ImageView finalAdd_here32 = add_here3;
                final ImageView finalAdd_here42 = add_here4;
                final ImageView finalAdd_here51 = add_here5;
                final ImageView finalAdd_here52 = add_here6;
                final ImageView finalAdd_here72 = add_here7;
                final RelativeLayout finalRelativeLayout2 = relativeLayoutD;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int event_action = event.getAction();
                        switch (event_action) {

                            case MotionEvent.ACTION_DOWN:

                                final ClipData data = ClipData.newPlainText("", "");
                                final View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, finalRelativeLayout2, cardsSuitDList, 3, finalI2);

                                if(selectedCardsList.size()==1){
                                        finalAdd_here12.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here22.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here32.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here42.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here51.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here52.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here72.setBackgroundResource(R.drawable.add_here);

                                }
                                else{
                                        finalAdd_here12.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here22.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here32.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here42.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here51.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here52.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here72.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                final float curX = event.getX();
                                final float curY = event.getY();

                                Log.i("TwoPlayerGameActivity", "DX: " + curX + "DY:" + curY);
                                if(selectedCardsList.size()==1){
                                        finalAdd_here12.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here22.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here32.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here42.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here51.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here52.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here72.setBackgroundResource(R.drawable.add_here);
                                }
                                else{
                                        finalAdd_here12.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here22.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here32.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here42.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here51.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here52.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here72.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (third_group.equalsIgnoreCase("PURE")) {
                tv3.setText(third_group);
                    validLinear3.setBackgroundResource(R.drawable.valid_seq_background);
                third_group_point = 0;

            } else if (third_group.equalsIgnoreCase("")) {
                tv3.setText("Inavlid (" + third_group_point + ")");
                    validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (third_group.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        third_group_point = 0;
                        tv3.setText(third_group);
                            validLinear3.setBackgroundResource(R.drawable.set_seq_background);
                    } else {
                        tv3.setText(third_group + "(" + third_group_point + ")");
                            validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);
                    }
                } else {
                    third_group_point = 0;
                    tv3.setText(third_group);
                        validLinear3.setBackgroundResource(R.drawable.valid_seq_background);

                }
            } else {
                tv3.setText(third_group + "(" + third_group_point + ")");
                    validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);

            }
            validLinear3.addView(tv3);
            LL_parent_add_here3.addView(relativeLayoutD);
            LL_parent_add_here3.addView(validLinear3);

            LL_parent_add_here3.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here3);
        }


        RelativeLayout relativeLayoutS = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsS = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout_paramsS.leftMargin = 20;
        relativeLayoutS.setLayoutParams(relativeLayout_paramsS);

        LinearLayout LL_parent_add_here4 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here4_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here4.setLayoutParams(LL_parent_add_here4_Layout_params);
        LL_parent_add_here4.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here4.setGravity(android.R.attr.bottom);
        LL_parent_add_here4.setId(4);

        LinearLayout.LayoutParams validInvalidLinearParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams4.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams4.leftMargin = 20;

        LinearLayout validLinear4 = new LinearLayout(getActivity());
        validLinear4.setLayoutParams(validInvalidLinearParams4);
        validLinear4.setOrientation(LinearLayout.HORIZONTAL);
        validLinear4.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage4 = new ImageView(getActivity());
        validInavlidImage4.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams4.gravity = Gravity.CENTER_HORIZONTAL;

        final TextView tv4 = new TextView(getActivity());
        tv4.setLayoutParams(lparams4);
        tv4.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv4.setGravity(Gravity.CENTER);
        tv4.setTextSize(10);

        add_here4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        if (cardsSuitSList.size() > 0) {
            group_size++;
            grpNo=4;
            final String joker_card = joker_card_name;
            for (int i = 0; i < cardsSuitSList.size(); i++) {
                final AssignedCards suitSCards = cardsSuitSList.get(i);

                if (suitSCards.id.equals(recentSelectedCards.id)) {
                    group_no = 4;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    params.leftMargin = 10;
                }
                int imageposition = Integer.parseInt(suitSCards.id) - 1;

                if (imageposition > 52 && imageposition != 105) {
                    imageposition=imageposition-53;
                } else if (imageposition == 105) {
                    imageposition=53;
                }
                card_image_button.setImageResource(imageArray[imageposition]);

                card_image_button.setClickable(true);
                card_image_button.setId((i + 400));
                card_image_button.setTag("S:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutS.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suitSCards.name.equalsIgnoreCase(joker_card)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 400);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 400);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutS.addView(jokerImg);

                } else {
                    four_group_point = four_group_point + Integer.parseInt(suitSCards.game_points);
                }

                final int finalI3 = i;
                final ImageView finalAdd_here13 = add_here1;
                final ImageView finalAdd_here23 = add_here2;
                final ImageView finalAdd_here33 = add_here3;
                final ImageView finalAdd_here43 = add_here4;
                final ImageView finalAdd_here53 = add_here5;
                final ImageView finalAdd_here61 = add_here6;
                final ImageView finalAdd_here73 = add_here7;
                final RelativeLayout finalRelativeLayout3 = relativeLayoutS;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int event_action = event.getAction();
                        switch (event_action) {

                            case MotionEvent.ACTION_DOWN:

                                final ClipData data = ClipData.newPlainText("", "");
                                final View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, finalRelativeLayout3, cardsSuitSList, 4, finalI3);

                                if(selectedCardsList.size()==1){
                                        finalAdd_here13.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here23.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here33.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here43.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here53.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here61.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here73.setBackgroundResource(R.drawable.add_here);

                                }
                                else{
                                        finalAdd_here13.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here23.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here33.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here43.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here53.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here61.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here73.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                final float curX = event.getX();
                                final float curY = event.getY();

                                Log.i("TwoPlayerGameActivity", "SX: " + curX + "SY:" + curY);
                                if(selectedCardsList.size()==1){
                                        finalAdd_here13.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here23.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here33.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here43.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here53.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here61.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here73.setBackgroundResource(R.drawable.add_here);
                                }
                                else{
                                        finalAdd_here13.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here23.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here33.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here43.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here53.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here61.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here73.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (four_group.equalsIgnoreCase("PURE")) {
                tv4.setText(four_group);
                    validLinear4.setBackgroundResource(R.drawable.valid_seq_background);
                four_group_point = 0;

            } else if (four_group.equalsIgnoreCase("")) {
                tv4.setText("Inavlid (" + four_group_point + ")");
                    validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);

            } else if (pureSequenceCount > 0) {
                if (four_group.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        four_group_point = 0;
                        tv4.setText(four_group);
                            validLinear4.setBackgroundResource(R.drawable.set_seq_background);
                    } else {
                        tv4.setText(four_group + "(" + four_group_point + ")");
                            validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);

                    }
                } else {
                    four_group_point = 0;
                        validLinear4.setBackgroundResource(R.drawable.valid_seq_background);

                    tv4.setText(four_group);
                }
            } else {
                tv4.setText(four_group + "(" + four_group_point + ")");
                    validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);

            }
            validLinear4.addView(tv4);
            LL_parent_add_here4.addView(relativeLayoutS);
            LL_parent_add_here4.addView(validLinear4);

            LL_parent_add_here4.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here4);
        }



        RelativeLayout relativeLayout_group5 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout_params_group5.leftMargin = 20;
        relativeLayout_group5.setLayoutParams(relativeLayout_params_group5);

        LinearLayout LL_parent_add_here5 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here5_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here5.setLayoutParams(LL_parent_add_here5_Layout_params);
        LL_parent_add_here5.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here5.setGravity(android.R.attr.bottom);
        LL_parent_add_here5.setId(5);

        LinearLayout.LayoutParams validInvalidLinearParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams5.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams5.leftMargin = 20;

        LinearLayout validLinear5 = new LinearLayout(getActivity());
        validLinear5.setLayoutParams(validInvalidLinearParams5);
        validLinear5.setOrientation(LinearLayout.HORIZONTAL);
        validLinear5.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage5 = new ImageView(getActivity());
        validInavlidImage5.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams5.gravity = Gravity.CENTER_HORIZONTAL;

        final TextView tv5 = new TextView(getActivity());
        tv5.setLayoutParams(lparams5);
        tv5.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv5.setGravity(Gravity.CENTER);
        tv5.setTextSize(10);

        add_here5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        if (cardsGroup5List.size() > 0) {
            group_size++;
            grpNo=5;
            final String joker_card = joker_card_name;
            for (int i = 0; i < cardsGroup5List.size(); i++) {

                final AssignedCards suit5Cards = cardsGroup5List.get(i);

                if (suit5Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 5;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    params.leftMargin = 10;
                }

                int imageposition = Integer.parseInt(suit5Cards.id) - 1;

                if (imageposition > 52 && imageposition != 105) {
                    imageposition=imageposition-53;
                } else if (imageposition == 105) {
                    imageposition=53;
                }
                card_image_button.setImageResource(imageArray[imageposition]);

                card_image_button.setClickable(true);
                card_image_button.setId((i + 500));
                card_image_button.setTag("F:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayout_group5.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suit5Cards.name.equalsIgnoreCase(joker_card)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 500);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 500);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayout_group5.addView(jokerImg);

                } else {
                    five_group_point = five_group_point + Integer.parseInt(suit5Cards.game_points);
                }

                final int finalI14 = i;
                final ImageView finalAdd_here14 = add_here1;
                final ImageView finalAdd_here24 = add_here2;
                final ImageView finalAdd_here34 = add_here3;
                final ImageView finalAdd_here44 = add_here4;
                final ImageView finalAdd_here54 = add_here5;
                final ImageView finalAdd_here64 = add_here6;
                final ImageView finalAdd_here7 = add_here7;
                final RelativeLayout finalRelativeLayout5 = relativeLayout_group5;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int event_action = event.getAction();
                        switch (event_action) {

                            case MotionEvent.ACTION_DOWN:

                                final ClipData data = ClipData.newPlainText("", "");
                                final View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, finalRelativeLayout5, cardsGroup5List, 5, finalI14);


                                if(selectedCardsList.size()==1){
                                        finalAdd_here14.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here24.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here34.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here44.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here54.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here64.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here7.setBackgroundResource(R.drawable.add_here);
                                }
                                else{
                                        finalAdd_here14.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here24.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here34.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here44.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here54.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here64.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                // This UP handler logs fixed text and not the touch position.
                                Log.i("TwoPlayerGameActivity", "5X: 168429245Y:16842925");
                                if(selectedCardsList.size()==1){
                                        finalAdd_here14.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here24.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here34.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here44.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here54.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here64.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here7.setBackgroundResource(R.drawable.add_here);
                                }
                                else{
                                        finalAdd_here14.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here24.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here34.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here44.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here54.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here64.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (five_group.equalsIgnoreCase("PURE")) {
                tv5.setText(five_group);
                    validLinear5.setBackgroundResource(R.drawable.valid_seq_background);
                five_group_point = 0;
            } else if (five_group.equalsIgnoreCase("")) {
                tv5.setText("Inavlid (" + five_group_point + ")");
                    validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (five_group.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        five_group_point = 0;
                        tv5.setText(five_group);
                            validLinear5.setBackgroundResource(R.drawable.set_seq_background);
                    } else {
                        tv5.setText(five_group + "(" + five_group_point + ")");
                            validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);
                    }
                } else {
                    five_group_point = 0;
                    tv5.setText(five_group);
                        validLinear5.setBackgroundResource(R.drawable.valid_seq_background);

                }
            } else {
                tv5.setText(five_group + "(" + five_group_point + ")");
                    validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);

            }
            validLinear5.addView(tv5);
            LL_parent_add_here5.addView(relativeLayout_group5);
            LL_parent_add_here5.addView(validLinear5);

            LL_parent_add_here5.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here5);
        }


        RelativeLayout relativeLayout_group6 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group6 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout_params_group6.leftMargin = 20;
        relativeLayout_group6.setLayoutParams(relativeLayout_params_group6);

        LinearLayout LL_parent_add_here6 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here6_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here6.setLayoutParams(LL_parent_add_here6_Layout_params);
        LL_parent_add_here6.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here6.setGravity(android.R.attr.bottom);
        LL_parent_add_here6.setId(6);

        LinearLayout.LayoutParams validInvalidLinearParams6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams6.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams6.leftMargin = 20;

        LinearLayout validLinear6 = new LinearLayout(getActivity());
        validLinear6.setLayoutParams(validInvalidLinearParams6);
        validLinear6.setOrientation(LinearLayout.HORIZONTAL);
        validLinear6.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage6 = new ImageView(getActivity());
        validInavlidImage6.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams6.gravity = Gravity.CENTER_HORIZONTAL;

        final TextView tv6 = new TextView(getActivity());
        tv6.setLayoutParams(lparams6);
        tv6.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv6.setGravity(Gravity.CENTER);
        tv6.setTextSize(10);

        add_here6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        if (cardsGroup6List.size() > 0) {
            group_size++;
            grpNo=6;
            final String joker_card = joker_card_name;
            for (int i = 0; i < cardsGroup6List.size(); i++) {
                final AssignedCards suit6Cards = cardsGroup6List.get(i);

                if (suit6Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 6;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    params.leftMargin = 10;
                }

                int imageposition = Integer.parseInt(suit6Cards.id) - 1;

                if (imageposition > 52 && imageposition != 105) {
                    imageposition=imageposition-53;
                } else if (imageposition == 105) {
                    imageposition=53;
                }
                card_image_button.setImageResource(imageArray[imageposition]);

                card_image_button.setClickable(true);
                card_image_button.setId((i + 600));
                card_image_button.setTag("Si:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayout_group6.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suit6Cards.name.equalsIgnoreCase(joker_card)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 600);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 600);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayout_group6.addView(jokerImg);

                } else {
                    six_group_point = six_group_point + Integer.parseInt(suit6Cards.game_points);
                }


                final int finalI15 = i;
                final ImageView finalAdd_here15 = add_here1;
                final ImageView finalAdd_here110 = add_here2;
                final ImageView finalAdd_here120 = add_here3;
                final ImageView finalAdd_here130 = add_here4;
                final ImageView finalAdd_here141 = add_here5;
                final ImageView finalAdd_here151 = add_here6;
                final ImageView finalAdd_here16 = add_here7;
                final RelativeLayout finalRelativeLayout6 = relativeLayout_group6;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int event_action = event.getAction();
                        switch (event_action) {

                            case MotionEvent.ACTION_DOWN:

                                final ClipData data = ClipData.newPlainText("", "");
                                final View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, finalRelativeLayout6, cardsGroup6List, 6, finalI15);

                                if(selectedCardsList.size()==1){
                                        finalAdd_here15.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here110.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here120.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here130.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here141.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here151.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here16.setBackgroundResource(R.drawable.add_here);
                                }
                                else{
                                        finalAdd_here15.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here110.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here120.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here130.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here141.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here151.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here16.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:

                                if(selectedCardsList.size()==1){
                                        finalAdd_here15.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here110.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here120.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here130.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here141.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here151.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here16.setBackgroundResource(R.drawable.add_here);
                                }
                                else{
                                        finalAdd_here15.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here110.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here120.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here130.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here141.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here151.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here16.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (six_group.equalsIgnoreCase("PURE")) {
                tv6.setText(six_group);
                    validLinear6.setBackgroundResource(R.drawable.valid_seq_background);
                six_group_point = 0;
            } else if (six_group.equalsIgnoreCase("")) {
                tv6.setText("Inavlid (" + six_group_point + ")");
                    validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (six_group.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        six_group_point = 0;
                        tv6.setText(six_group);
                            validLinear6.setBackgroundResource(R.drawable.set_seq_background);
                    } else {
                        tv6.setText(six_group + "(" + six_group_point + ")");
                            validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);

                    }
                } else {
                    six_group_point = 0;
                    tv6.setText(six_group);
                        validLinear6.setBackgroundResource(R.drawable.valid_seq_background);

                }
            } else {
                tv6.setText(six_group + "(" + six_group_point + ")");
                    validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear6.addView(tv6);
            LL_parent_add_here6.addView(relativeLayout_group6);
            LL_parent_add_here6.addView(validLinear6);

            LL_parent_add_here6.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here6);
        }


        RelativeLayout relativeLayout_group7 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group7 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout_params_group7.leftMargin = 20;
        relativeLayout_group7.setLayoutParams(relativeLayout_params_group7);

        LinearLayout LL_parent_add_here7 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here7_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here7.setLayoutParams(LL_parent_add_here7_Layout_params);
        LL_parent_add_here7.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here7.setGravity(android.R.attr.bottom);
        LL_parent_add_here7.setId(7);

        LinearLayout.LayoutParams validInvalidLinearParams7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams7.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams7.leftMargin = 20;

        LinearLayout validLinear7 = new LinearLayout(getActivity());
        validLinear7.setLayoutParams(validInvalidLinearParams7);
        validLinear7.setOrientation(LinearLayout.HORIZONTAL);
        validLinear7.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage7 = new ImageView(getActivity());
        validInavlidImage7.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams7.gravity = Gravity.CENTER_HORIZONTAL;

        final TextView tv7 = new TextView(getActivity());
        tv7.setLayoutParams(lparams7);
        tv7.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv7.setGravity(Gravity.CENTER);
        tv7.setTextSize(10);

        add_here7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        if (cardsGroup7List.size() > 0) {
            group_size++;
            grpNo=7;
            final String joker_card = joker_card_name;
            for (int i = 0; i < cardsGroup7List.size(); i++) {

                final AssignedCards suit7Cards = cardsGroup7List.get(i);

                if (suit7Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 7;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);


                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    params.leftMargin = 10;
                }

                int imageposition = Integer.parseInt(suit7Cards.id) - 1;

                if (imageposition > 52 && imageposition != 105) {
                    imageposition=imageposition-53;
                } else if (imageposition == 105) {
                    imageposition=53;
                }
                card_image_button.setImageResource(imageArray[imageposition]);

                card_image_button.setClickable(true);
                card_image_button.setId((i + 700));
                card_image_button.setTag("Se:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayout_group7.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suit7Cards.name.equalsIgnoreCase(joker_card)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 700);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 700);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayout_group7.addView(jokerImg);

                } else {
                    seven_group_point = seven_group_point + Integer.parseInt(suit7Cards.game_points);
                }

                final int finalI16 = i;
                final ImageView finalAdd_here17 = add_here1;
                final ImageView finalAdd_here111 = add_here2;
                final ImageView finalAdd_here121 = add_here3;
                final ImageView finalAdd_here131 = add_here4;
                final ImageView finalAdd_here142 = add_here5;
                final ImageView finalAdd_here152 = add_here6;
                final ImageView finalAdd_here161 = add_here7;
                final RelativeLayout finalRelativeLayout7 = relativeLayout_group7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int event_action = event.getAction();
                        switch (event_action) {

                            case MotionEvent.ACTION_DOWN:

                                final ClipData data = ClipData.newPlainText("", "");
                                final View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, finalRelativeLayout7, cardsGroup7List, 7, finalI16);
                                if(selectedCardsList.size()==1){
                                        finalAdd_here17.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here111.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here121.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here131.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here142.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here152.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here161.setBackgroundResource(android.R.color.transparent);
                                }
                                else{
                                        finalAdd_here17.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here111.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here121.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here131.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here142.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here152.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here161.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                if(selectedCardsList.size()==1){
                                        finalAdd_here17.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here111.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here121.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here131.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here142.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here152.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here161.setBackgroundResource(android.R.color.transparent);
                                }
                                else{
                                        finalAdd_here17.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here111.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here121.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here131.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here142.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here152.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here161.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (seven_group.equalsIgnoreCase("PURE")) {
                tv7.setText(seven_group);
                    validLinear7.setBackgroundResource(R.drawable.valid_seq_background);
                seven_group_point = 0;
            } else if (seven_group.equalsIgnoreCase("")) {
                tv7.setText("Inavlid (" + seven_group_point + ")");
                    validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (seven_group.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        seven_group_point = 0;
                        tv7.setText(seven_group);
                            validLinear7.setBackgroundResource(R.drawable.set_seq_background);
                    } else {
                        tv7.setText(seven_group + "(" + seven_group_point + ")");
                            validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
                    }
                } else {
                    seven_group_point = 0;
                    tv7.setText(seven_group);
                        validLinear7.setBackgroundResource(R.drawable.valid_seq_background);

                }
            } else {
                tv7.setText(seven_group + "(" + seven_group_point + ")");
                    validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear7.addView(tv7);
            LL_parent_add_here7.addView(relativeLayout_group7);
            LL_parent_add_here7.addView(validLinear7);
            LL_parent_add_here7.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here7);
            // Sort is shown only when group 7 has cards and it is the only group that does.
            if (group_size == 1) {
                sort.setVisibility(View.VISIBLE);
            }
        }

        // Checked after all groups are built. With nothing selected, every action button and the
        // side discard are hidden.
        if (selectedCardsList.size() == 0) {
            finish.setVisibility(View.GONE);
            drop.setVisibility(View.GONE);
            discard.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
            click.setVisibility(View.GONE);
            side_discard.setVisibility(View.GONE);
        }

        // Drop is hidden while the hand holds more than 13 cards, for example 14 after a draw.
        if (total_card_size > 13) {
            drop.setVisibility(View.GONE);
        }

        // The displayed score is capped at 80. Only invalid groups add points, and jokers are
        // never counted.
        int totalScorePoint = first_group_point + second_group_point + third_group_point + four_group_point + five_group_point + six_group_point +seven_group_point;
        if (totalScorePoint < 80) {
            txtTotalScore.setText("Score : " + totalScorePoint);
        } else {
            txtTotalScore.setText("Score : 80");
        }
        card_back_layout.addView(LL);
        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        open_card.setImageDrawable(null);
        showAnimatedCard.setImageDrawable(null);
        if (openCardsList.size() > 0) {
            // The open pile shows its last card. The leading number of card_path minus 1 is the
            // image index. For example, "5.png" gives index 4. This mapping does not fold
            // second-deck ids the way the hand cards do.
            int pos = Integer.parseInt(openCardsList.get((openCardsList.size() - 1)).card_path.split("\\.")[0]) - 1;
            open_card.setImageResource(imageArray[pos]);
            showAnimatedCard.setImageResource(imageArray[pos]);
        } else {
                // With an empty open pile, both views get a plain background in place of a card
                // image.
                Drawable open_card_det_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
                open_card.setBackground(open_card_det_background);
                showAnimatedCard.setBackground(open_card_det_background);
        }
        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        // The joker image is loaded from the image URL constant joined with side_joker as given.
        Picasso.with(getActivity()).load(Constants.IMAGE_URL+side_joker).into(joker_card);

            Drawable card_det_background7 = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            finish_card.setBackground(card_det_background7);
    }

    /**
     * Classifies one group of cards. It returns "PURE" for a same-suit run with no joker, "IMPURE"
     * for a run completed by one joker, "SET" for same-name cards of different suits, and "" when
     * the group is none of these. It also increments pureSequenceCount or impureSequenceCount, so
     * classifying the same group twice counts it twice. Groups of fewer than 3 cards always return
     * "".
     */
    public String getGroupStatus(List<AssignedCards> cardsSuitCList, String jokerName) {
        String firstGroupIs = "";
        List<AssignedCards> oneList = new ArrayList<>(); //Make a copy of original list

        oneList.addAll(cardsSuitCList);
        // Sorts the copy by numeric suit_id, ascending, so every run check below can compare
        // neighbours in order. The caller's list is never reordered or shortened. Integer.parseInt
        // throws NumberFormatException if any suit_id is not a number.
        Collections.sort(oneList, new Comparator() {
            public int compare(Object o1, Object o2) {
                int x1 = Integer.parseInt(((AssignedCards) o1).suit_id);
                int x2 = Integer.parseInt(((AssignedCards) o2).suit_id);
                int sComp = x1 - x2;
                return sComp;
            }
        });
        System.out.println("**** After sorting id ascending ***");
        for (AssignedCards employee : oneList) {
            System.out.println(employee.suit_id);
            System.out.println(employee.name);
        }

        // This 3-card minimum applies to sets as well, because the set check further down is
        // inside this block.
        if(oneList.size()>=3) {

            if (isSameSuit(oneList) == true) {
                if(isConsecutive(oneList)==true){
                    Log.e("GROUP ONE IS-----", "PUREEEEEEEEEEEE");

                    firstGroupIs = "PURE";
                    pureSequenceCount++;
                }else{
                    // The group is same-suit but not consecutive, so it may still be a run with
                    // one wild joker card. Only exactly one card named jokerName is handled; with
                    // two or more of them this branch leaves the result "".
                    int jokerPos = -1;
                    int jokerCount = 0;
                    for (int i = 0; i < oneList.size(); i++) {
                        if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                            jokerPos = i;
                            jokerCount++;
                        }
                    }
                    if(jokerCount==1){
                        oneList.remove(jokerPos);

                        if (isSameSuit(oneList) == true) {
                            // Once the joker is removed, 2 cards form an impure run when they are
                            // 1 or 2 apart: 5 and 6, or 5 and 7 (joker stands for 6). Ace with
                            // King (1 and 13) is also accepted, which lets Ace count as high.
                            if(oneList.size()>=2){
                                if (oneList.size() == 2) {
                                    int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                    int lastPoint = Integer.parseInt(oneList.get(1).suit_id);

                                    int resultNumber = lastPoint - firstPoint;

                                    if (firstPoint == 1 && lastPoint == 13) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    } else if (resultNumber == 2 || resultNumber == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }
                                }else{
                                    // jokerPos is the joker's index before removal. Comparing it
                                    // with the size after removal is true only when the joker was
                                    // the last card in sorted order.
                                    if((jokerPos==0) || (jokerPos==oneList.size())){
                                        if (isConsecutive(oneList) == true) {
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount++;
                                        }else{
                                            // Counts the ranks missing between the cards, starting
                                            // from 1. For 1,2,4 only rank 3 is missing, so
                                            // missingCount is 1 and the single joker fills the
                                            // gap. Ranks below the lowest card are counted too:
                                            // 3,4,6 gives 1,2 and 5, so missingCount is 3.
                                            int currentValue = 1;
                                            int missingCount = 0;
                                            for (int i = 0; i < oneList.size(); i++) {

                                                if (Integer.parseInt(oneList.get(i).suit_id) != currentValue) {
                                                    for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                        missingCount++;
                                                    }
                                                }
                                                currentValue = (Integer.parseInt(oneList.get(i).suit_id) + 1);
                                            }
                                            if (missingCount == 1) {   //if one card are missing
                                                firstGroupIs = "IMPURE";
                                                impureSequenceCount++;

                                            }
                                        }
                                    }else{
                                        int currentValue = 1;
                                        int missingCount = 0;
                                        for (int i = 0; i < oneList.size(); i++) {

                                            if (Integer.parseInt(oneList.get(i).suit_id) != currentValue) {
                                                for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                    missingCount++;
                                                }
                                            }
                                            currentValue = (Integer.parseInt(oneList.get(i).suit_id) + 1);
                                        }

                                        if (missingCount == 1) {   //if one card are missing
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount++;

                                        } else {
                                            // The joker splits the remaining cards into listOne
                                            // (before it) and listTwo (from it onward). With King
                                            // as the highest card and a lone Ace in listOne, the
                                            // Ace is treated as high and only listTwo needs to be
                                            // consecutive.
                                            int firstNumber = Integer.parseInt(oneList.get(0).suit_id);

                                            List<AssignedCards> listOne = new ArrayList<>();
                                            List<AssignedCards> listTwo = new ArrayList<>();
                                            for (int i = 0; i < jokerPos; i++) {
                                                AssignedCards selectedCard = oneList.get(i);
                                                listOne.add(selectedCard);
                                            }
                                            for (int i = jokerPos; i < oneList.size(); i++) {

                                                AssignedCards selectedCard = oneList.get(i);
                                                listTwo.add(selectedCard);
                                            }
                                            if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13) {
                                                if (listOne.size() == 1) {
                                                    if (isContainAce(listOne) == true) {
                                                        if (isConsecutive(listTwo) == true) {
                                                            firstGroupIs = "IMPURE";
                                                            impureSequenceCount++;
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }else{
                        // There is no single joker here, so this checks for an Ace-high pure run.
                        // If King is the top card and there is exactly one Ace, the Ace (sorted
                        // first as 1) is removed and the rest must be consecutive. For example,
                        // A,Q,K becomes Q,K, which is consecutive.
                        String lastSuitId = oneList.get(oneList.size() - 1).suit_id;
                        int count=0;
                        int pos=-1;
                        for (int i = 0; i < oneList.size(); i++) {
                            if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                count++;
                                pos=i;
                            }
                        }
                        if(lastSuitId.equalsIgnoreCase("13") && count==1){
                            oneList.remove(pos);
                            if(oneList.size()>=2){
                                if (isConsecutive(oneList) == true) {
                                    firstGroupIs = "PURE";
                                    pureSequenceCount++;
                                    Log.e("GROUP ONE IS-----", "PUREEEEEEEEEEEE");
                                }
                            }

                        }
                    }
                }

            }else{
                // The cards are of mixed suits. Runs are still tried with one wild joker
                // (jokerName) or one printed joker ("Black Joker" or "Red Joker"), removing it
                // before checking that the other cards share a suit. If there are several jokers,
                // only the last position found is kept.
                int jokerPos = -1;
                int jokerCount = 0;
                int pureJokerCount=0;
                // pureJokerPos is used only when pureJokerCount is 1, and in that case the loop
                // has already overwritten this starting value.
                int pureJokerPos =1;
                for (int i = 0; i < oneList.size(); i++) {
                    if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                        jokerPos = i;
                        jokerCount++;
                    }
                    if (oneList.get(i).name.equalsIgnoreCase("Black Joker") || oneList.get(i).name.equalsIgnoreCase("Red Joker")) {
                        pureJokerCount++;
                        pureJokerPos =i;
                    }
                }
                // A wild joker takes priority here. A printed joker is tried only when jokerCount
                // is not 1.
                if(jokerCount==1){
                    oneList.remove(jokerPos);

                    if (isSameSuit(oneList) == true) {
                        if(oneList.size()>=2){
                            if (oneList.size() == 2) {
                                int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                int lastPoint = Integer.parseInt(oneList.get(1).suit_id);

                                int resultNumber = lastPoint - firstPoint;

                                if (firstPoint == 1 && lastPoint == 13) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else if (resultNumber == 2 || resultNumber == 1) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                }
                            }else{
                                if((jokerPos==0) || (jokerPos==oneList.size())){
                                    if (isConsecutive(oneList) == true) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }else{
                                        int currentValue = 1;
                                        int missingCount = 0;
                                        for (int i = 0; i < oneList.size(); i++) {

                                            if (Integer.parseInt(oneList.get(i).suit_id) != currentValue) {
                                                for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                    missingCount++;
                                                }
                                            }
                                            currentValue = (Integer.parseInt(oneList.get(i).suit_id) + 1);
                                        }
                                        if (missingCount == 1) {   //if one card are missing
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount++;

                                        }
                                    }
                                }else{
                                    int currentValue = 1;
                                    int missingCount = 0;
                                    for (int i = 0; i < oneList.size(); i++) {

                                        if (Integer.parseInt(oneList.get(i).suit_id) != currentValue) {
                                            for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                missingCount++;
                                            }
                                        }
                                        currentValue = (Integer.parseInt(oneList.get(i).suit_id) + 1);
                                    }

                                    if (missingCount == 1) {   //if one card are missing
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;

                                    } else {
                                        int firstNumber = Integer.parseInt(oneList.get(0).suit_id);

                                        List<AssignedCards> listOne = new ArrayList<>();
                                        List<AssignedCards> listTwo = new ArrayList<>();
                                        for (int i = 0; i < jokerPos; i++) {
                                            AssignedCards selectedCard = oneList.get(i);
                                            listOne.add(selectedCard);
                                        }
                                        for (int i = jokerPos; i < oneList.size(); i++) {

                                            AssignedCards selectedCard = oneList.get(i);
                                            listTwo.add(selectedCard);
                                        }
                                        if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13) {
                                            if (listOne.size() == 1) {
                                                if (isContainAce(listOne) == true) {
                                                    if (isConsecutive(listTwo) == true) {
                                                        firstGroupIs = "IMPURE";
                                                        impureSequenceCount++;
                                                    }
                                                }

                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }else if(pureJokerCount==1){
                    // Same checks as the wild-joker path, plus a final Ace-high retry. The Ace is
                    // removed and the rest must be consecutive, and the result is still "IMPURE"
                    // because a joker was used.
                    oneList.remove(pureJokerPos);

                    if (isSameSuit(oneList) == true) {
                        if(oneList.size()>=2){
                            if (isConsecutive(oneList) == true) {
                                firstGroupIs = "IMPURE";
                                impureSequenceCount++;
                            }else if (oneList.size() == 2) {
                                int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                int lastPoint = Integer.parseInt(oneList.get(1).suit_id);

                                int resultNumber = lastPoint - firstPoint;

                                if (firstPoint == 1 && lastPoint == 13) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else if (resultNumber == 2 || resultNumber == 1) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                }
                            }else{

                                int currentValue = 1;
                                int missingCount = 0;
                                for (int i = 0; i < oneList.size(); i++) {

                                    if (Integer.parseInt(oneList.get(i).suit_id) != currentValue) {
                                        for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                            missingCount++;
                                        }
                                    }
                                    currentValue = (Integer.parseInt(oneList.get(i).suit_id) + 1);
                                }
                                if (missingCount == 1) {   //if one card are missing
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                }else{
                                    String lastSuitId = oneList.get(oneList.size() - 1).suit_id;
                                    int count=0;
                                    int pos=-1;
                                    for (int i = 0; i < oneList.size(); i++) {
                                        if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                            count++;
                                            pos=i;
                                        }
                                    }
                                    if(lastSuitId.equalsIgnoreCase("13") && count==1){
                                        oneList.remove(pos);
                                        if(oneList.size()>=2){
                                            if (isConsecutive(oneList) == true) {
                                                firstGroupIs = "IMPURE";
                                                impureSequenceCount++;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Sets are tried only when no run matched. oneList may already be shorter here,
            // because a joker or Ace removed by the run checks above is not restored.
            if(firstGroupIs.equalsIgnoreCase("")){
                if(isSameName(oneList)==true){
                    if(isDifferentSuit(oneList)==true){
                    Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                        firstGroupIs = "SET";
                    }
                }else{
                    // A set may contain one joker: the wild joker is tried first, then a printed
                    // one. The remaining cards must share a name and all differ in suit from the
                    // first card.
                    int jokerPos = -1;
                    int jokerCount = 0;
                    int pureJokerCount=0;
                    int pureJokerPos =1;
                    for (int i = 0; i < oneList.size(); i++) {
                        if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                            jokerPos = i;
                            jokerCount++;
                        }
                        if (oneList.get(i).name.equalsIgnoreCase("Black Joker") || oneList.get(i).name.equalsIgnoreCase("Red Joker")) {
                            pureJokerCount++;
                            pureJokerPos =i;
                        }
                    }
                    if(jokerCount==1){
                        oneList.remove(jokerPos);
                        if(isSameName(oneList)==true){
                            if(isDifferentSuit(oneList)==true){
                                Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                                firstGroupIs = "SET";
                            }
                        }
                    }else if(pureJokerCount==1){
                        oneList.remove(pureJokerPos);
                        if(isSameName(oneList)==true){
                            if(isDifferentSuit(oneList)==true){
                                Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                                firstGroupIs = "SET";
                            }
                        }
                    }
                }
            }
        }
        return firstGroupIs;

    }

    /**
     * Returns true when every card has the same suit as the first one, ignoring case. It throws on
     * an empty list because it reads element 0.
     */
    public boolean isSameSuit(List<AssignedCards> list) {
        String firstGroupCard = list.get(0).suit;
        // To compare one with all members
        for (int i = 1; i < list.size(); i++) {
            if (!firstGroupCard.equalsIgnoreCase(list.get(i).suit)) {

                return false;
            }
        }
        return true;
    }
    /**
     * Returns true when each suit_id is exactly one more than the one before it, so the list must
     * already be sorted ascending. Empty lists and one-card lists return true.
     */
    public boolean isConsecutive(List<AssignedCards> list) {
        // To compare one with all members
        for (int i = 0; i < list.size() - 1; i++) {
            if (!(Integer.parseInt(list.get(i).suit_id) == Integer.parseInt(list.get(i + 1).suit_id) - 1)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when every card has the same name as the first one. It throws on an empty list.
     */
    public boolean isSameName(List<AssignedCards> list) {
        String firstGroupCard = list.get(0).name;
        // To compare one with all members
        for (int i = 1; i < list.size(); i++) {
            if (!firstGroupCard.equalsIgnoreCase(list.get(i).name)) {

                return false;
            }
        }
        return true;
    }

    /**
     * Only compares each card with the first one, so the second and third cards may still share a
     * suit with each other. It throws on an empty list.
     */
    public boolean isDifferentSuit(List<AssignedCards> list) {
        String firstGroupCard = list.get(0).suit;
        // To compare one with all members
        for (int i = 1; i < list.size(); i++) {
            if (firstGroupCard.equalsIgnoreCase(list.get(i).suit)) {

                return false;
            }
        }
        return true;
    }

    /**
     * Ace is detected by name, not by suit_id.
     */
    public boolean isContainAce(List<AssignedCards> list) {
        boolean isAceAvailable = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equalsIgnoreCase("Ace")) {
                isAceAvailable = true ;
            }
        }
        return isAceAvailable;
    }

    public int aceCount(List<AssignedCards> list) {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equalsIgnoreCase("Ace")) {
                count++;
            }
        }
        return count;
    }

    /**
     * Matches by name against the joker name passed in, ignoring case.
     */
    public boolean isContainJoker(List<AssignedCards> list, String jokerName) {
        boolean isAceAvailable = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equalsIgnoreCase(jokerName)) {
                isAceAvailable = true ;
            }
        }
        return isAceAvailable;
    }

    /**
     * Toggles selection of the card whose view id matches v. A selected card is raised by setting
     * its top margin to 0, and an unselected card is lowered back to dp_15. pos indexes
     * cardsSuitCList, so it must match that card's place in the group.
     */
    private void onCardSelectGroup(View v, RelativeLayout relativeLayout, List<AssignedCards> cardsSuitCList, int group, int pos) {
        for (int i = 0; i < relativeLayout.getChildCount(); i++) {
            View card_View = relativeLayout.getChildAt(i);
            selectedView = card_View;

            int childId = card_View.getId();
            int viewId = v.getId();
            try {
                if (card_View.getId() == v.getId()) {
                    AssignedCards selectedCard = cardsSuitCList.get(pos);
                    // A card that is already selected is deselected. Its group number is also
                    // removed from selected_parents, which is kept in step with selectedCardsList.
                    if (selectedCardsList.contains(selectedCard)) {
                        card_View.setBackground(null);

                        // Before moving up, i need to get the
                        // layout params of the view. IT WILL BE
                        // RELATIVE layout params. Note that it is
                        // not just  "LayoutParams" which is for
                        // elements in linear layout
                        RelativeLayout.LayoutParams paramsUnselected = (RelativeLayout.LayoutParams) card_View.getLayoutParams();

                        // You need to reset the position of the layout manually.
                        paramsUnselected.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                        card_View.setLayoutParams(paramsUnselected);

                        selectedCardsList.remove(selectedCard);
                        disselect = true;
                        for (int ii = 0; ii < selected_parents.size(); ii++) {
                            Integer line = selected_parents.get(ii);
                            if (line.equals(group)) {

                                selected_parents.remove(ii);
                            }
                        }
                    } else {
                        getResources().getDrawable(R.drawable.highlight);

                        // Before moving up, i need to get the
                        // layout params of the view. IT WILL BE
                        // RELATIVE layout params. Note that it is
                        // not just  "LayoutParams" which is for
                        // elements in linear layout
                        RelativeLayout.LayoutParams paramsSelected = (RelativeLayout.LayoutParams) card_View.getLayoutParams();

                        // You need to reset the position of the layout manually.
                        paramsSelected.topMargin = 0;
                        card_View.setLayoutParams(paramsSelected);

                        selectedCardsList.add(selectedCard);
                        selected_parents.add(group);
                    }
                    // Only one view can match, so the method stops after handling it.
                    return;
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows the bottom buttons that fit the current selection. With 14 cards in hand, the player
     * has picked a card and still owes a discard, so one selected card enables Discard and Finish.
     * Two or more selected cards enable Group. set_visibility() runs first so every branch starts
     * from the same baseline.
     */
    private void buttonVisibilityOnGroup(int total_card_size) {

        if (selectedCardsList.size() == 0){
            //Bottom buttons visibility group
            set_visibility();
        }else if (turn.equals("true")&& selectedCardsList.size() ==1 && total_card_size==14) {
            set_visibility();
            discard.setVisibility(View.VISIBLE);
            finish.setVisibility(View.VISIBLE);
            discard.setEnabled(true);
            side_discard.setEnabled(true);
            finish.setEnabled(true);

        }else if ( selectedCardsList.size() >1) {
            set_visibility();
            group.setVisibility(View.VISIBLE);
        }else{
            if(turn.equals("true")) {
                if (total_card_size == 13) {
                    set_visibility();
                }
            }
        }
        // Sort is offered only while the hand has never been sorted or grouped, including the
        // initial grouping.
        if(is_sorted==false && is_grouped==false && initial_group==false) {
            sort.setVisibility(View.VISIBLE);
        }
    }

    // Touch over card listener
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN starts a drag and remembers the touched view. ACTION_UP relies on touchView
        // from that earlier DOWN event. Returning true consumes every event so the UP event is
        // delivered.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 0);

                touchView= v;

                break;

            case MotionEvent.ACTION_UP:
                // Picking is blocked after the player has dropped out or declared wrongly. Both
                // pick sources are disabled at once, so only one pick is possible until they are
                // re-enabled.
                if(mUserWrongDeclared==false && mUserDropped==false) {
                    // The open card cannot be picked while is_joker_card is set.
                    if (touchView.getId() == R.id.img_show_card && is_joker_card==false) {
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
        return true;
    }

    /**
     * Moves the top (last) open card into the hand and reports the pick to the server. The open
     * and closed pick sources are re-enabled only when there is no pick, because it is not the
     * player's turn or the pile is empty.
     */
    private void open_card_select() {
        if (turn.equals("true")) {

            if (openCardsList.size() > 0) {

                // open_close_click limits the player to one pick from either pile per turn. It is
                // set before any other work so a repeated tap sees it.
                if (open_close_click) {
                    Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();

                } else {
                    open_close_click = true;
                    if(is_audio_enable) {
                        Utility.playSound(getActivity(), R.raw.pick_discard);
                    }
                    if(is_vibrate_enable){
                        vibrator.vibrate(500);
                    }

                    showAnimatedCard.setVisibility(View.VISIBLE);
                    // Moves the card image by the drop target's coordinates over 1000 ms.
                    // MyAnimationListener hides it when the animation ends.
                    TranslateAnimation transAnim=new TranslateAnimation(0,dropImage.getX(),0,dropImage.getY());
                    transAnim.setRepeatMode(0);
                    transAnim.setDuration(1000);
                    transAnim.setFillAfter(true);

                    transAnim.setAnimationListener(new MyAnimationListener());
                    showAnimatedCard.startAnimation(transAnim);

                    int currentAdapterSize = openCardsList.size();
                    int currentAdapterIndex =  currentAdapterSize-1;
                    AssignedCards openCards = openCardsList.get(currentAdapterIndex);
                    recentSelectedCards =openCards;
                    String open_card_src = openCards.card_path;

                    // The card is added to the hand before it is removed from the open pile, so it
                    // always sits in one of the two lists. disable_drop is set after a pick.
                    assignedCardsList.add(openCards);
                    openCardsList.remove(openCards);
                    disable_drop=true;
                    Gson gson_open_card = new GsonBuilder().create();
                    String json_open_card = gson_open_card.toJson(openCards);
                    // The server is told only when the current user is known. Without it, the card
                    // still moves locally.
                    if (current_turn_of_user != null) {
                        // Report the open card pick to the server
                        String open_card_str = "{user:" + current_turn_of_user + ",group:" + group_id + ",card:open,card_data:[" + json_open_card + "],path:"+open_card_src +",round_id:" + round_no +",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+"}";
                        JSONObject jsonObject_open_card_str = null;
                        try {
                            jsonObject_open_card_str = new JSONObject(open_card_str);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);

                        // After a pick the player owes a discard again.
                        is_discarded = false;

                    }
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
     * Clears and hides the pick and discard animation images once the animation finishes, so no
     * copy of the card stays on screen.
     */
    private class MyAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }
        @Override
        public void onAnimationRepeat(Animation animation) {

        }
        @Override
        public void onAnimationEnd(Animation animation) {
            animateCard.clearAnimation();
            animateCard.setVisibility(View.GONE);
            showAnimatedCard.clearAnimation();
            showAnimatedCard.setVisibility(View.GONE);
            discardAnimationImage.clearAnimation();
            discardAnimationImage.setVisibility(View.GONE);
        }
    }

    private void close_card_select() {
        if (turn.equals("true")) {
            if (closeCardsList.size() > 0) {
                // open_close_click limits the player to one pick per turn. discard_select clears
                // it once a discard is made.
                if (open_close_click) {
                    Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
                } else {
                    if (is_audio_enable) {
                        Utility.playSound(getActivity(), R.raw.pick_discard);
                    }
                    if (is_vibrate_enable) {
                        vibrator.vibrate(500);
                    }
                    // The flag is set before the animation and the emit, so a second tap during
                    // the one-second animation is rejected.
                    open_close_click = true;

                    animateCard.setVisibility(View.VISIBLE);

                    // TranslateAnimation takes deltas, so dropImage's x and y are used as offsets
                    // from animateCard's own position.
                    TranslateAnimation animation = new TranslateAnimation(0.0f, dropImage.getX(),
                            0.0f, dropImage.getY());
                    animation.setRepeatMode(Animation.ABSOLUTE);
                    animation.setDuration(1000);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());

                    animateCard.startAnimation(animation);

                    // The top of the closed pile is always index 0. The card moves into the hand
                    // locally before the server hears of it.
                    AssignedCards closeCards = closeCardsList.get(0);
                    recentSelectedCards = closeCards;
                    String close_card_path = closeCards.card_path;
                    assignedCardsList.add(closeCards);
                    closeCardsList.remove(closeCards);
                    String close_card_src = close_card_path;
                    // Dropping is blocked once a card has been picked this turn.
                    disable_drop = true;
                    Gson gson_close_card = new GsonBuilder().create();
                    String json_close_card = gson_close_card.toJson(closeCards);
                    // The hand and closed pile have already changed at this point, even when no
                    // event is emitted because current_turn_of_user is null.
                    if (current_turn_of_user != null) {
                        // The payload is built by string concatenation with unquoted keys and
                        // values. It parses only because org.json's JSONObject accepts unquoted
                        // tokens, so a value containing a comma, colon or brace would break it. If
                        // parsing fails, the exception is only printed and a null payload is
                        // emitted.
                        String open_card_str = "{user:" + current_turn_of_user + ",group:" + group_id + ",card:close,card_data:["
                                + json_close_card + "],path:" + close_card_src + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" +
                                is_grouped + ",is_initial_group:" + initial_group + "}";
                        JSONObject jsonObject_open_card_str = null;
                        try {
                            jsonObject_open_card_str = new JSONObject(open_card_str);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);
                    }
                    // A fresh pick means the turn's discard is still pending.
                    is_discarded = false;
                }
            } else {
                // With an empty closed pile, nothing is picked, and the pile views are re-enabled
                // so the player can still act.
                open_card.setEnabled(true);
                flip_card.setEnabled(true);
            }
        } else {

            // The pile views are re-enabled off-turn so a disabled tap does not leave them stuck.
            open_card.setEnabled(true);
            flip_card.setEnabled(true);
            Toast.makeText(context, "Please wait for your turn", Toast.LENGTH_LONG).show();
        }
    }

    private void discard_select() {
        // A discard needs the player's turn, exactly one selected card, and no discard already in
        // progress.
        if (!is_discard_clicked && turn.equals("true") && selectedCardsList.size() == 1) {
            // Fourteen cards means a card has been picked this turn. Either the local list or the
            // reported total_card_size can satisfy this.
            if (assignedCardsList.size() == 14 || total_card_size == 14) {
                if (selectedCardsList.size() == 1) {
                    // These flags are set before anything is emitted, so a repeated tap cannot
                    // discard twice. Resetting open_close_click lets the next turn pick again.
                    is_discard_clicked = true;
                    is_discarded = true;
                    open_close_click = false;
                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);

                    AssignedCards selected_card = selectedCardsList.get(0);
                    String selected_card_id = selected_card.id;
                    String selected_card_path = selected_card.card_path;
                    // Map second-deck card ids onto the first deck's images
                    int position = Integer.parseInt(selected_card_id) - 1;
                    if (position > 52 && position != 105) {
                        position = position - 53;
                    } else if (position == 105) {
                        position = 53;
                    }
                    // Shows the discarded card's image and slides it 400 pixels upward.
                    discardAnimationImage.setImageResource(imageArray[position]);
                    discardAnimationImage.setVisibility(View.VISIBLE);

                    TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f,
                            0.0f, -400.0f);
                    animation.setRepeatMode(Animation.ABSOLUTE);
                    animation.setDuration(1000);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());

                    discardAnimationImage.startAnimation(animation);
                    Gson gson_selected_card = new GsonBuilder().create();
                    String json_selected_card = gson_selected_card.toJson(selected_card);
                    // selected_parents runs parallel to selectedCardsList, so index 0 is the group
                    // the discarded card came from.
                    int group_num = selected_parents.get(0);

                    discard_card(selected_card_id, selected_card_path, json_selected_card, group_num);

                }
            }
        }
    }

    /**
     * Finishing needs the player's turn, exactly one selected card (the finish card) and a 14-card
     * hand. is_finish_clicked makes this run once.
     */
    private void finish_select() {
        if (turn.equals("true") && selectedCardsList.size() == 1) {
            if (assignedCardsList.size() == 14 || total_card_size == 14) {
                if (!is_finish_clicked) {
                    is_finish_clicked = true;
                    is_finished = true;
                    // Finish and drop are taken away so the only way forward is grouping and
                    // declaring.
                    finish.setEnabled(false);
                    set_visibility();
                    drop.setVisibility(View.GONE);
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Group your cards and declare.");
                    finish_game(selectedCardsList, selected_parents);
                }
            }
        }
    }

    /**
     * The first selected card is sent as the finish card, and the first entry of selected_parents
     * is sent as its group. Both lists must hold at least one entry.
     */
    private void finish_game(List<AssignedCards> selectedCardsList, List<Integer> selected_parents) {
        AssignedCards finish_card_obj = selectedCardsList.get(0);
        String finish_card_id = finish_card_obj.id;
        int parent_id = selected_parents.get(0);
        Gson gson_selected_card = new GsonBuilder().create();
        String json_finish_card = gson_selected_card.toJson(finish_card_obj);
        String finish_card_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",finish_card_id:" +
                finish_card_id + ",finish_card_obj:" + json_finish_card + ",is_sort:" + is_sorted + ",is_group:" +
                is_grouped + ",is_initial_group:" + initial_group + ",group_from_finished:" + parent_id + ",is_finished:"
                + is_finished + "}";
        JSONObject jsonObject_finish_card = null;
        try {
            jsonObject_finish_card = new JSONObject(finish_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("show_finish_card_six", jsonObject_finish_card);
        // Declare becomes available only after the finish card has been sent.
        declare.setVisibility(View.VISIBLE);
        declare.setEnabled(true);
    }

    private void discard_card(String selected_card_id, String selected_card_path, String json_selected_card, int group_num) {
        Boolean check = false;
        // discard_fired_six is emitted before show_open_card_six, so the server sees the discard
        // before the new open card. Keep this order.
        String discard_fired_str = "{discarded_user:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + "}";
        // check is always false here. The embedded newlines are plain whitespace to the JSON
        // parser.
        String show_open_card_str = "{user:" + mUsername + ",group:" + group_id + ",open_card_src:" + selected_card_path + ",check:"
                + check + ",\nround_id:" + round_no + ",open_card_id:" + selected_card_id + ",discard_card_data:" + selected_card_id +
                ",discarded_open_data:[" + json_selected_card + "],\nis_sort:" + is_sorted +
                ",is_group:" + is_grouped + ",group_from_discarded:" + group_num + ",is_initial_group:" + initial_group + "}";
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
        // The selection is cleared after both emits, so the next turn starts with nothing
        // selected.
        selectedCardsList.clear();
        selected_parents.clear();
    }

    private void updateCards(List<AssignedCards> openCardsList) {
        if (openCardsList.size() > 0) {
            // The last element of the list is the card shown on the open pile. An empty list shows
            // a plain background instead of a card image.
            AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);
            String openImageSplit = openCards.card_path;
            // The dot is escaped because split takes a regular expression. A path such as "12.png"
            // yields "12", which maps to imageArray index 11.
            String[] openImageArray = openImageSplit.split("\\.");
            int openImage = Integer.parseInt(openImageArray[0]) - 1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);
        } else {
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
            showAnimatedCard.setBackground(open_card_background);
        }
    }

    /**
     * With no selected card nothing is sent. Otherwise the first selected card moves from its
     * parent group to add_to_group_id at the given position.
     */
    private void add_here(int add_to_group_id, List<AssignedCards> selectedCardsList, List<Integer> selected_parents, int position) {
        if (selectedCardsList.size() > 0) {
            AssignedCards selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;
            int parent_group_id = selected_parents.get(0);
            // add_here_clicked is set before the emit and is not cleared in this method.
            add_here_clicked = true;
            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);
            String add_here_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",selected_card:" +
                    selected_card_id + ",selected_card_src:" + json_selected_card + ",add_to_group:" + add_to_group_id +
                    ",remove_from_group:" + parent_group_id + ",position:" + position + "}";
            JSONObject jsonObject_add_here = null;
            try {
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("add_here_six_drop", jsonObject_add_here);
        }
    }

    /**
     * The loading gif is given a transparent background and starts hidden. Callers show it when
     * needed.
     */
    private void load_transperent(WebView loading) {
        loading.loadUrl("file:///android_asset/loading_bar.gif");
        loading.setVisibility(View.GONE);
        loading.setBackgroundColor(0x00000000);
        // Overview mode together with the wide viewport scales the gif to fit the view's width.
        loading.getSettings().setLoadWithOverviewMode(true);
        loading.getSettings().setUseWideViewPort(true);
    }

    /**
     * Binds the result popup views for all six seats and starts every seat hidden, with no status
     * icon. side_joker must be set before this runs, because the joker image URL is built from it.
     */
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
        ImageView popup_joker = (ImageView) mView.findViewById(R.id.popup_joker_card);
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(popup_joker);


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

    /**
     * Fills the end-of-game popup, one player per index of final_jsonArray_player, with up to six
     * player rows. Entries past index 5 are read but not shown. The status, cards, score, amount
     * and pool-amount arrays are read at the same index. The score, amount and pool-amount arrays
     * may be empty, and then that field shows as an empty string.
     */
    private void displayFinalPopup(int row, String winner,
                                   JSONArray final_jsonArray_player,
                                   JSONArray final_group_status,
                                   JSONArray final_players_cards,
                                   JSONArray final_players_score,
                                   JSONArray final_players_amount,
                                   JSONArray final_players_poolamount
    ) {

        // init_popup runs on every call, but the window is created only when no popup is open. A
        // second call while the popup is showing refills the same rows in place.
        init_popup();
        if(!is_popup_open) {
            callPopUpInflater();
        }

        try {
            String playerstatus,playername,player_score, player_amount, playerpoolamount;
            for (int i = 0; i < final_jsonArray_player.length(); i++) {
                playername = final_jsonArray_player.optString(i);
                playerstatus = final_group_status.optString(i);
                JSONArray player_cards = final_players_cards.optJSONArray(i);

                player_score = "";
                // A non-empty score array shorter than the player array makes getString throw
                // JSONException. That stops the loop, leaving the rows filled so far and the later
                // rows untouched.
                if(final_players_score.length() > 0) {
                    player_score = final_players_score.getString(i);
                }
                player_amount = "";
                playerpoolamount = "";
                if(final_players_amount.length() > 0) {
                    player_amount = final_players_amount.getString(i);
                }
                if(final_players_poolamount.length() > 0) {
                    playerpoolamount = final_players_poolamount.getString(i);
                }

                // Only groups one to six are cleared here, so group7List keeps its contents from
                // an earlier player unless that player sends a seventh group.
                group1List.clear();
                group2List.clear();
                group3List.clear();
                group4List.clear();
                group5List.clear();
                group6List.clear();
                // An empty status means the player has no cards to show, so the cleared lists are
                // passed on as they are.
                if(!playerstatus.equals("")){
                    // Exactly 13 entries means a flat, ungrouped hand, so everything goes into
                    // group1List. Any other length is read as an array of groups, where each entry
                    // must itself be a JSONArray or getJSONArray throws.
                    if(player_cards.length() == 13) {
                        // setAssignedCardsList replaces the field with its result rather than
                        // filling the cleared list. Later clear() calls act on whatever list it
                        // returned.
                        group1List = setAssignedCardsList(player_cards);
                    }else {
                        // Only the first seven groups are kept, and any further group is ignored.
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


                if (i == 0) {
                    showfinalCards(popup_user1_layout, playername, popup_user_name1, winner, popup_user1_status,
                            popup_user1_cards, popup_user1_cards2, group1List, group2List, group3List, group4List,
                            group5List, group6List, group7List, playerstatus, player_score, popup_user1_game_score,
                            player_amount, popup_user1_amount_won, popup_user1_load_cards, playerpoolamount, popup_user1_poolamount_won
                    );

                } else if (i == 1) {
                    showfinalCards(popup_user2_layout, playername, popup_user_name2, winner, popup_user2_status,
                            popup_user2_cards, popup_user2_cards2, group1List, group2List, group3List, group4List,
                            group5List, group6List, group7List, playerstatus, player_score, popup_user2_game_score,
                            player_amount, popup_user2_amount_won, popup_user2_load_cards, playerpoolamount, popup_user2_poolamount_won);
                } else if (i == 2) {

                    // Rows three to six pass popup_user1_poolamount_won as their pool-amount view,
                    // so they write into the first row's pool-amount field.
                    showfinalCards(popup_user3_layout, playername, popup_user_name3, winner, popup_user3_status,
                            popup_user3_cards, popup_user3_cards2, group1List, group2List, group3List, group4List,
                            group5List, group6List, group7List, playerstatus, player_score, popup_user3_game_score,
                            player_amount, popup_user3_amount_won, popup_user3_load_cards, playerpoolamount, popup_user1_poolamount_won);
                } else if (i == 3) {

                    showfinalCards(popup_user4_layout, playername, popup_user_name4, winner, popup_user4_status,
                            popup_user4_cards, popup_user4_cards2, group1List, group2List, group3List, group4List,
                            group5List, group6List, group7List, playerstatus, player_score, popup_user4_game_score,
                            player_amount, popup_user4_amount_won, popup_user4_load_cards, playerpoolamount, popup_user1_poolamount_won);
                } else if (i == 4) {

                    showfinalCards(popup_user5_layout, playername, popup_user_name5, winner, popup_user5_status,
                            popup_user5_cards, popup_user5_cards2, group1List, group2List, group3List, group4List,
                            group5List, group6List, group7List, playerstatus, player_score, popup_user5_game_score,
                            player_amount, popup_user5_amount_won, popup_user5_load_cards, playerpoolamount, popup_user1_poolamount_won);

                } else if (i == 5) {
                    showfinalCards(popup_user6_layout, playername, popup_user_name6, winner, popup_user6_status,
                            popup_user6_cards, popup_user6_cards2, group1List, group2List, group3List, group4List,
                            group5List, group6List, group7List, playerstatus,player_score, popup_user6_game_score,
                            player_amount, popup_user6_amount_won, popup_user6_load_cards, playerpoolamount, popup_user1_poolamount_won);
                }

            }
        } catch (JSONException e) {
            // On malformed JSON the popup stays open with the rows filled before the failure.
            e.printStackTrace();
            return;
        }
    }

    /**
     * Builds and shows the popup over mView at the fragment's stored width. It is non-focusable
     * and ignores outside touches, so only the close control dismisses it. It also hides declare,
     * and shows click unless the final finish is set.
     */
    private void callPopUpInflater() {
        popUp = new PopupWindow(mView, width,LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popUp.setTouchable(true);
        popUp.setFocusable(false);
        popUp.setOutsideTouchable(false);
        // Sets an explicit background so the popup draws on a solid white surface instead of a
        // transparent one.
        popUp.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
        popUp.showAtLocation(mView, Gravity.CENTER, 0, 0);

        popup_timer = (TextView) mView.findViewById(R.id.txt_timer);
        // This is set only after showAtLocation succeeds. displayFinalPopup checks it to avoid
        // stacking a second window on top of this one.
        is_popup_open = true;
        declare.setVisibility(View.GONE);
        // Before the final finish, the status line and click button are shown so the popup can be
        // reopened after it is closed.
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
                // Clearing the flag before dismiss makes the next displayFinalPopup call build a
                // fresh window.
                is_popup_open = false;
                popUp.dismiss();
            }
        });
    }

    /**
     * Fills one player's row in the result popup. Calls clearOnFinishGame first, so showing the
     * result also resets the whole table and all turn timers. When the score is "-1" or the status
     * is empty, only the WebView is shown and no cards are drawn. Otherwise each non-empty group
     * becomes one overlapping card strip inside login_user_card. login_user_card2 is only cleared
     * and shown here; nothing is added to it.
     */
    private void showfinalCards(LinearLayout popup_user_layout, String playername, TextView popup_user_name, String winner, ImageView popup_user_status, LinearLayout login_user_card, LinearLayout login_user_card2, List<AssignedCards> group1List, List<AssignedCards> group2List, List<AssignedCards> group3List, List<AssignedCards> group4List, List<AssignedCards> group5List, List<AssignedCards> group6List, List<AssignedCards> group7List, String playerstatus, String player_score, TextView popup_user_game_score, String player_amount, TextView popup_user_amount_won, WebView popup_user_load_cards, String player_poolamount, TextView popup_user_poolamount_won) {
        popup_user_layout.setVisibility(View.VISIBLE);
        popup_user_name.setText(playername);
        // Both containers are emptied before the reset and the rebuild. Calling this again for the
        // same row replaces the strips instead of adding a second copy.
        login_user_card.removeAllViews();
        login_user_card2.removeAllViews();
        int groupc = 0;
        // This must run before the branch below. It hides the table views and cancels all six
        // CountDownTimers, so no turn timer keeps ticking behind the result popup.
        clearOnFinishGame();
        // A score of "-1" or an empty status means there are no final cards to draw. The
        // comparison is with string literals, so a null score or status throws here instead of
        // falling into this branch.
        if (player_score.equals("-1") || playerstatus.equals("")) {
            popup_user_status.setVisibility(View.GONE);
            popup_user_load_cards.setVisibility(View.VISIBLE);
            login_user_card.setVisibility(View.GONE);
            login_user_card2.setVisibility(View.GONE);
            popup_user_game_score.setVisibility(View.GONE);
            popup_user_amount_won.setVisibility(View.GONE);
        } else {
            popup_user_status.setVisibility(View.VISIBLE);
            popup_user_load_cards.setVisibility(View.GONE);
            login_user_card.setVisibility(View.VISIBLE);
            login_user_card2.setVisibility(View.VISIBLE);
            popup_user_game_score.setVisibility(View.VISIBLE);
            popup_user_amount_won.setVisibility(View.VISIBLE);

            // Empty groups are skipped, so no blank strip is added. The seven group blocks below
            // all follow the same layout rules as this one.
            if (group1List.size() > 0) {
                groupc++;
                // Each group gets its own RelativeLayout. The ids given to the cards restart at 0
                // in every group, and RelativeLayout rules look only at siblings in the same
                // parent. This keeps the alignment rules from reaching into another group.
                RelativeLayout relative_layout = new RelativeLayout(getActivity());  //RELATIVELAYOUT
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group1List.size(); i++) {
                    final AssignedCards assignedCards = group1List.get(i);
                    card_image_button = new ImageView(getActivity());
                    // Each card is 30dp by 40dp. getDimension returns pixels as a float, and the
                    // int cast drops the fraction.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    // A card with id i is anchored to the card with id i - 1, which is the card
                    // just before it. Together with the leftMargin below, this makes a fanned
                    // stack. For i == 0 the anchor id is -1, which matches no sibling, so the
                    // first card sits at the top-left of the strip.
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    // The first card takes no margin. Every later card is moved 16dp right of the
                    // card it is anchored to. With 30dp-wide cards, each card covers all but the
                    // left 16dp of the one before it. For example, 3 cards span 16 + 16 + 30 =
                    // 62dp, plus padding.
                    if (i == 0) {

                    } else {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    }
                    // Picasso loads the card image asynchronously from Constants.IMAGE_URL plus
                    // the card's path, and fit() scales it to the 30x40dp view. The view is added
                    // to the layout before the image has arrived.
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    // setId(i) must run before the next card is built, because that card's
                    // ALIGN_TOP and ALIGN_LEFT rules refer to this id.
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }

            if (group2List.size() > 0) {
                groupc++;

                RelativeLayout relative_layout = new RelativeLayout(getActivity());  //RELATIVELAYOUT
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group2List.size(); i++) {
                    final AssignedCards assignedCards = group2List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i == 0) {

                    } else {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }

            if (group3List.size() > 0) {
                groupc++;

                RelativeLayout relative_layout = new RelativeLayout(getActivity());  //RELATIVELAYOUT
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group3List.size(); i++) {
                    final AssignedCards assignedCards = group3List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i == 0) {

                    } else {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }

            if (group4List.size() > 0) {
                groupc++;

                RelativeLayout relative_layout = new RelativeLayout(getActivity());  //RELATIVELAYOUT
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group4List.size(); i++) {
                    final AssignedCards assignedCards = group4List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i == 0) {

                    } else {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }

            if (group5List.size() > 0) {
                groupc++;

                RelativeLayout relative_layout = new RelativeLayout(getActivity());  //RELATIVELAYOUT
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group5List.size(); i++) {
                    final AssignedCards assignedCards = group5List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i == 0) {

                    } else {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }

            if (group6List.size() > 0) {
                groupc++;

                RelativeLayout relative_layout = new RelativeLayout(getActivity());  //RELATIVELAYOUT
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group6List.size(); i++) {
                    final AssignedCards assignedCards = group6List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i == 0) {

                    } else {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }

            if (group7List.size() > 0) {
                groupc++;

                RelativeLayout relative_layout = new RelativeLayout(getActivity());  //RELATIVELAYOUT
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                relative_layout.setPadding(5, 5, 5, 5);

                for (int i = 0; i < group7List.size(); i++) {
                    final AssignedCards assignedCards = group7List.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    if (i == 0) {

                    } else {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    }
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);
                }
                login_user_card.addView(relative_layout);
            }

            // The winner is matched against the text already shown in the six popup name views, in
            // order from 1 to 6. The first name that is equal wins. If the winner is empty or
            // matches no shown name, the status icons are left exactly as they were.
            if (!winner.equals("")) {
                // The winning row's icon is made visible and shows winner_rummy.
                // setImageResource(0) clears the image on the other five rows, but it does not
                // change whether they are visible.
                if (winner.equals(popup_user_name1.getText().toString())) {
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

            // The score and the amount are shown as the raw strings they arrive as.
            // player_poolamount and popup_user_poolamount_won are never used in this method.
            popup_user_game_score.setText(player_score);
            popup_user_amount_won.setText(player_amount);
        }
    }

    /**
     * Returns the table to its state before a game. Views are hidden, dynamic cards are removed,
     * flags are reset, all six turn timers are cancelled, and the buttons are enabled again. The
     * progress maximum is set back to 30 seconds.
     */
    private void clearOnFinishGame() {

        set_visibility();
        status_message.setText("");
        status_message.setVisibility(View.GONE);
        declare.setVisibility(View.GONE);
        finish_card.setImageDrawable(null);
        finish_card.setVisibility(View.GONE);
        txtFinish.setVisibility(View.GONE);

        flip_card.setVisibility(View.GONE);
        joker_card.setVisibility(View.GONE);
        open_card_layout.setVisibility(View.GONE);
        open_card.setVisibility(View.GONE);
        initial_card_layout.removeAllViews();

        isDeclare = false;
        isFinish = false;
        card_back_layout.removeAllViews();

        // clearBooleanValues sets isTimerSet to false. The isTimerSet = true further down runs
        // after it, so it is the final value. If these two steps are swapped, the flag ends up
        // false.
        clearBooleanValues();

        click.setVisibility(View.GONE);
        group_count = 0;
        activity_timer_status = false;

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


        // Each seat follows the same order. The progress is reset to 0, the start flag is cleared,
        // and the timer is cancelled only if one was ever made. A seat whose timer was never
        // created is skipped without error.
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


        // These buttons may have been disabled during the last game. They are enabled again so the
        // next game starts with drop, finish and declare all available.
        drop.setEnabled(true);
        finish.setEnabled(true);
        declare.setEnabled(true);


        set_visibility();

        isTimerSet = true;
        // gameTime is in seconds, and miliSecond is the same length in milliseconds: 30 * 1000 =
        // 30000. The progress bars use milliseconds as their maximum, so a full bar means 30
        // seconds.
        gameTime = 30;
        miliSecond = 30 * 1000;

        // Seat 6 uses the literal 30 * 1000 while the other seats use miliSecond. The two values
        // are equal, so if gameTime changes, both must be updated together.
        progressBarCircleUser6.setMax(30 * 1000);
        progressBarCircleUser5.setMax(miliSecond);
        progressBarCircleUser4.setMax(miliSecond);
        progressBarCircleUser3.setMax(miliSecond);
        progressBarCircleUser2.setMax(miliSecond);
        progressBarCircleUser1.setMax(miliSecond);
    }

    /**
     * Resets the turn and declare flags for a new game. open_card, flip_card and declare are
     * enabled again, and play_first is set to true.
     */
    private void clearBooleanValues() {

        is_finished = false;
        open_close_click = false;
        open_card.setEnabled(true);
        flip_card.setEnabled(true);

        is_sorted = false;
        is_grouped = false;
        initial_group = false;
        isTimerSet = false;
        is_declare_clicked = false;
        declare.setEnabled(true);
        is_declared = false;
        mUserDropped = false;
        mUserWrongDeclared = false;

        play_first = true;
    }

    /**
     * Returns true only if the username is exactly equal, with case counting, to the string form
     * of an entry in the array. An empty array gives false. If reading an entry throws
     * JSONException, the trace is printed and false is returned, because the loop only sets the
     * flag on a match.
     */
    Boolean checkPlayerExistInGame(String username, JSONArray jsonArray_username) {
        Boolean is_player_already_present = false;
        try {
            for (int i = 0; i < jsonArray_username.length(); i++) {
                if (username.equals(jsonArray_username.get(i).toString())) {
                    is_player_already_present = true;
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return is_player_already_present;
    }

    private void updateAmount(int btnno, String user, String amount, String poolamount) {
        if(user.equals(username1.getText().toString())) {
            amount1.setText(amount);
            poolamount1.setText(poolamount);
            entered_amount = Double.parseDouble(amount);
            updateListAmount(user, amount, poolamount);
        } else if(user.equals(username2.getText().toString())) {
            amount2.setText(amount);
            poolamount2.setText(poolamount);
            updateListAmount(user, amount, poolamount);
        } else if(user.equals(username3.getText().toString())) {
            amount3.setText(amount);
            poolamount3.setText(poolamount);
            updateListAmount(user, amount, poolamount);
        } else if(user.equals(username4.getText().toString())) {
            amount4.setText(amount);
            poolamount4.setText(poolamount);
            updateListAmount(user, amount, poolamount);
        } else if(user.equals(username5.getText().toString())) {
            amount5.setText(amount);
            poolamount5.setText(poolamount);
            updateListAmount(user, amount, poolamount);
        } else if(user.equals(username6.getText().toString())) {
            amount6.setText(amount);
            poolamount6.setText(poolamount);
            updateListAmount(user, amount, poolamount);
        }
    }

    private void updateListAmount(String user, String amount, String poolamount) {
        for (int i = 0; i < joinedUsersList.size(); i++) {
            if (user.equals(joinedUsersList.get(i).username)) {
                JoinedUsers joinedUsers = joinedUsersList.get(i);
                joinedUsers.player_amount = Double.parseDouble(amount);
                joinedUsers.player_poolamount = Integer.parseInt(poolamount);
                joinedUsersList.set(i, joinedUsers);
            }
        }
    }

    private void dropGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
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
            public void onClick(View view) {
                d.dismiss();
                drop.setEnabled(false);
                drop_game();
            }
        });
        d.show();
    }

    private void finishGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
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
            public void onClick(View view) {
                d.dismiss();
                drop.setVisibility(View.GONE);
                finish_select();
            }
        });
        d.show();
    }

    private void declareGameConfirmation() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                if(!is_declare_clicked) {
                    is_discard_clicked = false;
                    is_declare_clicked = true;

                    declare.setEnabled(false);

                    is_declared = true;

                    declare_game();
                }
            }
        });
        d.show();
    }

    private void leave_table_message() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        btnDialogYes.setText("Leave & Join");
        btnDialogNo.setText("Leave");
        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to leave the game table?");
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                user_leave_table();
            }
        });
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                leaveAndJoin();
            }
        });
        d.show();
    }

    private void stanUp() {
        if(!activity_timer_status) {
            if (!is_sit_clicked) {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                JSONObject obj_json_leave_table = null;

                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;

                mSocket.off();
                mSocket.disconnect();

                clearOnFinishGame();

                status_message.setVisibility(View.GONE);
                sit_here1.setVisibility(View.VISIBLE);
                sit_here2.setVisibility(View.VISIBLE);
                sit_here3.setVisibility(View.VISIBLE);
                sit_here4.setVisibility(View.VISIBLE);
                sit_here5.setVisibility(View.VISIBLE);
                sit_here6.setVisibility(View.VISIBLE);

                user1_layout.setVisibility(View.GONE);
                user2_layout.setVisibility(View.GONE);
                user3_layout.setVisibility(View.GONE);
                user4_layout.setVisibility(View.GONE);
                user5_layout.setVisibility(View.GONE);
                user6_layout.setVisibility(View.GONE);

                btn_standUp.setVisibility(View.GONE);

                reconnectSocket();

                is_sit_clicked = false;
                isStandUp = true;
            } else {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;

                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;

                mSocket.off();
                mSocket.disconnect();

                clearOnFinishGame();

                status_message.setVisibility(View.GONE);
                sit_here1.setVisibility(View.VISIBLE);
                sit_here2.setVisibility(View.VISIBLE);
                sit_here3.setVisibility(View.VISIBLE);
                sit_here4.setVisibility(View.VISIBLE);
                sit_here5.setVisibility(View.VISIBLE);
                sit_here6.setVisibility(View.VISIBLE);

                user1_layout.setVisibility(View.GONE);
                user2_layout.setVisibility(View.GONE);
                user3_layout.setVisibility(View.GONE);
                user4_layout.setVisibility(View.GONE);
                user5_layout.setVisibility(View.GONE);
                user6_layout.setVisibility(View.GONE);

                btn_standUp.setVisibility(View.GONE);

                reconnectSocket();

                is_sit_clicked = false;
                isStandUp = true;
            }
        }
    }

    private void reconnectSocket() {
        try {
            String url = "http://" + ipAddress + ":" + port;
            Log.e("URL", url);
            mSocket = IO.socket(url);
            mSocket.on(Socket.EVENT_CONNECT, onConnect);
            mSocket.on("game_no_enough", onGameNoEnough);
            mSocket.on("player_disconnected_six", onDisconnect);
            mSocket.on("player_connecting_to_six_player_table", onPlayerConnectTable);
            mSocket.on("player_not_connecting_to_six_player_table", onPlayerNotConnectTable);
            mSocket.on("check_if_joined_player", userJoinGroupCheck);
            mSocket.on("show_sixgame_data", showSixGameData);
            mSocket.on("player_join_table", onPlayerJoinTable);
            mSocket.on("player_join_table_wait", playerJoinTableWait);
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

            mSocket.on("check_if_joined_player_pool", userJoinGroupCheckPool);
            mSocket.on("player_join_table_pool", onPlayerJoinTablePool);
            mSocket.on("six_pl_turn_card_pool", onSixplayerTurnCardPool);
            mSocket.on("dropped_game_six_pool", onDroppedGamePool);
            mSocket.on("declared_data_six_pool", onPlayerDeclareDataPool);
            mSocket.on("declared_final_six_pool", onDeclareGamePool);
            mSocket.on("update_amount_six_pool", onUpdateAmountPool);
            mSocket.on("player_reconnected_six_pool", onPlayerReconnectedPool);
            mSocket.on("other_player_reconnected_six_pool", onOtherPlayerConnectedPool);
            mSocket.connect();
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    private void user_leave_table() {
        if(!activity_timer_status) {
            if(!is_sit_clicked) {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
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

                getActivity().finish();
            } else {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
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

                getActivity().finish();
            }
        }
    }

    private void leaveAndJoin() {
        if(!activity_timer_status) {
            if (!is_sit_clicked) {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                JSONObject obj_json_leave_table = null;

                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;
                checkPointTableExist();
                mSocket.off();
                mSocket.disconnect();

                clearOnFinishGame();

                status_message.setVisibility(View.GONE);
                sit_here1.setVisibility(View.VISIBLE);
                sit_here2.setVisibility(View.VISIBLE);
                sit_here3.setVisibility(View.VISIBLE);
                sit_here4.setVisibility(View.VISIBLE);
                sit_here5.setVisibility(View.VISIBLE);
                sit_here6.setVisibility(View.VISIBLE);

                user1_layout.setVisibility(View.GONE);
                user2_layout.setVisibility(View.GONE);
                user3_layout.setVisibility(View.GONE);
                user4_layout.setVisibility(View.GONE);
                user5_layout.setVisibility(View.GONE);
                user6_layout.setVisibility(View.GONE);
            } else {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;

                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;
                checkPointTableExist();
                mSocket.off();
                mSocket.disconnect();

                clearOnFinishGame();

                status_message.setVisibility(View.GONE);
                sit_here1.setVisibility(View.VISIBLE);
                sit_here2.setVisibility(View.VISIBLE);
                sit_here3.setVisibility(View.VISIBLE);
                sit_here4.setVisibility(View.VISIBLE);
                sit_here5.setVisibility(View.VISIBLE);
                sit_here6.setVisibility(View.VISIBLE);

                user1_layout.setVisibility(View.GONE);
                user2_layout.setVisibility(View.GONE);
                user3_layout.setVisibility(View.GONE);
                user4_layout.setVisibility(View.GONE);
                user5_layout.setVisibility(View.GONE);
                user6_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks the server for another free six-player point table with the same point value and game
     * type, leaving the current group_id. On success it either opens the found table directly or
     * asks the user first.
     */
    private void checkPointTableExist(){
        // The dialog cannot be cancelled, so it stays up until onSuccess or onFailure dismisses
        // it.
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        final RequestParams params = new RequestParams();
        params.put("no_of_player","6");
        params.put("point",pointValue);
        params.put("game","Free Game");
        params.put("game_type",game_type);
        // The current table id goes to the server as "tableid" so the search can take it into
        // account when choosing a table.
        params.put("tableid",group_id);

        Log.e("Table Id",group_id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL+"search_leave_join_table.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // Dismissed before parsing, so a JSONException or an empty result leaves no
                // spinner behind and shows nothing further.
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    String  status = jsonObject.optString("status");
                    if (status.equals("success")){
                        JSONArray jsonArray = jsonObject.getJSONArray("table_details");
                        // An empty "table_details" array with a "success" status does nothing at
                        // all: no navigation, no message.
                        if (jsonArray.length() != 0) {
                            // The table being left is dropped from the shared joined-table list
                            // before the new one is added. This keeps the list from holding both,
                            // and keeps "Position" pointing at the new entry.
                            for (int i = 0;i<Constants.number_of_table_joined.size();i++){
                                if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)){
                                    // Only the first match is removed; the break also avoids
                                    // skipping an element after the index shift caused by remove.
                                    Constants.number_of_table_joined.remove(i);
                                    break;
                                }
                            }

                            // The list is cleared so that get(0) below is always the table just
                            // parsed, never one from an earlier call.
                            freePointRummyTableList.clear();
                            FreePointRummyTableDetail freePointRummyTableDetail = new FreePointRummyTableDetail();
                            // Only the first table in the response is used; any further entries
                            // are ignored.
                            JSONObject jsonObject_table_details = jsonArray.optJSONObject(0);

                            freePointRummyTableDetail.table_id = jsonObject_table_details.optString("table_id");
                            freePointRummyTableDetail.table_name = jsonObject_table_details.optString("table_name");
                            freePointRummyTableDetail.game_type = jsonObject_table_details.optString("game_type");
                            freePointRummyTableDetail.point_value = jsonObject_table_details.optString("point_value");
                            freePointRummyTableDetail.min_entry = jsonObject_table_details.optString("min_entry");
                            freePointRummyTableDetail.status = jsonObject_table_details.optString("status");
                            freePointRummyTableDetail.player_capacity = jsonObject_table_details.optString("player_capacity");
                            freePointRummyTableDetail.game = jsonObject_table_details.optString("game");
                            freePointRummyTableDetail.table_type = jsonObject_table_details.optString("table_type");
                            freePointRummyTableDetail.pool = jsonObject_table_details.optString("pool");
                            freePointRummyTableDetail.table_no = jsonObject_table_details.optString("table_no");
                            freePointRummyTableDetail.creared_on = jsonObject_table_details.optString("creared_on");
                            freePointRummyTableDetail.joker_type = jsonObject_table_details.optString("joker_type");
                            freePointRummyTableDetail.table_status = jsonObject_table_details.optString("table_status");
                            freePointRummyTableDetail.updated_on = jsonObject_table_details.optString("updated_on");

                            freePointRummyTableList.add(freePointRummyTableDetail);
                            final FreePointRummyTableDetail gametable = freePointRummyTableList.get(0);
                            final String min_entry_str = gametable.min_entry;
                            final String table_capacity = gametable.player_capacity;
                            final String table_id = gametable.table_id;
                            final String game_type = gametable.game_type;
                            final String game = gametable.game;
                            final String table_name = gametable.table_name;
                            final String pool_amount = gametable.pool;
                            final String pointvalue = gametable.point_value;
                            Log.e("PoolAmount", pool_amount);

                            MultiTable multiTable = new MultiTable();
                            multiTable.table_id = table_id;
                            multiTable.game_type = game_type;
                            multiTable.table_min_entry = min_entry_str;
                            // MultiTable.table_type is filled from the "game" field, not from
                            // "table_type".
                            multiTable.table_type = game;
                            multiTable.table_capacity = table_capacity;
                            multiTable.table_name = table_name;
                            multiTable.poolamount = pool_amount;
                            multiTable.pointvalue = pointvalue;

                            // "table_status" is read from the top-level response, not from the
                            // table object. "Join" opens the table without asking; any other value
                            // shows the confirm dialog.
                            String tableStatus = jsonObject.optString("table_status");
                            if (tableStatus.equalsIgnoreCase("Join")) {
                                // Reuses an existing entry for the same table_id so the shared
                                // list holds each table once. "Position" is its index, or the last
                                // index when newly appended.
                                Boolean contains_in_list = false;
                                int position = 0;
                                if (Constants.number_of_table_joined.size() > 0) {
                                    for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                        if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id)) {
                                            contains_in_list = true;
                                            position = i;
                                            break;
                                        }
                                    }
                                    if (!contains_in_list) {
                                        Constants.number_of_table_joined.add(multiTable);
                                        position = Constants.number_of_table_joined.size() - 1;
                                    }
                                } else {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position = Constants.number_of_table_joined.size() - 1;
                                }

                                Intent intent = new Intent(getActivity(), FreePlayerBaseActivity.class);
                                intent.putExtra("Min_Table_Value", min_entry_str);
                                intent.putExtra("Group_Id", table_id);
                                intent.putExtra("Position", position);
                                intent.putExtra("Table_Name", table_name);
                                intent.putExtra("Pool_Amount", pool_amount);
                                intent.putExtra("pointValue", pointvalue);
                                // The hosting activity is finished before the new table activity
                                // starts, so the old table screen is removed from the back stack.
                                getActivity().finish();
                                startActivityForResult(intent, 1);

                            } else {
                                final Dialog d = new Dialog(getActivity());
                                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                d.setContentView(R.layout.dialog_join_new_table);
                                Button btnNotJoinTable = (Button) d.findViewById(R.id.btnNotJoinTable);
                                Button btnYesJoinTable = (Button) d.findViewById(R.id.btnYesJoinTable);
                                btnNotJoinTable.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        d.dismiss();
                                    }
                                });

                                // Copies taken for the click listener below. The table is only
                                // added to the joined list if the user confirms; "No" just closes
                                // the dialog.
                                final String table_id1 = table_id;
                                final String table_name1 = table_name;

                                btnYesJoinTable.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        d.dismiss();
                                        // Same add-or-reuse logic as the "Join" branch, run only
                                        // after the user accepts the new table.
                                        Boolean contains_in_list = false;
                                        int position = 0;
                                        if (Constants.number_of_table_joined.size() > 0) {
                                            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                                if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id)) {
                                                    contains_in_list = true;
                                                    position = i;
                                                    break;
                                                }
                                            }
                                            if (!contains_in_list) {
                                                Constants.number_of_table_joined.add(multiTable);
                                                position = Constants.number_of_table_joined.size() - 1;
                                            }
                                        } else {
                                            Constants.number_of_table_joined.add(multiTable);
                                            position = Constants.number_of_table_joined.size() - 1;
                                        }

                                        Intent intent = new Intent(getActivity(), FreePlayerBaseActivity.class);
                                        intent.putExtra("Min_Table_Value", min_entry_str);
                                        intent.putExtra("Group_Id", table_id1);
                                        intent.putExtra("Position", position);
                                        intent.putExtra("Table_Name", table_name1);
                                        intent.putExtra("Pool_Amount", pool_amount);
                                        intent.putExtra("pointValue", pointvalue);
                                        getActivity().finish();
                                        startActivityForResult(intent, 1);
                                    }
                                });

                                d.show();
                            }
                        }
                    }else {
                        // Any non-"success" status counts as no table found. The socket is
                        // reconnected and the seat state reset, so the user is back to standing
                        // and unseated at the current table.
                        Toast.makeText(getActivity(), "Table not found please select different value",
                                Toast.LENGTH_SHORT).show();
                        reconnectSocket();
                        is_sit_clicked = false;
                        isStandUp = true;
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                pd.dismiss();
                // Covers network errors and non-2xx responses alike; the user sees only the
                // connection message.
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",getActivity());
            }
        });
    }

    /**
     * The leave event must be emitted while the socket is still connected and listening. Calling
     * it after disconnect would mean the server is never told that the user left.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        user_detach_table();
        mSocket.off();
        mSocket.disconnect();
    }

    /**
     * Tells the server the user left this six-player table, unless activity_timer_status is set,
     * in which case nothing is sent. A seated user (is_sit_clicked) is reported with joined:true
     * and the entered amount. An unseated one is reported with joined:false and amount 0. btnno
     * carries the seat number either way.
     */
    private void user_detach_table() {
        if (!activity_timer_status) {
            if (!is_sit_clicked) {
                // Built as unquoted JSON-like text; org.json's lenient parser accepts unquoted
                // keys and values. If parsing throws, the exception is only logged and the object
                // stays null.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:" + 0 + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);

            } else {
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
    }

    //All socket related
    private void disconnect() {
        // Removes every listener and closes the connection. The per-event off calls that follow
        // name each handler this fragment registers, including the pool variants below.
        mSocket.off();
        mSocket.disconnect();
        mSocket.off(Socket.EVENT_CONNECT, onConnect);
        mSocket.off("player_disconnected_six", onDisconnect);
        mSocket.off("game_no_enough", onGameNoEnough);
        mSocket.off("player_connecting_to_six_player_table", onPlayerConnectTable);
        mSocket.off("player_not_connecting_to_six_player_table", onPlayerNotConnectTable);
        mSocket.off("check_if_joined_player", userJoinGroupCheck);
        mSocket.off("show_sixgame_data", showSixGameData);
        mSocket.off("player_join_table", onPlayerJoinTable);
        mSocket.off("player_join_table_wait", playerJoinTableWait);
        mSocket.off("player_left_six_pl_game", onPlayerLeftSixPlayerGame);
        mSocket.off("six_pl_turn_card", onSixplayerTurnCard);
        mSocket.off("turn", gameTurn);
        mSocket.off("timer_six", onSixPlayerTimer);
        mSocket.off("update_hand_cards_six", onUpdateHandCards);
        mSocket.off("update_player_groups_six", onUpdatePlayerGroupSort);
        mSocket.off("open_close_click_count_six", onOpenCloseClickCount);
        mSocket.off("pick_close_card_six", onPickOpenOrCloseCard);
        mSocket.off("finish_card_six", onFinishCard);
        mSocket.off("open_card_six", openCardOnDiscard);
        mSocket.off("disallow_pick_card_six", onPickMultiCard);
        mSocket.off("player_dropped_game", onPlayerDroppedGame);
        mSocket.off("dropped_game_six", onDroppedGame);
        mSocket.off("game_finished_six", onGameFinished);
        mSocket.off("update_amount_six", onUpdateAmount);
        mSocket.off("declared_final_six", onDeclareGame);
        mSocket.off("player_declared_game", onPlayerDeclareGame);
        mSocket.off("declared_data_six", onPlayerDeclareData);
        mSocket.off("declared_six", onDeclare);
        mSocket.off("player_reconnected_six", onPlayerReconnected);
        mSocket.off("other_player_reconnected_six",onOtherPlayerConnected);
        mSocket.off("refresh_six",onRefresh);
        // POOL EVENTS
        mSocket.off("check_if_joined_player_pool", userJoinGroupCheckPool);

        mSocket.off("player_join_table_pool", onPlayerJoinTablePool);
        mSocket.off("six_pl_turn_card_pool", onSixplayerTurnCardPool);
        mSocket.off("dropped_game_six_pool", onDroppedGamePool);
        mSocket.off("declared_data_six_pool", onPlayerDeclareDataPool);
        mSocket.off("declared_final_six_pool", onDeclareGamePool);
        mSocket.off("update_amount_six_pool", onUpdateAmountPool);
        mSocket.off("player_reconnected_six_pool",onPlayerReconnectedPool);
        mSocket.off("other_player_reconnected_six_pool",onOtherPlayerConnectedPool);
    }

    /**
     * Listens for connectivity broadcasts and only logs the state. The boolean result of
     * isNetworkAvailable is not used by onReceive.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.v("Play Channel", "Receieved notification about network status");
            isNetworkAvailable(context);
        }

        /**
         * Returns true as soon as any network reports CONNECTED. isFirst is cleared only on the
         * path where no network is connected.
         */
        private boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            // The "connected" message is logged only when isConnected is false and
                            // a disconnected state has already been seen (isFirst false). Both are
                            // Boolean fields and are unboxed here.
                            if (!isConnected && !isFirst) {
                                Log.v("Play Channel Activity",
                                        "Now you are connected to Internet!");
                            }
                            return true;
                        }
                    }
                }
            }
            // Marks that a no-network state has been observed, so a later connection is logged as
            // a reconnection.
            isFirst = false;
            Log.v("Play Channel Activity",
                    "You are not connected to Internet!");
            return false;
        }

    } // check network class

    /**
     * Runs invokeUserLogin off the UI thread, then shows the stored chip balance once it finishes.
     */
    public class GetUserDetails extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            invokeUserLogin();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A missing PLAY_CHIPS entry falls back to "0". The value is shown with two decimals,
            // so 12.5 is displayed as "12.50".
            double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
            String playChips = String.format("%.2f", play_chips);
            balanceTxt.setText(playChips);
        }
    }

    /**
     * Handles card drops on the table. It moves one selected card between the hand groups, or
     * routes the drop to the discard or finish actions.
     */
    private class MyDragListener implements View.OnDragListener {
        Drawable enterShape = getResources().getDrawable(R.drawable.shape_droptarget);
        Drawable normalShape = getResources().getDrawable(R.drawable.shape);

        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            switch (action) {
                case DragEvent.ACTION_DROP:
                    // Drops are ignored after a wrong declaration. Once mUserDropped is set, a
                    // drop is acknowledged without moving anything.
                    if (!mUserWrongDeclared) {
                        if (mUserDropped)
                            return true;
                        int viewId = v.getId();
                        View view = (View) event.getLocalState();
                        int oldParent = -1;
                        // The most recently recorded parent is the last entry; it stays -1 when
                        // nothing has been recorded.
                        if (selected_parents.size() > 0)
                            oldParent = selected_parents.get(selected_parents.size() - 1);


                        int newParent = v.getId();
                        // A drop onto either deck layout counts as a deck pick.
                        Boolean is_deck_pickcard = v.getId() == R.id.initial_card_layout || v.getId() == R.id.card_back_layout;
                        try {

                            // Dropping on the show-card views discards the selected card, and
                            // dropping on the finish card asks for confirmation instead of
                            // rearranging the hand.
                            if (v.getId() == R.id.img_show_card || v.getId() == R.id.showCardRealtive || v.getId() == R.id.showAnimatedCard) {
                                discard_select();
                            } else if (v.getId() == R.id.img_finish_card) {
                                finishGameConfirmationDialog();
                            } else if (!disselect) {

                                // Tags have the form "<group>:<index>"
                                String target = "Num:1";
                                // View ids 1 through 7 keep the default target "Num:1", so their
                                // insert index parses as 1. Any other view uses its own tag as the
                                // target.
                                switch (viewId) {
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                        break;
                                    default:
                                        target = (String) v.getTag();
                                        Log.e("target", "target :" + target);
                                }

                                // A missing dragged view or target tag skips the move and only
                                // resets disselect.
                                if (view != null && target != null) {
                                    String sourceTag = (String) view.getTag();
                                    Log.e("sourceTag", sourceTag);
                                    Log.e("targerTag", target);
                                    String[] sourceTagText = target.split(":");
                                    String[] targetTagText = sourceTag.split(":");
                                    Log.e("sourceTagZero", sourceTagText[0]);
                                    Log.e("sourceTagOne", sourceTagText[1]);
                                    Log.e("targerTagZero", targetTagText[0]);
                                    Log.e("targerTagOne", targetTagText[1]);
                                    // The move only runs when exactly one card is selected and the
                                    // dragged card is not dropped onto its own slot. The dragged
                                    // view's tag decides where the card is taken from, and the
                                    // drop target's tag decides where it is inserted.
                                    if (selectedCardsList.size() == 1 && !target.equals(sourceTag)) {
                                        List<AssignedCards> sourceList = new ArrayList<>();
                                        // An "A" prefix moves the card within assignedCardsList.
                                        // It is removed before it is re-inserted, so the insert
                                        // index applies to the shortened list. For example, moving
                                        // from index 0 to index 2 in [a,b,c] gives [b,c] and then
                                        // [b,c,a].
                                        if (targetTagText[0].equals("A")) {
                                            sourceList.add(assignedCardsList.get(Integer.parseInt(targetTagText[1])));
                                            assignedCardsList.remove(Integer.parseInt(targetTagText[1]));
                                            assignedCardsList.add(Integer.parseInt(sourceTagText[1]), sourceList.get(0));
                                            // The selection and parent history are cleared before
                                            // the hand is redrawn, so no stale selection survives
                                            // the redraw.
                                            selectedCardsList.clear();
                                            selected_parents.clear();
                                            showCards(assignedCardsList, openCardsList, side_joker, false);
                                        } else {
                                            // Each group prefix maps to its own list. A prefix
                                            // outside C, H, D, S, F, Si and Se removes nothing,
                                            // which leaves sourceList empty.
                                            if (targetTagText[0].equals("C")) {
                                                sourceList.add(CardsSuitCList.get(Integer.parseInt(targetTagText[1])));
                                                CardsSuitCList.remove(Integer.parseInt(targetTagText[1]));
                                            } else if (targetTagText[0].equals("H")) {
                                                sourceList.add(CardsSuitHList.get(Integer.parseInt(targetTagText[1])));
                                                CardsSuitHList.remove(Integer.parseInt(targetTagText[1]));
                                            } else if (targetTagText[0].equals("D")) {
                                                sourceList.add(CardsSuitDList.get(Integer.parseInt(targetTagText[1])));
                                                CardsSuitDList.remove(Integer.parseInt(targetTagText[1]));
                                            } else if (targetTagText[0].equals("S")) {
                                                sourceList.add(CardsSuitSList.get(Integer.parseInt(targetTagText[1])));
                                                CardsSuitSList.remove(Integer.parseInt(targetTagText[1]));
                                            } else if (targetTagText[0].equals("F")) {
                                                sourceList.add(CardsGroup5List.get(Integer.parseInt(targetTagText[1])));
                                                CardsGroup5List.remove(Integer.parseInt(targetTagText[1]));
                                            } else if (targetTagText[0].equals("Si")) {
                                                sourceList.add(CardsGroup6List.get(Integer.parseInt(targetTagText[1])));
                                                CardsGroup6List.remove(Integer.parseInt(targetTagText[1]));
                                            } else if (targetTagText[0].equals("Se")) {
                                                sourceList.add(CardsGroup7List.get(Integer.parseInt(targetTagText[1])));
                                                CardsGroup7List.remove(Integer.parseInt(targetTagText[1]));
                                            }

                                            Log.e("SOURCE LIST : ", "size - " + sourceList.size());
                                            // This is the insert index from the drop target's tag.
                                            // It is passed on to add_here along with the group's
                                            // number.
                                            int position = Integer.parseInt(sourceTagText[1]);


                                            // The target prefix picks the list to insert into and
                                            // the number given to add_here: C=1, H=2, D=3, S=4,
                                            // F=5, Si=6, Se=7. dragdrop is set before add_here is
                                            // called.
                                            if (sourceTagText[0].equals("C")) {
                                                CardsSuitCList.add(Integer.parseInt(sourceTagText[1]), sourceList.get(0));
                                                dragdrop = true;
                                                add_here(1, selectedCardsList, selected_parents, position);

                                            } else if (sourceTagText[0].equals("H")) {
                                                CardsSuitHList.add(Integer.parseInt(sourceTagText[1]), sourceList.get(0));
                                                dragdrop = true;
                                                add_here(2, selectedCardsList, selected_parents, position);

                                            } else if (sourceTagText[0].equals("D")) {
                                                CardsSuitDList.add(Integer.parseInt(sourceTagText[1]), sourceList.get(0));
                                                dragdrop = true;
                                                add_here(3, selectedCardsList, selected_parents, position);

                                            } else if (sourceTagText[0].equals("S")) {
                                                CardsSuitSList.add(Integer.parseInt(sourceTagText[1]), sourceList.get(0));
                                                dragdrop = true;
                                                add_here(4, selectedCardsList, selected_parents, position);

                                            } else if (sourceTagText[0].equals("F")) {
                                                CardsGroup5List.add(Integer.parseInt(sourceTagText[1]), sourceList.get(0));
                                                dragdrop = true;
                                                add_here(5, selectedCardsList, selected_parents, position);

                                            } else if (sourceTagText[0].equals("Si")) {
                                                CardsGroup6List.add(Integer.parseInt(sourceTagText[1]), sourceList.get(0));
                                                dragdrop = true;
                                                add_here(6, selectedCardsList, selected_parents, position);

                                            } else if (sourceTagText[0].equals("Se")) {
                                                CardsGroup7List.add(Integer.parseInt(sourceTagText[1]), sourceList.get(0));
                                                dragdrop = true;
                                                add_here(7, selectedCardsList, selected_parents, position);
                                            }
                                        }
                                    }
                                } else {
                                    disselect = false;
                                }

                            }

                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // disselect is reset after every drop that reaches this point, whether or
                        // not a card moved.
                        disselect = false;


                    }
                default:
                    break;
            }
            // Returning true for every event keeps this view receiving the rest of the drag
            // sequence.
            return true;
        }
    }
}
