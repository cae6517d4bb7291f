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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.TurnTimer;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import cz.msebera.android.httpclient.Header;
import io.socket.client.IO;
import java.net.URISyntaxException;
import android.view.animation.AnimationUtils;
import android.content.Intent;
import android.media.AudioManager;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.RadioButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnetec.paywizp.rummypaywizp.Adapters.ImageAdapter;
import com.pelnetec.paywizp.rummypaywizp.AddCashActivity;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Activity.CashPlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.SelectThemeActivity;
import android.view.animation.TranslateAnimation;
import com.google.gson.JsonArray;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;
import java.util.Collections;
import java.util.Comparator;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import java.util.Locale;
import android.content.ClipData;
import android.view.MotionEvent;
import com.pelnetec.paywizp.rummypaywizp.CommonCode.ValidateCard;
import android.content.BroadcastReceiver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.DragEvent;

/**
 * Two-player cash point rummy table screen: views, timers, game state flags
 * and socket listeners of the table.
 */
public class CashPointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Bundle keys for the fragment arguments read into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Log tag used for this fragment's log output.
     */
    private static final String TAG = "TwoPlayerGameActivity";

    private String mParam1;
    private String mParam2;

    /**
     * Held Context is only valid while the fragment is attached.
     */
    Context context;

    Button drop;
    Button group;
    Button sort;
    ImageView delar;
    ImageView delar_top;
    ImageView open_card;
    ImageView side_discard;
    ImageView joker_card;
    ImageView back;

    ImageView card_image_button;
    Button discard;
    Button finish;
    TextView username;
    Button declare;
    ImageView app_setting, app_info;
    ImageView finish_card;
    ImageView open_deck;
    Dialog cdialog;
    Button click;
    ProgressDialog pd, pdnew;
    ImageView img_refresh;
    TextView opp_timer;
    ImageView first_user_card, first_opp_card;
    ImageView table;
    TextView popup_timer;
    TextView login_timer;
    RelativeLayout login_timer_layout;
    RelativeLayout opp_timer_layout;
    RelativeLayout middle_container_layout;
    double player_amount;
    double entered_amount;

    SharedPreferences preference;
    /**
     * Edits made through this editor reach the stored preferences only after apply() or commit().
     */
    SharedPreferences.Editor editor;

    Button add_cash_button;
    Button btn_standUp;
    Button sit_below, sit_up;
    ImageView leave_table;
    RelativeLayout leftDrag, rightDrag, initial_card_layout, top_container_layout,
            bottom_container_layout, user_one_layout, user_two_layout, open_card_layout, card_back_layout;
    TextView amount1;
    TextView poolamount1;

    TextView amount2;
    TextView poolamount2;
    TextView txtFinish;
    TextView txtRummyType;
    TextView txtTotalScore;
    TextView status_message;
    TextView username1;

    ImageView animateCard;
    ImageView frontImage;
    ImageView backImage;
    ImageView flip_card;
    ImageView dropImage;

    ImageView progressBackImage;
    ImageView progressFrontImage;
    ImageView balanceImg;

    View addCashView;
    View selectedView;

    TextView username2;
    View mView;
    String table_name;
    String game_type;
    String min_table_value;
    String amount_str;
    String username_str;
    String side_joker;
    ProgressBar progressBarCircleBack;
    ProgressBar progressBarCircleFront;
    TextView close;
    private String mUsername, mUserId;
    /**
     * Single socket for this table; every listener below is registered on it.
     */
    private Socket mSocket;

    /**
     * Kept as long so round numbers beyond the int range still fit.
     */
    long round_no;
    PieProgressDrawable frontPieProgressDrawable;
    PieProgressDrawable backPieProgressDrawable;
    /**
     * A started CountDownTimer keeps calling onTick and onFinish until cancel() is called,
     * including after this fragment's views are gone, so both timers need cancelling when the
     * screen closes.
     */
    private CountDownTimer frontCountDownTimer;
    private CountDownTimer backCountDownTimer;

    Animation animation1;
    Animation animation2;
    Animation animation3;
    Animation animation4;
    Animation blinkAnimation;

    FrameLayout cashGameBackgroundFrame;
    PopupWindow popUp;
    Vibrator vibrator;
    /**
     * Screen height and width in pixels, zero until measured.
     */
    int height;
    int width;
    int selected_group_id;

    ImageView discardAnimationImage;
    ImageView showAnimatedCard;
    WebView loading1,loading2;
    RelativeLayout showCardRealtive;
    View touchView;
    TextView minEntryTxt, gameTypeTxt, roundIdTxt,balanceTxt;
    ImageView minEntryImg;

    /**
     * Table background choices; a valid index here is 0 or 1.
     */
    int[] themeImageArray = {R.drawable.theme1, R.drawable.theme2};

    // Card faces by rank (A, K, Q, J, 10 ... 2) and suit, followed by the two jokers
    int[] imageArray = {R.drawable.ac, R.drawable.as, R.drawable.ah, R.drawable.ad, R.drawable.kc, R.drawable.ks,
            R.drawable.kh, R.drawable.kd, R.drawable.qc, R.drawable.qs, R.drawable.qh, R.drawable.qd, R.drawable.jc,
            R.drawable.js, R.drawable.jh, R.drawable.jd, R.drawable.tc, R.drawable.ts, R.drawable.th, R.drawable.td,
            R.drawable.nc, R.drawable.ns, R.drawable.nh, R.drawable.nd, R.drawable.ec, R.drawable.es, R.drawable.eh,
            R.drawable.ed, R.drawable.sc, R.drawable.ss, R.drawable.sh, R.drawable.sd, R.drawable.sic, R.drawable.sis,
            R.drawable.sih, R.drawable.sid, R.drawable.fc, R.drawable.fs, R.drawable.fh, R.drawable.fd, R.drawable.foc,
            R.drawable.fos, R.drawable.foh, R.drawable.fod, R.drawable.thc, R.drawable.ths, R.drawable.thh,
            R.drawable.thd, R.drawable.twc, R.drawable.tws, R.drawable.twh, R.drawable.twd, R.drawable.joo,
            R.drawable.jot};
    int group_size;

    /**
     * Primitive booleans already default to false; the explicit value here matches the default of
     * the unset flags below.
     */
    boolean dragdrop = false;

    boolean frontTimeStart = false;
    /**
     * Unlike frontTimeStart, this flag has no initializer and relies on the false default.
     */
    boolean backTimerStart;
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
    private Emitter.Listener onDroppedPoolGame;
    private Emitter.Listener onDroppedGame;
    private Emitter.Listener onUpdatePoolAmount;
    private Emitter.Listener onUpdateAmount;
    private Emitter.Listener onUpdatePoolAmountOther;
    private Emitter.Listener onUpdateAmountOther;
    Boolean test;
    private Emitter.Listener onShowPoolGameData;
    private Emitter.Listener onShowGameData;
    private Emitter.Listener onPlayerReconnectedPool;
    private Emitter.Listener onPlayerReconnected;
    private Emitter.Listener onOtherPlayerConnected;
    private Emitter.Listener onOtherPlayerConnectedPool;
    private Emitter.Listener onRefresh;

    String pointValue = "",side_joker_name = "",imageProfile = "";
    int join_user_count = 0, sit_value = 2,group_count = 0,group_no=0,game_start=0
            ,total_card_size=0,poolamt=0,player_poolamount =0,poolamount=0;
    int grpNo = 0;
    List<Integer> selected_parents = new ArrayList<>();
    private Boolean isConnected = false,
            is_sit_clicked = false,open_close_click = false,is_discarded=false;

    private Boolean isFirst = false ;

    Boolean is_dialog_button_clicked = false;
    Boolean is_sorted = false,is_grouped=false,initial_group = false,add_here_clicked=false,
            is_finished = false,is_declared=false,is_popup_open=false,is_final_finish = false;
    String turn = "",turn_of_user = "";
    Boolean activity_timer_status = false;

    int gameTime=0,miliSecond=0;
    Boolean isJoined=false;
    String group_id = "1";
    Boolean is_group_clicked = false;
    Boolean disable_drop = false,play_first = true;
    Boolean is_add_here_clicke = false,is_sort_clicked = false,is_finish_clicked = false;
    Boolean card_selected = false,is_declare_clicked=false,is_discard_clicked=false,
            is_drop_clicked=false;
    Boolean is_joker_card = false;

    List<AssignedCards> assignedCardsList = new ArrayList<>();
    List<AssignedCards> openCardsList = new ArrayList<>();
    List<AssignedCards> closeCardsList = new ArrayList<>();
    List<AssignedCards> selectedCardsList = new ArrayList<>();
    List<AssignedCards> CardsSuitCList = new ArrayList<>();
    List<AssignedCards> CardsSuitHList = new ArrayList<>();
    List<AssignedCards> CardsSuitDList = new ArrayList<>();
    List<AssignedCards> CardsSuitSList = new ArrayList<>();
    List<AssignedCards> CardsGroup5List = new ArrayList<>();
    List<AssignedCards> CardsGroup6List = new ArrayList<>();
    List<AssignedCards> CardsGroup7List = new ArrayList<>();
    AssignedCards recentSelectedCards = new AssignedCards();

    Boolean is_audio_enable = true, is_vibrate_enable = true;
    private boolean disselect = false;
    boolean isTimerSet = false, isStandUp = false;
    String ipAddress = "", port = "", sound = "ON", vibrate = "ON";
    boolean isDeclare = false, isFinish = false, isRefresh = false;
    List<FreePointRummyTableDetail> freePointRummyTableList = new ArrayList<>();
    int pureSequenceCount = 0, impureSequenceCount = 0;

    /**
     * Builds every socket listener. Each one returns early when the fragment has no activity, then
     * does its work on the UI thread, because socket callbacks arrive on a background thread and
     * views may only be touched on the main thread.
     */
    public CashPointTwoPlayerGameFragment(){
        // Socket event listeners for the table, game turns and results.
        userJoinGroup = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {

                    public void run() {
                        // The positional arguments are: name, seat clicked (1 or 2), table id,
                        // round number, countdown seconds (-1 when no countdown), amount, a key,
                        // restart flag, and one more integer. Changing the server order breaks
                        // every index below.
                        String username_str = (String) args[0];
                        int user_click = Integer.parseInt(args[1].toString());
                        String group_no = args[2].toString();
                        // The round number is stored even when the table id does not match. Later
                        // listeners compare against this round to ignore events from earlier
                        // rounds.
                        round_no = Long.parseLong(args[3].toString());
                        int activity_timer = Integer.parseInt(args[4].toString());
                        player_amount = Double.parseDouble(args[5].toString());
                        String key = (String) args[6];
                        String restart_game = args[7].toString();
                        // The value is thrown away, but a non-numeric argument still raises
                        // NumberFormatException and aborts the whole handler.
                        Integer.parseInt(args[8].toString());
                        roundIdTxt.setText("#"+round_no);
                        new GetUserDetails().execute();
                        // Events for other tables go to the same socket, so everything below is
                        // limited to this fragment's group_id.
                        if (group_id.equals(group_no)) {

                            if (restart_game.equals("false")) {
                                // An empty status line means no one is seated yet. The first
                                // joiner is placed and the waiting message is shown. After that, a
                                // second joiner is placed only while that waiting message is still
                                // up.
                                if (status_message.getText().equals("")) {

                                    // Seat 1 fills the top (opponent) layout and seat 2 fills the
                                    // bottom layout.
                                    if (user_click == 1) {
                                        loading1.setVisibility(View.GONE);
                                        sit_up.setVisibility(View.GONE);
                                        user_two_layout.setVisibility(View.VISIBLE);
                                        username2.setText(username_str);
                                        amount2.setText("" + player_amount);
                                        getUserProfile(frontImage, username_str);
                                    } else if (user_click == 2) {
                                        loading2.setVisibility(View.GONE);
                                        sit_below.setVisibility(View.GONE);
                                        user_one_layout.setVisibility(View.VISIBLE);
                                        username1.setText(username_str);
                                        amount1.setText("" + player_amount);
                                        getUserProfile(backImage, username_str);
                                    }

                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");

                                } else {
                                    if (status_message.getText().equals("Waiting for another user to " +
                                            "join table")) {
                                        if (user_click == 1) {
                                            loading1.setVisibility(View.GONE);
                                            sit_up.setVisibility(View.GONE);
                                            user_two_layout.setVisibility(View.VISIBLE);
                                            username2.setText(username_str);
                                            amount2.setText("" + player_amount);
                                            getUserProfile(frontImage, username_str);
                                        } else if (user_click == 2) {
                                            loading2.setVisibility(View.GONE);
                                            sit_below.setVisibility(View.GONE);
                                            user_one_layout.setVisibility(View.VISIBLE);
                                            username1.setText(username_str);
                                            amount1.setText("" + player_amount);
                                            getUserProfile(backImage, username_str);
                                        }
                                    }
                                }
                            }

                            // -1 means no countdown. Any other value is the number of seconds left
                            // before the deal.
                            if (activity_timer != -1) {
                                activity_timer_status = false;
                                status_message.setVisibility(View.VISIBLE);
                                set_visibility();
                                status_message.setText("Game will start within "  + activity_timer + " seconds..!");

                                if (is_popup_open) {
                                    popup_timer.setVisibility(View.VISIBLE);
                                    popup_timer.setText("Game will start within "  + activity_timer + " seconds..!");
                                }

                                // Whichever seat is still empty is filled with this joiner, so
                                // both seats are visible before the game starts.
                                if (user_one_layout.getVisibility() == View.GONE) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(username_str);
                                    amount1.setText("" + player_amount);

                                } else if (user_two_layout.getVisibility() == View.GONE) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(username_str);
                                    amount2.setText("" + player_amount);

                                }

                                // On the last countdown second the seats are reordered so the
                                // local player is always in slot 1 (bottom) and the opponent in
                                // slot 2. Seat numbers from the server are not kept for display
                                // after this.
                                if (activity_timer == 1) {
                                    if (!username1.getText().equals(mUsername)) {
                                        String opponent = username1.getText().toString();
                                        String opponent_amount = amount1.getText().toString();
                                        username2.setText(opponent);
                                        amount2.setText("" + opponent_amount);
                                        username1.setText(mUsername);
                                        amount1.setText("" + entered_amount);
                                        if (!imageProfile.equalsIgnoreCase("")) {
                                            // The stored profile path begins with "..". That
                                            // prefix is replaced with the image host, for example
                                            // "../a.png" becomes BASE_IMAGE_URL + "/a.png".
                                            String img = imageProfile.replace("..", Constants
                                                    .BASE_IMAGE_URL);
                                            Picasso.with(getActivity())
                                                    .load(img)
                                                    .placeholder(R.drawable.man)
                                                    .error(R.drawable.man)
                                                    .into(backImage);
                                        }
                                        getUserProfile(frontImage,opponent);
                                    }

                                    // isJoined marks that this client took part in the deal that
                                    // is starting.
                                    activity_timer_status = true;
                                    isJoined = true;
                                    status_message.setVisibility(View.GONE);
                                    if (is_popup_open) {
                                        is_popup_open = false;
                                        popUp.dismiss();
                                    }

                                }
                            } else {
                                btn_standUp.setVisibility(View.GONE);

                            }

                        }
                    }
                });
            }
        };

        firstCard = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONObject jsonObject_cards = (JSONObject) args[0];

                            String group_no = jsonObject_cards.optString("group_id");
                            long round_id = jsonObject_cards.optLong("round_no");

                            // Both the table id and the current round must match, so a late card
                            // reveal from a finished round is ignored.
                            if (group_id.equals(group_no) && round_no == round_id) {

                                first_opp_card.setVisibility(View.VISIBLE);
                                first_user_card.setVisibility(View.VISIBLE);

                                first_opp_card.setImageResource(R.drawable.backcard);
                                first_user_card.setImageResource(R.drawable.backcard);

                                String user_card = jsonObject_cards.getString("card");
                                String opponent_card = jsonObject_cards.getString("opp_pl_card");

                                // Card names look like "N.ext". N - 1 is the index into
                                // imageArray, so "14.png" maps to imageArray[13]. A name without a
                                // leading number throws NumberFormatException.
                                String img_url = Constants.IMAGE_URL + user_card;
                                String check[] = user_card.split("\\.");
                                final int myImage = Integer.parseInt(check[0]) - 1;

                                String img = Constants.IMAGE_URL + opponent_card;
                                String check2[] = opponent_card.split("\\.");
                                final int oppImage = Integer.parseInt(check2[0]) - 1;

                                // Ticks every 500 ms on a Timer thread, so each tick posts back to
                                // the UI thread. Tick 0 does nothing and tick 1 starts the flip.
                                // The timer is cancelled when the first half of the flip ends.
                                final Timer t = new Timer();
                                //Set the schedule function and rate
                                t.scheduleAtFixedRate(new TimerTask() {
                                                          int TimeCounter = 0;
                                                          @Override
                                                          public void run() {

                                                              if (getActivity() == null) {
                                                                  return;
                                                              }
                                                              getActivity().runOnUiThread(new Runnable() {
                                                                  @Override
                                                                  public void run() {

                                                                      if (TimeCounter == 1) {

                                                                          // Only the last setAnimation call takes effect.
                                                                          // startAnimation then runs animation1 regardless.
                                                                          first_opp_card.clearAnimation();
                                                                          first_opp_card.setAnimation(animation1);
                                                                          first_opp_card.setAnimation(animation2);
                                                                          first_opp_card.setAnimation(blinkAnimation);
                                                                          first_opp_card.startAnimation(animation1);

                                                                          first_user_card.clearAnimation();
                                                                          first_user_card.setAnimation(animation1);
                                                                          first_user_card.setAnimation(animation2);
                                                                          first_user_card.setAnimation(blinkAnimation);
                                                                          first_user_card.startAnimation(animation1);

                                                                          // The listener is set after startAnimation, but
                                                                          // before the animation's first frame, so
                                                                          // onAnimationEnd still fires for this run.
                                                                          animation1.setAnimationListener(new Animation.AnimationListener() {
                                                                              @Override
                                                                              public void onAnimationStart(Animation animation) {

                                                                              }

                                                                              @Override
                                                                              public void onAnimationEnd(Animation animation) {
                                                                                  // The face image is swapped in halfway through the
                                                                                  // flip (end of animation1), and animation2 then
                                                                                  // shows the face.
                                                                                  first_user_card.setImageResource(imageArray[myImage]);
                                                                                  first_opp_card.setImageResource(imageArray[oppImage]);
                                                                                  first_opp_card.startAnimation(animation2);
                                                                                  first_user_card.startAnimation(animation2);
                                                                                  t.cancel();
                                                                              }

                                                                              @Override
                                                                              public void onAnimationRepeat(Animation animation) {

                                                                              }
                                                                          });

                                                                          animation2.setAnimationListener(new Animation.AnimationListener() {
                                                                              @Override
                                                                              public void onAnimationStart(Animation animation) {

                                                                              }

                                                                              @Override
                                                                              public void onAnimationEnd(Animation animation) {
                                                                                  first_opp_card.clearAnimation();
                                                                                  first_user_card.clearAnimation();
                                                                              }

                                                                              @Override
                                                                              public void onAnimationRepeat(Animation animation) {

                                                                              }
                                                                          });
                                                                      }
                                                                      TimeCounter++;
                                                                  }
                                                              });
                                                          }
                                                      }
                                        //Set how long before to start calling the TimerTask (in milliseconds)
                                        , 0
                                        //Set the amount of time between each execution (in milliseconds)
                                        , 500);
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        gameTurn = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONObject jsonObject_turn = (JSONObject) args[0];
                            String user_trun = jsonObject_turn.getString("myturn");
                            String group_no = jsonObject_turn.optString("group_id");
                            long round_id = jsonObject_turn.optLong("round_no");
                            new GetUserDetails().execute();

                            // A turn event for another table or an older round is ignored
                            // completely, including its card lists.
                            if (group_id.equals(group_no) && round_no == round_id) {
                                btn_standUp.setVisibility(View.GONE);
                                if (user_trun.equals("true")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("You will Play First.");
                                    delar_top.setVisibility(View.VISIBLE);
                                } else {
                                    String opponent = username2.getText().toString();
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText(opponent + " will play first.");
                                    delar.setVisibility(View.VISIBLE);
                                }

                                // Starts the 5-second pre-turn timer that follows the "who plays
                                // first" message.
                                callTimer(5);

                                JSONArray jsonArray_assigned_cards = jsonObject_turn.getJSONArray
                                        ("assigned_cards");

                                // The hand is replaced, not merged. The open pile is also cleared
                                // before refilling, but closeCardsList is only added to here.
                                assignedCardsList.clear();
                                for (int i = 0; i < jsonArray_assigned_cards.length(); i++) {

                                    JSONObject jsonObject_cards = jsonArray_assigned_cards
                                            .getJSONObject(i);
                                    AssignedCards assignedCards = new AssignedCards();

                                    assignedCards.id = jsonObject_cards.optString("id");
                                    assignedCards.sub_id = jsonObject_cards.optString("sub_id");
                                    assignedCards.name = jsonObject_cards.optString("name");
                                    assignedCards.suit = jsonObject_cards.optString("suit");
                                    assignedCards.game_points = jsonObject_cards.optString
                                            ("game_points");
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

                                // optJSONArray returns null when the key is missing, and length()
                                // would then throw NullPointerException. This path needs the
                                // server to always send the closed cards.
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

                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        turnTimer = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        JSONObject jsonObject_timer = (JSONObject) args[0];
                        final TurnTimer turnTimer = new TurnTimer();
                        turnTimer.id = jsonObject_timer.optString("id");
                        turn = jsonObject_timer.optString("myturn");
                        turn_of_user = jsonObject_timer.optString("turn_of_user");
                        String table_group_id = jsonObject_timer.optString("group_id");
                        String timer = jsonObject_timer.optString("game_timer");
                        String extraTimer = jsonObject_timer.optString("extra_time");
                        turnTimer.is_discard = jsonObject_timer.optString("is_discard");
                        long round_id = jsonObject_timer.optLong("round_id");

                        String trn_discard = jsonObject_timer.optString("is_discard");
                        String trn_declare = jsonObject_timer.optString("is_declared");
                        String trn_drop = jsonObject_timer.optString("is_dropped");
                        boolean flag = false;

                        // Timer ticks are used only for this table and the current round. Note
                        // that this event's round key is "round_id", whereas the turn event uses
                        // "round_no".
                        if (group_id.equals(table_group_id) && round_no == round_id) {

                            btn_standUp.setVisibility(View.GONE);
                            if (!isDeclare) {
                                status_message.setVisibility(View.GONE);
                                status_message.setText("");
                            }

                            // The player's own turn is already over once discarded, declared or dropped.
                            if( turn.equals("true") && (trn_discard.equalsIgnoreCase("true") || trn_declare.equalsIgnoreCase("true") || trn_drop.equalsIgnoreCase("true")) ){
                                flag = true;
                            }

                            if ( flag == false){

                                System.out.println("==================turn in turnTimer="+turn);

                                // The local player's turn uses the back (bottom) timer and hides
                                // the front one. The opponent's turn does the reverse. Each
                                // countdown is started only once per turn via its *Start flag.
                                if (jsonObject_timer.optString("myturn").equals("true")) {
                                    if (!isDeclare) {
                                        if (!backTimerStart) {
                                            startBackCountDownTimer();
                                        }
                                        progressBarCircleFront.setProgress(0);
                                        if (isFinish) {
                                            progressBackImage.setVisibility(View.GONE);
                                        } else {
                                            progressBarCircleBack.setVisibility(View.VISIBLE);
                                            progressBackImage.setVisibility(View.VISIBLE);
                                        }
                                        progressBarCircleFront.setVisibility(View.GONE);
                                        progressFrontImage.setVisibility(View.GONE);
                                        frontPieProgressDrawable.setLevel(0);
                                        progressFrontImage.invalidate();
                                        frontTimeStart = false;
                                        if (frontCountDownTimer != null) {
                                            frontCountDownTimer.cancel();
                                        }
                                    } else {
                                        progressBarCircleBack.setVisibility(View.GONE);
                                        progressBackImage.setVisibility(View.GONE);
                                    }
                                    if (!timer.equals("0")) {
                                        // The pie level grows as time runs out: (gameTime -
                                        // secondsLeft) * 4. For example, gameTime 45 with 20
                                        // seconds left gives 100.
                                        int countDouwn = (gameTime - Integer.parseInt(timer)) * 4;
                                        Log.e("countDown", "" + countDouwn);
                                        backPieProgressDrawable.setLevel(countDouwn);
                                        progressBackImage.invalidate();
                                        login_timer_layout.setVisibility(View.VISIBLE);
                                        opp_timer_layout.setVisibility(View.GONE);
                                        login_timer.setText(jsonObject_timer.optString
                                                ("game_timer"));
                                    } else if (!extraTimer.equals("0")) {
                                        int countDouwn = (gameTime - Integer.parseInt(extraTimer)) * 4;
                                        Log.e("countDown", "" + countDouwn);
                                        backPieProgressDrawable.setLevel(countDouwn);
                                        progressBackImage.invalidate();
                                        login_timer_layout.setVisibility(View.VISIBLE);
                                        opp_timer_layout.setVisibility(View.GONE);
                                        login_timer.setText("Ex : " + jsonObject_timer.optString
                                                ("extra_time"));
                                    }
                                } else {
                                    if (!isDeclare) {
                                        progressBarCircleBack.setProgress(0);
                                        progressBarCircleBack.setVisibility(View.GONE);
                                        progressBackImage.setVisibility(View.GONE);
                                        if (isFinish) {
                                            progressFrontImage.setVisibility(View.GONE);
                                        } else {
                                            progressBarCircleFront.setVisibility(View.VISIBLE);
                                            progressFrontImage.setVisibility(View.VISIBLE);
                                        }
                                        backPieProgressDrawable.setLevel(0);
                                        progressBackImage.invalidate();
                                        backTimerStart = false;
                                        if (backCountDownTimer != null) {
                                            backCountDownTimer.cancel();
                                        }

                                        if (!frontTimeStart) {
                                            startFrontCountDownTimer();
                                        }
                                    } else {
                                        if (isFinish) {
                                            progressFrontImage.setVisibility(View.GONE);
                                        } else {
                                            progressBarCircleFront.setVisibility(View.VISIBLE);
                                            progressFrontImage.setVisibility(View.VISIBLE);
                                        }
                                    }


                                    if (!timer.equals("0")) {
                                        int countDouwn = (gameTime - Integer.parseInt(timer)) * 4;
                                        Log.e("countDown", "" + countDouwn);
                                        frontPieProgressDrawable.setLevel(countDouwn);
                                        progressFrontImage.invalidate();
                                        login_timer_layout.setVisibility(View.GONE);
                                        opp_timer_layout.setVisibility(View.VISIBLE);
                                        opp_timer.setText(jsonObject_timer.optString
                                                ("game_timer"));
                                    } else if (!extraTimer.equals("0")) {
                                        int countDouwn = (gameTime - Integer.parseInt(extraTimer)) * 4;
                                        Log.e("countDown", "" + countDouwn);
                                        frontPieProgressDrawable.setLevel(countDouwn);
                                        progressFrontImage.invalidate();
                                        login_timer_layout.setVisibility(View.GONE);
                                        opp_timer_layout.setVisibility(View.VISIBLE);
                                        opp_timer.setText("Ex : " + jsonObject_timer.optString
                                                ("extra_time"));
                                    }
                                }
                                // game_timer must be numeric here, including "0". An empty string
                                // throws NumberFormatException.
                                int game_time = Integer.parseInt(timer);
                                // The turn sound plays only on the first tick of the local
                                // player's turn, when the remaining time equals the full gameTime.
                                if (game_time == gameTime && turn.equals("true") && is_audio_enable) {
                                    Utility.playSound(context, R.raw.turn);
                                }
                                // At 10 seconds or less the warning sound is played again on every
                                // tick of the local turn.
                                if (game_time <= 10 && turn.equals("true") && is_audio_enable) {
                                    Utility.playSound(context, R.raw.player_timer);
                                }

                                // With under 3 seconds left, in main or extra time, the turn is
                                // treated as over so the drop button is hidden. This stops a drop
                                // that would reach the server too late.
                                if(extraTimer.equalsIgnoreCase("0")){
                                    if(game_time < 3){
                                        turn = "false";
                                    }
                                }else if(!extraTimer.equalsIgnoreCase("")){
                                    int exTime = Integer.parseInt(extraTimer);
                                    if(exTime < 3){
                                        turn = "false";
                                    }
                                }

                                // The drop is re-enabled only at the start of a fresh local turn.
                                if (turn.equals("true")&&game_time == gameTime) {
                                    disable_drop = false;
                                }
                                int card_size;
                                // After sorting or grouping, the count lives in total_card_size.
                                // Otherwise it is the raw hand size.
                                if (is_grouped || is_sorted || initial_group) {
                                    card_size = total_card_size;
                                } else {
                                    card_size = assignedCardsList.size();
                                }

                                // Drop is offered only with exactly 13 cards (before picking), on
                                // the local turn, not finished, not declared, and never in Deal
                                // Rummy.
                                if (turn.equals("true") && card_size == 13 && !is_finished && !game_type.equals("Deal Rummy") && !isDeclare) {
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

        updatePlayerGroupSort = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_updatePlayerGroupSort = (JSONObject) args[0];
                        String username = jsonObject_updatePlayerGroupSort.optString("user");
                        String group = jsonObject_updatePlayerGroupSort.optString("group");
                        long round_id = jsonObject_updatePlayerGroupSort.optLong("round_id");
                        // Group and sort updates apply only to the local user's own hand on this
                        // table and round.
                        if (mUsername.equals(username) && group_id.equals(group) && round_no ==
                                round_id) {
                            // isRefresh is set by the refresh event when the hand was already
                            // grouped. The deal animation is replayed once, then the server groups
                            // are drawn.
                            if (isRefresh) {
                                isRefresh = false;
                                card_back_layout.setVisibility(View.GONE);
                                initial_card_layout.setVisibility(View.VISIBLE);
                                initial_card_layout.removeAllViews();
                                set_visibility();
                                // The shuffle sound plays only on the first deal shown by this
                                // fragment.
                                if (play_first) {
                                    if (is_audio_enable) {
                                        Utility.playSound(context, R.raw.shuffle);
                                    }
                                    play_first = false;
                                }
                                // Draws 13 face-down placeholders with view ids 10 to 22, each
                                // shifted right by dp_30 times its index.
                                for (int i = 0; i < 13; i++) {
                                    card_image_button = new ImageView(getActivity());
                                    RelativeLayout.LayoutParams params = new RelativeLayout
                                            .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                                            .LayoutParams.WRAP_CONTENT);
                                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    params.topMargin = (int) getActivity().getResources().getDimension
                                            (R.dimen.dp_15);
                                    if (i != 0) {
                                        params.leftMargin = (int) getActivity().getResources()
                                                .getDimension(R.dimen.dp_30) * i;
                                    }
                                    card_image_button.setClickable(true);
                                    card_image_button.setId(10 + i);
                                    card_image_button.setTag("A:" + i);
                                    card_image_button.setLayoutParams(params);
                                    card_image_button.setImageResource(R.drawable.backcard);
                                    initial_card_layout.addView(card_image_button);
                                }

                                // Tick 1 animates the placeholders. Tick 2 removes them and draws
                                // the real groups.
                                final Timer t = new Timer();
                                //Set the schedule function and rate
                                t.scheduleAtFixedRate(new TimerTask() {

                                                          int TimeCounter = 0;

                                                          @Override
                                                          public void run() {

                                                              if (getActivity() == null) {
                                                                  return;
                                                              }
                                                              getActivity().runOnUiThread(new Runnable() {
                                                                  @Override
                                                                  public void run() {

                                                                      if (TimeCounter == 1) {
                                                                          for (int i = 0; i < initial_card_layout.getChildCount(); i++){
                                                                              View card_View = initial_card_layout.getChildAt(i);
                                                                              card_View.clearAnimation();
                                                                              card_View.setAnimation(animation3);
                                                                              card_View.startAnimation(animation3);
                                                                          }
                                                                      } else if (TimeCounter == 2) {
                                                                          initial_card_layout.removeAllViews();
                                                                          // dragdrop means the local lists already hold the
                                                                          // new order, so only the selection is reset and the
                                                                          // existing lists are redrawn.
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

                                                                              // Up to seven groups come from grp1_cards to
                                                                              // grp7_cards. The first four reuse the suit-named
                                                                              // lists as plain group slots.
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
                                                      }
                                        //Set how long before to start calling the TimerTask (in milliseconds)
                                        , 0
                                        //Set the amount of time between each execution (in milliseconds)
                                        , 500);
                            } else {
                                if (dragdrop) {

                                    selectedCardsList.clear();
                                    selected_parents.clear();
                                    is_group_clicked = false;
                                    is_sort_clicked = false;
                                    add_here_clicked = false;
                                    dragdrop = false;

                                    showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList,
                                            CardsSuitSList, CardsGroup5List, CardsGroup6List,
                                            CardsGroup7List);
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

                                    JSONArray jsonArray_group1 = jsonObject_updatePlayerGroupSort
                                            .optJSONArray("grp1_cards");
                                    CardsSuitCList = setAssignedCardsList(jsonArray_group1);

                                    JSONArray jsonArray_group2 = jsonObject_updatePlayerGroupSort
                                            .optJSONArray("grp2_cards");
                                    CardsSuitHList = setAssignedCardsList(jsonArray_group2);

                                    JSONArray jsonArray_group3 = jsonObject_updatePlayerGroupSort
                                            .optJSONArray("grp3_cards");
                                    CardsSuitDList = setAssignedCardsList(jsonArray_group3);

                                    JSONArray jsonArray_group4 = jsonObject_updatePlayerGroupSort
                                            .optJSONArray("grp4_cards");
                                    CardsSuitSList = setAssignedCardsList(jsonArray_group4);

                                    JSONArray jsonArray_group5 = jsonObject_updatePlayerGroupSort
                                            .optJSONArray("grp5_cards");
                                    CardsGroup5List = setAssignedCardsList(jsonArray_group5);

                                    JSONArray jsonArray_group6 = jsonObject_updatePlayerGroupSort
                                            .optJSONArray("grp6_cards");
                                    CardsGroup6List = setAssignedCardsList(jsonArray_group6);

                                    JSONArray jsonArray_group7 = jsonObject_updatePlayerGroupSort
                                            .optJSONArray("grp7_cards");
                                    CardsGroup7List = setAssignedCardsList(jsonArray_group7);

                                    is_group_clicked = false;
                                    is_sort_clicked = false;
                                    add_here_clicked = false;


                                    showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List);
                                }

                            }

                        }
                    }
                });
            }
        };

        groupLimit = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_groupLimitShow = (JSONObject) args[0];
                        String username = jsonObject_groupLimitShow.optString("user");
                        String group = jsonObject_groupLimitShow.optString("group");
                        long round_id = jsonObject_groupLimitShow.optLong("round_id");
                        if (username.equals(mUsername) && group_id.equals(group) && round_id ==
                                round_no) {
                            // The server limits a hand to 7 groups. This matches the seven group
                            // lists kept here.
                            Toast.makeText(context, "You can make only 7 groups", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
            }
        };

        openCloseClickCount = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reset here. onPickOpenOrCloseCard sets it when the open card is a joker
                        // that may not be picked.
                        is_joker_card = false;
                        JSONObject jsonObject_openCloseClickCount = (JSONObject) args[0];
                        String username = jsonObject_openCloseClickCount.optString("user");
                        String group_no = jsonObject_openCloseClickCount.optString("group");
                        long round_id = jsonObject_openCloseClickCount.optLong("round_id");
                        String card = jsonObject_openCloseClickCount.optString("card");
                        if (group_id.equals(group_no) && round_no == round_id) {
                            // "open" means cards were taken from the open pile. "close" means one
                            // card was drawn from the closed pile, and there card_data is a single
                            // object rather than an array.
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
                                    // Cards are matched by id, so two entries with the same id are
                                    // treated as one card.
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
                            String open_card_path = jsonObject_openCloseClickCount.optString("path");
                            JSONArray jsonArray_close_cards = jsonObject_openCloseClickCount.optJSONArray("open_arr");
                            // A non-empty open_arr replaces the whole closed-pile list.
                            // optJSONArray returns null when the key is absent, and length() then
                            // throws.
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

                            // The server's hand is authoritative. Any local selection is dropped
                            // because its indexes no longer match.
                            JSONArray jsonArray_hand_cards = jsonObject_openCloseClickCount.optJSONArray("hand_cards");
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

                            // Grouped or sorted hands keep their layout and only refresh the open
                            // pile. Ungrouped hands are redrawn from the flat list.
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
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_onPickOpenOrCloseCard = (JSONObject) args[0];

                        String username = jsonObject_onPickOpenOrCloseCard.optString("user");
                        String group_no = jsonObject_onPickOpenOrCloseCard.optString("group");
                        long round_id = jsonObject_onPickOpenOrCloseCard.optLong("round_id");

                        if (mUsername.equals(username) && group_id.equals(group_no) && round_no ==
                                round_id) {
                            is_joker_card = true;
                            // Passing 1 as the duration equals Toast.LENGTH_LONG.
                            Toast.makeText(context, "You are trying to pick Joker Card, Please pick your " +
                                    "Card From Closed Cards.", 1).show();
                            // Card picking is unlocked again so the player can draw from the
                            // closed pile.
                            open_close_click = false;
                            open_card.setEnabled(true);
                            flip_card.setEnabled(true);
                        }
                    }
                });
            }
        };

        openCardOnDiscard = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_openCardOnDiscard = (JSONObject) args[0];

                        String group_no = jsonObject_openCardOnDiscard.optString("group");
                        long round_id = jsonObject_openCardOnDiscard.optLong("round_id");

                        if (group_id.equals(group_no) && round_no == round_id) {

                            JSONObject jsonObject_discareded_open_card = jsonObject_openCardOnDiscard
                                    .optJSONObject("discareded_open_card");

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

                                // contains relies on AssignedCards.equals. Without an override
                                // that is identity, and a freshly parsed card never matches.
                                if (!openCardsList.contains(discareded_open_card)) {
                                    openCardsList.add(discareded_open_card);
                                }
                            }

                            // A discard reaching the open pile ends the pending discard, so the
                            // discard and pick controls are unlocked.
                            is_discard_clicked = false;
                            discard.setEnabled(true);
                            side_discard.setEnabled(true);
                            open_close_click = false;
                            open_card.setEnabled(true);
                            flip_card.setEnabled(true);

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

        updateHandCardsAfterDiscard = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_updateHandCardsAfterDiscard = (JSONObject) args[0];

                        String username = jsonObject_updateHandCardsAfterDiscard.optString("user");
                        String group_no = jsonObject_updateHandCardsAfterDiscard.optString("group");
                        long round_id = jsonObject_updateHandCardsAfterDiscard.optLong("round_id");

                        if (mUsername.equals(username) && group_id.equals(group_no) && round_no ==
                                round_id) {

                            JSONArray jsonArray_hand_cards = jsonObject_updateHandCardsAfterDiscard
                                    .optJSONArray("hand_cards");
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
                            showCards(assignedCardsList, openCardsList, side_joker, false);
                        }
                    }
                });
            }
        };

        onFinishCard = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_finishCard = (JSONObject) args[0];

                        String username = jsonObject_finishCard.optString("user");
                        String group = jsonObject_finishCard.optString("group");
                        long round_id = jsonObject_finishCard.optLong("round_id");
                        String path = jsonObject_finishCard.optString("path");
                        if (mUsername.equals(username) && group_id.equals(group) && round_no ==
                                round_id) {


                            Picasso.with(context).load(Constants.IMAGE_URL + path).into(finish_card);
                            is_finish_clicked = false;
                            finish.setEnabled(true);
                            // After finishing, both turn timers are stopped and the declare phase
                            // runs on a fresh 45-second clock: max 45 * 1000 = 45000 ms.
                            isFinish = true;
                            progressBarCircleBack.setProgress(0);
                            backPieProgressDrawable.setLevel(0);
                            progressBackImage.invalidate();
                            backTimerStart = false;
                            if (backCountDownTimer != null) {
                                backCountDownTimer.cancel();
                            }
                            progressBarCircleFront.setProgress(0);
                            frontPieProgressDrawable.setLevel(0);
                            progressFrontImage.invalidate();
                            frontTimeStart = false;
                            if (frontCountDownTimer != null) {
                                frontCountDownTimer.cancel();
                            }

                            gameTime = 45;
                            miliSecond = gameTime * 1000;
                            progressBarCircleBack.setMax(miliSecond);
                            progressBarCircleFront.setMax(miliSecond);
                        }
                    }
                });
            }
        };

        onDeclared = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_onDeclared = (JSONObject) args[0];

                        String username = jsonObject_onDeclared.optString("user");
                        String group = jsonObject_onDeclared.optString("group");
                        long round_id = jsonObject_onDeclared.optLong("round_id");
                        String declared_user = jsonObject_onDeclared.optString("declared_user");
                        jsonObject_onDeclared.optInt("declare");
                        if (mUsername.equals(username) && group_id.equals(group) && round_no ==
                                round_id) {
                            // isDeclare hides the play controls and stops turnTimer from clearing
                            // the status line and restarting the timers.
                            isDeclare = true;
                            finish.setVisibility(View.GONE);
                            drop.setVisibility(View.GONE);
                            discard.setVisibility(View.GONE);
                            sort.setVisibility(View.GONE);
                            click.setVisibility(View.GONE);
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

        onDeclaredData = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_onDeclaredData = (JSONObject) args[0];

                        String username = jsonObject_onDeclaredData.optString("user");

                        // declared and group are read but not used. This event is not filtered by
                        // table or round.
                        int declared = jsonObject_onDeclaredData.optInt("declared");
                        int group = jsonObject_onDeclaredData.optInt("group");


                        JSONArray jsonArray_group1 = jsonObject_onDeclaredData.optJSONArray("grp1_cards");
                        List<AssignedCards> group1List = new ArrayList<>();
                        if (jsonArray_group1 != null) {
                            group1List = setAssignedCardsList(jsonArray_group1);
                        }

                        JSONArray jsonArray_group2 = jsonObject_onDeclaredData.optJSONArray("grp2_cards");
                        List<AssignedCards> group2List = new ArrayList<>();
                        if (jsonArray_group2 != null) {
                            group2List = setAssignedCardsList(jsonArray_group2);
                        }

                        JSONArray jsonArray_group3 = jsonObject_onDeclaredData.optJSONArray("grp3_cards");
                        List<AssignedCards> group3List = new ArrayList<>();
                        if (jsonArray_group3 != null) {
                            group3List = setAssignedCardsList(jsonArray_group3);
                        }

                        JSONArray jsonArray_group4 = jsonObject_onDeclaredData.optJSONArray("grp4_cards");
                        List<AssignedCards> group4List = new ArrayList<>();
                        if (jsonArray_group4 != null) {
                            group4List = setAssignedCardsList(jsonArray_group4);
                        }

                        JSONArray jsonArray_group5 = jsonObject_onDeclaredData.optJSONArray("grp5_cards");
                        List<AssignedCards> group5List = new ArrayList<>();
                        if (jsonArray_group5 != null) {
                            group5List = setAssignedCardsList(jsonArray_group5);
                        }

                        JSONArray jsonArray_group6 = jsonObject_onDeclaredData.optJSONArray("grp6_cards");
                        List<AssignedCards> group6List = new ArrayList<>();
                        if (jsonArray_group6 != null) {
                            group6List = setAssignedCardsList(jsonArray_group6);
                        }

                        JSONArray jsonArray_group7 = jsonObject_onDeclaredData.optJSONArray("grp7_cards");
                        List<AssignedCards> group7List = new ArrayList<>();
                        if (jsonArray_group7 != null) {
                            group7List = setAssignedCardsList(jsonArray_group7);
                        }


                        // The result popup is opened only once. Later result events reuse its
                        // views through mView.
                        if (!is_popup_open) {
                            callPopUpInflater();
                        }

                        LinearLayout login_user_card = (LinearLayout) mView.findViewById(R.id
                                .login_user_cards);
                        LinearLayout login_user_card2 = (LinearLayout) mView.findViewById(R.id
                                .login_user_cards2);
                        TextView txt_login_username = (TextView) mView.findViewById(R.id.login_user_name);
                        txt_login_username.setText(username);

                        WebView opponents_load_cards = (WebView) mView.findViewById(R.id.opponents_load_cards);
                        opponents_load_cards.setVisibility(View.VISIBLE);
                        // The opponent's cards are shown as a loading animation until the final
                        // declare result arrives.
                        opponents_load_cards.loadUrl("file:///android_asset/loading_bar.gif");
                        opponents_load_cards.setBackgroundColor(0);
                        opponents_load_cards.getSettings().setLoadWithOverviewMode(true);
                        opponents_load_cards.getSettings().setUseWideViewPort(true);

                        ImageView joker_image = (ImageView) mView.findViewById(R.id.joker_card);
                        Picasso.with(context).load(Constants.IMAGE_URL + side_joker)
                                .fit().into(joker_image);

                        is_discard_clicked = false;
                        discard.setEnabled(true);
                        side_discard.setEnabled(true);

                        LinearLayout opponent_cards = (LinearLayout) mView.findViewById(R.id
                                .opponent_cards);
                        opponent_cards.removeAllViews();

                        LinearLayout opponent_cards2 = (LinearLayout) mView.findViewById(R.id
                                .opponent_cards2);
                        opponent_cards2.removeAllViews();

                        TextView txt_opponent_username = (TextView) mView.findViewById(R.id.opponent_user_name);
                        txt_opponent_username.setText("");

                        ImageView login_status = (ImageView) mView.findViewById(R.id.login_user_show_status);
                        ImageView opponent_status = (ImageView) mView.findViewById(R.id.opponent_user_show_status);

                        login_status.setImageResource(0);
                        opponent_status.setImageResource(0);

                        showfinalCards(login_user_card, login_user_card2, group1List, group2List, group3List, group4List, group5List, group6List, group7List);

                    }
                });
            }
        };

        onFinalDeclare = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_onFinalDeclareData = (JSONObject) args[0];
                        // is_final_finish is set even when the event belongs to another table,
                        // since there is no group or round check.
                        is_final_finish = true;
                        String username = jsonObject_onFinalDeclareData.optString("user");
                        int declared = jsonObject_onFinalDeclareData.optInt("declared");
                        int group = jsonObject_onFinalDeclareData.optInt("group");
                        // prev_pl is treated as the winner. The local player's result view depends
                        // on whether this equals mUsername.
                        String winner = jsonObject_onFinalDeclareData.optString("prev_pl");
                        String opp_username = jsonObject_onFinalDeclareData.optString("opp_user");


                        JSONArray jsonArray_group1 = jsonObject_onFinalDeclareData.optJSONArray("grp1_cards");
                        List<AssignedCards> group1List = new ArrayList<>();
                        if (jsonArray_group1 != null) {
                            group1List = setAssignedCardsList(jsonArray_group1);
                        }

                        JSONArray jsonArray_group2 = jsonObject_onFinalDeclareData.optJSONArray("grp2_cards");
                        List<AssignedCards> group2List = new ArrayList<>();
                        if (jsonArray_group2 != null) {
                            group2List = setAssignedCardsList(jsonArray_group2);
                        }

                        JSONArray jsonArray_group3 = jsonObject_onFinalDeclareData.optJSONArray("grp3_cards");
                        List<AssignedCards> group3List = new ArrayList<>();
                        if (jsonArray_group3 != null) {
                            group3List = setAssignedCardsList(jsonArray_group3);
                        }

                        JSONArray jsonArray_group4 = jsonObject_onFinalDeclareData.optJSONArray("grp4_cards");
                        List<AssignedCards> group4List = new ArrayList<>();
                        if (jsonArray_group4 != null) {
                            group4List = setAssignedCardsList(jsonArray_group4);
                        }

                        JSONArray jsonArray_group5 = jsonObject_onFinalDeclareData.optJSONArray("grp5_cards");
                        List<AssignedCards> group5List = new ArrayList<>();
                        if (jsonArray_group5 != null) {
                            group5List = setAssignedCardsList(jsonArray_group5);
                        }

                        JSONArray jsonArray_group6 = jsonObject_onFinalDeclareData.optJSONArray("grp6_cards");
                        List<AssignedCards> group6List = new ArrayList<>();
                        if (jsonArray_group6 != null) {
                            group6List = setAssignedCardsList(jsonArray_group6);
                        }

                        JSONArray jsonArray_group7 = jsonObject_onFinalDeclareData.optJSONArray("grp7_cards");
                        List<AssignedCards> group7List = new ArrayList<>();
                        if (jsonArray_group7 != null) {
                            group7List = setAssignedCardsList(jsonArray_group7);
                        }


                        if (username.equals(mUsername)) {
                            LinearLayout login_user_card = (LinearLayout) mView.findViewById(R.id.login_user_cards);
                            LinearLayout login_user_card2 = (LinearLayout) mView.findViewById(R.id.login_user_cards2);
                            TextView txt_login_username = (TextView) mView.findViewById(R.id.login_user_name);
                            txt_login_username.setText(mUsername);
                            showfinalCards(login_user_card, login_user_card2, group1List, group2List, group3List, group4List, group5List, group6List, group7List);
                        }

                        // Opponent groups use keys "grp1" to "grp7", unlike the local player's
                        // "grp1_cards" to "grp7_cards".
                        JSONArray jsonArray_group11 = jsonObject_onFinalDeclareData.optJSONArray("grp1");
                        List<AssignedCards> group11List = new ArrayList<>();
                        if (jsonArray_group11 != null) {
                            group11List = setAssignedCardsList(jsonArray_group11);
                        }

                        JSONArray jsonArray_group22 = jsonObject_onFinalDeclareData.optJSONArray("grp2");
                        List<AssignedCards> group22List = new ArrayList<>();
                        if (jsonArray_group22 != null) {
                            group22List = setAssignedCardsList(jsonArray_group22);
                        }

                        JSONArray jsonArray_group33 = jsonObject_onFinalDeclareData.optJSONArray("grp3");
                        List<AssignedCards> group33List = new ArrayList<>();
                        if (jsonArray_group33 != null) {
                            group33List = setAssignedCardsList(jsonArray_group33);
                        }

                        JSONArray jsonArray_group44 = jsonObject_onFinalDeclareData.optJSONArray("grp4");
                        List<AssignedCards> group44List = new ArrayList<>();
                        if (jsonArray_group44 != null) {
                            group44List = setAssignedCardsList(jsonArray_group44);
                        }

                        JSONArray jsonArray_group55 = jsonObject_onFinalDeclareData.optJSONArray("grp5");
                        List<AssignedCards> group55List = new ArrayList<>();
                        if (jsonArray_group55 != null) {
                            group55List = setAssignedCardsList(jsonArray_group55);
                        }

                        JSONArray jsonArray_group66 = jsonObject_onFinalDeclareData.optJSONArray("grp6");
                        List<AssignedCards> group66List = new ArrayList<>();
                        if (jsonArray_group66 != null) {
                            group66List = setAssignedCardsList(jsonArray_group66);
                        }

                        JSONArray jsonArray_group77 = jsonObject_onFinalDeclareData.optJSONArray("grp7");
                        List<AssignedCards> group77List = new ArrayList<>();
                        if (jsonArray_group77 != null) {
                            group77List = setAssignedCardsList(jsonArray_group77);
                        }


                        String game_score = jsonObject_onFinalDeclareData.optString("game_score");
                        String amount_won = jsonObject_onFinalDeclareData.optString("amount_won");
                        String opp_game_score = jsonObject_onFinalDeclareData.optString("opp_game_score");
                        String opp_amount_won = jsonObject_onFinalDeclareData.optString("opp_amount_won");

                        if (!is_popup_open) {
                            callPopUpInflater();
                            LinearLayout login_user_card = (LinearLayout) mView.findViewById(R.id
                                    .login_user_cards);
                            LinearLayout login_user_card2 = (LinearLayout) mView.findViewById(R.id
                                    .login_user_cards2);
                            TextView txt_login_username = (TextView) mView.findViewById(R.id.login_user_name);
                            txt_login_username.setText(mUsername);
                            showfinalCards(login_user_card, login_user_card2, group1List, group2List, group3List, group4List, group5List, group6List, group7List);
                        }

                        LinearLayout opponent_cards = (LinearLayout) mView.findViewById(R.id
                                .opponent_cards);
                        LinearLayout opponent_cards2 = (LinearLayout) mView.findViewById(R.id
                                .opponent_cards2);
                        TextView txt_opponent_username = (TextView) mView.findViewById(R.id.opponent_user_name);
                        txt_opponent_username.setText(opp_username);

                        ImageView login_status = (ImageView) mView.findViewById(R.id.login_user_show_status);
                        ImageView opponent_status = (ImageView) mView.findViewById(R.id.opponent_user_show_status);

                        TextView login_user_score = (TextView) mView.findViewById(R.id.login_user_game_score);
                        TextView opponent_user_score = (TextView) mView.findViewById(R.id.opponent_user_game_score);
                        TextView login_user_amount_won = (TextView) mView.findViewById(R.id.login_user_amount_won);
                        TextView opponent_user_amount_won = (TextView) mView.findViewById(R.id.opponent_user_amount_won);


                        TextView declare_msg = (TextView) mView.findViewById(R.id.txt_declare_msg);

                        WebView opponents_load_cards = (WebView) mView.findViewById(R.id.opponents_load_cards);
                        opponents_load_cards.setVisibility(View.GONE);

                        if (winner.equals(mUsername)) {
                            login_status.setImageResource(R.drawable.winner_rummy);
                            opponent_status.setImageResource(0);
                            login_user_score.setText(game_score);
                            login_user_amount_won.setText(amount_won);
                            opponent_user_score.setText(opp_game_score);
                            opponent_user_amount_won.setText(opp_amount_won);
                            declare_msg.setText("You have declare valid sequence");
                            if(is_audio_enable) {
                                Utility.playSound(context, R.raw.winner);
                            }
                        } else {
                            opponent_status.setImageResource(R.drawable.winner_rummy);
                            login_status.setImageResource(0);
                            login_user_score.setText(game_score);
                            login_user_amount_won.setText(amount_won);
                            opponent_user_score.setText(opp_game_score);
                            opponent_user_amount_won.setText(opp_amount_won);
                            declare_msg.setText("You have declare wrong sequence");
                        }
                        ImageView joker_image = (ImageView) mView.findViewById(R.id.joker_card);
                        Picasso.with(context).load(Constants.IMAGE_URL + side_joker)
                                .fit().into(joker_image);
                        showfinalCards(opponent_cards, opponent_cards2, group11List, group22List, group33List, group44List, group55List, group66List, group77List);

                    }
                });
            }
        };

        onGameFinished = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_onGameFinished = (JSONObject) args[0];

                        String username = jsonObject_onGameFinished.optString("user");
                        String group = jsonObject_onGameFinished.optString("group");
                        long round_id = jsonObject_onGameFinished.optLong("round_id");


                        if (mUsername.equals(username) && group_id.equals(group) && round_no ==
                                round_id) {
                            // After a finished game the client rejoins its seat for the next
                            // round. The pool variant adds the pool amount as an extra argument,
                            // so the two argument lists differ in length.
                            if (game_type.equals("Pool Rummy")){
                                mSocket.emit("user1_pooljoin_group", mUsername, sit_value, group_id,
                                        round_no, 0, player_amount, player_poolamount, "female", "mobile", "android", mUserId,true);
                            }else {
                                mSocket.emit("user1_join_group", mUsername, sit_value, group_id,
                                        round_no, 0, player_amount, "female", "mobile", "android", mUserId,true);
                            }
                            clearOnFinishGame();
                        }


                    }
                });
            }
        };

        onPlayerLeaveTable = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_onPlayerLeaveTable = (JSONObject) args[0];

                        String left_user = jsonObject_onPlayerLeaveTable.optString("left_user");
                        int btn = jsonObject_onPlayerLeaveTable.optInt("btn");
                        // Any leave on any table lowers the count and clears both seats. No table
                        // id check is done here.
                        join_user_count--;
                        btn_standUp.setVisibility(View.GONE);
                        username2.setText("");
                        amount2.setText("");
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.VISIBLE);
                        user_two_layout.setVisibility(View.GONE);
                        username1.setText("");
                        amount1.setText("");
                        loading2.setVisibility(View.GONE);
                        sit_below.setVisibility(View.VISIBLE);
                        user_one_layout.setVisibility(View.GONE);
                        if (!mUsername.equals(left_user) && is_popup_open) {
                            is_popup_open = false;
                            popUp.dismiss();
                        }
                        // The waiting message toggles: if it is already showing it is cleared,
                        // otherwise it is set.
                        if(status_message.getText().toString().equals("Waiting for another user to join table")) {
                            status_message.setText("");
                        }else {
                            status_message.setText("Waiting for another user to join table");
                        }
                    }
                });
            }
        };

        onUserLowBalance = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callSimpledialog("You do not have sufficient balance to play game.");
                    }
                });
            }
        };

        onDroppedPoolGame = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                Log.e("Arguments",args.toString());
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDroppedGame = (JSONObject) args[0];
                        // Table state is cleared before the drop result is parsed, so the popup
                        // below shows only server data.
                        clearOnFinishGame();
                        try {

                            JSONArray jsonArray_user_group1 = jsonObject_onDroppedGame.optJSONArray("grp1_cards");
                            List<AssignedCards> userGroupList1 = new ArrayList<>();
                            if (jsonArray_user_group1 != null) {
                                userGroupList1 = setAssignedCardsList(jsonArray_user_group1);
                            }

                            JSONArray jsonArray_user_group2 = jsonObject_onDroppedGame.optJSONArray("grp2_cards");
                            List<AssignedCards> userGroupList2 = new ArrayList<>();
                            if (jsonArray_user_group2 != null) {
                                userGroupList2 = setAssignedCardsList(jsonArray_user_group2);
                            }

                            JSONArray jsonArray_user_group3 = jsonObject_onDroppedGame.optJSONArray("grp3_cards");
                            List<AssignedCards> userGroupList3 = new ArrayList<>();
                            if (jsonArray_user_group3 != null) {
                                userGroupList3 = setAssignedCardsList(jsonArray_user_group3);
                            }

                            JSONArray jsonArray_user_group4 = jsonObject_onDroppedGame.optJSONArray("grp4_cards");
                            List<AssignedCards> userGroupList4 = new ArrayList<>();
                            if (jsonArray_user_group4 != null) {
                                userGroupList4 = setAssignedCardsList(jsonArray_user_group4);
                            }

                            JSONArray jsonArray_user_group5 = jsonObject_onDroppedGame.optJSONArray("grp5_cards");
                            List<AssignedCards> userGroupList5 = new ArrayList<>();
                            if (jsonArray_user_group5 != null) {
                                userGroupList5 = setAssignedCardsList(jsonArray_user_group5);
                            }

                            JSONArray jsonArray_user_group6 = jsonObject_onDroppedGame.optJSONArray("grp6_cards");
                            List<AssignedCards> userGroupList6 = new ArrayList<>();
                            if (jsonArray_user_group6 != null) {
                                userGroupList6 = setAssignedCardsList(jsonArray_user_group6);
                            }

                            JSONArray jsonArray_user_group7 = jsonObject_onDroppedGame.optJSONArray("grp7_cards");
                            List<AssignedCards> userGroupList7 = new ArrayList<>();
                            if (jsonArray_user_group7 != null) {
                                userGroupList7 = setAssignedCardsList(jsonArray_user_group7);
                            }

                            // getString throws JSONException when prev_pl or opp_user is missing,
                            // and the whole result popup is skipped.
                            String winner = jsonObject_onDroppedGame.getString("prev_pl");
                            String opp_user = jsonObject_onDroppedGame.getString("opp_user");


                            JSONArray jsonArray_opp_user_group1 = jsonObject_onDroppedGame.optJSONArray("grp1");
                            List<AssignedCards> opponentGroupList1 = new ArrayList<>();
                            if (jsonArray_opp_user_group1 != null) {
                                opponentGroupList1 = setAssignedCardsList(jsonArray_opp_user_group1);
                            }

                            JSONArray jsonArray_opp_user_group2 = jsonObject_onDroppedGame.optJSONArray("grp2");
                            List<AssignedCards> opponentGroupList2 = new ArrayList<>();
                            if (jsonArray_opp_user_group2 != null) {
                                opponentGroupList2 = setAssignedCardsList(jsonArray_opp_user_group2);
                            }

                            JSONArray jsonArray_opp_user_group3 = jsonObject_onDroppedGame.optJSONArray("grp3");
                            List<AssignedCards> opponentGroupList3 = new ArrayList<>();
                            if (jsonArray_opp_user_group3 != null) {
                                opponentGroupList3 = setAssignedCardsList(jsonArray_opp_user_group3);
                            }

                            JSONArray jsonArray_opp_user_group4 = jsonObject_onDroppedGame.optJSONArray("grp4");
                            List<AssignedCards> opponentGroupList4 = new ArrayList<>();
                            if (jsonArray_opp_user_group4 != null) {
                                opponentGroupList4 = setAssignedCardsList(jsonArray_opp_user_group4);
                            }

                            JSONArray jsonArray_opp_user_group5 = jsonObject_onDroppedGame.optJSONArray("grp5");
                            List<AssignedCards> opponentGroupList5 = new ArrayList<>();
                            if (jsonArray_opp_user_group5 != null) {
                                opponentGroupList5 = setAssignedCardsList(jsonArray_opp_user_group5);
                            }

                            JSONArray jsonArray_opp_user_group6 = jsonObject_onDroppedGame.optJSONArray("grp6");
                            List<AssignedCards> opponentGroupList6 = new ArrayList<>();
                            if (jsonArray_opp_user_group6 != null) {
                                opponentGroupList6 = setAssignedCardsList(jsonArray_opp_user_group6);
                            }

                            JSONArray jsonArray_opp_user_group7 = jsonObject_onDroppedGame.optJSONArray("grp7");
                            List<AssignedCards> opponentGroupList7 = new ArrayList<>();
                            if (jsonArray_opp_user_group7 != null) {
                                opponentGroupList7 = setAssignedCardsList(jsonArray_opp_user_group7);
                            }


                            callPopUpInflater();
                            LinearLayout login_user_card = (LinearLayout) mView.findViewById(R.id
                                    .login_user_cards);
                            LinearLayout login_user_card2 = (LinearLayout) mView.findViewById(R.id
                                    .login_user_cards2);
                            TextView txt_login_username = (TextView) mView.findViewById(R.id.login_user_name);
                            txt_login_username.setText(mUsername);

                            LinearLayout opponent_cards = (LinearLayout) mView.findViewById(R.id
                                    .opponent_cards);
                            LinearLayout opponent_cards2 = (LinearLayout) mView.findViewById(R.id
                                    .opponent_cards2);
                            TextView txt_opponent_username = (TextView) mView.findViewById(R.id.opponent_user_name);
                            // The opponent name is opp_user unless that is the local player, in
                            // which case it is the winner.
                            if (!mUsername.equals(opp_user)) {
                                txt_opponent_username.setText(opp_user);
                            } else if (!mUsername.equals(winner)) {
                                txt_opponent_username.setText(winner);
                            }
                            ImageView login_status = (ImageView) mView.findViewById(R.id.login_user_show_status);
                            ImageView opponent_status = (ImageView) mView.findViewById(R.id.opponent_user_show_status);

                            TextView login_user_score = (TextView) mView.findViewById(R.id.login_user_game_score);
                            TextView opponent_user_score = (TextView) mView.findViewById(R.id.opponent_user_game_score);
                            TextView login_user_amount_won = (TextView) mView.findViewById(R.id.login_user_amount_won);
                            TextView opponent_user_amount_won = (TextView) mView.findViewById(R.id.opponent_user_amount_won);
                            TextView login_user_poolamount_won = (TextView) mView.findViewById(R.id.login_user_poolamount_won);
                            TextView opponent_user_poolamount_won = (TextView) mView.findViewById(R.id.opponent_user_poolamount_won);

                            String game_score = jsonObject_onDroppedGame.optString("game_score");
                            String amount_won = jsonObject_onDroppedGame.optString("amount_won");
                            String pool_amount_won = jsonObject_onDroppedGame.optString("poolamount_won");
                            String opp_game_score = jsonObject_onDroppedGame.optString("opp_game_score");
                            String opp_amount_won = jsonObject_onDroppedGame.optString("opp_amount_won");
                            String opp_pool_amount_won = jsonObject_onDroppedGame.optString("opp_poolamount_won");


                            TextView declare_msg = (TextView) mView.findViewById(R.id.txt_declare_msg);

                            WebView opponents_load_cards = (WebView) mView.findViewById(R.id.opponents_load_cards);
                            opponents_load_cards.setVisibility(View.GONE);

                            if (winner.equals(mUsername)) {
                                login_status.setImageResource(R.drawable.winner_rummy);
                                opponent_status.setImageResource(0);
                                login_user_score.setText(game_score);
                                login_user_amount_won.setText(amount_won);
                                opponent_user_score.setText(opp_game_score);
                                opponent_user_amount_won.setText(opp_amount_won);
                                declare_msg.setText("You have declare valid sequence");
                                if(is_audio_enable) {
                                    Utility.playSound(context, R.raw.winner);
                                }
                            } else {
                                opponent_status.setImageResource(R.drawable.winner_rummy);
                                login_status.setImageResource(0);
                                login_user_score.setText(game_score);
                                login_user_amount_won.setText(amount_won);
                                opponent_user_score.setText(opp_game_score);
                                opponent_user_amount_won.setText(opp_amount_won);
                                declare_msg.setText("You have declare wrong sequence");
                            }
                            ImageView joker_image = (ImageView) mView.findViewById(R.id.joker_card);
                            Picasso.with(context).load(Constants.IMAGE_URL + side_joker)
                                    .fit().into(joker_image);
                            showfinalCards(login_user_card, login_user_card2, userGroupList1, userGroupList2, userGroupList3, userGroupList4, userGroupList5, userGroupList6, userGroupList7);
                            showfinalCards(opponent_cards, opponent_cards2, opponentGroupList1, opponentGroupList2, opponentGroupList3, opponentGroupList4, opponentGroupList5, opponentGroupList6, opponentGroupList7);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        onDroppedGame = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDroppedGame = (JSONObject) args[0];
                        try {

                            JSONArray jsonArray_user_group1 = jsonObject_onDroppedGame.optJSONArray("grp1_cards");
                            List<AssignedCards> userGroupList1 = new ArrayList<>();
                            if (jsonArray_user_group1 != null) {
                                userGroupList1 = setAssignedCardsList(jsonArray_user_group1);
                            }

                            JSONArray jsonArray_user_group2 = jsonObject_onDroppedGame.optJSONArray("grp2_cards");
                            List<AssignedCards> userGroupList2 = new ArrayList<>();
                            if (jsonArray_user_group2 != null) {
                                userGroupList2 = setAssignedCardsList(jsonArray_user_group2);
                            }

                            JSONArray jsonArray_user_group3 = jsonObject_onDroppedGame.optJSONArray("grp3_cards");
                            List<AssignedCards> userGroupList3 = new ArrayList<>();
                            if (jsonArray_user_group3 != null) {
                                userGroupList3 = setAssignedCardsList(jsonArray_user_group3);
                            }

                            JSONArray jsonArray_user_group4 = jsonObject_onDroppedGame.optJSONArray("grp4_cards");
                            List<AssignedCards> userGroupList4 = new ArrayList<>();
                            if (jsonArray_user_group4 != null) {
                                userGroupList4 = setAssignedCardsList(jsonArray_user_group4);
                            }

                            JSONArray jsonArray_user_group5 = jsonObject_onDroppedGame.optJSONArray("grp5_cards");
                            List<AssignedCards> userGroupList5 = new ArrayList<>();
                            if (jsonArray_user_group5 != null) {
                                userGroupList5 = setAssignedCardsList(jsonArray_user_group5);
                            }

                            JSONArray jsonArray_user_group6 = jsonObject_onDroppedGame.optJSONArray("grp6_cards");
                            List<AssignedCards> userGroupList6 = new ArrayList<>();
                            if (jsonArray_user_group6 != null) {
                                userGroupList6 = setAssignedCardsList(jsonArray_user_group6);
                            }

                            JSONArray jsonArray_user_group7 = jsonObject_onDroppedGame.optJSONArray("grp7_cards");
                            List<AssignedCards> userGroupList7 = new ArrayList<>();
                            if (jsonArray_user_group7 != null) {
                                userGroupList7 = setAssignedCardsList(jsonArray_user_group7);
                            }

                            String winner = jsonObject_onDroppedGame.getString("prev_pl");
                            String opp_user = jsonObject_onDroppedGame.getString("opp_user");


                            JSONArray jsonArray_opp_user_group1 = jsonObject_onDroppedGame.optJSONArray("grp1");
                            List<AssignedCards> opponentGroupList1 = new ArrayList<>();
                            if (jsonArray_opp_user_group1 != null) {
                                opponentGroupList1 = setAssignedCardsList(jsonArray_opp_user_group1);
                            }

                            JSONArray jsonArray_opp_user_group2 = jsonObject_onDroppedGame.optJSONArray("grp2");
                            List<AssignedCards> opponentGroupList2 = new ArrayList<>();
                            if (jsonArray_opp_user_group2 != null) {
                                opponentGroupList2 = setAssignedCardsList(jsonArray_opp_user_group2);
                            }

                            JSONArray jsonArray_opp_user_group3 = jsonObject_onDroppedGame.optJSONArray("grp3");
                            List<AssignedCards> opponentGroupList3 = new ArrayList<>();
                            if (jsonArray_opp_user_group3 != null) {
                                opponentGroupList3 = setAssignedCardsList(jsonArray_opp_user_group3);
                            }

                            JSONArray jsonArray_opp_user_group4 = jsonObject_onDroppedGame.optJSONArray("grp4");
                            List<AssignedCards> opponentGroupList4 = new ArrayList<>();
                            if (jsonArray_opp_user_group4 != null) {
                                opponentGroupList4 = setAssignedCardsList(jsonArray_opp_user_group4);
                            }

                            JSONArray jsonArray_opp_user_group5 = jsonObject_onDroppedGame.optJSONArray("grp5");
                            List<AssignedCards> opponentGroupList5 = new ArrayList<>();
                            if (jsonArray_opp_user_group5 != null) {
                                opponentGroupList5 = setAssignedCardsList(jsonArray_opp_user_group5);
                            }

                            JSONArray jsonArray_opp_user_group6 = jsonObject_onDroppedGame.optJSONArray("grp6");
                            List<AssignedCards> opponentGroupList6 = new ArrayList<>();
                            if (jsonArray_opp_user_group6 != null) {
                                opponentGroupList6 = setAssignedCardsList(jsonArray_opp_user_group6);
                            }

                            JSONArray jsonArray_opp_user_group7 = jsonObject_onDroppedGame.optJSONArray("grp7");
                            List<AssignedCards> opponentGroupList7 = new ArrayList<>();
                            if (jsonArray_opp_user_group7 != null) {
                                opponentGroupList7 = setAssignedCardsList(jsonArray_opp_user_group7);
                            }

                            callPopUpInflater();
                            LinearLayout login_user_card = (LinearLayout) mView.findViewById(R.id
                                    .login_user_cards);
                            LinearLayout login_user_card2 = (LinearLayout) mView.findViewById(R.id
                                    .login_user_cards2);
                            TextView txt_login_username = (TextView) mView.findViewById(R.id.login_user_name);
                            txt_login_username.setText(mUsername);

                            LinearLayout opponent_cards = (LinearLayout) mView.findViewById(R.id
                                    .opponent_cards);
                            LinearLayout opponent_cards2 = (LinearLayout) mView.findViewById(R.id
                                    .opponent_cards2);
                            TextView txt_opponent_username = (TextView) mView.findViewById(R.id.opponent_user_name);
                            if (!mUsername.equals(opp_user)) {
                                txt_opponent_username.setText(opp_user);
                            } else if (!mUsername.equals(winner)) {
                                txt_opponent_username.setText(winner);
                            }

                            ImageView login_status = (ImageView) mView.findViewById(R.id.login_user_show_status);
                            ImageView opponent_status = (ImageView) mView.findViewById(R.id.opponent_user_show_status);

                            TextView login_user_score = (TextView) mView.findViewById(R.id.login_user_game_score);
                            TextView opponent_user_score = (TextView) mView.findViewById(R.id.opponent_user_game_score);
                            TextView login_user_amount_won = (TextView) mView.findViewById(R.id.login_user_amount_won);
                            TextView opponent_user_amount_won = (TextView) mView.findViewById(R.id.opponent_user_amount_won);


                            String game_score = jsonObject_onDroppedGame.optString("game_score");
                            String amount_won = jsonObject_onDroppedGame.optString("amount_won");
                            String opp_game_score = jsonObject_onDroppedGame.optString("opp_game_score");
                            String opp_amount_won = jsonObject_onDroppedGame.optString("opp_amount_won");


                            TextView declare_msg = (TextView) mView.findViewById(R.id.txt_declare_msg);

                            if (winner.equals(mUsername)) {
                                login_status.setImageResource(R.drawable.winner_rummy);
                                opponent_status.setImageResource(0);
                                login_user_score.setText(game_score);
                                login_user_amount_won.setText(amount_won);
                                opponent_user_score.setText(opp_game_score);
                                opponent_user_amount_won.setText(opp_amount_won);
                                declare_msg.setText("You have declare valid sequence");
                                if(is_audio_enable) {
                                    Utility.playSound(context, R.raw.winner);
                                }
                            } else {
                                opponent_status.setImageResource(R.drawable.winner_rummy);
                                login_status.setImageResource(0);
                                login_user_score.setText(game_score);
                                login_user_amount_won.setText(amount_won);
                                opponent_user_score.setText(opp_game_score);
                                opponent_user_amount_won.setText(opp_amount_won);
                                declare_msg.setText("You have declare wrong sequence");
                            }
                            ImageView joker_image = (ImageView) mView.findViewById(R.id.joker_card);
                            Picasso.with(context).load(Constants.IMAGE_URL + side_joker)
                                    .fit().into(joker_image);

                            WebView opponents_load_cards = (WebView) mView.findViewById(R.id
                                    .opponents_load_cards);
                            opponents_load_cards.setVisibility(View.GONE);

                            showfinalCards(login_user_card, login_user_card2, userGroupList1, userGroupList2, userGroupList3, userGroupList4, userGroupList5, userGroupList6, userGroupList7);
                            showfinalCards(opponent_cards, opponent_cards2, opponentGroupList1, opponentGroupList2, opponentGroupList3, opponentGroupList4, opponentGroupList5, opponentGroupList6, opponentGroupList7);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
            }
        };

        onUpdatePoolAmount = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Arguments are: own name, index 1 unused, own amount, own pool amount,
                        // index 4 unused, opponent amount, opponent pool amount. Only the named
                        // player applies them.
                        String username = args[0].toString();
                        double login_user_amount = Double.parseDouble(args[2].toString());
                        int login_user_poolamount = Integer.parseInt(args[3].toString());
                        double opponent_user_amount = Double.parseDouble(args[5].toString());
                        int opponent_user_poolamount = Integer.parseInt(args[6].toString());
                        if (username.equals(mUsername)) {
                            player_amount = login_user_amount;
                            entered_amount = login_user_amount;
                            amount1.setText("" + login_user_amount);
                            poolamount1.setText("" + login_user_poolamount);
                            amount2.setText("" + opponent_user_amount);
                            poolamount2.setText("" + opponent_user_poolamount );
                        }
                    }
                });
            }
        };

        onUpdateAmount = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        double login_user_amount = Double.parseDouble(args[2].toString());
                        double opponent_user_amount = Double.parseDouble(args[4].toString());
                        if (username.equals(mUsername)) {
                            player_amount = login_user_amount;
                            amount1.setText("" + login_user_amount);
                            entered_amount = login_user_amount;
                            amount2.setText("" + opponent_user_amount);
                        }
                    }
                });
            }
        };


        onUpdatePoolAmountOther = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_num = args[1].toString();
                        double user_amount = Double.parseDouble(args[2].toString());
                        int user_poolamount = Integer.parseInt(args[3].toString());
                        String opp_player = args[4].toString();
                        double opponent_user_amount = Double.parseDouble(args[5].toString());
                        int opponent_user_poolamount = Integer.parseInt(args[6].toString());
                        // This path is only for spectators, meaning neither player named is the
                        // local user.
                        if (group_id.equals(group_num) && !mUsername.equals(username) && !mUsername.equals(opp_player)) {
                            if (username1.getText().equals(username)) {
                                username1.setText(username);
                                amount1.setText("" + user_amount);
                                // Each slot shows the other argument's pool amount, crossed with
                                // respect to the cash amount on the same line.
                                poolamount1.setText("" + opponent_user_poolamount);
                            } else {
                                username2.setText(opp_player);
                                amount2.setText("" + opponent_user_amount);
                                poolamount2.setText("" + user_poolamount);

                            }
                        }
                    }
                });
            }
        };

        onUpdateAmountOther = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_num = args[1].toString();
                        double user_amount = Double.parseDouble(args[2].toString());
                        String opp_player = args[3].toString();
                        double opponent_user_amount = Double.parseDouble(args[4].toString());
                        if (group_id.equals(group_num) && !mUsername.equals(username) && !mUsername
                                .equals(opp_player)) {
                            if (username1.getText().equals(username)) {
                                username1.setText(username);
                                amount1.setText("" + user_amount);
                            } else {
                                username2.setText(opp_player);
                                amount2.setText("" + opponent_user_amount);
                            }
                        }
                    }
                });
            }
        };


        // test stays false until the first show-data event has been handled, for any table.
        test = false;

        onShowPoolGameData = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tableid_from_server = args[0].toString();
                        String player1_name = args[1].toString();
                        String player2_name = args[2].toString();
                        // Seat positions are kept for the local player even when already seated.
                        // The other seats are drawn only for spectators.
                        if (group_id.equals(tableid_from_server)){
                            int player1_pos = Integer.parseInt(args[7].toString());
                            int player2_pos = Integer.parseInt(args[8].toString());
                            if(mUsername.equalsIgnoreCase(player1_name)) {
                                sit_value = player1_pos;
                            }else if(mUsername.equalsIgnoreCase(player2_name)) {
                                sit_value = player2_pos;
                            }
                            if (!mUsername.equals(player1_name) && !mUsername.equals(player2_name)) {
                                String player1_amt = args[3].toString();
                                String player1_poolamt = args[4].toString();
                                String player2_amt = args[5].toString();
                                String player2_poolamt = args[6].toString();
                                int player1_position = Integer.parseInt(args[7].toString());
                                int player2_position = Integer.parseInt(args[8].toString());
                                String image1 = args[9].toString();
                                String image2 = args[10].toString();
                                // Position 1 is the top slot and position 2 is the bottom slot, as
                                // in the join events.
                                if (player1_position == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(player1_name);
                                    amount2.setText("" + player1_amt);
                                    poolamount2.setText("" + player1_poolamt);
                                    getUserProfile(frontImage,player1_name);
                                } else if (player1_position == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(player1_name);
                                    amount1.setText("" + player1_amt);
                                    poolamount1.setText("" + player1_poolamt);
                                    getUserProfile(backImage,player1_name);
                                }
                                if (player2_position == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(player2_name);
                                    amount2.setText("" + player2_amt);
                                    poolamount2.setText("" + player2_poolamt);
                                    getUserProfile(frontImage,player2_name);
                                } else if (player2_position == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(player2_name);
                                    amount1.setText("" + player2_amt);
                                    poolamount1.setText("" + player2_poolamt);
                                    getUserProfile(backImage,player2_name);
                                }
                                status_message.setText("");
                            }
                        }
                        test = true;
                    }
                });
            }
        };

        onShowGameData = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tableid_from_server = args[0].toString();
                        String player1_name = args[1].toString();
                        String player2_name = args[2].toString();
                        if (group_id.equals(tableid_from_server)) {
                            int player1_pos = Integer.parseInt(args[5].toString());
                            int player2_pos = Integer.parseInt(args[6].toString());
                            if(mUsername.equalsIgnoreCase(player1_name)) {
                                sit_value = player1_pos;
                                is_sit_clicked = true;
                            }else if(mUsername.equalsIgnoreCase(player2_name)) {
                                sit_value = player2_pos;
                                is_sit_clicked = true;
                            }
                            if (!mUsername.equals(player1_name) && !mUsername.equals(player2_name)) {
                                String player1_amt = args[3].toString();
                                String player2_amt = args[4].toString();
                                int player1_position = Integer.parseInt(args[5].toString());
                                int player2_position = Integer.parseInt(args[6].toString());
                                String image1 = args[7].toString();
                                String image2 = args[8].toString();
                                if (player1_position == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(player1_name);
                                    amount2.setText("" + player1_amt);
                                    getUserProfile(frontImage,player1_name);
                                } else if (player1_position == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(player1_name);
                                    amount1.setText("" + player1_amt);
                                    getUserProfile(backImage,player1_name);
                                }
                                if (player2_position == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(player2_name);
                                    amount2.setText("" + player2_amt);
                                    getUserProfile(frontImage,player2_name);
                                } else if (player2_position == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(player2_name);
                                    amount1.setText("" + player2_amt);
                                    getUserProfile(backImage,player2_name);
                                }
                                status_message.setText("");
                            }
                        }
                        test = true;
                    }
                });
            }
        };

        onPlayerReconnectedPool = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_no = args[1].toString();
                        String btn_clicked = args[2].toString();
                        // On reconnect the server's seat becomes sit_value, and the local player
                        // is always drawn in the bottom slot.
                        sit_value = Integer.parseInt(btn_clicked);
                        double user_amount = Double.parseDouble(args[3].toString());
                        int user_poolamount = Integer.parseInt(args[4].toString());
                        String opp_player = args[5].toString();
                        double opp_player_amount = Double.parseDouble(args[6].toString());
                        double opp_player_poolamount = Double.parseDouble(args[7].toString());
                        String img_nm = args[8].toString();
                        is_sit_clicked = true;
                        // The progress dialog is dismissed before the seats are drawn. The catch
                        // blocks retry the dismiss after an error.
                        try {
                            if (pdnew != null) {
                                pdnew.dismiss();
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            pdnew.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            pdnew.dismiss();
                        }


                        if (group_id.equals(group_no)) {
                            sit_up.setVisibility(View.GONE);
                            user_two_layout.setVisibility(View.VISIBLE);
                            username2.setText(opp_player);
                            amount2.setText("" + opp_player_amount);
                            poolamount2.setText(""+opp_player_poolamount);
                            sit_below.setVisibility(View.GONE);
                            user_one_layout.setVisibility(View.VISIBLE);
                            username1.setText(username);
                            amount1.setText("" + user_amount);
                            entered_amount = user_amount;
                            poolamount1.setText(""+user_poolamount);
                            if (!imageProfile.equalsIgnoreCase("")) {
                                String img = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                                Picasso.with(getActivity())
                                        .load(img)
                                        .placeholder(R.drawable.man)
                                        .error(R.drawable.man)
                                        .into(backImage);
                            }
                            getUserProfile(frontImage,opp_player);

                        }
                    }
                });
            }
        };

        onPlayerReconnected = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_no = args[1].toString();
                        String btn_clicked = args[2].toString();
                        sit_value = Integer.parseInt(btn_clicked);
                        double user_amount = Double.parseDouble(args[3].toString());
                        String opp_player = args[4].toString();
                        double opp_player_amount = Double.parseDouble(args[5].toString());
                        String img_nm = args[6].toString();
                        is_sit_clicked = true;
                        try {
                            if (pdnew != null) {
                                pdnew.dismiss();
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            pdnew.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            pdnew.dismiss();
                        }


                        if (group_id.equals(group_no)) {

                            sit_up.setVisibility(View.GONE);
                            user_two_layout.setVisibility(View.VISIBLE);
                            username2.setText(opp_player);
                            amount2.setText("" + opp_player_amount);
                            sit_below.setVisibility(View.GONE);
                            user_one_layout.setVisibility(View.VISIBLE);
                            username1.setText(username);
                            amount1.setText("" + user_amount);
                            entered_amount = user_amount;
                            if (!imageProfile.equalsIgnoreCase("")) {
                                String img = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                                Picasso.with(getActivity())
                                        .load(img)
                                        .placeholder(R.drawable.man)
                                        .error(R.drawable.man)
                                        .into(backImage);
                            }
                            getUserProfile(frontImage,opp_player);
                        }
                    }
                });
            }
        };

        onOtherPlayerConnected = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String opp_player = args[0].toString();
                        String group_no = args[1].toString();
                        double opp_player_amount = Double.parseDouble(args[2].toString());
                        String btn_clicked = args[3].toString();
                        String third_player = args[4].toString();
                        if (group_id.equals(group_no)) {
                            // When the local user is either named player, the reconnecting player
                            // is shown in the opponent (top) slot.
                            if (mUsername.equals(opp_player) || mUsername.equals(third_player)) {
                                username2.setText(opp_player);
                                amount2.setText("" + opp_player_amount);
                                getUserProfile(frontImage,opp_player);
                            } else if (opp_player.equals(username2.getText().toString())) {
                                username2.setText(opp_player);
                                amount2.setText("" + opp_player_amount);
                                getUserProfile(frontImage,opp_player);
                            }
                            else if (opp_player.equals(username1.getText().toString())) {
                                username1.setText(opp_player);
                                amount1.setText("" + opp_player_amount);
                                entered_amount = opp_player_amount;
                                getUserProfile(backImage,opp_player);
                            }
                        }
                    }
                });
            }
        };

        onOtherPlayerConnectedPool = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String opp_player = args[0].toString();
                        String group_no = args[1].toString();
                        double opp_player_amount = Double.parseDouble(args[2].toString());
                        int  opp_player_poolamount = Integer.parseInt(args[3].toString());
                        String btn_clicked = args[4].toString();
                        String third_player = args[5].toString();
                        if (group_id.equals(group_no)) {
                            if (mUsername.equals(opp_player) || mUsername.equals(third_player)) {
                                username2.setText(opp_player);
                                amount2.setText("" + opp_player_amount);
                                getUserProfile(frontImage,opp_player);
                            } else if (opp_player.equals(username2.getText().toString())) {
                                username2.setText(opp_player);
                                amount2.setText("" + opp_player_amount);
                                poolamount2.setText(""+opp_player_poolamount);
                                getUserProfile(frontImage,opp_player);
                            }
                            else if (opp_player.equals(username1.getText().toString())) {
                                username1.setText(opp_player);
                                amount1.setText("" + opp_player_amount);
                                poolamount1.setText(""+opp_player_poolamount);
                                entered_amount = opp_player_amount;
                                getUserProfile(backImage,opp_player);
                            }
                        }
                    }
                });
            }
        };

        onRefresh = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {


                            final JSONObject jsonObject_onRefreshGame = (JSONObject) args[0];
                            String group_num = jsonObject_onRefreshGame.optString("group_id");
                            long round_id = jsonObject_onRefreshGame.optLong("round_no");
                            // Whether this client is seated comes from the server on refresh and
                            // replaces the local flag.
                            is_sit_clicked = jsonObject_onRefreshGame.optBoolean("is_joined_table");
                            final String dealar_name = jsonObject_onRefreshGame.optString("dealer");

                            if (group_id.equals(group_num)) {
                                // Refresh adopts the server's round, so later events from this
                                // round pass the round checks.
                                round_no = round_id;
                                isRefresh = true;
                                roundIdTxt.setText("#" + round_no);
                                JSONArray jsonArray_assigned_cards =
                                        jsonObject_onRefreshGame.getJSONArray("assigned_cards");
                                assignedCardsList.clear();
                                for (int i = 0; i < jsonArray_assigned_cards.length(); i++) {

                                    JSONObject jsonObject_cards = jsonArray_assigned_cards
                                            .getJSONObject(i);
                                    AssignedCards assignedCards = new AssignedCards();

                                    assignedCards.id = jsonObject_cards.optString("id");
                                    assignedCards.sub_id = jsonObject_cards.optString("sub_id");
                                    assignedCards.name = jsonObject_cards.optString("name");
                                    assignedCards.suit = jsonObject_cards.optString("suit");
                                    assignedCards.game_points = jsonObject_cards.optString
                                            ("game_points");
                                    assignedCards.points = jsonObject_cards.optString("points");
                                    assignedCards.card_path = jsonObject_cards.optString
                                            ("card_path");
                                    assignedCards.suit_id = jsonObject_cards.optString("suit_id");

                                    assignedCardsList.add(assignedCards);

                                }

                                // The open pile is read from "close_cards" here, while the turn
                                // event reads it from "opencard1".
                                JSONArray jsonArray_opencard =
                                        jsonObject_onRefreshGame.optJSONArray("close_cards");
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

                                JSONArray jsonArray_closecard = jsonObject_onRefreshGame
                                        .optJSONArray("closedcards_path");
                                int size = jsonArray_closecard.length();

                                for (int i = 0; i < jsonArray_closecard.length(); i++) {
                                    JSONObject jsonObject_closecard = jsonArray_closecard.optJSONObject(i);

                                    AssignedCards closeCards = new AssignedCards();

                                    closeCards.id = jsonObject_closecard.optString("id");
                                    closeCards.sub_id = jsonObject_closecard.optString("sub_id");
                                    closeCards.name = jsonObject_closecard.optString("name");
                                    closeCards.suit = jsonObject_closecard.optString("suit");
                                    closeCards.game_points = jsonObject_closecard.optString
                                            ("game_points");
                                    closeCards.points = jsonObject_closecard.optString("points");
                                    closeCards.card_path = jsonObject_closecard.optString
                                            ("card_path");
                                    closeCards.suit_id = jsonObject_closecard.optString("suit_id");

                                    closeCardsList.add(closeCards);
                                }

                                final Boolean is_grouped_refresh = jsonObject_onRefreshGame.optBoolean
                                        ("is_grouped");
                                is_grouped = is_grouped_refresh;
                                // An ungrouped hand is drawn straight away. A grouped hand waits
                                // for updatePlayerGroupSort, which sees isRefresh and replays the
                                // deal with the saved groups.
                                if (!is_grouped_refresh) {
                                    isRefresh = false;
                                    showCards(assignedCardsList, openCardsList, side_joker, true);
                                } else {
                                    is_sorted = false;
                                }

                                final Boolean is_finish_refresh = jsonObject_onRefreshGame.optBoolean
                                        ("is_finish");
                                is_finish_clicked = is_finish_refresh;
                                is_finished = is_finish_refresh;
                                // A refresh mid-declare restores the finish card and the declare
                                // button.
                                if (is_finish_refresh) {
                                    JSONObject jsonObject_closecard = jsonObject_onRefreshGame
                                            .optJSONObject("finish_obj");
                                    String path = jsonObject_closecard.optString("card_path");
                                    set_visibility();
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Group your cards and declare.");
                                    declare.setVisibility(View.VISIBLE);
                                    declare.setEnabled(true);
                                    finish_card.setVisibility(View.VISIBLE);
                                    txtFinish.setVisibility(View.VISIBLE);

                                    Picasso.with(context).load(Constants.IMAGE_URL + path)
                                            .into(finish_card);
                                    is_finish_clicked = false;
                                    finish.setEnabled(true);
                                } else {
                                    finish_card.setVisibility(View.VISIBLE);
                                    txtFinish.setVisibility(View.VISIBLE);
                                    Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
                                    finish_card.setBackground(finish_card_background);
                                }

                                // The dealer marker goes bottom for the local dealer and top
                                // otherwise.
                                if (mUsername.equals(dealar_name)) {
                                    delar.setVisibility(View.VISIBLE);
                                } else {
                                    delar_top.setVisibility(View.VISIBLE);
                                }


                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
    }

    /**
     * Runs on the socket thread and only emits. It announces the table open, in pool or normal
     * form, then asks whether the player is already seated.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            poolamt = poolamount;
            Log.e("POOLAMOUNT",""+poolamt);
            if(game_type.equals("Pool Rummy")){
                mSocket.emit("user_opened_pool_join_group",mUsername,group_id);
            }else {
                mSocket.emit("user_opened_join_group",mUsername,group_id);
            }
            mSocket.emit("player_exist_in_table",mUsername,group_id);


        }
    };

    private Emitter.Listener onGameNoEnough = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String username_str = args[0].toString();
                    String group_no = args[1].toString();
                    if(mUsername.equals(username_str) && group_id.equals(group_no)) {
                        final Dialog d = new Dialog(getActivity());
                        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        d.setContentView(R.layout.dialog_not_enough_point);
                        d.setCancelable(false);

                        Button btnOk = (Button) d.findViewById(R.id.btnOk);
                        btnOk.setOnClickListener(new View.OnClickListener(){

                            @Override
                            public void onClick(View v){
                                d.dismiss();
                                getActivity().finish();
                            }
                        });
                        d.show();
                        // The socket is closed straight away. The dialog's OK button only closes
                        // the activity.
                        mSocket.close();

                    }
                }
            });
        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    String username = (String) args[0];
                    String group_no = args[1].toString();
                    if(group_id.equals(group_no)){
                        // The disconnected player's slot is labelled "disconnected" and their
                        // amount is cleared.
                        if(username2.getText().equals(username)){
                            username2.setText("disconnected");
                            amount2.setText("");
                        }else if(username1.getText().equals(username)){
                            username1.setText("disconnected");
                            amount1.setText("");
                        }
                    }

                }
            });
        }
    };

    private Emitter.Listener onPlayerConnectTable = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    String username = (String) args[0];
                    String group_no = args[1].toString();
                    String btn_clicked = args[2].toString();
                    if(group_id.equals(group_no)){
                        if(btn_clicked.equals("1")){
                            loading1.setVisibility(View.VISIBLE);
                            sit_up.setVisibility(View.GONE);
                        }else if(btn_clicked.equals("2")){
                            loading2.setVisibility(View.VISIBLE);
                            sit_below.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    };

    private Emitter.Listener onPlayerNotConnectTable = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    String username = (String) args[0];
                    String group_no = args[1].toString();
                    String btn_clicked = args[2].toString();
                    // Reverts another player's pending seat claim and shows the sit button again.
                    if(!mUsername.equals(username) && group_id.equals(group_no)){
                        if(btn_clicked.equals("1")){
                            loading1.setVisibility(View.GONE);
                            sit_up.setVisibility(View.VISIBLE);
                        }else if(btn_clicked.equals("2")){
                            loading2.setVisibility(View.GONE);
                            sit_below.setVisibility(View.VISIBLE);
                        }

                    }

                }
            });
        }
    };

    private Emitter.Listener userJoinGroupCheck = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {

                public void run() {
                    join_user_count++;
                    username_str = (String) args[0];
                    int user_click = Integer.parseInt(args[1].toString());
                    String group_no = args[2].toString();
                    String key = (String) args[3];
                    double player_value = Double.parseDouble(args[4].toString());
                    String restart_game = args[5].toString();
                    // The server's seat and amount are adopted when the event names the local
                    // user.
                    if (username_str.equals(mUsername)) {
                        is_sit_clicked = true;
                        sit_value = user_click;
                        player_amount = player_value;
                    }
                    if (group_id.equals(group_no) && restart_game.equals("false")) {
                        double play_chips = Double.parseDouble(preference.getString(
                                "REAL_CHIPS", "0"));


                        // The buy-in is ten times the table minimum, capped at the REAL_CHIPS
                        // balance. For example, minimum 50 gives 500, and with 300 chips it gives
                        // 300. bal always equals max_balance, so the range check always passes.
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

                        if (user_click == 1) {
                            loading1.setVisibility(View.GONE);
                            sit_up.setVisibility(View.GONE);
                            user_two_layout.setVisibility(View.VISIBLE);
                            username2.setText(username_str);
                            amount2.setText("" + player_value);
                            getUserProfile(frontImage,username_str);
                            // "To see Popup detail" and any other non-empty status are handled the
                            // same way: the waiting message is shown and the opposite seat is
                            // reopened.
                            if (status_message.getText().equals("")) {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                            } else if (status_message.getText().equals("To see Popup detail")) {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                                user_one_layout.setVisibility(View.GONE);
                                sit_below.setVisibility(View.VISIBLE);
                                entered_amount = player_value;
                            } else {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                                user_one_layout.setVisibility(View.GONE);
                                sit_below.setVisibility(View.VISIBLE);
                                entered_amount = player_value;
                            }

                            // Auto-seat applies only when this client has not sat and has not
                            // stood up. It takes the seat opposite the joiner (2 when they took 1,
                            // and the reverse).
                            if (!is_sit_clicked && !isStandUp) {
                                try {
                                    if (pdnew != null) {
                                        pdnew.dismiss();
                                    }
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                    pdnew.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    pdnew.dismiss();
                                }


                                // Strictly more chips than the table minimum are needed. An
                                // exactly equal balance opens the not-enough-points dialog.
                                if (play_chips > Double.parseDouble(min_table_value)){
                                    sit_value = 2;
                                    is_sit_clicked = true;
                                    mSocket.emit("player_connecting_to_table", mUsername, group_id,
                                            sit_value);
                                    sitHere();
                                    // onGameLoby is cleared 15 seconds after seating, on the main
                                    // looper.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Constants.onGameLoby = false;
                                        }
                                    }, 15000);
                                } else {
                                    openPointNotAvailableDialog();
                                }

                            }
                        } else if (user_click == 2) {
                            loading2.setVisibility(View.GONE);
                            sit_below.setVisibility(View.GONE);
                            user_one_layout.setVisibility(View.VISIBLE);
                            username1.setText(username_str);
                            amount1.setText("" + player_value);
                            getUserProfile(backImage,username_str);
                            if (status_message.getText().equals("")) {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                            } else if (status_message.getText().equals("To see Popup detail")) {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                                user_two_layout.setVisibility(View.GONE);
                                sit_up.setVisibility(View.VISIBLE);
                                entered_amount = player_value;
                            } else {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                                user_two_layout.setVisibility(View.GONE);
                                sit_up.setVisibility(View.VISIBLE);
                                entered_amount = player_value;
                            }
                            if (!is_sit_clicked && !isStandUp) {
                                try {
                                    if (pdnew != null) {
                                        pdnew.dismiss();
                                    }
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                    pdnew.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    pdnew.dismiss();
                                }

                                if (play_chips > Double.parseDouble(min_table_value)) {
                                    sit_value = 1;
                                    is_sit_clicked = true;
                                    mSocket.emit("player_connecting_to_table", mUsername, group_id,
                                            sit_value);
                                    sitHere();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Constants.onGameLoby = false;
                                        }
                                    }, 15000);
                                } else {
                                    openPointNotAvailableDialog();
                                }
                            }
                        }
                    }
                }
            });

        }
    };

    private Emitter.Listener userJoinGroupCheckPool = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {

                public void run() {
                    join_user_count++;
                    username_str = (String) args[0];
                    int user_click = Integer.parseInt(args[1].toString());
                    String group_no = args[2].toString();
                    String key = (String) args[3];
                    double player_value = Double.parseDouble(args[4].toString());
                    int player_poolvalue = Integer.parseInt(args[5].toString());
                    String restart_game = args[6].toString();
                    if (username_str.equals(mUsername)) {
                        is_sit_clicked = true;
                        sit_value = user_click;
                        player_amount = player_value;
                    }
                    if (group_id.equals(group_no) && restart_game.equals("false")) {
                        double play_chips = Double.parseDouble(preference.getString(
                                "REAL_CHIPS", "0"));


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

                        if (user_click == 1) {
                            loading1.setVisibility(View.GONE);
                            sit_up.setVisibility(View.GONE);
                            user_two_layout.setVisibility(View.VISIBLE);
                            username2.setText(username_str);
                            amount2.setText("" + player_value);
                            poolamount2.setText("" + player_poolvalue);
                            getUserProfile(frontImage,username_str);
                            if (status_message.getText().equals("")) {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                            } else if (status_message.getText().equals("To see Popup detail")) {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                                user_one_layout.setVisibility(View.GONE);
                                sit_below.setVisibility(View.VISIBLE);
                                entered_amount = player_value;
                                player_poolamount = player_poolvalue;

                            } else {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                                user_one_layout.setVisibility(View.GONE);
                                sit_below.setVisibility(View.VISIBLE);
                                entered_amount = player_value;
                                player_poolamount = player_poolvalue;
                            }

                            if (!is_sit_clicked && !isStandUp) {
                                try {
                                    if (pdnew != null) {
                                        pdnew.dismiss();
                                    }
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                    pdnew.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    pdnew.dismiss();
                                }


                                if (play_chips > Double.parseDouble(min_table_value)){
                                    sit_value = 2;
                                    is_sit_clicked = true;
                                    mSocket.emit("player_connecting_to_table", mUsername, group_id,
                                            sit_value);
                                    sitHere();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Constants.onGameLoby = false;
                                        }
                                    }, 15000);
                                } else {
                                    openPointNotAvailableDialog();
                                }


                            }
                        } else if (user_click == 2) {
                            loading2.setVisibility(View.GONE);
                            sit_below.setVisibility(View.GONE);
                            user_one_layout.setVisibility(View.VISIBLE);
                            username1.setText(username_str);
                            amount1.setText("" + player_value);
                            poolamount1.setText("" + player_poolvalue);
                            getUserProfile(backImage,username_str);
                            if (status_message.getText().equals("")) {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                            } else if (status_message.getText().equals("To see Popup detail")) {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                                user_two_layout.setVisibility(View.GONE);
                                sit_up.setVisibility(View.VISIBLE);
                                entered_amount = player_value;
                                player_poolamount = player_poolvalue;

                            } else {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                                user_two_layout.setVisibility(View.GONE);
                                sit_up.setVisibility(View.VISIBLE);
                                entered_amount = player_value;
                                player_poolamount = player_poolvalue;
                            }
                            if (!is_sit_clicked && !isStandUp) {
                                try {
                                    if (pdnew != null) {
                                        pdnew.dismiss();
                                    }
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                    pdnew.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    pdnew.dismiss();
                                }

                                if (play_chips > Double.parseDouble(min_table_value)) {
                                    sit_value = 1;
                                    is_sit_clicked = true;
                                    mSocket.emit("player_connecting_to_table", mUsername, group_id,
                                            sit_value);
                                    sitHere();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Constants.onGameLoby = false;
                                        }
                                    }, 15000);
                                } else {
                                    openPointNotAvailableDialog();
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    private Emitter.Listener userJoinGroupCheckWatchPool = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {

                public void run() {
                    join_user_count++;
                    username_str = (String) args[0];
                    int user_click = Integer.parseInt(args[1].toString());
                    String group_no = args[2].toString();
                    String key = (String) args[3];
                    double player_value = Double.parseDouble(args[4].toString());
                    int player_poolvalue = Integer.parseInt(args[5].toString());
                    String restart_game = args[6].toString();
                    // Watch variants update seats only for other players and never auto-seat the
                    // local user.
                    if (!username_str.equals(mUsername)) {
                        if (group_id.equals(group_no) && restart_game.equals("false")) {
                            if (user_click == 1) {
                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.GONE);
                                user_two_layout.setVisibility(View.VISIBLE);
                                username2.setText(username_str);
                                amount2.setText("" + player_value);
                                poolamount2.setText(""+player_poolvalue);
                                getUserProfile(frontImage,username_str);
                                if (status_message.getText().equals("")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("To see Popup detail")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_one_layout.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;

                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_one_layout.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;
                                }
                            } else if (user_click == 2) {
                                loading2.setVisibility(View.GONE);
                                sit_below.setVisibility(View.GONE);
                                user_one_layout.setVisibility(View.VISIBLE);
                                username1.setText(username_str);
                                amount1.setText("" + player_value);
                                poolamount1.setText(""+player_poolvalue);
                                getUserProfile(backImage,username_str);
                                if (status_message.getText().equals("")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("To see Popup detail")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_two_layout.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;

                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_two_layout.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;
                                }
                            }
                        }
                    }
                }
            });

        }
    };

    private Emitter.Listener userJoinGroupCheckWatch = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {

                public void run() {
                    join_user_count++;
                    username_str = (String) args[0];
                    int user_click = Integer.parseInt(args[1].toString());
                    String group_no = args[2].toString();
                    String key = (String) args[3];
                    double player_value = Double.parseDouble(args[4].toString());
                    String restart_game = args[5].toString();
                    if (!username_str.equals(mUsername)) {
                        if (group_id.equals(group_no) && restart_game.equals("false")) {
                            if (user_click == 1) {
                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.GONE);
                                user_two_layout.setVisibility(View.VISIBLE);
                                username2.setText(username_str);
                                amount2.setText("" + player_value);
                                getUserProfile(frontImage,username_str);
                                if (status_message.getText().equals("")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("To see Popup detail")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_one_layout.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;

                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_one_layout.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;
                                }
                            } else if (user_click == 2) {
                                loading2.setVisibility(View.GONE);
                                sit_below.setVisibility(View.GONE);
                                user_one_layout.setVisibility(View.VISIBLE);
                                username1.setText(username_str);
                                amount1.setText("" + player_value);
                                getUserProfile(backImage,username_str);
                                if (status_message.getText().equals("")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("To see Popup detail")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_two_layout.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;

                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_two_layout.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;
                                }
                            }
                        }
                    }
                }
            });

        }
    };

    private Emitter.Listener userPoolJoinGroup = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {

                public void run() {
                    String username_str = (String) args[0];
                    int user_click = Integer.parseInt(args[1].toString());
                    String group_no = args[2].toString();
                    round_no = Long.parseLong(args[3].toString());
                    int activity_timer = Integer.parseInt(args[4].toString());
                    player_amount = Double.parseDouble(args[5].toString());
                    player_poolamount = Integer.parseInt(args[6].toString());
                    Log.e("POOL AMOUNT",""+player_poolamount);
                    String key = (String) args[7];
                    String restart_game = args[8].toString();
                    Integer.parseInt(args[9].toString());
                    roundIdTxt.setText("#"+round_no);
                    new GetUserDetails().execute();
                    if (group_id.equals(group_no)) {
                        // Only the pool join counts the joiner inside the table check. The plain
                        // join never increments the count.
                        join_user_count++;

                        if (restart_game.equals("false")) {
                            if (status_message.getText().equals("")) {

                                if (user_click == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(username_str);
                                    amount2.setText("" + player_amount);
                                    poolamount2.setText(""+player_poolamount);
                                    getUserProfile(frontImage, username_str);
                                } else if (user_click == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(username_str);
                                    amount1.setText("" + player_amount);
                                    poolamount1.setText(""+player_poolamount);
                                    getUserProfile(backImage, username_str);
                                }

                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");

                            } else {
                                if (status_message.getText().equals("Waiting for another user to " +
                                        "join table")) {
                                    if (user_click == 1) {
                                        loading1.setVisibility(View.GONE);
                                        sit_up.setVisibility(View.GONE);
                                        user_two_layout.setVisibility(View.VISIBLE);
                                        username2.setText(username_str);
                                        amount2.setText("" + player_amount);
                                        poolamount2.setText(""+player_poolamount);
                                        getUserProfile(frontImage, username_str);
                                    } else if (user_click == 2) {
                                        loading2.setVisibility(View.GONE);
                                        sit_below.setVisibility(View.GONE);
                                        user_one_layout.setVisibility(View.VISIBLE);
                                        username1.setText(username_str);
                                        amount1.setText("" + player_amount);
                                        poolamount1.setText(""+player_poolamount);
                                        getUserProfile(backImage, username_str);
                                    }
                                }
                            }
                        }

                        if (activity_timer != -1) {
                            activity_timer_status = false;
                            status_message.setVisibility(View.VISIBLE);
                            set_visibility();
                            status_message.setText("Game will start within "  + activity_timer + " seconds..!");
                            // At the start of a pool countdown the opponent timer is hidden and
                            // reset, so a leftover timer from the previous deal is not shown.
                            progressBarCircleFront.setVisibility(View.GONE);
                            opp_timer_layout.setVisibility(View.GONE);
                            progressFrontImage.setVisibility(View.GONE);
                            progressBarCircleFront.setProgress(0);
                            if (is_popup_open) {
                                popup_timer.setVisibility(View.VISIBLE);
                                popup_timer.setText("Game will start within "  + activity_timer + " seconds..!");
                            }

                            if (user_one_layout.getVisibility() == View.GONE) {
                                loading2.setVisibility(View.GONE);
                                sit_below.setVisibility(View.GONE);
                                user_one_layout.setVisibility(View.VISIBLE);
                                username1.setText(username_str);
                                amount1.setText("" + player_amount);
                                poolamount1.setText(""+player_poolamount);

                            } else if (user_two_layout.getVisibility() == View.GONE) {
                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.GONE);
                                user_two_layout.setVisibility(View.VISIBLE);
                                username2.setText(username_str);
                                amount2.setText("" + player_amount);
                                poolamount2.setText(""+player_poolamount);

                            }

                            if (activity_timer == 1) {
                                if (!username1.getText().equals(mUsername)) {
                                    String opponent = username1.getText().toString();
                                    String opponent_amount = amount1.getText().toString();
                                    username2.setText(opponent);
                                    amount2.setText("" + opponent_amount);
                                    username1.setText(mUsername);
                                    amount1.setText("" + entered_amount);
                                    if (!imageProfile.equalsIgnoreCase("")) {
                                        String img = imageProfile.replace("..", Constants
                                                .BASE_IMAGE_URL);
                                        Picasso.with(getActivity())
                                                .load(img)
                                                .placeholder(R.drawable.man)
                                                .error(R.drawable.man)
                                                .into(backImage);
                                    }
                                    getUserProfile(frontImage,opponent);
                                }

                                activity_timer_status = true;
                                isJoined = true;
                                status_message.setVisibility(View.GONE);
                                if (is_popup_open) {
                                    is_popup_open = false;
                                    popUp.dismiss();
                                }

                            }
                        } else {
                            btn_standUp.setVisibility(View.GONE);

                        }

                    }
                }
            });
        }
    };

    public static CashPointTwoPlayerGameFragment newInstance(String param1, String param2) {
        CashPointTwoPlayerGameFragment fragment = new CashPointTwoPlayerGameFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cash_point_two_player_game, container, false);
        init(view);

        // Screen width height
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;

        int imageHeight = (int) (height / 1.5);
        int jokerImageHeight = (int) (height / 2.6);

        first_opp_card.setVisibility(View.GONE);
        first_user_card.setVisibility(View.GONE);
        user_one_layout.setVisibility(View.GONE);
        user_two_layout.setVisibility(View.GONE);

        joker_card.setRotation(-90);

        // fetch the game server address, then connect
        getIpAddress();

        initial_card_layout.setOnDragListener(new MyDragListener());
        card_back_layout.setOnDragListener(new MyDragListener());
        open_card.setOnDragListener(new MyDragListener());
        showCardRealtive.setOnDragListener(new MyDragListener());
        showAnimatedCard.setOnDragListener(new MyDragListener());
        flip_card.setOnDragListener(new MyDragListener());
        finish_card.setOnDragListener(new MyDragListener());

        return view;
    }

    public void getIpAddress(){
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_ip_address.php?", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] responseBody) {
                pd.dismiss();
                try {
                    String bank_details_response = new String(responseBody);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    if (jsonObject.optString("status").equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("ip_details");
                        if(jsonArray.length() != 0) {
                            ipAddress = jsonArray.getJSONObject(0).getString("ip");
                            port = jsonArray.getJSONObject(0).getString("port");
                            connectSocket();
                        }
                        else {
                            Toast.makeText(getActivity(),"No record found",Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable error) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
            }
        });
    }

    private void connectSocket() {
        try {
            String URL = "http://" + ipAddress + ":" + port;
            Log.e("URL", URL);
            mSocket = IO.socket(URL);

        /* Emitter Listener */
            mSocket.on(Socket.EVENT_CONNECT, onConnect);
            mSocket.on("game_no_enough", onGameNoEnough);

            mSocket.on("player_disconnected", onDisconnect);

            mSocket.emit("player_exist_in_table", mUsername, group_id);

            mSocket.on("player_connecting_to_table", onPlayerConnectTable);
            mSocket.on("player_not_connecting_to_table", onPlayerNotConnectTable);

            mSocket.on("user1_join_group_check", userJoinGroupCheck);
            mSocket.on("user1_join_group_check_pool", userJoinGroupCheckPool);
            mSocket.on("user1_join_group_check_watch", userJoinGroupCheckWatch);
            mSocket.on("user1_join_group", userJoinGroup);

            mSocket.on("firstcard", firstCard);
            mSocket.on("turn", gameTurn);
            mSocket.on("timer", turnTimer);

            mSocket.on("update_player_groups_sort", updatePlayerGroupSort);
            mSocket.on("group_limit", groupLimit);

            mSocket.on("open_card", openCardOnDiscard);
            mSocket.on("open_close_click_count", openCloseClickCount);
            mSocket.on("pick_close_card", onPickOpenOrCloseCard);
            mSocket.on("update_hand_cards", updateHandCardsAfterDiscard);

            mSocket.on("finish_card", onFinishCard);

            mSocket.on("declared", onDeclared);
            mSocket.on("declared_data", onDeclaredData);
            mSocket.on("declared_final", onFinalDeclare);

            mSocket.on("game_finished", onGameFinished);
            mSocket.on("player_left", onPlayerLeaveTable);

            mSocket.on("low_balance", onUserLowBalance);
            mSocket.on("dropped_game", onDroppedGame);

            mSocket.on("update_amount", onUpdateAmount);
            mSocket.on("update_amount_other", onUpdateAmountOther);

            mSocket.on("show_game_data", onShowGameData);

            mSocket.on("player_reconnected", onPlayerReconnected);
            mSocket.on("other_player_reconnected", onOtherPlayerConnected);

            mSocket.on("refresh", onRefresh);
            mSocket.on("player_reconnected_pool", onPlayerReconnectedPool);
            mSocket.on("user1_pooljoin_group", userPoolJoinGroup);
            mSocket.on("update_poolamount", onUpdatePoolAmount);
            mSocket.on("dropped_pool_game", onDroppedPoolGame);
            mSocket.on("show_pool_game_data", onShowPoolGameData);
            mSocket.on("update_pool_amount_other", onUpdatePoolAmountOther);
            mSocket.on("other_player_reconnected_pool", onOtherPlayerConnectedPool);
            mSocket.on("user1_join_group_check_watch_pool", userJoinGroupCheckWatchPool);

            mSocket.connect();

            pdnew = new ProgressDialog(getActivity());
            pdnew.setIcon(R.drawable.logo);
            pdnew.setTitle("Game Connecting Please Wait");
            pdnew.setMessage("Loading...");
            pdnew.setCancelable(false);
            pdnew.show();

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (pdnew != null) {
                            pdnew.dismiss();
                        }
                        if(!is_sit_clicked) {
                            double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));;
                            double min_balance = Double.parseDouble(min_table_value);
                            double max_balance = (min_balance * 10);
                            double avl_balance = play_chips;
                            double compare_amount = (min_balance * 10);
                            if (compare_amount >= min_balance && compare_amount <= max_balance) {
                                if (compare_amount <= avl_balance) {
                                    entered_amount = compare_amount;
                                } else {
                                    entered_amount = avl_balance;
                                }
                            }
                            if (play_chips > Double.parseDouble(min_table_value)) {

                                sit_value = 2;
                                is_sit_clicked = true;
                                mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);
                                sitHere();
                            } else {
                                openPointNotAvailableDialog();
                            }
                        }
                    }
                    catch (IllegalArgumentException e)
                    {
                        e.printStackTrace();
                        pdnew.dismiss();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        pdnew.dismiss();
                    }
                }
            }, 5000);
        }
        catch (URISyntaxException e) { throw new RuntimeException(e); }

    }

    private void invokeUserLogin() {
        String username = preference.getString("USERNAME", "");
        String password = preference.getString("PASSWORD", "");

        RequestParams requestParams = new RequestParams();
        requestParams.put("username", username);
        requestParams.put("password", password);

        SyncHttpClient client = new SyncHttpClient();
        client.get(Constants.BASE_URL + "user_details.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] responseBody) {
                String user_detail_response;
                try {
                    user_detail_response = new String(responseBody);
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
            public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    public void openPointNotAvailableDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_not_enough_point);
        dialog.setCancelable(false);

        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_sit_clicked = false;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void init(View view) {

        context = view.getContext();
        cashGameBackgroundFrame = (FrameLayout) view.findViewById(R.id.cashGameBackgroundFrame);
        backImage = (ImageView) view.findViewById(R.id.backImage);
        frontImage = (ImageView) view.findViewById(R.id.frontImage);
        showCardRealtive = (RelativeLayout) view.findViewById(R.id.showCardRealtive);

        card_back_layout = (RelativeLayout) view.findViewById(R.id.card_back_layout);
        initial_card_layout = (RelativeLayout) view.findViewById(R.id.initial_card_layout);
        user_one_layout = (RelativeLayout) view.findViewById(R.id.inner_back_chair_layout);
        user_two_layout = (RelativeLayout) view.findViewById(R.id.front_chair_layout);
        login_timer_layout = (RelativeLayout) view.findViewById(R.id.user1_timer_layout);
        opp_timer_layout = (RelativeLayout) view.findViewById(R.id.user2_timer_layout);
        top_container_layout = (RelativeLayout) view.findViewById(R.id.top_container_layout);
        middle_container_layout = (RelativeLayout) view
                .findViewById(R.id.middle_container_layout);
        bottom_container_layout = (RelativeLayout) view
                .findViewById(R.id.bottom_container_layout);
        top_container_layout = (RelativeLayout) view.findViewById(R.id.top_container_layout);
        bottom_container_layout = (RelativeLayout) view.findViewById(R.id.bottom_container_layout);
        middle_container_layout = (RelativeLayout) view.findViewById(R.id.middle_container_layout);
        open_card_layout = (RelativeLayout) view.findViewById(R.id.layout_show_card);
        animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);
        animation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation4 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(),R.anim.blink);
        // All four flip animations run for 500 ms, overriding whatever duration the XML resources
        // declare. animation1 and animation3 share one resource, and so do animation2 and
        // animation4. Keeping separate instances lets two card flips run at the same time without
        // sharing animation state.
        animation1.setDuration(500);
        animation2.setDuration(500);
        animation3.setDuration(500);
        animation4.setDuration(500);

        preference = context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        editor = preference.edit();

        mUsername = preference.getString("USERNAME", "");
        mUserId = preference.getString("USERID", "");
        sound = preference.getString("Sound", "ON");
        vibrate = preference.getString("Vibrate", "ON");


        // Any stored value other than "ON" (case-insensitive) disables audio. A missing key
        // defaults to "ON", so audio is enabled.
        if (sound.equalsIgnoreCase("ON")) {
            is_audio_enable = true;
        } else {
            is_audio_enable = false;
        }

        // Vibration follows the same rule as sound: enabled unless a value other than "ON" is
        // stored.
        if (vibrate.equalsIgnoreCase("ON")) {
            is_vibrate_enable = true;
        } else {
            is_vibrate_enable = false;
        }

        // All table details come from the fragment arguments. getArguments() must be non-null when
        // init runs.
        group_id = getArguments().getString("Group_Id");
        min_table_value =getArguments().getString("Min_Table_Value");
        game_type =getArguments().getString("Game_Type");
        table_name = getArguments().getString("Table_Name");
        // pointValue comes from the host activity's intent rather than the fragment arguments. It
        // is null if the activity was started without that extra.
        pointValue=getActivity().getIntent().getStringExtra("pointValue");

        // An empty POOL_AMOUNT leaves poolamount at its default of 0, so player_poolamount also
        // starts at 0. A non-numeric value throws NumberFormatException. The argument must be
        // present, because a null here fails on equals.
        if (!getArguments().getString("POOL_AMOUNT").equals("")) {
            poolamount = Integer.parseInt(getArguments().getString("POOL_AMOUNT"));
        }
        player_poolamount = poolamount;


        table = (ImageView) view.findViewById(R.id.img_table);
        back = (ImageView) view.findViewById(R.id.img_back);
        first_opp_card = (ImageView) view.findViewById(R.id.img_show_first_opp_card);
        first_user_card = (ImageView) view.findViewById(R.id.img_show_first_user_card);
        sit_up = (Button) view.findViewById(R.id.btn_sit_here_up);
        sit_below = (Button) view.findViewById(R.id.btn_sit_here_below);
        app_info = (ImageView) view.findViewById(R.id.img_info);
        app_setting = (ImageView) view.findViewById(R.id.img_setting);
        img_refresh = (ImageView) view.findViewById(R.id.img_refresh);
        open_card = (ImageView) view.findViewById(R.id.img_show_card);
        showAnimatedCard = (ImageView) view.findViewById(R.id.showAnimatedCard);
        flip_card = (ImageView) view.findViewById(R.id.img_flip_card);
        dropImage = (ImageView) view.findViewById(R.id.dropImage);

        animateCard = (ImageView) view.findViewById(R.id.animateCard);
        discardAnimationImage = (ImageView) view.findViewById(R.id.discardAnimationImage);

        joker_card = (ImageView) view.findViewById(R.id.img_joker);
        finish_card = (ImageView) view.findViewById(R.id.img_finish_card);
        leave_table = (ImageView) view.findViewById(R.id.btn_leave_table);
        side_discard = (ImageView) view.findViewById(R.id.btn_side_discard);
        delar = (ImageView) view.findViewById(R.id.img_delar_icon);
        delar_top = (ImageView) view.findViewById(R.id.img_delar_icon_top);
        joker_card = (ImageView) view.findViewById(R.id.img_joker);
        open_deck = (ImageView) view.findViewById(R.id.btn_open_deck);
        loading1 = (WebView) view.findViewById(R.id.web_load1);
        loading2 = (WebView) view.findViewById(R.id.web_load2);
        status_message = (TextView) view.findViewById(R.id.status_message);
        username1 = (TextView) view.findViewById(R.id.txt_username1);
        amount1 = (TextView) view.findViewById(R.id.txt_amount1);
        poolamount1 = (TextView) view.findViewById(R.id.txt_poolamount1);
        poolamount1.setVisibility(View.GONE);
        username2 = (TextView) view.findViewById(R.id.txt_username2);
        amount2 = (TextView) view.findViewById(R.id.txt_amount2);
        poolamount2 = (TextView) view.findViewById(R.id.txt_poolamount2);
        poolamount2.setVisibility(View.GONE);
        login_timer = (TextView) view.findViewById(R.id.txt_user1_timer);
        opp_timer = (TextView) view.findViewById(R.id.txt_user2_timer);
        username = (TextView) view.findViewById(R.id.username);
        txtFinish = (TextView) view.findViewById(R.id.txtFinish);
        gameTypeTxt = (TextView) view.findViewById(R.id.gameTypeTxt);
        minEntryTxt = (TextView) view.findViewById(R.id.minEntryTxt);
        balanceTxt = (TextView) view.findViewById(R.id.balanceTxt);
        roundIdTxt = (TextView) view.findViewById(R.id.roundIdTxt);
        txtTotalScore = (TextView) view.findViewById(R.id.txtTotalScore);
        minEntryImg = (ImageView) view.findViewById(R.id.minEntryImg);
        balanceImg = (ImageView) view.findViewById(R.id.balanceImg);
        addCashView = (View) view.findViewById(R.id.addCashView);
        add_cash_button = (Button) view.findViewById(R.id.add_cash_button);


        gameTypeTxt.setText(game_type);
        minEntryTxt.setText(min_table_value);


        // REAL_CHIPS is stored as a string and defaults to "0" when absent. It is shown with two
        // decimals, so 125.5 displays as "125.50". A non-numeric stored value throws
        // NumberFormatException here.
        double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
        // String.format without a Locale uses the device default, so some locales render a comma
        // as the decimal separator.
        String playChips = String.format("%.2f", play_chips);

        balanceTxt.setText(playChips);
        minEntryImg.setImageResource(R.drawable.rupee_coin);
        balanceImg.setImageResource(R.drawable.rupee_coin);
        addCashView.setVisibility(View.VISIBLE);
        add_cash_button.setVisibility(View.VISIBLE);

        progressBarCircleBack = (ProgressBar) view.findViewById(R.id.progressBarCircleBack);
        progressBarCircleFront = (ProgressBar) view.findViewById(R.id.progressBarCircleFront);
        progressFrontImage = (ImageView) view.findViewById(R.id.progressFrontImage);
        progressBackImage = (ImageView) view.findViewById(R.id.progressBackImage);

        isTimerSet = true;
        gameTime = 30;
        // The turn timer is 30 seconds, kept in milliseconds (30 * 1000 = 30000). Both progress
        // bars use it as their max, so progress values must be given in milliseconds too. gameTime
        // holds the same span in seconds.
        miliSecond = 30 * 1000;
        progressBarCircleBack.setMax(miliSecond);
        progressBarCircleFront.setMax(miliSecond);
        frontPieProgressDrawable = new PieProgressDrawable();
        backPieProgressDrawable = new PieProgressDrawable();
        // The leading 80 in the ARGB colour is the alpha byte, about half opacity, so the pie
        // overlay lets the image beneath show through.
        frontPieProgressDrawable.setColor(Color.parseColor("#8039dc2d")); //green
        backPieProgressDrawable.setColor(Color.parseColor("#8039dc2d")); //green
        progressFrontImage.setImageDrawable(frontPieProgressDrawable);
        progressBackImage.setImageDrawable(backPieProgressDrawable);

        // The leading 80 makes the black backing half transparent, so the status text stays
        // readable over the table without hiding it.
        status_message.setBackgroundColor(Color.parseColor("#80000000"));
        status_message.setPadding(10, 10, 10, 10);

        drop = (Button) view.findViewById(R.id.btn_drop);
        finish = (Button) view.findViewById(R.id.btn_finish);
        sort = (Button) view.findViewById(R.id.btn_sort);
        discard = (Button) view.findViewById(R.id.btn_discard);
        btn_standUp = (Button) view.findViewById(R.id.btn_standUp);
        group = (Button) view.findViewById(R.id.btn_group);
        declare = (Button) view.findViewById(R.id.btn_declare);
        click = (Button) view.findViewById(R.id.btn_click);
        table = (ImageView) view.findViewById(R.id.img_table);
        card_back_layout = (RelativeLayout) view.findViewById(R.id.card_back_layout);
        loading1 = (WebView) view.findViewById(R.id.web_load1);
        loading2 = (WebView) view.findViewById(R.id.web_load2);
        app_info = (ImageView) view.findViewById(R.id.img_info);
        app_setting = (ImageView) view.findViewById(R.id.img_setting);
        open_card = (ImageView) view.findViewById(R.id.img_show_card);
        declare = (Button) view.findViewById(R.id.btn_declare);
        // The result layout is inflated with no parent, so its root layout params are not applied
        // until it is attached somewhere.
        mView = ((LayoutInflater) this.context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate
                (R.layout.final_result_layout, null, false);

        mView.getContext();
        // set_visibility touches finish, drop, discard, group, sort, click and side_discard. It
        // must stay after all of those are found by id above, or it would dereference null fields.
        set_visibility();
        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);

        // Both loading indicators load the same bundled GIF but start hidden. Overview mode and
        // wide viewport scale the GIF to fit the WebView bounds.
        loading1.loadUrl("file:///android_asset/loading_bar.gif");
        loading1.setVisibility(View.GONE);
        loading1.setBackgroundColor(Color.TRANSPARENT);
        loading1.getSettings().setLoadWithOverviewMode(true);
        loading1.getSettings().setUseWideViewPort(true);

        loading2.loadUrl("file:///android_asset/loading_bar.gif");
        loading2.setVisibility(View.GONE);
        loading2.setBackgroundColor(Color.TRANSPARENT);
        loading2.getSettings().setLoadWithOverviewMode(true);
        loading2.getSettings().setUseWideViewPort(true);


        // Every listener is registered after all the views are looked up. This fragment is the
        // single click handler for every control.
        back.setOnClickListener(this);
        sit_up.setOnClickListener(this);
        sit_below.setOnClickListener(this);
        flip_card.setOnClickListener(this);
        app_info.setOnClickListener(this);
        app_setting.setOnClickListener(this);
        img_refresh.setOnClickListener(this);
        open_card.setOnClickListener(this);
        open_deck.setOnClickListener(this);
        btn_standUp.setOnClickListener(this);
        sort.setOnClickListener(this);
        discard.setOnClickListener(this);
        group.setOnClickListener(this);
        finish.setOnClickListener(this);
        declare.setOnClickListener(this);
        click.setOnClickListener(this);
        leave_table.setOnClickListener(this);
        side_discard.setOnClickListener(this);
        drop.setOnClickListener(this);
        add_cash_button.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        // The pool amount labels only show for "Pool Rummy". This check runs on every resume, so
        // it must run after init has set game_type. A null game_type throws here.
        if (game_type.equals("Pool Rummy")) {
            poolamount1.setVisibility(View.VISIBLE);
            poolamount2.setVisibility(View.VISIBLE);

        } else {
            poolamount1.setVisibility(View.GONE);
            poolamount2.setVisibility(View.GONE);
        }
        // The theme is fetched again on every resume, so a theme change made elsewhere shows when
        // the user returns.
        getUserTheme();
    }

    /**
     * Fetches the user's selected table background and avatar. The background frame is made
     * visible on failure, on a JSON error, and on success. On a non-"success" status it is left
     * unchanged.
     */
    public void getUserTheme() {
        final RequestParams params = new RequestParams();
        params.put("user_id", mUserId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_theme.php?", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int status_code, Header[] headers,
                                          byte[] response) {
                        try {
                            String bank_details_response = new String(response);
                            Log.e("Response", bank_details_response);
                            JSONObject jsonObject = new JSONObject(bank_details_response);
                            if (jsonObject.optString("status").equals("success")) {
                                // "selected_theme" must be a numeric string. optString returns ""
                                // when the key is absent, and Integer.parseInt then throws
                                // NumberFormatException. That exception is not caught by the
                                // JSONException handler below.
                                int selectedTheme = Integer.parseInt(jsonObject.optString("selected_theme"));
                                imageProfile = jsonObject.optString("user_avatar");
                                // The server sends -1 when no theme is chosen, which maps to the
                                // first theme. Any other value is treated as 1-based, so 1 and 2
                                // become indexes 0 and 1 of themeImageArray. Values outside -1, 1
                                // and 2 would index past the two-entry array.
                                if (selectedTheme == -1) {
                                    selectedTheme = 0;
                                } else {
                                    selectedTheme -= 1;
                                }
                                cashGameBackgroundFrame.setBackgroundResource(themeImageArray[selectedTheme]);
                                cashGameBackgroundFrame.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            // The frame is still shown on a parse error so the table does not stay
                            // hidden.
                            cashGameBackgroundFrame.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }

                    }


                    @Override
                    public void onFailure(int status_code, Header[] headers,
                                          byte[] error_response, Throwable error) {
                        cashGameBackgroundFrame.setVisibility(View.VISIBLE);
                    }
                });

    }

    /**
     * Loads the avatar for the given username into profileImageView. The default "man" drawable is
     * used when the avatar is empty, on a JSON error, on request failure, and as Picasso's
     * placeholder and error image. A non-"success" status leaves the view unchanged.
     */
    public void getUserProfile(final ImageView profileImageView, String username) {
        final RequestParams params = new RequestParams();
        params.put("username", username);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_avatar.php?", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int status_code, Header[] headers,
                                          byte[] response) {
                        try {
                            String bank_details_response = new String(response);
                            Log.e("Response", bank_details_response);
                            JSONObject jsonObject = new JSONObject(bank_details_response);
                            if (jsonObject.optString("status").equals("success")) {
                                String userAvatar = jsonObject.optString("user_avatar");
                                if (!userAvatar.equalsIgnoreCase("")) {
                                    // The server returns avatar paths with a leading ".." relative
                                    // segment. Replacing ".." with BASE_IMAGE_URL turns the path
                                    // into an absolute URL Picasso can load. Every ".." in the
                                    // string is replaced, not just the first.
                                    userAvatar = userAvatar.replace("..", Constants.BASE_IMAGE_URL);
                                    // getActivity() is evaluated when the response arrives, so the
                                    // fragment must still be attached at that point.
                                    Picasso.with(getActivity()).load(userAvatar).placeholder(R.drawable.man).error(R.drawable.man).into(profileImageView);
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
                    public void onFailure(int status_code, Header[] headers,
                                          byte[] error_response, Throwable error) {

                        profileImageView.setImageResource(R.drawable.man);
                    }
                });

    }

    /**
     * Hides the in-turn action buttons so nothing is playable before a game state arrives.
     * Declare, sort's counterparts and other controls are not touched here.
     */
    private void set_visibility() {

        finish.setVisibility(View.GONE);
        drop.setVisibility(View.GONE);
        discard.setVisibility(View.GONE);
        group.setVisibility(View.GONE);
        sort.setVisibility(View.GONE);
        click.setVisibility(View.GONE);
        side_discard.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        getResources().getDrawable(R.drawable.highlight);
        getResources().getDrawable(R.drawable.hightlight_remove);
        Boolean flagOn=true, flagOff=false;
        switch (v.getId()) {
            case R.id.btn_standUp:
                stanUp();
                break;

            case R.id.btn_sit_here_up:
                // Taking a seat is allowed once per fragment. The flag is set whether the buy-in
                // dialog or the not-enough-points dialog opens, so a second tap on either seat
                // button does nothing.
                if (!is_sit_clicked) {
                    // A value of 1 is the upper seat and 2 is the lower seat. It is sent later as
                    // "btnno" in socket payloads.
                    sit_value = 1;
                    // If no balance has been stored, the chips count as "0", so the player gets
                    // the not-available dialog.
                    double playing_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                    // The balance must be strictly greater than the table minimum. A balance equal
                    // to the minimum is not enough to sit.
                    if (playing_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = flagOn;
                }
                break;
            case R.id.btn_sit_here_below:
                if (!is_sit_clicked) {
                    sit_value = 2;
                    double playing_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                    if (playing_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = flagOn;

                }
                break;

            case R.id.btn_sort:
                // Sorting runs once. The button is hidden afterwards, and is_sorted tells the
                // grouping logic that the hand has already been arranged.
                if (!is_sort_clicked) {
                    is_sort_clicked = flagOn;
                     sort.setVisibility(View.GONE);
                    is_sorted = flagOn;
                    // An empty hand skips the sort, but the button stays hidden and the flag stays
                    // set.
                    if (assignedCardsList.size() > 0) {
                        sort_cards();
                    }
                }
                break;
            case R.id.btn_group:
                // There can be at most 6 groups. group_size is checked before anything is
                // selected, so a full hand never reaches the grouping code.
                if (group_size >= 6) {
                    Toast.makeText(context, "You can make only 6 groups", Toast.LENGTH_SHORT).show();
                } else {
                    if (!is_group_clicked) {
                        is_group_clicked = flagOn;
                        // A group needs at least two selected cards. With one card or none, only
                        // is_group_clicked changes.
                        if (selectedCardsList.size() > 1) {
                            // The first split of an unsorted, ungrouped hand uses
                            // initial_group_card(). Any later grouping, or grouping after a sort,
                            // re-splits the existing groups with sub_group_card().
                            if (group_count == 0 && !is_sorted && !is_grouped) {
                                initial_group = flagOn;
                            } else {
                                initial_group = flagOff;
                                is_sorted = flagOff;
                                is_grouped = flagOn;
                            }
                            if (initial_group) {
                                initial_group_card();
                            } else {
                                sub_group_card();
                            }
                            group_count++;
                            // This reset runs after either path, so from now on the hand always
                            // counts as grouped and not sorted. These flags are sent with
                            // drop_game.
                            initial_group = flagOff;
                            is_sorted = flagOff;
                            is_grouped = flagOn;
                        }
                    }
                }
                break;
            case R.id.btn_discard:
                // The button is disabled before discard_select() runs, so a double tap cannot send
                // two discards.
                if (!is_discard_clicked) {
                    discard.setEnabled(false);
                    discard_select();
                }

                break;
            case R.id.btn_finish:
                finishGameConfirmationDialog();
                break;
            case R.id.btn_drop:
                dropGameConfirmationDialog();
                break;
            case R.id.btn_declare:

                if(!is_declare_clicked)
                {
                declareGameConfirmationDialog();
                }

                break;
            case R.id.btn_click:
                callPopUpInflater();
                break;
            case R.id.btn_side_discard:
                if (!is_discard_clicked) {
                    // The flag and the disabled state are set before the selection is checked. A
                    // side discard needs exactly one selected card.
                    is_discard_clicked = flagOn;
                    side_discard.setEnabled(false);

                    if (selectedCardsList.size() == 1) {
                        // After a discard the player can draw again. The open and closed piles are
                        // re-enabled and the click latch is cleared.
                        is_discarded = flagOn;
                        open_close_click = flagOff;
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);
                        AssignedCards selected_card = selectedCardsList.get(0);
                        String selected_card_id = selected_card.id;
                        String selected_card_path = selected_card.card_path;
                        Gson gson_selected_card = new GsonBuilder().create();
                        String json_selected_card = gson_selected_card.toJson(selected_card);
                        // The card goes to the server both as its id and path and as its full JSON
                        // form, together with the index of the group it came from.
                        discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));
                    }
                }
                break;

            case R.id.img_flip_card:
                // Both piles are disabled at once so that only one draw per turn can start,
                // whichever pile is tapped.
                open_card.setEnabled(false);
                flip_card.setEnabled(false);
                close_card_select();
                break;
            case R.id.btn_open_deck:
                LayoutInflater inflater_open_deck = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView_open_deck = new int[2];
                open_deck.getLocationOnScreen(locationOfView_open_deck);
                View mView_open_deck = inflater_open_deck.inflate(R.layout.open_deck_layout, null, false);
                // The open deck popup covers a third of the screen width and half its height,
                // anchored at the deck's top-left corner. For example, 1920x1080 gives 640x540.
                int width_open_deck = width / 3;
                int height_open_deck = height / 2;
                PopupWindow popUp_open_deck = new PopupWindow(mView_open_deck, width_open_deck, height_open_deck, false);
                popUp_open_deck.setTouchable(true);
                popUp_open_deck.setFocusable(true);
                popUp_open_deck.setOutsideTouchable(true);
                int color_open_deck = ContextCompat.getColor(context, android.R.color.white);
                popUp_open_deck.setBackgroundDrawable(new ColorDrawable(color_open_deck));
                popUp_open_deck.showAtLocation(mView_open_deck, Gravity.NO_GRAVITY, locationOfView_open_deck[0], locationOfView_open_deck[1]);
                updateOpenDeck(mView_open_deck);
                break;
            case R.id.img_show_card:
                // While is_joker_card is set, tapping the open card does nothing.
                if(!is_joker_card) {
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                    open_card_select();
                }
                break;
            case R.id.btn_leave_table:
                leave_table_message();
                break;
            case R.id.img_back:
                leave_table_message();
                break;
            case R.id.img_setting:
                LayoutInflater inflaterSetting = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfSetting = new int[2];
                app_setting.getLocationOnScreen(locationOfSetting);
                View settingView = inflaterSetting.inflate(R.layout.app_setting_layout, null, false);
                int settingWidth = width / 2;
                int settingHeight = height / 2;
                // The settings popup is shifted 50 px right and 50 px down from the gear icon, so
                // the icon stays partly visible.
                int offsetSettingx = 50;
                int offsetSettingy = 50;
                final PopupWindow settingPopUp = new PopupWindow(settingView, settingWidth, settingHeight, false);
                settingPopUp.setTouchable(true);
                settingPopUp.setFocusable(true);
                settingPopUp.setOutsideTouchable(true);
                int settingColor = ContextCompat.getColor(context, android.R.color.white);
                settingPopUp.setBackgroundDrawable(new ColorDrawable(settingColor));
                settingPopUp.showAtLocation(settingView, Gravity.NO_GRAVITY, locationOfSetting[0] + offsetSettingx, locationOfSetting[1] + offsetSettingy);
                final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                Button btnChangeTheme=(Button)settingView.findViewById(R.id.btnChangeTheme);
                RadioButton radioSoundOn = (RadioButton) settingView.findViewById(R.id.radioSoundOn);
                radioSoundOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each radio button saves its choice to preferences right away. commit()
                        // writes synchronously, so the setting survives an immediate refresh or
                        // theme change.
                        editor.putString("Sound", "ON");
                        editor.commit();
                        is_audio_enable = true;
                        // Sound on sets the system stream to volume 10. Sound off sets it to 0.
                        // This changes the device volume, not just the app's own sounds.
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 10, 0);

                    }
                });
                RadioButton radioSoundOff = (RadioButton) settingView.findViewById(R.id.radioSoundOff);
                radioSoundOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editor.putString("Sound", "OFF");
                        editor.commit();
                        is_audio_enable = false;
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);

                    }
                });
                RadioButton radioVibrationOn = (RadioButton) settingView.findViewById(R.id.radioVibrationOn);
                radioVibrationOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editor.putString("Vibrate", "ON");
                        editor.commit();
                        is_vibrate_enable = true;
                        // The vibration choice also changes the device ringer mode (vibrate or
                        // silent), besides setting is_vibrate_enable.
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);

                    }
                });
                RadioButton radioVibrationOff = (RadioButton) settingView.findViewById(R.id.radioVibrationOff);
                radioVibrationOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editor.putString("Vibrate", "OFF");
                        editor.commit();
                        is_vibrate_enable = false;
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

                    }
                });


                btnChangeTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        settingPopUp.dismiss();
                        Intent in1 = new Intent(getActivity(), SelectThemeActivity.class);
                        getActivity().startActivity(in1);
                    }
                });

                // The radios are checked after the listeners are attached. setChecked does not
                // fire onClick, so opening the popup never rewrites the preferences.
                if (is_audio_enable) {
                    radioSoundOn.setChecked(true);
                } else {
                    radioSoundOff.setChecked(true);

                }
                if (is_vibrate_enable)
                {
                    radioVibrationOn.setChecked(true);

                } else {
                    radioVibrationOff.setChecked(true);
                }

                break;
            case R.id.img_info:

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView = new int[2];
                back.getLocationOnScreen(locationOfView);
                View mView = inflater.inflate(R.layout.app_info_layout, null, false);
                int infoWidth = width / 3;
                // The info popup is a third of the width and 1/1.2 of the height. For example, a
                // height of 1080 gives 900 px.
                int infoHeight = (int) (height / 1.2);
                PopupWindow popUp = new PopupWindow(mView, infoWidth, infoHeight, false);
                popUp.setTouchable(true);
                popUp.setFocusable(true);
                popUp.setOutsideTouchable(true);
                int color = ContextCompat.getColor(context, android.R.color.white);
                popUp.setBackgroundDrawable(new ColorDrawable(color));
                popUp.showAtLocation(mView, Gravity.TOP | Gravity.START, locationOfView[0], locationOfView[1]);
                app_info_inflate(mView);
                break;
            case R.id.img_refresh:
                // The payload uses JSON without quotes, which org.json parses leniently. A
                // username or group id containing a comma or colon would change how it is split.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ","
                        + "joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The leave event is emitted before off() and disconnect(), so it goes out on the
                // live connection. off() then removes all listeners so no server events reach this
                // fragment while it is being replaced.
                mSocket.emit("player_left", obj_json_leave_table);
                mSocket.off();
                mSocket.disconnect();
                final ProgressDialog pdnew = new ProgressDialog(getActivity());
                pdnew.setIcon(R.drawable.logo);
                pdnew.setTitle("Game Refreshing Please Wait");
                pdnew.setMessage("Loading...");
                // The dialog cannot be cancelled, which blocks input during the 4-second wait
                // before the activity rebuilds the table.
                pdnew.setCancelable(false);
                pdnew.show();
                final Handler handler = new Handler();
                final Runnable r = new Runnable() {
                    public void run() {
                        try {
                            if (pdnew != null)
                                pdnew.dismiss();
                            ((CashPlayerBaseActivity) context).refreshActivity();
                        } catch (IllegalArgumentException ex) {
                            pdnew.dismiss();
                            ex.printStackTrace();
                        } catch (Exception ex) {
                            pdnew.dismiss();
                            ex.printStackTrace();
                        }
                    }
                };
                handler.postDelayed(r, 4000);
                break;
            case R.id.add_cash_button:
                FragmentActivity activity=getActivity();
                Intent intent1 = new Intent(activity, AddCashActivity.class);
                getActivity().startActivity(intent1);
                break;
            case R.id.img_add_game:
                 // Here the socket closes without a player_left event. The caller gets result code
                 // 2 with GAME_TYPE "Cash Game" and decides what to open next.
                 mSocket.off();
                mSocket.disconnect();
                Intent i = new Intent();
                i.putExtra("GAME_TYPE", "Cash Game");
                getActivity().setResult(2, i);
                getActivity().finish();
                break;
        }
    }

    /**
     * Shows the cards already discarded to the open pile in a grid, using the shared
     * openCardsList.
     */
    private void updateOpenDeck(View v)
    {
          GridView gridView = (GridView) v.findViewById(R.id.grid_view);
          gridView.setAdapter(new ImageAdapter(context, openCardsList));
    }

    /**
     * Fills the info popup with the current table details. round_no is a long, so it is turned
     * into text by appending an empty string.
     */
    private void app_info_inflate(View mView)
    {
        TextView  tview_game_type = (TextView) mView.findViewById(R.id.game_type);
        tview_game_type.setText(game_type);

        TextView  tview_point_value = (TextView) mView.findViewById(R.id.point_value);
        tview_point_value.setText(min_table_value);

        TextView  tview_round_id = (TextView) mView.findViewById(R.id.round_id);
        tview_round_id.setText(round_no+"");

        TextView  tview_game_id = (TextView) mView.findViewById(R.id.game_id);
        tview_game_id.setText(group_id);

        TextView  tview_table_name = (TextView) mView.findViewById(R.id.table_name);
        tview_table_name.setText(table_name);

        TextView  txtPointValue = (TextView) mView.findViewById(R.id.txtPointValue);
        txtPointValue.setText(pointValue);
    }

    /**
     * Asks for confirmation, then drops the player from the current round. Sound and vibration
     * follow the player's settings.
     */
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
                if (is_audio_enable) {
                    Utility.playSound(getActivity(), R.raw.pick_discard);
                }
                if (is_vibrate_enable) {
                    vibrator.vibrate(500);
                }
                // Drop is disabled before the emit so a second confirmation cannot send another
                // drop.
                drop.setEnabled(false);

                // Both payloads are built every time, but only one is sent, chosen by game_type.
                // The pool version also carries player_poolamount.
                String drop_game_str = "{user_who_dropped_game: " + mUsername +",group:"+group_id+",round_id:"+round_no+",amount:"+player_amount+",is_sort:"+is_sorted+",is_group:"
                        +is_grouped+",is_initial_group:"+initial_group+"}";

                String drop_poolgame_str = "{user_who_dropped_game:" + mUsername +",group:"+group_id+",round_id:"+round_no+",amount:"+ player_amount+",poolamount:"
                                    +player_poolamount+",is_sort:"+is_sorted+",is_group:"
                                    +is_grouped+",is_initial_group:"+initial_group+"}";
                Log.e("PoolDrop",drop_poolgame_str);
                JSONObject obj_json_drop = null;
                JSONObject obj_json_pooldrop = null;
                try {
                    obj_json_drop = new JSONObject(drop_game_str);
                    obj_json_pooldrop = new JSONObject(drop_poolgame_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // game_type must not be null here. Only the exact string "Pool Rummy" sends
                // drop_pool_game.
                if(game_type.equals("Pool Rummy"))
                {
                    mSocket.emit("drop_pool_game", obj_json_pooldrop);
                }else {

                    mSocket.emit("drop_game", obj_json_drop);
                }
            }
        });

        d.show();
    }

    /**
     * Asks for confirmation, then submits the player's finish. Drop is hidden first because a
     * player who has finished cannot drop any more.
     */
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
                // Finish is disabled after finish_select() starts, so it cannot be submitted twice
                // from this dialog.
                finish.setEnabled(false);
            }
        });

        d.show();
    }

    /**
     * Asks for confirmation, then declares the hand. The caller already checked
     * is_declare_clicked, but the check is repeated because the flag may change while the dialog
     * is open.
     */
    private void declareGameConfirmationDialog() {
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
                if (!is_declare_clicked) {
                    // Clearing the discard latch allows a discard action again after the declare.
                    is_discard_clicked = false;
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

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to leave the game table?");
        btnDialogYes.setText("Leave & Join");
        btnDialogNo.setText("Leave");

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

    private void open_card_select() {
        if (turn.equals("true")) {
            if (open_close_click) {
                Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
            } else {
                if (openCardsList.size() > 0) {
                    if (is_audio_enable) {
                        Utility.playSound(getActivity(), R.raw.pick_discard);
                    }
                    if (is_vibrate_enable) {
                        vibrator.vibrate(500);
                    }
                    showAnimatedCard.setVisibility(View.VISIBLE);
                    TranslateAnimation animation = new TranslateAnimation(0.0f, dropImage.getX()
                            , 0.0f, dropImage.getY());
                    animation.setRepeatMode(Animation.ABSOLUTE);
                    animation.setDuration(1000);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());
                    showAnimatedCard.startAnimation(animation);

                    AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);
                    recentSelectedCards = openCards;
                    String open_card_src = openCards.card_path;

                    assignedCardsList.add(openCards);
                    openCardsList.remove(openCards);

                    disable_drop = true;

                    Gson gson_open_card = new GsonBuilder().create();
                    String json_open_card = gson_open_card.toJson(openCards);
                    if (turn_of_user != null) {
                        JSONObject jsonObject_open_card_str = null;
                        String open_card_str = "{user:" + turn_of_user + ",group:" + group_id +
                                ",card:" + "open" + ",card_data:[" + json_open_card + "],path:" + open_card_src + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
                        try {
                            jsonObject_open_card_str = new JSONObject(open_card_str);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mSocket.emit("check_open_closed_pick_count", jsonObject_open_card_str);
                        open_close_click = true;
                        is_discarded = false;
                    }
                } else {
                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);
                }
            }
        } else {
            open_card.setEnabled(true);
            flip_card.setEnabled(true);
            Toast.makeText(context, "Please wait for your turn", Toast.LENGTH_LONG).show();
        }
    }

    // Picks the top card of the closed deck
    private void close_card_select() {
        if (turn.equals("true")) {
            if (open_close_click) {
                Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
            } else {
                if (closeCardsList.size() > 0) {
                    if (is_audio_enable) {
                        Utility.playSound(getActivity(), R.raw.pick_discard);
                    }
                    if (is_vibrate_enable) {
                        vibrator.vibrate(500);
                    }
                    animateCard.setVisibility(View.VISIBLE);
                    TranslateAnimation animation = new TranslateAnimation(0.0f, dropImage.getX()
                            , 0.0f, dropImage.getY());
                    animation.setRepeatMode(Animation.ABSOLUTE);
                    animation.setDuration(1000);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());
                    animateCard.startAnimation(animation);

                    AssignedCards closeCards = closeCardsList.get(0);
                    recentSelectedCards = closeCards;
                    String close_card_src = closeCards.card_path;

                    assignedCardsList.add(closeCards);
                    closeCardsList.remove(closeCards);

                    disable_drop = true;

                    Gson gson_close_card = new GsonBuilder().create();
                    String json_close_card = gson_close_card.toJson(closeCards);
                    if (turn_of_user != null) {
                        JSONObject jsonObject_open_card_str = null;
                        String open_card_str = "{user:" + turn_of_user + ",group:" + group_id +
                                ",card:" + "close" + ",card_data:[" + json_close_card + "],path:" + close_card_src + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
                        try {
                            jsonObject_open_card_str = new JSONObject(open_card_str);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mSocket.emit("check_open_closed_pick_count", jsonObject_open_card_str);
                        open_close_click = true;
                        is_discarded = false;
                    }
                } else {
                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);
                }
            }
        } else {
            open_card.setEnabled(true);
            flip_card.setEnabled(true);
            Toast.makeText(context, "Please wait for your turn", Toast.LENGTH_LONG).show();
        }
    }

    private void discard_select() {
        if (!is_discard_clicked) {
            if (turn.equals("true") && (selectedCardsList.size() == 1) && (assignedCardsList.size() == 14 || total_card_size == 14)) {
                if (selectedCardsList.size() == 1) {

                    is_discard_clicked = true;
                    is_discarded = true;
                    open_close_click = false;
                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);

                    AssignedCards selected_card = selectedCardsList.get(0);
                    String selected_card_id = selected_card.id;
                    String selected_card_path = selected_card.card_path;
                    int img_id = Integer.parseInt(selected_card_id) - 1;
                    if (img_id > 52 && img_id != 105) {
                        img_id = img_id - 53;
                    } else if (img_id == 105) {
                        img_id = 53;
                    }

                    discardAnimationImage.setImageResource(imageArray[img_id]);
                    discardAnimationImage.setVisibility(View.VISIBLE);
                    TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -400.0f);
                    animation.setRepeatMode(Animation.ABSOLUTE);
                    animation.setDuration(1000);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());
                    discardAnimationImage.startAnimation(animation);
                    Gson gson_selected_card = new GsonBuilder().create();
                    String json_selected_card = gson_selected_card.toJson(selected_card);
                    discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));
                }
            }
        }
    }

    private void finish_select() {
        if (turn.equals("true") && (selectedCardsList.size() == 1) && (assignedCardsList.size() == 14 || total_card_size == 14)) {
            if (!is_finish_clicked) {
                is_finish_clicked = true;
                is_finished = true;
                finish.setEnabled(false);
                set_visibility();
                drop.setVisibility(View.GONE);
                status_message.setVisibility(View.VISIBLE);
                status_message.setText("Group your cards and declare.");
                declare.setVisibility(View.VISIBLE);
                declare.setEnabled(true);
                declare.setEnabled(true);
                finish_game(selectedCardsList, selected_parents);
            }
        }
    }

    private class MyAnimationListener implements Animation.AnimationListener {
        @Override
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

    private void user_leave_table() {
        if (!activity_timer_status) {
            if (!is_sit_clicked) {
                // For Normal Table

                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:" + 0 + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;
                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                    if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }
                getActivity().finish();
            } else {
                // For Joined Table

                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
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

    private void stanUp() {
        if (!activity_timer_status) {
            if (!is_sit_clicked) {
                // For Normal Table

                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:" + 0 + "}";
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
                sit_below.setVisibility(View.VISIBLE);
                sit_up.setVisibility(View.VISIBLE);
                user_one_layout.setVisibility(View.GONE);
                user_two_layout.setVisibility(View.GONE);
                btn_standUp.setVisibility(View.GONE);
                reconnectSocket();
                is_sit_clicked = false;
                isStandUp = true;
            } else {
                // For Joined Table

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
                sit_below.setVisibility(View.VISIBLE);
                sit_up.setVisibility(View.VISIBLE);
                user_one_layout.setVisibility(View.GONE);
                user_two_layout.setVisibility(View.GONE);
                btn_standUp.setVisibility(View.GONE);
                reconnectSocket();
                is_sit_clicked = false;
                isStandUp = true;
            }
        }
    }

    private void reconnectSocket() {
        {
            try {
                String url = "http://" + ipAddress + ":" + port;
                Log.e("URL", url);
                mSocket = IO.socket(url);
                mSocket.on(Socket.EVENT_CONNECT, onConnect);
                mSocket.on("game_no_enough", onGameNoEnough);
                mSocket.on("player_disconnected", onDisconnect);
                mSocket.emit("player_exist_in_table", mUsername, group_id);
                mSocket.on("player_connecting_to_table", onPlayerConnectTable);
                mSocket.on("player_not_connecting_to_table", onPlayerNotConnectTable);
                mSocket.on("user1_join_group_check", userJoinGroupCheck);
                mSocket.on("user1_join_group_check_pool", userJoinGroupCheckPool);
                mSocket.on("user1_join_group_check_watch", userJoinGroupCheckWatch);
                mSocket.on("user1_join_group", userJoinGroup);
                mSocket.on("firstcard", firstCard);
                mSocket.on("turn", gameTurn);
                mSocket.on("timer", turnTimer);
                mSocket.on("update_player_groups_sort", updatePlayerGroupSort);
                mSocket.on("group_limit", groupLimit);
                mSocket.on("open_card", openCardOnDiscard);
                mSocket.on("open_close_click_count", openCloseClickCount);
                mSocket.on("pick_close_card", onPickOpenOrCloseCard);
                mSocket.on("update_hand_cards", updateHandCardsAfterDiscard);
                mSocket.on("finish_card", onFinishCard);
                mSocket.on("declared", onDeclared);
                mSocket.on("declared_data", onDeclaredData);
                mSocket.on("declared_final", onFinalDeclare);
                mSocket.on("game_finished", onGameFinished);
                mSocket.on("player_left", onPlayerLeaveTable);
                mSocket.on("low_balance", onUserLowBalance);
                mSocket.on("dropped_game", onDroppedGame);
                mSocket.on("update_amount", onUpdateAmount);
                mSocket.on("update_amount_other", onUpdateAmountOther);
                mSocket.on("show_game_data", onShowGameData);
                mSocket.on("player_reconnected", onPlayerReconnected);
                mSocket.on("other_player_reconnected", onOtherPlayerConnected);
                mSocket.on("refresh", onRefresh);
                mSocket.on("player_reconnected_pool", onPlayerReconnectedPool);
                mSocket.on("user1_pooljoin_group", userPoolJoinGroup);
                mSocket.on("update_poolamount", onUpdatePoolAmount);
                mSocket.on("dropped_pool_game", onDroppedPoolGame);
                mSocket.on("show_pool_game_data", onShowPoolGameData);
                mSocket.on("update_pool_amount_other", onUpdatePoolAmountOther);
                mSocket.on("other_player_reconnected_pool", onOtherPlayerConnectedPool);
                mSocket.on("user1_join_group_check_watch_pool", userJoinGroupCheckWatchPool);


                mSocket.connect();
            } catch (URISyntaxException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private void leaveAndJoin() {
        if (!activity_timer_status) {
            if (!is_sit_clicked) {
                // For Normal Table

                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:" + 0 + "}";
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
                sit_below.setVisibility(View.VISIBLE);
                sit_up.setVisibility(View.VISIBLE);
                user_one_layout.setVisibility(View.GONE);
                user_two_layout.setVisibility(View.GONE);
            } else {
                // For Joined Table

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
                sit_below.setVisibility(View.VISIBLE);
                sit_up.setVisibility(View.VISIBLE);
                user_one_layout.setVisibility(View.GONE);
                user_two_layout.setVisibility(View.GONE);
            }
        }
    }

    // Call Service
    private void checkPointTableExist() {
        // ---- Show Loading Dialog  -----
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        final RequestParams params = new RequestParams();
        params.put("no_of_player", "2");
        params.put("point", pointValue);
        params.put("game", "Cash Game");
        params.put("game_type", game_type);
        params.put("tableid", group_id);

        Log.e("Table Id", group_id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "search_leave_join_table.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);

                    String status = jsonObject.optString("status");
                    if (status.equals("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("table_details");
                        if (jsonArray.length() != 0) {
                            // Before the new table is recorded, any joined-table entry with the
                            // requested table id is dropped. Only the first match is removed, so a
                            // duplicate entry would stay in the list.
                            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                                    Constants.number_of_table_joined.remove(i);
                                    break;
                                }

                            }

                            freePointRummyTableList.clear();
                            FreePointRummyTableDetail freePointRummyTableDetail = new FreePointRummyTableDetail();
                            // Only the first entry of table_details is used, and the empty-array
                            // case skips the whole join path with no message to the user.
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

                            FreePointRummyTableDetail gametable = freePointRummyTableList.get(0);

                            String min_entry_str = gametable.min_entry;
                            final String table_capacity = gametable.player_capacity;
                            final String table_id = gametable.table_id;
                            String game_type = gametable.game_type;
                            String game = gametable.game;
                            final String table_name = gametable.table_name;
                            final String pool_amount = gametable.pool;
                            final String pointvalue = gametable.point_value;

                            Log.e("PoolAmount", pool_amount);


                            final MultiTable multiTable = new MultiTable();
                            multiTable.table_id = table_id;
                            multiTable.game_type = game_type;
                            multiTable.table_min_entry = min_entry_str;
                            multiTable.table_type = game;
                            multiTable.table_capacity = table_capacity;
                            multiTable.table_name = table_name;
                            multiTable.poolamount = pool_amount;
                            multiTable.pointvalue = pointvalue;


                            // table_status is read from the top-level response, not from the table
                            // entry. "Join" goes straight to the table; any other value asks the
                            // user first through a dialog.
                            String tableStatus = jsonObject.optString("table_status");
                            if (tableStatus.equalsIgnoreCase("Join")) {

                                Boolean contains_in_list = false;
                                int position = 0;
                                // A table already in the joined list keeps its index, otherwise it
                                // is appended and takes the last index. Example: with 2 tables
                                // joined and no match, the new table is added and position becomes
                                // 2. The Position extra tells the next screen which slot in the
                                // shared list belongs to it.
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
                                Intent intent = new Intent(getActivity(), CashPlayerBaseActivity.class);
                                intent.putExtra("Min_Table_Value", min_entry_str);
                                intent.putExtra("Group_Id", table_id);
                                intent.putExtra("Position", position);
                                intent.putExtra("Table_Name", table_name);
                                intent.putExtra("Pool_Amount", pool_amount);
                                intent.putExtra("pointValue", pointvalue);
                                // The hosting activity is finished before the new one starts, so
                                // the result code 1 request has no waiting receiver in this
                                // activity.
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

                                final String table_id1 = table_id;
                                final String table_name1 = table_name;

                                btnYesJoinTable.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {

                                        d.dismiss();
                                        // Repeats the join bookkeeping from the direct-join
                                        // branch. The list is re-scanned on click because it may
                                        // have changed while the dialog was open.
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
                                        Intent intent = new Intent(getActivity(), CashPlayerBaseActivity.class);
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
                    } else {
                        // On a non-success status the socket is reconnected and the seat state is
                        // reset so the user can pick another value. A JSONException in the
                        // response is only logged, and the loading dialog has already been
                        // dismissed.
                        Toast.makeText(getActivity(), "Table not found please select different value", Toast.LENGTH_SHORT).show();
                        reconnectSocket();
                        is_sit_clicked = false;
                        isStandUp = true;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

                pd.dismiss();
                // Any HTTP failure, including non-2xx status codes, is reported as a connectivity
                // problem.
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
            }
        });
    }

    /**
     * Rebuilds the four suit groups from the current hand and pushes them to the server as the
     * player's grouping. Nothing is sent when mUsername is null.
     */
    private void sort_cards() {

        CardsSuitCList.clear();
        CardsSuitHList.clear();
        CardsSuitDList.clear();
        CardsSuitSList.clear();

        // Sorting first keeps each suit group in suit_id order, because the split below preserves
        // list order. A card whose suit matches none of the five names is left out of every group
        // and so drops from the sort update.
        assignedCardsList = sortCard(assignedCardsList);

        // Split the sorted hand into one group per suit; jokers go with spades
        for (int i = 0; i < assignedCardsList.size(); i++) {
            AssignedCards assignedCards = assignedCardsList.get(i);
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
        if (mUsername != null) {

            // The payload is built by string concatenation and parsed leniently by JSONObject, so
            // unquoted names and ids pass as strings. A username or id holding a comma, colon or
            // brace would split the field or make the parse fail.
            String str_obj = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",group1:" + cardsSuitC_jsonarray + ",group2:" + cardsSuitH_jsonarray +
                    ",group3:" + cardsSuitD_jsonarray + ",group4:" + cardsSuitS_jsonarray + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group +
                    ",parent_group:" + cardsSuitH_jsonarray + "}";


            // If the concatenated string fails to parse, this stays null and the emit below still
            // fires with a null payload. The server then gets the event with no data.
            JSONObject obj_json_sort_group = null;
            try {
                obj_json_sort_group = new JSONObject(str_obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mSocket.emit("update_player_groups_sort", obj_json_sort_group);

        }
    }

    /**
     * Sorts the given list in place by numeric suit_id and returns that same list, not a copy.
     * Callers holding the original reference see the new order too.
     */
    public List<AssignedCards> sortCard(List<AssignedCards> oneList) {


        Collections.sort(oneList, new Comparator() {

            @Override
            public int compare(Object o, Object t1) {


                int id1 = Integer.parseInt(((AssignedCards) o).suit_id);
                int id2 = Integer.parseInt(((AssignedCards) t1).suit_id);

                // The comparator subtracts suit ids, which suits small positive ids. A suit_id
                // that is not numeric throws NumberFormatException out of Collections.sort and
                // aborts the whole sort.
                return id1 - id2;
            }

        });

        return oneList;
    }

    private void discard_card(String selected_card_id, String selected_card_path, String json_selected_card, int group_num) {
        Boolean check = false;
        String discard_fired_str = "{discarded_user:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + "}";
        // The "\n" breaks only add whitespace between members, which the JSON parser skips.
        // open_card_id and discard_card_data both carry the selected card id.
        String show_open_card_str = "{user:" + mUsername + ",group:" + group_id + ",open_card_src:" + selected_card_path + ",check:" + check + ",\n" +
                "round_id:" + round_no + ",open_card_id:" + selected_card_id + ",discard_card_data:" + selected_card_id + ",discarded_open_data:[" + json_selected_card + "]," +
                "\n" + "is_sort:" + is_sorted + ",is_group:" + is_grouped + ",group_from_discarded:" + group_num + ",is_initial_group:" + initial_group + "}";

        JSONObject jsonObject_discard_fired = null;
        JSONObject jsonObject_show_open_card = null;

        try {
            jsonObject_discard_fired = new JSONObject(discard_fired_str);
            jsonObject_show_open_card = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // discard_fired is emitted before show_open_card, so the server sees the discard and then
        // the card shown as open. The selection is cleared only after both emits, whether or not
        // the payloads parsed.
        mSocket.emit("discard_fired", jsonObject_discard_fired);
        mSocket.emit("show_open_card", jsonObject_show_open_card);

        selectedCardsList.clear();
        selected_parents.clear();

    }

    /**
     * Sends the current selection as the player's first group. Nothing is sent when mUsername is
     * null.
     */
    private void initial_group_card() {
        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        if (mUsername != null) {
            // The initial grouping sends the selected cards as one group with no parent groups, on
            // the same event that sort and sub-grouping use.
            String initial_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group +
                    ",parent_group:[]}";

            JSONObject jsonObject_initial_group = null;
            try {
                jsonObject_initial_group = new JSONObject(initial_group_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mSocket.emit("update_player_groups_sort", jsonObject_initial_group);
        }
    }

    /**
     * Sends the selected cards as a new group, together with the groups they were taken from, so
     * the server can rebuild the player's groups.
     */
    private void sub_group_card() {

        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        // Comma-separated list of the groups the selected cards come from
        String selected_parents_str = "";
        for (int i = 0; i < selected_parents.size(); i++) {
            if (i < selected_parents.size() - 1) {
                selected_parents_str = selected_parents_str.concat(String.valueOf(selected_parents.get(i)) + ",");
            } else {
                selected_parents_str = selected_parents_str.concat("" + String.valueOf(selected_parents.get(i)));
            }
        }

        if (mUsername != null) {

            String sub_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards +
                    ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:[" + selected_parents_str + "]}";

            JSONObject jsonObject_sub_group_card = null;
            try {
                jsonObject_sub_group_card = new JSONObject(sub_group_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mSocket.emit("update_player_groups_sort", jsonObject_sub_group_card);
        }
    }

    /**
     * Only the first selected card and its first parent group are sent. Both lists must be
     * non-empty, or get(0) throws IndexOutOfBoundsException.
     */
    private void finish_game(List<AssignedCards> selectedCardsList, List<Integer> selected_parents) {

        AssignedCards finish_card_obj = selectedCardsList.get(0);
        String finish_card_id = finish_card_obj.id;
        int parent_id = selected_parents.get(0);
        Gson gson_selected_card = new GsonBuilder().create();
        String json_finish_card = gson_selected_card.toJson(finish_card_obj);
        String finish_card_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",finish_card_id:" + finish_card_id + ",finish_card_obj:" +
                json_finish_card + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",group_from_finished:" + parent_id + ",is_finished:" + is_finished + "}";
        JSONObject jsonObject_finish_card = null;
        try {
            jsonObject_finish_card = new JSONObject(finish_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("show_finish_card", jsonObject_finish_card);
    }

    /**
     * Plays the optional sound and vibration, locks the Declare button, sends the declare event
     * for this round, and then shows the result popup.
     */
    private void declare_game() {
        // is_audio_enable and is_vibrate_enable are Boolean objects, so they must be set before a
        // declare. A null value throws when it is unboxed.
        if (is_audio_enable) {
            Utility.playSound(getActivity(), R.raw.pick_discard);
        }
        if (is_vibrate_enable) {
            vibrator.vibrate(500);
        }

        // The Declare button is disabled before emitting so a second tap cannot send a second
        // declare.
        declare.setEnabled(false);

        String declare_game_str = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",is_declared:" + is_declared + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group +
                ",auto_declare:false}";
        // The pool variant adds player_poolamount. Both payloads are built every time, but only
        // the one matching game_type is sent.
        String declare_pool_game_str = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",player_poolamount:" + player_poolamount +
                ",is_declared:" + is_declared + ",is_sort:" + is_sorted +
                ",is_group:" + is_grouped + ",is_initial_group:" + initial_group +
                ",auto_declare:false}";

        JSONObject jsonObject_declare_game = null;
        JSONObject jsonObject_pooldeclare_game = null;
        try {
            jsonObject_declare_game = new JSONObject(declare_game_str);
            jsonObject_pooldeclare_game = new JSONObject(declare_pool_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only an exact "Pool Rummy" match uses the pool event. Any other game type declares as a
        // regular game.
        if (game_type.equals("Pool Rummy")) {
            mSocket.emit("declare_pool_game", jsonObject_pooldeclare_game);
        } else {
            mSocket.emit("declare_game", jsonObject_declare_game);
        }
        callPopUpInflater();

    }

    /*    calldialog for sit up and sit below*/
    private void calldialog() {
        cdialog = new Dialog(context);
        cdialog.setContentView(R.layout.dialog_layout);
        cdialog.setCanceledOnTouchOutside(false);
        final TextView min_bal = (TextView) cdialog.findViewById(R.id.txt_min_balance);
        final TextView max_bal = (TextView) cdialog.findViewById(R.id.txt_max_balance);
        TextView textPointValue = (TextView) cdialog.findViewById(R.id.textPointValue);
        TextView txtTableName = (TextView) cdialog.findViewById(R.id.txtTableName);
        TextView txtType = (TextView) cdialog.findViewById(R.id.txtType);
        min_bal.setText(min_table_value);
        final TextView avl_bal = (TextView) cdialog.findViewById(R.id.txt_available_balance);
        // The stored chip balance is reformatted to two decimals before display, so 123.456 shows
        // as 123.46.
        double plChips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
        String playChips = String.format(Locale.US, "%.2f", plChips);
        avl_bal.setText(playChips);
        textPointValue.setText(pointValue);
        txtTableName.setText(table_name);
        txtType.setText(game_type);
        final int min_balance = Integer.parseInt(min_table_value);
        // The maximum buy-in is ten times the table minimum. For example, a minimum of 100 gives a
        // maximum of 1000.
        int max = min_balance * 10;
        max_bal.setText("" + max);
        // Both limits are read back from the dialog text. avl_balance is therefore the two-decimal
        // rounded figure, not the raw stored value.
        final int max_balance = Integer.parseInt(max_bal.getText().toString());
        final double avl_balance = Double.parseDouble(avl_bal.getText().toString());

        cdialog.show();
        // This emit must stay paired with player_not_connecting_to_table on timeout and on cancel,
        // so the server frees the seat.
        mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);
        // Gives the player 20 seconds to confirm before the seat is released
        final Timer t = new Timer();
        // The first tick runs at once and later ticks run every 1000 ms. Ticks 0 to 19 only count,
        // so the release fires on the 21st tick, about 20 seconds in.
        t.scheduleAtFixedRate(new TimerTask() {
            int i = 0;

            @Override
            public void run() {
                // After the fragment is detached there is no activity to post to, so the tick is
                // skipped. The timer itself keeps running.
                if (getActivity() == null) {
                    return;
                }
                // The counter, flags, dialog and socket are only touched on the UI thread, so they
                // stay in step with the button handlers.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (i == 20) {
                            is_sit_clicked = false;
                            t.cancel();

                            cdialog.dismiss();
                            mSocket.emit("player_not_connecting_to_table", mUsername, group_id, sit_value);
                        } else {
                            // OK and Cancel both set this flag, so the countdown stops on the next
                            // tick and the seat is not released afterwards.
                            if (is_dialog_button_clicked) {
                                t.cancel();
                            }
                            i++;
                        }
                    }
                });
            }
        }, 0, 1000);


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

                // An empty field counts as 0. That is always below the minimum, so clearing the
                // field shows the error.
                int entered_bal = 0;
                if (!s.toString().equals(""))
                    entered_bal = Integer.parseInt(s.toString());
                // This check only marks the field while the user types. It does not block OK,
                // which runs its own check.
                if (entered_bal < min_balance || entered_bal > max_balance || entered_bal > avl_balance) {

                    amount.setError("Please Enter Valid Amount");
                }

            }
        });

        Button OKButton = (Button) cdialog.findViewById(R.id.btn_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onGameLoby is raised as soon as OK is pressed. It is cleared 15 seconds after a
                // successful sit, or at once by Cancel.
                Constants.onGameLoby = true;
                is_dialog_button_clicked = true;
                is_sit_clicked = true;
                amount_str = amount.getText().toString();
                player_poolamount = poolamt;
                // With no amount typed, the buy-in defaults to the maximum (ten times the
                // minimum), capped at the available balance. For example, min 100 and balance 450
                // give 450.0.
                if (amount_str.equals("")) {
                    int amt_vlue = min_balance * 10;
                    if (amt_vlue >= min_balance && amt_vlue <= max_balance) {
                        if (amt_vlue <= avl_balance) {
                            entered_amount = (double) amt_vlue;
                        } else {
                            entered_amount = avl_balance;
                        }
                    }
                } else {
                    entered_amount = Integer.parseInt(amount_str);
                }

                // When the default was capped by a balance below the minimum, the amount fails
                // here and the dialog stays open with an error.
                if (entered_amount < min_balance || entered_amount > max_balance) {

                    amount.setError("Please Enter Valid Amount");
                } else {
                    sitHere();
                    // Handler() binds to the looper of the calling thread. Here that is the main
                    // thread, because this runs from a click.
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
                mSocket.emit("player_not_connecting_to_table", mUsername, group_id, sit_value);
                cdialog.dismiss();
                // This restores the sit button for the abandoned seat. Seat 1 is offered through
                // sit_up and seat 2 through sit_below.
                if (sit_value == 1) {
                    loading1.setVisibility(View.GONE);
                    sit_up.setVisibility(View.VISIBLE);
                } else if (sit_value == 2) {
                    loading2.setVisibility(View.GONE);
                    sit_below.setVisibility(View.VISIBLE);
                }

                // The flag is set after the emit and dismiss so the running countdown cancels
                // itself instead of emitting a second release.
                is_dialog_button_clicked = true;

            }
        });
    }

    /*    socket connection */
    public void sitHere() {


        if (game_type.equals("Pool Rummy")) {

            if (mSocket.connected()) {

                isConnected = true;
                // status_message text doubles as join state. Empty means this player is first at
                // the table and sends position 1. The waiting text means someone is already
                // waiting, so position 2 is sent. Any other text sends nothing.
                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    // The argument order is positional on the server side. Keep it matched with
                    // the non-pool call, which lacks only player_poolamount.
                    mSocket.emit("user1_pooljoin_group", mUsername, sit_value, group_id, round_no, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, is_sit_clicked);
                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText("" + entered_amount);
                        poolamount2.setText("" + player_poolamount);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            // A profile path is made absolute by replacing every ".." with the
                            // base image URL. An empty path keeps the placeholder image.
                            String profile = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(profile).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText("" + entered_amount);
                        poolamount1.setText("" + player_poolamount);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String profile = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(profile).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }

                } else if (status_message.getText().equals("Waiting for another user to join table")) {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("user1_pooljoin_group", mUsername, sit_value, group_id, round_no, 2, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, is_sit_clicked);

                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String profile = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(profile).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String profile = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(profile).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }

                // The dialog may already be gone or detached. Errors are swallowed, and the field
                // is always cleared so later calls skip the dismiss.
                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    cdialog = null;
                }

                // The toast is shown whenever the socket was connected, even if neither status
                // branch emitted.
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();

            } else {
                // The buy-in dialog is closed before the non-cancellable progress dialog is shown.
                // The two dialogs are never stacked.
                isConnected = false;
                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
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

                // reconnect() runs 2 seconds later on the main looper. The progress dialog pd is
                // left showing.
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                reconnect();
                            }
                        }, 2000);
            }

        } else {
            // This is the same flow as Pool Rummy, but it emits user1_join_group without a pool
            // amount and leaves poolamount fields untouched.
            if (mSocket.connected()) {
                isConnected = true;

                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 1, entered_amount, "female", "mobile", "android", mUserId, is_sit_clicked);
                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText("" + entered_amount);

                        if (!imageProfile.equalsIgnoreCase("")) {
                            String profile = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(profile).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText("" + entered_amount);

                        if (!imageProfile.equalsIgnoreCase("")) {
                            String profile = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(profile).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }


                    }
                } else if (status_message.getText().equals("Waiting for another user to join table")) {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 2, entered_amount, "female", "mobile", "android", mUserId, is_sit_clicked);

                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String profile = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(profile).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String profile = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(profile).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }

                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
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
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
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

                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                reconnect();
                            }
                        }, 2000);
            }

        }


    }

    /* Rejoins the table once the socket is connected; retries every two seconds while in the lobby. */
    public void reconnect() {
        // Pool Rummy joins with its own event and also sends the pool amount; other game types
        // leave it out.
        if (game_type.equals("Pool Rummy")) {
            if (mSocket.connected()) {
                isConnected = true;
                // An empty status means this is the first join, so the step value sent is 1; when
                // the waiting message is already shown the step value is 2 and the message is
                // hidden.
                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("user1_pooljoin_group", mUsername,
                            sit_value, group_id,

                            round_no, 1, entered_amount, player_poolamount,
                            "female", "mobile", "android", mUserId,
                            is_sit_clicked);
                    // Seat 1 shows this player in the second user panel and seat 2 in the first,
                    // which mirrors the seats on screen.
                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);

                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText("" + entered_amount);
                        poolamount2.setText("" + player_poolamount);
                        // A profile path containing ".." has it replaced with the base image
                        // address before loading; an empty path keeps the default picture.
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..",
                                    Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath)
                                    .placeholder(R.drawable.man).error(R.drawable.man)
                                    .into(frontImage);

                        }

                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);

                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText("" + entered_amount);
                        poolamount1.setText("" + player_poolamount);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..",
                                    Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath)
                                    .placeholder(R.drawable.man).error(R.drawable.man)
                                    .into(backImage);

                        }

                    }

                } else if (status_message.getText().equals(
                        "Waiting for another user to join table")) {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("user1_pooljoin_group", mUsername,
                            sit_value, group_id,
                            round_no, 2, entered_amount, player_poolamount,
                            "female", "mobile", "android", mUserId,
                            is_sit_clicked);
                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);

                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..",
                                    Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath)
                                    .placeholder(R.drawable.man).error(R.drawable.man)
                                    .into(frontImage);

                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);

                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..",
                                    Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath)
                                    .placeholder(R.drawable.man).error(R.drawable.man)
                                    .into(backImage);

                        }
                    }
                }
                // The dialog may already be gone or its window detached, so errors from dismiss
                // are ignored, and pd is always cleared so it is never dismissed twice.
                try {
                    if (pd != null) {
                        pd.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    pd = null;
                }
                Toast.makeText(context, "Game Connected",
                        Toast.LENGTH_LONG).show();

            } else {
                // While in the lobby, a failed connection is retried every 2 seconds with no
                // limit; outside it, the player is told it failed and the seat request is reset.
                if (Constants.onGameLoby) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnect();
                        }
                    }, 2000);

                } else {
                    isConnected = false;
                    is_sit_clicked = false;
                    Toast.makeText(
                            context,
                            "We couldn't connect to Game.Please try again",
                            Toast.LENGTH_LONG).show();
                    try {
                        if (pd != null) {
                            pd.dismiss();
                        }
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
                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("user1_join_group", mUsername, sit_value,
                            group_id, round_no, 1, entered_amount, "female",
                            "mobile", "android", mUserId, is_sit_clicked);
                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);

                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText("" + entered_amount);

                        if (!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..",
                                    Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath)
                                    .placeholder(R.drawable.man).error(R.drawable.man)
                                    .into(frontImage);

                        }

                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);

                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText("" + entered_amount);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..",
                                    Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath)
                                    .placeholder(R.drawable.man).error(R.drawable.man)
                                    .into(backImage);

                        }

                    }

                } else if (status_message.getText().equals(
                        "Waiting for another user to join table")) {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("user1_join_group", mUsername, sit_value,
                            group_id, round_no, 2, entered_amount, "female",
                            "mobile", "android", mUserId, is_sit_clicked);
                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);

                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..",
                                    Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath)
                                    .placeholder(R.drawable.man).error(R.drawable.man)
                                    .into(frontImage);

                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);

                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..",
                                    Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath)
                                    .placeholder(R.drawable.man).error(R.drawable.man)
                                    .into(backImage);

                        }
                    }
                }

                try {
                    if (pd != null) {
                        pd.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    pd = null;
                }
                Toast.makeText(context, "Game Connected",
                        Toast.LENGTH_LONG).show();

            } else {
                if (Constants.onGameLoby) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnect();
                        }
                    }, 2000);

                } else {
                    isConnected = false;
                    is_sit_clicked = false;
                    Toast.makeText(
                            context,
                            "We couldn't connect to Game.Please try again",
                            Toast.LENGTH_LONG).show();
                    try {
                        if (pd != null) {
                            pd.dismiss();
                        }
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
    private void showCards(List<AssignedCards> assignedCardsList,
                           List<AssignedCards> openCardsList1, String side_joker,
                           boolean isFirst) {
        AssignedCards assignedCards = new AssignedCards();

        AssignedCards assignedCards1 = new AssignedCards();
        card_back_layout.setVisibility(View.GONE);
        initial_card_layout.setVisibility(View.VISIBLE);
        initial_card_layout.removeAllViews();
        finish_card.setVisibility(View.VISIBLE);
        txtFinish.setVisibility(View.VISIBLE);
        set_visibility();

        List<ImageView> imageViewList = new ArrayList<>();
        if (assignedCardsList.size() > 0) {
            // game_start moves from 0 to 1 on the first non-empty deal and is never raised again
            // here.
            if(game_start == 0){
                game_start = game_start+1;

            }
            // The shuffle sound plays only on the first deal that has cards, and only when audio
            // is on.
            if (play_first == true) {
                if(is_audio_enable ==  true){
                    Utility.playSound(context, R.raw.shuffle);
                }
                play_first = false;
            }
            // isFirst runs the animated deal; otherwise faces are drawn at once with no animation.
            if (isFirst) {
                for (int i = 0; i < assignedCardsList.size(); i++) {
                    assignedCards = assignedCardsList.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
                            RelativeLayout.TRUE);
                    params.topMargin = (int) getActivity().getResources().getDimension(
                            R.dimen.dp_15);
                    // Cards overlap left to right: each one is shifted by dp_30 times its
                    // position, so the card at index 3 sits 3 × dp_30 from the left.
                    if (i != 0)
                        params.leftMargin = (int) getActivity().getResources().getDimension(
                                R.dimen.dp_30)
                                * (i);

                    Log.e("Id", assignedCards.id);
                    Log.e("Name", assignedCards.name);
                    Log.e("suit", assignedCards.suit);
                    // Card ids run from 1 and are mapped to a zero-based image index; ids above
                    // 53, except 106, fold back by 53 so both decks share images. Example: id 60
                    // gives 59, then 6.
                    int j = Integer.parseInt(assignedCards.id) - 1;
                    if (j > 52 && j != 105) {
                        j = j - 53;
                    }

                    card_image_button.setClickable(true);
                    // The id i + 10 is what the touch handler and badge layout rules use to find
                    // this card.
                    card_image_button.setId(i + 10);
                    card_image_button.setTag("A:" + i);
                    card_image_button.setLayoutParams(params);
                    card_image_button.setImageResource(R.drawable.backcard);
                    initial_card_layout.addView(card_image_button);

                }

                // The deal is staged on a 500 ms timer rather than a loop so each stage stays on
                // screen long enough to be seen.
                Timer t = new Timer();
                //Set the schedule function and rate
                t.scheduleAtFixedRate(new TimerTask() {

                                          int TimeCounter = 0;

                                          @Override
                                          public void run() {
                                              // Once the fragment is detached, ticks return at
                                              // once and do nothing. The timer is then never
                                              // cancelled, so it keeps firing.
                                              if (getActivity() == null)
                                                  return;

                                              getActivity().runOnUiThread(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      // The first tick (counter 0) shows only the backs;
                                                      // the second tick, 500 ms later, plays the flip
                                                      // animation; the third replaces the backs with faces
                                                      // and stops the timer. Timer ticks run off the UI
                                                      // thread, so all view work is posted back to it.
                                                      if (TimeCounter == 1) {
                                                          for (int j = 0; j < initial_card_layout.getChildCount(); j++) {
                                                              View image = null;

                                                              image = initial_card_layout.getChildAt(j);
                                                              image.clearAnimation();
                                                              image.setAnimation(animation3);
                                                              image.startAnimation(animation3);
                                                          }
                                                      } else if (TimeCounter == 2) {
                                                          initial_card_layout.removeAllViews();

                                                          showFlipCard(assignedCardsList, isFirst);
                                                          t.cancel();
                                                      }
                                                      TimeCounter++;
                                                  }
                                              });

                                          }
                                      },
//Set how long before to start calling the TimerTask (in milliseconds)
                        0,
//Set the amount of time between each execution (in milliseconds)
                        500);

            } else {
                showFlipCard(assignedCardsList, isFirst);

            }
        }
        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        open_card.setImageDrawable(null);
        showAnimatedCard.setImageDrawable(null);
        if (openCardsList1.size() > 0) {
            String[] cards12 = openCardsList1.get(
                    openCardsList1.size() - 1).card_path.split("\\.");
            // The open pile's top card is its last element; its image index is the number before
            // the first dot of card_path, minus one.
            int opencard = Integer.parseInt(cards12[0]) - 1;

            open_card.setImageResource(imageArray[opencard]);
            showAnimatedCard.setImageResource(imageArray[opencard]);

        } else {
            // An empty pile shows a plain background. The image set earlier has already been
            // cleared above, so a stale card image is not left behind.
            Drawable d = getResources()
                    .getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(d);
            showAnimatedCard.setBackground(d);


        }
        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        Picasso.with(getActivity())
                .load(Constants.IMAGE_URL + side_joker).into(
                joker_card);
        Drawable d1 = getResources()
                .getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(d1);
        // A hand above 13 cards means this player has drawn this turn, so dropping is hidden.
        if (assignedCardsList.size() > 13) {
            drop.setVisibility(View.GONE);
        }

    }

    public void showFlipCard(List<AssignedCards> assignedCardsList, boolean isFirst) {
        AssignedCards assignedCards = new AssignedCards();

        for (int i = 0; i < assignedCardsList.size(); i++) {
            assignedCards = assignedCardsList.get(i);
            card_image_button = new ImageView(getActivity());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
                    RelativeLayout.TRUE);
            params.topMargin = (int) getActivity().getResources().getDimension(
                    R.dimen.dp_15);
            if (i != 0)
                params.leftMargin = (int) getActivity().getResources().getDimension(
                        R.dimen.dp_30)
                        * (i);


            Log.e("Id", assignedCards.id);
            Log.e("Name", assignedCards.name);
            Log.e("suit", assignedCards.suit);
            int j = Integer.parseInt(assignedCards.id) - 1;
            // Both decks share one image set: an index above 52 drops by 53, so id 60 becomes
            // index 6, while index 105 (id 106) is pinned to image 53 instead.
            if (j > 52 && j != 105) {
                j = j - 53;
            } else if (j == 105) {
                j = 53;
            }
            card_image_button.setClickable(true);
            card_image_button.setId(i + 10);
            card_image_button.setTag("A:" + i);
            card_image_button.setLayoutParams(params);
            card_image_button.setImageResource(imageArray[j]);
            initial_card_layout.addView(card_image_button);
            if (isFirst) {
                card_image_button.clearAnimation();
                card_image_button.setAnimation(animation4);
                card_image_button.startAnimation(animation4);
            }
            Log.e("SideJooker", side_joker);
            String cards[] = side_joker.split("\\.");
            String jokerName = "";
            // Joker images are numbered in groups of four per rank, Ace first
            int jokerImage = Integer.parseInt(cards[0]);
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
                jokerName = "Ace";
            } else if (jokerImage == 54) {
                jokerName = "Ace";
            }
            // A badge is drawn on every card whose rank name matches the joker's rank, whatever
            // its suit; when no band matches, jokerName stays empty and no badge is added.
            if (assignedCards.name.equalsIgnoreCase(jokerName)) {
                ImageView jokerImg = new ImageView(getActivity());
                RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(
                        50, 50);
                // The badge is anchored by id to the card just added, which is why each card gets
                // the id i + 10 and the badge must be added after it.
                jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 10);
                jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 10);
                jokerImg.setLayoutParams(jparams);
                jokerImg.setImageResource(R.drawable.joker);
                initial_card_layout.addView(jokerImg);
            }
            final int pos = i;
            card_image_button.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            // A touch starts a drag and also toggles the card's selection, and
                            // releasing the touch toggles it again.
                            ClipData data = ClipData.newPlainText("", "");
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                            view.startDrag(data, shadowBuilder, view, 0);
                            touchView = view;
                            onCardSelectInitial(view, pos);

                            break;

                        case MotionEvent.ACTION_UP:

                            onCardSelectInitial(view, pos);
                            break;

                    }

                    return true;
                }
            });
            card_image_button.setOnDragListener(new MyDragListener());


            // Sort is offered only while the hand is in its dealt order: not sorted, grouped or
            // initially grouped.
            if (!is_sorted && !is_grouped && !initial_group)
                sort.setVisibility(View.VISIBLE);
            // With nothing selected, all the action buttons stay hidden.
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

    private void onCardSelectInitial(View view, int pos) {
        try {
            for (int j = 0; j < initial_card_layout.getChildCount(); j++) {
                View image = null;

                image = initial_card_layout.getChildAt(j);
                selectedView = image;
                // Views are matched by id; the joker badges have no id set, so only card images
                // can match.
                if (image.getId() == view.getId()) {
                    // pos is the index at which this card was drawn, so it stays valid only while
                    // assignedCardsList keeps the order and size it had when the cards were laid
                    // out.
                    AssignedCards selectedCard = assignedCardsList.get(pos);

                    if (selectedCardsList.contains(selectedCard)) {
                        image.setBackground(null);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) image.getLayoutParams();

                        //set your margins
                        lp.bottomMargin = 0;

                        //set your LayoutParams to your View
                        image.setLayoutParams(lp);

                        selectedCardsList.remove(selectedCard);
                        // Each selection pushes a 0 and each deselection removes the zeros here.
                        // Removing by index while the loop moves forward passes over the entry
                        // after each one removed.
                        for (int ii = 0; ii < selected_parents.size(); ii++) {
                            if (selected_parents.get(ii).equals(0)) {
                                selected_parents.remove(ii);

                            }

                        }

                    } else {
                        Drawable d = getResources().getDrawable(R.drawable.highlight);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) image.getLayoutParams();

                        //set your margins
                        lp.bottomMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                        //set your LayoutParams to your View
                        image.setLayoutParams(lp);
                        selectedCardsList.add(selectedCard);
                        selected_parents.add(0);

                    }

                    break;
                }

            }


            String turns = turn;
            if (selectedCardsList.size() == 0) {
                set_visibility();
            } else {

                // Discard and finish are offered only on the player's turn, with exactly one card
                // selected and a 14-card hand, that is, after drawing.
                if ((turn.equals("true") && selectedCardsList.size() == 1
                        && assignedCardsList.size() == 14)) {
                    set_visibility();
                    discard.setVisibility(View.VISIBLE);
                    finish.setVisibility(View.VISIBLE);
                    discard.setEnabled(true);
                    side_discard.setEnabled(true);
                    finish.setEnabled(true);

                } else if (selectedCardsList.size() > 1) {
                    set_visibility();
                    group.setVisibility(View.VISIBLE);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the top card of the open pile, or a blank background when the pile is empty. This uses
     * the same index rule as showCards.
     */
    private void updateCards(List<AssignedCards> openCardsList) {
        if (openCardsList.size() > 0) {
            AssignedCards assignedCards = openCardsList.get(openCardsList.size() - 1);
            String[] cards12 = assignedCards.card_path.split("\\.");
            int opencard = Integer.parseInt(cards12[0]) - 1;


            open_card.setImageResource(imageArray[opencard]);
            showAnimatedCard.setImageResource(imageArray[opencard]);

        } else {
            Drawable d = getResources()
                    .getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(d);
            showAnimatedCard.setBackground(d);

        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP: {
                // touchView is set on ACTION_DOWN, so an ACTION_UP without a prior down throws.
                // is_joker_card is a Boolean and unboxes here, so it must be set before the first
                // touch.
                if (touchView.getId() == R.id.img_show_card && !is_joker_card) {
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
            case MotionEvent.ACTION_DOWN:
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                view.startDrag(data, shadowBuilder, view, 0);
                touchView = view;
                break;
        }
        // Always consumes the event so ACTION_UP is delivered after ACTION_DOWN.
        return true;
    }

    private void callTimer(int tickLimit) {
        final Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;

            @Override
            public void run() {
                // The task runs on a background thread and may outlive the fragment; without an
                // activity there is no UI thread to post to, so the tick is skipped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs once per second starting at once, so the cards are dealt after
                        // tickLimit seconds; a tickLimit of 0 fires on the first tick. A negative
                        // tickLimit never matches, so the timer never stops.
                        if (TimeCounter == tickLimit) {
                            timer.cancel();
                            first_user_card.setVisibility(View.GONE);
                            first_opp_card.setVisibility(View.GONE);
                            status_message.setVisibility(View.GONE);
                            showCards(assignedCardsList, openCardsList, side_joker, true);

                        }

                        TimeCounter++;
                    }
                });
            }
        }, 0, 1000);
    }

    private void startBackCountDownTimer() {

        backTimerStart = true;

        // started here and once more below
        backCountDownTimer = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed time in ms, so progress runs from 0 up towards miliSecond; e.g.
                // miliSecond 30000 with 12000 left gives 18000. The bar's max has to be miliSecond
                // for this to fill it.
                int progress = (int) (miliSecond - millisUntilFinished);
                progressBarCircleBack.setProgress(progress);

            }

            @Override
            public void onFinish() {
                backTimerStart = false;
                progressBarCircleBack.setProgress(0);
                backPieProgressDrawable.setLevel(0);
                progressBackImage.invalidate();
            }
        }.start();
        // The timer was already started where it was built; CountDownTimer.start() cancels and
        // restarts, so this second call resets the countdown to the full miliSecond rather than
        // running two timers.
        backCountDownTimer.start();
    }

    private void startFrontCountDownTimer() {

        frontTimeStart = true;
        // Never read; the array form would let the inner timer change it.
        int[] frontCount = {2};

        // started here and once more below
        frontCountDownTimer = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = (int) (miliSecond - millisUntilFinished);
                progressBarCircleFront.setProgress(progress);

            }

            @Override
            public void onFinish() {
                frontTimeStart = false;
                progressBarCircleFront.setProgress(0);
                frontPieProgressDrawable.setLevel(0);
                progressFrontImage.invalidate();
            }
        }.start();
        // Same as the back timer: this restarts the already started countdown from miliSecond, it
        // does not add a second one.
        frontCountDownTimer.start();

    }

    // Rebuilds the hand as up to seven card groups, labels each group's validity and score,
    // and refreshes the open, joker and finish cards.
    private void showSortCard(List<AssignedCards> CardsSuitCList, List<AssignedCards> CardsSuitHList, List<AssignedCards> CardsSuitDList,
                              List<AssignedCards> CardsSuitSList, List<AssignedCards> CardsGroup5List,
                              List<AssignedCards> CardsGroup6List, List<AssignedCards> CardsGroup7List) {
        Log.i("TwoPlayerGameActivity","assignedCardsList: "+assignedCardsList.size());
        Log.i("TwoPlayerGameActivity","selectedCardsList: "+selectedCardsList.size());
        Log.i("TwoPlayerGameActivity","CardsSuitCList: "+CardsSuitCList.size());
        Log.i("TwoPlayerGameActivity","CardsSuitHList: "+CardsSuitHList.size());
        Log.i("TwoPlayerGameActivity","CardsSuitDList: "+CardsSuitDList.size());
        Log.i("TwoPlayerGameActivity","CardsSuitSList: "+CardsSuitSList.size());
        Log.i("TwoPlayerGameActivity","CardsGroup5List: "+CardsGroup5List.size());
        Log.i("TwoPlayerGameActivity","CardsGroup6List: "+CardsGroup6List.size());
        Log.i("TwoPlayerGameActivity","CardsGroup7List: "+CardsGroup7List.size());
        initial_card_layout.setVisibility(View.GONE);
        card_back_layout.setVisibility(View.VISIBLE);
        // Old group views are removed first. Otherwise every redraw would stack a new row on top
        // of the last one.
        card_back_layout.removeAllViews();
        set_visibility();
        // These fields are reset on every rebuild, because the code below only increments or
        // overwrites them.
        group_no = 0;
        group_size = 0;
        grpNo = 0;
        pureSequenceCount = 0;
        impureSequenceCount = 0;
        group_count = 0;
        // The total of all seven groups. Later it is passed to buttonVisibilityOnGroup and
        // compared with 13.
        total_card_size = (CardsSuitCList.size() + CardsSuitHList.size() + CardsSuitDList.size() + CardsSuitSList.size() +
                CardsGroup5List.size() + CardsGroup6List.size() + CardsGroup7List.size());

        LinearLayout LL = new LinearLayout(getActivity());
        LinearLayout.LayoutParams li_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL.setLayoutParams(li_Layout_params);

        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        relativeLayout.setLayoutParams(relativeLayout_params);

        LinearLayout LL_parent = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent.setLayoutParams(LL_parent_Layout_params);
        LL_parent.setOrientation(LinearLayout.VERTICAL);
        LL_parent.setGravity(android.R.attr.bottom);
        // Each group column gets id 1–7, matching its group number.
        LL_parent.setId(1);

        LinearLayout.LayoutParams validInvalidLinearParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams1.gravity = Gravity.CENTER_HORIZONTAL;

        LinearLayout validLinear1 = new LinearLayout(getActivity());
        validLinear1.setLayoutParams(validInvalidLinearParams1);
        validLinear1.setOrientation(LinearLayout.HORIZONTAL);
        validLinear1.setPadding(10, 10, 10, 10);

        LinearLayout.LayoutParams viparams = new LinearLayout.LayoutParams(30, 30);
        viparams.gravity = Gravity.CENTER_HORIZONTAL;

        ImageView validInavlidImage = new ImageView(getActivity());
        validInavlidImage.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams1.gravity = Gravity.CENTER_HORIZONTAL;

        final TextView tv1 = new TextView(getActivity());
        tv1.setLayoutParams(lparams1);
        tv1.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv1.setTextSize(10);
        tv1.setGravity(Gravity.CENTER);

        int firstGroupPoint = 0;
        int secoundGroupPoint = 0;
        int thirdGroupPoint = 0;
        int fourthGroupPoint = 0;
        int fifthGroupPoint = 0;
        int sixthGroupPoint = 0;
        int sevenGroupPoint = 0;

        // side_joker is a file name whose part before the first dot is a number. Each block of
        // four numbers maps to one rank, from Ace down to Two, so "7.png" gives 7, which is
        // "King". The value 53 gives "Black Joker" and 54 gives "Red Joker". Any other number
        // leaves JokerName empty, and then no card in the hand is marked as a joker. A prefix that
        // is not numeric throws NumberFormatException.
        int JokerImage = Integer.parseInt(side_joker.split("\\.")[0]);
        String JokerName = "";
        if (JokerImage <= 4) {
            JokerName = "Ace";
        } else if (JokerImage > 4 && JokerImage <= 8) {
            JokerName = "King";
        } else if (JokerImage > 8 && JokerImage <= 12) {
            JokerName = "Queen";
        } else if (JokerImage > 12 && JokerImage <= 16) {
            JokerName = "Jack";
        } else if (JokerImage > 16 && JokerImage <= 20) {
            JokerName = "Ten";
        } else if (JokerImage > 20 && JokerImage <= 24) {
            JokerName = "Nine";
        } else if (JokerImage > 24 && JokerImage <= 28) {
            JokerName = "Eight";
        } else if (JokerImage > 28 && JokerImage <= 32) {
            JokerName = "Seven";
        } else if (JokerImage > 32 && JokerImage <= 36) {
            JokerName = "Six";
        } else if (JokerImage > 36 && JokerImage <= 40) {
            JokerName = "Five";
        } else if (JokerImage > 40 && JokerImage <= 44) {
            JokerName = "Four";
        } else if (JokerImage > 44 && JokerImage <= 48) {
            JokerName = "Three";
        } else if (JokerImage > 48 && JokerImage <= 52) {
            JokerName = "Two";
        } else if (JokerImage == 53) {
            JokerName = "Black Joker";
        } else if (JokerImage == 54) {
            JokerName = "Red Joker";
        }


        // getGroupStatus returns [status label, pure count, impure count]. Elements 1 and 2 are
        // parsed as ints, so a non-numeric value throws NumberFormatException. Each group is
        // checked even when its list is empty.
        final List<String> group1 = ValidateCard.getInstance().getGroupStatus(CardsSuitCList, JokerName);
        final String group1Is = group1.get(0);
        Log.e("1GroupIs",group1Is);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(group1.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(group1.get(2));

        final List<String> group2 = ValidateCard.getInstance().getGroupStatus(CardsSuitHList, JokerName);
        final String group2Is = group2.get(0);
        Log.e("2GroupIs",group2Is);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(group2.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(group2.get(2));

        final List<String> group3 = ValidateCard.getInstance().getGroupStatus(CardsSuitDList,JokerName);
        final String group3Is = group3.get(0);
        Log.e("3GroupIs",group3Is);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(group3.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(group3.get(2));

        final List<String> group4 = ValidateCard.getInstance().getGroupStatus(CardsSuitSList,JokerName);
        final String group4Is = group4.get(0);
        Log.e("4GroupIs",group4Is);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(group4.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(group4.get(2));

        final List<String> group5 = ValidateCard.getInstance().getGroupStatus(CardsGroup5List,JokerName);
        final String group5Is = group5.get(0);
        Log.e("5GroupIs",group5Is);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(group5.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(group5.get(2));

        final List<String> group6 = ValidateCard.getInstance().getGroupStatus(CardsGroup6List,JokerName);
        final String group6Is = group6.get(0);
        Log.e("6GroupIs",group6Is);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(group6.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(group6.get(2));

        final List<String> group7 = ValidateCard.getInstance().getGroupStatus(CardsGroup7List,JokerName);
        final String group7Is = group7.get(0);
        Log.e("7GroupIs",group7Is);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(group7.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(group7.get(2));

        final ImageView add_here1 = new ImageView(getActivity());
        final Drawable add_here_blue = getResources().getDrawable(R.drawable.rounded_blue_button);
        final Drawable add_here_trans = getResources().getDrawable(R.drawable.rounded_transperent_button);
        add_here1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        final ImageView add_here2 = new ImageView(getActivity());
        final ImageView add_here3 = new ImageView(getActivity());
        final ImageView add_here4 = new ImageView(getActivity());
        final ImageView add_here5 = new ImageView(getActivity());
        final ImageView add_here6 = new ImageView(getActivity());
        final ImageView add_here7 = new ImageView(getActivity());

        if (CardsSuitCList.size() > 0) {

            // group_size counts non-empty groups. grpNo ends as the number of the last non-empty
            // group.
            group_size++;
            grpNo = 1;

            for (int i1 = 0; i1 < CardsSuitCList.size(); i1++) {
                final AssignedCards suitCCards = CardsSuitCList.get(i1);
                // group_no records which group holds recentSelectedCards. If ids repeat, the last
                // group that matches wins. It stays 0 when no card matches. recentSelectedCards
                // must be non-null here.
                if (suitCCards.id.equals(recentSelectedCards.id)) {
                    group_no = 1;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Cards in a group overlap. Each card is shifted right by dp_30 times its
                // position: with dp_30 at 30px, the card at position 3 sits 90px in.
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i1 != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i1;
                }
                // This maps a card id to an index in imageArray. p = id - 1. A p of 53–104 other
                // than 105 is shifted down by 53, so the second deck reuses the first deck's
                // images. A p of exactly 105 becomes 53. Examples: id 60 gives p = 59, then 6. Id
                // 53 gives 52 unchanged. Id 106 gives 53.
                int p = Integer.parseInt(suitCCards.id) - 1;
                if (p > 52 && p != 105) {
                    p = p - 53;
                } else if (p == 105) {
                    p = 53;
                }
                card_image_button.setImageResource(imageArray[p]);
                card_image_button.setClickable(true);
                // The id is the group's base (100, 200, … 700) plus the card's position. The joker
                // badge's ALIGN_BOTTOM and ALIGN_LEFT rules use this id to sit on the card's
                // corner. Ids only need to be unique within the group's own RelativeLayout.
                card_image_button.setId(i1 + 100);
                card_image_button.setTag("C:" + i1);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayout.addView(card_image_button);
                // A card whose name matches the joker rank gets a small joker badge and adds no
                // points. Any other card adds its game_points, which must be a numeric string.
                if (suitCCards.name.equalsIgnoreCase(JokerName)) {
                    ImageView ji = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i1 + 100);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i1 + 100);
                    ji.setLayoutParams(jparams);
                    ji.setImageResource(R.drawable.joker);
                    relativeLayout.addView(ji);
                } else {
                    firstGroupPoint += Integer.parseInt(suitCCards.game_points);
                }

                final int pos = i1;

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // ACTION_DOWN starts a platform drag with the card view as local state and
                        // keeps it in touchView for the drop listeners. The handler returns true
                        // for every action, so later MOVE and UP events keep reaching this
                        // listener.
                        final int eX = (int) event.getAction();
                        float cx = event.getX();
                        float cy = event.getY();

                        switch (eX) {

                            case MotionEvent.ACTION_DOWN:

                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, dragShadowBuilder, v, 0);
                                touchView = v;

                                // The group number and the card position passed here tell
                                // onCardSelectGroup which list and index were touched. The "add
                                // here" markers below read selectedCardsList after that call has
                                // updated it.
                                onCardSelectGroup(v, relativeLayout, CardsSuitCList, 1,pos);
                                // With exactly one card selected, every other group shows the "add
                                // here" marker and the card's own group stays transparent. Any
                                // other selection count clears all markers. In groups 1 and 2 this
                                // branch also sets selected_group_id.
                                if (selectedCardsList.size() == 1) {
                                    selected_group_id = 1;
                                    card_selected = true;
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);
                                break;

                            case MotionEvent.ACTION_MOVE:
                                Log.i("TwoPlayerGameActivity", "CX:" +cx + "" + "CY:" + cy +"");
                                break;

                            case MotionEvent.ACTION_UP:
                                Log.i("TwoPlayerGameActivity","CX Up: "+cx + "" + "CY Up:"+cy +"");

                                // The same marker update is repeated on ACTION_UP, so the markers
                                // reflect the selection after the gesture ends.
                                if (selectedCardsList.size() == 1) {
                                    selected_group_id = 1;
                                    card_selected = true;
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);

                                break;

                        }

                        return true;
                    }
                });

                card_image_button.setOnDragListener(new MyDragListener());

            }
            // Labelling uses pureSequenceCount and impureSequenceCount summed over all seven
            // groups, so every getGroupStatus call must run before any group is labelled. A PURE
            // group is always valid and scores 0. An empty status is shown as invalid with its
            // points. A SET counts as valid only when there are at least two pure sequences, or
            // one pure and at least one impure sequence. Any other status is valid once at least
            // one pure sequence exists. With no pure sequence, every non-PURE group keeps its
            // points.
            if (group1Is.equalsIgnoreCase("PURE")) {
                tv1.setText(group1Is);
                validLinear1.setBackgroundResource(R.drawable.valid_seq_background);
                firstGroupPoint = 0;
            } else if (group1Is.equalsIgnoreCase("")){
                tv1.setText("Inavlid (" + firstGroupPoint + ")");
                validLinear1.setBackgroundResource(R.drawable.invalid_seq_background);
            }else if (pureSequenceCount>0) {
                if (group1Is.equalsIgnoreCase("SET")) {
                    // Example: with pure=1 and impure=0 the condition is true, so the set stays
                    // invalid. With pure=1 and impure=1, or with pure=2, it is false, and the
                    // set's points are zeroed.
                    if ((pureSequenceCount<2) && ((pureSequenceCount<1) || (impureSequenceCount<1))) {
                        validLinear1.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv1.setText(group1Is + "(" + firstGroupPoint + ")");
                    } else {
                        firstGroupPoint = 0;
                        validLinear1.setBackgroundResource(R.drawable.set_seq_background);
                        tv1.setText(group1Is);
                    }
                } else {
                    firstGroupPoint = 0;
                    validLinear1.setBackgroundResource(R.drawable.valid_seq_background);
                    tv1.setText(group1Is);
                }
            }else{
                tv1.setText(group1Is + "(" + firstGroupPoint + ")");
                validLinear1.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear1.addView(tv1);

            LL_parent.addView(relativeLayout);
            LL_parent.addView(validLinear1);
            LL_parent.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent);
        }

        final RelativeLayout relativeLayoutH = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsH = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 20px spacing separates this group from the previous one. The label row below uses the
        // same margin so it lines up.
        relativeLayout_paramsH.leftMargin = 20;
        relativeLayoutH.setLayoutParams(relativeLayout_paramsH);

        LinearLayout LL_parent_add_here2 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here2_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here2.setLayoutParams(LL_parent_add_here2_Layout_params);
        LL_parent_add_here2.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here2.setGravity(android.R.attr.bottom);
        LL_parent_add_here2.setId(2);

        LinearLayout.LayoutParams validInvalidLinearParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams2.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams2.leftMargin = 20;

        LinearLayout validLinear2 = new LinearLayout(getActivity());
        validLinear2.setLayoutParams(validInvalidLinearParams2);
        validLinear2.setOrientation(LinearLayout.HORIZONTAL);
        validLinear2.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage2 = new ImageView(getActivity());
        validInavlidImage2.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams2.gravity = Gravity.CENTER_HORIZONTAL;

        final TextView tv2 = new TextView(getActivity());
        tv2.setLayoutParams(lparams2);
        tv2.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv2.setGravity(Gravity.CENTER);
        tv2.setTextSize(10);

        add_here2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        if (CardsSuitHList.size() > 0) {
            group_size++;
            grpNo = 2;

            for (int i2 = 0; i2 < CardsSuitHList.size(); i2++) {
                AssignedCards suitHCards = CardsSuitHList.get(i2);

                if (suitHCards.id.equals(recentSelectedCards.id)) {
                    group_no = 2;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                // Unlike group 1, the first card of groups 2–7 gets an explicit 10px left margin.
                if (i2 != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * (i2);
                } else {
                    params.leftMargin = 10;
                }
                int p = Integer.parseInt(suitHCards.id) - 1;
                if (p > 52 && p != 105) {
                    p = p - 53;
                } else if (p == 105) {
                    p = 53;
                }
                card_image_button.setImageResource(imageArray[p]);
                card_image_button.setClickable(true);
                card_image_button.setId(i2 + 200);
                card_image_button.setTag("H:" + i2);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutH.addView(card_image_button);
                Log.e("SideJooker",side_joker);
                if (suitHCards.name.equalsIgnoreCase(JokerName)) {
                    ImageView ji = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i2 + 200);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i2 + 200);
                    ji.setLayoutParams(jparams);
                    ji.setImageResource(R.drawable.joker);
                    relativeLayoutH.addView(ji);
                } else {
                    secoundGroupPoint += Integer.parseInt(suitHCards.game_points);
                }

                final int posi = i2;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int eX = (int) event.getAction();
                        float cxh = event.getX();
                        float cyh = event.getY();

                        switch (eX) {

                            case MotionEvent.ACTION_DOWN:

                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, dragShadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, relativeLayoutH, CardsSuitHList, 2,posi);

                                if (selectedCardsList.size() == 1) {
                                    selected_group_id = 2;
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);

                                break;

                            case MotionEvent.ACTION_MOVE:
                                Log.i("TwoPlayerGameActivity", "HX: "+cxh + "" + "HY: " +cyh);
                                break;

                            case MotionEvent.ACTION_UP:
                                Log.i("TwoPlayerGameActivity","HX Up: "+cxh + "HY Up:" +cyh);

                                if (selectedCardsList.size() == 1) {
                                    selected_group_id = 2;
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);

                                break;

                        }

                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());

            }
         if (group2Is.equalsIgnoreCase("PURE")) {
                tv2.setText(group2Is);
                validLinear2.setBackgroundResource(R.drawable.valid_seq_background);
                secoundGroupPoint = 0;
            } else if (group2Is.equalsIgnoreCase("")){
             tv2.setText("Inavlid (" + secoundGroupPoint + ")");
             validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);
            }else if (pureSequenceCount>0) {
                if (group2Is.equalsIgnoreCase("SET")) {
                    if ((pureSequenceCount<2) && ((pureSequenceCount<1) || (impureSequenceCount<1))) {
                        validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv2.setText(group2Is + "(" + secoundGroupPoint + ")");
                    } else {
                        secoundGroupPoint = 0;
                        validLinear2.setBackgroundResource(R.drawable.set_seq_background);
                        tv2.setText(group2Is);
                    }
                } else {
                    secoundGroupPoint = 0;
                    validLinear2.setBackgroundResource(R.drawable.valid_seq_background);
                    tv2.setText(group2Is);
                }
            }else{
                tv2.setText(group2Is + "(" + secoundGroupPoint + ")");
                validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear2.addView(tv2);

            LL_parent_add_here2.addView(relativeLayoutH);
            LL_parent_add_here2.addView(validLinear2);
            LL_parent_add_here2.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here2);
        }
        final RelativeLayout relativeLayoutD = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsD = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        relativeLayout_paramsD.leftMargin = 20;
        relativeLayoutD.setLayoutParams(relativeLayout_paramsD);

        LinearLayout LL_parent_add_here3 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here3_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here3.setLayoutParams(LL_parent_add_here3_Layout_params);
        LL_parent_add_here3.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here3.setGravity(android.R.attr.bottom);
        LL_parent_add_here3.setId(3);

        LinearLayout.LayoutParams validInvalidLinearParams3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams3.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams3.leftMargin = 20;

        LinearLayout validLinear3 = new LinearLayout(getActivity());
        validLinear3.setLayoutParams(validInvalidLinearParams3);
        validLinear3.setOrientation(LinearLayout.HORIZONTAL);
        validLinear3.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage3 = new ImageView(getActivity());
        validInavlidImage3.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams3.gravity = Gravity.CENTER_HORIZONTAL;

        final TextView tv3 = new TextView(getActivity());
        tv3.setLayoutParams(lparams3);
        tv3.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv3.setGravity(Gravity.CENTER);
        tv3.setTextSize(10);

        add_here3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        if (CardsSuitDList.size() > 0) {
            group_size++;
            grpNo = 3;

            for (int i3 = 0; i3 < CardsSuitDList.size(); i3++) {

                final AssignedCards suitDCards = CardsSuitDList.get(i3);
                if (suitDCards.id.equals(recentSelectedCards.id)) {
                    group_no = 3;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (i3 != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * (i3);
                }else {
                    params.leftMargin = 10;
                }
                int p = Integer.parseInt(suitDCards.id) - 1;
                if (p > 52 && p != 105) {
                    p = p - 53;
                } else if (p == 105) {
                    p = 53;
                }
                card_image_button.setImageResource(imageArray[p]);
                card_image_button.setClickable(true);
                card_image_button.setId(i3 + 300);
                card_image_button.setTag("D:" + i3);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                card_image_button.setLayoutParams(params);
                relativeLayoutD.addView(card_image_button);
                Log.e("SideJooker",side_joker);
                if (suitDCards.name.equalsIgnoreCase(JokerName)) {
                    ImageView ji = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i3 + 300);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i3 + 300);
                    ji.setLayoutParams(jparams);
                    ji.setImageResource(R.drawable.joker);
                    relativeLayoutD.addView(ji);
                } else {
                    thirdGroupPoint += Integer.parseInt(suitDCards.game_points);
                }

                final int posi = i3;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        int eDX = (int) event.getAction();

                        switch (eDX) {

                            case MotionEvent.ACTION_DOWN:

                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, dragShadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, relativeLayoutD, CardsSuitDList, 3,posi);

                                if (selectedCardsList.size() == 1) {
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);

                                break;

                            case MotionEvent.ACTION_UP:

                                float cxD = event.getX();
                                float cyD = event.getY();
                                Log.i("TwoPlayerGameActivity","DX: "+cxD + "DY:" +cyD);

                                if (selectedCardsList.size() == 1) {
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);

                                break;

                        }

                        return true;
                    }
                });

                card_image_button.setOnDragListener(new MyDragListener());

            }
            if (group3Is.equalsIgnoreCase("PURE")) {
                tv3.setText(group3Is);
                validLinear3.setBackgroundResource(R.drawable.valid_seq_background);
                thirdGroupPoint = 0;
            } else if (group3Is.equalsIgnoreCase("")) {
                tv3.setText("Inavlid (" + thirdGroupPoint + ")");
                validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);
            }else if (pureSequenceCount>0) {
                if (group3Is.equalsIgnoreCase("SET")) {
                    if ((pureSequenceCount<2) && ((pureSequenceCount<1) || (impureSequenceCount<1))) {
                        validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv3.setText(group3Is + "(" + thirdGroupPoint + ")");
                    } else {
                        thirdGroupPoint = 0;
                        validLinear3.setBackgroundResource(R.drawable.set_seq_background);
                        tv3.setText(group3Is);
                    }
                } else {
                    thirdGroupPoint = 0;
                    validLinear3.setBackgroundResource(R.drawable.valid_seq_background);
                    tv3.setText(group3Is);
                }
            }else{
                tv3.setText(group3Is + "(" + thirdGroupPoint + ")");
                validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear3.addView(tv3);

            LL_parent_add_here3.addView(relativeLayoutD);
            LL_parent_add_here3.addView(validLinear3);
            LL_parent_add_here3.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here3);
        }


        final RelativeLayout relativeLayoutS = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsS = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout_paramsS.leftMargin = 20;
        relativeLayoutS.setLayoutParams(relativeLayout_paramsS);

        LinearLayout LL_parent_add_here4 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here4_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here4.setLayoutParams(LL_parent_add_here4_Layout_params);
        LL_parent_add_here4.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here4.setGravity(android.R.attr.bottom);
        LL_parent_add_here4.setId(4);

        LinearLayout.LayoutParams validInvalidLinearParams4 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams4.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams4.leftMargin = 20;

        LinearLayout validLinear4 = new LinearLayout(getActivity());
        validLinear4.setLayoutParams(validInvalidLinearParams4);
        validLinear4.setOrientation(LinearLayout.HORIZONTAL);
        validLinear4.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage4 = new ImageView(getActivity());
        validInavlidImage4.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams4 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams4.gravity = Gravity.CENTER_HORIZONTAL;

        final TextView tv4 = new TextView(getActivity());
        tv4.setLayoutParams(lparams4);
        tv4.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv4.setGravity(Gravity.CENTER);
        tv4.setTextSize(10);

        add_here4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        if (CardsSuitSList.size() > 0) {
            group_size++;
            grpNo = 4;

            for (int i4 = 0; i4 < CardsSuitSList.size(); i4++) {
                final AssignedCards suitSCards = CardsSuitSList.get(i4);
                if (suitSCards.id.equals(recentSelectedCards.id)) {
                    group_no = 4;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i4 != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * (i4);
                }else {
                    params.leftMargin = 10;
                }
                int p = Integer.parseInt(suitSCards.id) - 1;
                if (p > 52 && p != 105) {
                    p = p - 53;
                } else if (p == 105) {
                    p = 53;
                }
                card_image_button.setImageResource(imageArray[p]);
                card_image_button.setClickable(true);
                card_image_button.setId(i4 + 400);
                card_image_button.setTag("S:" + i4);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutS.addView(card_image_button);
                Log.e("SideJooker",side_joker);
                if (suitSCards.name.equalsIgnoreCase(JokerName)) {
                    ImageView ji = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i4 + 400);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i4 + 400);
                    ji.setLayoutParams(jparams);
                    ji.setImageResource(R.drawable.joker);
                    relativeLayoutS.addView(ji);
                } else {
                    fourthGroupPoint += Integer.parseInt(suitSCards.game_points);
                }

                final int posi = i4;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        int eSX = (int) event.getAction();

                        switch (eSX) {

                            case MotionEvent.ACTION_DOWN:

                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, dragShadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, relativeLayoutS, CardsSuitSList, 4,posi);

                                if (selectedCardsList.size() == 1) {
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);

                                break;

                            case MotionEvent.ACTION_UP:

                                float cxS = event.getX();
                                float cyS = event.getY();
                                Log.i("TwoPlayerGameActivity","SX: "+cxS + "SY:" +cyS);

                                if (selectedCardsList.size() == 1) {
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);

                                break;

                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());

            }
            if (group4Is.equalsIgnoreCase("PURE")) {
                tv4.setText(group4Is);
                validLinear4.setBackgroundResource(R.drawable.valid_seq_background);
                fourthGroupPoint = 0;
            } else if (group4Is.equalsIgnoreCase("")) {
                tv4.setText("Inavlid (" + fourthGroupPoint + ")");
                validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);
            }else if (pureSequenceCount>0) {
                if (group4Is.equalsIgnoreCase("SET")) {
                    if ((pureSequenceCount<2) && ((pureSequenceCount<1) || (impureSequenceCount<1))) {
                        validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv4.setText(group4Is + "(" + fourthGroupPoint + ")");
                    } else {
                        fourthGroupPoint = 0;
                        validLinear4.setBackgroundResource(R.drawable.set_seq_background);
                        tv4.setText(group4Is);
                    }
                } else {
                    fourthGroupPoint = 0;
                    validLinear4.setBackgroundResource(R.drawable.valid_seq_background);
                    tv4.setText(group4Is);
                }
            }else{
                tv4.setText(group4Is + "(" + fourthGroupPoint + ")");
                validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear4.addView(tv4);

            LL_parent_add_here4.addView(relativeLayoutS);
            LL_parent_add_here4.addView(validLinear4);
            LL_parent_add_here4.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here4);
        }

        final RelativeLayout relativeLayoutGroup5 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group5 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout_params_group5.leftMargin = 20;
        relativeLayoutGroup5.setLayoutParams(relativeLayout_params_group5);

        LinearLayout LL_parent_add_here5 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here5_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here5.setLayoutParams(LL_parent_add_here5_Layout_params);
        LL_parent_add_here5.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here5.setGravity(android.R.attr.bottom);
        LL_parent_add_here5.setId(5);

        LinearLayout.LayoutParams validInvalidLinearParams5 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams5.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams5.leftMargin = 20;

        LinearLayout validLinear5 = new LinearLayout(getActivity());
        validLinear5.setLayoutParams(validInvalidLinearParams5);
        validLinear5.setOrientation(LinearLayout.HORIZONTAL);
        validLinear5.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage5 = new ImageView(getActivity());
        validInavlidImage5.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams5 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams5.gravity = Gravity.CENTER_HORIZONTAL;

        final TextView tv5 = new TextView(getActivity());
        tv5.setLayoutParams(lparams5);
        tv5.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv5.setGravity(Gravity.CENTER);
        tv5.setTextSize(10);

        add_here5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        if (CardsGroup5List.size() > 0) {
            group_size++;
            grpNo = 5;

            for (int i5 = 0; i5 < CardsGroup5List.size(); i5++) {
                final AssignedCards suit5Cards = CardsGroup5List.get(i5);
                if (suit5Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 5;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i5 != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * (i5);
                }else {
                    params.leftMargin = 10;
                }
                int p = Integer.parseInt(suit5Cards.id) - 1;
                if (p > 52 && p != 105) {
                    p = p - 53;
                } else if (p == 105) {
                    p = 53;
                }
                card_image_button.setImageResource(imageArray[p]);
                card_image_button.setClickable(true);
                card_image_button.setId(i5 + 500);
                card_image_button.setTag("F:" + i5);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup5.addView(card_image_button);
                Log.e("SideJooker",side_joker);
                if (suit5Cards.name.equalsIgnoreCase(JokerName)) {
                    ImageView ji = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i5 + 500);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i5 + 500);
                    ji.setLayoutParams(jparams);
                    ji.setImageResource(R.drawable.joker);
                    relativeLayoutGroup5.addView(ji);
                } else {
                    fifthGroupPoint += Integer.parseInt(suit5Cards.game_points);
                }

                final int posi = i5;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        int eX5 = (int) event.getAction();

                        switch (eX5) {

                            case MotionEvent.ACTION_DOWN:

                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, dragShadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, relativeLayoutGroup5, CardsGroup5List, 5,posi);

                                if (selectedCardsList.size() == 1) {
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);

                                break;

                            case MotionEvent.ACTION_UP:

                                Log.i("TwoPlayerGameActivity","5X: 168429245Y:16842925");

                                if (selectedCardsList.size() == 1) {
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);

                                break;

                        }

                        return true;
                    }
                });

                card_image_button.setOnDragListener(new MyDragListener());
            }
            if (group5Is.equalsIgnoreCase("PURE")) {
                tv5.setText(group5Is);
                validLinear5.setBackgroundResource(R.drawable.valid_seq_background);
                fifthGroupPoint = 0;
            } else if (group5Is.equalsIgnoreCase("")) {
                tv5.setText("Inavlid (" + fifthGroupPoint + ")");
                validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);
            }else if (pureSequenceCount>0) {
                if (group5Is.equalsIgnoreCase("SET")) {
                    if ((pureSequenceCount<2) && ((pureSequenceCount<1) || (impureSequenceCount<1))) {
                        validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv5.setText(group5Is + "(" + fifthGroupPoint + ")");
                    } else {
                        fifthGroupPoint = 0;
                        validLinear5.setBackgroundResource(R.drawable.set_seq_background);
                        tv5.setText(group5Is);
                    }
                } else {
                    fifthGroupPoint = 0;
                    validLinear5.setBackgroundResource(R.drawable.valid_seq_background);
                    tv5.setText(group5Is);
                }
            }else{
                tv5.setText(group5Is + "(" + fifthGroupPoint + ")");
                validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear5.addView(tv5);

            LL_parent_add_here5.addView(relativeLayoutGroup5);
            LL_parent_add_here5.addView(validLinear5);
            LL_parent_add_here5.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here5);
        }

        final RelativeLayout relativeLayoutGroup6 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group6 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout_params_group6.leftMargin = 20;
        relativeLayoutGroup6.setLayoutParams(relativeLayout_params_group6);

        LinearLayout LL_parent_add_here6 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here6_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here6.setLayoutParams(LL_parent_add_here6_Layout_params);
        LL_parent_add_here6.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here6.setGravity(android.R.attr.bottom);
        LL_parent_add_here6.setId(6);

        LinearLayout.LayoutParams validInvalidLinearParams6 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams6.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams6.leftMargin = 20;

        LinearLayout validLinear6 = new LinearLayout(getActivity());
        validLinear6.setLayoutParams(validInvalidLinearParams6);
        validLinear6.setOrientation(LinearLayout.HORIZONTAL);
        validLinear6.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage6 = new ImageView(getActivity());
        validInavlidImage6.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams6 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams6.gravity = Gravity.CENTER_HORIZONTAL;

        final TextView tv6 = new TextView(getActivity());
        tv6.setLayoutParams(lparams6);
        tv6.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv6.setGravity(Gravity.CENTER);
        tv6.setTextSize(10);

        add_here6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        if (CardsGroup6List.size() > 0) {
            group_size++;
            grpNo = 6;

            for (int i6 = 0; i6 < CardsGroup6List.size(); i6++) {
                final AssignedCards suit6Cards = CardsGroup6List.get(i6);
                if (suit6Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 6;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i6 != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * (i6);
                }else {
                    params.leftMargin = 10;
                }
                int p = Integer.parseInt(suit6Cards.id) - 1;
                if (p > 52 && p != 105) {
                    p = p - 53;
                } else if (p == 105) {
                    p = 53;
                }
                card_image_button.setImageResource(imageArray[p]);
                card_image_button.setClickable(true);
                card_image_button.setId(i6 + 600);
                card_image_button.setTag("Si:" + i6);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup6.addView(card_image_button);
                Log.e("SideJooker",side_joker);
                if (suit6Cards.name.equalsIgnoreCase(JokerName)) {
                    ImageView ji = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i6 + 600);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i6 + 600);
                    ji.setLayoutParams(jparams);
                    ji.setImageResource(R.drawable.joker);
                    relativeLayoutGroup6.addView(ji);
                } else {
                    sixthGroupPoint += Integer.parseInt(suit6Cards.game_points);
                }
                final int posi = i6;

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        int eX6 = (int) event.getAction();

                        switch (eX6) {

                            case MotionEvent.ACTION_DOWN:

                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, dragShadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, relativeLayoutGroup6, CardsGroup6List, 6,posi);
                                if (selectedCardsList.size() == 1) {
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);

                                break;

                            case MotionEvent.ACTION_UP:

                                if (selectedCardsList.size() == 1) {
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);

                                break;

                        }

                        return true;
                    }
                });

                card_image_button.setOnDragListener(new MyDragListener());

            }
            if (group6Is.equalsIgnoreCase("PURE") ) {
                tv6.setText(group6Is);
                validLinear6.setBackgroundResource(R.drawable.valid_seq_background);
                sixthGroupPoint = 0;
            } else if (group6Is.equalsIgnoreCase("")) {
                tv6.setText("Inavlid (" + sixthGroupPoint + ")");
                validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);
            }else if (pureSequenceCount>0) {
                if (group6Is.equalsIgnoreCase("SET")) {
                    if ((pureSequenceCount<2) && ((pureSequenceCount<1) || (impureSequenceCount<1))) {
                        validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv6.setText(group6Is + "(" + sixthGroupPoint + ")");
                    } else {
                        sixthGroupPoint = 0;
                        validLinear6.setBackgroundResource(R.drawable.set_seq_background);
                        tv6.setText(group6Is);
                    }
                } else {
                    sixthGroupPoint = 0;
                    validLinear6.setBackgroundResource(R.drawable.valid_seq_background);
                    tv6.setText(group6Is);
                }
            }else{
                tv6.setText(group6Is + "(" + sixthGroupPoint + ")");
                validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear6.addView(tv6);

            LL_parent_add_here6.addView(relativeLayoutGroup6);
            LL_parent_add_here6.addView(validLinear6);
            LL_parent_add_here6.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here6);
        }
        final RelativeLayout relativeLayoutGroup7 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group7 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout_params_group7.leftMargin = 20;
        relativeLayoutGroup7.setLayoutParams(relativeLayout_params_group7);

        LinearLayout LL_parent_add_here7 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here7_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here7.setLayoutParams(LL_parent_add_here7_Layout_params);
        LL_parent_add_here7.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here7.setGravity(android.R.attr.bottom);
        LL_parent_add_here7.setId(7);

        LinearLayout.LayoutParams validInvalidLinearParams7 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams7.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams7.leftMargin = 20;

        LinearLayout validLinear7 = new LinearLayout(getActivity());
        validLinear7.setLayoutParams(validInvalidLinearParams7);
        validLinear7.setOrientation(LinearLayout.HORIZONTAL);
        validLinear7.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage7 = new ImageView(getActivity());
        validInavlidImage7.setLayoutParams(viparams);

        // Group 7's label is WRAP_CONTENT wide, while the other groups' labels use MATCH_PARENT.
        LinearLayout.LayoutParams lparams7 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams7.gravity = Gravity.CENTER_HORIZONTAL;

        final TextView tv7 = new TextView(getActivity());
        tv7.setLayoutParams(lparams7);
        tv7.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv7.setGravity(Gravity.CENTER);
        tv7.setTextSize(10);

        add_here7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        if (CardsGroup7List.size() > 0) {
            group_size++;
            grpNo = 7;

            for (int i7 = 0; i7 < CardsGroup7List.size(); i7++) {
                final AssignedCards suit7Cards = CardsGroup7List.get(i7);
                if (suit7Cards.id.equals(recentSelectedCards.id)) {
                    group_no =7;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i7 != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * (i7);
                }else {
                    params.leftMargin = 10;
                }
                int p = Integer.parseInt(suit7Cards.id) - 1;
                if (p > 52 && p != 105) {
                    p = p - 53;
                } else if (p == 105) {
                    p = 53;
                }
                card_image_button.setImageResource(imageArray[p]);
                card_image_button.setClickable(true);
                card_image_button.setId(i7 + 700);
                card_image_button.setTag("Se:" + i7);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup7.addView(card_image_button);
                Log.e("SideJooker",side_joker);
                if (suit7Cards.name.equalsIgnoreCase(JokerName)) {
                    ImageView ji = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i7 + 700);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i7 + 700);
                    ji.setLayoutParams(jparams);
                    ji.setImageResource(R.drawable.joker);
                    relativeLayoutGroup7.addView(ji);
                } else {
                    sevenGroupPoint += Integer.parseInt(suit7Cards.game_points);
                }
                final int posi = i7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        int eX7 = (int) event.getAction();

                        switch (eX7) {

                            case MotionEvent.ACTION_DOWN:

                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, dragShadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, relativeLayoutGroup7, CardsGroup7List, 7,posi);
                                if (selectedCardsList.size() == 1) {
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);

                                break;

                            case MotionEvent.ACTION_UP:

                                if (selectedCardsList.size() == 1) {
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);

                                break;

                        }

                        return true;
                    }
                });

                card_image_button.setOnDragListener(new MyDragListener());

            }
            if (group7Is.equalsIgnoreCase("PURE")) {
                tv7.setText(group7Is);
                validLinear7.setBackgroundResource(R.drawable.valid_seq_background);
                sevenGroupPoint = 0;
            } else if (group7Is.equalsIgnoreCase("")) {
                tv7.setText("Inavlid (" + sevenGroupPoint + ")");
                validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
            }else if (pureSequenceCount>0) {
                if (group7Is.equalsIgnoreCase("SET")) {
                    if ((pureSequenceCount<2) && ((pureSequenceCount<1) || (impureSequenceCount<1))) {
                        validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv7.setText(group7Is + "(" + sevenGroupPoint + ")");
                    } else {
                        sevenGroupPoint = 0;
                        validLinear7.setBackgroundResource(R.drawable.set_seq_background);
                        tv7.setText(group7Is);
                    }
                } else {
                    sevenGroupPoint = 0;
                    validLinear7.setBackgroundResource(R.drawable.valid_seq_background);
                    tv7.setText(group7Is);
                }
            }else{
                tv7.setText(group7Is + "(" + sevenGroupPoint + ")");
                validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear7.addView(tv7);

            LL_parent_add_here7.addView(relativeLayoutGroup7);
            LL_parent_add_here7.addView(validLinear7);
            LL_parent_add_here7.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here7);

            // The sort button is shown only when group 7 is non-empty and is the only non-empty
            // group, because this check sits inside group 7's block.
            if (group_size == 1) {
                sort.setVisibility(View.VISIBLE);
            }
        }

        // With nothing selected, all card action buttons are hidden.
        if (selectedCardsList.size() == 0) {
            finish.setVisibility(View.GONE);
            drop.setVisibility(View.GONE);
            discard.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
            click.setVisibility(View.GONE);
            side_discard.setVisibility(View.GONE);
        }

        // With more than 13 cards in hand, drop is hidden even if a card is selected.
        if (total_card_size > 13) {
            drop.setVisibility(View.GONE);
        }

        int totalScore = firstGroupPoint+secoundGroupPoint+thirdGroupPoint+fourthGroupPoint+fifthGroupPoint+sixthGroupPoint+sevenGroupPoint;
        // The displayed score is capped at 80. A raw total of 95 shows "Score : 80", while 79
        // shows as is. Joker cards and groups counted as valid add nothing to the total.
        if (totalScore < 80) {
            txtTotalScore.setText("Score : " + totalScore);
        } else {
            txtTotalScore.setText("Score : 80");
        }
        // The groups are attached only after every group and the score are built, so the row is
        // added in one step.
        card_back_layout.addView(LL);

        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        // Both images are cleared first, so a card from the previous draw does not stay visible
        // when the open pile is empty.
        open_card.setImageDrawable(null);
        showAnimatedCard.setImageDrawable(null);

        if (openCardsList.size() > 0) {
            // The open card's image index comes from the number before the dot in card_path, minus
            // 1, not from the id mapping used for the hand. The last element of openCardsList is
            // taken as the top card. Example: "12.png" gives index 11.
            int openImage= Integer.parseInt(openCardsList.get(openCardsList.size() - 1).card_path.split("\\.")[0]) - 1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);
        } else {
            // An empty open pile shows a plain rounded background in place of a card.
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
            showAnimatedCard.setBackground(open_card_background);
        }

        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);

        // side joker card image
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(joker_card);

        // finish card placeholder
        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);
    }

    /**
     * Classifies one group of cards and returns "PURE", "IMPURE", "SET" or "" when the group is
     * invalid or has fewer than 3 cards. if_joker is the card name that acts as the wild joker.
     * Sequence checks run first, and a set is tried only when no sequence matched.
     */
    public String getGroupStatus(List<AssignedCards> cardsSuitCList,String if_joker) {
        String firstGroupIs = "";

        List<AssignedCards> oneList = new ArrayList<AssignedCards>();
        // Works on a copy because the checks below sort the list and remove jokers and Aces from
        // it. The caller's list keeps its order and contents.
        oneList.addAll(cardsSuitCList);

        // Sorts a copy by numeric rank so that every later check can read the cards left to right.
        // The comparator subtracts two small parsed ranks. parseInt throws NumberFormatException
        // for a suit_id that is not a number, including the empty string that optString returns
        // for a missing key.
        Collections.sort(oneList, new Comparator() {
            public int compare(Object o1, Object o2) {
                int x1 = Integer.parseInt(((AssignedCards) o1).suit_id);
                int x2 = Integer.parseInt(((AssignedCards) o2).suit_id);
                int sComp = x1 - x2;

                return sComp;
            }
        });

        System.out.println("**** After sorting id ascending ***");

        for(AssignedCards employee: oneList)
        {
            System.out.println(employee.suit_id);
            System.out.println(employee.name);
        }

//        COMPARE SUIT AND NUMBER
        if (oneList.size() >= 3) {

            if (isSameSuit(oneList)) {

                if (isConsecutive(oneList)) {
                    Log.e("GROUP ONE IS-----", "PUREEEEEEEEEEEE");
                    firstGroupIs = "PURE";
                    // pureSequenceCount and impureSequenceCount are fields and only ever grow
                    // here. They keep accumulating across calls until they are reset elsewhere.
                    pureSequenceCount += 1;

                } else {
                    //                IF SEQUENCE IS INCOMPLETE OR INSTEAD OF NORMAL PURE SEQUENCE WILDCARD IS USED
                    //                INSTEAD OF JOKER

                    int selected_joker_pos = -1;
                    int selected_joker_size = 0;
                    for (int i = 0; i < oneList.size(); i++) {

                        //                    GET POSITION OF JOKER AND KEEP THE COUNT OF JOKER IN GROUP
                        if (oneList.get(i).name.equalsIgnoreCase(if_joker)) {
                            selected_joker_pos = i;
                            selected_joker_size += 1;
                        }
                    }

                    // Exactly one wild joker is required. A group with none or with two or more
                    // skips to the Ace-high check instead.
                    if (selected_joker_size == 1) {    //GROUP CONTAIN ONLY ONE JOKER.

                        //                    REMOVE JOKER FROM CURRENT GROUP AND CHECK REST OF THE GROUP
                        //                    WHETHER IS CONTAIN SAME SUIT
                        oneList.remove(selected_joker_pos);

                        // Once the joker is removed, the remaining cards must still share one suit
                        // to form a sequence.
                        if (isSameSuit(oneList)) {    //REST OF THE GROUP CONTAIN SAME SUIT

                            if (oneList.size() >= 2) {

                                if (oneList.size() == 2) {

                                    int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                    int lastPoint = Integer.parseInt(oneList.get(1).suit_id);

                                    // The joker removed above can fill either one gap or one end.
                                    // For example, 5,7 (difference 2) and 5,6 (difference 1) both
                                    // become a three-card run.
                                    int resultNumber = lastPoint - firstPoint;

                                    // Ace (1) with King (13) is accepted as a pair that the joker
                                    // completes around the top of the ranks, because the ascending
                                    // sort puts the Ace first and the King last.
                                    if (firstPoint == 1 && lastPoint == 13) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount += 1;

                                    } else if (resultNumber == 2 || resultNumber == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount += 1;

                                    }


                                } else {

                                    // selected_joker_pos is the joker's index before it was
                                    // removed. Once the joker is gone, a value equal to
                                    // oneList.size() means it was the last card, and 0 means it
                                    // was the first.
                                    if (selected_joker_pos == 0 || selected_joker_pos == oneList.size()) {    //IN BEGIN OR END OF GROUP. JOKER ALONE

                                        if (isConsecutive(oneList)) {
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount += 1;

                                        } else {

                                            // Counts the ranks missing from 1 up to the last card,
                                            // so gaps before the first card also count. For
                                            // example, 1,2,4 gives 1 (the 3), while 2,3,5 gives 2
                                            // (the 1 and the 4). Only a total of exactly 1 is
                                            // accepted, because the single joker can fill one
                                            // hole.
                                            int current_pts = 1;
                                            int missing_count = 0;
                                            for (int i = 0; i < oneList.size(); i++) {

                                                if (Integer.parseInt(oneList.get(i).suit_id) != current_pts) {
                                                    for (int j = current_pts; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                        missing_count += 1;
                                                    }
                                                }

                                                current_pts = Integer.parseInt(oneList.get(i).suit_id) + 1;


                                            }

                                            if (missing_count == 1) {
                                                firstGroupIs = "IMPURE";
                                                impureSequenceCount += 1;

                                            }
                                        }

                                    } else {    //SEQUENCE IS INCOMPLETE SO FIND THAT COMPLETE/CONSECUTIVE SEQUENCE

                                        int current_pts = 1;
                                        int missing_count = 0;
                                        for (int i = 0; i < oneList.size(); i++) {

                                            if (Integer.parseInt(oneList.get(i).suit_id) != current_pts) {
                                                for (int j = current_pts; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                    missing_count += 1;
                                                }
                                            }

                                            current_pts = Integer.parseInt(oneList.get(i).suit_id) + 1;


                                        }

                                        if (missing_count == 1) {
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount += 1;

                                        } else {
                                            int first_point = Integer.parseInt(oneList.get(0).suit_id);

                                            List<AssignedCards> listFirst = new ArrayList<AssignedCards>();
                                            List<AssignedCards> listLast = new ArrayList<AssignedCards>();

                                            for (int i = 0; i < selected_joker_pos; i++) {
                                                AssignedCards selectedCard = oneList.get(i);
                                                listFirst.add(selectedCard);
                                            }
                                            for (int i = selected_joker_pos; i < listFirst.size(); i++) {
                                                AssignedCards selectedCard = oneList.get(i);
                                                listLast.add(selectedCard);
                                            }

                                            if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13) {

                                                if (listFirst.size() == 1) {
                                                    if (isContainAce(listFirst)) {

                                                        if (isConsecutive(listLast)) {

                                                            firstGroupIs = "IMPURE";
                                                            impureSequenceCount += 1;

                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }

                                }
                            }


                        }

                    } else {

                        // Ace-high handling: after the numeric sort an Ace (rank 1) sits first
                        // while the King (13) is last. Removing that single Ace and finding the
                        // rest consecutive counts as a run. For example, A,Q,K becomes Q,K, which
                        // is PURE here because no joker was involved.
                        String last_point = oneList.get(oneList.size() - 1).suit_id;
//                    GET NUMBER 13 IN LAST POSITION OF GROUP
                        int ace_pos = -1;
                        int ace_count = 0;
                        for (int i = 0; i < oneList.size(); i++) {
//                    GET ACE POSITION AND COUNT OF ACE.
                            if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                ace_count += 1;
                                ace_pos = i;
                            }
                        }

                        if (last_point.equalsIgnoreCase("13")) {

                            if (ace_count == 1) {
//                        REMOVE ACE CARD AND CHECK ALL OTHER CONTAIN CONSECUTIVE CARDS
//                        THEN ITS MAKE VALID
                                oneList.remove(ace_pos);

                                if (oneList.size() >= 2) {

                                    if (isConsecutive(oneList)) {
                                        firstGroupIs = "PURE";
                                        pureSequenceCount += 1;
                                        Log.e("GROUP ONE IS-----", "PUREEEEEEEEEEEE");
                                    }
                                }


                            }
                        }
                    }
                }
            } else {
                // In a mixed-suit group a joker may be hiding the suit mismatch, so jokers are
                // counted before the suit is checked again.
                int selected_joker_pos = -1;
                int selected_joker_size = 0;
                int pure_joker_size = 0;
                int pure_joker_pos = 1;
                for (int i = 0; i < oneList.size(); i++) {
//                    GET POSITION OF JOKER AND KEEP THE COUNT OF JOKER IN GROUP
                    if (oneList.get(i).name.equalsIgnoreCase(if_joker)) {
                        selected_joker_pos = i;
                        selected_joker_size += 1;
                    }
                    // Black Joker and Red Joker are printed jokers. They are tracked apart from
                    // the wild joker, and the wild joker takes precedence below when both are
                    // present.
                    if (oneList.get(i).name.equalsIgnoreCase("Black Joker") || oneList.get(i).name.equalsIgnoreCase("Red Joker")) {
                        pure_joker_size += 1;
                        pure_joker_pos = i;
                    }
                }

                // As in the same-suit branch, only a single wild joker is removed. The rest of the
                // cards must then be one suit.
                if (selected_joker_size == 1) {    //GROUP CONTAIN ONLY ONE JOKER.
//                    REMOVE JOKER FROM CURRENT GROUP AND CHECK REST OF THE GROUP
//                    WHETHER IS CONTAIN SAME SUIT
                    oneList.remove(selected_joker_pos);

                    if (isSameSuit(oneList)) {    //REST OF THE GROUP CONTAIN SAME SUIT

                        if (oneList.size() >= 2) {

                            if (oneList.size() == 2) {

                                int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                int lastPoint = Integer.parseInt(oneList.get(1).suit_id);

                                int resultNumber = lastPoint - firstPoint;

                                if (firstPoint == 1 && lastPoint == 13) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount += 1;

                                } else if (resultNumber == 2 || resultNumber == 1) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount += 1;

                                }


                            } else {

                                if (selected_joker_pos == 0 || selected_joker_pos == oneList.size()) {    //IN BEGIN OR END OF GROUP. JOKER ALONE

                                    if (isConsecutive(oneList)) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount += 1;

                                    } else {

                                        int current_pts = 1;
                                        int missing_count = 0;
                                        for (int i = 0; i < oneList.size(); i++) {

                                            if (Integer.parseInt(oneList.get(i).suit_id) != current_pts) {
                                                for (int j = current_pts; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                    missing_count += 1;
                                                }
                                            }

                                            current_pts = Integer.parseInt(oneList.get(i).suit_id) + 1;


                                        }

                                        if (missing_count == 1) {
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount += 1;

                                        }
                                    }

                                } else {    //SEQUENCE IS INCOMPLETE SO FIND THAT COMPLETE/CONSECUTIVE SEQUENCE

                                    int current_pts = 1;
                                    int missing_count = 0;
                                    for (int i = 0; i < oneList.size(); i++) {

                                        if (Integer.parseInt(oneList.get(i).suit_id) != current_pts) {
                                            for (int j = current_pts; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                missing_count += 1;
                                            }
                                        }

                                        current_pts = Integer.parseInt(oneList.get(i).suit_id) + 1;


                                    }

                                    if (missing_count == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount += 1;

                                    } else {
                                        int first_point = Integer.parseInt(oneList.get(0).suit_id);

                                        List<AssignedCards> listFirst = new ArrayList<AssignedCards>();
                                        List<AssignedCards> listLast = new ArrayList<AssignedCards>();

                                        for (int i = 0; i < selected_joker_pos; i++) {
                                            AssignedCards selectedCard = oneList.get(i);
                                            listFirst.add(selectedCard);
                                        }
                                        for (int i = selected_joker_pos; i < listFirst.size(); i++) {
                                            AssignedCards selectedCard = oneList.get(i);
                                            listLast.add(selectedCard);
                                        }

                                        if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13) {

                                            if (listFirst.size() == 1) {
                                                if (isContainAce(listFirst)) {

                                                    if (isConsecutive(listLast)) {

                                                        firstGroupIs = "IMPURE";
                                                        impureSequenceCount += 1;

                                                    }
                                                }
                                            }

                                        }
                                    }
                                }

                            }
                        }


                    }

                } else if (pure_joker_size == 1) {    //THERE IS A PURE JOKER IN GROUP.  AND NO NORMAL JOKER
//                    REMOVE THE PURE JOKER AND CHECK REST OF THE GROUP WHETHER IS SEQUENCE

                    oneList.remove(pure_joker_pos);

                    if (isSameSuit(oneList)) {

                        if (oneList.size() >= 2) {

                            // With a printed joker removed, an already consecutive remainder is
                            // enough. The joker then extends it at either end.
                            if (isConsecutive(oneList)) {    //REST OF THE GROUP DENOTES SEQUENCE
                                firstGroupIs = "IMPURE";
                                impureSequenceCount += 1;

                            } else {


                                if (oneList.size() == 2) {

                                    int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                    int lastPoint = Integer.parseInt(oneList.get(1).suit_id);

                                    int resultNumber = lastPoint - firstPoint;

                                    if (firstPoint == 1 && lastPoint == 13) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount += 1;

                                    } else if (resultNumber == 2 || resultNumber == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount += 1;

                                    }


                                }else {    //SEQUENCE IS INCOMPLETE SO FIND THAT COMPLETE/CONSECUTIVE SEQUENCE

                                    int current_pts = 1;
                                    int missing_count = 0;
                                    for (int i = 0; i < oneList.size(); i++) {

                                        if (Integer.parseInt(oneList.get(i).suit_id) != current_pts) {
                                            for (int j = current_pts; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                missing_count += 1;
                                            }
                                        }

                                        current_pts = Integer.parseInt(oneList.get(i).suit_id) + 1;


                                    }

                                    if (missing_count == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount += 1;

                                    } else {

                                        // Last fallback for the printed-joker case: an Ace-high
                                        // run such as A,Q,K, with the joker filling a slot, scores
                                        // IMPURE rather than PURE.
                                        String last_point = oneList.get(oneList.size() - 1).suit_id;
//                    GET NUMBER 13 IN LAST POSITION OF GROUP
                                        int ace_pos = -1;
                                        int ace_count = 0;
                                        for (int i = 0; i < oneList.size(); i++) {
//                    GET ACE POSITION AND COUNT OF ACE.
                                            if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                                ace_count += 1;
                                                ace_pos = i;
                                            }
                                        }

                                        if (last_point.equalsIgnoreCase("13")) {

                                            if (ace_count == 1) {
//                        REMOVE ACE CARD AND CHECK ALL OTHER CONTAIN CONSECUTIVE CARDS
//                        THEN ITS MAKE VALID
                                                oneList.remove(ace_pos);

                                                if (oneList.size() >= 2) {

                                                    if (isConsecutive(oneList)) {
                                                        firstGroupIs = "IMPURE";
                                                        impureSequenceCount += 1;

                                                    }
                                                }


                                            }
                                        }
                                    }

                                }


                            }
                        }

                    }

                }
            }

//    COMPARE NUMBER AND SUIT
            if (firstGroupIs.equalsIgnoreCase("")) {
//        EMPTY THEN CHECK WHETHER IT IS A SET
                if (isSameName(oneList)) {
//            GROUP CONTAIN SAME NAME
                    if (isDifferentSuit(oneList)) {
                        Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                        firstGroupIs = "SET";
                    }
                } else {
                    int selected_joker_pos = -1;
                    int selected_joker_size = 0;
                    int pure_joker_size = 0;
                    int pure_joker_pos = 1;
                    for (int i = 0; i < oneList.size(); i++) {
//                    GET POSITION OF JOKER AND KEEP THE COUNT OF JOKER IN GROUP
                        if (oneList.get(i).name.equalsIgnoreCase(if_joker)) {
                            selected_joker_pos = i;
                            selected_joker_size += 1;
                        }
                        if (oneList.get(i).name.equalsIgnoreCase("Black Joker") || oneList.get(i).name.equalsIgnoreCase("Red Joker")) {
                            pure_joker_size += 1;
                            pure_joker_pos = i;
                        }
                    }

                    // One wild joker may stand in for a missing card of the set. After it is
                    // removed, the rest must still share a name and differ in suit.
                    if (selected_joker_size == 1) {
                        oneList.remove(selected_joker_pos);
                        if (isSameName(oneList)) {
                            if (isDifferentSuit(oneList)) {
                                Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                                firstGroupIs = "SET";

                            }
                        }
                    } else if (pure_joker_size == 1) {
                        oneList.remove(pure_joker_pos);

                        if (isSameName(oneList)) {
                            if (isDifferentSuit(oneList)) {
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
     * The list must not be empty, because get(0) throws on an empty list. Suits are compared
     * ignoring case.
     */
    public boolean isSameSuit(List<AssignedCards> list) {
        String firstGroupCard = list.get(0).suit;

        for (int i = 1; i < list.size(); i++) {
            if (!firstGroupCard.equalsIgnoreCase(list.get(i).suit)) return false;
        }
        return true;
    }

    /**
     * Ranks must go up by exactly 1 at each step, so the list must already be sorted ascending. An
     * empty list or a single card returns true.
     */
    public boolean isConsecutive(List<AssignedCards> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            if (Integer.parseInt(list.get(i).suit_id) != Integer.parseInt(list.get(i + 1).suit_id) - 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares every name with the first card's name, ignoring case. The list must not be empty.
     */
    public boolean isSameName(List<AssignedCards> list) {
        String firstGroupCard = list.get(0).name;

        for (int i = 1; i < list.size(); i++) {
            if (!firstGroupCard.equalsIgnoreCase(list.get(i).name)) return false;
        }
        return true;
    }

    /**
     * Each card's suit is checked only against the first card's suit. The list must not be empty.
     */
    public boolean isDifferentSuit(List<AssignedCards> list) {
        String firstGroupCard = list.get(0).suit;

        for (int i = 1; i < list.size(); i++) {
            if (firstGroupCard.equalsIgnoreCase(list.get(i).suit)) return false;
        }
        return true;
    }

    /**
     * Returns true if any card is named "Ace", ignoring case. An empty list gives false.
     */
    public boolean isContainAce(List<AssignedCards> list) {

        boolean is_available_ace = false;

        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).name.equalsIgnoreCase("Ace")) is_available_ace = true;

        }

        return is_available_ace;
    }

    /**
     * Counts the cards named "Ace", ignoring case. Returns 0 for an empty list.
     */
    public int aceCount(List<AssignedCards> list) {

        int ace_count = 0;
        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).name.equalsIgnoreCase("Ace")) ace_count += 1;
        }

        return ace_count;
    }

    /**
     * Returns true when any card's name equals if_joker, ignoring case.
     */
    public boolean isContainJoker(List<AssignedCards> list, String if_joker) {

        boolean is_available_joker = false;
        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).name.equalsIgnoreCase(if_joker)) is_available_joker = true;
        }

        return is_available_joker;
    }

    /**
     * The branch order matters. With no selection everything is reset. One selected card on this
     * player's turn while holding 14 cards, meaning the player has drawn, allows discard and
     * finish. Two or more selected cards offer grouping.
     */
    private void buttonVisibilityOnGroup(int total_card_size){

        if(selectedCardsList.size() == 0){

            set_visibility();

        }else if(turn.equals("true") && selectedCardsList.size() == 1 && total_card_size == 14){

            set_visibility();
            discard.setVisibility(View.VISIBLE);
            finish.setVisibility(View.VISIBLE);

            discard.setEnabled(true);
            side_discard.setEnabled(true);
            finish.setEnabled(true);


        }else if(selectedCardsList.size() > 1){

            set_visibility();
            group.setVisibility(View.VISIBLE);

        }else if(turn.equals("true") && total_card_size == 13){

            set_visibility();

        }

        // The sort button appears only while the hand has not yet been sorted, grouped or
        // initially grouped.
        if(!is_sorted && !is_grouped && !initial_group){
            sort.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Toggles one card's selection. A selected card is raised to top margin 0 and a deselected one
     * drops back to dp_15. selected_parents holds the source group of each selected card, in the
     * same order as selectedCardsList.
     */
    private void onCardSelectGroup(View v, RelativeLayout relativeLayout, final List<AssignedCards> cardsSuitCList, final int group, final int pos) {

        try {
            for (int i = 0; i < relativeLayout.getChildCount(); i++) {
                View card_View = relativeLayout.getChildAt(i);
                selectedView = card_View;
                final int getCardView = card_View.getId();
                final int getSelectedCardId = v.getId();
                // Card views are matched by view id, and the card itself is read from
                // cardsSuitCList at pos. The view order and the list order must therefore agree.
                if (card_View.getId() == v.getId()) {
                    final AssignedCards selectedCard = cardsSuitCList.get(pos);
                    if (selectedCardsList.contains(selectedCard)) {
                        card_View.setBackground(null);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        layoutParams.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                        card_View.setLayoutParams(layoutParams);

                        selectedCardsList.remove(selectedCard);
                        disselect = true;

//                        NOW CHECK FROM WHICH GROUP THE CURRENT CARD IS DROPPED AND REMOVE FROM LIST

                        for (int ii = 0; ii < selected_parents.size(); ii++) {

                            if (selected_parents.get(ii).equals(group)) {
                                selected_parents.remove(ii);
                            }

                        }
                    } else {
                        getResources().getDrawable(R.drawable.highlight);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        layoutParams.topMargin = 0;
                        card_View.setLayoutParams(layoutParams);

                        selectedCardsList.add(selectedCard);
                        selected_parents.add(group);
                    }

                    // Only the first view with a matching id is toggled.
                    break;
                }
            }

            for (int i = 0; i < selectedCardsList.size(); i++) {
                Log.e("SELECTED : ", "CARD No - " + selectedCardsList.get(i).name);
            }

            for (int i = 0; i < selected_parents.size(); i++) {
                Log.e("SELECTED : ", "Parent - " + selected_parents.get(i));
            }

        }catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves only the first selected card. Its source group is read from the first entry of
     * selected_parents, so the two lists must stay aligned. Nothing is sent when no card is
     * selected.
     */
    private void add_here(int add_to_group_id, List<AssignedCards> selectedCardsList, List<Integer> selected_parents,int position){

        if(selectedCardsList.size() > 0){

            AssignedCards selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;
//                        get first :0 selected object parent

            int parent_group_id = selected_parents.get(0);
            add_here_clicked = true;

            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);

            // The payload is assembled as text. JSONObject's lenient parser accepts the unquoted
            // keys and values, and the selected card is embedded as Gson JSON.
            String add_here_str =
                    "{player:"+mUsername+
                            ",group:"+ group_id+
                            ",round_id:"+round_no+
                            ",selected_card:"+selected_card_id+
                            ",selected_card_src:"+json_selected_card+
                            ",add_to_group:"+add_to_group_id+
                            ",remove_from_group:"+parent_group_id+
                            ",position:"+position +
                            "}";

            JSONObject jsonObject_add_here = null;
            try {
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If parsing failed above, the emitted object is null.
            mSocket.emit("add_here_two_drop", jsonObject_add_here);
        }
    }

    /**
     * Sends the discarded card along with the current sort and group flags so the server can
     * update the open card. Afterwards the local selection is cleared and the initial card layout
     * is emptied.
     */
    private void auto_discard_card(String selected_card_id,String selected_card_path,String json_selected_card,int group_num){

        Boolean check= false;

        // This string is built but never sent.
        String s = "{discarded_user:"+mUsername+",group:"+group_id+ ",round_id:"+round_no+"}";
        String show_open_card_str =
                "{user:"+mUsername+
                        ",group:"+group_id+
                        ",open_card_src:"+selected_card_path+
                        ",check:"+check+ ",\nround_id:"+round_no+
                        ",open_card_id:"+selected_card_id +
                        ",discard_card_data:"+selected_card_id+
                        ",discarded_open_data:["+json_selected_card+ "]"+
                        ",\nis_sort:"+is_sorted+
                        ",is_group:"+is_grouped+
                        ",group_from_discarded:"+group_num+
                        ",is_initial_group:"+initial_group+
                        "}";

        JSONObject jsonObject_show_open_card = null;
        try {
            jsonObject_show_open_card = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The selection and the initial layout are cleared after emitting, whether or not the
        // parse succeeded.
        mSocket.emit("show_open_card", jsonObject_show_open_card);

        selectedCardsList.clear();
        selected_parents.clear();

        initial_card_layout.removeAllViews();

    }

    /**
     * Builds cards from a JSON array of card objects. optString gives "" for a missing key. A
     * non-object entry makes optJSONObject return null, and reading from it then throws.
     */
    private List<AssignedCards> setAssignedCardsList(JSONArray jsonArray_group){

        List<AssignedCards> CardsSuitTempList = new ArrayList<>();
        for (int i = 0; i < jsonArray_group.length(); i++) {
            AssignedCards assignedCards = new AssignedCards();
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

    /**
     * Shows the game-type popup centred over mView at the given width. It is touchable but not
     * focusable and does not close on outside touches, so the table underneath still takes input
     * while the popup is open.
     */
    private void callPopUpInflater() {

        // initialize a pop up window type
        popUp = new PopupWindow(mView, width, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // make it touchable
        popUp.setTouchable(true);
        // set the focusable option
        popUp.setFocusable(false);
        popUp.setOutsideTouchable(false);
        popUp.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context,
                android.R.color.white)));
        // display the pop up window
        popUp.showAtLocation(mView, Gravity.CENTER, 0, 0);
        // popup_timer and the other popup views are looked up from mView, the same view the popup
        // is built from.
        popup_timer = mView.findViewById(R.id.txt_timer);
        // is_popup_open tracks the popup state. It is set here and cleared only by the close
        // button below.
        is_popup_open = true;
        declare.setVisibility(View.GONE);
        // The hint and the click button are shown only while the final finish has not happened.
        if (!is_final_finish) {
            status_message.setText("To see Popup detail");
            click.setVisibility(View.VISIBLE);
        }
        txtRummyType = mView.findViewById(R.id.txtRummyType);
        close = mView.findViewById(R.id.pop_up_close);
        // show the game type in the popup
        txtRummyType.setText(game_type);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_popup_open = false;
                // dismiss the popup window
                popUp.dismiss();
            }
        });
    }

    /**
     * Rebuilds the logged-in player's hand from up to seven card groups after the game finishes.
     * Empty groups are skipped. Each non-empty group gets its own RelativeLayout inside
     * login_user_card, so the groups appear in order 1 to 7.
     */
    private void showfinalCards( LinearLayout login_user_card, LinearLayout login_user_card2,
            List<AssignedCards> group1List, List<AssignedCards> group2List,List<AssignedCards> group3List,
            List<AssignedCards> group4List,List<AssignedCards> group5List,List<AssignedCards> group6List,
            List<AssignedCards> group7List) {

        // add cards and show
        // first set login user cards
        login_user_card.removeAllViews();
        login_user_card2.removeAllViews();

        // The table is reset before the cards are drawn, so the previous timers, buttons and card
        // layouts never show behind the final hand.
        clearOnFinishGame();
        // Counts only the non-empty groups. For example, groups of sizes 3, 4, 0, 6, 0, 0, 0 give
        // 3.
        int groupc = 0;


        if (group1List.size() > 0) {
            groupc++;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            // display all group1List
            for (int i = 0; i < group1List.size(); i++) {
                AssignedCards assignedCards = group1List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)
                        getActivity().getResources().getDimension(R.dimen.dp_30), (int)
                        getActivity().getResources().getDimension(R.dimen.dp_40));
                // Each card takes the id of its position in the group. These rules anchor it to
                // the card just before it, so each card is placed relative to the previous one.
                // The ids repeat in every group, but each group has its own RelativeLayout, so the
                // anchors are only resolved within that group.
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                // The first card has no left margin. Every later card is shifted by dp_16, which
                // is less than the dp_30 card width, so the cards overlap like a fanned hand. For
                // example, four cards span about 30 + 3 × 16 = 78 dp.
                if (i != 0) {
                    params.leftMargin = (int)
                            getActivity().getResources().getDimension(R.dimen.dp_16);

                }

                // The card image is loaded by URL: the server path from AssignedCards is appended
                // to Constants.IMAGE_URL. fit() scales it into the dp_30 × dp_40 view.
                Picasso.with(getActivity()).
                        load(Constants.IMAGE_URL+assignedCards.card_path).fit()
                        .into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                // The id must be set before the next card's rules refer to it through i - 1.
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);

            }
            // This is added to login_user_card only. login_user_card2 is just cleared above.
            login_user_card.addView(relative_layout);
        }


        if (group2List.size() > 0) {
            groupc++;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            // display all group2List
            for (int i = 0; i < group2List.size(); i++) {
                AssignedCards assignedCards = group2List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)
                        getActivity().getResources().getDimension(R.dimen.dp_30), (int)
                        getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    params.leftMargin = (int)
                            getActivity().getResources().getDimension(R.dimen.dp_16);

                }
                Picasso.with(getActivity()).
                        load(Constants.IMAGE_URL+assignedCards.card_path).fit()
                        .into(card_image_button);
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
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            // display all group3List
            for (int i = 0; i < group3List.size(); i++) {
                AssignedCards assignedCards = group3List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)
                        getActivity().getResources().getDimension(R.dimen.dp_30), (int)
                        getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    params.leftMargin = (int)
                            getActivity().getResources().getDimension(R.dimen.dp_16);

                }
                Picasso.with(getActivity()).
                        load(Constants.IMAGE_URL+assignedCards.card_path).fit()
                        .into(card_image_button);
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
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            // display all group4List
            for (int i = 0; i < group4List.size(); i++) {
                AssignedCards assignedCards = group4List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)
                        getActivity().getResources().getDimension(R.dimen.dp_30), (int)
                        getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    params.leftMargin = (int)
                            getActivity().getResources().getDimension(R.dimen.dp_16);

                }
                Picasso.with(getActivity()).
                        load(Constants.IMAGE_URL+assignedCards.card_path).fit()
                        .into(card_image_button);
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
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            // display all group5List
            for (int i = 0; i < group5List.size(); i++) {
                AssignedCards assignedCards = group5List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)
                        getActivity().getResources().getDimension(R.dimen.dp_30), (int)
                        getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    params.leftMargin = (int)
                            getActivity().getResources().getDimension(R.dimen.dp_16);

                }
                Picasso.with(getActivity()).
                        load(Constants.IMAGE_URL+assignedCards.card_path).fit()
                        .into(card_image_button);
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
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            // display all group6List
            for (int i = 0; i < group6List.size(); i++) {
                AssignedCards assignedCards = group6List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)
                        getActivity().getResources().getDimension(R.dimen.dp_30), (int)
                        getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    params.leftMargin = (int)
                            getActivity().getResources().getDimension(R.dimen.dp_16);

                }
                Picasso.with(getActivity()).
                        load(Constants.IMAGE_URL+assignedCards.card_path).fit()
                        .into(card_image_button);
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
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            // display all group7List
            for (int i = 0; i < group7List.size(); i++) {
                AssignedCards assignedCards = group7List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)
                        getActivity().getResources().getDimension(R.dimen.dp_30), (int)
                        getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    params.leftMargin = (int)
                            getActivity().getResources().getDimension(R.dimen.dp_16);

                }
                Picasso.with(getActivity()).
                        load(Constants.IMAGE_URL+assignedCards.card_path).fit()
                        .into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);

            }
            login_user_card.addView(relative_layout);
        }
    }

    /**
     * Returns the table to its idle state at the end of a game: game buttons and cards are hidden,
     * flags are reset, both turn timers are stopped, and the progress bars are cleared to an empty
     * 30 second scale.
     */
    private void clearOnFinishGame() {
        // reset the table state when a game finishes
        set_visibility();
        status_message.setVisibility(View.VISIBLE);
        declare.setVisibility(View.GONE);
        finish_card.setImageDrawable(null);
        finish_card.setVisibility(View.GONE);
        txtFinish.setVisibility(View.GONE);
        flip_card.setVisibility(View.GONE);
        joker_card.setVisibility(View.GONE);
        open_card_layout.setVisibility(View.GONE);
        open_card.setVisibility(View.GONE);
        btn_standUp.setVisibility(View.GONE);
        initial_card_layout.removeAllViews();
        card_back_layout.removeAllViews();
        // Resets the per-game flags, so the next game starts with play_first true and nothing
        // sorted, grouped, finished or declared.
        clearBooleanValues();
        click.setVisibility(View.GONE);
        group_count = 0;
        activity_timer_status = false;
        isDeclare = false;
        isFinish = false;

        // make progress bar to normal
        login_timer_layout.setVisibility(View.GONE);
        progressBarCircleBack.setProgress(0);
        backPieProgressDrawable.setLevel(0);
        progressBackImage.invalidate();
        backTimerStart = false;
        // The null check covers a game ending before this player's timer was ever created.
        if (backCountDownTimer != null)
            backCountDownTimer.cancel();

        // The front timer shows the opponent's turn and is cleared the same way as the back timer.
        opp_timer_layout.setVisibility(View.GONE);
        progressBarCircleFront.setProgress(0);
        frontPieProgressDrawable.setLevel(0);
        progressFrontImage.invalidate();
        progressBarCircleBack.setVisibility(View.GONE);
        progressBackImage.setVisibility(View.GONE);
        progressBarCircleFront.setVisibility(View.GONE);
        progressFrontImage.setVisibility(View.GONE);
        frontTimeStart = false;
        if (frontCountDownTimer != null)
            frontCountDownTimer.cancel();

        delar_top.setVisibility(View.GONE);
        delar.setVisibility(View.GONE);
        // set_visibility() runs again after the individual views above are hidden, so its result
        // is the final visibility state.
        set_visibility();

        // Drop, finish and declare are enabled again because a finished game may have left them
        // disabled.
        drop.setEnabled(true);
        finish.setEnabled(true);
        declare.setEnabled(true);
        // gameTime is in seconds and miliSecond is the same span in milliseconds. Both bars use 30
        // × 1000 = 30000 as their max, so progress values must be given in milliseconds.
        gameTime = 30;
        miliSecond = 30 * 1000;
        progressBarCircleBack.setMax(30 * 1000);
        progressBarCircleFront.setMax(miliSecond);

    }

    /**
     * Resets the per-game flags and re-enables the open and closed card piles and the declare
     * button for a new game.
     */
    private void clearBooleanValues() {
        is_finished = false;
        open_close_click = false;
        open_card.setEnabled(true);
        flip_card.setEnabled(true);
        is_sorted = false;
        is_grouped = false;
        initial_group = false;
        is_declared = false;
        play_first = true;
        is_declare_clicked = false;
        declare.setEnabled(true);
    }

    /**
     * Shows a modal message that can only be closed with its OK button, because touches outside it
     * are ignored.
     */
    private void callSimpledialog(String str) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView dialog_text = dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(str);
        TextView OKButton = dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the message clears is_sit_clicked, so the player can try to sit again.
                is_sit_clicked = false;
                dialog.dismiss();
            }
        });
    }

    /**
     * The leave notice is sent before the listeners are removed and the socket disconnects,
     * because an emit after disconnect would not reach the server.
     */
    @Override
    public void onDetach() {
        super.onDetach();
       user_detach_table();
        mSocket.off();
        mSocket.disconnect();
    }

   /**
    * Tells the server the player left the table. Nothing is sent while activity_timer_status is
    * true.
    */
   private void user_detach_table() {
       if (activity_timer_status) {

       } else {
           // A player who never took a seat leaves with joined false and amount 0. A seated player
           // leaves with joined true and the entered_amount they brought to the table, along with
           // the seat number in btnno.
           if (!is_sit_clicked) {
               // The payload is built as a JSON text with unquoted keys, which org.json's parser
               // accepts, and then parsed into a JSONObject.
               String str_leave_table = "{left_user:" + mUsername +
                       ",group:" + group_id + ",joined:false" + ",btnno:" + sit_value +
                       ",amount:" + 0 + "}";
               JSONObject obj_json_leave_table = null;
               try {
                   obj_json_leave_table = new JSONObject(str_leave_table);
               } catch (JSONException e) {
                   e.printStackTrace();
               }
               mSocket.emit("player_left", obj_json_leave_table);
           } else {
               String str_leave_table = "{left_user:" + mUsername +
                       ",group:" + group_id + ",joined:true" + ",btnno:" + sit_value +
                       ",amount:" + entered_amount + "}";
               JSONObject obj_json_leave_table = null;
               try {
                   obj_json_leave_table = new JSONObject(str_leave_table);
               } catch (JSONException e) {
                   e.printStackTrace();
               }
               mSocket.emit("player_left", obj_json_leave_table);
           }
       }
   }

   /**
    * Disconnects the socket and removes the listeners for the cash and pool game events.
    */
   private void disconnect() {
       // off() with no arguments already drops every listener. The calls below remove each named
       // handler as well.
       mSocket.off();
       mSocket.disconnect();
       //unregister all listener
       mSocket.off(Socket.EVENT_CONNECT, onConnect);
       mSocket.off("game_no_enough", onGameNoEnough);
       mSocket.off("player_disconnected", onDisconnect);
       mSocket.off("player_connecting_to_table", onPlayerConnectTable);
       mSocket.off("player_not_connecting_to_table", onPlayerNotConnectTable);
       mSocket.off("user1_join_group_check", userJoinGroupCheck);
       mSocket.off("user1_join_group_check_pool", userJoinGroupCheckPool);
       mSocket.off("user1_join_group_check_watch", userJoinGroupCheckWatch);
       mSocket.off("user1_join_group", userJoinGroup);
       mSocket.off("firstcard", firstCard);
       mSocket.off("turn", gameTurn);
       mSocket.off("timer", turnTimer);
       mSocket.off("update_player_groups_sort", updatePlayerGroupSort);
       mSocket.off("group_limit", groupLimit);
       mSocket.off("open_card", openCardOnDiscard);
       mSocket.off("open_close_click_count", openCloseClickCount);
       mSocket.off("pick_close_card", onPickOpenOrCloseCard);
       mSocket.off("update_hand_cards", updateHandCardsAfterDiscard);
       mSocket.off("finish_card", onFinishCard);
       mSocket.off("declared", onDeclared);
       mSocket.off("declared_data", onDeclaredData);
       mSocket.off("declared_final", onFinalDeclare);
       mSocket.off("game_finished", onGameFinished);
       mSocket.off("player_left", onPlayerLeaveTable);
       mSocket.off("low_balance", onUserLowBalance);
       mSocket.off("dropped_game", onDroppedGame);
       mSocket.off("update_amount", onUpdateAmount);
       mSocket.off("update_amount_other", onUpdateAmountOther);
       mSocket.off("show_game_data", onShowGameData);

       mSocket.off("player_reconnected", onPlayerReconnected);
       mSocket.off("other_player_reconnected", onOtherPlayerConnected);
       mSocket.off("refresh", onRefresh);

       mSocket.off("player_reconnected_pool", onPlayerReconnectedPool);
       mSocket.off("user1_pooljoin_group", userPoolJoinGroup);
       mSocket.off("update_poolamount", onUpdatePoolAmount);
       mSocket.off("dropped_pool_game", onDroppedPoolGame);
       mSocket.off("show_pool_game_data", onShowPoolGameData);
       mSocket.off("update_pool_amount_other", onUpdatePoolAmountOther);
       mSocket.off("other_player_reconnected_pool", onOtherPlayerConnectedPool);
       mSocket.off("user1_join_group_check_watch_pool", userJoinGroupCheckWatchPool);

   }

    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.v("Play Channel", "Receieved notification about network status");
            isNetworkAvailable(context);
        }

        private boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                // Any single connected network counts as online.
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            // Only logs; isConnected is never set in this class, and unboxing
                            // either Boolean throws NullPointerException while it is still null.
                            if (isConnected == false && isFirst == false)
                                Log.v("Play Channel Activity",
                                        "Now you are connected to Internet!");
                            return true;
                        }
                    }
                }
            }
            // Cleared only on the offline path, so the first offline report marks later checks as
            // no longer first.
            isFirst = false;
            Log.v("Play Channel Activity", "You are not connected to Internet!");
            return false;
        }
    }

    private class MyDragListener implements View.OnDragListener {
        /**
         * Loaded when the listener is built, which needs the fragment attached, since getResources
         * throws otherwise.
         */
        Drawable enterShape = getResources().getDrawable(R.drawable.shape_droptarget);
        Drawable normalShape = getResources().getDrawable(R.drawable.shape);


        @Override
        public boolean onDrag(View v, DragEvent src) {
            int action = src.getAction();
            switch (src.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    card_image_button = new ImageView(getActivity());
                    int id = v.getId();

                    View view = (View) src.getLocalState();
                    int source_images[] = new int[2];
                    int target_images[] = new int[2];
                    touchView.getLocationOnScreen(source_images);
                    int source_Location_X = source_images[0];
                    int source_Location_Y = source_images[1];

                    v.getLocationOnScreen(target_images);
                    int target_Location_X = target_images[0];
                    int target_Location_Y = target_images[1];

                    int contains_id = v.getId();
                    // Computed here but never read in the drop branch.
                    Boolean is_initial_or_back_layouts = contains_id == R.id.initial_card_layout || contains_id == R.id.card_back_layout;
                    // Leaving this block still resets disselect below
                    drop:
                    try {
                        // Default target tag used when the drop view's id is one of 1 to 7; any
                        // other id takes its tag from the view, which may be null and then skips
                        // the move.
                        String targetTag = "Num:1";
                        // The dragged view is checked before the drop target, so dragging the
                        // shown card or the flip card always runs its selection path wherever it
                        // is dropped.
                        if (touchView.getId() == R.id.img_show_card && !is_joker_card) {
                            open_card.setEnabled(false);
                            flip_card.setEnabled(false);
                            open_card_select();
                            break drop;
                        } else if (touchView.getId() == R.id.img_flip_card) {
                            open_card.setEnabled(false);
                            flip_card.setEnabled(false);
                            close_card_select();
                            break drop;
                        } else if (v.getId() == R.id.img_show_card || v.getId() == R.id.showCardRealtive || v.getId() == R.id.showAnimatedCard) {
                            discard_select();
                            break drop;
                        } else if (v.getId() == R.id.img_finish_card) {
                            finishGameConfirmationDialog();
                            break drop;
                        } else if (disselect)
                            break drop;

                        // Ids 1 to 7 keep the default "Num:1" tag, so a drop on those views moves
                        // the card to index 1 of list "Num", which matches no source prefix and
                        // only removes the card from its origin.
                        switch (id) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                break;
                            default:
                                targetTag = (String) v.getTag();
                                Log.e("target", "target :" + targetTag);
                                break;
                        }

                        if (view != null && targetTag != null) {
                            String sourceTag = (String) view.getTag();

                            Log.e("sourceTag", sourceTag);
                            Log.e("targerTag", targetTag);


                            // The names are crossed: sourceTagSplitted comes from the drop
                            // target's tag and targerTagSplitted from the dragged view's tag, so
                            // the card is taken out of the list named by the dragged tag and
                            // inserted into the list named by the target tag.
                            String[] sourceTagSplitted = targetTag.split(":");
                            String[] targerTagSplitted = sourceTag.split(":");
                            Log.e("sourceTagZero", sourceTagSplitted[0]);
                            Log.e("sourceTagOne", sourceTagSplitted[1]);
                            Log.e("targerTagZero", targerTagSplitted[0]);
                            Log.e("targerTagOne", targerTagSplitted[1]);
                            // A move needs exactly one selected card and distinct source and
                            // target tags; dropping a card on its own slot does nothing.
                            if (selectedCardsList.size() == 1 && !targetTag.equals(sourceTag)) {
                                // One-card holder that shadows the field of the same name; the
                                // field is reached through CashPointTwoPlayerGameFragment.this.
                                List<AssignedCards> assignedCardsList = new ArrayList<>();
                                // Tag "A:n" means the card sits in the ungrouped hand. It is moved
                                // to the target's index in that same hand and the hand is redrawn,
                                // whatever prefix the target has.
                                if (targerTagSplitted[0].equals("A")) {
                                    assignedCardsList.add(CashPointTwoPlayerGameFragment.this.assignedCardsList.get(Integer.parseInt(targerTagSplitted[1])));
                                    // Removing first shifts later cards down, so with a hand of 13
                                    // and tags A:2 to A:5 the card lands at index 5 of the
                                    // shortened list, after the card that was at index 5 before.
                                    CashPointTwoPlayerGameFragment.this.assignedCardsList.remove((Integer.parseInt(targerTagSplitted[1])));
                                    // Throws IndexOutOfBoundsException when the target index
                                    // exceeds the shortened list size; it is caught below and the
                                    // card stays removed.
                                    CashPointTwoPlayerGameFragment.this.assignedCardsList.add(Integer.parseInt(sourceTagSplitted[1]), assignedCardsList.get(0));
                                    selectedCardsList.clear();
                                    selected_parents.clear();
                                    showCards(CashPointTwoPlayerGameFragment.this.assignedCardsList, openCardsList, side_joker, false);
                                    break drop;
                                }
                                // Prefixes C, H, D and S name the suit lists and F, Si and Se name
                                // groups 5, 6 and 7. The same prefix set is matched again when
                                // inserting.
                                if (targerTagSplitted[0].equals("C")) {
                                    assignedCardsList.add(CardsSuitCList.get(Integer.parseInt(targerTagSplitted[1])));
                                    CardsSuitCList.remove(Integer.parseInt(targerTagSplitted[1]));
                                } else if (targerTagSplitted[0].equals("H")) {
                                    assignedCardsList.add(CardsSuitHList.get(Integer.parseInt(targerTagSplitted[1])));
                                    CardsSuitHList.remove(Integer.parseInt(targerTagSplitted[1]));
                                } else if (targerTagSplitted[0].equals("D")) {
                                    assignedCardsList.add(CardsSuitDList.get(Integer.parseInt(targerTagSplitted[1])));
                                    CardsSuitDList.remove(Integer.parseInt(targerTagSplitted[1]));
                                } else if (targerTagSplitted[0].equals("S")) {
                                    assignedCardsList.add(CardsSuitSList.get(Integer.parseInt(targerTagSplitted[1])));
                                    CardsSuitSList.remove(Integer.parseInt(targerTagSplitted[1]));
                                } else if (targerTagSplitted[0].equals("F")) {
                                    assignedCardsList.add(CardsGroup5List.get(Integer.parseInt(targerTagSplitted[1])));
                                    CardsGroup5List.remove(Integer.parseInt(targerTagSplitted[1]));
                                } else if (targerTagSplitted[0].equals("Si")) {
                                    assignedCardsList.add(CardsGroup6List.get(Integer.parseInt(targerTagSplitted[1])));
                                    CardsGroup6List.remove(Integer.parseInt(targerTagSplitted[1]));
                                } else if (targerTagSplitted[0].equals("Se")) {
                                    assignedCardsList.add(CardsGroup7List.get(Integer.parseInt(targerTagSplitted[1])));
                                    CardsGroup7List.remove(Integer.parseInt(targerTagSplitted[1]));
                                }
                                Log.e("SOURCE LIST : ", "size - " + assignedCardsList.size());
                                // Also the index inside the target list; an index past that list's
                                // size throws and is caught below, leaving the card removed from
                                // its source.
                                int tagIconIndex = Integer.parseInt(sourceTagSplitted[1]);
                                if (sourceTagSplitted[0].equals("C")) {
                                    // Marks that add_here is being reached from a drag-and-drop
                                    // rather than another path.
                                    dragdrop = true;
                                    // If the source prefix matched no list, assignedCardsList is
                                    // empty and get(0) throws here, caught below.
                                    CardsSuitCList.add(Integer.parseInt(sourceTagSplitted[1]), assignedCardsList.get(0));
                                    // The first argument numbers the target list in prefix order:
                                    // 1 C, 2 H, 3 D, 4 S, 5 F, 6 Si, 7 Se.
                                    add_here(1, CashPointTwoPlayerGameFragment.this.selectedCardsList, CashPointTwoPlayerGameFragment.this.selected_parents, tagIconIndex);
                                } else if (sourceTagSplitted[0].equals("H")) {
                                    dragdrop = true;
                                    CardsSuitHList.add(Integer.parseInt(sourceTagSplitted[1]), assignedCardsList.get(0));
                                    add_here(2, CashPointTwoPlayerGameFragment.this.selectedCardsList, CashPointTwoPlayerGameFragment.this.selected_parents, tagIconIndex);
                                } else if (sourceTagSplitted[0].equals("D")) {
                                    dragdrop = true;
                                    CardsSuitDList.add(Integer.parseInt(sourceTagSplitted[1]), assignedCardsList.get(0));
                                    add_here(3, CashPointTwoPlayerGameFragment.this.selectedCardsList, CashPointTwoPlayerGameFragment.this.selected_parents, tagIconIndex);
                                } else if (sourceTagSplitted[0].equals("S")) {
                                    dragdrop = true;
                                    CardsSuitSList.add(Integer.parseInt(sourceTagSplitted[1]), assignedCardsList.get(0));
                                    add_here(4, CashPointTwoPlayerGameFragment.this.selectedCardsList, CashPointTwoPlayerGameFragment.this.selected_parents, tagIconIndex);
                                } else if (sourceTagSplitted[0].equals("F")) {
                                    dragdrop = true;
                                    CardsGroup5List.add(Integer.parseInt(sourceTagSplitted[1]), assignedCardsList.get(0));
                                    add_here(5, CashPointTwoPlayerGameFragment.this.selectedCardsList, CashPointTwoPlayerGameFragment.this.selected_parents, tagIconIndex);
                                } else if (sourceTagSplitted[0].equals("Si")) {
                                    dragdrop = true;
                                    CardsGroup6List.add(Integer.parseInt(sourceTagSplitted[1]), assignedCardsList.get(0));
                                    add_here(6, CashPointTwoPlayerGameFragment.this.selectedCardsList, CashPointTwoPlayerGameFragment.this.selected_parents, tagIconIndex);
                                } else if (sourceTagSplitted[0].equals("Se")) {
                                    dragdrop = true;
                                    CardsGroup7List.add(Integer.parseInt(sourceTagSplitted[1]), assignedCardsList.get(0));
                                    add_here(7, CashPointTwoPlayerGameFragment.this.selectedCardsList, CashPointTwoPlayerGameFragment.this.selected_parents, tagIconIndex);
                                }
                            }
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached after every drop, including early exits through break drop and
                    // caught exceptions.
                    disselect = false;

                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                default:
                    break;
            }
            // Returning true for every event, including ACTION_DRAG_STARTED, keeps this view
            // receiving the rest of the drag.
            return true;
        }
    }

    public class GetUserDetails extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread; the balance view is updated only in onPostExecute on the
            // main thread.
            invokeUserLogin();
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Falls back to "0" when no chip balance is stored; a stored value that is not a
            // number throws NumberFormatException.
            double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
            // Two decimal places, so 1234.5 shows as "1234.50"; the default locale decides the
            // decimal separator.
            String playChips = String.format("%.2f", play_chips);
            balanceTxt.setText(playChips);
        }
    }
}
